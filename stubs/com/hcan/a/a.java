// Stand-in for the outside helper library com.hcan.a: status bar height and colour.
package com.hcan.a;

import android.app.Activity;
import android.content.res.Resources;
import android.view.WindowManager;

public class a {
    public static int a() {
        Resources res = f.application.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static void a(Activity activity, int color, boolean drawBackground) {
        if (drawBackground) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        activity.getWindow().setStatusBarColor(color);
    }
}
