/*
 * Converts JSON arrays or objects into lists of T, and lists back into a JSON array.
 */
package com.talmeria.mfcgenerictranslators;

import java.io.InvalidObjectException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public interface MasterDataTranslator<T> {
    List<T> getListFromJsonArray(JSONArray json) throws InvalidObjectException;
    /**
     * GenericTranslator reads the list from the object's "result" field.
     */
    List<T> translate(JSONObject masterDataJsonObj) throws InvalidObjectException;
    JSONArray json(List<T> masterDataList) throws InvalidObjectException;
}
