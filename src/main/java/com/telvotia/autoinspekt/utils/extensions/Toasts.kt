package com.telvotia.autoinspekt.utils.extensions

import android.content.Context

/**
 * The two-argument form of Context.toast.
 */
fun toast(context: Context, message: String) {
    context.toast(message)
}
