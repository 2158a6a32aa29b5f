/*
 * Shows a list of pickup leads, one row per lead, with a dropdown on each row that can add that
 * lead to the user's jobs. onCreateViewHolder inflates a data-bound row and hands the shared view
 * model to its holder. onBindViewHolder sets the row's lead binding variable and then calls
 * bindView. bindView fills the text fields and builds a fresh dropdown whose "Add To My Job"
 * choice sends the row's lead to viewModel.callAddToJob.
 */
package com.telvotia.autoinspekt.appmodules.pickupmap.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.ArrayAdapter

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.pickupmap.model.PickUpLeadDetail
import com.telvotia.autoinspekt.appmodules.pickupmap.viewmodel.PickUpDetailsViewModel
import com.telvotia.autoinspekt.common.view.baseclasses.BaseAdapter
import com.telvotia.autoinspekt.databinding.FragmentPickUpRepoLeadListItemViewBinding
import com.telvotia.autoinspekt.utils.AIAppLogger

/**
 * leadsData is set once in the constructor, so the row count and contents follow that list as
 * given.
 */
class PickUpRepoLeadListViewAdapter constructor(private var leadsData: List<PickUpLeadDetail>, private var viewModel: PickUpDetailsViewModel) :
    BaseAdapter<PickUpRepoLeadListViewAdapter.PickUpRepoLeadViewHolder>() {

    // Gets the number of leads in the list
    override fun getItemCount(): Int = leadsData.size


    class PickUpRepoLeadViewHolder(val binding: FragmentPickUpRepoLeadListItemViewBinding, val viewModel: PickUpDetailsViewModel) :
            RecyclerView.ViewHolder(binding.root) {
        /**
         * Context of the inflated row, needed to build the dropdown's ArrayAdapter.
         */
        private val context: Context = binding.root.context

        @SuppressLint("SetTextI18n")
        fun bindView(pickUpLeadDetail: PickUpLeadDetail) {
            // Any exception while binding is logged and swallowed, so the row may be left only
            // partly filled.
            try {
                // Every row shows the same priority text, whatever the lead holds.
                binding.tvPririty.text = "High"
                binding.tvRegNo.text = pickUpLeadDetail.cusVehRegno
                binding.tvID.text = "ID: ${pickUpLeadDetail.leadId}"
                binding.tvLocation.text = pickUpLeadDetail?.cusCity
                // Prefixes a currency sign and a space, so a finalPrice of 1500 shows as the sign,
                // a space, then 1500.
                binding.tvPrice.text = "\u20b9 ${pickUpLeadDetail.finalPrice}"


                val arrayAdapter: ArrayAdapter<*>
                // The listener acts on index order: 0 is a placeholder, 1 adds the lead to jobs,
                // and 2 triggers nothing here.
                val yardStatusList = arrayOf("Please Select", "Add To My Job", "Car Not Available")


                // A new adapter is built on each bind, so a recycled row starts again at the
                // placeholder.
                arrayAdapter = ArrayAdapter(context, R.layout.fragment_pick_up_repo_lead_list_spinner_item, yardStatusList)

                //Apply the adapter to the spinner
                binding.spAddMyJob.adapter = arrayAdapter

                // Selecting "Add To My Job" adds this lead to the user's jobs
                binding.spAddMyJob.onItemSelectedListener = object : OnItemSelectedListener {
                    override fun onItemSelected(arg0: AdapterView<*>?, arg1: View?, arg2: Int, arg3: Long) {
                        // Only position 1 acts, so the spinner's initial report of position 0 does
                        // not add the lead.
                        if (arg2 == 1) {
                            // Uses the lead captured by this bind, not the list position.
                            viewModel.callAddToJob(pickUpLeadDetail)
                        }
                    }

                    override fun onNothingSelected(arg0: AdapterView<*>?) {}
                }
            } catch (e: Exception) {
                AIAppLogger.e(e.message)
            }
        }
    }

    // Creates and inflates view and returns PickUpRepoLeadViewHolder.
    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): PickUpRepoLeadViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val binding: FragmentPickUpRepoLeadListItemViewBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.context), R.layout.fragment_pick_up_repo_lead_list_item_view, viewGroup, false)
        return PickUpRepoLeadViewHolder(binding, viewModel)
    }


    // Binds each lead in the list to a view
    override fun onBindViewHolder(pickUpRepoLeadViewHolder: PickUpRepoLeadViewHolder, position: Int) {

        // Sets the layout's lead variable before bindView also writes the text fields directly.
        pickUpRepoLeadViewHolder.binding.lead = leadsData[position]
        pickUpRepoLeadViewHolder.bindView(leadsData[position])
    }
}
