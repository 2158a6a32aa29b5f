package com.telvotia.autoinspekt.bl.dal.local.stores.query

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talmeria.mfcrandroiddatastore.FilterCondition
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.AIDetails
import com.telvotia.autoinspekt.appmodules.login.model.LoginResult
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordAddJobTemplates
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordBaseUseCaseTemplates
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordClientUseCaseTemplates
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
        val loginResult: LoginResult = Gson().fromJson(
            AIAppPreferences.getStringPreferenceValue(AIAppPreferences.PREF_KEY_LOGIN_RESULT),
            object : TypeToken<LoginResult>() {}.type
        ) ?: return null
        val forUserType = storeAddJobTemplate.getByCondition(object : FilterCondition<MasterDataRecordAddJobTemplates?> {
            override fun filter(template: MasterDataRecordAddJobTemplates?): Boolean {
                return template != null && template.userType == loginResult.usertype
            }
        })
        return forUserType.firstOrNull { checkForAllowedCompany(it.allowedCompanies, loginResult.allowedCompanies) }
            ?: forUserType.firstOrNull { it.allowedCompanies == "" }
    }

    /**
     * The template JSON for the lead: the client's own template for its inspection type, vehicle
     * type and category when the lead's company has one, else the base template; "" when neither
     * exists.
     */
    fun getMasterInspectionTemplateJson(lead: Leads): String {
        val template = getClientTemplate(lead) ?: getBaseTemplate(lead)
        if (template == null) {
            AIAppLogger.d("No inspection template for lead ${lead.leadId}")
            return ""
        }
        return Gson().toJson(template)
    }

    private fun getClientTemplate(lead: Leads): MasterDataRecordInspectionTemplate? {
        val companyId = lead.aiLeadDetails?.let {
            Gson().fromJson<AIDetails>(it, object : TypeToken<AIDetails>() {}.type)?.aiCompanyId
        } ?: return null
        return clientUseCaseMasterStore.getByCondition(object : FilterCondition<MasterDataRecordClientUseCaseTemplates?> {
            override fun filter(template: MasterDataRecordClientUseCaseTemplates?): Boolean {
                return template != null && template.clientId == companyId &&
                        template.inspectionType.equals(lead.inspectionType, ignoreCase = true) &&
                        template.vehicleTypeId == lead.vehicleType.toString() &&
                        template.vehicleCategoryId == lead.vehicleCategory.toString()
            }
        }).firstOrNull()?.template
    }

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
}
