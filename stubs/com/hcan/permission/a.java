// Stand-in for the outside permission library: reads a permission's state on the device and
// calls back b(...) when it is granted, a(...) when not.
package com.hcan.permission;

import android.content.Context;
import android.content.pm.PackageManager;

public class a {
    private final Context context;

    private a(Context context) {
        this.context = context;
    }

    public static a a(Context context) {
        return new a(context);
    }

    public void a(String permission, c callback) {
        int state = context.checkSelfPermission(permission);
        if (state == PackageManager.PERMISSION_GRANTED) {
            callback.b(permission, state);
        } else {
            callback.a(permission, state);
        }
    }
}
