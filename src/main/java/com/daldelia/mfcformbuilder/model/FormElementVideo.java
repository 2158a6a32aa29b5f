/*
 * Describes a video form element that adds no fields of its own. createInstance sets the video
 * type, and each override forwards to the base class, casting the result back so calls can be
 * chained.
 */
package com.daldelia.mfcformbuilder.model;

public class FormElementVideo extends BaseFormElement {

    public static FormElementVideo createInstance() {
        FormElementVideo mainInput = new FormElementVideo();
        mainInput.setType(BaseFormElement.TYPE_VIDEO);
        return mainInput;
    }

    public FormElementVideo setTag(int tag) {

        return (FormElementVideo) super.setTag(tag);
    }

    public FormElementVideo setType(int type) {

        return (FormElementVideo) super.setType(type);

    }

    public FormElementVideo setTitle(String title) {

        return (FormElementVideo) super.setTitle(title);

    }

    public FormElementVideo setValue(String value) {

        return (FormElementVideo) super.setValue(value);

    }

    public FormElementVideo setHint(String hint) {

        return (FormElementVideo) super.setHint(hint);

    }

    public FormElementVideo setRequired(boolean required) {

        return (FormElementVideo) super.setRequired(required);

    }

    public FormElementVideo setapikey(String apikey) {

        return (FormElementVideo) super.setApikey(apikey);
    }

    /**
     * The lead id is stored through the base class setter rather than in a field of this class.
     */
    public FormElementVideo setLeadId(String leadId) {
        return (FormElementVideo) super.setLeadId(leadId);
    }
}
