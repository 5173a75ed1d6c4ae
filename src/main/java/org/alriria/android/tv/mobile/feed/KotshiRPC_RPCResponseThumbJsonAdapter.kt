/*
 * Converts RPC.RPCResponseThumb to and from a JSON object holding a single Thumb under "result"
 * and an RPCError under "error". Both values go through adapters taken from Moshi when this
 * adapter is built. Parsing tolerates any key order and extra keys. Neither key is required, so an
 * empty object gives both fields null.
 */
package org.alriria.android.tv.mobile.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import java.io.IOException

class KotshiRPC_RPCResponseThumbJsonAdapter(moshi: Moshi): NamedJsonAdapter<RPC.RPCResponseThumb>("KotshiJsonAdapter(RPC.RPCResponseThumb)"){
  private val resultAdapter: JsonAdapter<Thumb> = moshi.adapter<Thumb>(Thumb::class.java, emptySet(), "result")

  private val errorAdapter: JsonAdapter<RPC.RPCError> = moshi.adapter<RPC.RPCError>(RPC.RPCError::class.java, emptySet(), "error")

  private val options: JsonReader.Options = JsonReader.Options.of("result", "error")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): RPC.RPCResponseThumb? {
    // A top-level JSON null is consumed and returned as null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<RPC.RPCResponseThumb>()
    reader.beginObject()
    var result: Thumb? = null
    var error: RPC.RPCError? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result = resultAdapter.fromJson(reader)
        1 -> error = errorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RPC.RPCResponseThumb(
        
            result = result,
        
            error = error
        )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: RPC.RPCResponseThumb?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    // Both names are always written. Whether a null value survives in the output depends on the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("result")
    resultAdapter.toJson(writer, value_.result)
    writer.name("error")
    errorAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}
