/*
 * Maps event bus post kinds to the integer codes 1 to 3.
 */
package com.telvotia.autoinspekt.bl.dal.vo.enums

enum class EventBusPostType(val value: Int) {
    UNKNOWN_HOST_EXCEPTION(value = 1),
    UNAUTHORISED_ACCESS_EXCEPTION(value = 2),
    NOTIFICATION_EVENT(value = 3)
}
