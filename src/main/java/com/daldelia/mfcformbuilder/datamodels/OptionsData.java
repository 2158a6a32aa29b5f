package com.daldelia.mfcformbuilder.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One option of a picker row: shown text, stored value, and whether it means "all ok". */
public class OptionsData implements Serializable {

    @Expose
    @SerializedName("text")
    private String text;

    @Expose
    @SerializedName("value")
    private String value;

    @Expose
    @SerializedName("all_ok")
    private boolean allOk;

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public boolean isAllOk() {
        return allOk;
    }
}
