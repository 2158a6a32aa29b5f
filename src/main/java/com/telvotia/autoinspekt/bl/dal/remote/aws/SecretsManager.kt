/*
 * Stores decrypted AWS secrets from a JSON payload in app preferences and reads them back by key.
 * remember parses the payload's aws object, then decrypts and saves each value whose key is on the
 * fixed KEYS list. get reads straight from preferences, so values saved earlier are visible to any
 * instance.
 */
package com.telvotia.autoinspekt.bl.dal.remote.aws

import com.talmeria.application.core.services.SharedSecretsService
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AIDataEncryptDecryptUtil
import org.json.JSONObject

class SecretsManager: SharedSecretsService {
    private val aiDataEncryptDecrypt : AIDataEncryptDecryptUtil= AIDataEncryptDecryptUtil()

    companion object {
        private val KEYS: MutableList<String> = mutableListOf()

    }
    init{
        KEYS.add("KEY_S3")
        KEYS.add("bucketName")
        KEYS.add("SECRET_S3")
        KEYS.add("pvt_bucketName")
        KEYS.add("pvt_KEY_S3")
        KEYS.add("pvt_SECRET_S3")
        KEYS.add("MASTER_KEY")
        KEYS.add("MASTER_SECRET")
        KEYS.add("MASTER_BUCKET")
        KEYS.add("MASTER_FOLDER")
        KEYS.add("app_name")
    }

    /**
     * Logs and swallows parse failures, so callers get no signal that the secrets were not saved.
     */
    override fun remember(jsonObject: JSONObject) {
        try {
            parse(jsonObject)
        } catch (exp: Exception) {
            AIAppLogger.e("Exception when trying to save secrets " + exp.message)
        }
    }

    override fun get(key: String): String? {
        return AIAppPreferences.getStringPreferenceValue(key)
    }

    @Throws(Exception::class)
    private fun parse(jsonObject: JSONObject) {
        if (jsonObject.has("aws")) {
            try {
                val aws = JSONObject(jsonObject.getString("aws"))
                // Keys missing from the payload keep whatever value was stored before, and entries
                // that are not on KEYS are ignored.
                for (key in KEYS) {
                    // The decrypted bytes become a string, which is trimmed of leading and
                    // trailing spaces and control characters.
                    if (aws.has(key)) {
                        set(key, String(aiDataEncryptDecrypt.decrypt(aws.getString(key))).trim { it <= ' ' })
                    }
                }
            } catch (ex: Exception) {
                AIAppLogger.e("ParseLogin:Exception " + ex.message)
                throw ex
            }
        }
    }


    private operator fun set(key: String, value: String) {

        try {
            AIAppPreferences.setValueFromPreference(key, value)
        } catch (exp: Exception) {
            AIAppLogger.e("AWSSecretsManager: " + exp.message)
        }
    }
}
