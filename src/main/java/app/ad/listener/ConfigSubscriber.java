/*
 * Saves a configuration response into three private shared-preferences files so other code can
 * read the switches later. onNext receives the response as a plain Object, casts it to ConfigBean
 * and copies each field under a fixed key: the refresh interval into system_config, the two
 * drainage values into app, and the ad switches, per-source probabilities and in-house ad links
 * into ad_config. Each editor write ends in apply(), which updates the in-memory preferences at
 * once and writes to disk in the background. Nothing is read back here, so these key strings and
 * value types are the only link to the code that reads the files.
 */
package app.ad.listener;

import android.content.Context;
import android.content.SharedPreferences;

import common.util.PreferenceUtils;
import app.net2.RxSubscriber;

import com.dratevex.qrcode.MApplication;
import com.dratevex.qrcode.activity.WelcomeActivity;
import com.dratevex.qrcode.bean.ConfigBean;

public class ConfigSubscriber extends RxSubscriber {

    /**
     * The activity argument is neither stored nor used; every write goes through the static
     * MApplication.context.
     */
    public ConfigSubscriber(WelcomeActivity activity) {

    }

    /**
     * A failed request writes nothing, so values stored by an earlier successful response stay in
     * the three files.
     */
    @Override
    public void onError(Throwable e) {

    }

    // Stores the remote configuration in shared preferences
    @Override
    public void onNext(Object object) {
        // The cast is the first step, so a value that is not a ConfigBean throws
        // ClassCastException before any key is written.
        final ConfigBean bean = (ConfigBean) object;
        String backRefreshTime = bean.getBackRefreshTime();
        // Each value gets its own editor and apply(); because apply() changes the in-memory map
        // immediately, a later read in the same process sees the value before the disk write
        // finishes.
        SharedPreferences.Editor intervalEditor = MApplication.context.getSharedPreferences("system_config", Context.MODE_PRIVATE).edit();
        // min_interval is stored as a String, so readers must use getString; reading a key with
        // another type makes SharedPreferences throw ClassCastException.
        intervalEditor.putString("min_interval", backRefreshTime);
        intervalEditor.apply();
        // The drainage switch and its count go to the app file rather than ad_config, as a boolean
        // and a long, so readers need getBoolean and getLong for these keys.
        boolean drainageOpen = bean.isDrainageOpen();
        SharedPreferences.Editor drainageEditor = MApplication.context.getSharedPreferences("app", Context.MODE_PRIVATE).edit();
        drainageEditor.putBoolean("drainage_open", drainageOpen);
        drainageEditor.apply();
        long drainageTimes = bean.getDrainageTimes();
        SharedPreferences.Editor drainageTimesEditor = MApplication.context.getSharedPreferences("app", Context.MODE_PRIVATE).edit();
        drainageTimesEditor.putLong("drainage_open_times", drainageTimes);
        drainageTimesEditor.apply();
        // getAdConfig() is called again for every switch; if it returns null, this first call
        // throws after the interval and drainage values have already been applied, so those are
        // written and no ad_config key is.
        boolean open = bean.getAdConfig().isOpen();
        SharedPreferences.Editor openAdEditor = MApplication.context.getSharedPreferences("ad_config", Context.MODE_PRIVATE).edit();
        openAdEditor.putBoolean("open_ad", open);
        openAdEditor.apply();
        boolean bookPageOpen = bean.getAdConfig().isBookPageOpen();
        SharedPreferences.Editor pageAdEditor = MApplication.context.getSharedPreferences("ad_config", Context.MODE_PRIVATE).edit();
        pageAdEditor.putBoolean("open_page_ad", bookPageOpen);
        pageAdEditor.apply();
        boolean bookBannerOpen = bean.getAdConfig().isBookBannerOpen();
        SharedPreferences.Editor bannerAdEditor = MApplication.context.getSharedPreferences("ad_config", Context.MODE_PRIVATE).edit();
        bannerAdEditor.putBoolean("open_page_banner_ad", bookBannerOpen);
        bannerAdEditor.apply();
        boolean guideOpen = bean.getAdConfig().isGuideOpen();
        SharedPreferences.Editor guideAdEditor = MApplication.context.getSharedPreferences("ad_config", Context.MODE_PRIVATE).edit();
        guideAdEditor.putBoolean("open_guide_ad", guideOpen);
        guideAdEditor.apply();
        // The key is first_open_ad_new, which differs from the getter name; readers must use this
        // exact string.
        boolean firstOpen = bean.getAdConfig().isFirstOpen();
        SharedPreferences.Editor firstAdEditor = MApplication.context.getSharedPreferences("ad_config", Context.MODE_PRIVATE).edit();
        firstAdEditor.putBoolean("first_open_ad_new", firstOpen);
        firstAdEditor.apply();
        boolean bookInsertOpen = bean.getAdConfig().isBookInsertOpen();
        SharedPreferences.Editor insertAdEditor = MApplication.context.getSharedPreferences("ad_config", Context.MODE_PRIVATE).edit();
        insertAdEditor.putBoolean("open_insert_ad", bookInsertOpen);
        insertAdEditor.apply();
        boolean bookInsertPageOpen = bean.getAdConfig().isBookInsertPageOpen();
        SharedPreferences.Editor insertPageAdEditor = MApplication.context.getSharedPreferences("ad_config", Context.MODE_PRIVATE).edit();
        insertPageAdEditor.putBoolean("open_insert_page_ad", bookInsertPageOpen);
        insertPageAdEditor.apply();
        // From here on the file name and private mode are passed explicitly to PreferenceUtils, so
        // these values go into the same ad_config file as the editor-written switches.
        PreferenceUtils.putPreference(MApplication.context, "ad_config", Context.MODE_PRIVATE, "insert_times", bean.getAdConfig().getBookInsertTimes());
        // Probabilities are kept per slot and per source prefix: the guide and page slots have
        // five keys each including an own entry, while small page, banner and insert have four
        // each with no own entry.
        PreferenceUtils.putPreference(MApplication.context, "ad_config", Context.MODE_PRIVATE, "smo_guide_probability", bean.getAdProbability().getSMOGuideProbability());
        PreferenceUtils.putPreference(MApplication.context, "ad_config", Context.MODE_PRIVATE, "bd_guide_probability", bean.getAdProbability().getBDGuideProbability());
        PreferenceUtils.putPreference(MApplication.context, "ad_config", Context.MODE_PRIVATE, "ks_guide_probability", bean.getAdProbability().getKSGuideProbability());
        PreferenceUtils.putPreference(MApplication.context, "ad_config", Context.MODE_PRIVATE, "own_guide_probability", bean.getAdProbability().getOWNGuideProbability());
        PreferenceUtils.putPreference(MApplication.context, "ad_config", Context.MODE_PRIVATE, "csj_guide_probability", bean.getAdProbability().getCSJGuideProbability());
        PreferenceUtils.putPreference(MApplication.context, "ad_config", Context.MODE_PRIVATE, "smo_page_probability", bean.getAdProbability().getSMOPageProbability());
        PreferenceUtils.putPreference(MApplication.context, "ad_config", Context.MODE_PRIVATE, "bd_page_probability", bean.getAdProbability().getBDPageProbability());
        PreferenceUtils.putPreference(MApplication.context, "ad_config", Context.MODE_PRIVATE, "ks_page_probability", bean.getAdProbability().getKSPageProbability());
        PreferenceUtils.putPreference(MApplication.context, "ad_config", Context.MODE_PRIVATE, "own_page_probability", bean.getAdProbability().getOWNPageProbability());
        PreferenceUtils.putPreference(MApplication.context, "ad_config", Context.MODE_PRIVATE, "csj_page_probability", bean.getAdProbability().getCSJPageProbability());
        PreferenceUtils.putPreference(MApplication.context, "ad_config", Context.MODE_PRIVATE, "smo_small_page_probability",
                bean.getAdProbability().getSMOSmallPageProbability());
        PreferenceUtils.putPreference(MApplication.context, "ad_config", Context.MODE_PRIVATE, "bd_small_page_probability",
                bean.getAdProbability().getBDSmallPageProbability());
        PreferenceUtils.putPreference(MApplication.context, "ad_config", Context.MODE_PRIVATE, "ks_small_page_probability",
                bean.getAdProbability().getKSSmallPageProbability());
        PreferenceUtils.putPreference(MApplication.context, "ad_config", Context.MODE_PRIVATE, "csj_small_page_probability",
                bean.getAdProbability().getCSJSmallPageProbability());
        PreferenceUtils.putPreference(MApplication.context, "ad_config", Context.MODE_PRIVATE, "smo_banner_probability",
                bean.getAdProbability().getSMOBannerProbability());
        PreferenceUtils.putPreference(MApplication.context, "ad_config", Context.MODE_PRIVATE, "bd_banner_probability", bean.getAdProbability().getBDBannerProbability());
        PreferenceUtils.putPreference(MApplication.context, "ad_config", Context.MODE_PRIVATE, "ks_banner_probability", bean.getAdProbability().getKSBannerProbability());
        PreferenceUtils.putPreference(MApplication.context, "ad_config", Context.MODE_PRIVATE, "csj_banner_probability",
                bean.getAdProbability().getCSJBannerProbability());
        PreferenceUtils.putPreference(MApplication.context, "ad_config", Context.MODE_PRIVATE, "smo_insert_probability",
                bean.getAdProbability().getSMOInsertProbability());
        PreferenceUtils.putPreference(MApplication.context, "ad_config", Context.MODE_PRIVATE, "bd_insert_probability", bean.getAdProbability().getBDInsertProbability());
        PreferenceUtils.putPreference(MApplication.context, "ad_config", Context.MODE_PRIVATE, "ks_insert_probability", bean.getAdProbability().getKSInsertProbability());
        PreferenceUtils.putPreference(MApplication.context, "ad_config", Context.MODE_PRIVATE, "csj_insert_probability",
                bean.getAdProbability().getCSJInsertProbability());
        // In-house ad links are stored only for the guide and page slots, the two that have an own
        // probability; a null string makes putString remove the key rather than store a value.
        String guideImageUrl = bean.getOwnProbability().getGuideImageUrl();
        SharedPreferences.Editor guideImageEditor = MApplication.context.getSharedPreferences("ad_config", Context.MODE_PRIVATE).edit();
        guideImageEditor.putString("own_guide_image_url", guideImageUrl);
        guideImageEditor.apply();
        String guideJumpUrl = bean.getOwnProbability().getGuideJumpUrl();
        SharedPreferences.Editor guideJumpEditor = MApplication.context.getSharedPreferences("ad_config", Context.MODE_PRIVATE).edit();
        guideJumpEditor.putString("own_guide_jump_url", guideJumpUrl);
        guideJumpEditor.apply();
        String pageImageUrl = bean.getOwnProbability().getPageImageUrl();
        SharedPreferences.Editor pageImageEditor = MApplication.context.getSharedPreferences("ad_config", Context.MODE_PRIVATE).edit();
        pageImageEditor.putString("own_page_image_url", pageImageUrl);
        pageImageEditor.apply();
        String pageJumpUrl = bean.getOwnProbability().getPageJumpUrl();
        SharedPreferences.Editor pageJumpEditor = MApplication.context.getSharedPreferences("ad_config", Context.MODE_PRIVATE).edit();
        pageJumpEditor.putString("own_page_jump_url", pageJumpUrl);
        pageJumpEditor.apply();
        // Only the page slot has a title key; the guide slot stores just its image and jump URLs.
        String pageTitle = bean.getOwnProbability().getPageTitle();
        SharedPreferences.Editor pageTitleEditor = MApplication.context.getSharedPreferences("ad_config", Context.MODE_PRIVATE).edit();
        pageTitleEditor.putString("own_page_title", pageTitle);
        pageTitleEditor.apply();
    }
}
