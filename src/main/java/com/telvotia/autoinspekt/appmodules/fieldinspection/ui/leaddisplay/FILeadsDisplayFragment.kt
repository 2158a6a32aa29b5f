/*
 * Shows field-inspection leads in a vertical list with pull-to-refresh and a search box.
 * onViewCreated binds the layout, gets the view model and wires the list once. Each resume or
 * swipe then starts a network fetch, re-observes the view model's leads LiveData and starts a
 * background upload. Each non-null delivery is filtered by getFinalFilteredLeads; a non-empty
 * result is copied into the view model's leadsSearchList and shown. Searches read that shared
 * copy, and every change swaps in a whole new adapter rather than updating the old one.
 */
package com.telvotia.autoinspekt.appmodules.fieldinspection.ui.leaddisplay

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.fieldinspection.viewmodel.FILeadsDisplayViewModel
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.common.view.baseclasses.BaseFragment
import com.telvotia.autoinspekt.databinding.FragmentFiLeadsDisplayBinding
import com.telvotia.autoinspekt.utils.AIAppLogger

class FILeadsDisplayFragment : BaseFragment() {

    private lateinit var viewModel: FILeadsDisplayViewModel
    private lateinit var binding: FragmentFiLeadsDisplayBinding
    /**
     * Nullable because it is rebuilt on every delivery and keystroke; the empty instance from
     * initView only holds the place until the first list arrives.
     */
    private var fieldInspectionLeadsDisplayDataAdapter: FILeadsDisplayDataAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // Any exception in this block is only logged, so binding or viewModel can stay unset;
            // the later access in updateView then fails inside its own try and is logged as well.
            super.onViewCreated(view, savedInstanceState)
            binding = viewDataBinding as FragmentFiLeadsDisplayBinding
            // Scoped to this fragment, so leadsSearchList outlives a recreated view as long as the
            // fragment itself is kept.
            viewModel = ViewModelProvider(this).get(FILeadsDisplayViewModel::class.java)
            initView()
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the screen always starts a fresh fetch and
        // upload.
        updateView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_fi_leads_display
    }

    override fun initView() {
        try {
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = RecyclerView.VERTICAL
            binding.leadRecyclerView.layoutManager = layoutManager
            binding.leadRecyclerView.itemAnimator = DefaultItemAnimator()
            binding.leadRecyclerView.setHasFixedSize(true)

            // An empty list gives the RecyclerView an adapter before the first LiveData delivery.
            val initialList = ArrayList<Leads>()
            fieldInspectionLeadsDisplayDataAdapter =
                FILeadsDisplayDataAdapter(
                    initialList,
                    viewModel
                )

            binding.leadRecyclerView.adapter = fieldInspectionLeadsDisplayDataAdapter

            // Pull-to-refresh takes the same path as onResume; the spinner is turned off only
            // inside the observer in updateView.
            binding.swipeToRefreshLayout.setOnRefreshListener { updateView() }

            binding.swipeToRefreshLayout.setProgressBackgroundColorSchemeColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )
            binding.swipeToRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )

            binding.editTextSearchButton.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence, start: Int, count: Int, after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence, start: Int, before: Int, count: Int
                ) {
                    // Empty text shows the last loaded list again, so clearing the box restores
                    // the full list.
                    if (s.isNotEmpty()) {
                        try {
                            // Filtering always starts from the full saved list, not from the
                            // previous result, so deleting a character widens the matches again.
                            val sortedFIList =
                                viewModel.sortTheLeadBasedOnEnteredText(
                                    viewModel.leadsSearchList as MutableList<Leads>,
                                    binding.editTextSearchButton.text.toString()
                                )

                            // The copy keeps the adapter's list separate from the filter's result.
                            fieldInspectionLeadsDisplayDataAdapter =
                                    FILeadsDisplayDataAdapter(
                                        sortedFIList.toMutableList(),
                                        viewModel
                                    )
                            binding.leadRecyclerView.adapter = fieldInspectionLeadsDisplayDataAdapter
                        } catch (e: Exception) {
                            AIAppLogger.e(e.message)
                        }
                    } else {
                        // The copy keeps adapter changes from reaching the saved leadsSearchList.
                        fieldInspectionLeadsDisplayDataAdapter =
                            FILeadsDisplayDataAdapter(
                                viewModel.leadsSearchList.toMutableList(),
                                viewModel
                            )
                        binding.leadRecyclerView.adapter = fieldInspectionLeadsDisplayDataAdapter
                    }
                }

                override fun afterTextChanged(s: Editable) {

                }

            })

        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    private fun updateView() {
        try {
            showShimmer(binding.shimmerFrameLayout, binding.leadRecyclerView)
            viewModel.fetchLeadsFromNetworkAndInsertInDatabase()
            // Without this, each resume or refresh would add another observer and one delivery
            // would rebuild the adapter several times.
            viewModel.fiLeadsLiveData.removeObservers(viewLifecycleOwner)
            viewModel.fiLeadsLiveData.observe(viewLifecycleOwner, object : Observer<List<Leads>> {
                override fun onChanged(leads: List<Leads>?) {
                    hideShimmer(binding.shimmerFrameLayout, binding.leadRecyclerView)
                    binding.swipeToRefreshLayout.isRefreshing = false
                    // A null delivery still hides the shimmer and spinner but leaves the list and
                    // the empty view as they were.
                    leads?.let {
                        val finalList = viewModel.getFinalFilteredLeads(it as ArrayList<Leads>)
                        if (finalList.isNotEmpty()) {
                            binding.layoutNotAvailable.visibility = View.GONE
                            binding.leadRecyclerView.visibility = View.VISIBLE
                            // Clearing and refilling keeps the same list object that the search
                            // listener reads.
                            viewModel.leadsSearchList.clear()
                            viewModel.leadsSearchList.addAll(finalList)
                            fieldInspectionLeadsDisplayDataAdapter =
                                FILeadsDisplayDataAdapter(
                                    finalList.toMutableList(),
                                    viewModel
                                )

                            binding.leadRecyclerView.adapter = fieldInspectionLeadsDisplayDataAdapter
                        } else {
                            // An empty result does not touch leadsSearchList, so a search typed
                            // now still matches the last non-empty list.
                            binding.layoutNotAvailable.visibility = View.VISIBLE
                            binding.leadRecyclerView.visibility = View.GONE
                        }
                    }
                }
            })
            // Started right after the fetch call and observer registration, without waiting for
            // any lead data to arrive.
            viewModel.startUploadingInBackGround()
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }
}
