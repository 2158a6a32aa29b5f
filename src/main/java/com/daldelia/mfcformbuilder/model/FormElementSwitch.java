/*
 * Describes an on/off switch form element whose two labels are set together in one call.
 * createInstance sets the switch type, and each setter returns the same element for chaining.
 */
package com.daldelia.mfcformbuilder.model;

public class FormElementSwitch extends BaseFormElement {

    private String positiveText;
    private String negativeText;

    public static FormElementSwitch createInstance() {
        FormElementSwitch mainInput = new FormElementSwitch();
        mainInput.setType(BaseFormElement.TYPE_SWITCH);
        return mainInput;
    }

    /**
     * Forwards to the base class; the cast succeeds only if the base setter returns this same
     * element.
     */
    public FormElementSwitch setTag(int tag) {

        return (FormElementSwitch) super.setTag(tag);
    }

    public FormElementSwitch setType(int type) {

        return (FormElementSwitch) super.setType(type);

    }

    public FormElementSwitch setTitle(String title) {

        return (FormElementSwitch) super.setTitle(title);

    }

    public FormElementSwitch setValue(String value) {

        return (FormElementSwitch) super.setValue(value);

    }

    public FormElementSwitch setHint(String hint) {

        return (FormElementSwitch) super.setHint(hint);

    }

    public FormElementSwitch setRequired(boolean required) {

        return (FormElementSwitch) super.setRequired(required);

    }

    /**
     * The first argument becomes the positive text and the second the negative text; both stay
     * null until this is called.
     */
    public FormElementSwitch setSwitchTexts(String pressedText, String normalText) {
        this.positiveText = pressedText;
        this.negativeText = normalText;
        return this;
    }

    public String getPositiveText() {
        return positiveText;
    }

    public String getNegativeText() {
        return negativeText;
    }
}
