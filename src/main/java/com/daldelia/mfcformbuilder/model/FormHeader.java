/*
 * Describes a section header form element, created with its type and title set in one call.
 */
package com.daldelia.mfcformbuilder.model;

public class FormHeader extends BaseFormElement {

    public static FormHeader createInstance(String title) {
        FormHeader formHeader = new FormHeader();
        formHeader.setType(BaseFormElement.TYPE_HEADER);
        formHeader.setTitle(title);
        return formHeader;
    }

}
