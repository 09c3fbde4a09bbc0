/*
 * Describes a user account as a plain Serializable bean, with string constants naming its stored
 * fields. There are three constructors: an empty one, a field-by-field copy, and one for a new
 * account that stamps its creation time. Timestamps are long values.
 */
package com.pelrelix.monoscollector.models;

import java.io.Serializable;

public class UserModel implements Serializable {

    /**
     * Key-name constants; most equal their field name, though EMAIL's value differs from "email".
     */
    public static final String EMAIL = "User";
    public static final String ID = "id";
    public static final String PROFILE = "profile";
    public static final String FULL_NAME = "fullName";
    public static final String PHONE_NUMBER = "phoneNumber";
    public static final String CREATED_AT = "createdAt";
    public static final String LAST_CONNECTION = "lastConnection";
    public static final String ALIAS = "alias";
    public static final String PHOTO_URL = "photoUrl";
    public static final String ONE_SIGNAL_ID = "oneSignalId";
    public static final String ON_LINE = "onLine";
    public static final String FIREBASE_TOKEN = "firebaseToken";


    private String id;
    private String fullName;
    private String email;
    private String phoneNumber;
    /**
     * Set to System.currentTimeMillis() by the two-argument constructor, so it is epoch
     * milliseconds there.
     */
    private long createdAt;
    private long lastConnection;
    private String alias;
    private String photoUrl;
    private String coverUrl;
    private String profile;
    private String oneSignalId;
    private boolean onLine;
    private String firebaseToken;

    public UserModel() {
    }

    /**
     * Copies each field from the given user, including coverUrl and onLine. Strings are immutable,
     * so sharing them keeps the copy independent of later setter calls on the source. A null
     * argument throws NullPointerException on the first getter.
     */
    public UserModel(UserModel user) {
        id = user.getId();
        email = user.getEmail();
        fullName = user.getFullName();
        phoneNumber = user.getPhoneNumber();
        alias = user.getAlias();
        createdAt = user.getCreatedAt();
        lastConnection = user.getLastConnection();
        photoUrl = user.getPhotoUrl();
        coverUrl = user.getCoverUrl();
        profile = user.getProfile();
        oneSignalId = user.getOneSignalId();
        firebaseToken = user.getFirebaseToken();
        onLine = user.isOnLine();
    }

    /**
     * Builds a new account: only id, email, createdAt and profile are set, and every other String
     * field stays null.
     */
    public UserModel(String id, String emial) {
        this.id = id;
        this.email = emial;
        this.createdAt = System.currentTimeMillis();
        // Profile starts as an empty string here, but as null after the no-argument constructor.
        profile = "";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getLastConnection() {
        return lastConnection;
    }

    public void setLastConnection(long lastConnection) {
        this.lastConnection = lastConnection;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }


    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getOneSignalId() {
        return oneSignalId;
    }

    public void setOneSignalId(String oneSignalId) {
        this.oneSignalId = oneSignalId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getFirebaseToken() {
        return firebaseToken;
    }

    public void setFirebaseToken(String firebaseToken) {
        this.firebaseToken = firebaseToken;
    }

    public boolean isOnLine() {
        return onLine;
    }

    public void setOnLine(boolean onLine) {
        this.onLine = onLine;
    }
}
