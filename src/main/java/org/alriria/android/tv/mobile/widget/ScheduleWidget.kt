package org.alriria.android.tv.mobile.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import org.alriria.android.tv.mobile.app.R

/**
 * [AppWidgetProvider] - gestisce l'aggiornamento del widget dell'agenda
 */
class ScheduleWidget : AppWidgetProvider() {


    companion object {

        /**
         * Action utilizzata per realizzare il pending intent
         */
        val TOAST_ACTION = "com.example.android.stackwidget.TOAST_ACTION"

        /**
         * Extra utilizzato per passare al widget la stringa della pagina da caricare
         */
        val EXTRA_URI = "com.example.android.stackwidget.EXTRA_URI"


        /**
         * Per ogni widget istanziato viene aggiornata la grid view con dati dell'agenda
         */
        internal fun updateAppWidget(
                context: Context, appWidgetManager: AppWidgetManager,
                appWidgetId: Int
        ) {

            // Set up the intent that starts the ScheduleWidgetService, which will
            // provide the views for this collection.
            val intent = Intent(context, ScheduleWidgetService::class.java).apply {
                // Add the app widget ID to the intent extras.
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                // Extras are ignored when the system compares intents, so the data URI is built
                // from the intent itself to make each widget ID bind its own adapter instead of
                // sharing one.
                data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
            }

            // Instantiate the RemoteViews object for the app widget layout.
            val views = RemoteViews(context.packageName, R.layout.schedule_widget).apply {
                // Set up the RemoteViews object to use a RemoteViews adapter.
                // This adapter connects
                // to a RemoteViewsService  through the specified intent.
                // This is how you populate the data.
                setRemoteAdapter(R.id.grid_view, intent)

                // The empty view is displayed when the collection has no items.
                // It
                // should be in the same layout used to instantiate the RemoteViews
                // object above.
                setEmptyView(R.id.grid_view, R.id.empty_view)
            }

            // Here we setup the a pending intent template. Individuals items of a
            // collection
            // cannot setup their own pending intents, instead, the collection as
            // a whole can
            // setup a pending intent template, and the individual items can set a
            // fillInIntent
            // to create unique behavior on an item to item basis.
            val toastPendingIntent = PendingIntent.getBroadcast(
                    context,
                    0,
                    Intent(context, ScheduleWidget::class.java).apply {
                        action = ScheduleWidget.TOAST_ACTION
                        putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                        // As for the service intent, the data makes each widget ID's broadcast,
                        // and so its pending intent, its own.
                        data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
                    },
                    PendingIntent.FLAG_UPDATE_CURRENT
            )
            // Item clicks fill this template, with EXTRA_URI coming from each item's fill-in
            // intent.
            views.setPendingIntentTemplate(R.id.grid_view, toastPendingIntent)

            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
    }


    override fun onReceive(context: Context?, intent: Intent?) {
        val mgr = AppWidgetManager.getInstance(context)
        // Only the item-click broadcast is handled here; every other action goes straight to the
        // base class below.
        if (TOAST_ACTION== intent?.action) {
            val packageManager = context?.packageManager
            var episode_url = intent.getStringExtra(EXTRA_URI)
            // A relative path from an item gets the site prefix, while a full URL on that site is
            // left as it is; a null extra stays null.
            if (episode_url != null && !episode_url.startsWith("https://www.alriria.tv")) {
                episode_url = "https://www.alriria.tv" + episode_url
            }
            // Null when this app has no launcher activity, and the safe calls then skip the launch.
            val main_intent = packageManager?.getLaunchIntentForPackage(context?.packageName)
            // If we are launching from within Launcher, addCategory(Intent.CATEGORY_LAUNCHER)
            // should be done.
            main_intent?.addCategory(Intent.CATEGORY_LAUNCHER)
            // Tell the app where it was opened from and which episode to show
            main_intent?.putExtra("activity_source", "schedule_widget")
            main_intent?.putExtra("episode_url", episode_url)
            // This runs from a broadcast receiver, so the launch intent has to carry the new-task
            // flag that the package manager normally sets on it.
            context?.startActivity(main_intent)
        }
        // Called for every action, so standard widget broadcasts still reach onUpdate and the
        // other callbacks.
        super.onReceive(context, intent)
    }

    override fun onUpdate(
            context: Context, appWidgetManager: AppWidgetManager,
            appWidgetIds: IntArray
    ) {
        // Each ID gets its own RemoteViews and service intent; an empty array updates nothing.
        appWidgetIds.forEach { appWidgetId ->
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }


    override fun onDisabled(context: Context) {
        super.onDisabled(context)
    }
}
