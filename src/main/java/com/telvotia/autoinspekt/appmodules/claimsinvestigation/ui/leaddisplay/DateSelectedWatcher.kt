package com.telvotia.autoinspekt.appmodules.claimsinvestigation.ui.leaddisplay

import com.telvotia.autoinspekt.common.view.customwidgets.AICustomDatePicker
import java.util.Calendar
import kotlin.jvm.internal.Ref

/**
 * Class to watch the date selected within the Date picker
 */
class DateSelectedWatcher(private val calendar: Ref.ObjectRef<Calendar>) :
    AICustomDatePicker.DateWatcher {
    override fun onDateChanged(c: Calendar?) {
        // This writes into the ref that DateTimeConfirmClickListener reads on confirm. A null
        // calendar throws here.
        calendar.element = c!!
    }
}
