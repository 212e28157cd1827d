package teldevik.com.tap.orderonline.models.menumodels;

import java.util.List;

/**
 * A menu category with its products.
 */
public class ChildCategory {
    /**
     * Null, not empty, when the server omits the key.
     */
    private List<ProductItem> productItem;

    public List<ProductItem> getProductItem() {
        return productItem;
    }
}
