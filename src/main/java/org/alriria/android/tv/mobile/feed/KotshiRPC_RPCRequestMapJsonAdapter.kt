/*
 * Converts RPC.RPCRequestMap to and from a JSON object with the keys "method", "params" and
 * "jsonrpc". fromJson reads the keys in any order into locals and uses a bit mask to record which
 * optional values were supplied. It rejects a missing or null method, then calls either the plain
 * constructor or a reflective one that fills in Kotlin defaults. toJson writes the three keys back
 * in a fixed order and hands params to a Moshi adapter for a string-keyed map.
 */
package org.alriria.android.tv.mobile.feed

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

@Suppress("SpellCheckingInspection")
class KotshiRPC_RPCRequestMapJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<RPC.RPCRequestMap>("KotshiJsonAdapter(RPC.RPCRequestMap)") {

    // Cached synthetic constructor used when optional properties are absent
    @Volatile
    private var defaultConstructor: Constructor<RPC.RPCRequestMap>? = null

    /**
     * The adapter is looked up once per instance and is used for both reading and writing params.
     */
    private val paramsAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), kotlin.collections.emptySet<Annotation>(), "params")

    /**
     * selectName returns the index in this list: 0 for method, 1 for params and 2 for jsonrpc. The
     * when branches below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("method", "params", "jsonrpc")

    override fun fromJson(reader: JsonReader): RPC.RPCRequestMap? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<RPC.RPCRequestMap>()
        }
        reader.beginObject()
        // The mask starts with every bit set. Bit 1 (0x2) is cleared when params is read, and bit
        // 2 (0x4) when a non-null jsonrpc is read. A bit still set later tells the default
        // constructor to use that property's default.
        var _mask = -1
        var method: String? = null
        var params: Map<String, Any>? = null
        var jsonrpc: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null method is skipped, so method stays null and the check after the
                    // loop reports it.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    method = reader.nextString()
                }
                1 -> {
                    params = paramsAdapter.fromJson(reader)
                    // This bit is cleared even when params is JSON null, so an explicit null is
                    // passed on instead of the default.
                    _mask = _mask and 0x2.inv()
                }
                2 -> {
                    // A null jsonrpc is skipped without clearing bit 2, so it is handled exactly
                    // like an absent key.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    jsonrpc = reader.nextString()
                    _mask = _mask and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var errorBuilder: StringBuilder? = null
        // Only method is required. appendNullableError records the property name, and the reader
        // path is added before JsonDataException is thrown.
        if (method == null) {
            errorBuilder = errorBuilder.appendNullableError("method")
        }
        if (errorBuilder != null) {
            errorBuilder.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(errorBuilder.toString())
        }
        val _result = when (_mask) {
            // 0xfffffff9 is -1 with bits 1 and 2 cleared, meaning both params and jsonrpc were
            // read. In that case the primary constructor is called directly, and jsonrpc is
            // non-null because bit 2 is cleared only after nextString. For {"method":"m"} alone
            // the mask stays -1, so the else branch runs.
            0xfffffff9.toInt() -> {
                RPC.RPCRequestMap(method!!, params, jsonrpc as String)
            }
            else -> {
                @Suppress("DEPRECATION_ERROR")
                val constructor = defaultConstructor ?: RPC.RPCRequestMap::class.java.getDeclaredConstructor(java.lang.String::class.java, java.util.Map::class.java, java.lang.String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { defaultConstructor = it }
                // The trailing null fills the marker slot. For positions whose mask bit is set,
                // the passed value is replaced by the default.
                constructor.newInstance(method, params, jsonrpc, _mask, null)
            }
        }
        return _result
    }

    /**
     * All three names are written every time, in the same order as options. Whether a null value
     * appears in the output depends on the writer's null handling.
     */
    override fun toJson(writer: JsonWriter, value: RPC.RPCRequestMap?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("method")
        writer.value(value.method)
        writer.name("params")
        paramsAdapter.toJson(writer, value.params)
        writer.name("jsonrpc")
        writer.value(value.jsonrpc)
        writer.endObject()
    }
}
