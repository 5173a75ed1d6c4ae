/*
 * Creates a Notification.Builder for the given context, posting under the notification channel
 * whose id is passed.
 */
package notify;

import android.app.Notification;
import android.content.Context;

public abstract class NotificationBuilders {

    public static Notification.Builder createBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }
}
