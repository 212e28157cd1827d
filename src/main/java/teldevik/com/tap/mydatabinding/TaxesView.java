/*
 * Binds the taxes block: a divider whose visibility follows a boolean variable, and a RecyclerView
 * of tax rows taken from a list view model. setVariable stores either variable and sets its bit,
 * then notifies and requests one rebind for both cases. executeBindings applies the divider state,
 * sets a linear layout manager on full rebind only, and sets the adapter whenever the list view
 * model is flagged.
 */
package teldevik.com.tap.mydatabinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import teldevik.com.tap.commons.Views.LayoutManagers;
import teldevik.com.tap.commons.util.BindAdapterMethods;
import teldevik.com.tap.orderonline.viewmodels.list.TaxesListViewModel;

/**
 * Binding for the taxes_layout layout. Dirty bits: 0x1 listViewModel, 0x2 showDivider, 0x4 full
 * rebind.
 */
public class TaxesView extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout taxesLayout;
    public final View divider;
    public final RecyclerView taxesList;
    private TaxesListViewModel mListViewModel;
    /**
     * Defaults to false until id 202 is set, so the first pass passes false to showHide.
     */
    private boolean mShowDivider;

    public TaxesView(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.taxesLayout = (LinearLayout) bindings[0];
        this.taxesLayout.setTag(null);
        this.divider = (View) bindings[1];
        this.divider.setTag(null);
        this.taxesList = (RecyclerView) bindings[2];
        this.taxesList.setTag(null);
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
        if (93 == variableId) {
            this.mListViewModel = (TaxesListViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
        } else if (202 == variableId) {
            // Unboxes the incoming Boolean, so a null value throws NullPointerException here,
            // before any flag is set.
            this.mShowDivider = (Boolean) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
        } else {
            return false;
        }
        // Shared by both branches, so the notification uses the incoming id, which is 93 or 202 by
        // this point.
        notifyPropertyChanged(variableId);
        super.requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TaxesListViewModel listViewModel = mListViewModel;
        ItemBinding listViewModelItemView = null;
        ObservableArrayList listViewModelItems = null;

        // Mask 0x5 means list view model or full rebind; items and item binding are read together
        // so the adapter gets a matching pair.
        if ((dirtyFlags & 0x5L) != 0 && listViewModel != null) {
            listViewModelItems = listViewModel.items;
            listViewModelItemView = listViewModel.getItemView();
        }
        // Mask 0x6 means divider or full rebind. Setting only the list view model gives flags 0x1,
        // and 0x1 & 0x6 is zero, so the divider is left as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            BindAdapterMethods.showHide(this.divider, mShowDivider);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Full rebind only, so list changes reuse the existing layout manager instead of
            // getting a new one.
            BindingRecyclerViewAdapters.setLayoutManager(this.taxesList, LayoutManagers.linear());
        }
        // Skipped when the list view model or its item binding is null, so the adapter set before
        // is left in place.
        if ((dirtyFlags & 0x5L) != 0 && listViewModelItemView != null) {
            BindingRecyclerViewAdapters.setAdapter(this.taxesList, listViewModelItemView, listViewModelItems,
                    (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null,
                    (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }

    private long mDirtyFlags = -1;
}
