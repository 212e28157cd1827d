/*
 * Holds observable rows for a bound list. Each row that implements BindItemClickListener receives
 * the current click listener when it is added. Rows can be published one at a time with addItem,
 * or staged with addTempItem and published together with commit.
 */
package teldevik.com.tap.commons;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.ObservableArrayList;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import teldevik.com.tap.CustomException;

/**
 * A list of row view models with its row binding and the listener rows report clicks to.
 */
public abstract class ListViewModel<T> extends BaseObservable {

    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }

    public interface BindItemClickListener<T> {
        void bindListener(OnItemClickListener<T> listener);
    }

    /**
     * Observed by the bound list. Every add, addAll or clear here notifies it.
     */
    public ObservableArrayList<T> items;
    /**
     * Staging buffer. It is only ever emptied by commit.
     */
    private final List<T> tempItems = new ArrayList<>();
    private OnItemClickListener<T> listener;
    private final Context context;

    public ListViewModel(Context context) {
        this(new ObservableArrayList<T>(), null, context);
    }

    public ListViewModel(OnItemClickListener<T> listener, Context context) {
        this(new ObservableArrayList<T>(), listener, context);
    }

    public ListViewModel(ObservableArrayList<T> items, OnItemClickListener<T> listener, Context context) {
        this.items = items;
        this.listener = listener;
        this.context = context;
    }

    public abstract ItemBinding getItemView();

    public Context getContext() {
        return context;
    }

    public BaseActivity getActivity() throws CustomException {
        if (context instanceof BaseActivity)
            return new ActivityContainer((BaseActivity) context).getActivity();
        throw new CustomException("No activity");
    }

    public OnItemClickListener<T> getListener() {
        return listener;
    }

    public void setListener(OnItemClickListener<T> listener) {
        // Only rows added after this call receive the new listener, because bind hands the
        // listener over at add time.
        this.listener = listener;
    }

    public void addItem(T item) {
        // The listener is bound before the item joins the observable list, so a row is never
        // displayed without its listener.
        bind(item);
        items.add(item);
    }

    /** Stages an item; commit publishes the staged items in one change. */
    public void addTempItem(T item) {
        bind(item);
        tempItems.add(item);
    }

    public void commit() {
        // A single addAll gives the list one change notification for the whole batch. With nothing
        // staged, it adds nothing.
        items.addAll(tempItems);
        tempItems.clear();
    }

    public void clear() {
        // Staged items are kept. A later commit still publishes them.
        items.clear();
    }

    @SuppressWarnings("unchecked")
    private void bind(T item) {
        if (item instanceof BindItemClickListener)
            ((BindItemClickListener<T>) item).bindListener(listener);
    }
}
