/*
 * Navigation group with a title resource and menu items; getMenu finds an item by menuId, or
 * returns null.
 */
package org.alriria.android.tv.mobile.utils

class BreadcrumbGroup(
    val id: BreadcrumbGroups,
    val fragmentName: BreadcrumbFragments,
    val title: Int,
    val items: List<BreadcrumbItem>
) {

    fun getMenu(id: String): BreadcrumbItem? {
        return items.find { it.id.menuId == id }
    }
}
