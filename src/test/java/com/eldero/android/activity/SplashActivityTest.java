/*
 * Robolectric tests run SplashActivity through its lifecycle and check its countdown, skip
 * control, permission gate, window styling and round progress bar. start grants or withholds
 * READ_PHONE_STATE before setup. idle moves the main looper's clock so that delayed steps run at
 * once. draw captures the bar's drawing, and progress is read as the last arc's sweep at 3.6
 * degrees per unit.
 */
package com.eldero.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.eldero.android.MyApplication;
import com.eldero.android.heze.activity.R;
import com.eldero.android.utils.AppConstants;
import com.eldero.android.utils.RoundProgressBar;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.xutils.x;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Draws the round progress bar and records its circles and arcs. */
    private static List<String> draw(Activity splash) {
        List<String> calls = new ArrayList<>();
        // Only drawCircle and drawArc are overridden, so each entry reads "radius colour stroke"
        // for a circle or "start sweep colour" for an arc, with colours as hex ARGB, e.g. "24.0
        // ff424242 0.0".
        splash.findViewById(R.id.splash_round_pb).draw(new Canvas() {
            @Override
            public void drawCircle(float x, float y, float radius, Paint paint) {
                calls.add(radius + " " + Integer.toHexString(paint.getColor()) + " " + paint.getStrokeWidth());
            }

            @Override
            public void drawArc(RectF oval, float start, float sweep, boolean center, Paint paint) {
                calls.add(start + " " + sweep + " " + Integer.toHexString(paint.getColor()));
            }
        });
        return calls;
    }

    private static float sweep(Activity splash) {
        List<String> calls = draw(splash);
        // Expects the last recorded call to be an arc, whose second token is the sweep; for a
        // circle entry that token is a hex colour, which parseFloat rejects.
        return Float.parseFloat(calls.get(calls.size() - 1).split(" ")[1]);
    }

    private static ActivityController<SplashActivity> start(boolean granted) {
        // The permission is granted before setup so the screen sees it from its first lifecycle
        // step; otherwise Robolectric reports it as refused.
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        }
        return Robolectric.buildActivity(SplashActivity.class).setup();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void assertOpensHome(Activity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AppConstants.HOME_URL, next.getStringExtra("URL"));
        // getNextStartedActivity removes what it returns, so this null proves that exactly one
        // activity was started.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void launcherStartsSplashWithMyApplication() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher is resolved from the manifest's launch intent, so the test fails if another
        // activity becomes the entry point.
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher.asSubclass(Activity.class), launch).setup().get();

        assertTrue(app instanceof MyApplication && splash instanceof SplashActivity);
        assertTrue(x.isDebug() && x.app() instanceof MyApplication);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_jump_rl).getVisibility());
    }

    @Test
    public void grantedCountdownStepsEachTickThenOpensWebScreen() {
        ActivityController<SplashActivity> controller = start(true);
        SplashActivity splash = controller.get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_jump_rl).getVisibility());
        float before = sweep(splash);
        idle(400);
        // 400 ms adds 36 degrees, which is 10 units at 3.6 each, so the full 360 degrees takes
        // about 4000 ms.
        assertEquals(10 * 3.6f, sweep(splash) - before, 0.01f);
        idle(3000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(1000);
        // At 3400 ms nothing has started yet; by 4400 ms the arc is full and the home screen has
        // been opened.
        assertEquals(360f, sweep(splash), 0.01f);
        assertOpensHome(splash);
        controller.pause();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void pauseCancelsCountdownAndResumeStartsItAgain() {
        ActivityController<SplashActivity> controller = start(true);
        idle(2000);
        // Pausing at 2000 ms stops the countdown: 5000 more ms pass with nothing started and the
        // screen not finishing.
        controller.pause();
        idle(5000);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertFalse(controller.get().isFinishing());
        controller.resume();
        // Resume restarts from zero rather than from 2000 ms, so at 3900 ms the arc is still short
        // of 360 and home opens only by 4100 ms.
        idle(3900);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertTrue(sweep(controller.get()) < 360f);
        idle(200);
        assertOpensHome(controller.get());
    }

    @Test
    public void skipOpensWebScreenAtOnce() {
        SplashActivity splash = start(true).get();
        splash.findViewById(R.id.splash_jump_rl).performClick();
        assertOpensHome(splash);
    }

    @Test
    public void refusedPermissionKeepsSkipHiddenAndOpensNothing() {
        SplashActivity splash = start(false).get();
        // 5000 ms is longer than a full countdown, yet nothing starts and skip stays gone, so
        // without the permission the countdown never runs.
        idle(5000);
        assertEquals(View.GONE, splash.findViewById(R.id.splash_jump_rl).getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void windowIsTranslucentWithTransparentStatusBar() {
        SplashActivity splash = start(false).get();
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0);
        assertEquals(splash.getColor(R.color.transparent), splash.getWindow().getStatusBarColor());
    }

    @Test
    public void roundProgressBarDrawsLayoutAttributesInOrder() {
        SplashActivity splash = start(false).get();
        // At progress 0 only one circle is drawn: radius 24, colour ff424242, stroke 0.
        assertEquals("[24.0 ff424242 0.0]", draw(splash).toString());
        ((RoundProgressBar) splash.findViewById(R.id.splash_round_pb)).setProgress(25);
        // At 25 a ring of radius 25.5 and stroke 3 follows, then an arc from -90 (the top in
        // Canvas angles) sweeping 25 × 3.6 = 90 degrees.
        assertEquals("[24.0 ff424242 0.0, 25.5 ffbdbdbd 3.0, -90.0 90.0 ffff9800]", draw(splash).toString());
    }
}
