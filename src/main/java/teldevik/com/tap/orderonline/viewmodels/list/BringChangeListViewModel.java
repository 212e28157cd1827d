/*
 * Wraps each string in the given collection in a BringChangeItemViewModel row and binds it to its
 * layout, passing the list's click listener as an extra.
 */
package teldevik.com.tap.orderonline.viewmodels.list;

import android.content.Context;

import java.util.Collection;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.orderonline.viewmodels.item.BringChangeItemViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class BringChangeListViewModel extends ListViewModel<BringChangeItemViewModel> {

    public BringChangeListViewModel(OnItemClickListener<BringChangeItemViewModel> listener, Context context){
        super(listener,context);
    }


    public void addList(Collection<String> data) {
       // A null collection adds no rows instead of failing.
       if(data!=null) {
           for (String t : data) {
               addItem(new BringChangeItemViewModel(t, getContext()));
           }
       }
    }

    @Override
    public ItemBinding getItemView() {
        return ItemBinding.of(19, R.layout.bring_change_item).bindExtra(90, getListener());
    }
}
