/*
 * Mutable result of a dialog-list query, filled by setters: the response text, a success flag, the
 * HTTP code, and flags for a missing query parameter and for data that is ready to use. Every flag
 * starts false and the code starts at 0, so an unfilled result reads as unsuccessful.
 */
package com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model;

/** Result of a dialog list's query, online or offline. */
public class DialogListResponseData {
    private String response;
    private boolean success;
    /**
     * 0 until set, a value no HTTP response carries.
     */
    private int responseCode;
    private boolean queryParameterNotSelected;
    private boolean dataReadyToUse;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public boolean isQueryParameterNotSelected() {
        return queryParameterNotSelected;
    }

    public void setQueryParameterNotSelected(boolean queryParameterNotSelected) {
        this.queryParameterNotSelected = queryParameterNotSelected;
    }

    public boolean isDataReadyToUse() {
        return dataReadyToUse;
    }

    public void setDataReadyToUse(boolean dataReadyToUse) {
        this.dataReadyToUse = dataReadyToUse;
    }
}
