/*
 * Places a BreadcrumbFragment for the given group and menu ids into the view's breadcrumb_fragment
 * container. It does nothing when the view has no such container.
 */
package org.alriria.android.tv.mobile.utils

import android.view.View

import androidx.fragment.app.FragmentManager

import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.fragment.BreadcrumbFragment

class BreadcrumbHandler() {

    fun prepareBreadcrumb(view: View, fragmentManager: FragmentManager, group: BreadcrumbGroups, menu: BreadcrumbMenus) {
        if (view.findViewById<View?>(R.id.breadcrumb_fragment) == null) return;
        val transaction = fragmentManager.beginTransaction()
        val breadcrumb = BreadcrumbFragment.newInstance(group.groupId, menu.menuId)
        transaction.replace(R.id.breadcrumb_fragment, breadcrumb)
        // Kept off the back stack so that pressing Back does not bring back the earlier
        // breadcrumb.
        transaction.disallowAddToBackStack()
        transaction.commit()
    }
}
