/*
 * Binds the timeline screen: a RecyclerView inside a LinearLayout, driven by a presenter held in
 * observable slot 0. onFieldChange maps a whole-presenter change to 0x1 and a margin change to
 * 0x2. executeBindings sets the list's margin on any bit. On a presenter change or full rebind it
 * also hands the list to the endless-scroll helper with a new LinearLayoutManager, then sets the
 * adapter over the presenter's list view model.
 */
package teldevik.com.tap.mydatabinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import teldevik.com.tap.commons.util.BindAdapterMethods;
import teldevik.com.tap.timeline.presenter.TimeLinePresenter;

/**
 * Binding for the timeline_fragment layout. Dirty bits: 0x1 timelinePresenter, 0x2 its margin
 * (id 109), 0x4 full rebind.
 */
public class TimelineView extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout timelineLayout;
    public final RecyclerView listView;
    private TimeLinePresenter mTimelinePresenter;

    public TimelineView(DataBindingComponent bindingComponent, View root) {
        // Slot 0 watches the presenter for its margin.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.timelineLayout = (LinearLayout) bindings[0];
        this.timelineLayout.setTag(null);
        this.listView = (RecyclerView) bindings[1];
        this.listView.setTag(null);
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
        // Only id 228 is accepted; any other id returns false.
        if (228 == variableId) {
            setTimelinePresenter((TimeLinePresenter) variable);
            return true;
        }
        return false;
    }

    public void setTimelinePresenter(TimeLinePresenter timelinePresenter) {
        // Moves slot 0 onto the new presenter before the field is replaced, so margin
        // notifications come from the current presenter.
        updateRegistration(0, timelinePresenter);
        this.mTimelinePresenter = timelinePresenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(228);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 means the whole presenter changed and 109 means its margin changed; returning
        // true lets the base class schedule a rebind.
        if (localFieldId == 0 && (fieldId == 0 || fieldId == 109)) {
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
        TimeLinePresenter timelinePresenter = mTimelinePresenter;
        // With no presenter these stay at margin 0 and null list parts.
        int timelinePresenterMargin = 0;
        ItemBinding listViewItemView = null;
        ObservableArrayList listViewItems = null;

        if (timelinePresenter != null) {
            // A margin-only change gives flags 0x2: the margin is read and applied, but 0x2 & 0x5
            // is zero, so the scroll helper and adapter are not set again.
            if ((dirtyFlags & 0x7L) != 0) {
                timelinePresenterMargin = timelinePresenter.getMargin();
            }
            // Checks the presenter's list view model for null before reading its items and item
            // binding.
            if ((dirtyFlags & 0x5L) != 0 && timelinePresenter.listView != null) {
                listViewItems = timelinePresenter.listView.items;
                listViewItemView = timelinePresenter.listView.getItemView();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Outside the presenter check, so removing the presenter sets the margin to 0.
            BindAdapterMethods.setLayoutMargin(this.listView, timelinePresenterMargin);
        }
        // Skipped when there is no presenter, no list view model or no item binding, so the
        // adapter set before stays in place.
        if ((dirtyFlags & 0x5L) != 0 && listViewItemView != null) {
            // Pages the list as it scrolls, through the presenter's onLoadMore.
            BindAdapterMethods.setEndlessScroll(this.listView, new LinearLayoutManager(this.listView.getContext()), timelinePresenter);
            BindingRecyclerViewAdapters.setAdapter(this.listView, listViewItemView, listViewItems,
                    (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null,
                    (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }

    /**
     * Starts at -1 and is overwritten with 0x4 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;
}
