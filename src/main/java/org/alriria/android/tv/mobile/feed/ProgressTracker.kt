/*
 * Tracks per-video playback progress, ratings, watched flags, total watch time and an ordered
 * personal list for the signed-in user, and mirrors them to that user's node in Firebase Realtime
 * Database. Auth changes choose the database node and attach child listeners. Their events fill an
 * in-memory progress map and notify per-id listeners on the main thread. Local changes update the
 * map at once and mark the id dirty, and a timer writes dirty entries and accumulated watch time
 * every 30 seconds. The listener map, dirty set and strong-reference list are read and written
 * only inside coroutines on one single-threaded context, so their plain collections need no locks.
 */
package org.alriria.android.tv.mobile.feed

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.withContext
import org.alriria.android.tv.mobile.app.RootActivity
import org.alriria.android.tv.mobile.feed.ProgressTrackerFeature.Listener

/**
 * A process-wide singleton. It acts as the feature implementation, as the child listener for both
 * the progress and mylist nodes, and as the auth listener that chooses which node those belong to.
 */
object ProgressTracker : ProgressTrackerFeature, ChildEventListener, FirebaseAuth.AuthStateListener {

    /**
     * Also used as the SharedPreferences file name in myList, so changing it would lose the stored
     * list.
     */
    private val TAG = "ProgressTracker"

    /**
     * Wraps a caller's listener so it sees only the first progress event after listenOnce.
     */
    private class TrackerListener(private val listener: Listener) :
        ProgressTrackerFeature.Listener {
        /**
         * getAndSet makes the first call win, even if two events arrive on different threads.
         */
        var done: AtomicBoolean = AtomicBoolean(false)
        override fun onProgress(progress: Progress?) {
            Log.d(TAG, "listenOnce slow trigger")
            if (done.getAndSet(true)) {
                Log.d(TAG, "listenOnce ignoring later event")
                return
            }
            // strongRefs is only touched on listenerContext, so the removal is posted there rather
            // than done on the calling thread.
            GlobalScope.launch(listenerContext) {
                strongRefs.remove(this@TrackerListener)
            }
            listener.onProgress(progress)
        }
    }

    /**
     * Refreshed on every auth change when RootActivity is available; it stays null until then, and
     * analytics calls are skipped while it is null.
     */
    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Watch time kept in thousandths as a Long so it can be added atomically from any thread.
     * flushProgress turns it back into a Double.
     */
    private var watchedLive = AtomicLong(0)
    private var watchedVOD  = AtomicLong(0)

    /**
     * Points at users/<uid> for a signed-in user, at users/anonymous after a failed anonymous
     * sign-in, and is null otherwise. Methods that write to the database return early or do
     * nothing while it is null.
     */
    private var dbRef: DatabaseReference? = null

    /**
     * One thread serialises all access to listeners, strongRefs and dirty.
     */
    private val listenerContext: ExecutorCoroutineDispatcher = newSingleThreadContext("ProgressTracker")

    /**
     * Per-video listeners, held weakly so a registered screen can still be collected. Cleared
     * references are pruned in triggerProgress and listenOff.
     */
    private val listeners: MutableMap<String, MutableList<WeakReference<Listener>>> = mutableMapOf()
    /**
     * Keeps listenOnce helpers reachable until they fire, because the listeners map holds only
     * weak references to them.
     */
    private val strongRefs: MutableList<Listener> = mutableListOf()

    /**
     * Concurrent because it is read and written both from caller threads and from listenerContext.
     */
    private val progressData: MutableMap<String, Progress> = ConcurrentHashMap()
    /**
     * Ids changed locally and not yet written. Entries that come from database events are never
     * added here.
     */
    private val dirty: MutableSet<String> = mutableSetOf()

    private val executor = Executors.newScheduledThreadPool(1)

    init {
        // The first flush runs 30 seconds after the object is first used, then one runs every 30
        // seconds on the single scheduled thread.
        executor.scheduleAtFixedRate({ flushProgress() } , 30, 30, TimeUnit.SECONDS)
        // Firebase calls the listener once right after registration, so dbRef is set up as soon as
        // the object is first used.
        FirebaseAuth.getInstance().addAuthStateListener(this)
    }

    /**
     * On sign-out, this detaches the old node and clears local state, then tries anonymous
     * sign-in. On sign-in, it switches to users/<uid>, counts the logon and re-attaches listeners.
     */
    override fun onAuthStateChanged(auth: FirebaseAuth) {
        val user = auth.currentUser

        RootActivity.instance?.applicationContext?.let {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(it)
        }

        if (user == null) {
            if(dbRef != null) {
                // Both paths are detached so events from the old user's node stop reaching this
                // object.
                dbRef!!.child("progress").removeEventListener(this)
                dbRef!!.child("mylist").removeEventListener(this)

                dbRef = null
            }

            // Local state is cleared on listenerContext because dirty is only touched there.
            GlobalScope.launch(listenerContext) {
                dirty.clear()
                myList = mutableSetOf()
                progressData.clear()

                Log.d(TAG, "Not logged in (trying anonymous logon)")

                try {
                    // A successful anonymous sign-in fires this listener again with a user, which
                    // takes the signed-in path below.
                    auth.signInAnonymously().addOnFailureListener { e ->
                        Log.d(TAG, "Anonymous logon failed: ${e.message}")
                        // The fallback node is only used when anonymous sign-in fails, either
                        // through the failure callback or by throwing.
                        dbRef = FirebaseDatabase.getInstance().reference.child("users").child("anonymous")
                    }
                } catch (ex: Exception) {
                    dbRef = FirebaseDatabase.getInstance().reference.child("users").child("anonymous")
                }
            }

            return
        }

        val reference = FirebaseDatabase.getInstance().reference.child("users").child(user.uid)
        // Detaching from the previous node first keeps events from arriving twice when the same
        // user is re-reported.
        dbRef?.child("progress")?.removeEventListener(this)
        dbRef?.child("mylist")?.removeEventListener(this)
        dbRef = reference

        // A transaction rather than a plain set, so concurrent logons from several devices each
        // add one. A missing value starts at 0, so the first logon stores 1.
        reference.child("logons").runTransaction(object : Transaction.Handler{
            override fun doTransaction(mutableData: MutableData): Transaction.Result {
                val value = mutableData.getValue(Int::class.java) ?: 0
                mutableData.value = value + 1
                return Transaction.success(mutableData)
            }

            override fun onComplete(error: DatabaseError?, committed: Boolean, snapshot: DataSnapshot?) {

            }

        })

        // Adding a child listener also delivers every existing child through onChildAdded, which
        // loads the stored progress and list.
        reference.child("progress").addChildEventListener(this)
        reference.child("mylist").addChildEventListener(this)
    }

    override fun flushProgress() {
        // Returns before the counters are zeroed, so watch time keeps adding up while there is no
        // node.
        val ref = dbRef ?: return

        // Zeroing with getAndSet means time added during this flush lands in the next one. For
        // example, a stored 2500 is written as 2.5.
        val vod = watchedVOD.getAndSet(0) / 1000.0
        val live = watchedLive.getAndSet(0) / 1000.0

        ref.child("watchedVOD").runTransaction(object : Transaction.Handler {
            override fun doTransaction(data: MutableData): Transaction.Result {
                // The amount is added to the stored total inside a transaction, so concurrent
                // devices do not overwrite each other.
                data.value = (data.getValue(Double::class.java) ?: 0.0) + vod
                return Transaction.success(data)
            }

            override fun onComplete(error: DatabaseError?, committed: Boolean, snapshot: DataSnapshot?) {
            }
        })

        ref.child("watchedLive").runTransaction(object : Transaction.Handler {
            override fun doTransaction(data: MutableData): Transaction.Result {
                data.value = (data.getValue(Double::class.java) ?: 0.0) + live
                return Transaction.success(data)
            }

            override fun onComplete(error: DatabaseError?, committed: Boolean, snapshot: DataSnapshot?) {
            }
        })

        GlobalScope.launch(listenerContext) {
            var total = 0
            val iterator = dirty.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                // Each id is removed before its lookup, so an id with no map entry is dropped
                // rather than retried.
                iterator.remove()

                val progress = progressData[item] ?: continue

                val progressRef = ref.child("progress").child(item)

                // Only non-null fields are written, so a null field never clears a value already
                // stored.
                if (progress.elapsed != null) {
                    progressRef.child("elapsed").setValue(progress.elapsed)
                }
                if (progress.duration != null) {
                    progressRef.child("duration").setValue(progress.duration)
                }
                if (progress.asOf != null) {
                    progressRef.child("asOf").setValue(progress.asOf)
                }
                if (progress.rating != null) {
                    progressRef.child("rating").setValue(progress.rating)
                }
                if (progress.watched != null) {
                    progressRef.child("watched").setValue(progress.watched)
                }

                total++
            }

            if (total > 0) {
                Log.d(TAG, "flushed progress with $total updates")
            }
        }
    }

    /**
     * Like setProgress, this does not mark the id dirty, so changes that came from the database
     * are not written back.
     */
    private suspend fun removeProgress(id: String) {
        withContext(listenerContext) {
            progressData.remove(id)
            triggerProgress(id, null)
        }
    }

    private suspend fun setProgress(id: String, progress: Progress) {
        withContext(listenerContext) {
            progressData[id] = progress
            triggerProgress(id, progress)
        }
    }

    private suspend fun triggerProgress(id: String, progress: Progress?) {
        withContext(listenerContext) {
            // Ids with no listener list return at once.
            val list = listeners[id] ?: return@withContext

            // Live listeners are collected first and cleared references are removed in the same
            // pass, so callbacks run on a snapshot of the list.
            val iterator = list.listIterator()
            val liveListeners = mutableListOf<Listener>()

            while (iterator.hasNext()) {
                val next = iterator.next().get()
                if (next != null) {
                    liveListeners += next
                } else {
                    iterator.remove()
                }
            }

            liveListeners.forEach {
                // Each callback runs on the main thread. This coroutine waits for each one before
                // it calls the next.
                withContext(Dispatchers.Main) {
                    it.onProgress(progress)
                }
            }
        }
    }

    /**
     * Stored in SharedPreferences, not in memory, as one string of ids a line so that their order
     * is kept. Each read returns a fresh copy, and if RootActivity.instance is null, reads return
     * an empty set and writes are dropped.
     */
    private var myList: MutableSet<String>
        get() {
            // LinkedHashSet order from toMutableSet keeps the stored order, and blank lines are
            // dropped.
            return RootActivity.instance?.getSharedPreferences(TAG, Context.MODE_PRIVATE)
                    ?.getString("myListOrdered", null)?.split("\n")?.filter { it.isNotEmpty() }?.toMutableSet()
                    ?: mutableSetOf()
        }
        set(value) {
            RootActivity.instance?.getSharedPreferences(TAG, Context.MODE_PRIVATE)
                    ?.edit()
                    ?.putString("myListOrdered", value.joinToString("\n"))
                    ?.apply()
        }

    override fun getMyList(): List<String> = myList.toList()

    /**
     * A non-null id counts as VOD time and a null id as live time. For example, 2.5 adds 2500 to
     * the counter, and any fraction below a thousandth is cut off by toLong.
     */
    override fun accumulateWatched(watched: Double, id: String?) {
        if (id != null) {
            watchedVOD.addAndGet((1000 * watched).toLong())
        } else {
            watchedLive.addAndGet((1000 * watched).toLong())
        }
    }

    override fun checkMyList(id: String) = (id in myList)

    override fun getRating(id: String): VideoRating {
        // A video with no stored progress has no rating.
        val progress = progressData[id] ?: return VideoRating.NOTSET
        return VideoRating.fromString(progress.rating ?: "")
    }

    override fun listenOff(id: String, listener: Listener) {
        GlobalScope.launch(listenerContext) {
            val list = listeners[id]

            if (list != null) {
                val iterator = list.listIterator()

                while (iterator.hasNext()) {
                    val item = iterator.next().get()
                    // The listener is compared with ==, and cleared references are pruned along
                    // the way.
                    if (item == null || item == listener) {
                        iterator.remove()
                    }
                }
            }
        }
    }

    override fun listenOn(id: String, listener: Listener) {
        GlobalScope.launch(listenerContext) {
            var list = listeners[id]
            if (list == null) {
                list = mutableListOf()
                listeners[id] = list
            }

            list.add(WeakReference<Listener>(listener))

            // Reads RootActivity.instance for its application context.
            val playServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(RootActivity.instance!!.applicationContext) == ConnectionResult.SUCCESS

            // With no database node and Play Services present, the listener gets an empty Progress
            // at once. Otherwise it gets the stored value, which may be null, on the main thread.
            if (dbRef == null && playServicesAvailable == true) {
                withContext(Dispatchers.Main) {
                    listener.onProgress(Progress())
                }
            } else {
                val progress = progressData[id]
                withContext(Dispatchers.Main) {
                    listener.onProgress(progress)
                }
            }
        }
    }

    override fun listenOnce(id: String, listener: Listener) {
        // The helper is created on the caller's thread but registered on listenerContext. listenOn
        // then posts one more coroutine there, so the registration runs after this one ends.
        val helper =  TrackerListener(listener)

        GlobalScope.launch(listenerContext) {
            // Held strongly here because listenOn keeps only a weak reference to the helper.
            strongRefs += helper

            listenOn(id, helper)

            Log.d(TAG, "listenOnce waiting for connection...")
        }
    }

    override fun markCompleted(id: String) {
        val progress = progressData[id]

        // With a known duration, completion is recorded as elapsed equal to duration, and
        // updateProgress then turns that into the -1.0 sentinel. Without a duration, only the
        // watched flag is set.
        if (progress?.duration != null) {
            progress.elapsed = progress.duration
            progress.watched = true

            // The stored object is changed in place and then passed through updateProgress, which
            // marks it dirty and notifies listeners.
            updateProgress(id, progress)
        } else {
            setWatched(id, true)
        }

        // The local update above happens even with no node; only the ended counter needs one.
        if (dbRef == null) {
            return
        }

        dbRef!!.child("progress").child(id).child("ended").runTransaction(object : Transaction.Handler {
            override fun doTransaction(data: MutableData): Transaction.Result {
                // Counts completions per video; a missing value starts at 0.
                data.value = (data.getValue(Long::class.java) ?: 0L) + 1L
                return Transaction.success(data)
            }

            override fun onComplete(error: DatabaseError?, committed: Boolean, snapshot: DataSnapshot?) {

            }
        })
    }

    override fun rateVideo(id: String, rating: VideoRating) {
        // A missing entry starts as a new Progress that carries the id, so the flush can write its
        // rating.
        val progress = progressData[id] ?: Progress().apply { this.id = id }
        progress.rating = rating.value

        val bundle = Bundle()
        bundle.putString("rating", rating.value)
        bundle.putString("thumb", id)
        mFirebaseAnalytics?.logEvent("rated", bundle)

        GlobalScope.launch(listenerContext) {
            // Unlike setWatched, the map is updated on listenerContext, so getRating may still see
            // the old value right after this call.
            progressData[id] = progress

            dirty += id

            triggerProgress(id, progress)
        }
    }

    override fun removeFromMyList(id: String) {
        // Works on a fresh copy from SharedPreferences. Only the local list changes here, because
        // the database copy of mylist is written by toggleToMyList.
        val work = myList.toMutableList()

        work.remove(id)

        val bundle = Bundle()
        bundle.putString("action", "remove")
        bundle.putString("thumb", id)
        mFirebaseAnalytics?.logEvent("my_list", bundle)

        myList = work.toMutableSet()
    }

    /**
     * Sets only the watched flag, creating an entry if needed, and leaves elapsed and duration as
     * they are.
     */
    fun setWatched(id: String, watched: Boolean) {
        val progress = progressData[id] ?: Progress().apply { this.id = id }
        progress.watched = watched

        val bundle = Bundle()
        bundle.putBoolean("watched", watched)
        bundle.putString("thumb", id)
        mFirebaseAnalytics?.logEvent("watched", bundle)

        // The map is updated on the caller's thread, so videoMarkedWatched sees the new flag at
        // once.
        progressData[id] = progress

        GlobalScope.launch(listenerContext) {
            dirty += id

            triggerProgress(id, progress)
        }
    }

    fun setupWatchedList() {
        val ref = dbRef
        if(ref != null) {
            // A failed read does nothing and leaves seenit_setup unset, so a later call tries
            // again.
            ref.child("seenit_setup").get().addOnCompleteListener { task ->
                if (!task.isSuccessful) return@addOnCompleteListener

                val setup = task.result!!.getValue(Boolean::class.java) ?: false

                if (!setup) {
                    // runs once per user: store the watched flag for videos already watched far enough
                    progressData.entries.forEach {
                        if (videoWatched(it.key)) {
                            // Each setWatched marks the id dirty, so the flags are written on the
                            // next flush.
                            setWatched(it.key, true)
                        }
                    }

                    ref.child("seenit_setup").setValue(true)
                }
            }
        }
    }

    override fun toggleToMyList(id: String) {
        if (id in myList) {
            removeFromMyList(id)
        } else {
            // For example, toggling c onto [a, b] gives [c, a, b].
            var work = myList.toMutableList()

            // ensure fresh items float to top
            work.add(0, id)

            val bundle = Bundle()
            bundle.putString("action", "add")
            bundle.putString("thumb", id)
            mFirebaseAnalytics?.logEvent("my_list", bundle)

            myList = work.toMutableSet()
        }

        GlobalScope.launch(listenerContext) {
            val ref = dbRef
            if (ref != null) {
                ref.child("mylist").runTransaction(object : Transaction.Handler {
                    override fun doTransaction(data: MutableData): Transaction.Result {
                        // The whole list is read again when the transaction runs and replaces the
                        // stored value, so each child holds one id under its index.
                        data.value = myList.toList()
                        return Transaction.success(data)
                    }

                    override fun onComplete(error: DatabaseError?, committed: Boolean, snapshot: DataSnapshot?) {

                    }
                })
            }
        }
    }

    override fun updateProgress(id: String, progress: Progress) {
        // Time since the epoch in seconds, as a Double.
        progress.asOf = System.currentTimeMillis().toDouble() / 1000

        val elapsed = progress.elapsed
        val duration = progress.duration

        // The checks use the elapsed value read before any change. For example, 596 of 600 is
        // within 5, so elapsed becomes -1.0, and 596/600 is about 0.99, so watched is set too. 500
        // of 600 is about 0.83, so watched is set but elapsed is kept.
        if (elapsed != null && duration != null) {
            if (duration - elapsed < 5) {
                progress.elapsed = -1.0
            }
            if (elapsed / duration > 0.8) {
                progress.watched = true
            }
        }

        // Stored before the coroutine runs, so readers on any thread see the update at once.
        progressData[id] = progress

        GlobalScope.launch(listenerContext) {
            dirty += id

            triggerProgress(id, progress)
        }
    }

    /**
     * Only the explicit flag counts here, unlike videoWatched, which also uses the -1.0 sentinel
     * and the 0.8 ratio.
     */
    fun videoMarkedWatched(id: String): Boolean {
        val progress = progressData[id] ?: return false

        return progress.watched == true
    }

    override fun videoWatched(id: String): Boolean {
        val progress = progressData[id] ?: return false

        // A missing elapsed counts as 0 and a missing duration as 1. For example, 120 of 600 gives
        // 0.2, so the video is not watched.
        return progress.elapsed == -1.0 || progress.watched == true || ((progress.elapsed ?: 0.0) / (progress.duration ?: 1.0) > 0.8)
    }

    /**
     * The dependencies are ignored and the singleton itself is returned.
     */
    override fun get(deps: ProgressTrackerFeature.Dependencies): ProgressTrackerFeature = this

    // handle firebase database events
    override fun onCancelled(error: DatabaseError) {
    }

    override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
    }

    override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {

        // Updates to mylist replace the local set with the whole stored list, read back from mylist
        // since each child holds one id. A value that is not a list is ignored.
        if (snapshot.ref.parent?.key == "mylist") {
            snapshot.ref.parent?.get()?.addOnSuccessListener { list ->
                (list.value as? List<String>)?.let {
                    myList = it.toMutableSet()
                }
            }
            return
        }

        // A child that cannot be read as Progress is treated as removed.
        val progress = snapshot.getValue(Progress::class.java)
        val id = snapshot.key ?: return

        // Launched on Main, but removeProgress and setProgress switch to listenerContext for the
        // map write and the notification.
        GlobalScope.launch(Dispatchers.Main) {
            if (progress == null) {
                removeProgress(id)
            } else {
                progress.id = id
                setProgress(id, progress)
            }
        }
    }

    override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
        // Each child of mylist is one id of the stored list.
        if (snapshot.ref.parent?.key == "mylist") {
            (snapshot.value as? String)?.let {
                // Adds the id at the end of the local order, and a duplicate changes nothing.
                myList = (myList + it).toMutableSet()
            }
            return
        }

        val progress = snapshot.getValue(Progress::class.java)
        val id = snapshot.key ?: return

        GlobalScope.launch(Dispatchers.Main) {
            if (progress == null) {
                removeProgress(id)
            } else {
                progress.id = id
                setProgress(id, progress)
            }
        }
    }

    override fun onChildRemoved(snapshot: DataSnapshot) {
        // A child removed from mylist takes its id out of the local set.
        if (snapshot.ref.parent?.key == "mylist") {
            (snapshot.value as? String)?.let {
                myList = (myList - it).toMutableSet()
            }
            return
        }

        val id = snapshot.key ?: return

        // Drops the local entry and notifies listeners with null.
        GlobalScope.launch(Dispatchers.Main) {
            removeProgress(id)
        }
    }
}
