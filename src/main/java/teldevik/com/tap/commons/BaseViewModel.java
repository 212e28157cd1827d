/*
 * Observable row model wrapping a data object and the context it was built with.
 */
package teldevik.com.tap.commons;

import android.content.Context;
import android.databinding.BaseObservable;

import teldevik.com.tap.CustomException;

/**
 * A row's view model over its data.
 */
public class BaseViewModel<T> extends BaseObservable {

    public T data;
    private final Context context;

    public BaseViewModel(T data, Context context) {
        this.data = data;
        this.context = context;
    }

    public T getData() {
        return data;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Succeeds only when the stored context is a BaseActivity that has not been destroyed. Any
     * other context throws.
     */
    public BaseActivity getActivity() throws CustomException {
        if (context instanceof BaseActivity)
            return new ActivityContainer((BaseActivity) context).getActivity();
        throw new CustomException("No activity");
    }
}
