/*
 * Builds the request body for a final valuation, holding the inspection settings, vehicle details
 * and the captured views, each named for its JSON key through Gson.
 */
package com.telvotia.autoinspekt.common.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class FinalValuationRequestModel {

    @Expose
    @SerializedName("inspection_mode")
    var inspectionMode: Int? = null

    @Expose
    @SerializedName("remarks")
    var remarks: String? = null

    @Expose
    @SerializedName("vehicle_type")
    var vehicleType: String? = null

    @Expose
    @SerializedName("vehicle_category")
    var vehicleCategory: String = ""

    /**
     * Starts as an empty list, so it is sent as an empty array instead of being left out when no
     * views are added.
     */
    @Expose
    @SerializedName("views")
    var dynamicViewInfoList: ArrayList<FinalValuationDynamicViewInfo> = ArrayList()

    @Expose
    @SerializedName("client_id")
    var clientId: String = ""

    @Expose
    @SerializedName("variant")
    var variantId: String = ""

    @Expose
    @SerializedName("inspection_type")
    var inspectionType: String = ""

    /**
     * Sent as a JSON string, not a number, and holds "2" until it is set.
     */
    @Expose
    @SerializedName("video_captured")
    var videoCaptured: String = "2"
}
