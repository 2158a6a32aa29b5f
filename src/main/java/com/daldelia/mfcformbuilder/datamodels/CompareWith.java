/*
 * Gson model of one cross-field comparison rule: the api_key of another field, a condition and the
 * message to show. Because there is no @SerializedName, the JSON keys must match the field names
 * exactly.
 */
package com.daldelia.mfcformbuilder.datamodels;

import com.google.gson.annotations.Expose;

public class CompareWith {

    /**
     * The fields are package-private, so code in this package can also read them without the
     * getters.
     */
    @Expose
    String api_key;

    @Expose
    String condition;

    @Expose
    String validation_message;

    public String getApiKey() {
        return api_key;
    }

    public void setApiKey(String api_key) {
        this.api_key = api_key;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getValidation_message() {
        return validation_message;
    }

    public void setValidation_message(String validation_message) {
        this.validation_message = validation_message;
    }
}
