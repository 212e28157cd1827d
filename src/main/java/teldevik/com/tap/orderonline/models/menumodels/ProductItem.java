package teldevik.com.tap.orderonline.models.menumodels;

/**
 * One product of the menu.
 */
public class ProductItem {
    /**
     * Null when the server omits it; Gson fills it by name.
     */
    private String image;

    public String getImage() {
        return image;
    }
}
