/*
 * Base for sub-view presenters. There are two binding paths: bindToStub binds a view that has
 * already been inflated, and bindTo or bindInto inflate getLayout themselves. Every path calls
 * bindData and then executes pending bindings.
 */
package teldevik.com.tap.commons;

import android.databinding.BaseObservable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import teldevik.com.tap.CustomException;

/**
 * A sub-view's presenter: bound into an inflated ViewStub, or into the container getId() names.
 */
public abstract class BasePresentor extends BaseObservable implements BindingHelper {

    private final ActivityContainer container;

    public BasePresentor(BaseActivity activity) {
        this.container = new ActivityContainer(activity);
    }

    public BaseActivity getActivity() throws CustomException {
        return container.getActivity();
    }

    @Override
    public int getId() {
        return View.NO_ID;
    }

    public void bindToStub(View view) {
        // Binds an existing view, such as one a ViewStub inflated, instead of inflating a new one.
        ViewDataBinding binding = DataBindingUtil.bind(view);
        bindData(binding);
        binding.executePendingBindings();
    }

    /**
     * Inflates getLayout() into the container with getId() under parent, replacing what it held.
     */
    public ViewDataBinding bindTo(View parent) {
        ViewGroup holder = parent.findViewById(getId());
        // Removes the holder's current children first, so repeated bindTo calls replace the
        // sub-view rather than stacking copies.
        holder.removeAllViews();
        return bindInto(holder);
    }

    public ViewDataBinding bindInto(ViewGroup holder) {
        // Passing true attaches the inflated layout to holder directly, so bindInto adds to
        // whatever the holder already contains.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(holder.getContext()), getLayout(), holder, true);
        bindData(binding);
        binding.executePendingBindings();
        return binding;
    }
}
