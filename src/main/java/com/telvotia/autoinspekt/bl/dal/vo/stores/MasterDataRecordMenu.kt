/*
 * Carries per-user menu settings read from JSON through Gson: one Int per menu entry, such as
 * jobs, wallet, leads and help, plus the user type and a string of allowed companies. Every Int
 * defaults to 0 when its key is absent. The record's id supplies both its numeric store key and
 * its name.
 */
package com.telvotia.autoinspekt.bl.dal.vo.stores

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.talmeria.mfcrandroiddatastore.MasterDataRecord

class MasterDataRecordMenu : MasterDataRecord<Long, MasterDataRecordMenu> {
    @SerializedName("add_jobs")
    @Expose
    var addJobs: Int = 0

    @SerializedName("dashboard")
    @Expose
    var dashboard: Int = 0

    @SerializedName("help")
    @Expose
    var help: Int = 0

    @SerializedName("id")
    @Expose
    var id: Int = 0

    @SerializedName("lead_details")
    @Expose
    var leadDetails: Int = 0

    @SerializedName("my_account")
    @Expose
    var myAccount: Int = 0

    @SerializedName("my_jobs_ai")
    @Expose
    var myJobsAI: Int = 0

    @SerializedName("my_jobs_ci")
    @Expose
    var myJobsCI: Int = 0

    @SerializedName("my_jobs_fi")
    @Expose
    var myJobsFI: Int = 0

    @SerializedName("my_wallet")
    @Expose
    var myWallet: Int = 0

    @SerializedName("offline_leads")
    @Expose
    var offlineLeads: Int = 0

    @SerializedName("pickup_leads")
    @Expose
    var pickupLeads: Int = 0

    @SerializedName("my_jobs_pi")
    @Expose
    var myJobsPI: Int = 0

    @SerializedName("task_completed")
    @Expose
    var taskCompleted: Int = 0

    @SerializedName("usertype")
    @Expose
    var usertype: Int = 0

    /**
     * Declared val, so Kotlin code cannot reassign it; it stays "" unless the JSON sets it.
     */
    @SerializedName("allowed_companies")
    @Expose
    val allowedCompanies: String = ""


    /**
     * Widening an Int to a Long cannot fail, so id 7 gives the key 7L and the name "7".
     */
    override fun getKey(): Long = id.toLong()

    override fun getName(): String = id.toString()

    override fun getData(): MasterDataRecordMenu = this

}
