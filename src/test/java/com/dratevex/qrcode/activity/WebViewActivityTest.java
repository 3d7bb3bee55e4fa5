package com.dratevex.qrcode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.db.DatabaseManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Before
    public void freshDatabase() {
        DatabaseManager.instance = null;
    }

    @Test
    public void showsTheTitleLoadsTheUrlStepsBackAndReloadsOnPull() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "隐私政策").putExtra("url", "https://example.com/privacy");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(activity.binding.webView);
        assertEquals("隐私政策", activity.binding.titleText.getText().toString());
        assertEquals("https://example.com/privacy", web.getLastLoadedUrl());

        // the back image and the back key step back through visited pages
        web.pushEntryToHistory("https://example.com/privacy");
        web.pushEntryToHistory("https://example.com/a");
        activity.binding.backImage.performClick();
        assertEquals(1, web.getGoBackInvocations());
        web.pushEntryToHistory("https://example.com/b");
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(2, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // a followed link loads in this page; a pull reloads the url, the full page stops the spinner
        web.getWebViewClient().shouldOverrideUrlLoading(activity.binding.webView, "https://example.com/b");
        assertEquals("https://example.com/b", web.getLastLoadedUrl());
        SwipeRefreshLayout refresh = activity.binding.refreshLayout;
        refresh.setRefreshing(true);
        // the pull's spinner calls the listener at the end of a view animation Robolectric does not draw
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        assertEquals("https://example.com/privacy", web.getLastLoadedUrl());
        web.getWebChromeClient().onProgressChanged(activity.binding.webView, 100);
        assertFalse(refresh.isRefreshing());

        // with no page to go back to, the back image closes the screen
        activity.binding.backImage.performClick();
        assertTrue(activity.isFinishing());
    }
}
