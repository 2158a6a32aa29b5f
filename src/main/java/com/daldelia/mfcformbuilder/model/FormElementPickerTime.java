package com.daldelia.mfcformbuilder.model;

/**
 * Time picker row, type 8: the value is the picked time in its time format.
 */
public class FormElementPickerTime extends BaseFormElement {

    private static final String DEFAULT_TIME_FORMAT = "HH:mm";
    private String timeFormat = DEFAULT_TIME_FORMAT;

    public static FormElementPickerTime createInstance() {
        FormElementPickerTime formElementPickerTime = new FormElementPickerTime();
        formElementPickerTime.setType(BaseFormElement.TYPE_PICKER_TIME);
        return formElementPickerTime;
    }

    public FormElementPickerTime setTitle(String title) {
        return (FormElementPickerTime) super.setTitle(title);
    }

    /** A null format keeps the default, HH:mm. */
    public FormElementPickerTime setTimeFormat(String timeFormat) {
        if (timeFormat != null && !timeFormat.isEmpty()) {
            this.timeFormat = timeFormat;
        }
        return this;
    }

    public String getTimeFormat() {
        return timeFormat;
    }
}
