package com.talmeria.mfcgenerictranslators;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.InvalidObjectException;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is a generic translator implementation that try to eliminate the 'boiler plate` code necessary to do the translation of json --> JAVA POJO
 */

public abstract class GenericTranslator<T> implements MasterDataTranslator<T> {

    private static final String TAG = GenericTranslator.class.getSimpleName();

    /**
     * Supposed to get the Type information using reflection for the GSON to know what to parse the Json into.
     * As the type variables do not get retained with Java compiler, you have to provide this information yourself.
     *
     * @return a valid reference of {@link Type} for the concrete classes.
     *
     * <ul>An example implementation following the PersonTranslator class.
     * <pre>
     * {@code
     * protected Type getDataType() {
     *
     *      Type listType = new TypeToken<ArrayList<Person>>(){}.getType() ;
     *      return listType;
     * }
     *}
     *</pre>
     *</ul>
     */
    protected abstract Type getDataType();

    /**
     * Serializes the array back to text so Gson can parse it into the list type from
     * getDataType(); json must be non-null. A Gson syntax error is logged and rethrown as
     * InvalidObjectException.
     */
    @Override
    public List<T> getListFromJsonArray(JSONArray json) throws InvalidObjectException {
        try {
            Gson gson = new Gson();
            List<T> list = gson.fromJson(json.toString(), getDataType());
            return list;
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "Translator had exception parsing json " + e.getMessage());
            throw new InvalidObjectException(e.getMessage());
        }

    }

    @Override
    public List<T> translate(JSONObject masterDataJsonObj) throws InvalidObjectException {
        try {
            Gson gson = new Gson();
            // Reads the "result" member as a string. If the member is absent, getString throws
            // JSONException, which is logged and rethrown as InvalidObjectException.
            List<T> list = gson.fromJson(masterDataJsonObj.getString("result"), getDataType());
            return list;
        } catch (JSONException | JsonSyntaxException e) {
            Log.e(TAG, "Translator had exception parsing json " + e.getMessage());
            throw new InvalidObjectException(e.getMessage());
        }

    }

    @Override
    public JSONArray json(List<T> masterDataList) throws InvalidObjectException {
        try {
            Gson gson = new Gson();
            // Serializes with getDataType() so elements use their declared type. Text that is not
            // a JSON array makes the JSONArray constructor throw, and that is surfaced as
            // InvalidObjectException.
            String json = gson.toJson(masterDataList, getDataType());
            return new JSONArray(json);
        } catch (JSONException e) {
            Log.e(TAG, "Error encountered in converting list to json " + e.getMessage());
            throw new InvalidObjectException(e.getMessage());
        }

    }
}
