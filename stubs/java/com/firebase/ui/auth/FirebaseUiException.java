// Stand-in for FirebaseUI Auth's error type (a sign-in service, not served).
package com.firebase.ui.auth;

public class FirebaseUiException extends Exception {

    private final int errorCode;

    public FirebaseUiException(int code, String message) {
        super(message);
        errorCode = code;
    }

    public final int getErrorCode() {
        return errorCode;
    }
}
