/*
 * Shows one PaymentModesPresenter as a radio button whose label is the display name and whose
 * checked state follows isPaymentGatewaySelected. setModel (id 156) observes the model in slot 0
 * so its property notices reach onFieldChange. There a whole-object notice (field 0) sets bit 0x1
 * and property 155 sets 0x2. executeBindings redraws the label for 0x1 or a full rebind and the
 * checked state for any bit; the action (id 123) is read only when tapped.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.view.View;
import android.widget.RadioButton;

import teldevik.com.tap.commons.BaseActionHandler;
import teldevik.com.tap.events.presenter.PaymentModesPresenter;

/**
 * Binding for payment_method_item: one payment mode, checked while selected; taps read the current
 * action. Dirty bits: 0x1 model, 0x2 paymentGatewaySelected (155), 0x4 full rebind.
 */
public class PaymentMethodItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    private final RadioButton mboundView0;
    private PaymentModesPresenter mModel;
    private BaseActionHandler mAction;
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1;

    public PaymentMethodItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed slot, which updateRegistration(0, model) fills.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        this.mboundView0 = (RadioButton) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (156 == variableId) {
            setModel((PaymentModesPresenter) variable);
        } else if (123 == variableId) {
            // Held without a dirty bit, since only the click handler reads it.
            this.mAction = (BaseActionHandler) variable;
        } else {
            return false;
        }
        return true;
    }

    public void setModel(PaymentModesPresenter model) {
        // The registration is replaced before the field is stored, so notices from an earlier
        // model stop and the new model's arrive as local field 0.
        updateRegistration(0, model);
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(156);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any other slot or property returns false, and no rebind is queued for it.
        if (localFieldId != 0 || (fieldId != 0 && fieldId != 155)) return false;
        synchronized (this) {
            // Field 0 marks the whole model as changed (0x1); property 155 marks only the
            // selection (0x2).
            mDirtyFlags |= fieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentModesPresenter model = mModel;
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        // A selection notice alone leaves the label untouched: 0x2 & 0x5 = 0, whereas 0x2 & 0x7
        // below is non-zero.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, model == null ? null : model.getDisplayName());
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null model leaves the button unchecked.
            this.mboundView0.setChecked(model != null && model.isPaymentGatewaySelected());
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Tapping the row passes the model itself to the action.
        if (mModel != null && mAction != null)
            mAction.taskClicked(mModel);
    }
}
