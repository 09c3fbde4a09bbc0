/*
 * Binds the year_header layout, a FrameLayout with an arrow image and a name text view. inflate
 * builds it and passes its root to bind, which finds both views by ID. bind throws with the
 * missing ID's resource name if either is absent, so a binding never holds a null view.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.fontmanager.LegendsTextView;

public final class YearHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView listItemGenreArrow;

  @NonNull
  public final LegendsTextView listItemGenreName;

  private YearHeaderBinding(@NonNull FrameLayout rootView, @NonNull ImageView listItemGenreArrow,
      @NonNull LegendsTextView listItemGenreName) {
    this.rootView = rootView;
    this.listItemGenreArrow = listItemGenreArrow;
    this.listItemGenreName = listItemGenreName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YearHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YearHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false this returns the header root itself, which bind needs to cast. A
    // given parent only shapes its layout params.
    View root = inflater.inflate(R.layout.year_header, parent, false);
    // Requires a non-null parent when the flag is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YearHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the missing view's ID.
    missingId: {
      id = R.id.list_item_genre_arrow;
      ImageView listItemGenreArrow = rootView.findViewById(R.id.list_item_genre_arrow);
      if (listItemGenreArrow == null) {
        break missingId;
      }

      id = R.id.list_item_genre_name;
      LegendsTextView listItemGenreName = rootView.findViewById(R.id.list_item_genre_name);
      if (listItemGenreName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new YearHeaderBinding((FrameLayout) rootView, listItemGenreArrow, listItemGenreName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
