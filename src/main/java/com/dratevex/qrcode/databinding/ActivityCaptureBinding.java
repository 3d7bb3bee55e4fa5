/*
 * Holds direct references to the views of the activity_capture layout: a preview SurfaceView, a
 * ViewfinderView overlay, a flash image, album and create controls, and a hint text inside top and
 * bottom bars. inflate builds the view tree once, looks up each child by id and hands the views
 * positionally to the constructor, which copies the ones it keeps into final fields. getRoot
 * returns the RelativeLayout root that the caller shows as the screen content.
 */
package com.dratevex.qrcode.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.dratevex.qrcode.R;
import com.dratevex.qrcode.view.ViewfinderView;

/**
 * 扫码
 */
public final class ActivityCaptureBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayoutCompat topLayout;

  @NonNull
  public final LinearLayoutCompat bottomLayout;

  @NonNull
  public final AppCompatImageView btnCreate;

  @NonNull
  public final LinearLayoutCompat albumLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView flashImage;

  @NonNull
  public final SurfaceView previewSurface;

  @NonNull
  public final ViewfinderView viewfinder;

  /**
   * Parameters are matched by position, so any reordering here must be mirrored in the argument
   * list of inflate; the first argument is the layout root and becomes rootLayout.
   */
  public ActivityCaptureBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView backImage, @NonNull LinearLayoutCompat topLayout,
      @NonNull LinearLayoutCompat bottomLayout, @NonNull AppCompatImageView btnCreate,
      @NonNull LinearLayoutCompat albumLayout, @NonNull TextView hintText,
      @NonNull LinearLayout menuLayout, @NonNull ImageView flashImage,
      @NonNull SurfaceView previewSurface, @NonNull ViewfinderView viewfinder) {
    this.rootLayout = rootView;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.btnCreate = btnCreate;
    this.albumLayout = albumLayout;
    this.hintText = hintText;
    this.flashImage = flashImage;
    this.previewSurface = previewSurface;
    this.viewfinder = viewfinder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and attachToRoot false returns the layout root detached, so its
    // layout_ attributes from XML get no parent LayoutParams until the caller attaches it, for
    // example through setContentView.
    View root = inflater.inflate(R.layout.activity_capture, null, false);
    return new ActivityCaptureBinding((RelativeLayout) root, root.findViewById(R.id.back),
        root.findViewById(R.id.top_layout), root.findViewById(R.id.bottom_layout),
        root.findViewById(R.id.btn_create), root.findViewById(R.id.album_layout),
        root.findViewById(R.id.hint_text), root.findViewById(R.id.menu_layout),
        root.findViewById(R.id.flash_image), root.findViewById(R.id.preview_surface),
        root.findViewById(R.id.viewfinder));
  }

}
