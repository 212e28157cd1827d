package teldevik.com.tap.commons;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Pages a list as it scrolls: when the last rows come near, it asks for the next page. It keeps
 * its own 1-based page count and hands the page to load to the helper.
 */
public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    public interface EndlessRecylerviewHelper {
        void getScrollInstance(EndlessRecyclerOnScrollListener instance);

        void onLoadMore(int currentPage);
    }

    private static final int VISIBLE_THRESHOLD = 2;
    private final LinearLayoutManager layoutManager;
    private final EndlessRecylerviewHelper helper;
    private int previousTotal = 0;
    /**
     * Starts true, so the first page counts as loading until rows arrive. If a page adds no rows,
     * loading stays true and no further page is requested.
     */
    private boolean loading = true;
    private int currentPage = 1;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager, EndlessRecylerviewHelper helper) {
        this.layoutManager = layoutManager;
        this.helper = helper;
        // Hands itself to the helper during construction, before any scroll event.
        helper.getScrollInstance(this);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // Example: 20 rows, 5 visible, first visible at 13: 20 - 5 = 15 <= 13 + 2, so page 2 is
        // asked for.
        if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem + VISIBLE_THRESHOLD) {
            currentPage++;
            loading = true;
            helper.onLoadMore(currentPage);
        }
    }
}
