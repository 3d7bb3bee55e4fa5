/*
 * Gives typed access to the URL form's views after inflating R.layout.activity_web: the input, its
 * close, counter and create views, and four shortcut views. inflate looks each one up by id once
 * and passes them to the constructor. getRoot returns the LinearLayout that the caller shows.
 */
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
 * URL form: the input, its close, counter and create views, and the "http://", "www.", ".com" and ".cn" shortcuts.
 */
public final class ActivityWebBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The only input on this form. The shortcut views are plain Views, so any text they add must
     * go through this field.
     */
    @NonNull
    public final EditText urlInput;

    @NonNull
    public final View close;

    @NonNull
    public final View cn;

    @NonNull
    public final View com;

    @NonNull
    public final TextView count;

    @NonNull
    public final View submit;

    @NonNull
    public final View http;

    @NonNull
    public final View www;

    /**
     * close, cn, com, submit, http and www are all plain View, matched only by position. A swapped
     * pair compiles, and the wrong shortcut or action then answers the tap.
     */
    public ActivityWebBinding(@NonNull LinearLayout rootView,
            @NonNull EditText urlInput,
            @NonNull View close,
            @NonNull View cn,
            @NonNull View com,
            @NonNull TextView count,
            @NonNull View submit,
            @NonNull View http,
            @NonNull View www) {
        this.rootLayout = rootView;
        this.urlInput = urlInput;
        this.close = close;
        this.cn = cn;
        this.com = com;
        this.count = count;
        this.submit = submit;
        this.http = http;
        this.www = www;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach. The caller adds getRoot() itself.
        View root = inflater.inflate(R.layout.activity_web, null, false);
        // Arguments follow the constructor's order. The root element must be a LinearLayout, and
        // url_input and count must be an EditText and a TextView, otherwise this call throws
        // ClassCastException.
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
