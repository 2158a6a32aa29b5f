/*
 * Subclasses Gson's TypeToken so its getType() reports AIDetails when deserializing JSON.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay.ui

import com.google.gson.reflect.TypeToken
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.AIDetails

internal class NavigateAIDetailsTypeToken : TypeToken<AIDetails>()
