/*
 * Mutable holder pairing an optional post type with message and data strings.
 */
package com.telvotia.autoinspekt.bl.dal.vo.model

import com.telvotia.autoinspekt.bl.dal.vo.enums.EventBusPostType

class EventBusDataModel {
    var eventBusPostType: EventBusPostType? = null
    var message=""
    var data = ""
}
