/*
 * Hosts a payment page in a WebView for a security-deposit payment and reports a successful
 * payment to the server. On each resume, initView reads the login result and calls setWebView.
 * setWebView takes the user and merchant values from the intent extras, builds a transaction id
 * and a request hash, and posts them to the gateway through a self-submitting HTML form. The
 * WebViewClient then watches finished page URLs: the success address triggers one report through
 * PaymentAmountViewModel, whose LiveData answer moves the user to HomeActivity, while the failure
 * address offers a return to PaymentActivity. Dialogs handle certificate errors and back presses.
 */
package com.telvotia.autoinspekt.appmodules.termsandconditions.ui

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.homescreen.ui.HomeActivity
import com.telvotia.autoinspekt.appmodules.launch.viewmodel.FreshInstallOrLoggedInCheck
import com.telvotia.autoinspekt.appmodules.termsandconditions.model.PaymentRequestModel
import com.telvotia.autoinspekt.appmodules.termsandconditions.viewmodel.PaymentAmountViewModel
import com.telvotia.autoinspekt.common.view.baseclasses.BaseActivity
import com.telvotia.autoinspekt.common.view.baseclasses.BaseViewModel
import com.telvotia.autoinspekt.databinding.ActivityWebviewForPayumoneyBinding
import com.telvotia.autoinspekt.startup.AIApplication
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AIDeviceInfoController
import com.telvotia.autoinspekt.utils.extensions.toast
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.Random

class PayUMoneyActivity : BaseActivity() {

    /**
     * Set once the success report has been sent, so later loads of the success page in the same
     * activity instance send nothing more.
     */
    private var isPaymentFinished: Boolean = false
    /**
     * Deposit amount from the extras; the same string goes into the posted form, the request hash
     * and the success report.
     */
    private lateinit var amount: String

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            binding = viewDataBinding as ActivityWebviewForPayumoneyBinding
            viewModelPaymentAmount = ViewModelProvider(this).get(PaymentAmountViewModel::class.java)
            requestPermissionsSafely()
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }

    }

    private lateinit var viewModelPaymentAmount: PaymentAmountViewModel
    private lateinit var binding: ActivityWebviewForPayumoneyBinding
    private lateinit var firstName: String
    private lateinit var emailId: String
    private lateinit var phone: String
    private lateinit var txnId: String

    override fun getLayoutId(): Int {
        return R.layout.activity_webview_for_payumoney
    }

    override fun getViewModel(): BaseViewModel
        = TODO("not implemented")

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to this activity builds a fresh transaction id and
        // posts the payment form again.
        initView()
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun initView() {
        // loginResult is replaced only when the view model returns a non-null value; setWebView
        // reads its profile fields for the form.
        viewModelPaymentAmount.getLoginResult()?.let { loginResult = it }
        binding.toolbar.title = getString(R.string.security_deposit_payment)
        binding.toolbar.setTitleTextColor(Color.WHITE)
        setWebView()
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private fun setWebView() {
        val webView = findViewById<WebView>(R.id.webView)
        val webSettings = webView.settings
        // Needed because the generated page submits its form from the body's onload script.
        webSettings.javaScriptEnabled = true
        webSettings.setSupportZoom(true)
        webSettings.useWideViewPort = false
        webSettings.loadWithOverviewMode = false
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.setAppCacheEnabled(true)
        webSettings.domStorageEnabled = true
        findViewById<WebView>(R.id.webView).setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        findViewById<WebView>(R.id.webView).clearHistory()
        findViewById<WebView>(R.id.webView).clearCache(true)
        findViewById<WebView>(R.id.webView).setLayerType(View.LAYER_TYPE_HARDWARE, null)
        findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                showAlert(handler)
            }

            // The gateway redirects to the success or failure URL once the payment is done
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                // Matched by exact string equality with the surl value posted below, so the two
                // strings must stay identical.
                if (url == "https://payuresponse.firebaseapp.com/success") {
                    val paymentRequestModel = PaymentRequestModel()

                    val deviceData =
                        AIApplication.instance.getSystemService(AIDeviceInfoController::class.java.simpleName)

                    if (deviceData !is AIDeviceInfoController) {
                        AIAppLogger.d("DeviceInfoController is not available")
                    }
                    val deviceID =
                            (deviceData as AIDeviceInfoController).get(AIApplication.instance, "IMEI")
                    // The request is filled and sent only on the first success load; the date and
                    // time are taken at that moment.
                    if (!isPaymentFinished) {
                        paymentRequestModel.userName = firstName
                        paymentRequestModel.userId = loginResult.userId.toString()
                        paymentRequestModel.emailId = emailId
                        paymentRequestModel.amount = amount
                        paymentRequestModel.txnId = txnId
                        paymentRequestModel.transactionDate = todayDate
                        paymentRequestModel.transactionTime = currentTime
                        paymentRequestModel.deviceId = deviceID
                        sendPaymentSuccessInfoToServer(paymentRequestModel)
                        isPaymentFinished = true
                    }
                } else if (url == "https://payuresponse.firebaseapp.com/failure") {
                    paymentFailAlert()
                }
            }
        }

        val intent = intent
        val bundle = intent.extras
        var baseUrl = ""
        var salt = ""
        var merchantkey = ""
        if (bundle != null) {
            // Each extra is read with !!, so a missing key throws; without a bundle the lateinit
            // fields stay unset and reading them below throws.
            firstName = bundle.getString("KEY_USER_FIRST_NAME")!!
            emailId = bundle.getString("KEY_USER_EMAIL")!!
            amount = bundle.getString("KEY_DEPOSIT_AMOUNT")!!
            phone = bundle.getString("KEY_USER_PHONE")!!
            merchantkey = bundle.getString("KEY_MERCHANT_KEY")!!
            salt = bundle.getString("KEY_SALT")!!
            baseUrl = bundle.getString("KEY_BASE_URL")!!
        }

        val rndm = Random()
        // Joins a possibly negative random int with the current epoch seconds, e.g. -42 and
        // 1700000000 give "-421700000000".
        val txnid = rndm.nextInt().toString() + "" + System.currentTimeMillis() / 1000
        val hash1 = generatePaymentHash(this.getString(R.string.SHA_256), txnid)
        // Keeps the first 20 hex characters of that digest, so the id is always 20 lowercase hex
        // characters.
        txnId = hash1.substring(0, 20)

        val productInfo = this.getString(R.string.text_security_deposit)
        // Covers key, txnid, amount, productinfo, firstname and email in that order, then ten
        // empty fields and the salt. With values K, T, 100, P, A and E it reads
        // "K|T|100|P|A|E|||||||||||S". Each value comes from the same variable posted below, so
        // form and hash stay in step.
        val hashString =
                merchantkey + "|" + txnId + "|" + amount + "|" + productInfo + "|" + firstName + "|" + emailId + "|||||||||||" + salt

        AIAppLogger.d("Hash String generated for txnId = $txnId")

        val hash2 = generatePaymentHash(this.getString(R.string.SHA_512), hashString)

        val paymentValues =  HashMap<String, String>()
        paymentValues["key"] = merchantkey
        paymentValues["txnid"] = txnId
        paymentValues["amount"] = amount
        paymentValues["productinfo"] = productInfo
        paymentValues["firstname"] = firstName
        paymentValues["lastname"] = loginResult.username
        paymentValues["email"] = emailId
        paymentValues["phone"] = phone
        paymentValues["address1"] = loginResult.profileData.address
        paymentValues["city"] = loginResult.profileData.cityName
        paymentValues["state"] = loginResult.profileData.stateName
        paymentValues["country"] = loginResult.profileData.country
        paymentValues["postalcode"] = loginResult.profileData.pincode.toString()
        paymentValues["surl"] = "https://payuresponse.firebaseapp.com/success"
        paymentValues["furl"] = "https://payuresponse.firebaseapp.com/failure"
        paymentValues["hash"] = hash2

        // The form posts to the _payment path under the base URL passed in the extras.
        val url = "$baseUrl/_payment"
        webViewClientPost(webView, url, paymentValues.entries)
    }

    /**
     * Digests the UTF-8 bytes of the input with the named algorithm and returns the digest as
     * lowercase hex, two characters per byte.
     */
    private fun generatePaymentHash(type: String, hashString: String): String {
        val md = MessageDigest.getInstance(type)
        val hashBytes = md.digest(hashString.toByteArray())
        val hex = "0123456789abcdef"
        val sbHash = StringBuilder(hashBytes.size * 2)
        for (b in hashBytes) {
            // The high nibble is masked after the shift because the byte is sign-extended; byte
            // 0xAF becomes -81, shifts to -6, and masks to 10, giving "a", then the low nibble 15
            // gives "f".
            sbHash.append(hex[b.toInt() shr 4 and 0x0f])
            sbHash.append(hex[b.toInt() and 0x0f])
        }
        return sbHash.toString()
    }

    // Loads an HTML form that submits itself on load, posting the fields to the gateway
    private fun webViewClientPost(webView: WebView, url: String, postData: Collection<Map.Entry<String, String>>) {
        val htmlStringBuilder = StringBuilder()
        htmlStringBuilder.append("<html><head></head>")
        htmlStringBuilder.append("<body onload='form1.submit()'>")
        htmlStringBuilder.append(String.format("<form id='form1' action='%s' method='%s'>", url, "post"))
        for ((key, value) in postData) {
            // Keys and values are HTML-encoded so quotes or angle brackets in user data cannot
            // break the single-quoted attributes.
            htmlStringBuilder.append(String.format("<input name='%s' type='hidden' value='%s' />",
                    TextUtils.htmlEncode("$key"), TextUtils.htmlEncode("$value")))
        }
        htmlStringBuilder.append("</form></body></html>")
        AIAppLogger.d("WebViewClientPost called: $htmlStringBuilder")
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        // The progress bar shown here is hidden again in onPageFinished for every page that
        // finishes.
        webView.loadData(htmlStringBuilder.toString(), "text/html", "utf-8")
    }

    /**
     * Lets the user either proceed past or cancel a certificate error. If the activity is
     * finishing, no dialog appears and the handler receives neither call.
     */
    private fun showAlert(handler: SslErrorHandler) {
        val alertDialog = AlertDialog.Builder(this)
                .setMessage(R.string.notification_error_ssl_cert_invalid)
                .setPositiveButton(this.getString(R.string.text_continue)) { dialog, which -> handler.proceed() }
                .setNegativeButton(this.getString(R.string.text_cancel)) { dialog, which -> handler.cancel() }
                .create()
        if (!isFinishing) {
            alertDialog.show()
        }
    }

    /**
     * Continue restarts PaymentActivity in a cleared task. Cancel only dismisses the dialog and
     * leaves the WebView on the failure page.
     */
    private fun paymentFailAlert() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(this.getString(R.string.transaction_failed_msg))
                .setPositiveButton(this.getString(R.string.text_continue)) { dialog, id ->
                    val intent =
                            Intent(this@PayUMoneyActivity, PaymentActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
                .setNegativeButton(this.getString(R.string.text_cancel)) { dialog, id -> dialog.dismiss() }
        val alert = builder.create()
        if (!isFinishing) {
            alert.show()
        }
    }

    /**
     * Shows progress, asks the view model to send the report, and reacts to the response through
     * LiveData.
     */
    private fun sendPaymentSuccessInfoToServer(paymentRequestModel: PaymentRequestModel) {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        viewModelPaymentAmount.sendPaymentSuccessInfoToServer(paymentRequestModel)
        // The observer is tied to this activity's lifecycle. Because isPaymentFinished limits
        // calls to one, only one observer is registered.
        viewModelPaymentAmount.paymentCredentialsResponseModelLiveData
                .observe(this, Observer { securityDepositPaymentUResponseModelAIBaseResponse ->
                    if (securityDepositPaymentUResponseModelAIBaseResponse != null) {
                        // On success, the login is recorded and HomeActivity starts in a cleared
                        // task, so back cannot return to the payment page.
                        if (securityDepositPaymentUResponseModelAIBaseResponse.status == true) {
                            FreshInstallOrLoggedInCheck.recordLogIn()
                            val intent =
                                    Intent(this@PayUMoneyActivity, HomeActivity::class.java)
                            intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                        } else {
                            if (securityDepositPaymentUResponseModelAIBaseResponse.message != null)
                                // A failed status with no message gives no feedback except the
                                // hidden progress bar.
                                toast(this, securityDepositPaymentUResponseModelAIBaseResponse.message!!)
                        }
                    }

                    // Runs for every emission, including a null response, so progress never stays
                    // visible after an answer.
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                })
    }

    /**
     * Formatted at each read as a 12-hour time with a marker in the default locale, e.g. 14:05:09
     * gives "02:05:09 PM" in English.
     */
    private val currentTime: String
        @SuppressLint("SimpleDateFormat")
        get() {
            val currentTime = Date()
            val formatter = SimpleDateFormat("hh:mm:ss a", Locale.getDefault())
            return formatter.format(currentTime)
        }

    /**
     * Formatted at each read as year-month-day with a four-digit year, in the default locale.
     */
    private val todayDate: String
        @SuppressLint("SimpleDateFormat")
        get() {
            val currentDate = Date()
            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            return formatter.format(currentDate)
        }

    /**
     * super is not called, so back only leaves the page when the user confirms with yes, which
     * calls finish.
     */
    override fun onBackPressed() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(this.getString(R.string.warning))
        builder.setMessage(R.string.do_you_cancel_this_transaction)
        val dialogClickListener = DialogInterface.OnClickListener { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> finish()
                DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
            }
        }
        builder.setPositiveButton(this.getString(R.string.yes), dialogClickListener)
                .setNegativeButton(this.getString(R.string.no), dialogClickListener).show()
    }
}
