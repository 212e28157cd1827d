/*
 * Wraps tax entries as rows bound to the tax item layout, with no listener extra.
 */
package teldevik.com.tap.orderonline.viewmodels.list;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.orderonline.models.menumodels.Taxes;
import teldevik.com.tap.orderonline.viewmodels.item.TaxesViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class TaxesListViewModel extends ListViewModel<TaxesViewModel> {

    public TaxesListViewModel(OnItemClickListener<TaxesViewModel> onItemClickListener, Context context) {
        super(onItemClickListener, context);
    }


    /**
     * Builds all rows first and then adds them to items in one addAll call instead of through
     * addItem. Null data leaves the list unchanged, and existing rows are kept.
     */
    public void addList(Collection<Taxes> data) {
        List<TaxesViewModel> taxesViewModels=new ArrayList<>();
        if(data != null){
            for (Taxes t : data) {
                taxesViewModels.add(new TaxesViewModel(t, getContext()));
        }
            items.addAll(taxesViewModels);}
    }

    @Override
    public ItemBinding getItemView() {
        return ItemBinding.of(220, R.layout.tax_item);
    }



}
