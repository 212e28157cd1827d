/*
 * Binds one PaymentViewModel to a single RadioButton. The item's display name becomes the button's
 * text, its selected state becomes the check, and a tap is passed to the item's taskClicked.
 * Setters and property-change callbacks only OR bits into mDirtyFlags and ask for a rebind.
 * executeBindings later reads and clears those bits under the lock and updates only the parts of
 * the view they cover.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.view.View;
import android.widget.RadioButton;

import teldevik.com.tap.orderonline.viewmodels.item.PaymentViewModel;

/**
 * Binding for the payment_mode_item row: one payment mode, checked while selected. Dirty bits:
 * 0x1 item, 0x2 selected, 0x4 full rebind.
 */
public class PaymentModeItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    private final RadioButton mboundView0;
    private PaymentViewModel mItem;
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Starts with every bit set. The constructor body then replaces it with the full-rebind bit
     * alone, which every mask in executeBindings includes.
     */
    private long mDirtyFlags = -1;

    public PaymentModeItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // The layout has one bound view, the root radio button, at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        this.mboundView0 = (RadioButton) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The single click callback, source id 1, is made here and attached on the first full
        // rebind. It forwards taps to _internalCallbackOnClick.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4;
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
        if (158 == variableId) {
            setItem((PaymentViewModel) variable);
            return true;
        }
        return false;
    }

    public void setItem(PaymentViewModel item) {
        // Registering the item as observed field 0 routes its property changes to onFieldChange
        // with localFieldId 0.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only changes of the item count. Field id 0, which data binding uses for a change of
        // every property, marks the whole item dirty (0x1). Id 189 marks only the selected bit
        // (0x2). Any other property returns false and is ignored.
        if (localFieldId != 0 || (fieldId != 0 && fieldId != 189)) return false;
        synchronized (this) {
            mDirtyFlags |= fieldId == 0 ? 0x1 : 0x2;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under one lock means a change that arrives while the views
            // update sets its bit again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentViewModel item = mItem;
        java.lang.String itemDataDisplayName = null;
        boolean itemSelected = false;
        if (item != null) {
            // read item.data.displayName, item.selected
            itemDataDisplayName = item.data != null ? item.data.getDisplayName() : null;
            itemSelected = item.isSelected();
        }
        if ((dirtyFlags & 0x4) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        // Example: a change of selected alone gives flags 0x2. 0x2 & 0x5 is 0, so the text is left
        // as it is, while 0x2 & 0x7 is 2, so only the check is redone.
        if ((dirtyFlags & 0x5) != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, itemDataDisplayName);
        }
        if ((dirtyFlags & 0x7) != 0) {
            this.mboundView0.setChecked(itemSelected);
        }
    }

    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // item.taskClicked(); a tap with no item is dropped
        PaymentViewModel item = mItem;
        if (item != null) {
            item.taskClicked();
        }
    }
}
