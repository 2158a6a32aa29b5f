/*
 * Sends a dialog list's request to a server and fills a response object from the reply. postCall
 * builds the JSON body on a worker thread, adds the DataStore's last-selected values for the
 * configured query parameters, optionally drops empty fields, then posts the body with OkHttp.
 * Each outcome is written into responseData and reported through a Handler. The Handler calls the
 * callback and the form element's DialogListAPICallback if there is one, then posts an
 * APICallBackEvent. handleHTTPStatus lets a status code inside the response body override the
 * transport status.
 */
package com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.bl;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.daldelia.mfcformbuilder.Utility.DataStore;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.DialogListAPICallback;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.DialogListMetaData;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.DialogListParamsData;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.DialogListResponseData;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.view.DialogListScreen;
import com.daldelia.mfcformbuilder.constants.MFCConstants;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionSpec;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class QueryOnlineData {

    public void postCall(final DialogListMetaData dialogListFormElement, final DialogListResponseData responseData, String basic_end_point, QueryOnlineCallBack callBack) {

        // Bound to the calling thread's Looper, so the callbacks and the event all run there, once
        // for each message sent below.
        Handler handler = new Handler(msg -> {
            callBack.afterAPICall(responseData);
            if (dialogListFormElement.getFormElementDialogList() != null) {
                DialogListAPICallback dialogListAPICallback = dialogListFormElement.getFormElementDialogList().getDialogListAPICallback();
                if (dialogListAPICallback != null) {
                    dialogListAPICallback.responseHTTPCode(responseData.getResponseCode());
                    dialogListAPICallback.responseJSONString(responseData.getResponse());
                }
            }
            EventBus.getDefault().post(new DialogListScreen.APICallBackEvent(responseData));
            return true;
        });
        Thread thread = new Thread(() -> {
            DialogListParamsData dialogListParams = dialogListFormElement.getFormElementDialogList().getDialogListDataParams();
            if (dialogListParams == null) {
                // Returns without sending a message, so no callback or event follows.
                return;
            }
            JsonObject bodyObj = dialogListParams.getRequest_data();
            // Values are added into the object returned by getRequest_data. A missing selection
            // stops the call before any network use, and queryParameterNotSelected lets listeners
            // tell this case apart.
            if (!setRequestParameters(dialogListParams, bodyObj)) {
                responseData.setResponse("Dependent field not selected");
                responseData.setSuccess(false);
                responseData.setQueryParameterNotSelected(true);
                handler.sendEmptyMessage(0);
                return;
            }
            if (dialogListParams.isRemove_empty_req_pram()) {
                // May return null, in which case the body text sent is "null".
                bodyObj = removeNullEmpty(bodyObj);
            }

            String upload_url = basic_end_point;
            String currentImagePath;
            // Base and api name are joined with no separator added, so the base must already end
            // with whatever the path needs.
            upload_url = upload_url + dialogListParams.getApi_name();
            currentImagePath = upload_url;

            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            // Timeouts are 10 s for connect and write and 30 s for read. An https base URL uses
            // TLS; a plain http one (the backend on this machine) goes as it is.
            OkHttpClient CLIENT = new OkHttpClient.Builder().connectionSpecs(Arrays.asList(ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT)).connectTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

            HttpUrl httpUrl = HttpUrl.parse(currentImagePath);
            // An unparseable URL ends the call and is reported as a failure.
            if (httpUrl == null) {
                responseData.setResponse("Invalid URL");
                responseData.setSuccess(false);
                handler.sendEmptyMessage(0);
                return;
            }
            HttpUrl builtUrl = httpUrl.newBuilder().build();
            String url = builtUrl.toString();

            // The body is the JSON text of bodyObj, sent as application/json with charset utf-8.
            RequestBody body = RequestBody.create(mediaType, String.valueOf(bodyObj));

            final Request request = new Request.Builder().url(url).post(body).build();

            // enqueue runs the call on OkHttp's own threads, so both methods below run off the
            // caller's thread and reach it only through the handler.
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    responseData.setResponse(e.getMessage());
                    responseData.setSuccess(false);
                    // A transport failure is recorded as 500 because no HTTP status came back.
                    responseData.setResponseCode(500);
                    handler.sendEmptyMessage(0);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // try-with-resources closes the body on every path, including the throw below.
                    try (ResponseBody responseBody = response.body()) {
                        if (!response.isSuccessful()) {
                            responseData.setResponse("response unsuccessful");
                            responseData.setSuccess(false);
                            responseData.setResponseCode(response.code());

                            // The message is sent before the throw, so listeners still learn of
                            // the failure.
                            handler.sendEmptyMessage(0);
                            throw new IOException("Unexpected code " + response);

                        }
                        if (responseBody != null) {
                            responseData.setResponse(responseBody.string());
                            responseData.setSuccess(true);
                        } else {
                            responseData.setResponse("response null");
                            responseData.setSuccess(false);
                        }

                        // Example: HTTP 200 with body {"status":"503"} and http_status_code_key
                        // "status" ends with code 500 and success false.
                        int responseCode = handleHTTPStatus(dialogListParams.getResponse_data(), responseData);
                        responseData.setResponseCode(responseCode);
                        // When the body gives no usable status, the real HTTP code is kept
                        // instead.
                        if (responseCode == MFCConstants.HTTP_STATUS_CODE_NOT_FOUND) {
                            responseData.setResponseCode(response.code());
                        }
                        handler.sendEmptyMessage(0);
                    }

                }
            });


        });
        thread.start();


    }


    /**
     * Maps a status stored in the response body to a code. The field's name is read from
     * response_data["http_status_code_key"]. "500" and "503" give 500 and "401" gives 401, each
     * with success false, while "200" gives 200 with success true. Missing inputs, no key name, a
     * body that is not a JSON object or an empty field give HTTP_STATUS_CODE_NOT_FOUND. Any other
     * value gives the same and leaves success as it was.
     */
    final int handleHTTPStatus(JsonObject response_data, DialogListResponseData responseData) {
        final String HTTP_STATUS_OK = "200";
        final String HTTP_STATUS_UNAUTHORISED = "401";
        final String HTTP_STATUS_SERVER_IS_DOWN = "503";
        final String HTTP_STATUS_SERVER_ERROR = "500";

        if (response_data == null || responseData == null) {
            return MFCConstants.HTTP_STATUS_CODE_NOT_FOUND;
        }

        JsonElement statusKeyJson = response_data.get("http_status_code_key");
        String statusKey = null;
        if (statusKeyJson != null) {
            statusKey = statusKeyJson.getAsString();
        }

        JsonElement statusJson = null;
        if (statusKey == null || statusKey.isEmpty()) {
            return MFCConstants.HTTP_STATUS_CODE_NOT_FOUND;
        }

        // A response body that is not a JSON object yields no status.
        JsonObject responseObj = null;
        String responseString = responseData.getResponse();
        if (responseString != null) {
            try {
                JsonElement parsed = JsonParser.parseString(responseString);
                if (parsed != null && parsed.isJsonObject()) {
                    responseObj = parsed.getAsJsonObject();
                }
            } catch (JsonParseException e) {
                responseObj = null;
            }
        }

        String status_data = null;
        if (responseObj != null) {
            statusJson = responseObj.get(statusKey);
            if (statusJson != null) {
                status_data = statusJson.getAsString();
            }
        }
        int status = MFCConstants.HTTP_STATUS_CODE_NOT_FOUND;
        if (status_data == null || status_data.isEmpty()) {
            return MFCConstants.HTTP_STATUS_CODE_NOT_FOUND;
        } else if (status_data.equalsIgnoreCase(HTTP_STATUS_SERVER_ERROR) || status_data.equalsIgnoreCase(HTTP_STATUS_SERVER_IS_DOWN)) {
            status = 500;
            responseData.setSuccess(false);
        } else if (status_data.equalsIgnoreCase(HTTP_STATUS_UNAUTHORISED)) {
            status = 401;
            responseData.setSuccess(false);
        } else if (status_data.equalsIgnoreCase(HTTP_STATUS_OK)) {
            status = 200;
            responseData.setSuccess(true);
        }

        return status;
    }

    /**
     * Returns false at the first parameter with no non-empty last-selected value, and parameters
     * before it have already been added to bodyObj. A dotted name uses only its last segment as
     * the body key: "form.city" looks up "form.city" and sets "city". No parameters means true.
     */
    private boolean setRequestParameters(DialogListParamsData dialogListParams, JsonObject bodyObj) {

        List<String> params = dialogListParams.getOnline_query_params();
        if (params != null && params.size() > 0) {
            for (String param : params) {
                String value = DataStore.getInstance().getDialogListLastSelectedValue(param);
                if (value == null || value.isEmpty()) {
                    return false;
                } else {
                    if (param.toLowerCase().contains(".")) {
                        int index = param.lastIndexOf(".");
                        bodyObj.addProperty(param.substring(index + 1), value);
                    } else {
                        bodyObj.addProperty(param, value);
                    }
                }
            }
        }
        return true;
    }

    /**
     * Round-trips the object through a Map to drop top-level entries that are null or whose text
     * is blank. Gson reads numbers as Double here, so 5 is sent back as 5.0. Nested objects and
     * arrays are kept, even when empty, and null input gives null.
     */
    private JsonObject removeNullEmpty(JsonObject parameterObj) {
        Type type = new TypeToken<Map<String, Object>>() {
        }.getType();
        Gson gson = new Gson();
        Map<String, Object> map = gson.fromJson(parameterObj, type);
        if (map == null) {
            return null;
        }
        Iterator<Map.Entry<String, Object>> iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, Object> pair = iter.next();
            if (pair.getValue() == null || pair.getValue().toString().trim().isEmpty()) {
                iter.remove();
            }
        }
        // Pretty printing only changes spacing, which the reparse below discards.
        String json = new GsonBuilder().setPrettyPrinting().create().toJson(map);
        return new JsonParser().parse(json).getAsJsonObject();
    }


    /**
     * Called on the Looper thread where postCall was invoked, before the form's
     * DialogListAPICallback and the event.
     */
    public interface QueryOnlineCallBack {
        void afterAPICall(DialogListResponseData responseData);
    }
}
