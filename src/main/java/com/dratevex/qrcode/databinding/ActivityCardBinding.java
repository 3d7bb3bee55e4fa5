/*
 * Keeps direct references to the card form's views: inflate() builds the activity_card layout
 * without a parent, looks up each view once by id and passes the views to the constructor, and
 * getRoot() returns the root for the caller to set as content.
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
 * Business card form.
 */
public final class ActivityCardBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final View back;

    @NonNull
    public final View generate;

    @NonNull
    public final TextView title;

    @NonNull
    public final EditText name;

    @NonNull
    public final EditText phone;

    @NonNull
    public final EditText email;

    @NonNull
    public final EditText company;

    @NonNull
    public final EditText department;

    @NonNull
    public final View nameRequired;

    @NonNull
    public final View phoneRequired;

    @NonNull
    public final View emailRequired;

    /**
     * Several parameters are plain View, so swapping two of them at the call site still compiles;
     * their order must match the lookups in inflate().
     */
    public ActivityCardBinding(@NonNull LinearLayout rootView,
            @NonNull View back,
            @NonNull View generate,
            @NonNull TextView title,
            @NonNull EditText name,
            @NonNull EditText phone,
            @NonNull EditText email,
            @NonNull EditText company,
            @NonNull EditText department,
            @NonNull View nameRequired,
            @NonNull View phoneRequired,
            @NonNull View emailRequired) {
        this.rootLayout = rootView;
        this.back = back;
        this.generate = generate;
        this.title = title;
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.company = company;
        this.department = department;
        this.nameRequired = nameRequired;
        this.phoneRequired = phoneRequired;
        this.emailRequired = emailRequired;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same LinearLayout that was passed as rootView; inflate() does not attach it
        // anywhere.
        return rootLayout;
    }

    @NonNull
    public static ActivityCardBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back detached, and layout
        // params meant for a parent are not applied.
        View root = inflater.inflate(R.layout.activity_card, null, false);
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException; each
        // lookup is also cast to its parameter type, so an id on a view of another type fails the
        // same way.
        return new ActivityCardBinding((LinearLayout) root,
                root.findViewById(R.id.back),
                root.findViewById(R.id.generate),
                root.findViewById(R.id.title),
                root.findViewById(R.id.name),
                root.findViewById(R.id.phone),
                root.findViewById(R.id.email),
                root.findViewById(R.id.company),
                root.findViewById(R.id.department),
                root.findViewById(R.id.name_required),
                root.findViewById(R.id.phone_required),
                root.findViewById(R.id.email_required));
    }
}
