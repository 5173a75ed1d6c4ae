/*
 * Mutable serializable record of one item's playback state; each field stays null until assigned.
 */
package org.alriria.android.tv.mobile.feed

import java.io.Serializable

class Progress() : Serializable {
    var id : String? = null
    var elapsed : Double? = null
    var duration : Double? = null
    var rating : String? = null
    var watched : Boolean? = null
    var asOf : Double? = null
}
