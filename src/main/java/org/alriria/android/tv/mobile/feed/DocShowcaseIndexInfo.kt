/*
 * Wraps an optional showcase info object as a Serializable value.
 */
package org.alriria.android.tv.mobile.feed

import java.io.Serializable

data class DocShowcaseIndexInfo (val info: DocShowcaseInfo? = null) : Serializable
