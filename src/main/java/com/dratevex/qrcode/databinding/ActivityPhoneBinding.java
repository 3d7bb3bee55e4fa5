/*
 * Gives typed access to the phone-contact form's views after inflating R.layout.activity_phone:
 * back, title, name input, phone input and submit. inflate finds each view by id once and hands
 * them to the constructor, and getRoot returns the LinearLayout that the caller shows.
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
 * Phone contact form.
 */
public final class ActivityPhoneBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final View back;

    @NonNull
    public final TextView title;

    @NonNull
    public final EditText name;

    @NonNull
    public final EditText phone;

    @NonNull
    public final View submit;

    /**
     * name and phone are both EditText and are matched by position, so swapping them compiles but
     * puts the name into the phone field.
     */
    public ActivityPhoneBinding(@NonNull LinearLayout rootView,
            @NonNull View back,
            @NonNull TextView title,
            @NonNull EditText name,
            @NonNull EditText phone,
            @NonNull View submit) {
        this.rootLayout = rootView;
        this.back = back;
        this.title = title;
        this.name = name;
        this.phone = phone;
        this.submit = submit;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach. The caller adds getRoot() to the screen.
        View root = inflater.inflate(R.layout.activity_phone, null, false);
        // The cast requires a LinearLayout root element. Each lookup's type comes from the
        // matching parameter, so a mismatched widget throws ClassCastException here.
        return new ActivityPhoneBinding((LinearLayout) root,
                root.findViewById(R.id.back),
                root.findViewById(R.id.title),
                root.findViewById(R.id.name),
                root.findViewById(R.id.phone),
                root.findViewById(R.id.submit));
    }
}
