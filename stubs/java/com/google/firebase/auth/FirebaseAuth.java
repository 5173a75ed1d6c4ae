// Stand-in for Firebase Auth (a sign-in service, not served): keeps one local signed-in user in
// memory and tells the auth-state listeners on the main thread; no network.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** As the real one, a new listener is called once with the current state. */
    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        main.post(() -> listener.onAuthStateChanged(this));
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    public Task<AuthResult> signInAnonymously() {
        // The user is set before this returns, while the real call completes later.
        FirebaseUser user = currentUser;
        if (user == null || !user.isAnonymous()) {
            user = new FirebaseUser(UUID.randomUUID().toString(), null, null, "anonymous", true);
            setUser(user);
        }
        return Tasks.forResult(new AuthResult(user));
    }

    public void signOut() {
        setUser(null);
    }

    /** Stand-in only: signs in the user made by the stand-in sign-in screen. */
    public Task<AuthResult> signInLocalUser(String uid, String displayName, String email, String providerId) {
        FirebaseUser user = new FirebaseUser(uid, displayName, email, providerId, false);
        setUser(user);
        return Tasks.forResult(new AuthResult(user));
    }

    private void setUser(FirebaseUser user) {
        currentUser = user;
        for (AuthStateListener listener : listeners) {
            main.post(() -> listener.onAuthStateChanged(this));
        }
    }
}
