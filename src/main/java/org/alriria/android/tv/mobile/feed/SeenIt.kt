/*
 * Serializable group holding an id, a title and Thumb items, read from capitalised JSON keys.
 */
package org.alriria.android.tv.mobile.feed

import com.squareup.moshi.Json
import java.io.Serializable

class SeenIt() : Serializable {
    @Json(name = "Id") var id: String? = null
    @Json(name = "Title") var title: String? = null
    @Json(name = "Items") var items: List<Thumb>? = null
}
