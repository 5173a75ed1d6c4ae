/*
 * Builds and shows a single-choice dialog for one renderer's tracks and writes the chosen option
 * back into a DefaultTrackSelector. showSelectionDialog copies the renderer's current disabled
 * flag and selection override from the selector's parameters into fields. buildView then inflates
 * a "disabled" row, a "default" row and one row per track in each group. Row clicks only change
 * those fields and re-check the rows through updateViews. Nothing reaches the selector until the
 * OK button calls the dialog onClick, and each call to showSelectionDialog replaces the shared
 * fields.
 */
package org.alriria.android.tv.mobile.app

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckedTextView
import android.widget.LinearLayout
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.RendererCapabilities
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.util.MimeTypes

/** Helper class for displaying track selection dialogs.  */
class TrackSelectionHelper(private val selector: DefaultTrackSelector) : View.OnClickListener, DialogInterface.OnClickListener {

    /**
     * Working state for the open dialog, loaded from the selector in showSelectionDialog. Row
     * clicks edit isDisabled and selectionOverride, and only the OK handler writes them back, so
     * Cancel leaves the selector as it was.
     */
    private var trackInfo: MappingTrackSelector.MappedTrackInfo? = null
    private var rendererIndex: Int = 0
    private var trackGroups: TrackGroupArray? = null
    private var isDisabled: Boolean = false
    private var selectionOverride: DefaultTrackSelector.SelectionOverride? = null

    /**
     * One inner list per track group, indexed like trackGroups, so trackViews[i][j] is the row for
     * track j of group i; buildView fills it and updateViews reads it.
     */
    private var trackViews: MutableList<MutableList<CheckedTextView>>? = null
    private var disableView: CheckedTextView? = null
    private var defaultView: CheckedTextView? = null

    /**
     * Shows a selection dialog for a given `rendererIndex`, in a given `trackInfo`.
     */
    fun showSelectionDialog(context: Context,
                            title: CharSequence,
                            trackInfo: MappingTrackSelector.MappedTrackInfo,
                            rendererIndex: Int) {
        this.trackInfo = trackInfo
        this.rendererIndex = rendererIndex
        trackGroups = trackInfo.getTrackGroups(rendererIndex)
        // Starting from the selector's current parameters means reopening the dialog after Cancel
        // shows what is really applied, not the abandoned clicks.
        isDisabled = selector.parameters.getRendererDisabled(rendererIndex)
        selectionOverride = selector.parameters.getSelectionOverride(rendererIndex, trackGroups!!)

        val builder = AlertDialog.Builder(context)
        // buildView must run here, before create, because it sets disableView, defaultView and
        // trackViews; Cancel has no listener, so it only dismisses the dialog.
        builder.setTitle(title)
                .setView(buildView(builder.context))
                // Sets the positive/negative button click listeners
                .setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(android.R.string.cancel, null)
                .create()
                .show()
    }

    // DialogInterface.OnClickListener

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Apply the specified track selection.
        selector.setParameters(selector.buildUponParameters().setRendererDisabled(rendererIndex, isDisabled))

        // Each buildUponParameters starts from the parameters just set, so the disabled flag
        // stored above is kept. A null override means the default or disabled row was chosen, so
        // any earlier override for this renderer is cleared.
        if (selectionOverride != null) {
            selector.setParameters(selector.buildUponParameters().setSelectionOverride(rendererIndex, trackGroups!!, selectionOverride!!))
        } else {
            selector.setParameters(selector.buildUponParameters().clearSelectionOverrides(rendererIndex))
        }
    }

    // View.OnClickListener

    override fun onClick(view: View) {
        // Disabled and default both drop the override and differ only in the disabled flag, which
        // updateViews uses to decide which of the two rows to check.
        if (view === disableView) {
            isDisabled = true
            selectionOverride = null
        } else if (view === defaultView) {
            isDisabled = false
            selectionOverride = null
        } else {
            isDisabled = false
            // Only rows for handled tracks get this (group, track) tag and this listener, so the
            // casts hold for any view reaching this branch; picking a track also re-enables the
            // renderer.
            val tag = view.tag as Pair<*, *>
            val groupIndex = tag.first as Int
            val trackIndex = tag.second as Int
            selectionOverride = DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex)
        }
        // Update the views with the new state.
        updateViews()
    }

    // Internal methods.

    private fun buildView(context: Context): View {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.track_selection_dialog, null)
        val root = view.findViewById<LinearLayout>(R.id.root)

        // Obtain a styled attribute representing the id of the item's background.
        val attrs = context.theme.obtainStyledAttributes(intArrayOf(android.R.attr.selectableItemBackground))
        // 0 is the fallback resource id when the theme does not define the attribute.
        val itemBackgroundResource = attrs.getResourceId(0, 0)
        attrs.recycle()

        // Create a disable item for this select.
        disableView = inflater.inflate(android.R.layout.simple_list_item_single_choice, root, false) as CheckedTextView
        disableView?.apply {
            setBackgroundResource(itemBackgroundResource)
            setText(R.string.selection_disabled)
            isFocusable = true
            setOnClickListener(this@TrackSelectionHelper)
            root.addView(this)
        }

        // Create a default item for this select.
        defaultView = inflater.inflate(android.R.layout.simple_list_item_single_choice, root, false) as CheckedTextView
        // Row order in root ends up as: disabled row, divider, default row, then, for each group,
        // a divider followed by that group's tracks.
        defaultView?.apply {
            setBackgroundResource(itemBackgroundResource)
            setText(R.string.selection_default)
            isFocusable = true
            setOnClickListener(this@TrackSelectionHelper)

            // Add an item divider.
            root.addView(inflater.inflate(R.layout.list_divider, root, false))

            // Add the default item.
            root.addView(this)
        }


        // Add the items that represent each track in the group.
        trackViews = ArrayList(trackGroups!!.length)
        for (i in 0 until trackGroups!!.length) {
            val trackGroup = trackGroups!!.get(i)
            val trackViewsCache = ArrayList<CheckedTextView>(trackGroup.length)

            for (j in 0 until trackGroup.length) {
                Log.d(TAG, "Track $j: ${Format.toLogString(trackGroup.getFormat(j))}")

                // The divider opens every non-empty group, even one whose only tracks are hidden
                // CEA-608 rows.
                if (j == 0) {
                    // Add an item divider.
                    root.addView(inflater.inflate(R.layout.list_divider, root, false))
                }

                val trackView = inflater.inflate(android.R.layout.simple_list_item_single_choice, root, false) as CheckedTextView
                trackView.setBackgroundResource(itemBackgroundResource)
                trackView.text = buildTrackName(trackGroup.getFormat(j))

                // Tracks the renderer cannot fully handle are shown greyed out, with no tag and no
                // listener, so they can never become the override.
                if (trackInfo!!.getTrackSupport(rendererIndex, i, j) == RendererCapabilities.FORMAT_HANDLED) {
                    trackView.isFocusable = true
                    trackView.tag = Pair.create(i, j)
                    trackView.setOnClickListener(this)
                } else {
                    trackView.isFocusable = false
                    trackView.isEnabled = false
                }

                // Don't display standard closed captions
                if (trackGroup.getFormat(j).sampleMimeType != MimeTypes.APPLICATION_CEA608) {
                    root.addView(trackView)
                }

                // Hidden CEA-608 rows are still cached so that j keeps matching the track index
                // inside the group, which updateViews and the tag rely on.
                trackViewsCache.add(trackView)
            }

            trackViews!!.add(trackViewsCache)
        }

        // Sets the initial checks from the state loaded in showSelectionDialog, which needs all
        // rows to exist first.
        updateViews()

        return view
    }

    /**
     * At most one of the disabled and default rows is checked, and default is unchecked whenever
     * an override exists. Example: an override of group 1, track 2 checks only trackViews[1][2],
     * and every row of other groups stays unchecked because groupIndex differs.
     */
    private fun updateViews() {
        disableView!!.isChecked = isDisabled
        defaultView!!.isChecked = !isDisabled && selectionOverride == null
        for (i in trackViews!!.indices) {
            for (j in 0 until trackViews!![i].size) {
                trackViews!![i][j].isChecked = (selectionOverride?.groupIndex == i
                        && selectionOverride!!.containsTrack(j))
            }
        }
    }

    companion object {

        private val TAG = TrackSelectionHelper::class.java.simpleName

        /**
         * Keys are the names left after buildTrackName strips the subtitle prefix, as three-letter
         * and two-letter codes plus es-es; plain es maps to the Latin American label.
         */
        private val languageMap = mapOf(
                "eng" to "English", "dan" to "Danish", "rus" to "Russian",
                "ger" to "German", "gre" to "Greek", "spa" to "Spanish",
                "fre" to "French", "heb" to "Hebrew", "ita" to "Italian",
                "jpn" to "Japanese", "hun" to "Hungarian", "dut" to "Dutch",
                "nor" to "Norwegian", "por" to "Portuguese", "swe" to "Swedish",
                "chi" to "Chinese", "en" to "English", "da" to "Danish",
                "ru" to "Russian","de" to "German", "el" to "Greek",
                "es" to "Spanish (Latam)", "es-es" to "Spanish", "fr" to "French",
                "he" to "Hebrew", "it" to "Italian", "ja" to "Japanese",
                "hu" to "Hungarian", "nl" to "Dutch", "no" to "Norwegian",
                "pt" to "Portuguese", "sv" to "Swedish", "zh" to "Chinese")

        /**
         * Prefers the format id with a leading "subtitles:" or "subs:" removed, then the label,
         * then "Unknown", and finally swaps a known code for its language name. For example, id
         * "subtitles:eng" becomes "eng" and then "English", and "subs:fr" becomes "French". An id
         * with no map entry is shown unchanged, so the label is never used while an id is set.
         */
        fun buildTrackName(format: Format): String {
            var trackName = if (format.id != null) format.id!!.removePrefix("subtitles:").removePrefix("subs:")
            else if (!TextUtils.isEmpty(format.label)) format.label.toString()
            else "Unknown"

            trackName = languageMap.get(trackName) ?: trackName

            return trackName
        }
    }
}
