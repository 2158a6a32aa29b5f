/*
 * Visit types whose values are display labels; the entry names only count ONE to EIGHT, so the
 * label carries the meaning.
 */
package com.telvotia.autoinspekt.bl.dal.vo.enums

enum class VisitType(val value: String) {
    ONE(value = "Insured (Vehicle Owner)"),
    TWO(value = "Driver"),
    THREE(value = "Workshop/garage"),
    FOUR(value = "Accident site"),
    FIVE(value = "Witnesses"),
    SIX(value = "Hospital"),
    SEVEN(value = "Police Station"),
    EIGHT(value = "Third Party")
}
