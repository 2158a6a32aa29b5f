package com.daldelia.mfcformbuilder.viewholder;

import android.content.Context;

import com.daldelia.mfcformbuilder.listener.FormItemEditTextListener;
import com.daldelia.mfcformbuilder.model.BaseFormElement;

/** What the form adapter asks of each row holder. */
public interface BaseViewHolderInterface {
    void bind(int position, BaseFormElement element, Context context);

    FormItemEditTextListener getListener();
}
