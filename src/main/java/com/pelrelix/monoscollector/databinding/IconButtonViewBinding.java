/*
 * Binds the icon_button_view tree, a LinearLayout root with one right-hand ImageView, into one
 * object. bind requires only imgv_right_icon to be present. linlBackground is not looked up but is
 * the root itself, so getRoot and linlBackground return the same LinearLayout.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;

public final class IconButtonViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgvRightIcon;

  @NonNull
  public final LinearLayout linlBackground;

  private IconButtonViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgvRightIcon,
      @NonNull LinearLayout linlBackground) {
    this.rootView = rootView;
    this.imgvRightIcon = imgvRightIcon;
    this.linlBackground = linlBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.icon_button_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconButtonViewBinding bind(@NonNull View rootView) {
    // id records the one lookup that can fail, so the message after the labeled block names
    // imgv_right_icon when it is absent.
    int id;
    missingId: {
      id = R.id.imgv_right_icon;
      ImageView imgvRightIcon = rootView.findViewById(id);
      if (imgvRightIcon == null) {
        break missingId;
      }

      // The cast runs after the icon lookup, so a root of another type throws ClassCastException
      // only when the icon exists.
      LinearLayout linlBackground = (LinearLayout) rootView;

      return new IconButtonViewBinding((LinearLayout) rootView, imgvRightIcon, linlBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
