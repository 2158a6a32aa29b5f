/*
 * Wraps one integer id read from a response, zero by default.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay.model

data class ValuationAPIResponse(
    var id : Int = 0

)
