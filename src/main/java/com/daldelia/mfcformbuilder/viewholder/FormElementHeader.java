/*
 * Row holder for a section header: binding only copies the element's title into its text view,
 * with no editing, validation or event-bus wiring.
 */
package com.daldelia.mfcformbuilder.viewholder;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.daldelia.mfcformbuilder.R;
import com.daldelia.mfcformbuilder.model.BaseFormElement;

public class FormElementHeader extends BaseViewHolder {

    public AppCompatTextView mTextViewTitle;


    public FormElementHeader(View itemView) {
        super(itemView);
        mTextViewTitle = itemView.findViewById(R.id.formElementTitle);
    }

    @Override
    public void bind(int position, BaseFormElement element, Context context) {
        mTextViewTitle.setText(element.getTitle());
    }
}
