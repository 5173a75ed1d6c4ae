// Stand-in for Firebase Auth's user (a sign-in service, not served): a local user held in memory.
package com.google.firebase.auth;

public class FirebaseUser {

    private final String uid;
    private final String displayName;
    private final String email;
    private final String providerId;
    private final boolean anonymous;
    private final FirebaseUserMetadata metadata;

    FirebaseUser(String uid, String displayName, String email, String providerId, boolean anonymous) {
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
        this.providerId = providerId;
        this.anonymous = anonymous;
        long now = System.currentTimeMillis();
        this.metadata = new FirebaseUserMetadata(now, now);
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    /**
     * This returns the sign-in provider; the real getProviderId always returns "firebase".
     */
    public String getProviderId() {
        return providerId;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public FirebaseUserMetadata getMetadata() {
        return metadata;
    }
}
