/*
 * Stand-in for androidx.recyclerview's GridLayoutManager, which is not served here: the number of
 * columns that RecyclerView's grid takes.
 */
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }
}
