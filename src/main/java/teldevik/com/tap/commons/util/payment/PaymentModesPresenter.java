/*
 * Bindable view model for a payment method row. Through the ViewModel overrides it gives the row
 * layout and binding ids, and it exposes two observable flags, disabled and
 * paymentGatewaySelected, whose setters notify the binding.
 */
package teldevik.com.tap.commons.util.payment;

import android.databinding.Bindable;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.ViewModel;

public class PaymentModesPresenter extends PaymentVendor implements ViewModel {

    public final static int FREE_EVENT=0;
    public final static int COD_ID=2;
    public static String TAG ="PaymentModes";
    boolean isPaymentGatewaySelected=false;
    public boolean disabled=false;

    @Bindable
    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
        // data binding id of "disabled"
        notifyPropertyChanged(54);
    }

    /**
     * Both flags start at their field defaults, false.
     */
    public PaymentModesPresenter(boolean selected) {
    }

    @Override
    public int layoutId() {
        return R.layout.payment_method_item_oo;
    }

    @Override
    public int getModelId() {
        return 157;
    }

    @Override
    public int getActionId() {
        return 124;
    }

    @Bindable
    public boolean isPaymentGatewaySelected() {
        return isPaymentGatewaySelected;
    }

    /**
     * Notifying makes bound views read isPaymentGatewaySelected again, so the row redraws with the
     * new state.
     */
    public void setPaymentGatewaySelected(boolean paymentGatewaySelected) {
        isPaymentGatewaySelected = paymentGatewaySelected;
        // data binding id of "paymentGatewaySelected"
        notifyPropertyChanged(155);
    }
}
