package com.daldelia.mfcformbuilder.component_dialog_fragments.double_image_component;

/**
 * The two image urls of a saved image-pair value; the second may be null.
 */
public class DoubleImageDialogModel {

    private String imageUrlOne;
    private String imageUrlTwo;

    public String getImageUrlOne() {
        return imageUrlOne;
    }

    public void setImageUrlOne(String imageUrlOne) {
        this.imageUrlOne = imageUrlOne;
    }

    public String getImageUrlTwo() {
        return imageUrlTwo;
    }

    public void setImageUrlTwo(String imageUrlTwo) {
        this.imageUrlTwo = imageUrlTwo;
    }
}
