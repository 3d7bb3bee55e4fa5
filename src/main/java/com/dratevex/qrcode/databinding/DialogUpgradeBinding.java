/*
 * Gives typed access to the upgrade dialog's views after inflating R.layout.dialog_upgrade: the
 * cancel view, the main button and six text views for title, version, size, time, feature text and
 * the saved-state line. inflate finds them all by id once and passes them to the constructor.
 * getRoot returns the LinearLayout that is used as the dialog's content.
 */
package com.dratevex.qrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dratevex.qrcode.R;

/**
 * Upgrade dialog: the new version's details, the main button and cancel.
 */
public final class DialogUpgradeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The only field typed as a plain View, so anything from a button to an image can carry this
     * id.
     */
    @NonNull
    public final View upgradeCancel;

    @NonNull
    public final TextView upgradeFeature;

    @NonNull
    public final TextView upgradeSize;

    @NonNull
    public final TextView upgradeStart;

    @NonNull
    public final TextView upgradeTime;

    @NonNull
    public final TextView upgradeTitle;

    @NonNull
    public final TextView upgradeSaved;

    @NonNull
    public final TextView upgradeVersion;

    /**
     * Seven of the parameters are TextView and are matched by position. Swapping, say, upgradeSize
     * and upgradeTime compiles, and the dialog then shows each value in the other's place.
     */
    public DialogUpgradeBinding(@NonNull LinearLayout rootView,
            @NonNull View upgradeCancel,
            @NonNull TextView upgradeFeature,
            @NonNull TextView upgradeSize,
            @NonNull TextView upgradeStart,
            @NonNull TextView upgradeTime,
            @NonNull TextView upgradeTitle,
            @NonNull TextView upgradeSaved,
            @NonNull TextView upgradeVersion) {
        this.rootLayout = rootView;
        this.upgradeCancel = upgradeCancel;
        this.upgradeFeature = upgradeFeature;
        this.upgradeSize = upgradeSize;
        this.upgradeStart = upgradeStart;
        this.upgradeTime = upgradeTime;
        this.upgradeTitle = upgradeTitle;
        this.upgradeSaved = upgradeSaved;
        this.upgradeVersion = upgradeVersion;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach. The dialog code supplies the container when
        // it shows getRoot().
        View root = inflater.inflate(R.layout.dialog_upgrade, null, false);
        // The lookups must stay in the constructor's order. The root element must be a
        // LinearLayout, otherwise the cast throws ClassCastException.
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
