package com.dratevex.qrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dratevex.qrcode.R;

/**
 * URL form: b input, c close, d ".cn", e ".com", f counter, g create, h "http://", i "www.".
 */
public final class ActivityWebBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final EditText b;

    @NonNull
    public final View c;

    @NonNull
    public final View d;

    @NonNull
    public final View e;

    @NonNull
    public final TextView f;

    @NonNull
    public final View g;

    @NonNull
    public final View h;

    @NonNull
    public final View i;

    public ActivityWebBinding(@NonNull LinearLayout rootView,
            @NonNull EditText b,
            @NonNull View c,
            @NonNull View d,
            @NonNull View e,
            @NonNull TextView f,
            @NonNull View g,
            @NonNull View h,
            @NonNull View i) {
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
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_web, null, false);
        return new ActivityWebBinding((LinearLayout) root,
                root.findViewById(R.id.url_input),
                root.findViewById(R.id.close),
                root.findViewById(R.id.cn),
                root.findViewById(R.id.com),
                root.findViewById(R.id.count),
                root.findViewById(R.id.submit),
                root.findViewById(R.id.http),
                root.findViewById(R.id.www));
    }
}
