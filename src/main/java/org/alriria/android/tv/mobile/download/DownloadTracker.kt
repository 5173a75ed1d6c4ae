/*
 * Keeps an in-memory map from media uri to ExoPlayer Download, filled from the download index when
 * the tracker is built and kept current by a DownloadManager listener that then notifies the
 * registered Listeners. toggleDownload drives a new download. On a background coroutine it reads
 * the Wi-Fi-only preference, checks connectivity, fetches the HLS master playlist to pick a
 * resolution and builds the download uri. Back on the main thread it either reports an existing
 * download or creates a StartDownloadDialogHelper. That helper prepares a DownloadHelper, adds
 * subtitle languages to the track selection and sends the request to DownloadMediaService, which
 * also handles removal and resuming.
 */
package org.alriria.android.tv.mobile.download

import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.content.res.Resources
import android.widget.Toast

import androidx.fragment.app.FragmentManager

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadIndex
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.Requirements
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.util.Log
import com.google.android.exoplayer2.util.Util
import com.google.firebase.analytics.FirebaseAnalytics
import com.iheartradio.m3u8.Encoding
import com.iheartradio.m3u8.Format
import com.iheartradio.m3u8.PlaylistParser
import com.iheartradio.m3u8.data.Playlist

import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

import kotlin.math.max

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.feed.RPC
import org.alriria.android.tv.mobile.feed.Thumb
import org.alriria.android.tv.mobile.fragment.SettingsFragment
import org.alriria.android.tv.mobile.helper.LocaleHelper

/**
 * Tracks media that has been downloaded.
 */
class DownloadTracker(
    context: Context,
    private val dataSourceFactory: DataSource.Factory,
    val downloadManager: DownloadManager
) {
    /**
     * onDownloadsChanged carries no details, so a listener has to read downloads or other state
     * itself to see what changed.
     */
    interface Listener {
        /** Called when the tracked downloads changed.  */
        fun onDownloadsChanged()
    }

    /** Prepares the media and starts the download once it is prepared. */
    inner class StartDownloadDialogHelper(
        private val fragmentManager: FragmentManager,
        private val downloadHelper: DownloadHelper,
        private val name: String
    ) : DownloadHelper.Callback {
        /**
         * Set from period 0 in onPrepared once preparation succeeds, and null until then.
         */
        private var mappedTrackInfo: MappingTrackSelector.MappedTrackInfo? = null

        /**
         * Preparation starts as soon as an instance is constructed, so creating the helper is what
         * begins a download; the DownloadHelper then calls back with onPrepared or onPrepareError.
         */
        init {
            downloadHelper.prepare(this)
        }

        // DownloadHelper.Callback implementation.
        override fun onPrepared(helper: DownloadHelper) {
            // With no periods there are no track groups to pick from, so the request uses the
            // helper's default selection and the helper is released right after it is sent.
            if (helper.periodCount == 0) {
                Log.d(TAG, "No periods found. Downloading entire stream.")
                startDownload()
                downloadHelper.release()
                return
            }
            mappedTrackInfo = downloadHelper.getMappedTrackInfo( /* periodIndex= */0)
            Log.d(TAG, "No dialog content. Downloading entire stream.")

            // default to the device language if available, English otherwise
            val availableLanguages =
                LocaleHelper.getInstance().allLocales.map { it.toLanguageTag() }.toSet()
            // The device language is converted to the BCP 47 form that availableLanguages holds,
            // so the two sets can be compared; English is the fallback when the app offers no such
            // locale.
            val deviceLanguage =
                LocaleHelper.getInstance().convertISOtoBCP47(Locale.getDefault().language)
            var downloadSubtitleLanguages: Set<String> =
                if (availableLanguages.contains(deviceLanguage)) setOf(deviceLanguage)
                else setOf(Locale.ENGLISH.toLanguageTag())

            val prefs = context.getSharedPreferences(
                SettingsFragment.PREFS_FILENAME,
                Context.MODE_PRIVATE
            )
            // A set stored in preferences replaces the default, and the elvis keeps the default
            // when getStringSet gives back null.
            downloadSubtitleLanguages =
                prefs?.getStringSet(SettingsFragment.DOWNLOAD_SUBTITLE_LOCALES, downloadSubtitleLanguages)
                    ?: downloadSubtitleLanguages
            val periodCount = downloadHelper.periodCount
            // Every track of every group in every period is checked, not only text tracks. When a
            // track's language, as it is or converted to ISO by LocaleHelper, is in the wanted
            // set, that language is added to the text selection. Example: with the wanted set
            // {"en"}, an audio track tagged "en" adds "en" as a text language.
            for (periodIndex in 0 until periodCount) {
                val trackGroups = downloadHelper.getTrackGroups(periodIndex)
                val groupCount = trackGroups.length
                for (groupIndex in 0 until groupCount) {
                    val trackGroup = trackGroups.get(groupIndex)
                    val trackCount = trackGroup.length
                    for (trackIndex in 0 until trackCount) {

                        val format = trackGroup.getFormat(trackIndex)

                        if (downloadSubtitleLanguages.contains(
                                LocaleHelper.getInstance().convertBCP47toISO(
                                    format.language ?: ""
                                )
                            ) || downloadSubtitleLanguages.contains(format.language)
                        ) {
                            // The true argument also selects text tracks whose language is
                            // undetermined.
                            downloadHelper.addTextLanguagesToSelection(true, format.language ?: "")
                        }
                    }
                }
            }
            // The request is built only after all selections are added, and the helper is released
            // only after that, since building the request reads the prepared helper.
            startDownload()
            downloadHelper.release()
        }

        /**
         * Preparation failed, so nothing is sent to the download service; the helper is released
         * to free what preparation opened.
         */
        override fun onPrepareError(helper: DownloadHelper, e: IOException) {
            Toast.makeText(
                this@DownloadTracker.context.applicationContext,
                R.string.download_start_error,
                Toast.LENGTH_LONG
            ).show()
            Log.d(TAG, "Failed to start download", e)
            downloadHelper.release()
        }

        private fun startDownload() {
            startDownload(buildDownloadRequest())
        }

        private fun startDownload(downloadRequest: DownloadRequest) {
            // With foreground set to false, the service is started as a normal service rather than
            // a foreground one.
            DownloadService.sendAddDownload(
                context,
                DownloadMediaService::class.java, downloadRequest,
                /* foreground= */
                false
            )
        }

        /**
         * The title's UTF-8 bytes become the request data, stored with the download, and the
         * helper uses the media uri as the request id that removeDownload later sends back.
         */
        private fun buildDownloadRequest(): DownloadRequest {
            return downloadHelper.getDownloadRequest(Util.getUtf8Bytes(name))
        }

        /**
         * Lets a holder of the helper release a preparation that has not finished.
         */
        fun release() {
            downloadHelper.release()
        }
    }

    /**
     * Keys the map by each download's request uri: a change overwrites the entry and a removal
     * drops it, and every registered listener is told afterwards.
     */
    private inner class DownloadManagerListener : DownloadManager.Listener {
        override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
            downloads.put(download.request.uri, download)
            listeners.forEach { listener -> listener.onDownloadsChanged() }
        }

        override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
            downloads.remove(download.request.uri)
            listeners.forEach { listener -> listener.onDownloadsChanged() }
        }

    }

    /**
     * The application context is kept so the tracker holds no activity alive.
     */
    private val context: Context = context.applicationContext
    /**
     * A copy-on-write set lets listeners be added or removed while a notification is iterating,
     * and registering the same listener twice has no effect.
     */
    private val listeners = CopyOnWriteArraySet<Listener>()
    /** Written on the main thread and read from background threads, so a concurrent map. */
    val downloads = ConcurrentHashMap<Uri, Download>()
    private val downloadIndex: DownloadIndex = downloadManager.downloadIndex
    /**
     * Holds only the helper created by the most recent toggleDownload that started a download.
     */
    var startDownloadDialogHelper: StartDownloadDialogHelper? = null

    /**
     * Copies every stored download from the index cursor into the map, and use closes the cursor
     * on every path. An IOException is logged and leaves the map with whatever was read before it.
     */
    private fun loadDownloads() {
        try {
            downloadIndex.getDownloads().use { loadedDownloads ->
                while (loadedDownloads.moveToNext()) {
                    val download = loadedDownloads.download
                    downloads[download.request.uri] = download

                }
            }
        } catch (e: IOException) {
            Log.w(TAG, "Failed to query downloads", e)
        }
    }

    private fun resumeDownloads() {
        DownloadService.sendResumeDownloads(context, DownloadMediaService::class.java,  /* foreground= */false)
    }

    /**
     * The content type is inferred from the uri and the extension. DASH and HLS get no DRM session
     * manager (the null) and the default parameters without a context, TYPE_OTHER is treated as a
     * progressive file, and any other type throws IllegalStateException.
     */
    fun getDownloadHelper(
        uri: Uri,
        extension: String,
        renderersFactory: RenderersFactory
    ): DownloadHelper {
        val contentType: Int = Util.inferContentType(uri, extension)
        return when (contentType) {
            C.TYPE_DASH -> {
                DownloadHelper.forDash(
                    uri, dataSourceFactory,
                    renderersFactory, null, DownloadHelper.DEFAULT_TRACK_SELECTOR_PARAMETERS_WITHOUT_CONTEXT
                )
            }
            C.TYPE_SS -> {
                DownloadHelper.forSmoothStreaming(
                    uri, dataSourceFactory,
                    renderersFactory
                )
            }
            C.TYPE_HLS -> {
                DownloadHelper.forHls(
                    uri, dataSourceFactory,
                    renderersFactory, null, DownloadHelper.DEFAULT_TRACK_SELECTOR_PARAMETERS_WITHOUT_CONTEXT
                )
            }
            C.TYPE_OTHER -> {
               DownloadHelper.forProgressive(context, uri)
            }
            else -> {
                throw IllegalStateException("Unsupported type: $contentType")
            }
        }

    }

    /**
     * False when there is no active network or the system service is not a ConnectivityManager.
     */
    fun isOnline(): Boolean {
        val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE)
        return if (connMgr is ConnectivityManager) {
            (connMgr.activeNetworkInfo?.isConnected == true)
        } else false
    }

    /**
     * True only when the active network is of Wi-Fi type and also connected.
     */
    fun isOnWifi(): Boolean {
        val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE)
        return if (connMgr is ConnectivityManager) {
            (connMgr.activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI && connMgr.activeNetworkInfo?.isConnected == true)
        } else false
    }

    /**
     * The uri must parse as an http or https URL or IllegalArgumentException is thrown, and a
     * manifest that RPC cannot fetch gives null. The screen width is the larger display dimension,
     * so orientation does not matter: a 1080 by 2400 screen counts as 2400 wide. The chosen
     * resolution goes into the download uri's query.
     */
    fun getDownloadUri(uri: Uri): Uri? {
        val builder = uri.toString().toHttpUrlOrNull()?.newBuilder()
            ?: throw IllegalArgumentException("bad endpoint")
        val metrics = Resources.getSystem().displayMetrics
        val width = max(metrics.widthPixels, metrics.heightPixels)
        var playlistContent = RPC.getHLSManifest(uri) ?: return null
        val playlist: Playlist = PlaylistParser(
            ByteArrayInputStream(playlistContent.toByteArray()),
            Format.EXT_M3U, Encoding.UTF_8
        ).parse()
        // True only when the stored quality string equals the higher setting; a missing value
        // counts as standard.
        val highestQuality = context.getSharedPreferences(
            SettingsFragment.PREFS_FILENAME,
            Context.MODE_PRIVATE
        )?.getString(
            SettingsFragment.VIDEO_QUALITY_KEY,
            SettingsFragment.VideoQuality.STANDARD.quality
        ) == SettingsFragment.VideoQuality.HIGHER.quality
        // pick the widest variant below the screen size, full HD and above only for the higher quality setting
        var maxWidth = 0
        var maxResolution = ""
        playlist.masterPlaylist.playlists.filter { it.streamInfo.hasResolution() }
            .sortedBy { it.streamInfo.resolution.width }.forEach {
            Log.i(
                TAG,
                "" + it.streamInfo.resolution.width + "x" + it.streamInfo.resolution.height
            )
            val currentWidth = it.streamInfo.resolution.width
            // Variants without a resolution (audio only) are skipped and the rest are visited from
            // narrowest to widest, whatever order the playlist lists them in. The narrowest is
            // always taken, so if every variant is at least as wide as the screen, it stays
            // selected. After that, a variant wins only if it is wider than the current pick,
            // narrower than the screen, and either below 1920 or allowed by the higher quality
            // setting. Example: on a 2400 pixel screen with variants 640, 1280 and 1920, standard
            // quality ends on 1280 and higher quality ends on 1920.
            if (maxWidth == 0 || maxWidth < currentWidth && currentWidth < width && ((currentWidth < 1920) || highestQuality == true)) {
                maxWidth = currentWidth
                maxResolution = "" + it.streamInfo.resolution.width + "x" + it.streamInfo.resolution.height
            }
        }
        // setQueryParameter replaces any existing resolution value, giving for example a query of
        // resolution=1280x720; if no variant had a resolution, the value is an empty string.
        builder.setQueryParameter("resolution", maxResolution)
        return Uri.parse(builder.build().toString())
    }

    /**
     * Returns the [DownloadRequest] for the given uri if it is being downloaded or has been
     * downloaded. Returns null otherwise.
     */
    fun getDownloadRequest(uri: Uri): DownloadRequest? {
        // Queued, downloading, stopped, removing and completed downloads all return their request;
        // only a failed one is treated like a missing one.
        val download = downloads[uri]
        return if (download != null && download.state != Download.STATE_FAILED) download.request else null
    }

    /** Returns a [MediaSource] for the downloaded [uri].  */
    fun downloadedMediaSource(uri: Uri): MediaSource? {
        // This check ensures the map holds a completed download, which is never in the failed
        // state, so getDownloadRequest returns a request here.
        if (!isDownloaded(uri)) {
            return null
        }
        val downloadRequest = getDownloadRequest(uri)

        return DownloadHelper.createMediaSource(
            downloadRequest!!,
            dataSourceFactory
        )
    }

    fun isDownloaded(uri: Uri): Boolean {
        val download = downloads[uri]
        return download != null && download.state == Download.STATE_COMPLETED
    }

    fun toggleDownload(
        context: Context?,
        fragmentManager: FragmentManager,
        thumb: Thumb,
        downloadUri: Uri,
        extension: String,
        renderersFactory: RenderersFactory
    ) {
        // Runs on GlobalScope's default dispatcher because getDownloadUri fetches the manifest
        // over the network; every toast and the download start hop to the main dispatcher.
        GlobalScope.async {

            // Check preference "download on Wifi only"
            var downloadOnWifiOnly = true
            if (context != null) {
                context.getSharedPreferences(
                    SettingsFragment.PREFS_FILENAME,
                    Context.MODE_PRIVATE
                )?.let {
                    // When there is no context or no stored value, Wi-Fi-only stays true.
                    downloadOnWifiOnly = it.getBoolean(
                        SettingsFragment.WIFI_ONLY_KEY,
                        true
                    )
                }
            }
            // An entry keyed by the original uri is shown at once and removed on each exit below.
            // On a new download it is replaced by one keyed by the resolved uri.
            DownloadsViewModel.getInstance()
                .updateDownload(
                    DownloadThumb(
                        thumb,
                        downloadUri.toString()
                    )
                )
            // check for connection
            if (!isOnline()) {
                // no internet connection
                showNoInternetConnectionMessage(context)
                DownloadsViewModel.getInstance().removeDownload(downloadUri)
                return@async
            }
            // A manifest that cannot be fetched or read counts as no uri as well.
            var uri: Uri = runCatching { getDownloadUri(downloadUri) }.getOrNull()
                ?: run {
                    // no Uri
                    showNoInternetConnectionMessage(context)
                    DownloadsViewModel.getInstance().removeDownload(downloadUri)
                    return@async
                }

            thumb.seasonSelectorVisible = false

            DownloadsViewModel.getInstance().removeDownload(downloadUri)
            // Off Wi-Fi with Wi-Fi-only on, this only warns: the download is still added and waits
            // through the requirements set on the main thread.
            if (downloadOnWifiOnly && !isOnWifi()) {
                GlobalScope.launch(Dispatchers.Main) {
                    Toast.makeText(
                        context?.applicationContext,
                        R.string.use_wifi_for_download,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            // start the download
            Log.d(TAG, "Starting download uri = $uri")
            // The map is read on this background thread before switching to Main. A failed
            // download counts as absent, so it is started again.
            val download = getDownloadRequest(uri)
            // The requirements are refreshed from the preference on each call. An existing
            // non-failed request together with a view-model entry for the thumb id only produces a
            // toast; any other case starts a fresh preparation.
            GlobalScope.launch(Dispatchers.Main) {
                setRequirements(downloadOnWifiOnly)
                if (download != null && DownloadsViewModel.getInstance()
                        .getDownload(thumb.id ?: "") != null
                ) {
                    if (isDownloaded(uri)) Toast.makeText(
                        context?.applicationContext,
                        R.string.download_already_done,
                        Toast.LENGTH_LONG
                    ).show()
                    else {
                        // tell the user that the download is already in progress
                        Toast.makeText(
                            context?.applicationContext,
                            R.string.exo_download_downloading,
                            Toast.LENGTH_LONG
                        ).show()

                    }
                } else {
                    // A preparation still running for an earlier download is left to finish; each
                    // helper releases itself once prepared or failed.
                    startDownloadDialogHelper =
                        StartDownloadDialogHelper(
                            fragmentManager,
                            getDownloadHelper(
                                uri,
                                extension,
                                renderersFactory
                            ),
                            thumb.title ?: ""
                        )
                    // The view-model entry is now keyed by the resolved download uri, the one the
                    // download map uses.
                    DownloadsViewModel.getInstance()
                        .updateDownload(
                            DownloadThumb(
                                thumb,
                                uri.toString()
                            )
                        )
                    Log.d(TAG, "start download  $uri")

                    Toast.makeText(
                        context?.applicationContext,
                        R.string.download_started,
                        Toast.LENGTH_LONG
                    ).show()

                    // firebase analytics logging START

                    if (context != null) {
                        // The analytics event records only the thumb id and is logged only when
                        // the caller passed a context.
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                        val bundle = Bundle()
                        bundle.putString("id", thumb.id ?: "")
                        firebaseAnalytics.logEvent("download_start", bundle)
                    }

                    // firebase analytics logging END
                }
                return@launch
            }
        }
    }

    fun showNoInternetConnectionMessage(context: Context?) {
        // Posted to the main dispatcher because toggleDownload calls this from a background
        // coroutine.
        GlobalScope.launch(Dispatchers.Main) {
            Toast.makeText(
                context?.applicationContext,
                R.string.no_internet_connection,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Looks the uri up by walking the map and sends removal by the request id. An untracked uri
     * does nothing, and the map entry goes only when the manager reports the removal through
     * onDownloadRemoved.
     */
    fun removeDownload(uri: Uri) {
        val downloadMap = downloads
        var download: Download? = null
        for (item in downloadMap) {
            if (item.key == uri) {
                download = item.value
                break
            }
        }
        if (download != null) {
            DownloadService.sendRemoveDownload(
                context,
                DownloadMediaService::class.java,
                download.request.id,
                /* foreground= */
                false
            )
        }
    }

    /**
     * The map entries are not cleared here; they go as the manager reports each removal through
     * the listener.
     */
    fun removeAllDownloads() {
        DownloadService.sendRemoveAllDownloads(
            context,
            DownloadMediaService::class.java,
            /* foreground= */false
        )
    }

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    /**
     * This block comes after the property declarations, and Kotlin runs initializers in order, so
     * downloads, listeners and downloadIndex exist before use. The listener is added before the
     * index is read, then stopped downloads are resumed, at most five run at once, and the stored
     * Wi-Fi preference sets the network requirement.
     */
    init {
        downloadManager.addListener(DownloadManagerListener())
        loadDownloads()
        resumeDownloads()

        downloadManager.setMaxParallelDownloads(5)
        setRequirements(context.getSharedPreferences(SettingsFragment.PREFS_FILENAME, Context.MODE_PRIVATE)
                .getBoolean(SettingsFragment.WIFI_ONLY_KEY, true))
    }

    /**
     * Downloads wait for an unmetered network only while "Wi-Fi only" is on.
     */
    private fun setRequirements(wifiOnly: Boolean) {
        // With Wi-Fi-only on, both flags are combined, so downloads wait for an unmetered network;
        // otherwise any network is enough.
        downloadManager.setRequirements(Requirements(
            if (wifiOnly) Requirements.NETWORK or Requirements.NETWORK_UNMETERED else Requirements.NETWORK))
    }

    companion object {
        val TAG = DownloadTracker::class.java.simpleName
    }
}
