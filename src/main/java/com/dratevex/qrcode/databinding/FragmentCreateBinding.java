/*
 * Binds an already-inflated fragment view that holds a RecyclerView, a ShadowLayout, an empty_text
 * view and a title text. bind does no inflation: the fragment passes in the view it created, and
 * bind finds the children by id and stores them through the constructor.
 */
package com.dratevex.qrcode.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;

import com.dratevex.qrcode.R;

public final class FragmentCreateBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ShadowLayout shadowLayout;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView titleText;

    /**
     * The view found under type_text is stored as titleText.
     */
    public FragmentCreateBinding(@NonNull LinearLayout rootView,
                                 @NonNull RecyclerView recyclerView,
                                 @NonNull ShadowLayout shadowLayout, @NonNull TextView emptyText,
                                 @NonNull TextView typeText) {
        this.rootLayout = rootView;
        this.recyclerView = recyclerView;
        this.shadowLayout = shadowLayout;
        this.emptyText = emptyText;
        this.titleText = typeText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentCreateBinding bind(@NonNull View root) {
        return new FragmentCreateBinding((LinearLayout) root, root.findViewById(R.id.recycler_view),
                root.findViewById(R.id.shadow_layout), root.findViewById(R.id.empty_text),
                root.findViewById(R.id.type_text));
    }
}
