/*
 * Presenter for the order-detail screen: fetches one order by id, fills the shared cart, the tax
 * and cart-list presenters, the customer details and a step timeline from the response, and
 * exposes bindable getters the layout reads. Each successful fetch ends by scheduling another
 * fetch 10 seconds later, so the screen keeps polling until a fetch fails, the order's state
 * cannot be resolved, or the activity is finishing. Getters read the last stored response and fall
 * back to empty or default values before the first one arrives. bindData must run before the first
 * successful fetch builds the steps, because it hands the step list its horizontal container.
 */
package teldevik.com.tap.ordertracking.presenter;

import android.databinding.Bindable;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.os.Handler;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ApiCallBack;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BasePresenterFragment;
import teldevik.com.tap.commons.LogEvent;
import teldevik.com.tap.commons.RetryView;
import teldevik.com.tap.commons.Views.step.StepViewItem;
import teldevik.com.tap.commons.Views.step.StepViewList;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.feedback.presenter.FeedbackPresenter;
import teldevik.com.tap.loyalty.LoyaltyUtils;
import teldevik.com.tap.mydatabinding.OrderDetailView;
import teldevik.com.tap.orderonline.OrderStates;
import teldevik.com.tap.orderonline.manager.OrderOnlineManager;
import teldevik.com.tap.orderonline.models.CustomerDetails;
import teldevik.com.tap.orderonline.models.OrderStatesModel;
import teldevik.com.tap.orderonline.models.OutletsWithDeliveryDetails;
import teldevik.com.tap.orderonline.models.menumodels.Cart;
import teldevik.com.tap.orderonline.presentor.CartListPresenter;
import teldevik.com.tap.orderonline.presentor.CustomerDetailsPresenter;
import teldevik.com.tap.orderonline.presentor.TaxesLayoutPresenter;
import teldevik.com.tap.ordertracking.models.OrderDetailResponseModel;
import teldevik.com.tap.ordertracking.models.OrderMetaData;
import teldevik.com.tap.ordertracking.models.OrderPayment;
import teldevik.com.tap.ordertracking.models.OrderState;

/**
 * All bindable getters derive their values from responseModel, which is replaced wholesale on each
 * successful fetch and then announced through a batch of property-change notifications.
 */
public class OrderDetailPresenter extends BasePresenterFragment {

    OrderDetailView orderDetailView;
    OrderDetailResponseModel responseModel;
    /**
     * The same ObservableField is handed to the tax and cart-list presenters, so replacing its
     * value here is visible to both; it starts with an empty Cart so they never see null.
     */
    ObservableField<Cart> cart= new ObservableField<>();
    public boolean isTakeAway=false,isPreOrder=false,isNegativeState=false;
    public String msg;
    /**
     * Created on the thread constructing the presenter, so delayed refreshes run on that thread's
     * looper.
     */
    final Handler handler = new Handler();
    String orderId;
    public TaxesLayoutPresenter taxesLayoutPresenter;
    public CartListPresenter cartListPresenter;
    private StepViewList stepViewList;
    OrderStates orderStates;
    CustomerDetailsPresenter customerDetailsPresenter;
    private FeedbackPresenter feedbackPresenter;

    /**
     * The cart field is filled before the child presenters are built so that each receives a
     * non-empty cart reference; the cart list is put into preview mode.
     */
    public OrderDetailPresenter(BaseActivity activity, String orderId) {
        super(activity);
        Cart cartData = new Cart();
        this.orderId=orderId;
        cart.set(cartData);
        taxesLayoutPresenter = new TaxesLayoutPresenter(activity, cart);
        cartListPresenter = new CartListPresenter(activity, cart);
        cartListPresenter.setPreview(true);
        stepViewList=new StepViewList(activity);
        orderStates=OrderStates.getInstance(activity);
        taxesLayoutPresenter.showDivider = true;
        feedbackPresenter=new FeedbackPresenter(activity);
    }

    @Bindable
    public String getMsg() {
        return msg;
    }

    /**
     * Each setter below stores its value and then notifies the binding of that one property id so
     * only the dependent views rebind.
     */
    public void setMsg(String msg) {
        this.msg = msg;
        notifyPropertyChanged(119);
    }

    /**
     * Returns null until a response with an order has been stored.
     */
    @Bindable
    public OrderMetaData getOrderData() {
        return responseModel != null && responseModel.getOrder() != null ? responseModel.getOrder() : null;
    }

    @Bindable
    public boolean isPreOrder() {
        return isPreOrder;
    }

    @Bindable
    public boolean isNegativeState() {
        return isNegativeState;
    }

    public void setNegativeState(boolean negativeState) {
        isNegativeState = negativeState;
        notifyPropertyChanged(127);
    }

    @Bindable
    public boolean isTakeAway() {
        return isTakeAway;
    }

    public void setPreOrder(boolean preOrder) {
        isPreOrder = preOrder;
        notifyPropertyChanged(166);
    }

    public void setTakeAway(boolean takeAway) {
        isTakeAway = takeAway;
        notifyPropertyChanged(219);
    }

    /**
     * Starts true and is cleared only after a fetch succeeds and the order's current state is
     * resolved.
     */
    public boolean isLoading=true;

    public void setLoading(boolean loading) {
        isLoading = loading;
        notifyPropertyChanged(95);
    }

    @Bindable
    public boolean isLoading() {
        return isLoading;
    }

    @Bindable
    public CustomerDetailsPresenter getCustomerDetailsPresenter() {
        return customerDetailsPresenter;
    }

    public void setCustomerDetailsPresenter(CustomerDetailsPresenter customerDetailsPresenter) {
        this.customerDetailsPresenter = customerDetailsPresenter;
        notifyPropertyChanged(48);
    }

    /**
     * Shows the loader before the first request; getData hides it again on both success and error.
     */
    @Override
    public void onInit() throws CustomException {
        super.onInit();
        showLoader(true);
        getData(orderId);
    }

    /**
     * Used by the polling timer; errors thrown while starting the request are only printed.
     */
    public void refreshData() {
        try {
            getData(orderId);
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }

    // Polls the order status again after 10 seconds while the screen is open
    public void startTimer() {
        // getData's success path calls startTimer again, so this one-shot delay forms a repeating
        // 10-second poll that stops whenever a fetch does not reach that call.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Skipping the refresh when the activity is finishing also ends the polling
                    // chain.
                    if (!getActivity().isFinishing())
                        refreshData();
                } catch (CustomException e) {
                    e.printStackTrace();
                    finish();
                }
            }
        }, 10000);
    }

    /**
     * Bound click handler that dials the outlet's first phone number, after logging an analytics
     * event whose failure is ignored.
     */
    public void Call(View v) {
        try {
            LogEvent.with(getApplicationContext()).name("LT Call from Order Tracking").submit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Nothing is dialled if the outlet, its contact details or its phone list is missing or
        // empty.
        if (getOutlet() != null && getOutlet().getContactDetailsList() != null && getOutlet().getContactDetailsList().getPhone() != null && !getOutlet().getContactDetailsList().getPhone().isEmpty())
            try {
                Utils.Call(getActivity(), getOutlet().getContactDetailsList().getPhone().get(0));
            } catch (CustomException e) {
                e.printStackTrace();
            }
    }

    /**
     * Opens directions to the outlet only when both latitude and longitude are present.
     */
    public void Navigate(View v) {
        try {
            LogEvent.with(getApplicationContext()).name("LT Direction from Order Tracking").submit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getOutlet() != null && getOutlet().getLatitude() != null && getOutlet().getLongitude() != null) {
            Double lat = getOutlet().getLatitude();
            Double lng = getOutlet().getLongitude();
            try {
                Utils.navigate(lat, lng, getOutlet().getOutletName(), getActivity());
            } catch (CustomException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests the order and, on success, rebuilds every derived piece of screen state; the retry
     * handler re-issues the same request for the same id.
     */
    public void getData(final String orderId) throws CustomException {

        OrderOnlineManager.getInstance(getActivity()).getOrder(orderId, new ApiCallBack<OrderDetailResponseModel, CustomException>() {
            @Override
            public void onSuccess(OrderDetailResponseModel data) {
                showLoader(false);
                // The cart is rebuilt from the response and pushed to both child presenters before
                // responseModel is replaced.
                cart.set(Utils.getCartFromOrderDetail(data));
                cartListPresenter.updateCart(cart.get());
                taxesLayoutPresenter.updateCart(cart.get());
                // Must be stored before initSteps and the notifications below, since they read
                // responseModel rather than data.
                responseModel = data;
                try {
                    setMsg(LoyaltyUtils.getInstance(getActivity()).getOrderPointsText(data));
                } catch (CustomException e) {
                    e.printStackTrace();
                }
                feedbackPresenter.setOrderDetails(data);
                CustomerDetails customerDetails = new CustomerDetails();

                customerDetails.setUserVerifiedModel(data.getOrder().getOrderCustomer());
                customerDetails.setAddress(data.getOrder().getOrderCustomer());

                // Order type 1 marks the order as takeaway; the flag is never reset to false on
                // later polls.
                if (data.getOrder().getOrderTypeId() == 1)
                    setTakeAway(true);

                String currentState = data.getOrder().getCurrentState();

                OrderStatesModel orderStatesModel = null;
                try {
                    // If the current state has no matching model, or the lookup throws, the method
                    // returns here: loading stays true, steps are not rebuilt, and no further poll
                    // is scheduled.
                    orderStatesModel = orderStates.get(data.getOrder().getOrderTypeId(), currentState, true);
                    if (orderStatesModel == null) {
                        return;
                    }
                } catch (CustomException e) {
                    e.printStackTrace();
                    return;
                }
                setNegativeState(orderStatesModel.isNegativeState());
                // Like takeaway, the pre-order flag is only ever set, never cleared.
                if (data.getOrder().getIsPreorder()) {
                    setPreOrder(true);
                }
                setLoading(false);
                try {
                    setCustomerDetailsPresenter(new CustomerDetailsPresenter(getActivity(), customerDetails));
                } catch (CustomException e) {
                    e.printStackTrace();
                }
                // Runs after setLoading and the customer details so the timeline uses the freshly
                // stored response.
                initSteps();

                // Refreshes the bindable getters that derive from responseModel in one batch,
                // since they have no setters of their own.
                notifyPropertyChanged(30);
                notifyPropertyChanged(149);
                notifyPropertyChanged(160);
                notifyPropertyChanged(150);
                notifyPropertyChanged(141);
                notifyPropertyChanged(140);
                notifyPropertyChanged(145);
                notifyPropertyChanged(137);
                notifyPropertyChanged(138);
                notifyPropertyChanged(69);
                notifyPropertyChanged(178);
                notifyPropertyChanged(177);
                notifyPropertyChanged(212);
                // Schedules the next poll only after a fully processed response.
                startTimer();
                try {
                    LogEvent.with(getApplicationContext()).name("LT open Order Details").data("orderId", orderId).data("orderDate", getOrderTime()).submit();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(CustomException error) {
                // On failure the loader is hidden and no new poll is scheduled; refreshing resumes
                // only through the retry handler.
                showLoader(false);

            }
        }, new RetryView.RetryInterfaceHandler() {
            @Override
            public void onRetryClicked() {
                try {
                    getData(orderId);
                } catch (CustomException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * False until a response with both a feedback model and an order is stored; otherwise the
     * decision is delegated to Utils.showFeedback using order type, pre-order window, creation
     * time, delivery time, current state and the server's show-feedback flag.
     */
    @Bindable
    public boolean isFeedbackEnabled() {
        return responseModel != null && responseModel.getFeedbackModel() != null &&
                responseModel.getOrder() != null ? Utils.showFeedback(getApplicationContext(), responseModel.getFeedbackModel(), responseModel.getOrder().getOrderTypeId(), responseModel.getOrder().getIsPreorder(),
                responseModel.getOrder().getPreorderStartTime(),
                responseModel.getOrder().getPreorderEndTime(),
                Utils.getCreationTime(responseModel.getOrder().getOrderStates(), responseModel.getOrder().getClientCreationTime(), responseModel.getOrder().getCurrentState()),
                responseModel.getOrder().getDeliveryTime(), responseModel.getOrder().getCurrentState(), responseModel.isShowFeedBack())

                : false;
    }

    @Bindable
    public int getRating() {
        // Returns 0 when no feedback data has been received.
        return responseModel != null && responseModel.getFeedbackModel() != null ? responseModel.getFeedbackModel().getTeldevikOverallRating() : 0;
    }

    /**
     * Rating is shown only when the feedback prompt is not, and Utils reports feedback state 2 for
     * the feedback model.
     */
    @Bindable
    public boolean isRatingEnabled() {
        return responseModel != null && responseModel.getFeedbackModel() != null &&
                responseModel.getOrder() != null
                && !isFeedbackEnabled() &&
                Utils.getFeedbackState(getApplicationContext(), responseModel.getFeedbackModel()) == 2;
    }

    /**
     * Builds the timeline: each state in the order's history that maps to a known state model
     * becomes a completed step, then upcoming steps are appended up to four in total. Needs
     * responseModel and its order to be non-null.
     */
    public void initSteps() {
        List<OrderState> list = responseModel.getOrder().getOrderStates();


        OrderState orderState;
        ArrayList<StepViewItem> items = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            orderState = list.get(i);
            OrderStatesModel stateModel = null;
            try {
                // Lookup failures are swallowed and the state is left out of the timeline.
                stateModel = orderStates.get(responseModel.getOrder().getOrderTypeId(), orderState.getState(), false);
            } catch (CustomException e) {
            }
            if (stateModel != null) {

                items.add(new StepViewItem(true, stateModel.getDisplayName(), stateModel, orderState));
            }
        }

        OrderStatesModel pending, accepted, dispatched, delivered;

        // If any of the four standard states cannot be looked up, the timeline is left unchanged
        // from the previous call.
        try {
            pending = orderStates.get(responseModel.getOrder().getOrderTypeId(), "PENDING", false);
            accepted = orderStates.get(responseModel.getOrder().getOrderTypeId(), "ACCEPTED", false);
            dispatched = orderStates.get(responseModel.getOrder().getOrderTypeId(), "DISPATCHED", false);
            delivered = orderStates.get(responseModel.getOrder().getOrderTypeId(), "DELIVERED", false);
        } catch (CustomException e) {
            e.printStackTrace();
            return;
        }

        // Pad the timeline with the remaining upcoming states unless the order ended in a negative state
        if (items.size() < 4) {
            if (!items.isEmpty()) {
                // No upcoming steps are added after a negative final state, so a cancelled order
                // shows only its history.
                if (!items.get(items.size() - 1).getOrderStates().isNegativeState()) {
                    // Pads by count, not by which states were reached: with 2 completed steps,
                    // dispatched and delivered are appended as upcoming, giving 4.
                    switch (items.size()) {
                        case 1:
                            items.add(new StepViewItem(false, accepted.getDisplayName(), accepted, null));
                            items.add(new StepViewItem(false, dispatched.getDisplayName(), dispatched, null));
                            items.add(new StepViewItem(false, delivered.getDisplayName(), delivered, null));
                            break;
                        case 2:
                            items.add(new StepViewItem(false, dispatched.getDisplayName(), dispatched, null));
                            items.add(new StepViewItem(false, delivered.getDisplayName(), delivered, null));
                            break;
                        case 3:
                            items.add(new StepViewItem(false, delivered.getDisplayName(), delivered, null));
                            break;
                    }
                }
            } else {
                // With no recognised history, all four standard states are shown as upcoming.
                items.add(new StepViewItem(false, pending.getDisplayName(), pending, null));
                items.add(new StepViewItem(false, accepted.getDisplayName(), accepted, null));
                items.add(new StepViewItem(false, dispatched.getDisplayName(), dispatched, null));
                items.add(new StepViewItem(false, delivered.getDisplayName(), delivered, null));
            }
        }

        // Histories with four or more recognised steps are passed through unpadded.
        stepViewList.setOrderMetaData(responseModel.getOrder());

        stepViewList.setSteps(items);
    }

    @Bindable
    public StepViewList getStepViewList() {
        return stepViewList;
    }

    @Bindable
    public OutletsWithDeliveryDetails getOutlet() {
        // Returns an empty outlet rather than null before data arrives, so callers' null checks on
        // the outlet itself pass and the field checks decide.
        return responseModel != null ? responseModel.getOutlet() : new OutletsWithDeliveryDetails();
    }

    @Bindable
    public String getOrderId() {
        return responseModel != null && responseModel.getOrder() != null ? responseModel.getOrder().getLtOrderId() : "";
    }

    @Bindable
    public String getOrderComment() {
        // Empty string when either the response or its order is missing.
        return responseModel != null ? responseModel.getOrder() != null ? responseModel.getOrder().getOrderComment() : "" : "";
    }

    @Bindable
    public String getOrderEstimatedTime() {
        // Falls back to the literal "0 minutes" before an order is loaded.
        return responseModel != null && responseModel.getOrder() != null ? Utils.getEstimatedTime(responseModel.getOrder().getCurrentState(), getApplicationContext(),
                responseModel.getOrder().getIsPreorder(), responseModel.getOrder().getOrderTypeId(), responseModel.getOrder().getPreorderStartTime(), responseModel.getOrder().getPreorderEndTime(),
                responseModel.getOrder().getDeliveryTime(), responseModel.getOrder().getPreparationTime(), responseModel.getOrder().getClientCreationTime()) : "0 minutes";
    }

    /**
     * Hides the time once the current state matches the picked or delivered state names from
     * resources, compared case-insensitively; shows it while no order is loaded.
     */
    @Bindable
    public boolean isShowTime() {
        if (responseModel != null && responseModel.getOrder() != null) {
            String currentState = responseModel.getOrder().getCurrentState();
            return !(currentState.equalsIgnoreCase(Utils.getString(getApplicationContext(), R.string.state_picked)) ||
                    currentState.equalsIgnoreCase(Utils.getString(getApplicationContext(), R.string.state_delivered)));
        }
        return true;
    }

    @Bindable
    public String getOrderTime() {
        return responseModel != null && responseModel.getOrder() != null ? Utils.getTime(getApplicationContext(), responseModel.getOrder().getClientCreationTime(), Utils.DEFAULT_TIME_FORMAT5) : "";
    }

    @Bindable
    public String getPhoneNo() {
        // Same guard chain as Call, so the shown number is the one that would be dialled.
        return getOutlet() != null && getOutlet().getContactDetailsList() != null && getOutlet().getContactDetailsList().getPhone() != null && !getOutlet().getContactDetailsList().getPhone().isEmpty() ? getOutlet().getContactDetailsList().getPhone().get(0) : "";
    }

    @Bindable
    public String getOutletAddress() {
        return getOutlet() != null && getOutlet().getAddress() != null ? getOutlet().getAddress() : "";
    }

    @Bindable
    public String getCartLabel() {
        // The label comes from the first payment only; empty when there are no payments.
        return (responseModel != null && responseModel.getOrder() != null && responseModel.getOrder().getOrderPayments() != null && !responseModel.getOrder().getOrderPayments().isEmpty()) ? Utils.getCartLabel(responseModel.getOrder().getOrderPayments().get(0)) : "";
    }

    @Override
    public int getLayout() {
        return R.layout.content_order_detail;
    }

    @Override
    public void bindData(ViewDataBinding dataBinding) {
        // Binds this presenter and the feedback presenter as layout variables, then attaches the
        // step list to the horizontal container that initSteps' output is drawn into.
        dataBinding.setVariable(139, this);
        dataBinding.setVariable(70, feedbackPresenter);
        orderDetailView = (OrderDetailView) dataBinding;
        stepViewList.setHorizontalStepView(orderDetailView.stepViewContainer.containerHV);
    }

}
