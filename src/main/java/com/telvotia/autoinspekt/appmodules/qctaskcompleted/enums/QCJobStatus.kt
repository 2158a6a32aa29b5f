/*
 * QC job states, each tied to the string code held in value.
 */
package com.telvotia.autoinspekt.appmodules.qctaskcompleted.enums

enum class QCJobStatus(val value: String) {
    PENDING("3"),
    COMPLETED("5"),
    APPROVED("4"),
    REJECTED("7")
}
