package com.zenrevia.aws.utility;

/**
 * Remembers whether the last pick was started from the camera or the gallery, so the result
 * handler knows how to read it.
 */
public class OptionGalleryCamera {

    public enum ImageSource {CAMERA, GALLERY}

    private static OptionGalleryCamera instance;
    private ImageSource whichImage;

    private OptionGalleryCamera() {
    }

    public static synchronized OptionGalleryCamera getInstance() {
        if (instance == null) {
            instance = new OptionGalleryCamera();
        }
        return instance;
    }

    public ImageSource getWhichImage() {
        return whichImage;
    }

    public void setWhichImage(ImageSource whichImage) {
        this.whichImage = whichImage;
    }
}
