// Stand-in for the Facebook SDK's App Events (ad measurement): events are kept in memory only,
// where a test can read them; nothing is sent.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppEventsLogger {

    /** Every event logged in this process, in order: activateApp shows as "fb_mobile_activate_app". */
    public static final List<String> LOGGED_EVENTS = new CopyOnWriteArrayList<>();

    private AppEventsLogger() {
    }

    public static void activateApp(Application application) {
        LOGGED_EVENTS.add("fb_mobile_activate_app");
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        LOGGED_EVENTS.add(eventName);
    }

    public void logEvent(String eventName, Bundle parameters) {
        // The parameters are dropped; only the name is recorded.
        LOGGED_EVENTS.add(eventName);
    }
}
