/*
 * Binds the activity_lead layout, a ViewPager of lead pages with a previous and a next image
 * around it. inflate builds the tree, locates the children by id and passes them to the
 * constructor, which keeps the root, both images and the pager.
 */
package com.dratevex.qrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.dratevex.qrcode.R;

public final class ActivityLeadBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView prevImage;

    @NonNull
    public final ImageView nextImage;

    @NonNull
    public final ViewPager leadPager;

    /**
     * The image found under back_image becomes prevImage; argument order must stay aligned with
     * the findViewById calls in inflate.
     */
    public ActivityLeadBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
                               @NonNull ImageView backImage,
                               @NonNull ImageView nextImage, @NonNull ViewPager leadPager) {
        this.rootLayout = rootView;
        this.prevImage = backImage;
        this.nextImage = nextImage;
        this.leadPager = leadPager;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityLeadBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the caller attaches the returned root itself.
        View root = inflater.inflate(R.layout.activity_lead, null, false);
        return new ActivityLeadBinding((LinearLayout) root, root.findViewById(R.id.layout),
                root.findViewById(R.id.back_image), root.findViewById(R.id.next_image),
                root.findViewById(R.id.lead_pager));
    }
}
