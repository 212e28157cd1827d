/*
 * Binds a one-text row. Setting variable 19 stores the item, sets the item bit and requests a
 * rebind, and executeBindings then writes the item's data as the text. The click listener (90) is
 * stored without a rebind and read only when a tap arrives. No fields are observed, so the text
 * updates only when the item is set again.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.view.View;
import android.widget.TextView;

import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.orderonline.viewmodels.item.BringChangeItemViewModel;

/**
 * Binding for the bring_change_item row: the amount (19) as text; a tap goes to the list's click
 * listener (90). Dirty bits: 0x1 item, 0x2 full rebind.
 */
public class BringChangeItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    private final TextView mboundView0;
    private BringChangeItemViewModel mItem;
    private ListViewModel.OnItemClickListener mItemClickListener;
    private final View.OnClickListener mCallback1;
    /**
     * -1 until invalidateAll in the constructor sets the full-rebind bit 0x2.
     */
    private long mDirtyFlags = -1;

    public BringChangeItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // The item is stored inline rather than through a setter, and unlike setModel elsewhere no
        // property-change notice is sent.
        if (19 == variableId) {
            this.mItem = (BringChangeItemViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            super.requestRebind();
        } else if (90 == variableId) {
            // Read only in the click callback, so setting it needs no dirty bit.
            this.mItemClickListener = (ListViewModel.OnItemClickListener) variable;
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change inside the item does not refresh the text.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The bits are taken and cleared under the lock, so a later setVariable call is bound
            // on the next pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Attached once per full rebind; the callback reads the fields when the tap happens.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // 0x3 is item or full, and a null item clears the text.
            TextViewBindingAdapter.setText(this.mboundView0, mItem == null ? null : mItem.getData());
        }
    }

    // A tap with no item or listener is dropped.
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        if (mItem != null && mItemClickListener != null)
            mItemClickListener.onItemClick(mItem);
    }
}
