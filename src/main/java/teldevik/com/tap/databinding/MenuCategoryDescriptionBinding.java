/*
 * Shows a MenuViewModel's categoryDescription in the row's root TextView. Variable id 110 is the
 * only one accepted: setting it stores the model, raises dirty bit 0x1 and schedules a rebind.
 * executeBindings copies the text when that bit or the full-rebind bit 0x2 is pending. No field of
 * the model is observed, so a later change to categoryDescription shows only after the variable is
 * set again or invalidateAll runs.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.TextView;

import teldevik.com.tap.orderonline.viewmodels.item.MenuViewModel;

/**
 * Binding for the menu_category_description row: the category's description (110). Dirty bits: 0x1 item, 0x2 full rebind.
 */
public class MenuCategoryDescriptionBinding extends ViewDataBinding {

    private final TextView mboundView0;
    private MenuViewModel mItem;
    private long mDirtyFlags = -1;

    public MenuCategoryDescriptionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Unlike some rows, no change notice is sent here; only the dirty bit and a rebind request
        // follow.
        if (110 == variableId) {
            this.mItem = (MenuViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            super.requestRebind();
        } else {
            // False tells the caller this binding has no variable with that id.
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
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model clears the text. For example, after setVariable the flags are 0x1, and
            // 0x1 & 0x3 = 1, so the new description is drawn.
            TextViewBindingAdapter.setText(this.mboundView0, mItem == null ? null : mItem.categoryDescription);
        }
    }
}
