/*
 * Lists cart items as removable rows, each bound to the menu remove item layout and built around a
 * shared MenuViewModel.
 */
package teldevik.com.tap.orderonline.viewmodels.list;

import android.content.Context;

import java.util.Collection;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.orderonline.models.menumodels.CartItem;
import teldevik.com.tap.orderonline.viewmodels.item.MenuViewModel;
import teldevik.com.tap.orderonline.viewmodels.item.RemoveMenuItemModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class RemoveMenuItemListViewModel extends ListViewModel<RemoveMenuItemModel> {

    public RemoveMenuItemListViewModel(OnItemClickListener<RemoveMenuItemModel> onItemClickListener, Context context) {
        super(onItemClickListener, context);
    }


    /**
     * Appends one row per cart item, and null data adds nothing. The listener goes into each row's
     * constructor together with the MenuViewModel, because getItemView binds no listener extra.
     */
    public void addList(Collection<CartItem> data, MenuViewModel menuViewModel) {
        if(data != null){
            for (CartItem t : data) {
                addItem(new RemoveMenuItemModel(t, menuViewModel, getContext(), getListener()));
            }}
    }

    @Override
    public ItemBinding getItemView() {
        return ItemBinding.of(181, R.layout.menu_remove_item);
    }



}
