/*
 * Two field inspection categories with the integer codes 8 and 9.
 */
package com.telvotia.autoinspekt.bl.dal.vo.enums

enum class FieldInspectionCategory(val value: Int) {
    RESIDENT(value = 8),
    OFFICE(value = 9)
}
