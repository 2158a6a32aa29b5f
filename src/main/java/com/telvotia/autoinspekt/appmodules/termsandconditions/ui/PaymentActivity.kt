/*
 * Shows the security deposit amount and opens the payment gateway screen. onCreate binds the
 * layout, gets the view model and calls initView, which wires the pay button and starts
 * fetchPaymentInfo. When the fetch succeeds, the observer stores the server's payment model and
 * shows its amount. The pay button handler later reads that shared model, decrypts the gateway
 * credentials and starts PayUMoneyActivity with them and the logged-in user's details. If the
 * button is pressed before a successful response, the handler works on the empty default model.
 */
package com.telvotia.autoinspekt.appmodules.termsandconditions.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.termsandconditions.model.PaymentInformationResponseModel
import com.telvotia.autoinspekt.appmodules.termsandconditions.viewmodel.PaymentAmountViewModel
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.common.view.baseclasses.BaseActivity
import com.telvotia.autoinspekt.common.view.baseclasses.BaseViewModel
import com.telvotia.autoinspekt.databinding.ActivityPaymentScreenBinding
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AIDataEncryptDecryptUtil
import com.telvotia.autoinspekt.utils.AINetworkUtils
import com.telvotia.autoinspekt.utils.FirebaseEventTracking
import com.telvotia.autoinspekt.utils.extensions.toast

class PaymentActivity : BaseActivity() {

    private lateinit var binding: ActivityPaymentScreenBinding
    /**
     * Starts as an empty model and is replaced only when a response with status true arrives.
     */
    private var paymentInformationResponseModel = PaymentInformationResponseModel()
    private lateinit var viewModelPaymentAmount: PaymentAmountViewModel


    override fun getViewModel(): BaseViewModel {
        TODO("not implemented")
    }

    override fun getLayoutId(): Int = R.layout.activity_payment_screen
    override fun onCreate(savedInstanceState: Bundle?) {
        // Any exception during setup, including from the binding cast, is logged and not rethrown.
        try {
            super.onCreate(savedInstanceState)
            // The cast holds only while getLayoutId returns the activity_payment_screen layout
            // that this binding class matches.
            binding = viewDataBinding as ActivityPaymentScreenBinding
            // The provider is scoped to this activity, so the same view model instance survives
            // configuration changes.
            viewModelPaymentAmount = ViewModelProvider(this).get(PaymentAmountViewModel::class.java)
            initView()
            requestPermissionsSafely()
        } catch (ex: Exception) {
            AIAppLogger.e(ex.message)
        }
    }


    fun initView() {
        binding.toolbar.title = getString(R.string.security_deposit_payment)
        binding.toolbar.setTitleTextColor(Color.WHITE)
        binding.buttonPayNow.setOnClickListener {
            navigateToBaseActivity()
        }
        fetchPaymentInfo()
    }

    private fun fetchPaymentInfo() {
        var progressBar: ProgressBar = findViewById(R.id.progressBar)
        progressBar.visibility = View.VISIBLE
        // The request starts before the observer is attached; LiveData keeps its latest value and
        // delivers it on registration, so an early result still reaches the observer.
        viewModelPaymentAmount.fetchPaymentInfo()
        viewModelPaymentAmount.paymentInformationResponseModelLiveData.observe(this, Observer {
            var progressBar: ProgressBar = findViewById(R.id.progressBar)
            // The spinner is hidden on every emission, whether it succeeds, fails or is null.
            progressBar.visibility = View.GONE

            it?.let {

                // Comparing with true makes a null status take the failure branch.
                if (it.status == true) {
                    // Stored so that navigateToBaseActivity can read the deposit and credentials
                    // later.
                    paymentInformationResponseModel = it.result!! as PaymentInformationResponseModel
                    // For example, a depositAmount of "500" fills the placeholder in the
                    // payment_format string.
                    binding.textViewPaymentAmount.text = String.format(
                        getString(R.string.payment_format),
                        paymentInformationResponseModel.depositAmount
                    )
                    // A new bundle on each success keeps values from earlier events out of this
                    // one.
                    this.bundleTracking = Bundle()
                    this.bundleTracking.putString("payment_Information_Response", it.message)
                    this.bundleTracking.putString("response_time",AIAppPreferences.getStringPreferenceValue("PREF_RESPONSE_TIME"))
                    FirebaseEventTracking.trackEvent("freelancer_registration",bundleTracking,this)

                } else {
                    toast(this, it.message!!)
                }
            }

        })
    }


    private fun navigateToBaseActivity() {
        // When offline, nothing is decrypted and only a toast is shown.
        if (AINetworkUtils.isNetworkConnected()) {
            var loginResult = viewModelPaymentAmount.getLoginResult()
            val security = AIDataEncryptDecryptUtil()


            // Payment gateway credentials arrive encrypted from the server
            val merchantKey = String(security.decrypt(paymentInformationResponseModel.merchantKey)).trim { it <= ' ' }
            // The trim removes every character at or below a space from both ends, such as
            // newlines or NUL bytes, and applies to each decrypted value.
            val salt = String(security.decrypt(paymentInformationResponseModel.salt)).trim { it <= ' ' }
            val baseUrl = String(security.decrypt(paymentInformationResponseModel.baseUrl)).trim { it <= ' ' }
            val intent = Intent(this, PayUMoneyActivity::class.java)
            // With no login result, no screen is started and no message is shown.
            loginResult?.let {

                intent.putExtra("KEY_USER_FIRST_NAME", loginResult.profileData.userFname)
                intent.putExtra("KEY_USER_EMAIL", loginResult.emailId)
                // The amount is passed as the raw string taken from the server model.
                intent.putExtra("KEY_DEPOSIT_AMOUNT", paymentInformationResponseModel.depositAmount)
                intent.putExtra("KEY_USER_PHONE", loginResult.profileData.mobileNo)
                intent.putExtra("KEY_MERCHANT_KEY", merchantKey)
                intent.putExtra("KEY_SALT", salt)
                intent.putExtra("KEY_BASE_URL", baseUrl)
                startActivity(intent)
            }
        } else {
            toast(this, getString(R.string.message_kindly_check_your_internet_connection))
        }
    }


}
