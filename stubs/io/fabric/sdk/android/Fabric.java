/* Stand-in for the crash reporting library's entry class, whose static with(...) starts its kits
 * (crash reporting is not rebuilt here): nothing is started or sent. */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    /**
     * Ignores the kits; the real call starts each one.
     */
    public static void with(Context context, Object... kits) {
    }
}
