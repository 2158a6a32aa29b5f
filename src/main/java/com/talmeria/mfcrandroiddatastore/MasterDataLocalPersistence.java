package com.talmeria.mfcrandroiddatastore;

import java.io.InvalidObjectException;

import org.json.JSONObject;

/**
 * Ensure that all the accesses to data, both columns and rows of the table
 * should only be accessed through this interface
 *
 */
public interface MasterDataLocalPersistence<T>
{
    /**
     * persist the data on to local database(could be anything depending on what you have the implementation for
     */

    public void persist(JSONObject masterDataJsonObj, String name) throws InvalidObjectException;
}
