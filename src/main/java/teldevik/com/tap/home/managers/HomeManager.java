/*
 * Builds server requests for the home screen on behalf of the activity it wraps; each call of with
 * creates a fresh instance. getTimeLine sends a GET for one page of the timeline through
 * OrderOnlineManager.request. It passes along the response type TimelineResponseModel, the
 * callback and the retry handler.
 */
package teldevik.com.tap.home.managers;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.commons.ApiCallBack;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.RetryView;
import teldevik.com.tap.orderonline.manager.OrderOnlineManager;
import teldevik.com.tap.timeline.models.TimelineResponseModel;

/**
 * Calls the server for the home screen.
 */
public class HomeManager {

    private final BaseActivity activity;

    private HomeManager(BaseActivity activity) {
        this.activity = activity;
    }

    public static HomeManager with(BaseActivity activity) {
        return new HomeManager(activity);
    }

    /** One page (1-based) of the timeline. */
    public void getTimeLine(int page, int size, ApiCallBack<TimelineResponseModel, CustomException> callBack,
                            RetryView.RetryInterfaceHandler retry) {
        // Example: page 2 with size 10 gives the path /timeline?page=2&size=10.
        OrderOnlineManager.request(activity, "GET", "/timeline?page=" + page + "&size=" + size, null,
                TimelineResponseModel.class, callBack, retry);
    }
}
