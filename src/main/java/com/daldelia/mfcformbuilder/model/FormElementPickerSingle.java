/*
 * Describes a single-choice picker row made through createInstance, which stamps its type, and
 * then filled by chained setters narrowed to this class. Options are stored by reference, and an
 * action can be attached so that a pick can drive other rows.
 */
package com.daldelia.mfcformbuilder.model;

import com.daldelia.mfcformbuilder.datamodels.OptionsData;
import com.daldelia.mfcformbuilder.eventsbus.model.Action;

import java.util.ArrayList;
import java.util.List;

/**
 * Single picker ("dropdown") row, type 9: the value is the chosen option's text, the option value
 * its value.
 */
public class FormElementPickerSingle extends BaseFormElement {

    private List<OptionsData> options;

    public static FormElementPickerSingle createInstance() {
        FormElementPickerSingle formElementPickerSingle = new FormElementPickerSingle();
        formElementPickerSingle.setType(BaseFormElement.TYPE_PICKER_SINGLE);
        return formElementPickerSingle;
    }

    public FormElementPickerSingle setTag(int tag) {
        return (FormElementPickerSingle) super.setTag(tag);
    }

    public FormElementPickerSingle setTitle(String title) {
        return (FormElementPickerSingle) super.setTitle(title);
    }

    public FormElementPickerSingle setHint(String hint) {
        return (FormElementPickerSingle) super.setHint(hint);
    }

    public FormElementPickerSingle setRequired(boolean required) {
        return (FormElementPickerSingle) super.setRequired(required);
    }

    /**
     * Passes the single action to the base class's setActions and narrows the result for chaining.
     */
    public FormElementPickerSingle setAction(Action action) {
        return (FormElementPickerSingle) super.setActions(action);
    }

    public FormElementPickerSingle setOptions(List<OptionsData> options) {
        this.options = options;
        return this;
    }

    public List<OptionsData> getOptions() {
        // Unset options read as a new empty list on each call. Callers need no null check, but
        // they cannot fill the row through this list.
        return options == null ? new ArrayList<>() : options;
    }
}
