/*
 * Shows the taxes of a cart as a list. bindData and updateCart both end in fill, which empties the
 * list and adds the current cart's taxes. The cart lives in an ObservableField that the caller
 * passes in and may share, so updateCart writes the new cart there first, and a later bindData
 * rebuilds from that same cart.
 */
package teldevik.com.tap.orderonline.presentor;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BasePresentor;
import teldevik.com.tap.orderonline.models.menumodels.Cart;
import teldevik.com.tap.orderonline.viewmodels.list.TaxesListViewModel;

/**
 * The cart's taxes, one row each, with an optional divider above them.
 */
public class TaxesLayoutPresenter extends BasePresentor {

    public boolean showDivider;
    public final TaxesListViewModel listViewModel;
    private final ObservableField<Cart> cart;

    public TaxesLayoutPresenter(BaseActivity activity, ObservableField<Cart> cart) {
        super(activity);
        this.cart = cart;
        listViewModel = new TaxesListViewModel(null, activity);
    }

    @Override
    public int getLayout() {
        return R.layout.taxes_layout;
    }

    @Override
    public int getId() {
        return R.id.taxes_container;
    }

    @Override
    public void bindData(ViewDataBinding binding) {
        binding.setVariable(93, listViewModel);
        // showDivider is read only here, so it must be set before bindData to take effect.
        binding.setVariable(202, showDivider);
        fill(cart.get());
    }

    public void updateCart(Cart data) {
        cart.set(data);
        fill(data);
    }

    private void fill(Cart data) {
        // Clearing first stops rows from piling up across updates; a null cart leaves the list
        // empty.
        listViewModel.clear();
        if (data != null) listViewModel.addList(data.getTaxes());
    }
}
