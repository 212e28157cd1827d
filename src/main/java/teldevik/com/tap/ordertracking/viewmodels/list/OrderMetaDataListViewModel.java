package teldevik.com.tap.ordertracking.viewmodels.list;

import android.content.Context;

import java.util.Collection;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.ordertracking.models.OrdersResponseModel;
import teldevik.com.tap.ordertracking.viewmodels.item.OrderMetaDataViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class OrderMetaDataListViewModel extends ListViewModel<OrderMetaDataViewModel> {

    public OrderMetaDataListViewModel(ListViewModel.OnItemClickListener<OrderMetaDataViewModel> listview, Context activity) {
        super(listview, activity);
    }

    public void addList(Collection<OrdersResponseModel> data) {
        // Each order becomes its own item view model through addItem, one per element; an empty
        // collection adds nothing, and the call does not commit as a batch.
        for (OrdersResponseModel t : data) {
            addItem(new OrderMetaDataViewModel(t, getContext()));
        }
    }

    @Override
    public ItemBinding getItemView() {
        // The layout is order_item and the click listener is passed to each row as an extra
        // binding variable.
        return ItemBinding.of(142, R.layout.order_item)
                .bindExtra(90, getListener());
    }
}
