/*
 * Presents one payment vendor as a selectable row in a payment method list. Selection lives in a
 * bindable flag that starts false, and setting it notifies the binding so the row redraws. The
 * nested callback interface carries either the loaded vendor list or the exception raised when
 * loading fails.
 */
package teldevik.com.tap.events.presenter;

import android.databinding.Bindable;

import java.util.ArrayList;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.ViewModel;
import teldevik.com.tap.commons.util.payment.PaymentVendor;

public class PaymentModesPresenter extends PaymentVendor implements ViewModel {

    public static String TAG = "PaymentModes";

    public static final int COD_ID = 2;


    public static final int FREE_EVENT = 0;

    boolean isPaymentGatewaySelected = false;

    // The flag passed here is not applied; selection is set through setPaymentGatewaySelected.
    public PaymentModesPresenter(boolean paymentGatewaySelected) {
    }

    @Override
    public int layoutId() {
        return R.layout.payment_method_item;
    }

    @Override
    public int getModelId() {
        return 156;
    }

    @Override
    public int getActionId() {
        return 123;
    }

    @Bindable
    public boolean isPaymentGatewaySelected() {
        return isPaymentGatewaySelected;
    }

    /**
     * Change selection through this setter rather than the field, so that the bound view is told
     * about the change.
     */
    public void setPaymentGatewaySelected(boolean paymentGatewaySelected) {
        isPaymentGatewaySelected = paymentGatewaySelected;
        notifyPropertyChanged(155);
    }

    public interface PaymentVendorsAvailableCallbackInterface {
        void onPaymentVendorsAvailableSuccess(ArrayList<PaymentModesPresenter> paymentVendors);

        void onPaymentVendorsAvailableError(Exception e);
    }

}
