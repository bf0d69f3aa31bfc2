/*
 * Converts density-independent pixels to screen pixels, rounded to the nearest int.
 */
package com.bramerel.krishnaphotosuit.Erase;

import android.content.Context;

public class ImageUtils {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
