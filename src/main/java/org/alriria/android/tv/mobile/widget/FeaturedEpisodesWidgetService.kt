/*
 * Builds a GridRemoteViewsFactory for each collection intent, handing it the application context
 * and that intent.
 */
package org.alriria.android.tv.mobile.widget

import android.content.Intent
import android.widget.RemoteViewsService

class FeaturedEpisodesWidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory =
        GridRemoteViewsFactory(this.applicationContext, intent)
}
