package com.telvotia.autoinspekt.common.view.customwidgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TimePicker
import java.util.Calendar

/**
 * The time part of the appointment dialog (`dialog_datetime`): a spinner-style TimePicker that
 * reports the hour of day (0-23), the minute and Calendar.AM or Calendar.PM on every change.
 */
class AICustomTimePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    fun interface TimeWatcher {
        fun onTimeChanged(h: Int, m: Int, am_pm: Int)
    }

    private val timePicker = TimePicker(context)
    private var timeWatcher: TimeWatcher? = null

    init {
        addView(timePicker)
        timePicker.setOnTimeChangedListener { _, hourOfDay, minute ->
            timeWatcher?.onTimeChanged(
                hourOfDay, minute, if (hourOfDay < 12) Calendar.AM else Calendar.PM
            )
        }
    }

    fun setTimeChangedListener(watcher: TimeWatcher) {
        timeWatcher = watcher
    }

    /** 24 shows the hours 0-23; any other value shows 1-12 with AM/PM. */
    fun setCurrentTimeFormat(format: Int) {
        timePicker.setIs24HourView(format == 24)
    }

    /** Showing AM/PM switches the dial to the 12-hour view; the watcher still gets 0-23. */
    fun setAMPMVisible(visible: Boolean) {
        timePicker.setIs24HourView(!visible)
    }
}
