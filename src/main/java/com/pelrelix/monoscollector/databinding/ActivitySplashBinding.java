/*
 * Binds the activity_splash layout: a RelativeLayout root with a logo ImageView, a TextSwitcher
 * and three CollectorTextView labels. bind resolves the children in order and throws on the first
 * one missing, naming it by resource name. Both inflate overloads inflate activity_splash and hand
 * the tree to bind. The rellMain field is the root view itself, not a child.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextView;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgvLogoC;

  @NonNull
  public final RelativeLayout rellMain;

  @NonNull
  public final TextSwitcher textSwitcher;

  @NonNull
  public final CollectorTextView textViewVersionName;

  @NonNull
  public final CollectorTextView txtvItem;

  @NonNull
  public final CollectorTextView txtvLoadStatus;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgvLogoC,
      @NonNull RelativeLayout rellMain, @NonNull TextSwitcher textSwitcher,
      @NonNull CollectorTextView textViewVersionName, @NonNull CollectorTextView txtvItem,
      @NonNull CollectorTextView txtvLoadStatus) {
    this.rootView = rootView;
    this.imgvLogoC = imgvLogoC;
    this.rellMain = rellMain;
    this.textSwitcher = textSwitcher;
    this.textViewVersionName = textViewVersionName;
    this.txtvItem = txtvItem;
    this.txtvLoadStatus = txtvLoadStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The logo is checked before the root is cast. A missing imgv_logo_c is therefore reported
      // even when the root has the wrong type.
      id = R.id.imgv_logo_c;
      ImageView imgvLogoC = rootView.findViewById(R.id.imgv_logo_c);
      if (imgvLogoC == null) {
        break missingId;
      }

      // Casting the root here is where a non-RelativeLayout root fails, with ClassCastException
      // and not the missing-ID message.
      RelativeLayout rellMain = (RelativeLayout) rootView;

      id = R.id.textSwitcher;
      TextSwitcher textSwitcher = rootView.findViewById(R.id.textSwitcher);
      if (textSwitcher == null) {
        break missingId;
      }

      id = R.id.textViewVersionName;
      // The three text labels share the CollectorTextView type. A view with one of these IDs but a
      // plain TextView class fails the implicit cast instead of returning null.
      CollectorTextView textViewVersionName = rootView.findViewById(R.id.textViewVersionName);
      if (textViewVersionName == null) {
        break missingId;
      }

      id = R.id.txtv_item;
      CollectorTextView txtvItem = rootView.findViewById(R.id.txtv_item);
      if (txtvItem == null) {
        break missingId;
      }

      id = R.id.txtv_load_status;
      CollectorTextView txtvLoadStatus = rootView.findViewById(R.id.txtv_load_status);
      if (txtvLoadStatus == null) {
        break missingId;
      }

      return new ActivitySplashBinding((RelativeLayout) rootView, imgvLogoC, rellMain, textSwitcher,
          textViewVersionName, txtvItem, txtvLoadStatus);
    }
    // With five lookups, id is left at whichever ID failed first. For example, if txtv_item is
    // absent, the message names txtv_item and txtv_load_status is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
