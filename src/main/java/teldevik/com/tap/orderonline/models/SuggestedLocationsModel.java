package teldevik.com.tap.orderonline.models;

/**
 * A location suggested for the user's search, named with its city.
 */
public class SuggestedLocationsModel {
    /**
     * Gson fills this by field name; keep it matching the server's key.
     */
    private String cityConcatenatedName;

    public String getCityConcatenatedName() {
        return cityConcatenatedName;
    }
}
