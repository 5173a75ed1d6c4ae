// Part of the in-memory replacement for Firebase Realtime Database (not served): the value a
// transaction reads and changes.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MutableData {

    /** Shared by a transaction's MutableData and its children: [0] is the transaction's value. */
    private final Object[] holder;
    private final List<String> path;

    MutableData(Object node) {
        this(new Object[] {node}, Collections.emptyList());
    }

    private MutableData(Object[] holder, List<String> path) {
        this.holder = holder;
        this.path = path;
    }

    Object root() {
        return holder[0];
    }

    private Object node() {
        return Values.get(holder[0], path);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public Object getValue() {
        return Values.toJava(node());
    }

    public <T> T getValue(Class<T> valueType) {
        return Values.convert(node(), valueType);
    }

    public void setValue(Object value) {
        holder[0] = Values.set(holder[0], path, 0, Values.normalize(value));
    }

    public MutableData child(String path) {
        return new MutableData(holder, Values.join(this.path, path));
    }

    public Iterable<MutableData> getChildren() {
        List<MutableData> children = new ArrayList<>();
        for (String key : Values.children(node()).keySet()) {
            children.add(child(key));
        }
        return children;
    }
}
