/*
 * Binds one timeline card: the title text and the card's corner radius, both taken from a timeline
 * view model. setItem registers the item in observable slot 0. onFieldChange then maps a
 * whole-item change to 0x1 and a cardRadius change to 0x2. executeBindings refreshes the radius on
 * any of the three bits but the title only for an item change or a full rebind.
 */
package teldevik.com.tap.mydatabinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.commons.util.BindAdapterMethods;
import teldevik.com.tap.timeline.viewmodels.item.TimelineViewModel;

/**
 * Binding for the timeline_item layout. Dirty bits: 0x1 the item, 0x2 its cardRadius (id 22), 0x4
 * full rebind.
 */
public class TimelineItemView extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout itemLayout;
    public final LinearLayout card;
    public final CustomFontTextView title;
    private TimelineViewModel mItem;

    public TimelineItemView(DataBindingComponent bindingComponent, View root) {
        // Slot 0 watches the item for its card radius.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.itemLayout = (FrameLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.card = (LinearLayout) bindings[1];
        this.card.setTag(null);
        this.title = (CustomFontTextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Only id 227 is accepted; any other id returns false.
        if (227 == variableId) {
            setItem((TimelineViewModel) variable);
            return true;
        }
        return false;
    }

    public void setItem(TimelineViewModel item) {
        // Moves slot 0 onto the new item before the field is replaced, so radius notifications
        // come from the current item.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(227);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 means the whole item changed and 22 means its cardRadius changed; returning
        // true lets the base class schedule a rebind.
        if (localFieldId == 0 && (fieldId == 0 || fieldId == 22)) {
            synchronized (this) {
                mDirtyFlags |= fieldId == 0 ? 0x1L : 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TimelineViewModel item = mItem;
        // These defaults are what reach the views when there is no item: radius 0 and a null
        // title.
        float itemCardRadius = 0f;
        java.lang.String itemTitle = null;

        if (item != null) {
            // A radius-only notification gives flags 0x2: 0x2 & 0x7 is non-zero, so the radius is
            // read, and 0x2 & 0x5 is zero, so the title is not read or set.
            if ((dirtyFlags & 0x7L) != 0) {
                itemCardRadius = item.getCardRadius();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                itemTitle = item.getTitle();
            }
        }
        // Outside the null check, so removing the item resets the card radius to 0.
        if ((dirtyFlags & 0x7L) != 0) {
            BindAdapterMethods.setCardRadius(this.card, itemCardRadius);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.title, itemTitle);
        }
    }

    private long mDirtyFlags = -1;
}
