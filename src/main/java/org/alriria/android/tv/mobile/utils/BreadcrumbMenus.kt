/*
 * Menu ids matched by getMenu through menuId; no Breadcrumb item uses NONE.
 */
package org.alriria.android.tv.mobile.utils

enum class BreadcrumbMenus(val menuId: String) {

    SERIES("browse"),

    FILMS("films"),

    DOCSHOWCASE("docshowcase"),

    NONE("none")
}
