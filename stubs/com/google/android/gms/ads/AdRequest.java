/* Stand-in for the ad service's AdRequest (an ad service is not rebuilt here): a request with no content. */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        /**
         * Always builds an empty request; the real builder keeps targeting settings.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
