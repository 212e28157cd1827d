// Stand-in for the Android support library's RecyclerView (not served by any registry here): a
// vertical list that keeps one laid-out view holder per adapter item (nothing is scrolled out of
// view) and follows the adapter's notifications; holders of removed rows are recycled by view type.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Every adapter item gets a bound child view here, laid out by LinearLayout; the real RecyclerView
 * binds only the rows its layout manager lays out in view and recycles the rest.
 */
public class RecyclerView extends LinearLayout {
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    private static final int MAX_SCRAP = 5;

    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final SparseArray<ArrayDeque<ViewHolder>> pool = new SparseArray<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final State state = new State();
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            // A full change removes and re-creates every row here, while the real RecyclerView
            // marks its rows invalid and rebinds them on the next layout.
            rebuild();
        }

        @Override
        public void onItemRangeChanged(int start, int count) {
            for (int i = start; i < start + count; i++) change(i);
            applyItemOffsets();
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
            for (int i = start; i < start + count; i++) insert(i);
            applyItemOffsets();
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            for (int i = 0; i < count; i++) remove(start);
            applyItemOffsets();
        }

        @Override
        public void onItemRangeMoved(int from, int to, int count) {
            // A move rebuilds the whole list here instead of moving the existing rows.
            rebuild();
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
            while (!holders.isEmpty()) remove(holders.size() - 1);
        }
        pool.clear();
        this.adapter = adapter;
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        if (this.layoutManager != null) this.layoutManager.recyclerView = null;
        // There is no check that the manager is already attached to another list, which the real
        // RecyclerView rejects with an IllegalArgumentException.
        this.layoutManager = layoutManager;
        if (layoutManager != null) layoutManager.recyclerView = this;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        setWillNotDraw(false);
        applyItemOffsets();
        invalidate();
    }

    public int getItemDecorationCount() {
        return decorations.size();
    }

    /** Moves the content and reports the scroll to the scroll listeners. */
    @Override
    public void scrollBy(int dx, int dy) {
        // Here the view's own scroll offset moves, so getScrollY changes; the real RecyclerView
        // scrolls through its layout manager and leaves getScrollY at 0.
        super.scrollBy(dx, dy);
        dispatchOnScrolled(dx, dy);
    }

    private void dispatchOnScrolled(int dx, int dy) {
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) listener.onScrolled(this, dx, dy);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ItemDecoration decoration : decorations) decoration.onDraw(canvas, this, state);
    }

    private void rebuild() {
        while (!holders.isEmpty()) remove(holders.size() - 1);
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int i = 0; i < count; i++) insert(i);
        applyItemOffsets();
    }

    @SuppressWarnings("unchecked")
    private void insert(int position) {
        int type = adapter.getItemViewType(position);
        ArrayDeque<ViewHolder> scrap = pool.get(type);
        ViewHolder holder = scrap == null || scrap.isEmpty() ? adapter.onCreateViewHolder(this, type) : scrap.poll();
        holder.owner = this;
        holder.itemViewType = type;
        holders.add(position, holder);
        addView(holder.itemView, position);
        if (holder.baseMargins == null) {
            MarginLayoutParams lp = (MarginLayoutParams) holder.itemView.getLayoutParams();
            holder.baseMargins = new Rect(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin);
        }
        adapter.onBindViewHolder(holder, position);
    }

    @SuppressWarnings("unchecked")
    private void remove(int position) {
        ViewHolder holder = holders.remove(position);
        removeViewAt(position);
        holder.owner = null;
        adapter.onViewRecycled(holder);
        ArrayDeque<ViewHolder> scrap = pool.get(holder.itemViewType);
        if (scrap == null) pool.put(holder.itemViewType, scrap = new ArrayDeque<>());
        if (scrap.size() < MAX_SCRAP) scrap.add(holder);
    }

    @SuppressWarnings("unchecked")
    private void change(int position) {
        ViewHolder holder = holders.get(position);
        if (adapter.getItemViewType(position) != holder.itemViewType) {
            remove(position);
            insert(position);
        } else {
            adapter.onBindViewHolder(holder, position);
        }
    }

    /** Adds each decoration's item offsets to the row's own margins. */
    private void applyItemOffsets() {
        if (decorations.isEmpty()) return;
        Rect offsets = new Rect();
        for (ViewHolder holder : holders) {
            Rect sum = new Rect(holder.baseMargins);
            for (ItemDecoration decoration : decorations) {
                offsets.setEmpty();
                decoration.getItemOffsets(offsets, holder.itemView, this, state);
                sum.left += offsets.left;
                sum.top += offsets.top;
                sum.right += offsets.right;
                sum.bottom += offsets.bottom;
            }
            MarginLayoutParams lp = (MarginLayoutParams) holder.itemView.getLayoutParams();
            // Decoration offsets end up in the row's margin layout params here, where the real
            // RecyclerView keeps them as separate insets and leaves the margins alone.
            lp.setMargins(sum.left, sum.top, sum.right, sum.bottom);
            holder.itemView.setLayoutParams(lp);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<AdapterDataObserver> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public void onViewRecycled(VH holder) {
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            observers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            observers.remove(observer);
        }

        private List<AdapterDataObserver> observers() {
            return new ArrayList<>(observers);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver o : observers()) o.onChanged();
        }

        public final void notifyItemRangeChanged(int start, int count) {
            for (AdapterDataObserver o : observers()) o.onItemRangeChanged(start, count);
        }

        public final void notifyItemRangeInserted(int start, int count) {
            for (AdapterDataObserver o : observers()) o.onItemRangeInserted(start, count);
        }

        public final void notifyItemRangeRemoved(int start, int count) {
            for (AdapterDataObserver o : observers()) o.onItemRangeRemoved(start, count);
        }

    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int start, int count) {
        }

        public void onItemRangeInserted(int start, int count) {
        }

        public void onItemRangeRemoved(int start, int count) {
        }

        public void onItemRangeMoved(int from, int to, int count) {
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        RecyclerView owner;
        int itemViewType;
        Rect baseMargins;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return owner == null ? NO_POSITION : owner.holders.indexOf(this);
        }

        public final int getItemViewType() {
            return itemViewType;
        }
    }

    /** Sees the list's rows; all of them are laid out, in adapter order. */
    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        public int getItemCount() {
            Adapter adapter = recyclerView == null ? null : recyclerView.getAdapter();
            return adapter == null ? 0 : adapter.getItemCount();
        }

        public int getChildCount() {
            return recyclerView == null ? 0 : recyclerView.getChildCount();
        }

        public View getChildAt(int index) {
            return recyclerView == null ? null : recyclerView.getChildAt(index);
        }
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    /**
     * This State is empty, whereas the real State also reports values such as the item count.
     */
    public static class State {
    }
}
