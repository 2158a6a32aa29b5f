/*
 * Holds three groups of S3 key, secret and bucket values (plain, private and master, the master
 * group with a folder too), each field bound by Gson's SerializedName to its JSON key.
 */
package com.telvotia.autoinspekt.appmodules.login.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to an empty string, so omitting an argument when constructing gives ""
 * rather than null.
 */
data class Aws(
    @SerializedName("KEY_S3")
    val kEYS3: String = "",
    @SerializedName("SECRET_S3")
    val sECRETS3: String = "",
    @SerializedName("bucketName")
    val bucketName: String = "",
    @SerializedName("pvt_KEY_S3")
    val pvtKEYS3: String = "",
    @SerializedName("pvt_SECRET_S3")
    val pvtSECRETS3: String = "",
    @SerializedName("pvt_bucketName")
    val pvtBucketName: String = "",

    @SerializedName("MASTER_KEY")
    val mASTERKEY: String = "",
    @SerializedName("MASTER_SECRET")
    val mASTERSECRET: String = "",
    @SerializedName("MASTER_BUCKET")
    val mASTERBUCKET: String = "",
    @SerializedName("MASTER_FOLDER")
    val mASTERFOLDER: String = ""
)
