/*
 * Menu entry holding its menu id, fragment name string, and title and icon resources.
 */
package org.alriria.android.tv.mobile.utils

data class BreadcrumbItem(
    val id: BreadcrumbMenus,
    val fragmentName: String,
    val title: Int,
    val icon: Int
)
