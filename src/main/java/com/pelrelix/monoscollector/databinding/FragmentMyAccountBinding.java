/*
 * Gives typed access to the views of the account screen layout, whose root is a NestedScrollView.
 * Instances come from inflate, which builds the layout and then calls bind, or from bind on an
 * existing tree. bind looks up each view by id once and builds the object only when all are found;
 * otherwise it throws, naming the first missing id.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorAutoCompleteTextView;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorButton;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextInputEditText;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextInputLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class FragmentMyAccountBinding implements ViewBinding {
  /**
   * Same object as containerMain. bind casts the root once for each, so both getRoot and the field
   * can be used without casts.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout buton2;

  @NonNull
  public final NestedScrollView containerMain;

  @NonNull
  public final ExpandableLayout elAddPasswordContariner;

  @NonNull
  public final CollectorTextInputEditText etSignupConfirmPassword;

  @NonNull
  public final CollectorAutoCompleteTextView etSignupEmail;

  @NonNull
  public final CollectorTextInputEditText etSignupPassword;

  @NonNull
  public final LinearLayout llContainerLogin;

  @NonNull
  public final RecyclerView rcvProviders;

  @NonNull
  public final CollectorButton signupButtonWithEmail;

  @NonNull
  public final Switch switchAddPassword;

  @NonNull
  public final CollectorTextInputLayout tilConfirmPassword;

  @NonNull
  public final CollectorTextInputLayout tilPassword;

  @NonNull
  public final CollectorButton unlink;

  private FragmentMyAccountBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout buton2,
      @NonNull NestedScrollView containerMain,
      @NonNull ExpandableLayout elAddPasswordContariner,
      @NonNull CollectorTextInputEditText etSignupConfirmPassword,
      @NonNull CollectorAutoCompleteTextView etSignupEmail,
      @NonNull CollectorTextInputEditText etSignupPassword,
      @NonNull LinearLayout llContainerLogin, @NonNull RecyclerView rcvProviders,
      @NonNull CollectorButton signupButtonWithEmail, @NonNull Switch switchAddPassword,
      @NonNull CollectorTextInputLayout tilConfirmPassword,
      @NonNull CollectorTextInputLayout tilPassword, @NonNull CollectorButton unlink) {
    this.rootView = rootView;
    this.buton2 = buton2;
    this.containerMain = containerMain;
    this.elAddPasswordContariner = elAddPasswordContariner;
    this.etSignupConfirmPassword = etSignupConfirmPassword;
    this.etSignupEmail = etSignupEmail;
    this.etSignupPassword = etSignupPassword;
    this.llContainerLogin = llContainerLogin;
    this.rcvProviders = rcvProviders;
    this.signupButtonWithEmail = signupButtonWithEmail;
    this.switchAddPassword = switchAddPassword;
    this.tilConfirmPassword = tilConfirmPassword;
    this.tilPassword = tilPassword;
    this.unlink = unlink;
  }

  /**
   * Returns the NestedScrollView type, so callers can scroll the root without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches manually when asked, so the returned root is the layout's own
   * top view. Passing true for attachToParent needs a non-null parent.
   */
  @NonNull
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a NestedScrollView root that holds all the listed ids. Each view's class must match
   * its declared type, or the generic findViewById result throws ClassCastException at assignment.
   */
  @NonNull
  public static FragmentMyAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // buton2 is checked before the root cast below. A missing buton2 is therefore reported even
      // when the root also has the wrong type.
      id = R.id.buton2;
      LinearLayout buton2 = rootView.findViewById(id);
      if (buton2 == null) {
        break missingId;
      }

      // The root is used directly as containerMain, with no lookup. If it is not a
      // NestedScrollView, this cast throws ClassCastException instead of the missing-view
      // exception, and every later lookup is skipped.
      NestedScrollView containerMain = (NestedScrollView) rootView;

      id = R.id.el_add_password_contariner;
      ExpandableLayout elAddPasswordContariner = rootView.findViewById(id);
      if (elAddPasswordContariner == null) {
        break missingId;
      }

      id = R.id.et_signup_confirm_password;
      CollectorTextInputEditText etSignupConfirmPassword = rootView.findViewById(id);
      if (etSignupConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_signup_email;
      CollectorAutoCompleteTextView etSignupEmail = rootView.findViewById(id);
      if (etSignupEmail == null) {
        break missingId;
      }

      id = R.id.et_signup_password;
      CollectorTextInputEditText etSignupPassword = rootView.findViewById(id);
      if (etSignupPassword == null) {
        break missingId;
      }

      id = R.id.ll_container_login;
      LinearLayout llContainerLogin = rootView.findViewById(id);
      if (llContainerLogin == null) {
        break missingId;
      }

      id = R.id.rcv_providers;
      RecyclerView rcvProviders = rootView.findViewById(id);
      if (rcvProviders == null) {
        break missingId;
      }

      id = R.id.signup_button_with_email;
      CollectorButton signupButtonWithEmail = rootView.findViewById(id);
      if (signupButtonWithEmail == null) {
        break missingId;
      }

      id = R.id.switch_add_password;
      Switch switchAddPassword = rootView.findViewById(id);
      if (switchAddPassword == null) {
        break missingId;
      }

      id = R.id.til_confirm_password;
      CollectorTextInputLayout tilConfirmPassword = rootView.findViewById(id);
      if (tilConfirmPassword == null) {
        break missingId;
      }

      id = R.id.til_password;
      CollectorTextInputLayout tilPassword = rootView.findViewById(id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.unlink;
      CollectorButton unlink = rootView.findViewById(id);
      if (unlink == null) {
        break missingId;
      }

      // Reached only after every check passed. rootView and containerMain are the same object,
      // passed twice.
      return new FragmentMyAccountBinding((NestedScrollView) rootView, buton2, containerMain,
          elAddPasswordContariner, etSignupConfirmPassword, etSignupEmail, etSignupPassword,
          llContainerLogin, rcvProviders, signupButtonWithEmail, switchAddPassword,
          tilConfirmPassword, tilPassword, unlink);
    }
    // Builds the message from the resource name, so the error names the layout id rather than a
    // number. For example, when only the unlink lookup fails, id holds R.id.unlink and the message
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
