/*
 * Splash screen that lays itself out under a translucent status bar, injects its views through
 * xUtils and asks for the phone-state permission. Only the permission callback b(String, int)
 * shows the jump layout and starts a 4-second countdown whose ticks fill the round progress bar.
 * Either the countdown finishing or a tap on the jump layout opens WebViewActivity with the home
 * URL. After that the navigated flag makes the next onPause finish the splash.
 */
package com.eldero.android.activity;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.eldero.android.heze.activity.R;
import com.eldero.android.utils.AppConstants;
import com.eldero.android.utils.RoundProgressBar;

import java.lang.ref.WeakReference;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 启动页：跳转按钮、倒计时后跳转
 */
public class SplashActivity extends Activity {
    /**
     * Set only by openWebView, so onPause finishes the splash only after the web page has been
     * opened.
     */
    private boolean navigated = false;

    /**
     * Stays null until the permission callback creates it, which is why onPause and onResume check
     * it.
     */
    private CountDownHelper countDownTimer;

    @ViewInject(R.id.splash_round_pb)
    private RoundProgressBar roundProgress;

    @ViewInject(R.id.splash_jump_rl)
    private RelativeLayout jumpLayout;

    private void openWebView() {
        navigated = true;
        WebViewActivity.start(this, AppConstants.HOME_URL);
    }

    protected void requestPhonePermission() {
        com.hcan.permission.a.a(this).a(Manifest.permission.READ_PHONE_STATE, new com.hcan.permission.c() {
            @Override
            public void a() {

            }

            @Override
            public void b() {

            }

            @Override
            public void a(String s, int i) {

            }

            @Override
            public void b(String s, int i) {
                jumpLayout.setVisibility(View.VISIBLE);
                // 4000 ms at 40 ms steps gives about 100 ticks, so tickCount climbs toward the
                // bar's max of 100.
                countDownTimer = new CountDownHelper(4000, 40, SplashActivity.this);
                countDownTimer.start();
            }
        });
    }

    protected void adjustFullscreenLayout() {
        Window window = getWindow();
        //透明状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //设置顶部布局充满状态栏
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        ViewGroup contentFrameLayout = (ViewGroup) content.getParent();
        View parentView = contentFrameLayout.getChildAt(0);
        if (parentView != null && parentView.getLayoutParams() != null && parentView.getLayoutParams().height == com.hcan.a.a.a()) {
            contentFrameLayout.removeView(parentView);
        }
        // The view that is first after the optional removal, and the activity's own root view,
        // stop fitting system windows so content extends under the status bar.
        if (contentFrameLayout.getChildAt(0) != null) {
            ViewCompat.setFitsSystemWindows(contentFrameLayout.getChildAt(0), false);
        }
        if (content.getChildAt(0) != null) {
            ViewCompat.setFitsSystemWindows(content.getChildAt(0), false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //充满状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            adjustFullscreenLayout();
            com.hcan.a.a.a(this, getResources().getColor(R.color.transparent), true);
        }

        setContentView(R.layout.splash_activity);
        x.view().inject(this);

        requestPhonePermission();
    }

    /**
     * Public with one View argument, the shape Android requires for a handler named in a layout's
     * onClick attribute.
     */
    public void jumpRlOnClick(View view) {
        openWebView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        if(navigated) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(countDownTimer != null) {
            // Cancelling and resetting tickCount makes a return to the splash run the full 4
            // seconds again, with the bar restarting from zero.
            countDownTimer.cancel();
            countDownTimer.tickCount = 0;
            countDownTimer.start();
        }
    }

    /**
     * Static with a weak reference so pending timer callbacks do not keep the activity alive; each
     * callback does nothing once it is gone.
     */
    private static class CountDownHelper extends CountDownTimer {
        private WeakReference<SplashActivity> activityRef;
        private int tickCount = 0;

        CountDownHelper(long millisInFuture, long countDownInterval, SplashActivity activity) {
            super(millisInFuture, countDownInterval);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onFinish() {
            // Sets 100 explicitly rather than relying on tickCount having reached it.
            if (activityRef.get() != null) {
                activityRef.get().roundProgress.setProgress(100);
                activityRef.get().openWebView();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (activityRef.get() != null) {
                // Progress is the count of ticks since the last start, e.g. the 50th tick at about
                // 2 seconds shows 50.
                tickCount++;
                activityRef.get().roundProgress.setProgress(tickCount);
            }
        }
    }
}
