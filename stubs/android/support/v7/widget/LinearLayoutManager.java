/*
 * Stand-in for the Android support library's LinearLayoutManager: RecyclerView lays its items
 * out in one scrolling column or row.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // reverseLayout is ignored here. The support library's class lays items out in reverse
        // when it is true.
        this.orientation = orientation;
    }
}
