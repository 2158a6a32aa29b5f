/*
 * Turns the picked date, hour and minute into a timestamp string and refuses it when it is earlier
 * than the current time. Otherwise it shows the timestamp on the row, relabels the button as
 * reschedule and saves it through the view model. The date and time come from shared refs at click
 * time, so they hold whatever was last written into them.
 */
package com.telvotia.autoinspekt.appmodules.claimsinvestigation.ui.leaddisplay

import android.app.Dialog
import android.view.View
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.utils.extensions.toast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Class to set the date time confirm listener
 */
class DateTimeConfirmClickListener(
    private val holder: CILeadsDisplayDataAdapter.LeadsDisplayViewHolderCI,
    private val calendar: Ref.ObjectRef<Calendar>,
    private val hour: Ref.IntRef,
    private val min: Ref.IntRef,
    private val lead: Leads,
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val nDateFormat = SimpleDateFormat(
            holder.context.getString(R.string.date_format_yyyy_mm_dd),
            Locale.getDefault()
        )
        // Only the calendar's date is used here; the time of day comes from hour and min.
        val nDateString = nDateFormat.format(calendar.element.time)
        // Pads single digits by hand, e.g. hour 9 and min 5 give the date followed by 09:05:00,
        // while hour 14 and min 30 give 14:30:00.
        val nDateTimeString =
            if (hour.element < 10 && min.element < 10)
                "$nDateString 0${hour.element}:0${min.element}:00"
            else if (hour.element < 10)
                "$nDateString 0${hour.element}:${min.element}:00"
            else if (min.element < 10)
                "$nDateString ${hour.element}:0${min.element}:00"
            else "$nDateString ${hour.element}:${min.element}:00"

        // Verify and validate the setting time and date
        val currentDateFormat =
            SimpleDateFormat(
                holder.context.getString(R.string.date_format_yyyy_MM_dd_HH_mm),
                Locale.getDefault()
            )
        val nSetDateTime = currentDateFormat.parse(nDateTimeString)
        // The current time is formatted and then parsed with the same pattern, so both sides are
        // compared at the same precision.
        val nCompareDate =
            currentDateFormat.parse(currentDateFormat.format(Calendar.getInstance().time))

        // A negative result means the chosen time is earlier than now; an equal time is accepted.
        // On rejection the dialog stays open and nothing is saved.
        if (nSetDateTime?.compareTo(nCompareDate)!! < 0) {
            toast(
                holder.context,
                "appointment date and time cannot be less then current date and time"
            )
            return
        }
        holder.binding.textViewAging.text = nDateTimeString
        holder.binding.buttonAppointment.text =
            holder.context.getString(R.string.button_reschedule_name)
        holder.viewModel.updateAppointmentDate(nDateTimeString, lead)
        dialog.dismiss()
    }
}
