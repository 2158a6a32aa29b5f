/*
 * Holds the key, secret, bucket name, zone URL and region used for the S3 upload, as public fields
 * set once through the constructor.
 */
package com.zenrevia.aws.image_upload.model;

public class AWSCredentialData {
    public String awsKey;
    public String awsSecret;
    public String awsBucketName;
    public String zoneURL;
    public String region;

    public AWSCredentialData(String awsKey, String awsSecret, String awsBucketName, String zoneURL, String region) {
        this.awsKey = awsKey;
        this.awsSecret = awsSecret;
        this.awsBucketName = awsBucketName;
        this.zoneURL = zoneURL;
        this.region = region;
    }
}
