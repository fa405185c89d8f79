/* Stand-in for the crash reporting library's entry class, whose static with(...) starts its kits
 * (crash reporting is not rebuilt here): nothing is started or sent. */
package a.a.a.a;

import android.content.Context;

public class c {

    public static void with(Context context, Object... kits) {
    }
}
