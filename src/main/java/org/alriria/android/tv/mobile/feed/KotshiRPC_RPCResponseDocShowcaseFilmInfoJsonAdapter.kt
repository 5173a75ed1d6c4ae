/*
 * Converts RPC.RPCResponseDocShowcaseFilmInfo to and from a JSON object with optional "result" and
 * "error" keys. fromJson passes each key's value to a Moshi adapter for DocShowcaseFilm or
 * RPC.RPCError and skips unknown keys. It builds the response even when both keys are missing.
 * toJson writes both keys back through the same two adapters.
 */
package org.alriria.android.tv.mobile.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

@Suppress("SpellCheckingInspection")
class KotshiRPC_RPCResponseDocShowcaseFilmInfoJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<RPC.RPCResponseDocShowcaseFilmInfo>("KotshiJsonAdapter(RPC.RPCResponseDocShowcaseFilmInfo)") {

    /**
     * Both nested adapters are resolved once, when this adapter is constructed, and reused for
     * every read and write.
     */
    private val resultAdapter: JsonAdapter<DocShowcaseFilm?> = moshi.adapter(DocShowcaseFilm::class.java, kotlin.collections.emptySet<Annotation>(), "result")

    private val errorAdapter: JsonAdapter<RPC.RPCError?> = moshi.adapter(RPC.RPCError::class.java, kotlin.collections.emptySet<Annotation>(), "error")

    /**
     * selectName returns 0 for "result" and 1 for "error", which matches the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "error")

    override fun fromJson(reader: JsonReader): RPC.RPCResponseDocShowcaseFilmInfo? {
        // A top-level JSON null gives null rather than a response with both fields empty.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<RPC.RPCResponseDocShowcaseFilmInfo>()
        }
        reader.beginObject()
        var result: DocShowcaseFilm? = null
        var error: RPC.RPCError? = null
        while (reader.hasNext()) {
            // Neither key is required. A missing key leaves its local null, and a repeated key
            // keeps the last value read.
            when (reader.selectName(options)) {
                0 -> result = resultAdapter.fromJson(reader)
                1 -> error = errorAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    // selectName returns -1 without consuming the name, so both the name and its
                    // value must be skipped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any combination is accepted here, including both result and error being null.
        return RPC.RPCResponseDocShowcaseFilmInfo(result, error)
    }

    override fun toJson(writer: JsonWriter, value: RPC.RPCResponseDocShowcaseFilmInfo?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // Both names are always written, result first. A null field is passed to its nested
        // adapter as null.
        writer.beginObject()
        writer.name("result")
        resultAdapter.toJson(writer, value.result)
        writer.name("error")
        errorAdapter.toJson(writer, value.error)
        writer.endObject()
    }
}
