/*
 * Robolectric tests open WebViewActivity with a URL extra and drive it through ShadowWebView. They
 * read the loaded URL and the settings, push history entries, and call the activity's
 * WebViewClient, DownloadListener and WebChromeClient callbacks directly. The checks cover the
 * title and close control after each finished page and which of the page or the two error panels
 * is shown. They also cover reloads, back and close handling with a two-second double-press exit,
 * downloads and geolocation prompts.
 */
package com.eldero.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.eldero.android.heze.activity.R;
import com.eldero.android.utils.AppConstants;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private static final String URL = AppConstants.HOME_URL;

    /** Opens the screen with the intent that WebViewActivity.start builds. */
    private static WebViewActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        // A null url leaves the extra out, which opensUrlExtraWithSettings uses for its case with
        // no URL.
        if (url != null) {
            intent.putExtra("URL", url);
        }
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static WebView web(WebViewActivity activity) {
        return activity.findViewById(R.id.webview);
    }

    private static ShadowWebView engine(WebViewActivity activity) {
        return shadowOf(web(activity));
    }

    private static List<Integer> visibilities(WebViewActivity activity) {
        // The order is page, message-error panel, then network-error panel, so each assertion
        // shows which one of the three is visible.
        return Arrays.asList(web(activity).getVisibility(), activity.findViewById(R.id.ll_message_bad).getVisibility(),
                activity.findViewById(R.id.ll_net_bad).getVisibility());
    }

    private static void idle(long ms) {
        // Advances simulated time, which the back test uses to step across the two-second exit
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void opensUrlExtraWithSettings() {
        WebView webView = web(open(URL));
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        WebSettings settings = webView.getSettings();
        assertTrue(settings.getUserAgentString().endsWith("eldero_Android_product/1.1"));
        assertTrue(settings.getJavaScriptEnabled() && settings.getDomStorageEnabled());
        assertEquals("", engine(open(null)).getLastLoadedUrl());
    }

    @Test
    public void pageFinishedShowsTitleUnlessHttpAndCloseWhenCanGoBack() {
        WebViewActivity activity = open(URL);
        TextView title = activity.findViewById(R.id.title);
        View close = activity.findViewById(R.id.rl_left_close);
        for (String page : new String[] {URL, "City portal", "https://a/news"}) {
            // Each page is pushed into the shadow's history before onPageFinished, so the history
            // the callback can read grows by one entry per page.
            engine(activity).pushEntryToHistory(page);
            engine(activity).getWebViewClient().onPageFinished(web(activity), page);
            assertEquals(page.equals(URL) ? "" : "City portal", title.getText().toString());
            assertEquals(page.equals(URL) ? View.GONE : View.VISIBLE, close.getVisibility());
        }
    }

    @Test
    public void loadErrorShowsPanelByNetworkThenReloadShowsPage() {
        WebViewActivity activity = open(URL);
        // With Robolectric's default network still connected, a load error shows the message panel
        // and hides the page.
        engine(activity).getWebViewClient().onReceivedError(web(activity), -6, "error", URL);
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE, View.GONE), visibilities(activity));

        // With no active network, the same error selects the network panel instead.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        engine(activity).getWebViewClient().onReceivedError(web(activity), -6, "error", URL);
        assertEquals(Arrays.asList(View.GONE, View.GONE, View.VISIBLE), visibilities(activity));

        // The reload button calls WebView.reload once and shows the page again while hiding both
        // panels.
        activity.findViewById(R.id.btn_reload).performClick();
        assertEquals(1, engine(activity).getReloadInvocations());
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE, View.GONE), visibilities(activity));
    }

    @Test
    public void refreshReloadsPage() {
        WebViewActivity activity = open(URL);
        activity.findViewById(R.id.rl_right_refresh).performClick();
        assertEquals(1, engine(activity).getReloadInvocations());
    }

    @Test
    public void backStepsHistoryElseExitsOnSecondPressWithinTwoSeconds() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        WebViewActivity activity = open(URL);
        // With history to return to, the back control steps back once and shows no toast.
        engine(activity).setCanGoBack(true);
        activity.findViewById(R.id.rl_left_back).performClick();
        assertEquals(1, engine(activity).getGoBackInvocations());
        assertEquals(0, ShadowToast.shownToastCount());

        engine(activity).setCanGoBack(false);
        // With no history, the first press only shows the exit prompt.
        activity.findViewById(R.id.rl_left_back).performClick();
        assertEquals(activity.getString(R.string.apply_exit), ShadowToast.getTextOfLatestToast());
        // 2500 ms exceeds the two-second window, so this press counts as a new first press: a
        // second toast and no finish.
        idle(2500);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        // This press comes 1500 ms after the last one, inside the window, so the screen finishes.
        idle(1500);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());

        // Waiting past the window stops the earlier press from counting as the first press on the
        // new screen.
        idle(2500);
        WebViewActivity other = open(URL);
        engine(other).setCanGoBack(true);
        // The close control uses the same double press and ignores history: canGoBack is true, yet
        // goBack is never called.
        other.findViewById(R.id.rl_left_close).performClick();
        assertFalse(other.isFinishing());
        other.findViewById(R.id.rl_left_close).performClick();
        assertTrue(other.isFinishing());
        assertEquals(0, engine(other).getGoBackInvocations());
    }

    @Test
    public void downloadOpensViewIntent() {
        WebViewActivity activity = open(URL);
        // Only the action and the data of the started intent are asserted, so the mime type and
        // size play no part here.
        engine(activity).getDownloadListener().onDownloadStart("http://a/f.pdf", "agent", "", "application/pdf", 10);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://a/f.pdf", view.getDataString());
    }

    @Test
    public void geolocationPromptIsGrantedForOriginNotKept() {
        StringBuilder answer = new StringBuilder();
        engine(open(URL)).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://a",
                (origin, allow, retain) -> answer.append(origin).append(allow).append(retain));
        assertEquals("https://atruefalse", answer.toString());
    }
}
