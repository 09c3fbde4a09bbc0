/*
 * Binds the fragment_about layout, whose NestedScrollView root holds an ImageView, a LinearLayout
 * and ten CollectorTextViews. The inflate overloads inflate the layout and pass its root to bind.
 * bind resolves twelve child IDs in sequence and hands them, together with the root, to the
 * private constructor. The resulting instance exposes each view as a final public field, and
 * containerMain is the root itself.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextView;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView containerMain;

  @NonNull
  public final ImageView imgvFacebook;

  @NonNull
  public final LinearLayout linlFacebookAction;

  @NonNull
  public final CollectorTextView txtvAbout;

  @NonNull
  public final CollectorTextView txtvAboutTitle;

  @NonNull
  public final CollectorTextView txtvComingSoon;

  @NonNull
  public final CollectorTextView txtvComingSoonTitle;

  @NonNull
  public final CollectorTextView txtvContact;

  @NonNull
  public final CollectorTextView txtvContactTitle;

  @NonNull
  public final CollectorTextView txtvFacebookTitle;

  @NonNull
  public final CollectorTextView txtvOrigin;

  @NonNull
  public final CollectorTextView txtvOrigin2;

  @NonNull
  public final CollectorTextView txtvOriginTitle;

  /**
   * Only bind calls this constructor, so every argument has already passed its null check by the
   * time it arrives here.
   */
  private FragmentAboutBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView containerMain, @NonNull ImageView imgvFacebook,
      @NonNull LinearLayout linlFacebookAction, @NonNull CollectorTextView txtvAbout,
      @NonNull CollectorTextView txtvAboutTitle, @NonNull CollectorTextView txtvComingSoon,
      @NonNull CollectorTextView txtvComingSoonTitle, @NonNull CollectorTextView txtvContact,
      @NonNull CollectorTextView txtvContactTitle, @NonNull CollectorTextView txtvFacebookTitle,
      @NonNull CollectorTextView txtvOrigin, @NonNull CollectorTextView txtvOrigin2,
      @NonNull CollectorTextView txtvOriginTitle) {
    this.rootView = rootView;
    this.containerMain = containerMain;
    this.imgvFacebook = imgvFacebook;
    this.linlFacebookAction = linlFacebookAction;
    this.txtvAbout = txtvAbout;
    this.txtvAboutTitle = txtvAboutTitle;
    this.txtvComingSoon = txtvComingSoon;
    this.txtvComingSoonTitle = txtvComingSoonTitle;
    this.txtvContact = txtvContact;
    this.txtvContactTitle = txtvContactTitle;
    this.txtvFacebookTitle = txtvFacebookTitle;
    this.txtvOrigin = txtvOrigin;
    this.txtvOrigin2 = txtvOrigin2;
    this.txtvOriginTitle = txtvOriginTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-derived layout parameters and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the NestedScrollView root, which bind
    // casts. If the inflater had attached the view itself, it would have returned the parent
    // instead.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception below.
    int id;
    // Each failed lookup breaks out of this block with id still holding that lookup's ID, and the
    // code after the block turns it into the exception message. Because lookups stop at the first
    // miss, a layout missing both txtv_contact and txtv_origin reports only txtv_contact.
    missingId: {
      // containerMain is the root, not a searched child, so it needs no ID check. A root of any
      // other type fails this cast with a ClassCastException before any lookup runs.
      NestedScrollView containerMain = (NestedScrollView) rootView;

      id = R.id.imgv_facebook;
      ImageView imgvFacebook = rootView.findViewById(id);
      if (imgvFacebook == null) {
        break missingId;
      }

      id = R.id.linl_facebook_action;
      LinearLayout linlFacebookAction = rootView.findViewById(id);
      if (linlFacebookAction == null) {
        break missingId;
      }

      id = R.id.txtv_about;
      CollectorTextView txtvAbout = rootView.findViewById(id);
      if (txtvAbout == null) {
        break missingId;
      }

      id = R.id.txtv_about_title;
      CollectorTextView txtvAboutTitle = rootView.findViewById(id);
      if (txtvAboutTitle == null) {
        break missingId;
      }

      id = R.id.txtv_coming_soon;
      CollectorTextView txtvComingSoon = rootView.findViewById(id);
      if (txtvComingSoon == null) {
        break missingId;
      }

      id = R.id.txtv_coming_soon_title;
      CollectorTextView txtvComingSoonTitle = rootView.findViewById(id);
      if (txtvComingSoonTitle == null) {
        break missingId;
      }

      id = R.id.txtv_contact;
      CollectorTextView txtvContact = rootView.findViewById(id);
      if (txtvContact == null) {
        break missingId;
      }

      id = R.id.txtv_contact_title;
      CollectorTextView txtvContactTitle = rootView.findViewById(id);
      if (txtvContactTitle == null) {
        break missingId;
      }

      id = R.id.txtv_facebook_title;
      CollectorTextView txtvFacebookTitle = rootView.findViewById(id);
      if (txtvFacebookTitle == null) {
        break missingId;
      }

      id = R.id.txtv_origin;
      CollectorTextView txtvOrigin = rootView.findViewById(id);
      if (txtvOrigin == null) {
        break missingId;
      }

      // txtv_origin_2 is a separate ID from txtv_origin, and each must be present on its own for
      // the binding to succeed.
      id = R.id.txtv_origin_2;
      CollectorTextView txtvOrigin2 = rootView.findViewById(id);
      if (txtvOrigin2 == null) {
        break missingId;
      }

      id = R.id.txtv_origin_title;
      CollectorTextView txtvOriginTitle = rootView.findViewById(id);
      if (txtvOriginTitle == null) {
        break missingId;
      }

      return new FragmentAboutBinding((NestedScrollView) rootView, containerMain, imgvFacebook,
          linlFacebookAction, txtvAbout, txtvAboutTitle, txtvComingSoon, txtvComingSoonTitle,
          txtvContact, txtvContactTitle, txtvFacebookTitle, txtvOrigin, txtvOrigin2,
          txtvOriginTitle);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // identifies the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
