/*
 * Groups the views of a web page screen under a LinearLayout root: a back image, a title text, a
 * SwipeRefreshLayout and a WebView. No inflate or bind factory is declared here, so whoever
 * creates the binding must look up the views and pass them to the constructor.
 */
package com.dratevex.qrcode.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityWebviewBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final WebView webView;

    /**
     * rootView is the object getRoot returns, so it must be the top of the same tree the other
     * views come from.
     */
    public ActivityWebviewBinding(@NonNull LinearLayout rootView,
                                  @NonNull ImageView backImage, @NonNull LinearLayout layout,
                                  @NonNull ProgressBar progressBar, @NonNull TextView titleText,
                                  @NonNull SwipeRefreshLayout refreshLayout,
                                  @NonNull WebView webView) {
        this.rootLayout = rootView;
        this.backImage = backImage;
        this.titleText = titleText;
        this.refreshLayout = refreshLayout;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
