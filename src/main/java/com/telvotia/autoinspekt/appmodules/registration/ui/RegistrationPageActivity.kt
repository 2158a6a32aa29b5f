/*
 * Collects a registration form with personal, address, identity and bank details plus several
 * document files, checks it, and submits it through RegistrationPageViewModel. Every click goes
 * through onClick, which branches on the view id. The state and city rows open searchable pickers
 * filled from master data. The document rows open a file or gallery dialog; the chosen path comes
 * back through setImageUri and onActivityResult, and updateDocumentSelectionView stores it in that
 * row's TextView tag, using the fieldId saved at click time. Submit runs registerUser, which reads
 * the widgets and tags, validates them, builds the request, launches the call in activityScope and
 * observes the LiveData for the reply.
 */
package com.telvotia.autoinspekt.appmodules.registration.ui

import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import android.util.Patterns
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.registration.model.RegistrationRequestModel
import com.telvotia.autoinspekt.appmodules.registration.viewmodel.RegistrationPageViewModel
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.common.view.baseclasses.BaseActivity
import com.telvotia.autoinspekt.common.view.baseclasses.BaseViewModel
import com.telvotia.autoinspekt.common.view.dialogs.AISelectPhotoAndPdfDialog
import com.telvotia.autoinspekt.databinding.ActivityRegistrationPageBinding
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AICommonUtils
import com.telvotia.autoinspekt.utils.FirebaseEventTracking
import com.telvotia.autoinspekt.utils.extensions.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Acts as the click listener for every row and button, and as the dialog's listener so it receives
 * the chosen file URI.
 */
class RegistrationPageActivity : BaseActivity(), View.OnClickListener,
    AISelectPhotoAndPdfDialog.ICameraImageUri {

    private lateinit var binding: ActivityRegistrationPageBinding
    private lateinit var viewModelRegistration: RegistrationPageViewModel

    /**
     * Snapshot of the form that registerUser fills and getRegistrationRequestModel reads. strCity
     * and strState hold IDs looked up from the picked names, not the names themselves.
     */
    private var strName: String = ""
    private var strMailId: String = ""
    private var strMobileNo: String = ""
    private var strCity: String = ""
    private var strState: String = ""
    private var strPincode: String = ""
    private var strAdharNo: String = ""
    private var strPanNo: String = ""
    private var strBankAccNo: String = ""
    private var strBankName: String = ""
    private var strIFSCCode: String = ""

    /**
     * Optional field: an empty GST number passes the required check and is only format-checked
     * when something was typed.
     */
    private var strGSTNumer: String = ""


    /**
     * File paths copied from the document rows' TextView tags; an empty string means no file was
     * chosen for that row.
     */
    private var strAdharDoc: String = ""
    private var strPanDoc: String = ""
    private var strCancelledCheck: String = ""
    private var strDrivingLicense: String = ""

    private var strFreelancerSign: String = ""
    /**
     * Sent with the request but not part of the required-field check, so the form can be submitted
     * without it.
     */
    private var strGSTCertificate: String = ""


    /**
     * Id of the last clicked view. onActivityResult uses it to decide which document row the
     * returned file belongs to; 0 means no row is waiting.
     */
    private var fieldId: Int = 0
    /**
     * Set by setImageUri and possibly replaced in onActivityResult. Being lateinit, reading it
     * before either assignment throws, and the catch in onActivityResult then resets fieldId.
     */
    private lateinit var selectedFileUri: String
    /**
     * Has its own Job, so onDestroy can cancel a registration call that is still running without
     * touching other scopes.
     */
    private val activityScope = CoroutineScope(Dispatchers.Main + Job())

    /**
     * Any exception here is logged and not rethrown, so the steps after the failing one, such as
     * the click wiring in initView, do not run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            binding = viewDataBinding as ActivityRegistrationPageBinding

            viewModelRegistration = ViewModelProvider(this).get(RegistrationPageViewModel::class.java)
            initView()
            requestPermissionsSafely()
        }
        catch(ex: java.lang.Exception)
        {
            AIAppLogger.e(ex.message)
        }
    }

    override fun getViewModel(): BaseViewModel {
        TODO("not implemented")
    }

    /**
     * Sends every selectable row and the submit button to this activity's onClick; rows not listed
     * here never reach the dialog or pickers.
     */
    fun initView(){
        findViewById<LinearLayout>(R.id.linearLayoutState).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.linearLayoutCity).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.linearLayoutAdhaar).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.linearLayoutPan).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.linearLayoutCancelledCheck).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.linearLayoutDrivingLicense).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.linearLayoutFreelancerSign).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.linearLayoutGSTCertificate).setOnClickListener(this)

        findViewById<AppCompatButton>(R.id.buttonSubmit).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // Saved before branching on every click, so a later activity result can be matched to the
        // document row that opened the dialog.
        fieldId = view.id

        when (view.id) {
            findViewById<AppCompatButton>(R.id.buttonSubmit).id -> {
                registerUser()
            }

            // All six document rows share one dialog; only fieldId tells their results apart
            // afterwards.
            findViewById<LinearLayout>(R.id.linearLayoutAdhaar).id,
            findViewById<LinearLayout>(R.id.linearLayoutPan).id,
            findViewById<LinearLayout>(R.id.linearLayoutCancelledCheck).id,
            findViewById<LinearLayout>(R.id.linearLayoutDrivingLicense).id,
            findViewById<LinearLayout>(R.id.linearLayoutGSTCertificate).id,
            findViewById<LinearLayout>(R.id.linearLayoutFreelancerSign).id -> {

                openOptionDialog()
            }

            findViewById<LinearLayout>(R.id.linearLayoutState).id -> {
                try {

                    // If the state list is empty, a toast is shown but the picker still opens with
                    // no entries.
                    val d = masterDataStoreQueries
                    val stateNameList = d.getAllStateName()

                    if (stateNameList.isEmpty()){
                        toast(this, getString(R.string.No_state_Found))
                    }

                    AICommonUtils.setAlertDialogSearch(
                        findViewById(R.id.textViewState),
                        findViewById(R.id.imageViewSelectState),
                        findViewById(R.id.imageViewTickState),
                        view.context, this,
                        getString(R.string.message_select_state),
                        stateNameList
                    )

                    // Every tap on the state row clears the city row, because the city choices
                    // depend on the state and an earlier city may not belong to the new one.
                    resetLabel(findViewById(R.id.textViewCity),
                        findViewById(R.id.imageViewSelectCity),
                        findViewById(R.id.imageViewTickCity))
                }
                catch(ex: java.lang.Exception)
                {
                    AIAppLogger.e(ex.message)
                }
            }

            findViewById<LinearLayout>(R.id.linearLayoutCity).id -> {

                // The city picker needs a state label. With none it shows a toast and returns
                // without opening anything.
                val stateName = findViewById<TextView>(R.id.textViewState).text.toString()
                if (stateName == "") {
                    toast(this, getString(R.string.please_select_state))
                    return
                }

                try {
                    val cityName = ArrayList<String>()
                    // Maps the shown state name to its id, then loads that state's cities and
                    // keeps only their names for the picker.
                    val cities = masterDataStoreQueries.getMasterCitiesForState(
                        masterDataStoreQueries.getStateIdForStateName(stateName)
                    )

                    if (cities.isNotEmpty()) {
                        for (city in cities) {
                            cityName.add(city.cityName)
                        }
                    } else {
                        toast(this, getString(R.string.No_city_Found))
                    }

                    AICommonUtils.setAlertDialogSearch(
                        findViewById(R.id.textViewCity),
                        findViewById(R.id.imageViewSelectCity),
                        findViewById(R.id.imageViewTickCity),
                        view.context, this, getString(R.string.message_select_city), cityName
                    )
                }
                catch(ex: java.lang.Exception)
                {
                    AIAppLogger.e(ex.message)
                }
            }
        }
    }

    /**
     * Reads every widget into the str fields, checks that the required ones are filled, then
     * applies the format rules in order. Each failed rule shows a toast and returns, so only the
     * first problem is reported. When all pass, it sends the request.
     */
    private fun registerUser()
    {
        strName = findViewById<TextInputEditText>(R.id.editTextName).text.toString()
        strMailId = findViewById<TextInputEditText>(R.id.editTextMailId).text.toString()
        strMobileNo = findViewById<TextInputEditText>(R.id.editTextMobileNo).text.toString()

        strPincode = findViewById<TextInputEditText>(R.id.editTextPinCode).text.toString()

        strAdharNo = findViewById<TextInputEditText>(R.id.editTextAdharNo).text.toString()
        strPanNo = findViewById<TextInputEditText>(R.id.editTextPanNo).text.toString()
        strBankAccNo = findViewById<TextInputEditText>(R.id.editTextBankAccNo).text.toString()
        strBankName = findViewById<TextInputEditText>(R.id.editTextBankName).text.toString()
        strIFSCCode = findViewById<TextInputEditText>(R.id.editTextIFSCCode).text.toString()

        strGSTNumer = findViewById<TextInputEditText>(R.id.editTextGSTNumber).text.toString()

        // City and state go into the request as IDs looked up from the label text, so an empty
        // label yields whatever the lookup returns for an empty name.
        strCity = masterDataStoreQueries.getMasterCityIdForCityName(
            findViewById<TextView>(R.id.textViewCity).text.toString()
        )

        strState = masterDataStoreQueries.getStateIdForStateName(
            findViewById<TextView>(R.id.textViewState).text.toString()
        )

        // Document paths come from the tags that updateDocumentSelectionView set; a row with no
        // tag yet counts as empty.
        strAdharDoc = if (findViewById<TextView>(R.id.textViewAdhaar).tag != null) findViewById<TextView>(
            R.id.textViewAdhaar
        ).tag.toString() else ""

        strPanDoc = if (findViewById<TextView>(R.id.textViewPan).tag != null) findViewById<TextView>(R.id.textViewPan).tag.toString() else ""
        strCancelledCheck = if (findViewById<TextView>(R.id.textViewCancelledCheck).tag != null) findViewById<TextView>(
            R.id.textViewCancelledCheck
        ).tag.toString() else ""
        strDrivingLicense = if (findViewById<TextView>(R.id.textViewDrivingLicense).tag != null) findViewById<TextView>(
            R.id.textViewDrivingLicense
        ).tag.toString() else ""

        strFreelancerSign = if (findViewById<TextView>(R.id.textViewFreelancerSignature).tag != null) findViewById<TextView>(
            R.id.textViewFreelancerSignature
        ).tag.toString() else ""
        strGSTCertificate = if (findViewById<TextView>(R.id.textViewGSTCertificate).tag != null) findViewById<TextView>(
            R.id.textViewGSTCertificate
        ).tag.toString() else ""

        // Sixteen required values. The GST number and GST certificate are the only collected
        // values left out of this check.
        if (strName != "" && strMailId != "" && strMobileNo != ""  && strCity != "" && strState != "" && strPincode != ""
            && strAdharNo != "" && strPanNo != "" && strBankAccNo != ""
            && strBankName != "" && strIFSCCode != "" && strAdharDoc != ""
            && strPanDoc != "" && strCancelledCheck != ""
            && strDrivingLicense != "" && strFreelancerSign != "") {

                // The confirmation checkbox is tested before any format rule, so it is the first
                // message a fully filled form can get.
                if(!findViewById<AppCompatCheckBox>(R.id.confirmation).isChecked) {
                    toast(this, getString(R.string.Please_click_on_confirmation_checkbox))
                    return
                }

            // The name must have at least four characters: "abc" is rejected, "abcd" passes.
            if (strName.length <= 3) {
                toast(this, getString(R.string.Please_click_valid_name))
                return
            }

            if (!Patterns.EMAIL_ADDRESS.matcher(strMailId).matches()) {
                toast(this, getString(R.string.Please_enter_valid_Email_ID))
                return
            }

            if (!AICommonUtils.isValidMobileNumber(strMobileNo)) {
                toast(this, getString(R.string.Please_enter_valid_Mobile_No))
                return
            }

            // The pin code and Aadhaar number are checked by minimum length only: 6 and 12
            // characters. Longer input, such as a seven-character pin, is accepted.
            if (strPincode.length < 6) {
                toast(this, getString(R.string.Please_enter_valid_pin_code))
                return
            }
            if (strAdharNo.length < 12) {
                toast(this, getString(R.string.Please_enter_valid_Adhaar_number))
                return
            }

            if (!AICommonUtils.isValidPAN(strPanNo)) {
                toast(this, getString(R.string.Please_enter_valid_pan_number))
                return
            }

            if (!AICommonUtils.isValidIFSC(strIFSCCode)) {
                toast(this, getString(R.string.Please_enter_valid_ifsc_code))
                return
            }

            if(strGSTNumer!="" && !AICommonUtils.isValidGSTNumber(strGSTNumer)){
                toast(this,getString(R.string.Please_enter_valid_GST_number))
                return
            }

            // The account number must have at least five characters, so "1234" is rejected and
            // "12345" passes.
            if (strBankAccNo.length < 5) {
                toast(this, getString(R.string.Please_enter_valid_account))
                return
            }

            // Shown before the call starts and hidden in the observer when a response arrives.
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE

            // apply runs on the returned Job right after launch. The observer is added only when
            // the LiveData has none, so repeated submits reuse the first observer and do not stack
            // duplicate toasts and tracking events.
            sendRegistrationInformation(getRegistrationRequestModel()) .apply {
                if (!viewModelRegistration.getRegistrationResponseModelLiveData().hasObservers()) viewModelRegistration.getRegistrationResponseModelLiveData().observe(
                    this@RegistrationPageActivity
                ) {

                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    if (it != null) {

                        // The tracking event records the server message and the response time kept
                        // in preferences.
                        bundleTracking = Bundle()
                        bundleTracking.putString("new_user_registration_response", it.message)
                        bundleTracking.putString("response_time", AIAppPreferences.getStringPreferenceValue(
                            "PREF_RESPONSE_TIME"))
                        FirebaseEventTracking.trackEvent("new_user_registration", bundleTracking, this@RegistrationPageActivity)

                        toast(this@RegistrationPageActivity, it.message!!)
                        // On a true status the main thread pauses for one second and the screen
                        // closes. A false status leaves the form open so it can be corrected and
                        // sent again.
                        if (it.status!!) {
                            Thread.sleep(1000)
                            finish()
                        }
                    }
                }
            }

        } else {

            // Builds a comma-separated list of the empty required fields. For example, with Name
            // and Pan missing it becomes "Name, Pan, ", and dropping the last two characters gives
            // "Name, Pan", which follows the prompt text.
            var strCheck = ""
            if (strName == "") {
                strCheck += "Name, "
            }
            if (strMailId == "") {
                strCheck += "Mail id, "
            }
            if (strMobileNo == "") {
                strCheck += "Mobile no, "
            }
            if (strCity == "") {
                strCheck += "City, "
            }
            if (strState == "") {
                strCheck += "State, "
            }
            if (strPincode == "") {
                strCheck += "Pincode,  "
            }
            if (strAdharNo == "") {
                strCheck += "Aadhaar, "
            }
            if (strPanNo == "") {
                strCheck += "Pan, "
            }
            if (strBankAccNo == "") {
                strCheck += "Bank Account, "
            }
            if (strBankName == "") {
                strCheck += "Bank Name, "
            }
            if (strIFSCCode == "") {
                strCheck += "IFSC Code, "
            }
            if (strAdharDoc == "") {
                strCheck += "Aadhar Document, "
            }
            if (strPanDoc == "") {
                strCheck += "Pan Document, "
            }
            if (strCancelledCheck == "") {
                strCheck += "Cancelled Cheque, "
            }
            if (strDrivingLicense == "") {
                strCheck += "Driving License, "
            }
            if (strFreelancerSign == "") {
                strCheck += "Freelancer Signature, "
            }
            // Every condition in the required check has a matching append above, so in this branch
            // the list is never empty and the trim always applies.
            if (strCheck != "") {
                strCheck = strCheck.substring(0, strCheck.length - 2)
            }
            toast(this, "${getString(R.string.please_enter_all_fields)}$strCheck")
        }
    }

    /**
     * Runs on the main dispatcher in the activity's scope, which is cancelled at destroy.
     */
    private fun sendRegistrationInformation(registrationRequestModel: RegistrationRequestModel): Job = activityScope.launch {
        // The result reaches the screen only through the LiveData observed in registerUser, not
        // through this Job.
        viewModelRegistration.sendRegistrationInformation(registrationRequestModel)
    }

    override fun onDestroy() {
        // The scope is cancelled before the base class tears down, so the pending call stops with
        // the activity.
        activityScope.cancel()
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_registration_page
    }

    /**
     * Copies the snapshot made by registerUser, so it must run after that method has filled the
     * str fields. The GST number and certificate are sent even when empty.
     */
    private fun getRegistrationRequestModel(): RegistrationRequestModel {
        var registrationRequestModel = RegistrationRequestModel()

        registrationRequestModel.name = strName
        registrationRequestModel.emailID = strMailId
        registrationRequestModel.mobileNumber = strMobileNo

        registrationRequestModel.cityID = strCity
        registrationRequestModel.stateID = strState
        registrationRequestModel.pinCode = strPincode

        registrationRequestModel.aadhar = strAdharNo
        registrationRequestModel.pan = strPanNo
        registrationRequestModel.bankAccount = strBankAccNo
        registrationRequestModel.bankName = strBankName
        registrationRequestModel.ifscCode = strIFSCCode

        registrationRequestModel.aadharDocument = strAdharDoc

        registrationRequestModel.panDocument = strPanDoc
        registrationRequestModel.cancelledCheck = strCancelledCheck
        registrationRequestModel.drivingLicense = strDrivingLicense
        registrationRequestModel.gst = strGSTNumer
        registrationRequestModel.signature = strFreelancerSign

        registrationRequestModel.gstCertificate = strGSTCertificate
        return registrationRequestModel
    }

    /**
     * These are the label texts a document row shows once a file is chosen. The actual path is
     * kept separately in the row's tag.
     */
    companion object {
        const val ADHAAR_IMAGE = "/adhaar_image"
        const val PAN_IMAGE = "/pan_image"
        const val CANCELLED_CHECK = "/cancelled_cheque"
        const val DRIVING_LICENSE = "/driving_license"

        const val FREELANCE_IMAGE = "/freelance_image"
        const val GST_CERTIFICATE = "/gst_certificate"
    }

    /**
     * Only the file and gallery buttons are enabled. This activity is registered as the listener,
     * so the dialog's URI comes back through setImageUri.
     */
    private fun openOptionDialog() {
        val cameraDialog = AISelectPhotoAndPdfDialog.newInstance(this)
        cameraDialog.setICameraImageUriListener(this)
        cameraDialog.showHideDialogButtons(
            bFile = true,
            bCamera = false,
            bGallery = true,
            bDrive = false,
            isImage = false
        )
        cameraDialog.show(supportFragmentManager, "LoginActivity")
    }

    /**
     * Keeps the URI from the dialog until onActivityResult passes it to the document row picked by
     * fieldId.
     */
    override fun setImageUri(uri: String) {
        selectedFileUri = ""
        selectedFileUri = uri
    }

    /**
     * Acts only on RESULT_OK. For REQUEST_CAPTURE_IMAGE it replaces the stored URI with the
     * MediaStore DATA path of the returned content. Other request codes use the URI as the dialog
     * set it. Any exception clears fieldId, so a later result cannot land on the old row.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)

            if (resultCode == RESULT_OK) {
                if (requestCode == AISelectPhotoAndPdfDialog.REQUEST_CAPTURE_IMAGE) {
                    data?.let {

                        // This local shadows the field of the same name, which is why the cursor
                        // result below is assigned through this.
                        val selectedFileUri = data.data
                        AIAppLogger.d("Actual File Uri :: $selectedFileUri")
                        val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)

                        if (selectedFileUri != null) {
                            val cursor: Cursor? = contentResolver.query(
                                selectedFileUri,
                                filePathColumn,
                                null,
                                null,
                                null
                            )
                            if (cursor != null) {
                                cursor.use {
                                    // Only the first row of the query is read; its DATA column
                                    // becomes the stored path.
                                    cursor.moveToFirst()
                                    val columnIndex = cursor.getColumnIndex(filePathColumn[0])
                                    this.selectedFileUri = cursor.getString(columnIndex)
                                }
                            }
                        }
                    }
                }
                // Here the name refers to the field again, since the local exists only inside the
                // let block.
                AIAppLogger.d("Selected File Uri :: $selectedFileUri")
                updateDocumentSelectionView(selectedFileUri)
            }
        } catch (e: java.lang.Exception) {
            fieldId = 0
            e.printStackTrace()
        }
    }

    /**
     * Finds the row whose layout id equals fieldId, stores the path in that row's TextView tag and
     * shows its label. For example, after a tap on the Pan row, textViewPan gets the path as its
     * tag and "/pan_image" as its text. fieldId is then reset, so a result that arrives without a
     * new click updates no row.
     */
    private fun updateDocumentSelectionView(filePath: String) {
        if (fieldId == findViewById<LinearLayout>(R.id.linearLayoutAdhaar).id) {
            findViewById<TextView>(R.id.textViewAdhaar).tag = filePath
            setLabel(ADHAAR_IMAGE,
                findViewById(R.id.textViewAdhaar),
                findViewById(R.id.imageViewSelectAdhaar),
                findViewById(R.id.imageViewTickAdhaar))

        }

        if (fieldId == findViewById<LinearLayout>(R.id.linearLayoutPan).id) {
            findViewById<TextView>(R.id.textViewPan).tag = filePath

            setLabel(PAN_IMAGE,
                findViewById(R.id.textViewPan),
                findViewById(R.id.imageViewSelectPan),
                findViewById(R.id.imageViewTickPan))
        }

        if (fieldId == findViewById<LinearLayout>(R.id.linearLayoutCancelledCheck).id) {
            findViewById<TextView>(R.id.textViewCancelledCheck).tag = filePath

            setLabel(CANCELLED_CHECK,
                findViewById(R.id.textViewCancelledCheck),
                findViewById(R.id.imageViewSelectCancelledCheck),
                findViewById(R.id.imageViewTickCancelledCheck))
        }

        if (fieldId == findViewById<LinearLayout>(R.id.linearLayoutDrivingLicense).id) {
            findViewById<TextView>(R.id.textViewDrivingLicense).tag = filePath

            setLabel(
                DRIVING_LICENSE,
                findViewById(R.id.textViewDrivingLicense),
                findViewById(R.id.imageViewSelectDrivingLicense),
                findViewById(R.id.imageViewTickDrivingLicense)
            )
        }

        if (fieldId == findViewById<LinearLayout>(R.id.linearLayoutGSTCertificate).id) {
            findViewById<TextView>(R.id.textViewGSTCertificate).tag = filePath

            setLabel(
                GST_CERTIFICATE,
                findViewById(R.id.textViewGSTCertificate),
                findViewById(R.id.imageViewSelectGSTCertificate),
                findViewById(R.id.imageViewTickGSTCertificate)
            )
        }

        if (fieldId == findViewById<LinearLayout>(R.id.linearLayoutFreelancerSign).id) {
            findViewById<TextView>(R.id.textViewFreelancerSignature).tag = filePath

            setLabel(FREELANCE_IMAGE,
                findViewById(R.id.textViewFreelancerSignature),
                findViewById(R.id.imageViewSelectFreelancerSignature),
                findViewById(R.id.imageViewTickFreelancerSignature))
        }

        fieldId = 0
    }

    /**
     * Marks a row as filled: shows the given text, hides the select icon and shows the tick icon.
     */
    private fun setLabel(
        name: String,
        label: TextView,
        select: ImageView,
        tick: ImageView
    ) {
        label.text = name
        select.visibility = View.GONE
        tick.visibility = View.VISIBLE
    }

    /**
     * Reverses setLabel. Empty text with a "Select" hint is what the city check and the city-id
     * lookup in registerUser see until a new city is picked.
     */
    private fun resetLabel(
        label: TextView,
        select: ImageView,
        tick: ImageView
    ) {
        label.text = ""
        label.hint = "Select"
        select.visibility = View.VISIBLE
        tick.visibility = View.GONE
    }
}
