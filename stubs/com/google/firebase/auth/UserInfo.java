// Stand-in for Firebase Auth's UserInfo: one sign-in provider's view of a user.
package com.google.firebase.auth;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface UserInfo {

    @NonNull
    String getUid();

    @NonNull
    String getProviderId();

    @Nullable
    String getEmail();

    @Nullable
    String getDisplayName();

    @Nullable
    Uri getPhotoUrl();
}
