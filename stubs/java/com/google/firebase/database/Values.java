// Part of the in-memory replacement for Firebase Realtime Database (not served): how values are
// held (a tree of TreeMaps, Strings, Longs, Doubles and Booleans that is never changed in place)
// and turned back into Java values and classes.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Values {

    /** Children are ordered as the real database orders keys: integer keys first, by value. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Long x = asIndex(a), y = asIndex(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null) return -1;
        if (y != null) return 1;
        return a.compareTo(b);
    };

    private Values() {
    }

    static Long asIndex(String key) {
        // Keys of up to 18 digits count as integers here, while the real database sorts as
        // integers only keys that parse as 32-bit integers.
        if (key.isEmpty() || key.length() > 18 || (key.length() > 1 && key.charAt(0) == '0')) return null;
        for (int i = 0; i < key.length(); i++) {
            if (!Character.isDigit(key.charAt(i))) return null;
        }
        return Long.parseLong(key);
    }

    static List<String> split(String path) {
        List<String> segments = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) segments.add(s);
        }
        return segments;
    }

    static List<String> join(List<String> path, String relative) {
        List<String> result = new ArrayList<>(path);
        result.addAll(split(relative));
        return Collections.unmodifiableList(result);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> children(Object node) {
        return node instanceof Map ? (Map<String, Object>) node : Collections.emptyMap();
    }

    static Object get(Object node, List<String> path) {
        for (String key : path) {
            node = children(node).get(key);
        }
        return node;
    }

    /** A copy of node with value put at path (null removes it; emptied parents go too). */
    static Object set(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) return value;
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        map.putAll(children(node));
        String key = path.get(index);
        Object child = set(map.get(key), path, index + 1, value);
        if (child == null) map.remove(key);
        else map.put(key, child);
        return map.isEmpty() ? null : map;
    }

    /** Turns a value given to setValue into the held form. */
    static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 1e15 ? (Object) (long) d : (Object) d;
        }
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof Character || value instanceof Enum) return value.toString();
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                put(map, String.valueOf(e.getKey()), e.getValue());
            }
        } else if (value instanceof Collection || value instanceof Object[]) {
            int i = 0;
            for (Object item : value instanceof Object[] ? Arrays.asList((Object[]) value) : (Collection<?>) value) {
                put(map, String.valueOf(i++), item);
            }
        } else {
            beanToMap(value, map);
        }
        return map.isEmpty() ? null : map;
    }

    private static void put(Map<String, Object> map, String key, Object value) {
        Object node = normalize(value);
        if (node != null) map.put(key, node);
    }

    private static void beanToMap(Object bean, Map<String, Object> map) {
        // Annotations such as @Exclude and @PropertyName are not read here, so every public getter
        // and public field is written, unlike the real mapper, which honours them.
        for (Method m : bean.getClass().getMethods()) {
            String name = m.getName();
            if (m.getParameterCount() != 0 || Modifier.isStatic(m.getModifiers()) || m.getDeclaringClass() == Object.class) continue;
            String property = name.startsWith("get") && name.length() > 3 ? name.substring(3)
                    : name.startsWith("is") && name.length() > 2 && m.getReturnType() == boolean.class ? name.substring(2) : null;
            if (property == null) continue;
            try {
                put(map, Character.toLowerCase(property.charAt(0)) + property.substring(1), m.invoke(bean));
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Could not serialize " + bean.getClass().getName(), e);
            }
        }
        for (Field f : bean.getClass().getFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && !map.containsKey(f.getName())) {
                try {
                    put(map, f.getName(), f.get(bean));
                } catch (IllegalAccessException e) {
                    throw new DatabaseException("Could not serialize " + bean.getClass().getName(), e);
                }
            }
        }
    }

    /** The held form as getValue() gives it: Maps, Lists (for integer keys), Longs, Doubles, ... */
    static Object toJava(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> map = children(node);
        long max = -1;
        boolean array = true;
        for (String key : map.keySet()) {
            Long index = asIndex(key);
            if (index == null) {
                array = false;
                break;
            }
            max = Math.max(max, index);
        }
        if (array && max < 2L * map.size()) {
            List<Object> list = new ArrayList<>();
            for (long i = 0; i <= max; i++) list.add(toJava(map.get(String.valueOf(i))));
            return list;
        }
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) result.put(e.getKey(), toJava(e.getValue()));
        return result;
    }

    /** The held form as getValue(Class) gives it. */
    @SuppressWarnings("unchecked")
    static <T> T convert(Object node, Class<T> type) {
        return (T) toClass(toJava(node), type);
    }

    private static Object toClass(Object value, Class<?> type) {
        if (value == null) return null;
        // A number beyond the target's range wraps silently here, and a value of the wrong kind
        // fails with ClassCastException, or IllegalArgumentException for an unknown enum name,
        // while the real mapper throws DatabaseException in these cases.
        if (type == int.class || type == Integer.class) return ((Number) value).intValue();
        if (type == long.class || type == Long.class) return ((Number) value).longValue();
        if (type == double.class || type == Double.class) return ((Number) value).doubleValue();
        if (type == float.class || type == Float.class) return ((Number) value).floatValue();
        if (type == short.class || type == Short.class) return ((Number) value).shortValue();
        if (type == boolean.class || type == Boolean.class) return (Boolean) value;
        if (type == String.class) return (String) value;
        if (type.isEnum()) return enumValue(type, (String) value);
        if (type.isInstance(value)) return value;
        if (!(value instanceof Map)) {
            throw new DatabaseException("Can't convert " + value.getClass().getName() + " to " + type.getName());
        }
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                setProperty(bean, (String) e.getKey(), e.getValue());
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Class " + type.getName() + " needs a constructor without arguments", e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumValue(Class<?> type, String name) {
        return Enum.valueOf((Class) type, name);
    }

    /** Through the setter, else the field; a property the class lacks is skipped, as the real one does. */
    private static void setProperty(Object bean, String name, Object value) throws ReflectiveOperationException {
        String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Method m : bean.getClass().getMethods()) {
            if (m.getName().equals(setter) && m.getParameterCount() == 1) {
                m.invoke(bean, toClass(value, m.getParameterTypes()[0]));
                return;
            }
        }
        for (Class<?> c = bean.getClass(); c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                f.set(bean, toClass(value, f.getType()));
                return;
            } catch (NoSuchFieldException ignored) {
            }
        }
    }
}
