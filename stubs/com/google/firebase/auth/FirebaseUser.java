// Stand-in for Firebase Auth's FirebaseUser: a user of the local FirebaseAuth stand-in, read from
// its saved records; linking, unlinking and reauthenticating check and change those records.
package com.google.firebase.auth;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Every property is read from FirebaseAuth's records at each call, and linking, unlinking and
 * reauthenticating return Tasks that are already complete rather than waiting on a server as
 * Firebase's do.
 */
public class FirebaseUser implements UserInfo {

    private final FirebaseAuth auth;
    private final String uid;

    FirebaseUser(FirebaseAuth auth, String uid) {
        this.auth = auth;
        this.uid = uid;
    }

    @NonNull
    @Override
    public String getUid() {
        return uid;
    }

    /** Always "firebase", as for Firebase's own users. */
    @NonNull
    @Override
    public String getProviderId() {
        return "firebase";
    }

    @Nullable
    @Override
    public String getEmail() {
        return text(auth.record(uid), "email");
    }

    @Nullable
    @Override
    public String getDisplayName() {
        return text(auth.record(uid), "displayName");
    }

    @Nullable
    @Override
    public Uri getPhotoUrl() {
        String url = text(auth.record(uid), "photoUrl");
        return url == null ? null : Uri.parse(url);
    }

    /** One entry per linked provider (google.com, facebook.com, password). */
    @NonNull
    public List<UserInfo> getProviderData() {
        // Lists only the linked providers, with no leading entry for the firebase provider that
        // Firebase's own list includes.
        List<UserInfo> data = new ArrayList<>();
        JSONObject providers = auth.record(uid).optJSONObject("providers");
        if (providers != null) {
            for (Iterator<String> it = providers.keys(); it.hasNext(); ) {
                String providerId = it.next();
                data.add(new ProviderInfo(providerId, providers.optJSONObject(providerId)));
            }
        }
        return data;
    }

    @NonNull
    public Task<AuthResult> linkWithCredential(@NonNull AuthCredential credential) {
        return auth.link(this, credential);
    }

    @NonNull
    public Task<AuthResult> unlink(@NonNull String provider) {
        return auth.unlink(this, provider);
    }

    @NonNull
    public Task<Void> reauthenticate(@NonNull AuthCredential credential) {
        return auth.reauthenticate(this, credential);
    }

    private static String text(JSONObject record, String name) {
        return record == null || record.isNull(name) ? null : record.optString(name, null);
    }

    private static final class ProviderInfo implements UserInfo {
        private final String providerId;
        private final JSONObject info;

        ProviderInfo(String providerId, JSONObject info) {
            this.providerId = providerId;
            this.info = info != null ? info : new JSONObject();
        }

        @NonNull
        @Override
        public String getUid() {
            String uid = text(info, "uid");
            return uid != null ? uid : "";
        }

        @NonNull
        @Override
        public String getProviderId() {
            return providerId;
        }

        @Nullable
        @Override
        public String getEmail() {
            return text(info, "email");
        }

        @Nullable
        @Override
        public String getDisplayName() {
            return text(info, "displayName");
        }

        @Nullable
        @Override
        public Uri getPhotoUrl() {
            String url = text(info, "photoUrl");
            return url == null ? null : Uri.parse(url);
        }
    }
}
