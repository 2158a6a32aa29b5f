/*
 * Lists the pick-up leads for one yard in a RecyclerView. On view creation it takes the
 * activity-scoped PickUpDetailsViewModel and, if arguments exist, shows a progress bar and asks
 * the view model for leads using the latitude, longitude and yard_id strings. One LiveData
 * observer, bound to the view lifecycle, receives the answer. On success it builds a new adapter
 * from the lead list, and on failure it toasts the server message. The progress bar is hidden
 * after any handled emission. The LiveData value held before the request is saved so that the same
 * object, replayed to the new observer, is not shown as the new answer.
 */
package com.telvotia.autoinspekt.appmodules.pickupmap.ui

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.pickupmap.viewmodel.PickUpDetailsViewModel
import com.telvotia.autoinspekt.common.view.baseclasses.BaseFragment
import com.telvotia.autoinspekt.databinding.FragmentPickUpRepoLeadListBinding
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.extensions.toast

class PickUpRepoLeadListFragment : BaseFragment() {

    /**
     * This stays null until a successful result arrives, so the list shows nothing at first.
     */
    private var pickUpRepoLeadListViewAdapter: PickUpRepoLeadListViewAdapter? = null
    private lateinit var viewModel: PickUpDetailsViewModel
    private lateinit var binding: FragmentPickUpRepoLeadListBinding

    override fun getLayoutId(): Int {
        return R.layout.fragment_pick_up_repo_lead_list
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        try {
            super.onViewCreated(view, bundle)
            // This relies on BaseFragment having inflated the layout from getLayoutId into
            // viewDataBinding.
            binding = viewDataBinding as FragmentPickUpRepoLeadListBinding
            viewModel = ViewModelProvider(requireActivity()).get(PickUpDetailsViewModel::class.java)
            initView()
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    override fun initView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@PickUpRepoLeadListFragment.context)
            addItemDecoration(DividerItemDecoration(requireActivity(), LinearLayoutManager.VERTICAL))
            itemAnimator = DefaultItemAnimator()
            // The adapter assigned here is still null at this point, and the observer replaces it
            // later.
            adapter = pickUpRepoLeadListViewAdapter
        }

        // When there are no arguments this stays null, so every emission is handled, including a
        // value left over from earlier.
        var staleLeads: Any? = null
        if (arguments != null) {
            binding.progressBar.visibility = View.VISIBLE
            // If any of the three keys is missing, the !! throws. The exception reaches the catch
            // in onViewCreated, so no observer is registered and the progress bar stays visible.
            val latitude = arguments?.getString("latitude")!!
            val longitude = arguments?.getString("longitude")!!
            val yardId = arguments?.getString("yard_id")!!
            staleLeads = viewModel.pickUpLeadsLiveData.value
            viewModel.getLeadsForYardId(latitude, longitude, yardId)

        }

        // With an activity-scoped view model, an earlier result is delivered as soon as this
        // observer is added, before the new request answers; that result is ignored here.
        viewModel.pickUpLeadsLiveData.observe(viewLifecycleOwner) {
            // The check is by identity (===), so an answer whose content equals the old one is
            // still shown as long as it is a new object.
            if (staleLeads != null && it === staleLeads) return@observe
            it?.run {
                // The !! on status throws if the response has no status.
                if (status!!) {
                    // A null result or a null lead list leaves the adapter null, which clears the
                    // list.
                    pickUpRepoLeadListViewAdapter =
                        result?.pickUpLeadDetails?.let { pickUpLeadDetails ->
                            PickUpRepoLeadListViewAdapter(pickUpLeadDetails, viewModel)
                        }
                    binding.recyclerView.adapter = pickUpRepoLeadListViewAdapter
                } else message?.let { toast(requireContext(), message = it) }
            }
            // Runs after every handled emission, whether it succeeded, failed or was null.
            binding.progressBar.visibility = View.GONE
        }
    }
}
