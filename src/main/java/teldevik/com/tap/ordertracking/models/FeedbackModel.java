package teldevik.com.tap.ordertracking.models;

/**
 * The order's feedback: the form's url and the rating once given (0 until then).
 */
public class FeedbackModel {
    /**
     * No setters: these fields are filled only by reflection, such as JSON parsing.
     */
    private String url;
    private int teldevikOverallRating;

    public String getUrl() {
        return url;
    }

    public int getTeldevikOverallRating() {
        return teldevikOverallRating;
    }
}
