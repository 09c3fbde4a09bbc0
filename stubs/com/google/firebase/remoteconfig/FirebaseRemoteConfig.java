// Stand-in for Firebase Remote Config: the in-app defaults, read from the app's defaults XML resource
// (<defaultsMap><entry><key/><value/></entry>) with FirebaseApp's context, and the server's values:
// each fetch reads the JSON object ({"key": value, ...}) of the file of setting
// firebase.remoteconfig.file / FIREBASE_REMOTECONFIG_FILE (unset: the server has no values), and
// activate makes the fetched values the ones served, over the defaults.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.xmlpull.v1.XmlPullParser;

import java.io.FileReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import standin.Settings;

public class FirebaseRemoteConfig {

    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> values = new HashMap<>();
    private Map<String, String> fetched = new HashMap<>();
    private Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    @NonNull
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    @NonNull
    public synchronized Task<Void> setConfigSettingsAsync(@NonNull FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Reads the defaults from the XML resource {@code resourceId}. */
    @NonNull
    public synchronized Task<Void> setDefaultsAsync(int resourceId) {
        Context context = FirebaseApp.contextOrNull();
        if (context == null) {
            return Tasks.forException(new IllegalStateException("FirebaseApp is not initialized"));
        }
        Map<String, String> defaults = new HashMap<>();
        try (XmlResourceParser xml = context.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = xml.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = null;
                    }
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = xml.getText().trim();
                    } else if ("value".equals(tag)) {
                        value = xml.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(xml.getName()) && key != null) {
                        defaults.put(key, value == null ? "" : value);
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        values.clear();
        values.putAll(defaults);
        return Tasks.forResult(null);
    }

    /** Reads the server's values from the file; it fails when the file can't be read. */
    @NonNull
    public synchronized Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        String name = Settings.get("firebase.remoteconfig.file", "FIREBASE_REMOTECONFIG_FILE", null);
        Map<String, String> server = new HashMap<>();
        if (name != null) {
            try (Reader in = new FileReader(name)) {
                for (Map.Entry<String, JsonElement> e : new Gson().fromJson(in, JsonObject.class).entrySet()) {
                    server.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            } catch (Exception e) {
                return Tasks.forException(e);
            }
        }
        fetched = server;
        return Tasks.forResult(null);
    }

    /** Serves the last fetched values; true when they differ from those served before. */
    @NonNull
    public synchronized Task<Boolean> activate() {
        boolean changed = !fetched.equals(active);
        active = fetched;
        return Tasks.forResult(changed);
    }

    @NonNull
    public Task<Boolean> fetchAndActivate() {
        return fetch(settings.getMinimumFetchIntervalInSeconds()).onSuccessTask(v -> activate());
    }

    /** The value as a long; 0 when there is no such key. */
    public synchronized long getLong(@NonNull String key) {
        String value = active.containsKey(key) ? active.get(key) : values.get(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a long.");
        }
    }

    /** The value; "" when there is no such key. */
    @NonNull
    public synchronized String getString(@NonNull String key) {
        String value = active.containsKey(key) ? active.get(key) : values.get(key);
        return value == null ? "" : value;
    }

    /** The value as a boolean; false when there is no such key. */
    public synchronized boolean getBoolean(@NonNull String key) {
        String value = active.containsKey(key) ? active.get(key) : values.get(key);
        if (value == null) {
            return false;
        }
        if (TRUE.matcher(value.trim()).matches()) {
            return true;
        }
        if (FALSE.matcher(value.trim()).matches()) {
            return false;
        }
        throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a boolean.");
    }
}
