// Stand-in for part of Firebase Realtime Database (not served): the replacement database in
// stubs/java/com/google/firebase/database needs no auth tokens, so this only declares the types
// that token/TokenChangeConfig names.
package com.google.firebase.database.core;

public interface TokenProvider {

    interface TokenChangeListener {
        void onTokenChange(String token);
    }
}
