// Stand-in for Firebase Realtime Database's FirebaseDatabase: one in-memory JSON tree per process,
// loaded at start from the JSON file of setting firebase.database.file / FIREBASE_DATABASE_FILE
// (missing or unset: an empty tree) and written back to it after each change. Listeners are told
// about changes on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import standin.Settings;

public class FirebaseDatabase {

    private static final String TAG = "FirebaseDatabase";
    private static FirebaseDatabase instance;

    private final List<Registration> registrations = new ArrayList<>();
    private File file;
    private Object root;
    private String url;

    private FirebaseDatabase() {
        load();
    }

    @NonNull
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /**
     * For tests: drops every listener and loads the tree again from the file the setting names now
     * (empty when unset). References made before keep working on the reloaded tree.
     */
    public static void resetForTests() {
        FirebaseDatabase db = getInstance();
        synchronized (db) {
            for (Registration r : db.registrations) {
                r.active = false;
            }
            db.registrations.clear();
            db.load();
        }
    }

    @NonNull
    public DatabaseReference getReference() {
        return new DatabaseReference(this, new String[0]);
    }

    @NonNull
    public DatabaseReference getReference(@NonNull String path) {
        return getReference().child(path);
    }

    /** The reference of the path part of {@code url}; the host is not checked. */
    @NonNull
    public DatabaseReference getReferenceFromUrl(@NonNull String url) {
        try {
            String path = new URI(url).getPath();
            return getReference(path == null ? "" : path);
        } catch (URISyntaxException e) {
            throw new DatabaseException("Invalid URL (" + url + ") passed to getReference().", e);
        }
    }

    synchronized String getUrl() {
        if (url == null) {
            String configured = FirebaseApp.stringResourceOrNull("firebase_database_url");
            url = configured != null ? configured.replaceAll("/+$", "") : "https://database.local";
        }
        return url;
    }

    // ---- the tree ----

    private void load() {
        String name = Settings.get("firebase.database.file", "FIREBASE_DATABASE_FILE", null);
        file = name == null ? null : new File(name);
        try {
            root = Nodes.readFile(file);
        } catch (IOException e) {
            throw new DatabaseException("Could not load the database file " + file, e);
        }
    }

    synchronized Task<Void> write(Map<String[], Object> values) {
        Object newRoot = root;
        for (Map.Entry<String[], Object> e : values.entrySet()) {
            newRoot = Nodes.set(newRoot, e.getKey(), 0, e.getValue());
        }
        root = newRoot;
        if (file != null) {
            try {
                Nodes.writeFile(file, root);
            } catch (IOException e) {
                Log.w(TAG, "Could not save the database to " + file, e);
            }
        }
        for (Registration r : new ArrayList<>(registrations)) {
            r.update(r.query.select(Nodes.get(root, r.query.path)));
        }
        // The task is already complete when it is returned, even if saving the file failed, unlike
        // Firebase, where a write's task completes only once the server has confirmed the write
        // and fails if it is rejected.
        TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        done.setResult(null);
        return done.getTask();
    }

    /**
     * No security rules are checked in this stub, so onCancelled is never called here, unlike
     * Firebase, which calls it when a listener's read is denied.
     */
    synchronized void addListener(Query query, ValueEventListener value, ChildEventListener child, boolean once) {
        Registration r = new Registration(query, value, child, once);
        if (!once) {
            registrations.add(r);
        }
        r.start(query.select(Nodes.get(root, query.path)));
    }

    synchronized void removeListener(String[] path, Object listener) {
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            Registration r = it.next();
            if ((r.value == listener || r.child == listener) && Arrays.equals(r.query.path, path)) {
                r.active = false;
                it.remove();
            }
        }
    }

    static void post(Runnable runnable) {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            runnable.run();
        } else {
            new Handler(main).post(runnable);
        }
    }

    /** One listener on one query, with the data it was last told. */
    private static final class Registration {
        final Query query;
        final DatabaseReference ref;
        final ValueEventListener value;
        final ChildEventListener child;
        final boolean once;
        volatile boolean active = true;
        Object last;

        Registration(Query query, ValueEventListener value, ChildEventListener child, boolean once) {
            this.query = query;
            this.ref = query.getRef();
            this.value = value;
            this.child = child;
            this.once = once;
        }

        void start(Object current) {
            last = current;
            if (value != null) {
                final DataSnapshot snapshot = new DataSnapshot(ref, current, query);
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (active) {
                            value.onDataChange(snapshot);
                        }
                    }
                });
            } else {
                childEvents(null, current);
            }
        }

        void update(Object current) {
            Object previous = last;
            if (Objects.equals(previous, current)) {
                return;
            }
            last = current;
            if (value != null) {
                start(current);
            } else {
                childEvents(previous, current);
            }
        }

        @SuppressWarnings("unchecked")
        private void childEvents(Object before, Object after) {
            Map<String, Object> old = before instanceof Map ? (Map<String, Object>) before : Collections.<String, Object>emptyMap();
            Map<String, Object> now = after instanceof Map ? (Map<String, Object>) after : Collections.<String, Object>emptyMap();
            List<Map.Entry<String, Object>> oldOrder = query.ordered(old);
            List<Map.Entry<String, Object>> newOrder = query.ordered(now);
            Map<String, String> oldPrevious = previousKeys(oldOrder, now.keySet());
            Map<String, String> newPrevious = previousKeys(newOrder, old.keySet());
            final List<Runnable> events = new ArrayList<>();
            for (Map.Entry<String, Object> e : oldOrder) {
                if (!now.containsKey(e.getKey())) {
                    final DataSnapshot gone = snapshot(e);
                    events.add(new Runnable() {
                        @Override
                        public void run() {
                            child.onChildRemoved(gone);
                        }
                    });
                }
            }
            String previous = null;
            for (Map.Entry<String, Object> e : newOrder) {
                final DataSnapshot snapshot = snapshot(e);
                final String previousKey = previous;
                if (!old.containsKey(e.getKey())) {
                    events.add(new Runnable() {
                        @Override
                        public void run() {
                            child.onChildAdded(snapshot, previousKey);
                        }
                    });
                } else if (!Objects.equals(old.get(e.getKey()), e.getValue())) {
                    events.add(new Runnable() {
                        @Override
                        public void run() {
                            child.onChildChanged(snapshot, previousKey);
                        }
                    });
                    if (!Objects.equals(oldPrevious.get(e.getKey()), newPrevious.get(e.getKey()))) {
                        events.add(new Runnable() {
                            @Override
                            public void run() {
                                child.onChildMoved(snapshot, previousKey);
                            }
                        });
                    }
                }
                previous = e.getKey();
            }
            if (!events.isEmpty()) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        for (Runnable event : events) {
                            if (active) {
                                event.run();
                            }
                        }
                    }
                });
            }
        }

        /** For each key also in {@code others}: the key before it among those keys. */
        private static Map<String, String> previousKeys(List<Map.Entry<String, Object>> order, Set<String> others) {
            Map<String, String> result = new HashMap<>();
            String previous = null;
            for (Map.Entry<String, Object> e : order) {
                if (others.contains(e.getKey())) {
                    result.put(e.getKey(), previous);
                    previous = e.getKey();
                }
            }
            return result;
        }

        private DataSnapshot snapshot(Map.Entry<String, Object> e) {
            return new DataSnapshot(new DatabaseReference(ref.database, Nodes.concat(ref.path, new String[]{e.getKey()})),
                    e.getValue(), null);
        }
    }
}
