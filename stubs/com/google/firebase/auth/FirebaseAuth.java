// Stand-in for Firebase Auth's FirebaseAuth: a plain local sign-in. A credential from the Google or
// Facebook stand-in signs in (making on first use) the user of that provider and email, whose uid
// is derived from both; an email credential signs in the user a password was linked to. Users and
// the signed-in uid are kept in SharedPreferences of FirebaseApp's context, so a restarted app is
// still signed in. AuthStateListeners are told on the main thread.
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.LocalAccount;

/**
 * Sign-in, linking, unlinking and reauthentication are all decided here on the device against the
 * saved users and identities, so each Task comes back already finished, successful or failed,
 * instead of completing later as Firebase's own does after a server call.
 */
public class FirebaseAuth {

    private static final String PREFERENCES = "standin_firebase_auth";
    private static FirebaseAuth instance;

    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private boolean loaded;
    private Context loadedFrom;
    /** uid -> {email, displayName, photoUrl, providers: {providerId -> {uid, email, displayName, photoUrl}}} */
    private JSONObject users;
    /** "provider|email" -> {uid, hash (password only)} */
    private JSONObject identities;
    private String currentUid;
    private FirebaseUser currentUser;

    public interface AuthStateListener {
        void onAuthStateChanged(@NonNull FirebaseAuth auth);
    }

    private FirebaseAuth() {
    }

    @NonNull
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    @Nullable
    public synchronized FirebaseUser getCurrentUser() {
        state();
        if (currentUid == null || !users.has(currentUid)) {
            return null;
        }
        if (currentUser == null || !currentUser.getUid().equals(currentUid)) {
            currentUser = new FirebaseUser(this, currentUid);
        }
        return currentUser;
    }

    @NonNull
    public Task<AuthResult> signInWithCredential(@NonNull AuthCredential credential) {
        FirebaseUser user;
        synchronized (this) {
            try {
                currentUid = resolve(credential, true);
            } catch (FirebaseAuthException e) {
                return Tasks.forException(e);
            }
            save();
            user = getCurrentUser();
        }
        notifyListeners();
        return Tasks.forResult(result(user));
    }

    public void signOut() {
        synchronized (this) {
            state();
            currentUid = null;
            currentUser = null;
            save();
        }
        notifyListeners();
    }

    /** The listener is told the current state at once, then after each sign-in and sign-out. */
    public void addAuthStateListener(@NonNull final AuthStateListener listener) {
        listeners.add(listener);
        post(listener);
    }

    public void removeAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.remove(listener);
    }

    // ---- for FirebaseUser ----

    synchronized JSONObject record(String uid) {
        state();
        JSONObject user = users.optJSONObject(uid);
        return user != null ? user : new JSONObject();
    }

    synchronized Task<AuthResult> link(FirebaseUser user, AuthCredential credential) {
        state();
        try {
            JSONObject record = users.optJSONObject(user.getUid());
            if (record == null) {
                throw new FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier.");
            }
            checkValid(credential);
            JSONObject providers = record.getJSONObject("providers");
            if (providers.has(credential.provider)) {
                throw new FirebaseAuthException("ERROR_PROVIDER_ALREADY_LINKED", "User has already been linked to the given provider.");
            }
            JSONObject identity = identities.optJSONObject(identityKey(credential));
            if (identity != null && !identity.getString("uid").equals(user.getUid())) {
                if (credential.password != null) {
                    throw new FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.");
                }
                throw new FirebaseAuthException("ERROR_CREDENTIAL_ALREADY_IN_USE", "This credential is already associated with a different user account.");
            }
            addIdentity(user.getUid(), record, credential);
            save();
            return Tasks.forResult(result(user));
        } catch (FirebaseAuthException e) {
            return Tasks.forException(e);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized Task<AuthResult> unlink(FirebaseUser user, String providerId) {
        state();
        JSONObject record = users.optJSONObject(user.getUid());
        JSONObject providers = record == null ? null : record.optJSONObject("providers");
        if (providers == null || !providers.has(providerId)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_NO_SUCH_PROVIDER",
                    "User was not linked to an account with the given provider."));
        }
        providers.remove(providerId);
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = identities.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        for (String key : keys) {
            JSONObject identity = identities.optJSONObject(key);
            if (key.startsWith(providerId + "|") && identity != null && user.getUid().equals(identity.optString("uid"))) {
                identities.remove(key);
            }
        }
        save();
        return Tasks.forResult(result(user));
    }

    synchronized Task<Void> reauthenticate(FirebaseUser user, AuthCredential credential) {
        try {
            String uid = resolve(credential, false);
            if (!uid.equals(user.getUid())) {
                throw new FirebaseAuthException("ERROR_USER_MISMATCH",
                        "The supplied credentials do not correspond to the previously signed in user.");
            }
            return Tasks.forResult(null);
        } catch (FirebaseAuthException e) {
            return Tasks.forException(e);
        }
    }

    // ---- users and identities ----

    /** The uid the credential names; a Google/Facebook one makes its user when {@code create}. */
    private String resolve(AuthCredential credential, boolean create) throws FirebaseAuthException {
        state();
        checkValid(credential);
        try {
            JSONObject identity = identities.optJSONObject(identityKey(credential));
            if (credential.password != null) {
                if (identity == null) {
                    throw new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                            "There is no user record corresponding to this identifier. The user may have been deleted.");
                }
                if (!hash(credential).equals(identity.optString("hash"))) {
                    throw new FirebaseAuthException("ERROR_WRONG_PASSWORD",
                            "The password is invalid or the user does not have a password.");
                }
                return identity.getString("uid");
            }
            if (identity != null) {
                String uid = identity.getString("uid");
                JSONObject record = users.optJSONObject(uid);
                if (record != null) {
                    record.getJSONObject("providers").put(credential.provider, providerInfo(credential));
                }
                return uid;
            }
            if (!create) {
                throw new FirebaseAuthException("ERROR_USER_MISMATCH",
                        "The supplied credentials do not correspond to the previously signed in user.");
            }
            String uid = LocalAccount.uid(credential.provider, credential.account.email);
            JSONObject record = new JSONObject()
                    .put("email", credential.account.email)
                    .put("displayName", credential.account.displayName)
                    .put("photoUrl", credential.account.photoUrl)
                    .put("providers", new JSONObject());
            users.put(uid, record);
            addIdentity(uid, record, credential);
            return uid;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void checkValid(AuthCredential credential) throws FirebaseAuthException {
        if (credential.account == null) {
            throw new FirebaseAuthException("ERROR_INVALID_CREDENTIAL",
                    "The supplied auth credential is malformed or has expired.");
        }
    }

    private void addIdentity(String uid, JSONObject record, AuthCredential credential) throws JSONException {
        JSONObject identity = new JSONObject().put("uid", uid);
        if (credential.password != null) {
            identity.put("hash", hash(credential));
        }
        identities.put(identityKey(credential), identity);
        record.getJSONObject("providers").put(credential.provider, providerInfo(credential));
        if (record.optString("email", "").isEmpty()) {
            record.put("email", credential.account.email);
        }
    }

    private static JSONObject providerInfo(AuthCredential credential) throws JSONException {
        LocalAccount account = credential.account;
        return new JSONObject()
                .put("uid", credential.password != null ? account.email : LocalAccount.numericId(credential.provider, account.email))
                .put("email", account.email)
                .put("displayName", account.displayName)
                .put("photoUrl", account.photoUrl);
    }

    private static String identityKey(AuthCredential credential) {
        return credential.provider + "|" + credential.account.email.toLowerCase(Locale.ROOT);
    }

    private static String hash(AuthCredential credential) {
        StringBuilder hex = new StringBuilder();
        for (byte b : LocalAccount.sha256(credential.account.email.toLowerCase(Locale.ROOT) + ":" + credential.password)) {
            hex.append(String.format(Locale.ROOT, "%02x", b));
        }
        return hex.toString();
    }

    // ---- state kept in SharedPreferences ----

    private void state() {
        Context context = FirebaseApp.contextOrNull();
        if (loaded && context == loadedFrom) {
            return;
        }
        loaded = true;
        loadedFrom = context;
        users = new JSONObject();
        identities = new JSONObject();
        currentUid = null;
        currentUser = null;
        if (context == null) {
            return;
        }
        String saved = preferences(context).getString("state", null);
        if (saved == null) {
            return;
        }
        try {
            JSONObject state = new JSONObject(saved);
            users = state.optJSONObject("users") != null ? state.getJSONObject("users") : users;
            identities = state.optJSONObject("identities") != null ? state.getJSONObject("identities") : identities;
            currentUid = state.isNull("current") ? null : state.optString("current", null);
        } catch (JSONException e) {
            // an unreadable state is dropped: no users
        }
    }

    private void save() {
        if (loadedFrom == null) {
            return;
        }
        try {
            JSONObject state = new JSONObject().put("users", users).put("identities", identities);
            if (currentUid != null) {
                state.put("current", currentUid);
            }
            preferences(loadedFrom).edit().putString("state", state.toString()).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    private void notifyListeners() {
        for (AuthStateListener listener : listeners) {
            post(listener);
        }
    }

    private void post(final AuthStateListener listener) {
        Runnable tell = new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onAuthStateChanged(FirebaseAuth.this);
                }
            }
        };
        Looper main = Looper.getMainLooper();
        // With no main looper the listener is called at once on the calling thread, whereas
        // Firebase always delivers auth state changes on the main thread.
        if (main == null) {
            tell.run();
        } else {
            new Handler(main).post(tell);
        }
    }

    private static AuthResult result(final FirebaseUser user) {
        return new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        };
    }
}
