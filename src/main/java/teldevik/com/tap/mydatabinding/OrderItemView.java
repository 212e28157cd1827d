/*
 * Binds one order row: a LinearLayout root and a text view that shows the order view model's id.
 * setVariable routes each id to its setter, and each setter stores the value, sets a dirty bit and
 * asks for a rebind. executeBindings reads and clears the bits under the instance lock and touches
 * only the views those bits cover. Root taps reach _internalCallbackOnClick through mCallback1,
 * which hands the view and the current listener to the order view model.
 */
package teldevik.com.tap.mydatabinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.ordertracking.viewmodels.item.OrderMetaDataViewModel;

/**
 * Binding for order_item: an order's id; a tap goes to the list's listener. Dirty bits: 0x1
 * orderItem, 0x2 itemClickListener, 0x4 full rebind.
 */
public class OrderItemView extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    private final CustomFontTextView mboundView1;
    private OrderMetaDataViewModel mOrderItem;
    private ListViewModel.OnItemClickListener mItemClickListener;
    /**
     * Built once in the constructor with source id 1 and attached only on a full rebind, so the
     * same listener object stays on the root across later variable changes.
     */
    private final android.view.View.OnClickListener mCallback1;

    public OrderItemView(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots: the order view model is not watched, so a changed id only shows
        // after setOrderItem is called again.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CustomFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Replaces the field's initial -1 with the full-rebind bit alone, so the first pass both
        // sets the text and attaches the click listener.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * An unknown id returns false and leaves all state untouched; a known id with the wrong type
     * fails at the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (142 == variableId) {
            setOrderItem((OrderMetaDataViewModel) variable);
        } else if (90 == variableId) {
            setItemClickListener((ListViewModel.OnItemClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOrderItem(OrderMetaDataViewModel orderItem) {
        this.mOrderItem = orderItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    public void setItemClickListener(ListViewModel.OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderMetaDataViewModel orderItem = mOrderItem;
        java.lang.String orderItemOrderId = null;
        // Mask 0x5 means orderItem or full rebind. After setOrderItem alone the flags are 0x1: 0x1
        // & 0x5 is non-zero, so the id is read and shown, while 0x1 & 0x4 is zero, so the listener
        // is not set again.
        if ((dirtyFlags & 0x5L) != 0 && orderItem != null) {
            // read orderItem.orderId
            orderItemOrderId = orderItem.getOrderId();
        }
        // Runs even when orderItem is null, so clearing the item blanks the text instead of
        // leaving the previous order's id.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, orderItemOrderId);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    // callback impls
    @SuppressWarnings("unchecked")
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Both fields are read at tap time, so a tap uses the item and listener set last, even
        // before a rebind has run; with no item the tap is dropped.
        OrderMetaDataViewModel orderItem = mOrderItem;
        if (orderItem != null) {
            orderItem.onClick(callbackArg_0, mItemClickListener);
        }
    }

    private long mDirtyFlags = -1;
}
