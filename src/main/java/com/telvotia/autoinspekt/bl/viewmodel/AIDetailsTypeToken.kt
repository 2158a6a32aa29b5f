/*
 * Gson type token for parsing JSON into a nullable AIDetails.
 */
package com.telvotia.autoinspekt.bl.viewmodel

import com.google.gson.reflect.TypeToken
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.AIDetails

public class AIDetailsTypeToken : TypeToken<AIDetails?>() {}
