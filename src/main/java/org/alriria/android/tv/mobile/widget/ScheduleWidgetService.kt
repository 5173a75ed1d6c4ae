/*
 * Serves the grid view adapter bound in updateAppWidget, handing its intent, which carries the
 * widget ID, to ScheduleRemoteViewsFactory.
 */
package org.alriria.android.tv.mobile.widget

import android.content.Intent
import android.widget.RemoteViewsService

class ScheduleWidgetService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent?): RemoteViewsService.RemoteViewsFactory {
        return ScheduleRemoteViewsFactory(
            applicationContext,
            intent,
        )
    }
}
