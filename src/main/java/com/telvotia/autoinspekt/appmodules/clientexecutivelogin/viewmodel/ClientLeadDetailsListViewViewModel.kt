/*
 * Backs the client lead list screen. It fetches the leads for a status into LiveData through a
 * coroutine. It also offers the actions a row takes on one lead: opening its report in an in-app
 * web view, queuing its PDF with the system download manager, mailing its links with Gmail
 * preferred, and filtering a lead list by typed text. The fetch and these actions share no state,
 * and each action takes only the lead and context it is given.
 */
package com.telvotia.autoinspekt.appmodules.clientexecutivelogin.viewmodel

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telvotia.autoinspekt.appmodules.clientexecutivelogin.model.ClientTaskCompletedNumberOfLeadsResponseModel
import com.telvotia.autoinspekt.appmodules.clientexecutivelogin.model.LeadsData
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.ui.CustomWebViewActivity
import com.telvotia.autoinspekt.bl.dal.remote.api.AIBaseResponse
import com.telvotia.autoinspekt.common.view.baseclasses.BaseViewModel
import com.telvotia.autoinspekt.startup.AIApplication
import com.telvotia.autoinspekt.utils.AIAppLogger
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Locale

class ClientLeadDetailsListViewViewModel(application: Application) : BaseViewModel(application) {
    private var clientLeadDetailsListViewRepository = ClientLeadDetailsListViewRepository()
    /**
     * Each fetch result arrives through postValue, which may be called from any thread. Observers
     * see only the latest value, so two quick fetches may deliver just the second.
     */
    val clientLeadDetailsListResponseModelLiveData = MutableLiveData<AIBaseResponse<ClientTaskCompletedNumberOfLeadsResponseModel>>()
    val leadList = ArrayList<LeadsData>()

    /**
     * Runs in viewModelScope, so the fetch is cancelled when the ViewModel is cleared. The
     * returned Job lets the caller cancel it or wait for it.
     */
    fun getClientLeadDetailsListInfoAsync(status: String): Job {
        return viewModelScope.launch {
            val result = clientLeadDetailsListViewRepository.getClientLeadDetailsListInfoAsync(status)
            clientLeadDetailsListResponseModelLiveData.postValue(result)
        }
    }

    fun showReportLink(linkUrl: String?, context: Context) {
        var intent = Intent(context, CustomWebViewActivity::class.java)
        // The link is passed unchanged under the "url" extra and may be null.
        intent.putExtra("url", linkUrl)
        context.startActivity(intent)
    }

    fun downloadFile(lead: LeadsData) {
        try {
            // The lead id names the file. Lead 42 gets the title "42.pdf" and the path
            // AutoInspekt_ZIP/42.pdf inside the app's external files directory of type
            // "AutoInspekt". A second download of the same lead targets the same path.
            val fileName = lead.leadId.toString()
            val request = DownloadManager.Request(Uri.parse(lead.reportDownloadLink))
            request.setDescription(String.format("Autoinspekt Report (%s)", lead.leadId))
                    .setTitle("$fileName.pdf")
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalFilesDir(AIApplication.instance,
                            "AutoInspekt",
                            "/AutoInspekt_ZIP/" + fileName + ".pdf")
            val downloadManager = AIApplication.instance.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            downloadManager.enqueue(request)
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
            Toast.makeText(AIApplication.instance, "Unable to download the report", Toast.LENGTH_SHORT).show()
        }
    }

    fun sendReportOnMail(lead: LeadsData, context: Context) {
        // The subject and body are filled in by position with the registration number, the request
        // number and both links.
        val subject = String.format("Autoinspekt - %s - %s", lead.customerVehicleRegistrationNumber, lead.leadRequestNumber)
        val body = String.format("Dear Client/Executive,\n\nInspection request for the vehicle %s with Autoinspekt ID %s has been completed\n\nReport Link : %s\n\nPDF Link : %s \n\n\nRegards,\nAutoinspekt Team\n",
                lead.customerVehicleRegistrationNumber,
                lead.leadRequestNumber,
                lead.reportLink,
                lead.reportDownloadLink
        )
        val email = Intent(Intent.ACTION_SEND)
        email.type = "text/html"
        email.putExtra(Intent.EXTRA_SUBJECT, subject)
        email.putExtra(Intent.EXTRA_TEXT, body)

        val pm = AIApplication.instance.packageManager
        val matches = pm.queryIntentActivities(email, 0)

        // Prefer the Gmail app when it can handle the intent
        var best: ResolveInfo? = null
        // A package ending in ".gm" or an activity name containing "gmail" counts as Gmail. When
        // several activities qualify, the last one in query order wins.
        for (info in matches) if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.lowercase().contains("gmail")) best = info
        // Without a Gmail match the intent stays implicit and the system picks the handling app.
        if (best != null) email.setClassName(best.activityInfo.packageName, best.activityInfo.name)
        context.startActivity(email)
    }

    /**
     * Despite the name, this filters rather than sorts. A lead is kept, in input order, when its
     * id, registration number or request number contains the text, ignoring case in the default
     * locale. Typing "ka01" keeps registration "KA01AB1234", and empty text keeps every lead.
     */
    fun sortTheLeadBasedOnEnteredText(leads: List<LeadsData>, enteredText: String): List<LeadsData> {
        val resultList = ArrayList<LeadsData>()
        for (leadsData in leads) {
            if (leadsData.leadId.toString().lowercase(Locale.getDefault()).contains(enteredText.lowercase(Locale.getDefault())) || leadsData.customerVehicleRegistrationNumber.lowercase(Locale.getDefault()).contains(enteredText.lowercase(Locale.getDefault())) || leadsData.leadRequestNumber.lowercase(Locale.getDefault()).contains(enteredText.lowercase(Locale.getDefault()))) {
                resultList.add(leadsData)
            }
        }
        return resultList
    }
}
