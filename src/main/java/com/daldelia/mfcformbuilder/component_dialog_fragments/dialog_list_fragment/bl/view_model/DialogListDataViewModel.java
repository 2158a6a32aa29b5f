/*
 * Builds the result LiveData for a dialog list by choosing, from the metadata's api_call flag,
 * between an online query and an offline query. Each request creates a fresh response object and
 * passes it to the chosen query class. It also passes a callback that publishes the finished
 * response through the one LiveData this view model owns. The caller gets back that same LiveData
 * instance on every call, so observers see each newer result replace the last.
 */
package com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.bl.view_model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonArray;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.bl.QueryOfflineData;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.bl.QueryOnlineData;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.DialogListMetaData;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.DialogListResponseData;

public class DialogListDataViewModel extends ViewModel {

    /**
     * Created once in the constructor and returned by every request, so repeated requests share
     * one stream of values.
     */
    private MutableLiveData<DialogListResponseData> dialogListModelMutableLiveData;

    /**
     * Replaced on each request, so an earlier request's object is never reused for a later one.
     */
    private DialogListResponseData mDialogListResponseData;

    public DialogListDataViewModel() {
        dialogListModelMutableLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<DialogListResponseData> getDialogListModelMutableLiveData(DialogListMetaData dialogListModelData, String BASE_URL) {
        // Null metadata returns null instead of the LiveData, so no query is started.
        if (dialogListModelData == null)
            return null;
        mDialogListResponseData = new DialogListResponseData();
        // The dialog element and its params must be non-null here; this dereference chain sits
        // outside both try blocks.
        if (dialogListModelData.getFormElementDialogList().getDialogListDataParams().isApi_call()) {
            //call api
            getOnlineData(dialogListModelData, BASE_URL);
        } else {
            //fetch offline data
            getOfflineData(dialogListModelData);
        }

        return dialogListModelMutableLiveData;
    }

    private void setDialogListModelMutableLiveData(DialogListResponseData dialogListModelMutableLiveData) {
        // LiveData.setValue must run on the main thread, so the query classes' callbacks are
        // expected to be invoked there.
        this.dialogListModelMutableLiveData.setValue(dialogListModelMutableLiveData);
    }

    private void getOnlineData(DialogListMetaData dialogListModelData, String BASE_URL) {
        try {
            // A NullPointerException raised by postCall is only printed, and the caller still
            // receives the LiveData.
            new QueryOnlineData().postCall(dialogListModelData, mDialogListResponseData, BASE_URL, shopListResponseData -> setDialogListModelMutableLiveData(shopListResponseData));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void getOfflineData(DialogListMetaData dialogListModelData) {

        JsonArray offlineDataJsonArray = dialogListModelData.getFormElementDialogList().getDialogListDataParams().getOfflineDataJsonArray();
        if (offlineDataJsonArray == null)
            offlineDataJsonArray = new JsonArray();
        try {
            // A missing offline array is queried as an empty one, so observers still get a value.
            new QueryOfflineData().queryOfflineDataSet(offlineDataJsonArray.toString(), dialogListModelData, mDialogListResponseData, shopListResponseData -> setDialogListModelMutableLiveData(shopListResponseData));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }
}
