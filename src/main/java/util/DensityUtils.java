/*
 * Converts dp to pixels and reports the screen width in pixels.
 */
package util;

import android.content.res.Resources;

/**
 * Uses the system display metrics, so no Context is needed.
 */
public abstract class DensityUtils {
    public static int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // which gives 5.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
