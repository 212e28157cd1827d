/*
 * One payment of an order, kept as its mode in text and a paid flag, both read-only here.
 */
package teldevik.com.tap.ordertracking.models;

/**
 * One payment of an order.
 */
public class OrderPayment {
    private String paymentMode;
    private boolean paid;

    public String getPaymentMode() {
        return paymentMode;
    }

    public boolean isPaid() {
        return paid;
    }
}
