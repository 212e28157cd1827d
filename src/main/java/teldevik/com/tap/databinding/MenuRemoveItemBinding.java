/*
 * Shows a RemoveMenuItemModel's item name in the root TextView and sends taps to the listener held
 * on that model. Variable 181 stores the model and sets dirty bit 0x1. executeBindings attaches
 * the one click callback only on a full rebind (0x2) and rewrites the name when either bit is set.
 * The click handler reads mItem at tap time, so the callback does not have to be rebuilt when the
 * model changes.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.view.View;
import android.widget.TextView;

import teldevik.com.tap.orderonline.viewmodels.item.RemoveMenuItemModel;

/**
 * Binding for the menu_remove_item row: the cart item's name (181); a tap goes to the listener
 * the row was built with. Dirty bits: 0x1 item, 0x2 full rebind.
 */
public class MenuRemoveItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    private final TextView mboundView0;
    private RemoveMenuItemModel mItem;
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1;

    public MenuRemoveItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Id 1 comes back as sourceId; with a single click source, the handler does not check it.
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
        if (181 == variableId) {
            this.mItem = (RemoveMenuItemModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            super.requestRebind();
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A plain setVariable leaves the listener in place: its flags are 0x1, and 0x1 & 0x2 = 0.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model clears the text; a non-null model shows its data's item name.
            TextViewBindingAdapter.setText(this.mboundView0, mItem == null ? null : mItem.getData().getItemName());
        }
    }

    // A tap with no item or listener is dropped.
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The model itself is the argument handed to its own listener's onItemClick.
        if (mItem != null && mItem.listener != null)
            mItem.listener.onItemClick(mItem);
    }
}
