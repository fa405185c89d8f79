/* Stand-in for the ad service's AdSize (an ad service is not rebuilt here). */
package com.google.android.gms.ads;

public final class AdSize {

    /**
     * Has no width or height, unlike the real 320x50 banner.
     */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
