/*
 * Builds a fixed navigation tree of four groups. Only BROWSE holds menu items (series, films,
 * documentary showcase); the other three groups have empty item lists. Callers share one lazily
 * created table through instance, and getGroup finds a group by its BreadcrumbGroups.groupId
 * string, returning null when none matches.
 */
package org.alriria.android.tv.mobile.utils

import org.alriria.android.tv.mobile.app.R

/**
 * Static table of navigation groups and their menu items, built once and shared through
 * instance.
 */
class Breadcrumb {
    /**
     * Filled once in init and never reassigned, so reads after construction need no locking.
     */
    private val groups: List<BreadcrumbGroup>

    fun getGroup(id: String): BreadcrumbGroup? {
        // Linear scan that returns the first match. The four groups have distinct ids, so at most
        // one group can match.
        return groups.firstOrNull { it.id.groupId == id }
    }

    companion object {

        private var mInstance: Breadcrumb? = null

        val instance: Breadcrumb
            @Synchronized get() {
                return mInstance ?: Breadcrumb().apply { mInstance = this }
            }
    }

    init {
        groups = listOf(
            BreadcrumbGroup(
                BreadcrumbGroups.BROWSE,
                BreadcrumbFragments.BROWSE,
                R.string.browse,
                listOf(
                    BreadcrumbItem(
                        BreadcrumbMenus.SERIES,
                        BreadcrumbFragments.SERIES.fragmentName,
                        R.string.series,
                        R.drawable.ic_nav_play
                    ),
                    BreadcrumbItem(
                        BreadcrumbMenus.FILMS,
                        BreadcrumbFragments.FILMS.fragmentName,
                        R.string.films,
                        R.drawable.ic_nav_films
                    ),
                    BreadcrumbItem(
                        BreadcrumbMenus.DOCSHOWCASE,
                        BreadcrumbFragments.DOCSHOWCASE.fragmentName,
                        R.string.documentary_showcase,
                        R.drawable.ic_doc_showcase
                    )
                )
            ),
            BreadcrumbGroup(
                BreadcrumbGroups.DOWNLOADS,
                BreadcrumbFragments.DOWNLOADS,
                R.string.downloads,
                listOf()
            ),
            BreadcrumbGroup(
                BreadcrumbGroups.MORE,
                BreadcrumbFragments.MORE,
                R.string.more,
                listOf()
            ),
            BreadcrumbGroup(
                BreadcrumbGroups.SEENIT,
                BreadcrumbFragments.SEENIT,
                R.string.seen_it_dfc1aa00_title,
                listOf()
            )
        )
    }
}
