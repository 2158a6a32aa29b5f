/*
 * Declares the backend endpoints as one Retrofit interface that AIRetrofitFactory instantiates.
 * Every method but one POSTs a RequestBody the caller builds and gets back an AIBaseResponse typed
 * by the model that endpoint's reply parses into; the single GET sends no body. Paths have no
 * leading slash, so Retrofit resolves them under the base URL's own path instead of the host root.
 */
package com.telvotia.autoinspekt.bl.dal.remote.api

import com.telvotia.autoinspekt.appmodules.addjob.model.AddJobRequestResponseModel
import com.telvotia.autoinspekt.appmodules.claimsinvestigation.model.CILeadsResponseModel
import com.telvotia.autoinspekt.appmodules.clientexecutivelogin.model.ClientDashBoardResponseModel
import com.telvotia.autoinspekt.appmodules.clientexecutivelogin.model.ClientTaskCompletedNumberOfLeadsResponseModel
import com.telvotia.autoinspekt.appmodules.clientexecutivelogin.model.ClientTaskCompletedResponseModel
import com.telvotia.autoinspekt.appmodules.fieldinspection.model.FieldInspectionLeadsResponseModel
import com.telvotia.autoinspekt.appmodules.launch.model.VersionDetailsInfoModel
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.LeadsDisplayResponseModel
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.SurveyorModel
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.ValuationAPIResponse
import com.telvotia.autoinspekt.appmodules.login.model.LoginResponseModel
import com.telvotia.autoinspekt.appmodules.myaccount.model.MyAccountResponseModel
import com.telvotia.autoinspekt.appmodules.mywallet.model.FreelancerRegistrationInvoiceResponseModel
import com.telvotia.autoinspekt.appmodules.mywallet.model.FreelancerWalletResponseModel
import com.telvotia.autoinspekt.appmodules.pickupmap.model.PickUpLeadResponseModel
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.model.QCLeadResponseModel
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.model.QCReportResponseModel
import com.telvotia.autoinspekt.appmodules.termsandconditions.model.PaymentInformationResponseModel
import com.telvotia.autoinspekt.appmodules.termsandconditions.model.SecurityDepositPaymentUResponseModel
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordInspectionTemplate
import kotlinx.coroutines.Deferred
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * With CoroutineCallAdapterFactory each method returns a Deferred that completes with the raw
 * Response. A non-2xx code does not throw, so callers await it and check isSuccessful and body()
 * themselves; only transport failures complete it exceptionally. Gson fills AIBaseResponse by JSON
 * name, so a reply that carries only result or only data leaves the other field null at runtime,
 * even though its Kotlin type is non-null.
 */
interface AIRetrofitService {
    /**
     * Uses the same reply model as downloadAddJobTemplateJsonAsync, so both parse into
     * MasterDataRecordInspectionTemplate even though they hit different paths.
     */
    @POST("api/template")
    fun downloadTemplateJsonAsync(@Body jsonObject: RequestBody?): Deferred<Response<AIBaseResponse<MasterDataRecordInspectionTemplate>>>

    /**
     * createLead_c and createLead_sc below are separate paths that differ only by suffix; the
     * first parses into AddJobRequestResponseModel, the second into the shared
     * ValuationAPIResponse.
     */
    @POST("api/createLead_c")
    fun createLeadAsync(@Body requestBody: RequestBody?): Deferred<Response<AIBaseResponse<AddJobRequestResponseModel>>>

    @POST("api/createLead_sc")
    fun createLeadPushToAIAsync(@Body requestBody: RequestBody?): Deferred<Response<AIBaseResponse<ValuationAPIResponse>>>

    /**
     * Uses the same path as getLeadDisplayDataAsync but parses into CILeadsResponseModel and does
     * not add the explicit JSON Content-Type and Accept headers; the server path is the same, and
     * the caller picks the model.
     */
    @POST("api/myjobs_c")
    fun getCILeadDisplayDataAsync(@Body requestBody: RequestBody?): Deferred<Response<AIBaseResponse<CILeadsResponseModel>>>

    @POST("api/addJobTemplate")
    fun downloadAddJobTemplateJsonAsync(@Body jsonObject: RequestBody?): Deferred<Response<AIBaseResponse<MasterDataRecordInspectionTemplate>>>

    /**
     * totalreport_c returns the report summary model and qcleads_c, below, the lead list model.
     */
    @POST("api/totalreport_c")
    fun requestForQCTotalReportAsync(@Body requestBody: RequestBody?): Deferred<Response<AIBaseResponse<QCReportResponseModel>>>

    @POST("api/qcleads_c")
    fun requestForQCLeadsAsync(@Body requestBody: RequestBody?): Deferred<Response<AIBaseResponse<QCLeadResponseModel>>>

    // Version API

    @POST("getversiondetails")
    fun getVersionDetailsAsync(@Body requestBody: RequestBody?): Deferred<Response<AIBaseResponse<VersionDetailsInfoModel>>>

    /**
     * The only GET here; it sends no body, so the server receives only the headers that
     * NetworkCheckAndHeaderInterceptor adds.
     */
    @GET("get-security-deposit-master")
    fun fetchPaymentInfoAsync(): Deferred<Response<AIBaseResponse<PaymentInformationResponseModel>>>

    /**
     * Reports a security-deposit payment result back to the server and parses the reply into
     * SecurityDepositPaymentUResponseModel.
     */
    @POST("api/securityDptPayUResponse")
    fun sendPaymentSuccessInfoToServerAsync(@Body requestBody: RequestBody?): Deferred<Response<AIBaseResponse<SecurityDepositPaymentUResponseModel>>>

    /**
     * Like many calls below, it reuses ValuationAPIResponse as its reply model instead of a model
     * of its own.
     */
    @POST("api/addtojob")
    fun callAddToJobAsync(@Body requestBody: RequestBody?): Deferred<Response<AIBaseResponse<ValuationAPIResponse>>>

    // User Operations

    @POST("login")
    fun loginUserAsync(@Body requestBody: RequestBody?): Deferred<Response<AIBaseResponse<LoginResponseModel>>>

    /**
     * trouble-shoot, login, getversiondetails, freelancer-register and get-security-deposit-master
     * have no api/ prefix, so they resolve directly under the base URL.
     */
    @POST("trouble-shoot")
    fun getTroubleShootForUserNameAsync(@Body requestBody: RequestBody?): Deferred<Response<AIBaseResponse<ValuationAPIResponse>>>

    /**
     * mobile_verification here and mobile-verification next are separate paths that differ only by
     * underscore versus hyphen; swapping them calls the other endpoint.
     */
    @POST("api/verification/mobile_verification")
    fun getOTPForMobileVerificationAsync(@Body requestBody: RequestBody?): Deferred<Response<AIBaseResponse<ValuationAPIResponse>>>

    @POST("api/verification/mobile-verification")
    fun getMobileNumberVerificationAsync(@Body requestBody: RequestBody?): Deferred<Response<AIBaseResponse<ValuationAPIResponse>>>

    /**
     * check-mobile-verification and verify_otp below are two more paths in the same verification
     * group; all share the ValuationAPIResponse reply model.
     */
    @POST("api/verification/check-mobile-verification")
    fun checkMobileVerificationThroughOTPAsync(@Body requestBody: RequestBody?): Deferred<Response<AIBaseResponse<ValuationAPIResponse>>>

    @POST("api/verification/verify_otp")
    fun verifyOTPForForGivenMobileNumberAsync(@Body requestBody: RequestBody?): Deferred<Response<AIBaseResponse<ValuationAPIResponse>>>

    @POST("api/verification/email-verification")
    fun getEmailIdVerificationAsync(@Body requestBody: RequestBody?): Deferred<Response<AIBaseResponse<ValuationAPIResponse>>>

    @POST("api/intimationReassign")
    fun intimationReassignAsync(@Body requestBody: RequestBody?): Deferred<Response<AIBaseResponse<ValuationAPIResponse>>>

    @POST("freelancer-register")
    fun sendRegistrationInformationAsync(@Body requestBody: RequestBody?): Deferred<Response<AIBaseResponse<ValuationAPIResponse>>>

    /**
     * The wallet summary comes back as FreelancerWalletResponseModel; the transaction history call
     * below parses into FreelancerRegistrationInvoiceResponseModel.
     */
    @POST("api/freelancer-wallet")
    fun fetchMyWalletInfoFromNetworkAsync(@Body requestBody: RequestBody?): Deferred<Response<AIBaseResponse<FreelancerWalletResponseModel>>>

    @POST("api/freelancer-wallet-transaction-history")
    fun fetchInvoicesForApprovalAsync(@Body requestBody: RequestBody?): Deferred<Response<AIBaseResponse<FreelancerRegistrationInvoiceResponseModel>>>

    /**
     * Bill confirmation has no model of its own and parses into ValuationAPIResponse.
     */
    @POST("api/freelancer-bill-confirmation")
    fun fetchInvoicesConfirmationAsync(@Body requestBody: RequestBody?): Deferred<Response<AIBaseResponse<ValuationAPIResponse>>>

    @POST("api/changepassword")
    fun changePasswordAsync(@Body requestBody: RequestBody?): Deferred<Response<AIBaseResponse<ValuationAPIResponse>>>

    // MyAccount Operations

    @POST("api/myaccount")
    fun getMyAccountInfoAsync(@Body requestBody: RequestBody?): Deferred<Response<AIBaseResponse<MyAccountResponseModel>>>

    /**
     * editaccount returns ValuationAPIResponse, while myaccount, above, returns
     * MyAccountResponseModel.
     */
    @POST("api/editaccount")
    fun editAccountAsync(@Body requestBody: RequestBody?): Deferred<Response<AIBaseResponse<ValuationAPIResponse>>>

    // Lead Details Operations

    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("api/myjobs_c")
    fun getLeadDisplayDataAsync(@Body requestBody: RequestBody?): Deferred<Response<AIBaseResponse<LeadsDisplayResponseModel>>>

    /**
     * Uploads lead details under api/valuation and reads only the generic ValuationAPIResponse
     * back.
     */
    @POST("api/valuation")
    fun uploadLeadDetailsToServerAsync(@Body requestBody: RequestBody?): Deferred<Response<AIBaseResponse<ValuationAPIResponse>>>

    /**
     * getlead and getyards, below, hit different paths but both parse into
     * PickUpLeadResponseModel.
     */
    @POST("api/getLead")
    fun getPickUpLeadsAsync(@Body requestBody: RequestBody?): Deferred<Response<AIBaseResponse<PickUpLeadResponseModel>>>

    @POST("api/getyards")
    fun getPickUpYardsAsync(@Body requestBody: RequestBody?): Deferred<Response<AIBaseResponse<PickUpLeadResponseModel>>>

    /**
     * appt_remarks reads remarks and remarks_update, below, writes them; both return
     * ValuationAPIResponse.
     */
    @POST("api/appt_remarks")
    fun viewRemarksAsync(@Body requestBody: RequestBody?): Deferred<Response<AIBaseResponse<ValuationAPIResponse>>>

    @POST("api/remarks_update")
    fun updateRemarksAsync(@Body requestBody: RequestBody?): Deferred<Response<AIBaseResponse<ValuationAPIResponse>>>

    @POST("api/appointment_c")
    fun updateAppointmentAsync(@Body requestBody: RequestBody?): Deferred<Response<AIBaseResponse<ValuationAPIResponse>>>

    @POST("api/ChangeVehicleCategory")
    fun changeVehicleCategoryAsync(@Body requestBody: RequestBody?): Deferred<Response<AIBaseResponse<ValuationAPIResponse>>>

    @POST("api/updateVideo_c")
    fun updateVideoDetailsToServerAsync(@Body requestBody: RequestBody?): Deferred<Response<AIBaseResponse<ValuationAPIResponse>>>

    /**
     * The only path here with a version segment, api/V2/.
     */
    @POST("api/V2/cando_complete_valuation")
    fun updateApplicationNumberAsync(@Body requestBody: RequestBody?): Deferred<Response<AIBaseResponse<ValuationAPIResponse>>>

    /**
     * Returns a SurveyorModel, one of the few models used by only one endpoint.
     */
    @POST("api/getSurveyorList")
    fun getSurveyorListAsync(@Body requestBody: RequestBody?): Deferred<Response<AIBaseResponse<SurveyorModel>>>

    //Client Dashboard

    @POST("api/clientDashboard")
    fun getClientDashBoardInfoAsync(@Body requestBody: RequestBody?): Deferred<Response<AIBaseResponse<ClientDashBoardResponseModel>>>

    /**
     * totalReportClient and qcLeadsForClients, below, parse into the two client task-completed
     * models, summary and lead list respectively.
     */
    @POST("api/totalReportClient")
    fun getClientLeadDetailsInfoAsync(@Body requestBody: RequestBody?): Deferred<Response<AIBaseResponse<ClientTaskCompletedResponseModel>>>

    @POST("api/qcLeadsForClients")
    fun getClientLeadDetailsListInfoAsync(@Body requestBody: RequestBody?): Deferred<Response<AIBaseResponse<ClientTaskCompletedNumberOfLeadsResponseModel>>>

    // FI

    @POST("api/fi/my-jobs")
    fun getFieldInspectionLeadDisplayDataAsync(@Body requestBody: RequestBody?): Deferred<Response<AIBaseResponse<FieldInspectionLeadsResponseModel>>>
}
