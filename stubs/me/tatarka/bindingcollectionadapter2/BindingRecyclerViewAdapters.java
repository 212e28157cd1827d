// Stand-in for binding-collection-adapter 2.x (not served by any registry here): the static binding
// adapters that set a RecyclerView's adapter and layout manager.
package me.tatarka.bindingcollectionadapter2;

import android.support.v7.widget.RecyclerView;

import java.util.List;

public class BindingRecyclerViewAdapters {
    /** Reuses the list's adapter (or makes one) and hands it the item binding, items, ids and holder factory. */
    @SuppressWarnings("unchecked")
    public static <T> void setAdapter(RecyclerView recyclerView, ItemBinding<T> itemBinding, List<T> items,
                                      BindingRecyclerViewAdapter<T> adapter,
                                      BindingRecyclerViewAdapter.ItemIds<? super T> itemIds,
                                      BindingRecyclerViewAdapter.ViewHolderFactory viewHolderFactory) {
        if (itemBinding == null) throw new IllegalArgumentException("itemBinding must not be null");
        RecyclerView.Adapter old = recyclerView.getAdapter();
        if (adapter == null) {
            adapter = old instanceof BindingRecyclerViewAdapter ? (BindingRecyclerViewAdapter<T>) old : new BindingRecyclerViewAdapter<T>();
        }
        adapter.setItemBinding(itemBinding);
        adapter.setItems(items);
        adapter.setItemIds(itemIds);
        adapter.setViewHolderFactory(viewHolderFactory);
        if (old != adapter) recyclerView.setAdapter(adapter);
    }

    public static void setLayoutManager(RecyclerView recyclerView, LayoutManagers.LayoutManagerFactory factory) {
        recyclerView.setLayoutManager(factory.create(recyclerView));
    }
}
