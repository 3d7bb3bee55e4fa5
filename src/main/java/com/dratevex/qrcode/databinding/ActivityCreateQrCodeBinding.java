/*
 * Keeps the views of the code preview screen: inflate() inflates activity_create_qr_code without a
 * parent and looks up by id the three action controls, the logo and background lists, the code
 * image and its background, and getRoot() returns the LinearLayout root for the caller to attach.
 */
package com.dratevex.qrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dratevex.qrcode.R;

/**
 * Generated code with its logo and background pickers.
 */
public final class ActivityCreateQrCodeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final View saveImage;

    @NonNull
    public final View shareImage;

    @NonNull
    public final View clearImage;

    @NonNull
    public final RecyclerView logoRecycler;

    @NonNull
    public final RecyclerView bacRecycler;

    @NonNull
    public final ImageView qrImage;

    @NonNull
    public final View qrBackground;

    /**
     * The order must match the lookups in inflate(); the three actions and qrBackground are plain
     * View, so swapping them still compiles, while each typed parameter casts its lookup.
     */
    public ActivityCreateQrCodeBinding(@NonNull LinearLayout rootView,
            @NonNull View saveImage,
            @NonNull View shareImage,
            @NonNull View clearImage,
            @NonNull RecyclerView logoRecycler,
            @NonNull RecyclerView bacRecycler,
            @NonNull ImageView qrImage,
            @NonNull View qrBackground) {
        this.rootLayout = rootView;
        this.saveImage = saveImage;
        this.shareImage = shareImage;
        this.clearImage = clearImage;
        this.logoRecycler = logoRecycler;
        this.bacRecycler = bacRecycler;
        this.qrImage = qrImage;
        this.qrBackground = qrBackground;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityCreateQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the root is not attached, and parent layout params are not
        // applied.
        View root = inflater.inflate(R.layout.activity_create_qr_code, null, false);
        // The root must be a LinearLayout, and logo_recycler, bac_recycler and qr_image must have
        // their declared types, or a ClassCastException is thrown here.
        return new ActivityCreateQrCodeBinding((LinearLayout) root,
                root.findViewById(R.id.save_image),
                root.findViewById(R.id.share_image),
                root.findViewById(R.id.clear_image),
                root.findViewById(R.id.logo_recycler),
                root.findViewById(R.id.bac_recycler),
                root.findViewById(R.id.qr_image),
                root.findViewById(R.id.qr_background));
    }
}
