/*
 * Binds a plain label row: the title text is shown, and a tap anywhere on the row passes that
 * title to the label listener, which may be null.
 */
package com.daldelia.mfcformbuilder.viewholder;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.daldelia.mfcformbuilder.R;
import com.daldelia.mfcformbuilder.listener.LabelClicklistner;
import com.daldelia.mfcformbuilder.model.BaseFormElement;

public class FormElementLabelViewHolder extends BaseViewHolder {
    public AppCompatTextView mTextViewTitle;

    private LabelClicklistner mClicklistner;

    public FormElementLabelViewHolder(View view, LabelClicklistner clicklistner) {
        super(view);
        mTextViewTitle = (AppCompatTextView) view.findViewById(R.id.formElementlabel);
        mClicklistner =clicklistner;
    }

    @Override
    public void bind(int position, BaseFormElement formElement, Context context) {
        mTextViewTitle.setText(formElement.getTitle());
        // A new listener is set on every bind, replacing the one from the previously shown
        // element, so the reported title is the current element's.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mClicklistner!=null)
                {
                    mClicklistner.onLabelClick(formElement.getTitle());
                }

            }
        });

    }
}
