/*
 * Fixed AWS settings: the S3 region and its zone URL, plus lookup names such as the public and
 * private bucket name, key and secret, which S3ImageUploader passes to secretsManager.get to read
 * the real values.
 */
package com.telvotia.autoinspekt.bl.dal.remote.aws

object AIAWSConstants {
    const val JSON_KEY_AWS = "aws"
    const val BUCKET_NAME = "bucketName"
    const val BUCKET_KEY = "KEY_S3"
    const val BUCKET_SECRET = "SECRET_S3"
    const val PRIVATE_BUCKET_NAME = "pvt_bucketName"
    const val PRIVATE_BUCKET_KEY = "pvt_KEY_S3"
    const val PRIVATE_BUCKET_SECRET = "pvt_SECRET_S3"
    const val S3_REGION = "ap-south-1"
    const val ZONE_URL = "https://s3-ap-south-1.amazonaws.com/"
    const val LOGIN_TYPE = "app_name"
    const val MASTER_FOLDER_NAME = "MASTER_FOLDER"
    const val MASTER_BUCKET_NAME = "MASTER_BUCKET"
    const val MASTER_BUCKET_KEY = "MASTER_KEY"
    const val MASTER_BUCKET_SECRET = "MASTER_SECRET"
}
