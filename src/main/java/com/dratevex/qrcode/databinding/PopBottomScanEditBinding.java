/*
 * A ViewBinding type with no view fields whose one member is the getRoot override.
 */
package com.dratevex.qrcode.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PopBottomScanEditBinding implements ViewBinding {

  @Override
  @NonNull
  public View getRoot() {
    return null;
  }
}
