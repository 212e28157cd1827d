/*
 * Holds one order in the form that both the order detail reply and the order history reply carry
 * it. It covers identity, type, current and past states, preorder window, timing, comment, amount,
 * customer, payments, items and taxes. Every field is private with a getter only, and the nested
 * OrderCustomer keeps the customer's contact data the same way.
 */
package teldevik.com.tap.ordertracking.models;

import java.util.List;

import teldevik.com.tap.orderonline.models.menumodels.CartItem;
import teldevik.com.tap.orderonline.models.menumodels.Taxes;

/**
 * An order: its type (1 takeaway, 2 delivery), states, times (ms; delivery and preparation in
 * minutes), customer, payments and items.
 */
public class OrderMetaData {
    /**
     * OrderMetaDataViewModel shows this id as the order id of a history row.
     */
    private String ltOrderId;
    private int orderTypeId;
    private String currentState;
    private boolean isPreorder;
    private long preorderStartTime;
    private long preorderEndTime;
    private int deliveryTime;
    private int preparationTime;
    /**
     * Boxed, so it stays null when never set, unlike the primitive times above, which default to
     * 0; unboxing a null here throws.
     */
    private Long clientCreationTime;
    private String orderComment;
    /**
     * Also boxed and null when absent, so callers must check it before doing arithmetic.
     */
    private Double payableAmount;
    /**
     * The list getters return the stored lists themselves, not copies, and each is null when never
     * set.
     */
    private List<OrderState> orderStates;
    private OrderCustomer orderCustomer;
    private List<OrderPayment> orderPayments;
    private List<CartItem> orderItems;
    private List<Taxes> taxes;

    public String getLtOrderId() {
        return ltOrderId;
    }

    public int getOrderTypeId() {
        return orderTypeId;
    }

    public String getCurrentState() {
        return currentState;
    }

    public boolean getIsPreorder() {
        return isPreorder;
    }

    public long getPreorderStartTime() {
        return preorderStartTime;
    }

    public long getPreorderEndTime() {
        return preorderEndTime;
    }

    public int getDeliveryTime() {
        return deliveryTime;
    }

    public int getPreparationTime() {
        return preparationTime;
    }

    public Long getClientCreationTime() {
        return clientCreationTime;
    }

    public String getOrderComment() {
        return orderComment;
    }

    public Double getPayableAmount() {
        return payableAmount;
    }

    public List<OrderState> getOrderStates() {
        return orderStates;
    }

    public OrderCustomer getOrderCustomer() {
        return orderCustomer;
    }

    public List<OrderPayment> getOrderPayments() {
        return orderPayments;
    }

    public List<CartItem> getOrderItems() {
        return orderItems;
    }

    public List<Taxes> getTaxes() {
        return taxes;
    }

    /** The customer who placed the order and the address it goes to. */
    public static class OrderCustomer {
        private String name;
        private String phone;
        private String address;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }
    }
}
