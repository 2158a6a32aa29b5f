/*
 * Gson target for a saved slider value, filled by reflection through the annotated names and read
 * through getters only. It reuses the multi picker's Images type, so both keep their uploaded urls
 * the same way. A missing key leaves its field null.
 */
package com.daldelia.mfcformbuilder.component_dialog_fragments.seekbar_dialog_component;

import com.daldelia.mfcformbuilder.component_dialog_fragments.multiple_selection_dialog.MultipleImageDialogModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A saved slider value, read with Gson: {"value":[labels],"tyre_value":[0..100],"remarks":text,
 * "images":{"urls":[..],"key":apikey}}.
 */
public class SeekBarImageDialogModel {

    @SerializedName("value")
    private List<String> value;

    /**
     * Boxed integers, so a null entry in the JSON array stays null, and unboxing it would throw.
     */
    @SerializedName("tyre_value")
    private List<Integer> tyreValue;

    @SerializedName("remarks")
    private String remarks;

    @SerializedName("images")
    private MultipleImageDialogModel.Images images;

    public List<String> getValue() {
        return value;
    }

    public List<Integer> getTyreValue() {
        return tyreValue;
    }

    public String getRemarks() {
        return remarks;
    }

    public MultipleImageDialogModel.Images getImages() {
        return images;
    }
}
