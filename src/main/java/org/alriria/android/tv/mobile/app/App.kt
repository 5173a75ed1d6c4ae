/*
 * Application subclass that keeps a process-wide reference to itself, registers Icepick with
 * Bridge for saved state, and lazily builds the ExoPlayer download stack. One ExoDatabaseProvider
 * and one SimpleCache under the app's files directory are shared. Playback reads through a
 * read-only cache data source, while the DownloadManager writes into that same cache over HTTP.
 * The manager and DownloadTracker are created together, under the App lock, on first access to
 * either property, so both refer to the same manager.
 */
package org.alriria.android.tv.mobile.app

import android.app.Application
import android.content.res.Resources
import android.util.TypedValue
import com.bumptech.glide.load.model.GlideUrl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.offline.DefaultDownloadIndex
import com.google.android.exoplayer2.offline.DefaultDownloaderFactory
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.FileDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import com.livefront.bridge.Bridge
import com.livefront.bridge.SavedStateHandler
import com.livefront.bridge.ViewSavedStateHandler
import icepick.Icepick
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import java.io.File
import org.alriria.android.tv.mobile.download.DownloadTracker

class App : Application() {

    // glide utility functions

    companion object {
        /**
         * Assigned in onCreate and null until then, so getInstance callers and the userAgent lazy
         * must run after onCreate.
         */
        @JvmField var instance: App? = null
        fun getInstance(): App? {
            return instance
        }
        fun setInstance(app: App?) {
            instance = app
        }
        /**
         * Null or empty input yields null; any other string is wrapped unchanged in a GlideUrl.
         */
        fun authUrl(url: String?): GlideUrl? {
            if (url == null || url == "") return null
            return GlideUrl(url)
        }

        /**
         * Uses the system display metrics, so no Context is needed; for example, 8dp on a
         * density-2.0 screen gives 16f.
         */
        fun convertDipToPixels(dip: Float): Float {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                    Resources.getSystem().displayMetrics)
        }
    }

    /**
     * Always false, so buildRenderersFactory always picks EXTENSION_RENDERER_MODE_OFF and its
     * preferExtensionRenderer argument has no effect.
     */
    fun useExtensionRenderers(): Boolean {
        return false
    }

    /**
     * Computed once on first use; getInstance()!! throws if this runs while instance is still
     * null.
     */
    private val userAgent: String by lazy { Util.getUserAgent(getInstance()!!, "StreamingAppAndroid2.0.5") }

    /**
     * Playback factory that reads the download cache first and otherwise uses
     * DefaultDataSourceFactory, which sends HTTP requests through buildHttpDataSourceFactory.
     */
    fun buildDataSourceFactory(): DataSource.Factory {
        return buildReadOnlyCacheDataSource(DefaultDataSourceFactory(this, buildHttpDataSourceFactory()), getDownloadCache())
    }

    fun buildHttpDataSourceFactory(): HttpDataSource.Factory {
        return DefaultHttpDataSourceFactory(userAgent)
    }

    /**
     * Read-only because the write sink factory is null, so streamed data is never added to the
     * cache; FLAG_IGNORE_CACHE_ON_ERROR switches to the upstream when a cache read fails.
     */
    protected fun buildReadOnlyCacheDataSource(
            upstreamFactory: DataSource.Factory,
            cache: Cache
    ): CacheDataSourceFactory {
        return CacheDataSourceFactory(
                cache, upstreamFactory, FileDataSourceFactory(), null /* cacheWriteDataSinkFactory */,
                CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, null
        )
    }

    fun buildRenderersFactory(preferExtensionRenderer: Boolean): RenderersFactory {
        val extensionRendererMode = if (useExtensionRenderers())
            if (preferExtensionRenderer) DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER else DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
        else
            DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF
        return DefaultRenderersFactory(this)
                .setExtensionRendererMode(extensionRendererMode)
    }

    /**
     * Shared by the SimpleCache and the DownloadIndex so that both use one database.
     */
    private var databaseProvider: DatabaseProvider? = null
    private fun getDatabaseProvider(): DatabaseProvider {
        if (databaseProvider == null)
            databaseProvider = ExoDatabaseProvider(this)

        return databaseProvider!!
    }

    private var downloadDirectory: File? = null
    /**
     * Prefers app-specific external storage; getExternalFilesDir returns null when that is
     * unavailable, and then internal filesDir is used. The choice is kept for later calls.
     */
    private fun getDownloadDirectory(): File {
        if (downloadDirectory == null) {
            downloadDirectory = getExternalFilesDir(null)
            if (downloadDirectory == null)
                downloadDirectory = filesDir
        }
        return downloadDirectory!!
    }

    private var downloadCache: Cache? = null
    private val DOWNLOAD_CONTENT_DIRECTORY = "downloads"
    /**
     * Synchronized so that only one SimpleCache is built for the folder, since SimpleCache allows
     * one instance per directory. NoOpCacheEvictor keeps downloaded content until it is removed
     * explicitly.
     */
    @Synchronized protected fun getDownloadCache(): Cache {
        if (downloadCache == null) {
            val downloadContentDirectory = File(getDownloadDirectory(), DOWNLOAD_CONTENT_DIRECTORY)
            downloadCache = SimpleCache(
                    downloadContentDirectory,
                    NoOpCacheEvictor(),
                    getDatabaseProvider())
        }

        return downloadCache!!
    }

    private var downloadManagerField: DownloadManager? = null
    private var downloadTrackerField: DownloadTracker? = null
    @Synchronized private fun initDownloadManager() {
        if (downloadManagerField == null) {

            val downloadIndex = DefaultDownloadIndex(getDatabaseProvider())
            // Downloads fetch over plain HTTP and write into the same cache that
            // buildDataSourceFactory reads, which is how downloaded media plays offline.
            val cacheDataSourceFactory = CacheDataSource.Factory().setCache(getDownloadCache()).setUpstreamDataSourceFactory(buildHttpDataSourceFactory())

            val _downloadManager = DownloadManager(
                    this,
                    downloadIndex,
                    DefaultDownloaderFactory(cacheDataSourceFactory))

            val _downloadTracker = DownloadTracker(this, buildDataSourceFactory(), _downloadManager)

            // Both fields are set only after both objects are built; if a constructor throws, both
            // stay null and the next access tries again.
            downloadManagerField = _downloadManager
            downloadTrackerField = _downloadTracker
        }
    }

    /**
     * Same path the cache uses, computed without creating the cache.
     */
    val downloadContentDirectory: File
    get() {
        return File(getDownloadDirectory(), DOWNLOAD_CONTENT_DIRECTORY)
    }

    val downloadManager: DownloadManager
    get() {
        initDownloadManager()
        return downloadManagerField!!
    }

    val downloadTracker: DownloadTracker
    get() {
        initDownloadManager()
        return downloadTrackerField!!
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        // Bridge calls these handlers to save and restore state of objects and views, and each
        // handler passes the work straight to Icepick.
        Bridge.initialize(applicationContext, object : SavedStateHandler {
            override fun saveInstanceState(target: Any, state: Bundle) {
                Icepick.saveInstanceState(target, state)
            }

            override fun restoreInstanceState(target: Any, state: Bundle?) {
                Icepick.restoreInstanceState(target, state)
            }
        }, object : ViewSavedStateHandler {
            override fun <T : View> saveInstanceState(target: T, parentState: Parcelable?): Parcelable {
                return Icepick.saveInstanceState(target, parentState)
            }

            override fun <T : View> restoreInstanceState(target: T, state: Parcelable?): Parcelable? {
                return Icepick.restoreInstanceState(target, state)
            }
        })
    }
}
