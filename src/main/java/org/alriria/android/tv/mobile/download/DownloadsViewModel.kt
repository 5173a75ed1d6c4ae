/*
 * Keeps the list of downloaded thumbs in one lazily created shared instance, loaded from and saved
 * back to shared preferences as JSON and exposed as LiveData. updateDownload, removeDownload and
 * removeAllDownloads each build a new list from the last posted one and hand it to postDownloads.
 * An observer then writes each value that reaches the LiveData back to preferences. A timer polls
 * the download tracker every second and routes changed percentages through updateDownload. Most
 * changing methods are synchronized on the instance, so the timer thread and callers do not
 * interleave their read-modify-post steps.
 */
package org.alriria.android.tv.mobile.download

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Timer
import java.util.TimerTask
import org.alriria.android.tv.mobile.app.App

class DownloadsViewModel : ViewModel() {

    companion object {
        /**
         * Synchronized on the companion, so two threads racing on first access still create only
         * one instance.
         */
        @Synchronized
        fun getInstance(): DownloadsViewModel {
            if (mInstance == null) {
                mInstance = DownloadsViewModel()
            }
            return mInstance!!
        }

        val instance: DownloadsViewModel
            @JvmName("instance") get() = getInstance()

        private var mInstance: DownloadsViewModel? = null

        private val TAG = DownloadsViewModel::class.java.simpleName
        private const val DOWNLOADED_THUMBS = "downloaded_thumbs"
    }

    /**
     * Property initializers and init blocks run in declaration order, so this must stay above
     * init, which observes the LiveData created here.
     */
    private val mutableDownloads = loadData()

    val downloads: LiveData<List<DownloadThumb>>
        get() = mutableDownloads

    /**
     * The last list handed to postValue, which reaches the LiveData only later on the main thread;
     * each change starts from it, so changes made one after another all land.
     */
    private var postedDownloads: List<DownloadThumb>? = null

    /**
     * Setting the field and posting together under the lock keeps postedDownloads matched to the
     * last value posted, whichever thread posts.
     */
    @Synchronized
    private fun postDownloads(list: List<DownloadThumb>?) {
        postedDownloads = list
        mutableDownloads.postValue(list)
    }

    init {
        // Values set with postValue arrive here later on the main thread, so this observer saves
        // the list once it has actually landed.
        mutableDownloads.observeForever {
            saveData()
        }

        // Timer runs on its own background thread, first at once and then every 1000 ms, so
        // refreshProgress must post rather than set values.
        Timer().schedule(object: TimerTask() {
            override fun run() {
                refreshProgress()
            }
        }, 0, 1000)
    }

    private fun loadData(): MutableLiveData<List<DownloadThumb>> {
        val gson = Gson()
        // The default "[]" gives an empty list when nothing is saved. If the app or its context is
        // null, savedJson is null, Gson returns null and the list starts as null.
        val savedJson: String? = App.getInstance()?.applicationContext
            ?.getSharedPreferences(TAG, Context.MODE_PRIVATE)
            ?.getString(DOWNLOADED_THUMBS, "[]")
        val data = MutableLiveData<List<DownloadThumb>>()
        data.value = gson.fromJson(savedJson, object : TypeToken<List<DownloadThumb>>() {}.type)
        return data
    }

    @Synchronized
    private fun refreshProgress() {
        // Example: a stored entry at 40% whose tracker download now reports 55% is rebuilt from
        // its thumb and url with 55%, and updateDownload replaces it by url.
        val tracker = App.getInstance()?.downloadTracker
        tracker?.downloads?.forEach { (uri, download) ->
            val progress = download.percentDownloaded
            // Items match by uri, but updateDownload replaces by url, so both must be consistent
            // for a progress update to land on the right entry. Like the changes below, it starts
            // from the last posted list, so an entry just removed is not added back.
            (postedDownloads ?: mutableDownloads.value)?.forEach { item ->
                if (item.uri == uri) {
                    // An unchanged percentage posts nothing, so quiet ticks do not trigger a save.
                    if (progress != item.percentDownloaded) {
                        val updatedItem = DownloadThumb(item.thumb, item.url)
                        updatedItem.percentDownloaded = progress
                        updateDownload(updatedItem)
                    }
                }
            }
        }
    }

    private fun saveData() {
        // A null list is skipped, so a JSON null never overwrites the stored data.
        mutableDownloads.value ?: return

        val data = Gson().toJson(mutableDownloads.value)
        App.getInstance()?.applicationContext?.getSharedPreferences(TAG, Context.MODE_PRIVATE)
            ?.edit()
            ?.putString(DOWNLOADED_THUMBS, data)
            ?.apply()
    }

    fun getDownload(id: String): DownloadThumb? {
        // Reads the delivered LiveData value, not postedDownloads, so an entry posted moments ago
        // may not be found yet.
        return mutableDownloads.value?.find { item -> item.thumb?.id == id }
    }

    fun removeAllDownloads() {
        App.getInstance()?.downloadTracker?.removeAllDownloads()
        postDownloads(emptyList())
        saveData()
    }

    @Synchronized
    fun removeDownload(uri: Uri) {
        // If no list exists at all, newData and didRemove are null and nothing is posted, though
        // the tracker below is still asked to remove.
        val newData = (postedDownloads ?: mutableDownloads.value)?.toMutableList()
        val didRemove = newData?.removeAll { item -> item.uri == uri }
        // The tracker is told to remove whether or not the list held a matching entry.
        App.getInstance()?.downloadTracker?.removeDownload(uri)
        if (didRemove == true) {
            postDownloads(newData?.toList())
            saveData()
        }
    }

    @Synchronized
    fun updateDownload(updatedItem: DownloadThumb) {
        // A null list counts as empty, so the first update yields a one-entry list.
        val newData = (postedDownloads ?: mutableDownloads.value)?.toMutableList() ?: mutableListOf()
        var didChange = false
        // Every entry whose url equals the new item's url is replaced, including duplicates.
        var updatedData = newData.map { item ->
            if (item.url == updatedItem.url) {
                didChange = true
                updatedItem
            } else {
                item
            }
        }.toMutableList()

        if (!didChange) {
            // New items go to the front. Example: [A, B] updated with an unseen url C becomes [C,
            // A, B].
            updatedData.add(0, updatedItem)
        }

        postDownloads(updatedData.toList())
        saveData()
    }

}
