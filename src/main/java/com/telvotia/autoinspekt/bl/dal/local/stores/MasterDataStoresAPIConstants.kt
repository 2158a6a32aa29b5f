/*
 * Holds the fixed configuration for master data download: which record class backs each store key
 * loaded at splash, which S3 object name each key is fetched under, which stores may stay empty,
 * and the suffixes for the JSON and hash objects. MasterDataStoresUpdateGovernor builds one update
 * task per key of the splash map. The same key-to-class shape is what MasterDataStoresHelper takes
 * to check readiness and record counts. All maps are filled once, in the init block, on first
 * access to the object.
 */
package com.telvotia.autoinspekt.bl.dal.local.stores

import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordAddJobTemplates
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordBaseUseCaseTemplates
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordBodyType
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordBranch
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordBuyerFee
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordCIBaseUseCaseTemplates
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordCIClientUseCaseTemplates
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordCity
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordClient
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordClientUseCaseTemplates
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordDivision
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordFIBaseUseCaseTemplates
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordFIClientUseCaseTemplates
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordInsuranceCompany
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordMMV
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordMenu
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordVideo
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordWarranty
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordYard

/**
 * As a Kotlin object there is one shared instance, and its init block runs once, on first access,
 * before any map can be read.
 */
object MasterDataStoresAPIConstants {

    /**
     * Store key to record class for each store refreshed at splash. Each of its 19 keys also has
     * an entry in STORE_KEY_S3_OBJECT, so adding a key here without one there makes that lookup
     * return null.
     */
    val METHOD_CLASS_MAP_ON_SPLASH: MutableMap<String, Class<*>> = HashMap()

    val METHOD_CLASS_MAP_ON_LOGIN: MutableMap<String, Class<*>> = HashMap()

    // Maps each store key to its S3 object name
    val STORE_KEY_S3_OBJECT: MutableMap<String, String> = HashMap()

    // Stores that are allowed to have zero records
    val OPTIONAL_STORES: MutableSet<String> = HashSet()

    /**
     * Filling the maps here means every entry is in place before any caller sees them, because
     * object initialization finishes before first use.
     */
    init {
        METHOD_CLASS_MAP_ON_SPLASH["addjob_templates"] = MasterDataRecordAddJobTemplates::class.java
        METHOD_CLASS_MAP_ON_SPLASH["usecase_master"] = MasterDataRecordBaseUseCaseTemplates::class.java
        METHOD_CLASS_MAP_ON_SPLASH["client_usecase_mapping"] = MasterDataRecordClientUseCaseTemplates::class.java


        // FI variants of the client and base use case templates sit under their own keys with
        // their own record classes, so they load into separate stores.
        METHOD_CLASS_MAP_ON_SPLASH["fi_client_usecase_mapping"] = MasterDataRecordFIClientUseCaseTemplates::class.java
        METHOD_CLASS_MAP_ON_SPLASH["fi_usecase_master"] = MasterDataRecordFIBaseUseCaseTemplates::class.java


        METHOD_CLASS_MAP_ON_SPLASH["cities"] = MasterDataRecordCity::class.java
        METHOD_CLASS_MAP_ON_SPLASH["clients"] = MasterDataRecordClient::class.java
        METHOD_CLASS_MAP_ON_SPLASH["menu_master"] = MasterDataRecordMenu::class.java
        METHOD_CLASS_MAP_ON_SPLASH["ibbmmv"] = MasterDataRecordMMV::class.java
        METHOD_CLASS_MAP_ON_SPLASH["btypes_ibb"] = MasterDataRecordBodyType::class.java
        METHOD_CLASS_MAP_ON_SPLASH["yards"] = MasterDataRecordYard::class.java
        METHOD_CLASS_MAP_ON_SPLASH["buyer_fee"] = MasterDataRecordBuyerFee::class.java
        METHOD_CLASS_MAP_ON_SPLASH["video"] = MasterDataRecordVideo::class.java
        METHOD_CLASS_MAP_ON_SPLASH["mfc_warranty"] = MasterDataRecordWarranty::class.java
        METHOD_CLASS_MAP_ON_SPLASH["division"] = MasterDataRecordDivision::class.java
        METHOD_CLASS_MAP_ON_SPLASH["branch"] = MasterDataRecordBranch::class.java

        METHOD_CLASS_MAP_ON_SPLASH["insurer"] = MasterDataRecordInsuranceCompany::class.java

        // CI variants follow the same pattern as the FI ones, with separate keys and record
        // classes.
        METHOD_CLASS_MAP_ON_SPLASH["ci_usecase_master"] = MasterDataRecordCIBaseUseCaseTemplates::class.java
        METHOD_CLASS_MAP_ON_SPLASH["ci_client_usecase_master"] = MasterDataRecordCIClientUseCaseTemplates::class.java

        // Some object names equal their key and some do not; for example, key yards is fetched as
        // ai_yard_details, so the key cannot stand in for the object name.
        STORE_KEY_S3_OBJECT["cities"] = "ai_master_cities"
        STORE_KEY_S3_OBJECT["btypes_ibb"] = "ai_master_btypes_ibb"
        STORE_KEY_S3_OBJECT["yards"] = "ai_yard_details"
        STORE_KEY_S3_OBJECT["division"] = "pi_division"
        STORE_KEY_S3_OBJECT["branch"] = "pi_branch"
        STORE_KEY_S3_OBJECT["ibbmmv"] = "master_ibb_mmv"
        STORE_KEY_S3_OBJECT["clients"] = "ai_client_comp"
        STORE_KEY_S3_OBJECT["insurer"] = "pi_insurer"
        STORE_KEY_S3_OBJECT["buyer_fee"] = "ai_master_billing"
        STORE_KEY_S3_OBJECT["video"] = "ai_company_mapping"
        STORE_KEY_S3_OBJECT["addjob_templates"] = "addjob_templates"
        STORE_KEY_S3_OBJECT["menu_master"] = "menu_master"
        STORE_KEY_S3_OBJECT["mfc_warranty"] = "mfc_warranty"
        STORE_KEY_S3_OBJECT["usecase_master"] = "usecase_master"
        STORE_KEY_S3_OBJECT["client_usecase_mapping"] = "client_usecase_mapping"
        STORE_KEY_S3_OBJECT["fi_client_usecase_mapping"] = "fi_client_usecase_mapping"
        STORE_KEY_S3_OBJECT["fi_usecase_master"] = "fi_usecase_master"
        STORE_KEY_S3_OBJECT["mfc_warranty"] = "mfc_warranty"
        STORE_KEY_S3_OBJECT["ci_usecase_master"] = "ci_usecase_master"
        STORE_KEY_S3_OBJECT["ci_client_usecase_master"] = "ci_client_usecase_master"

    }

    /**
     * Appended to a name from STORE_KEY_S3_OBJECT, key cities would give ai_master_cities.json for
     * the data.
     */
    const val STORE_S3_OBJECT_JSON_SUFFIX = ".json"

    /**
     * For key cities this would give ai_master_cities.json.sha256; note that it begins with the
     * JSON suffix text.
     */
    const val STORE_S3_OBJECT_HASHCODE_SUFFIX = ".json.sha256"
}
