package teldevik.com.tap.commons.Views.step;

/**
 * A state of a step strip, known by its text.
 */
public class StateModel {
    /**
     * The text is what identifies the state.
     */
    public String text;

    public StateModel(String text) {
        this.text = text;
    }
}
