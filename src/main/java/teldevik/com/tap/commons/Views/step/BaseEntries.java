package teldevik.com.tap.commons.Views.step;

import android.databinding.BaseObservable;
import android.databinding.ViewDataBinding;

/**
 * An entry of a step strip; it binds itself to its cell.
 */
public abstract class BaseEntries extends BaseObservable {

    /**
     * Called with the binding of the cell that shows this entry.
     */
    public abstract void bindData(ViewDataBinding binding);
}
