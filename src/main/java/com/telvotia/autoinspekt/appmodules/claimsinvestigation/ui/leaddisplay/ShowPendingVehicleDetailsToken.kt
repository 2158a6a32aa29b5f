/*
 * Gson type token that captures the VehicleDetails type for Gson conversion.
 */
package com.telvotia.autoinspekt.appmodules.claimsinvestigation.ui.leaddisplay

import com.google.gson.reflect.TypeToken
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.VehicleDetails

class ShowPendingVehicleDetailsToken : TypeToken<VehicleDetails>()
