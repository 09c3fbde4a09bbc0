/*
 * Binds the provider_item layout: a LinearLayout root and the single ImageView inside it. Both
 * inflate overloads end in bind, which throws a NullPointerException naming imgv_provider if that
 * view is absent.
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

public final class ProviderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgvProvider;

  private ProviderItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgvProvider) {
    this.rootView = rootView;
    this.imgvProvider = imgvProvider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProviderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProviderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout parameters only; the view joins parent below when attachToParent
    // is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.provider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProviderItemBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup the block has a single exit, and id is already set so the error path can
    // report it.
    missingId: {
      id = R.id.imgv_provider;
      ImageView imgvProvider = rootView.findViewById(id);
      if (imgvProvider == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ProviderItemBinding((LinearLayout) rootView, imgvProvider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
