/*
 * Runs the launch screen: it starts a remote config fetch, asks for privacy consent if needed,
 * then picks one of up to four splash-ad types by weighted random draw before moving to
 * MainActivity. The path is initContent, then the privacy dialog or checkFirstOpen, then
 * checkNetworkAndLoadAd, then loadSplashAd. onNoAD, the failure callback of the SplashAD listener,
 * draws again from the types not yet tried. Dismissal, skip, time-over or the 3000 ms timer all
 * call jumpToMainDelayed. The resumed and readyToJump flags, set in onResume and cleared in
 * onPause, hold a jump back until the activity is in the foreground. The redirect itself is a
 * WelcomeRedirectTask posted on the splash container, or finishAndJump on baiduSplashAd.
 */
package com.dratevex.qrcode.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import common.util.PreferenceUtils;
import app.net.QrBitmapUtils;
import app.net.SslUtils;
import app.db.DatabaseManager;
import app.ui.PrivacyDialog;
import app.ad.listener.ConfigSubscriber;
import app.ad.listener.WelcomePrivacyCallback;
import app.ad.listener.WelcomeBaiduSplashListener;
import app.ad.listener.WelcomeKsSplashListener;
import app.ad.listener.WelcomeRedirectTask;
import app.ad.listener.WelcomeSplashAdListener;
import app.core.mvp.base.BasePresenter;
import app.net2.HtmlConverterFactory;
import app.net2.HttpClientHolder;
import app.net.RequestInterceptor;
import app.net2.PreferencesHolder;
import app.net2.ResponseBodyMapper;
import app.net2.SafeHostnameVerifier;
import app.net2.SingletonHolder;
import app.net2.UrlService;
import app.util.AppUtils;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.dratevex.qrcode.MApplication;
import com.dratevex.qrcode.R;
import com.dratevex.qrcode.base.BaseActivity;
import com.dratevex.qrcode.databinding.ActivityWelcomeBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.internal.CancelAdapt;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The activity is its own SplashADListener, so it receives every callback of the SplashAD created
 * in loadSplashAd's default branch.
 */
public class WelcomeActivity extends BaseActivity<BasePresenter> implements SplashADListener, CancelAdapt {

    public TTSplashAd csjSplashAd;
    public TTAdNative csjAdNative;
    public ActivityWelcomeBinding binding;
    /**
     * When false, jumpToMainDelayed sets it and returns without posting. onResume sees it true and
     * calls jumpToMainDelayed(500), so a jump requested before the activity is resumed is replayed
     * from onResume. For example, checkFirstOpen's 1300 ms jump during initContent becomes a 500
     * ms jump after the first resume.
     */
    public boolean resumed = false;
    /**
     * Arms the two-step jump in tryJumpToMain and jumpFromBaiduSplash: the first request only sets
     * it, and a request made while it is set performs the jump.
     */
    public boolean readyToJump = false;
    public SplashAd baiduSplashAd;
    // 存储所有启动广告类型
    public Set<Integer> guideTypes = new HashSet<Integer>() {
        {
            add(1);
            add(2);
            add(3);
            add(4);
        }
    };
    public SplashAD splashAD;
    // 保存每种广告类型的权重
    public HashMap<Integer, Integer> guideProbabilities = new HashMap<>();
    /**
     * Fetch timeout passed both to the csjAdNative load and to the SplashAD constructor.
     */
    public Integer timeoutMs = 5000;
    public long lastAdTime = 0;
    /**
     * Least total wait, counted from splashStartTime, before onNoAD jumps after the last type has
     * failed.
     */
    public int fallbackTimeoutMs = 3000;
    /**
     * Set only in loadSplashAd's default branch. It stays 0 if that branch never ran.
     */
    public long splashStartTime = 0;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Static form of tryJumpToMain's jump branch. It acts only when readyToJump is already set and
     * never arms it. finishAndJump gets the MainActivity intent and a callback that finishes this
     * activity, and the ad is destroyed right after.
     */
    public static void jumpFromBaiduSplash(WelcomeActivity activity) {
        if (activity.readyToJump && activity.baiduSplashAd != null) {
            Intent intent = new Intent(activity, MainActivity.class);
            activity.baiduSplashAd.finishAndJump(intent, () -> activity.finish());
            activity.baiduSplashAd.destroy();
        }
    }

    @Override
    public void setupStatusBar() {
        AppUtils.initStatusBar(this);
        AppUtils.setStatusBarColor(WelcomeActivity.this, getResources().getColor(R.color.black2));
    }

    @Override
    public void initContent() {
        Intent intent = getIntent();
        int flags = intent.getFlags();
        // An existing task was brought forward, so this splash closes at once. It returns before
        // the binding is inflated, so binding stays null.
        if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            //说明包含标识位
            finish();
            return;
        }
        binding = ActivityWelcomeBinding.inflate(getLayoutInflater());

        setContentView(binding.rootLayout);

        // getDaoSession runs on AsyncTask's shared executor, off the main thread, and its result
        // is discarded.
        AsyncTask.execute(DatabaseManager::getDaoSession);
        // Double-checked lazy creation of the shared SingletonHolder, which is handed to
        // ResponseBodyMapper below.
        if (SingletonHolder.instance == null) {
            synchronized (SingletonHolder.class) {
                if (SingletonHolder.instance == null) {
                    SingletonHolder.instance = new SingletonHolder();
                }
            }
        }
        SingletonHolder holder = SingletonHolder.instance;
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl("https://config-bucket.example")
                .addConverterFactory(new HtmlConverterFactory()).addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        OkHttpClient client;
        // The shared OkHttpClient is built once under the HttpClientHolder lock, then reused by
        // later launches. It uses 15 s timeouts, HTTP/1.1 only, and the CLEARTEXT spec alongside
        // the TLS specs.
        synchronized (HttpClientHolder.class) {
            if (HttpClientHolder.client == null) {
                ArrayList<ConnectionSpec> specs = new ArrayList<>();
                specs.add(ConnectionSpec.MODERN_TLS);
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                specs.add(ConnectionSpec.CLEARTEXT);
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                TimeUnit unit = TimeUnit.SECONDS;
                HttpClientHolder.client = clientBuilder.connectTimeout(15L, unit).writeTimeout(15L, unit).readTimeout(15L, unit)
                        .retryOnConnectionFailure(true)
                        .sslSocketFactory(SslUtils.getSslSocketFactory(), SslUtils.getTrustManager())
                        .hostnameVerifier(SafeHostnameVerifier.INSTANCE)
                        .followRedirects(true).followSslRedirects(true).connectionSpecs(specs)
                        .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                        .addInterceptor(RequestInterceptor.INSTANCE).build();
            }
            client = HttpClientHolder.client;
        }
        UrlService urlService = retrofitBuilder.client(client).build().create(UrlService.class);
        // The User-Agent comes from the "user_agent" preference, with a desktop browser string as
        // the fallback. The config request runs on the io scheduler, passes through
        // ResponseBodyMapper and reaches ConfigSubscriber on the main thread. The consent and ad
        // flow below does not wait for it.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("User-Agent",
                PreferencesHolder.prefs.getString("user_agent",
                        "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/81.0.4044.138 Safari/537.36"));
        // 拉取远程配置
        urlService.fetchHtml("https://config-bucket.example/tool/jjzm/Config.json", headers)
                .flatMap(new ResponseBodyMapper(holder))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConfigSubscriber(WelcomeActivity.this));

        if (AppUtils.isPrivacyAgreed(this)) {
            checkFirstOpen();
        } else {
            PrivacyDialog privacyDialog = new PrivacyDialog(WelcomeActivity.this);
            privacyDialog.listener = new WelcomePrivacyCallback(this, privacyDialog);
            privacyDialog.show();
        }
    }


    /**
     * Besides scheduling the jump, resets the daily counters when the "today_times" stamp falls
     * outside today. For example, a stamp from yesterday at 23:00 is below today's midnight, so
     * the stamp becomes now and both the today count and "insert_find_times" go to 0. The default
     * stamp of 0 always counts as not today.
     */
    public final void jumpToMainDelayed(long delayMillis) {
        //更新条数
        SharedPreferences preferences = MApplication.appContext.getSharedPreferences("app", Context.MODE_PRIVATE);
        long lastTime = preferences.getLong("today_times", 0);

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long zeroTime = calendar.getTimeInMillis();
        //是否是当天
        boolean today = lastTime >= zeroTime && lastTime < (zeroTime + 24 * 60 * 60 * 1000);
        if (!today) {
            long now = System.currentTimeMillis();
            SharedPreferences.Editor editor = MApplication.appContext.getSharedPreferences("app", Context.MODE_PRIVATE).edit();
            editor.putLong("today_times", now);
            editor.apply();
            AppUtils.setTodayCount(MApplication.appContext, 0);
            //更新经一步的条数
            PreferenceUtils.putPreference(MApplication.appContext, "ad_config", Context.MODE_PRIVATE, "insert_find_times", 0);
        }
        // The reset above has already run even when the jump is deferred here.
        if (!resumed) {
            resumed = true;
            return;
        }
        binding.splashContainer.postDelayed(new WelcomeRedirectTask(this), delayMillis);
    }

    public final void loadSplashAd() {
        // Weights are reread from "ad_config" on every call. Keys 1 to 4 map to the smo, bd, ks
        // and csj settings, and smo defaults to 20 while the others default to 0.
        int smoProbability = getSharedPreferences("ad_config", Context.MODE_PRIVATE).getInt("smo_guide_probability", 20);
        int baiduProbability = getSharedPreferences("ad_config", Context.MODE_PRIVATE).getInt("bd_guide_probability", 0);
        int ksProbability = getSharedPreferences("ad_config", Context.MODE_PRIVATE).getInt("ks_guide_probability", 0);
        int csjProbability = getSharedPreferences("ad_config", Context.MODE_PRIVATE).getInt("csj_guide_probability", 0);
        //存储权重
        guideProbabilities.put(1, smoProbability);
        guideProbabilities.put(2, baiduProbability);
        guideProbabilities.put(3, ksProbability);
        guideProbabilities.put(4, csjProbability);
        //如果权重为0则去除
        if (smoProbability == 0) {
            guideTypes.remove(1);
        }
        if (baiduProbability == 0) {
            guideTypes.remove(2);
        }
        if (ksProbability == 0) {
            guideTypes.remove(3);
        }
        if (csjProbability == 0) {
            guideTypes.remove(4);
        }

        //剩余启动广告为0则直接进行跳转
        if (guideTypes.size() == 0) {
            jumpToMainDelayed(0);
            return;
        }
        // 启动广告总权重
        int totalWeight = 0;
        for (Integer type : guideTypes) {
            totalWeight += guideProbabilities.get(type);
        }
        // Also keeps nextInt away from a bound of 0, which it rejects with an exception.
        if (totalWeight == 0) {
            jumpToMainDelayed(0);
            return;
        }

        // The +1 moves the draw to the range 1..totalWeight, which matches the (currentWeight,
        // currentWeight + weight] slots below. For example, with weights 20, 30 and 50 for types
        // 1, 3 and 4 walked in that order, 1–20 picks type 1, 21–50 picks type 3 and 51–100 picks
        // type 4.
        int drawnWeight = new Random().nextInt(totalWeight) + 1;
        Integer selectedType = 0;
        int currentWeight = 0;
        // Since the draw never exceeds totalWeight, a match is always found. selectedType 0
        // would fall to the type 1 branch.
        for (Integer type : guideTypes) {
            if (drawnWeight > currentWeight && drawnWeight <= currentWeight + guideProbabilities.get(type)) {
                selectedType = type;
                break;
            }
            currentWeight += guideProbabilities.get(type);
        }


        // The chosen type is removed before loading, so a later retry draws only from the types
        // not yet tried.
        if (selectedType == 2) {
            guideTypes.remove(2);
            WelcomeBaiduSplashListener baiduSplashListener = new WelcomeBaiduSplashListener(this);
            RequestParameters.Builder builder = new RequestParameters.Builder();
            // The SDK takes the extras as strings. This gives a 4200 ms splash timeout.
            builder.addExtra("timeout", "4200");//设置开屏超时时间
            builder.addExtra("displayDownloadInfo", "true");
            builder.addExtra("use_dialog_frame", "true");

            RequestParameters requestParameters = builder.build();


            baiduSplashAd = new SplashAd(this, "YOUR_BAIDU_APP_ID", requestParameters, baiduSplashListener);
            //构造Splash对象传入相关参数并发起广告展现请求
            baiduSplashAd.loadAndShow(binding.adContainer);
        } else if (selectedType == 3) {
            guideTypes.remove(3);
            long kuaishuID = 9099000017L;
            KsScene kuaishuScene = new KsScene.Builder(kuaishuID)
                    .build();
            KsAdSDK.getLoadManager().loadSplashScreenAd(kuaishuScene, new WelcomeKsSplashListener(this));
        } else if (selectedType == 4) {
            guideTypes.remove(4);
            csjAdNative = TTAdSdk.getAdManager().createAdNative(this);
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            // The express size is the screen width by the full height in dp, and the image size is
            // in pixels. realHeight adds the status bar height when that dimension exists. For
            // example, 2200 px plus 80 px is 2280 px, and at density 2.75 that is 829.09 + 0.5,
            // truncated to 829 dp.
            float expressWidth = QrBitmapUtils.getScreenWidth(this);
            int realWidth = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
            float screenHeight = getApplicationContext().getResources().getDisplayMetrics().heightPixels;
            int resId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
            int realHeight = (int) (screenHeight
                    + (resId > 0 ? getApplicationContext().getResources().getDimensionPixelSize(resId) : 0.0F));
            float density = getResources().getDisplayMetrics().density;
            // 像素高度换算为 dp
            float expressHeight = (int) (realHeight / (density <= 0.0F ? 1.0F : density) + 0.5F);

            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId("YOUR_CSJ_CODE_ID")                           //广告位id
                    .setExpressViewAcceptedSize(expressWidth, expressHeight)
                    .setImageAcceptedSize(realWidth, realHeight)
                    .build();

            final FrameLayout adContainer = binding.adContainer;
            // Built with isExpress false. Its skip and time-over callbacks carry out the jump for
            // this ad type.
            final CsjSplashInteractionListener csjSplashInteractionListener = new CsjSplashInteractionListener(WelcomeActivity.this, false, adContainer);
            WelcomeSplashAdListener welcomeSplashAdListener = new WelcomeSplashAdListener(this, csjSplashInteractionListener);
            csjAdNative.loadSplashAd(adSlot, welcomeSplashAdListener, timeoutMs.intValue());
        } else {
            guideTypes.remove(1);
            final FrameLayout adContainer = binding.adContainer;
            // Read by onNoAD to work out how much of fallbackTimeoutMs is left to wait.
            splashStartTime = System.currentTimeMillis(); // 记录当前时间
            splashAD = createGdtSplashAd(this, "YOUR_GDT_POS_ID", this, timeoutMs);
            splashAD.fetchAndShowIn(adContainer);
        }

    }


    /**
     * The "first" flag in the "app" preferences defaults to true and is not cleared here. After
     * the first launch ads are always tried. On the first launch they are tried only while
     * "first_open_ad_new" is true, which is the default; otherwise the screen jumps after 1300 ms.
     */
    public final void checkFirstOpen() {

        SharedPreferences preferences = getSharedPreferences("app", Context.MODE_PRIVATE);
        boolean first = preferences.getBoolean("first", true);
        if (!first) {
            checkNetworkAndLoadAd();
        } else {
            boolean firstOpenAdNew = getSharedPreferences("ad_config", Context.MODE_PRIVATE).getBoolean("first_open_ad_new", true);
            if (firstOpenAdNew) {
                checkNetworkAndLoadAd();
            } else {
                jumpToMainDelayed(1300);
            }

        }

    }

    /**
     * With no connected network, or with "open_ad" or "open_guide_ad" off (both default to true),
     * no ad is loaded and the screen jumps after 1300 ms.
     */
    public final void checkNetworkAndLoadAd() {
        // 检测网络是否可用
        ConnectivityManager connectivityManager = (ConnectivityManager) MApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo;
        boolean netStatus = connectivityManager != null
                && (activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) != null
                && activeNetworkInfo.isConnected();

        if (netStatus) {
            boolean open_ad = getSharedPreferences("ad_config", Context.MODE_PRIVATE).getBoolean("open_ad", true);
            //开关开启的时候
            boolean open_guide_ad = getSharedPreferences("ad_config", Context.MODE_PRIVATE).getBoolean("open_guide_ad", true);
            if (open_ad && open_guide_ad) {
                // Jumps after 3000 ms if no ad has shown by then. Each ad type cancels this timer
                // once its ad shows.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        jumpToMainDelayed(0);
                    }
                }, 3000);
                loadSplashAd();
            } else {
                jumpToMainDelayed((long) 1300);
            }
        } else {
            jumpToMainDelayed((long) 1300);
        }

    }

    @Override
    public void onADDismissed() {
        // A dismissed ad leads to the main screen after 500 ms.
        jumpToMainDelayed(500);
    }

    @Override
    public void onADExposure() {
        // An ad is on screen, so the 3000 ms fallback jump is called off.
        if (timer != null) timer.cancel();
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onADLoaded(long mil) {
        splashAD.getECPMLevel();
    }

    @Override
    public void onADPresent() {
        // Undoes AutoSize's density adaptation for this activity while the ad is shown.
        AutoSize.cancelAdapt(this);
    }

    @Override
    public void onADTick(long leftTime) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases baiduSplashAd if it is still held, so it is not destroyed twice after
        // tryJumpToMain.
        if (baiduSplashAd != null) {
            baiduSplashAd.destroy();
            baiduSplashAd = null;
        }

    }

    @Override
    public void onNoAD(AdError error) {
        // Once every type has failed, the jump waits out the rest of fallbackTimeoutMs. A failure
        // 1200 ms after splashStartTime waits 1800 ms, and one after 3500 ms waits 0. If
        // splashStartTime is still 0, the difference is huge and the wait is 0.
        if (guideTypes.size() == 0) {
            long currentTime = System.currentTimeMillis();
            long diff = currentTime - splashStartTime;
            long waitTime = diff > fallbackTimeoutMs ? 0 : fallbackTimeoutMs - diff;
            jumpToMainDelayed(waitTime);
        } else {
            loadSplashAd();
        }
    }

    /**
     * The first call only arms readyToJump. A call made while it is armed performs finishAndJump,
     * provided baiduSplashAd exists.
     */
    public void tryJumpToMain() {
        if (readyToJump) {
            if (baiduSplashAd != null) {
                Intent intent = new Intent(this, MainActivity.class);
                baiduSplashAd.finishAndJump(intent, this::finish);
                baiduSplashAd.destroy();
            }
        } else {
            readyToJump = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        readyToJump = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause clears readyToJump, so this branch jumps only when tryJumpToMain armed it while
        // the activity was paused. Resuming then completes that jump.
        if (this.baiduSplashAd != null) {
            if (this.readyToJump) {
                this.tryJumpToMain();
            }
        } else if (this.resumed) {
            jumpToMainDelayed(500);
        }
        // After a resume both flags are set, so the next jumpToMainDelayed posts at once and the
        // next tryJumpToMain jumps.
        this.resumed = true;
        this.readyToJump = true;
    }

    public SplashAD createGdtSplashAd(Activity activity, String posId, SplashADListener listener, Integer fetchDelay) {
        // A null delay becomes 0 for the SplashAD constructor.
        int delay = fetchDelay == null ? 0 : fetchDelay.intValue();
        SplashAD splashAD = new SplashAD(activity, posId, listener, delay);
        splashAD.setDeveloperLogo(R.mipmap.doog);
        return splashAD;
    }

    @Override
    public void initData() {
    }

    /**
     * Listener for the csjSplashAd interaction. Both skip and time-over go to the main screen with
     * no delay.
     */
    public class CsjSplashInteractionListener implements TTSplashAd.AdInteractionListener {

        public CsjSplashInteractionListener(Activity activity, boolean isExpress, ViewGroup adContainer) {
            new WeakReference<>(activity);
        }

        @Override
        public void onAdClicked(View view, int type) {
        }

        @Override
        public void onAdShow(View view, int type) {
        }

        @Override
        public void onAdSkip() {
            jumpToMainDelayed(0);
        }

        @Override
        public void onAdTimeOver() {
            jumpToMainDelayed(0);
        }
    }

}
