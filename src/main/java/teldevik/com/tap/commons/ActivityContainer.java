package teldevik.com.tap.commons;

import java.lang.ref.WeakReference;

import teldevik.com.tap.CustomException;

/**
 * Holds the activity weakly, so that a presenter or view model does not keep it alive.
 */
public class ActivityContainer {

    /**
     * Weak, so holding this container never keeps a finished activity in memory.
     */
    private final WeakReference<BaseActivity> activity;

    public ActivityContainer(BaseActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    /**
     * Throws once the activity is gone: collected or destroyed.
     */
    public BaseActivity getActivity() throws CustomException {
        BaseActivity baseActivity = activity.get();
        // A destroyed activity can still be strongly reachable elsewhere, so a non-null reference
        // alone does not count as alive.
        if (baseActivity == null || baseActivity.isDestroyed())
            throw new CustomException("Activity is gone");
        return baseActivity;
    }
}
