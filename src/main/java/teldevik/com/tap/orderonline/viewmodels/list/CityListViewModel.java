/*
 * Builds a city list sorted by name, ignoring case. It also exposes a filter string that is bound
 * into each row along with the click listener.
 */
package teldevik.com.tap.orderonline.viewmodels.list;

import android.content.Context;
import android.databinding.Bindable;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.orderonline.models.CityModel;
import teldevik.com.tap.orderonline.viewmodels.item.CityViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class CityListViewModel extends ListViewModel<CityViewModel> {

    public CityListViewModel(OnItemClickListener<CityViewModel> listener, Context context){
        super(listener,context);
    }

    public void addList(List<CityModel> data) {

        // Sorts the caller's list in place before the rows are built. Cities with a null name go
        // last.
        Collections.sort(data, new Comparator<CityModel>() {
            @Override
            public int compare(CityModel cityModel, CityModel t1) {
                if(cityModel.getCityName() != null && t1.getCityName() != null){
                    // Compares names case-insensitively: "beta" and "Alpha" compare as "beta"
                    // against "alpha", so Alpha comes first.
                    return cityModel.getCityName().toLowerCase().compareTo(t1.getCityName().toLowerCase());
                }
                // At least one name is null here. 1 - 0 puts a null-named city after a named one,
                // 0 - 1 does the reverse, and two nulls give 0.
                return (cityModel.getCityName() == null ? 1 : 0) - (t1.getCityName() == null ? 1 : 0);
            }
        });
        
        for (CityModel t : data) {
            addItem(new CityViewModel(t, getContext()));
        }
    }

    @Override
    public ItemBinding getItemView() {
        // Passes the filter string's current value as a row extra at the moment this binding is
        // built.
        return ItemBinding.of(38, R.layout.city_list_item).bindExtra(72,getFilterByString()).bindExtra(90, getListener());
    }

    private String filterByString = "";

    @Bindable
    public String getFilterByString() {
        return filterByString;
    }

    /**
     * Fires a property change so bindings that read the filter can refresh.
     */
    public void setFilterByString(String filterByString) {
        this.filterByString = filterByString;
        notifyPropertyChanged(72);
    }
}
