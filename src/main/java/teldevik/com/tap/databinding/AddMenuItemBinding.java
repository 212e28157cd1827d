/*
 * Binds a RadioViewItem row. setItem and observed property changes set dirty bits, and
 * executeBindings clears them and touches only the views whose bits are set. It observes two
 * slots: slot 0 is the item, and slot 1 is the item's AddItemViewModel, re-registered each time
 * the count is bound. Taps are routed by source id to the item or its counter. The click listener
 * is stored without a rebind because it is read only when a tap arrives.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.Views.CustomFontButton;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.commons.Views.viewmodels.item.AddItemViewModel;
import teldevik.com.tap.commons.Views.viewmodels.item.RadioViewItem;
import teldevik.com.tap.commons.util.BindAdapterMethods;

/**
 * Binding for the add_menu_item row: title checked while selected, subtitle, the item's count
 * between subtract and add, and "Info" while there is a description, which a tap on it opens; slot 1 observes the counter and taps read the current
 * itemClickListener. Dirty bits: 0x1 item, 0x2 selected (189), 0x4 count (43), 0x8 full rebind.
 */
public class AddMenuItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    private final LinearLayout mboundView0;
    private final CheckedTextView mboundView1;
    private final CustomFontTextView mboundView2;
    private final CustomFontButton mboundView3;
    private final CustomFontTextView mboundView4;
    private final CustomFontButton mboundView5;
    private final CustomFontTextView mboundView6;
    private RadioViewItem mItem;
    private ListViewModel.OnItemClickListener mItemClickListener;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    /**
     * All bits set until the constructor's invalidateAll narrows them to the full-rebind bit.
     */
    private long mDirtyFlags = -1;

    public AddMenuItemBinding(DataBindingComponent bindingComponent, View root) {
        // 2 is the number of observable slots: the item and its counter.
        super(bindingComponent, root, 2);
        // Seven tagged views, indexes 0 to 6, each cast below to its layout type.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, null, null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CheckedTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (CustomFontTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (CustomFontButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (CustomFontTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (CustomFontButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (CustomFontTextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Each mask tested in executeBindings (0x8, 0x9, 0xb, 0xd) contains 0x8, so a full
            // rebind refreshes every view.
            mDirtyFlags = 0x8L;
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
        // 5 is the item variable and 90 the click listener.
        if (5 == variableId) {
            setItem((RadioViewItem) variable);
        } else if (90 == variableId) {
            // No dirty bit is set because nothing drawn depends on the listener.
            this.mItemClickListener = (ListViewModel.OnItemClickListener) variable;
        } else {
            return false;
        }
        return true;
    }

    public void setItem(RadioViewItem item) {
        // Slot 0 now observes the new item, so its property changes reach onFieldChange.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        long bit;
        // fieldId 0 means every property changed, so slot 0 maps to the item bit and slot 1 to the
        // count bit. For example, the counter's notifyPropertyChanged(43) arrives as slot 1 and
        // field 43, which gives 0x4. The item's 189 gives 0x2.
        if (fieldId == 0) bit = localFieldId == 0 ? 0x1L : 0x4L;
        else if (localFieldId == 0 && fieldId == 189) bit = 0x2L;
        else if (localFieldId == 1 && fieldId == 43) bit = 0x4L;
        else return false;
        synchronized (this) {
            mDirtyFlags |= bit;
        }
        // Returning true asks for a rebind; unmatched pairs return false above.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change arriving mid-bind sets
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RadioViewItem item = mItem;
        // Click listeners are attached only on a full rebind, since the callbacks never change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
            this.mboundView5.setOnClickListener(mCallback3);
            this.mboundView6.setOnClickListener(mCallback4);
        }
        // 0x9 is item or full: title, subtitle and the info link change only when the item does.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, item == null ? null : item.getTitle());
            TextViewBindingAdapter.setText(this.mboundView2, item == null ? null : item.getSubtitle());
            // A boolean goes to showHide, so without a description the info view is GONE.
            BindAdapterMethods.showHide(this.mboundView6, item != null && item.hasDescription());
        }
        // 0xb adds the selected bit, so a change to 189 re-checks the title without redrawing the
        // other texts.
        if ((dirtyFlags & 0xbL) != 0) {
            this.mboundView1.setChecked(item != null && item.getSelected());
        }
        // 0xd is item, count or full, so a counter's 43 updates only this text.
        if ((dirtyFlags & 0xdL) != 0) {
            // read item.addItemViewModel.count
            AddItemViewModel counter = item == null ? null : item.getAddItemViewModel();
            // The slot is re-registered to the current counter, so a counter replaced on the item
            // stops triggering this row.
            updateRegistration(1, counter);
            TextViewBindingAdapter.setText(this.mboundView4, counter == null ? null : counter.getCount());
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        RadioViewItem item = mItem;
        if (item == null) return;
        // Source ids follow the callbacks: 1 is the row, 2 the subtract button, 3 the add button
        // (the final else) and 4 the info text.
        if (sourceId == 1) item.onClick(callbackArg_0, mItemClickListener);
        else if (sourceId == 2) item.getAddItemViewModel().subtract(callbackArg_0);
        else if (sourceId == 4) item.showDescription(callbackArg_0);
        else item.getAddItemViewModel().add(callbackArg_0);
    }
}
