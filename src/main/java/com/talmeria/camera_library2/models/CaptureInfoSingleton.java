package com.talmeria.camera_library2.models;

/**
 * Hands the current capture request from {@code CameraTransactionManager} to the capture screen
 * it starts.
 */
public class CaptureInfoSingleton {

    public static final CaptureInfoSingleton instance = new CaptureInfoSingleton();

    private CaptureImageInfo captureImageInfo;

    private CaptureInfoSingleton() {
    }

    public static CaptureInfoSingleton getInstance() {
        return instance;
    }

    public CaptureImageInfo getCaptureImageInfo() {
        return captureImageInfo;
    }

    public void setCaptureImageInfo(CaptureImageInfo captureImageInfo) {
        this.captureImageInfo = captureImageInfo;
    }
}
