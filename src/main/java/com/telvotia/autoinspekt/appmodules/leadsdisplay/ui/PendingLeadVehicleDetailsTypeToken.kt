/*
 * Subclasses Gson's TypeToken so its getType() reports VehicleDetails when deserializing JSON.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay.ui

import com.google.gson.reflect.TypeToken
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.VehicleDetails

internal class PendingLeadVehicleDetailsTypeToken : TypeToken<VehicleDetails>()
