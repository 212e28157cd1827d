package teldevik.com.tap;

/**
 * Checked exception of the app: an activity that is gone, or a failed server call.
 */
public class CustomException extends Exception {

    /**
     * The message is the only detail carried, with no cause attached.
     */
    public CustomException(String message) {
        super(message);
    }
}
