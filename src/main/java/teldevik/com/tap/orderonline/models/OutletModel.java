package teldevik.com.tap.orderonline.models;

/**
 * An outlet with its delivery details: its city, whether it delivers, whether it takes only
 * pre-orders, and the estimated delivery time.
 */
public class OutletModel extends OutletsWithDeliveryDetails {
    private String cityName;
    /**
     * False when the city has no delivering outlet; only the city is then meaningful.
     */
    private boolean delivery;
    private boolean preOrderOnly;
    /**
     * Kept as the server's text.
     */
    private String estimatedTime;

    public String getCityName() {
        return cityName;
    }

    public boolean isDelivery() {
        return delivery;
    }

    public boolean isPreOrderOnly() {
        return preOrderOnly;
    }

    public String getEstimatedTime() {
        return estimatedTime;
    }
}
