/*
 * Shows claims-investigation leads in a vertical list backed by CILeadsDisplayViewModel.
 * onViewCreated binds the layout, creates the view model and calls initView, which installs an
 * empty adapter and swipe-to-refresh. Each onResume and each pull-down runs updateView. updateView
 * shows a shimmer, asks the view model to fetch leads into the database, observes the leads
 * LiveData, filters each emission, and then shows either the list or the not-available layout. It
 * then starts background uploading.
 */
package com.telvotia.autoinspekt.appmodules.claimsinvestigation.ui.leaddisplay

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.claimsinvestigation.viewmodel.CILeadsDisplayViewModel
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.common.view.baseclasses.BaseFragment
import com.telvotia.autoinspekt.databinding.FragmentCiLeadsDisplayBinding
import com.telvotia.autoinspekt.utils.AIAppLogger

class CILeadsDisplayFragment : BaseFragment() {

    private lateinit var binding: FragmentCiLeadsDisplayBinding
    /**
     * Replaced by a new adapter on every non-empty filtered result.
     */
    private var ciLeadsDisplayDataAdapter: CILeadsDisplayDataAdapter? = null

    private lateinit var viewModel: CILeadsDisplayViewModel


    override fun getLayoutId(): Int = R.layout.fragment_ci_leads_display

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)
            // binding and viewModel must both be set before initView, because initView reads both.
            binding = viewDataBinding as FragmentCiLeadsDisplayBinding
            viewModel = run {
                ViewModelProvider(this)[CILeadsDisplayViewModel::class.java]
            }
            initView()
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume follows onViewCreated, so binding and viewModel are ready here; the leads
        // reload every time the screen comes back into view.
        updateView()
    }

    override fun initView() {
        try {
            val mLayoutManager = LinearLayoutManager(context)
            mLayoutManager.orientation = RecyclerView.VERTICAL
            binding.leadRecyclerView.layoutManager = mLayoutManager
            binding.leadRecyclerView.itemAnimator = DefaultItemAnimator()
            binding.leadRecyclerView.setHasFixedSize(true)

            // Starts with an empty list so the RecyclerView has an adapter before any lead data
            // arrives.
            var emptyList = mutableListOf<Leads>()
            ciLeadsDisplayDataAdapter = CILeadsDisplayDataAdapter(emptyList, viewModel)
            binding.leadRecyclerView.adapter = ciLeadsDisplayDataAdapter

            // Pulling down reruns the same fetch, observe and upload path as onResume.
            binding.swipeToRefreshLayout.setOnRefreshListener { updateView() }
            binding.swipeToRefreshLayout.setProgressBackgroundColorSchemeColor(
                ContextCompat.getColor(
                    requireContext(), R.color.colorPrimary
                )
            )
            binding.swipeToRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(
                    requireContext(), R.color.white
                )
            )
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    private fun updateView() {
        try {
            showShimmer(binding.shimmerFrameLayout, binding.leadRecyclerView)

            viewModel.fetchLeadsFromNetworkAndInsertInDatabase()
            viewModel.getCiLeadsLiveData().observe(
                viewLifecycleOwner
            ) {
                // Every emission ends the loading state, including a null one.
                hideShimmer(binding.shimmerFrameLayout, binding.leadRecyclerView)
                binding.swipeToRefreshLayout.isRefreshing = false
                // A null value leaves the current list and visibility as they were.
                if (it != null) {
                    // The value is cast to ArrayList before the view model filters it.
                    var finalLeads = viewModel.getFinalFilteredLeads(it as ArrayList<Leads>)

                    if (finalLeads.isNotEmpty()) {
                        binding.layoutNotAvailable.visibility = View.GONE
                        binding.leadRecyclerView.visibility = View.VISIBLE
                        ciLeadsDisplayDataAdapter = CILeadsDisplayDataAdapter(finalLeads, viewModel)
                        binding.leadRecyclerView.adapter = ciLeadsDisplayDataAdapter
                    } else {
                        // An empty filtered result hides the list but leaves the previous adapter
                        // attached.
                        binding.layoutNotAvailable.visibility = View.VISIBLE
                        binding.leadRecyclerView.visibility = View.GONE
                    }
                }
            }

            // Upload is started right after the fetch is requested, without waiting for any leads
            // to be emitted.
            viewModel.startUploadingInBackGround()
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }
}
