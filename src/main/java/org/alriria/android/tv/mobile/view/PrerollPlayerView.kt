/*
 * A full-screen FrameLayout that plays one preroll video with ExoPlayer and tells RootActivity
 * when it is over. playPrerollThumb releases the old player if a thumb was already set, gets a
 * player from createPlayer and starts a half-second ticker that fills a countdown label. On the
 * main thread it then takes the thumb's "h265" source, logs analytics, builds a media source by
 * content type and prepares the player. The view listens to its own player, so an ended state or
 * an error releases it, stops the ticker and calls PrerollEnded(false), just as a failed setup
 * does.
 */
package org.alriria.android.tv.mobile.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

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
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.firebase.analytics.FirebaseAnalytics

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.alriria.android.tv.mobile.app.App
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.app.RootActivity
import org.alriria.android.tv.mobile.feed.Thumb

/**
 * Implements Player.EventListener itself so createPlayer can register this view; only the error
 * and state-change callbacks do any work.
 */
class PrerollPlayerView constructor(
        context: Context,
        attrs: AttributeSet? = null
) :
        FrameLayout(context, attrs), Player.EventListener {

    /**
     * Built once on first use and shared by both data source factories below.
     */
    private val userAgent: String by lazy {
        Util.getUserAgent(App.getInstance()!!, "ExampleTvAndroid2.0.5")
    }
    /**
     * Loads media chunks and progressive files; every branch of buildMediaSource uses it.
     */
    private val mediaDataSourceFactory: DefaultDataSourceFactory by lazy {
        DefaultDataSourceFactory(App.getInstance()!!, userAgent, BANDWIDTH_METER)
    }
    /**
     * Manifests go through an HTTP source with the same bandwidth meter; only the DASH and
     * SmoothStreaming branches use this factory.
     */
    private val manifestDataSourceFactory: DefaultDataSourceFactory by lazy {
        DefaultDataSourceFactory(
                App.getInstance()!!, BANDWIDTH_METER,
                DefaultHttpDataSourceFactory(userAgent, BANDWIDTH_METER)
        )
    }
    /**
     * Null whenever no player exists: createPlayer reuses a non-null value and releasePlayer sets
     * it back to null.
     */
    private var mPlayer: SimpleExoPlayer? = null
    /**
     * Only checked for null in playPrerollThumb, to decide whether the previous player must be
     * released first.
     */
    private var mThumb: Thumb? = null
    internal var mFirebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Set just before prepare and read by the "ended_preroll" event; stays empty until a source
     * has been picked.
     */
    var mCurrentURL = ""

    /**
     * Replaced on each playPrerollThumb call and shut down on end, error or failed setup.
     */
    private var mLabelExecutor: ScheduledExecutorService? = null

    /**
     * While null, the ticker still runs but shows nothing.
     */
    internal var mWillBeginLabel: TextView? = null

    init {
        layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Attaches the layout to this view, which supplies the preroll_player_view that
        // createPlayer binds.
        inflate(context, R.layout.view_preroll_player, this)
    }

    internal fun buildMediaSource(uri: Uri): MediaSource {
        // The type is inferred from the URI, for example a path ending in ".m3u8" takes the HLS
        // branch and a plain ".mp4" falls to TYPE_OTHER. An unknown type throws, and
        // playPrerollThumb catches that and ends the preroll.
        when (val type = Util.inferContentType(uri)) {
            C.TYPE_DASH -> return DashMediaSource.Factory(
                    DefaultDashChunkSource.Factory(mediaDataSourceFactory),
                    manifestDataSourceFactory
            ).createMediaSource(uri)

            C.TYPE_SS -> return SsMediaSource.Factory(
                    DefaultSsChunkSource.Factory(mediaDataSourceFactory),
                    manifestDataSourceFactory
            ).createMediaSource(uri)

            // Chunkless preparation lets HLS prepare from the playlist without first loading media
            // segments when the playlist describes the streams.
            C.TYPE_HLS -> return HlsMediaSource.Factory(mediaDataSourceFactory)
                    .setAllowChunklessPreparation(true).createMediaSource(uri)

            C.TYPE_OTHER -> return ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri)

            else -> throw IllegalStateException("Unsupported type: $type")
        }
    }

    // region Events
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
    /**
     * These callbacks are not needed for a preroll and are left empty.
     */
    override fun onPositionDiscontinuity(reason: Int) {}
    override fun onLoadingChanged(isLoading: Boolean) {}
    override fun onRepeatModeChanged(repeatMode: Int) {}
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
    override fun onSeekProcessed() {}
    override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {}
    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {}

    /**
     * Same teardown as the ended path, but without the analytics event.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        releasePlayer()
        mLabelExecutor?.shutdown()
        RootActivity.instance!!.PrerollEnded(false)
    }

    /**
     * Only STATE_ENDED acts; the player is released before RootActivity is notified.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) {
            releasePlayer()

            val bundle = Bundle()
            bundle.putString("url", mCurrentURL)
            mFirebaseAnalytics?.logEvent("ended_preroll", bundle)

            mLabelExecutor?.shutdown()
            RootActivity.instance!!.PrerollEnded(false)
        }
    }
    // endregion

    // region Public Methods
    fun playPrerollThumb(thumb: Thumb) {
        // After this release mPlayer is null, so createPlayer builds a fresh instance.
        if (mThumb != null) {
            releasePlayer()
        }

        mThumb = thumb

        // The ticker lambda reads this captured instance, not mPlayer.
        val player = createPlayer()
        var videoUrl: String

        if (mLabelExecutor != null) {
            mLabelExecutor!!.shutdown()
        }
        // A single-thread scheduler; ticks start at once and repeat every 500 ms.
        mLabelExecutor = Executors.newScheduledThreadPool(1)
        mLabelExecutor?.scheduleAtFixedRate({
            // Each tick moves to the main thread before it reads the player and writes the label.
            GlobalScope.launch(Dispatchers.Main) {
                // Positions of 100 ms or less leave the label hidden until playback has really
                // started.
                if (player.currentPosition > 100) {
                    // Integer division truncates, e.g. duration 15000 and position 4300 give 10700
                    // / 1000 = "10".
                    val seconds = ((player.duration - player.currentPosition) / 1000).toInt().toString()
                    RootActivity.instance?.let {
                        val label = it.getString(R.string.will_begin_in_plural).format(seconds)
                        mWillBeginLabel?.text = label
                        mWillBeginLabel?.visibility = View.VISIBLE
                    }
                }
            }
        }, 0, 500, TimeUnit.MILLISECONDS)

        // Setup runs in a main-thread coroutine after the ticker has been started.
        GlobalScope.launch(Dispatchers.Main) {
            // get h265 url
            try {
                // Only the "h265" entry is played; a missing map or key throws here and lands in
                // the catch below, where the preroll ends as it does on a playback error.
                videoUrl = thumb.prerollVideoSources?.get("h265")!!
                mCurrentURL = videoUrl

                val bundle = Bundle()
                bundle.putString("url", videoUrl)
                mFirebaseAnalytics?.logEvent("playing_preroll", bundle)

                val mediaSource = buildMediaSource(Uri.parse(videoUrl))
                Log.d(TAG, "playing preroll: $videoUrl")
                // Neither position nor state is reset; playWhenReady was set in createPlayer, so
                // playback starts once the source is ready.
                player.prepare(mediaSource, false, false)
            } catch (e: Exception) {
                Log.e(TAG, "playPrerollThumb: $e")
                // The toast needs the Activity found by walking the context chain.
                Toast.makeText(getActivity(context), LoaderView.errorDescription(e), Toast.LENGTH_LONG).show()
                releasePlayer()
                mLabelExecutor?.shutdown()
                RootActivity.instance!!.PrerollEnded(false)
                return@launch
            }

            // Reached only when setup succeeded; the bottom navigation is hidden during the
            // preroll.
            RootActivity.instance?.bottomNavigation?.visibility = View.GONE
        }
    }

    /**
     * A second call does nothing, since mPlayer is already null.
     */
    fun releasePlayer() {
        mPlayer?.release()
        mPlayer = null
    }

    fun setWillBeginLabel(label: TextView?) {
        mWillBeginLabel = label
    }

    /**
     * Stops playback but keeps the instance, so createPlayer would reuse it.
     */
    fun stop() {
        mPlayer?.stop()
    }
    // endregion

    // region internal
    private fun createPlayer(): SimpleExoPlayer {
        // Reused as is, without listener or view being bound again.
        if (mPlayer != null) {
            return mPlayer!!
        }
        // The analytics instance is fetched here, so both preroll events can log only after a
        // player has been built.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(videoTrackSelectionFactory)
        mPlayer = SimpleExoPlayer.Builder(App.getInstance()!!).setTrackSelector(trackSelector).setBandwidthMeter(BANDWIDTH_METER).build()
        mPlayer?.playWhenReady = true

        (mPlayer!!.currentTrackSelections[0] as? ExoTrackSelection)?.enable()

        // Binds the player to the inflated PlayerView; nothing is bound if the layout lacks it.
        findViewById<PlayerView>(R.id.preroll_player_view)?.setPlayer(mPlayer)
        mPlayer?.addListener(this)

        return mPlayer!!
    }

    /**
     * Recursively unwraps ContextWrapper base contexts until an Activity is found; returns null if
     * the chain ends without one.
     */
    internal fun getActivity(context: Context): Activity? {
        if (context is Activity) return context
        return if (context is ContextWrapper) getActivity(context.getBaseContext()) else null
    }
    // endregion

    companion object {
        /**
         * Tag for the debug and error log lines above.
         */
        internal val TAG = PrerollPlayerView::class.java.simpleName

        // static region
        private val BANDWIDTH_METER = DefaultBandwidthMeter()
        // endregion
    }
}
