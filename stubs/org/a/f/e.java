// Stand-in for the outside image loader's display options (org.a.f.e) and their builder.
package org.a.f;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class e {
    int cornerRadius;
    boolean cacheInMemory;
    ImageView.ScaleType scaleType;
    Bitmap.Config config;

    public static class a {
        private final e options = new e();

        public a a(int radius) {
            options.cornerRadius = radius;
            return this;
        }

        public a a(boolean cache) {
            options.cacheInMemory = cache;
            return this;
        }

        public a a(ImageView.ScaleType type) {
            options.scaleType = type;
            return this;
        }

        public a a(Bitmap.Config bitmapConfig) {
            options.config = bitmapConfig;
            return this;
        }

        public e b() {
            return options;
        }
    }
}
