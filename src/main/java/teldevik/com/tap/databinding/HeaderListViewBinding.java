/*
 * Binds a HeaderViewItem's title1 into the single text view at the root of a header row. setItem,
 * or setVariable with id 85, stores the item, raises dirty bit 0x1, sends a change notice and
 * schedules a rebind. executeBindings then takes the pending flags and clears them under the lock,
 * and rewrites the text when the item bit or the full-rebind bit 0x2 is set.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.commons.Views.viewmodels.item.HeaderViewItem;

/**
 * Binding for the header_list_view row: the header's title. Dirty bits: 0x1 item, 0x2 full rebind.
 */
public class HeaderListViewBinding extends ViewDataBinding {

    private final CustomFontTextView mboundView0;
    private HeaderViewItem mItem;
    private long mDirtyFlags = -1;

    public HeaderListViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A count of 1 collects only the root view at index 0, which is the text view bound below.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        this.mboundView0 = (CustomFontTextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the -1 start value with just 0x2, so the first pass draws the text even
        // before any item has been set.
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
        if (85 == variableId) {
            // Goes through setItem so the dirty bit and the change notice for id 85 are raised,
            // not just the field.
            setItem((HeaderViewItem) variable);
            return true;
        }
        return false;
    }

    public void setItem(HeaderViewItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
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
        HeaderViewItem item = mItem;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item or null data writes null text, clearing the view. Mask 0x3 means setItem
            // (flags 0x1, and 0x1 & 0x3 = 1) or a full rebind (0x2) both reach this line.
            TextViewBindingAdapter.setText(this.mboundView0, item == null || item.getData() == null ? null : item.getData().title1);
        }
    }
}
