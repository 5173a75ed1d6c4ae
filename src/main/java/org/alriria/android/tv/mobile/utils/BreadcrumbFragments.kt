/*
 * Maps each navigation screen to its string name, and fromString turns a name back into a
 * constant.
 */
package org.alriria.android.tv.mobile.utils

enum class BreadcrumbFragments(
    val fragmentName: String
) {

    BROWSE("browse"),

    SERIES("series"),


    FILMS("films"),

    DOCSHOWCASE("docshowcase"),

    DOWNLOADS("downloads"),

    MORE("more"),

    SEENIT("seenit");

    companion object {
        // unknown names fall back to BROWSE
        fun fromString(value: String): BreadcrumbFragments {
            // The match is exact and case-sensitive: "films" gives FILMS, while "Films" gives
            // BROWSE.
            return BreadcrumbFragments.values().find { it.fragmentName == value } ?: BROWSE
        }
    }
}
