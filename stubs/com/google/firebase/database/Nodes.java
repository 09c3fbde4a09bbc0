// Stand-in support for Firebase Realtime Database: the JSON tree itself. A node is null (absent),
// a leaf (String, Long, Double, Boolean) or a non-empty TreeMap of children in Firebase key order.
// Nodes are never changed once made: a write copies the maps along its path, so a snapshot keeps
// the tree it was taken from.
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Nodes {

    private Nodes() {
    }

    /** Firebase's key order: keys that are 32-bit integers first, by value, then the rest as strings. */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer ia = asIndex(a);
            Integer ib = asIndex(b);
            if (ia != null && ib != null) {
                int c = Integer.compare(ia, ib);
                return c != 0 ? c : a.compareTo(b);
            }
            if (ia != null) {
                return -1;
            }
            if (ib != null) {
                return 1;
            }
            return a.compareTo(b);
        }
    };

    static TreeMap<String, Object> newMap() {
        return new TreeMap<>(KEY_ORDER);
    }

    static Integer asIndex(String key) {
        if (key.isEmpty() || key.length() > 11) {
            return null;
        }
        int start = key.charAt(0) == '-' ? 1 : 0;
        if (start == key.length() || (key.charAt(start) == '0' && key.length() > start + 1)) {
            return null;
        }
        for (int i = start; i < key.length(); i++) {
            if (key.charAt(i) < '0' || key.charAt(i) > '9') {
                return null;
            }
        }
        long value = Long.parseLong(key);
        return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE ? (int) value : null;
    }

    /**
     * Segments are not checked here, so keys holding '.', '#', '$', '[' or ']' are accepted, while
     * Firebase rejects such paths with a DatabaseException.
     */
    static String[] split(String path) {
        List<String> segments = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                segments.add(s);
            }
        }
        return segments.toArray(new String[0]);
    }

    static String join(String[] path) {
        return String.join("/", path);
    }

    static String[] concat(String[] a, String[] b) {
        String[] r = new String[a.length + b.length];
        System.arraycopy(a, 0, r, 0, a.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    @SuppressWarnings("unchecked")
    static Object get(Object node, String[] path) {
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<String, Object>) node).get(key);
        }
        return node;
    }

    /** A copy of {@code node} with {@code value} at {@code path} (null removes it, and empty parents with it). */
    @SuppressWarnings("unchecked")
    static Object set(Object node, String[] path, int from, Object value) {
        if (from == path.length) {
            return value;
        }
        TreeMap<String, Object> map = newMap();
        if (node instanceof Map) {
            map.putAll((Map<String, Object>) node);
        }
        Object child = set(map.get(path[from]), path, from + 1, value);
        if (child == null) {
            map.remove(path[from]);
        } else {
            map.put(path[from], child);
        }
        return map.isEmpty() ? null : map;
    }

    /** Whole numbers are kept as Long, others as Double, as Firebase gives them back. */
    static Object number(Number n) {
        if (n instanceof Double || n instanceof Float || n instanceof java.math.BigDecimal) {
            double d = n.doubleValue();
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 9.007199254740992E15) {
                return (long) d;
            }
            return d;
        }
        return n.longValue();
    }

    /** The plain Java form of a node, as DataSnapshot.getValue() gives it. */
    @SuppressWarnings("unchecked")
    static Object plain(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> map = (Map<String, Object>) node;
        List<Object> list = asList(map);
        if (list != null) {
            List<Object> plainList = new ArrayList<>(list.size());
            for (Object o : list) {
                plainList.add(plain(o));
            }
            return plainList;
        }
        Map<String, Object> plainMap = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            plainMap.put(e.getKey(), plain(e.getValue()));
        }
        return plainMap;
    }

    /**
     * The children as a list (gaps as null) when every key is an index 0..n and more than half of
     * the indexes are present, as Firebase reads arrays back; otherwise null.
     */
    static List<Object> asList(Map<String, Object> map) {
        int max = -1;
        for (String key : map.keySet()) {
            Integer index = asIndex(key);
            if (index == null || index < 0) {
                return null;
            }
            max = Math.max(max, index);
        }
        if (max >= 2 * map.size()) {
            return null;
        }
        List<Object> list = new ArrayList<>();
        for (int i = 0; i <= max; i++) {
            list.add(map.get(String.valueOf(i)));
        }
        return list;
    }

    // ---- the JSON file ----

    static Object readFile(File file) throws IOException {
        if (file == null || !file.isFile()) {
            return null;
        }
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        if (text.trim().isEmpty()) {
            return null;
        }
        try {
            return fromJson(new JSONTokener(text).nextValue());
        } catch (JSONException e) {
            throw new IOException("Not JSON: " + file, e);
        }
    }

    private static Object fromJson(Object json) throws JSONException {
        if (json == null || json == JSONObject.NULL) {
            return null;
        }
        if (json instanceof Number) {
            return number((Number) json);
        }
        if (json instanceof String || json instanceof Boolean) {
            return json;
        }
        TreeMap<String, Object> map = newMap();
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            for (int i = 0; i < array.length(); i++) {
                Object child = fromJson(array.get(i));
                if (child != null) {
                    map.put(String.valueOf(i), child);
                }
            }
        } else {
            JSONObject object = (JSONObject) json;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object child = fromJson(object.get(key));
                if (child != null) {
                    map.put(key, child);
                }
            }
        }
        return map.isEmpty() ? null : map;
    }

    static void writeFile(File file, Object node) throws IOException {
        StringBuilder out = new StringBuilder();
        toJson(node, out);
        out.append('\n');
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        File tmp = new File(parent, file.getName() + ".tmp");
        Files.write(tmp.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
        Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    @SuppressWarnings("unchecked")
    static void toJson(Object node, StringBuilder out) {
        if (node == null) {
            out.append("null");
        } else if (node instanceof String) {
            out.append(JSONObject.quote((String) node));
        } else if (node instanceof Map) {
            out.append('{');
            boolean first = true;
            for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) {
                if (!first) {
                    out.append(',');
                }
                first = false;
                out.append(JSONObject.quote(e.getKey())).append(':');
                toJson(e.getValue(), out);
            }
            out.append('}');
        } else {
            out.append(node);
        }
    }
}
