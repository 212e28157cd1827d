/*
 * Holds an error message and an optional retry handler for a data-bound panel; setError replaces
 * both and refreshes every bound property at once, and retry forwards a click to the handler.
 */
package teldevik.com.tap.orderonline.presentor;

import android.databinding.BaseObservable;
import android.view.View;

import teldevik.com.tap.commons.RetryView;

/**
 * Model of the thankyou_error panel: a message, and a Retry button when there is a handler.
 */
public class ErrorPresenter extends BaseObservable {

    public boolean showRetry;
    public String errorMessage;
    private RetryView.RetryInterfaceHandler retryHandler;

    public ErrorPresenter(String errorMessage, RetryView.RetryInterfaceHandler retryHandler) {
        setError(errorMessage, retryHandler);
    }

    public void setError(String errorMessage, RetryView.RetryInterfaceHandler retryHandler) {
        this.errorMessage = errorMessage;
        this.retryHandler = retryHandler;
        // The Retry button shows exactly when a handler is given; a null handler hides it and
        // makes retry do nothing.
        this.showRetry = retryHandler != null;
        notifyChange();
    }

    public void retry(View view) {
        if (retryHandler != null)
            retryHandler.onRetryClicked();
    }
}
