/*
 * Shows the screen reached after an inspection finishes and sends the user on through navigation
 * actions. onViewCreated takes the binding from the base class, then initView gives two buttons
 * their click handlers: one goes to the offline lead screen, the other back to the leads list.
 */
package com.telvotia.autoinspekt.appmodules.inspectioncompleted

import android.os.Bundle
import android.view.View
import androidx.navigation.Navigation
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.common.view.baseclasses.BaseFragment
import com.telvotia.autoinspekt.databinding.FragmentInspectionCompleteBinding

class InspectionCompleteFragment : BaseFragment() {
    private lateinit var binding: FragmentInspectionCompleteBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must be assigned before initView runs, since the click handlers are set on
        // its views.
        binding = viewDataBinding as FragmentInspectionCompleteBinding

        initView()
    }

    override fun initView() {

        with( binding) {

            checkLeadStatusButton.setOnClickListener { view: View ->
                Navigation.findNavController(view).navigate(
                    R.id.action_nav_inspection_completed_to_nav_offline_lead
                )
            }

            goHomeButton.setOnClickListener {  Navigation.findNavController(it).navigate(R.id.action_nav_inspection_completed_to_nav_leads_display) }

        }
    }

    /**
     * The base class uses this layout id to inflate the view and create viewDataBinding.
     */
    override fun getLayoutId(): Int = R.layout.fragment_inspection_complete
}
