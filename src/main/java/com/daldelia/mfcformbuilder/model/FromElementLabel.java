/*
 * Describes a label form element that can carry a click listener. createInstance sets the label
 * type, and the overridden setters return the same element for chaining, while the listener setter
 * returns nothing.
 */
package com.daldelia.mfcformbuilder.model;

import com.daldelia.mfcformbuilder.listener.LabelClicklistner;

public class FromElementLabel extends BaseFormElement {

    /**
     * Null until setClicklistner is called; no method here invokes it, and callers read it through
     * getClicklistner.
     */
    private LabelClicklistner mClicklistner;

    public LabelClicklistner getClicklistner() {
        return mClicklistner;
    }

    public void setClicklistner(LabelClicklistner clicklistner) {
        this.mClicklistner = clicklistner;
    }

    public static FromElementLabel createInstance() {
        FromElementLabel mainInput = new FromElementLabel();
        mainInput.setType(BaseFormElement.TYPE_LABEL);
        return mainInput;
    }

    /**
     * Forwards to the base class; the cast succeeds only if the base setter returns this same
     * element.
     */
    public FromElementLabel setTag(int tag) {

        return (FromElementLabel) super.setTag(tag);
    }

    public FromElementLabel setType(int type) {

        return (FromElementLabel) super.setType(type);

    }

    public FromElementLabel setTitle(String title) {

        return (FromElementLabel) super.setTitle(title);

    }

    public FromElementLabel setValue(String value) {

        return (FromElementLabel) super.setValue(value);

    }

    public FromElementLabel setHint(String hint) {

        return (FromElementLabel) super.setHint(hint);

    }

    public FromElementLabel setRequired(boolean required) {

        return (FromElementLabel) super.setRequired(required);

    }


}
