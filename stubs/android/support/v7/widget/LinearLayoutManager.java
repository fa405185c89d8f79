/* Stand-in for the support library's LinearLayoutManager (android.support.v7 is not served here):
 * it only holds the orientation in which the RecyclerView stand-in lines up its items. */
package android.support.v7.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutManager {

    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    private int orientation = VERTICAL;

    public LinearLayoutManager(Context context) {
    }

    public void setOrientation(int orientation) {
        // Any value is kept; the support class throws on one other than HORIZONTAL or VERTICAL.
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }
}
