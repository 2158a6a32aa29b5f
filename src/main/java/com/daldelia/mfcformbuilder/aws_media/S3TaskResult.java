package com.daldelia.mfcformbuilder.aws_media;

/** Outcome of a video upload: the local uri, the S3 url, or the error. */
public class S3TaskResult {
    private String uri;
    private String uploadedPath;
    private String errorMessage;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUploadedPath() {
        return uploadedPath;
    }

    public void setUploadedPath(String uploadedPath) {
        this.uploadedPath = uploadedPath;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
