/*
 * Backs one order-history row. getOrderId gives the wrapped order's id for display, and onClick
 * reports this view model to whatever item listener the binding passes in.
 */
package teldevik.com.tap.ordertracking.viewmodels.item;

import android.content.Context;
import android.view.View;

import teldevik.com.tap.commons.BaseViewModel;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.ordertracking.models.OrdersResponseModel;

/**
 * One order_item row: the order's id; a tap is reported to the list's listener.
 */
public class OrderMetaDataViewModel extends BaseViewModel<OrdersResponseModel> {

    public OrderMetaDataViewModel(OrdersResponseModel data, Context context) {
        super(data, context);
    }

    public String getOrderId() {
        // A response without an order yields an empty id instead of a crash.
        return data.getOrder() != null ? data.getOrder().getLtOrderId() : "";
    }

    public void onClick(View view, ListViewModel.OnItemClickListener<OrderMetaDataViewModel> listener) {
        if (listener != null)
            listener.onItemClick(this);
    }
}
