/*
 * Three time windows over which completed QC tasks can be shown.
 */
package com.telvotia.autoinspekt.appmodules.qctaskcompleted.enums

enum class QCDisplayPeriod{
    TODAY,THIS_WEEK, THIS_MONTH
}
