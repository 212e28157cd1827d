/*
 * Drives the cart bar inflated into a ViewStub, exposing count, total, action text, icon
 * visibility and a minimum-order flag as bindable properties and notifying the binding each time a
 * setter runs. The cart comes from the hosting activity, which must implement
 * ServiceFragment.ServiceFragmentHelper. Once setHasMinAmount is called, the presenter listens to
 * that cart and recomputes hasMinAmount on every change through the static threshold check. Clicks
 * on the bar go to an optional listener.
 */
package teldevik.com.tap.orderonline.presentor;

import android.databinding.Bindable;
import android.databinding.Observable;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BasePresentor;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.databinding.CartView;
import teldevik.com.tap.orderonline.fragments.menu.ServiceFragment;
import teldevik.com.tap.orderonline.models.menumodels.Cart;

public class CartLayoutPresenter extends BasePresentor {

    CartView cartView;
    public int count;
    public String total, actionMessage, actionType;
    public boolean showCartIcon = true;

    ListViewModel.OnItemClickListener<CartLayoutPresenter> listener;
    public String minAmount = "";
    public boolean hasMinAmount = false;
ObservableField<Cart> cart;
    public CartLayoutPresenter(BaseActivity context, ViewStub childView) {
        super(context);
        // The cast throws ClassCastException if the activity does not implement the helper; the
        // cart field may still be null, which the minimum checks tolerate.
        this.cart = ((ServiceFragment.ServiceFragmentHelper)context).getCartServiceFragment().getCartData();
        childView.setLayoutResource(getLayout());
        //Inflate ViewStub before get view
        childView.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub viewStub, View view) {
                bindToStub(view);
            }
        });
        // inflate() calls the listener during this call, so it must be registered first;
        // bindToStub is where the inflated view is handed on.
        childView.inflate();
    }

    public void setShowCartIcon(boolean showCartIcon) {
        this.showCartIcon = showCartIcon;
        notifyPropertyChanged(200);
    }

    @Bindable
    public boolean isShowCartIcon() {
        return showCartIcon;
    }

    public void setListener(ListViewModel.OnItemClickListener<CartLayoutPresenter> listener) {
        this.listener = listener;
    }

    @Bindable
    public String getCount() {
        return String.valueOf(count);
    }

    public void setCount(int count) {
        this.count = count;
        notifyPropertyChanged(43);
    }

    /**
     * The passed flag is recomputed at once by hideOnMinimumAmountReached(), and the callback
     * repeats that on every cart change, so the flag follows the subtotal.
     */
    public void setHasMinAmount(boolean hasMinAmount) {
        this.hasMinAmount = hasMinAmount;
        if (cart != null) {
            cart.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    hideOnMinimumAmountReached();
                }
            });
        }
        notifyPropertyChanged(82);
        hideOnMinimumAmountReached();
    }


    /**
     * hasMinAmount becomes true whenever the cart is null or the threshold is not met; for example
     * minAmount "25" with subtotal 18.0 gives true, and 30.0 gives false.
     */
    public void hideOnMinimumAmountReached() {
        if (cart != null && hideOnMinimumAmountReached(getMinAmount(), cart.get())) {
            hasMinAmount = false;
        } else {
            hasMinAmount = true;
        }
        notifyPropertyChanged(82);
    }

    @Bindable
    public boolean isHasMinAmount() {
        return hasMinAmount;
    }

    @Override
    public int getLayout() {
        return R.layout.cart_layout;
    }

    @Override
    public void bindData(ViewDataBinding binding) {
        binding.setVariable(31, this);
        cartView = (CartView) binding;
    }

    /**
     * True only when the cart has a subtotal at or above minAmount, using the tax-inclusive
     * subtotal for tax-inclusive carts; a null or empty minAmount counts as "0". A null cart, a
     * null subtotal, or a minAmount that Double.parseDouble rejects, such as "abc", yields false.
     */
    public static boolean hideOnMinimumAmountReached(String minAmount, Cart cart) {
        boolean minimumReached = true;
        boolean noMinAmount = Utils.checkNullOrEmpty(minAmount);
        try {
            if (noMinAmount) {
                minAmount = "0";
            }
            if (cart != null && cart.getSubTotal() != null) {
                if (cart.isTaxInclusive()) {
                    minimumReached = cart.getTaxInclusiveSubTotal() >= Double.parseDouble(minAmount);
                } else minimumReached = cart.getSubTotal() >= Double.parseDouble(minAmount);
            } else {
                minimumReached = false;
            }

        } catch (Exception e) {
            minimumReached = false;
        }

        return minimumReached;
    }

    public void setMinAmount(String minAmount) {
        // Null or empty input is stored as "0", which the threshold check parses as zero.
        this.minAmount = Utils.checkNullOrEmpty(minAmount) ? "0" : minAmount;
        notifyPropertyChanged(115);
    }

    @Bindable
    public String getMinAmount() {
        return minAmount;
    }

    public void updateBlur(ViewPager viewPager) throws Exception {
    }

    /**
     * The listener, once setListener has supplied one, receives this presenter itself.
     */
    public void onClick() {
        if (listener != null)
            listener.onItemClick(this);
    }

    @Bindable
    public String getTotal() {
        // String.valueOf on a null total yields the text "null", not null.
        return String.valueOf(total);
    }

    public void setTotal(String total) {
        this.total = total;
        notifyPropertyChanged(230);
    }

    @Bindable
    public String getActionMessage() {
        return actionMessage;
    }

    public void setActionMessage(String actionMessage) {
        this.actionMessage = actionMessage;
        notifyPropertyChanged(2);
    }

    @Bindable
    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
        notifyPropertyChanged(3);

    }

    public ListViewModel.OnItemClickListener<CartLayoutPresenter> getListener() {
        return listener;
    }


}
