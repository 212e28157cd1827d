/*
 * Keeps the cart bar's three text views in step with an observable presenter and forwards taps on
 * the bar to it. Setting the presenter, or a change notice from it, ORs a bit into mDirtyFlags and
 * asks for a rebind. executeBindings later swaps the flags for zero under the lock, reads each
 * presenter value once, and rewrites only the views whose mask meets a set bit. The full-rebind
 * bit 0x20 is in every mask, so the first pass after construction fills all views and installs the
 * click listener.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.view.View;
import android.widget.RelativeLayout;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.commons.util.BindAdapterMethods;
import teldevik.com.tap.orderonline.presentor.CartLayoutPresenter;

/**
 * Binding for the cart_layout layout: the cart bar. Dirty bits: 0x1 presenter, 0x2 count, 0x4
 * total, 0x8 minAmount, 0x10 hasMinAmount, 0x20 full rebind.
 */
public class CartView extends ViewDataBinding implements OnClickListener.Listener {

    private final RelativeLayout mboundView0;
    public final CustomFontTextView minAmountMessage;
    public final CustomFontTextView count;
    public final CustomFontTextView total;
    private CartLayoutPresenter mPresenter;
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with just the
     * full-rebind bit.
     */
    private long mDirtyFlags = -1;

    public CartView(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Index 0 is the root layout and indexes 1 to 3 are the message, count and total views,
        // matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, null, null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.minAmountMessage = (CustomFontTextView) bindings[1];
        this.minAmountMessage.setTag(null);
        this.count = (CustomFontTextView) bindings[2];
        this.count.setTag(null);
        this.total = (CustomFontTextView) bindings[3];
        this.total.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20;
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
        if (31 == variableId) {
            setPresenter((CartLayoutPresenter) variable);
            return true;
        }
        return false;
    }

    public void setPresenter(CartLayoutPresenter presenter) {
        // Registering under local id 0 sends the presenter's property notices to onFieldChange,
        // which maps them to the count, total and minimum bits.
        updateRegistration(0, presenter);
        this.mPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the presenter's property id to its dirty bit; 0 is the whole-object notice and
        // marks the presenter bit, which every mask includes. For example fieldId 230 gives 0x4,
        // which only the total mask 0x25 meets, so just the total text is rewritten.
        long bit = fieldId == 0 ? 0x1 : fieldId == 43 ? 0x2 : fieldId == 230 ? 0x4 : fieldId == 115 ? 0x8 : fieldId == 82 ? 0x10 : 0;
        // Notices from other sources, or for properties no view shows, return false and so trigger
        // no rebind.
        if (localFieldId != 0 || bit == 0) return false;
        synchronized (this) {
            mDirtyFlags |= bit;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under one lock means a change that arrives during this
        // pass sets a fresh bit and gets its own pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CartLayoutPresenter presenter = mPresenter;
        java.lang.String presenterCount = null;
        java.lang.String presenterTotal = null;
        java.lang.String presenterMinAmount = null;
        boolean presenterHasMinAmount = false;
        // With no presenter every value stays null or false, yet matching views are still
        // rewritten with them; showHide on the message gets false, for instance.
        if (presenter != null) {
            // read presenter.count, presenter.total, presenter.minAmount, presenter.hasMinAmount
            presenterCount = presenter.getCount();
            presenterTotal = presenter.getTotal();
            presenterMinAmount = presenter.getMinAmount();
            presenterHasMinAmount = presenter.isHasMinAmount();
        }
        if ((dirtyFlags & 0x20) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x29) != 0) {
            // @string/message_min_amount with presenter.minAmount
            TextViewBindingAdapter.setText(this.minAmountMessage, this.minAmountMessage.getResources().getString(R.string.message_min_amount, presenterMinAmount));
        }
        if ((dirtyFlags & 0x31) != 0) {
            BindAdapterMethods.showHide(this.minAmountMessage, presenterHasMinAmount);
        }
        if ((dirtyFlags & 0x23) != 0) {
            TextViewBindingAdapter.setText(this.count, this.count.getResources().getString(R.string.label_cart_count, presenterCount));
        }
        if ((dirtyFlags & 0x25) != 0) {
            TextViewBindingAdapter.setText(this.total, presenterTotal);
        }
    }

    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // presenter.onClick(); a tap with no presenter is dropped
        CartLayoutPresenter presenter = mPresenter;
        if (presenter != null) {
            presenter.onClick();
        }
    }
}
