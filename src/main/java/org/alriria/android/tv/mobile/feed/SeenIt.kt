package org.alriria.android.tv.mobile.feed

import java.io.Serializable

/**
 * Items null and Items empty are distinct states.
 */
class SeenIt() : Serializable {
    var Id: String? = null
    var Title: String? = null
    var Items: List<Thumb>? = null
}
