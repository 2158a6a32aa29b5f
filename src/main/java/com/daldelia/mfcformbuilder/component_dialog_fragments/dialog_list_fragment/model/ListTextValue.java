package com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model;

/** One item of a dialog list: shown text and value. */
public class ListTextValue {
    private String text;
    private String value;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
