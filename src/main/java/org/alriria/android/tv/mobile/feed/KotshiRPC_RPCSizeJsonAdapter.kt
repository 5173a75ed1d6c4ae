/*
 * Converts RPC.RPCSize to and from a JSON object with a single required integer "height". Unlike
 * the response adapters, it needs no Moshi instance because it reads and writes the number
 * directly. A missing or null height makes fromJson throw JsonDataException, naming the property
 * and the reader path.
 */
package org.alriria.android.tv.mobile.feed

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import java.io.IOException

class KotshiRPC_RPCSizeJsonAdapter: NamedJsonAdapter<RPC.RPCSize>("KotshiJsonAdapter(RPC.RPCSize)"){
  private val options: JsonReader.Options = JsonReader.Options.of("height")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): RPC.RPCSize? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<RPC.RPCSize>()
    var height: Int = 0
    // Presence is tracked separately because 0 is a valid height and cannot mark absence.
    var height_isSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null is consumed but leaves height_isSet false, so {"height":null} fails the same
          // way as an absent key.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            height = reader.nextInt()
            height_isSet = true
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var errorBuilder: StringBuilder? = null
    // Check for missing required properties
    if (!height_isSet) errorBuilder = errorBuilder.appendNullableError("height")
    if (errorBuilder != null) {
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }
    return RPC.RPCSize(
        
            height = height
        )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: RPC.RPCSize?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("height")
    // toLong selects the JsonWriter numeric overload that takes a long.
    writer.value(value_.height.toLong())
    writer.endObject()
  }
}
