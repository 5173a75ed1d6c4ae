/*
 * Plays one Thumb at a time (an episode, a clip or the live feed) in an ExoPlayer PlayerView, and
 * handles watch progress, subtitle preferences and an up-next prompt. playThumb releases any
 * previous player, starts prepareThumb to fetch the URL and resume point off the main thread, then
 * createPlayer builds the player and a main-thread coroutine builds the media source, seeks and
 * prepares it. Player callbacks drive the rest: the first state change loads the up-next episode,
 * the first tracks change applies the stored subtitle preference, and the end of playback marks
 * the video completed. A one-second timer and a per-player coroutine loop both call tickProgress.
 * Coroutines compare mThumb or mPlayer with the values they started with, so results for a
 * replaced video are dropped.
 */
package org.alriria.android.tv.mobile.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.media.AudioAttributes
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.firebase.analytics.FirebaseAnalytics

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import org.alriria.android.tv.mobile.app.App
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.app.RootActivity
import org.alriria.android.tv.mobile.app.TrackSelectionHelper
import org.alriria.android.tv.mobile.download.DownloadThumb
import org.alriria.android.tv.mobile.download.DownloadsViewModel
import org.alriria.android.tv.mobile.feed.Progress
import org.alriria.android.tv.mobile.feed.ProgressTracker
import org.alriria.android.tv.mobile.feed.ProgressTrackerFeature
import org.alriria.android.tv.mobile.feed.RPC
import org.alriria.android.tv.mobile.feed.Thumb
import org.alriria.android.tv.mobile.fragment.UpnextFragment
import org.alriria.android.tv.mobile.utils.UpnextHandler

/**
 * Registered as the listener of each player built in createPlayer. Calls that need the hosting
 * Activity find it through getActivity and return early when there is none.
 */
class MainPlayerView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), Player.EventListener {
    // UI
    private var controlsVisibility = 0
    /**
     * Starts at 0. toggleFitVideo compares it with RESIZE_MODE_FIT to pick the next mode.
     */
    private var lastResizeMode = 0

    /**
     * Reset for each new player, so the first onTracksChanged runs initializeSubtitles and later
     * ones only store the user's selection.
     */
    private var mSubtitlesInitialized = false
    /**
     * Bundle keys used by onSaveInstanceState and onRestoreInstanceState.
     */
    private val STATE_RESUME_POSITION = "resumePosition"
    private val SUPER_STATE_KEY = "SUPER_STATE_KEY"

    /**
     * Must be set by the host before the up-next prompt can appear; while it is null, showUpnext
     * returns without showing anything.
     */
    var fragmentManager : FragmentManager? = null

    /**
     * Saved position in milliseconds, with 0 meaning none. playThumb uses it once and then resets
     * it to 0, and it takes priority over the tracker's elapsed value.
     */
    private var mPlaybackPosition = 0L
    /**
     * Video now playing. It can be swapped for the fuller episode returned by RPC.episodeInfo, and
     * background results are applied only while it still matches their thumb.
     */
    private var mThumb: Thumb? = null
    /**
     * Next episode found by prepareUpNext. It stays null until that request finishes, and
     * playThumb clears it.
     */
    private var mUpnextThumb: Thumb? = null

    private var playCount = 0

    /**
     * Written by buildMediaSource and read just after it by playThumb to tag the start event.
     */
    private var playingOffline = false

    /**
     * Null between releasePlayer and the next createPlayer. The trackProgress loop ends as soon as
     * this no longer equals the player it was started for.
     */
    var mPlayer: SimpleExoPlayer? = null
    private var mTrackSelector: DefaultTrackSelector? = null
    private var mTrackSelectionHelper: TrackSelectionHelper? = null

    /**
     * Position in seconds at the previous ready tick. It is null after any non-ready tick, so the
     * first ready tick after that adds no watched time.
     */
    private var lastProgress: Double? = null

    /**
     * Set when the prompt is shown, so it appears at most once for each playThumb.
     */
    private var mUpnextShown = false
    /**
     * Cleared by playThumb and set by the first onPlayerStateChanged, so prepareUpNext runs once
     * per video.
     */
    private var mUpNextLoaded = false

    /**
     * Pending fetch for the current thumb. playThumb cancels it when another thumb starts.
     */
    private var mThumbAttributes: Deferred<MainPlayerView.ThumbAttributes>? = null

    /**
     * One Timer per view. Its task is scheduled only in init, and a cancelled Timer accepts no new
     * tasks.
     */
    private val upNextTimer = Timer()

    /**
     * createPlayer stores STATUS_INSTALLED under ANALYTICS_USER_PROP as a user property.
     */
    private var STATUS_INSTALLED = "installed"
    private var STATUS_INSTANT = "instant"
    private var ANALYTICS_USER_PROP = "app_type"

    /**
     * Obtained in createPlayer; until then, the ?. calls skip event logging.
     */
    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Built on first use; the !! throws if App.instance is not set yet.
     */
    private val userAgent by lazy {
        Util.getUserAgent(App.instance!!, "ExampleChannelAndroid2.0.5")
    }

    /**
     * Factory for media data, meaning segments and progressive files. It shares BANDWIDTH_METER so
     * that adaptive track selection sees the measured throughput.
     */
    private val mediaDataSourceFactory by lazy {
        DefaultDataSourceFactory(App.instance!!, userAgent, BANDWIDTH_METER)
    }

    /**
     * Factory for DASH and SmoothStreaming manifests; its HTTP layer reports to the same bandwidth
     * meter.
     */
    private val manifestDataSourceFactory by lazy {
        DefaultDataSourceFactory(App.instance!!, BANDWIDTH_METER,
            DefaultHttpDataSourceFactory(userAgent, BANDWIDTH_METER))
    }

    /**
     * Result of prepareThumb: the stream URL plus a resume point in seconds, which is null for the
     * live feed or when no progress arrived in time.
     */
    private data class ThumbAttributes(val url: String, val elapsed: Double?)

    init {
        /**
         * Fills the parent in both directions.
         */
        this.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        inflate(context, R.layout.view_player, this)

        /**
         * The controller visibility listener records the state and reapplies the system UI flags
         * each time the controls appear or hide.
         */
        val playerView = this.findViewById<PlayerView>(R.id.player_view)
        playerView.setControllerVisibilityListener({ visibility ->
            controlsVisibility = visibility
            this.toggleControls(visibility)
        })

        /**
         * On API 29 and up, playback audio is marked as not capturable by other apps.
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
                .setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_NONE);
        }

        /**
         * Tints both caption buttons white. mutate() gives each button its own drawable state, so
         * the tint does not spread to other users of the same drawable.
         */
        val controlIds = arrayListOf(R.id.player_captions, R.id.player_captions_selected)
        for (id in controlIds) {
            val btn = this.findViewById<ImageButton>(id)
            if (btn != null) {
                val drawable = btn.drawable

                drawable.mutate().setColorFilter(
                    ContextCompat.getColor(context.applicationContext, R.color.white),
                    PorterDuff.Mode.SRC_ATOP)
            }
        }

        /**
         * Colors the first "●" in the live label red; the text is left unchanged when it has no
         * such character.
         */
        context.also {
            val tv = findViewById<TextView>(R.id.live_feed_text)
            if (tv != null) {
                val text = tv.text
                val i = text.indexOf("●")
                if (i >= 0) {
                    val span = SpannableString(text)
                    span.setSpan(ForegroundColorSpan(Color.RED), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    tv.setText(span, TextView.BufferType.SPANNABLE)
                }
            }
        }

        /**
         * Both caption buttons open the same dialog; showSubtitlesControls decides which one is
         * visible.
         */
        this.findViewById<ImageButton>(R.id.share_button)?.setOnClickListener {
            shareContent()
        }

        this.findViewById<ImageButton>(R.id.player_captions)?.setOnClickListener {
            dialogSubtitles()
        }
        this.findViewById<ImageButton>(R.id.player_captions_selected)?.setOnClickListener {
            dialogSubtitles()
        }

        /**
         * The seek buttons move 10 seconds forward or back through seekPlayer.
         */
        this.findViewById<ImageButton>(R.id.player_forward_10sec)?.setOnClickListener {
            seekPlayer(10)
        }

        this.findViewById<ImageButton>(R.id.player_replay_10sec)?.setOnClickListener {
            seekPlayer(-10)
        }


        this.findViewById<ImageButton>(R.id.player_full_screen_button)?.setOnClickListener {
            toggleFullScreen()
        }

        /**
         * The timer fires every 1000 ms on its own thread with no initial delay. Each tick moves
         * to the main thread because the check touches views and the player. It is cancelled when
         * the view is detached from its window.
         */
        upNextTimer.schedule(object : TimerTask() {
            override fun run() {
                // Each tick launches a new main-thread coroutine; showUpNextIfNeeded returns early
                // until playback nears the end.
                GlobalScope.launch(Dispatchers.Main) {
                    showUpNextIfNeeded()
                }
            }
        }, 0, 1000)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the up-next ticks only; the player is released through releasePlayer.
        upNextTimer.cancel()
    }

    /**
     * White text on a black background and black window, with no edge and the default typeface
     * (the null argument).
     */
    private fun configureSubtitleView(playerView: PlayerView) {
        val style = CaptionStyleCompat(Color.WHITE, Color.BLACK,
            Color.BLACK, CaptionStyleCompat.EDGE_TYPE_NONE, Color.WHITE, null)

        playerView.subtitleView.also {
            it?.setStyle(style)
        }
    }

    /**
     * Adds a span of watched seconds to the tracker under the current thumb's id; without a thumb
     * it does nothing.
     */
    private fun accumulateWatched(watched: Double) {
        val thumb = mThumb ?: return
        ProgressTracker.accumulateWatched(watched, thumb.id)
    }

    /**
     * The live feed, or no thumb at all, shares a fixed channel link; any other thumb shares its
     * title followed by the site link with its path appended.
     */
    private fun shareContent() {
        val t = mThumb
        val shareContent = if (t == null || t == Thumb.live) {
            "Watch Example Channel https://www.channel.example/tv/"
        } else {
            "${t.title} https://www.channel.example${t.path}"
        }

        Intent().also {
            it.action = Intent.ACTION_SEND
            it.type = "text/plain"
            it.putExtra(Intent.EXTRA_TEXT, shareContent)
            // Opens the system chooser so the user picks the app that receives the plain text.
            ContextCompat.startActivity(context, Intent.createChooser(it, "Share"), null)
        }
    }

    // Returns null when the block does not resume within the timeout
    suspend inline fun <T> suspendCoroutineWithTimeout(
        timeout: Long,
        crossinline block: (Continuation<T>) -> Unit
    ): T? {
        var finalValue: T? = null
        // withTimeoutOrNull cancels the suspension once timeout ms have passed, leaving finalValue
        // null. A block that resumes with null gives the same result, so callers cannot tell the
        // two cases apart.
        withTimeoutOrNull(timeout) {
            finalValue = suspendCancellableCoroutine(block = block)
        }
        return finalValue
    }

    /**
     * A finished download for the thumb's id takes priority over the network. Otherwise the type
     * is inferred from the URI; for example, a path ending in .m3u8 gives HLS and one ending in
     * .mpd gives DASH.
     */
    private fun buildMediaSource(uri: Uri): MediaSource {
        var id : String? = mThumb?.id
        if (id != null) {
            val source: MediaSource? = offlineMediaSource(id)
            if (source != null) {
                Log.d(TAG, "Playing offline video with id: ${mThumb?.id}")
                playingOffline = true
                return source
            }
        }

        // Reset here so that a previous offline video does not tag the next online one.
        playingOffline = false

        val type = Util.inferContentType(uri)
        return when (type) {
            C.TYPE_DASH -> DashMediaSource.Factory(DefaultDashChunkSource.Factory(mediaDataSourceFactory),
                manifestDataSourceFactory).createMediaSource(uri)
            C.TYPE_SS -> SsMediaSource.Factory(DefaultSsChunkSource.Factory(mediaDataSourceFactory),
                manifestDataSourceFactory).createMediaSource(uri)
            // Chunkless preparation lets HLS preparation finish from the playlists without first
            // loading media segments.
            C.TYPE_HLS -> HlsMediaSource.Factory(mediaDataSourceFactory).setAllowChunklessPreparation(true).createMediaSource(uri)
            C.TYPE_OTHER -> ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri)
            else -> {
                // In playThumb, this exception reaches the general catch and is shown as a Toast.
                throw IllegalStateException("Unsupported type: $type")
            }
        }
    }

    fun hideController() {
        this.findViewById<PlayerView>(R.id.player_view)?.hideController()
    }

    /**
     * Returns the existing player when there is one. Otherwise it builds the track selector first,
     * because the player needs it at construction, and then attaches the view, the progress loop
     * and this listener.
     */
    private fun createPlayer(): SimpleExoPlayer {
        val current = mPlayer
        if (current != null) {
            return current
        }

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        mFirebaseAnalytics?.setUserProperty(ANALYTICS_USER_PROP, STATUS_INSTALLED)

        mSubtitlesInitialized = false

        val trackSelectionFactory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(trackSelectionFactory)
        mTrackSelector = trackSelector
        mTrackSelectionHelper = TrackSelectionHelper(trackSelector)

        // Text renderer starts disabled
        mTrackSelector?.setParameters(trackSelector.buildUponParameters().setRendererDisabled(TYPE_TEXT, true))

        // Every player uses the application context and the shared bandwidth meter.
        val player: SimpleExoPlayer = SimpleExoPlayer.Builder(App.instance!!).setTrackSelector(trackSelector).setBandwidthMeter(BANDWIDTH_METER).build()
        // Playback starts as soon as the player is ready; playThumb turns this off after prepare
        // when autoplay is false.
        player.playWhenReady = true
        mPlayer = player

        (mPlayer?.currentTrackSelections?.get(0) as? ExoTrackSelection)?.enable()

        val playerView = this.findViewById<PlayerView>(R.id.player_view)
        playerView?.setPlayer(player)

        // Set Captions Style
        configureSubtitleView(playerView!!)

        // Starts the progress loop on the main thread; it ends once releasePlayer or another
        // createPlayer replaces mPlayer.
        GlobalScope.launch(Dispatchers.Main) {
            trackProgress(player)
        }
        player.addListener(this)

        return player
    }

    /**
     * Mapped track info exists only after the player has resolved its tracks, so a tap before that
     * does nothing.
     */
    private fun dialogSubtitles() {
        val t = mTrackSelector?.currentMappedTrackInfo
        if (t != null && t.rendererCount != 0) {
            val helper = mTrackSelectionHelper ?: return
            helper.showSelectionDialog(context, "Subtitles", t, TYPE_TEXT)
        }
    }

    /**
     * Stores progress first while mPlayer is still set, so the last position is reported. Setting
     * mPlayer to null then ends trackProgress. mThumb is kept, so resumePlayer can play it again.
     */
    fun releasePlayer() {
        storeProgress()
        mPlayer?.release()
        mPlayer = null
        mTrackSelector = null
        mTrackSelectionHelper = null
    }

    /**
     * Unwraps ContextWrapper layers recursively until it reaches an Activity; it returns null when
     * the chain has none.
     */
    private fun getActivity(context: Context) : Activity? {
        return if (context is Activity) {
            context
        } else {
            if (context is ContextWrapper) getActivity(context.baseContext) else null
        }
    }

    /**
     * Preferred subtitle language stored in the "MainPlayerView" preferences, where null means no
     * preference. Each access reads or writes the preferences again.
     */
    private var mSubtitleLanguage : String?
        get() {
            val prefs = context.getSharedPreferences("MainPlayerView", Context.MODE_PRIVATE) ?: return null
            return prefs.getString("subtitlesLanguage", null)
        }
        set(language) {
            val prefs = context.getSharedPreferences("MainPlayerView", Context.MODE_PRIVATE) ?: return
            prefs.edit()?.putString("subtitlesLanguage", language)?.apply()
        }

    /**
     * True once the user turns subtitles off. It stops initializeSubtitles from defaulting to the
     * system language.
     */
    private var mSubtitlesDisabledByUser: Boolean
        get() {
            val prefs = context.getSharedPreferences("MainPlayerView", Context.MODE_PRIVATE) ?: return false
            return prefs.getBoolean("mSubtitlesDisabledByUser", false)
        }
        set(v) {
            val prefs = context.getSharedPreferences("MainPlayerView", Context.MODE_PRIVATE) ?: return
            prefs.edit()?.putBoolean("mSubtitlesDisabledByUser", v)?.apply()
        }


    /**
     * Whether the text renderer should be on; initializeSubtitles forces it true whenever a
     * language is stored.
     */
    private var mSubtitlesEnabled: Boolean
        get() {
            val prefs = context.getSharedPreferences("MainPlayerView", Context.MODE_PRIVATE) ?: return false
            return prefs.getBoolean("subtitlesEnabled", false)
        }
        set(enabled) {
            val prefs = context.getSharedPreferences("MainPlayerView", Context.MODE_PRIVATE) ?: return
            prefs.edit()?.putBoolean("subtitlesEnabled", enabled)?.apply()
        }


    /**
     * Example: with the system language "fr", nothing stored and no opt-out, it stores "fr",
     * enables subtitles and turns on the text renderer. On the live feed "fr" becomes "fre", and
     * the first text track whose format language is "fre" is selected.
     */
    private fun initializeSubtitles() {
        val selector = mTrackSelector ?: return
        var language = mSubtitleLanguage
        // English system locales get no default, so subtitles stay off unless a language is
        // already stored.
        if (null == language && !Locale.getDefault().language.equals("en") && !mSubtitlesDisabledByUser) {
            // Default to the language of the system,
            // unless that's english
            mSubtitleLanguage = Locale.getDefault().language
        }

        if (null != mSubtitleLanguage) {
            mSubtitlesEnabled = true
        }

        // This is applied before the language search, so disabled subtitles stay off even when a
        // matching track exists.
        val rendererDisabled = !(mSubtitlesEnabled)
        selector.setParameters(selector.buildUponParameters().setRendererDisabled(TYPE_TEXT, rendererDisabled))

        if (rendererDisabled) {
            // No need to select the preferred language, it's disabled
            return
        }

        // When subtitles are enabled with no language, removing overrides leaves the choice to the
        // selector's defaults.
        language = mSubtitleLanguage
        if (null == language) {
            selector.setParameters(selector.buildUponParameters().clearSelectionOverrides(TYPE_TEXT))
            return
        }

        // The live feed compares against three-letter codes, and other media against the
        // two-letter form. For example, a stored "fre" becomes "fr" for an episode, while codes
        // with no mapping pass through unchanged.
        val isLiveFeed = mThumb == Thumb.live

        // Attempt to find the subtitle track that matches the preferred
        // language
        var preferredTrackISO3: String?
        if (isLiveFeed) {
            when(language) {
                "da" -> {
                    preferredTrackISO3 = "dan"
                }
                "nl" -> {
                    preferredTrackISO3 = "dut"
                }
                "en" -> {
                    preferredTrackISO3 = "eng"
                }
                "fr" -> {
                    preferredTrackISO3 = "fre"
                }
                "de" -> {
                    preferredTrackISO3 = "ger"
                }
                "el" -> {
                    preferredTrackISO3 = "gre"
                }
                "he" -> {
                    preferredTrackISO3 = "heb"
                }
                "hu" -> {
                    preferredTrackISO3 = "hun"
                }
                "it" -> {
                    preferredTrackISO3 = "ita"
                }
                "ja" -> {
                    preferredTrackISO3 = "jpn"
                }
                "no" -> {
                    preferredTrackISO3 = "nor"
                }
                "pt" -> {
                    preferredTrackISO3 = "por"
                }
                "ru" -> {
                    preferredTrackISO3 = "rus"
                }
                "es-es" -> { // spanish
                    preferredTrackISO3 = "spa"
                }
                "sv" -> {
                    preferredTrackISO3 = "swe"
                }
                "zh" -> {
                    preferredTrackISO3 = "chi"
                }
                else -> {
                    preferredTrackISO3 = language
                }
            }
        } else {
            when(language) {
                "dan" -> {
                    preferredTrackISO3 = "da"
                }
                "dut" -> {
                    preferredTrackISO3 = "nl"
                }
                "eng" -> {
                    preferredTrackISO3 = "en"
                }
                "fre" -> {
                    preferredTrackISO3 = "fr"
                }
                "ger" -> {
                    preferredTrackISO3 = "de"
                }
                "gre" -> {
                    preferredTrackISO3 = "el"
                }
                "heb" -> {
                    preferredTrackISO3 = "he"
                }
                "hun" -> {
                    preferredTrackISO3 = "hu"
                }
                "ita" -> {
                    preferredTrackISO3 = "it"
                }
                "jpn" -> {
                    preferredTrackISO3 = "ja"
                }
                "nor" -> {
                    preferredTrackISO3 = "no"
                }
                "por" -> {
                    preferredTrackISO3 = "pt"
                }
                "rus" -> {
                    preferredTrackISO3 = "ru"
                }
                "spa" -> { // spanish
                    preferredTrackISO3 = "es-es"
                }
                "swe" -> {
                    preferredTrackISO3 = "sv"
                }
                "chi" -> {
                    preferredTrackISO3 = "zh"
                }
                else -> {
                    preferredTrackISO3 = language
                }
            }
        }

          // Scans the text renderer's groups and then each group's tracks; the first format whose
          // language equals the target wins, and its group and track indices become the override.
          val currentMappedTrackInfo = selector.currentMappedTrackInfo
          if (currentMappedTrackInfo != null) {
              val rendererIndex = TYPE_TEXT
              val rendererTrackGroups = currentMappedTrackInfo.getTrackGroups(rendererIndex)
              for (i in 0 until rendererTrackGroups.length) {
                  val trackGroup = rendererTrackGroups.get(i)
                  for (j in 0 until trackGroup.length) {
                     val trackForm = trackGroup.getFormat(j)
                     if (trackForm != null) {
                         if (trackForm.language == preferredTrackISO3) {
                             val override = DefaultTrackSelector.SelectionOverride(i, j)
                             selector.setParameters(selector.buildUponParameters().setSelectionOverride(rendererIndex, rendererTrackGroups, override))
                             return
                         }
                     }
                  }
              }
          }


        // No matching track was found, so any earlier override is removed.
        selector.setParameters(selector.buildUponParameters().clearSelectionOverrides(TYPE_TEXT))
    }

    /**
     * Returns a source only when a download exists for the id, is finished and has a URI;
     * otherwise it returns null and the caller streams instead.
     */
    private fun offlineMediaSource(id: String): MediaSource? {
        var download: DownloadThumb? = DownloadsViewModel.instance.getDownload(id)
        val uri: Uri? = download?.uri
        return if (download != null && download.isDone && uri != null) {
            App.instance!!.downloadTracker.downloadedMediaSource(uri)
        } else {
            null
        }
    }

    /**
     * Hides any up-next prompt, releases the previous player if a thumb was playing, then starts
     * the attribute fetch and the new player together. Playback begins only when the coroutine
     * below receives the fetched URL.
     */
    fun playThumb(thumb: Thumb, autoplay: Boolean = true) {
        val upnext = this.findViewById<FrameLayout>(R.id.up_next)
        upnext?.visibility = View.GONE
        mUpnextShown = false
        mUpnextThumb = null

        if (mThumb != null) {
            releasePlayer()
        }

        // Cancelling the old fetch makes the old coroutine's await throw CancellationException,
        // which ends it quietly.
        mThumbAttributes?.cancel()
        val thumbAttributes = prepareThumb(thumb)

        mThumb = thumb
        mThumbAttributes = thumbAttributes

        val player = createPlayer()

        if (thumb != Thumb.live && thumb.breaks == null) {
            // Load the full episode data when breaks are missing, unless another thumb plays by then
            GlobalScope.async(Dispatchers.Main) {
                val episode = RPC.episodeInfo(thumb.id ?: "").await().episode
                if (mThumb == thumb) mThumb = episode
            }
        }

        // Lets the first state change of this video load its up-next episode.
        mUpNextLoaded = false

        // Android saves a view's state only when saving is enabled and the view has an id.
        setSaveEnabled(true)

        GlobalScope.launch(Dispatchers.Main) {
            try {
                // Suspends on the main thread until prepareThumb finishes; its exceptions are
                // rethrown here.
                val attrs = thumbAttributes.await()
                val url = attrs.url
                val elapsed = attrs.elapsed

                val bundle = Bundle()

                // Live and episode playback show different control sets and log different paths.
                if (thumb == Thumb.live) {
                    this@MainPlayerView.showLiveControls()
                    bundle.putString("path", "live")
                } else {
                    this@MainPlayerView.showEpisodeControls()
                    bundle.putString("path", thumb.id)
                }

                // Building the source sets playingOffline for this thumb.
                val mediaSource: MediaSource = buildMediaSource(Uri.parse(url))

                if (playingOffline) {
                    bundle.putBoolean("offline_playback", true)
                }

                mFirebaseAnalytics?.logEvent("ott_video_start", bundle)

                playCount += 1

                if (playCount > 2 && thumb == Thumb.live) {
                }

                Log.d(TAG, "playing URL: $url")

                // Example: a saved position of 90000 ms seeks to 90000 and clears the saved value.
                // Otherwise a tracker elapsed value of 42.5 s seeks to 42500 ms. With neither,
                // prepare resets the position to the start.
                val startFromStart = elapsed == null && mPlaybackPosition == 0L

                if (mPlaybackPosition != 0L) {
                    // onResume playback here from the state
                    player.seekTo(mPlaybackPosition)
                    mPlaybackPosition = 0L
                } else if (!startFromStart) {
                    if (elapsed != null) {
                        player.seekTo((elapsed * 1000L).toLong())
                    }
                }

                // Prepare the player with the source.
                player.prepare(mediaSource, startFromStart, false)

                // The player was created with playWhenReady set to true, so a paused start is
                // applied here.
                if (!autoplay) {
                    player.playWhenReady = false
                }
            } catch (e: CancellationException) {
                // The attribute fetch was cancelled because another thumb started playing.
                return@launch
            } catch (e: Exception) {
                // Failures such as a missing URL or a failed RPC are shown to the user with the
                // shared error text.
                Toast.makeText(this@MainPlayerView.getActivity(context), LoaderView.errorDescription(e), Toast.LENGTH_LONG).show()

                return@launch
            }
        }
    }

    /**
     * Runs on GlobalScope's default dispatcher. An episode must have both an id and a URL, and
     * waits up to 1000 ms for a single progress report. The live feed fetches its URL and has no
     * resume point.
     */
    private fun prepareThumb(thumb: Thumb): Deferred<ThumbAttributes> = GlobalScope.async {
        if (thumb != Thumb.live) {
            val url = thumb.videoURL
            val id = thumb.id

            if (id == null || url == null) {
                throw RPC.UserDefinedException("No URL is available for this media.")
            }

            // The listener receives at most one report. A null progress, or no report within the
            // timeout, gives a null elapsed value.
            val elapsed = suspendCoroutineWithTimeout<Double?>(1000) { continuation ->
                ProgressTracker.listenOnce(id, object : ProgressTrackerFeature.Listener {
                    override fun onProgress(progress: Progress?) {
                        continuation.resume(progress?.elapsed)
                    }
                })
            }

            return@async ThumbAttributes(url, elapsed)
        } else {
            val url = RPC.liveFeed().await()

            return@async ThumbAttributes(url, null)
        }
    }

    /**
     * The first callback for each video loads up-next. At the end of playback, the install prompt
     * is shown before the id check, so it also appears for the live feed; an id then marks the
     * video completed and watched, flushes progress and, if an up-next episode is loaded, opens
     * it.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (!mUpNextLoaded) {
            mUpNextLoaded = true
            prepareUpNext()
        }

        if (playbackState == Player.STATE_ENDED) {
            val id = mThumb?.id
            RootActivity.instance?.showInstallPrompt(mapOf("postinstall_action" to "video"), "video_ended")
            if (id == null) {
                return
            }

            ProgressTracker.markCompleted(id)
            ProgressTracker.setWatched(id, true)

            ProgressTracker.flushProgress()

            val upnext = mUpnextThumb ?: return
            val bundle = Bundle()
            bundle.putBoolean("auto_play", true)
            bundle.putString("current_thumb", id)
            bundle.putString("next_thumb", upnext.id)

            mFirebaseAnalytics?.logEvent("up_next", bundle)
            // Navigation to the next episode is handled by the root activity.
            RootActivity.instance?.showContent("episode", upnext.id ?: "")
        }
    }

    /**
     * Keeps only positive positions, so an earlier saved value survives when the player is at 0.
     * The super state is wrapped with the position in a Bundle.
     */
    override fun onSaveInstanceState(): Parcelable? {
        mPlayer?.also {
            val pos = it.currentPosition
            if (pos > 0) {
                mPlaybackPosition = pos
            }
        }

        val superState = super.onSaveInstanceState()
        return Bundle().also { b ->
            b.putParcelable(SUPER_STATE_KEY, superState)
            b.putLong(STATE_RESUME_POSITION, mPlaybackPosition)
        }
    }

    /**
     * A state that is not a Bundle goes unchanged to the superclass.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        var superState: Parcelable? = state

        val bundle: Bundle? = state as? Bundle

        if (bundle != null) {
            mPlaybackPosition = bundle.getLong(STATE_RESUME_POSITION, 0)
            superState = bundle.getParcelable(SUPER_STATE_KEY)
        }

        super.onRestoreInstanceState(superState)
    }

    /**
     * The caption button shows its selected form whenever a text selection exists. The first call
     * for each player applies the stored preference; later calls, such as after a choice in the
     * subtitle dialog, store the current selection.
     */
    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
        val showSubtitlesControls = null != trackSelections.get(TYPE_TEXT)
        this.showSubtitlesControls(showSubtitlesControls)

        if (!mSubtitlesInitialized) {
            mSubtitlesInitialized = true
            this.initializeSubtitles()
        } else {
            this.syncSubtitlePreference(trackSelections.get(TYPE_TEXT))
        }
    }

    /**
     * The remaining listener callbacks take no action.
     */
    override fun onRepeatModeChanged(repeatMode: Int) {}
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
    override fun onLoadingChanged(isLoading: Boolean) {}
    override fun onPlayerError(error: ExoPlaybackException) {}
    override fun onPositionDiscontinuity(reason: Int) {}
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
    override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {}
    override fun onSeekProcessed() {}


    /**
     * Takes a final reading from the live player, if there is one, and sends pending progress.
     */
    private fun storeProgress() {
        mPlayer?.let {
            tickProgress(it)
        }

        ProgressTracker.flushProgress()
    }

    /**
     * Replays the current thumb through playThumb, which rebuilds the player; it returns false
     * when nothing has been played.
     */
    fun resumePlayer(): Boolean {
        val t = mThumb ?: return false

        this.playThumb(t)

        return true
    }

    /**
     * Ticks once per tickDelay for as long as this player is still current.
     */
    private suspend fun trackProgress(player: SimpleExoPlayer) {
        while (this.mPlayer == player) {
            this.tickProgress(player)
            delay(tickDelay)
        }
    }

    /**
     * A gap counts as watched only when it is close to one tick. Example: 10.0 s to 11.0 s gives
     * an error of 0 and adds 1.0 s; a seek from 10 to 70 gives an error of 59, and a pause gives
     * 1.0, so neither counts. Only gaps between 0.5 s and 1.5 s are added. showUpNextIfNeeded
     * calls this as well.
     */
    private fun tickProgress(player: SimpleExoPlayer) {
        if (player.playbackState == Player.STATE_READY) {
            val newProgress = player.currentPosition.toDouble() / 1000

            lastProgress?.also {
                val diff = newProgress - it
                val error = Math.abs(diff * 1000 - tickDelay) / tickDelay
                if (error < 0.5) {
                    this.accumulateWatched(diff)
                }
            }

            lastProgress = newProgress
            updateProgress(newProgress, player.duration.toDouble() / 1000)
        } else {
            lastProgress = null
        }
    }

    /**
     * TYPE_TEXT is the renderer index that every subtitle call passes to the track selector.
     */
    companion object {
        private val TAG = MainPlayerView::class.java.simpleName

        private const val TYPE_VIDEO = 0
        private const val TYPE_AUDIO = 1
        private const val TYPE_TEXT = 2
        private const val TYPE_DEBUG = 3

        /**
         * A single meter shared by all instances and players.
         */
        private val BANDWIDTH_METER = DefaultBandwidthMeter()
    }

    /**
     * Period of the progress loop, and the expected gap in tickProgress's error ratio.
     */
    private val tickDelay = 1000L

    /**
     * A clip is marked watched once past 80%; for example, 81 s of 100 s. Nothing else is stored
     * for a clip. Other media get a full Progress record.
     */
    private fun updateProgress(elapsed: Double, duration: Double) {
        val thumb = mThumb ?: return
        val id = thumb.id ?: return

        if (thumb.enumerateDataType() == Thumb.DataType.CLIP) {
            if (elapsed / duration > 0.8) {
                ProgressTracker.setWatched(id, true)
            }

            return
        }

        val progress = Progress()
        progress.id = id
        progress.elapsed = elapsed
        progress.duration = duration
        // Keeps the watched flag of an episode marked "Seen it" while it plays.
        if (ProgressTracker.videoMarkedWatched(id)) progress.watched = true

        ProgressTracker.updateProgress(id, progress)
    }

    /**
     * A null selection means the user turned subtitles off; that clears the language and records
     * the opt-out. A selection with no format, or a format with no language, keeps subtitles
     * enabled but stores no language. The as cast throws for any other TrackSelection type.
     */
    private fun syncSubtitlePreference(selection: TrackSelection?) {
        if (null == selection) {
            // No subs selected
            mSubtitlesEnabled = false
            mSubtitleLanguage = null
            mSubtitlesDisabledByUser = true
            return
        }

        mSubtitlesEnabled = true
        val subs = (selection as ExoTrackSelection).selectedFormat

        if (null == subs) {
            mSubtitleLanguage = null
            return
        }

        mSubtitleLanguage = subs.language
    }

    /**
     * Only episodes get an up-next entry, and an episode with an empty category list is skipped. A
     * null category list still triggers the request.
     */
    private fun prepareUpNext() {
        val thumb = mThumb ?: return

        val categories = thumb.category
        if (categories != null && categories.isEmpty()) {
            return
        }

        if (thumb.enumerateDataType() != Thumb.DataType.EPISODE) {
            // Only episodes have an upnext support
            return
        }

        // The request runs off the main thread and the result is set on it, unless another video
        // plays by then. It is read later by showUpNextIfNeeded and at the end of playback, and it
        // stays null until the request finishes.
        GlobalScope.async(Dispatchers.Main) {
            // Only the first category is used to list episodes.
            val category = thumb.category?.get(0) ?: ""
            val episodes = RPC.episodesList(category, 0).await()
            val handler = UpnextHandler(episodes, thumb)

            if (mThumb?.id == thumb.id) mUpnextThumb = handler.getNext()
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the layout positions steady when switching between the
     * episode and live control sets.
     */
    private fun showEpisodeControls() {
        this.findViewById<RelativeLayout>(R.id.player_play_pause)?.visibility = View.VISIBLE
        this.findViewById<LinearLayout>(R.id.player_progress_bar)?.visibility = View.VISIBLE
        this.findViewById<ImageButton>(R.id.download_button)?.visibility = View.VISIBLE
        this.findViewById<TextView>(R.id.live_feed_text)?.visibility = View.INVISIBLE
    }

    private fun showLiveControls() {
        this.findViewById<RelativeLayout>(R.id.player_play_pause)?.visibility = View.INVISIBLE
        this.findViewById<LinearLayout>(R.id.player_progress_bar)?.visibility = View.INVISIBLE
        this.findViewById<ImageButton>(R.id.download_button)?.visibility = View.INVISIBLE
        this.findViewById<TextView>(R.id.live_feed_text)?.visibility = View.VISIBLE
    }

    /**
     * Exactly one of the two caption buttons is visible; the selected form shows while a text
     * track is active.
     */
    private fun showSubtitlesControls(enabled: Boolean) {
        if (enabled) {
            this.findViewById<ImageButton>(R.id.player_captions)?.visibility = View.INVISIBLE
            this.findViewById<ImageButton>(R.id.player_captions_selected)?.visibility = View.VISIBLE
        } else {
            this.findViewById<ImageButton>(R.id.player_captions)?.visibility = View.VISIBLE
            this.findViewById<ImageButton>(R.id.player_captions_selected)?.visibility = View.INVISIBLE
        }
    }

    /**
     * Example: a 1800 s video with no breaks shows the prompt from 1795 s on; a last break
     * starting at 1500 s moves that to 1495 s. Ends at or below 10 s are skipped, which also
     * covers an unknown duration, because ExoPlayer reports that as the negative C.TIME_UNSET.
     */
    private fun showUpNextIfNeeded() {
        val player = mPlayer ?: return

        // The last break marks where the up next prompt is due, otherwise the end of the video
        val lastBreak = mThumb?.breaks?.lastOrNull()
        var end = player.duration.toDouble() / 1000
        if (lastBreak != null) {
            // A break with no start gives 0.0, which the 10-second check then skips.
            end = lastBreak.start ?: 0.0
        }

        if (end <= 10.0) {
            return
        }

        // Both sides are truncated to whole seconds before they are compared.
        if (player.currentPosition / 1000 < end.toLong() - 5) {
            return
        }

        tickProgress(player)

        // If the next episode has not loaded yet, the next timer tick tries again.
        if (!mUpnextShown) {
            val upnext = mUpnextThumb
            if (upnext != null) {
                showUpnext(upnext)
                mUpnextShown = true
            }
        }
    }

    /**
     * Replaces whatever fragment the up_next container holds and makes the container visible. The
     * transaction is committed, and the fragment is added asynchronously.
     */
    private fun showUpnext(upnextThumb: Thumb) {
        val fragment = UpnextFragment.newInstance(mThumb?.id ?: "", upnextThumb.id ?: "",
            upnextThumb.title, upnextThumb.poster)

        val manager = fragmentManager ?: return
        this.findViewById<FrameLayout>(R.id.up_next)?.visibility = View.VISIBLE

        val transaction = manager.beginTransaction()
        transaction.replace(R.id.up_next, fragment)
        transaction.commit()
    }


    /**
     * The flags depend only on the current orientation: landscape gets immersive fullscreen with
     * the navigation bar hidden, and portrait clears all flags.
     */
    private fun toggleControls(visibility: Int) {
        val activity = this.getActivity(context) ?: return
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE
        } else {
            activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
    }

    /**
     * Requests the opposite orientation from the one the resources report. The request fixes the
     * activity's orientation, so rotating the device no longer changes it afterwards.
     */
    fun toggleFullScreen() {
        val activity = this.getActivity(context) ?: return
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Switch to portrait
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            this.toggleControls(View.VISIBLE)
        } else {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            this.toggleControls(View.GONE)
        }
    }

    /**
     * Example: in landscape after FIT, the next call zooms. Every other case, including any call
     * in portrait, returns to FIT.
     */
    fun toggleFitVideo() {
        val view = this.findViewById<PlayerView>(R.id.player_view) ?: return

        val resizeMode = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && lastResizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIT) {
            AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        } else {
            AspectRatioFrameLayout.RESIZE_MODE_FIT
        }

        lastResizeMode = resizeMode
        view.setResizeMode(resizeMode)
    }

    fun showController() {
        val controller = this.findViewById<PlayerView>(R.id.player_view) ?: return
        controller.showController();
    }

    /**
     * Relies on the last visibility that the controller reported.
     */
    fun toggleController() {
        if (controlsVisibility == View.VISIBLE) {
            this.hideController()
        } else {
            this.showController()
        }
    }


    /**
     * The offset is converted to milliseconds and clamped at 0; for example, replaying 10 s from 5
     * s seeks to 0. The !! throws when no player is attached.
     */
    private fun seekPlayer(offsetInSeconds: Int) {
        this.findViewById<PlayerView>(R.id.player_view)?.also {
           it.player!!.seekTo(maxOf(0L, it.player!!.currentPosition + 1000 * offsetInSeconds))
        }
    }
}
