/*
 * Keeps the feedback cart preview in step with a FeedbackCartPresenter: its order id, total and
 * time texts, an HTML loyalty message, and two frames that host the presenter's nested cart-list
 * and taxes presenters. setPresenter and onFieldChange only set bits in mDirtyFlags under the
 * object lock and ask for a rebind. executeBindings later takes and clears those bits and pushes
 * the presenter's current values to the views. mDirtyFlags is the state shared between callers and
 * the binding pass, and the click callback reads mPresenter when the tap happens.
 */
package teldevik.com.tap.mydatabidning;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import teldevik.com.tap.commons.BasePresentor;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.commons.util.BindAdapterMethods;
import teldevik.com.tap.feedback.presenter.FeedbackCartPresenter;

/**
 * Binding for the feedback_cart_preview layout. Dirty bits: 0x1 the presenter (the instance or
 * its fields), 0x2 full rebind. A tap anywhere goes to the presenter's onClick.
 */
public class FeedbackCarPreview extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout previewLayout;
    public final CustomFontTextView orderId;
    public final CustomFontTextView total;
    public final CustomFontTextView time;
    public final FrameLayout cartContainer;
    public final FrameLayout taxesContainer;
    public final CustomFontTextView loyaltyText;
    private FeedbackCartPresenter mPresenter;
    private final android.view.View.OnClickListener mCallback1;

    public FeedbackCarPreview(DataBindingComponent bindingComponent, View root) {
        // One observable slot: slot 0 holds the presenter that setPresenter registers.
        super(bindingComponent, root, 1);
        // Returns the seven views indexed by their binding tag; indices 0 to 6 are cast below, so
        // a change in a view's type or index in the layout breaks these casts.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.previewLayout = (LinearLayout) bindings[0];
        this.previewLayout.setTag(null);
        this.orderId = (CustomFontTextView) bindings[1];
        this.orderId.setTag(null);
        this.total = (CustomFontTextView) bindings[2];
        this.total.setTag(null);
        this.time = (CustomFontTextView) bindings[3];
        this.time.setTag(null);
        this.cartContainer = (FrameLayout) bindings[4];
        this.cartContainer.setTag(null);
        this.taxesContainer = (FrameLayout) bindings[5];
        this.taxesContainer.setTag(null);
        this.loyaltyText = (CustomFontTextView) bindings[6];
        this.loyaltyText.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to _internalCallbackOnClick, which does not check it because this
        // binding has only one callback.
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit, so the first pass attaches the click listener and writes every
        // text even before a presenter is set; the texts are then null.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 is dropped, but the 0x3 mask in
            // executeBindings already runs the same work for 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter or field change until executeBindings takes and zeroes the
            // flags.
            return mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller that this binding has no variable with that id.
        if (68 == variableId) {
            setPresenter((FeedbackCartPresenter) variable);
            return true;
        }
        return false;
    }

    public void setPresenter(FeedbackCartPresenter presenter) {
        // Moves the slot-0 listener from the old presenter to the new one, so changes on the old
        // presenter no longer reach onFieldChange.
        updateRegistration(0, presenter);
        this.mPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        // Only schedules the pass; the views change when executeBindings runs, not during this
        // call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only an id-0 notification from the presenter marks it dirty; a notification for any
        // single property id returns false and rebinds nothing.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means a change that arrives while the
            // views are updated sets fresh bits and schedules another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedbackCartPresenter presenter = mPresenter;
        java.lang.String presenterOrderId = null;
        java.lang.String presenterTotal = null;
        java.lang.String presenterTime = null;
        java.lang.String presenterLoyaltyText = null;
        BasePresentor presenterCartListPresenter = null;
        BasePresentor presenterTaxesLayoutPresenter = null;

        // Mask 0x3: a new presenter, a presenter change or a full rebind refreshes all four texts
        // and both nested containers together.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null presenter all six locals stay null, so the texts are cleared and both
            // containers are bound to null.
            if (presenter != null) {
                presenterOrderId = presenter.getOrderId();
                presenterTotal = presenter.getTotal();
                presenterTime = presenter.getTime();
                presenterLoyaltyText = presenter.getLoyaltyText();
                presenterCartListPresenter = presenter.cartListPresenter;
                presenterTaxesLayoutPresenter = presenter.taxesLayoutPresenter;
            }
            TextViewBindingAdapter.setText(this.orderId, presenterOrderId);
            TextViewBindingAdapter.setText(this.total, presenterTotal);
            TextViewBindingAdapter.setText(this.time, presenterTime);
            BindAdapterMethods.htmlText(this.loyaltyText, presenterLoyaltyText);
            BindAdapterMethods.bindPresenter(this.cartContainer, presenterCartListPresenter);
            BindAdapterMethods.bindPresenter(this.taxesContainer, presenterTaxesLayoutPresenter);
        }
        // The listener is attached only on a full rebind. It reads mPresenter at tap time, so a
        // later presenter swap needs no new listener.
        if ((dirtyFlags & 0x2L) != 0) {
            this.previewLayout.setOnClickListener(mCallback1);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Read into a local once so that a concurrent setPresenter cannot change it between the
        // null check and the call; a tap with no presenter is dropped.
        FeedbackCartPresenter presenter = mPresenter;
        if (presenter != null) {
            presenter.onClick(callbackArg_0);
        }
    }

    /**
     * Field initializers run after super() and before the constructor body, so the invalidateAll
     * call in the constructor replaces this -1 with 0x2.
     */
    private long mDirtyFlags = -1;
}
