/*
 * Holds touming. On Android 5.0 and later it lays the activity's content out behind the status bar
 * and makes that bar transparent; on older versions it does nothing.
 */
package com.fenrelia.dianjing.APP;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

public class Window {

    //透明状态栏
    public static void touming(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
