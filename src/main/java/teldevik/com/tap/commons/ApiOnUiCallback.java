package teldevik.com.tap.commons;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands the wrapped callback its result later on the UI thread, never synchronously.
 */
public class ApiOnUiCallback<T, E> implements ApiCallBack<T, E> {

    private final ApiCallBack<T, E> callBack;
    /**
     * Bound to the main looper whatever thread builds this wrapper, so it may be created off the
     * UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ApiOnUiCallback(ApiCallBack<T, E> callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onSuccess(final T data) {
        // Posted even when called on the UI thread, so the callback runs after the current message
        // finishes.
        handler.post(() -> callBack.onSuccess(data));
    }

    @Override
    public void onError(final E error) {
        handler.post(() -> callBack.onError(error));
    }
}
