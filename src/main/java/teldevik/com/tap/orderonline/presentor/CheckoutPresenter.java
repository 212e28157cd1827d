/*
 * Drives the checkout panel for the ServiceFragment that creates it. The row and tax presenters
 * are handed the fragment's shared cart field, the OTP presenter gets the outlet id, and the
 * payment list reports taps back here as the selected payment. After bindData ties the child
 * presenters to the inflated view, onInit loads the outlet's payment modes for the fragment's
 * service type and requests the first OTP by SMS and email. Every cart the server returns after an
 * add or subtract comes through updateCart. It refreshes rows and taxes, and regroups payment
 * modes only when the cart's payment rule has changed.
 */
package teldevik.com.tap.orderonline.presentor;

import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;

import java.util.List;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ApiCallBack;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BasePresenterFragment;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.util.payment.PaymentModesPresenter;
import teldevik.com.tap.databinding.CheckoutBinding;
import teldevik.com.tap.orderonline.fragments.menu.ServiceFragment;
import teldevik.com.tap.orderonline.manager.OrderOnlineManager;
import teldevik.com.tap.orderonline.models.menumodels.Cart;
import teldevik.com.tap.orderonline.viewmodels.item.PaymentViewModel;
import teldevik.com.tap.orderonline.viewmodels.list.PaymentListViewModel;

/**
 * Checkout of the open ServiceFragment's cart: its rows with add and subtract, the taxes, the
 * payment modes grouped by how they are paid, and the OTP panel.
 */
public class CheckoutPresenter extends BasePresenterFragment implements ListViewModel.OnItemClickListener<PaymentViewModel> {

    public final CartListPresenter cartListPresenter;
    public final TaxesLayoutPresenter taxesLayoutPresenter;
    public final PaymentListViewModel paymentListViewModel;
    public final SendOtpPresenter sendOtpPresenter;
    /**
     * Null until a payment row is tapped, and cleared whenever the modes are regrouped.
     */
    public PaymentViewModel selectedPayment;
    private final ServiceFragment serviceFragment;
    /**
     * Null until the server answers; showPaymentModes uses that to tell there is nothing to group
     * yet.
     */
    private List<PaymentModesPresenter> paymentModes;
    /**
     * The rule the list was last grouped for. It is null before the first grouping, so the first
     * cart always groups.
     */
    private String paymentValidation;

    public CheckoutPresenter(BaseActivity activity, ServiceFragment serviceFragment) {
        super(activity);
        this.serviceFragment = serviceFragment;
        cartListPresenter = new CartListPresenter(activity, serviceFragment.getCartData());
        cartListPresenter.setParentPresenter(this);
        taxesLayoutPresenter = new TaxesLayoutPresenter(activity, serviceFragment.getCartData());
        paymentListViewModel = new PaymentListViewModel(new ObservableArrayList<PaymentViewModel>(), this, activity);
        sendOtpPresenter = new SendOtpPresenter(activity, serviceFragment.getOutlet().getOutletId());
    }

    @Override
    public int getLayout() {
        return R.layout.checkout;
    }

    @Override
    public void bindData(ViewDataBinding binding) {
        binding.setVariable(37, this);
        cartListPresenter.bindTo(binding.getRoot());
        taxesLayoutPresenter.bindTo(binding.getRoot());
        // The OTP presenter gets its view here, before onInit sends the first OTP.
        sendOtpPresenter.setView(((CheckoutBinding) binding).sendOtp);
    }

    @Override
    public void onInit() throws CustomException {
        loadPaymentModes();
        sendOtpPresenter.sendOtp(SendOtpPresenter.VIA_SMS_EMAIL);
    }

    private void loadPaymentModes() {
        try {
            // Passing this method as the retry handler makes a failure show RetryView, and its
            // retry calls this method again.
            OrderOnlineManager.getInstance(getActivity()).getPaymentModes(serviceFragment.getOutlet().getOutletId(), serviceFragment.getServiceType(),
                    new ApiCallBack<List<PaymentModesPresenter>, CustomException>() {
                        @Override
                        public void onSuccess(List<PaymentModesPresenter> data) {
                            paymentModes = data;
                            // Reads the cart the shared field holds when the answer arrives, not
                            // one captured earlier.
                            showPaymentModes(serviceFragment.getCartData().get());
                        }

                        @Override
                        public void onError(CustomException error) {
                        }
                    }, this::loadPaymentModes);
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }

    /** Regroups the modes when the cart's payment validation changes, clearing the choice. */
    private void showPaymentModes(Cart cart) {
        // Example: modes grouped for ALL and a new cart that still says ALL, so nothing changes
        // and the choice survives. A cart that says ONLINE clears the choice and groups again.
        if (paymentModes == null || cart.getPaymentValidation().equals(paymentValidation)) return;
        paymentValidation = cart.getPaymentValidation();
        selectedPayment = null;
        // Unmarks every mode, so no row stays marked after selectedPayment is cleared.
        for (PaymentModesPresenter mode : paymentModes) mode.setPaymentGatewaySelected(false);
        try {
            paymentListViewModel.addListItems(PaymentListViewModel.getGroupingList(paymentModes, getActivity(), paymentValidation));
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }

    /** The cart the server answered an add or subtract with: rows, taxes, cart bar and payment modes follow it. */
    public void updateCart(Cart cart) {
        cartListPresenter.updateCart(cart);
        taxesLayoutPresenter.updateCart(cart);
        // Groups again only if the rule changed; see showPaymentModes.
        showPaymentModes(cart);
        // The loader is hidden last, once every view follows the new cart.
        showLoader(false);
    }

    @Override
    public void onItemClick(PaymentViewModel item) {
        // Only records the tap; nothing is sent to the server here.
        selectedPayment = item;
    }
}
