package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.orderonline.viewmodels.item.AutoDetectedLocationViewModel;

/**
 * Binding for the location_detected_item row: it holds the location (96) and the list's click
 * listener (90); the row shows nothing of the location, as its model has nothing to show.
 */
public class LocationDetectedItemBinding extends ViewDataBinding {

    private final FrameLayout mboundView0;
    private AutoDetectedLocationViewModel mItem;
    private ListViewModel.OnItemClickListener mItemClickListener;
    private long mDirtyFlags = -1;

    public LocationDetectedItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        if (96 == variableId) {
            this.mItem = (AutoDetectedLocationViewModel) variable;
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
