/*
 * Carries one image URL and remark from the parsed JSON to the dialog; the URL accessors are
 * package-private while the remark accessors are public.
 */
package com.daldelia.mfcformbuilder.component_dialog_fragments.single_image_component;

public class ImageWithRemarksModel {

    private String imageUrlOne;
    private String remark;


    String getImageUrlOne() {
        return imageUrlOne;
    }

    void setImageUrlOne(String imageUrlOne) {
        this.imageUrlOne = imageUrlOne;
    }

    public String getRemarks() {
        return remark;
    }

    public void setRemarks(String remarks) {
        this.remark = remarks;
    }
}
