package teldevik.com.tap.orderonline.models;

/**
 * A city the server serves.
 */
public class CityModel {
    /**
     * Gson fills this by field name; renaming it breaks parsing.
     */
    private String cityName;

    public String getCityName() {
        return cityName;
    }
}
