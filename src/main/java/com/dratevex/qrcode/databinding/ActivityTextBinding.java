/*
 * Gives typed access to the text form's views after inflating R.layout.activity_text. inflate
 * looks up the ad container, text input, close view, counter, action view and title, then passes
 * them to the constructor in that order. getRoot returns the LinearLayout that the caller shows.
 */
package com.dratevex.qrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dratevex.qrcode.R;

/**
 * Text form: the text, its counter, close and action views, the title and the page ad container.
 */
public final class ActivityTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Typed as FrameLayout so that views can be added into it at run time. The layout element with
     * this id must therefore be a FrameLayout.
     */
    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final EditText content;

    @NonNull
    public final View close;

    @NonNull
    public final TextView count;

    @NonNull
    public final TextView submit;

    @NonNull
    public final TextView title;

    /**
     * count, submit and title are all TextView and are matched by position, so reordering them
     * compiles and only shows as text in the wrong place.
     */
    public ActivityTextBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout adContainer,
            @NonNull EditText content,
            @NonNull View close,
            @NonNull TextView count,
            @NonNull TextView submit,
            @NonNull TextView title) {
        this.rootLayout = rootView;
        this.adContainer = adContainer;
        this.content = content;
        this.close = close;
        this.count = count;
        this.submit = submit;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach. The caller places getRoot() itself.
        View root = inflater.inflate(R.layout.activity_text, null, false);
        // The root element must be a LinearLayout. Each lookup infers its type from the parameter
        // it fills, so a different widget type behind an id throws ClassCastException here.
        return new ActivityTextBinding((LinearLayout) root,
                root.findViewById(R.id.ad_container),
                root.findViewById(R.id.content),
                root.findViewById(R.id.close),
                root.findViewById(R.id.count),
                root.findViewById(R.id.submit),
                root.findViewById(R.id.title));
    }
}
