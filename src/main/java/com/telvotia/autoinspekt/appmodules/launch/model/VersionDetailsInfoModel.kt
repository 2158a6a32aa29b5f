/*
 * Groups the version strings with nested Aws settings, and every field has an empty default.
 */
package com.telvotia.autoinspekt.appmodules.launch.model

data class VersionDetailsInfoModel(
    val AI_version: String = "",
    val PI_version: String = "",
    val check_version: String = "",
    val aws: Aws = Aws()
)
