/*
 * Image picker element: createInstance sets TYPE_IMAGE, and the wrappers return FormElementImages
 * so chained building keeps the subclass type, including for the action, api key and lead id.
 */
package com.daldelia.mfcformbuilder.model;

import com.daldelia.mfcformbuilder.eventsbus.model.Action;

public class FormElementImages extends BaseFormElement {

    //used for Image Picker
    private String pickerTitle;
    private String apikeyName;

    public static FormElementImages createInstance() {
        FormElementImages formElementImages = new FormElementImages();
        formElementImages.setType(BaseFormElement.TYPE_IMAGE);
        return formElementImages;
    }

    /**
     * Wraps the base setActions; a non-null action lets ActionBuilder and ListenerBuilder act for
     * this element.
     */
    public FormElementImages setAction(Action action) {
        return (FormElementImages) super.setActions(action);

    }

    public FormElementImages setTag(int tag) {
        return (FormElementImages) super.setTag(tag);
    }

    /**
     * Lowercase setapikey wraps the base setApikey, whose inherited form returns BaseFormElement.
     */
    public FormElementImages setapikey(String apikey) {
        return (FormElementImages) super.setApikey(apikey);
    }

    public FormElementImages setType(int type) {
        return (FormElementImages) super.setType(type);
    }

    public FormElementImages setTitle(String title) {
        return (FormElementImages) super.setTitle(title);
    }

    public FormElementImages setValue(String value) {
        return (FormElementImages) super.setValue(value);
    }

    public FormElementImages setHint(String hint) {
        return (FormElementImages) super.setHint(hint);
    }

    /**
     * setLeadID, with a capital D, wraps the base setLeadId, which can still be called directly
     * and returns BaseFormElement.
     */
    public FormElementImages setLeadID(String leadId) {
        return (FormElementImages) super.setLeadId(leadId);
    }

    public FormElementImages setRequired(boolean required) {
        return (FormElementImages) super.setRequired(required);
    }
}
