package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.view.View;
import android.widget.FrameLayout;

import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.orderonline.viewmodels.item.MenuOfferViewModel;

/**
 * Binding for the offer_item and offer_like_menu_item rows: they hold the offer (111) and the
 * list's click listener (90); a tap hands the offer to the listener. The row shows nothing of it,
 * as its model has nothing to show.
 */
public class OfferItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    private final FrameLayout mboundView0;
    private MenuOfferViewModel mItem;
    private ListViewModel.OnItemClickListener mItemClickListener;
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1;

    public OfferItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        this.mboundView0 = (FrameLayout) bindings[0];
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
        if (111 == variableId) {
            this.mItem = (MenuOfferViewModel) variable;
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
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    // A tap with no item or listener is dropped.
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        if (mItem != null && mItemClickListener != null)
            mItemClickListener.onItemClick(mItem);
    }
}
