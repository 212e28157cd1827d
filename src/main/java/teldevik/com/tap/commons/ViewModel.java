package teldevik.com.tap.commons;

/**
 * A row shown through BaseAppAdapter: its layout and the binding variable ids the layout uses for
 * the model and for the action handler (0 when there is none).
 */
public interface ViewModel {
    int layoutId();

    int getModelId();

    /**
     * Returning 0 tells BaseAppAdapter that the layout has no handler variable.
     */
    int getActionId();
}
