/*
 * Plain holder filled by setters before it is handed to the form builder. It keeps references to
 * the caller's list and network object, not copies, so later changes to that list show through.
 */
package com.daldelia.mfcformbuilder.Utility;

import com.daldelia.mfcformbuilder.model.BaseFormElement;

import java.util.List;

/**
 * What {@code FormBuilder.buildForm} needs: the rows, the network settings and whether images
 * are standardised.
 */
public class ConfigurationInfo {
    /**
     * Null until set; the getter returns it as stored, with no empty-list default.
     */
    private List<BaseFormElement> baseFormElements;
    private NetworkData networkData;
    /**
     * False when never set.
     */
    private boolean imageStandardisationEnabled;

    public List<BaseFormElement> getBaseFormElements() {
        return baseFormElements;
    }

    public void setBaseFormElements(List<BaseFormElement> baseFormElements) {
        this.baseFormElements = baseFormElements;
    }

    public NetworkData getNetworkData() {
        return networkData;
    }

    public void setNetworkData(NetworkData networkData) {
        this.networkData = networkData;
    }

    public boolean isImageStandardisationEnabled() {
        return imageStandardisationEnabled;
    }

    public void setImageStandardisationEnabled(boolean imageStandardisationEnabled) {
        this.imageStandardisationEnabled = imageStandardisationEnabled;
    }
}
