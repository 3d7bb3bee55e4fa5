/*
 * Gives typed access to the home screen's views after inflating R.layout.activity_main. inflate
 * builds the view tree, looks up five views by id and passes them to the constructor. getRoot then
 * returns the LinearLayout that the caller places on screen.
 */
package com.dratevex.qrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dratevex.qrcode.R;

/**
 * Home screen: scan, create and history entries and the two agreement links.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final View history;

    @NonNull
    public final View scan;

    @NonNull
    public final View create;

    @NonNull
    public final View serviceAgreement;

    @NonNull
    public final View privacyPolicy;

    /**
     * Arguments are matched by position. Every one except the root is a plain View, so swapping
     * two of them still compiles and only shows up when the wrong view reacts to a tap.
     */
    public ActivityMainBinding(@NonNull LinearLayout rootView,
            @NonNull View history,
            @NonNull View scan,
            @NonNull View create,
            @NonNull View serviceAgreement,
            @NonNull View privacyPolicy) {
        this.rootLayout = rootView;
        this.history = history;
        this.scan = scan;
        this.create = create;
        this.serviceAgreement = serviceAgreement;
        this.privacyPolicy = privacyPolicy;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller adds getRoot() itself. With
        // no parent, the root element's layout_ attributes have nothing to be resolved against.
        View root = inflater.inflate(R.layout.activity_main, null, false);
        // The cast requires the layout's root element to be a LinearLayout, otherwise it throws
        // ClassCastException here.
        return new ActivityMainBinding((LinearLayout) root,
                root.findViewById(R.id.history),
                root.findViewById(R.id.scan),
                root.findViewById(R.id.create),
                root.findViewById(R.id.service_agreement),
                root.findViewById(R.id.privacy_policy));
    }
}
