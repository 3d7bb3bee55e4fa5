/*
 * Shows one web page inside the app, with a title bar, a back button and pull-to-refresh. initData
 * reads the "url" and "title" extras from the launching intent, and initContent inflates the
 * layout and builds the binding by hand. setupWebView then uses those fields to set the title,
 * load the page and attach the clients, so it needs both of those methods to have run first. The
 * back image and the hardware back key both step back through the page history, and the activity
 * closes only once there is no page left to return to.
 */
package com.dratevex.qrcode.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.mvp.base.BasePresenter;
import app.util.AppUtils;

import com.dratevex.qrcode.R;
import com.dratevex.qrcode.base.BaseActivity;
import com.dratevex.qrcode.databinding.ActivityWebviewBinding;

public class WebViewActivity extends BaseActivity<BasePresenter> {

    /**
     * Read from the "url" extra and stays null when the intent has no extras. setupWebView loads
     * it once, and the refresh listener loads it again.
     */
    public String url;
    public String title;
    /**
     * Assigned only in initContent. Every other method dereferences it without a null check.
     */
    public ActivityWebviewBinding binding;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void bindClickListeners() {
        binding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back inside the WebView comes first, so the screen closes only from the
                // first page of its history.
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }


    @Override
    public void initData() {
        // With no extras, both url and title stay null, and setupWebView then passes null to
        // setText and loadUrl.
        if (getIntent().getExtras() == null) {
            return;
        }
        url = getIntent().getExtras().getString("url");
        title = getIntent().getExtras().getString("title");
    }

    @Override
    public void setupStatusBar() {
        AppUtils.initStatusBar(this);
        AppUtils.setStatusBarColor(WebViewActivity.this, getResources().getColor(R.color.black2));
    }

    @Override
    public void initContent() {
        // The binding is assembled by hand. missingId holds the id currently being looked up, so
        // the exception below names the first view that is absent from the layout.
        View inflate = getLayoutInflater().inflate(R.layout.activity_webview, null, false);
        int missingId = R.id.back_image;
        ImageView imageView = inflate.findViewById(R.id.back_image);
        if (imageView != null) {
            // The root of the inflated layout is cast to LinearLayout. It fills two slots of the
            // binding constructor: the root and a second LinearLayout field.
            LinearLayout linearLayout = (LinearLayout) inflate;
            missingId = R.id.pb;
            ProgressBar progressBar = inflate.findViewById(R.id.pb);
            if (progressBar != null) {
                missingId = R.id.title_text;
                TextView textView = inflate.findViewById(R.id.title_text);
                if (textView != null) {
                    missingId = R.id.refresh_layout;
                    SwipeRefreshLayout swipeRefreshLayout = inflate.findViewById(R.id.refresh_layout);
                    if (swipeRefreshLayout != null) {
                        missingId = R.id.webView;
                        WebView webView = inflate.findViewById(R.id.webView);
                        if (webView != null) {
                            binding = new ActivityWebviewBinding(linearLayout, imageView, linearLayout, progressBar, textView, swipeRefreshLayout, webView);
                            setContentView(linearLayout);
                            return;
                        }
                    }
                }
            }
        } else {
            missingId = R.id.back_image;
        }
        // Reached when any lookup returned null. getResourceName turns the remembered id into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public void setupWebView() {
        binding.titleText.setText(title);
        binding.webView.loadUrl(url);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link the WebView navigates to is loaded again in this same WebView.
                binding.webView.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        binding.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        binding.webView.setHorizontalScrollBarEnabled(false);
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // A progress of 100 marks the end of a load. Only then is the spinner started by
                // the swipe gesture stopped, so a refresh spins until the page has fully loaded.
                if (newProgress == 100) {
                    if (binding.refreshLayout.isRefreshing()) {
                        binding.refreshLayout.setRefreshing(false);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // JavaScript and DOM storage are enabled. SINGLE_COLUMN with overview mode fits content to
        // the screen width, and pinch zoom works while the on-screen zoom buttons stay hidden.
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        binding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // url here is the activity field, so a swipe reloads the page from the intent, not
                // the page currently shown after following links.
                binding.webView.loadUrl(url);
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only when there is history to go back to. Otherwise the default
        // handling runs and closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) {
            binding.webView.goBack();// 返回前一个页面
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

}
