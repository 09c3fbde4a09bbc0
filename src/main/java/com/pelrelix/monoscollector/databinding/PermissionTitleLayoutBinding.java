/*
 * Wraps the permission_title_layout root LinearLayout together with its title bar and separator
 * view. The inflate overloads funnel into bind. bind requires both children to exist and otherwise
 * throws a NullPointerException naming the one that is missing.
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

public final class PermissionTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linlTitleBar;

  /**
   * Typed only as View, so callers get no subclass-specific methods without a cast.
   */
  @NonNull
  public final View viewTitleSeparator;

  private PermissionTitleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linlTitleBar, @NonNull View viewTitleSeparator) {
    this.rootView = rootView;
    this.linlTitleBar = linlTitleBar;
    this.viewTitleSeparator = viewTitleSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attachment to it happens separately and needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.permission_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // linl_title_bar is checked before view_title_separator, so when both are absent the message
    // names the title bar.
    missingId: {
      id = R.id.linl_title_bar;
      LinearLayout linlTitleBar = rootView.findViewById(id);
      if (linlTitleBar == null) {
        break missingId;
      }

      id = R.id.view_title_separator;
      View viewTitleSeparator = rootView.findViewById(id);
      if (viewTitleSeparator == null) {
        break missingId;
      }

      return new PermissionTitleLayoutBinding((LinearLayout) rootView, linlTitleBar,
          viewTitleSeparator);
    }
    // id holds whichever lookup broke out of the block, so the reported name matches the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
