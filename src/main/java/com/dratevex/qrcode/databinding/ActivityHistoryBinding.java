/*
 * Binds the activity_history layout: a RoundCheckBox, an image view, and a MagicIndicator paired
 * with a NoScrollViewPager inside a content LinearLayout. inflate creates the tree, finds each
 * child by id and passes them in order to the constructor, which stores them in final fields for
 * the activity to use.
 */
package com.dratevex.qrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dratevex.qrcode.weight.NoScrollViewPager;
import com.dratevex.qrcode.weight.RoundCheckBox;
import com.dratevex.qrcode.weight.magicindicator.MagicIndicator;

import com.dratevex.qrcode.R;

public final class ActivityHistoryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RoundCheckBox selectAllCheckBox;

    @NonNull
    public final ImageView clearImage;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final MagicIndicator tabIndicator;

    @NonNull
    public final NoScrollViewPager viewPager;

    /**
     * Arguments arrive in the order inflate lists its ids (checkbox_round, back_image, layout,
     * indicator, view_pager), and the image looked up as back_image is stored as clearImage.
     */
    public ActivityHistoryBinding(@NonNull LinearLayout rootView,
                                  @NonNull com.dratevex.qrcode.weight.RoundCheckBox checkboxRound,
                                  @NonNull ImageView backImage, @NonNull LinearLayout layout,
                                  @NonNull MagicIndicator indicator,
                                  @NonNull com.dratevex.qrcode.weight.NoScrollViewPager viewPager) {
        this.rootLayout = rootView;
        this.selectAllCheckBox = checkboxRound;
        this.clearImage = backImage;
        this.contentLayout = layout;
        this.tabIndicator = indicator;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout root must be a LinearLayout, or the cast on the next line throws
        // ClassCastException.
        View root = inflater.inflate(R.layout.activity_history, null, false);
        return new ActivityHistoryBinding((LinearLayout) root, root.findViewById(R.id.checkbox_round),
                root.findViewById(R.id.back_image), root.findViewById(R.id.layout),
                root.findViewById(R.id.indicator), root.findViewById(R.id.view_pager));
    }
}
