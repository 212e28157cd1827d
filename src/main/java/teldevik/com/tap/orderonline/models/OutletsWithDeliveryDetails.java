/*
 * An outlet as Gson parses it from the server and as ServiceFragment stores it in its arguments.
 * Fields missing from the JSON stay null.
 */
package teldevik.com.tap.orderonline.models;

import java.util.List;

/**
 * An outlet with what ordering from it needs; distance in metres.
 */
public class OutletsWithDeliveryDetails {
    private int outletId;
    private String outletName;
    private String address;
    private Double latitude;
    private Double longitude;
    private ContactDetails contactDetailsList;
    /**
     * Boxed so a missing value stays null. getPreOrder and getActive turn null into false, while
     * getOutletOpen returns it as it is.
     */
    private Boolean outletOpen;
    private Boolean preOrder;
    private Boolean active;
    private String outletClosureMessage;
    private Double distance;

    public int getOutletId() {
        return outletId;
    }

    public String getOutletName() {
        return outletName;
    }

    public String getAddress() {
        return address;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public ContactDetails getContactDetailsList() {
        return contactDetailsList;
    }

    public Boolean getOutletOpen() {
        return outletOpen;
    }

    public boolean getPreOrder() {
        return Boolean.TRUE.equals(preOrder);
    }

    public boolean getActive() {
        return Boolean.TRUE.equals(active);
    }

    public String getOutletClosureMessage() {
        return outletClosureMessage;
    }

    public Double getDistance() {
        return distance;
    }

    public static class ContactDetails {
        private List<String> phone;

        /**
         * DeliveryPresenter dials the first number of this list when a pickup row asks for a call.
         */
        public List<String> getPhone() {
            return phone;
        }
    }
}
