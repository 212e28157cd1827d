/*
 * Runs ordering from one outlet for one service type. open builds the fragment, writes the outlet
 * as JSON and the service type into its arguments, registers it with the activity and puts it on
 * the back stack. onCreate reads both values back from the arguments, so a fragment the system
 * rebuilds gets the same values. The cart lives in one ObservableField that the cart bar and
 * checkout's row and tax presenters all read. Every server answer, whether from the first load or
 * from an add or subtract, passes through setCart before checkout sees it. Checkout is inflated
 * into this fragment's view the first time the cart bar is tapped after a cart has loaded.
 */
package teldevik.com.tap.orderonline.fragments.menu;

import android.app.Fragment;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.Locale;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ApiCallBack;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.orderonline.manager.OrderOnlineManager;
import teldevik.com.tap.orderonline.models.OutletsWithDeliveryDetails;
import teldevik.com.tap.orderonline.models.menumodels.Cart;
import teldevik.com.tap.orderonline.models.menumodels.CartItem;
import teldevik.com.tap.orderonline.presentor.CartLayoutPresenter;
import teldevik.com.tap.orderonline.presentor.CheckoutPresenter;

/**
 * Ordering from one outlet for one service: holds the outlet's cart from the server, shows the
 * cart bar and, once the bar is tapped, checkout above it.
 */
public class ServiceFragment extends Fragment {

    /**
     * Service type strings. One of them is passed to open, and checkout later sends it to the
     * server as the service when it loads payment modes.
     */
    public static final String SERVICE_DELIVERY_NOW = "DELIVERY_NOW", SERVICE_DELIVERY_LATER = "DELIVERY_LATER", SERVICE_PICKUP = "PICKUP";

    public interface ServiceFragmentHelper {
        ServiceFragment getCartServiceFragment();
    }

    /** An outlet's cart as the server sends it, with the outlet's minimum order amount. */
    public static class OutletCart extends Cart {
        /**
         * Kept as the server's string and handed unchanged to the cart bar by setCart.
         */
        String minAmount;
    }

    /**
     * Checkout's CartListPresenter and TaxesLayoutPresenter receive this same field, so setting it
     * here updates their views. It stays null until the first cart arrives, and the cart bar's
     * click relies on that to tell whether a cart has loaded.
     */
    private final ObservableField<Cart> cartData = new ObservableField<>();
    private BaseActivity activity;
    private OutletsWithDeliveryDetails outlet;
    private String serviceType;
    public CartLayoutPresenter cartLayoutPresenter;
    /**
     * Null until the cart bar is first tapped, and never cleared afterwards, so checkout is built
     * at most once per fragment instance.
     */
    public CheckoutPresenter checkoutPresenter;

    /**
     * The outlet and service are set on the instance for immediate use and are also written to the
     * arguments, which survive the fragment being rebuilt. replace swaps out whatever fills the
     * activity's content view, and addToBackStack lets back return to it.
     */
    public static ServiceFragment open(BaseActivity activity, OutletsWithDeliveryDetails outlet, String serviceType) {
        ServiceFragment fragment = new ServiceFragment();
        fragment.outlet = outlet;
        fragment.serviceType = serviceType;
        Bundle arguments = new Bundle();
        arguments.putString("outlet", new Gson().toJson(outlet));
        arguments.putString("serviceType", serviceType);
        fragment.setArguments(arguments);
        activity.setCartServiceFragment(fragment);
        activity.getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).addToBackStack(null).commit();
        return fragment;
    }

    /** Also after a rotation, when the FragmentManager rebuilds the fragment for the new activity. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();
        activity.setCartServiceFragment(this);
        // Reading the arguments even on first creation means both paths end with an outlet
        // deserialised from the same JSON.
        outlet = new Gson().fromJson(getArguments().getString("outlet"), OutletsWithDeliveryDetails.class);
        serviceType = getArguments().getString("serviceType");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.service_fragment, container, false);
        ((TextView) view.findViewById(R.id.service_title)).setText(outlet.getOutletName());
        cartLayoutPresenter = new CartLayoutPresenter(activity, view.findViewById(R.id.cart_stub));
        // An empty total until the cart loads, so no stale amount shows.
        cartLayoutPresenter.setTotal("");
        cartLayoutPresenter.setListener(new ListViewModel.OnItemClickListener<CartLayoutPresenter>() {
            @Override
            public void onItemClick(CartLayoutPresenter item) {
                // Both conditions must hold: checkout opens only once, and never without a cart to
                // show.
                if (checkoutPresenter == null && cartData.get() != null) openCheckout();
            }
        });
        // Runs on every view creation, so coming back from the back stack fetches the cart again.
        loadCart();
        return view;
    }

    private void loadCart() {
        // Passing loadCart as the retry handler makes a failure show RetryView, and its retry
        // repeats this call. onError itself does nothing more.
        OrderOnlineManager.getInstance(activity).getCart(outlet.getOutletId(), new ApiCallBack<OutletCart, CustomException>() {
            @Override
            public void onSuccess(OutletCart data) {
                setCart(data);
                // Called after setCart, so the minimum amount is already on the bar when the flag
                // is raised.
                cartLayoutPresenter.setHasMinAmount(true);
            }

            @Override
            public void onError(CustomException error) {
            }
        }, this::loadCart);
    }

    /** Shows checkout above the cart bar, bound and started as BaseActivity.show does. */
    private void openCheckout() {
        checkoutPresenter = new CheckoutPresenter(activity, this);
        // Inflated with attachToRoot set to true, so the checkout view is added straight into
        // checkout_container.
        ViewDataBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), checkoutPresenter.getLayout(),
                getView().findViewById(R.id.checkout_container), true);
        // bindData must run before onInit, because it hands the OTP presenter its view before
        // onInit sends the first OTP.
        checkoutPresenter.bindData(binding);
        try {
            checkoutPresenter.onInit();
        } catch (CustomException e) {
            e.printStackTrace();
        }
        // Applies the pending bound values now instead of on the next frame.
        binding.executePendingBindings();
    }

    /** The minimum is set before the cart, whose change recomputes the minimum-amount message. */
    private void setCart(OutletCart cart) {
        cartLayoutPresenter.setMinAmount(cart.minAmount);
        cartData.set(cart);
        int count = 0;
        // The count is the sum of quantities, not of rows: two rows with quantities 2 and 3 show
        // 5.
        for (CartItem item : cart.getCartItems()) count += item.getQuantity();
        cartLayoutPresenter.setCount(count);
        // Locale.US keeps a dot as the decimal separator whatever the device locale. A total of
        // 12.5 becomes "12.50" before Utils builds the price text.
        cartLayoutPresenter.setTotal(Utils.getPriceText(activity, String.format(Locale.US, "%.2f", cart.getTotal())));
    }

    public void addCartItem(boolean updateCheckout, int cartItemId, CheckoutPresenter presenter) throws CustomException {
        // When updateCheckout is false the presenter is dropped, so only the cart bar follows the
        // answer.
        changeCartItem(cartItemId, true, updateCheckout ? presenter : null);
    }

    public void subtractCartItem(boolean updateCheckout, Integer cartItemId, CheckoutPresenter presenter) throws CustomException {
        changeCartItem(cartItemId, false, updateCheckout ? presenter : null);
    }

    /** Asks the server to add or remove one unit; the new cart goes to the cart bar and, if given, checkout. */
    private void changeCartItem(int cartItemId, boolean add, final CheckoutPresenter presenter) throws CustomException {
        // Stops requests once the fragment is detached. The caller gets this exception instead of
        // a callback.
        if (!isAdded()) throw new CustomException("The cart is closed");
        // No retry handler is passed, so a failure shows no RetryView. The error is shown as a
        // toast instead.
        OrderOnlineManager.getInstance(activity).changeCartItem(outlet.getOutletId(), cartItemId, add, new ApiCallBack<OutletCart, CustomException>() {
            @Override
            public void onSuccess(OutletCart data) {
                setCart(data);
                // The cart bar and the shared field are updated before checkout's own views.
                if (presenter != null) presenter.updateCart(data);
            }

            @Override
            public void onError(CustomException error) {
                // Checkout's loader is hidden on failure here. On success, checkout's updateCart
                // hides it.
                if (presenter != null) presenter.showLoader(false);
                Utils.toast(activity, error.getMessage());
            }
        });
    }

    public ObservableField<Cart> getCartData() {
        return cartData;
    }

    public OutletsWithDeliveryDetails getOutlet() {
        return outlet;
    }

    public String getServiceType() {
        return serviceType;
    }
}
