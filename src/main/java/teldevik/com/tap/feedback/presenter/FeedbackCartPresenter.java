/*
 * Backs a feedback prompt that previews a finished order, showing its cart, total and time along
 * with a loyalty message. The constructor turns the order detail into a cart held in one
 * ObservableField, and it passes that field to both the cart list presenter and the taxes
 * presenter. bindData attaches the binding and then runs onInit. onClick opens the feedback screen
 * and dismisses the parent fragment if one was set.
 */
package teldevik.com.tap.feedback.presenter;

import android.databinding.Bindable;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.view.View;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BasePresenterFragment;
import teldevik.com.tap.commons.LogEvent;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.feedback.activity.FeedbackActivity;
import teldevik.com.tap.feedback.fragments.RateYourLastOrderFragment;
import teldevik.com.tap.loyalty.LoyaltyUtils;
import teldevik.com.tap.mydatabidning.FeedbackCarPreview;
import teldevik.com.tap.orderonline.models.menumodels.Cart;
import teldevik.com.tap.orderonline.presentor.CartListPresenter;
import teldevik.com.tap.orderonline.presentor.TaxesLayoutPresenter;
import teldevik.com.tap.ordertracking.models.OrderDetailResponseModel;

public class FeedbackCartPresenter extends BasePresenterFragment {

    FeedbackCarPreview binding;
    ObservableField<Cart> cart = new ObservableField<>();
    OrderDetailResponseModel orderDetailResponseModel;
    RateYourLastOrderFragment parentFragment;
    public CartListPresenter cartListPresenter;

    LoyaltyUtils loyaltyUtils;
    public TaxesLayoutPresenter taxesLayoutPresenter;


    public FeedbackCartPresenter(BaseActivity baseActivity, OrderDetailResponseModel detailResponseModel) {
        super(baseActivity);
        loyaltyUtils = LoyaltyUtils.getInstance(baseActivity);
        orderDetailResponseModel = detailResponseModel;
        cart.set(Utils.getCartFromOrderDetail(detailResponseModel));
        cartListPresenter = new CartListPresenter(baseActivity, cart);
        cartListPresenter.setFeedback(true);
        taxesLayoutPresenter = new TaxesLayoutPresenter(baseActivity, this.cart);
        // Utils.saveFeedbackSubmitted runs with the order id as soon as this presenter is built,
        // before the user opens the form. A null detail or order skips the call.
        if (detailResponseModel != null && detailResponseModel.getOrder() != null) {
            Utils.saveFeedbackSubmitted(baseActivity, detailResponseModel.getOrder().getLtOrderId());

        }

    }

    public void setParentFragment(RateYourLastOrderFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Override
    public void onInit() throws CustomException {
        super.onInit();
    }

    /**
     * Like getTotal and getTime, this returns an empty string when the detail or its order is
     * missing, so the bound text stays blank.
     */
    public String getOrderId() {
        if (orderDetailResponseModel != null) {
            if (orderDetailResponseModel.getOrder() != null)
                return orderDetailResponseModel.getOrder().getLtOrderId();
        }
        return "";
    }

    public String getTotal() {
        if (orderDetailResponseModel != null) {
            if (orderDetailResponseModel.getOrder() != null)
                return "TOTAL - " + Utils.getPriceText(getApplicationContext(), String.valueOf(orderDetailResponseModel.getOrder().getPayableAmount()));
        }
        return "";
    }

    public String getTime() {
        if (orderDetailResponseModel != null) {
            if (orderDetailResponseModel.getOrder() != null)
                return Utils.getTime(getApplicationContext(), orderDetailResponseModel.getOrder().getClientCreationTime().longValue(), Utils.DEFAULT_TIME_FORMAT9);
        }
        return "";
    }

    @Override
    public int getLayout() {
        return R.layout.feedback_cart_preview;
    }

    public void onClick(View view) {
        // A failure to log the analytics event is printed and ignored, so it never blocks opening
        // feedback.
        try {
            LogEvent.with(getApplicationContext()).name("LT Open Feedback From Pop Up").submit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Navigation needs the order and a feedback URL; without them the click only logs.
        if (orderDetailResponseModel != null && orderDetailResponseModel.getOrder() != null && orderDetailResponseModel.getFeedbackModel() != null && orderDetailResponseModel.getFeedbackModel().getUrl() != null) {
            try {
                FeedbackActivity.startFeedBackActivity(getActivity(), orderDetailResponseModel.getFeedbackModel().getUrl(), orderDetailResponseModel.getOrder().getLtOrderId());
                // The popup is dismissed only after the activity starts without a CustomException.
                if (parentFragment != null) parentFragment.dismiss();
            } catch (CustomException e) {
                e.printStackTrace();
            }
        }
    }

    @Bindable
    public String getLoyaltyText() {
        try {
            if (loyaltyUtils.isLoyaltyEnabled() && loyaltyUtils.checkCanShowFeedbackBasedLoyalty(true)) {
                int feedbackPoints = loyaltyUtils.getLoyaltyConfig().getFeedbackPoints();
                String loyaltyName = loyaltyUtils.getLoyaltyName();
                return "Earn <b>" + feedbackPoints + " " + loyaltyName + "</b> by giving feedback";
            }
        } catch (CustomException e) {
            e.printStackTrace();
        }
        return "We wish to know your experience to improve";
    }


    @Override
    public void bindData(ViewDataBinding binding) {
        // The binding must be a FeedbackCarPreview or the cast throws, and it is stored before
        // onInit runs.
        this.binding = (FeedbackCarPreview) binding;
        binding.setVariable(68, this);
        try {
            onInit();
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }
}
