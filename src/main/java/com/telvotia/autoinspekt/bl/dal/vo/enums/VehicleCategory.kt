/*
 * Vehicle categories with integer codes; 1 to 7 are in order, but BODY_VERIFICATION jumps to 11.
 */
package com.telvotia.autoinspekt.bl.dal.vo.enums

enum class VehicleCategory(val value: Int) {
    TWO_WHEELER(value = 1),
    THREE_WHEELER(value = 2),
    FOUR_WHEELER(value = 3),
    COMMERCIAL_VEHICLE(value = 4),
    FARM_EQUIPMENT(value = 5),
    COMMERCIAL_EQUIPMENT(value = 6),
    PRIVATE_VEHICLE(value = 7),
    BODY_VERIFICATION(value = 11)
}
