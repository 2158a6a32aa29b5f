/*
 * Shows and edits the signed-in evaluator's account screen. It asks the activity-scoped
 * MyAccountViewModel for account info and fills the views from the result. Range, base location,
 * e-mail and mobile number are edited in place: the first tap on an icon enables the field and
 * shows the tick, and the second tap submits through getCommonApiForEditData and disables the
 * field again. Edit responses arrive on a second LiveData, and on failure the e-mail and mobile
 * fields are reset from the values initialiseViews last stored. Master data sync is shared by the
 * click listener, onAWSDownloadComplete, onAWSDownloadError and EventBus progress events, which
 * hide and show progressBar and imageViewSyncMaster.
 */
package com.telvotia.autoinspekt.appmodules.myaccount.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.launch.viewmodel.FreshInstallOrLoggedInCheck
import com.telvotia.autoinspekt.appmodules.myaccount.model.MyAccountResponseModel
import com.telvotia.autoinspekt.appmodules.myaccount.viewmodel.MyAccountViewModel
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.bl.dal.local.stores.MasterDataDownloadManager
import com.telvotia.autoinspekt.bl.dal.local.stores.MasterDataStoresAPIConstants
import com.telvotia.autoinspekt.bl.dal.vo.enums.EvaluatorUserType
import com.telvotia.autoinspekt.common.view.baseclasses.BaseFragment
import com.telvotia.autoinspekt.common.view.dialogs.AISelectPhotoAndPdfDialog
import com.telvotia.autoinspekt.databinding.FragmentMyAccountBinding
import com.telvotia.autoinspekt.startup.AIApplication
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AICommonUtils
import com.telvotia.autoinspekt.utils.AINetworkUtils
import com.telvotia.autoinspekt.utils.AIZipUtility
import com.telvotia.autoinspekt.utils.FirebaseEventTracking
import com.telvotia.autoinspekt.utils.extensions.toast
import java.io.File
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyAccountFragment : BaseFragment() {
    /**
     * Mobile number and e-mail ID from the last loaded account info; the edit-response observer
     * writes them back into their fields when an edit fails.
     */
    private var mobileNumber = ""
    private var emailId = ""
    /**
     * Written by the camera dialog's callback; onActivityResult saves and displays whatever it
     * holds when a RESULT_OK result arrives.
     */
    private var profilePicUri = ""
    /**
     * Obtained from the activity's ViewModelProvider, so its LiveData outlive this fragment's view
     * and survive the screen being recreated.
     */
    internal lateinit var viewModel: MyAccountViewModel
    internal lateinit var binding: FragmentMyAccountBinding
    /**
     * Replaced with a new Bundle before each analytics event; it must be assigned before
     * createEventBundle runs, or the lateinit access throws.
     */
    internal lateinit var bundleTracking: Bundle

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_account
    }

    /**
     * Any exception here is logged and swallowed, so the screen can stay up without its listeners
     * if initView never runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)

            binding = viewDataBinding as FragmentMyAccountBinding

            viewModel = ViewModelProvider(requireActivity())[MyAccountViewModel::class.java]

            initView()
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    override fun initView() {
        try {
            // The fetch is started before the observer is attached; LiveData hands the latest
            // value to a new active observer, so a result that arrives first is not lost.
            viewModel.fetchMyAccountInfoFromNetwork()
            viewModel.myAccountResponseModelLiveData.observe(
                viewLifecycleOwner,
                {
                    // A null value is ignored; status true with a null result changes nothing, and
                    // any other status only shows the message.
                    if (it != null) {
                        if (it.status == true) {
                            it.result?.let { it1 -> initialiseViews(it1) }
                        } else {
                            it.message?.let { it1 -> requireContext().toast(it1) }
                        }
                    }
                })

            // All editable fields start disabled, and each one's icon toggles it between view and
            // edit mode.
            binding.editTextRange.isEnabled = false
            binding.textViewBaseLocation.isEnabled = false
            binding.editTextEmailID.isEnabled = false
            binding.editTextMobileNo.isEnabled = false
            binding.editTextChangePassword.isEnabled = false

            val user = viewModel.getLoginResult().usertype

            // For these three user types the location heading, base location and range rows are
            // hidden.
            if (user == EvaluatorUserType.AI_RO.value ||
                user == EvaluatorUserType.PI_CAN_DO.value ||
                user == EvaluatorUserType.PI_RO.value
            ) {
                binding.textViewLocationDetails.visibility = View.GONE
                binding.relativeLayoutBaseLocation.visibility = View.GONE
                binding.relativeLayoutMyRange.visibility = View.GONE
            }

            // The online badge is set once from the connectivity state at this moment and is not
            // refreshed here.
            if (AINetworkUtils.isNetworkConnected()) {
                binding.textViewOnline.background = resources.getDrawable(R.drawable.button_online, null)
                binding.textViewOnline.text = getString(R.string.online)
            } else {
                binding.textViewOnline.background = resources.getDrawable(R.drawable.button_offline, null)
                binding.textViewOnline.text = getString(R.string.Offline)
            }

            // Loads the picture path saved by onActivityResult, with ic_user shown as the
            // placeholder while it loads.
            Glide.with(requireContext()).load(AIAppPreferences.getStringPreferenceValue(
                "PREF_KEY_PROFILE_PIC")).placeholder(resources.getDrawable(
                R.drawable.ic_user, null)).into(binding.imageViewProfilePic)

            binding.textViewAppVersion.text = "App Version - 1.0.21"

            // The saved state is applied before the listener is attached, so this initial check
            // does not write the preference or send an event.
            binding.toggleButtonDefaultCamera.isChecked = AIAppPreferences.getBooleanPreferenceValue(
                "PREF_KEY_DEFAULT_CAMERA")

            // Every change is saved to the preference and then logged as an event with the new
            // state as "true" or "false".
            binding.toggleButtonDefaultCamera.setOnCheckedChangeListener { _, isChecked ->
                AIAppPreferences.setValueFromPreference(
                    "PREF_KEY_DEFAULT_CAMERA",
                    isChecked
                )

                bundleTracking = Bundle()
                createEventBundle()
                bundleTracking.putString(
                    "default_camera_enabled_status",
                    isChecked.toString()
                )

                FirebaseEventTracking.trackEvent(
                    "is_default_camera_enabled",
                    bundleTracking,
                    requireActivity()
                )
            }

            // Range text is submitted without validation; for example, tapping with "25" typed
            // sends "25" and puts the edit icon back.
            binding.imageViewRange.setOnClickListener {
                if (binding.editTextRange.isEnabled) {
                    viewModel.getCommonApiForEditData(
                        getString(R.string.Range), binding.editTextRange.text.toString()
                    )
                    binding.editTextRange.isEnabled = false
                    binding.imageViewRange.setImageResource(R.drawable.edit)
                } else {
                    binding.editTextRange.isEnabled = true
                    binding.imageViewRange.setImageResource(R.drawable.tick_svg)
                }
            }

            // The text is normally chosen from the city picker opened by tapping the field, and is
            // submitted as it stands.
            binding.imageViewBaseLocation.setOnClickListener {
                if (binding.textViewBaseLocation.isEnabled) {
                    viewModel.getCommonApiForEditData(
                        getString(R.string.BaseLoc), binding.textViewBaseLocation.text.toString()
                    )
                    binding.textViewBaseLocation.isEnabled = false
                    binding.imageViewBaseLocation.setImageResource(R.drawable.edit)
                } else {
                    binding.textViewBaseLocation.isEnabled = true
                    binding.imageViewBaseLocation.setImageResource(R.drawable.tick_svg)
                }
            }

            // When the text is empty or fails Patterns.EMAIL_ADDRESS, only a toast is shown and
            // the field stays editable with the tick icon, so the user can correct it. The pattern
            // is matched against the untrimmed text, so surrounding spaces make it invalid.
            binding.imageViewEditEmailID.setOnClickListener {
                if (binding.editTextEmailID.isEnabled) {
                    if (binding.editTextEmailID.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                        if (Patterns.EMAIL_ADDRESS.matcher(
                                requireView().findViewById<AppCompatEditText>(R.id.editTextEmailID).text.toString()
                            ).matches()
                        ) {
                            viewModel.getCommonApiForEditData(
                                getString(R.string.EmailID),
                                binding.editTextEmailID.text.toString()
                            )
                            binding.editTextEmailID.isEnabled = false
                            binding.imageViewEditEmailID.setImageResource(R.drawable.edit)
                        } else {
                            requireContext().toast(
                                getString(R.string.Please_enter_valid_Email_ID)
                            )
                        }
                    } else {
                        requireContext().toast(getString(R.string.Please_enter_Email_ID))
                    }

                } else {
                    binding.editTextEmailID.isEnabled = true
                    binding.imageViewEditEmailID.setImageResource(R.drawable.tick_svg)
                }

            }

            binding.imageViewEditMobileNo.setOnClickListener {
                // As with e-mail, a failed check leaves the field enabled and the tick visible.
                if (binding.editTextMobileNo.isEnabled) {
                    if (binding.editTextMobileNo.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                        // The trimmed text must be exactly 10 characters, for example " 9876543210
                        // " passes. The value sent is the trimmed text.
                        if (binding.editTextMobileNo.text.toString().trim { it <= ' ' }.length == 10) {
                            viewModel.getCommonApiForEditData(
                                getString(R.string.MobileNo),
                                binding.editTextMobileNo.text.toString().trim { it <= ' ' }
                            )
                            binding.editTextMobileNo.isEnabled = false
                            binding.imageViewEditMobileNo.setImageResource(R.drawable.edit)
                        } else {
                            requireContext().toast(
                                getString(R.string.Please_enter_valid_Mobile_No)
                            )
                        }
                    } else {
                        requireContext().toast(
                            getString(R.string.please_enter_mobile_no)
                        )
                    }

                } else {
                    binding.editTextMobileNo.isEnabled = true
                    binding.imageViewEditMobileNo.setImageResource(R.drawable.tick_svg)
                }
            }

            binding.imageViewChangePassword.setOnClickListener(ChangePasswordClickListener(this))

            // The city list opens only in edit mode. It is built from the master store city names.
            // The search dialog opens even when the list is empty: the store was null, or it was
            // empty and a toast was shown first.
            binding.textViewBaseLocation.setOnClickListener {
                if (binding.textViewBaseLocation.isEnabled) {
                    val arrayList = ArrayList<String>()
                    val masterStoreCity = masterDataStoreQueries.masterStoreCity

                    if (masterStoreCity != null) {
                        if (masterStoreCity.isNotEmpty()) {
                            masterStoreCity.forEach {
                                arrayList.add(it.cityName)
                            }
                        } else {
                            requireContext().toast(getString(R.string.No_city_Found))
                        }
                    }

                    AICommonUtils.setAlertDialogSearch(
                        binding.textViewBaseLocation,
                        binding.imageViewBaseLocation,
                        binding.imageViewBaseLocation,
                        context,
                        activity,
                        getString(R.string.title_select_location),
                        arrayList
                    )
                }
            }
            // Clears the consent time preference and records the logout, then finishes the host
            // activity; no other screen is opened here.
            requireView().findViewById<View>(R.id.imageViewButtonLogout).setOnClickListener {
                AIAppPreferences.setValueFromPreference("consent_acceptance_time", "")
                FreshInstallOrLoggedInCheck.recordLogOut()
                activity?.finish()
            }

            binding.imageViewProfilePic.setOnClickListener {
                onChangeProfilePicClick()
            }

            // If the number is still in edit mode and its trimmed text is 10 characters, that text
            // is submitted first. The OTP request is made in every case.
            binding.imageViewVerifiedMobNo.setOnClickListener {
                if (binding.editTextMobileNo.isEnabled &&
                    binding.editTextMobileNo.text.toString().trim { it <= ' ' }.length == 10) {
                    viewModel.getCommonApiForEditData(
                        getString(R.string.MobileNo),
                        binding.editTextMobileNo.text.toString().trim { it <= ' ' }
                    )
                }
                MobileVerificationClickListener(this).onClick(it)
            }

            binding.imageViewVerifiedEmailID.setOnClickListener {
                // In edit mode the typed e-mail is submitted without the empty or pattern checks
                // used by the edit icon, and then the verification listener runs.
                if (binding.editTextEmailID.isEnabled) {
                    viewModel.getCommonApiForEditData(
                        getString(R.string.EmailID),
                        binding.editTextEmailID.text.toString()
                    )
                }
                EmailVerificationClickListener(this).onClick(it)
            }

            // Swaps the icon for the spinner and downloads the master zip. onAWSDownloadComplete,
            // onAWSDownloadError and the last progress event swap them back.
            binding.imageViewSyncMaster.setOnClickListener(SyncMasterDataClickListener(this))

            // Only "yes" clears the payload preference, the database and image folder, and records
            // a logout; the fragment stays open afterwards. "No" just closes the dialog.
            binding.imageViewClearDb.setOnClickListener {
                val builder = AlertDialog.Builder(requireContext())

                builder.setTitle(getString(R.string.confirm))
                builder.setMessage(getString(R.string.message_clear_preference_database))
                builder.setPositiveButton(getString(R.string.yes)) { _: DialogInterface, _: Int ->
                    AIAppPreferences.setValueFromPreference(AIAppPreferences.PREF_KEY_PAYLOAD, "")
                    viewModel.clearDatabaseAndImageFolder()
                    FreshInstallOrLoggedInCheck.recordLogOut()
                    requireContext().toast(getString(R.string.database_cleared) )
                }
                builder.setNegativeButton(getString(R.string.no)) { _, _ -> }

                val alert = builder.create()
                alert.show()
            }

            // The LiveData lives in the activity-scoped view model, so it can still hold the
            // response to an earlier edit. That value is captured here and skipped by identity.
            // For example, after an edit and a return to this screen, the replayed old response
            // matches staleEditResponse and shows no toast and sends no event.
            if (!viewModel.editAccountInfoResponseModelLiveData.hasObservers()) {
                val staleEditResponse = viewModel.editAccountInfoResponseModelLiveData.value
                viewModel.editAccountInfoResponseModelLiveData.observe(
                    viewLifecycleOwner,
                    {
                        if (it != null && it !== staleEditResponse) {
                            if (it.status == true) {
                                it.message?.let { it1 -> requireContext().toast(it1) }
                            } else {
                                // Only the e-mail and mobile fields are reset; range and base
                                // location keep the text that was sent.
                                requireView().findViewById<AppCompatEditText>(R.id.editTextEmailID).setText(emailId)
                                requireView().findViewById<AppCompatEditText>(R.id.editTextMobileNo).setText(mobileNumber)

                                it.message?.let { it1 -> requireContext().toast(it1) }
                            }

                            // The event is sent for both success and failure, with the server
                            // message and the stored response time.
                            bundleTracking = Bundle()
                            createEventBundle()
                            bundleTracking.putString(
                                "edit_account_info_Response",
                                it.message
                            )
                            bundleTracking.putString("response_time",
                                AIAppPreferences.getStringPreferenceValue("PREF_RESPONSE_TIME"))

                            FirebaseEventTracking.trackEvent("edit_account_info", bundleTracking, requireActivity())
                        }
                    }
                )
            }
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    /**
     * Adds the user, user type and client IDs from the login result to bundleTracking, which the
     * caller must already have replaced with a new Bundle.
     */
    fun createEventBundle(){
        bundleTracking.putString("user_id", viewModel.getLoginResult().userId.toString())
        bundleTracking.putString("user_type", viewModel.getLoginResult().usertype.toString())
        bundleTracking.putString("company_id", viewModel.getLoginResult().clientId.toString())
    }

    /**
     * The dialog gets this fragment as its target with request code 1, so the camera result comes
     * back to onActivityResult. The chosen URI arrives through the setImageUri callback.
     */
    private fun onChangeProfilePicClick() {
        val photoDialog = AISelectPhotoAndPdfDialog.newInstance(requireContext())

        photoDialog.setICameraImageUriListener(object : AISelectPhotoAndPdfDialog.ICameraImageUri {
            override fun setImageUri(imageUri: String) {
                profilePicUri = imageUri
            }
        })

        photoDialog.setTargetFragment(this, 1)
        photoDialog.openCamera(false)
    }

    /**
     * requestCode is not checked: any RESULT_OK saves profilePicUri as the profile picture
     * preference and loads it into the image view.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)

            if(resultCode == Activity.RESULT_OK) {
                AIAppPreferences.setValueFromPreference(
                    "PREF_KEY_PROFILE_PIC", profilePicUri)

                Glide.with(requireContext()).load(profilePicUri).placeholder(resources.getDrawable(
                    R.drawable.ic_user, null)).into(binding.imageViewProfilePic)
            }
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Everything runs inside one try, so an exception stops the remaining assignments and is only
     * logged.
     */
    private fun initialiseViews(myAccountResponseModel: MyAccountResponseModel) {
        try {
            requireView().findViewById<AppCompatTextView>(R.id.textViewUserName).text =
                myAccountResponseModel.userName

            requireView().findViewById<AppCompatEditText>(R.id.editTextRange).setText(
                myAccountResponseModel.userRange.toString())

            requireView().findViewById<AppCompatTextView>(R.id.textViewBaseLocation).text =
                myAccountResponseModel.cityName

            requireView().findViewById<AppCompatEditText>(R.id.editTextEmailID).setText(
                myAccountResponseModel.emailId)
            // Kept as the baseline that a failed edit response restores.
            emailId = myAccountResponseModel.emailId
            requireView().findViewById<AppCompatEditText>(R.id.editTextMobileNo).setText(
                myAccountResponseModel.mobileNo)
            mobileNumber = myAccountResponseModel.mobileNo

            requireView().findViewById<AppCompatEditText>(R.id.editTextChangePassword).hint = getString(
                R.string.password)

            // 2 marks a verified mobile number / e-mail ID
            if (myAccountResponseModel.mobileVerified != 2) {
                requireView().findViewById<AppCompatImageView>(R.id.imageViewVerifiedMobNo).visibility =
                    View.GONE
                requireView().findViewById<AppCompatImageView>(R.id.imageViewVerifiedMobNo).isEnabled =
                    false
                requireView().findViewById<AppCompatImageView>(R.id.imageViewEditMobileNo).isEnabled =
                    false
            }

            // An unverified e-mail hides the verify icon and disables the edit icon, but the
            // hidden verify icon itself stays enabled.
            if (myAccountResponseModel.emailVerified != 2) {
                requireView().findViewById<AppCompatImageView>(R.id.imageViewVerifiedEmailID).visibility =
                    View.GONE
                requireView().findViewById<AppCompatImageView>(R.id.imageViewEditEmailID).isEnabled =
                    false
            }
        } catch (e : Exception) {
            AIAppLogger.e(e.message)
        }
    }

    /**
     * Builds an OTP prompt around a numeric EditText. The OK listener gets that EditText so it can
     * read the entered code. If the fragment has no activity, the builder is null and nothing is
     * shown.
     */
    fun showMobileVerificationDialog() {
        val builder = this.activity?.let { AlertDialog.Builder(it) }
        builder?.setTitle("Verification")
        builder?.setMessage("Enter The OTP")
        builder?.setIcon(R.drawable.ic_lancher)

// Use a LinearLayout as the container for the dialog's content
        val linearLayout = LinearLayout(activity)
        linearLayout.orientation = LinearLayout.VERTICAL

// Set layout parameters for the EditText
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // setMargins takes pixel values, so these margins do not scale with screen density.
        layoutParams.setMargins(20, 0, 30, 0)

// Create and configure the EditText
        val editText = EditText(activity)
        editText.inputType = InputType.TYPE_CLASS_NUMBER // Set input type to numbers
        linearLayout.addView(editText, layoutParams)

        builder?.setView(linearLayout)

        builder?.setPositiveButton("OK", MobileVerificationOTPClickListener(this, editText))

        builder?.show()
    }

    /**
     * A result containing "Hash code match" (case ignored) means nothing new was downloaded, so
     * the sync icon is restored at once. Any other value is treated as the downloaded zip path: it
     * is unzipped into the MasterZip directory, the offline master download is started, and a
     * runnable is posted to run 6000 ms later.
     */
    fun onAWSDownloadComplete(masterZip: String) {
        try {
            if (masterZip.contains("Hash code match", true)) {
                // The work is posted to the UI thread because the views are changed here.
                requireActivity().runOnUiThread {
                    requireContext().toast("Master data is already up to date!!")
                    binding.progressBar.visibility = View.GONE
                    binding.imageViewSyncMaster.visibility = View.VISIBLE
                }
            } else {
                AIAppLogger.d(
                    "Zip Downloaded successfully in my account sync button click:: " +
                            masterZip
                )

                val file =
                    File(
                        AICommonUtils.getBaseDirectoryPath(
                            AIApplication.instance,
                            "MasterZip"
                        )
                    )
                AIZipUtility.unzip(masterZip, file.absolutePath)

                AIAppLogger.d("startDownloadingMasterStoreOnMyAccount.. " + Thread.currentThread())
                val masterDataDownloadManager = MasterDataDownloadManager()
                masterDataDownloadManager.initiateMasterDataDownloadForOfflineUse()

                Handler().postDelayed(OnAWSDownloadCompleteRunnable(this), 6000)
            }
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    /**
     * Posted to the UI thread before showing the failure toast and putting the sync icon back in
     * place of the spinner.
     */
    fun onAWSDownloadError() {
        requireActivity().runOnUiThread {
            requireContext().toast("Master data download failed!!")
            binding.progressBar.visibility = View.GONE
            binding.imageViewSyncMaster.visibility = View.VISIBLE
        }
    }

    override fun onStart() {
        try {
            super.onStart()
            // The guard avoids the exception EventBus raises when the same subscriber registers
            // twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        }catch ( e: Exception){
            AIAppLogger.e(e.message)
        }
    }

    override fun onStop() {
        try {
            super.onStop()
            // After unregistering, progress events posted while the fragment is stopped are not
            // delivered, so the spinner is not restored by them.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        }catch ( e: Exception){
            AIAppLogger.e(e.message)
        }
    }

    /**
     * Runs on the main thread for every String posted to the default EventBus, so the payload must
     * be an integer string. The bar is set to progress + 1. When progress equals the size of
     * METHOD_CLASS_MAP_ON_SPLASH, the sync is done: for a size of 12, "12" sets the bar to 13,
     * shows the success toast and restores the sync icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMasterDataDownloadProgress(progress: String) {
        AIAppLogger.d("Downloaded Master Store Progress Value My Account Sync Button:: $progress")
        requireView().findViewById<ProgressBar>(R.id.progressBarHorizontal).progress =
            Integer.parseInt(progress) + 1
        if (Integer.parseInt(progress) == MasterDataStoresAPIConstants.METHOD_CLASS_MAP_ON_SPLASH.size) {
            AIAppLogger.d("This means onDatabasePopulated check complete. In My account sync button")
            requireContext().toast("Master data updated successfully!!")
            binding.progressBar.visibility = View.GONE
            binding.imageViewSyncMaster.visibility = View.VISIBLE
        }
    }
}
