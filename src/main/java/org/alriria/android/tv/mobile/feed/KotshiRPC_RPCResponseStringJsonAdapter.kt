/*
 * Converts RPC.RPCResponseString to and from JSON. The string result is read directly from the
 * reader, and only the RPCError is delegated to a Moshi adapter. Keys may come in any order,
 * unknown keys are skipped, and missing keys leave their field null.
 */
package org.alriria.android.tv.mobile.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import java.io.IOException

class KotshiRPC_RPCResponseStringJsonAdapter(moshi: Moshi): NamedJsonAdapter<RPC.RPCResponseString>("KotshiJsonAdapter(RPC.RPCResponseString)"){
  private val errorAdapter: JsonAdapter<RPC.RPCError> = moshi.adapter<RPC.RPCError>(RPC.RPCError::class.java, emptySet(), "error")

  private val options: JsonReader.Options = JsonReader.Options.of("result", "error")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): RPC.RPCResponseString? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<RPC.RPCResponseString>()
    reader.beginObject()
    var result: String? = null
    var error: RPC.RPCError? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is skipped so result stays null. Moshi's nextString also accepts a number
        // and returns its text, so 42 becomes "42".
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else result = reader.nextString()
        1 -> error = errorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RPC.RPCResponseString(
        
            result = result,
        
            error = error
        )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: RPC.RPCResponseString?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("result")
    // A null result is written as a JSON null value through the nullable String overload.
    writer.value(value_.result)
    writer.name("error")
    errorAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}
