package teldevik.com.tap.orderonline.models.menumodels;

/** Which payment modes a cart allows: all, only online or only offline ones. */
public enum PaymentValidation {
    /**
     * Names must match the strings the server sends in Cart.paymentValidation.
     */
    ALL, ONLINE, OFFLINE
}
