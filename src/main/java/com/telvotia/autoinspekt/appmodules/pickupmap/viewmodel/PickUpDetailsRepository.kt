/*
 * Sends pickup requests to the remote service: each method builds a JSON body and calls the
 * Retrofit service inside safeApiCall, together with an error message. Each call suspends on await
 * until the response arrives and returns a nullable AIBaseResponse. Lead and yard lookups send
 * vehicle type and coordinates. getLeadsForYardId reuses the leads endpoint with a fixed vehicle
 * type and an added yard id.
 */
package com.telvotia.autoinspekt.appmodules.pickupmap.viewmodel

import android.location.Location

import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.ValuationAPIResponse
import com.telvotia.autoinspekt.appmodules.pickupmap.model.PickUpLeadDetail
import com.telvotia.autoinspekt.appmodules.pickupmap.model.PickUpLeadResponseModel
import com.telvotia.autoinspekt.bl.dal.remote.api.AIBaseResponse
import com.telvotia.autoinspekt.bl.dal.remote.api.AIRetrofitFactory
import com.telvotia.autoinspekt.bl.repository.BaseRepository

import org.json.JSONObject

class PickUpDetailsRepository : BaseRepository() {

    /**
     * Latitude and longitude are sent as strings, while veh_type is sent as the given Int.
     */
    suspend fun getPickUpLeads(location: Location, vehicleType: Int): AIBaseResponse<PickUpLeadResponseModel>? = safeApiCall({
        val request = JSONObject()
                .put("veh_type", vehicleType)
                .put("latitude",location.latitude.toString())
            .put("longitude",location.longitude.toString())
        // await suspends the caller until the deferred response completes.
        AIRetrofitFactory.aiRetrofitService.getPickUpLeadsAsync(getRequestBody(request)).await()
    }, "Error fetching getPickUpLeads()")

    /**
     * Same body as getPickUpLeads, but sent to the yards endpoint.
     */
    suspend fun getPickUpYards(location: Location, vehicleType: Int): AIBaseResponse<PickUpLeadResponseModel>? = safeApiCall({
        val request = JSONObject()
                .put("veh_type", vehicleType)
                .put("latitude",location.latitude.toString())
                .put("longitude",location.longitude.toString())
        AIRetrofitFactory.aiRetrofitService.getPickUpYardsAsync(getRequestBody(request)).await()
    }, "Error fetching getPickUpYards()")

    /**
     * The body takes the lead's id, final price and driving distance from the given lead.
     */
    suspend fun callAddToJob(pickUpLeadDetail: PickUpLeadDetail): AIBaseResponse<ValuationAPIResponse>? = safeApiCall({
        val removeFav = JSONObject()
                .put("lead_id", pickUpLeadDetail.leadId)
                .put("lead_price", pickUpLeadDetail.finalPrice)
                .put("lead_kgm", pickUpLeadDetail.drivingDistance)

        AIRetrofitFactory.aiRetrofitService.callAddToJobAsync(getRequestBody(removeFav)).await()
    }, "Error fetching callAddToJob()")


    /**
     * Coordinates are passed through as the caller's strings, and veh_type is the string "2"
     * rather than an Int.
     */
    suspend fun getLeadsForYardId(lat:String,longitude:String,yardId:String): AIBaseResponse<PickUpLeadResponseModel>? = safeApiCall({
        val request = JSONObject()
                .put("veh_type", "2")
                .put("latitude",lat)
                .put("longitude",longitude)
                .put("yard_id",yardId)
        // Uses the same endpoint as getPickUpLeads, with yard_id added to the body.
        AIRetrofitFactory.aiRetrofitService.getPickUpLeadsAsync(getRequestBody(request)).await()
    }, "Error fetching getLeadsForYardId()")
}
