package teldevik.com.tap.timeline.models;

import java.util.List;

/**
 * One page of the timeline.
 */
public class TimelineResponseModel {

    /**
     * Null, not empty, when absent.
     */
    private List<TimelineModel> timeline;

    public List<TimelineModel> getTimeline() {
        return timeline;
    }
}
