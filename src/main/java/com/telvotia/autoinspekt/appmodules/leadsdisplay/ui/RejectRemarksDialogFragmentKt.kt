/*
 * Bundle keys that newInstance writes and onViewCreated reads back.
 */
@file:JvmName("RejectRemarksDialogFragmentKt")

package com.telvotia.autoinspekt.appmodules.leadsdisplay.ui

const val INSPECTION_TYPE = "INSPECTION_TYPE"

const val POPUP_TYPE = "POPUP_TYPE"

const val LEAD_ID = "LEAD_ID"
