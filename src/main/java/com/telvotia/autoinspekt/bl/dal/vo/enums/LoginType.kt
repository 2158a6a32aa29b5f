/*
 * Login types as string codes that match the AI and PI inspection codes.
 */
package com.telvotia.autoinspekt.bl.dal.vo.enums

enum class LoginType(val value: String) {
    AUTO_INSPECT(value = "AI"),
    PRE_INSPECTION(value = "PI")
}
