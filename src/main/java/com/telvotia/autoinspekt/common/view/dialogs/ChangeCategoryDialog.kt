/*
 * Shows six vehicle category options; a tap asks the view model to change the lead's category to a
 * code from "1" to "6", and then the dialog closes. The response is watched through the view
 * model's live data on the given activity. A successful response triggers a leads refresh from the
 * network and a toast of its message.
 */
package com.telvotia.autoinspekt.common.view.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.ValuationAPIResponse
import com.telvotia.autoinspekt.appmodules.leadsdisplay.viewmodel.LeadsDisplayViewModel
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.bl.dal.remote.api.AIBaseResponse
import com.telvotia.autoinspekt.utils.extensions.toast

class ChangeCategoryDialog(
    context: Context,
    val lead: Leads,
    val viewModel: LeadsDisplayViewModel,
    val activity: Activity?
) : Dialog(context), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_category_change)
        val button = findViewById<TextView>(R.id.textViewTwoWheeler)
        button.setOnClickListener(this)
        val button1 = findViewById<TextView>(R.id.textViewThreeWheeler)
        button1.setOnClickListener(this)
        val button2 = findViewById<TextView>(R.id.textViewFourWheeler)
        button2.setOnClickListener(this)
        val button3 = findViewById<TextView>(R.id.textViewCVWheeler)
        button3.setOnClickListener(this)
        val button4 = findViewById<TextView>(R.id.textViewFEWheeler)
        button4.setOnClickListener(this)
        val button5 = findViewById<TextView>(R.id.textViewCEWheeler)
        button5.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // Maps each row to a fixed code, so the four-wheeler row, for example, sends "3". The
        // branches compare against the ids of views in this dialog's layout, and any other id
        // yields an empty code that is still sent.
        val category = when (view.id) {
            findViewById<TextView>(R.id.textViewTwoWheeler).id -> {
                "1"
            }
            findViewById<TextView>(R.id.textViewThreeWheeler).id -> {
                "2"
            }
            findViewById<TextView>(R.id.textViewFourWheeler).id -> {
                "3"
            }
            findViewById<TextView>(R.id.textViewCVWheeler).id -> {
                "4"
            }
            findViewById<TextView>(R.id.textViewFEWheeler).id -> {
                "5"
            }
            findViewById<TextView>(R.id.textViewCEWheeler).id -> {
                "6"
            }
            else -> ""
        }
        viewModel.changeVehicleCategoryAsync(lead, category)
        // The activity must be a LifecycleOwner; a null or other activity fails this cast. The
        // observer follows the activity's lifecycle, so it still handles the response after this
        // dialog closes, and then removes itself. A value left by an earlier change is replayed
        // while observe runs, and is skipped.
        var replaying = true
        viewModel.changeVehicleCategoryResponseModelLiveData.observe(
            activity as LifecycleOwner, object : Observer<AIBaseResponse<ValuationAPIResponse>> {
                override fun onChanged(changeCategoryResponseModelAIBaseResponse: AIBaseResponse<ValuationAPIResponse>?) {
                    if (replaying) return
                    // The observer is removed before handling, so each click handles exactly one
                    // response, whether it succeeds or fails.
                    viewModel.changeVehicleCategoryResponseModelLiveData.removeObserver(this)
                    // A null response or a false status is dropped silently, with no refresh and
                    // no toast.
                    if (changeCategoryResponseModelAIBaseResponse?.status == true) {
                        viewModel.fetchLeadsFromNetworkAndInsertInDatabase()
                        changeCategoryResponseModelAIBaseResponse.message?.let {
                            context.toast(it)
                        }
                    }
                }
            })
        replaying = false
        // The dialog closes at once, without waiting for the response.
        dismiss()
    }

}
