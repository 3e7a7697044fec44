// Stand-in for the support library's view helper (android.support.v4.h.p).
package android.support.v4.h;

import android.view.View;

public class p {
    public static void a(View view, boolean fitSystemWindows) {
        view.setFitsSystemWindows(fitSystemWindows);
    }
}
