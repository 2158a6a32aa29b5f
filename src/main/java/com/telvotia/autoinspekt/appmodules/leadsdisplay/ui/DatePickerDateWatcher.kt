/*
 * Writes each date the custom picker reports into a shared Calendar holder. Any code holding the
 * same reference reads the latest pick.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay.ui

import com.telvotia.autoinspekt.common.view.customwidgets.AICustomDatePicker
import java.util.Calendar
import kotlin.jvm.internal.Ref

class DatePickerDateWatcher(private val calendar: Ref.ObjectRef<Calendar>) : AICustomDatePicker.DateWatcher {
    override fun onDateChanged(c: Calendar?) {
        calendar.element = c!!
    }
}
