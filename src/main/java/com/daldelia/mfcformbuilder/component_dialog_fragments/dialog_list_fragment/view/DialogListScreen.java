package com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.daldelia.mfcformbuilder.Interface.InternetCheckCallBack;
import com.daldelia.mfcformbuilder.R;
import com.daldelia.mfcformbuilder.Utility.AppSharedPreference;
import com.daldelia.mfcformbuilder.Utility.DataStore;
import com.daldelia.mfcformbuilder.Utility.InternetCheck;
import com.daldelia.mfcformbuilder.component_dialog_fragments.BaseDialogFragment;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.adapter.DialogListScreenAdapter;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.bl.view_model.DialogListDataViewModel;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.bl.view_model.DialogListMetaDataViewModel;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.DialogListMetaData;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.DialogListParamsData;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.DialogListResponseData;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.ListTextValue;
import com.daldelia.mfcformbuilder.eventsbus.model.CallBackData;
import com.daldelia.mfcformbuilder.listener.ReloadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * parent class : BaseDialogFragment. Shows a selectable list and reports the selection to the ReloadListener.
 * After selection it saves the selected value and posts a CallBackData event.
 * This class also subscribes to APICallBackEvent to show load errors.
 * For more info kindly go to under {@link BaseDialogFragment}
****/

public class DialogListScreen extends BaseDialogFragment {

    public static final String TAG = "DialogListScreen";

    private RecyclerView recyclerView;
    private DialogListScreenAdapter adapter;
    private TextView titleId,noDataFound;
    private List<ListTextValue> mDataList;
    private DialogListMetaData dialogListModel;
    private String type;
    private String BASE_URL;
    private int mPosition;
    private ProgressBar progressBar;
    private ReloadListener mReloadListener;

    /**
     * The system re-creates fragments with the no-argument constructor, and mReloadListener is
     * null then, so callers check it before use.
     */
    public DialogListScreen(ReloadListener mReloadListener) {
        this.mReloadListener = mReloadListener;
    }

    public DialogListScreen() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_list_screen, container, false);
        initUI(rootView);
        setComponentMetaDataViewModel();
        return rootView;
    }

    private void setComponentMetaDataViewModel() {
        if (getActivity() == null) {
            return;
        }
        ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity());
        // The observer runs again each time new metadata is set and once with the current value
        // when the view starts. This reloads the list every time.
        viewModelProvider.get(DialogListMetaDataViewModel.class).getDialogListModelMutableLiveData().observe(getViewLifecycleOwner(), dialogListModel -> {
            this.dialogListModel = dialogListModel;
            // If the check fails, nothing below runs, so the title, position and type keep their
            // earlier values.
            if (!checkInternet()) {
                return;
            }
            getData(dialogListModel);
            mPosition = dialogListModel.getPosition();
            type = dialogListModel.getFormElementDialogList().getApikey();
            populateUI();
        });
    }

    private void getData(DialogListMetaData dialogListDataParams) {
        if (getActivity() == null) {
            return;
        }
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        DialogListDataViewModel shopListViewModel = viewModelProvider.get(DialogListDataViewModel.class);
        // This clears the view models of this fragment only; the activity's ones are kept.
        // shopListViewModel still works through this reference, and later lookups create new
        // instances.
        getViewModelStore().clear();
        progressBar.setVisibility(View.VISIBLE);
        shopListViewModel.getDialogListModelMutableLiveData(dialogListDataParams, BASE_URL).observe(getViewLifecycleOwner(), dialogListResponseData -> {
            // A null or unsuccessful result only shows a generic error here. apiCalled replaces it
            // with a more specific message.
            if (dialogListResponseData != null && dialogListResponseData.isSuccess()) {
                filterData(dialogListResponseData, dialogListModel);
            } else {
                setAdapterNoData(getString(R.string.data_load_error));
            }
        });
    }

    private void initUI(View view) {
        if (getActivity() == null) {
            return;
        }
        recyclerView = view.findViewById(R.id.list_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        titleId = view.findViewById(R.id.titleid);
        noDataFound = view.findViewById(R.id.no_item_found);
        progressBar = view.findViewById(R.id.progressBar);
        EditText etMen = view.findViewById(R.id.searchBar);
        // The base URL is read once, when the view is created, and every load of this fragment
        // uses it.
        BASE_URL = AppSharedPreference.getInstance().loadStringPreference("base_url", getActivity());
        etMen.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                filter(text);
            }
        });
    }

    /***
     * this method runs whenever the search bar text changes.
     * Through this method we filter the list from last entry list, ignoring case.
     * @param text search string
     */
    private void filter(String text) {
        // Filtering always starts from the full mDataList, so deleting characters widens the
        // results again. An empty text matches every item, because contains("") is true.
        if (mDataList != null && mDataList.size() != 0) {
            List<ListTextValue> newList = new ArrayList<>();
            for (ListTextValue listTextValue : mDataList) {
                if (listTextValue.getText().toLowerCase().contains(text.toLowerCase())) {
                    newList.add(listTextValue);
                }
            }
            adapter.updateList(newList);
        }
    }

    /**
     * Through this method we confirm internet available or not.
     *
     * @return it will return boolean value.
     */
    private boolean checkInternet() {
        if (getActivity() == null) {
            return false;
        }
        // Offline data needs no connection, so the check is skipped.
        if (!dialogListModel.getFormElementDialogList().getDialogListDataParams().isApi_call()) {
            return true;
        }
        // Either button of the connectivity dialog closes this list.
        boolean isAvailable = InternetCheck.getInstance().isOnline(getContext(), new InternetCheckCallBack() {
            @Override
            public void internetCheckedDialogPositive() {
                dismissDialog();
            }

            @Override
            public void internetCheckedDialogNeutral() {
                dismissDialog();
            }
        });

        if (!isAvailable) {
            setAdapterNoData(getActivity().getString(R.string.data_load_error));
            return false;
        }
        return true;
    }

    /***
     * Through this method we cancel the current dialog fragment.
     */
    private void dismissDialog() {
        Dialog dialog = getDialog();
        if (dialog != null)
            dialog.dismiss();
    }

    /***
     * This method we used for bind the UI with the data.
     */

    private void populateUI() {
        titleId.setText(dialogListModel.getFormElementDialogList().getTitle());
        // Stores the element's current value as the last selection before the user picks anything.
        saveSelectedValue(dialogListModel.getFormElementDialogList().getDialogListDataParams().getAdapterSource(), dialogListModel.getFormElementDialogList().getValue());
    }

    /***
     * this method reads the data type configured in response_data for the adapter source
     * ("string_array" or "json_object_array") and builds the matching adapter.
     */
    private void filterData(DialogListResponseData dialogListResponseData, DialogListMetaData dialogListModel) {
        if (getActivity() == null) {
            return;
        }
        if (dialogListModel == null) {
            setAdapterNoData(getActivity().getString(R.string.nothing_to_show));
            return;
        }
        if (dialogListResponseData == null) {
            setAdapterNoData(getActivity().getString(R.string.nothing_to_show));
            return;
        }
        DialogListParamsData listParamsData = dialogListModel.getFormElementDialogList().getDialogListDataParams();
        if (listParamsData == null) {
            setAdapterNoData(getActivity().getString(R.string.nothing_to_show));
            return;
        }
        String arraySource = listParamsData.getAdapterSource();
        if (arraySource == null) {
            setAdapterNoData(getActivity().getString(R.string.nothing_to_show));
            return;
        }
        JsonObject jsonObject = listParamsData.getResponse_data();
        if (jsonObject == null) {
            setAdapterNoData(getActivity().getString(R.string.nothing_to_show));
            return;
        }
        // response_data maps the whole adapter source, dots included, to its data type. For
        // example, {"data.items":"json_object_array"}.
        if (jsonObject.get(arraySource) == null) {
            setAdapterNoData(getActivity().getString(R.string.nothing_to_show));
            return;
        }
        String DataType = jsonObject.get(arraySource).getAsString();
        // Any other type leaves the list and the message unchanged.
        if (DataType.equalsIgnoreCase("string_array")) {
            setStringArrayAdapter(dialogListResponseData, dialogListModel);
        } else if (DataType.equalsIgnoreCase("json_object_array")) {
            setJsonObjectArrayAdapter(dialogListResponseData, dialogListModel);
        }
    }

    /**
     * This method will be called if the response holds an array of json objects.
     * If the adapter source is a dotted path and the response is an object, the array is looked up
     * by the path parts and the last part is used as the text key.
     * We set the resulting list into the adapter.
     *
     * @param dialogListResponseData response data to show.
     * @param dialogListModel        metadata of the component.
     */

    private void setJsonObjectArrayAdapter(DialogListResponseData dialogListResponseData, DialogListMetaData dialogListModel) {
        if (getActivity() == null) {
            return;
        }
        DialogListParamsData listParamsData = dialogListModel.getFormElementDialogList().getDialogListDataParams();
        String arraySource = listParamsData.getAdapterSource();
        JsonObject jsonObject = listParamsData.getResponse_data();
        if (jsonObject != null && jsonObject.get(arraySource) != null) {

            String[] list = null;
            JsonArray jsonArray = null;

            // Only a dotted source with an object response is searched by key. Anything else must
            // be a JSON array at the top level.
            if (arraySource.contains(".") && dialogListResponseData.getResponse().startsWith("{")) {
                JsonParser jsonParser = new JsonParser();
                JsonObject gsonObject = jsonParser.parse(dialogListResponseData.getResponse()).getAsJsonObject();
                if (gsonObject == null) {
                    setAdapterNoData(getActivity().getString(R.string.nothing_to_show));
                    return;
                }
                HashMap<String, Object> hashMap = null;
                // A parse failure leaves hashMap null, so no array is found and the no-data
                // message is shown.
                try {
                    hashMap = getHashMapFromJson(String.valueOf(gsonObject));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                list = dialogListModel.getFormElementDialogList().getDialogListDataParams().getAdapterSource().split("\\.");
                if (list.length > 1) {
                    // Keys are searched in path order. For "data.items" the key "data" is tried
                    // first; a nested object is searched for the next keys, and the first other
                    // value is taken, which must parse as an array.
                    for (String s : list) {
                        if (hashMap != null && hashMap.containsKey(s)) {
                            if (hashMap.get(s) != null) {
                                Object object = hashMap.get(s);
                                if (object instanceof JSONObject) {
                                    try {
                                        hashMap = getHashMapFromJson(String.valueOf(object));
                                    } catch (JSONException e) {
                                        hashMap = null;
                                    }
                                    continue;
                                }
                                JsonParser jsonParser1 = new JsonParser();
                                jsonArray = jsonParser1.parse(String.valueOf(object)).getAsJsonArray();
                                break;
                            }
                        }
                    }
                }
                if (jsonArray == null) {
                    setAdapterNoData(getActivity().getString(R.string.nothing_to_show));
                    return;
                }
                // The last path part names the text key of each object. For example, "data.name"
                // gives "name".
                setAdapter(jsonArray, "json_object_array", arraySource, list[list.length - 1]);
            } else {
                JsonParser jsonParser = new JsonParser();
                // Without that path, a response that is not an array shows the no-data message.
                JsonElement jsonElement = jsonParser.parse(dialogListResponseData.getResponse());
                if (jsonElement == null || !jsonElement.isJsonArray()) {
                    setAdapterNoData(getActivity().getString(R.string.nothing_to_show));
                    return;
                }
                JsonArray gsonArray = jsonElement.getAsJsonArray();
                setAdapter(gsonArray, "json_object_array", arraySource, null);
            }
        } else {
            setAdapterNoData(getString(R.string.nothing_to_show));
        }
    }

    /**
     * Copies only the first level. Nested values stay org.json objects, and their String.valueOf
     * text is parsed again by Gson.
     */
    private HashMap<String, Object> getHashMapFromJson(String json) throws JSONException {
        HashMap<String, Object> retMap = new HashMap<String, Object>();
        JSONObject object = new JSONObject(json);
        Iterator<String> keyIterator = object.keys();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            retMap.put(key, object.get(key));
        }
        return retMap;
    }

    /**
     * This method will be called if the response holds a string array.
     * If the data is not ready to use, the array is read from the response object under the
     * last part of the adapter source.
     * We set the resulting list into the adapter.
     *
     * @param dialogListResponseData response data to show.
     * @param dialogListModel        metadata of the component.
     */
    private void setStringArrayAdapter(DialogListResponseData dialogListResponseData, DialogListMetaData dialogListModel) {
        if (getActivity() == null) {
            return;
        }
        String data = dialogListResponseData.getResponse();
        DialogListParamsData listParamsData = dialogListModel.getFormElementDialogList().getDialogListDataParams();
        String arraySource = listParamsData.getAdapterSource();
        JsonObject jsonObject = listParamsData.getResponse_data();
        if (jsonObject != null && jsonObject.get(arraySource) != null) {
            if (arraySource.contains(".")) {
                // Only the last path part is used as the key. For example, "result.list" becomes
                // "list".
                arraySource = arraySource.substring(arraySource.lastIndexOf(".") + 1);
            }

            // When the data is not ready, the response is an object holding the string array under
            // that key. When it is ready, the response is the array itself.
            if (!dialogListResponseData.isDataReadyToUse()) {
                JsonParser jsonParser = new JsonParser();
                JsonObject gsonObject = jsonParser.parse(data).getAsJsonObject();
                if (gsonObject == null) {
                    setAdapterNoData(getActivity().getString(R.string.nothing_to_show));
                    return;
                }
                if (gsonObject.get(arraySource) == null) {
                    setAdapterNoData(getActivity().getString(R.string.nothing_to_show));
                    return;
                }
                JsonArray gsonArray = gsonObject.get(arraySource).getAsJsonArray();
                setAdapter(gsonArray, "string_array", listParamsData.getAdapterSource(), null);
            } else {
                JsonParser jsonParser = new JsonParser();
                JsonElement jsonElement = jsonParser.parse(dialogListResponseData.getResponse());
                if (jsonElement != null && jsonElement.isJsonArray()) {
                    JsonArray gsonArray = jsonElement.getAsJsonArray();
                    setAdapter(gsonArray, "string_array", listParamsData.getAdapterSource(), null);
                } else {
                    setAdapterNoData(getString(R.string.nothing_to_show));
                }
            }
        } else {
            setAdapterNoData(getString(R.string.nothing_to_show));
        }
    }

    /**
     * Builds the list and sets it into the adapter.
     * For "json_object_array" each object gives its "text" and "value" keys, or, if those are
     * missing, the text under the given key with an empty value.
     * For "string_array" each string becomes a text with an empty value.
     *
     * @param jsonArray     array to show.
     * @param type          type of json array.
     * @param source        adapter source the selection is saved under.
     * @param text_iid_name key of the text when "text" and "value" are missing.
     */
    private void setAdapter(JsonArray jsonArray, String type, String source, String text_iid_name) {
        // The message is hidden first; it is shown again below if the list comes out empty.
        noDataFound.setVisibility(View.GONE);
        if (getActivity() == null) {
            return;
        }
        mDataList = new ArrayList<>();
        if (type.equalsIgnoreCase("json_object_array")) {
            for (JsonElement jsonElement : jsonArray) {
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                ListTextValue listTextValue = new ListTextValue();
                // A text/value pair wins. Otherwise the text comes from text_iid_name with an
                // empty value. If neither key is present, the item is still added with no text
                // set.
                if (jsonObject.has("text") && jsonObject.has("value")) {
                    String iID = jsonObject.get("text").getAsString();
                    String ks = jsonObject.get("value").getAsString();
                    listTextValue.setText(iID);
                    listTextValue.setValue(ks);
                } else if (jsonObject.get(text_iid_name) != null) {
                    String iID = jsonObject.get(text_iid_name).getAsString();
                    listTextValue.setText(iID);
                    listTextValue.setValue("");
                }
                mDataList.add(listTextValue);
            }
        } else if (type.equalsIgnoreCase("string_array")) {
            for (int i = 0; i < jsonArray.size(); i++) {
                ListTextValue listTextValue = new ListTextValue();
                listTextValue.setValue("");
                listTextValue.setText(jsonArray.get(i).getAsString());
                mDataList.add(listTextValue);
            }
        }

        // getItem gives the shown text of the possibly filtered list. It is matched back to
        // mDataList ignoring case, and the first match wins when texts repeat.
        adapter = new DialogListScreenAdapter(getContext(), mDataList, (view, position) -> {
            String text = adapter.getItem(position);
            // For both string arrays and object arrays, source is the full adapter source, so
            // the two save under the same key.
            saveSelectedValue(source, text);
            if (mReloadListener != null) {
                mReloadListener.updateValue(mPosition, text);
            }
            for (ListTextValue listTextValue : mDataList) {
                if (listTextValue.getText().equalsIgnoreCase(text)) {
                    postAction(listTextValue);
                    break;
                }
            }
            dismiss();
        });
        recyclerView.setAdapter(adapter);

        if (mDataList == null || mDataList.size() == 0) {
            setAdapterNoData(getActivity().getString(R.string.nothing_to_show));
        }
    }

    private void setAdapterNoData(String message) {
        noDataFound.setVisibility(View.VISIBLE);
        // A null message keeps the previous text visible.
        if (message != null) {
            noDataFound.setText(message);
        }
    }

    private void saveSelectedValue(String source, String text) {
        DataStore.getInstance().setDialogListLastSelectedValue(source, text);
    }

    private void postAction(ListTextValue listTextValue) {
        CallBackData callBackData = new CallBackData();
        callBackData.setValue(listTextValue.getText());
        // The shown text goes into value and the item's value into key. The id is the apikey of
        // the form element, and is null if metadata never arrived.
        callBackData.setKey(listTextValue.getValue());
        callBackData.setId(type);
        callBackData.setAction(true);
        EventBus.getDefault().post(callBackData);
    }

    /**
     * There is no threadMode, so EventBus calls this on the posting thread. The view updates below
     * need events posted on the main thread.
     */
    @Subscribe
    public void apiCalled(APICallBackEvent apiCallBackEvent) {
        if (getActivity() == null) {
            return;
        }
        // The progress bar is hidden only here, on any event, successful or not.
        progressBar.setVisibility(View.INVISIBLE);
        if (apiCallBackEvent == null) {
            return;
        }

        DialogListResponseData dialogListResponseData = apiCallBackEvent.dialogListResponseData;

        // Server failures are mapped by HTTP code: 401 asks for login, 500 and 503 show a server
        // error, and the rest show no data.
        if (dialogListResponseData != null && !dialogListResponseData.isSuccess() && !dialogListResponseData.isQueryParameterNotSelected()) {

            int responseCode = dialogListResponseData.getResponseCode();

            switch (responseCode) {
                case 401:
                    setAdapterNoData(getString(R.string.unauthorized_user_try_login));
                    break;
                case 500:
                case 503:
                    setAdapterNoData(getString(R.string.server_error));
                    break;
                default:
                    setAdapterNoData(getString(R.string.nothing_to_show));
                    break;
            }

        } else if (dialogListResponseData != null && !dialogListResponseData.isSuccess() && dialogListResponseData.isQueryParameterNotSelected()) {
            String validationMessage = dialogListModel.getFormElementDialogList().getValidationMessage();
            if (validationMessage != null && !validationMessage.isEmpty()) {
                setAdapterNoData(validationMessage);
            } else {
                setAdapterNoData(getString(R.string.nothing_to_show));
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // EventBus throws on register if the class has no @Subscribe method, so apiCalled must
        // stay.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * Carries one load result. A null result only hides the progress bar.
     */
    public static class APICallBackEvent {
        DialogListResponseData dialogListResponseData;

        public APICallBackEvent(DialogListResponseData data) {
            this.dialogListResponseData = data;
        }
    }

}
