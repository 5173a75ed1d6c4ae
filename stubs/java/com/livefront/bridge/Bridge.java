// Small working replacement for Bridge (not served): an object's saved state is kept in memory,
// and the outgoing Bundle carries only a key to it, so large state never goes through a
// transaction (no TransactionTooLargeException). Views' state goes through the view handler.
package com.livefront.bridge;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class Bridge {

    private static final String KEY_UUID = "uuid_bridge";

    private static SavedStateHandler savedStateHandler;
    private static ViewSavedStateHandler viewSavedStateHandler;
    /**
     * Held only in memory and lost with the process; Bridge itself also stores them on disk.
     */
    private static final Map<String, Bundle> states = new ConcurrentHashMap<>();
    private static final Map<Object, String> keys = new WeakHashMap<>();

    private Bridge() {
    }

    /**
     * context is ignored.
     */
    public static void initialize(Context context, SavedStateHandler savedStateHandler, ViewSavedStateHandler viewSavedStateHandler) {
        Bridge.savedStateHandler = savedStateHandler;
        Bridge.viewSavedStateHandler = viewSavedStateHandler;
    }

    public static void saveInstanceState(Object target, Bundle state) {
        String key;
        synchronized (keys) {
            key = keys.get(target);
            if (key == null) {
                key = UUID.randomUUID().toString();
                keys.put(target, key);
            }
        }
        Bundle bundle = new Bundle();
        savedStateHandler.saveInstanceState(target, bundle);
        states.put(key, bundle);
        state.putString(KEY_UUID, key);
    }

    public static void restoreInstanceState(Object target, Bundle state) {
        String key = state == null ? null : state.getString(KEY_UUID);
        if (key == null) {
            return;
        }
        synchronized (keys) {
            keys.put(target, key);
        }
        Bundle bundle = states.get(key);
        if (bundle != null) {
            savedStateHandler.restoreInstanceState(target, bundle);
        }
    }

    public static <T extends View> Parcelable saveInstanceState(T target, Parcelable parentState) {
        return viewSavedStateHandler.saveInstanceState(target, parentState);
    }

    public static <T extends View> Parcelable restoreInstanceState(T target, Parcelable state) {
        return viewSavedStateHandler.restoreInstanceState(target, state);
    }

    /** Drops the state kept for target, for when it will not be restored again. */
    public static void clear(Object target) {
        String key;
        synchronized (keys) {
            key = keys.remove(target);
        }
        if (key != null) {
            states.remove(key);
        }
    }
}
