// Stand-in for the outside helper library com.hcan.a: keeps the application for its helpers.
package com.hcan.a;

import android.app.Application;

public class f {
    static Application application;

    public static void a(Application app) {
        application = app;
    }
}
