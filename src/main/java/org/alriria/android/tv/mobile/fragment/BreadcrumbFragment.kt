/*
 * Shows a header naming the active breadcrumb group and, when one matches, its active menu item,
 * both identified by ids passed as arguments. newInstance stores the ids, onCreate reads them, and
 * onCreateView inflates the binding before initBreadcrumb fills it and sets two click listeners.
 * Tapping the root pushes the group's own fragment through RootActivity, while tapping the item
 * opens a picker of the group's items. The picker presenter is kept in a field so onActivityResult
 * can parse the choice, hide the picker and push the chosen item's fragment.
 */
package org.alriria.android.tv.mobile.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.app.RootActivity
import org.alriria.android.tv.mobile.app.databinding.FragmentBreadcrumbBinding
import org.alriria.android.tv.mobile.fragment.ui.picker.PickerItem
import org.alriria.android.tv.mobile.presenter.PickerPresenter
import org.alriria.android.tv.mobile.utils.Breadcrumb
import org.alriria.android.tv.mobile.utils.BreadcrumbFragments
import org.alriria.android.tv.mobile.utils.BreadcrumbGroups
import org.alriria.android.tv.mobile.utils.BreadcrumbItem

/**
 * Bundle keys written by newInstance and read back in onCreate.
 */
private const val ARG_ACTIVE_GROUP = "ARG_ACTIVE_GROUP"
private const val ARG_ACTIVE_MENU = "ARG_ACTIVE_MENU"

class BreadcrumbFragment : Fragment() {

    /**
     * Created by showSiblingsPicker and read in onActivityResult; null until the picker is first
     * shown.
     */
    private var mPickerPresenter: PickerPresenter? = null
    /**
     * Null when no arguments were given; lookups then use an empty id.
     */
    private var mActiveGroup: String? = null
    private var mActiveMenu: String? = null
    private lateinit var binding: FragmentBreadcrumbBinding

    /**
     * Does nothing while the active group is the SEENIT group or cannot be found; otherwise pushes
     * a new instance of the group's fragment.
     */
    private fun backToParent() {
        // check that we are not at the root
        if (mActiveGroup != BreadcrumbGroups.SEENIT.groupId) {
            val group = Breadcrumb.instance?.getGroup(mActiveGroup ?: "")
            val fragment = group?.let { this.getFragment(it.fragmentName) }
            if (fragment != null) {
                RootActivity.instance?.pushFragment(fragment)
            }
        }
    }

    /**
     * Builds a newly constructed fragment on each call, so a push does not reuse an earlier
     * instance.
     */
    private fun getFragment(name: BreadcrumbFragments): Fragment? {
        var fragment: Fragment? = null
        when (name) {
            BreadcrumbFragments.BROWSE -> fragment = BrowseFragment()
            BreadcrumbFragments.SERIES -> fragment = ListSeriesFragment()
            BreadcrumbFragments.FILMS -> fragment = FilmsListingFragment()
            BreadcrumbFragments.DOCSHOWCASE -> fragment = DocshowcaseListingFragment()
            BreadcrumbFragments.DOWNLOADS -> fragment = DownloadsListFragment()
            BreadcrumbFragments.MORE -> fragment = MoreFragment()
            BreadcrumbFragments.SEENIT -> fragment = SeenItFragment()
        }
        return fragment
    }

    /**
     * Sets no text and no listeners when the group is unknown; without a matching menu, the
     * subtitle, icon and arrow are hidden.
     */
    fun initBreadcrumb() {
        var menu: BreadcrumbItem? = null
        val group = Breadcrumb.instance?.getGroup(mActiveGroup ?: "")
        if (group != null) {
            menu = group.getMenu(mActiveMenu ?: "")
        } else {
            return
        }

        // set the click listeners
        binding.breadcrumbRoot.setOnClickListener {
            backToParent()
        }

        binding.breadcrumbItem.setOnClickListener {
            showSiblingsPicker()
        }

        binding.breadcrumbTitle.text = getString(group.title)
        if (menu != null) {
            binding.breadcrumbSubtitle.text = getString(menu.title)
            // If RootActivity.instance is null, the image is set to a null drawable.
            val iconDrawable = RootActivity.instance?.getDrawable(menu.icon)
            binding.breadcrumbItemImage.setImageDrawable(iconDrawable)
        } else {
            binding.breadcrumbSubtitle.visibility = View.GONE
            binding.breadcrumbItemImage.visibility = View.GONE
            binding.breadcrumbArrowDown.visibility = View.GONE
        }
    }

    private fun showSiblingsPicker() {
        val group = Breadcrumb.instance?.getGroup(mActiveGroup ?: "") ?: return
        val menu = group.getMenu(mActiveMenu ?: "")
        val pickerItems = mutableListOf<PickerItem>()
        // The list index becomes the item's number, which onActivityResult uses to find the same
        // item again, and only the item whose id equals the active menu's is flagged. With items
        // A, B, C and B active, the numbers are 0, 1, 2 and only 1 is flagged.
        group.items.forEachIndexed { i, item ->
            pickerItems.add(
                PickerItem(
                    i,
                    "",
                    getString(item.title),
                    menu?.id == item.id,
                    true
                )
            )
        }
        val itemList = ArrayList(pickerItems)

        mPickerPresenter = PickerPresenter(this, itemList)
        mPickerPresenter?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            // Parsing happens before hide; if no picker was shown, the presenter is null, the
            // result is null and nothing is pushed.
            val pickerResult = mPickerPresenter?.parseResult(data)
            mPickerPresenter?.hide()

            if (resultCode == Activity.RESULT_OK && pickerResult != null) {
                var fragment: Fragment?

                val group = Breadcrumb.instance?.getGroup(mActiveGroup ?: "") ?: return
                val items = group.items
                // The number is an index into the group's items, so it must be below the size;
                // with three items, number 3 is ignored.
                if (pickerResult.number < items.size) {
                    // The item's fragment name is converted with BreadcrumbFragments.fromString
                    // before the lookup.
                    fragment = getFragment(BreadcrumbFragments.fromString(items[pickerResult.number].fragmentName))

                    if (fragment != null) {
                        RootActivity.instance?.pushFragment(fragment)
                    }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            mActiveGroup = arguments?.getString(ARG_ACTIVE_GROUP)
            mActiveMenu = arguments?.getString(ARG_ACTIVE_MENU)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_breadcrumb, container, false)

        // Runs only after binding is assigned, since reading the lateinit field earlier would
        // throw.
        initBreadcrumb()

        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance(group: String, menu: String) =
                BreadcrumbFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_ACTIVE_GROUP, group)
                        putString(ARG_ACTIVE_MENU, menu)
                    }
                }
    }
}
