/*
 * A time-picker watcher that copies each changed hour and minute into shared integer references.
 * The am/pm argument is not stored.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay.ui

import com.telvotia.autoinspekt.common.view.customwidgets.AICustomTimePicker
import kotlin.jvm.internal.Ref

internal class OpenDateTimeDialogTimeWatcher(
    private val hour: Ref.IntRef,
    private val min: Ref.IntRef
) : AICustomTimePicker.TimeWatcher {
    override fun onTimeChanged(h: Int, m: Int, am_pm: Int) {
        hour.element = h
        min.element = m
    }
}
