package teldevik.com.tap.commons.util.payment;

import android.databinding.BaseObservable;

/**
 * A payment method as the server sends it: its id, the name shown and whether it is paid online
 * (paymentType ONLINE) or on pickup or delivery (OFFLINE).
 */
public class PaymentVendor extends BaseObservable {

    /**
     * Filled from the server's JSON; with no setters, the values stay as parsed.
     */
    private int id;
    private String displayName;
    private String paymentType;

    public int getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPaymentType() {
        return paymentType;
    }
}
