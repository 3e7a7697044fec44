// Stand-in for the outside helper library com.hcan.a: one short toast at a time.
package com.hcan.a;

import android.widget.Toast;

public class e {
    private static Toast toast;

    public static void a(int resId) {
        toast = Toast.makeText(f.application, resId, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void a() {
        if (toast != null) {
            toast.cancel();
        }
    }
}
