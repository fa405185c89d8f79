package com.daltevo.animalssounds;

import android.content.res.Resources;

public class SplashScreen {

    /*Converts density independent pixels to pixels of the display*/
    public static int dpToPx(int dp) {
        // Truncates toward zero: 5 dp at density 1.5 gives 7 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
