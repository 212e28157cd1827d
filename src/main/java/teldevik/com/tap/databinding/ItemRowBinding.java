package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.view.View;

import teldevik.com.tap.commons.ListViewModel;

/**
 * Binding for a row whose model has nothing to show: it holds the item (under the row's own
 * variable id) and, where the list binds it, the list's click listener (90); a tap hands the item
 * to the listener. Dirty bits: 0x4 full rebind.
 */
public class ItemRowBinding extends ViewDataBinding implements OnClickListener.Listener {

    private final int mItemId;
    private Object mItem;
    private ListViewModel.OnItemClickListener mItemClickListener;
    private final View.OnClickListener mCallback1;
    /**
     * -1 lasts only until invalidateAll in the constructor sets 0x4.
     */
    private long mDirtyFlags = -1;

    protected ItemRowBinding(DataBindingComponent bindingComponent, View root, int itemId) {
        super(bindingComponent, root, 0);
        this.mItemId = itemId;
        final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        ((View) bindings[0]).setTag(null);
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
        // Neither variable sets a dirty bit or asks for a rebind: nothing on screen shows them,
        // and the tap reads them when it happens.
        if (mItemId == variableId) {
            this.mItem = variable;
        } else if (90 == variableId) {
            this.mItemClickListener = (ListViewModel.OnItemClickListener) variable;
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
        // The click listener is attached on the first pass and after invalidateAll only.
        if ((dirtyFlags & 0x4L) != 0) {
            getRoot().setOnClickListener(mCallback1);
        }
    }

    // A tap with no item or listener is dropped.
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        if (mItem != null && mItemClickListener != null)
            mItemClickListener.onItemClick(mItem);
    }
}
