package teldevik.com.tap.ordertracking.models;

/**
 * A state the order has passed, with the time it was reached.
 */
public class OrderState {
    /**
     * Filled only by reflection. stateTime is 0 when absent.
     */
    private String state;
    private long stateTime;

    public String getState() {
        return state;
    }

    public long getStateTime() {
        return stateTime;
    }
}
