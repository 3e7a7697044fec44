// Stand-in for the outside framework org.a (not served by any registry): application and debug
// flag, the image cache folder and the @c view binder.
package org.a;

import android.app.Activity;
import android.app.Application;

import java.io.File;
import java.lang.reflect.Field;

public class d_2 {
    private static Application application;
    private static boolean debug;

    public static class a {
        public static void a(Application app) {
            application = app;
        }

        public static void a(boolean isDebug) {
            debug = isDebug;
        }
    }

    public static ImageCache c() {
        return new ImageCache();
    }

    public static ViewBinder d() {
        return new ViewBinder();
    }

    public static class ImageCache {
        private final File dir = new File(application.getCacheDir(), "images");

        public void a() {
            dir.mkdirs();
        }

        public void b() {
            File[] files = dir.listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                files[i].delete();
            }
        }
    }

    public static class ViewBinder {
        public void a(Activity activity) {
            for (Field field : activity.getClass().getDeclaredFields()) {
                org.cymerix.c bind = field.getAnnotation(org.cymerix.c.class);
                if (bind != null) {
                    field.setAccessible(true);
                    try {
                        field.set(activity, activity.findViewById(bind.a()));
                    } catch (IllegalAccessException ex) {
                        throw new IllegalStateException(ex);
                    }
                }
            }
        }
    }
}
