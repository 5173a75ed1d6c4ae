/*
 * Shows a preference row with a bar that splits the download storage volume into used,
 * app-download and free parts, plus three size labels. When the row is bound, it reads the
 * volume's total and usable space from the download directory and sums the bytes downloaded across
 * the download index. Each figure becomes a fraction of total space, which is set as a
 * LinearLayout weight on its bar. Each byte count is formatted for its label.
 */
package org.alriria.android.tv.mobile.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import org.alriria.android.tv.mobile.app.App
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.app.RootActivity

class DownloadsSpacebar constructor(context: Context, attrs: AttributeSet? = null) : Preference(context, attrs)  {

    init {
        // The layout must contain the three weighted bar views and the three label TextViews that
        // onBindViewHolder looks up.
        layoutResource = R.layout.download_spacebar
    }

    /**
     * Divides by 1024 until the value drops below 1024 or reaches GB, with one decimal place. For
     * example, 1536 gives 1.5 KB and 3221225472 gives 3.0 GB. String.format uses the default
     * locale, so the decimal separator may be a comma.
     */
    fun formatBytes(bytes: Long): String {
        if (bytes < 1024) return String.format("%.1f B", bytes.toFloat())
        val kb = bytes.toFloat() / 1024
        if (kb < 1024) return String.format("%.1f KB", kb)
        val mb = kb / 1024
        return if (mb < 1024) String.format("%.1f MB", mb)
        else String.format("%.1f GB", mb / 1024)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder?) {
        super.onBindViewHolder(holder)

        val downloadContentDirectory = App.instance?.downloadContentDirectory
        // usableSpace is the free bytes; a missing directory gives 0.
        val freeSpace = downloadContentDirectory?.usableSpace ?: 0L
        val totalSpace = downloadContentDirectory?.totalSpace ?: 0L
        var usedDownloadsSize = 0L;
        val cursor = App.instance?.downloadTracker?.downloadManager?.downloadIndex?.getDownloads()
        cursor?.use {
            // Sums bytesDownloaded over every entry in the download index, so partly downloaded
            // items count too; the cursor is closed afterwards.
            while(it.moveToNext()) {
                 usedDownloadsSize += it.download.bytesDownloaded
            }
        }
        // Used space is total minus free, so it covers everything on the volume, including any
        // downloads stored there.
        val usedSpace = totalSpace - freeSpace
        val itemView = holder?.itemView
        // Example: with 64 GB total and 16 GB free, used is 48 GB and the used weight is 0.75.
        val usedSpaceFraction = usedSpace / totalSpace.toFloat()
        val param = itemView?.findViewById<View>(R.id.total_used_space_view)?.layoutParams as LinearLayout.LayoutParams
        // Fractions are used directly as weights, so bar widths follow their ratios within the
        // row.
        param.weight = usedSpaceFraction
        val usedDownloadsFraction = usedDownloadsSize / totalSpace.toFloat()
        (itemView!!.findViewById<View>(R.id.app_space_view)?.layoutParams as LinearLayout.LayoutParams).weight =
            usedDownloadsFraction
        val availableAppFraction = freeSpace / totalSpace.toFloat()
        (itemView.findViewById<View>(R.id.available_space_view)?.layoutParams as LinearLayout.LayoutParams).weight =
            availableAppFraction
        // Label strings come from the RootActivity instance; if there is none, the label is null
        // and the TextView shows no text.
        val usedLabel = RootActivity.instance?.getString(R.string.downloads_space_used, formatBytes(usedSpace))
        itemView.findViewById<TextView>(R.id.used_label_text).setText(usedLabel)
        val appLabel = RootActivity.instance?.getString(R.string.downloads_space_app, formatBytes(usedDownloadsSize))
        itemView.findViewById<TextView>(R.id.app_used_label_text).text = appLabel
        val availableLabel =
            RootActivity.instance?.getString(R.string.downloads_space_available, formatBytes(freeSpace))
        itemView.findViewById<TextView>(R.id.available_space_used_label_text).text = availableLabel
    }
}
