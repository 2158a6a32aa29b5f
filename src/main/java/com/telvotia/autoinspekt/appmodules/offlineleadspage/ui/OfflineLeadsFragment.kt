/*
 * Shows locally stored leads in a vertical list and reloads them each time the fragment resumes or
 * the user swipes to refresh. onViewCreated binds the layout, obtains the view model and calls
 * initView, which installs an adapter holding an empty list. updateView then queries leads on the
 * IO dispatcher and passes them through the view model's filter. It switches to the main
 * dispatcher to hide the shimmer, stop the refresh indicator and either fill the adapter or show
 * the not-available layout.
 */
package com.telvotia.autoinspekt.appmodules.offlineleadspage.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.offlineleadspage.viewmodel.OfflineLeadsViewModel
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.common.view.baseclasses.BaseFragment
import com.telvotia.autoinspekt.databinding.FragmentOfflineLeadsBinding
import com.telvotia.autoinspekt.utils.AIAppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OfflineLeadsFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_offline_leads

    private lateinit var binding : FragmentOfflineLeadsBinding
    private lateinit var viewModel: OfflineLeadsViewModel
    /**
     * Nullable so the safe call in updateView does nothing if initView failed before creating the
     * adapter.
     */
    private var offlineLeadsDataAdapter: OfflineLeadsDataAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)
            binding = viewDataBinding as FragmentOfflineLeadsBinding
            viewModel = ViewModelProvider(this).get(OfflineLeadsViewModel::class.java)
            initView()
        }catch (e : Exception){
            AIAppLogger.e(e.message)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs after onViewCreated in the lifecycle, so the list is reloaded on every return to
        // this screen.
        updateView()
    }

    override fun initView() {
        try {
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = RecyclerView.VERTICAL
            binding.leadRecyclerView.apply {
                layoutManager = linearLayoutManager
                itemAnimator = DefaultItemAnimator()
                setHasFixedSize(true)
                offlineLeadsDataAdapter = OfflineLeadsDataAdapter(emptyList())
                adapter = offlineLeadsDataAdapter
            }
            binding.swipeToRefreshLayout.setOnRefreshListener {
                updateView()
            }
        }catch (e : Exception){
            AIAppLogger.e(e.message)
        }
    }

    private fun updateView(){
        try {
            // If onViewCreated threw before assigning viewModel, this returns without showing the
            // shimmer or loading anything.
            if(this::viewModel.isInitialized){
                showShimmer(binding.shimmerFrameLayout, binding.leadRecyclerView)
                // launch returns at once, so exceptions thrown inside these coroutines are not
                // caught by the surrounding try block.
                CoroutineScope(Dispatchers.IO).launch {
                    val filteredLeads =  viewModel.getLeadsByQuery()
                    val finalFilteredLeads = viewModel.getFinalFilteredLeads(filteredLeads as ArrayList<Leads>)
                    CoroutineScope(Dispatchers.Main).launch {
                        hideShimmer(binding.shimmerFrameLayout, binding.leadRecyclerView)
                        binding.swipeToRefreshLayout.isRefreshing = false
                        // This checks the unfiltered query result. If leads exist but the filter
                        // removes all of them, the list is shown with an empty adapter rather than
                        // the not-available layout.
                        if (filteredLeads.isNotEmpty()) {
                            binding.layoutNotAvailable.visibility = View.GONE
                            binding.leadRecyclerView.visibility = View.VISIBLE
                            offlineLeadsDataAdapter?.setLeadsList(finalFilteredLeads)
                        }else{
                            binding.layoutNotAvailable.visibility = View.VISIBLE
                            binding.leadRecyclerView.visibility = View.GONE
                        }
                    }
                }
            }
        }catch (e : Exception){
            AIAppLogger.e(e.message)
        }
    }

}
