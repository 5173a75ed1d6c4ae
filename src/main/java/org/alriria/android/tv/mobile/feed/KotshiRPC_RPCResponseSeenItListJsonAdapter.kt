/*
 * Converts RPC.RPCResponseSeenItList to and from a JSON object with "result" and "error" keys. The
 * SeenIt list and the RPCError are handed to adapters fetched once from Moshi at construction.
 * Reading accepts keys in any order, skips unknown ones and leaves absent keys null. Writing emits
 * both keys in a fixed order.
 */
package org.alriria.android.tv.mobile.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import java.io.IOException

class KotshiRPC_RPCResponseSeenItListJsonAdapter(moshi: Moshi): NamedJsonAdapter<RPC.RPCResponseSeenItList>("KotshiJsonAdapter(RPC.RPCResponseSeenItList)"){
  private val resultAdapter: JsonAdapter<List<SeenIt>> = moshi.adapter<List<SeenIt>>(Types.newParameterizedType(List::class.java, SeenIt::class.java), emptySet(), "result")

  private val errorAdapter: JsonAdapter<RPC.RPCError> = moshi.adapter<RPC.RPCError>(RPC.RPCError::class.java, emptySet(), "error")

  /**
   * Index 0 maps to the result branch and index 1 to the error branch in fromJson, so the two
   * lists must be reordered together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "error")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): RPC.RPCResponseSeenItList? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<RPC.RPCResponseSeenItList>()
    reader.beginObject()
    var result: List<SeenIt>? = null
    var error: RPC.RPCError? = null
    while (reader.hasNext()) {
      // selectName returns -1 without consuming an unmatched name, so that name is skipped along
      // with its value. A repeated key overwrites the value read earlier.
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
    return RPC.RPCResponseSeenItList(
        
            result = result,
        
            error = error
        )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: RPC.RPCResponseSeenItList?) {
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
