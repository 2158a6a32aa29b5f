/*
 * Describes a date-picker form element that is configured through chained setters. createInstance
 * is the only way to build one, and it sets the picker type and a default date pattern. Each
 * setter returns the same element so calls can be strung together. A date pattern is checked
 * against SimpleDateFormat before it is kept, and a rejected one falls back to the default. The
 * element also carries dialog list parameters and a flag for whether future dates may be picked.
 */
package com.daldelia.mfcformbuilder.model;

import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.DialogListParamsData;
import com.daldelia.mfcformbuilder.eventsbus.model.Action;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class FormElementPickerDate extends BaseFormElement {

    /**
     * Fallback pattern, also applied by createInstance before any caller sets one.
     */
    private static final String DEFAULT_DATE_FORMAT = "dd/MM/yy";
    private String dateFormat;
    private DialogListParamsData dialogListDataParams;
    private boolean selectFutureDate;

    /**
     * Private so that instances come only from createInstance, which sets the type and default
     * format.
     */
    private FormElementPickerDate() {
    }

    public static FormElementPickerDate createInstance() {
        FormElementPickerDate formElementPickerDate = new FormElementPickerDate();
        formElementPickerDate.setType(BaseFormElement.TYPE_PICKER_DATE);

        formElementPickerDate.setDateFormat(DEFAULT_DATE_FORMAT);
        return formElementPickerDate;
    }

    /**
     * Forwards to the base setActions; the cast succeeds only if that call returns this same
     * element.
     */
    public FormElementPickerDate setAction(Action action) {
        return (FormElementPickerDate) this.setActions(action);
    }

    public FormElementPickerDate setTag(int tag) {

        return (FormElementPickerDate) super.setTag(tag);
    }

    public FormElementPickerDate setType(int type) {

        return (FormElementPickerDate) super.setType(type);

    }

    public FormElementPickerDate setTitle(String title) {

        return (FormElementPickerDate) super.setTitle(title);

    }

    public FormElementPickerDate setValue(String value) {

        return (FormElementPickerDate) super.setValue(value);

    }

    public FormElementPickerDate setHint(String hint) {

        return (FormElementPickerDate) super.setHint(hint);

    }

    public FormElementPickerDate setRequired(boolean required) {

        return (FormElementPickerDate) super.setRequired(required);

    }

    public FormElementPickerDate setApiKey(String apikey) {
        return (FormElementPickerDate) super.setApikey(apikey);
    }

    /**
     * Keeps the pattern only if SimpleDateFormat accepts it. For example, "dd/qq" is rejected
     * because q is not a pattern letter, so the field becomes "dd/MM/yy". A null pattern passes
     * the check and is stored as null.
     */
    public FormElementPickerDate setDateFormat(String dateFormat) {
        if (checkValidDateFormat(dateFormat))
            this.dateFormat = dateFormat;
        else
            this.dateFormat = DEFAULT_DATE_FORMAT;
        return this;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public FormElementPickerDate setEditable(boolean editable) {

        return (FormElementPickerDate) super.setEditable(editable);

    }

    public DialogListParamsData getDialogListDataParams() {
        return dialogListDataParams;
    }

    public FormElementPickerDate setDialogListDataParams(DialogListParamsData dialogListDataParams) {
        this.dialogListDataParams = dialogListDataParams;
        return this;
    }

    /**
     * Validates by building a throwaway SimpleDateFormat, whose constructor throws
     * IllegalArgumentException on a bad pattern; the stack trace is printed and false is returned.
     */
    private boolean checkValidDateFormat(String formatStr) {
        if (formatStr != null) {
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat(formatStr, Locale.US);
            } catch (IllegalArgumentException exc) {
                exc.printStackTrace();
                return false;
            }
        }
        return true;
    }

    public boolean isSelectFutureDate() {
        return selectFutureDate;
    }

    public FormElementPickerDate setSelectFutureDate(boolean selectFutureDate) {
        this.selectFutureDate = selectFutureDate;
        return this;
    }
}
