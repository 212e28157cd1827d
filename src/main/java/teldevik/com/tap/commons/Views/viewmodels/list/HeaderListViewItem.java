/*
 * Holds a list of header rows for binding: each HeaderModel becomes a HeaderViewItem made with the
 * list's context, and all rows use the header_list_view layout through one fixed ItemBinding.
 */
package teldevik.com.tap.commons.Views.viewmodels.list;

import android.content.Context;

import java.util.List;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.Views.viewmodels.item.HeaderViewItem;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class HeaderListViewItem extends ListViewModel<HeaderViewItem> {

    public HeaderListViewItem(Context context) {
        super(context);
    }


    @Override
    public ItemBinding getItemView() {
        return ItemBinding.of(85, R.layout.header_list_view);
    }

    public void addItem(HeaderViewItem.HeaderModel modelItem) {
        items.add(new HeaderViewItem(modelItem,getContext()));
    }

    /**
     * Appends in input order after any existing items; an empty list adds nothing.
     */
    public void addList(List<HeaderViewItem.HeaderModel> variantModels) {
        for (HeaderViewItem.HeaderModel model : variantModels) {
            addItem(model);
        }
    }
}
