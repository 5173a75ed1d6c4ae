/*
 * Shows a picker list and returns the chosen item to the caller. The items come from the
 * PICKER_ITEMS extra, or an empty list when that extra is absent, and are handed to
 * PickerItemFragment. A tap on an item comes back through onListFragmentInteraction, which
 * finishes with RESULT_OK and puts the item under PICKER_RESULT. The close button finishes with
 * RESULT_CANCELED instead.
 */
package org.alriria.android.tv.mobile.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.floatingactionbutton.FloatingActionButton

import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.fragment.ui.picker.PickerItem
import org.alriria.android.tv.mobile.fragment.ui.picker.PickerItemFragment

class PickerActivity : AppCompatActivity(), PickerItemFragment.OnListFragmentInteractionListener {
    companion object {
        const val ACTIVITY_REQUEST_CODE = 1
        const val ACTIVITY_RESULT_CODE = 2

        const val PICKER_ITEMS = "picker_item"
        const val PICKER_RESULT = "picker_result"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.picker_activity)

        val pickerItems = intent.getParcelableArrayListExtra<PickerItem>(PICKER_ITEMS) ?: arrayListOf()

        // After recreation the fragment manager restores the existing fragment, so the fragment is
        // added only on first creation, which prevents a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.picker_fragment, PickerItemFragment.newInstance(
                    1,
                    pickerItems))
                .commit()
        }

        // The close listener is set on every creation, since a recreated activity has a new button.
        findViewById<FloatingActionButton>(R.id.close_button)?.let {
            it.setOnClickListener {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }

    }

    /**
     * A non-selectable item is ignored and the picker stays open; a null item is not filtered, so
     * it still finishes with RESULT_OK and a null extra.
     */
    override fun onListFragmentInteraction(item: PickerItem?) {
        item?.let {
            if (!item.isSelectable) return
        }

        val returnIntent = Intent()
        returnIntent.putExtra(PICKER_RESULT, item)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

}
