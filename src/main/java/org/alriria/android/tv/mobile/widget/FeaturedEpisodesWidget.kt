package org.alriria.android.tv.mobile.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.RemoteViews
import org.alriria.android.tv.mobile.app.R

/**
 * Implementation of App Widget functionality.
 */
class FeaturedEpisodesWidget : AppWidgetProvider() {

    /**
     * Runs once per batch of widget ids; each id gets its own RemoteViews, adapter intent and
     * click template.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        AppWidgetManager.getInstance(context)

        // Only the grid-click broadcast is handled here; equals on a null action is false, so
        // other broadcasts only reach the superclass.
        if (intent?.action.equals(TOAST_ACTION)) {
            val pm: PackageManager? = context?.packageManager
            val contentType: String? = intent?.getStringExtra(EXTRA_CONTENT_TYPE)
            val contentId: String? = intent?.getStringExtra(EXTRA_CONTENT_ID)
            // The content type and id come from the fill-in intent merged into the template, so
            // they are null when a click carried no extras.
            val appIntent = pm?.getLaunchIntentForPackage(context?.packageName)?.also {
                it.putExtra("content_type", contentType)
                it.putExtra("content_id", contentId)
                it.putExtra("activity_source", "featured_episode_widget")
            }
            appIntent?.addCategory(Intent.CATEGORY_LAUNCHER)
            // Nothing starts when the package has no launch intent or the context is null.
            context?.startActivity(appIntent)
        }

        super.onReceive(context, intent)
    }

    companion object{
        val TOAST_ACTION = "org.alriria.android.tv.mobile.widget.featured.TOAST_ACTION"
        val EXTRA_CONTENT_TYPE = "org.alriria.android.tv.mobile.widget.featured.EXTRA_CONTENT_TYPE"
        val EXTRA_CONTENT_ID = "org.alriria.android.tv.mobile.widget.featured.EXTRA_CONTENT_ID"

        internal fun updateAppWidget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int) {

            // Intent pointing to the service which provides the views for this collection.
            val intent = Intent(context, FeaturedEpisodesWidgetService::class.java).apply {
                // The widget id travels as an extra, but the service intent is told apart from
                // other widgets' intents only through the data line below.
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                // When intents are compared, the extras are ignored, so we need to embed the extras
                // into the data so that the extras will not be ignored.
                data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
            }

            // The empty view shows while the adapter reports zero items, including when the feed
            // returns nothing.
            val views = RemoteViews(context.packageName, R.layout.featured_episodes_widget).apply {
                setRemoteAdapter(R.id.grid_view, intent)
                setEmptyView(R.id.grid_view, R.id.empty_view)
            }

            val toastIntent = Intent(context, FeaturedEpisodesWidget::class.java).apply {
                action = TOAST_ACTION
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                // As for the service intent, the data makes each widget ID's broadcast, and so its
                // pending intent, its own.
                data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
            }
            // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent for the same
            // widget only.
            val toastPendingIntent: PendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                toastIntent,
                PendingIntent.FLAG_UPDATE_CURRENT)
            // Grid items supply only fill-in extras; this template gives them the action and
            // target receiver.
            views.setPendingIntentTemplate(R.id.grid_view, toastPendingIntent)

            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }
}
