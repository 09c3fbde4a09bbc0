// Stand-in for Firebase Realtime Database's DatabaseReference: a path in the in-memory JSON tree of
// FirebaseDatabase; setValue/updateChildren/removeValue change the tree (saved to the database
// file, listeners told) and return completed Tasks; push() makes Firebase-style time-ordered keys.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class DatabaseReference extends Query {

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final Random RANDOM = new Random();
    private static long lastPushTime;
    private static final int[] lastRandomChars = new int[12];

    DatabaseReference(FirebaseDatabase database, String[] path) {
        super(database, path);
    }

    @NonNull
    public DatabaseReference child(@NonNull String pathString) {
        String[] child = Nodes.split(pathString);
        for (String key : child) {
            checkKey(key);
        }
        return new DatabaseReference(database, Nodes.concat(path, child));
    }

    /** A child with a new key that sorts after every key pushed before it. Nothing is written. */
    @NonNull
    public DatabaseReference push() {
        return new DatabaseReference(database, Nodes.concat(path, new String[]{nextPushId()}));
    }

    @Nullable
    public String getKey() {
        return path.length == 0 ? null : path[path.length - 1];
    }

    @Nullable
    public DatabaseReference getParent() {
        return path.length == 0 ? null : new DatabaseReference(database, Arrays.copyOf(path, path.length - 1));
    }

    @NonNull
    public DatabaseReference getRoot() {
        return new DatabaseReference(database, new String[0]);
    }

    @NonNull
    public Task<Void> setValue(@Nullable Object value) {
        Map<String[], Object> write = new LinkedHashMap<>();
        write.put(path, Mapper.toNode(value));
        return database.write(write);
    }

    @NonNull
    public Task<Void> removeValue() {
        return setValue(null);
    }

    /** Writes each value at its key, a path relative to here, all at once. */
    @NonNull
    public Task<Void> updateChildren(@NonNull Map<String, Object> update) {
        Map<String[], Object> write = new LinkedHashMap<>();
        List<String> paths = new ArrayList<>();
        for (Map.Entry<String, Object> e : update.entrySet()) {
            String[] relative = Nodes.split(e.getKey());
            for (String key : relative) {
                checkKey(key);
            }
            String joined = Nodes.join(relative);
            for (String other : paths) {
                if (joined.startsWith(other + "/") || other.startsWith(joined + "/") || other.equals(joined)) {
                    throw new DatabaseException("Path " + joined + " is an ancestor of " + other + " in an update.");
                }
            }
            paths.add(joined);
            write.put(Nodes.concat(path, relative), Mapper.toNode(e.getValue()));
        }
        return database.write(write);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DatabaseReference && toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    /** The URL of this location, e.g. https://host/figures/f1. */
    @Override
    public String toString() {
        StringBuilder url = new StringBuilder(database.getUrl());
        for (String key : path) {
            url.append('/').append(android.net.Uri.encode(key));
        }
        return path.length == 0 ? url.append('/').toString() : url.toString();
    }

    static void checkKey(String key) {
        for (char c : key.toCharArray()) {
            if (c == '.' || c == '#' || c == '$' || c == '[' || c == ']' || c < 32 || c == 127) {
                throw new DatabaseException("Invalid Firebase Database path: " + key
                        + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
            }
        }
    }

    /** 8 characters of the time in ms, then 12 random ones (counted up within one ms). */
    private static synchronized String nextPushId() {
        long now = System.currentTimeMillis();
        boolean sameTime = now == lastPushTime;
        lastPushTime = now;
        char[] id = new char[20];
        for (int i = 7; i >= 0; i--) {
            id[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        if (!sameTime) {
            for (int i = 0; i < 12; i++) {
                lastRandomChars[i] = RANDOM.nextInt(64);
            }
        } else {
            int i = 11;
            while (i >= 0 && lastRandomChars[i] == 63) {
                lastRandomChars[i] = 0;
                i--;
            }
            if (i >= 0) {
                lastRandomChars[i]++;
            }
        }
        for (int i = 0; i < 12; i++) {
            id[8 + i] = PUSH_CHARS.charAt(lastRandomChars[i]);
        }
        return new String(id);
    }
}
