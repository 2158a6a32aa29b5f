/*
 * Bundles a job status, an inspection type, and month and year strings; all four are mutable and
 * required.
 */
package com.telvotia.autoinspekt.appmodules.qctaskcompleted.model

import com.telvotia.autoinspekt.appmodules.qctaskcompleted.enums.QCJobStatus
import com.telvotia.autoinspekt.bl.dal.vo.enums.InspectionType

data class QCLeadsContext(
    var status: QCJobStatus,
    var inspectionType: InspectionType,
    var requestMonth: String,
    var requestYear: String,
)
