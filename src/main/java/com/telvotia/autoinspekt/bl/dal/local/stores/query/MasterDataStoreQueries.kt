/*
 * Answers lookup questions against the locally held master data (vehicle makes and models, cities
 * and states, clients, yards, insurers, divisions, branches, buyer fees, video rules, menus and
 * warranties), using the stores provided by BaseMasterStoreQueries. Most methods pass an anonymous
 * FilterCondition to a store's getByCondition and then return the matching list, a yes/no answer
 * based on whether anything matched, or a field of the first match. State lookups share one lazily
 * filled name-to-id map built from a city list that is read once, when the object is constructed.
 * Buyer-fee, warranty and menu decisions also read JSON from a lead's aiLeadDetails or from the
 * saved login result, and buyer-fee decisions check the network state.
 */
package com.telvotia.autoinspekt.bl.dal.local.stores.query

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talmeria.mfcrandroiddatastore.FilterCondition
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.AIDetails
import com.telvotia.autoinspekt.appmodules.login.model.LoginResult
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.bl.dal.vo.enums.VehicleType
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordBranch
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordBuyerFee
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordCity
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordClient
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordDivision
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordInsuranceCompany
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordMMV
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordMenu
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordVideo
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordWarranty
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordYard
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AIGsonConverters
import com.telvotia.autoinspekt.utils.AILoginResultUtility
import com.telvotia.autoinspekt.utils.AINetworkUtils
import java.util.TreeMap

class MasterDataStoreQueries : BaseMasterStoreQueries() {
    /**
     * State name to state id cache, sorted by name. It is filled on demand from the city list and
     * never cleared, and the first city seen for a given state name decides which id that name
     * maps to.
     */
    private val recordForStateNameAndId = TreeMap<String, String>()
    /**
     * The city list is read once, at construction, and every state lookup below scans this list
     * instead of reading storeCity again.
     */
    private val masterDataCityStateRecordList: MutableList<MasterDataRecordCity> = storeCity.all

    /**
     * Exact, case-sensitive match on ibbVehicleCategory. Every MMV row that matches is returned.
     */
    fun getFilteredMMVs(vehicleCategory: String): List<MasterDataRecordMMV> {

        var listByMulConditon = storeMMV.getByCondition(object : FilterCondition<MasterDataRecordMMV?> {
            override fun filter(mmv: MasterDataRecordMMV?): Boolean {
                return vehicleCategory == mmv!!.ibbVehicleCategory
            }
        })


        return listByMulConditon
    }

    /**
     * All three names must match exactly. When several rows match, the variant id comes from the
     * first row in store order, and an empty string is returned when none match.
     */
    fun getVariantIdForVariantName(make: String, model: String, variant: String): String {


        var listByMulConditon = storeMMV.getByCondition(object : FilterCondition<MasterDataRecordMMV?> {
            override fun filter(mmv: MasterDataRecordMMV?): Boolean {
                return variant == mmv!!.ibbVariant && make == mmv!!.ibbMake && model == mmv!!.ibbModel
            }
        })

        if (listByMulConditon.size > 0) {
            return listByMulConditon[0].ibbVariantId
        } else {
            return ""
        }

    }


    val masterStoreCity: List<MasterDataRecordCity>
        get() = storeCity.all

    fun getMasterCityIdForCityName(name: String): String {
        return storeCity.getIdFromName(name)
    }

    fun getMasterCityNameForCityId(id: String): String {
        return storeCity.getNameFromID(id)
    }

    /**
     * Null records are skipped, and the state id is compared without regard to case, so "ka" and
     * "KA" give the same cities.
     */
    fun getMasterCitiesForState(stateID: String): List<MasterDataRecordCity> {
        val listByMulConditon = storeCity.getByCondition(object : FilterCondition<MasterDataRecordCity?> {
            override fun filter(city: MasterDataRecordCity?): Boolean {
                return if (city == null) false else stateID.equals(
                    city.stateID, ignoreCase = true
                )
            }
        })
        return listByMulConditon
    }

    /**
     * Fills the cache from every city, then copies the keys out, so the names come back sorted and
     * without duplicates even when many cities share a state.
     */
    fun getAllStateName(): ArrayList<String> {
        for (aMasterDataRecordCity in masterDataCityStateRecordList) {
            if (!recordForStateNameAndId.containsKey(
                    aMasterDataRecordCity.stateName
                )
            ) recordForStateNameAndId[aMasterDataRecordCity.stateName] = aMasterDataRecordCity.stateID
        }

        val state = ArrayList<String>()
        state.addAll(recordForStateNameAndId.keys)

        return state
    }

    /**
     * To get the State Id from State Name
     *
     * @return State Id
     */
    fun getStateIdForStateName(name: String): String {
        // Fills the cache the same way getAllStateName does, so this method works without being
        // called after it. An unknown or case-mismatched name gives an empty string.
        var stateId = ""
        for (aMasterDataRecordCity in masterDataCityStateRecordList) {
            if (!recordForStateNameAndId.containsKey(
                    aMasterDataRecordCity.stateName
                )
            ) recordForStateNameAndId[aMasterDataRecordCity.stateName] = aMasterDataRecordCity.stateID
        }

        if (recordForStateNameAndId.containsKey(name)) {
            stateId = recordForStateNameAndId.getValue(name)
        }
        return stateId
    }

    /**
     * To get the State Name from State Id
     *
     * @return State Name
     */
    fun getStateNameForStateId(id: String): String {
        for (aMasterDataRecordCity in masterDataCityStateRecordList) {
            // Exact match on stateID, returning the first city in list order.
            if (aMasterDataRecordCity.stateID == id) {
                return aMasterDataRecordCity.stateName
            }
        }
        return ""
    }

    /**
     * Returns the cache map itself, not a copy, so anything a caller changes in it is seen by
     * later state lookups in this object. Despite the method name, keys are state names and values
     * are state ids.
     */
    fun getStateIdAndStateNameMap(): TreeMap<String, String> {
        for (aMasterDataRecordCity in masterDataCityStateRecordList) {
            if (!recordForStateNameAndId.containsKey(
                    aMasterDataRecordCity.stateName
                )
            ) recordForStateNameAndId[aMasterDataRecordCity.stateName] = aMasterDataRecordCity.stateID
        }
        return recordForStateNameAndId
    }

    fun getMasterClientForClientId(id: String): MasterDataRecordClient {
        // Casts the record found by id to the client type; this method has no null handling.
        return storeClient.getRecordFromID(id) as MasterDataRecordClient
    }

    fun getMasterClientIdForClientName(name: String): String {
        return storeClient.getIdFromName(name)
    }

    fun getMasterClientNameForClientId(id: String): String {
        return storeClient.getNameFromID(id)
    }

    val masterStoreClients: List<MasterDataRecordClient>
        get() {
            return storeClient.all
        }

    /**
     * A client is kept when at least one of its three allowed-vehicle-type fields is non-null,
     * even if the other two are null.
     */
    val masterStoreClientsHavingAllowedVehicleTypeJsonObject: List<MasterDataRecordClient>
        get() {
            return storeClient.getByCondition(object : FilterCondition<MasterDataRecordClient?> {
                override fun filter(client: MasterDataRecordClient?): Boolean {
                    return client != null && (client.allowedVehicleTypes != null || client.allowedVehicleTypesCanDo != null
                            || client.allowedVehicleTypesRO != null)
                }
            })
        }


    val masterStoreYard: List<MasterDataRecordYard>
        get() {

            return storeYard.all
        }

    fun getMasterYarIdForYardName(name: String): String {
        return storeYard.getIdFromName(name)
    }

    fun getMasterYarNameForYardId(id: String): String {
        return storeYard.getNameFromID(id)
    }

    val masterStoreInsurer: List<MasterDataRecordInsuranceCompany>
        get() {
            return storeInsuranceCompany.all
        }

    val masterActivePIInsurerRecords: List<MasterDataRecordInsuranceCompany>
        get() {
            // Keeps insurers whose status equals "1" and whose createPermissions contains "2";
            // both values are compared as strings.
            return storeInsuranceCompany.getByCondition(object : FilterCondition<MasterDataRecordInsuranceCompany?> {
                override fun filter(insuranceCompany: MasterDataRecordInsuranceCompany?): Boolean {
                    return insuranceCompany != null && "1" == insuranceCompany.insuranceCompanyStatus && insuranceCompany.createPermissions.contains(
                        "2"
                    )
                }
            })
        }

    fun getMasterInsurerIdForInsurerName(name: String): String {
        return storeInsuranceCompany.getIdFromName(name)
    }

    fun getMasterInsurerNameForInsurerId(id: String): String {
        return storeInsuranceCompany.getNameFromID(id)
    }

    /**
     * Looks the insurer up by name and requires uploadShortVideo to equal "1". A missing record
     * gives false, and any exception is logged and also gives false.
     */
    fun isVideoRequiredForPIInMasterInsuranceCompany(insurer: String?): Boolean {
        try {
            val masterDataRecordInsuranceCompany = storeInsuranceCompany.getRecordFromName(insurer) as MasterDataRecordInsuranceCompany?
            return if (masterDataRecordInsuranceCompany != null) {
                "1" == masterDataRecordInsuranceCompany.uploadShortVideo
            } else false
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
            return false
        }
    }

    /**
     * Same lookup and fallback as the PI check above, but reads the CI flag uploadShortVideoCI.
     */
    fun isVideoRequiredForCIInMasterInsuranceCompany(insurer: String?): Boolean {
        try {
            val masterDataRecordInsuranceCompany = storeInsuranceCompany.getRecordFromName(insurer) as MasterDataRecordInsuranceCompany?
            return if (masterDataRecordInsuranceCompany != null) {
                "1" == masterDataRecordInsuranceCompany.uploadShortVideoCI
            } else {
                false
            }
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
            return false
        }
    }

    /**
     * Same lookup and fallback pattern, reading uploadDigitalSign.
     */
    fun isDigitalSignatureRequiredForPI(insurer: String): Boolean {
        try {
            val masterDataRecordInsuranceCompany = storeInsuranceCompany.getRecordFromName(insurer) as MasterDataRecordInsuranceCompany?
            return if (masterDataRecordInsuranceCompany != null) {
                "1" == masterDataRecordInsuranceCompany.uploadDigitalSign
            } else {
                false
            }

        } catch (e: Exception) {
            AIAppLogger.e(e.message)
            return false
        }
    }

    /**
     * Same lookup and fallback pattern, reading uploadDigitalSignCI.
     */
    fun isDigitalSignatureRequiredForCI(insurer: String): Boolean {
        try {
            val masterDataRecordInsuranceCompany = storeInsuranceCompany.getRecordFromName(insurer) as MasterDataRecordInsuranceCompany?
            return if (masterDataRecordInsuranceCompany != null) {
                "1" == masterDataRecordInsuranceCompany.uploadDigitalSignCI
            } else {
                false
            }

        } catch (e: Exception) {
            AIAppLogger.e(e.message)
            return false
        }
    }

    val masterStoreDivision: List<MasterDataRecordDivision>
        get() {
            return storeDivision.all
        }

    fun getMasterDivisionIdForDivisionName(name: String): String {
        return storeDivision.getIdFromName(name)
    }

    val masterStoreBranch: List<MasterDataRecordBranch>
        get() {
            return storeBranch.all
        }

    fun getMasterBranchIdForBranchName(name: String): String {
        return storeBranch.getIdFromName(name)
    }

    /**
     * A row must match the client id, vehicle type and fee type, and must have status 1.
     */
    fun getAmountTobeCollectedForAILead(
        aiCompanyId: String,
        vehicleType: Int,
        feeType: Int
    ): List<MasterDataRecordBuyerFee> {
        var listByMulConditon = storeBuyerFee.getByCondition(object : FilterCondition<MasterDataRecordBuyerFee?> {
            override fun filter(r: MasterDataRecordBuyerFee?): Boolean {

                // aiCompanyId is converted with toLong each time a non-null record is checked, so
                // a non-numeric id throws NumberFormatException from inside the filter whenever
                // the store has records.
                return r != null && r.clientId == aiCompanyId.toLong() && r.vehicleType == vehicleType && r.feesType == feeType && r.status == 1
            }
        })

        return listByMulConditon
    }

    fun isShowBuyerFees(lead: Leads): Boolean {
        var converter = AIGsonConverters()

        // Throws if the lead has no aiLeadDetails; that JSON supplies the company id and the
        // online fee type.
        val aiDetails = lead.aiLeadDetails!!

        val details: AIDetails = Gson().fromJson(aiDetails, object : TypeToken<AIDetails?>() {}.type)
        val aiCompanyDetails = getMasterClientForClientId(details.aiCompanyId)
        var feesType = ""

        // When offline, the fee type comes from the client's master record, choosing the field
        // that matches the lead's vehicle type. When online, it comes from the feesType in the
        // lead's own details.
        if (!AINetworkUtils.isNetworkConnected()) {
            val vehicleType = lead.vehicleType
            // For example, offline with a REPO lead whose client has repoFeesType "1", the method
            // returns true. A vehicle type not listed here leaves the fee type empty and gives
            // false.
            if (vehicleType == VehicleType.RETAIL.value) {
                feesType = aiCompanyDetails.retailFeesType
            } else if (vehicleType == VehicleType.REPO.value) {
                feesType = aiCompanyDetails.repoFeesType
            } else if (vehicleType == VehicleType.B2C.value) {
                feesType = aiCompanyDetails.b2CFeesType
            } else if (vehicleType == VehicleType.CAN_DO.value) {
                feesType = aiCompanyDetails.canDoFeesType
            } else if (vehicleType == VehicleType.PROCUREMENT.value) {
                feesType = aiCompanyDetails.procurementFeesType
            } else if (vehicleType == VehicleType.ASSET_VERIFICATION.value) {
                feesType = aiCompanyDetails.assetVerificationFeesType
            } else {
                feesType = ""
            }
        } else {
            feesType = details.feesType.toString()
        }
        // Only a fee type of exactly "1" shows buyer fees.
        return feesType == "1"
    }

    // Video master rows match when keyId and enableFeature are both "1"
    fun isVideoRequiredForAIInVideoMaster(
        clientId: String,
        vehicleType: Int,
        vehicleCategory: Int,
        billingVehicleType: Int
    ): Boolean {
        var r: Boolean = false
        // Created once, outside the filter, but isCanDoLogin is asked again for each record.
        val loginUtility = AILoginResultUtility()
        val masterDataRecordVideo = videoMasterStore.getByCondition(object : FilterCondition<MasterDataRecordVideo?> {
            override fun filter(video: MasterDataRecordVideo?): Boolean {
                var matches = false
                if (video != null) {
                    // For a CanDo login the row's vehicleType is compared with billingVehicleType;
                    // otherwise it is compared with vehicleType. The numbers are turned into
                    // strings, so vehicleType 2 and vehicleCategory 1 match rows holding "2" and
                    // "1".
                    if (loginUtility.isCanDoLogin()) {
                        if (video.clientId.equals(clientId) && video.vehicleType.equals(
                                billingVehicleType.toString()
                            ) && video.vehicleCategory.equals(
                                vehicleCategory.toString()
                            ) && "1".equals(video.keyId, ignoreCase = true) && "1".equals(video.enableFeature, ignoreCase = true)) {
                            matches = true
                        }
                    } else if (video.clientId.equals(clientId) && video.vehicleType.equals(
                            vehicleType.toString()
                        ) && video.vehicleCategory.equals(vehicleCategory.toString()) && "1".equals(video.keyId, ignoreCase = true) && "1".equals(video.enableFeature, ignoreCase = true)) {
                        matches = true
                    }
                }
                return matches
            }
        })
        // True as soon as at least one row matches.
        if (masterDataRecordVideo.size > 0) {
            r = true
        }
        return r as Boolean
    }

    /**
     * Unlike the AI check, this one takes strings and has no CanDo branch. Client, vehicle type
     * and category are compared exactly, so case matters, and keyId and enableFeature must still
     * both be "1".
     */
    fun isVideoRequiredForFIInVideoMaster(
        clientId: String,
        vehicleType: String,
        inspectionCategory: String
    ): Boolean {
        var r: Boolean = false
        val masterDataRecordVideo = videoMasterStore.getByCondition(object : FilterCondition<MasterDataRecordVideo?> {
            override fun filter(video: MasterDataRecordVideo?): Boolean {

                if (video != null) {
                    val matches = if (video.clientId.equals(clientId) && video.vehicleType.equals(
                            vehicleType
                        ) && video.vehicleCategory.equals(
                            inspectionCategory
                        ) && "1".equals(video.keyId, ignoreCase = true) && "1".equals(video.enableFeature, ignoreCase = true)) {
                        true
                    } else {
                        false
                    }
                    return matches
                }
                return false
            }
        })
        if (masterDataRecordVideo.size > 0) {
            r = true
        }
        return r as Boolean
    }

    val masterMenuForLoggedInUserType: MasterDataRecordMenu
        get() {
            var converter = AIGsonConverters()
            // The saved login result JSON provides usertype and allowedCompanies for both filters
            // below.
            val loginResultString = AIAppPreferences.getStringPreferenceValue("PREF_KEY_LOGIN_RESULT")
            val loginResult: LoginResult = Gson().fromJson(loginResultString, object : TypeToken<LoginResult?>() {}.type)

            var menu: MasterDataRecordMenu
            // First choice is a menu row with the user's usertype whose allowedCompanies passes
            // checkForAllowedCompany against the login's companies.
            val listByMulConditon = storeMenu.getByCondition(object : FilterCondition<MasterDataRecordMenu?> {
                override fun filter(menu: MasterDataRecordMenu?): Boolean {

                    return menu != null && menu.usertype == loginResult.usertype && checkForAllowedCompany(
                        menu.allowedCompanies, loginResult.allowedCompanies
                    )
                }
            })



            if (listByMulConditon.isEmpty()) {
                // Fallback is a row for the same usertype with an empty allowedCompanies. If no
                // such row exists, menuList[0] throws IndexOutOfBoundsException.
                val menuList = storeMenu.getByCondition(object : FilterCondition<MasterDataRecordMenu?> {
                    override fun filter(menu: MasterDataRecordMenu?): Boolean {

                        return menu != null && menu.usertype == loginResult.usertype && menu.allowedCompanies == ""
                    }
                })
                menu = menuList[0]
            } else {
                AIAppLogger.d(
                    "Found CanDo specific Menu Master row for Company Id :: " + loginResult.allowedCompanies
                )
                // When several company-specific rows match, the first one in store order is used.
                menu = listByMulConditon[0]
            }
            return menu
        }

    /**
     * A warranty row must pass three checks: lead source, vehicle category equality and the
     * dealer-type rule in getValueForDealerType.
     */
    fun getWarrantiesListFromMaster(lead: Leads): List<MasterDataRecordWarranty?> {
        return storeWarranty.getByCondition(object : FilterCondition<MasterDataRecordWarranty?> {
            override fun filter(data: MasterDataRecordWarranty?): Boolean {

                if (data != null) {
                    var converter = AIGsonConverters()
                    // The lead's JSON is parsed again for every non-null row, and the call throws
                    // if aiLeadDetails is null.
                    val aiDetails = lead.aiLeadDetails!!
                    val details: AIDetails = Gson().fromJson(aiDetails, object : TypeToken<AIDetails?>() {}.type)
                    // Leads sourced from "VW-DWA" or "MFC" (compared without case) need a row with
                    // the same lead source; any other source needs a row whose leadSource is
                    // "Others". For example, a "Dealer" lead matches only "Others" rows.
                    return if ((if ("VW-DWA".equals(
                            details.leadSource, ignoreCase = true
                        ) || "MFC".equals(details.leadSource, ignoreCase = true)) data.leadSource.equals(
                            details.leadSource, ignoreCase = true
                        ) else data.leadSource.equals(
                            "Others", ignoreCase = true
                        )) && data.vehicleCategory == (lead.vehicleCategory) && getValueForDealerType(details, data)) {
                        true
                    } else {
                        false
                    }
                }
                return false
            }
        })
    }

    /**
     * An empty dealer type matches every row. A dealer type that contains "RD" (case-sensitive) or
     * equals "C2C" (any case) needs an exact match with the row's dealer type. Anything else needs
     * a row whose dealer type is "others", in any case. A null dealerType throws.
     */
    private fun getValueForDealerType(aiDetails: AIDetails, data: MasterDataRecordWarranty): Boolean {
        var value = true
        if (aiDetails.dealerType!!.length > 0) {
            // For example, "URD" contains "RD" and so matches only rows whose dealer type is
            // "URD", while "Franchise" matches only rows marked "others".
            if (aiDetails.dealerType!!.contains("RD") || "C2C".equals(aiDetails.dealerType, true)) {
                value = aiDetails.dealerType == data.dealerType
            } else {
                value = "others".equals(data.dealerType, true)
            }
        }
        return value
    }

    /**
     * Fuel ids are looked up in the warranty store by exact fuelTypeName. The first matching row
     * supplies the id, and an empty string is returned when none match.
     */
    fun getFuelIdFromFuelTypeName(name: String): String {


        val fuelList = storeWarranty.getByCondition(object : FilterCondition<MasterDataRecordWarranty?> {
            override fun filter(r: MasterDataRecordWarranty?): Boolean {
                return r != null && r.fuelTypeName == name
            }
        })

        if (fuelList.isNotEmpty()) {
            return fuelList[0]!!.fuelTypeId


        } else {

            return ""

        }


    }
}
