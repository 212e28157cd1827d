/*
 * One cart row: the id used by add and subtract requests, the name, the quantity and the prices.
 */
package teldevik.com.tap.orderonline.models.menumodels;

public class CartItem {

    private Integer cartItemId;
    private String itemName;
    /**
     * Summed across rows for the cart bar's item count; 0 when the JSON leaves it out.
     */
    private int quantity;
    private Double price;
    private Double taxInclusivePrice;

    public CartItem() {
    }

    /**
     * Leaves taxInclusivePrice null.
     */
    public CartItem(Integer cartItemId, String itemName, int quantity, Double price) {
        this.cartItemId = cartItemId;
        this.itemName = itemName;
        this.quantity = quantity;
        this.price = price;
    }

    public Integer getCartItemId() {
        return cartItemId;
    }

    public String getItemName() {
        return itemName;
    }

    public int getQuantity() {
        return quantity;
    }

    public Double getPrice() {
        return price;
    }

    public Double getTaxInclusivePrice() {
        return taxInclusivePrice;
    }
}
