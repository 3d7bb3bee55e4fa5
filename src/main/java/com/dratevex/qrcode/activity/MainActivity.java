/*
 * Runs the home screen, whose buttons open the scan history, the scanner, the code-creation screen
 * and two web pages; the scan button first goes through a camera and storage permission step.
 * initData marks the app as used. When the ad_config preferences enable interstitials and the
 * stored show count is within its limit, initData calls loadInsertAd. loadInsertAd draws one ad
 * type from pendingAdTypes by weighted random choice, records it in adType and starts that type's
 * load with a listener. showInsertAd later shows whichever ad object adType names. initView must
 * run before any load, because it sets the activity and adNative fields the load uses.
 */
package com.dratevex.qrcode.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.ad.listener.DialogActionListener;
import app.ad.listener.DownloadWindowListener;
import app.ad.listener.BaiduInterstitialListener;
import app.ad.listener.FeedbackListener;
import app.ad.listener.FullScreenVideoListener;
import app.ad.listener.GdtMediaListener;
import app.ad.listener.KsInteractionListener;
import app.ad.listener.KsInterstitialListener;
import app.ad.listener.PermissionDeniedListener;
import app.ad.listener.PermissionGrantedListener;
import app.ad.listener.UnifiedInterstitialListener;
import app.core.mvp.base.BasePresenter;
import app.ui.PermissionDialog;
import app.util.AppUtils;
import b.m.a.b_2;
import b.m.a.h.a_2;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.dratevex.qrcode.MApplication;
import com.dratevex.qrcode.R;
import com.dratevex.qrcode.android.CaptureActivity;
import com.dratevex.qrcode.base.BaseActivity;
import com.dratevex.qrcode.bean.ZxingConfig;
import com.dratevex.qrcode.databinding.ActivityMainBinding;
import com.tencent.bugly.beta.Beta;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

/**
 * 识别二维码主页
 */
public class MainActivity extends BaseActivity<BasePresenter> {

    public ActivityMainBinding binding;

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public void initView() {
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // loadInsertAd and showInsertAd reach the Context through this field, so it has to be set
        // before either runs.
        activity = this;
        // Only the type 4 branch of loadInsertAd uses this loader.
        adNative = TTAdSdk.getAdManager().createAdNative(activity);
    }

    @Override
    public void setupListeners() {
        //跳转扫码记录页面
        binding.history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, HistoryActivity.class));
            }
        });
        //扫码按钮
        binding.scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag defaults to false, so the very first press takes the request branch
                // below instead of the permission check.
                boolean ask_permission = getSharedPreferences("app", MODE_PRIVATE).getBoolean("ask_permission", false);
                if (!ask_permission) {
                    // Requests camera and storage through the chain built here, with listeners for
                    // the granted and denied outcomes; this branch returns without opening the
                    // scanner itself.
                    b_2.a.a(new a_2(MainActivity.this))
                            .a(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .b(new PermissionGrantedListener(MainActivity.this))
                            .c(new PermissionDeniedListener(MainActivity.this))
                            .start();
                    // The flag is stored right after the request starts, whatever the user
                    // answers, so every later press goes through the check below.
                    SharedPreferences.Editor edit = getSharedPreferences("app", MODE_PRIVATE).edit();
                    edit.putBoolean("ask_permission", true);
                    edit.apply();
                    return;
                }
                //检查权限
                ArrayList<String> permissionList = new ArrayList<>();
                if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(Manifest.permission.CAMERA);
                }
                if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                // An empty list means both are granted and the scanner opens at once; otherwise
                // the dialog is shown for just the missing permissions.
                if (permissionList.size() == 0) {
                    // 进行拍摄
                    openScanner();
                } else {
                    //申请权限
                    PermissionDialog dialog = new PermissionDialog(MainActivity.this, permissionList);
                    // The listener is attached before show() so the dialog's buttons are handled
                    // from the first tap.
                    dialog.listener = new DialogActionListener(MainActivity.this, dialog);
                    dialog.show();
                }
            }
        });
        //各类码的创建入口
        binding.create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, CreateActivity.class));
            }
        });
        binding.serviceAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebPage(MainActivity.this, "https://docs.example/service.html", "服务协议");
            }
        });
        binding.privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebPage(MainActivity.this, "https://docs.example/private.html", "隐私协议");
            }
        });
    }

    @Override
    public void setupStatusBar() {
        AppUtils.setStatusBarColor(this, getResources().getColor(R.color.color_FB5F5C));
        AppUtils.applyStatusBarStyle(this);
    }

    /**
     * This screen reads no Intent extras.
     */
    @Override
    public void readIntentData() {

    }

    @Override
    public void initData() {
        //检测更新
        Beta.checkUpgrade();
        //使用应用，不是第一次使用应用了
        SharedPreferences.Editor editor = getSharedPreferences("app", MODE_PRIVATE).edit();
        editor.putBoolean("first", false);
        editor.apply();
        //检查是否开启插页广告，开启则进行加载
        if (!insertAdHandled) {
            // Interstitials stay off unless ad_config stores true for this key.
            boolean open_insert_ad = MApplication.instance.getSharedPreferences("ad_config", MODE_PRIVATE).getBoolean("open_insert_ad", false);
            if (open_insert_ad) {
                //如果是第一次的话就不展示插页广告
                if (AppUtils.getAdShowCount(MApplication.instance) == 0) {
                    insertAdHandled = true;
                    AppUtils.setAdShowCount(MApplication.instance, AppUtils.getAdShowCount(MApplication.instance) + 1);
                } else {
                    // The default limit is 3: a count of 4 returns without loading, while a count
                    // of 3 still loads.
                    if (AppUtils.getAdShowCount(MApplication.instance) > MApplication.instance.getSharedPreferences("ad_config", MODE_PRIVATE).getInt("insert_times", 3)) {
                        return;
                    }
                    //需要展示插页广告
                    pendingAdTypes = new InsertAdTypeSet();
                    loadInsertAd();
                }
            }
        }
    }

    /*
     * 展示插页广告
     **/
    public static void showInsertAd(MainActivity activity) {
        if (activity.adType == 3) {//展示快手广告
            // The ad is shown in landscape only when this activity requested landscape
            // orientation.
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .videoSoundEnable(true)
                    .showLandscape(activity.activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                    .build();
            if (null != activity.ksAd) {
                // The interaction listener is attached before showing so it receives the ad's
                // events.
                activity.ksAd.setAdInteractionListener(new KsInteractionListener(activity));
                activity.ksAd.showInterstitialAd(activity.activity, videoPlayConfig);
            }
        } else if (activity.adType == 2) {//展示百度广告
            if (null != activity.expressAd) {
                activity.expressAd.show(activity.activity);
            }
        } else if (activity.adType == 4) {//展示穿山甲广告
            if (null != activity.fullScreenAd) {
                activity.fullScreenAd.showFullScreenVideoAd(activity.activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                // Clearing the field after showing makes a second call do nothing until a new ad
                // is assigned.
                activity.fullScreenAd = null;
            }
        } else {
            //展示广点通广告
            if (null != activity.gdtAd && activity.gdtAd.isValid()) {
                if (activity.gdtAdClosed) {
                    //广告已关闭
                } else {
                    if (activity.gdtAdLoaded) {
                        activity.gdtAd.show();
                    } else {
                        //还未加载完
                    }
                }
            }
        }
    }

    //加载插页广告
    public final void loadInsertAd() {
        // Each weight comes from ad_config and defaults to 20.
        int smoInsertProbability = activity.getSharedPreferences("ad_config", MODE_PRIVATE).getInt("smo_insert_probability", 20);
        int ksInsertProbability = activity.getSharedPreferences("ad_config", MODE_PRIVATE).getInt("ks_insert_probability", 20);
        int bdInsertProbability = activity.getSharedPreferences("ad_config", MODE_PRIVATE).getInt("bd_insert_probability", 20);
        int csjInsertProbability = activity.getSharedPreferences("ad_config", MODE_PRIVATE).getInt("csj_insert_probability", 20);
        // Weights are keyed by type code and are refreshed on every call.
        adProbabilities.put(1, smoInsertProbability);
        adProbabilities.put(3, ksInsertProbability);
        adProbabilities.put(2, bdInsertProbability);
        adProbabilities.put(4, csjInsertProbability);
        // A weight of 0 removes its type, so that type can never be drawn.
        if (smoInsertProbability == 0) {
            pendingAdTypes.remove(1);
        }
        if (ksInsertProbability == 0) {
            pendingAdTypes.remove(3);
        }
        if (bdInsertProbability == 0) {
            pendingAdTypes.remove(2);
        }
        if (csjInsertProbability == 0) {
            pendingAdTypes.remove(4);
        }
        //计算总概率
        int totalProbability = 0;
        // With all four defaults pending, the total is 4 × 20 = 80.
        for (Integer type : pendingAdTypes) {
            totalProbability += adProbabilities.get(type);
        }
        // A zero total, from an empty set or all-zero weights, loads nothing; it also keeps
        // nextInt from receiving 0, which it rejects.
        if (totalProbability == 0) {
            return;
        }
        // 使用随机数选择插页广告类型
        Random random = new Random();
        // randomValue falls in 1..totalProbability inclusive.
        int randomValue = random.nextInt(totalProbability) + 1;
        int cumulativeProbability = 0;
        // NO_AD_TYPE 0 matches no type and falls through to the GDT branch.
        int selectedAdType = NO_AD_TYPE;
        // Each type owns the range (cumulative, cumulative + weight] in the set's iteration order.
        // With four weights of 20, randomValue 45 lands in 41..60, the third type iterated.
        for (Integer type : pendingAdTypes) {
            if (randomValue > cumulativeProbability && randomValue <= cumulativeProbability + adProbabilities.get(type)) {
                selectedAdType = type;
                break;
            }
            cumulativeProbability += adProbabilities.get(type);
        }
        // Every branch records adType for showInsertAd and removes the chosen type, so a further
        // call draws only from the remaining types.
        if (selectedAdType == 3) {//加载快手广告
            adType = 3;
            pendingAdTypes.remove(3);
            // A Kuaishou load starts only if none is already marked in progress. ksAd is cleared
            // so showInsertAd skips it until a new ad is assigned.
            if (!ksAdLoading) {
                ksAdLoading = true;
                ksAd = null;
                KsScene scene = new KsScene.Builder(0L).build();
                KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsInterstitialListener(MainActivity.this));
            }
        } else if (selectedAdType == 2) {//加载百度广告
            adType = 2;
            pendingAdTypes.remove(2);
            String placeId = "BAIDU_PLACEMENT_ID";
            // A new ad object replaces any earlier one on every Baidu draw.
            expressAd = new ExpressInterstitialAd(activity, placeId);
            expressAd.setLoadListener(new BaiduInterstitialListener(MainActivity.this));
            expressAd.setDownloadListener(new DownloadWindowListener(MainActivity.this));
            expressAd.load();
        } else if (selectedAdType == 4) {//穿山甲插页广告
            adType = 4;
            pendingAdTypes.remove(4);
            // 创建广告位
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId("CSJ_CODE_ID")
                    .setExpressViewAcceptedSize(500.0F, 500.0F)
                    .build();
            // 使用TTAdNative加载插页全屏广告
            adNative.loadFullScreenVideoAd(adSlot, new FullScreenVideoListener(MainActivity.this));
        } else {//加载广点通广告
            adType = 1;
            pendingAdTypes.remove(1);
            // Both flags are reset and any previous ad is closed and destroyed before the new one
            // replaces it.
            gdtAdLoaded = false;
            if (null != gdtAd) {
                gdtAd.close();
                gdtAd.destroy();
            }
            gdtAdClosed = false;
            gdtAd = new UnifiedInterstitialAD(activity, "GDT_PLACEMENT_ID",
                    new UnifiedInterstitialListener(MainActivity.this));
            gdtAd.setNegativeFeedbackListener(new FeedbackListener(MainActivity.this));
            gdtAd.setMediaListener(new GdtMediaListener(MainActivity.this));
            gdtAd.loadAD();
        }
    }

    /**
     * Type code of the most recent load, read by showInsertAd.
     */
    public int adType;//广告平台
    /**
     * Self-reference set in initView.
     */
    public MainActivity activity;
    public TTFullScreenVideoAd fullScreenAd;//穿山甲插页广告
    public TTAdNative adNative;//穿山甲
    public ExpressInterstitialAd expressAd;//百度插页广告
    public KsInterstitialAd ksAd;//快手广告
    public UnifiedInterstitialAD gdtAd;//广点通广告
    public boolean gdtAdLoaded;//加载了插页广告
    public boolean gdtAdClosed;//广告已关闭
    /**
     * Once true, initData skips all interstitial handling for this instance.
     */
    public boolean insertAdHandled = false;//已经处理插页广告了
    /**
     * Starts empty; initData replaces it before loadInsertAd reads it.
     */
    public Set<Integer> pendingAdTypes = new HashSet<>();//可激活广告类型
    /**
     * Type code to weight, filled at the start of each loadInsertAd call.
     */
    public HashMap<Integer, Integer> adProbabilities = new HashMap<>();//各广告类型的概率
    public boolean ksAdLoading = false;//快手广告已开始加载
    public static final int NO_AD_TYPE = 0;

    /**
     * Opens the scanner with barcode decoding enabled and scanning limited to the frame rather
     * than the whole screen.
     */
    public final void openScanner() {
        Intent intent = new Intent(MainActivity.this, CaptureActivity.class);
        //ZxingConfig是扫码配置类
        ZxingConfig config = new ZxingConfig();
        config.setDecodeBarCode(true);//是否扫描条形码
        config.setFullScreenScan(false);//是否全屏扫描
        intent.putExtra("zxingConfig", config);
        startActivity(intent);
    }

    //打开网页
    public static void openWebPage(MainActivity mainActivity, String url, String title) {
        Bundle b = new Bundle();
        b.putString("url", url);
        b.putString("title", title);
        Intent intent = new Intent(mainActivity, WebViewActivity.class);
        intent.putExtras(b);
        mainActivity.startActivity(intent);
    }
}
