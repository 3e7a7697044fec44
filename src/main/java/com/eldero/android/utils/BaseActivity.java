/*
 * Gives every screen the same start: onCreate sets the subclass's layout, lets xUtils inject
 * annotated views, then calls initViews before initData.
 */
package com.eldero.android.utils;

import android.app.Activity;
import android.os.Bundle;

import org.xutils.x;

/**
 * 页面基类：加载布局、绑定控件，再初始化控件和数据
 */
public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        x.view().inject(this);
        initViews();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();
}
