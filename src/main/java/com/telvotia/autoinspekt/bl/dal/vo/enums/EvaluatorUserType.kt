/*
 * Maps evaluator roles to integer codes; the codes are sparse, so look them up by value and not by
 * ordinal.
 */
package com.telvotia.autoinspekt.bl.dal.vo.enums

enum class EvaluatorUserType(val value: Int) {
    AI_RO(value = 10),
    AI_INTERNAL_EVALUATOR(value = 5),
    AI_FREELANCER(value = 14),
    AI_CLIENT_EXECUTIVE(value = 8),
    PI_RO(value = 25),
    PI_CAN_DO(value = 35)
}
