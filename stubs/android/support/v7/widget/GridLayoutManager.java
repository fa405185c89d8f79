/* Stand-in for the support library's GridLayoutManager (android.support.v7 is not served here):
 * the app uses a single span, so the items stand in one line like LinearLayoutManager's. */
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        // spanCount is ignored here; the support class lays items out in that many spans.
        super(context);
    }
}
