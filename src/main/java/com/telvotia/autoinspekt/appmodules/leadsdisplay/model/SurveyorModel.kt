/*
 * Holds the list parsed from a JSON "surveyors" key.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and the empty list
 * remains when the key is absent.
 */
data class SurveyorModel(
    @SerializedName("surveyors")
    val surveyors: List<Surveyor> = listOf()
)
