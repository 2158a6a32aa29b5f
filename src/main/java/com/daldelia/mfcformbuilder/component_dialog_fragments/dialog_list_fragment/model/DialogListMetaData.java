/*
 * Pairs a dialog-list row with its position in the form, so a pick made in the list can be written
 * back to that row. The position is 0 until set, which is also the first row's position.
 */
package com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model;

import com.daldelia.mfcformbuilder.model.FormElementDialogList;

/** The dialog-list row being picked for, and its position in the form. */
public class DialogListMetaData {
    private FormElementDialogList formElementDialogList;
    private int position;

    public FormElementDialogList getFormElementDialogList() {
        return formElementDialogList;
    }

    public void setFormElementDialogList(FormElementDialogList formElementDialogList) {
        this.formElementDialogList = formElementDialogList;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
