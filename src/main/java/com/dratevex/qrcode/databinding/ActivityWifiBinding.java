/*
 * Gives typed access to the Wi-Fi form's views after inflating R.layout.activity_wifi: back
 * button, title, network name input, password input and create button. inflate resolves each view
 * by id once and passes them to the constructor. getRoot returns the LinearLayout that the caller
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
 * Wi-Fi form.
 */
public final class ActivityWifiBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final View backButton;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final EditText wifiNameInput;

    @NonNull
    public final EditText wifiPasswordInput;

    @NonNull
    public final View createButton;

    /**
     * wifiNameInput and wifiPasswordInput are both EditText and matched by position. Swapping them
     * compiles, but the name and password would then be read from the wrong fields.
     */
    public ActivityWifiBinding(@NonNull LinearLayout rootView,
            @NonNull View backButton,
            @NonNull TextView titleView,
            @NonNull EditText wifiNameInput,
            @NonNull EditText wifiPasswordInput,
            @NonNull View createButton) {
        this.rootLayout = rootView;
        this.backButton = backButton;
        this.titleView = titleView;
        this.wifiNameInput = wifiNameInput;
        this.wifiPasswordInput = wifiPasswordInput;
        this.createButton = createButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityWifiBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach. The caller places getRoot() itself.
        View root = inflater.inflate(R.layout.activity_wifi, null, false);
        // The root element must be a LinearLayout, and each id must name a widget of the matching
        // parameter type. Otherwise the cast or the inferred lookup throws ClassCastException
        // here.
        return new ActivityWifiBinding((LinearLayout) root,
                root.findViewById(R.id.back_button),
                root.findViewById(R.id.title_view),
                root.findViewById(R.id.wifi_name_input),
                root.findViewById(R.id.wifi_password_input),
                root.findViewById(R.id.create_button));
    }
}
