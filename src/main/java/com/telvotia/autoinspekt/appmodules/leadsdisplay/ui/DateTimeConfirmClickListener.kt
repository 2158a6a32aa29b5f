/*
 * Builds an appointment time string from the picked date, hour and minute, which arrive through
 * Ref holders that the picker watchers update. It rejects a time earlier than now. Otherwise it
 * shows the time on the row, relabels the button and passes the time to the view model, and only
 * then closes the dialog.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay.ui

import android.app.Dialog
import android.view.View
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.utils.extensions.toast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref

class DateTimeConfirmClickListener(
    private val viewHolder: LeadsDisplayDataAdapterPI.LeadsDisplayViewHolderPI,
    private val calendar: Ref.ObjectRef<Calendar>,
    private val hour: Ref.IntRef,
    private val min: Ref.IntRef,
    private val lead: Leads,
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val simpleDateFormat =
            SimpleDateFormat(viewHolder.context.getString(R.string.date_format_yyyy_mm_dd), Locale.getDefault())

        val formattedDate = simpleDateFormat.format(calendar.element.time)
        // Hour and minute are zero-padded by hand. For example, hour 9 and minute 5 append "
        // 09:05:00" to the formatted date, and hour 14 and minute 30 append " 14:30:00".
        val dateTime: String =
            if (hour.element < 10 && min.element < 10)
                formattedDate + " 0" + hour.element + ":0" + min.element + ":00"
            else
                if (hour.element < 10)
                    formattedDate + " 0" + hour.element + ":" + min.element + ":00"
                else
                    if (min.element < 10)
                        formattedDate + " " + hour.element + ":0" + min.element + ":00"
                    else
                        formattedDate + " " + hour.element + ":" + min.element + ":00"

        // The picked time is parsed with the same pattern used for now below, so both sides are
        // compared at that pattern's precision.
        val selectedTimeStamp = SimpleDateFormat(
            viewHolder.context.getString(R.string.date_format_yyyy_MM_dd_HH_mm),
            Locale.getDefault()
        ).parse(dateTime)
        // Now is formatted and then parsed back, which drops any fields finer than the pattern
        // holds. A pick equal to the truncated present therefore passes the check instead of
        // counting as earlier.
        val currentDate =
            SimpleDateFormat(
                viewHolder.context.getString(R.string.date_format_yyyy_MM_dd_HH_mm),
                Locale.getDefault()
            ).parse(
                SimpleDateFormat(
                    viewHolder.context.getString(R.string.date_format_yyyy_MM_dd_HH_mm),
                    Locale.getDefault()
                ).format(Calendar.getInstance().time)
            )
        //chk date
        if (selectedTimeStamp.compareTo(currentDate) < 0) {
            // Only a time strictly earlier than now is refused. The dialog stays open so another
            // time can be picked.
            viewHolder.context.toast("appointment date and time cannot be less then current date and time")
            return
        }
        // The row text and button label change before the view model is told through
        // updateAppointmentDate.
        viewHolder.binding.textViewAging.text = dateTime
        viewHolder.binding.buttonAppointment.text =
            viewHolder.context.getString(R.string.button_reschedule_name)
        viewHolder.viewModel.updateAppointmentDate(dateTime, lead)
        dialog.dismiss()
    }
}
