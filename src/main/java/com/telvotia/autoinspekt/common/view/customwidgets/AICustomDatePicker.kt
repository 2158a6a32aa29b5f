package com.telvotia.autoinspekt.common.view.customwidgets

import android.content.Context
import android.util.AttributeSet
import android.widget.DatePicker
import android.widget.FrameLayout
import java.util.Calendar

/**
 * The date part of the appointment dialog (`dialog_datetime`): a spinner-style DatePicker that
 * reports every change as a Calendar and limits the years that can be picked.
 */
class AICustomDatePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    fun interface DateWatcher {
        fun onDateChanged(c: Calendar?)
    }

    private val datePicker = DatePicker(context).apply {
        calendarViewShown = false
        spinnersShown = true
    }
    private var dateWatcher: DateWatcher? = null

    init {
        addView(datePicker)
        val today = Calendar.getInstance()
        datePicker.init(
            today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)
        ) { _, year, month, day ->
            val picked = Calendar.getInstance()
            picked.set(year, month, day)
            dateWatcher?.onDateChanged(picked)
        }
    }

    fun setDateChangedListener(watcher: DateWatcher) {
        dateWatcher = watcher
    }

    /** The first selectable day is 1 January of [year]. */
    fun setStartYear(year: Int) {
        val start = Calendar.getInstance()
        start.set(year, Calendar.JANUARY, 1, 0, 0, 0)
        datePicker.minDate = start.timeInMillis
    }

    /** The last selectable day is 31 December of [year]. */
    fun setEndYear(year: Int) {
        val end = Calendar.getInstance()
        end.set(year, Calendar.DECEMBER, 31, 23, 59, 59)
        datePicker.maxDate = end.timeInMillis
    }
}
