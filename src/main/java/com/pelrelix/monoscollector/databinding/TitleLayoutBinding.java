/*
 * Binds the title_layout bar: an inner title-bar LinearLayout, a CollectorTextView title and a
 * separator View, under a LinearLayout root that is also exposed as linlTitleContainer. It matches
 * the title_icon_layout binding, except that a text view takes the place of the right icon.
 * inflate builds the tree and passes it to bind, which checks the three child views in order.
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
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextView;

public final class TitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linlTitleBar;

  @NonNull
  public final LinearLayout linlTitleContainer;

  @NonNull
  public final CollectorTextView txtvTitle;

  /**
   * The separator is typed as a plain View, so bind checks only that a view with this ID exists.
   */
  @NonNull
  public final View viewTitleSeparator;

  private TitleLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linlTitleBar,
      @NonNull LinearLayout linlTitleContainer, @NonNull CollectorTextView txtvTitle,
      @NonNull View viewTitleSeparator) {
    this.rootView = rootView;
    this.linlTitleBar = linlTitleBar;
    this.linlTitleContainer = linlTitleContainer;
    this.txtvTitle = txtvTitle;
    this.viewTitleSeparator = viewTitleSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and returned as it is; addView attaches it when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.linl_title_bar;
      LinearLayout linlTitleBar = rootView.findViewById(R.id.linl_title_bar);
      if (linlTitleBar == null) {
        break missingId;
      }

      // There is no lookup here: the container is the root cast to LinearLayout, so a root of
      // another type throws ClassCastException before txtv_title is checked.
      LinearLayout linlTitleContainer = (LinearLayout) rootView;

      id = R.id.txtv_title;
      CollectorTextView txtvTitle = rootView.findViewById(R.id.txtv_title);
      if (txtvTitle == null) {
        break missingId;
      }

      id = R.id.view_title_separator;
      View viewTitleSeparator = rootView.findViewById(R.id.view_title_separator);
      if (viewTitleSeparator == null) {
        break missingId;
      }

      return new TitleLayoutBinding((LinearLayout) rootView, linlTitleBar, linlTitleContainer,
          txtvTitle, viewTitleSeparator);
    }
    // With txtv_title absent, id was last set to R.id.txtv_title, so the message ends in
    // id/txtv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
