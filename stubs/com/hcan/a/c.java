// Stand-in for the outside helper library com.hcan.a: whether a network is connected.
package com.hcan.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class c {
    public static boolean a() {
        ConnectivityManager cm = (ConnectivityManager) f.application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
