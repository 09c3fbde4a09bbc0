/*
 * View binding for the activity_base layout, whose root FrameLayout is also its only bound view.
 * inflate inflates the layout and passes the root to bind, which needs no id lookups.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;

public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerMain;

  private ActivityBaseBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout containerMain) {
    this.rootView = rootView;
    this.containerMain = containerMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // An explicit null check despite the @NonNull annotation, since containerMain is taken
    // straight from rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // containerMain and the root are the same object. A root that is not a FrameLayout throws
    // ClassCastException.
    FrameLayout containerMain = (FrameLayout) rootView;

    return new ActivityBaseBinding((FrameLayout) rootView, containerMain);
  }
}
