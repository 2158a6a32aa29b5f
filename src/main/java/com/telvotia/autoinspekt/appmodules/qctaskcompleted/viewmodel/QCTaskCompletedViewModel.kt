/*
 * Backs a screen of completed QC leads by turning user choices into repository calls and posting
 * each result into its own LiveData from viewModelScope coroutines. Month labels such as "JAN" or
 * "SEPT" are the shared currency: the month helpers step through them, and requestForQCTotalReport
 * converts one to a month number before calling the repository. The logged-in client, read once
 * from preferences at construction, decides which prospect-number pattern applies and whether the
 * prospect dialog is shown. The remaining methods work on lists of QCLead and start activities to
 * view, download or mail a report.
 */
package com.telvotia.autoinspekt.appmodules.qctaskcompleted.viewmodel

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.Toast

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.ValuationAPIResponse
import com.telvotia.autoinspekt.appmodules.login.model.LoginResult
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.enums.QCDisplayPeriod
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.model.QCLead
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.model.QCLeadResponseModel
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.model.QCLeadsContext
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.model.QCReportResponseModel
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.ui.CustomWebViewActivity
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.bl.dal.remote.api.AIBaseResponse
import com.telvotia.autoinspekt.bl.dal.vo.enums.InspectionType
import com.telvotia.autoinspekt.common.view.baseclasses.BaseViewModel
import com.telvotia.autoinspekt.startup.AIApplication
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AIGsonConverters

import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class QCTaskCompletedViewModel(application: Application) : BaseViewModel(application) {

    private val qcTaskCompletedRepository = QCTaskCompletedRepository()
    /**
     * lateinit and set only by requestForQCLeads, so reading it before the first request throws
     * UninitializedPropertyAccessException.
     */
    lateinit var qcLeadsContext: QCLeadsContext
    val qcReportModelLiveData = MutableLiveData<AIBaseResponse<QCReportResponseModel>>()
    val qcLeadsLiveData = MutableLiveData<AIBaseResponse<QCLeadResponseModel>>()
    val updateApplicationNumberLiveData = MutableLiveData<AIBaseResponse<ValuationAPIResponse>>()
    val leadList = arrayListOf<QCLead>()
    /**
     * Assigned once in init from the JSON stored under PREF_KEY_LOGIN_RESULT; every client-id
     * check below reads clientId from it.
     */
    val loginResult: LoginResult

    init {
        val gsonConverters = AIGsonConverters()
        val loginResultJsonStr = AIAppPreferences.getStringPreferenceValue("PREF_KEY_LOGIN_RESULT")
        loginResult = Gson().fromJson(loginResultJsonStr, object : TypeToken<LoginResult?>() {}.type)
    }

    /**
     * Maps a label from monthInfo to an unpadded month number, e.g. "SEPT" gives "9". Null or any
     * label outside the twelve keys, such as "SEP" or "jan", gives "".
     */
    fun getMonthNumber(strMonth: String?): String {
        return if (strMonth != null) {
            when(strMonth)  {
                "JAN" -> "1"
                "FEB" -> "2"
                "MAR" -> "3"
                "APR" -> "4"
                "MAY" -> "5"
                "JUNE" -> "6"
                "JULY" -> "7"
                "AUG" -> "8"
                "SEPT" -> "9"
                "OCT" -> "10"
                "NOV" -> "11"
                "DEC" -> "12"
                else -> ""
            }
        } else {
            ""
        }
    }

    /**
     * Steps one label back and wraps, so "JAN" gives "DEC"; no year is changed, and an unknown or
     * null label gives "".
     */
    fun getMonthPre(strMonth : String?) : String {
        return when(strMonth)  {
            "JAN" -> "DEC"
            "FEB" -> "JAN"
            "MAR" -> "FEB"
            "APR" -> "MAR"
            "MAY" -> "APR"
            "JUNE" -> "MAY"
            "JULY" -> "JUNE"
            "AUG" -> "JULY"
            "SEPT" -> "AUG"
            "OCT" -> "SEPT"
            "NOV" -> "OCT"
            "DEC" -> "NOV"
            else -> ""
        }
    }
    /**
     * Steps one label forward and wraps, so "DEC" gives "JAN" with no year change; an unknown or
     * null label gives "".
     */
    fun getMonthNext(strMonth : String?) : String {
        return when(strMonth)  {
            "JAN" -> "FEB"
            "FEB" -> "MAR"
            "MAR" -> "APR"
            "APR" -> "MAY"
            "MAY" -> "JUNE"
            "JUNE" -> "JULY"
            "JULY" -> "AUG"
            "AUG" -> "SEPT"
            "SEPT" -> "OCT"
            "OCT" -> "NOV"
            "NOV" -> "DEC"
            "DEC" -> "JAN"
            else -> ""
        }
    }

    /**
     * Builds a new array on each call; its twelve labels are exactly the keys accepted by
     * getMonthNumber, getMonthPre and getMonthNext.
     */
    fun monthInfo(): Array<String> {
        return  arrayOf("JAN","FEB","MAR","APR","MAY", "JUNE", "JULY", "AUG","SEPT", "OCT", "NOV", "DEC")
    }

    /**
     * The label is converted first, so "MAR" reaches the repository as "3" and an unknown label
     * reaches it as "".
     */
    fun requestForQCTotalReport(strMonth: String, strYear: String,inspectionType: InspectionType): Job = viewModelScope.launch {
        qcReportModelLiveData.postValue(qcTaskCompletedRepository.requestForQCTotalReport(getMonthNumber(strMonth),strYear, inspectionType))

    }

    fun requestForQCLeads(qcLeadsContext: QCLeadsContext): Job = viewModelScope.launch {
        // Stored before the request runs, so the property always holds the context of the latest
        // request, even while its result is still pending.
        this@QCTaskCompletedViewModel.qcLeadsContext = qcLeadsContext

        qcLeadsLiveData.postValue(qcTaskCompletedRepository.requestForQCLeadsAsync(qcLeadsContext))
    }

    fun updateApplicationNumber(selectedQCLead: QCLead, applicationNo: String) : Job = viewModelScope.launch {
        updateApplicationNumberLiveData.postValue(qcTaskCompletedRepository.updateApplicationNumber(selectedQCLead, applicationNo));
    }

    /**
     * valCompOn must start with a "year-month-day" part before its first space. The month is
     * reduced by one because Calendar months count from 0. TODAY matches year, month and day of
     * the month. THIS_WEEK matches year and WEEK_OF_MONTH. THIS_MONTH keeps every lead whose date
     * parses, and any other period keeps none.
     */
    fun filterDataBasedOnDisplayPeriod(leadList: List<QCLead>, qcDisplayPeriod: QCDisplayPeriod): ArrayList<QCLead> {
        var qcLeads = arrayListOf<QCLead>()
        try {
            for (qcLead in leadList) {
                val dateTime = qcLead.valCompOn.split(" ")
                val dateArray = dateTime[0].split("-")
                val dateToday = Calendar.getInstance()
                // Starts from the current instant, so only the three date fields set below differ
                // from now; the time of day is never compared.
                val dateToCompare = Calendar.getInstance()
                dateToCompare.set(Calendar.YEAR, dateArray[0].toInt());
                dateToCompare.set(Calendar.MONTH, dateArray[1].toInt() - 1);
                dateToCompare.set(Calendar.DATE, dateArray[2].toInt());
                when (qcDisplayPeriod) {
                    QCDisplayPeriod.TODAY -> {
                        if (dateToCompare.get(Calendar.YEAR) == dateToday.get(Calendar.YEAR) &&
                            dateToCompare.get(Calendar.MONTH) == dateToday.get(Calendar.MONTH) &&
                            dateToCompare.get(Calendar.DAY_OF_MONTH) == dateToday.get(Calendar.DAY_OF_MONTH)) {
                            qcLeads.add(qcLead)
                        }
                    }
                    QCDisplayPeriod.THIS_WEEK -> {
                        if (dateToCompare.get(Calendar.YEAR) == dateToday.get(Calendar.YEAR) &&
                            dateToCompare.get(Calendar.WEEK_OF_MONTH) == dateToday.get(Calendar.WEEK_OF_MONTH)) {
                            qcLeads.add(qcLead)
                        }
                    }
                    QCDisplayPeriod.THIS_MONTH -> {
                        qcLeads.add(qcLead)
                    }
                    else -> {

                    }
                }
            }
        } catch (ex: java.lang.Exception) {
            AIAppLogger.e("Exception in filterDataBasedOnDisplayPeriod ::  ${ex.message}")
        }
        return qcLeads
    }

    fun showReportLink(url: String?, context: Context) {
        // The URL, which may be null, is passed unchanged as the "url" extra to
        // CustomWebViewActivity.
        val intent = Intent(context, CustomWebViewActivity::class.java)
        intent.putExtra("url", url)
        context.startActivity(intent)
    }

    /**
     * The lead's company name is looked up for its master client id. The result is true only for
     * two pairings: lead client "144" with logged-in client "228", or lead client "14" with
     * logged-in client "285".
     */
    fun showProspectNumberDialogOrNot(qcLead: QCLead): Boolean {
        var click_cltid = loginResult.clientId.toString()
        val clientId = masterDataStoreQueries.getMasterClientIdForClientName(qcLead.aiCompName)
        return if (clientId == CLIENT_ID_ESSKAY_LEAD_PROD_144 && click_cltid == CLIENT_ID_ESSKAY_VALUATOR_PROD_228) {
            true
        } else if (clientId == CLIENT_ID_KOTAK_MAHINDRA_VALUATOR_PROD_14 && click_cltid == CLIENT_ID_KOTAK_MAHINDRA_CANDO_VALUATOR_PROD_285)
            true
        else
            false
    }
    /**
     * True only when the logged-in client id, as a string, equals "285", the value of the
     * companion constant ending in _PROD_285.
     */
    fun isKotakClient(): Boolean {
        var click_cltid = loginResult.clientId.toString()
        if (click_cltid == CLIENT_ID_KOTAK_MAHINDRA_CANDO_VALUATOR_PROD_285) {
            return true
        }
        return false
    }

    /**
     * The file is saved as AutoInspekt/AutoInspekt_ZIP/<leadId>.pdf in the app's external files
     * directory. A failure is logged and shown to the user in a toast.
     */
    fun downloadFile(qcLead: QCLead) {
        try {
            val request = DownloadManager.Request(Uri.parse(qcLead.reportDownloadLink))
            request.setDescription(String.format("Autoinspekt Report (%s)", qcLead.leadId))
                .setTitle(qcLead.leadId.toString() + ".pdf")
            // Keeps the system notification visible while the download runs and after it
            // completes; the id returned by enqueue is not kept.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            request.setDestinationInExternalFilesDir(AIApplication.instance, "AutoInspekt", "/AutoInspekt_ZIP/" + qcLead.leadId.toString() + ".pdf")
            val downloadManager =
                AIApplication.instance.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            downloadManager.enqueue(request)
        } catch (exception: Exception) {
            AIAppLogger.e(exception.message)
            Toast.makeText(AIApplication.instance, "Unable to download the report", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * matches() must cover the whole string. For the client that isKotakClient accepts, vehicle
     * type 2 needs three letters then seven digits ("ABC1234567"), and any other type needs two
     * letters then eight digits. Every other client needs four letters then eight digits, so
     * "ABCD12345678" passes and "ABCD1234567" fails.
     */
    fun isValidProspectNumber(strProspectNumber: String, nVehicleType: Int): Boolean {
        val pattern: Pattern
        var matcher: Matcher? = null
        if (isKotakClient()) {
            pattern = if (nVehicleType == 2) {
                Pattern.compile("[A-Za-z]{3}[0-9]{7}")
            } else {
                Pattern.compile("[A-Za-z]{2}[0-9]{8}")
            }
        } else {
            pattern = Pattern.compile("[A-Za-z]{4}[0-9]{8}")
        }
        matcher = pattern.matcher(strProspectNumber)
        return matcher.matches()
    }

    fun sendReportOnMail(qcLead: QCLead, context: Context) {
        val subject = String.format("Autoinspekt - %s - %s",qcLead.cusVehRegno, qcLead.leadReqno)
        // The body lists the registration number, lead request number, report link and PDF link in
        // that order, matching the four %s placeholders.
        val bodyToSend = String.format("Dear Client/Executive,\n"+"\n"+"Inspection request for the vehicle %s with Autoinspekt ID %s has been completed"+"\n"+"\n"+"Report Link : %s"+"\n"+"\n"+"PDF Link : %s \n"+"\n"+"\n"+"Regards,\n"+"Autoinspekt Team\n",qcLead.cusVehRegno, qcLead.leadReqno, qcLead.reportlink, qcLead.reportDownloadLink)

        val shareIntent= Intent(Intent.ACTION_SEND)
        shareIntent.setType("text/html")
        shareIntent.putExtra(Intent.EXTRA_SUBJECT,subject)
        shareIntent.putExtra(Intent.EXTRA_TEXT,bodyToSend)

        val packageManager = AIApplication.instance.getPackageManager()
        // Lists every activity able to handle the send intent, so the mail app preference below
        // only picks from what is installed.
        val resInfos = packageManager.queryIntentActivities(shareIntent, 0)
        var resolveInfo:ResolveInfo? = null

        // Prefer the Gmail activity when one is installed
        for (info in resInfos) {
            val packageName = info.activityInfo.packageName
            // No break, so when several activities match, the last one in the list wins.
            if ((packageName.endsWith(".gm")) || (info.activityInfo.name.lowercase(Locale.ROOT)) .contains("gmail")) {
                resolveInfo = info
            }
        }
        // With no match, the intent stays implicit and the system decides which app handles it.
        if (resolveInfo != null) {
            shareIntent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name)
        }
        context.startActivity(shareIntent)
    }

    /**
     * Filters instead of sorting: leads keep their input order and are kept when the text appears,
     * ignoring case under the default locale, in the request number, registration number, prospect
     * number or company name. Empty text matches every lead.
     */
    fun sortTheLeadBasedOnEnteredText(leadList: List<QCLead>, text: String): List<QCLead> {
        val arrSortedList = arrayListOf<QCLead>()
        for (lead in leadList) {
            if (lead.leadReqno.lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault())) ||
                lead.cusVehRegno.lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault())) ||
                lead.prospectNo.lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault())) ||
                lead.aiCompName.lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault()))) {
                arrSortedList.add(lead)
            }
        }
        return arrSortedList
    }

    /**
     * Client ids are kept as strings so they can be compared directly with
     * loginResult.clientId.toString() and with the master lookup result.
     */
    companion object {
        const val CLIENT_ID_ESSKAY_VALUATOR_DEV_177 = "177"
        const val CLIENT_ID_ESSKAY_VALUATOR_PROD_228 = "228"
        const val CLIENT_ID_ESSKAY_LEAD_DEV_144 = "144"
        const val CLIENT_ID_ESSKAY_LEAD_PROD_144 = "144"
        const val CLIENT_ID_KOTAK_MAHINDRA_VALUATOR_DEV_14 = "14"
        const val CLIENT_ID_KOTAK_MAHINDRA_VALUATOR_PROD_14 = "14"
        const val CLIENT_ID_KOTAK_MAHINDRA_CANDO_VALUATOR_DEV_225 = "225";
        const val CLIENT_ID_KOTAK_MAHINDRA_CANDO_VALUATOR_PROD_285 = "285"
    }
}
