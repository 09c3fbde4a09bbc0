package com.pelrelix.monoscollector.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pelrelix.monoscollector.core.CoreApp;
import com.pelrelix.monoscollector.models.UserModel;

/**
 * Holds the signed-in user and keeps the user's settings (filters, orders, tutorial flags, stats
 * totals, country config, language, currency) in the app's default SharedPreferences.
 * The preferences are reached through CoreApp.getInstance(), so the first call may come from
 * inside CoreApp.onCreate once the instance is set there.
 */
public class UserUtils {
    private static UserUtils instance;
    private UserModel user;

    private UserUtils() {
    }

    public static synchronized UserUtils getInstance() {
        if (instance == null) {
            instance = new UserUtils();
        }
        return instance;
    }

    private SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(CoreApp.getInstance());
    }

    /**
     * Null until FirebaseCore sets the signed-in user.
     */
    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public int get(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public boolean get(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public String get(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public void save(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public void save(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public void save(String key, float value) {
        getPreferences().edit().putFloat(key, value).apply();
    }

    public void save(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * Enums such as Language and CustomCurrency are stored by constant name, e.g. "EN" or "MXN".
     */
    public void save(String key, Enum<?> value) {
        save(key, value.name());
    }
}
