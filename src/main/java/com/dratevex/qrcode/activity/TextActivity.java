/*
 * Runs a screen that either takes text for a new QR code or shows a scanned result, and can load
 * one feed ad below the text. When the QR_DATA extra is present, initData makes the content
 * read-only, and the submit button copies that text to the clipboard instead of opening
 * CreateQrCodeActivity. When both ad flags in the "ad_config" preferences allow it, pickAndLoadAd
 * picks one of four providers by weighted random choice. It then starts that provider's load, and
 * the result goes to a listener class that receives this activity. initData reads qrData and
 * binding, so getIntentData and initView must run before it.
 */
package com.dratevex.qrcode.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import app.ad.listener.TextCloseClickListener;
import app.qrcode.common.listener.TextDislikeCallback;
import app.ad.listener.TextExpressAdListener;
import app.ad.listener.TextFeedAdListener;
import app.qrcode.common.listener.TextKsFeedAdListener;
import app.qrcode.common.listener.TextListCallback;
import app.net.QrBitmapUtils;
import app.core.mvp.base.BasePresenter;
import app.util.AppUtils;
import app.util.MaxLengthFilter;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsScene;
import com.library.sdklibrary.core.helper.AdHelperNativePro;
import com.library.sdklibrary.gdt.provider.GdtProvider;
import com.dratevex.qrcode.R;
import com.dratevex.qrcode.base.BaseActivity;
import com.dratevex.qrcode.databinding.ActivityTextBinding;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class TextActivity extends BaseActivity<BasePresenter> {
    /**
     * Created in initView. setListeners, initData and pickAndLoadAd all dereference it, so they
     * must run after initView.
     */
    public ActivityTextBinding binding;
    /**
     * Set from the QR_DATA extra. getStringExtra can return null, but every check uses
     * TextUtils.isEmpty, so null and "" both mean input mode.
     */
    public String qrData = "";

    /**
     * Self-reference assigned in initView. bindDislikeCallback and pickAndLoadAd pass it to SDK
     * calls, so both depend on initView having run.
     */
    public TextActivity activity;

    //gdt
    public AdHelperNativePro adHelper;


    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    @Override
    public void setListeners() {
        binding.close.setOnClickListener(new TextCloseClickListener(TextActivity.this));
        // The counter text below uses the same 5000 figure, so a change here must also change the
        // "/5000" string.
        binding.content.setFilters(new InputFilter[]{new MaxLengthFilter(5000)});
        binding.content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rewritten after every edit, including the setText in initData. Showing 12
                // characters gives "12/5000".
                binding.count.setText(binding.content.getText().length() + "/5000");
            }
        });
        binding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's role depends on the mode. With no qrData it builds a QR code from
                // the typed text; with qrData it copies the scanned result.
                if (TextUtils.isEmpty(qrData)) {
                    if (TextUtils.isEmpty(binding.content.getText())) {
                        AppUtils.showToast(TextActivity.this, "请输入要生成二维码图片的文字");
                    } else {
                        // Passes the typed text and the type value 4 to the creation screen;
                        // WebActivity passes 1 for the same extra.
                        startActivity(new Intent(TextActivity.this, CreateQrCodeActivity.class).putExtra("QR_DATA", binding.content.getText().toString()).putExtra("QR_TYPE", 4));
                    }
                } else {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies qrData, the text the screen was opened with. Edits cannot change it,
                    // because the field is read-only in this mode.
                    cm.setPrimaryClip(ClipData.newPlainText("Label", qrData));
                    AppUtils.showToast(TextActivity.this, "复制内容成功");
                }
            }
        });
    }


    @Override
    public void initData() {
        if (!TextUtils.isEmpty(qrData)) {
            binding.title.setText("扫描结果");
            binding.count.setVisibility(View.GONE);
            binding.content.setText(qrData);
            // A null key listener stops typing while the text can still be displayed, so the
            // scanned result cannot be edited.
            binding.content.setKeyListener(null);
            binding.submit.setText("点击复制");
        }
        // Both flags must be true. open_ad defaults to true and open_page_ad to false, so with no
        // stored config no ad is requested.
        if (getSharedPreferences("ad_config", MODE_PRIVATE).getBoolean("open_ad", true)
                && getSharedPreferences("ad_config", MODE_PRIVATE).getBoolean("open_page_ad", false)) {
            // All four provider types start enabled. pickAndLoadAd then drops any type whose
            // stored weight is zero.
            enabledAdTypes = new HashSet<Integer>() {{
                add(1);
                add(2);
                add(3);
                add(4);
            }};
            pickAndLoadAd();
        }
    }


    @Override
    public void getIntentData() {
        qrData = getIntent().getStringExtra("QR_DATA");
    }

    @Override
    public void initStatusBar() {
        AppUtils.setStatusBarColor(this, getResources().getColor(R.color.colorTheme));
        AppUtils.applyStatusBarStyle(this);
    }

    @Override
    public void initView() {
        binding = ActivityTextBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //穿山甲
        activity = TextActivity.this;
        csjAdNative = TTAdSdk.getAdManager().createAdNative(activity);// 获取广告sdk中的广告工厂类

        //gdt
        GdtProvider.NativeExpress.INSTANCE.setAdSize(360, -2);
        adHelper = new AdHelperNativePro(TextActivity.this, "ad_native_simple", 1);

        csjAdNative = TTAdSdk.getAdManager().createAdNative(activity);
    }

    /**
     * Attaches the default template dislike handling to a loaded express ad. The callback gets
     * this activity, so it can act on the screen.
     */
    public final void bindDislikeCallback(TTNativeExpressAd ad) {
        //使用默认个性化模板中默认dislike弹出样式
        ad.setDislikeCallback(activity, new TextDislikeCallback(this));
    }


    // 记录开关状态的集合
    public Set<Integer> enabledAdTypes = new HashSet<>();
    // 记录广告类型和对应的概率的集合
    public HashMap<Integer, Integer> adProbabilities = new HashMap<>();

    public Object lockObject;

    /**
     * Chooses at most one provider by weight and starts its ad load. Types 1 to 4 map to the
     * GdtProvider-backed helper, BaiduNativeManager, KsAdSDK and TTAdNative. If every enabled
     * weight is zero, nothing loads.
     */
    public final void pickAndLoadAd() {
        //smo.gdt
        int smo_prob = activity.getSharedPreferences("ad_config", MODE_PRIVATE).getInt("smo_page_probability", 20);
        //ks
        int ks_prob = activity.getSharedPreferences("ad_config", MODE_PRIVATE).getInt("ks_page_probability", 0);
        //bd
        int bd_prob = activity.getSharedPreferences("ad_config", MODE_PRIVATE).getInt("bd_page_probability", 0);
        //csj
        int csj_prob = activity.getSharedPreferences("ad_config", MODE_PRIVATE).getInt("csj_page_probability", 0);

        // Type keys here must match the numbers used in enabledAdTypes and in the dispatch below
        // (1, 2, 3, 4).
        adProbabilities.put(1, smo_prob);
        adProbabilities.put(3, ks_prob);
        adProbabilities.put(2, bd_prob);
        adProbabilities.put(4, csj_prob);

        // Zero-weight types are removed so they take no slot in the draw. Only type 1 has a
        // nonzero default (20).
        if (smo_prob == 0) {
            enabledAdTypes.remove(1);
        }
        if (ks_prob == 0) {
            enabledAdTypes.remove(3);
        }
        if (bd_prob == 0) {
            enabledAdTypes.remove(2);
        }
        if (csj_prob == 0) {
            enabledAdTypes.remove(4);
        }

        // Weights of types that are still enabled are summed. A type already removed by an earlier
        // pick adds nothing, even if its weight is nonzero.
        int totalProbability = 0;
        for (Integer enabledType : enabledAdTypes) {
            totalProbability += adProbabilities.get(enabledType);
        }

        int result = -1;
        // Guards the draw, because nextInt(0) throws. When no enabled type has weight, result
        // stays -1 and no ad is requested.
        if (totalProbability != 0) {
            Random random = new Random();
            // The random value falls in 1..totalProbability. For example, with weights 20 and 10
            // the total is 30, so the value is drawn from 1 to 30.
            int randomValue = random.nextInt(totalProbability) + 1;
            int cumulativeProbability = 0;

            for (Integer type : enabledAdTypes) {
                // Each type owns the range (cumulative, cumulative + weight]. If type 1 (weight
                // 20) is visited before type 2 (weight 10), values 1 to 20 pick type 1 and 21 to
                // 30 pick type 2.
                if (randomValue > cumulativeProbability && randomValue <= cumulativeProbability + adProbabilities.get(type)) {
                    result = type;
                    break;
                }
                cumulativeProbability += adProbabilities.get(type);
            }
        }
        if (result != -1) {
            if (result == 3) {
                // The Kuaishou branch removes its type, clears any previous KsFeedAd and empties
                // the hidden container before asking for one ad.
                enabledAdTypes.remove(3);
                ksFeedAd = null;
                binding.adContainer.setVisibility(View.GONE);
                binding.adContainer.removeAllViews();
                KsScene scene = new KsScene.Builder(0L).adNum(1).build();
                KsAdSDK.getLoadManager().loadFeedAd(scene, new TextKsFeedAdListener(this));
            } else if (result == 2) {
                enabledAdTypes.remove(2);
                binding.adContainer.setVisibility(View.GONE);
                binding.adContainer.removeAllViews();
                // For Baidu, a new manager is built on every pick and kept in baiduManager. The
                // container is hidden and emptied first, as in the other branches.
                baiduManager = new BaiduNativeManager(activity, "YOUR_BAIDU_AD_PLACE_ID");
                RequestParameters requestParameters = new RequestParameters.Builder().downloadAppConfirmPolicy(1).build();
                baiduManager.loadFeedAd(requestParameters, new TextFeedAdListener(this));
            } else if (result == 4) {
                enabledAdTypes.remove(4);
                binding.adContainer.setVisibility(View.GONE);
                binding.adContainer.removeAllViews();
                // The express ad asks for the full screen width and a height of 0.
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId("YOUR_CSJ_CODE_ID") //广告位id
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(QrBitmapUtils.getScreenWidth(activity), 0)
                        .build();
                csjAdNative.loadNativeExpressAd(adSlot, new TextExpressAdListener(this));
            } else {
                // The fallback for type 1 makes the container INVISIBLE, not GONE, so it keeps its
                // layout space. Its old views are not removed here.
                enabledAdTypes.remove(1);
                binding.adContainer.setVisibility(View.INVISIBLE);
                adHelper.getList(new TextListCallback(this));
            }
        }
    }


    /**
     * SDK handles shared with the listener classes. csjAdNative is created in initView, and
     * ksFeedAd is reset before each Kuaishou load.
     */
    public TTAdNative csjAdNative;
    public TTNativeExpressAd csjExpressAd;
    public KsFeedAd ksFeedAd;
    public BaiduNativeManager baiduManager;
    public NativeResponse baiduResponse;


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
