/*
 * Binds the new_fragment_login layout: two LinearLayoutCompat children, a Guideline and the
 * ConstraintLayout root. inflate and bind end in the same constructor. bind looks up the three
 * children first and casts the root only when all are present, and otherwise throws with the
 * resource name of the first missing child.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;

public final class NewFragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat btnFacebookLogin;

  @NonNull
  public final LinearLayoutCompat btnGoogleLogin;

  /**
   * The Guideline is bound like any other view, so a layout without hgl_50 makes bind throw.
   */
  @NonNull
  public final Guideline hgl50;

  /**
   * This is the root itself, cast in bind after the child checks.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  private NewFragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat btnFacebookLogin, @NonNull LinearLayoutCompat btnGoogleLogin,
      @NonNull Guideline hgl50, @NonNull ConstraintLayout mainContainer) {
    this.rootView = rootView;
    this.btnFacebookLogin = btnFacebookLogin;
    this.btnGoogleLogin = btnGoogleLogin;
    this.hgl50 = hgl50;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewFragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root params suited to that parent.
    // Attaching stays under the caller's control through attachToParent.
    View root = inflater.inflate(R.layout.new_fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewFragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in the order Facebook button, Google button, guideline. id keeps the one
      // in progress for the error path.
      id = R.id.btn_facebook_login;
      LinearLayoutCompat btnFacebookLogin = rootView.findViewById(R.id.btn_facebook_login);
      if (btnFacebookLogin == null) {
        break missingId;
      }

      id = R.id.btn_google_login;
      LinearLayoutCompat btnGoogleLogin = rootView.findViewById(R.id.btn_google_login);
      if (btnGoogleLogin == null) {
        break missingId;
      }

      id = R.id.hgl_50;
      Guideline hgl50 = rootView.findViewById(R.id.hgl_50);
      if (hgl50 == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a root that is not a ConstraintLayout fails only once
      // all three children have been found.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      return new NewFragmentLoginBinding((ConstraintLayout) rootView, btnFacebookLogin,
          btnGoogleLogin, hgl50, mainContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
