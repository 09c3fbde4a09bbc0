// Stand-in for the Facebook SDK's LoginManager: a login opens the stand-in activity
// StandInLoginActivity (declared in the app's manifest) for a result; the app passes that result
// to its CallbackManager, which reaches the FacebookCallback registered here with a LoginResult
// whose AccessToken names the local account of setting signin.account / SIGNIN_ACCOUNT.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;

import standin.LocalAccount;

public class LoginManager {

    /** The request code of a login, as the Facebook SDK uses (0xface). */
    public static final int LOGIN_REQUEST_CODE = 0xface;

    private static LoginManager instance;

    private AccessToken currentAccessToken;

    LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        // the stand-in login grants whatever is asked, so the permissions are not passed on
        fragment.startActivityForResult(new Intent(fragment.requireContext(), StandInLoginActivity.class), LOGIN_REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        ((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE, new CallbackManagerImpl.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                onLoginResult(resultCode, data, callback);
                return true;
            }
        });
    }

    /** Forgets the current access token. */
    public void logOut() {
        currentAccessToken = null;
    }

    private void onLoginResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (resultCode == Activity.RESULT_CANCELED) {
            if (callback != null) {
                callback.onCancel();
            }
            return;
        }
        String token = data == null ? null : data.getStringExtra(StandInLoginActivity.EXTRA_ACCESS_TOKEN);
        LocalAccount account = LocalAccount.fromToken(token);
        if (resultCode != Activity.RESULT_OK || account == null) {
            if (callback != null) {
                callback.onError(new FacebookException("Unexpected call to LoginManager.onActivityResult"));
            }
            return;
        }
        currentAccessToken = new AccessToken(token, LocalAccount.numericId(StandInLoginActivity.PROVIDER_ID, account.email));
        if (callback != null) {
            callback.onSuccess(new LoginResult(currentAccessToken));
        }
    }
}
