// Stand-in for the outside framework's unit helper: dp to pixels by the display's density.
package org.a.b.b;

import android.content.res.Resources;

public class a {
    public static int a(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
