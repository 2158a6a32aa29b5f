/*
 * Fetches one S3 object with the given credentials and returns its whole body as a string, handing
 * the byte reading to SmallS3ObjectContentHelper.
 */
package com.telvotia.autoinspekt.bl.dal.remote.aws

import com.amazonaws.services.s3.model.S3Object
import com.telvotia.autoinspekt.utils.AIAppLogger

class S3RemoteObjectDownloader {
    private val factory: AWSClientsFactory = AWSClientsFactory()


    /**
     * Every failure reaches the caller as a RuntimeException wrapping the cause, including a
     * missing object or an empty body.
     */
    fun getObjectContents(
        bucketKey: String?,
        bucketSecret: String?,
        bucketName: String?,
        keyWithFullPath: String
    ): String {
        return try {
            val s = String.format("S3 contents for bucketName=%s, objectKey=%s", bucketName, keyWithFullPath)
            AIAppLogger.d(s)
            val s3Client = factory.createS3ClientFrom(bucketKey, bucketSecret)


            val s3Object: S3Object? = s3Client.getObject(bucketName, keyWithFullPath)
            if (s3Object == null) throw java.lang.RuntimeException("S3 object should not be null.. $s")
            val contents: String? = SmallS3ObjectContentHelper().getContents(s3Object)
            // The helper returns null for a zero-length object, so an empty object ends up here as
            // an error rather than as an empty string.
            if (contents == null || contents.isEmpty()) {
                AIAppLogger.d("Contents are null $s")
                throw java.lang.RuntimeException("Contents are null $s")
            }

            contents
        } catch (exp: Exception) {
            val errorMessage = "Exception while getting S3 Contents for $keyWithFullPath ${exp.message}"
            AIAppLogger.e(errorMessage)
            throw RuntimeException(exp)
        }
    }

}
