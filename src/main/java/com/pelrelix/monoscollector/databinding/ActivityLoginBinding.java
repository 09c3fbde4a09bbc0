/*
 * Wraps the activity_login layout, whose only bound view is its RelativeLayout root. The
 * activityHome field and getRoot refer to the same object. bind does no child lookups, so it
 * cannot fail with a missing-ID error.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityHome;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityHome) {
    this.rootView = rootView;
    this.activityHome = activityHome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Nothing here calls a method on rootView, and casting null succeeds in Java. Without this
    // check, a null root would produce a binding whose fields are all null instead of failing at
    // once.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout activityHome = (RelativeLayout) rootView;

    return new ActivityLoginBinding((RelativeLayout) rootView, activityHome);
  }
}
