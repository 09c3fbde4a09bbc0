/*
 * Connects the new-partner layout to typed fields. The inflate overloads load
 * R.layout.fragment_new_partner and pass the root to bind. bind searches for each required view in
 * a fixed order, casts the root to NestedScrollView for containerMain, and constructs the binding
 * only when nothing is missing. A missing view stops the sequence with a NullPointerException
 * naming that view's resource id.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

/**
 * Instances are fixed holders: the private constructor stores twelve public references plus the
 * root, and because all are final nothing changes them afterwards.
 */
public final class FragmentNewPartnerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CollectorButton btnCancel;

  @NonNull
  public final CollectorButton btnSave;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final NestedScrollView containerMain;

  @NonNull
  public final ExpandableLayout explFacebookType;

  @NonNull
  public final SegmentedControl sgmtFacebookType;

  @NonNull
  public final SegmentedControl sgmtSocialType;

  @NonNull
  public final TextInputEditText txtetFacebookId;

  @NonNull
  public final TextInputEditText txtetSocialName;

  @NonNull
  public final TextInputEditText txtetSocialUrl;

  @NonNull
  public final TextInputLayout txtilFacebookId;

  @NonNull
  public final TextInputLayout txtilSocialName;

  @NonNull
  public final TextInputLayout txtilSocialUrl;

  private FragmentNewPartnerBinding(@NonNull NestedScrollView rootView,
      @NonNull CollectorButton btnCancel, @NonNull CollectorButton btnSave,
      @NonNull NestedScrollView containerMain, @NonNull ExpandableLayout explFacebookType,
      @NonNull SegmentedControl sgmtFacebookType, @NonNull SegmentedControl sgmtSocialType,
      @NonNull TextInputEditText txtetFacebookId, @NonNull TextInputEditText txtetSocialName,
      @NonNull TextInputEditText txtetSocialUrl, @NonNull TextInputLayout txtilFacebookId,
      @NonNull TextInputLayout txtilSocialName, @NonNull TextInputLayout txtilSocialUrl) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.containerMain = containerMain;
    this.explFacebookType = explFacebookType;
    this.sgmtFacebookType = sgmtFacebookType;
    this.sgmtSocialType = sgmtSocialType;
    this.txtetFacebookId = txtetFacebookId;
    this.txtetSocialName = txtetSocialName;
    this.txtetSocialUrl = txtetSocialUrl;
    this.txtilFacebookId = txtilFacebookId;
    this.txtilSocialName = txtilSocialName;
    this.txtilSocialUrl = txtilSocialUrl;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the caller must add getRoot to a container itself.
   */
  @NonNull
  public static FragmentNewPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachment off and then adds the root to parent only when attachToParent
   * is true; passing true with a null parent throws at parent.addView.
   */
  @NonNull
  public static FragmentNewPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eleven views are found by id, and containerMain alone comes from the cast. btnCancel and
   * btnSave are looked up before the cast, so if either is missing the error names it even when
   * the root has the wrong type.
   */
  @NonNull
  public static FragmentNewPartnerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup. If btnCancel is found but btnSave is not, id is
      // R.id.btn_save at the break, and the message names that entry.
      id = R.id.btn_cancel;
      CollectorButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      CollectorButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      NestedScrollView containerMain = (NestedScrollView) rootView;

      id = R.id.expl_facebook_type;
      ExpandableLayout explFacebookType = rootView.findViewById(id);
      if (explFacebookType == null) {
        break missingId;
      }

      id = R.id.sgmt_facebook_type;
      SegmentedControl sgmtFacebookType = rootView.findViewById(id);
      if (sgmtFacebookType == null) {
        break missingId;
      }

      id = R.id.sgmt_social_type;
      SegmentedControl sgmtSocialType = rootView.findViewById(id);
      if (sgmtSocialType == null) {
        break missingId;
      }

      id = R.id.txtet_facebook_id;
      TextInputEditText txtetFacebookId = rootView.findViewById(id);
      if (txtetFacebookId == null) {
        break missingId;
      }

      id = R.id.txtet_social_name;
      TextInputEditText txtetSocialName = rootView.findViewById(id);
      if (txtetSocialName == null) {
        break missingId;
      }

      id = R.id.txtet_social_url;
      TextInputEditText txtetSocialUrl = rootView.findViewById(id);
      if (txtetSocialUrl == null) {
        break missingId;
      }

      id = R.id.txtil_facebook_id;
      TextInputLayout txtilFacebookId = rootView.findViewById(id);
      if (txtilFacebookId == null) {
        break missingId;
      }

      id = R.id.txtil_social_name;
      TextInputLayout txtilSocialName = rootView.findViewById(id);
      if (txtilSocialName == null) {
        break missingId;
      }

      id = R.id.txtil_social_url;
      TextInputLayout txtilSocialUrl = rootView.findViewById(id);
      if (txtilSocialUrl == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root is passed both as rootView and as
      // containerMain.
      return new FragmentNewPartnerBinding((NestedScrollView) rootView, btnCancel, btnSave,
          containerMain, explFacebookType, sgmtFacebookType, sgmtSocialType, txtetFacebookId,
          txtetSocialName, txtetSocialUrl, txtilFacebookId, txtilSocialName, txtilSocialUrl);
    }
    // Turns the id left by the failed step into its resource name, so the exception points at the
    // exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
