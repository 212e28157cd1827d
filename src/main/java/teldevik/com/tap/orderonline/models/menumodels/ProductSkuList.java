package teldevik.com.tap.orderonline.models.menumodels;

/**
 * One variant (SKU) of a product, as the server sends it.
 */
public class ProductSkuList {
}
