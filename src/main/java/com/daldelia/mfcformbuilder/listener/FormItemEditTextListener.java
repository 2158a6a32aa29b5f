/*
 * TextWatcher that copies an EditText's text into the form element at a stored adapter position
 * and then notifies the adapter's value change listener. The holder must call updatePosition on
 * each bind, because onTextChanged reads the element at whatever position was last stored, which
 * is 0 until then.
 */
package com.daldelia.mfcformbuilder.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldelia.mfcformbuilder.adapter.FormAdapter;
import com.daldelia.mfcformbuilder.model.BaseFormElement;

public class FormItemEditTextListener implements TextWatcher {

    private FormAdapter formAdapter;
    private int position;

    public FormItemEditTextListener(FormAdapter formAdapter){
        this.formAdapter = formAdapter;
    }

    public void updatePosition(int position){
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        BaseFormElement currentFormElement = formAdapter.getDataset().get(position);
        String value = currentFormElement.getValue();
        String s_text = s.toString();

        // Comparing first skips the write and the callback when the text is set to the value the
        // element already holds, as when a view is filled during binding. Because getValue returns
        // "" when unset, an empty field on an element with no value fires nothing.
        if (!value.equals(s_text)) {
            currentFormElement.setValue(s_text);

            // call the lister if user has implemented it
            if (formAdapter.getValueChangeListener() != null) {
                formAdapter.getValueChangeListener().onValueChanged(currentFormElement);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
