// Stand-in for Firebase Realtime Database's Query: a location plus an order (by key, by a child's
// value or by value), an equalTo filter and a limitToFirst/limitToLast, applied to the in-memory
// tree of FirebaseDatabase; listeners added here are told the matching children.
package com.google.firebase.database;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Query {

    static final int ORDER_KEY = 0;
    static final int ORDER_CHILD = 1;
    static final int ORDER_VALUE = 2;

    final FirebaseDatabase database;
    final String[] path;
    final int orderBy;
    final String[] orderChild;
    final boolean hasEqualTo;
    final Object equalTo;
    final int limitFirst;
    final int limitLast;

    Query(FirebaseDatabase database, String[] path) {
        this(database, path, ORDER_KEY, null, false, null, 0, 0);
    }

    private Query(FirebaseDatabase database, String[] path, int orderBy, String[] orderChild,
                  boolean hasEqualTo, Object equalTo, int limitFirst, int limitLast) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.orderChild = orderChild;
        this.hasEqualTo = hasEqualTo;
        this.equalTo = equalTo;
        this.limitFirst = limitFirst;
        this.limitLast = limitLast;
    }

    @NonNull
    public Query orderByChild(@NonNull String childPath) {
        String[] child = Nodes.split(childPath);
        if (child.length == 0) {
            throw new IllegalArgumentException("Can't use empty path, use orderByValue() instead!");
        }
        // Firebase throws IllegalArgumentException when a second orderBy call is made on a query;
        // this stub lets the new order replace the earlier one, here and in orderByKey and
        // orderByValue.
        return new Query(database, path, ORDER_CHILD, child, hasEqualTo, equalTo, limitFirst, limitLast);
    }

    @NonNull
    public Query orderByKey() {
        return new Query(database, path, ORDER_KEY, null, hasEqualTo, equalTo, limitFirst, limitLast);
    }

    @NonNull
    public Query orderByValue() {
        return new Query(database, path, ORDER_VALUE, null, hasEqualTo, equalTo, limitFirst, limitLast);
    }

    @NonNull
    public Query equalTo(String value) {
        return withEqualTo(value);
    }

    @NonNull
    public Query equalTo(double value) {
        return withEqualTo(Nodes.number(value));
    }

    @NonNull
    public Query equalTo(boolean value) {
        return withEqualTo(value);
    }

    private Query withEqualTo(Object value) {
        // Firebase throws when equalTo is called on a query that already has one; this stub
        // replaces the earlier value.
        return new Query(database, path, orderBy, orderChild, true, value, limitFirst, limitLast);
    }

    @NonNull
    public Query limitToFirst(int limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Limit must be a positive integer!");
        }
        // Firebase throws when a query already has a limit; this stub replaces it, and a
        // limitToFirst clears any limitToLast.
        return new Query(database, path, orderBy, orderChild, hasEqualTo, equalTo, limit, 0);
    }

    @NonNull
    public Query limitToLast(int limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Limit must be a positive integer!");
        }
        // As in limitToFirst, this stub replaces an earlier limit rather than throwing as Firebase
        // does, and it clears any limitToFirst.
        return new Query(database, path, orderBy, orderChild, hasEqualTo, equalTo, 0, limit);
    }

    public void addListenerForSingleValueEvent(@NonNull ValueEventListener listener) {
        database.addListener(this, listener, null, true);
    }

    @NonNull
    public ValueEventListener addValueEventListener(@NonNull ValueEventListener listener) {
        database.addListener(this, listener, null, false);
        return listener;
    }

    @NonNull
    public ChildEventListener addChildEventListener(@NonNull ChildEventListener listener) {
        database.addListener(this, null, listener, false);
        return listener;
    }

    public void removeEventListener(@NonNull ValueEventListener listener) {
        database.removeListener(path, listener);
    }

    public void removeEventListener(@NonNull ChildEventListener listener) {
        database.removeListener(path, listener);
    }

    @NonNull
    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    // ---- evaluation against the tree ----

    boolean isPlain() {
        return orderBy == ORDER_KEY && !hasEqualTo && limitFirst == 0 && limitLast == 0;
    }

    /** The part of {@code node} (the data at this location) that the query selects. */
    @SuppressWarnings("unchecked")
    Object select(Object node) {
        if (isPlain()) {
            return node;
        }
        if (!(node instanceof Map)) {
            return hasEqualTo || limitFirst > 0 || limitLast > 0 ? null : node;
        }
        List<Map.Entry<String, Object>> entries = ordered((Map<String, Object>) node);
        if (hasEqualTo) {
            List<Map.Entry<String, Object>> matching = new ArrayList<>();
            for (Map.Entry<String, Object> e : entries) {
                if (matches(e)) {
                    matching.add(e);
                }
            }
            entries = matching;
        }
        if (limitFirst > 0 && entries.size() > limitFirst) {
            entries = entries.subList(0, limitFirst);
        }
        if (limitLast > 0 && entries.size() > limitLast) {
            entries = entries.subList(entries.size() - limitLast, entries.size());
        }
        TreeMap<String, Object> result = Nodes.newMap();
        for (Map.Entry<String, Object> e : entries) {
            result.put(e.getKey(), e.getValue());
        }
        return result.isEmpty() ? null : result;
    }

    /** The children of {@code map} in this query's order. */
    List<Map.Entry<String, Object>> ordered(Map<String, Object> map) {
        List<Map.Entry<String, Object>> entries = new ArrayList<>(map.entrySet());
        if (orderBy != ORDER_KEY) {
            Collections.sort(entries, new Comparator<Map.Entry<String, Object>>() {
                @Override
                public int compare(Map.Entry<String, Object> a, Map.Entry<String, Object> b) {
                    int c = compareValues(orderValue(a), orderValue(b));
                    return c != 0 ? c : Nodes.KEY_ORDER.compare(a.getKey(), b.getKey());
                }
            });
        }
        return entries;
    }

    private Object orderValue(Map.Entry<String, Object> child) {
        return orderBy == ORDER_CHILD ? Nodes.get(child.getValue(), orderChild) : child.getValue();
    }

    private boolean matches(Map.Entry<String, Object> child) {
        if (orderBy == ORDER_KEY) {
            // Firebase rejects a number or boolean equalTo combined with orderByKey with
            // IllegalArgumentException; this stub accepts it and compares the key with the value's
            // String.valueOf form.
            return child.getKey().equals(String.valueOf(equalTo));
        }
        Object value = orderValue(child);
        if (value instanceof Number && equalTo instanceof Number) {
            return ((Number) value).doubleValue() == ((Number) equalTo).doubleValue();
        }
        return value != null && value.equals(equalTo);
    }

    /** Firebase's value order: null, false, true, numbers, strings, then objects. */
    static int compareValues(Object a, Object b) {
        int ra = rank(a);
        int rb = rank(b);
        if (ra != rb) {
            return Integer.compare(ra, rb);
        }
        if (a instanceof Boolean) {
            return Boolean.compare((Boolean) a, (Boolean) b);
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static int rank(Object v) {
        if (v == null) {
            return 0;
        }
        if (v instanceof Boolean) {
            return 1;
        }
        if (v instanceof Number) {
            return 2;
        }
        if (v instanceof String) {
            return 3;
        }
        return 4;
    }
}
