/*
 * Wraps a JSON-RPC style backend that is reached by plain GET requests. Each public call names a
 * method and a params map. request() turns them into query parameters, and a Moshi adapter decodes
 * the JSON reply into one of the RPCResponse classes. A server error or a missing result becomes a
 * JsonException. Calls return Deferred values shared through a 64-entry LruCache keyed by the JSON
 * form of method and params, so repeated identical calls reuse one request until putCache drops
 * the entry. cacheEpisodeInfo and cacheSeriesInfo seed that cache with data already in hand, while
 * liveFeed, redirectedURL and getHLSManifest work on stream URLs outside it.
 */
package org.alriria.android.tv.mobile.feed

import android.net.Uri
import android.util.Log
import android.util.LruCache
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.alriria.android.tv.mobile.app.App

object RPC {
    /**
     * Read on every access, so setting the tvchannel.endpoint system property redirects later
     * requests; the built-in default applies only while the property is unset.
     */
    private val endpoint: String get() = System.getProperty("tvchannel.endpoint") ?: "https://www.tvchannel.example/info/"
    private val jsonmime = "application/json".toMediaType()
    /**
     * Shared by request() and getHLSManifest(); connects and reads give up after 10 seconds,
     * writes after 30.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    /**
     * KotlinJsonAdapterFactory lets the adapters below map JSON onto Kotlin data classes,
     * including constructor defaults such as RPCRequestMap.jsonrpc.
     */
    private val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    class EmptyResponseException(message: String) : Exception(message)
    class BadResponseException(message: String) : Exception(message)
    class JsonException(message: String) : Exception(message)
    class UserDefinedException(val description: String) : Exception(description)

    /**
     * Marks the image-size param: request() sends it as a height query parameter whatever its map
     * key, while in the cache key it serializes as an object with a height field.
     */
    data class RPCSize(val height: Int)

    /**
     * Serialized only by payload() to form the cache key and log line; request() builds its GET
     * query from method and params directly, so this object is not sent.
     */
    data class RPCRequestMap(
        val method: String,
        val params: Map<String, Any>? = null,
        val jsonrpc: String = "2.0"
    )

    private val requestMapAdapter = moshi.adapter(RPCRequestMap::class.java)
    /**
     * Recomputed on each read from App.convertDipToPixels(270f), truncated to Int; the value goes
     * both into the height query parameter and into the cache key.
     */
    private val defaultHeight: Int
        get() = App.convertDipToPixels(270f).toInt()
    internal val requestParamsAdapter = moshi.adapter<Map<String, Any>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    )

    /**
     * Formats the current zone offset with pattern Z, e.g. "+0200" two hours east of UTC or
     * "-0500" five hours west; used by liveFeed and schedule.
     */
    private val offset: String
        get() {
            val tz = TimeZone.getDefault()
            val cal = Calendar.getInstance(tz)
            val sdf = SimpleDateFormat("Z")
            return sdf.format(cal.time)
        }

    data class RPCError(
        val code: Int? = null,
        val message: String? = null
    ) {
        /**
         * Becomes the JsonException message in rpc: the server message if present, otherwise e.g.
         * "JSONRPC error -32601".
         */
        override fun toString(): String {
            return message ?: "JSONRPC error $code"
        }
    }

    /**
     * Common shape of every reply; rpc only sees this interface, and each concrete data class
     * below gives its Moshi adapter a fixed result type to decode into.
     */
    private interface RPCResponse<T> {
        val result: T?
        val error: RPCError?
    }

    data class RPCResponseString(
        override val result: String?,
        override val error: RPCError?
    ) : RPCResponse<String>

    data class RPCResponseSeenItList(
        override val result: List<SeenIt>?,
        override val error: RPCError?
    ) : RPCResponse<List<SeenIt>>

    data class RPCResponseSchedule(
        override val result: List<Program>?,
        override val error: RPCError?
    ) : RPCResponse<List<Program>>

    data class RPCResponseThumbsList(
        override val result: List<Thumb>?,
        override val error: RPCError?
    ) : RPCResponse<List<Thumb>>

    data class RPCResponseThumb(
        override val result: Thumb?,
        override val error: RPCError?
    ) : RPCResponse<Thumb>

    data class RPCResponseFeedList(
        override val result: List<HomeFeed>?,
        override val error: RPCError?
    ) : RPCResponse<List<HomeFeed>>

    data class RPCResponseFeedData(
        override val result: List<Thumb>?,
        override val error: RPCError?
    ) : RPCResponse<List<Thumb>>

    data class EpisodeTuple(
        val episode: Thumb,
        val series: Thumb?
    )

    data class RPCResponseEpisodeTuple(
        override val result: EpisodeTuple?,
        override val error: RPCError?
    ) : RPCResponse<EpisodeTuple>

    data class RPCResponseDocShowcaseInfo(
        override val result: DocShowcaseIndexInfo?,
        override val error: RPCError?
    ) : RPCResponse<DocShowcaseIndexInfo>

    data class RPCResponseDocShowcaseFilmInfo(
        override val result: DocShowcaseFilm?,
        override val error: RPCError?
    ) : RPCResponse<DocShowcaseFilm>

    /**
     * Sent as the cid query parameter only on requests whose method is exactly "info"; null leaves
     * it out.
     */
    var deviceId: String? = null

    private val responseThumbsListAdapter = moshi.adapter(RPCResponseThumbsList::class.java)
    private val responseStringAdapter = moshi.adapter(RPCResponseString::class.java)
    private val responseScheduleAdapter = moshi.adapter(RPCResponseSchedule::class.java)
    private val responseThumbAdapter = moshi.adapter(RPCResponseThumb::class.java)
    private val docShowcaseInfoAdapter = moshi.adapter(RPCResponseDocShowcaseInfo::class.java)
    private val docShowcaseFilmInfoAdapter =
        moshi.adapter(RPCResponseDocShowcaseFilmInfo::class.java)
    private val responseEpisodeTupleAdapter = moshi.adapter(RPCResponseEpisodeTuple::class.java)
    private val responseFeedListAdapter = moshi.adapter(RPCResponseFeedList::class.java)
    private val responseFeedDataAdapter = moshi.adapter(RPCResponseFeedData::class.java)
    private val responseSeenItListAdapter = moshi.adapter(RPCResponseSeenItList::class.java)

    /**
     * Maps payload JSON to a Deferred, holding at most 64 entries and evicting the least recently
     * used. rpc and usingCache lock on it so the lookup and the following put happen as one step.
     */
    internal val cache = LruCache<String, Any>(64)
    internal val TAG = "RPC"

    /**
     * Equal strings share a cache entry, and Moshi writes map entries in iteration order, so the
     * same params inserted in a different order give a different key.
     */
    private fun payload(method: String, params: Map<String, Any>? = null): String {
        return requestMapAdapter.toJson(RPCRequestMap(method, params))
    }

    /**
     * Stores result under payload and returns it unchanged, then waits for it on Dispatchers.IO.
     * On success the entry stays another 5 minutes (1000 * 60 * 5 = 300000 ms); on failure the
     * error is logged and the entry is removed at once, so the next identical call retries.
     */
    private fun <T> putCache(payload: String, result: Deferred<T>): Deferred<T> {
        cache.put(payload, result)
        Log.d(TAG, "put payload: $payload")
        GlobalScope.launch(Dispatchers.IO) {
            try {
                result.await()
                delay(1000 * 60 * 5)
            } catch (e: Exception) {
                Log.d(TAG, "RPC Failed: $payload: $e")
            } finally {
                cache.remove(payload)
            }
        }
        return result
    }

    /**
     * Blocks the calling thread until the response arrives; the caller must close the returned
     * Response, which toJson does through use. An endpoint string that is not a valid HTTP URL
     * gives IllegalArgumentException.
     */
    internal fun request(method: String, params: Map<String, Any>?): Response {
        val endpoint = endpoint.toHttpUrlOrNull()
        val url = endpoint?.newBuilder() ?: throw IllegalArgumentException("bad endpoint")
        url.addQueryParameter("method", method)
        var language = Locale.getDefault().language
        // handle old iw and no
        if (language == "iw") {
            language = "he"
        }
        if (language == "nb") {
            language = "no"
        }
        url.addQueryParameter("locale", language)
        // Every param becomes one query parameter through value.toString(); an RPCSize is sent as
        // height whatever its key.
        params?.map { (key, value) ->
            if (value is RPCSize) {
                url.addQueryParameter("height", value.height.toString())
            } else {
                url.addQueryParameter(key, value.toString())
            }
        }
        url.addQueryParameter("skip_breaks", "true")
        val cal = Calendar.getInstance()
        val tz = cal.timeZone
        // Only an exact "info" method gets tz, offset and cid; dotted methods such as
        // "episode.info" do not.
        if (method == "info") {
            try {
                // Takes the daylight-saving short name when the current moment falls in DST, else
                // the standard one; any exception just leaves the parameter out.
                url.addQueryParameter(
                    "tz",
                    "${tz.getDisplayName(tz.inDaylightTime(cal.time), TimeZone.SHORT)}"
                )
            } catch (ignore: Exception) {
            }
            // offset in minutes
            val offset = tz.getOffset(cal.timeInMillis) / 60000
            // Signed and zero-padded to five characters including the sign: 120 minutes gives
            // "+0120", -300 gives "-0300".
            url.addQueryParameter("offset", String.format("%+05d", offset))
            val deviceId = RPC.deviceId
            if (deviceId != null) {
                url.addQueryParameter("cid", deviceId)
            }
        }
        Log.d(TAG, "Requesting url: ${url.build()}")
        val request = Request.Builder()
            .url(url.build())
            .get()
            .build()
        return client.newCall(request).execute()
    }

    /**
     * Reuses a cached Deferred for an identical method and params or starts a new async request.
     * The coroutine decodes the reply with adapter, throws JsonException on a server error or a
     * null result, and otherwise yields result. Network, status and parse failures also surface
     * when the caller awaits.
     */
    private fun <T> rpc(
        method: String,
        adapter: JsonAdapter<out RPCResponse<T>>,
        params: Map<String, Any>? = null,
        ignoreCache: Boolean = false
    ): Deferred<T> {
        val payload = payload(method, params)
        Log.d(TAG, "Requesting: $payload")

        synchronized(cache) {
            // ignoreCache skips the lookup but still stores the new Deferred, replacing any older
            // one, so later non-forced calls get the fresh result.
            if (ignoreCache) {
                return putCache(payload, GlobalScope.async {
                    RPC.requestParamsAdapter.toJson(params)
                    Log.d(TAG, "Requesting params: $params")
                    RPC.request(method, params).toJson(adapter) { res ->
                        res.error?.let { error ->
                            throw JsonException(error.toString())
                        }
                        res.result
                            ?: throw JsonException("empty result")
                    }
                })
            }

            // The cast checks only that the entry is a Deferred, not its element type, so anything
            // stored under a key must hold the type this adapter produces; the seeding helpers
            // store matching types.
            return (cache.get(payload) as? Deferred<T>) ?: putCache(
                payload,
                GlobalScope.async {
                    RPC.requestParamsAdapter.toJson(params)
                    Log.d(TAG, "Requesting params: $params")
                    RPC.request(method, params).toJson(adapter) { res ->
                        res.error?.let { error ->
                            throw JsonException(error.toString())
                        }
                        res.result
                            ?: throw JsonException("empty result")
                    }
                }
            )
        }
    }

    /**
     * Closes the response when block returns or throws. A missing body or a JSON null gives
     * EmptyResponseException, and a non-2xx status gives BadResponseException with code and body
     * text, e.g. "[404] not found". block runs while the body is still open.
     */
    private fun <T, R> Response.toJson(
        adapter: JsonAdapter<out T>,
        block: (res: T) -> R
    ): R {
        return use {
            val body = this.body ?: throw EmptyResponseException("empty response")
            if (!this.isSuccessful) {
                throw BadResponseException("[${this.code}] ${body.string()}")
            }
            block(adapter.fromJson(body.source()) ?: throw EmptyResponseException("empty json"))
        }
    }

    /**
     * Same get-or-start logic as rpc, but for any block run on GlobalScope.async; a failure shows
     * up on await and clears the entry through putCache.
     */
    private fun <T> usingCache(
        payload: String,
        ignoreCache: Boolean,
        block: () -> T
    ): Deferred<T> {

        synchronized(cache) {
            if (ignoreCache) {
                return putCache(payload, GlobalScope.async {
                    return@async block()
                })
            }

            return (cache.get(payload) as? Deferred<T>) ?: putCache(
                payload,
                GlobalScope.async {
                    return@async block()
                })
        }
    }

    /**
     * Shared by clipsList, extrasList, newsList and seriesList; always consults the cache.
     */
    private fun thumbsListRPC(
        method: String,
        params: Map<String, Any>? = null
    ): Deferred<List<Thumb>> {
        return rpc(method, responseThumbsListAdapter, params)
    }

    fun clipsList(id: String, season: Int): Deferred<List<Thumb>> {
        return RPC.thumbsListRPC(
            "clips.list",
            mapOf("id" to id, "season" to season, "sizes" to RPC.RPCSize(RPC.defaultHeight))
        )
    }

    /**
     * Makes no network call: it builds the stream URL with the current zone offset and returns it
     * asynchronously, without caching.
     */
    fun liveFeed(): Deferred<String> {
        return GlobalScope.async {
            val endpoint = (System.getProperty("tvchannel.live") ?: "https://stream.tvchannel.example/master.m3u8").toHttpUrlOrNull()
            val builder = endpoint?.newBuilder() ?: throw IllegalArgumentException("bad endpoint")
            builder.addQueryParameter("offset", RPC.offset)
            Log.d(RPC.TAG, "Requesting stream: ${builder.build()}")
            builder.build().toString()
        }
    }

    /**
     * An id containing ".html" is treated as a page URL and overrides the url param; otherwise
     * path is sent, empty by default.
     */
    fun episodeInfo(id: String, path: String = ""): Deferred<EpisodeTuple> {

        val params = mutableMapOf<String, Any>(
            "id" to id,
            "url" to path,
            "skip_breaks" to false,
            "sizes" to RPCSize(defaultHeight)
        )
        if (id.contains(".html")) {
            params["url"] = id
        }
        return rpc("episode.info", responseEpisodeTupleAdapter, params)
    }

    fun docShowcaseIndexInfo(): Deferred<DocShowcaseIndexInfo> {
        return rpc(
            "docshowcase.info",
            docShowcaseInfoAdapter,
            mapOf("sizes" to RPCSize(defaultHeight))
        )
    }

    fun docShowcaseFilmInfo(url: String = ""): Deferred<DocShowcaseFilm> {
        return rpc(
            "docshowcase.aboutdocumentary",
            docShowcaseFilmInfoAdapter,
            mapOf("url" to url, "sizes" to RPCSize(defaultHeight))
        )
    }

    fun seriesInfo(id: String): Deferred<Thumb> {
        return rpc(
            "series.info",
            responseThumbAdapter,
            mapOf("id" to id, "sizes" to RPCSize(defaultHeight))
        )
    }

    /**
     * start and end go through toString() into the query and also into the cache key, so each
     * distinct time window gets its own entry.
     */
    fun schedule(start: Long, end: Long, height: Int = defaultHeight): Deferred<List<Program>> {
        return rpc(
            "schedule.get", responseScheduleAdapter, mapOf(
                "start" to start,
                "end" to end,
                "html_response" to true,
                "offset" to offset,
                "sizes" to RPCSize(height)
            )
        )
    }

    fun search(query: String, height: Int = defaultHeight): Deferred<List<Thumb>> {
        return rpc(
            "search",
            responseThumbsListAdapter,
            mapOf("query" to query, "sizes" to RPCSize(height))
        )
    }

    fun extrasList(id: String, season: Int): Deferred<List<Thumb>> {
        return RPC.thumbsListRPC(
            "series.extras",
            mapOf("id" to id, "season" to season, "sizes" to RPC.RPCSize(RPC.defaultHeight))
        )
    }

    fun newsList(id: String, season: Int): Deferred<List<Thumb>> {
        return RPC.thumbsListRPC(
            "series.news",
            mapOf("id" to id, "season" to season, "sizes" to RPC.RPCSize(RPC.defaultHeight))
        )
    }

    fun episodesList(id: String, season: Int, campaign: String = ""): Deferred<List<Thumb>> {
        return rpc(
            "episodes.list",
            responseThumbsListAdapter,
            mapOf(
                "id" to id,
                "season" to season,
                "campaign" to campaign,
                "sizes" to RPCSize(defaultHeight)
            )
        )
    }

    /**
     * Seeds the cache with a known tuple under the key built for "episode.info" with only id and
     * sizes as params. An rpc call that serializes to exactly that key resolves without a request,
     * and like any entry it is dropped five minutes later.
     */
    fun cacheEpisodeInfo(episode: Thumb, series: Thumb? = null) {
        val payload =
            payload(
                "episode.info",
                mapOf("id" to episode.id.orEmpty(), "sizes" to RPCSize(defaultHeight))
            )
        putCache(
            payload,
            GlobalScope.async {
                EpisodeTuple(episode, series)
            })
    }

    /**
     * The key matches seriesInfo(thumb.id) while defaultHeight is unchanged, so a following
     * seriesInfo call returns thumb without a request; a null id is keyed as an empty string.
     */
    fun cacheSeriesInfo(thumb: Thumb) {
        val payload =
            payload(
                "series.info",
                mapOf("id" to thumb.id.orEmpty(), "sizes" to RPCSize(defaultHeight))
            )
        putCache(
            payload,
            GlobalScope.async {
                thumb
            })
    }

    /**
     * ids are joined with commas into a single episode_ids parameter, e.g. ["a", "b"] becomes
     * "a,b"; an empty list sends an empty value.
     */
    fun episodesByid(ids: List<String>): Deferred<List<Thumb>> {
        return rpc(
            "episodes.byid",
            responseThumbsListAdapter,
            mapOf("episode_ids" to ids.joinToString(","), "sizes" to RPCSize(defaultHeight))
        )
    }

    fun seriesList(): Deferred<List<Thumb>> {
        return thumbsListRPC("series.list", mapOf("sizes" to RPCSize(defaultHeight)))
    }

    fun filmsList(): Deferred<List<Thumb>> {
        return rpc(
            "films.list",
            responseThumbsListAdapter,
            mapOf("sizes" to RPCSize(defaultHeight))
        )
    }

    fun seenItList(): Deferred<List<SeenIt>> {
        return rpc(
            "seenit.list",
            responseSeenItListAdapter,
            mapOf("sizes" to RPCSize(defaultHeight))
        )
    }

    /**
     * ignoreCache forces a fresh request; home passes it through, while films and browse always
     * accept a cached result.
     */
    fun feedInfo(id: String, ignoreCache: Boolean): Deferred<List<HomeFeed>> {

        return rpc(
            "feed",
            responseFeedListAdapter,
            mapOf("feedid" to id, "sizes" to RPCSize(defaultHeight)),
            ignoreCache
        )
    }

    fun feedData(dataSource: String, height: Int = defaultHeight): Deferred<List<Thumb>> {
        return rpc(
            "feeddata",
            responseFeedDataAdapter,
            mapOf("feedsource" to dataSource, "sizes" to RPCSize(height))
        )
    }

    fun home(ignoreCache: Boolean): Deferred<List<HomeFeed>> = feedInfo("home", ignoreCache)

    fun films(): Deferred<List<HomeFeed>> = feedInfo("films", false)

    fun browse(): Deferred<List<HomeFeed>> = feedInfo("browse", false)

    /**
     * Plain http is upgraded to https first. Opening and closing the input stream lets the
     * connection follow redirects, and con.url then holds the final address. Any failure is logged
     * and the original, un-upgraded string is returned. The call blocks the calling thread.
     */
    fun redirectedURL(endpoint: Uri): String {
        @Suppress("SpellCheckingInspection")
        var retval = endpoint.toString()
        try {
            var uri = endpoint

            if (uri.scheme == "http") {
                uri = Uri.parse(endpoint.toString().replaceFirst("http:", "https:"))
            }
            val url = URL(uri.toString())
            val con = url.openConnection()
            con.connect()
            con.getInputStream().close()
            retval = con.url.toString()
        } catch (e: Exception) {
            Log.d(RPC.TAG, "redirectedURL Failed: $e")
        }
        return retval
    }

    // not for cache
    fun getHLSManifest(uri: Uri): String? {
        // Blocking fetch: an unparseable URI gives IllegalArgumentException, and errors from
        // execute propagate. Every resolution query parameter is removed before the request.
        val endpoint = uri.toString().toHttpUrlOrNull()
        val url = endpoint?.newBuilder() ?: throw IllegalArgumentException("bad endpoint")
        url.removeAllQueryParameters("resolution")
        val request = Request.Builder()
            .url(url.build())
            .get()
            .build()
        val response = RPC.client.newCall(request).execute()
        // body.string() reads and closes the body, so only the null-return path needs the explicit
        // close.
        if ((response.code == HttpURLConnection.HTTP_OK) && (response.body != null)) {
            return response.body!!.string()
        }
        response.close()
        return null
    }

}
