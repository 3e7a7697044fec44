/*
 * Runs once per process start: initializes xUtils with debug enabled, calls f.a with the
 * application, then clears the image disk cache and memory cache.
 */
package com.eldero.android;

import android.app.Application;

import com.eldero.android.utils.ImageLoaderHelper;
import com.hcan.a.f;

import org.xutils.x;

/**
 * Application入口
 */
public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        //框架初始化
        x.Ext.init(this);
        x.Ext.setDebug(true);
        f.a(this);//初始化工具库
        //图片缓存
        ImageLoaderHelper.clearCache();
        ImageLoaderHelper.clearMemCache();
    }
}
