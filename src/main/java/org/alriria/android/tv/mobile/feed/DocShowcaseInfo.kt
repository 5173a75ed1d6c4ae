package org.alriria.android.tv.mobile.feed

import java.io.Serializable

/**
 * Property names keep their capitalised form, and every one may be null when absent.
 */
data class DocShowcaseInfo (
    val NewEpisodes: String? = null,
    val FeaturedDoc: String? = null,
    val DocsFeedId: String? = null,
    val Data: Thumb? = null) : Serializable
