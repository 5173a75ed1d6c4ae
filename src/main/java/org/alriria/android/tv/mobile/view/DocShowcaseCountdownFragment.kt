/*
 * Shows a countdown to a film's premiere or encore replay, and switches the screen between
 * countdown, watch-now and where-to-watch modes. newInstance packs the film data into arguments.
 * onCreate reads them back and scales the epoch-second times to milliseconds, and onCreateView
 * inflates the layout and wires the four buttons. While the fragment is started, a Timer ticks
 * every second and hands each tick to the main thread. There updateTimer asks Utils for the
 * current state and remaining time, then sets label texts and view visibilities. The remind and
 * share buttons build system intents from the same stored fields.
 */
package org.alriria.android.tv.mobile.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import java.util.Date
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.app.RootActivity
import org.alriria.android.tv.mobile.app.databinding.FragDocshowcaseCountdownBinding
import org.alriria.android.tv.mobile.feed.Thumb
import org.alriria.android.tv.mobile.utils.Utils
import org.alriria.android.tv.mobile.utils.Utils.DocshowcaseCountdownState

/**
 * Bundle keys written by newInstance and read by onCreate, so both sides must use these same
 * constants.
 */
private const val ARG_FILM_TITLE = "ARG_FILM_TITLE"
private const val ARG_FILM_DESC = "ARG_FILM_DESC"
private const val ARG_PREMIERING_DATE = "ARG_PREMIERING_DATE"
private const val ARG_ENCORE_REPLAY = "ARG_ENCORE_REPLAY"
private const val ARG_FILM_LENGTH = "ARG_FILM_LENGTH"
private const val ARG_FILM_LINK = "ARG_FILM_LINK"

class DocShowcaseCountdownFragment : Fragment() {
    private var filmTitle: String? = null
    private var filmDescription: String? = null
    /**
     * Holds milliseconds after onCreate, although the argument is stored in seconds.
     */
    private var premieringDate: Long? = null
    private var encoreReplays: LongArray? = null
    /**
     * Treated as minutes when the calendar end time is computed.
     */
    private var filmLength: Long? = null
    private var filmLink: String? = null
    /**
     * Only one Timer is kept at a time: startTimer cancels the old one before replacing it, and
     * onPause and onStop cancel it.
     */
    private var timer: Timer? = null
    /**
     * Assigned in onCreateView, so updateTimer and the click handlers rely on the view having been
     * created first.
     */
    private lateinit var binding: FragDocshowcaseCountdownBinding

    /**
     * Copies the fields into locals so the null checks hold for the call; if the link, date or
     * length is missing, the tap does nothing.
     */
    private fun addToCalendar() {
        val link = filmLink
        val date = premieringDate
        val length = filmLength
        if (link != null && date != null && length != null) {
            addToCalendar(link, date, length)
        }
    }

    private fun shareContent() {
        val title = filmTitle
        val link = filmLink
        // The text is "title link" only when both are present; if either is null, the fixed
        // fallback message is shared instead.
        val shareMessage = title?.let {link?.let {"$title $link"}} ?: "Watch Sample.Tv https://www.sample-tv.example/tv/"

        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)

        // A detached fragment has no context, so the share sheet is then skipped.
        context?.let {
            ContextCompat.startActivity(
                it, Intent.createChooser(
                    sendIntent,
                    getString(R.string.coundown_share)
                ), null
            )
        }
    }

    private fun startTimer() {
        // Cancelling first keeps a single ticking timer, since both onStart and onResume call
        // this.
        timer?.cancel()
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the Timer's own background thread, so the UI update is posted
                // to the main dispatcher, where views may be touched.
                GlobalScope.launch(Dispatchers.Main) {
                    updateTimer()
                }
            }
        }, 0, 1000) // schedule the task to run every second
    }

    private fun updateTimer() {
        val premieringDateNotNull = premieringDate
        val encoreReplaysNotNull = encoreReplays
        val filmLengthNotNull = filmLength
        // getString needs an attached fragment, so ticks without a context are ignored; if any
        // film value is null, the views are left as they are.
        if (context != null && premieringDateNotNull != null && encoreReplaysNotNull != null && filmLengthNotNull != null) {
            val countdown = Utils().GetDocshowcaseCountdown(Date().time, premieringDateNotNull, encoreReplaysNotNull.toList(), filmLengthNotNull)
            // AIRINGIN and ENCORE share the countdown layout and differ only in the label text; if
            // remaining is null, nothing changes on that tick.
            if (countdown.state == DocshowcaseCountdownState.AIRINGIN || countdown.state == DocshowcaseCountdownState.ENCORE) {
                countdown.remaining?.let {
                    binding.countdownContrainLayout.visibility = View.VISIBLE
                    binding.remindMeButton.visibility = View.VISIBLE
                    binding.shareButton.visibility = View.VISIBLE

                    binding.visitWebsite.visibility = View.GONE
                    binding.airingNowLabel.visibility = View.GONE
                    binding.watchButton.visibility = View.GONE
                    if(countdown.state == DocshowcaseCountdownState.ENCORE) {
                        binding.airingLabel.text = getString(R.string.doc_showcase_encore_replay)
                    } else {
                        binding.airingLabel.text = getString(R.string.airing_in_day)
                    }
                    // Each unit is zero-padded to at least two digits, so 3 days shows "03" while
                    // 123 shows "123".
                    binding.daysLabel.text = String.format("%02d", it.days)
                    binding.hoursLabel.text = String.format("%02d", it.hours)
                    binding.minutesLabel.text = String.format("%02d", it.minutes)
                    binding.secondsLabel.text = String.format("%02d", it.seconds)
                }
            } else if ( countdown.state == DocshowcaseCountdownState.WATCHNOW) {
                binding.airingNowLabel.visibility = View.VISIBLE
                binding.watchButton.visibility = View.VISIBLE

                binding.remindMeButton.visibility = View.GONE
                binding.shareButton.visibility = View.GONE
                binding.countdownContrainLayout.visibility = View.GONE
                binding.visitWebsite.visibility = View.GONE
            } else {
                // Any other state hides the countdown and all buttons except the link to the
                // film's where-to-watch section.
                binding.airingLabel.text = getString(R.string.where_to_watch)
                binding.visitWebsite.visibility = View.VISIBLE

                binding.remindMeButton.visibility = View.GONE
                binding.shareButton.visibility = View.GONE
                binding.airingNowLabel.visibility = View.GONE
                binding.countdownContrainLayout.visibility = View.GONE
                binding.watchButton.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            filmTitle = it.getString(ARG_FILM_TITLE)
            filmDescription = it.getString(ARG_FILM_DESC)
            // getLong returns 0 when the key is absent, so a missing date becomes 0; the multiply
            // turns epoch seconds into milliseconds, e.g. 1,700,000,000 becomes 1,700,000,000,000.
            premieringDate = it.getLong(ARG_PREMIERING_DATE) * 1000
            encoreReplays = it.getLongArray(ARG_ENCORE_REPLAY)
            // Encore times are scaled to milliseconds the same way; a missing array stays null,
            // which stops updateTimer from drawing anything.
            encoreReplays = encoreReplays?.map { encore -> encore * 1000 }?.toLongArray()
            filmLength = it.getLong(ARG_FILM_LENGTH)
            filmLink = it.getString(ARG_FILM_LINK)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_docshowcase_countdown, container, false)

        binding.watchButton.setOnClickListener {
            // Passes Thumb.live to the root activity; nothing happens while no RootActivity
            // instance exists.
            RootActivity.instance?.showEpisode(Thumb.live)
        }
        binding.visitWebsite.setOnClickListener {
            // Appends the where_to_watch anchor to the film link, so the browser opens at that
            // section of the page.
            RootActivity.instance?.LaunchBrowser(Uri.parse("$filmLink#where_to_watch"))
        }
        binding.shareButton.setOnClickListener {
            shareContent()
        }
        binding.remindMeButton.setOnClickListener {
            addToCalendar()
        }

        return binding.root;
    }

    private fun addToCalendar(link: String, date: Long, length: Long) {
        val utils = Utils()
        // The stored start time goes through Utils.FromESTToTz before use, and the end adds the
        // length in minutes as milliseconds, so 90 minutes adds 5,400,000 ms.
        val assetStartDate = utils.FromESTToTz(date)
        val assetEndDate = assetStartDate + length*60*1000

        val intent = Intent(Intent.ACTION_INSERT)
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, assetStartDate)
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, assetEndDate)
            .putExtra(CalendarContract.Events.TITLE, filmTitle)
            .putExtra(CalendarContract.Events.DESCRIPTION, filmDescription)

        // ACTION_INSERT opens a calendar editor prefilled with these values, and the user confirms
        // the event there.
        startActivity(intent)
    }

    /**
     * Stops the ticks so no updates run while the fragment is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        timer?.cancel();
    }

    override fun onResume() {
        super.onResume()
        startTimer();
    }

    /**
     * The first tick runs immediately because the delay is 0; onResume then replaces this timer
     * with a new one.
     */
    override fun onStart() {
        super.onStart()
        startTimer();
    }

    override fun onStop() {
        super.onStop()
        timer?.cancel();
    }

    companion object {
        /**
         * Stores everything in the arguments Bundle so a recreated fragment gets the same film
         * data; premieringDate and encoreReplays are expected in epoch seconds.
         */
        @JvmStatic
        fun newInstance(filmTitle: String, filmDescription: String, premieringDate: Long, encoreReplays: List<Long>, filmLength: Long, filmLink: String) =
            DocShowcaseCountdownFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_FILM_TITLE, filmTitle)
                    putString(ARG_FILM_DESC, filmDescription)
                    putLong(ARG_PREMIERING_DATE, premieringDate)
                    putLongArray(ARG_ENCORE_REPLAY, encoreReplays.toLongArray())
                    putLong(ARG_FILM_LENGTH, filmLength)
                    putString(ARG_FILM_LINK, filmLink)
                }
            }
    }
}
