/*
 * Binds a list row for a QC lead so that a prospect-number button shows only when the view model
 * allows it, and tapping it opens a dialog for an application number. Input is capped at 10
 * characters when isKotakClient() is true and at 12 otherwise. On Submit the view model checks the
 * text; a valid number is sent upper-cased to updateApplicationNumber, and this holder then
 * observes updateApplicationNumberLiveData. The first message that arrives removes those observers
 * and shows a result dialog whose OK may navigate onward. The item view's context must be a
 * LifecycleOwner, or the cast throws and the exception is only logged.
 */
package com.telvotia.autoinspekt.appmodules.qctaskcompleted.ui.viewholder

import android.app.AlertDialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.NavDestination
import androidx.navigation.Navigation

import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.model.QCLead
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.viewmodel.QCTaskCompletedViewModel
import com.telvotia.autoinspekt.databinding.FragmentQcPeriodTabChildAiPiListItemBinding
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.extensions.toast

import java.util.Locale

/**
 * QC rejected clients view holder
 */

class QCRejectedViewHolder internal constructor(
  binding: FragmentQcPeriodTabChildAiPiListItemBinding,
  viewModel: QCTaskCompletedViewModel
) : QCViewHolder(binding, viewModel) {

  override fun bindViewData(lead: QCLead) {

    // Rejected rows never offer remarks, so this button is hidden on every bind.
    binding.root.findViewById<AppCompatButton>(R.id.buttonViewRemarks).visibility = View.GONE

    // Visibility is set in both branches because a recycled holder keeps whatever the previous row
    // left.
    if (viewModel.showProspectNumberDialogOrNot(lead)) {
      binding.root.findViewById<AppCompatButton>(R.id.buttonProspectNumber).visibility =
        View.VISIBLE
    } else {
      binding.root.findViewById<AppCompatButton>(R.id.buttonProspectNumber).visibility = View.GONE
    }

    // The listener is replaced on each bind, so it always captures the lead of the row now shown.
    binding.root.findViewById<AppCompatButton>(R.id.buttonProspectNumber).setOnClickListener {
      showAddProspectNumberDialog(lead, it.context)
    }
  }

  private fun showAddProspectNumberDialog(lead: QCLead, context: Context) {
    val builder = AlertDialog.Builder(context)
    // With isKotakClient() true, vehicleType 2 gets the repo message and any other value gets the
    // retail one; otherwise one message is used for all vehicle types.
    if (viewModel.isKotakClient()) {
      if (lead.vehicleType == 2) {
        builder.setMessage(context.getString(R.string.message_kotak_enter_valid_application_number_repo))
      } else {
        builder.setMessage(context.getString(R.string.message_kotak_enter_valid_application_number_retail))
      }
    } else {
      builder.setMessage(context.getString(R.string.message_esskay_enter_valid_application_number))
    }

    // Back and outside taps are ignored, so the dialog closes only through its buttons.
    builder.setCancelable(false)

    // Set up the input
    val input = EditText(context)
    // Hint for the expected input
    input.hint = context.getString(R.string.message_enter_application_number)
    input.setPadding(50, 70, 50, 30)
    input.maxLines = 1
    input.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
      // Example with the 10 cap: pasting 13 characters calls setText with the first 10, which runs
      // this method again at length 10 and changes nothing. The cursor is then moved to the end,
      // since setText puts it back at the start.
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val enrVal = s.toString()

        if (viewModel.isKotakClient()) {
          if (enrVal.length > 10)                 //Filter set for 10 char
          {
            input.setText(enrVal.substring(0, 10)) //Set the edit text

            input.setSelection(10)              //Set the cursor at last position
          }
        } else {
          if (enrVal.length > 12)                 //Filter set for 12 char
          {
            input.setText(enrVal.substring(0, 12)) //Set the edit text

            input.setSelection(12)              //Set the cursor at last position
          }
        }
      }

      override fun afterTextChanged(s: Editable) {}
    })
    builder.setView(input)

    // Set up the buttons
    builder.setNegativeButton(context.getString(R.string.button_cancel)) { dialog, _ ->
      dialog.dismiss()
    }

    builder.setPositiveButton(context.getString(R.string.button_submit)) { dialog, _ ->
      try {
        val fileName = input.text.toString()

        if (!viewModel.isValidProspectNumber(
            fileName, lead.vehicleType
          )
        ){
          context.toast(context.getString(R.string.message_please_enter_valid_prospect_number))
        } else {
          dialog.dismiss()

          // Locale.ROOT keeps the upper-casing the same whatever the device language is.
          viewModel.updateApplicationNumber(lead, fileName.uppercase(Locale.ROOT))

          // A new observer is added on every valid Submit, tied to the item view's context;
          // onApplicationNumberUpdate removes it.
          viewModel.updateApplicationNumberLiveData.observe(this.itemView.context as LifecycleOwner,
            Observer {
              // A null value or a null message is skipped and the observer stays registered.
              it?.let {
                it.message?.let {
                  onApplicationNumberUpdate(it)
                }
              }
            })
        }
      } catch (ex: Exception) {
        AIAppLogger.e(ex.message)
      }

    }

    builder.show()
  }

  /**
   * Removing observers first stops later emissions from stacking more dialogs. This removes every
   * observer that this context owns on that LiveData, not just the one added here.
   */
  internal fun onApplicationNumberUpdate(message: String) {
    try {
      viewModel.updateApplicationNumberLiveData.removeObservers(this.itemView.context as LifecycleOwner)

      val builder = AlertDialog.Builder(itemView.context)
      builder.setMessage(message)
      builder.setCancelable(false)

      builder.setPositiveButton("OK") { _, _ ->
        try {
          // The action starts at the list, nav_qc_job_parent, so it is taken only from there;
          // anywhere else OK just closes the dialog.
          if (Navigation.findNavController(binding.root).currentDestination?.let { navDestination: NavDestination ->
              navDestination.id == R.id.nav_qc_job_parent
            } == true) {
            Navigation.findNavController(binding.root)
              .navigate(R.id.action_nav_qc_job_parent_to_nav_qc_task_completed)
          }
        } catch (ex: Exception) {
          AIAppLogger.e(ex.message)
        }
      }

      builder.show()

    } catch (ex: Exception) {
      AIAppLogger.e("onApplicationNumberUpdate: " + ex.message)
    }
  }
}
