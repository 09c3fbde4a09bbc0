/*
 * Lets the signed-in user see the sign-in providers on their Firebase account and add or remove an
 * email/password provider. onCreateView builds a horizontal provider list from the current user's
 * provider data and sets the add-password switch from the provider count. It also wires the link
 * and unlink buttons. Linking checks the two password fields, shows a loading dialog and calls
 * linkAccounts, which passes Firebase auth errors to handleFirebaseAuthException. That handler
 * either reauthenticates through reLogin, which tries the link again, or signs in with the same
 * credential. Unlinking removes the password provider and rebuilds the list and the switch from
 * the refreshed provider data.
 */
package com.pelrelix.monoscollector.views.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.adapters.ProvidersAdapter;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.utils.Utils;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorAutoCompleteTextView;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorButton;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextInputEditText;
import com.pelrelix.monoscollector.views.CustomAlertDialog;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;

import java.util.ArrayList;

import net.cachapa.expandablelayout.ExpandableLayout;

public class FragmentAccount extends FragmentBase {

    public static final String TAG = "FragmentAccount";
    private View rootView;
    private RecyclerView recyclerViewProviders;
    private ProvidersAdapter providersAdapter;
    private LinearLayoutManager layoutManager;

    private Switch switchAddPassword;
    private ExpandableLayout expandableLayoutAddPasswordContainer;

    private CollectorAutoCompleteTextView autoCompleteTextViewEmail;
    private CollectorTextInputEditText editTextPassword;
    private CollectorTextInputEditText editTextConfirmPassword;
    private LinearLayout linearLayoutButton;
    private CollectorButton collectorButtonLink;
    private CollectorButton collectorButtonUnlink;

    private TextInputLayout textInputLayoutPassword;
    private TextInputLayout textInputLayoutConfirmPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_account, container, false);
        recyclerViewProviders = (RecyclerView) rootView.findViewById(R.id.rcv_providers);
        textInputLayoutPassword = (TextInputLayout) rootView.findViewById(R.id.til_password);
        textInputLayoutConfirmPassword = (TextInputLayout) rootView.findViewById(R.id.til_confirm_password);

        switchAddPassword = (Switch) rootView.findViewById(R.id.switch_add_password);
        expandableLayoutAddPasswordContainer = (ExpandableLayout) rootView.findViewById(R.id.el_add_password_contariner);

        // The switch only expands or collapses the password form; it does not add or remove a
        // provider by itself.
        switchAddPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                expandableLayoutAddPasswordContainer.setExpanded(isChecked);
            }
        });

        // Assumes a signed-in user; the provider data is copied into a new list, so the adapter
        // does not hold the user's own list.
        providersAdapter = new ProvidersAdapter(new ArrayList<>(FirebaseCore.getInstance().firebaseAuth.getCurrentUser().getProviderData()), mContext);
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);

        recyclerViewProviders.setLayoutManager(layoutManager);
        recyclerViewProviders.setAdapter(providersAdapter);

        // More than one provider means a password is already linked
        switchAddPassword.setChecked(providersAdapter.getItemCount() > 1);
        // setChecked calls the listener only when the state changes, so the form is synced
        // explicitly in case the switch already had that state.
        expandableLayoutAddPasswordContainer.setExpanded(switchAddPassword.isChecked());

        autoCompleteTextViewEmail = rootView.findViewById(R.id.et_signup_email);
        // The email is prefilled from the user model and is the address used to build the password
        // credential.
        autoCompleteTextViewEmail.setText(mActivity.getMyUser().getEmail());

        editTextPassword = rootView.findViewById(R.id.et_signup_password);
        editTextConfirmPassword = rootView.findViewById(R.id.et_signup_confirm_password);
        collectorButtonLink = rootView.findViewById(R.id.signup_button_with_email);
        collectorButtonUnlink = rootView.findViewById(R.id.unlink);

        for (UserInfo userInfo : firebaseCore.firebaseAuth.getCurrentUser().getProviderData()
        ) {
        }

        collectorButtonLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty-field check runs first, so only filled fields get the match check; a
                // mismatch puts its error on the confirm field.
                if (isFieldsAreCompleted()) {
                    if (validatePasswords()) {
                        mActivity.showLoadingDialog(mResources.getString(R.string.action_add_password),"Espere...");

                        // Built from the current email and password fields; this same pair is
                        // rebuilt later if error handling needs it.
                        AuthCredential credential =
                                EmailAuthProvider.getCredential(autoCompleteTextViewEmail.getText().toString(), editTextPassword.getText().toString());

                        linkAccounts(firebaseCore.firebaseAuth.getCurrentUser(), credential);
                    } else {
                        textInputLayoutConfirmPassword.setError("Confirma correctamente la contraseña para continuar");
                    }
                }

            }
        });

        collectorButtonUnlink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the email/password provider from the current user. Success rebuilds the
                // provider list, and failure only shows a toast.
                firebaseCore.firebaseAuth.getCurrentUser().unlink(EmailAuthProvider.PROVIDER_ID)
                        .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(@NonNull Task<AuthResult> task) {
                                if (task.isSuccessful()) {
                                    // The adapter is replaced rather than updated, with provider
                                    // data read again after the unlink. For example, two providers
                                    // dropping to one turns the switch off, and its listener then
                                    // collapses the form.
                                    providersAdapter = new ProvidersAdapter(new ArrayList<>(firebaseCore.firebaseAuth.getCurrentUser().getProviderData()), mContext);
                                    recyclerViewProviders.setAdapter(providersAdapter);
                                    switchAddPassword.setChecked(providersAdapter.getItemCount() > 1);
                                } else {
                                    Toast.makeText(mActivity, "Unlink failed.",
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });

        return rootView;
    }

    /**
     * Exact, case-sensitive comparison of the two fields; it runs only after isFieldsAreCompleted
     * has passed.
     */
    private boolean validatePasswords() {
        return editTextPassword.getText().toString().equals(editTextConfirmPassword.getText().toString());
    }

    /**
     * The parameter is the exception, not a task; the credential is rebuilt from the current field
     * values instead of being passed in.
     */
    private void handleFirebaseAuthException(FirebaseAuthException task) {
        AuthCredential credential =
                EmailAuthProvider.getCredential(autoCompleteTextViewEmail.getText().toString(), editTextPassword.getText().toString());

        Log.d(TAG, task.getErrorCode());

        // Only these two error codes get a response; any other code ends here with nothing more
        // done.
        switch (task.getErrorCode()) {
            case "ERROR_USER_NOT_FOUND":
                reLogin(credential);
                break;

            case "ERROR_REQUIRES_RECENT_LOGIN":
                Log.d(TAG, "prevUser: " + firebaseCore.firebaseAuth.getCurrentUser().getEmail());

                // Signs in with the email credential. On success nothing else happens here; an
                // auth failure is passed back into this handler with its new error code.
                firebaseCore.firebaseAuth.signInWithCredential(credential)
                        .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(@NonNull Task<AuthResult> task) {
                                if (!task.isSuccessful() && task.getException() instanceof FirebaseAuthException) {

                                    handleFirebaseAuthException((FirebaseAuthException) task.getException());
                                }
                            }
                        });
                break;
        }
    }

    /**
     * Adds the credential as another provider on the given user. Both outcomes dismiss the loading
     * dialog that the link button opened.
     */
    private void linkAccounts(FirebaseUser prevUser, AuthCredential credential) {
        prevUser.linkWithCredential(credential)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            mActivity.dismissLoadingDialog();

                            // On success the user gets a non-cancelable success dialog; the
                            // provider list on screen is not rebuilt here.
                            customAlertDialog = CustomAlertDialog.newInstance(
                                    mContext, mActivity, mResources.getString(R.string.title_complete), mResources.getString(R.string.action_add_password_complete),
                                    null, R.drawable.ic_success, R.color.successful_5, true);
                            customAlertDialog.setCancelable(false);
                            customAlertDialog.show();


                        } else {
                            mActivity.dismissLoadingDialog();
                            Log.w(TAG, "linkWithCredential:failure");
                            Log.d(TAG, "CLASS: " + task.getException().getClass().getSimpleName());
                            Log.d(TAG, "class: " + ((FirebaseException) task.getException()));

                            // Only Firebase auth exceptions are routed to the handler; the toast
                            // below is shown in every failure case, even while a retry started by
                            // the handler is still running.
                            if (task.getException() instanceof FirebaseAuthException) {

                                handleFirebaseAuthException((FirebaseAuthException) task.getException());
                            }

                            Toast.makeText(mActivity, "Authentication failed.",
                                    Toast.LENGTH_SHORT).show();

                        }
                    }
                });
    }

    /**
     * Reauthenticates the current user. On success the link is attempted again; a failure ends
     * the attempt.
     */
    public void reLogin(AuthCredential credential) {
        firebaseCore.firebaseAuth.getCurrentUser().reauthenticate(credential)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // A failed reauthentication is dropped silently; the loading dialog was
                        // already dismissed by linkAccounts.
                        if (task.isSuccessful()) {
                            linkAccounts(firebaseCore.firebaseAuth.getCurrentUser(), credential);
                        }
                    }
                });
    }

    public static FragmentAccount newInstance() {

        return new FragmentAccount();
    }

    @Override
    public String getTITLE() {
        return mResources.getString(R.string.menu_title_my_account);
    }

    /**
     * The && stops early, so when the password field fails, the confirm field is not evaluated and
     * gets no error of its own.
     */
    private boolean isFieldsAreCompleted() {

        return (Utils.evaluateField(editTextPassword, textInputLayoutPassword)
                && Utils.evaluateField(editTextConfirmPassword, textInputLayoutConfirmPassword));
    }
}
