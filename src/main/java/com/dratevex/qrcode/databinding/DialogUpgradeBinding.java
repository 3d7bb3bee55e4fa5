package com.dratevex.qrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dratevex.qrcode.R;

/**
 * Upgrade dialog: b cancel, c features, d size, e main button, f publish time, g title, h downloaded size, i version.
 */
public final class DialogUpgradeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final View b;

    @NonNull
    public final TextView c;

    @NonNull
    public final TextView d;

    @NonNull
    public final TextView e;

    @NonNull
    public final TextView f;

    @NonNull
    public final TextView g;

    @NonNull
    public final TextView h;

    @NonNull
    public final TextView i;

    public DialogUpgradeBinding(@NonNull LinearLayout rootView,
            @NonNull View b,
            @NonNull TextView c,
            @NonNull TextView d,
            @NonNull TextView e,
            @NonNull TextView f,
            @NonNull TextView g,
            @NonNull TextView h,
            @NonNull TextView i) {
        this.rootLayout = rootView;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_upgrade, null, false);
        return new DialogUpgradeBinding((LinearLayout) root,
                root.findViewById(R.id.upgrade_cancel),
                root.findViewById(R.id.upgrade_feature),
                root.findViewById(R.id.upgrade_size),
                root.findViewById(R.id.upgrade_start),
                root.findViewById(R.id.upgrade_time),
                root.findViewById(R.id.upgrade_title),
                root.findViewById(R.id.upgrade_saved),
                root.findViewById(R.id.upgrade_version));
    }
}
