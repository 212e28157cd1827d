/*
 * Wraps a CartItem for a cart row and pairs it with an AddItemViewModel that starts at the item's
 * quantity and reports changes back through OnItemChangeListener. Add and subtract both forward
 * the whole row to the same click listener, so the listener must work out the direction itself.
 * The price text depends on the taxInclusive flag fixed at construction.
 */
package teldevik.com.tap.orderonline.viewmodels.item;

import android.content.Context;
import android.databinding.Bindable;

import teldevik.com.tap.commons.BaseViewModel;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.Views.viewmodels.item.AddItemViewModel;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.orderonline.models.menumodels.CartItem;

/**
 * One cart row. Add and subtract are reported to the list's listener; the count itself comes
 * with the next cart from the server.
 */
public class CartViewModel extends BaseViewModel<CartItem> implements AddItemViewModel.OnItemChangeListener {

    public AddItemViewModel addItemViewModel;
    public final boolean preview;
    private final boolean taxInclusive;
    private final ListViewModel.OnItemClickListener<CartViewModel> listener;

    public CartViewModel(CartItem data, Context context, ListViewModel.OnItemClickListener<CartViewModel> listener, boolean taxInclusive, boolean preview) {
        super(data, context);
        this.listener = listener;
        this.taxInclusive = taxInclusive;
        this.preview = preview;
        // The counter is seeded from the cart quantity; nothing here writes counter changes back
        // into data.
        addItemViewModel = new AddItemViewModel(new AddItemViewModel.AddItemModel(data.getQuantity()), context, this);
        addItemViewModel.addOnNetworkUpdate = true;
    }

    @Bindable
    public String getItemName() {
        return data.getItemName();
    }

    /** Tax-inclusive carts show the tax-inclusive price where the item has one. */
    public String getPrice() {
        // Example: with taxInclusive true, price 100.0 and tax-inclusive price 105.0, "105.0" goes
        // to getPriceText; if the tax-inclusive price is null, 100.0 is used instead.
        Double price = taxInclusive && data.getTaxInclusivePrice() != null ? data.getTaxInclusivePrice() : data.getPrice();
        return Utils.getPriceText(getContext(), String.valueOf(price));
    }

    @Override
    public void onAdd() {
        // With no listener, taps move only the counter and nothing else is told.
        if (listener != null) listener.onItemClick(this);
    }

    @Override
    public void onSubtract() {
        if (listener != null) listener.onItemClick(this);
    }
}
