/*
 * Supplies option rows to GenericAdapter, which manages the list; drawText writes each
 * OptionsData's text into the TextView given for its row.
 */
package com.daldelia.mfcformbuilder.adapter;

import android.content.Context;
import android.widget.TextView;

import com.daldelia.mfcformbuilder.datamodels.OptionsData;

import java.util.List;

public class SingleSelectionAdapter extends GenericAdapter<OptionsData> {



    public SingleSelectionAdapter(Context context, List<OptionsData> objects) {
        super(context, objects);
    }

    @Override
    public void drawText(TextView item, OptionsData element) {
        item.setText(element.getText());
    }

}
