/*
 * Shows the leads list, with a count tile for each vehicle category, a search box and per-category
 * filtering. onViewCreated gets the binding and view model, then initView sets up the list, tiles
 * and listeners before updateView loads data. updateView shows a shimmer, asks the view model to
 * fetch leads, and observes three LiveData sources: the network response (only to detect an empty
 * result), the stored leads, and the category counts. The leads observer refills
 * viewModel.leadsSearchList, which search and category taps then filter. Every new list is shown
 * by building a fresh AI or PI adapter, chosen by isLoginTypeAI.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.LeadsDisplayResponseModel
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.VehicleCatCount
import com.telvotia.autoinspekt.appmodules.leadsdisplay.viewmodel.LeadsDisplayViewModel
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.bl.dal.remote.api.AIBaseResponse
import com.telvotia.autoinspekt.bl.dal.vo.enums.VehicleCategory
import com.telvotia.autoinspekt.common.view.baseclasses.BaseFragment
import com.telvotia.autoinspekt.databinding.FragmentLeadsDisplayBinding
import com.telvotia.autoinspekt.utils.AIAppLogger

import java.util.ArrayList

/**
 * binding and viewModel are lateinit and are assigned in onViewCreated before initView and
 * updateView run, so no method here that touches them may run earlier.
 */
class LeadsDisplayFragment : BaseFragment() {

    private lateinit var binding: FragmentLeadsDisplayBinding
    private lateinit var viewModel: LeadsDisplayViewModel
    /**
     * Only the adapter that matches the login type is ever created. It is replaced with a new
     * instance on each data change rather than updated in place.
     */
    private var leadsDisplayDataAdapterAI: LeadsDisplayDataAdapterAI? = null
    private var leadsDisplayDataAdapterPI: LeadsDisplayDataAdapterPI? = null
    // Each getLeadsLiveData call returns a new LiveData, so the observed one is kept to detach it.
    private var leadsLiveData: LiveData<List<Leads>>? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_leads_display
    }

    /**
     * super runs first so the base class can supply viewDataBinding before it is cast. Any
     * exception is only logged, which can leave the screen partly set up with no error shown.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)
            binding = viewDataBinding as FragmentLeadsDisplayBinding
            // ViewModelProvider(this) scopes the view model to this fragment. The same instance,
            // and with it leadsSearchList, is therefore reused while the fragment lives.
            viewModel = ViewModelProvider(this).get(LeadsDisplayViewModel::class.java)
            initView()
            // initView must come first: it installs the adapter and resets the tiles that
            // updateView's observers then fill.
            updateView()
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    /**
     * Builds the screen's static parts. The list starts with an empty adapter, so the RecyclerView
     * has one before any data arrives.
     */
    override fun initView() {
        try {
            setDefaultImageAndVehicleCount()
            binding.leadRecyclerView.layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            binding.leadRecyclerView.itemAnimator = DefaultItemAnimator()

            // Declares that adapter changes will not resize the RecyclerView, so it can skip a
            // relayout on item changes.
            binding.leadRecyclerView.setHasFixedSize(true)

            if (viewModel.isLoginTypeAI()) {
                leadsDisplayDataAdapterAI = LeadsDisplayDataAdapterAI(ArrayList(), viewModel)
                binding.leadRecyclerView.adapter = leadsDisplayDataAdapterAI
            } else {
                leadsDisplayDataAdapterPI = LeadsDisplayDataAdapterPI(ArrayList(), viewModel)
                binding.leadRecyclerView.adapter = leadsDisplayDataAdapterPI
            }

            // Hides the shimmer only after scrolling stops and the list has moved off its top.
            // canScrollVertically(-1) is false at the very top, so the listener returns early
            // there.
            binding.leadRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (!binding.leadRecyclerView.canScrollVertically(-1)) {
                        return
                    }
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        hideShimmer(binding.shimmerFrameLayout, binding.leadRecyclerView)
                    }
                }
            })

            // Pull-to-refresh reloads everything and resets the tile highlights. The spinner is
            // stopped only in the leads observer, when the leads LiveData emits.
            binding.swipeToRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    updateView()
                    changeTheBackgroundColor(0)
                }
            })

            binding.swipeToRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))

            binding.swipeToRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.white))

            binding.editTextSearchButton.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                // Empty text does nothing, so deleting the query leaves the last filtered list on
                // screen until the clear button or a refresh. The search always runs over the full
                // leadsSearchList, not the category-filtered view, so a search replaces any
                // category filter instead of narrowing it.
                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                    if (charSequence.isNotEmpty()) {
                        try {
                            changeTheBackgroundColor(0)
                            val leadSearchList: List<Leads> = viewModel.sortTheLeadBasedOnEnteredText(viewModel.leadsSearchList, binding.editTextSearchButton.text.toString())

                            if (viewModel.isLoginTypeAI()) {
                                leadsDisplayDataAdapterAI = LeadsDisplayDataAdapterAI(leadSearchList.toMutableList(), viewModel)
                                binding.leadRecyclerView.adapter = leadsDisplayDataAdapterAI
                            } else {
                                leadsDisplayDataAdapterPI = LeadsDisplayDataAdapterPI(leadSearchList.toMutableList(), viewModel)
                                binding.leadRecyclerView.adapter = leadsDisplayDataAdapterPI
                            }
                        } catch (e: Exception) {
                            AIAppLogger.e(e.message)
                        }
                    }
                }
            })
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    /**
     * Puts the category icons on the tiles and shows "0" counts until vehicleCountLiveData emits.
     * Each tile's click highlights that tile, then filters by its category. The clear button
     * removes the highlight and calls updateView again.
     */
    private fun setDefaultImageAndVehicleCount() {
        binding.layoutVehicleCountTwoWheeler.findViewById<ImageView>(R.id.imageViewVehicle).setImageDrawable(resources.getDrawable(R.drawable.ic_two_wheeler, null))
        binding.layoutVehicleCountThreeWheeler.findViewById<ImageView>(R.id.imageViewVehicle).setImageDrawable(resources.getDrawable(R.drawable.ic_three_wheeler, null))
        binding.layoutVehicleCountFe.findViewById<ImageView>(R.id.imageViewVehicle).setImageDrawable(resources.getDrawable(R.drawable.ic_fe, null))
        binding.layoutVehicleCountCe.findViewById<ImageView>(R.id.imageViewVehicle).setImageDrawable(resources.getDrawable(R.drawable.ic_ce, null))
        binding.layoutVehicleCountCv.findViewById<ImageView>(R.id.imageViewVehicle).setImageDrawable(resources.getDrawable(R.drawable.ic_cv, null))
        binding.layoutVehicleCountFourWheeler.findViewById<TextView>(R.id.textViewVehicleCount).text = "0"
        binding.layoutVehicleCountThreeWheeler.findViewById<TextView>(R.id.textViewVehicleCount).text = "0"
        binding.layoutVehicleCountTwoWheeler.findViewById<TextView>(R.id.textViewVehicleCount).text = "0"
        binding.layoutVehicleCountFe.findViewById<TextView>(R.id.textViewVehicleCount).text = "0"
        binding.layoutVehicleCountCv.findViewById<TextView>(R.id.textViewVehicleCount).text = "0"
        binding.layoutVehicleCountCe.findViewById<TextView>(R.id.textViewVehicleCount).text = "0"

        binding.layoutVehicleCountFourWheeler.findViewById<RelativeLayout>(R.id.relLayVehicleImage).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                changeTheBackgroundColor(VehicleCategory.FOUR_WHEELER.value)
                filterLeadsBasedOnVehicleCategory(VehicleCategory.FOUR_WHEELER.value)
            }
        })
        binding.layoutVehicleCountThreeWheeler.findViewById<RelativeLayout>(R.id.relLayVehicleImage).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                changeTheBackgroundColor(VehicleCategory.THREE_WHEELER.value)
                filterLeadsBasedOnVehicleCategory(VehicleCategory.THREE_WHEELER.value)
            }
        })
        binding.layoutVehicleCountTwoWheeler.findViewById<RelativeLayout>(R.id.relLayVehicleImage).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                changeTheBackgroundColor(VehicleCategory.TWO_WHEELER.value)
                filterLeadsBasedOnVehicleCategory(VehicleCategory.TWO_WHEELER.value)
            }
        })
        binding.layoutVehicleCountCv.findViewById<RelativeLayout>(R.id.relLayVehicleImage).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                changeTheBackgroundColor(VehicleCategory.COMMERCIAL_VEHICLE.value)
                filterLeadsBasedOnVehicleCategory(VehicleCategory.COMMERCIAL_VEHICLE.value)
            }
        })
        binding.layoutVehicleCountCe.findViewById<RelativeLayout>(R.id.relLayVehicleImage).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                changeTheBackgroundColor(VehicleCategory.COMMERCIAL_EQUIPMENT.value)
                filterLeadsBasedOnVehicleCategory(VehicleCategory.COMMERCIAL_EQUIPMENT.value)
            }
        })
        binding.layoutVehicleCountFe.findViewById<RelativeLayout>(R.id.relLayVehicleImage).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                changeTheBackgroundColor(VehicleCategory.FARM_EQUIPMENT.value)
                filterLeadsBasedOnVehicleCategory(VehicleCategory.FARM_EQUIPMENT.value)
            }
        })
        // Clearing reloads through updateView rather than reusing leadsSearchList, so it also
        // triggers a new fetch and another background upload.
        binding.imageButtonClear.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                changeTheBackgroundColor(0)
                updateView()
            }
        })
    }

    /**
     * Filters the full leadsSearchList, so tapping a second category replaces the first filter
     * rather than combining with it. Any search text is ignored.
     */
    private fun filterLeadsBasedOnVehicleCategory(vehicleCategory: Int) {
        try {
            // The filtered list is copied into a new mutable list for a new adapter;
            // leadsSearchList itself is left unchanged.
            val filteredLeadsList = viewModel.filterLeadsBasedOnVehicleCategory(viewModel.leadsSearchList, vehicleCategory)

            if (viewModel.isLoginTypeAI()) {
                leadsDisplayDataAdapterAI = LeadsDisplayDataAdapterAI(filteredLeadsList.toMutableList(), viewModel)
                binding.leadRecyclerView.adapter = leadsDisplayDataAdapterAI
            } else {
                leadsDisplayDataAdapterPI = LeadsDisplayDataAdapterPI(filteredLeadsList.toMutableList(), viewModel)
                binding.leadRecyclerView.adapter = leadsDisplayDataAdapterPI
            }
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    /**
     * Whitens all six tiles, then colours brown the one whose category value matches. For example,
     * passing VehicleCategory.THREE_WHEELER.value leaves five tiles white and the three-wheeler
     * tile brown. A value that matches no category, such as the 0 passed on refresh and search,
     * leaves all six white.
     */
    private fun changeTheBackgroundColor(vehicleCategory: Int) {
        binding.layoutVehicleCountFourWheeler.findViewById<RelativeLayout>(R.id.relLayVehicleImage).setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.white)
        )
        binding.layoutVehicleCountThreeWheeler.findViewById<RelativeLayout>(R.id.relLayVehicleImage).setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.white)
        )
        binding.layoutVehicleCountTwoWheeler.findViewById<RelativeLayout>(R.id.relLayVehicleImage).setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.white)
        )
        binding.layoutVehicleCountFe.findViewById<RelativeLayout>(R.id.relLayVehicleImage).setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.white)
        )
        binding.layoutVehicleCountCe.findViewById<RelativeLayout>(R.id.relLayVehicleImage).setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.white)
        )
        binding.layoutVehicleCountCv.findViewById<RelativeLayout>(R.id.relLayVehicleImage).setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.white)
        )

        if (vehicleCategory == VehicleCategory.THREE_WHEELER.value) {
            binding.layoutVehicleCountThreeWheeler.findViewById<RelativeLayout>(R.id.relLayVehicleImage).setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.brown)
            )
        } else if (vehicleCategory == VehicleCategory.FOUR_WHEELER.value) {
            binding.layoutVehicleCountFourWheeler.findViewById<RelativeLayout>(R.id.relLayVehicleImage).setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.brown)
            )
        } else if (vehicleCategory == VehicleCategory.TWO_WHEELER.value) {
            binding.layoutVehicleCountTwoWheeler.findViewById<RelativeLayout>(R.id.relLayVehicleImage).setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.brown)
            )
        } else if (vehicleCategory == VehicleCategory.FARM_EQUIPMENT.value) {
            binding.layoutVehicleCountFe.findViewById<RelativeLayout>(R.id.relLayVehicleImage).setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.brown)
            )
        } else if (vehicleCategory == VehicleCategory.COMMERCIAL_VEHICLE.value) {
            binding.layoutVehicleCountCv.findViewById<RelativeLayout>(R.id.relLayVehicleImage).setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.brown)
            )
        } else if (vehicleCategory == VehicleCategory.COMMERCIAL_EQUIPMENT.value) {
            binding.layoutVehicleCountCe.findViewById<RelativeLayout>(R.id.relLayVehicleImage).setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.brown)
            )
        }
    }

    /**
     * Called from onViewCreated, pull-to-refresh and the clear button. The order is: shimmer on,
     * fetch started, observers re-attached, background upload started.
     */
    private fun updateView() {
        try {
            showShimmer(binding.shimmerFrameLayout, binding.leadRecyclerView)

            viewModel.fetchLeadsFromNetworkAndInsertInDatabase()

            // Removing before observing keeps one observer per LiveData. Without it, each refresh
            // would add another, and every emission would update the screen several times.
            viewModel.leadsDisplayResponseModelLiveData.removeObservers(this.viewLifecycleOwner)
            viewModel.leadsDisplayResponseModelLiveData.observe(this.viewLifecycleOwner, object : Observer<AIBaseResponse<LeadsDisplayResponseModel>> {
                override fun onChanged(leadsDisplayResponse: AIBaseResponse<LeadsDisplayResponseModel>?) {
                    if (leadsDisplayResponse != null) {
                        val result = leadsDisplayResponse.result
                        if (result != null) {
                            val leadInfos = result.leadInfos
                            // Only a non-null, empty leadInfos shows the not-available layout. A
                            // null response or result, or a non-empty list, is left to the leads
                            // observer.
                            if (leadInfos != null && leadInfos.isEmpty()) {
                                hideShimmer(binding.shimmerFrameLayout, binding.leadRecyclerView)
                                binding.layoutNotAvailable.visibility = View.VISIBLE
                                binding.leadRecyclerView.visibility = View.GONE
                            }
                        }
                    }
                }
            })

            // The previous leads LiveData is detached before it is replaced, because
            // removeObservers on the new instance would not reach observers on the old one.
            leadsLiveData?.removeObservers(this.viewLifecycleOwner)
            leadsLiveData = viewModel.getLeadsLiveData()
            leadsLiveData?.observe(this.viewLifecycleOwner, object : Observer<List<Leads>?> {
                override fun onChanged(leadsList: List<Leads>?) {
                    // The refresh spinner stops on every emission, including a null list or one
                    // that filters down to nothing.
                    binding.swipeToRefreshLayout.isRefreshing = false
                    if (leadsList != null) {
                        val finalFilteredLeads = viewModel.getFinalFilteredLeads(leadsList as ArrayList<Leads>)

                        // An empty filtered list changes nothing here, so the previous list and
                        // the shimmer stay as they were unless the response observer shows the
                        // not-available layout.
                        if (finalFilteredLeads.isNotEmpty()) {
                            try {
                                binding.layoutNotAvailable.visibility = View.GONE
                                binding.leadRecyclerView.visibility = View.VISIBLE
                                // leadsSearchList is rebuilt from each emission and is the base
                                // that search and category filtering work from.
                                viewModel.leadsSearchList.clear()
                                viewModel.leadsSearchList.addAll(finalFilteredLeads)

                                if (viewModel.isLoginTypeAI()) {
                                    leadsDisplayDataAdapterAI = LeadsDisplayDataAdapterAI(finalFilteredLeads.toMutableList(), viewModel)
                                    binding.leadRecyclerView.adapter = leadsDisplayDataAdapterAI
                                } else {
                                    leadsDisplayDataAdapterPI = LeadsDisplayDataAdapterPI(finalFilteredLeads.toMutableList(), viewModel)
                                    binding.leadRecyclerView.adapter = leadsDisplayDataAdapterPI
                                }

                                // The scroll listener hides the shimmer only once the list has
                                // left its top, which a very short list may never do. For example,
                                // 3 leads hide the shimmer directly, while 10 leads trigger the
                                // small scroll and the listener then hides it.
                                if (finalFilteredLeads.size < 4) {
                                    hideShimmer(binding.shimmerFrameLayout, binding.leadRecyclerView)
                                } else {
                                    scrollRecyclerViewToStopShimmer()
                                }
                            } catch (e: Exception) {
                                AIAppLogger.e(e.message)
                            }
                        }
                    }
                }
            })

            viewModel.vehicleCountLiveData.removeObservers(this.viewLifecycleOwner)
            // Copies each category count from VehicleCatCount into its tile's text, replacing the
            // "0" set in setDefaultImageAndVehicleCount.
            viewModel.vehicleCountLiveData.observe(this.viewLifecycleOwner, object : Observer<VehicleCatCount> {
                override fun onChanged(vehicleCat: VehicleCatCount) {
                    binding.layoutVehicleCountFourWheeler.findViewById<TextView>(R.id.textViewVehicleCount).text = vehicleCat.fourWheeler.toString()
                    binding.layoutVehicleCountThreeWheeler.findViewById<TextView>(R.id.textViewVehicleCount).text = vehicleCat.threeWheeler.toString()
                    binding.layoutVehicleCountTwoWheeler.findViewById<TextView>(R.id.textViewVehicleCount).text = vehicleCat.twoWheeler.toString()
                    binding.layoutVehicleCountFe.findViewById<TextView>(R.id.textViewVehicleCount).text = vehicleCat.fe.toString()
                    binding.layoutVehicleCountCv.findViewById<TextView>(R.id.textViewVehicleCount).text = vehicleCat.cv.toString()
                    binding.layoutVehicleCountCe.findViewById<TextView>(R.id.textViewVehicleCount).text = vehicleCat.ce.toString()
                }
            })

            // Runs on every updateView call, so on each refresh and each tap of the clear button.
            viewModel.startUploadingInBackGround()
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    /**
     * Two pixels is enough to move the list off its top, so canScrollVertically(-1) becomes true
     * when the listener checks it.
     */
    private fun scrollRecyclerViewToStopShimmer() {
        // A small scroll lets the scroll listener hide the shimmer once the list is idle.
        binding.leadRecyclerView.smoothScrollBy(0, 2)
    }
}
