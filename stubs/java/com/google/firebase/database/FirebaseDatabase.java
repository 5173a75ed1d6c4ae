// In-memory replacement for Firebase Realtime Database (a server, not served): one process-wide
// tree of values under slash paths; writes and transactions apply at once, and the registered
// listeners are told of the changes on the main thread, as the real client does.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /** A listener at a path: one of child and value is set. */
    static final class Registration {
        final List<String> path;
        final ChildEventListener child;
        final ValueEventListener value;
        final boolean once;

        Registration(List<String> path, ChildEventListener child, ValueEventListener value, boolean once) {
            this.path = path;
            this.child = child;
            this.value = value;
            this.once = once;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new CopyOnWriteArrayList<>();
    private Object root;

    /**
     * Needs no initialized FirebaseApp or database URL, unlike the real getInstance, which fails
     * when no default app has been set up.
     */
    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.emptyList());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    synchronized Object read(List<String> path) {
        return Values.get(root, path);
    }

    synchronized void write(List<String> path, Object node) {
        Object old = root;
        root = Values.set(root, path, 0, node);
        for (Registration r : registrations) {
            fire(r, Values.get(old, r.path), Values.get(root, r.path));
        }
    }

    synchronized void register(Registration r) {
        if (r.once) {
            Object node = read(r.path);
            DataSnapshot snapshot = new DataSnapshot(new DatabaseReference(this, r.path), node);
            main.post(() -> r.value.onDataChange(snapshot));
            return;
        }
        registrations.add(r);
        fire(r, null, read(r.path));
        if (r.value != null && read(r.path) == null) {
            DataSnapshot snapshot = new DataSnapshot(new DatabaseReference(this, r.path), null);
            main.post(() -> r.value.onDataChange(snapshot));
        }
    }

    void unregister(List<String> path, Object listener) {
        for (Registration r : registrations) {
            if (r.path.equals(path) && (r.child == listener || r.value == listener)) {
                registrations.remove(r);
            }
        }
    }

    void post(Runnable runnable) {
        main.post(runnable);
    }

    /** Posts the events that the change from old to now at r's path gives. */
    private void fire(Registration r, Object old, Object now) {
        DatabaseReference ref = new DatabaseReference(this, r.path);
        if (r.value != null) {
            if (now != null && !now.equals(old) || now == null && old != null) {
                DataSnapshot snapshot = new DataSnapshot(ref, now);
                main.post(() -> r.value.onDataChange(snapshot));
            }
            return;
        }
        Map<String, Object> before = Values.children(old), after = Values.children(now);
        String previous = null;
        for (Map.Entry<String, Object> e : after.entrySet()) {
            DataSnapshot snapshot = new DataSnapshot(ref.child(e.getKey()), e.getValue());
            String previousName = previous;
            if (!before.containsKey(e.getKey())) {
                main.post(() -> r.child.onChildAdded(snapshot, previousName));
            } else if (!before.get(e.getKey()).equals(e.getValue())) {
                main.post(() -> r.child.onChildChanged(snapshot, previousName));
            }
            previous = e.getKey();
        }
        // Removals are posted after all additions and changes here, whereas the real client raises
        // child-removed events ahead of child-added and child-changed ones.
        List<String> removed = new ArrayList<>(before.keySet());
        removed.removeAll(after.keySet());
        for (String key : removed) {
            DataSnapshot snapshot = new DataSnapshot(ref.child(key), before.get(key));
            main.post(() -> r.child.onChildRemoved(snapshot));
        }
    }
}
