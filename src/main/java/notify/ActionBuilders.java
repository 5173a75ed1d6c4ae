/*
 * Creates a Notification.Action.Builder from an icon, a title and the PendingIntent that runs when
 * the action is chosen.
 */
package notify;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.drawable.Icon;

public abstract class ActionBuilders {

    public static Notification.Action.Builder createActionBuilder(Icon icon, CharSequence title, PendingIntent intent) {
        return new Notification.Action.Builder(icon, title, intent);
    }
}
