/*
 * Gson model of one form field definition: its key, label, display type, validation rules,
 * options, data sources, dependencies and default state. Gson fills the fields by reflection from
 * the JSON names in the annotations, and the getters and setters expose them to the rest of the
 * form builder. Several fields can be reached through two accessor pairs that read and write the
 * same value.
 */
package com.daldelia.mfcformbuilder.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.DialogListParamsData;
import com.daldelia.mfcformbuilder.eventsbus.model.Action;

import java.util.List;

public class BasicDetailsResponse {
    @Expose
    @SerializedName("api_key")
    private String apiKey;
    @Expose
    @SerializedName("display_name")
    private String displayName;
    @Expose
    @SerializedName("mandatory")
    private boolean mandatory;
    @Expose
    @SerializedName("display_type")
    private String displayType;
    @Expose
    @SerializedName("data_source")
    private String dataSource;
    /**
     * Lists start as null rather than empty, so callers get null when the key is absent from the
     * JSON.
     */
    @Expose
    @SerializedName("options")
    private List<OptionsData> options = null;
    @Expose
    @SerializedName("api")
    private List<ApiData> api = null;

    @SerializedName("depends_on")
    private List<DependsOn> dependsOn = null;

    /**
     * Booleans without an initializer, such as this one and mandatory, are false when their key is
     * absent.
     */
    @Expose
    @SerializedName("default_hidden")
    private boolean defaultHidden;

    @Expose
    @SerializedName("validation_regex")
    private String validation_regex;

    @Expose
    @SerializedName("validation_message")
    private String validation_message;

    @Expose
    @SerializedName("input_type")
    private String input_type;

    @Expose
    @SerializedName("date_format")
    private String dateFormat;

    @Expose
    @SerializedName("select_future_date")
    private boolean selectFutureDate;

    /**
     * Each CompareWith names another field by its api_key together with a condition and a message;
     * the list is null when the key is absent.
     */
    @Expose
    @SerializedName("compare_with")
    private List<CompareWith> compareWith;

    @Expose
    @SerializedName("action")
    private Action action = null;
    /**
     * This key is camelCase in the JSON and is held as a string rather than a boolean.
     */
    @Expose
    @SerializedName("singleSelection")
    private String singleSelection = null;
    @Expose
    @SerializedName("picker_hint")
    private String picker_hint = null;
    /**
     * The "data_params" object is mapped to a differently named field, dropDownDataParams.
     */
    @Expose
    @SerializedName("data_params")
    private DialogListParamsData dropDownDataParams = null;

    @Expose
    @SerializedName("data")
    private String data;

    /**
     * Gson builds this class through its implicit no-arg constructor, so this initializer runs: a
     * definition without "editable" stays editable, and only "editable": false turns it off.
     */
    @Expose
    @SerializedName("editable")
    private boolean editable = true;

    /**
     * These accessors sit above their field, which is read from the key "no_image", the same
     * literal as MFCConstants.NO_IMAGE, and is false when absent.
     */
    public boolean isImageHidden() {
        return imageHidden;
    }

    public void setImageHidden(boolean imageHidden) {
        this.imageHidden = imageHidden;
    }

    @Expose
    @SerializedName("no_image")
    private boolean imageHidden;

    public DialogListParamsData getDropDownDataParams() {
        return dropDownDataParams;
    }

    public void setDropDownDataParams(DialogListParamsData dropDownDataParams) {
        this.dropDownDataParams = dropDownDataParams;
    }


    /**
     * getValidation_regex and getValidationRegex share one field, as do the validation message and
     * input type pairs further down, so a value set through one name is read back through the
     * other.
     */
    public String getValidation_regex() {
        return validation_regex;
    }

    public void setValidation_regex(String validation_regex) {
        this.validation_regex = validation_regex;
    }

    public String getValidation_message() {
        return validation_message;
    }

    public void setValidation_message(String validation_message) {
        this.validation_message = validation_message;
    }

    public String getInput_type() {
        return input_type;
    }

    public void setInput_type(String input_type) {
        this.input_type = input_type;
    }

    public String getSingleSelection() {
        return singleSelection;
    }

    public void setSingleSelection(String singleSelection) {
        this.singleSelection = singleSelection;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Returns the same field as isMandatory.
     */
    public boolean getMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public List<OptionsData> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsData> options) {
        this.options = options;
    }

    public List<ApiData> getApi() {
        return api;
    }

    public void setApi(List<ApiData> api) {
        this.api = api;
    }

    public List<DependsOn> getDependsOn() { return dependsOn; }

    public void setDependsOn(List<DependsOn> dependsOn) { this.dependsOn = dependsOn; }

    public boolean isDefaultHidden() { return defaultHidden; }

    public void setDefaultHidden(boolean defaultHidden) {
        this.defaultHidden = defaultHidden;
    }

    public String getValidationRegex() {
        return validation_regex;
    }

    public void setValidationRegex(String validation_regex) {
        this.validation_regex = validation_regex;
    }

    public String getValidationMessage() {
        return validation_message;
    }

    public void setValidationMessage(String validation_message) {
        this.validation_message = validation_message;
    }

    public String getInputType() {
        return input_type;
    }

    public void setInputType(String input_type) {
        this.input_type = input_type;
    }

    public String getPicker_hint() {
        return picker_hint;
    }

    public void setPicker_hint(String picker_hint) {
        this.picker_hint = picker_hint;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }


    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public boolean isSelectFutureDate() {
        return selectFutureDate;
    }

    public void setSelectFutureDate(boolean selectFutureDate) {
        this.selectFutureDate = selectFutureDate;
    }

    public List<CompareWith> getCompareWith() {
        return compareWith;
    }

    public void setCompareWith(List<CompareWith> compareWith) {
        this.compareWith = compareWith;
    }

    public boolean isEditable() { return editable; }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

}
