/*
 * Vehicle types with integer codes; 7 is skipped, so REFURB is 8.
 */
package com.telvotia.autoinspekt.bl.dal.vo.enums

enum class VehicleType(val  value: Int) {
    RETAIL(value = 1),
    REPO(value = 2),
    B2C(value = 3),
    CAN_DO(value = 4),
    PROCUREMENT(value = 5),
    ASSET_VERIFICATION(value = 6),
    REFURB(value = 8)
}
