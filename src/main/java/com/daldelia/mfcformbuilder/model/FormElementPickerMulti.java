/*
 * Describes a multi-option picker row, made by createInstance with its type set and then
 * configured through chained setters. Each inherited setter casts the base class's return value to
 * this type, so a chain keeps access to setOptions. The two flag setters return nothing and end a
 * chain.
 */
package com.daldelia.mfcformbuilder.model;

import com.daldelia.mfcformbuilder.datamodels.OptionsData;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi picker ("options") row, type 10: its dialog picks options (or one, when single-selected),
 * remarks and, unless no-image, photos; the value is that choice as JSON.
 */
public class FormElementPickerMulti extends BaseFormElement {

    private List<OptionsData> options;
    /**
     * False by default, so several options may be picked until it is set.
     */
    private boolean singleSelected;
    private boolean noImage;

    /**
     * A row made with new instead of this method gets no type from this class.
     */
    public static FormElementPickerMulti createInstance() {
        FormElementPickerMulti formElementPickerMulti = new FormElementPickerMulti();
        formElementPickerMulti.setType(BaseFormElement.TYPE_PICKER_MULTI);
        return formElementPickerMulti;
    }

    /**
     * The cast holds only while the base setter returns this same object; otherwise it throws
     * ClassCastException.
     */
    public FormElementPickerMulti setTag(int tag) {
        return (FormElementPickerMulti) super.setTag(tag);
    }

    /**
     * Keeps the lower-case k in its name and forwards to the base class's setApikey.
     */
    public FormElementPickerMulti setapikey(String apikey) {
        return (FormElementPickerMulti) super.setApikey(apikey);
    }

    public FormElementPickerMulti setTitle(String title) {
        return (FormElementPickerMulti) super.setTitle(title);
    }

    public FormElementPickerMulti setValue(String value) {
        return (FormElementPickerMulti) super.setValue(value);
    }

    public FormElementPickerMulti setHint(String hint) {
        return (FormElementPickerMulti) super.setHint(hint);
    }

    public FormElementPickerMulti setRequired(boolean required) {
        return (FormElementPickerMulti) super.setRequired(required);
    }

    public FormElementPickerMulti setOptions(List<OptionsData> options) {
        this.options = options;
        return this;
    }

    /**
     * When unset, a fresh empty list is returned, so adding to it changes nothing on the row. Once
     * set, the caller's own list comes back.
     */
    public List<OptionsData> getOptions() {
        return options == null ? new ArrayList<>() : options;
    }

    public FormElementPickerMulti setLeadId(String leadId) {
        return (FormElementPickerMulti) super.setLeadId(leadId);
    }

    /** The same as {@link #setLeadId(String)}. */
    public FormElementPickerMulti setLead_id(String leadId) {
        return setLeadId(leadId);
    }

    public boolean isSingleSelected() {
        return singleSelected;
    }

    public void setSingleSelected(boolean singleSelected) {
        this.singleSelected = singleSelected;
    }

    public boolean isNoImage() {
        return noImage;
    }

    public void setNoImage(boolean noImage) {
        this.noImage = noImage;
    }
}
