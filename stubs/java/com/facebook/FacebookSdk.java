// Stand-in for the Facebook SDK (ad measurement): nothing to set up, since nothing is sent.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void setClientToken(String token) {
    }

    public static void sdkInitialize(Context context) {
    }
}
