/*
 * Wraps outlet records in OutletViewModel rows and binds them to the outlet row layout with the
 * list's click listener as an extra. Two constructors allow building the list with or without a
 * listener.
 */
package teldevik.com.tap.orderonline.viewmodels.list;

import android.content.Context;

import java.util.Collection;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.orderonline.models.OutletsWithDeliveryDetails;
import teldevik.com.tap.orderonline.viewmodels.item.OutletViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class OutletListViewModel extends ListViewModel<OutletViewModel> {
    public OutletListViewModel(Context context) {
        super(context);
    }

    public OutletListViewModel(OnItemClickListener<OutletViewModel> listener, Context context) {
        super(listener, context);
    }

    @Override
    public ItemBinding getItemView() {
        return ItemBinding.of(153,R.layout.outlet_item).bindExtra(90, getListener());
    }


    /**
     * Rows are added in the collection's iteration order, one per outlet.
     */
    public void addList(Collection<OutletsWithDeliveryDetails> data) {
        for (OutletsWithDeliveryDetails t : data) {
            addItem(new OutletViewModel(t, getContext()));
        }
    }
}
