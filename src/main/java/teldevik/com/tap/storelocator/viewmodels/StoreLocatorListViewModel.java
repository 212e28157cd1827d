/*
 * Holds the store locator list: outlets with delivery details are wrapped as outlet view models,
 * staged, then published with one commit. It also supplies its own adapter and view holder
 * factory. Each holder keeps the typed StoreLocatorItemView binding, so that when a row is
 * recycled the adapter can reach that row's map and clear it. getAdapter puts the factory onto the
 * shared adapter each time it is called.
 */
package teldevik.com.tap.storelocator.viewmodels;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.Collection;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.MyLogger;
import teldevik.com.tap.mydatabinding.StoreLocatorItemView;
import teldevik.com.tap.orderonline.models.OutletsWithDeliveryDetails;
import teldevik.com.tap.orderonline.viewmodels.item.OutletViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class StoreLocatorListViewModel extends ListViewModel<OutletViewModel> {
    /**
     * A single adapter instance per list model; getAdapter is the path that wires the view holder
     * factory into it.
     */
    public BindingRecyclerViewAdapter<OutletViewModel> adapter = new LocationRecyclerView<>();

    /**
     * Wraps every created binding in a BindingViewHolder, which is what onViewRecycled casts each
     * holder back to.
     */
    public BindingRecyclerViewAdapter.ViewHolderFactory factory = new BindingRecyclerViewAdapter.ViewHolderFactory() {

        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewDataBinding binding) {
            return new BindingViewHolder(binding);
        }
    };

    public StoreLocatorListViewModel(OnItemClickListener<OutletViewModel> listener, Context context) {
        super(listener, context);
    }

    @Override
    public ItemBinding getItemView() {
        return ItemBinding.of(153, R.layout.store_locator_item)
                .bindExtra(90, getListener());
    }

    /**
     * Items go through addTempItem inside the loop, and commit runs once afterwards, even for an
     * empty collection.
     */
    public void addList(Collection<OutletsWithDeliveryDetails> data) {
        for (OutletsWithDeliveryDetails t : data) {
            addTempItem(new OutletViewModel(t, getContext()));
        }
        commit();
    }

    /**
     * Logs each binding it creates and, on recycle, clears the map held by the row's binding.
     */
    public static class LocationRecyclerView<T> extends BindingRecyclerViewAdapter<T> {

        public LocationRecyclerView() {
            super();
        }

        @Override
        public ViewDataBinding onCreateBinding(LayoutInflater inflater, int layoutId, ViewGroup viewGroup) {
            ViewDataBinding binding = super.onCreateBinding(inflater, layoutId, viewGroup);
            Log.d("PaymentHandler", "created binding: " + binding);
            return binding;
        }

        @Override
        public void onBindBinding(ViewDataBinding binding, int bindingVariable, int layoutRes, int position, T item) {
            super.onBindBinding(binding, bindingVariable, layoutRes, position, item);
        }

        /**
         * The cast needs every holder to come from the factory, so the adapter must be obtained
         * through getAdapter; otherwise it throws ClassCastException.
         */
        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
            BindingViewHolder viewHolder = (BindingViewHolder) holder;
            // The map is cleared only when the binding holds one, so a row reused for another
            // outlet starts with an empty map.
            if (viewHolder.getBinding().map != null) {
                viewHolder.getBinding().map.clear();
            }
            // After recycling, the holder's adapter position may be RecyclerView.NO_POSITION.
            MyLogger.debug("Recycled view " + holder.getAdapterPosition());
        }
    }

    public BindingRecyclerViewAdapter.ViewHolderFactory getFactory() {
        return factory;
    }

    /**
     * Sets the factory on every call, so callers that read the public adapter field directly skip
     * this step.
     */
    public BindingRecyclerViewAdapter<OutletViewModel> getAdapter() {
        adapter.setViewHolderFactory(factory);
        return adapter;
    }

    private static class BindingViewHolder extends RecyclerView.ViewHolder {
        public StoreLocatorItemView binding;

        /**
         * The cast assumes the layout's binding class is StoreLocatorItemView, which the
         * store_locator_item layout produces.
         */
        public BindingViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = (StoreLocatorItemView) binding;
        }

        public StoreLocatorItemView getBinding() {
            return binding;
        }
    }
}
