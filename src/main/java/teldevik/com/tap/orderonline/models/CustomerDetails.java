/*
 * Pairs two OrderCustomer records for an order. CustomerDetailsPresenter reads the name and phone
 * from userVerifiedModel and the address from address.
 */
package teldevik.com.tap.orderonline.models;

import teldevik.com.tap.ordertracking.models.OrderMetaData;

/**
 * The customer of an order: who (name, phone) and where (address).
 */
public class CustomerDetails {
    /**
     * Either record may be null; the presenter then shows an empty string.
     */
    private OrderMetaData.OrderCustomer userVerifiedModel;
    private OrderMetaData.OrderCustomer address;

    public OrderMetaData.OrderCustomer getUserVerifiedModel() {
        return userVerifiedModel;
    }

    public void setUserVerifiedModel(OrderMetaData.OrderCustomer userVerifiedModel) {
        this.userVerifiedModel = userVerifiedModel;
    }

    public OrderMetaData.OrderCustomer getAddress() {
        return address;
    }

    public void setAddress(OrderMetaData.OrderCustomer address) {
        this.address = address;
    }
}
