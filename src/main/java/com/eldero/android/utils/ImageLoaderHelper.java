package com.eldero.android.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.a.d_2;
import org.a.f.e;

public class ImageLoaderHelper {

    public static e displayOptions = new e.a()
            .a(org.a.b.b.a.a(0F))
            .a(false)
            .a(ImageView.ScaleType.CENTER_CROP)
            .a(Bitmap.Config.RGB_565)
            .b();

    public static void initCache() {
        d_2.c().a();
    }

    public static void clearCache(){
        d_2.c().b();
    }

}
