/*
 * Caches the screen width and density in static fields and converts dp to pixels with the cached
 * density.
 */
package com.fenrelia.dianjing.APP.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtils {
    public static int SCREEN_WIDTH;
    public static float DENSITY;

    public static void initScreenUtils(Context context) {
        // A null context leaves the earlier values unchanged.
        if (context == null) {
            return;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        SCREEN_WIDTH = dm.widthPixels;
        DENSITY = dm.density;
    }

    public static int dp2px(float dp) {
        // Before init, DENSITY is 0, so the system density is used. For example, 10dp at density
        // 2.75 gives (int)(27.5 + 0.5) = 28.
        float density = DENSITY > 0 ? DENSITY : Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
