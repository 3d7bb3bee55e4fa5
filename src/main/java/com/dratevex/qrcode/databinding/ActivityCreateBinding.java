/*
 * Keeps the create menu's views: inflate() inflates activity_create with no parent and finds the
 * back control and the six editor entries by id once, and getRoot() hands back the LinearLayout
 * root for the caller to attach.
 */
package com.dratevex.qrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dratevex.qrcode.R;

/**
 * Menu of the six code editors.
 */
public final class ActivityCreateBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final View back;

    @NonNull
    public final View web;

    @NonNull
    public final View card;

    @NonNull
    public final View wifi;

    @NonNull
    public final View text;

    @NonNull
    public final View phone;

    @NonNull
    public final View message;

    /**
     * Every parameter but rootView is a plain View, so the order must match the lookups in
     * inflate(); a swap still compiles.
     */
    public ActivityCreateBinding(@NonNull LinearLayout rootView,
            @NonNull View back,
            @NonNull View web,
            @NonNull View card,
            @NonNull View wifi,
            @NonNull View text,
            @NonNull View phone,
            @NonNull View message) {
        this.rootLayout = rootView;
        this.back = back;
        this.web = web;
        this.card = card;
        this.wifi = wifi;
        this.text = text;
        this.phone = phone;
        this.message = message;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityCreateBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToRoot false, the root comes back detached.
        View root = inflater.inflate(R.layout.activity_create, null, false);
        // Throws ClassCastException if the root of activity_create is not a LinearLayout.
        return new ActivityCreateBinding((LinearLayout) root,
                root.findViewById(R.id.back),
                root.findViewById(R.id.web),
                root.findViewById(R.id.card),
                root.findViewById(R.id.wifi),
                root.findViewById(R.id.text),
                root.findViewById(R.id.phone),
                root.findViewById(R.id.message));
    }
}
