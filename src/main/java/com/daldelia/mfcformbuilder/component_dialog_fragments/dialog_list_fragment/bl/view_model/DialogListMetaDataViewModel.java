/*
 * Holds the dialog-list metadata in one LiveData, so one party can publish it and observers of the
 * same view model instance receive it, including the latest value when they start observing later.
 */
package com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.bl.view_model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.DialogListMetaData;

public class DialogListMetaDataViewModel extends ViewModel {

    private MutableLiveData<DialogListMetaData> dialogListModelMutableLiveData;

    public DialogListMetaDataViewModel() {
        dialogListModelMutableLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<DialogListMetaData> getDialogListModelMutableLiveData() {
        return dialogListModelMutableLiveData;
    }

    public void setDialogListModelMutableLiveData(DialogListMetaData dialogListModelMutableLiveData) {
        // Uses setValue, so it must be called on the main thread.
        this.dialogListModelMutableLiveData.setValue(dialogListModelMutableLiveData);
    }


}
