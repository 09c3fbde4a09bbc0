/*
 * Binds the profile screen's layout to typed view references, so callers reach each widget through
 * a public field instead of repeated lookups. Either inflate overload loads
 * R.layout.fragment_my_profile and passes the resulting root to bind. bind looks up each required
 * view by id in a fixed order and hands them all to the private constructor, which makes bind the
 * single path that creates instances. It also accepts a view tree inflated elsewhere. Apart from
 * these final references the object holds no state, and if any required view is absent the whole
 * bind fails with an exception naming the first missing id.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mikhaellopez.circularimageview.CircularImageView;

import net.cachapa.expandablelayout.ExpandableLayout;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

/**
 * Every public field is non-null once an instance exists, because the private constructor is
 * reached only after bind has found each view; callers need no null checks on them.
 */
public final class FragmentMyProfileBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind passes the same object again as containerMain, so
   * both fields refer to one NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnCountry;

  @NonNull
  public final AppCompatButton btnCurrency;

  @NonNull
  public final AppCompatButton btnLanguage;

  @NonNull
  public final AppCompatButton btnSave;

  /**
   * Not found by id: bind casts the root itself to NestedScrollView and stores it here, so it is
   * the same object as rootView.
   */
  @NonNull
  public final NestedScrollView containerMain;

  @NonNull
  public final ExpandableLayout explDisclaimer;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ImageView imgvCover;

  @NonNull
  public final ImageView imgvUploadPicture;

  @NonNull
  public final CircularImageView imgvUserPhoto;

  @NonNull
  public final FrameLayout linlUploadButton;

  @NonNull
  public final SegmentedControl sgmtCurrency;

  @NonNull
  public final SegmentedControl sgmtLanguage;

  @NonNull
  public final TextInputEditText txtetPhoneNumber;

  @NonNull
  public final TextInputEditText txtetUserCreatedAt;

  @NonNull
  public final TextInputEditText txtetUserFullName;

  @NonNull
  public final TextInputEditText txtetUserLastConnection;

  @NonNull
  public final TextInputEditText txtetUserName;

  @NonNull
  public final TextInputEditText txtetUserProfile;

  @NonNull
  public final TextInputLayout txtilPhoneNumber;

  @NonNull
  public final TextInputLayout txtilUserCreatedAt;

  @NonNull
  public final TextInputLayout txtilUserFullName;

  @NonNull
  public final TextInputLayout txtilUserLastConnection;

  @NonNull
  public final TextInputLayout txtilUserName;

  @NonNull
  public final TextInputLayout txtilUserProfile;

  /**
   * Private so that instances come only from bind, which guarantees each argument was found; it
   * only stores the references in parameter order.
   */
  private FragmentMyProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnCountry, @NonNull AppCompatButton btnCurrency,
      @NonNull AppCompatButton btnLanguage, @NonNull AppCompatButton btnSave,
      @NonNull NestedScrollView containerMain, @NonNull ExpandableLayout explDisclaimer,
      @NonNull FrameLayout imageContainer, @NonNull ImageView imgvCover,
      @NonNull ImageView imgvUploadPicture, @NonNull CircularImageView imgvUserPhoto,
      @NonNull FrameLayout linlUploadButton, @NonNull SegmentedControl sgmtCurrency,
      @NonNull SegmentedControl sgmtLanguage, @NonNull TextInputEditText txtetPhoneNumber,
      @NonNull TextInputEditText txtetUserCreatedAt, @NonNull TextInputEditText txtetUserFullName,
      @NonNull TextInputEditText txtetUserLastConnection, @NonNull TextInputEditText txtetUserName,
      @NonNull TextInputEditText txtetUserProfile, @NonNull TextInputLayout txtilPhoneNumber,
      @NonNull TextInputLayout txtilUserCreatedAt, @NonNull TextInputLayout txtilUserFullName,
      @NonNull TextInputLayout txtilUserLastConnection, @NonNull TextInputLayout txtilUserName,
      @NonNull TextInputLayout txtilUserProfile) {
    this.rootView = rootView;
    this.btnCountry = btnCountry;
    this.btnCurrency = btnCurrency;
    this.btnLanguage = btnLanguage;
    this.btnSave = btnSave;
    this.containerMain = containerMain;
    this.explDisclaimer = explDisclaimer;
    this.imageContainer = imageContainer;
    this.imgvCover = imgvCover;
    this.imgvUploadPicture = imgvUploadPicture;
    this.imgvUserPhoto = imgvUserPhoto;
    this.linlUploadButton = linlUploadButton;
    this.sgmtCurrency = sgmtCurrency;
    this.sgmtLanguage = sgmtLanguage;
    this.txtetPhoneNumber = txtetPhoneNumber;
    this.txtetUserCreatedAt = txtetUserCreatedAt;
    this.txtetUserFullName = txtetUserFullName;
    this.txtetUserLastConnection = txtetUserLastConnection;
    this.txtetUserName = txtetUserName;
    this.txtetUserProfile = txtetUserProfile;
    this.txtilPhoneNumber = txtilPhoneNumber;
    this.txtilUserCreatedAt = txtilUserCreatedAt;
    this.txtilUserFullName = txtilUserFullName;
    this.txtilUserLastConnection = txtilUserLastConnection;
    this.txtilUserName = txtilUserName;
    this.txtilUserProfile = txtilUserProfile;
  }

  /**
   * Satisfies ViewBinding, and the narrowed return type lets callers use the NestedScrollView
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until a caller
   * adds it somewhere.
   */
  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachment off, so the inflater uses parent only to build layout params,
   * then adds the view itself when attachToParent is true. That case needs a non-null parent, or
   * parent.addView throws a NullPointerException. Either way the root goes through bind, so a
   * layout missing any required view throws here.
   */
  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required view under rootView with findViewById, which searches the view and its
   * descendants, and stops at the first result that is null. For example, if btnCountry and
   * btnCurrency are present but btnLanguage is not, id still holds R.id.btnLanguage at the break,
   * and the exception names that entry.
   */
  @NonNull
  public static FragmentMyProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The block is left only by the return at its end or by a break, so the code after it runs
    // solely on the failure path and can rely on id naming a view that was not found.
    missingId: {
      // Each step assigns id before calling findViewById; reversing that order would make the
      // error report the previous view's id.
      id = R.id.btnCountry;
      AppCompatButton btnCountry = rootView.findViewById(id);
      if (btnCountry == null) {
        break missingId;
      }

      id = R.id.btnCurrency;
      AppCompatButton btnCurrency = rootView.findViewById(id);
      if (btnCurrency == null) {
        break missingId;
      }

      id = R.id.btnLanguage;
      AppCompatButton btnLanguage = rootView.findViewById(id);
      if (btnLanguage == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      // Cast rather than looked up, because the root is the container. It sits between lookups, so
      // a root of the wrong type throws ClassCastException only after btnCountry through btnSave
      // have been found.
      NestedScrollView containerMain = (NestedScrollView) rootView;

      id = R.id.expl_disclaimer;
      ExpandableLayout explDisclaimer = rootView.findViewById(id);
      if (explDisclaimer == null) {
        break missingId;
      }

      id = R.id.image_container;
      FrameLayout imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.imgv_cover;
      ImageView imgvCover = rootView.findViewById(id);
      if (imgvCover == null) {
        break missingId;
      }

      id = R.id.imgv_upload_picture;
      ImageView imgvUploadPicture = rootView.findViewById(id);
      if (imgvUploadPicture == null) {
        break missingId;
      }

      id = R.id.imgv_user_photo;
      CircularImageView imgvUserPhoto = rootView.findViewById(id);
      if (imgvUserPhoto == null) {
        break missingId;
      }

      id = R.id.linl_upload_button;
      FrameLayout linlUploadButton = rootView.findViewById(id);
      if (linlUploadButton == null) {
        break missingId;
      }

      id = R.id.sgmt_currency;
      SegmentedControl sgmtCurrency = rootView.findViewById(id);
      if (sgmtCurrency == null) {
        break missingId;
      }

      id = R.id.sgmt_language;
      SegmentedControl sgmtLanguage = rootView.findViewById(id);
      if (sgmtLanguage == null) {
        break missingId;
      }

      id = R.id.txtet_phone_number;
      TextInputEditText txtetPhoneNumber = rootView.findViewById(id);
      if (txtetPhoneNumber == null) {
        break missingId;
      }

      id = R.id.txtet_user_created_at;
      TextInputEditText txtetUserCreatedAt = rootView.findViewById(id);
      if (txtetUserCreatedAt == null) {
        break missingId;
      }

      id = R.id.txtet_user_full_name;
      TextInputEditText txtetUserFullName = rootView.findViewById(id);
      if (txtetUserFullName == null) {
        break missingId;
      }

      id = R.id.txtet_user_last_connection;
      TextInputEditText txtetUserLastConnection = rootView.findViewById(id);
      if (txtetUserLastConnection == null) {
        break missingId;
      }

      id = R.id.txtet_user_name;
      TextInputEditText txtetUserName = rootView.findViewById(id);
      if (txtetUserName == null) {
        break missingId;
      }

      id = R.id.txtet_user_profile;
      TextInputEditText txtetUserProfile = rootView.findViewById(id);
      if (txtetUserProfile == null) {
        break missingId;
      }

      id = R.id.txtil_phone_number;
      TextInputLayout txtilPhoneNumber = rootView.findViewById(id);
      if (txtilPhoneNumber == null) {
        break missingId;
      }

      id = R.id.txtil_user_created_at;
      TextInputLayout txtilUserCreatedAt = rootView.findViewById(id);
      if (txtilUserCreatedAt == null) {
        break missingId;
      }

      id = R.id.txtil_user_full_name;
      TextInputLayout txtilUserFullName = rootView.findViewById(id);
      if (txtilUserFullName == null) {
        break missingId;
      }

      id = R.id.txtil_user_last_connection;
      TextInputLayout txtilUserLastConnection = rootView.findViewById(id);
      if (txtilUserLastConnection == null) {
        break missingId;
      }

      id = R.id.txtil_user_name;
      TextInputLayout txtilUserName = rootView.findViewById(id);
      if (txtilUserName == null) {
        break missingId;
      }

      id = R.id.txtil_user_profile;
      TextInputLayout txtilUserProfile = rootView.findViewById(id);
      if (txtilUserProfile == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the root field,
      // giving the same object as containerMain.
      return new FragmentMyProfileBinding((NestedScrollView) rootView, btnCountry, btnCurrency,
          btnLanguage, btnSave, containerMain, explDisclaimer, imageContainer, imgvCover,
          imgvUploadPicture, imgvUserPhoto, linlUploadButton, sgmtCurrency, sgmtLanguage,
          txtetPhoneNumber, txtetUserCreatedAt, txtetUserFullName, txtetUserLastConnection,
          txtetUserName, txtetUserProfile, txtilPhoneNumber, txtilUserCreatedAt, txtilUserFullName,
          txtilUserLastConnection, txtilUserName, txtilUserProfile);
    }
    // getResourceName gives the full package:type/entry name of the id, so the message shows which
    // layout entry is missing rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces any mismatch between this class and the layout at bind time, instead of as a later
    // null dereference in the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
