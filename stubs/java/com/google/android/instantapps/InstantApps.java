// Stand-in for Google Play Instant Apps (an app-store service, not served): this app is never an
// instant app, so the install prompt does nothing.
package com.google.android.instantapps;

import android.app.Activity;
import android.content.Intent;

public final class InstantApps {

    private InstantApps() {
    }

    public static boolean showInstallPrompt(Activity activity, Intent postInstallIntent, int requestCode, String referrer) {
        return false;
    }
}
