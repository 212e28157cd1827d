/*
 * Presenter for the order-history screen: loads orders in pages of 10 into a list view model, asks
 * for the next page when the endless-scroll helper reports one, and opens the detail screen for a
 * tapped order. The page field is shared state: onLoadMore sets it, and loadData both sends it and
 * uses it to decide whether to clear the list before adding results.
 */
package teldevik.com.tap.ordertracking.presenter;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;

import java.util.ArrayList;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ApiCallBack;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BasePresenterFragment;
import teldevik.com.tap.commons.EndlessRecyclerOnScrollListener;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.LogEvent;
import teldevik.com.tap.commons.MyLogger;
import teldevik.com.tap.commons.RetryView;
import teldevik.com.tap.orderonline.manager.OrderOnlineManager;
import teldevik.com.tap.ordertracking.activity.OrderDetailActivity;
import teldevik.com.tap.ordertracking.models.OrdersResponseModel;
import teldevik.com.tap.ordertracking.viewmodels.item.OrderMetaDataViewModel;
import teldevik.com.tap.ordertracking.viewmodels.list.OrderMetaDataListViewModel;

/**
 * Acts as both the endless-scroll helper and the item-click listener for the list it owns.
 */
public class OrderListPresenter extends BasePresenterFragment implements EndlessRecyclerOnScrollListener.EndlessRecylerviewHelper, ListViewModel.OnItemClickListener<OrderMetaDataViewModel> {

    /**
     * One-based; page 1 is treated as a fresh load.
     */
    int page = 1;
    public LinearLayoutManager linearLayoutManager;
    public OrderMetaDataListViewModel listViewModel;
    public boolean loading = false;

    public OrderListPresenter(BaseActivity activity) {
        super(activity);
        listViewModel = new OrderMetaDataListViewModel(this, activity);

        // Opening the screen is logged when the presenter is built; logging failures are only
        // printed.
        try {
            LogEvent.with(activity).name("LT open Order History").submit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Bindable
    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(95);
    }

    @Override
    public void onInit() throws CustomException {
        super.onInit();
        loadData();
    }

    public void loadData() throws CustomException {
        setLoading(true);
        showLoader(true);

        // Page size is fixed at 10; retry re-requests whichever page is currently set.
        OrderOnlineManager.getInstance(getActivity()).getOrders(page, 10, new ApiCallBack<ArrayList<OrdersResponseModel>, CustomException>() {
            @Override
            public void onSuccess(ArrayList<OrdersResponseModel> data) {
                showLoader(false);
                setLoading(false);
                // Clearing only on page 1 lets a retried or repeated first load replace the list
                // instead of duplicating it, while later pages append.
                if (page == 1)
                    listViewModel.clear();
                listViewModel.addList(data);
            }

            @Override
            public void onError(CustomException error) {
                // The loading flag is cleared on failure too, so the bound progress state does not
                // stick.
                setLoading(false);
                showLoader(false);

            }
        }, new RetryView.RetryInterfaceHandler() {
            @Override
            public void onRetryClicked() {
                try {
                    loadData();
                } catch (CustomException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public int getLayout() {
        return R.layout.content_order_tracking;
    }

    @Override
    public void bindData(ViewDataBinding dataBinding) {
        dataBinding.setVariable(143, this);
    }

    @Override
    public void getScrollInstance(EndlessRecyclerOnScrollListener instance) {
    }

    @Override
    public void onItemClick(OrderMetaDataViewModel item) {
        MyLogger.debug("clicked order item");
        try {
            // Opens the detail screen with the order's id; any failure, including a missing order,
            // is printed and the tap does nothing.
            OrderDetailActivity.startOrderDetailActivity(getActivity(), item.getData().getOrder().getLtOrderId());
        } catch (CustomException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore(int currentPage) {
        // The page number supplied by the scroll listener is stored before loading so the request
        // and the clear check use it.
        this.page = currentPage;
        try {
            loadData();
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }

}
