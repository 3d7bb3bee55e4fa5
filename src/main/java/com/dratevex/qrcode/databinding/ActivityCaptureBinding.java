package com.dratevex.qrcode.databinding;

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
  public final AppCompatImageView imageButton;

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
   * The argument order must match the callers that build this binding, because several arguments
   * share the same type and a swap would still compile.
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
    // The field imageButton is filled from the btnCreate argument, so callers must pass that view
    // in the fifth position.
    this.imageButton = btnCreate;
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

}
