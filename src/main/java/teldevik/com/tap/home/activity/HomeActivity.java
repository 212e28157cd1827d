/*
 * Shows the timeline through TimeLinePresenter. Once the timeline reports its first load, looks up
 * the latest order to decide whether to pop up a feedback dialog. The lookup takes two calls, one
 * page holding one order and then that order's details. offerFeedback then checks the activity's
 * state, whether feedback was already submitted, and Utils.showFeedback before showing
 * RateYourLastOrderFragment.
 */
package teldevik.com.tap.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ApiCallBack;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.feedback.fragments.RateYourLastOrderFragment;
import teldevik.com.tap.feedback.presenter.FeedbackCartPresenter;
import teldevik.com.tap.orderonline.activity.OrderOnlineActivity;
import teldevik.com.tap.orderonline.manager.OrderOnlineManager;
import teldevik.com.tap.ordertracking.models.OrderDetailResponseModel;
import teldevik.com.tap.ordertracking.models.OrderMetaData;
import teldevik.com.tap.ordertracking.activity.OrderListActivity;
import teldevik.com.tap.ordertracking.models.OrdersResponseModel;
import teldevik.com.tap.timeline.presenter.TimeLinePresenter;

/**
 * The launcher: the timeline, then the rate-your-last-order pop up when the latest order's
 * feedback is due.
 */
public class HomeActivity extends BaseActivity implements TimeLinePresenter.TimelineHelperInterface {

    public TimeLinePresenter timeLinePresenter;
    /**
     * Set before the first request, so later timeline loads such as further pages don't repeat the
     * lookup. It isn't saved, so a recreated activity asks again.
     */
    private boolean lastOrderChecked;
    /**
     * True between onSaveInstanceState and the next onResume. Committing the dialog's fragment
     * transaction in that window would throw an IllegalStateException.
     */
    private boolean stateSaved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeLinePresenter = new TimeLinePresenter(this);
        timeLinePresenter.setTimelineCallback(this);
        // timeline_fragment's presenter variable (228) is set here, since bindData sets none.
        show(timeLinePresenter).setVariable(228, timeLinePresenter);
    }

    /** The ways in to order history and ordering online. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Each item carries the intent for the screen it opens.
        menu.add(Menu.NONE, 1, Menu.NONE, R.string.home_order_history).setIntent(new Intent(this, OrderListActivity.class)).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(Menu.NONE, 2, Menu.NONE, R.string.home_order_online).setIntent(new Intent(this, OrderOnlineActivity.class)).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        stateSaved = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        stateSaved = true;
    }

    @Override
    public void onTimelineLoaded() {
        // Asked once, after the first page; a failure leaves the home screen as it is.
        if (lastOrderChecked) return;
        lastOrderChecked = true;
        final OrderOnlineManager manager = OrderOnlineManager.getInstance(this);
        // Page 1 with size 1 fetches only the newest order.
        manager.getOrders(1, 1, new ApiCallBack<ArrayList<OrdersResponseModel>, CustomException>() {
            @Override
            public void onSuccess(ArrayList<OrdersResponseModel> data) {
                // Nothing to offer when the list is null or empty, or when its first entry has no
                // order.
                if (data == null || data.isEmpty() || data.get(0).getOrder() == null) return;
                // The list entry supplies only the order id. The detail call returns the feedback
                // model and the states that showFeedback needs.
                manager.getOrder(data.get(0).getOrder().getLtOrderId(), new ApiCallBack<OrderDetailResponseModel, CustomException>() {
                    @Override
                    public void onSuccess(OrderDetailResponseModel detail) {
                        offerFeedback(detail);
                    }

                    @Override
                    public void onError(CustomException error) {
                    }
                }, null);
            }

            @Override
            public void onError(CustomException error) {
            }
        }, null);
    }

    private void offerFeedback(OrderDetailResponseModel detail) {
        OrderMetaData order = detail == null ? null : detail.getOrder();
        // The pop up can no longer be shown once the state is saved; its presenter would record the order all the same.
        if (order == null || isFinishing() || isDestroyed() || stateSaved || getSharedPreferenceUtil().isFeedbackSubmitted(order.getLtOrderId()))
            return;
        // Utils.showFeedback decides from the order type, preorder window, creation time, delivery
        // time, current state and the server's flag whether feedback is due now.
        if (!Utils.showFeedback(this, detail.getFeedbackModel(), order.getOrderTypeId(), order.getIsPreorder(),
                order.getPreorderStartTime(), order.getPreorderEndTime(),
                Utils.getCreationTime(order.getOrderStates(), order.getClientCreationTime(), order.getCurrentState()),
                order.getDeliveryTime(), order.getCurrentState(), detail.isShowFeedBack()))
            return;
        RateYourLastOrderFragment fragment = new RateYourLastOrderFragment();
        // setPresenter also ties the presenter to the fragment. If the system recreates the
        // fragment without a presenter, it closes itself.
        fragment.setPresenter(new FeedbackCartPresenter(this, detail));
        fragment.show(getFragmentManager(), "rate_your_last_order");
    }

    /**
     * Required by TimelineHelperInterface; a touch on a timeline item needs nothing here.
     */
    @Override
    public void onItemTouch() {
    }
}
