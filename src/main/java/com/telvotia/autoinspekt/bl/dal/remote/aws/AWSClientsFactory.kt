/*
 * Builds an AmazonS3Client from an optional key and secret. credentials() turns the pair into
 * credentials or null, and config() sets timeouts, retries and HTTPS. createS3Client fixes the
 * region and, when the backend system property is set, redirects the endpoint. Every call returns
 * a new client.
 */
package com.telvotia.autoinspekt.bl.dal.remote.aws

import com.amazonaws.ClientConfiguration
import com.amazonaws.Protocol
import com.amazonaws.auth.AWSCredentials
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions
import com.telvotia.autoinspekt.bl.dal.remote.api.AINetworkConstants

class AWSClientsFactory {

    fun createS3ClientFrom(bucketKey: String?, bucketSecret: String?): AmazonS3Client {
        return createS3Client(credentials(bucketKey, bucketSecret))
    }

    /**
     * Both parts must be non-null and non-empty; otherwise the client is built with null
     * credentials.
     */
    private fun credentials(awsKey: String?, awsSecret: String?): AWSCredentials? = when {
        awsKey != null && awsKey.isNotEmpty() && awsSecret != null && awsSecret.isNotEmpty() -> BasicAWSCredentials(awsKey, awsSecret)
        else -> null
    }

    private fun config(): ClientConfiguration {
        val configuration = ClientConfiguration()
        // Connect and socket timeouts are in milliseconds, so 300_000 is five minutes.
        configuration.connectionTimeout = 300_000
        configuration.maxErrorRetry = 10
        configuration.socketTimeout = 300_000
        configuration.maxConnections = 500
        configuration.protocol = Protocol.HTTPS
        return configuration
    }

    private fun createS3Client(credentials: AWSCredentials?): AmazonS3Client {
        return AmazonS3Client(credentials, Region.getRegion(Regions.AP_SOUTH_1), config()).apply {
            // The backend setting also replaces the S3 endpoint; buckets are then addressed by path.
            System.getProperty(AINetworkConstants.BACKEND_URL_PROPERTY)?.let {
                setEndpoint(it.removeSuffix("/"))
                setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build())
            }
        }
    }
}
