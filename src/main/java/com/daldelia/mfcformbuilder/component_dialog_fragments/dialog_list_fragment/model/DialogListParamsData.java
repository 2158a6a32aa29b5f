/*
 * Gson-mapped configuration for where a dialog list gets its items: an API call or an offline JSON
 * array, plus the response layout the screen reads. Field names are the JSON keys. When Gson is
 * built to honour @Expose, only annotated fields are mapped, so offlineDataJsonArray is set at
 * runtime.
 */
package com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;

import java.util.List;

public class DialogListParamsData {

    @Expose
    private String api_name;

    @Expose
    private JsonObject request_data;

    /**
     * Maps the adapter source key to a data type string; the screen accepts "string_array" or
     * "json_object_array", and other values build no adapter.
     */
    @Expose
    private JsonObject response_data;

    /**
     * Each entry is one offline condition described by OfflineQueryParams.
     */
    @Expose
    private List<OfflineQueryParams> offline_conditional_query;

    /**
     * True sends the request online and makes the screen check connectivity first; false uses the
     * offline array.
     */
    @Expose
    private boolean api_call;

    @Expose
    private List<String> online_query_params;

    @Expose
    private boolean remove_empty_req_pram;

    /**
     * May be a dotted path such as "data.items". The screen uses the last part as the array key or
     * item text key, and the full string as the key the selection is saved under.
     */
    @Expose
    private String adapter_source;

    private JsonArray offlineDataJsonArray;

    @Expose
    private boolean offline_conditional_query_OR;

    public static class OfflineQueryParams {
        /**
         * Field names double as JSON keys, so renaming one changes the expected input format.
         */
        @Expose
        String query_type, query_data_type, search_val, date_format;
        @Expose
        List<String> start_params, end_params, save_as_query;

        public String getQuery_type() {
            return query_type;
        }

        public void setQuery_type(String query_type) {
            this.query_type = query_type;
        }

        public String getQuery_data_type() {
            return query_data_type;
        }

        public void setQuery_data_type(String query_data_type) {
            this.query_data_type = query_data_type;
        }

        public String getSearch_val() {
            return search_val;
        }

        public void setSearch_val(String search_val) {
            this.search_val = search_val;
        }

        /**
         * The accessor is spelled differently from the field, but Gson maps by field, so the JSON
         * key stays start_params.
         */
        public List<String> getStart_prams() {
            return start_params;
        }

        public void setStart_prams(List<String> start_prams) {
            this.start_params = start_prams;
        }

        public List<String> getEnd_params() {
            return end_params;
        }

        public void setEnd_params(List<String> end_params) {
            this.end_params = end_params;
        }

        public List<String> getSave_as_query() {
            return save_as_query;
        }

        public void setSave_as_query(List<String> save_as_query) {
            this.save_as_query = save_as_query;
        }

        public String getDate_format() {
            return date_format;
        }

        public void setDate_format(String date_format) {
            this.date_format = date_format;
        }
    }

    public String getApi_name() {
        return api_name;
    }

    public void setApi_name(String api_name) {
        this.api_name = api_name;
    }

    public JsonObject getRequest_data() {
        return request_data;
    }

    public void setRequest_data(JsonObject request_data) {
        this.request_data = request_data;
    }

    public JsonObject getResponse_data() {
        return response_data;
    }

    public void setResponse_data(JsonObject response_data) {
        this.response_data = response_data;
    }


    public boolean isApi_call() {
        return api_call;
    }

    public void setApi_call(boolean api_call) {
        this.api_call = api_call;
    }

    public String getAdapterSource() {
        return adapter_source;
    }

    public void setAdapterSource(String adapter_source) {
        this.adapter_source = adapter_source;
    }

    public List<OfflineQueryParams> getOffline_conditional_query() {
        return offline_conditional_query;
    }

    public void setOffline_conditional_query(List<OfflineQueryParams> offline_conditional_query) {
        this.offline_conditional_query = offline_conditional_query;
    }

    public List<String> getOnline_query_params() {
        return online_query_params;
    }

    public void setOnline_query_params(List<String> online_query_params) {
        this.online_query_params = online_query_params;
    }

    public boolean isRemove_empty_req_pram() {
        return remove_empty_req_pram;
    }

    public void setRemove_empty_req_pram(boolean remove_empty_req_pram) {
        this.remove_empty_req_pram = remove_empty_req_pram;
    }

    public JsonArray getOfflineDataJsonArray() {
        return offlineDataJsonArray;
    }

    public void setOfflineDataJsonArray(JsonArray offlineDataJsonArray) {
        this.offlineDataJsonArray = offlineDataJsonArray;
    }

    public boolean isOffline_conditional_query_OR() {
        return offline_conditional_query_OR;
    }

    public void setOffline_conditional_query_OR(boolean offline_conditional_query_OR) {
        this.offline_conditional_query_OR = offline_conditional_query_OR;
    }
}
