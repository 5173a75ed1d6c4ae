/*
 * Navigation group ids; groupId is the string key that getGroup matches.
 */
package org.alriria.android.tv.mobile.utils

enum class BreadcrumbGroups(val groupId: String) {

    BROWSE("browse"),

    DOWNLOADS("downloads"),

    MORE("more"),

    SEENIT("seenit")
}
