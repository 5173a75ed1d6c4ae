/*
 * Converts RPC.RPCResponseThumbsList to and from JSON, pairing a list of Thumb under "result" with
 * an RPCError under "error". The list adapter is requested from Moshi for the parameterized
 * List<Thumb> type, so each element goes through whatever Thumb adapter Moshi holds. Parsing skips
 * unknown keys and leaves missing ones null. Writing emits result and then error.
 */
package org.alriria.android.tv.mobile.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import java.io.IOException

class KotshiRPC_RPCResponseThumbsListJsonAdapter(moshi: Moshi): NamedJsonAdapter<RPC.RPCResponseThumbsList>("KotshiJsonAdapter(RPC.RPCResponseThumbsList)"){
  /**
   * The trailing "result" is only the field name Moshi uses in its messages. It is not a JSON key
   * lookup.
   */
  private val resultAdapter: JsonAdapter<List<Thumb>> = moshi.adapter<List<Thumb>>(Types.newParameterizedType(List::class.java, Thumb::class.java), emptySet(), "result")

  private val errorAdapter: JsonAdapter<RPC.RPCError> = moshi.adapter<RPC.RPCError>(RPC.RPCError::class.java, emptySet(), "error")

  private val options: JsonReader.Options = JsonReader.Options.of("result", "error")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): RPC.RPCResponseThumbsList? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<RPC.RPCResponseThumbsList>()
    reader.beginObject()
    var result: List<Thumb>? = null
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
    // endObject must match the beginObject above. It leaves the reader just after the closing
    // brace for the caller.
    reader.endObject()
    return RPC.RPCResponseThumbsList(
        
            result = result,
        
            error = error
        )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: RPC.RPCResponseThumbsList?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("result")
    resultAdapter.toJson(writer, value_.result)
    writer.name("error")
    errorAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}
