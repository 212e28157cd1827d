// Stand-in for the Android support library's LinearLayoutManager (not served by any registry here):
// a vertical layout over the stand-in RecyclerView, whose rows are all laid out.
package android.support.v7.widget;

import android.content.Context;

/**
 * Library LinearLayoutManager's default orientation is vertical; this one only lays rows
 * vertically.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }

    /** The first row whose bottom lies below the scrolled top edge; 0 while unscrolled. */
    public int findFirstVisibleItemPosition() {
        int count = getChildCount();
        if (count == 0) return RecyclerView.NO_POSITION;
        int top = recyclerView.getScrollY();
        if (top <= 0) return 0;
        for (int i = 0; i < count; i++) if (getChildAt(i).getBottom() > top) return i;
        // Past all rows this gives the last row, not NO_POSITION as in the library.
        return count - 1;
    }
}
