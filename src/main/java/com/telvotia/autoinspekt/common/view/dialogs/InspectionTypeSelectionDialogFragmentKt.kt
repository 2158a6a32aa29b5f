/*
 * Holds the argument key that the selection dialog reads and writes its items under.
 */
@file:JvmName("InspectionTypeSelectionDialogFragmentKt")

package com.telvotia.autoinspekt.common.view.dialogs

const val ARG_ITEMS = "item_count"
