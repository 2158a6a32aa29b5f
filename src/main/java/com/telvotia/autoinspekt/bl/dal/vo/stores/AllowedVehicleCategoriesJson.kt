/*
 * Gson-mapped text/value pair: a missing key keeps its default, which is empty text or zero.
 */
package com.telvotia.autoinspekt.bl.dal.vo.stores

import com.google.gson.annotations.SerializedName

data class AllowedVehicleCategoriesJson(

	@field:SerializedName("text")
	val text: String = "",

	@field:SerializedName("value")
	val value: Int = 0
)
