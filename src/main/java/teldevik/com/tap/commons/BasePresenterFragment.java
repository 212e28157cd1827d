/*
 * Base for screen presenters. The activity is held only weakly through ActivityContainer, so
 * getActivity throws once the activity is gone. The helper methods swallow that case.
 */
package teldevik.com.tap.commons;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.ViewDataBinding;

import teldevik.com.tap.CustomException;

/**
 * A screen's presenter. BaseActivity.show inflates getLayout(), calls bindData, then onInit.
 */
public abstract class BasePresenterFragment extends BaseObservable {

    private final ActivityContainer container;
    private final Context applicationContext;

    public BasePresenterFragment(BaseActivity activity) {
        this.container = new ActivityContainer(activity);
        // The application context is captured at construction, so it stays available after the
        // activity is gone.
        this.applicationContext = activity.getApplicationContext();
    }

    public void onInit() throws CustomException {
    }

    public abstract int getLayout();

    public abstract void bindData(ViewDataBinding binding);

    public BaseActivity getActivity() throws CustomException {
        return container.getActivity();
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    /**
     * When the activity is gone, this prints the exception and does nothing else. finish below
     * behaves the same way.
     */
    public void showLoader(boolean show) {
        try {
            getActivity().showLoader(show);
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }

    public void finish() {
        try {
            getActivity().finish();
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }
}
