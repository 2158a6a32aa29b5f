/*
 * Image-with-remarks element: createInstance sets TYPE_IMAGE_REMARKS, and the wrappers return
 * FormElementImageWithRemarks so builder chains keep the subclass type, including the api key and
 * lead id setters.
 */
package com.daldelia.mfcformbuilder.model;

public class FormElementImageWithRemarks extends BaseFormElement {

    public static FormElementImageWithRemarks createInstance() {
        FormElementImageWithRemarks formElementEditText = new FormElementImageWithRemarks();
        formElementEditText.setType(BaseFormElement.TYPE_IMAGE_REMARKS);
        return formElementEditText;
    }


    /**
     * Lowercase setapikey wraps the base setApikey; the inherited setApikey can still be called
     * and returns BaseFormElement.
     */
    public FormElementImageWithRemarks setapikey(String apikey) {
        return (FormElementImageWithRemarks) super.setApikey(apikey);
    }

    public FormElementImageWithRemarks setTag(int tag) {


        return (FormElementImageWithRemarks) super.setTag(tag);
    }

    public FormElementImageWithRemarks setType(int type) {
        return (FormElementImageWithRemarks) super.setType(type);
    }

    public FormElementImageWithRemarks setTitle(String title) {
        return (FormElementImageWithRemarks) super.setTitle(title);
    }

    public FormElementImageWithRemarks setValue(String value) {

        return (FormElementImageWithRemarks) super.setValue(value);

    }

    public FormElementImageWithRemarks setHint(String hint) {
        return (FormElementImageWithRemarks) super.setHint(hint);
    }

    /**
     * The lead id is stored in the base class and read back with getLeadId.
     */
    public FormElementImageWithRemarks setLeadId(String leadId) {
        return (FormElementImageWithRemarks) super.setLeadId(leadId);
    }

    public FormElementImageWithRemarks setRequired(boolean required) {
        return (FormElementImageWithRemarks) super.setRequired(required);
    }

}
