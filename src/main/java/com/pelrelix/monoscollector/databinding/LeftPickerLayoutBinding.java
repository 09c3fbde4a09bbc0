/*
 * Binds the left_picker_layout layout, whose root is a LinearLayout and whose only exposed view is
 * that root. No child lookup takes place, so bind can fail only on a null or wrongly typed root.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;

public final class LeftPickerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * linlAccessorie and rootView always hold the same LinearLayout.
   */
  @NonNull
  public final LinearLayout linlAccessorie;

  private LeftPickerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linlAccessorie) {
    this.rootView = rootView;
    this.linlAccessorie = linlAccessorie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftPickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.left_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftPickerLayoutBinding bind(@NonNull View rootView) {
    // This explicit check gives a null root a clear message before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is not a LinearLayout, this throws ClassCastException.
    LinearLayout linlAccessorie = (LinearLayout) rootView;

    return new LeftPickerLayoutBinding((LinearLayout) rootView, linlAccessorie);
  }
}
