/*
 * The cart as the server sends it and Gson parses it: items, taxes, subtotals and the total, plus
 * which payment modes the cart allows.
 */
package teldevik.com.tap.orderonline.models.menumodels;

import java.util.ArrayList;
import java.util.List;

public class Cart {

    /**
     * Both lists start empty, so a cart whose JSON leaves them out can still be iterated.
     * ServiceFragment sums quantities over cartItems without a null check.
     */
    private List<CartItem> cartItems = new ArrayList<>();
    private List<Taxes> taxes = new ArrayList<>();
    private Double subTotal;
    private Double taxInclusiveSubTotal;
    private boolean taxInclusive;
    /**
     * Boxed. ServiceFragment formats it with two decimals for the cart bar.
     */
    private Double total;
    // A PaymentValidation name: ALL, ONLINE or OFFLINE.
    private String paymentValidation;

    public List<CartItem> getCartItems() {
        return cartItems;
    }

    public void setCartItems(List<CartItem> cartItems) {
        this.cartItems = cartItems;
    }

    public List<Taxes> getTaxes() {
        return taxes;
    }

    public void setTaxes(List<Taxes> taxes) {
        this.taxes = taxes;
    }

    public Double getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(Double subTotal) {
        this.subTotal = subTotal;
    }

    public Double getTaxInclusiveSubTotal() {
        return taxInclusiveSubTotal;
    }

    public boolean isTaxInclusive() {
        return taxInclusive;
    }

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public String getPaymentValidation() {
        return paymentValidation;
    }
}
