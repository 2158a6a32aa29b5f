/*
 * Plain holder of four string fields, each filled by its own setter; a setter takes any value,
 * null included, and replaces what was there, with no checks or derived state.
 */
package com.daldelia.mfcformbuilder.videoAppSpecific;

/** A recorded video's name, local file and lead. */
public class VideoMetadata {
    private String imageName;
    private String localVideoFileName;
    private String leadType;
    private String lead;

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setLocalVideoFileName(String localVideoFileName) {
        this.localVideoFileName = localVideoFileName;
    }

    public void setLeadType(String leadType) {
        this.leadType = leadType;
    }

    public void setLead(String lead) {
        this.lead = lead;
    }
}
