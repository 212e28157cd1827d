/*
 * Drives the timeline fragment. bindData keeps the binding and calls onInit, which clears the list
 * and requests page one. The scroll listener's onLoadMore sets the page and requests again. Each
 * successful response appends its entries to the same TimelineListView and tells the optional
 * timelineCallback when a page was not empty. The loading flag is shared between onInit and the
 * request callbacks, and it keeps overlapping initial loads apart.
 */
package teldevik.com.tap.timeline.presenter;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ApiCallBack;
import teldevik.com.tap.commons.ApiOnUiCallback;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BasePresenterFragment;
import teldevik.com.tap.commons.EndlessRecyclerOnScrollListener;
import teldevik.com.tap.commons.RetryView;
import teldevik.com.tap.home.managers.HomeManager;
import teldevik.com.tap.mydatabinding.TimelineView;
import teldevik.com.tap.timeline.models.TimelineResponseModel;
import teldevik.com.tap.timeline.viewmodels.item.TimelineViewModel;
import teldevik.com.tap.timeline.viewmodels.list.TimelineListView;

public class TimeLinePresenter extends BasePresenterFragment implements EndlessRecyclerOnScrollListener.EndlessRecylerviewHelper {

    public interface TimelineHelperInterface {
        void onTimelineLoaded();

        void onItemTouch();
    }

    /**
     * Optional; each use is null-checked, so leaving it unset only skips the notifications.
     */
    public TimelineHelperInterface timelineCallback;
    public TimelineView binding;
    /**
     * Exposed through the bindable getMargin; setMargin must be used so the layout is notified of
     * changes.
     */
    public int margin = 0;
    public int page = 1;
    /**
     * Set only by onInit, and cleared when a request succeeds or fails.
     */
    public boolean loading = false;

    public void setTimelineCallback(TimelineHelperInterface timelineCallback) {
        this.timelineCallback = timelineCallback;
    }

    /**
     * Affects only the entries present at the moment of the call; a null list is ignored.
     */
    public void setCardRadius(float cardRadius) {
        if (listView != null) {
            for (TimelineViewModel timelineViewModel : listView.items) {
                timelineViewModel.setCardRadius(cardRadius);
            }
        }
    }

    @Bindable
    public int getMargin() {
        return margin;

    }

    public void setMargin(int margin) {
        this.margin = margin;
        notifyPropertyChanged(109);
    }

    public TimelineListView listView;

    /**
     * The list is created once per presenter and survives rebinding; onInit empties it instead of
     * replacing it.
     */
    public TimeLinePresenter(BaseActivity activity) {
        super(activity);
        listView = new TimelineListView(activity);
    }

    @Override
    public void onInit() throws CustomException {
        super.onInit();
        // The loading flag keeps a repeated onInit, as from a second bindData, from clearing the
        // list and starting another request while one is in flight. A cleared list reloads from
        // the first page.
        if (!loading) {
            listView.clear();
            page = 1;
            loadData();
            loading = true;
        }
    }

    public void loadData() throws CustomException {
        showLoader(true);
        // Requests fetch ten entries per page; page starts at 1, is advanced by onLoadMore and goes
        // back to 1 when onInit clears the list.
        HomeManager.with(getActivity()).getTimeLine(page, 10, new ApiOnUiCallback<>(new ApiCallBack<TimelineResponseModel, CustomException>() {
            @Override
            public void onSuccess(TimelineResponseModel data) {
                showLoader(false);
                loading = false;
                try {
                    if (data != null && data.getTimeline() != null)
                        listView.addList(data.getTimeline());
                } catch (CustomException e) {
                    e.printStackTrace();
                }
                if (data != null && data.getTimeline() != null && data.getTimeline().size() > 0)
                    if (TimeLinePresenter.this.timelineCallback != null)
                        TimeLinePresenter.this.timelineCallback.onTimelineLoaded();
            }

            @Override
            public void onError(CustomException error) {
                showLoader(false);
                loading = false;
            }
        }), new RetryView.RetryInterfaceHandler() {
            @Override
            public void onRetryClicked() {
                try {
                    loadData();
                } catch (CustomException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.timeline_fragment;
    }

    @Override
    public void bindData(ViewDataBinding binding) {
        // The cast needs the timeline_fragment layout from getLayout, whose binding class is
        // TimelineView.
        this.binding = ((TimelineView) binding);
        try {
            onInit();
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getScrollInstance(EndlessRecyclerOnScrollListener scrollListener) {

    }

    @Override
    public void onLoadMore(int currentPage) {
        // The listener's page number is used as is; a currentPage of 3 requests ten entries for
        // page 3, which are appended after the earlier ones.
        page = currentPage;
        try {
            loadData();
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }
}
