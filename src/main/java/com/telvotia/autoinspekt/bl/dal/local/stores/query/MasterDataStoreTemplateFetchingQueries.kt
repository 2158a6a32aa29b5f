/*
 * Chooses the template a lead or the add-job screen uses by filtering the master stores that
 * BaseMasterStoreQueries provides. Each lookup runs a FilterCondition over a client store first
 * and turns to the matching base store only when that finds nothing, so a client row always wins
 * over a base row; within a store the first match is taken. The inspection lookups parse the
 * lead's stored details JSON with Gson and compare the lead's integer fields as strings. They
 * return the chosen template re-serialized as JSON, or an empty string plus a debug log when
 * nothing matches.
 */
package com.telvotia.autoinspekt.bl.dal.local.stores.query

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talmeria.mfcrandroiddatastore.FilterCondition
import com.telvotia.autoinspekt.appmodules.claimsinvestigation.model.CIDetails
import com.telvotia.autoinspekt.appmodules.fieldinspection.model.FIDetails
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.AIDetails
import com.telvotia.autoinspekt.appmodules.login.model.LoginResult
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordAddJobTemplates
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordBaseUseCaseTemplates
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordCIBaseUseCaseTemplates
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordCIClientUseCaseTemplates
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordClientUseCaseTemplates
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordFIBaseUseCaseTemplates
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordFIClientUseCaseTemplates
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordInspectionTemplate
import com.telvotia.autoinspekt.utils.AIAppLogger

/**
 * Picks inspection and add-job templates from the master stores.
 */
class MasterDataStoreTemplateFetchingQueries : BaseMasterStoreQueries() {

    /**
     * The add-job template for the logged-in user type: the row of the user's companies first,
     * else the row with no company list.
     */
    fun getAddJobTemplateJson(): MasterDataRecordAddJobTemplates? {
        // The login result is parsed from the saved preference on each call; when nothing parses,
        // there is no user type to match and the method returns null.
        val loginResult: LoginResult = Gson().fromJson(
            AIAppPreferences.getStringPreferenceValue(AIAppPreferences.PREF_KEY_LOGIN_RESULT),
            object : TypeToken<LoginResult>() {}.type
        ) ?: return null
        // Both picks below draw from this one list, so a row for another user type is never
        // returned.
        val forUserType = storeAddJobTemplate.getByCondition(object : FilterCondition<MasterDataRecordAddJobTemplates?> {
            override fun filter(template: MasterDataRecordAddJobTemplates?): Boolean {
                return template != null && template.userType == loginResult.usertype
            }
        })
        // A row that checkForAllowedCompany accepts for the user's companies comes first; a row
        // whose allowedCompanies is the empty string is used only when none is accepted, and null
        // follows when neither exists.
        return forUserType.firstOrNull { checkForAllowedCompany(it.allowedCompanies, loginResult.allowedCompanies) }
            ?: forUserType.firstOrNull { it.allowedCompanies == "" }
    }

    /**
     * The template JSON for the lead: the client's own template for its inspection type, vehicle
     * type and category when the lead's company has one, else the base template; "" when neither
     * exists.
     */
    fun getMasterInspectionTemplateJson(lead: Leads): String {
        // The base lookup runs only when getClientTemplate yields null, which includes a lead
        // without AI details.
        val template = getClientTemplate(lead) ?: getBaseTemplate(lead)
        if (template == null) {
            AIAppLogger.d("No inspection template for lead ${lead.leadId}")
            return ""
        }
        // The record is turned back into JSON text with a new Gson, so callers get a string and
        // test it for emptiness rather than null.
        return Gson().toJson(template)
    }

    /**
     * Returns null before searching when aiLeadDetails is null, does not parse to an AIDetails, or
     * has no aiCompanyId; the elvis covers the whole chain.
     */
    private fun getClientTemplate(lead: Leads): MasterDataRecordInspectionTemplate? {
        val companyId = lead.aiLeadDetails?.let {
            Gson().fromJson<AIDetails>(it, object : TypeToken<AIDetails>() {}.type)?.aiCompanyId
        } ?: return null
        // All four must hold: the same client id, the lead's inspection type ignoring case, and
        // vehicle type and category ids equal to the lead's integers as strings. For example,
        // vehicleType 2 and vehicleCategory 5 match only "2" and "5", and the default 0 matches
        // only "0".
        return clientUseCaseMasterStore.getByCondition(object : FilterCondition<MasterDataRecordClientUseCaseTemplates?> {
            override fun filter(template: MasterDataRecordClientUseCaseTemplates?): Boolean {
                return template != null && template.clientId == companyId &&
                        template.inspectionType.equals(lead.inspectionType, ignoreCase = true) &&
                        template.vehicleTypeId == lead.vehicleType.toString() &&
                        template.vehicleCategoryId == lead.vehicleCategory.toString()
            }
        }).firstOrNull()?.template
    }

    /**
     * Same match without the client id, so a lead of any company with that inspection type,
     * vehicle type and category can use the row.
     */
    private fun getBaseTemplate(lead: Leads): MasterDataRecordInspectionTemplate? {
        return baseUseCaseMasterStore.getByCondition(object : FilterCondition<MasterDataRecordBaseUseCaseTemplates?> {
            override fun filter(template: MasterDataRecordBaseUseCaseTemplates?): Boolean {
                return template != null &&
                        template.inspectionType.equals(lead.inspectionType, ignoreCase = true) &&
                        template.vehicleTypeId == lead.vehicleType.toString() &&
                        template.vehicleCategoryId == lead.vehicleCategory.toString()
            }
        }).firstOrNull()?.template
    }

    /**
     * The FI template JSON for the lead: the template of the lead's client for its inspection
     * category, else the base template for its vehicle type and category; "" when neither exists.
     */
    fun getMasterInspectionTemplateForFI(lead: Leads): String {
        // A null fiLeadDetails parses to null, and the method returns an empty string without
        // searching either store.
        val fiDetails = Gson().fromJson<FIDetails>(lead.fiLeadDetails, object : TypeToken<FIDetails>() {}.type)
            ?: return ""
        // The category comes from the FI details' inspectionCategory, not the lead's
        // vehicleCategory, and both stores below compare it in string form.
        val category = fiDetails.inspectionCategory.toString()
        // The client store is matched on client id, inspection type and category, without vehicle
        // type; the base store checks the lead's vehicle type but no client id.
        val template = fiClientUseCaseMasterStore.getByCondition(object : FilterCondition<MasterDataRecordFIClientUseCaseTemplates?> {
            override fun filter(template: MasterDataRecordFIClientUseCaseTemplates?): Boolean {
                return template != null && template.clientId == fiDetails.clientId &&
                        template.inspectionType.equals(lead.inspectionType, ignoreCase = true) &&
                        template.vehicleCategoryId == category
            }
        }).firstOrNull()?.template ?: fiBaseUseCaseMasterStore.getByCondition(object : FilterCondition<MasterDataRecordFIBaseUseCaseTemplates?> {
            override fun filter(template: MasterDataRecordFIBaseUseCaseTemplates?): Boolean {
                return template != null &&
                        template.inspectionType.equals(lead.inspectionType, ignoreCase = true) &&
                        template.vehicleTypeId == lead.vehicleType.toString() &&
                        template.vehicleCategoryId == category
            }
        }).firstOrNull()?.template
        if (template == null) {
            AIAppLogger.d("No FI inspection template for lead ${lead.leadId}")
            return ""
        }
        return Gson().toJson(template)
    }

    /**
     * The CI template JSON for the lead's vehicle category (stored as its vehicle type),
     * investigation type and inspect type: the client use-case template first, else the base one;
     * "" when neither exists.
     */
    fun getMasterInspectionTemplateForCI(lead: Leads): String {
        // Missing CI details end the lookup with an empty string before either store is searched.
        val ciDetails = Gson().fromJson<CIDetails>(lead.ciLeadDetails, object : TypeToken<CIDetails>() {}.type)
            ?: return ""
        // The category is read from vehicleType; for example, vehicleType 4 matches only
        // vehicleCategoryId "4".
        val category = lead.vehicleType.toString()
        val investigationType = ciDetails.investigationType.toString()
        val inspectType = ciDetails.inspectType.toString()
        // Neither CI store is filtered by client id or the lead's inspection type; both use the
        // same three ids, and the client store is just searched first.
        val template = ciClientUseCaseMasterStore.getByCondition(object : FilterCondition<MasterDataRecordCIClientUseCaseTemplates?> {
            override fun filter(template: MasterDataRecordCIClientUseCaseTemplates?): Boolean {
                return template != null && template.vehicleCategoryId == category &&
                        template.investigationTypeId == investigationType && template.inspectTypeId == inspectType
            }
        }).firstOrNull()?.template ?: ciBaseUseCaseMasterStore.getByCondition(object : FilterCondition<MasterDataRecordCIBaseUseCaseTemplates?> {
            override fun filter(template: MasterDataRecordCIBaseUseCaseTemplates?): Boolean {
                return template != null && template.vehicleCategoryId == category &&
                        template.investigationTypeId == investigationType && template.inspectTypeId == inspectType
            }
        }).firstOrNull()?.template
        if (template == null) {
            AIAppLogger.d("No CI inspection template for lead ${lead.leadId}")
            return ""
        }
        return Gson().toJson(template)
    }
}
