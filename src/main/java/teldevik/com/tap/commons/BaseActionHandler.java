package teldevik.com.tap.commons;

/**
 * Action variable of a BaseAppAdapter row; the row's layout calls taskClicked.
 */
public abstract class BaseActionHandler<T> {

    protected OnListFragmentInteractionListener<T> mListener;

    /**
     * The listener is stored for subclasses, which decide in taskClicked whether and how to notify
     * it.
     */
    public BaseActionHandler(OnListFragmentInteractionListener<T> listener) {
        this.mListener = listener;
    }

    public abstract void taskClicked(T model);
}
