/*
 * Wraps an S3 client and bucket name into a TransferUtility whose default bucket is that name,
 * also obtaining the TransferNetworkLossHandler instance for the context.
 */
package com.telvotia.autoinspekt.bl.dal.remote.aws

import android.content.Context

import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.AmazonS3Client
import com.telvotia.autoinspekt.utils.AIAppLogger

class AWSTransferManager(private val mContext: Context, private val s3Client: AmazonS3Client, private val bucketName: String?) {

    fun getTransferUtility(): TransferUtility? {
        return if (bucketName != null && bucketName != "") {
            TransferUtility.builder().context(mContext).defaultBucket(bucketName).s3Client(s3Client).build().also {
                TransferNetworkLossHandler.getInstance(mContext)
            }
        } else {
            AIAppLogger.e("provide bucket name", "provide bucket name")
            null
        }
    }
}
