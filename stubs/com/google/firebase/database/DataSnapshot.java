// Stand-in for Firebase Realtime Database's DataSnapshot: an unchangeable view of one node of the
// in-memory JSON tree (what a query selected at a location), read as plain values (Long, Double,
// Boolean, String, Map, List) or mapped into the app's classes.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final DatabaseReference ref;
    private final Object node;
    /** The order of the children: the query's, or by key when null. */
    private final Query order;

    DataSnapshot(DatabaseReference ref, Object node, Query order) {
        this.ref = ref;
        this.node = node;
        this.order = order;
    }

    @NonNull
    public DataSnapshot child(@NonNull String path) {
        String[] relative = Nodes.split(path);
        return new DataSnapshot(new DatabaseReference(ref.database, Nodes.concat(ref.path, relative)),
                Nodes.get(node, relative), null);
    }

    public boolean hasChild(@NonNull String path) {
        return Nodes.get(node, Nodes.split(path)) != null;
    }

    public boolean hasChildren() {
        return node instanceof Map;
    }

    public boolean exists() {
        return node != null;
    }

    @Nullable
    public Object getValue() {
        return Nodes.plain(node);
    }

    @Nullable
    public <T> T getValue(@NonNull Class<T> valueType) {
        return Mapper.fromNode(node, valueType);
    }

    public long getChildrenCount() {
        return node instanceof Map ? ((Map<?, ?>) node).size() : 0;
    }

    @NonNull
    public DatabaseReference getRef() {
        return ref;
    }

    @Nullable
    public String getKey() {
        return ref.getKey();
    }

    /** The children, in the order of the query that made this snapshot (by key otherwise). */
    @NonNull
    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        if (!(node instanceof Map)) {
            return Collections.emptyList();
        }
        Map<String, Object> map = (Map<String, Object>) node;
        List<DataSnapshot> children = new ArrayList<>(map.size());
        for (Map.Entry<String, Object> e : order != null ? order.ordered(map) : new ArrayList<>(map.entrySet())) {
            children.add(new DataSnapshot(new DatabaseReference(ref.database, Nodes.concat(ref.path, new String[]{e.getKey()})),
                    e.getValue(), null));
        }
        return children;
    }

    @Override
    public String toString() {
        StringBuilder json = new StringBuilder();
        Nodes.toJson(node, json);
        return "DataSnapshot { key = " + getKey() + ", value = " + json + " }";
    }
}
