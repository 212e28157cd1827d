/*
 * Holds the reply for one order's detail: the order, its outlet with delivery details, the
 * feedback data and whether feedback is to be shown. Only feedbackModel is public and can be
 * assigned directly; the other fields have getters only.
 */
package teldevik.com.tap.ordertracking.models;

import teldevik.com.tap.orderonline.models.OutletsWithDeliveryDetails;

/**
 * One order with its outlet and feedback.
 */
public class OrderDetailResponseModel {
    private OrderMetaData order;
    private OutletsWithDeliveryDetails outlet;
    public FeedbackModel feedbackModel;
    private boolean showFeedBack;

    public OrderMetaData getOrder() {
        return order;
    }

    public OutletsWithDeliveryDetails getOutlet() {
        return outlet;
    }

    public FeedbackModel getFeedbackModel() {
        return feedbackModel;
    }

    public boolean isShowFeedBack() {
        return showFeedBack;
    }
}
