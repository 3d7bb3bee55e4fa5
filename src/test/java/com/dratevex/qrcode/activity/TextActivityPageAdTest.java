package com.dratevex.qrcode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.db.DatabaseManager;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.FeedNativeView;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dratevex.qrcode.R;
import com.kwad.sdk.api.KsAdSDK;
import com.library.sdklibrary.core.helper.AdHelperNativePro;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TextActivityPageAdTest {

    private static final String[] WEIGHTS = {null, "smo_page_probability", "bd_page_probability",
            "ks_page_probability", "csj_page_probability"};

    private final SharedPreferences adConfig = RuntimeEnvironment.getApplication().getSharedPreferences("ad_config", 0);

    @Before
    public void setUp() {
        DatabaseManager.instance = null;
        adConfig.edit().putBoolean("open_ad", true).putBoolean("open_page_ad", true).apply();
    }

    @After
    public void tearDown() {
        AdHelperNativePro.noFill = false;
        BaiduNativeManager.noFill = false;
        KsAdSDK.noFill = false;
        TTAdSdk.noFill = false;
    }

    /** Opens the text screen with only the given page ad types (1 GDT, 2 Baidu, 3 KS, 4 CSJ) weighted. */
    private ActivityController<TextActivity> create(int... types) {
        SharedPreferences.Editor edit = adConfig.edit();
        for (int i = 1; i < WEIGHTS.length; i++) {
            edit.putInt(WEIGHTS[i], 0);
        }
        for (int type : types) {
            edit.putInt(WEIGHTS[type], 20);
        }
        edit.apply();
        return Robolectric.buildActivity(TextActivity.class).create();
    }

    /** Lets the stand-ins answer and returns the ad container holding the loaded ad in page colour. */
    private static ViewGroup shown(ActivityController<TextActivity> controller) {
        TextActivity activity = controller.start().resume().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup container = activity.binding.adContainer;
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        assertEquals(activity.getResources().getColor(R.color.page_color),
                ((ColorDrawable) container.getBackground()).getColor());
        return container;
    }

    /** Taps the × of a loaded CSJ express ad or Baidu feed ad. */
    private static void dislike(ViewGroup container) {
        ViewGroup ad = (ViewGroup) container.getChildAt(0);
        View close = ad instanceof FeedNativeView ? ((FeedNativeView) ad).closeView : ad.getChildAt(1);
        close.performClick();
    }

    @Test
    public void loadedAdGoesIntoTheContainerAfterAFailedTypeAndDislikeHidesIt() {
        // Baidu and CSJ weighted: the first chosen fails, the other shows; its × hides it
        ActivityController<TextActivity> controller = create(2, 4);
        int first = controller.get().enabledAdTypes.contains(2) ? 4 : 2;
        BaiduNativeManager.noFill = first == 2;
        TTAdSdk.noFill = first == 4;
        ViewGroup container = shown(controller);
        assertTrue(controller.get().enabledAdTypes.isEmpty());
        dislike(container);
        assertEquals(View.GONE, container.getVisibility());

        // the type that failed above loads on its own, and its × hides it too
        BaiduNativeManager.noFill = TTAdSdk.noFill = false;
        container = shown(create(first));
        dislike(container);
        assertEquals(View.GONE, container.getVisibility());

        // GDT (aggregation list) and KS feed
        shown(create(1));
        shown(create(3));
    }
}
