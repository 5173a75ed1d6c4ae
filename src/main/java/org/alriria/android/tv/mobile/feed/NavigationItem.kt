package org.alriria.android.tv.mobile.feed

import android.graphics.drawable.Drawable
import java.io.Serializable

/**
 * All fields default to null, so NavigationItem() is valid. The icon is not serialized.
 */
data class NavigationItem(val id: String? = null, @Transient val icon: Drawable? = null, val text: String? = null) : Serializable
