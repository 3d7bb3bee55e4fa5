/*
 * Gives typed access to the SMS form's views after inflating R.layout.activity_message: back,
 * title, phone input, message input, counter and submit. inflate does all the lookups once and
 * passes the results to the constructor, and getRoot returns the LinearLayout that the caller
 * shows.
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
 * SMS form.
 */
public final class ActivityMessageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final View back;

    @NonNull
    public final TextView title;

    @NonNull
    public final EditText phone;

    @NonNull
    public final EditText content;

    @NonNull
    public final TextView count;

    @NonNull
    public final TextView submit;

    /**
     * Arguments are matched by position. title, count and submit are all TextView, so swapping
     * them compiles and only shows up as text landing in the wrong view.
     */
    public ActivityMessageBinding(@NonNull LinearLayout rootView,
            @NonNull View back,
            @NonNull TextView title,
            @NonNull EditText phone,
            @NonNull EditText content,
            @NonNull TextView count,
            @NonNull TextView submit) {
        this.rootLayout = rootView;
        this.back = back;
        this.title = title;
        this.phone = phone;
        this.content = content;
        this.count = count;
        this.submit = submit;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach. The caller places getRoot() in the window
        // itself.
        View root = inflater.inflate(R.layout.activity_message, null, false);
        // The root element must be a LinearLayout. Each generic lookup takes its type from the
        // matching parameter, so an id bound to a different widget type fails at this call with
        // ClassCastException.
        return new ActivityMessageBinding((LinearLayout) root,
                root.findViewById(R.id.back),
                root.findViewById(R.id.title),
                root.findViewById(R.id.phone),
                root.findViewById(R.id.content),
                root.findViewById(R.id.count),
                root.findViewById(R.id.submit));
    }
}
