/*
 * Drives a feedback button shown for a tracked order. setShowFeedback updates a bindable
 * visibility flag and notifies the view. setOrderDetails stores the order that onClick needs
 * later, and bindData does no binding work. A click logs an analytics event and then opens the
 * feedback screen with the order's feedback URL and id.
 */
package teldevik.com.tap.feedback.presenter;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BasePresenterFragment;
import teldevik.com.tap.commons.LogEvent;
import teldevik.com.tap.feedback.activity.FeedbackActivity;
import teldevik.com.tap.ordertracking.models.OrderDetailResponseModel;

public class FeedbackPresenter extends BasePresenterFragment {

    public FeedbackPresenter(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public boolean showFeedback = false;
    OrderDetailResponseModel orderDetails;

    public void setShowFeedback(boolean showFeedback) {
        this.showFeedback = showFeedback;
        notifyPropertyChanged(204);
    }

    public void setOrderDetails(OrderDetailResponseModel orderDetails) {
        this.orderDetails = orderDetails;
    }

    @Bindable
    public boolean isShowFeedback() {
        return showFeedback;
    }

    @Override
    public void bindData(ViewDataBinding binding) {

    }

    @Override
    public int getLayout() {
        return R.layout.feedback_button;
    }

    public void onClick(View view) {
        // Logging failures are printed and swallowed, so they cannot stop the feedback screen from
        // opening.
        try {
            LogEvent.with(getApplicationContext()).name("LT Open Feedback").submit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The details, feedback model, URL and order must all be present. If the order details
        // were never set, the click only logs.
        if (orderDetails != null && orderDetails.getFeedbackModel() != null && orderDetails.getFeedbackModel().getUrl() != null && orderDetails.getOrder() != null) {
            try {
                FeedbackActivity.startFeedBackActivity(getActivity(), orderDetails.feedbackModel.getUrl(), orderDetails.getOrder().getLtOrderId());
            } catch (CustomException e) {
                e.printStackTrace();
            }
        }
    }

}
