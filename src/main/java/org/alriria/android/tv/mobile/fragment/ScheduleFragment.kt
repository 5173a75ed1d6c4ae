/*
 * Shows the schedule screen by inflating its data-bound layout and putting a LiveScheduleFragment,
 * made with newInstance(true), into the details_fragment container through the child fragment
 * manager.
 */
package org.alriria.android.tv.mobile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.app.databinding.FragScheduleBinding

class ScheduleFragment : Fragment() {
    private lateinit var binding: FragScheduleBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<FragScheduleBinding>(inflater, R.layout.frag_schedule, container, false)

        val newFragment = LiveScheduleFragment.newInstance(true)
        childFragmentManager.beginTransaction()
                .apply {
                    // replace swaps out any fragment already in that container instead of adding
                    // another beside it.
                    replace(R.id.details_fragment, newFragment)
                    commit()
                }

        return binding.root
    }
}
