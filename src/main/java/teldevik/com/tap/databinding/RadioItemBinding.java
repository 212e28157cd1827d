/*
 * Binds a RadioViewItem row: a compound button showing the title and selected state, a subtitle,
 * and an info view shown only while the item has a description. The constructor chooses the
 * variable id for the item, 176 by default, and a subclass may pass another. A separate
 * click-listener variable is stored but never triggers a rebind, because the click handler reads
 * it only when a tap happens. Setters and onFieldChange OR bits into mDirtyFlags, and
 * executeBindings applies and clears them.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.commons.Views.viewmodels.item.RadioViewItem;
import teldevik.com.tap.commons.util.BindAdapterMethods;

/**
 * Binding for the radio_item row (item 176): title checked while selected, subtitle, and "Info"
 * while there is a description, which a tap on it opens; taps read the current itemClickListener. Dirty bits: 0x1 item, 0x2 selected (189), 0x4 full rebind.
 */
public class RadioItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    private final LinearLayout mboundView0;
    private final CompoundButton mboundView1;
    private final CustomFontTextView mboundView2;
    private final CustomFontTextView mboundView3;
    private RadioViewItem mItem;
    private ListViewModel.OnItemClickListener mItemClickListener;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * The id under which setVariable accepts the item and under which setItem announces its
     * change.
     */
    private final int mItemId;
    private long mDirtyFlags = -1;

    public RadioItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, 176);
    }

    protected RadioItemBinding(DataBindingComponent bindingComponent, View root, int itemId) {
        super(bindingComponent, root, 1);
        this.mItemId = itemId;
        // Four bound views: the root row (0), the button (1), the subtitle (2) and the info view
        // (3).
        final Object[] bindings = mapBindings(bindingComponent, root, 4, null, null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CompoundButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (CustomFontTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (CustomFontTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Source id 1 is the row click and source id 2 the info-view click.
        // _internalCallbackOnClick tells them apart by this id.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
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
        if (mItemId == variableId) {
            setItem((RadioViewItem) variable);
        } else if (90 == variableId) {
            // Only stored: no dirty bit and no rebind, since no view shows the listener and it is
            // read at tap time.
            this.mItemClickListener = (ListViewModel.OnItemClickListener) variable;
        } else {
            return false;
        }
        return true;
    }

    public void setItem(RadioViewItem item) {
        updateRegistration(0, item);
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(mItemId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 (every property) marks the whole item (0x1), and 189 marks only the checked
        // state (0x2). Other properties and other local fields are ignored.
        if (localFieldId != 0 || (fieldId != 0 && fieldId != 189)) return false;
        synchronized (this) {
            mDirtyFlags |= fieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RadioViewItem item = mItem;
        // Listeners are attached only on a full rebind. Both callbacks read mItem when tapped, so
        // replacing the item needs no reattaching.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
        }
        // A new item or a full rebind refreshes title, subtitle and info visibility. With no item
        // both texts get null and showHide gets false.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, item == null ? null : item.getTitle());
            TextViewBindingAdapter.setText(this.mboundView2, item == null ? null : item.getSubtitle());
            BindAdapterMethods.showHide(this.mboundView3, item != null && item.hasDescription());
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: flags 0x2 (selected changed) skip the block above and reach only this line.
            // A null item unchecks the button.
            this.mboundView1.setChecked(item != null && item.getSelected());
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // A tap with no item bound does nothing. Source 2 opens the description, and any other
        // source passes the current listener to the item's onClick.
        if (mItem == null) return;
        if (sourceId == 2) mItem.showDescription(callbackArg_0);
        else mItem.onClick(callbackArg_0, mItemClickListener);
    }
}
