/*
 * Gives query classes one shared set of typed handles to locally persisted master-data stores,
 * plus a helper that tests company membership. Each handle is fetched from
 * MasterDataLocalPersistenceManager by record class and cast to a MasterDataStore of that record
 * type when an instance is built. Subclasses read these fields and call checkForAllowedCompany to
 * decide whether a master record's company appears in the logged-in user's comma-separated company
 * list.
 */
package com.telvotia.autoinspekt.bl.dal.local.stores.query

import com.talmeria.mfcrandroiddatastore.MasterDataLocalPersistenceManager
import com.talmeria.mfcrandroiddatastore.MasterDataStore
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordAddJobTemplates
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordBaseUseCaseTemplates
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
 * Open so that concrete query classes can inherit the store fields; every instance, including each
 * subclass instance, runs all of the lookups below during construction.
 */
open class BaseMasterStoreQueries {

    /**
     * The cast to MasterDataStore<MasterDataRecordMMV> is checked at runtime only against
     * MasterDataStore, because generics are erased, so a store holding another record type would
     * fail later, when a record is read, not here.
     */
    val storeMMV = MasterDataLocalPersistenceManager.getPersistenceManager(MasterDataRecordMMV::class.java) as MasterDataStore<MasterDataRecordMMV>

    /**
     * These template stores are protected, so only subclasses can query them, while the remaining
     * stores are public and readable by any caller holding an instance.
     */
    protected val storeAddJobTemplate = MasterDataLocalPersistenceManager.getPersistenceManager(MasterDataRecordAddJobTemplates::class.java) as MasterDataStore<MasterDataRecordAddJobTemplates>
    protected val clientUseCaseMasterStore = MasterDataLocalPersistenceManager.getPersistenceManager(MasterDataRecordClientUseCaseTemplates::class.java) as MasterDataStore<MasterDataRecordClientUseCaseTemplates>
    protected val baseUseCaseMasterStore = MasterDataLocalPersistenceManager.getPersistenceManager(MasterDataRecordBaseUseCaseTemplates::class.java) as MasterDataStore<MasterDataRecordBaseUseCaseTemplates>
    protected val fiClientUseCaseMasterStore = MasterDataLocalPersistenceManager.getPersistenceManager(MasterDataRecordFIClientUseCaseTemplates::class.java) as MasterDataStore<MasterDataRecordFIClientUseCaseTemplates>
    protected val fiBaseUseCaseMasterStore = MasterDataLocalPersistenceManager.getPersistenceManager(MasterDataRecordFIBaseUseCaseTemplates::class.java) as MasterDataStore<MasterDataRecordFIBaseUseCaseTemplates>

    /**
     * Property initializers run in declaration order, so any failure in one lookup stops
     * construction before the later stores are fetched.
     */
    val storeCity = MasterDataLocalPersistenceManager.getPersistenceManager(MasterDataRecordCity::class.java) as MasterDataStore<MasterDataRecordCity>
    val storeClient = MasterDataLocalPersistenceManager.getPersistenceManager(MasterDataRecordClient::class.java) as MasterDataStore<MasterDataRecordClient>
    val storeYard = MasterDataLocalPersistenceManager.getPersistenceManager(MasterDataRecordYard::class.java) as MasterDataStore<MasterDataRecordYard>
    val storeInsuranceCompany =
        MasterDataLocalPersistenceManager.getPersistenceManager(MasterDataRecordInsuranceCompany::class.java) as MasterDataStore<MasterDataRecordInsuranceCompany>
    val storeDivision = MasterDataLocalPersistenceManager.getPersistenceManager(MasterDataRecordDivision::class.java) as MasterDataStore<MasterDataRecordDivision>
    val storeBranch = MasterDataLocalPersistenceManager.getPersistenceManager(MasterDataRecordBranch::class.java) as MasterDataStore<MasterDataRecordBranch>


    val storeBuyerFee = MasterDataLocalPersistenceManager.getPersistenceManager(MasterDataRecordBuyerFee::class.java) as MasterDataStore<MasterDataRecordBuyerFee>
    val videoMasterStore = MasterDataLocalPersistenceManager.getPersistenceManager(MasterDataRecordVideo::class.java) as MasterDataStore<MasterDataRecordVideo>
    val storeMenu = MasterDataLocalPersistenceManager.getPersistenceManager(MasterDataRecordMenu::class.java) as MasterDataStore<MasterDataRecordMenu>
    val storeWarranty =
        MasterDataLocalPersistenceManager.getPersistenceManager(MasterDataRecordWarranty::class.java) as MasterDataStore<MasterDataRecordWarranty>
    val ciClientUseCaseMasterStore =
        MasterDataLocalPersistenceManager.getPersistenceManager(MasterDataRecordCIClientUseCaseTemplates::class.java) as MasterDataStore<MasterDataRecordCIClientUseCaseTemplates>

    val ciBaseUseCaseMasterStore =
        MasterDataLocalPersistenceManager.getPersistenceManager(MasterDataRecordCIBaseUseCaseTemplates::class.java) as MasterDataStore<MasterDataRecordCIBaseUseCaseTemplates>
    /**
     * Returns true when masterAllowedCompany equals, ignoring case, one entry of the
     * comma-separated loginAllowedCompanies; for example "BETA" against "acme,beta" yields true.
     */
    protected fun checkForAllowedCompany(
        masterAllowedCompany: String,
        loginAllowedCompanies: String,
    ): Boolean {

        // Entries are not trimmed, so "acme, beta" produces " beta", and that entry does not match
        // "beta".
        val loginAllowedCompanyList = loginAllowedCompanies.split(",")
        // split always returns at least one element, so the loop runs even when the string
        // contains no comma, and the whole string is then compared as a single entry.
        if (loginAllowedCompanyList.isNotEmpty()) {
            for (loginAllowedCompany in loginAllowedCompanyList) {
                // Stops at the first match, so duplicate entries in the login list do not change
                // the result.
                if (loginAllowedCompany.equals(other = masterAllowedCompany, ignoreCase = true)) {
                    return true
                }
            }
        }

        // Reached only when no entry matched.
        return false
    }

}
