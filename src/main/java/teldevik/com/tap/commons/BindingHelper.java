package teldevik.com.tap.commons;

import android.databinding.ViewDataBinding;

/**
 * A sub-view: its layout, the id of the container it is shown in, and how it binds.
 */
public interface BindingHelper {
    int getLayout();

    /**
     * Id of the container view the sub-view is inflated into.
     */
    int getId();

    void bindData(ViewDataBinding binding);
}
