/*
 * Wraps the right_picker_layout root LinearLayout, which is exposed both through getRoot and as
 * linlAccessorie. bind does no child lookups; it rejects a null root and casts it.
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

public final class RightPickerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linlAccessorie;

  private RightPickerLayoutBinding(@NonNull LinearLayout rootView,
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
  public static RightPickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RightPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters, and attaching to it happens below when requested,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.right_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RightPickerLayoutBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what stops a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; a root of another type throws ClassCastException.
    LinearLayout linlAccessorie = (LinearLayout) rootView;

    return new RightPickerLayoutBinding((LinearLayout) rootView, linlAccessorie);
  }
}
