/*
 * Wraps the xUtils image loader: one shared set of display options and two cache-clearing calls
 * used at application start.
 */
package com.eldero.android.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ImageLoaderHelper {

    /**
     * RGB_565 stores 2 bytes per pixel instead of 4, halving bitmap memory at the cost of
     * transparency.
     */
    public static ImageOptions displayOptions = new ImageOptions.Builder()
            .setRadius(DensityUtil.dip2px(0F))
            .setCrop(false)
            .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            .setConfig(Bitmap.Config.RGB_565)
            .build();

    public static void clearMemCache() {
        x.image().clearMemCache();
    }

    public static void clearCache(){
        x.image().clearCacheFiles();
    }

}
