/*
 * Provides the screen behaviour shared by the activities that extend it. onCreate binds the
 * subclass layout and creates the progress dialog, the permission helper and the master-data
 * queries, and it turns on full screen for a fixed set of launch, login, web and payment screens.
 * While the screen is visible, the activity listens for connectivity broadcasts and for EventBus
 * events. Losing the network shows a persistent offline snackbar, and regaining it on the home
 * screen starts the offline lead upload. An unauthorised-access event logs the user out: stored
 * login data is cleared, an analytics event is recorded and the login screen replaces this one.
 */
package com.telvotia.autoinspekt.common.view.baseclasses

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.firebasecloudmessaging.AIFirebaseMessagingService
import com.telvotia.autoinspekt.appmodules.homescreen.ui.HomeActivity
import com.telvotia.autoinspekt.appmodules.launch.ui.SplashScreenActivity
import com.telvotia.autoinspekt.appmodules.launch.viewmodel.FreshInstallOrLoggedInCheck
import com.telvotia.autoinspekt.appmodules.login.model.LoginResult
import com.telvotia.autoinspekt.appmodules.login.ui.login.LoginActivity
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.ui.CustomWebViewActivity
import com.telvotia.autoinspekt.appmodules.termsandconditions.ui.PayUMoneyActivity
import com.telvotia.autoinspekt.appmodules.termsandconditions.ui.PaymentActivity
import com.telvotia.autoinspekt.appmodules.termsandconditions.ui.TermsAndConditionActivity
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.bl.dal.local.stores.query.MasterDataStoreQueries
import com.telvotia.autoinspekt.bl.dal.remote.upload.OfflineLeadCreateManager
import com.telvotia.autoinspekt.bl.dal.vo.enums.EventBusPostType
import com.telvotia.autoinspekt.bl.dal.vo.model.EventBusDataModel
import com.telvotia.autoinspekt.common.view.customwidgets.CustomProgressBar
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AIConnectivityReceiver
import com.telvotia.autoinspekt.utils.AINetworkUtils
import com.telvotia.autoinspekt.utils.AIRequestPermissionUtil
import com.telvotia.autoinspekt.utils.FirebaseEventTracking
import com.telvotia.autoinspekt.utils.extensions.toast

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference

/**
 * Subclasses supply the layout id and an optional view model, and the fragment attach and detach
 * callbacks do nothing here.
 */
abstract class BaseActivity : AppCompatActivity(), BaseFragment.Callback {
    /**
     * Assigned in onCreate, and showLoading and hideLoading use it without an initialization
     * check, so they require onCreate to have completed.
     */
    private lateinit var customProgressBar: CustomProgressBar
    protected lateinit var viewDataBinding: ViewDataBinding
    /**
     * Each activity has its own receiver, registered in onResume and unregistered in onStop.
     */
    private var aiConnectivityReceiver = AIConnectivityReceiver()

    /**
     * Starts unassigned: logoutFromApp gives it a fresh Bundle before createEventBundle fills it.
     */
    lateinit var bundleTracking: Bundle
        protected set

    /**
     * Passed to AIRequestPermissionUtil, and onRequestPermissionsResult acts only on results that
     * carry this code.
     */
    val permissionsRequestCode = 123
    /**
     * Read and parsed once, when the activity object is constructed, so a later change to the
     * stored login result is not seen by this instance. Before any login it holds the defaults.
     */
    var loginResult: LoginResult = Gson().fromJson(
        AIAppPreferences.getStringPreferenceValue("PREF_KEY_LOGIN_RESULT"),
        object : TypeToken<LoginResult>() {}.type
    ) ?: LoginResult()
        protected set
    lateinit var aiRequestPermissionUtil: AIRequestPermissionUtil
    /**
     * Exposed to subclasses; nothing in this class reads it.
     */
    protected val permissionList: List<String> = listOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    protected lateinit var masterDataStoreQueries: MasterDataStoreQueries

    override fun onCreate(savedInstanceState: Bundle?) {
        // All setup shares one try, so a failure at any step is only logged and the lateinit
        // fields after it stay unassigned.
        try {
            performDependencyInjection()
            // The is checks also match subclasses of these screens.
            if (this is SplashScreenActivity || this is LoginActivity
                || this is CustomWebViewActivity
                || this is TermsAndConditionActivity || this is PayUMoneyActivity
                || this is PaymentActivity)
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            super.onCreate(savedInstanceState)
            // getLayoutId comes from the subclass, and the binding root later anchors the offline
            // snackbar.
            viewDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
            // Runs pending binding expressions immediately instead of waiting for the next frame.
            viewDataBinding.executePendingBindings()
            customProgressBar = CustomProgressBar()
            aiRequestPermissionUtil = AIRequestPermissionUtil(this, permissionsRequestCode)
            masterDataStoreQueries = MasterDataStoreQueries()
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    override fun onResume() {
        super.onResume()
        registerInternetConnectionLister()
    }

    override fun onStart() {
        try {
            super.onStart()
            // The check prevents a double registration, which EventBus rejects with an exception.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        }catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    private fun registerInternetConnectionLister() {
        try {
            registerReceiver(
                aiConnectivityReceiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
            // The listener holds the activity only weakly, so a callback that arrives after the
            // activity is collected returns without doing anything.
            val activityRef = WeakReference(this)
            AIConnectivityReceiver
                .setConnectivityReceiverListener(object :
                    AIConnectivityReceiver.ConnectivityReceiverListener {
                    override fun onNetworkConnectionChanged(isConnected: Boolean) {
                        try {
                            val activity = activityRef.get() ?: return
                            // Being offline shows the snackbar, while coming back online has an
                            // effect only on HomeActivity.
                            if (!isConnected) activity.showOfflineSnackBar()
                            else activity.launchOfflineLeadCreateManager()
                        }catch (e: Exception) {
                            AIAppLogger.e(e.message)
                        }
                    }
                })
        }catch (e: Exception) {
            AIAppLogger.e(e.message)
        }

    }

    protected fun showOfflineSnackBar() {
        // If onCreate failed before binding, there is no root to anchor the snackbar, so nothing
        // is shown.
        if (this::viewDataBinding.isInitialized) {
            val snackbar =
                Snackbar.make(
                    viewDataBinding.root,
                    getString(R.string.message_you_are_offline),
                    Snackbar.LENGTH_LONG
                )
            // Overrides the LENGTH_LONG passed to make, so the message stays until it is
            // dismissed, and nothing in this class dismisses it when the network returns.
            snackbar.duration = Snackbar.LENGTH_INDEFINITE
            snackbar.show()
        }
    }

    override fun onStop() {
        try {
            super.onStop()
            unregisterReceiver(aiConnectivityReceiver)
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        }catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    override fun onFragmentAttached() {}

    override fun onFragmentDetached(tag: String) {}

    private fun performDependencyInjection() {}

    abstract fun getLayoutId(): Int

    abstract fun getViewModel(): BaseViewModel?

    fun launchOfflineLeadCreateManager() {
        // Offline leads are converted only from the home screen, so reconnecting on any other
        // screen does nothing.
        if (this is HomeActivity) {
            OfflineLeadCreateManager().convertOfflineLeadToOnline()
        }
    }

    /**
     * Delivered on the main thread and only between onStart and onStop, while this activity is
     * registered. The three checks are independent ifs that compare enum values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onResultReceived(eventBusDataModel: EventBusDataModel) {

        if (eventBusDataModel.eventBusPostType?.value ==
            EventBusPostType.UNAUTHORISED_ACCESS_EXCEPTION.value
        ) {
            toast("Access denied")
            AIAppLogger.d("BaseActivity:: Access denied")
            logoutFromApp()
        }

        if (eventBusDataModel.eventBusPostType?.value ==
            EventBusPostType.UNKNOWN_HOST_EXCEPTION.value
        ) {
            // This case is only logged and shows nothing to the user.
            val message =
                "BaseActivity:: Seems you are not connected to network. Kindly check your connection."
            AIAppLogger.d(message)
        }

        if (eventBusDataModel.eventBusPostType?.value ==
            EventBusPostType.NOTIFICATION_EVENT.value
        ) {
            val message =
                eventBusDataModel.message
            AIAppLogger.d("Sending push notification ::  $message")
            // A new service object is constructed only to show the in-app notification, with this
            // activity as its context.
            AIFirebaseMessagingService()
                .sendInAppNotification(
                    this@BaseActivity,
                    message
                )
        }

    }

    fun logoutFromApp() {
        try {
            // Logout is skipped completely once the activity is destroyed.
            if (isDestroyed) return
            // clear preferences
            AIAppPreferences.setValueFromPreference(
                "consent_acceptance_time",
                ""
            )
            // Blanking the stored login result makes activities created later fall back to default
            // values. This instance keeps its already parsed loginResult, which createEventBundle
            // below still reads.
            AIAppPreferences.setValueFromPreference(
                "PREF_KEY_LOGIN_RESULT",
                ""
            )
            AIAppPreferences.setValueFromPreference(
                "launchDuration",
                ""
            )
            // logout event
            bundleTracking = Bundle()
            // Must come after the Bundle assignment above, because createEventBundle does nothing
            // while the bundle is unassigned.
            createEventBundle()
            FirebaseEventTracking.trackEvent("logout_click",bundleTracking,this)

            // show login screen
            FreshInstallOrLoggedInCheck.recordLogOut()
            // The intent carries no task-clearing flags, so finish removes only this activity from
            // the back stack.
            val loginActivity = Intent(this, LoginActivity::class.java)
            startActivity(loginActivity)
            finish()
        }catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    fun hideKeyboard() {
        // Without a focused view there is no window token to hide the keyboard from.
        val focusedView = currentFocus
        if (focusedView != null) {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
        }
    }

    /**
     * Open so that subclasses can replace the connectivity check.
     */
    open fun isNetworkConnected(): Boolean {
        return AINetworkUtils.isNetworkConnected()
    }

    protected fun createEventBundle() {
        if(this::bundleTracking.isInitialized) {
            // Each value is stored as text through toString; for example, a userId of 42 is stored
            // as "42".
            bundleTracking.putString("user_id", loginResult.userId.toString())
            bundleTracking.putString("user_type", loginResult.usertype.toString())
            bundleTracking.putString("company_id", loginResult.clientId.toString())
        }
    }

    /**
     * Only closes this screen and opens nothing else.
     */
    fun openActivityOnTokenExpire() {
        finish()
    }

    /**
     * This function is use to check the permission of application.
     */
    fun requestPermissionsSafely() {
        // Below API 23, permissions are granted at install time, so no runtime check is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Show list of permissions, check permission status.
            aiRequestPermissionUtil.checkPermissions()
        }
    }

    fun showLoading() {
        // Not shown while the activity is finishing, because the dialog would outlive its window.
        if (!isFinishing) {
            customProgressBar.show(this)
        }
    }

    fun hideLoading() {
        if (!isFinishing) {
            // The hide is skipped when the dialog is not showing, so calling this without an
            // earlier show does nothing.
            if (customProgressBar.dialog.isShowing) {
                customProgressBar.hide()
            }
        }
    }
    // Logs whether the requested permissions were granted.

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Results for any other request code, such as a subclass's own request, are ignored here.
        if (requestCode == permissionsRequestCode) {
            // The decision uses only grantResults, and the permissions array is not consulted.
            if (aiRequestPermissionUtil.processPermissionsResult(grantResults)) {
                AIAppLogger.d("Permissions granted.")
            } else {
                AIAppLogger.d("Permissions denied.")
            }
        }
    }
}
