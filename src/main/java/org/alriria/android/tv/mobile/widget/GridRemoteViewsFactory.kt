package org.alriria.android.tv.mobile.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.bumptech.glide.Glide
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.runBlocking
import org.alriria.android.tv.mobile.app.App
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.feed.RPC
import org.alriria.android.tv.mobile.feed.Thumb

/**
 * Loads a widget row's poster while the factory blocks off the main thread; a poster that fails
 * to load is null.
 */
internal fun loadPoster(context: Context, url: String?): Bitmap? = try {
    Glide.with(context)
        .asBitmap()
        .load(url)
        .submit()
        .get()
} catch (e: ExecutionException) {
    null
}

internal class GridRemoteViewsFactory(private val mContext: Context,
    private val intent: Intent?): RemoteViewsService.RemoteViewsFactory {

    private var mThumbs: List<Thumb> = emptyList()
    private var mPosters = mutableListOf<Bitmap?>()
    /**
     * Not read by the factory; the item count comes from the feed result.
     */
    private val mCount = 6
    private val mAppWidgetId = intent?.getIntExtra(
        AppWidgetManager.EXTRA_APPWIDGET_ID,
        AppWidgetManager.INVALID_APPWIDGET_ID
    ) ?: AppWidgetManager.INVALID_APPWIDGET_ID

    override fun onCreate() {
    }

    /**
     * Runs off the main thread, so blocking on the RPC and on each Glide get is allowed. An
     * exception thrown here would end the app's process, so a failed feed keeps the items already
     * loaded, and a poster that fails to load is left empty.
     */
    override fun onDataSetChanged() {
        try {
            // Runs on a binder thread (onCreate runs on the main thread), delaying the first load
            // by three seconds.
            if (mThumbs.isEmpty()) Thread.sleep(3000)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        val rpc = RPC.feedData(
            dataSource = "featured-this-week",
            height = App.convertDipToPixels(63F).toInt())
        mThumbs = try { runBlocking { rpc.await() } } catch (e: Exception) { return }
        mPosters.clear()
        // Posters are loaded in the same order as mThumbs so both lists share one index.
        mThumbs.forEach{
            mPosters.add(loadPoster(mContext, it.poster))
        }
    }

    override fun onDestroy() {
    }

    override fun getCount(): Int {
        // Counts thumbs; mPosters has one entry, perhaps empty, for each of them.
        return mThumbs.size
    }

    override fun getViewAt(position: Int): RemoteViews =
        RemoteViews(mContext.packageName, R.layout.featured_episode_widget_item).apply {
            setTextViewText(R.id.widget_title_view, Html.fromHtml(mThumbs[position].title))
            setImageViewBitmap(R.id.widget_poster_view, mPosters[position])
            // A null series hides the view, so a reused row never shows a previous series.
            mThumbs[position].series?.let {
                setTextViewText(R.id.widget_series_view, Html.fromHtml(it))
                setViewVisibility(R.id.widget_series_view, View.VISIBLE)
            } ?: run {
                setViewVisibility(R.id.widget_series_view,View.GONE)
            }

            // Fill-in intent carrying the episode to open
            val extras = Bundle().apply {
                putString(FeaturedEpisodesWidget.EXTRA_CONTENT_TYPE, "episode")
                putString(FeaturedEpisodesWidget.EXTRA_CONTENT_ID, mThumbs[position].id)
            }
            val clickIntent = Intent().apply {
                putExtras(extras)
            }

            // All three views carry the same extras, so a click anywhere on the item opens the
            // same episode.
            setOnClickFillInIntent(R.id.widget_poster_view, clickIntent)
            setOnClickFillInIntent(R.id.widget_title_view, clickIntent)
            setOnClickFillInIntent(R.id.widget_series_view, clickIntent)
        }

    override fun getLoadingView(): RemoteViews? = null

    override fun getViewTypeCount(): Int = 1

    /**
     * Ids are positions, so an item keeps its id only while the feed order is unchanged.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun hasStableIds(): Boolean = true

    companion object{
        private val TAG = GridRemoteViewsFactory::class.java.simpleName
    }
}
