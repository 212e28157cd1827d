// Stand-in for binding-collection-adapter 2.x (not served by any registry here): layout manager factories.
package me.tatarka.bindingcollectionadapter2;

import android.support.v7.widget.RecyclerView;

public class LayoutManagers {
    public interface LayoutManagerFactory {
        RecyclerView.LayoutManager create(RecyclerView recyclerView);
    }
}
