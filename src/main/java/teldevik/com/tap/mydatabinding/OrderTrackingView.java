/*
 * Binds the order-history screen: a FrameLayout root around one RecyclerView that callers can
 * reach directly. A presenter set through setVariable or setOrderListPresenter is stored and
 * flagged. The next executeBindings then gives the list an adapter over the presenter's list view
 * model and hands the list, the presenter's layout manager and the presenter to the endless-scroll
 * helper. Nothing is observed, so only setting the presenter again rebinds the list.
 */
package teldevik.com.tap.mydatabinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import teldevik.com.tap.commons.util.BindAdapterMethods;
import teldevik.com.tap.ordertracking.presenter.OrderListPresenter;

/**
 * Binding for content_order_tracking: the order history list, paged as it scrolls. Dirty bits:
 * 0x1 orderListPresenter, 0x2 full rebind.
 */
public class OrderTrackingView extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout mboundView0;
    public final RecyclerView orderList;
    private OrderListPresenter mOrderListPresenter;

    public OrderTrackingView(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, so changes inside the presenter do not mark this binding dirty.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orderList = (RecyclerView) bindings[1];
        this.orderList.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 143 is the one setOrderListPresenter also notifies; any other id returns false
        // without touching state.
        if (143 == variableId) {
            setOrderListPresenter((OrderListPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOrderListPresenter(OrderListPresenter orderListPresenter) {
        this.mOrderListPresenter = orderListPresenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(143);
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
        OrderListPresenter orderListPresenter = mOrderListPresenter;
        // Set once per presenter: the list with its rows, its layout manager and the pager.
        if ((dirtyFlags & 0x3L) != 0 && orderListPresenter != null) {
            // No adapter, item-id source or view-holder factory of this binding's own is supplied;
            // only the item binding and the items list come from the presenter.
            BindingRecyclerViewAdapters.setAdapter(this.orderList, orderListPresenter.listViewModel.getItemView(), orderListPresenter.listViewModel.items,
                    (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null,
                    (BindingRecyclerViewAdapter.ViewHolderFactory) null);
            // The layout manager comes from the presenter rather than being built here, and the
            // presenter itself is passed as the target of the scroll paging.
            BindAdapterMethods.setEndlessScroll(this.orderList, orderListPresenter.linearLayoutManager, orderListPresenter);
        }
    }

    /**
     * Starts at -1 and is overwritten with 0x2 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;
}
