/*
 * Turns numeric codes into short display labels: vehicle category and inspection type take string
 * codes, and visit type takes an integer resolved through VisitType values. Any unknown code
 * returns an empty string instead of failing.
 */
package com.telvotia.autoinspekt.utils

import com.telvotia.autoinspekt.bl.dal.vo.enums.VisitType

object AIVehicleTypeAndCategoryUtil {

    /***
     * 1: 2W
     * 2: 3W
     * 3: 4W
     * 4: CV
     * 5: FE
     * 6: CE
     * 7: PV
     */
    fun getVehCategoryText(code: String) : String {
        return when(code) {
            "1" ->  "2W"
            "2" ->  "3W"
            "3" ->  "4W"
            "4" ->  "CV"
            "5" ->  "FE"
            "6" ->  "CE"
            "7" ->  "PV"
            else -> ""
        }
    }
    /***
     * 1: RTL
     * 2: RPO
     * 3: B2C
     * 4: MFC
     * 5: PRO
     * 6: VER
     */
    fun getVehInspectionTypeText(code: String) : String {
        // Codes are compared as strings, so "01" or " 1" fall to else.
        return when(code) {
            "1" ->  "RTL"
            "2" ->  "RPO"
            "3" ->  "B2C"
            "4" ->  "MFC"
            "5" ->  "PRO"
            "6" ->  "VER"
            else -> ""
        }
    }

    /**
     * Codes 1 to 8 map in order to VisitType.ONE through EIGHT; for example, 3 gives
     * VisitType.THREE.value, while 0 or 9 gives an empty string.
     */
    fun getVisitTypeText(code: Int): String {
        return when(code) {
            1 -> VisitType.ONE.value
            2 -> VisitType.TWO.value
            3 -> VisitType.THREE.value
            4 -> VisitType.FOUR.value
            5 -> VisitType.FIVE.value
            6 -> VisitType.SIX.value
            7 -> VisitType.SEVEN.value
            8 -> VisitType.EIGHT.value
            else -> ""
        }
    }

}
