/*
 * Factory for a vertical LinearLayoutManager built from each RecyclerView's own context.
 */
package teldevik.com.tap.commons.Views;

import android.support.v7.widget.LinearLayoutManager;

public class LayoutManagers {

    public static me.tatarka.bindingcollectionadapter2.LayoutManagers.LayoutManagerFactory linear() {
        return recyclerView -> new LinearLayoutManager(recyclerView.getContext());
    }
}
