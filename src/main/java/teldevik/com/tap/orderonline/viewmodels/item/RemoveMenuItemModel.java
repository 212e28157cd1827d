package teldevik.com.tap.orderonline.viewmodels.item;

import android.content.Context;

import teldevik.com.tap.commons.BaseViewModel;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.orderonline.models.menumodels.CartItem;

/**
 * One cart entry of a menu item that can be removed; the row reports to the listener it was built
 * with.
 */
public class RemoveMenuItemModel extends BaseViewModel<CartItem> {
    /**
     * Both fields are final: an entry stays tied to the menu row and the listener it was built
     * with.
     */
    public final MenuViewModel menuViewModel;
    public final ListViewModel.OnItemClickListener<RemoveMenuItemModel> listener;

    public RemoveMenuItemModel(CartItem data, MenuViewModel menuViewModel, Context context,
                               ListViewModel.OnItemClickListener<RemoveMenuItemModel> listener) {
        super(data, context);
        this.menuViewModel = menuViewModel;
        this.listener = listener;
    }
}
