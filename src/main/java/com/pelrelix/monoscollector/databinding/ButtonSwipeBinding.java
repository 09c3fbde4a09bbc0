/*
 * Binds the button_swipe layout: a ConstraintLayout root with a text label, a plain View and an
 * ImageView. The three child IDs are read from the com.pelrelix.monoscollector.mlmo.prod R class,
 * while the layout resource itself comes from the app's R class. bind checks the children in
 * order, then casts the root, which is also exposed as swipeButtonContainer.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextView;

public final class ButtonSwipeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CollectorTextView buttonSwipeableTv;

  @NonNull
  public final View buttonSwipeableView;

  @NonNull
  public final ImageView slidingButtonIv;

  @NonNull
  public final ConstraintLayout swipeButtonContainer;

  private ButtonSwipeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CollectorTextView buttonSwipeableTv, @NonNull View buttonSwipeableView,
      @NonNull ImageView slidingButtonIv, @NonNull ConstraintLayout swipeButtonContainer) {
    this.rootView = rootView;
    this.buttonSwipeableTv = buttonSwipeableTv;
    this.buttonSwipeableView = buttonSwipeableView;
    this.slidingButtonIv = slidingButtonIv;
    this.swipeButtonContainer = swipeButtonContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout ID comes from the app's R class while the child IDs below come from another R
    // class. The lookups only succeed if the inflated views carry those exact integers.
    View root = inflater.inflate(R.layout.button_swipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonSwipeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.pelrelix.monoscollector.mlmo.prod.R.id.buttonSwipeableTv;
      CollectorTextView buttonSwipeableTv = rootView.findViewById(com.pelrelix.monoscollector.mlmo.prod.R.id.buttonSwipeableTv);
      if (buttonSwipeableTv == null) {
        break missingId;
      }

      id = com.pelrelix.monoscollector.mlmo.prod.R.id.buttonSwipeableView;
      // This field is typed as plain View, so any view class with this ID is accepted; only a
      // missing ID fails here.
      View buttonSwipeableView = rootView.findViewById(com.pelrelix.monoscollector.mlmo.prod.R.id.buttonSwipeableView);
      if (buttonSwipeableView == null) {
        break missingId;
      }

      id = com.pelrelix.monoscollector.mlmo.prod.R.id.slidingButtonIv;
      ImageView slidingButtonIv = rootView.findViewById(com.pelrelix.monoscollector.mlmo.prod.R.id.slidingButtonIv);
      if (slidingButtonIv == null) {
        break missingId;
      }

      // The root is cast after all three lookups. A missing child is therefore reported before a
      // wrong root type would surface as ClassCastException.
      ConstraintLayout swipeButtonContainer = (ConstraintLayout) rootView;

      return new ButtonSwipeBinding((ConstraintLayout) rootView, buttonSwipeableTv,
          buttonSwipeableView, slidingButtonIv, swipeButtonContainer);
    }
    // id still holds the ID of the first lookup that returned null, for example slidingButtonIv
    // when the two earlier views were found. getResourceName turns it into the name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
