/*
 * Model for one form row, shared by the adapter, the view holders and the event-bus code. A type
 * constant selects the row kind, and the setters used while building a form return this so calls
 * chain; subclasses narrow that return type. Besides its content fields, the element carries
 * runtime state that events change: hidden, default hidden, listener bound and validation flags.
 * getValue, getOptionValues and getHint return "" in place of null.
 */
package com.daldelia.mfcformbuilder.model;

import com.daldelia.mfcformbuilder.datamodels.CompareWith;
import com.daldelia.mfcformbuilder.eventsbus.model.Action;

import java.util.List;

public class BaseFormElement {

    /**
     * Row kind codes stored in mType; each subclass sets its own in createInstance, and an element
     * whose type is never set reads as 0, which equals TYPE_HEADER.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_EDIT_TEXT = 34;
    public static final int TYPE_IMAGE_REMARKS = 14;
    public static final int TYPE_LABEL = 13;
    public static final int TYPE_IMAGE = 16;
    public static final int TYPE_PICKER_DATE = 7;
    public static final int TYPE_PICKER_TIME = 8;
    public static final int TYPE_PICKER_SINGLE = 9;
    public static final int TYPE_PICKER_MULTI = 10;
    public static final int TYPE_SWITCH = 11;
    public static final int TYPE_SEGMENT = 12;
    public static final int TYPE_SLIDER = 23;
    public static final int TYPE_VIDEO = 18;
    public static final int DIALOG_LIST = 37;


    private int mTag;
    private int mType;
    /**
     * parentAppName starts with a fixed default that setParentAppName can replace.
     */
    private String mTitle, parentAppName = "IBBTRADE_EVALUATION";
    private String mValue, mOptionValues;
    private String mHint;
    private boolean mRequired, isError = true;
    /**
     * Switched off by REMOVE_VALIDATION and on by ADD_VALIDATION events in EventBusUtility.
     */
    private boolean applyValidation = true;
    private String leadId;
    private String apikey, datakey;
    private boolean editable = true;
    /**
     * When action is null, ActionBuilder posts nothing and ListenerBuilder registers nothing for
     * this element.
     */
    private Action action;

    private String validationRegex, validationMessage, inputType;
    /**
     * Set by EventBusUtility.initListener so that default hiding runs only on the element's first
     * bind.
     */
    private boolean listenerBind = false;
    /**
     * Changed by HIDE and SHOW events and by default hiding; read on bind to size the row.
     */
    private boolean isHidden = false;
    /**
     * Hides the element on first bind while its value is empty.
     */
    private boolean isDefalutHidden = false;
    private boolean isValid = true;

    private List<CompareWith> compareWithList;
    private String currentData;

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    public boolean isDefalutHidden() { return isDefalutHidden; }
    public void setDefalutHidden(boolean defalutHidden) { isDefalutHidden = defalutHidden; }

    public String getValidationRegex() { return validationRegex; }
    public BaseFormElement setValidationRegex(String validationRegex) {
        this.validationRegex = validationRegex;
        return this;
    }
    public String getValidationMessage() { return validationMessage; }
    public BaseFormElement setValidationMessage(String validationMessage) {
        this.validationMessage = validationMessage;
        return this;
    }

    public String getInputType() { return inputType; }

    public BaseFormElement setInputType(String inputType) {
        this.inputType = inputType;
        return this;
    }

    public String getApikey() {
        return apikey;
    }

    public BaseFormElement setApikey(String apikey) {
        this.apikey = apikey;
        return this;

    }

    public boolean isListenerBind() {
        return listenerBind;
    }

    public void setListenerBind(boolean listenerBind) {
        this.listenerBind = listenerBind;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public BaseFormElement setTag(int tag){
        mTag = tag;
        return this;
    }

    public BaseFormElement setType(int type){
        mType = type;
        return this;
    }

    public BaseFormElement setTitle(String title){
        mTitle = title;
        return this;
    }

    /**
     * The raw value is stored as given, null included; getValue reports null as "".
     */
    public BaseFormElement setValue(String value){
        mValue = value;
        return this;
    }

    public BaseFormElement setOptionValue(String optionValue){
        mOptionValues = optionValue;
        return this;
    }


    public BaseFormElement setHint(String hint){
        mHint = hint;
        return this;
    }

    public BaseFormElement setRequired(boolean required){
        mRequired = required;
        return this;
    }

    public BaseFormElement setLeadId(String leadId) {
        this.leadId = leadId;

        return this;

    }

    /**
     * Subclasses expose this as setAction with their own return type.
     */
    public BaseFormElement setActions(Action action) {
        this.action = action;

        return this;

    }

    public int getTag(){ return mTag;}

    public int getType(){
        return mType;
    }

    public String getTitle(){ return mTitle;}

    /**
     * setValue(null) and setValue("") read back the same, so callers can call string methods on
     * the result without a null check.
     */
    public String getValue(){
        return mValue == null ? "" : mValue;
    }

    public String getOptionValues(){
        return mOptionValues == null ? "" :mOptionValues;
    }

    public String getHint(){ return mHint == null ? "" : mHint;}

    public boolean isRequired(){ return mRequired;}

    public String getLeadId() {
        return leadId;
    }

    public BaseFormElement setEditable(boolean editable) {
        this.editable = editable;
        return this;
    }

    public boolean isApplyValidation() {
        return applyValidation;
    }

    public void setApplyValidation(boolean applyValidation) {
        this.applyValidation = applyValidation;
    }

    public String getDataKey() {
        return datakey;
    }

    public void setDataKey(String datakey) {
        this.datakey = datakey;
    }

    public boolean isEditable() {
        return editable;
    }

    public Action getAction() {
        return action;
    }

    public List<CompareWith> getCompareWithList() {
        return compareWithList;
    }

    public BaseFormElement setCompareWithList(List<CompareWith> compareWithList) {
        this.compareWithList = compareWithList;

        return this;

    }

    public String getParentAppName() {
        return parentAppName;
    }

    public void setParentAppName(String parentAppName) {
        this.parentAppName = parentAppName;
    }

    /**
     * Prints only the tag, type, title, raw value (which may be null), hint and required flag.
     */
    @Override
    public String toString() {
        return "BaseFormElement{" +
                "mTag=" + mTag +
                ", mType=" + mType +
                ", mTitle='" + mTitle + '\'' +
                ", mValue='" + mValue + '\'' +
                ", mHint='" + mHint + '\'' +
                ", mRequired=" + mRequired +
                '}';
    }
}
