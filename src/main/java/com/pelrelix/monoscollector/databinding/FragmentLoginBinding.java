/*
 * Gives typed, direct access to the views of the login screen layout, so callers need no repeated
 * id lookups. A caller gets an instance from inflate, which builds the layout and then delegates
 * to bind, or from bind on a view tree that already exists. bind resolves every view by id once,
 * in a fixed order, and passes all of them to the private constructor, so a returned instance
 * never holds a null field. If any lookup comes back empty, no instance is created and an
 * exception names the first id that was missing.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorAutoCompleteTextView;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorButton;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextInputEditText;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextView;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * The top of the bound tree: the same object passed to bind, cast to LinearLayout. It is what
   * getRoot hands to a host that needs a single view to attach.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoCompleteCountry;

  @NonNull
  public final AutoCompleteTextView autoCompleteCurrency;

  @NonNull
  public final AutoCompleteTextView autoCompleteLanguage;

  @NonNull
  public final ImageView customSignInButtonFacebook;

  @NonNull
  public final ImageView customSignInButtonGoogle;

  @NonNull
  public final LinearLayout eMailLoginForm;

  @NonNull
  public final ExpandableLayout elSignupContariner;

  @NonNull
  public final AutoCompleteTextView etLoginEmail;

  @NonNull
  public final TextInputEditText etLoginPassword;

  @NonNull
  public final CollectorTextInputEditText etSignupConfirmPassword;

  @NonNull
  public final CollectorAutoCompleteTextView etSignupEmail;

  @NonNull
  public final CollectorTextInputEditText etSignupPassword;

  @NonNull
  public final CollectorAutoCompleteTextView etSignupUserName;

  @NonNull
  public final ExpandableLayout expandableLayoutLoginConatiner;

  @NonNull
  public final ImageView imageViewRefresh;

  @NonNull
  public final LinearLayout llContainerLogin;

  @NonNull
  public final LinearLayout llContainerSignup;

  /**
   * Typed as the Facebook SDK login widget, so the view under login_button must be that class or a
   * subclass. Otherwise the generic findViewById result fails its cast inside bind.
   */
  @NonNull
  public final LoginButton loginButton;

  @NonNull
  public final Button loginButtonWithEmail;

  /**
   * Not a child view: bind assigns the root itself here. mainContainer and getRoot therefore refer
   * to one object, and changes made through either affect the same view.
   */
  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final CollectorButton signupButtonWithEmail;

  @NonNull
  public final TextInputLayout textInputLayoutCountry;

  @NonNull
  public final TextInputLayout textInputLayoutCurrency;

  @NonNull
  public final TextInputLayout textInputLayoutLanguage;

  @NonNull
  public final CollectorTextView textViewVersionName;


  /**
   * Only bind calls this, and only after every lookup succeeded. The constructor just stores
   * references, so each field points at the live view in the tree.
   */
  private FragmentLoginBinding(@NonNull LinearLayout rootView,
                               @NonNull AutoCompleteTextView autoCompleteCountry,
                               @NonNull AutoCompleteTextView autoCompleteCurrency,
                               @NonNull AutoCompleteTextView autoCompleteLanguage,
                               @NonNull ImageView customSignInButtonFacebook,
                               @NonNull ImageView customSignInButtonGoogle,
                               @NonNull LinearLayout eMailLoginForm,
                               @NonNull ExpandableLayout elSignupContariner,
                               @NonNull AutoCompleteTextView etLoginEmail,
                               @NonNull TextInputEditText etLoginPassword,
                               @NonNull CollectorTextInputEditText etSignupConfirmPassword,
                               @NonNull CollectorAutoCompleteTextView etSignupEmail,
                               @NonNull CollectorTextInputEditText etSignupPassword,
                               @NonNull CollectorAutoCompleteTextView etSignupUserName,
                               @NonNull ExpandableLayout expandableLayoutLoginConatiner,
                               @NonNull ImageView imageViewRefresh,
                               @NonNull LinearLayout llContainerLogin,
                               @NonNull LinearLayout llContainerSignup,
                               @NonNull LoginButton loginButton,
                               @NonNull Button loginButtonWithEmail,
                               @NonNull LinearLayout mainContainer,
                               @NonNull CollectorButton signupButtonWithEmail,
                               @NonNull TextInputLayout textInputLayoutCountry,
                               @NonNull TextInputLayout textInputLayoutCurrency,
                               @NonNull TextInputLayout textInputLayoutLanguage,
                               @NonNull CollectorTextView textViewVersionName) {
    this.rootView = rootView;
    this.autoCompleteCountry = autoCompleteCountry;
    this.autoCompleteCurrency = autoCompleteCurrency;
    this.autoCompleteLanguage = autoCompleteLanguage;
    this.customSignInButtonFacebook = customSignInButtonFacebook;
    this.customSignInButtonGoogle = customSignInButtonGoogle;
    this.eMailLoginForm = eMailLoginForm;
    this.elSignupContariner = elSignupContariner;
    this.etLoginEmail = etLoginEmail;
    this.etLoginPassword = etLoginPassword;
    this.etSignupConfirmPassword = etSignupConfirmPassword;
    this.etSignupEmail = etSignupEmail;
    this.etSignupPassword = etSignupPassword;
    this.etSignupUserName = etSignupUserName;
    this.expandableLayoutLoginConatiner = expandableLayoutLoginConatiner;
    this.imageViewRefresh = imageViewRefresh;
    this.llContainerLogin = llContainerLogin;
    this.llContainerSignup = llContainerSignup;
    this.loginButton = loginButton;
    this.loginButtonWithEmail = loginButtonWithEmail;
    this.mainContainer = mainContainer;
    this.signupButtonWithEmail = signupButtonWithEmail;
    this.textInputLayoutCountry = textInputLayoutCountry;
    this.textInputLayoutCurrency = textInputLayoutCurrency;
    this.textInputLayoutLanguage = textInputLayoutLanguage;
    this.textViewVersionName = textViewVersionName;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use layout methods on the
   * root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the layout with no parent and no attachment. The caller must add getRoot() to a
   * container itself before the views can be shown.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. When attachToParent is true, parent must be
   * non-null, because the root is added to it after inflation.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent is still used to build the
    // root's layout params, and inflate returns the layout's own root rather than the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's top view. addView
    // appends it as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, a root that was attached above stays in parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a LinearLayout containing all the required ids, whether it
   * came from inflate or was built elsewhere. Each lookup searches the root and its descendants,
   * so a duplicated id resolves to whichever match findViewById reaches first.
   */
  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A return from inside this block skips the throw below entirely. The code after the block
    // runs only through a break.
    missingId: {
      // Lookups run in field order, and the first null stops the chain, so only one missing id is
      // reported even if several are absent. Example: with both et_login_email and login_button
      // missing, id still equals R.id.et_login_email when the break runs.
      id = R.id.autoCompleteCountry;
      AutoCompleteTextView autoCompleteCountry = rootView.findViewById(id);
      if (autoCompleteCountry == null) {
        break missingId;
      }

      id = R.id.autoCompleteCurrency;
      AutoCompleteTextView autoCompleteCurrency = rootView.findViewById(id);
      if (autoCompleteCurrency == null) {
        break missingId;
      }

      id = R.id.autoCompleteLanguage;
      AutoCompleteTextView autoCompleteLanguage = rootView.findViewById(id);
      if (autoCompleteLanguage == null) {
        break missingId;
      }

      id = R.id.customSignInButtonFacebook;
      ImageView customSignInButtonFacebook = rootView.findViewById(id);
      if (customSignInButtonFacebook == null) {
        break missingId;
      }

      id = R.id.customSignInButtonGoogle;
      ImageView customSignInButtonGoogle = rootView.findViewById(id);
      if (customSignInButtonGoogle == null) {
        break missingId;
      }

      id = R.id.eMailLoginForm;
      LinearLayout eMailLoginForm = rootView.findViewById(id);
      if (eMailLoginForm == null) {
        break missingId;
      }

      id = R.id.el_signup_contariner;
      ExpandableLayout elSignupContariner = rootView.findViewById(id);
      if (elSignupContariner == null) {
        break missingId;
      }

      id = R.id.et_login_email;
      AutoCompleteTextView etLoginEmail = rootView.findViewById(id);
      if (etLoginEmail == null) {
        break missingId;
      }

      id = R.id.et_login_password;
      TextInputEditText etLoginPassword = rootView.findViewById(id);
      if (etLoginPassword == null) {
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

      id = R.id.et_signup_user_name;
      CollectorAutoCompleteTextView etSignupUserName = rootView.findViewById(id);
      if (etSignupUserName == null) {
        break missingId;
      }

      id = R.id.expandableLayoutLoginConatiner;
      ExpandableLayout expandableLayoutLoginConatiner = rootView.findViewById(id);
      if (expandableLayoutLoginConatiner == null) {
        break missingId;
      }

      id = R.id.imageViewRefresh;
      ImageView imageViewRefresh = rootView.findViewById(id);
      if (imageViewRefresh == null) {
        break missingId;
      }

      id = R.id.ll_container_login;
      LinearLayout llContainerLogin = rootView.findViewById(id);
      if (llContainerLogin == null) {
        break missingId;
      }

      id = R.id.ll_container_signup;
      LinearLayout llContainerSignup = rootView.findViewById(id);
      if (llContainerSignup == null) {
        break missingId;
      }

      id = R.id.login_button;
      LoginButton loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_button_with_email;
      Button loginButtonWithEmail = rootView.findViewById(id);
      if (loginButtonWithEmail == null) {
        break missingId;
      }

      // The root is taken as mainContainer by a plain cast, with no id lookup and no null check. A
      // root that is not a LinearLayout throws ClassCastException here instead of the missing-view
      // exception.
      LinearLayout mainContainer = (LinearLayout) rootView;

      id = R.id.signup_button_with_email;
      CollectorButton signupButtonWithEmail = rootView.findViewById(id);
      if (signupButtonWithEmail == null) {
        break missingId;
      }

      id = R.id.textInputLayoutCountry;
      TextInputLayout textInputLayoutCountry = rootView.findViewById(id);
      if (textInputLayoutCountry == null) {
        break missingId;
      }

      id = R.id.textInputLayoutCurrency;
      TextInputLayout textInputLayoutCurrency = rootView.findViewById(id);
      if (textInputLayoutCurrency == null) {
        break missingId;
      }

      id = R.id.textInputLayoutLanguage;
      TextInputLayout textInputLayoutLanguage = rootView.findViewById(id);
      if (textInputLayoutLanguage == null) {
        break missingId;
      }

      id = R.id.textViewVersionName;
      CollectorTextView textViewVersionName = rootView.findViewById(id);
      if (textViewVersionName == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. rootView is passed both as the root and, through
      // mainContainer, as a field, so those two arguments are one object.
      return new FragmentLoginBinding((LinearLayout) rootView, autoCompleteCountry,
          autoCompleteCurrency, autoCompleteLanguage, customSignInButtonFacebook,
          customSignInButtonGoogle, eMailLoginForm, elSignupContariner, etLoginEmail,
          etLoginPassword, etSignupConfirmPassword, etSignupEmail, etSignupPassword, etSignupUserName,
          expandableLayoutLoginConatiner, imageViewRefresh, llContainerLogin, llContainerSignup,
          loginButton, loginButtonWithEmail, mainContainer, signupButtonWithEmail,
          textInputLayoutCountry, textInputLayoutCurrency, textInputLayoutLanguage,
          textViewVersionName);
    }
    // getResourceName turns the numeric id into its full name in the form package:type/entry, so
    // the message points at the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked exception at bind time, rather than as a null field
    // that fails later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
