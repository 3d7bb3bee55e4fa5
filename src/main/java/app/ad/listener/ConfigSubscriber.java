package app.ad.listener;

import android.content.Context;
import android.content.SharedPreferences;

import common.util.IntentUtils;
import app.net2.RxSubscriber;

import com.dratevex.qrcode.MApplication;
import com.dratevex.qrcode.activity.WelcomeActivity;
import com.dratevex.qrcode.bean.ConfigBean;

/**
 * Writes each remote config field to shared preferences; errors are ignored, so the stored values
 * stay as they were.
 */
public class ConfigSubscriber extends RxSubscriber {

    public ConfigSubscriber(WelcomeActivity activity) {

    }

    @Override
    public void onError(Throwable e) {

    }

    // Stores the remote configuration in shared preferences
    @Override
    public void onNext(Object object) {
        // This cast throws if the stream emits anything other than a ConfigBean.
        final ConfigBean bean = (ConfigBean) object;
        Context intervalContext = MApplication.context;
        String backRefreshTime = bean.getBackRefreshTime();
        // The refresh interval goes to "system_config", while the drainage settings go to "app";
        // readers must use the same file names.
        SharedPreferences.Editor intervalEditor = intervalContext.getSharedPreferences("system_config", 0).edit();
        intervalEditor.putString("min_interval", backRefreshTime);
        intervalEditor.apply();
        Context drainageContext = MApplication.context;
        boolean drainageOpen = bean.isDrainageOpen();
        SharedPreferences.Editor drainageEditor = drainageContext.getSharedPreferences("app", 0).edit();
        drainageEditor.putBoolean("drainage_open", drainageOpen);
        drainageEditor.apply();
        Context drainageTimesContext = MApplication.context;
        long drainageTimes = bean.getDrainageTimes();
        SharedPreferences.Editor drainageTimesEditor = drainageTimesContext.getSharedPreferences("app", 0).edit();
        drainageTimesEditor.putLong("drainage_open_times", drainageTimes);
        drainageTimesEditor.apply();
        Context openAdContext = MApplication.context;
        // This and the later getAdConfig, getAdProbability and getOwnProbability calls assume
        // those nested objects are present; a null one throws partway through, and the earlier
        // writes are kept.
        boolean open = bean.getAdConfig().isOpen();
        SharedPreferences.Editor openAdEditor = openAdContext.getSharedPreferences("ad_config", 0).edit();
        openAdEditor.putBoolean("open_ad", open);
        openAdEditor.apply();
        Context pageAdContext = MApplication.context;
        boolean bookPageOpen = bean.getAdConfig().isBookPageOpen();
        SharedPreferences.Editor pageAdEditor = pageAdContext.getSharedPreferences("ad_config", 0).edit();
        pageAdEditor.putBoolean("open_page_ad", bookPageOpen);
        pageAdEditor.apply();
        Context bannerAdContext = MApplication.context;
        boolean bookBannerOpen = bean.getAdConfig().isBookBannerOpen();
        SharedPreferences.Editor bannerAdEditor = bannerAdContext.getSharedPreferences("ad_config", 0).edit();
        bannerAdEditor.putBoolean("open_page_banner_ad", bookBannerOpen);
        bannerAdEditor.apply();
        Context guideAdContext = MApplication.context;
        boolean guideOpen = bean.getAdConfig().isGuideOpen();
        SharedPreferences.Editor guideAdEditor = guideAdContext.getSharedPreferences("ad_config", 0).edit();
        guideAdEditor.putBoolean("open_guide_ad", guideOpen);
        guideAdEditor.apply();
        Context firstAdContext = MApplication.context;
        boolean firstOpen = bean.getAdConfig().isFirstOpen();
        SharedPreferences.Editor firstAdEditor = firstAdContext.getSharedPreferences("ad_config", 0).edit();
        // The key is "first_open_ad_new", not a name derived from the field, so readers must match
        // it exactly.
        firstAdEditor.putBoolean("first_open_ad_new", firstOpen);
        firstAdEditor.apply();
        Context insertAdContext = MApplication.context;
        boolean bookInsertOpen = bean.getAdConfig().isBookInsertOpen();
        SharedPreferences.Editor insertAdEditor = insertAdContext.getSharedPreferences("ad_config", 0).edit();
        insertAdEditor.putBoolean("open_insert_ad", bookInsertOpen);
        insertAdEditor.apply();
        Context insertPageAdContext = MApplication.context;
        boolean bookInsertPageOpen = bean.getAdConfig().isBookInsertPageOpen();
        SharedPreferences.Editor insertPageAdEditor = insertPageAdContext.getSharedPreferences("ad_config", 0).edit();
        insertPageAdEditor.putBoolean("open_insert_page_ad", bookInsertPageOpen);
        insertPageAdEditor.apply();
        // The per-source probabilities below share the "ad_config" file, keyed as
        // source_slot_probability; the small-page and banner slots have no "own" entry.
        IntentUtils.putPreference(MApplication.context, "ad_config", 0, "insert_times", bean.getAdConfig().getBookInsertTimes());
        IntentUtils.putPreference(MApplication.context, "ad_config", 0, "smo_guide_probability", bean.getAdProbability().getSMOGuideProbability());
        IntentUtils.putPreference(MApplication.context, "ad_config", 0, "bd_guide_probability", bean.getAdProbability().getBDGuideProbability());
        IntentUtils.putPreference(MApplication.context, "ad_config", 0, "ks_guide_probability", bean.getAdProbability().getKSGuideProbability());
        IntentUtils.putPreference(MApplication.context, "ad_config", 0, "own_guide_probability", bean.getAdProbability().getOWNGuideProbability());
        IntentUtils.putPreference(MApplication.context, "ad_config", 0, "csj_guide_probability", bean.getAdProbability().getCSJGuideProbability());
        IntentUtils.putPreference(MApplication.context, "ad_config", 0, "smo_page_probability", bean.getAdProbability().getSMOPageProbability());
        IntentUtils.putPreference(MApplication.context, "ad_config", 0, "bd_page_probability", bean.getAdProbability().getBDPageProbability());
        IntentUtils.putPreference(MApplication.context, "ad_config", 0, "ks_page_probability", bean.getAdProbability().getKSPageProbability());
        IntentUtils.putPreference(MApplication.context, "ad_config", 0, "own_page_probability", bean.getAdProbability().getOWNPageProbability());
        IntentUtils.putPreference(MApplication.context, "ad_config", 0, "csj_page_probability", bean.getAdProbability().getCSJPageProbability());
        IntentUtils.putPreference(MApplication.context, "ad_config", 0, "smo_small_page_probability",
                bean.getAdProbability().getSMOSmallPageProbability());
        IntentUtils.putPreference(MApplication.context, "ad_config", 0, "bd_small_page_probability",
                bean.getAdProbability().getBDSmallPageProbability());
        IntentUtils.putPreference(MApplication.context, "ad_config", 0, "ks_small_page_probability",
                bean.getAdProbability().getKSSmallPageProbability());
        IntentUtils.putPreference(MApplication.context, "ad_config", 0, "csj_small_page_probability",
                bean.getAdProbability().getCSJSmallPageProbability());
        IntentUtils.putPreference(MApplication.context, "ad_config", 0, "smo_banner_probability",
                bean.getAdProbability().getSMOBannerProbability());
        IntentUtils.putPreference(MApplication.context, "ad_config", 0, "bd_banner_probability", bean.getAdProbability().getBDBannerProbability());
        IntentUtils.putPreference(MApplication.context, "ad_config", 0, "ks_banner_probability", bean.getAdProbability().getKSBannerProbability());
        IntentUtils.putPreference(MApplication.context, "ad_config", 0, "csj_banner_probability",
                bean.getAdProbability().getCSJBannerProbability());
        IntentUtils.putPreference(MApplication.context, "ad_config", 0, "smo_insert_probability",
                bean.getAdProbability().getSMOInsertProbability());
        IntentUtils.putPreference(MApplication.context, "ad_config", 0, "bd_insert_probability", bean.getAdProbability().getBDInsertProbability());
        IntentUtils.putPreference(MApplication.context, "ad_config", 0, "ks_insert_probability", bean.getAdProbability().getKSInsertProbability());
        IntentUtils.putPreference(MApplication.context, "ad_config", 0, "csj_insert_probability",
                bean.getAdProbability().getCSJInsertProbability());
        // The "own" ad images, jump URLs and title are stored as given, including null.
        Context guideImageContext = MApplication.context;
        String guideImageUrl = bean.getOwnProbability().getGuideImageUrl();
        SharedPreferences.Editor guideImageEditor = guideImageContext.getSharedPreferences("ad_config", 0).edit();
        guideImageEditor.putString("own_guide_image_url", guideImageUrl);
        guideImageEditor.apply();
        Context guideJumpContext = MApplication.context;
        String guideJumpUrl = bean.getOwnProbability().getGuideJumpUrl();
        SharedPreferences.Editor guideJumpEditor = guideJumpContext.getSharedPreferences("ad_config", 0).edit();
        guideJumpEditor.putString("own_guide_jump_url", guideJumpUrl);
        guideJumpEditor.apply();
        Context pageImageContext = MApplication.context;
        String pageImageUrl = bean.getOwnProbability().getPageImageUrl();
        SharedPreferences.Editor pageImageEditor = pageImageContext.getSharedPreferences("ad_config", 0).edit();
        pageImageEditor.putString("own_page_image_url", pageImageUrl);
        pageImageEditor.apply();
        Context pageJumpContext = MApplication.context;
        String pageJumpUrl = bean.getOwnProbability().getPageJumpUrl();
        SharedPreferences.Editor pageJumpEditor = pageJumpContext.getSharedPreferences("ad_config", 0).edit();
        pageJumpEditor.putString("own_page_jump_url", pageJumpUrl);
        pageJumpEditor.apply();
        Context pageTitleContext = MApplication.context;
        String pageTitle = bean.getOwnProbability().getPageTitle();
        SharedPreferences.Editor pageTitleEditor = pageTitleContext.getSharedPreferences("ad_config", 0).edit();
        pageTitleEditor.putString("own_page_title", pageTitle);
        pageTitleEditor.apply();
    }
}
