/*
 * Stand-in for the Android support library's GridLayoutManager: RecyclerView lays its items out
 * in rows of spanCount equal columns, scrolling vertically.
 */
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        super(context, VERTICAL, false);
        // No check that spanCount is at least 1, which the support library's GridLayoutManager
        // enforces by throwing.
        this.spanCount = spanCount;
    }
}
