// Stand-in support for Firebase Realtime Database: turns Java values into JSON tree nodes and back,
// the way Firebase maps them: beans through their public getters (getX/isX -> "x", leading
// capitals lowered) and public fields, setters or fields when reading back (unknown properties are
// skipped), enums by name, Maps by key, Lists as "0", "1", ... children, numbers converted to the
// asked type.
package com.google.firebase.database;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

final class Mapper {

    private static final int MAX_DEPTH = 500;
    private static final Map<Class<?>, Bean> BEANS = new ConcurrentHashMap<>();

    private Mapper() {
    }

    // ---- Java -> tree ----

    static Object toNode(Object value) {
        return toNode(value, 0);
    }

    @SuppressWarnings("unchecked")
    private static Object toNode(Object value, int depth) {
        if (depth > MAX_DEPTH) {
            throw new DatabaseException("Exceeded maximum depth of " + MAX_DEPTH + ", which likely indicates there's an object cycle");
        }
        if (value == null) {
            return null;
        }
        if (value instanceof String || value instanceof Boolean) {
            return value;
        }
        // A Character is stored here as a one-letter string, while Firebase refuses to serialize
        // Characters and asks for Strings instead.
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                throw new DatabaseException("Invalid number " + value);
            }
            return Nodes.number((Number) value);
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        TreeMap<String, Object> map = Nodes.newMap();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new DatabaseException("Maps with non-string keys are not supported");
                }
                putChild(map, (String) e.getKey(), toNode(e.getValue(), depth + 1));
            }
        } else if (value instanceof Collection) {
            int i = 0;
            for (Object o : (Collection<Object>) value) {
                putChild(map, String.valueOf(i++), toNode(o, depth + 1));
            }
        } else if (value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                putChild(map, String.valueOf(i), toNode(Array.get(value, i), depth + 1));
            }
        } else {
            Bean bean = bean(value.getClass());
            for (Map.Entry<String, Method> e : bean.getters.entrySet()) {
                try {
                    putChild(map, e.getKey(), toNode(e.getValue().invoke(value), depth + 1));
                } catch (ReflectiveOperationException ex) {
                    throw new DatabaseException("Failed to read property " + e.getKey() + " of " + value.getClass().getName(), ex);
                }
            }
            for (Map.Entry<String, Field> e : bean.publicFields.entrySet()) {
                if (!bean.getters.containsKey(e.getKey())) {
                    try {
                        putChild(map, e.getKey(), toNode(e.getValue().get(value), depth + 1));
                    } catch (IllegalAccessException ex) {
                        throw new DatabaseException("Failed to read field " + e.getKey(), ex);
                    }
                }
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static void putChild(TreeMap<String, Object> map, String key, Object node) {
        if (node != null) {
            map.put(key, node);
        }
    }

    // ---- tree -> Java ----

    @SuppressWarnings("unchecked")
    static <T> T fromNode(Object node, Class<T> type) {
        return (T) fromNode(node, (Type) type);
    }

    @SuppressWarnings("unchecked")
    static Object fromNode(Object node, Type type) {
        if (node == null) {
            return null;
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Class<?> raw = (Class<?>) p.getRawType();
            Type[] args = p.getActualTypeArguments();
            if (Map.class.isAssignableFrom(raw)) {
                Map<String, Object> result = newMap(raw);
                for (Map.Entry<String, Object> e : children(node, raw).entrySet()) {
                    result.put(e.getKey(), fromNode(e.getValue(), args[1]));
                }
                return result;
            }
            if (Collection.class.isAssignableFrom(raw)) {
                // A Set target is filled here as a LinkedHashSet in the tree's key order, while
                // Firebase's mapper takes only Lists among collections and throws for other
                // Collection types.
                Collection<Object> result = Set.class.isAssignableFrom(raw) ? new LinkedHashSet<>() : new ArrayList<>();
                for (Object o : listOf(node, raw)) {
                    result.add(fromNode(o, args[0]));
                }
                return result;
            }
            return fromNode(node, raw);
        }
        if (type instanceof WildcardType) {
            return fromNode(node, ((WildcardType) type).getUpperBounds()[0]);
        }
        if (type instanceof TypeVariable) {
            return fromNode(node, ((TypeVariable<?>) type).getBounds()[0]);
        }
        if (type instanceof GenericArrayType) {
            throw new DatabaseException("Arrays are not supported, please use Lists instead");
        }
        Class<?> c = (Class<?>) type;
        if (c == Object.class) {
            return Nodes.plain(node);
        }
        if (c == String.class) {
            if (node instanceof String) {
                return node;
            }
            throw cannotConvert(node, c);
        }
        if (c == Boolean.class || c == boolean.class) {
            if (node instanceof Boolean) {
                return node;
            }
            throw cannotConvert(node, c);
        }
        if (c.isPrimitive() || Number.class.isAssignableFrom(c)) {
            return number(node, c);
        }
        if (c.isEnum()) {
            if (node instanceof String) {
                for (Object constant : c.getEnumConstants()) {
                    if (((Enum<?>) constant).name().equals(node)) {
                        return constant;
                    }
                }
                throw new DatabaseException("Could not find enum value of " + c.getName() + " for value \"" + node + "\"");
            }
            throw cannotConvert(node, c);
        }
        if (Map.class.isAssignableFrom(c)) {
            Map<String, Object> result = newMap(c);
            for (Map.Entry<String, Object> e : children(node, c).entrySet()) {
                result.put(e.getKey(), Nodes.plain(e.getValue()));
            }
            return result;
        }
        if (Collection.class.isAssignableFrom(c)) {
            Collection<Object> result = Set.class.isAssignableFrom(c) ? new LinkedHashSet<>() : new ArrayList<>();
            for (Object o : listOf(node, c)) {
                result.add(Nodes.plain(o));
            }
            return result;
        }
        if (c.isArray()) {
            throw new DatabaseException("Arrays are not supported, please use Lists instead");
        }
        if (!(node instanceof Map)) {
            throw cannotConvert(node, c);
        }
        return toBean((Map<String, Object>) node, c);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> children(Object node, Class<?> target) {
        if (!(node instanceof Map)) {
            throw cannotConvert(node, target);
        }
        return (Map<String, Object>) node;
    }

    /** The children of a node as a list: by index when they form one, else their values in key order. */
    private static List<Object> listOf(Object node, Class<?> target) {
        Map<String, Object> map = children(node, target);
        List<Object> list = Nodes.asList(map);
        return list != null ? list : new ArrayList<>(map.values());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> newMap(Class<?> raw) {
        if (raw.isAssignableFrom(LinkedHashMap.class)) {
            return new LinkedHashMap<>();
        }
        if (raw.isAssignableFrom(TreeMap.class) || raw == SortedMap.class) {
            return new TreeMap<>();
        }
        try {
            return (Map<String, Object>) raw.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return new HashMap<>();
        }
    }

    private static Object number(Object node, Class<?> c) {
        if (!(node instanceof Number)) {
            throw cannotConvert(node, c);
        }
        Number n = (Number) node;
        boolean whole = n instanceof Long;
        if (c == Double.class || c == double.class) {
            return n.doubleValue();
        }
        if (c == Float.class || c == float.class) {
            return n.floatValue();
        }
        if (c == Number.class) {
            return n;
        }
        if (!whole) {
            throw cannotConvert(node, c);
        }
        long l = n.longValue();
        if (c == Long.class || c == long.class) {
            return l;
        }
        if (c == Integer.class || c == int.class) {
            if (l < Integer.MIN_VALUE || l > Integer.MAX_VALUE) {
                throw new DatabaseException("Numeric value out of 32-bit integer range: " + l);
            }
            return (int) l;
        }
        // Short and byte are filled here by plain truncation with no range check, so 300 read as a
        // byte gives 44; Firebase does not deserialize to short or byte at all and throws instead.
        if (c == Short.class || c == short.class) {
            return (short) l;
        }
        if (c == Byte.class || c == byte.class) {
            return (byte) l;
        }
        throw cannotConvert(node, c);
    }

    private static Object toBean(Map<String, Object> node, Class<?> c) {
        Bean bean = bean(c);
        if (bean.constructor == null) {
            throw new DatabaseException("Class " + c.getName() + " does not define a no-argument constructor.");
        }
        Object result;
        try {
            result = bean.constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not create " + c.getName(), e);
        }
        for (Map.Entry<String, Object> e : node.entrySet()) {
            String name = e.getKey();
            try {
                Method setter = bean.setters.get(name);
                if (setter != null) {
                    setter.invoke(result, fromNode(e.getValue(), setter.getGenericParameterTypes()[0]));
                    continue;
                }
                Field field = bean.publicFields.get(name);
                if (field == null) {
                    field = bean.backingFields.get(name);
                }
                // A property with neither a setter nor a field is dropped here without a word,
                // while Firebase logs a warning naming the property and the class.
                if (field != null) {
                    field.set(result, fromNode(e.getValue(), field.getGenericType()));
                }
            } catch (ReflectiveOperationException ex) {
                throw new DatabaseException("Failed to set property " + name + " of " + c.getName(), ex);
            }
        }
        return result;
    }

    private static DatabaseException cannotConvert(Object node, Class<?> c) {
        String from = node instanceof Map ? "java.util.HashMap" : node.getClass().getName();
        return new DatabaseException("Failed to convert value of type " + from + " to " + c.getName());
    }

    // ---- bean properties ----

    private static Bean bean(Class<?> c) {
        Bean bean = BEANS.get(c);
        if (bean == null) {
            bean = new Bean(c);
            BEANS.put(c, bean);
        }
        return bean;
    }

    /** "getNameSerie" -> "nameSerie", "isExclusive" -> "exclusive", "getURL" -> "url". */
    static String propertyName(String methodName, int prefix) {
        char[] chars = methodName.substring(prefix).toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    private static final class Bean {
        final Map<String, Method> getters = new TreeMap<>();
        final Map<String, Method> setters = new HashMap<>();
        final Map<String, Field> publicFields = new TreeMap<>();
        /** Non-public fields named like a getter's property that has no setter: set directly. */
        final Map<String, Field> backingFields = new HashMap<>();
        Constructor<?> constructor;

        /**
         * Annotations such as Exclude, PropertyName and IgnoreExtraProperties are not looked at
         * here, so an excluded getter is still written and a renamed property keeps its Java name,
         * unlike Firebase, which honours them.
         */
        Bean(Class<?> c) {
            for (Method m : c.getMethods()) {
                if (Modifier.isStatic(m.getModifiers()) || m.isBridge() || m.isSynthetic()
                        || m.getDeclaringClass() == Object.class) {
                    continue;
                }
                String name = m.getName();
                int params = m.getParameterTypes().length;
                if (params == 0 && m.getReturnType() != void.class) {
                    if (name.startsWith("get") && name.length() > 3) {
                        getters.put(propertyName(name, 3), m);
                    } else if (name.startsWith("is") && name.length() > 2
                            && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) {
                        getters.put(propertyName(name, 2), m);
                    }
                }
            }
            for (Method m : c.getMethods()) {
                String name = m.getName();
                if (!Modifier.isStatic(m.getModifiers()) && !m.isBridge() && !m.isSynthetic()
                        && m.getParameterTypes().length == 1 && name.startsWith("set") && name.length() > 3) {
                    // of overloaded setters, the one taking what the getter gives wins
                    String property = propertyName(name, 3);
                    Method getter = getters.get(property);
                    if (!setters.containsKey(property)
                            || (getter != null && getter.getReturnType() == m.getParameterTypes()[0])) {
                        setters.put(property, m);
                    }
                }
            }
            for (Field f : c.getFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers())) {
                    publicFields.put(f.getName(), f);
                }
            }
            for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    String name = f.getName();
                    if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers())
                            && getters.containsKey(name) && !setters.containsKey(name)
                            && !publicFields.containsKey(name) && !backingFields.containsKey(name)) {
                        f.setAccessible(true);
                        backingFields.put(name, f);
                    }
                }
            }
            try {
                constructor = c.getDeclaredConstructor();
                constructor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                constructor = null;
            }
        }
    }
}
