/*
 * Text input element whose chaining setters, including those for the validation regex, message and
 * input type kept in the base class, return FormElementEditText. createInstance sets
 * TYPE_EDIT_TEXT. The class keeps the default public constructor, so new FormElementEditText()
 * leaves the type at 0, which equals TYPE_HEADER.
 */
package com.daldelia.mfcformbuilder.model;

public class FormElementEditText extends BaseFormElement {

    public static FormElementEditText createInstance() {
        FormElementEditText formElementEditText = new FormElementEditText();
        formElementEditText.setType(BaseFormElement.TYPE_EDIT_TEXT);
        return formElementEditText;
    }

    public FormElementEditText setTag(int tag) {
        return (FormElementEditText) super.setTag(tag);
    }

    public FormElementEditText setType(int type) {
        return (FormElementEditText) super.setType(type);
    }

    public FormElementEditText setTitle(String title) {
        return (FormElementEditText) super.setTitle(title);
    }

    public FormElementEditText setValue(String value) {
        return (FormElementEditText) super.setValue(value);
    }

    public FormElementEditText setHint(String hint) {
        return (FormElementEditText) super.setHint(hint);
    }

    public FormElementEditText setRequired(boolean required) {
        return (FormElementEditText) super.setRequired(required);
    }

    /**
     * The cast holds because the base setter returns this.
     */
    public FormElementEditText setValidationRegex(String validationRegex) {
        return (FormElementEditText) super.setValidationRegex(validationRegex);
    }

    public FormElementEditText setValidationMessage(String validationMessage) {
        return (FormElementEditText) super.setValidationMessage(validationMessage);
    }

    public FormElementEditText setInputType(String inputType) {
        return (FormElementEditText) super.setInputType(inputType);
    }

}
