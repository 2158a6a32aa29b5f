package com.telvotia.autoinspekt.utils.extensions

import android.app.Activity
import android.view.View

/**
 * The plain-function form of View.getParentActivity.
 */
fun getParentActivity(view: View): Activity? = view.getParentActivity()
