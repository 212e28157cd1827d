package teldevik.com.tap.ordertracking.models;

/**
 * One order of the order history.
 */
public class OrdersResponseModel {
    /**
     * Null when absent. OrderMetaDataViewModel then shows an empty id.
     */
    private OrderMetaData order;

    public OrderMetaData getOrder() {
        return order;
    }
}
