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
 * Text form: b ad container, c text, d close, e counter, f action button, g title.
 */
public final class ActivityTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout b;

    @NonNull
    public final EditText c;

    @NonNull
    public final View d;

    @NonNull
    public final TextView e;

    @NonNull
    public final TextView f;

    @NonNull
    public final TextView g;

    public ActivityTextBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout b,
            @NonNull EditText c,
            @NonNull View d,
            @NonNull TextView e,
            @NonNull TextView f,
            @NonNull TextView g) {
        this.rootLayout = rootView;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityTextBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_text, null, false);
        return new ActivityTextBinding((LinearLayout) root,
                root.findViewById(R.id.ad_container),
                root.findViewById(R.id.content),
                root.findViewById(R.id.close),
                root.findViewById(R.id.count),
                root.findViewById(R.id.submit),
                root.findViewById(R.id.title));
    }
}
