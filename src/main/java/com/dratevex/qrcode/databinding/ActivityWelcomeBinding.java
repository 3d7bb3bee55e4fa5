/*
 * Binds the activity_welcome splash screen, with an ad container, a splash container, a skip
 * control and a time text. inflate looks up every child view by id and stops at the first one that
 * is absent, reporting it by resource name instead of building a binding with a null view. Once
 * all lookups succeed, the constructor stores the root and the views the screen uses in final
 * fields.
 */
package com.dratevex.qrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dratevex.qrcode.R;

/**
 * 欢迎页
 */
public final class ActivityWelcomeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final FrameLayout splashContainer;

    @NonNull
    public final LinearLayout skipLayout;

    @NonNull
    public final TextView skipText;

    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * Parameters are positional; their order must match the argument list at the end of inflate,
     * which passes the root twice, as rootView and as splashContainer.
     */
    public ActivityWelcomeBinding(@NonNull FrameLayout rootView,
        @NonNull FrameLayout adContainer,
        @NonNull ImageView adImage,
        @NonNull LinearLayout linearLayout,
        @NonNull TextView adName,
        @NonNull LinearLayout desLayout,
        @NonNull FrameLayout expressFrame,
        @NonNull FrameLayout splashContainer,
        @NonNull ImageView bodyImage,
        @NonNull LinearLayout skipLayout,
        @NonNull TextView skipText,
        @NonNull LinearLayout bottomLayout, @NonNull TextView time) {
        this.rootLayout = rootView;
        this.adContainer = adContainer;
        this.splashContainer = splashContainer;
        this.skipLayout = skipLayout;
        this.skipText = skipText;
        this.bottomLayout = bottomLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_welcome, null, false);
        // Holds the id of the first view not found; it is only read after the labelled block has
        // been left by break.
        int id;
        // Each failed lookup records its id and breaks out of this block, so execution skips the
        // return and falls through to the throw below.
        missingId:
        {
            FrameLayout adContainer = root.findViewById(R.id.ad_container);
            if (adContainer == null) {
                id = R.id.ad_container;
                break missingId;
            }
            ImageView adImage = root.findViewById(R.id.ad_image);
            if (adImage == null) {
                id = R.id.ad_image;
                break missingId;
            }
            LinearLayout linearLayout = root.findViewById(R.id.linear_layout);
            if (linearLayout == null) {
                id = R.id.linear_layout;
                break missingId;
            }
            TextView adName = root.findViewById(R.id.ad_name);
            if (adName == null) {
                id = R.id.ad_name;
                break missingId;
            }
            LinearLayout desLayout = root.findViewById(R.id.des_layout);
            if (desLayout == null) {
                id = R.id.des_layout;
                break missingId;
            }
            FrameLayout expressFrame = root.findViewById(R.id.express_frame);
            if (expressFrame == null) {
                id = R.id.express_frame;
                break missingId;
            }
            // The splash container is the root FrameLayout itself, not a child, so splashContainer
            // and rootLayout end up as the same object.
            FrameLayout splashContainer = (FrameLayout) root;
            ImageView bodyImage = root.findViewById(R.id.body_image);
            if (bodyImage == null) {
                id = R.id.body_image;
                break missingId;
            }
            LinearLayout skipLayout = root.findViewById(R.id.skip_layout);
            if (skipLayout == null) {
                id = R.id.skip_layout;
                break missingId;
            }
            TextView skipText = root.findViewById(R.id.skip_text);
            if (skipText == null) {
                id = R.id.skip_text;
                break missingId;
            }
            LinearLayout bottomLayout = root.findViewById(R.id.bottom_layout);
            if (bottomLayout == null) {
                id = R.id.bottom_layout;
                break missingId;
            }
            TextView time = root.findViewById(R.id.time);
            if (time == null) {
                id = R.id.time;
                break missingId;
            }
            // Reached only when all eleven lookups returned non-null views.
            return new ActivityWelcomeBinding((FrameLayout) root, adContainer, adImage,
                linearLayout, adName, desLayout, expressFrame, splashContainer, bodyImage,
                skipLayout, skipText, bottomLayout, time);
        }
        // getResourceName gives the full name in package:type/entry form; for example, if
        // skip_text is absent, the message ends with the package name followed by :id/skip_text.
        String missingId =
            root.getResources().getResourceName(id);
        // Failing here turns a layout that lacks a required id into an immediate, named error
        // rather than a null field that is used later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
