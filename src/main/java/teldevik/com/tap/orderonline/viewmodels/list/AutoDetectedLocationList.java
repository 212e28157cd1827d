/*
 * Turns detected locations into AutoDetectedLocationViewModel rows, added in input order. Each row
 * is bound to the detected-location layout, with the list's click listener passed as an extra
 * variable so a tap on any row reaches the same listener.
 */
package teldevik.com.tap.orderonline.viewmodels.list;

import android.content.Context;

import java.util.List;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.orderonline.models.LocationModel;
import teldevik.com.tap.orderonline.viewmodels.item.AutoDetectedLocationViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class AutoDetectedLocationList extends ListViewModel<AutoDetectedLocationViewModel> {

    public AutoDetectedLocationList(OnItemClickListener<AutoDetectedLocationViewModel> listener, Context context){
        super(listener,context);
    }

    public void addList(List<LocationModel> data) {
        for (LocationModel t : data) {
            addItem(new AutoDetectedLocationViewModel(t, getContext()));
        }
    }

    @Override
    public ItemBinding getItemView() {
        return ItemBinding.of(96, R.layout.location_detected_item).bindExtra(90, getListener());
    }
}
