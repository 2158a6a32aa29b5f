package com.telvotia.autoinspekt.common.view.customwidgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker
import java.util.Calendar

/**
 * An hour / minute / AM-PM picker made of three wheels, starting on the current time. In the
 * 24-hour format the hour runs 0–23, in the 12-hour format 1–12; the TimeWatcher gets the hour in
 * the current format, the minute and Calendar.AM or Calendar.PM on every change.
 */
class AICustomTimePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface TimeWatcher {
        fun onTimeChanged(h: Int, m: Int, amPm: Int)
    }

    private val hourPicker = NumberPicker(context)
    private val minutePicker = NumberPicker(context)
    private val amPmPicker = NumberPicker(context)
    private var hourOfDay: Int
    private var timeFormat = 12
    private var timeWatcher: TimeWatcher? = null

    init {
        orientation = HORIZONTAL
        val now = Calendar.getInstance()
        hourOfDay = now.get(Calendar.HOUR_OF_DAY)
        minutePicker.minValue = 0
        minutePicker.maxValue = 59
        minutePicker.value = now.get(Calendar.MINUTE)
        minutePicker.setFormatter { String.format("%02d", it) }
        amPmPicker.minValue = Calendar.AM
        amPmPicker.maxValue = Calendar.PM
        amPmPicker.displayedValues = arrayOf("AM", "PM")
        listOf(hourPicker, minutePicker, amPmPicker).forEach {
            it.setOnValueChangedListener { _, _, _ -> onWheelChanged() }
            addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        showHour()
    }

    fun setTimeChangedListener(listener: TimeWatcher) {
        timeWatcher = listener
    }

    /** 24 for a 0–23 hour, anything else for the 12-hour format. */
    fun setCurrentTimeFormat(format: Int) {
        timeFormat = format
        showHour()
    }

    fun setAMPMVisible(visible: Boolean) {
        amPmPicker.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun onWheelChanged() {
        hourOfDay = if (timeFormat == 24) {
            hourPicker.value
        } else {
            hourPicker.value % 12 + 12 * amPmPicker.value
        }
        showHour()
        timeWatcher?.onTimeChanged(
            if (timeFormat == 24) hourOfDay else hourPicker.value,
            minutePicker.value,
            amPmPicker.value
        )
    }

    private fun showHour() {
        if (timeFormat == 24) {
            hourPicker.minValue = 0
            hourPicker.maxValue = 23
            hourPicker.value = hourOfDay
        } else {
            hourPicker.minValue = 1
            hourPicker.maxValue = 12
            hourPicker.value = if (hourOfDay % 12 == 0) 12 else hourOfDay % 12
        }
        amPmPicker.value = if (hourOfDay < 12) Calendar.AM else Calendar.PM
    }
}
