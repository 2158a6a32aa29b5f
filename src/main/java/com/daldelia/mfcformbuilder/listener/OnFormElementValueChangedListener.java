package com.daldelia.mfcformbuilder.listener;

import com.daldelia.mfcformbuilder.model.BaseFormElement;

/** Told each time a row's value changes. */
public interface OnFormElementValueChangedListener {
    void onValueChanged(BaseFormElement formElement);
}
