package com.telvotia.autoinspekt.appmodules.claimsinvestigation.ui.leaddisplay

import com.telvotia.autoinspekt.common.view.customwidgets.AICustomTimePicker
import kotlin.jvm.internal.Ref

/**
 * Class to watch the time selected within the Time picker
 */
class TimeSelectedWatcher(
    private val hour: Ref.IntRef,
    private val min: Ref.IntRef
) :
    AICustomTimePicker.TimeWatcher {

    override fun onTimeChanged(h: Int, m: Int, amPm: Int) {
        // amPm is ignored. The confirm listener pads and uses the hour as given, so it must be
        // 0–23.
        hour.element = h
        min.element = m
    }
}
