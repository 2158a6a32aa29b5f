/*
 * A date-picker watcher that writes each changed Calendar into a shared reference. The code that
 * holds the same reference then reads the date picked most recently.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay.ui

import com.telvotia.autoinspekt.common.view.customwidgets.AICustomDatePicker
import kotlin.jvm.internal.Ref
import java.util.Calendar

internal class OpenDateTimeDialogDateWatcher(
    private val calendar: Ref.ObjectRef<Calendar>
) : AICustomDatePicker.DateWatcher{
    override fun onDateChanged(c: Calendar?) {
        calendar.element = c!!
    }
}
