/*
 * Rows are keyed by layout. getItemViewType returns each item's layout id, and the RecyclerView
 * hands that id back to onCreateViewHolder as the view type to inflate. The items list is held by
 * reference, not copied, so the owner must notify the adapter after changing it.
 */
package teldevik.com.tap.commons;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * The shared list adapter: each row inflates its item's layoutId() and binds the item as
 * getModelId() and the handler as getActionId() (when that is not 0).
 */
public class BaseAppAdapter<T extends ViewModel> extends RecyclerView.Adapter<BaseAppAdapter.Holder> {

    private final List<T> items;
    private final BaseActionHandler<T> handler;

    public BaseAppAdapter(List<T> items, BaseActionHandler<T> handler) {
        this.items = items;
        this.handler = handler;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).layoutId();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int layoutId) {
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        T item = items.get(position);
        holder.binding.setVariable(item.getModelId(), item);
        // An action id of 0 means the row has no handler variable, so setVariable is skipped. This
        // also leaves any handler from an earlier bind untouched.
        if (item.getActionId() != 0)
            holder.binding.setVariable(item.getActionId(), handler);
        // Binds immediately so a recycled row never shows the previous item's data for one frame.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        Holder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
