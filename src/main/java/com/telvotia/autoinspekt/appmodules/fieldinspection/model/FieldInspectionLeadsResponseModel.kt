/*
 * Wraps the leads that Gson reads from the lead_details JSON array, defaulting to an empty list.
 */
package com.telvotia.autoinspekt.appmodules.fieldinspection.model

import com.google.gson.annotations.SerializedName

data class FieldInspectionLeadsResponseModel(

    @SerializedName("lead_details") val listOfLeadResult : List<LeadsData> = emptyList()
)
