/*
 * Turns a list of CartItem records into cart row view models and picks the row layout. Each item
 * becomes a CartViewModel built from this list's context and listener and the current
 * isTaxInclusive and preview values, so those must be set before addList is called. feedback, by
 * contrast, is read each time getItemView runs, so it can change after rows exist.
 */
package teldevik.com.tap.orderonline.viewmodels.list;

import android.content.Context;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.orderonline.models.menumodels.CartItem;
import teldevik.com.tap.orderonline.viewmodels.item.CartViewModel;

/**
 * Cart rows: name and count in feedback mode; otherwise name, price and count, with add and
 * subtract unless previewing.
 */
public class CartListViewModel extends ListViewModel<CartViewModel> {

    public boolean isTaxInclusive;
    private boolean feedback;
    private boolean preview;

    public CartListViewModel(OnItemClickListener<CartViewModel> listener, Context context) {
        super(listener, context);
    }

    public void setFeedback(boolean feedback) {
        this.feedback = feedback;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    /**
     * A null list returns at once without reaching commit; an empty list still reaches commit with
     * nothing added.
     */
    public void addList(List<CartItem> data) {
        if (data == null) return;
        for (CartItem item : data)
            addTempItem(new CartViewModel(item, getContext(), getListener(), isTaxInclusive, preview));
        commit();
    }

    @Override
    public ItemBinding getItemView() {
        return ItemBinding.of(29, feedback ? R.layout.cart_item_feedback : R.layout.cart_item);
    }
}
