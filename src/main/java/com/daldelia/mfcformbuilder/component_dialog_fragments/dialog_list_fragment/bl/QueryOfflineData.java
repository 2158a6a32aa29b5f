/*
 * Filters a JSON array of records against a list of offline conditions and collects values from
 * the records that pass, on a worker thread. queryOfflineDataSet streams the array and runs
 * executeQuery for each condition, which hands date ranges to compareDates and nested arrays to
 * filterNestedJsonData. It then gathers each passing record's adapter-source value into a set.
 * Conditions compare record fields with the last-selected values kept in the shared DataStore. The
 * outcome goes into the given response object, and a Handler then calls the callback and posts an
 * APICallBackEvent.
 */
package com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.bl;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.daldelia.mfcformbuilder.Utility.DataStore;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.DialogListMetaData;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.DialogListParamsData;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.DialogListResponseData;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.view.DialogListScreen;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class QueryOfflineData {


    /**
     * Works only when there is at least one condition and a non-empty JSON string; otherwise it
     * returns at once and neither the callback nor the event fires. The JSON must be a top-level
     * array of objects.
     */
    public void queryOfflineDataSet(String jsonString, DialogListMetaData dialogListFormElement, final DialogListResponseData responseData, QueryOfflineCallBack callback) {

        DialogListParamsData dialogListParams = dialogListFormElement.getFormElementDialogList().getDialogListDataParams();

        final List<DialogListParamsData.OfflineQueryParams> allQueryParams = dialogListParams.getOffline_conditional_query();

        DataStore dataStore = DataStore.getInstance();

        if (allQueryParams != null && !allQueryParams.isEmpty() && jsonString != null && !jsonString.isEmpty()) {

            // Built on the calling thread, so its callback runs on that thread's Looper, and the
            // caller must have one, such as the main thread. Each message, whatever its content,
            // fires the callback first and then the event.
            Handler handler = new Handler(msg -> {
                callback.afterQuery(responseData);
                EventBus.getDefault().post(new DialogListScreen.APICallBackEvent(responseData));
                return true;
            });

            Thread thread = new Thread(() -> {
                // A set, so records whose values serialize to the same text are kept once, and the
                // order of its elements is not fixed.
                Set<String> fullRecordsData = new HashSet<>();
                Gson gson = new Gson();
                TypeAdapter<JsonObject> jsonObjectTypeAdapter = gson.getAdapter(JsonObject.class);
                StringWriter stringWriter = new StringWriter();
                try (JsonReader jsonReader = new JsonReader(new StringReader(jsonString))) {
                    try (JsonWriter jsonWriter = new JsonWriter(stringWriter)) {
                        jsonReader.beginArray();
                        jsonWriter.beginArray();
                        while (jsonReader.hasNext()) {
                            // Reads one array element at a time as a JsonObject instead of
                            // building a tree of the whole string first.
                            JsonObject jsonObject = jsonObjectTypeAdapter.read(jsonReader);
                            boolean condition_passed = true;
                            // Without the OR flag, a false condition fails the record and stops the
                            // loop. With the OR flag, the first true condition passes the record.
                            for (DialogListParamsData.OfflineQueryParams p : allQueryParams) {
                                if (executeQuery(p, jsonObject)) {
                                    if (dialogListParams.isOffline_conditional_query_OR()) {
                                        condition_passed = true;
                                        break;
                                    }
                                    continue;
                                } else if (dialogListParams.isOffline_conditional_query_OR()) {
                                    condition_passed = false;
                                } else {
                                    condition_passed = false;
                                    break;
                                }
                            }
                            if (condition_passed && dialogListParams.getAdapterSource() != null && jsonObject != null) {
                                // The adapter source may be a dotted path. With "country.state"
                                // and "India" last selected under "country", the walk finds the
                                // element of record["country"] whose "text" is "India" and moves
                                // to that element's "state" array. The next pass matches the
                                // last-selected "state" value but goes no deeper, since no segment
                                // follows.
                                String[] adapterSources = dialogListParams.getAdapterSource().split("\\.");

                                if (adapterSources.length > 1) {
                                    JsonArray selectedDataArray = jsonObject.get(adapterSources[0]).getAsJsonArray();
                                    if (selectedDataArray != null) {
                                        for (int k = 0; k < adapterSources.length; k++) {
                                            for (int l = 0; l < selectedDataArray.size(); l++) {
                                                if (selectedDataArray.get(l).getAsJsonObject().get("text").getAsString().equals(dataStore.getDialogListLastSelectedValue(adapterSources[k]))) {
                                                    // Descends only while a next segment exists and the
                                                    // current segment is also a top-level key of the
                                                    // record.
                                                    if ((k + 1 < adapterSources.length && adapterSources[k] != null && jsonObject.get(adapterSources[k]) != null)) {
                                                        selectedDataArray = selectedDataArray.get(l).getAsJsonObject().getAsJsonArray(adapterSources[k + 1]);
                                                    }
                                                }
                                            }
                                        }
                                        // Adds whatever array the walk ended on; if no "text"
                                        // matched, that is still the top-level array.
                                        fullRecordsData.add(selectedDataArray.toString());
                                    }
                                } else {
                                    // A plain key adds that key's value as JSON text, and a record
                                    // without the key adds nothing.
                                    if (jsonObject.get(dialogListParams.getAdapterSource()) != null) {
                                        fullRecordsData.add((jsonObject.get(dialogListParams.getAdapterSource())).toString());
                                    }
                                }
                            }
                        }
                        jsonReader.endArray();
                        jsonWriter.endArray();
                    }
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                    responseData.setResponse(e.getMessage());
                    responseData.setSuccess(false);
                    handler.sendEmptyMessage(0);
                    return;
                }

                // No passing record, or none that holds the adapter source, counts as a failure.
                if (fullRecordsData.isEmpty()) {
                    responseData.setResponse("response null");
                    responseData.setSuccess(false);
                } else {
                    String response_data_key = dialogListParams.getAdapterSource();
                    // The output form is looked up in response_data under the adapter source and
                    // compared ignoring case with "string_array" and "json_object_array".
                    String response_type = dialogListParams.getResponse_data().get(response_data_key).getAsString();
                    if (response_type.equalsIgnoreCase("string_array")) {
                        // Joins the collected strings as "[a, b]", each item being the JSON text
                        // of one record's value, and marks the data ready to use.
                        responseData.setResponse(Arrays.deepToString(fullRecordsData.toArray()));
                        responseData.setDataReadyToUse(true);
                    } else if (response_type.equalsIgnoreCase("json_object_array")) {
                        if (!fullRecordsData.isEmpty() && fullRecordsData.iterator().hasNext()) {
                            // Takes one element of the set; when there are several, which one
                            // comes first is not fixed.
                            responseData.setResponse(fullRecordsData.iterator().next());
                        }
                    }
                    // Success is set for any output form, including one matching neither name,
                    // which leaves the response as it was.
                    responseData.setSuccess(true);
                }
                handler.sendEmptyMessage(0);
            });
            thread.start();

        }
    }

    /**
     * Returns whether one condition holds for one record. A missing type or data type, or any pair
     * other than between/date, equal/string or all/string, gives false. Matching is against the
     * DataStore's last-selected value stored under the condition's search_val key.
     */
    private boolean executeQuery(DialogListParamsData.OfflineQueryParams query, JsonObject jsonObject) {
        DataStore dataStore = DataStore.getInstance();
        boolean isTrue = false;

        String queryType = query.getQuery_type();
        String queryDataType = query.getQuery_data_type();

        if (queryType == null) {
            return false;
        }
        if (queryDataType == null) {
            return false;
        }

        if (queryType.equalsIgnoreCase("between") && queryDataType.equalsIgnoreCase("date")) {
            isTrue = compareDates(query, jsonObject);
        } else if (queryType.equalsIgnoreCase("equal") && queryDataType.equalsIgnoreCase("string")) {
            if (query.getSearch_val() != null && jsonObject.get(query.getSearch_val()) != null) {
                // An array field passes if any element's "text" matches; a scalar field is
                // compared ignoring case.
                if (jsonObject.get(query.getSearch_val()).isJsonArray()) {
                    isTrue = filterNestedJsonData(query, jsonObject, dataStore);
                } else {
                    isTrue = (jsonObject.get(query.getSearch_val()).getAsString()).equalsIgnoreCase(dataStore.getDialogListLastSelectedValue(query.getSearch_val()));
                }
            }
        } else if (queryType.equalsIgnoreCase("all") && queryDataType.equalsIgnoreCase("string")) {
            // "all" only asks that the field exist and not be empty text, whatever was selected.
            if (jsonObject.has(query.getSearch_val())) {
                if (!jsonObject.get(query.getSearch_val()).getAsString().isEmpty()) {
                    isTrue = true;
                }
            }
        }
        return isTrue;

    }

    /**
     * Compares case-sensitively with equals, unlike the scalar branch of executeQuery. Each
     * element must be an object with a "text" field.
     */
    private boolean filterNestedJsonData(DialogListParamsData.OfflineQueryParams query, JsonObject jsonObject, DataStore dataStore) {
        boolean isQueryTrue = false;
        JsonArray selectedDataArray = jsonObject.get(query.getSearch_val()).getAsJsonArray();
        for (int l = 0; l < selectedDataArray.size(); l++) {
            if (selectedDataArray.get(l).getAsJsonObject().get("text").getAsString().equals(dataStore.getDialogListLastSelectedValue(query.getSearch_val()))) {
                isQueryTrue = true;
                break;
            }
        }
        return isQueryTrue;
    }

    /**
     * Checks that the last-selected date for search_val lies strictly between a start and an end
     * date built from the record's fields, so a date equal to either bound gives false.
     */
    private boolean compareDates(DialogListParamsData.OfflineQueryParams query, JsonObject jsonObject) {
        SimpleDateFormat sdf;
        DataStore dataStore = DataStore.getInstance();

        if (query == null) {
            return false;
        }

        if (jsonObject == null) {
            return false;
        }
        String selected_value = dataStore.getDialogListLastSelectedValue(query.getSearch_val());
        StringBuilder start_date = new StringBuilder();
        StringBuilder end_date = new StringBuilder();
        // Joins the listed fields with "/": start_prams day, month, year with record values "05",
        // "03", "2020" give "05/03/2020", which must then fit date_format. A listed field missing
        // from the record fails the condition.
        if (query.getStart_prams().size() > 0) {
            for (int k = 0; k < query.getStart_prams().size(); k++) {
                JsonElement startJSON = jsonObject.get(query.getStart_prams().get(k));
                if (startJSON != null) {
                    start_date.append(startJSON.getAsString());
                    if (k < query.getStart_prams().size() - 1) {
                        start_date.append("/");
                    }
                } else {
                    return false;
                }
            }
        }
        if (query.getEnd_params().size() > 0) {
            for (int k = 0; k < query.getEnd_params().size(); k++) {
                JsonElement endJSON = jsonObject.get(query.getEnd_params().get(k));
                if (endJSON != null) {
                    String val = endJSON.getAsString();
                    // Empty or "0" end parts are skipped, so a record whose end parts are all like
                    // this leaves end_date empty.
                    if (!val.isEmpty() && !val.equalsIgnoreCase("0")) {
                        end_date.append(val);
                        if (k < query.getEnd_params().size() - 1) {
                            end_date.append("/");
                        }
                    }
                } else {
                    return false;
                }
            }
        }

        // Without a date format the condition is false.
        if (query.getDate_format() != null && !query.getDate_format().isEmpty()) {
            boolean isTrue = false;
            sdf = new SimpleDateFormat(query.getDate_format(), Locale.US);
            try {
                Date d1 = sdf.parse(start_date.toString());
                Date d2;
                if (!end_date.toString().isEmpty()) {
                    d2 = sdf.parse(end_date.toString());
                } else {
                    // An empty end date makes the range run up to the current time.
                    d2 = Calendar.getInstance().getTime();
                }


                if (selected_value != null && !selected_value.isEmpty()) {
                    // Whitespace is stripped from the selected value before parsing, so "05 / 03 /
                    // 2020" reads as "05/03/2020".
                    Date date = sdf.parse(selected_value.replaceAll("\\s", ""));
                    if (date == null) {
                        return false;
                    }
                    if (date.after(d1) && date.before(d2)) {
                        isTrue = true;
                    }
                }
                return isTrue;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Called on the Looper of the thread that started the query, after responseData has been
     * filled and before the event is posted.
     */
    public interface QueryOfflineCallBack {
        void afterQuery(DialogListResponseData responseData);
    }
}
