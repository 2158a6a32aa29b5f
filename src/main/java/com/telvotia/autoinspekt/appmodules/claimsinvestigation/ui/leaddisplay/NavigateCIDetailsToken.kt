/*
 * Gson type token that captures the CIDetails type for Gson conversion.
 */
package com.telvotia.autoinspekt.appmodules.claimsinvestigation.ui.leaddisplay

import com.google.gson.reflect.TypeToken
import com.telvotia.autoinspekt.appmodules.claimsinvestigation.model.CIDetails

class NavigateCIDetailsToken : TypeToken<CIDetails>()
