package com.telvotia.autoinspekt.common.view.customwidgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.NumberPicker
import java.text.DateFormatSymbols
import java.util.Calendar

/**
 * A day / month / year picker made of three wheels. It starts on today, keeps the day within the
 * chosen month, and hands the picked date to the DateWatcher on every change.
 */
class AICustomDatePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface DateWatcher {
        fun onDateChanged(c: Calendar?)
    }

    private val calendar: Calendar = Calendar.getInstance()
    private val dayPicker = NumberPicker(context)
    private val monthPicker = NumberPicker(context)
    private val yearPicker = NumberPicker(context)
    private var dateWatcher: DateWatcher? = null

    init {
        orientation = HORIZONTAL
        monthPicker.minValue = 0
        monthPicker.maxValue = 11
        monthPicker.displayedValues = DateFormatSymbols.getInstance().shortMonths.copyOf(12)
        val year = calendar.get(Calendar.YEAR)
        yearPicker.minValue = year
        yearPicker.maxValue = year + 1
        listOf(dayPicker, monthPicker, yearPicker).forEach {
            it.wrapSelectorWheel = false
            it.setOnValueChangedListener { _, _, _ -> onWheelChanged() }
            addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        showCalendar()
    }

    fun setDateChangedListener(listener: DateWatcher) {
        dateWatcher = listener
    }

    fun setStartYear(year: Int) {
        yearPicker.minValue = year
        onWheelChanged()
    }

    fun setEndYear(year: Int) {
        yearPicker.maxValue = year
        onWheelChanged()
    }

    private fun onWheelChanged() {
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.YEAR, yearPicker.value)
        calendar.set(Calendar.MONTH, monthPicker.value)
        calendar.set(
            Calendar.DAY_OF_MONTH,
            minOf(dayPicker.value, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        )
        showCalendar()
        dateWatcher?.onDateChanged(calendar.clone() as Calendar)
    }

    private fun showCalendar() {
        dayPicker.minValue = 1
        dayPicker.maxValue = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        dayPicker.value = calendar.get(Calendar.DAY_OF_MONTH)
        monthPicker.value = calendar.get(Calendar.MONTH)
        yearPicker.value = calendar.get(Calendar.YEAR)
    }
}
