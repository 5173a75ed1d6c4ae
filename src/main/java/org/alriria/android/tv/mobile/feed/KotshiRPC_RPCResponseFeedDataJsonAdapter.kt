/*
 * Converts RPC.RPCResponseFeedData to and from a JSON object whose "result" is a list of Thumb and
 * whose "error" is an RPC.RPCError. fromJson delegates each value to its nested adapter, skips
 * unknown keys and requires neither key. toJson writes both keys back through the same adapters.
 * Decoding a list element is left to Moshi's Thumb adapter.
 */
package org.alriria.android.tv.mobile.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter

@Suppress("SpellCheckingInspection")
class KotshiRPC_RPCResponseFeedDataJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<RPC.RPCResponseFeedData>("KotshiJsonAdapter(RPC.RPCResponseFeedData)") {

    /**
     * A parameterised List<Thumb> type lets Moshi build an adapter for the whole list, not a
     * single element.
     */
    private val resultAdapter: JsonAdapter<List<Thumb>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Thumb::class.java), kotlin.collections.emptySet<Annotation>(), "result")

    private val errorAdapter: JsonAdapter<RPC.RPCError?> = moshi.adapter(RPC.RPCError::class.java, kotlin.collections.emptySet<Annotation>(), "error")

    /**
     * Index 0 is "result" and index 1 is "error"; the when branches rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "error")

    override fun fromJson(reader: JsonReader): RPC.RPCResponseFeedData? {
        // A top-level null becomes a null response object rather than an empty one.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<RPC.RPCResponseFeedData>()
        }
        reader.beginObject()
        var result: List<Thumb>? = null
        var error: RPC.RPCError? = null
        while (reader.hasNext()) {
            // Neither key is required. Absent keys stay null, and a repeated key keeps its last
            // value.
            when (reader.selectName(options)) {
                0 -> result = resultAdapter.fromJson(reader)
                1 -> error = errorAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    // Unmatched names remain unread after selectName, so both the name and its
                    // value are skipped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No validation is done; both result and error may be null.
        return RPC.RPCResponseFeedData(result, error)
    }

    override fun toJson(writer: JsonWriter, value: RPC.RPCResponseFeedData?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // Both names are emitted every time, result first, and each field is passed to its adapter
        // even when null.
        writer.beginObject()
        writer.name("result")
        resultAdapter.toJson(writer, value.result)
        writer.name("error")
        errorAdapter.toJson(writer, value.error)
        writer.endObject()
    }
}
