/*
 * Holds three sets of storage key, secret and bucket values (plain, pvt_ and MASTER, plus a
 * folder); empty defaults let partial data still construct.
 */
package com.telvotia.autoinspekt.appmodules.launch.model

data class Aws(
    val KEY_S3: String = "",
    val SECRET_S3: String = "",
    val bucketName: String = "",
    val pvt_KEY_S3: String = "",
    val pvt_SECRET_S3: String = "",
    val pvt_bucketName: String = "",

    val MASTER_KEY: String = "",
    val MASTER_SECRET: String = "",
    val MASTER_BUCKET: String = "",
    val MASTER_FOLDER: String = ""

)
