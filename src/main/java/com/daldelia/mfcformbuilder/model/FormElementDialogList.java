/*
 * Form element for a list picked in a dialog. It holds the full options, the selected options,
 * dialog texts, a screen name, a callback and parameter data for the list. createInstance is the
 * only way to build one, since the constructor is private, and it sets type DIALOG_LIST. The
 * overriding setters call the base setter and cast its result, which is this, so builder chains
 * keep the subclass type. The option getters return a new empty list when nothing is set, so
 * adding to that result stores nothing in the element.
 */
package com.daldelia.mfcformbuilder.model;

import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.DialogListAPICallback;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.DialogListParamsData;
import com.daldelia.mfcformbuilder.datamodels.OptionsData;
import com.daldelia.mfcformbuilder.eventsbus.model.Action;

import java.util.ArrayList;
import java.util.List;

public class FormElementDialogList extends BaseFormElement {

    private List<OptionsData> options, optionsSelected;
    private String pickerHint;
    private String positiveText, negativeText, screenName;
    private DialogListAPICallback dialogListAPICallback;
    private DialogListParamsData dialogListDataParams;

    /**
     * Private, so every instance comes from createInstance with its type already set.
     */
    private FormElementDialogList() {}

    public static FormElementDialogList createInstance() {
        FormElementDialogList formElementDialogList = new FormElementDialogList();
        formElementDialogList.setType(BaseFormElement.DIALOG_LIST);
        return formElementDialogList;
    }

    public DialogListParamsData getDialogListDataParams() {
        return dialogListDataParams;
    }

    public FormElementDialogList setDialogListDataParams(DialogListParamsData dialogListDataParams) {
        this.dialogListDataParams = dialogListDataParams;

        return this;

    }

    /**
     * The cast cannot fail, because the base setter returns this, which is a
     * FormElementDialogList.
     */
    public FormElementDialogList setTag(int tag) {
        return (FormElementDialogList) super.setTag(tag);
    }

    /**
     * The capital-K setApiKey differs from the base setApikey, so both exist; only this one
     * returns the subclass type.
     */
    public FormElementDialogList setApiKey(String apikey) {
        return (FormElementDialogList) super.setApikey(apikey);
    }

    /**
     * Calling this after createInstance replaces DIALOG_LIST with another row kind.
     */
    public FormElementDialogList setType(int type) {
        return (FormElementDialogList) super.setType(type);
    }

    public FormElementDialogList setTitle(String title) {
        return (FormElementDialogList) super.setTitle(title);
    }

    public FormElementDialogList setValue(String value) {
        return (FormElementDialogList) super.setValue(value);
    }

    public FormElementDialogList setHint(String hint) {
        return (FormElementDialogList) super.setHint(hint);
    }

    public FormElementDialogList setRequired(boolean required) {
        return (FormElementDialogList) super.setRequired(required);
    }

    public FormElementDialogList setOptions(List<OptionsData> options) {
        this.options = options;
        return this;
    }

    public FormElementDialogList setOptionsSelected(List<OptionsData> optionsSelected) {
        this.optionsSelected = optionsSelected;

        return this;

    }

    public FormElementDialogList setPickerHint(String pickerHint) {
        this.pickerHint = pickerHint;
        return this;
    }

    /**
     * Wraps the base setActions under a singular name.
     */
    public FormElementDialogList setAction(Action action) {
        return (FormElementDialogList) super.setActions(action);

    }

    /**
     * When unset, a fresh empty list is returned on each call and changes to it are lost; when
     * set, the stored list itself is returned, so changes go into the element.
     */
    public List<OptionsData> getOptions() {
        return options == null ? new ArrayList<>() : options;
    }

    public List<OptionsData> getOptionsSelected() {
        return optionsSelected == null ? new ArrayList<>() : optionsSelected;
    }

    public FormElementDialogList setPositiveText(String positiveText) {
        this.positiveText = positiveText;

        return this;

    }

    public FormElementDialogList setNegativeText(String negativeText) {
        this.negativeText = negativeText;

        return this;

    }

    public String getScreenName() {
        return screenName;
    }

    public FormElementDialogList setScreenName(String screenName) {
        this.screenName = screenName;

        return this;

    }

    public String getPickerHint() {
        return pickerHint;
    }

    public String getPositiveText() {
        return positiveText;
    }

    public String getNegativeText() {
        return negativeText;
    }

    public DialogListAPICallback getDialogListAPICallback() {
        return dialogListAPICallback;
    }

    /**
     * Returns void, unlike the chaining setters, so it ends a builder chain.
     */
    public void setDialogListAPICallback(DialogListAPICallback dialogListAPICallback) {
        this.dialogListAPICallback = dialogListAPICallback;
    }
}
