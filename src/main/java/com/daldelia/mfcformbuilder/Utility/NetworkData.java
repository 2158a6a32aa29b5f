/*
 * Immutable bundle of the base url and the S3 account, set once through the constructor and read
 * through getters.
 */
package com.daldelia.mfcformbuilder.Utility;

/**
 * Where the form builder sends its data: the base url of its queries and the S3 account of its
 * uploads.
 */
public class NetworkData {
    private final String awsKey;
    private final String baseurl;
    private final String awsSecret;
    private final String awsBucketName;
    private final String zoneURL;
    private final String region;

    /**
     * The base url comes second, between the key and the secret. Swapping two adjacent string
     * arguments still compiles, so argument order matters.
     */
    public NetworkData(String awsKey, String baseurl, String awsSecret, String awsBucketName, String zoneURL, String region) {
        this.awsKey = awsKey;
        this.baseurl = baseurl;
        this.awsSecret = awsSecret;
        this.awsBucketName = awsBucketName;
        this.zoneURL = zoneURL;
        this.region = region;
    }

    public String getAwsKey() {
        return awsKey;
    }

    public String getBaseurl() {
        return baseurl;
    }

    public String getAwsSecret() {
        return awsSecret;
    }

    public String getAwsBucketName() {
        return awsBucketName;
    }

    public String getZoneURL() {
        return zoneURL;
    }

    public String getRegion() {
        return region;
    }
}
