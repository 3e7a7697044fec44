// Stand-in for the outside helper library com.hcan.a: tells a repeated call within a time window.
package com.hcan.a;

import android.os.SystemClock;

public class b {
    private static long lastCall = -1;

    public static boolean a(long ms) {
        long now = SystemClock.elapsedRealtime();
        boolean repeated = lastCall >= 0 && now - lastCall < ms;
        lastCall = now;
        return repeated;
    }
}
