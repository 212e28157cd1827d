package teldevik.com.tap.commons;

import android.app.Activity;
import android.view.ViewGroup;

import teldevik.com.tap.mydatabinding.ErrorView;
import teldevik.com.tap.orderonline.presentor.ErrorPresenter;

/**
 * Shows a failed request's message over the activity's content with a Retry button; Retry removes
 * the panel and calls the handler.
 */
public class RetryView {

    public interface RetryInterfaceHandler {
        void onRetryClicked();
    }

    public static ErrorView show(Activity activity, String message, final RetryInterfaceHandler handler) {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final ErrorView errorView = ErrorView.inflate(activity.getLayoutInflater(), content, false);
        // With a null handler the presenter gets no retry action, and the panel stays until
        // removed some other way.
        errorView.setErrorModel(new ErrorPresenter(message, handler == null ? null : () -> {
            // The panel is removed before the handler runs, so a handler that calls show again
            // adds exactly one new panel.
            content.removeView(errorView.getRoot());
            handler.onRetryClicked();
        }));
        content.addView(errorView.getRoot());
        // Applies the message and action now, so the panel does not appear empty for a frame.
        errorView.executePendingBindings();
        return errorView;
    }
}
