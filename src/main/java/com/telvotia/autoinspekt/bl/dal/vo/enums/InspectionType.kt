/*
 * String code for each inspection type; PI_CAN_DO is PICANDO, which VideoUploadManager compares
 * against.
 */
package com.telvotia.autoinspekt.bl.dal.vo.enums

enum class InspectionType(val value: String) {
    AI(value = "AI"),
    PI(value = "PI"),
    FI(value = "FI"),
    PI_CAN_DO(value = "PICANDO"),
    MFC(value = "MFC"),
    CI(value = "CI")
}
