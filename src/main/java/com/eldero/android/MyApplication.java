package com.eldero.android;

import android.app.Application;

import com.eldero.android.utils.ImageLoaderHelper;
import com.hcan.a.f;

import org.a.d_2;

/**
 * Application入口
 */
public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        //框架初始化
        d_2.a.a(this);
        d_2.a.a(true);
        f.a(this);//初始化工具库
        //图片缓存
        ImageLoaderHelper.clearCache();
        ImageLoaderHelper.initCache();
    }
}
