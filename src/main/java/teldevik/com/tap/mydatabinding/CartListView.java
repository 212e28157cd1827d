/*
 * Feeds a RecyclerView from a CartListViewModel. On a rebind it gives the list a linear layout
 * manager and an adapter built from the view model's item binding and items. Only setListViewModel
 * and invalidateAll set dirty bits; executeBindings then takes and clears them under the lock and
 * applies the adapter.
 */
package teldevik.com.tap.mydatabinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import teldevik.com.tap.commons.Views.LayoutManagers;
import teldevik.com.tap.orderonline.viewmodels.list.CartListViewModel;

/**
 * Binding for the cart_list and cart_list_feedback layouts, which have the same shape. Dirty bits:
 * 0x1 listViewModel, 0x2 full rebind.
 */
public class CartListView extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final RecyclerView cartList;
    private CartListViewModel mListViewModel;

    public CartListView(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots: nothing on the view model is listened to, so only
        // setListViewModel or invalidateAll leads to executeBindings.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.cartList = (RecyclerView) bindings[0];
        this.cartList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
            setListViewModel((CartListViewModel) variable);
            return true;
        }
        return false;
    }

    public void setListViewModel(CartListViewModel listViewModel) {
        // Stored without a registration, so later changes to the view model's own fields do not
        // cause a rebind here.
        this.mListViewModel = listViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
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
        CartListViewModel listViewModel = mListViewModel;
        ItemBinding listViewModelItemView = null;
        ObservableArrayList listViewModelItems = null;

        // With a null view model both locals stay null and the adapter step below is skipped, so
        // the list keeps whatever adapter it already has.
        if ((dirtyFlags & 0x3L) != 0 && listViewModel != null) {
            // read listViewModel.items and listViewModel.itemView
            listViewModelItems = listViewModel.items;
            listViewModelItemView = listViewModel.getItemView();
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The layout manager is set only on a full rebind; a later setListViewModel (flags
            // 0x1) skips this step and keeps the existing one.
            BindingRecyclerViewAdapters.setLayoutManager(this.cartList, LayoutManagers.linear());
        }
        // Needs a non-null item binding, but items can still be null here if the view model's
        // items field is null. The three nulls pass no adapter, no item-id source and no
        // view-holder factory.
        if ((dirtyFlags & 0x3L) != 0 && listViewModelItemView != null) {
            BindingRecyclerViewAdapters.setAdapter(this.cartList, listViewModelItemView, listViewModelItems,
                    (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null,
                    (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }

    private long mDirtyFlags = -1;
}
