/*
 * Holds product SKU variant rows, each wrapping one ProductSkuList entry, and binds them to the
 * variant list item layout with the list's click listener passed as an extra.
 */
package teldevik.com.tap.orderonline.viewmodels.list;

import android.content.Context;

import java.util.Collection;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.orderonline.models.menumodels.ProductSkuList;
import teldevik.com.tap.orderonline.viewmodels.item.ProductSkuViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ProductSkuListViewModel extends ListViewModel<ProductSkuViewModel> {

    public ProductSkuListViewModel(OnItemClickListener<ProductSkuViewModel> onItemClickListener, Context context) {
        super(onItemClickListener, context);
    }


    /**
     * Appends one row per entry in iteration order and keeps any rows already present.
     */
    public void addList(Collection<ProductSkuList> data) {
        for (ProductSkuList t : data) {
            addItem(new ProductSkuViewModel(t, getContext()));
        }
    }


    @Override
    public ItemBinding getItemView() {
        return ItemBinding.of(240, R.layout.variant_list_item).bindExtra(90, getListener());
    }
}
