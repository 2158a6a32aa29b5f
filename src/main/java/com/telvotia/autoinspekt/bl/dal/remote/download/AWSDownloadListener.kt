package com.telvotia.autoinspekt.bl.dal.remote.download

/**
 * This class is listener for the AWS S3 file download
 */
interface AWSDownloadListener {

    /**
     * once file is downloaded from AWS Bucket
     *
     * @param path
     */
    fun onAWSDownloadSuccess(path: String)

    /**
     * Progress on download
     *
     * @param id
     * @param bytesCurrent
     * @param bytesTotal
     */
    fun onProgress(id: Int, bytesCurrent: Long, bytesTotal: Long) {

    }

    /**
     * Error on download
     *
     * @param id
     * @param e
     */
    fun onError(id: Int, e: Exception?) {

    }
}
