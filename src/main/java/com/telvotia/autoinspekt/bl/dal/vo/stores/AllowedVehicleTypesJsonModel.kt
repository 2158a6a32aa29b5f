/*
 * Gson-mapped text/value pair that also carries a nested list of category pairs read from the
 * allowed_vehicle_categories_json key.
 */
package com.telvotia.autoinspekt.bl.dal.vo.stores

import com.google.gson.annotations.SerializedName

data class AllowedVehicleTypesJsonModel(

	@field:SerializedName("text")
	val text: String = "",

	@field:SerializedName("value")
	val value: Int = 0,

	@SerializedName("allowed_vehicle_categories_json")
	val allowedVehicleCategoriesJson: ArrayList<AllowedVehicleCategoriesJson?>? = null
)
