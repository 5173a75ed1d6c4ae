package net;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public abstract class AuthenticatorHelpers {

    // Reads the field so that Authenticator is initialized with this class.
    static {
        Authenticator none = Authenticator.NONE;
    }

    /**
     * Always returns null, which tells OkHttp not to retry with credentials.
     */
    public static Request authenticateRequest(Route route, Response response) {
        return null;
    }
}
