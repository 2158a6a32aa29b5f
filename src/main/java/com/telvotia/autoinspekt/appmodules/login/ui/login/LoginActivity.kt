/*
 * Drives the login screen: every edit to the username or password fields sends both values to
 * LoginViewModel for validation, and a tap on the start button sends them for login along with the
 * duration taken from the starting intent. Three LiveData observers carry the replies back: form
 * errors are set on the fields, a login status shows a failure toast or runs updateUiWithUser, and
 * a trouble-login reply is toasted and tracked. After a successful login the user goes either to
 * the terms screen or, once the login is recorded, to HomeActivity, and this activity finishes.
 * The view model and all listeners are wired once, from the first onResume.
 */
package com.telvotia.autoinspekt.appmodules.login.ui.login

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.homescreen.ui.HomeActivity
import com.telvotia.autoinspekt.appmodules.launch.viewmodel.FreshInstallOrLoggedInCheck
import com.telvotia.autoinspekt.appmodules.login.model.LoggedInUserView
import com.telvotia.autoinspekt.appmodules.login.viewmodel.LoginViewModel
import com.telvotia.autoinspekt.appmodules.registration.ui.RegistrationPageActivity
import com.telvotia.autoinspekt.appmodules.termsandconditions.ui.TermsAndConditionActivity
import com.telvotia.autoinspekt.appmodules.termsandconditions.ui.WebViewActivity
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.bl.dal.vo.enums.EvaluatorUserType
import com.telvotia.autoinspekt.common.view.baseclasses.BaseActivity
import com.telvotia.autoinspekt.common.view.baseclasses.BaseViewModel
import com.telvotia.autoinspekt.databinding.ActivityLoginBinding
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.FirebaseEventTracking
import com.telvotia.autoinspekt.utils.extensions.afterTextChanged
import com.telvotia.autoinspekt.utils.extensions.toast

class LoginActivity : BaseActivity() {

    private lateinit var loginViewModel: LoginViewModel
    private lateinit var binding :ActivityLoginBinding
    /**
     * This duration is read from the launching intent and forwarded with every login request; it
     * stays 0 when the intent does not provide it.
     */
    private var launchingTimeDuration = 0L

    override fun getLayoutId() = R.layout.activity_login

    override fun onCreate(savedInstanceState: Bundle?) {
        // If there is no extras bundle, the default of 0 is kept, and a bundle without this key
        // also gives 0 from getLong.
        launchingTimeDuration = intent.extras?.getLong("launching_time_duration") ?: launchingTimeDuration

        super.onCreate(savedInstanceState)

        // The cast relies on viewDataBinding having been set by BaseActivity, so it must follow
        // the super call; a binding of any other type would throw ClassCastException.
        binding = viewDataBinding as ActivityLoginBinding
    }

    override fun getViewModel(): BaseViewModel {
        TODO("Not yet implemented")
    }

    override fun onResume() {
        try {
            super.onResume()
            // The LoginViewModel and the view setup are done on the first resume only; later
            // resumes keep them, so login state is kept across them.
            if (!::loginViewModel.isInitialized) {
                loginViewModel = ViewModelProvider(
                    this
                )
                    .get(LoginViewModel::class.java)
                initView()
            }
            // Unlike the setup above, this runs on every resume.
            requestPermissionsSafely()
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }


    /**
     * Looks up the views and wires the observers and listeners. It must run after loginViewModel
     * is assigned, and only once, because each call would add another set of observers.
     */
    private fun initView() {

        val username = findViewById<EditText>(R.id.username)
        val password = findViewById<EditText>(R.id.password)
        val login = findViewById<AppCompatButton>(R.id.button_get_started)
        val loading = findViewById<ProgressBar>(R.id.progressBar)
        val registerText = findViewById<TextView>(R.id.textViewRegister)
        val loginTroubleFaqLink = findViewById<TextView>(R.id.textViewLoginFaq)
        val troubleInLogin = findViewById<TextView>(R.id.textViewTroubleInLogin)

        run {
            // Each non-null error is a string resource id. A null error does not clear an error
            // already shown on the field.
            loginViewModel.loginFormState.observe(
                this,
                Observer { loginFormState ->
                    if (loginFormState == null) {
                        return@Observer
                    }
                    if (loginFormState.usernameError != null) {
                        username.error = getString(loginFormState.usernameError!!)
                    }

                    if (loginFormState.passwordError != null) {
                        password.error = getString(loginFormState.passwordError!!)
                    }
                }
            )
        }

        run {
            loginViewModel.loginStatusResult.observe(
                this,
                Observer { loginResult ->
                    loginResult ?: return@Observer
                    // The spinner is hidden for both a failed and a successful result.
                    loading.visibility = View.GONE
                    if (loginResult.error != null) {
                        showLoginFailed(loginResult.error!!)
                    }
                    if (loginResult.success != null) {
                        // Observers are removed before navigating, so a later re-delivery of the
                        // same success value cannot run updateUiWithUser a second time.
                        loginViewModel.loginStatusResult.removeObservers(this)
                        updateUiWithUser(loginResult.success!!)

                    }
                    // RESULT_OK is set whenever a non-null result arrives, whether the login
                    // failed or succeeded.
                    setResult(Activity.RESULT_OK)
                }
            )
        }


        run {
            loginViewModel.getTroubleShootForUserNameAsyncResponseModelLiveData.observe(this
            ) {
                // The spinner shown by the trouble-login tap is hidden even when the reply is
                // null.
                loading.visibility = View.GONE
                if (it != null) {
                    it.message?.let { it1 -> this.toast(it1) }
                    // A fresh Bundle is assigned before each event, so keys from an earlier event
                    // are not sent again.
                    bundleTracking = Bundle()
                    bundleTracking.putString(
                        "trouble_login_response",
                        it.message
                    )
                    bundleTracking.putString(
                        "response_time",
                        AIAppPreferences.getStringPreferenceValue("PREF_RESPONSE_TIME")
                    )
                    FirebaseEventTracking.trackEvent("trouble_login", bundleTracking, this)

                }

            }
        }

        // Both fields revalidate the pair on each change, so an error can appear on one field
        // while the other is being edited.
        username.afterTextChanged {
            loginViewModel.loginDataChanged(
                username.text.toString(),
                password.text.toString()
            )
        }

        password.afterTextChanged {
            loginViewModel.loginDataChanged(
                username.text.toString(),
                password.text.toString()
            )
        }


        login.setOnClickListener {
            // If either field is empty, no request is sent; revalidating instead lets the
            // form-state observer mark the empty field.
            if(username.text.isEmpty() || password.text.isEmpty()){
                loginViewModel.loginDataChanged(
                    username.text.toString(),
                    password.text.toString()
                )
                return@setOnClickListener
            }
            hideKeyboard()
            loading.visibility = View.VISIBLE
            loginViewModel.login(
                username.text.toString(),
                password.text.toString(),
                launchingTimeDuration
            )
        }

        registerText.setOnClickListener {
            val i = Intent(this, RegistrationPageActivity::class.java)
            startActivity(i)
        }
        loginTroubleFaqLink.setOnClickListener {
            bundleTracking = Bundle()
            FirebaseEventTracking.trackEvent("login_faqs", bundleTracking, this)
            val i = Intent(this, WebViewActivity::class.java)
            i.putExtra("url", getString(R.string.login_faq_link))
            startActivity(i)
        }
        // The underline flag is OR-ed into the existing paint flags, so the flags already set are
        // kept.
        troubleInLogin.paintFlags = troubleInLogin.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        troubleInLogin.setOnClickListener {
            // Only an exactly empty username is rejected here; a username made only of spaces is
            // still sent to the view model.
            if("" == findViewById<EditText>(R.id.username).text.toString()){
                toast(getString(R.string.please_enter_username))
            }else {
                hideKeyboard()
                loading.visibility = View.VISIBLE

                loginViewModel.getTroubleShootForUserNameAsync(
                    username.text.toString()
                )
            }
        }

    }

    /**
     * Runs on a successful login. It shows a welcome toast, starts the master store download, logs
     * a tracking event built from loginViewModel.loginResult rather than from the LiveData
     * payload, and then picks the next screen.
     */
    private fun updateUiWithUser(model: LoggedInUserView) {
        val welcome = getString(R.string.welcome)
        val displayName = model.displayName
        Toast.makeText(
            applicationContext,
            "$welcome $displayName",
            Toast.LENGTH_LONG
        ).show()

        loginViewModel.startDownloadingRemainingMasterStores()
        val loading = findViewById<AppCompatButton>(R.id.button_get_started)
        // The start button is looked up again by id, because the references made in initView are
        // local to that method.
        loading.isEnabled = true
        bundleTracking = Bundle()
        bundleTracking.putString("user_id", "${loginViewModel.loginResult.userId}")
        bundleTracking.putString(
            "user_type",
            "${loginViewModel.loginResult.usertype}"
        )
        bundleTracking.putString(
            "company_id",
            "${loginViewModel.loginResult.clientId}"
        )
        bundleTracking.putString("user_name", loginViewModel.loginResult.username)
        bundleTracking.putString(
            "location",
            loginViewModel.loginResult.profileData.cityName
        )
        // Latency is read from the launchDuration preference, not from launchingTimeDuration.
        bundleTracking.putString(
            "login_api_latency",
            AIAppPreferences.getStringPreferenceValue("launchDuration")
        )
        FirebaseEventTracking.trackEvent("login_successful", bundleTracking, this)
        // Freelancers without a security deposit must accept the terms first
        if (loginViewModel.loginResult.usertype == EvaluatorUserType.AI_FREELANCER.value) {
            if (loginViewModel.loginResult.securityDeposit != 1) {
                startActivity(Intent(this, TermsAndConditionActivity::class.java))
                finish()
                return
            }
        }
        // Only non-freelancers, and freelancers whose securityDeposit equals 1, reach this point.
        FreshInstallOrLoggedInCheck.recordLogIn()
        // Pauses the calling thread for 1500 ms before the home screen is started.
        Thread.sleep(1500)
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    /**
     * Re-enables the start button and toasts the message. The status observer has already hidden
     * the spinner before this is called.
     */
    private fun showLoginFailed(errorString: String) {
        val loading = findViewById<AppCompatButton>(R.id.button_get_started)
        loading.isEnabled = true
        Toast.makeText(
            this,
            errorString,
            Toast.LENGTH_SHORT
        ).show()
    }
}
