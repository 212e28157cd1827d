/*
 * Shows the cart's items in a list and turns item clicks into add or subtract requests. The
 * hosting activity must implement ServiceFragment.ServiceFragmentHelper, which supplies the cart
 * service used for those requests. bindData and updateCart both rebuild the CartListViewModel from
 * the cart, setting the tax flag before adding items. Click handling only acts once
 * setParentPresenter has supplied the CheckoutPresenter that shows the loader and is passed to
 * each request.
 */
package teldevik.com.tap.orderonline.presentor;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ActivityContainer;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BasePresentor;
import teldevik.com.tap.commons.BindingHelper;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.MyLogger;
import teldevik.com.tap.orderonline.fragments.menu.ServiceFragment;
import teldevik.com.tap.orderonline.models.menumodels.Cart;
import teldevik.com.tap.orderonline.viewmodels.item.CartViewModel;
import teldevik.com.tap.orderonline.viewmodels.list.CartListViewModel;

public class CartListPresenter extends BasePresentor implements BindingHelper, ListViewModel.OnItemClickListener<CartViewModel> {

    public CartListViewModel listViewModel;
    ObservableField<Cart> cart;
    private ActivityContainer container;
    public boolean isPreview = false;
    private boolean isFeedback = false;
    ServiceFragment.ServiceFragmentHelper serviceFragmentHelper;
    ViewDataBinding viewDataBinding;
    private CheckoutPresenter parentPresenter;

    public CartListPresenter(BaseActivity context, ObservableField<Cart> cart) {
        super(context);
        this.cart = cart;
        this.container = new ActivityContainer(context);
        this.serviceFragmentHelper = (ServiceFragment.ServiceFragmentHelper) context;
        this.listViewModel = new CartListViewModel(this, context);
    }

    public void setFeedback(boolean isFeedback) {
        this.isFeedback = isFeedback;
        listViewModel.setFeedback(isFeedback);
    }

    public boolean isFeedback() {
        return isFeedback;
    }

    public void setParentPresenter(CheckoutPresenter presenter) {
        this.parentPresenter = presenter;
    }

    public void setPreview(boolean preview) {
        this.isPreview = preview;
        listViewModel.setPreview(preview);

    }

    @Override
    public int getLayout() {
        // Read when the layout is requested, so setFeedback must come before that to pick the
        // feedback layout.
        return isFeedback ? R.layout.cart_list_feedback : R.layout.cart_list;
    }

    @Override
    public void bindData(ViewDataBinding viewDataBinding) {
        // The binding is kept so updateCart can flush pending bindings; clearing first keeps a
        // repeated bind from duplicating rows.
        this.viewDataBinding = viewDataBinding;
        viewDataBinding.setVariable(93, listViewModel);
        listViewModel.clear();
        if (cart != null && cart.get() != null) {
            // As in updateCart: the tax flag before the items, so the rows show the matching price.
            listViewModel.isTaxInclusive = cart.get().isTaxInclusive();
            listViewModel.addList(cart.get().getCartItems());
        }
    }

    public void updateCart(Cart data) {
        // Setting the field notifies its observers before the list is rebuilt; with null data the
        // list stays empty and the tax flag keeps its previous value.
        cart.set(data);
        if (data != null) {
            listViewModel.isTaxInclusive = data.isTaxInclusive();
        }
        listViewModel.clear();
        if (data != null) {
            listViewModel.addList(data.getCartItems());
        }
        // Forces the new rows to render at once; before bindData has run there is no binding and
        // this step is skipped.
        if (viewDataBinding != null)
            viewDataBinding.executePendingBindings();

    }


    @Override
    public int getId() {
        return R.id.cart_container;
    }

    @Override
    public void onItemClick(CartViewModel item) {
        MyLogger.debug("clicked" + item.addItemViewModel.lastState);
        if (parentPresenter != null) {
            // State 1 calls addCartItem and state 2 calls subtractCartItem; any other state does
            // nothing. In this method the loader is turned off again only when the request throws
            // CustomException.
            switch (item.addItemViewModel.lastState) {
                case 1:
                    parentPresenter.showLoader(true);
                    try {
                        // addCartItem takes the id as an int, while subtractCartItem below
                        // receives the id object as returned.
                        serviceFragmentHelper.getCartServiceFragment().addCartItem(true, item.data.getCartItemId().intValue(), parentPresenter);
                    } catch (CustomException e) {
                        e.printStackTrace();
                        parentPresenter.showLoader(false);
                    }
                    break;

                case 2:
                    parentPresenter.showLoader(true);
                    try {
                        serviceFragmentHelper.getCartServiceFragment().subtractCartItem(true, item.data.getCartItemId(), parentPresenter);
                    } catch (CustomException e) {
                        e.printStackTrace();
                        parentPresenter.showLoader(false);
                    }
                    break;

            }
        }

    }
}
