/*
 * Turns a collection of order responses into order item view models in the inherited list, and
 * tells the binding adapter to inflate the order_item layout for each one, with the list's click
 * listener bound as an extra.
 */
package teldevik.com.tap.ordertracking.viewmodels.list;

import android.content.Context;

import java.util.Collection;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.ordertracking.models.OrdersResponseModel;
import teldevik.com.tap.ordertracking.viewmodels.item.OrderMetaDataViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class OrderMetaDataListViewModel extends ListViewModel<OrderMetaDataViewModel> {

    public OrderMetaDataListViewModel(ListViewModel.OnItemClickListener<OrderMetaDataViewModel> listener, Context context) {
        super(listener, context);
    }

    /**
     * Each response is wrapped and appended through addItem in iteration order; an empty
     * collection adds nothing.
     */
    public void addList(Collection<OrdersResponseModel> data) {
        for (OrdersResponseModel t : data) {
            addItem(new OrderMetaDataViewModel(t, getContext()));
        }
    }

    @Override
    public ItemBinding getItemView() {
        // ItemBinding.of takes the item's binding variable id and then the layout.
        return ItemBinding.of(142, R.layout.order_item)
                .bindExtra(90, getListener());
    }
}
