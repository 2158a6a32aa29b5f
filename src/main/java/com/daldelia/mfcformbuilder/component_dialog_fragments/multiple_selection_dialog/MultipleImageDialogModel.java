/*
 * Gson target for a saved multi-picker value. It has getters only, so its fields are filled by
 * reflection using the annotated JSON names. A key missing from the JSON leaves its field null,
 * and the image "key" entry has no field, so it is skipped.
 */
package com.daldelia.mfcformbuilder.component_dialog_fragments.multiple_selection_dialog;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A saved multi-picker value, read with Gson:
 * {"value":[labels],"remarks":text,"images":{"urls":[..],"key":apikey}}.
 */
public class MultipleImageDialogModel {

    @SerializedName("value")
    private List<String> value;

    @SerializedName("remarks")
    private String remarks;

    @SerializedName("images")
    private Images images;

    public List<String> getValue() {
        return value;
    }

    public String getRemarks() {
        return remarks;
    }

    public Images getImages() {
        return images;
    }

    /** The uploaded images of the value. */
    public static class Images {

        @SerializedName("urls")
        private List<String> urls;

        public List<String> getUrls() {
            return urls;
        }
    }
}
