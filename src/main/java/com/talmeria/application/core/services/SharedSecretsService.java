/*
 * Contract for storing secrets from a JSON object and reading values by key.
 */
package com.talmeria.application.core.services;

import org.json.JSONObject;

public interface SharedSecretsService extends ServiceWrapper {
    void remember(JSONObject secrets);
    String get(String key);
}
