/*
 * Copies each hour and minute the custom picker reports into shared int holders. The am_pm value
 * is ignored, so the holders keep whatever hour the picker passes.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay.ui

import com.telvotia.autoinspekt.common.view.customwidgets.AICustomTimePicker
import kotlin.jvm.internal.Ref

class TimePickerTimeWatcher(private val hour: Ref.IntRef, private val min: Ref.IntRef) : AICustomTimePicker.TimeWatcher {
    override fun onTimeChanged(h: Int, m: Int, am_pm: Int) {
        hour.element = h
        min.element = m
    }
}
