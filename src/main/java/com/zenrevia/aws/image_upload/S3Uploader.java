package com.zenrevia.aws.image_upload;

import android.content.Context;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.Protocol;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.zenrevia.aws.image_upload.model.AWSCredentialData;
import com.zenrevia.aws.image_upload.model.ImageData;
import com.zenrevia.aws.utility.ImageCompression;
import com.zenrevia.aws.utility.InternetCheck;

import java.io.File;
import java.io.IOException;

/***
 * Responsibility:
 * This utility class is responsible for uploading a file to AWS S3 storage.
 * For this, we perform the following steps:
 * 1. Check if there is a internet connection available.
 *         IF: INTERNET CONNECTIVITY PRESENT,
 *         get the file from the storage for the url of type
 * {@link ImageData#getImagePath()}
 * Then the image is compressed to make the uploading faster.
 * Then prepare the client configuration for the {@link ClientConfiguration}.
 * Create an instance of the s3client with the credentials taken from {@link ImageData#getAwsCredentials()}.
 *
 * Pass the file object to the s3client for uploading, with the name of the amazon storage.
 *
 * If successful, return the response url of the image in the s3 storage.
 * public interface S3UploadCallback <BR>
 * {@link S3UploadCallback#onStateChanged(int, TransferState, String)} <BR>
 * {@link S3UploadCallback#onProgressChanged(int, long, long)} <BR>
 * {@link S3UploadCallback#onError(int, Exception)}
 */

public class S3Uploader {
    /**
     * Number of retries the S3 client makes for a failed request.
     */
    private static final int RETRY_COUNT = 2;
    private static final int MAX_CONNECTIONS = 500;
    /**
     * In milliseconds: 60000 is 60 seconds, used for both the connection and socket timeouts.
     */
    private static final int TIMEOUT = 60000;
    private static final float SECONDS_TIMEOUT = 1.0f;

    private S3Uploader() {
    }

    /**
     * @return instance of S3Uploader
     */
    public static S3Uploader getInstance() {
        // Each call returns a new instance.
        return new S3Uploader();
    }

    /***
     * Get the image file from the observer and make a server call and get the image url
     * @param imageData observer for the s3
     * @param s3UploadCallback the url is returning from this callback
     */
    public void getAWSImageUrl(ImageData imageData, S3UploadCallback s3UploadCallback) throws IOException {
        // A null input returns without invoking the callback.
        if (imageData == null)
            return;

        // When isOnline reports false, this also returns without any callback.
        if (!InternetCheck.getInstance().isOnline(imageData.getContext(), null, true))
            return;


        String filePath;

        // If the camera image is already standardised, skip the compression
        if (imageData.getData() != null && imageData.isCameraImage()
                && imageData.getData().getBooleanExtra("image_standardisation_enable", false)) {
            filePath = imageData.getImagePath();
        } else {
            // Otherwise the compressed copy is uploaded. Whichever path is chosen here is deleted
            // after a completed upload, so in the standardised case the original file is removed.
            filePath = new ImageCompression().compressImage(imageData.getImagePath());
        }
        S3Uploader.this.uploadFile(imageData, filePath, s3UploadCallback);
    }

    /**
     * Makes the call to the s3 server and upload the image to s3 storage
     * @param imageData {observer, filePath ,callback}
     * @param s3UploadCallback {onError, onProgressChanged,onStateChanged (give us the image url which is stored in the s3storage)}
     */

    private void uploadFile(final ImageData imageData, final String newFilePath,
                            final S3UploadCallback s3UploadCallback) {

        // An error flag set while picking the image, such as a portrait rejection, stops the
        // upload before any S3 client is built; it is reported with id -1.
        if (imageData.getImageUploadResponse() != null && imageData.getImageUploadResponse().error) {
            s3UploadCallback.onError(-1, new Exception("Inappropriate Image"));
            return;
        }

        // Reject a missing file path
        if (newFilePath == null || newFilePath.isEmpty()) {
            s3UploadCallback.onError(-1, new Exception("Inappropriate Image"));
            return;
        }

        //get the s3 image path with the file name
        final String path = imageData.getS3ImagePath();
        final Context context = imageData.getContext();
        //get the credential for uploading from the s3 server
        final AWSCredentialData awsCredentialsData = imageData.getAwsCredentials();
        //uploading the file with bucketname and the path name
        //same goes to access the file
        BasicAWSCredentials basicAWSCredentials = new BasicAWSCredentials(awsCredentialsData.awsKey, awsCredentialsData.awsSecret);
        ClientConfiguration clientConfiguration = getClientConfiguration();

        // The region is fixed to AP_SOUTH_1 whatever the credentials data holds.
        AmazonS3Client s3client = new AmazonS3Client(basicAWSCredentials, Region.getRegion(Regions.AP_SOUTH_1), clientConfiguration);
        // The app's backend setting also names the S3 endpoint; buckets are then addressed by path.
        String endpoint = System.getProperty("autoinspekt.backend.url");
        if (endpoint != null) {
            s3client.setEndpoint(endpoint.replaceAll("/$", ""));
            s3client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
        }
        TransferUtility transferUtility = TransferUtility.builder()
                .s3Client(s3client)
                .context(context)
                .build();
        //cancel the running task
        transferUtility.cancel(1);

        TransferObserver transferObserver;

        // Initiate the upload
        try {
            // The object is uploaded as Private, so the URL built on completion is not readable
            // without credentials.
            transferObserver = transferUtility.upload(awsCredentialsData.awsBucketName,  /* The bucket to upload to */
                    path,     /* The key for the uploaded object */
                    new File(newFilePath), /* The file where the data to upload exists */
                    CannedAccessControlList.Private  /* Sets only for the authenticated users */
            );
        } catch (IllegalArgumentException exception) {
            // Bad upload arguments are reported through onError with id 0, and no listener is
            // attached.
            exception.printStackTrace();
            s3UploadCallback.onError(0, exception);
            return;
        }
        //this will be called repetitively during the uploading of the image
        transferObserver.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState transferState) {
                String photoUrl = null;
                // The URL is built only on COMPLETED; every other state passes null. With zoneURL
                // "Z/", bucket "b" and path "p.jpg" the URL is "Z/b/p.jpg", so zoneURL must end
                // with a slash.
                if (transferState.equals(TransferState.COMPLETED)) {
                    photoUrl = awsCredentialsData.zoneURL + awsCredentialsData.awsBucketName + "/" + path;
                    //clear the current file
                    File file = new File(newFilePath);
                    // The local file is deleted before the callback runs, so it is already gone
                    // when COMPLETED is reported.
                    if ((file != null) && file.exists()) {
                        file.delete();
                    }
                }
                s3UploadCallback.onStateChanged(id, transferState, photoUrl);
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                s3UploadCallback.onProgressChanged(id, bytesCurrent, bytesTotal);
            }

            @Override
            public void onError(int id, Exception ex) {
                s3UploadCallback.onError(id, ex);
            }
        });
    }

    /**
     * ClientConfiguration is used to configure various client-level options,
     * like proxy settings, retry counts, etc.
     *
     * @return ClientConfiguration
     */
    private ClientConfiguration getClientConfiguration() {
        // A new configuration is built for every upload, and all requests use HTTPS.
        ClientConfiguration clientConfiguration = new ClientConfiguration();
        clientConfiguration.setConnectionTimeout(TIMEOUT);
        clientConfiguration.setMaxErrorRetry(RETRY_COUNT);
        clientConfiguration.setSocketTimeout(TIMEOUT);
        clientConfiguration.setMaxConnections(MAX_CONNECTIONS);
        clientConfiguration.setProtocol(Protocol.HTTPS);
        return clientConfiguration;
    }

}
