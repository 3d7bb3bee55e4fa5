package com.dratevex.qrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.kwad.sdk.R;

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
        @NonNull LinearLayout bottomLayout, @NonNull TextView errorText) {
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

    /**
     * Builds the binding with no parent and without attaching, so the caller must add getRoot to a
     * window or container itself.
     */
    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(2131427371, null, false);
        int id;
        // Each lookup that finds nothing records its ID and leaves this block, so only the first
        // missing view in this order is reported.
        missingId:
        {
            FrameLayout adContainer = root.findViewById(2131230785);
            if (adContainer == null) {
                id = 2131230785;
                break missingId;
            }
            ImageView adImage = root.findViewById(2131230786);
            if (adImage == null) {
                id = 2131230786;
                break missingId;
            }
            LinearLayout linearLayout = root.findViewById(2131230809);
            if (linearLayout == null) {
                id = 2131230809;
                break missingId;
            }
            TextView adName = root.findViewById(2131230810);
            if (adName == null) {
                id = 2131230810;
                break missingId;
            }
            LinearLayout desLayout = root.findViewById(2131230843);
            if (desLayout == null) {
                id = 2131230843;
                break missingId;
            }
            FrameLayout expressFrame = root.findViewById(2131230930);
            if (expressFrame == null) {
                id = 2131230930;
                break missingId;
            }
            // The splash container is the inflated root itself, so it needs no lookup and cannot
            // be missing.
            FrameLayout splashContainer = (FrameLayout) root;
            ImageView bodyImage = root.findViewById(2131230989);
            if (bodyImage == null) {
                id = 2131230989;
                break missingId;
            }
            LinearLayout skipLayout = root.findViewById(2131230995);
            if (skipLayout == null) {
                id = 2131230995;
                break missingId;
            }
            TextView skipText = root.findViewById(2131230996);
            if (skipText == null) {
                id = 2131230996;
                break missingId;
            }
            LinearLayout bottomLayout = root.findViewById(2131231676);
            if (bottomLayout == null) {
                id = 2131231676;
                break missingId;
            }
            // This ID comes from the imported R class rather than a literal, so a change in that
            // library's resources changes which view is looked up.
            TextView errorText = root.findViewById(R.id.time);
            if (errorText == null) {
                id = R.id.time;
                break missingId;
            }
            // Reached only when every required view was found, and the root is passed both as the
            // root and as the splash container.
            return new ActivityWelcomeBinding((FrameLayout) root, adContainer, adImage,
                linearLayout, adName, desLayout, expressFrame, splashContainer, bodyImage,
                skipLayout, skipText, bottomLayout, errorText);
        }
        // Turns the recorded ID into its resource name so the exception names the missing view.
        String missingId =
            root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
