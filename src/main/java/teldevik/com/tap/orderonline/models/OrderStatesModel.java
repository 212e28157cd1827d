package teldevik.com.tap.orderonline.models;

/**
 * How one order state of one order type is shown; negative states (cancelled, rejected) end the
 * order.
 */
public class OrderStatesModel {
    /**
     * The order types this state's texts apply to.
     */
    private int[] orderTypeIds;
    private String state;
    private String displayName;
    private String headerSubText;
    private String preOrderSubText;
    /**
     * True for states that end the order, such as cancelled or rejected.
     */
    private boolean negativeState;

    public int[] getOrderTypeIds() {
        return orderTypeIds;
    }

    public String getState() {
        return state;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getHeaderSubText() {
        return headerSubText;
    }

    public String getPreOrderSubText() {
        return preOrderSubText;
    }

    public boolean isNegativeState() {
        return negativeState;
    }
}
