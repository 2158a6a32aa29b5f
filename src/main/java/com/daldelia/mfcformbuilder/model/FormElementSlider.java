/*
 * Describes a slider form element that holds a list of options, the options already selected, the
 * picker's title, and its confirm and cancel button texts. createInstance sets the slider type,
 * and the setters return the same element so a form can be configured in one chain. The list
 * getters never return null; they hand back an empty list when nothing has been set.
 */
package com.daldelia.mfcformbuilder.model;

import com.daldelia.mfcformbuilder.datamodels.OptionsData;

import java.util.ArrayList;
import java.util.List;

public class FormElementSlider extends BaseFormElement {

    private List<OptionsData> options;
    private List<OptionsData> optionsSelected;
    private String pickerTitle;
    /**
     * Button labels default to "Ok" and "Cancel" until replaced; a null passed to the setters is
     * stored as is.
     */
    private String positiveText = "Ok";
    private String negativeText = "Cancel";
    private String apikeyName;
    private boolean noImage = false;
    /**
     * Kept in this class rather than passed to the base element, so getLeadId reads only this
     * field.
     */
    private String leadId;

    public static FormElementSlider createInstance() {
        FormElementSlider mainInput = new FormElementSlider();
        mainInput.setType(BaseFormElement.TYPE_SLIDER);
        return mainInput;
    }

    public FormElementSlider setTag(int tag) {

        return (FormElementSlider) super.setTag(tag);
    }

    /**
     * Forwards to the base setApikey; the cast succeeds only if that call returns this same
     * element.
     */
    public FormElementSlider setapikey(String apikey) {

        return (FormElementSlider) super.setApikey(apikey);
    }

    public FormElementSlider setType(int type) {

        return (FormElementSlider) super.setType(type);

    }

    public FormElementSlider setTitle(String title) {

        return (FormElementSlider) super.setTitle(title);

    }

    public FormElementSlider setValue(String value) {

        return (FormElementSlider) super.setValue(value);

    }

    public FormElementSlider setHint(String hint) {

        return (FormElementSlider) super.setHint(hint);

    }

    public FormElementSlider setRequired(boolean required) {
        return (FormElementSlider) super.setRequired(required);
    }

    public FormElementSlider setOptions(List<OptionsData> options) {
        this.options = options;
        return this;
    }

    public FormElementSlider setOptionsSelected(List<OptionsData> optionsSelected) {
        this.optionsSelected = optionsSelected;
        return this;
    }

    public FormElementSlider setPickerTitle(String pickerTitle) {
        this.pickerTitle = pickerTitle;
        return this;
    }

    public FormElementSlider setLeadId(String leadId) {
        this.leadId = leadId;
        return this;
    }

    public String getLeadId() {
        return leadId;
    }

    /**
     * Returns a fresh empty list when unset, so items added to that result are not kept by the
     * element; setOptions must be called to store a list. The same holds for getOptionsSelected.
     */
    public List<OptionsData> getOptions() {
        return options == null ? new ArrayList<>() : options;
    }

    public List<OptionsData> getOptionsSelected() {
        return optionsSelected == null ? new ArrayList<>() : optionsSelected;
    }

    public FormElementSlider setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public FormElementSlider setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public boolean isNoImage() {
        return noImage;
    }

    /**
     * Unlike the other setters this returns nothing, so it cannot sit inside a setter chain.
     */
    public void setNoImage(boolean noImage) {
        this.noImage = noImage;
    }

    public String getPickerTitle() {
        return pickerTitle;
    }

    public String getPositiveText() {
        return positiveText;
    }

    public String getNegativeText() {
        return negativeText;
    }
}
