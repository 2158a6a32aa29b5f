/*
 * Captures PIDetails as a Gson TypeToken through the subclass's supertype.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay.ui

import com.google.gson.reflect.TypeToken
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.PIDetails

class BindViewPIDetailsTypeToken : TypeToken<PIDetails>()
