/*
 * Shows suggested locations sorted by city name and binds each to its layout together with a
 * filter string and the click listener. The filter string is a bindable property, and setting it
 * raises a change notification under the same id that getItemView uses for the extra.
 */
package teldevik.com.tap.orderonline.viewmodels.list;

import android.content.Context;
import android.databinding.Bindable;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.orderonline.models.SuggestedLocationsModel;
import teldevik.com.tap.orderonline.viewmodels.item.SuggestedLocationViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class SuggestedLocationListViewModel extends ListViewModel<SuggestedLocationViewModel> {
    private String filterByString = "";

    public SuggestedLocationListViewModel(OnItemClickListener<SuggestedLocationViewModel> onItemClickListener, Context context) {
        super(onItemClickListener, context);
    }


    /**
     * Sorts the caller's list in place, so the caller sees the new order too, then appends one row
     * per entry without clearing earlier rows.
     */
    public void addList(List<SuggestedLocationsModel> data) {
        Collections.sort(data, new Comparator<SuggestedLocationsModel>() {
            @Override
            public int compare(SuggestedLocationsModel suggestedLocationsModel, SuggestedLocationsModel t1) {
                // Non-null names are compared in lowercase. If either name is null, the comparison
                // uses the null flags: s null with s2 set gives 1 - 0 = 1 (s sorts after), s set
                // with s2 null gives -1, and both null give 0.
                String s = suggestedLocationsModel.getCityConcatenatedName();
                String s2 = t1.getCityConcatenatedName();
                // Entries with null names go last.
                return (s!=null && s2!=null)?(s.toLowerCase()).compareTo(s2.toLowerCase()):(s==null?1:0)-(s2==null?1:0);
            }
        });
        for (SuggestedLocationsModel t : data) {
            addItem(new SuggestedLocationViewModel(t, getContext()));
        }

    }

    @Override
    public ItemBinding getItemView() {
        // The filter value is read when this binding is built, and id 72 is the one
        // setFilterByString notifies.
        return ItemBinding.of(218, R.layout.suggested_location_list_item).bindExtra(72, getFilterByString())
                .bindExtra(90, getListener());
    }


    @Bindable
    public String getFilterByString() {
        return filterByString;
    }

    public void setFilterByString(String filterByString) {
        this.filterByString = filterByString;
        notifyPropertyChanged(72);
    }


}
