/*
 * Hosts the signed-in home screen, where a toolbar, navigation drawer and floating add-job button
 * all drive one navigation controller. The drawer items and the start destination are tailored
 * from the logged-in user's menu record and user type. On creation, and again on every drawer
 * selection, it may show a COVID self-declaration sheet; agreeing to it can lead into a two-step
 * mobile check that requests an OTP and then verifies it through HomeScreenViewModel LiveData. The
 * help item first exports the databases and scans local leads on a background coroutine, showing a
 * wait dialog instead of the help sheet when a lead was finished offline very recently. Most
 * methods wrap their work in try/catch blocks that only log the exception message and carry on.
 */
package com.telvotia.autoinspekt.appmodules.homescreen.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.onNavDestinationSelected
import androidx.sqlite.db.SimpleSQLiteQuery
import com.bumptech.glide.Glide
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.covidpage.CovidSelfDeclarationBottomSheetDialogFragment
import com.telvotia.autoinspekt.appmodules.covidpage.ICOVIDDeclarationConsentListener
import com.telvotia.autoinspekt.appmodules.helpdesk.HelpBottomSheetFragment
import com.telvotia.autoinspekt.appmodules.homescreen.model.HomeScreenViewModel
import com.telvotia.autoinspekt.appmodules.termsandconditions.ui.WebViewActivity
import com.telvotia.autoinspekt.bl.dal.local.db.room.AIRoomDatabase
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.bl.dal.vo.enums.EvaluatorUserType
import com.telvotia.autoinspekt.bl.dal.vo.enums.LoginType
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordMenu
import com.telvotia.autoinspekt.bl.repository.LeadsRepository
import com.telvotia.autoinspekt.common.view.baseclasses.BaseActivity
import com.telvotia.autoinspekt.common.view.baseclasses.BaseViewModel
import com.telvotia.autoinspekt.databinding.ActivityHomeBinding
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AIDatabaseExportUtil
import com.telvotia.autoinspekt.utils.AINetworkUtils
import com.telvotia.autoinspekt.utils.FirebaseEventTracking
import com.telvotia.autoinspekt.utils.extensions.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Acts as the drawer's item listener itself; setupToolBarAndDrawerLayout registers this instance
 * on navView, so drawer taps arrive in onNavigationItemSelected.
 */
class HomeActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener {

    override fun getViewModel(): BaseViewModel {
        TODO("Not yet implemented")
    }
    /**
     * BaseActivity inflates this layout, and onCreate casts viewDataBinding to
     * ActivityHomeBinding, so the layout must produce that binding type.
     */
    override fun getLayoutId() = R.layout.activity_home
    /**
     * Assigned in onCreate and used by both verification dialogs to request and verify an OTP.
     */
    lateinit var homeScreenViewModel: HomeScreenViewModel
    /**
     * Set in onCreate; onBackPressed checks isInitialized because an exception early in onCreate
     * can leave it unassigned.
     */
    lateinit var binding: ActivityHomeBinding
    /**
     * Resolved lazily on first use in setupToolBarAndDrawerLayout, after super.onCreate has set up
     * the layout that contains nav_host_fragment.
     */
    private val navController by lazy { findNavController(R.id.nav_host_fragment) }
    /**
     * Lists the top-level destinations, on which the toolbar shows the drawer toggle instead of an
     * Up arrow; it is lazy because binding.drawerLayout is only available once binding has been
     * assigned.
     */
    private val appBarConfiguration by lazy {
        AppBarConfiguration.Builder(
            setOf(
                R.id.nav_leads_display, R.id.nav_qc_task_completed,
                R.id.nav_my_account, R.id.nav_offline_lead,
                R.id.nav_logout, R.id.nav_add_job,
                R.id.nav_pickup_leads, R.id.nav_help_desk,
                R.id.nav_client_lead_details, R.id.nav_client_dashboard,
                R.id.nav_client_lead_details_list_view, R.id.nav_my_wallet,
                R.id.nav_leads_display_fi, R.id.nav_leads_display_ci,
                R.id.nav_faq
            )
        )
            .setOpenableLayout(binding.drawerLayout)
            .setFallbackOnNavigateUpListener {
                // Returning false when there is nothing to go up to lets onSupportNavigateUp fall
                // through to super.onSupportNavigateUp.
                return@setFallbackOnNavigateUpListener false
            }
            .build()
    }
    /**
     * Holds the per-user-type menu flags from master data; a flag equal to 0 hides the matching
     * drawer item, or the floating button in the case of addJobs.
     */
    private lateinit var menuMasterStore: MasterDataRecordMenu

    /**
     * The order matters: binding and menuMasterStore must be assigned before
     * setupToolBarAndDrawerLayout reads them, and the view model must exist before any
     * verification dialog uses it. If any step throws, every later step is skipped and the error
     * is only logged.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            binding = viewDataBinding as ActivityHomeBinding
            menuMasterStore = masterDataStoreQueries.masterMenuForLoggedInUserType
            homeScreenViewModel = ViewModelProvider(this).get(HomeScreenViewModel::class.java)
            setupToolBarAndDrawerLayout()
            setupFloatingButton()
            requestPermissionsSafely()
            openCOVIDSelfDeclarationPage()
        }catch (e:Exception){
            AIAppLogger.e(e.message)
        }
    }

    override fun onResume() {
        try {
            super.onResume()
            // Each resume replaces bundleTracking with an empty Bundle before createEventBundle
            // runs, and every trackEvent call in this class passes that same bundle.
            bundleTracking = Bundle()
            createEventBundle()
        }catch (e:Exception){
            AIAppLogger.e(e.message)
        }
    }

    /**
     * Sets up the action bar, wires navigation to the toolbar, installs the floating-button rule,
     * then applies menu visibility, the start destination, the header and the drawer listener.
     */
    private fun setupToolBarAndDrawerLayout(){
        try {
            setSupportActionBar(findViewById(R.id.toolbar))
            NavigationUI.setupActionBarWithNavController(this@HomeActivity, navController, binding.drawerLayout)
            // Binds the toolbar to the controller using the top-level set, so the toolbar's
            // navigation icon and title follow the current destination.
            NavigationUI.setupWithNavController(
                findViewById<MaterialToolbar>(com.telvotia.autoinspekt.R.id.toolbar),
                navController,
                appBarConfiguration
            )
            // Runs on every destination change. The floating button is hidden on the listed
            // screens, or everywhere when addJobs is 0, and is shown otherwise. For example, with
            // addJobs = 1, nav_leads_display shows the button and nav_add_job hides it.
            navController.addOnDestinationChangedListener { _, destination, _ ->
                if (destination.id in listOf(
                        R.id.nav_offline_lead, R.id.nav_add_job, R.id.nav_my_account,
                        R.id.nav_qc_task_completed, R.id.nav_qc_job_parent,
                        R.id.nav_page_one_template_form_builder,
                        R.id.nav_page_two_template_form_builder,
                        R.id.nav_page_three_template_form_builder, R.id.nav_client_lead_details,
                        R.id.nav_client_lead_details_list_view, R.id.nav_my_wallet,
                        R.id.nav_invoice_approval, R.id.nav_wallet_transaction_history,
                        R.id.nav_paper_inspection_template_form_builder, R.id.nav_leads_display_fi,
                        R.id.nav_fi_page_one_template_form_builder,
                        R.id.nav_fi_page_two_template_form_builder,
                        R.id.nav_leads_display_ci, R.id.nav_ci_page_one_template_form_builder,
                        R.id.nav_ci_page_two_template_form_builder
                    )
                    || menuMasterStore.addJobs == 0
                )
                    findViewById<FloatingActionButton>(R.id.floatingButton).hide()
                else
                    findViewById<FloatingActionButton>(R.id.floatingButton).show()
            }
            setUpMenuBasedOnUserType()
            // Reassigning the graph for some user types happens after the destination listener is
            // registered, so that listener also sees the new start destination.
            setupStartDestinationBasedOnUserType()
            setupHeaderLayout()
            // Drawer taps go to onNavigationItemSelected here rather than being routed
            // automatically by NavigationUI.
            binding.navView.setNavigationItemSelectedListener(this)
        }catch (e:Exception){AIAppLogger.e(e.message)}
    }

    private fun setupFloatingButton(){
        findViewById<FloatingActionButton>(R.id.floatingButton).setOnClickListener {
            try {
                // Opens the add-job screen; nav_add_job is in the destination listener's hide
                // list, so the button then hides itself.
                navController.navigate(R.id.nav_add_job)
            }catch (e:Exception){AIAppLogger.e(e.message)}
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // On a top-level destination, navigateUp with an openable layout opens the drawer; on
        // other screens it pops back.
        return findNavController(R.id.nav_host_fragment).navigateUp(appBarConfiguration) ||
                super.onSupportNavigateUp()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Menu items whose id matches a graph destination navigate there; any other item goes to
        // the default handling.
        return item.onNavDestinationSelected(findNavController(R.id.nav_host_fragment)) ||
                super.onOptionsItemSelected(item)
    }

    /**
     * An open drawer takes the back press and is closed first. If binding was never initialized,
     * back does nothing.
     */
    override fun onBackPressed() {
        try {
            if (::binding.isInitialized){
                if (binding.drawerLayout.isDrawerOpen(GravityCompat.START))
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                else super.onBackPressed()
            }
        }catch (e:Exception){AIAppLogger.e(e.message)}
    }

    /**
     * Returns true even after an exception, so the tapped item stays checked. The item is checked,
     * the drawers close and the declaration check runs, all before the delayed action.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        try {
            item.isChecked = true
            binding.drawerLayout.closeDrawers()
            openCOVIDSelfDeclarationPage()
            // Handler() binds to the current thread's looper, which is the main thread for a
            // drawer callback, so the when block runs on the UI thread 300 ms later.
            Handler().postDelayed({
                try {
                    // Ids with no branch do nothing; only some branches also log an analytics
                    // event.
                    when (item.itemId) {
                        R.id.nav_client_dashboard -> navController.navigate(R.id.nav_client_dashboard)
                        R.id.nav_qc_task_completed -> {
                            navController.navigate(R.id.nav_qc_task_completed)
                            FirebaseEventTracking.trackEvent("task_completed_click", bundleTracking, this@HomeActivity)
                        }
                        R.id.nav_leads_display -> {
                            navController.navigate(R.id.nav_leads_display)
                            FirebaseEventTracking.trackEvent("my_job_click", bundleTracking, this@HomeActivity)
                        }
                        R.id.nav_leads_display_fi -> {
                            navController.navigate(R.id.nav_leads_display_fi)
                            FirebaseEventTracking.trackEvent("my_job_fi_click", bundleTracking, this@HomeActivity)
                        }
                        R.id.nav_leads_display_ci -> {
                            navController.navigate(R.id.nav_leads_display_ci)
                            FirebaseEventTracking.trackEvent("my_job_ci_click", bundleTracking, this@HomeActivity)
                        }
                        R.id.nav_my_account -> {
                            navController.navigate(R.id.nav_my_account)
                            FirebaseEventTracking.trackEvent(
                                "my_account_click",
                                bundleTracking,
                                this@HomeActivity
                            )
                        }
                        R.id.nav_offline_lead -> {
                            navController.navigate(R.id.nav_offline_lead)
                            FirebaseEventTracking.trackEvent(
                                "Offline_leads_click",
                                bundleTracking,
                                this@HomeActivity
                            )
                        }
                        // Logout goes to logoutFromApp from the base class rather than to a graph
                        // destination.
                        R.id.nav_logout -> logoutFromApp()
                        R.id.nav_pickup_leads -> navController.navigate(R.id.nav_pickup_leads)
                        R.id.nav_client_lead_details -> navController.navigate(R.id.nav_client_lead_details)
                        R.id.nav_my_wallet -> navController.navigate(R.id.nav_my_wallet)
                        // Help may show a wait dialog instead of the help sheet; see
                        // handleHelpButtonSection.
                        R.id.nav_help_desk -> handleHelpButtonSection()
                        R.id.nav_faq -> {
                            FirebaseEventTracking.trackEvent(
                                "app_faqs_click",
                                bundleTracking,
                                (this)
                            )
                            // The FAQ opens in WebViewActivity, with the page address passed in
                            // the "url" extra from a string resource.
                            startActivity(
                                Intent(this@HomeActivity, WebViewActivity::class.java)
                                    .putExtra("url", getString(R.string.app_faq_link))
                            )
                        }
                    }
                }catch (e:Exception){AIAppLogger.e(e.message)}
            }, 300)
        }catch (e:Exception){AIAppLogger.e(e.message)}
        return true
    }

    private fun setupHeaderLayout(){
        try {
            // Header 0 is the first header view attached to the navigation view.
            val header = binding.navView.getHeaderView(0)
            val profilePic = header.findViewById<ImageView>(R.id.imageViewProfilePic)
            // Glide.with(this) ties the load to this activity's lifecycle; the stored profile
            // picture value is loaded, with ic_user shown as the placeholder.
            Glide.with(this)
                .load(AIAppPreferences.getStringPreferenceValue(
                    "PREF_KEY_PROFILE_PIC"
                ))
                .placeholder(resources.getDrawable(R.drawable.ic_user, null))
                .into(profilePic)
        }catch (e:Exception){AIAppLogger.e(e.message)}
    }

    /**
     * Only hides items and never makes one visible, so any item not hidden here keeps its
     * visibility from the menu resource. For example, an AUTO_INSPECT user with myJobsAI = 0 loses
     * nav_leads_display; a PRE_INSPECTION user is checked against myJobsPI instead; any other
     * login type keeps that item.
     */
    private fun setUpMenuBasedOnUserType(){
        try {
            val navigationView = binding.navView
            val navViewMenu = navigationView.menu

            val logInUserType = AIAppPreferences.getStringPreferenceValue(
                    "PREF_KEY_LOGGED_IN_USER_TYPE")

            if (logInUserType == LoginType.AUTO_INSPECT.value && menuMasterStore.myJobsAI == 0)
                navViewMenu.findItem(R.id.nav_leads_display).setVisible(false)

            if (logInUserType == LoginType.PRE_INSPECTION.value && menuMasterStore.myJobsPI == 0)
                navViewMenu.findItem(R.id.nav_leads_display).setVisible(false)

            if (menuMasterStore.myJobsFI == 0)
                navViewMenu.findItem(R.id.nav_leads_display_fi).setVisible(false)

            if (menuMasterStore.myJobsCI == 0)
                navViewMenu.findItem(R.id.nav_leads_display_ci).setVisible(false)

            if (menuMasterStore.taskCompleted == 0)
                navViewMenu.findItem(R.id.nav_qc_task_completed).setVisible(false)

            if (menuMasterStore.offlineLeads == 0)
                navViewMenu.findItem(R.id.nav_offline_lead).setVisible(false)

            // Hides the button once at setup; the destination listener keeps it hidden whenever
            // addJobs is 0.
            if (menuMasterStore.addJobs == 0)
                findViewById<FloatingActionButton>(R.id.floatingButton).hide()

            if (menuMasterStore.myAccount == 0)
                navViewMenu.findItem(R.id.nav_my_account).setVisible(false)

            if (menuMasterStore.help == 0)
                navViewMenu.findItem(R.id.nav_help_desk).setVisible(false)

            if (menuMasterStore.dashboard == 0)
                navViewMenu.findItem(R.id.nav_client_dashboard).setVisible(false)

            if (menuMasterStore.leadDetails == 0)
                navViewMenu.findItem(R.id.nav_client_lead_details).setVisible(false)

            if (menuMasterStore.pickupLeads == 0)
                navViewMenu.findItem(R.id.nav_pickup_leads).setVisible(false)

            if (menuMasterStore.myWallet == 0)
                navViewMenu.findItem(R.id.nav_my_wallet).setVisible(false)
        }catch (e: Exception){AIAppLogger.e(e.message)}
    }

    /**
     * Two independent checks; each inflates the graph afresh, changes its start destination and
     * assigns it, which resets the back stack to that start. Other user types keep the graph's
     * default start destination.
     */
    private fun setupStartDestinationBasedOnUserType(){
        try {
            if (loginResult.usertype == EvaluatorUserType.AI_CLIENT_EXECUTIVE.value){
                val navInflater = navController.navInflater
                val graph = navInflater.inflate(R.navigation.mobile_navigation)
                graph.startDestination = R.id.nav_client_dashboard
                navController.graph = graph
            }
            if (loginResult.usertype == EvaluatorUserType.AI_FREELANCER.value){
                val navInflater = navController.navInflater
                val graph = navInflater.inflate(R.navigation.mobile_navigation)
                graph.startDestination = R.id.nav_pickup_leads
                navController.graph = graph
            }
        }catch (e:Exception){AIAppLogger.e(e.message)}
    }

    /**
     * Skipped only when the stored acceptance value equals today's date formatted with
     * date_format_yyyy_mm_dd, so the stored text must use exactly that format. Because onCreate
     * and every drawer selection call this, the sheet keeps reappearing until the two strings
     * match.
     */
    private fun openCOVIDSelfDeclarationPage() {
        try {
            val accTime = AIAppPreferences.getStringPreferenceValue("consent_acceptance_time")
            if (accTime.trim().isNotEmpty()) {
                val sdf = SimpleDateFormat(this.getString(R.string.date_format_yyyy_mm_dd), Locale.getDefault())
                val dateTime = sdf.format(Calendar.getInstance().time)
                if (dateTime == accTime) return
            }

            // The agreement callback ignores its status argument; it asks for mobile verification
            // only when mobileVerified is "0" (case-insensitive) and the profile has a mobile
            // number.
            CovidSelfDeclarationBottomSheetDialogFragment.newInstance(object :
                ICOVIDDeclarationConsentListener {
                override fun onCOVIDAgreed(status: Boolean) {
                    if (loginResult.mobileVerified.equals("0", true)) {
                        if (loginResult.profileData.mobileNo.isNotEmpty()) {
                            askForMobileVerification()
                        }
                    }
                }

            }).show(supportFragmentManager, null)
        }catch (e:Exception){AIAppLogger.e(e.message)}
    }

    /**
     * Checks isDestroyed because this can run from the sheet's callback after the activity has
     * gone.
     */
    private fun askForMobileVerification() {
        try {
            if (isDestroyed) return

            // Both buttons start with null listeners. Real listeners are attached in the show
            // listener through getButton, which replaces the builder's auto-dismiss, so the dialog
            // closes only where the code calls dismiss.
            val alertDialog = AlertDialog.Builder(this@HomeActivity)
                .setTitle(
                    this.getString(R.string.message_please_verify_mobile_number)
                            + loginResult.profileData.mobileNo
                )
                .setMessage(this.getString(R.string.dialog_message_complete_pending_mobile_verification))
                .setCancelable(false)
                .setPositiveButton(this.getString(R.string.verify_now), null)
                .setNegativeButton(this.getString(R.string.skip), null).create()

            alertDialog.setOnShowListener { dialog ->
                val p = (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
                p.setOnClickListener {
                    FirebaseEventTracking.trackEvent(
                        "mobile_verification_dialog_button_verify",
                        bundleTracking,
                        this@HomeActivity
                    )

                    if (AINetworkUtils.isNetworkConnected()) {
                        // LiveData delivers its current value to a new observer straight away, so
                        // the value from before this request is captured and the observer skips
                        // that exact instance. removeObservers stops observers from earlier clicks
                        // from piling up.
                        val previousOtpResponse = homeScreenViewModel.getOTPForMobileVerification.value
                        homeScreenViewModel.getOTPForMobileVerification(loginResult.profileData.mobileNo)
                        homeScreenViewModel.getOTPForMobileVerification.removeObservers(this@HomeActivity)
                        homeScreenViewModel.getOTPForMobileVerification.observe(
                            this@HomeActivity,
                            androidx.lifecycle.Observer {
                                if (previousOtpResponse != null && it === previousOtpResponse) return@Observer
                                if (it?.status == true) {
                                    it.message?.let { it1 -> toast(it1) }
                                    showOTPVerificationDialog()
                                } else {
                                    it?.let { it1 -> it1.message?.let { it2 -> toast(it2) } }
                                }
                                // Any fresh response closes this dialog, whether it succeeds or
                                // fails; only success moves on to the OTP dialog.
                                dialog.dismiss()
                            })
                    } else {
                        // With no network, the dialog closes and a toast explains why, without
                        // making a request.
                        val message = getString(R.string.Kindly_check_internet_connection)
                        dialog.dismiss()
                        toast(message)
                    }
                }
                val n = (dialog as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE)
                n.setOnClickListener {
                    FirebaseEventTracking.trackEvent(
                        "mobile_verification_dialog_button_skip",
                        bundleTracking,
                        this@HomeActivity
                    )
                    dialog.dismiss()
                }
            }
            if (!this.isFinishing)
                alertDialog.show()
        }catch (e: Exception){AIAppLogger.e(e.message)}
    }

    /**
     * Builds the OTP entry dialog in code: a numeric EditText inside a vertical LinearLayout, with
     * margins given in pixels.
     */
    fun showOTPVerificationDialog() {
        val context = this@HomeActivity

        val linearLayout = LinearLayout(context)
        linearLayout.orientation = LinearLayout.VERTICAL
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.setMargins(70, 25, 70, 0)
        val input = EditText(context)
        input.hint = getString(R.string.message_enter_the_otp)
        input.inputType = InputType.TYPE_CLASS_NUMBER
        linearLayout.addView(input, lp)

        val alertDialog = AlertDialog.Builder(context)
            .setTitle(this.getString(R.string.title_mobile_otp_verification))
            .setView(linearLayout)
            .setCancelable(false)
            .setPositiveButton(this.getString(R.string.submit), null)
            .setNegativeButton(this.getString(R.string.skip), null).create()

        alertDialog.setOnShowListener { dialog ->
            val p = (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
            p.setOnClickListener {
                val otp = input.text.toString().trim()
                // A blank or whitespace-only entry shows a toast and leaves the dialog open.
                if (otp.isEmpty()) {
                    toast(getString(R.string.enter_valid_otp))
                } else {
                    FirebaseEventTracking.trackEvent(
                        "otp_verification_dialog_button_verify",
                        bundleTracking,
                        this@HomeActivity
                    )

                    if (AINetworkUtils.isNetworkConnected()) {
                        // Uses the same stale-value guard as the OTP request. Success closes the
                        // dialog, while a failure only shows a toast and leaves it open for
                        // another try.
                        val previousVerifyResponse = homeScreenViewModel.verifyOTPForForGivenMobileNumber.value
                        homeScreenViewModel.verifyOTPForForGivenMobileNumber(
                            loginResult.profileData.mobileNo,
                            otp
                        )
                        homeScreenViewModel.verifyOTPForForGivenMobileNumber.removeObservers(this@HomeActivity)
                        homeScreenViewModel.verifyOTPForForGivenMobileNumber.observe(
                            this@HomeActivity,
                            androidx.lifecycle.Observer {
                                if (previousVerifyResponse != null && it === previousVerifyResponse) return@Observer
                                if (it?.status == true) {
                                    it.message?.let { it1 -> toast(it1) }
                                    dialog.dismiss()
                                } else {
                                    it?.let { it1 -> it1.message?.let { it2 -> toast(it2) } }
                                }
                            })
                    } else {
                        val message = getString(R.string.Kindly_check_internet_connection)
                        toast(message)
                    }
                }
            }
            // Skip logs an event and closes the dialog without verifying.
            val n = (dialog as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE)
            n.setOnClickListener {
                FirebaseEventTracking.trackEvent(
                    "otp_verification_dialog_button_skip",
                    bundleTracking,
                    this
                )
                dialog.dismiss()
            }
        }
        if (!this.isFinishing)
            alertDialog.show()
    }

    /**
     * Returns early if the activity is destroyed, then does the database work on the IO
     * dispatcher.
     */
    private fun handleHelpButtonSection(){
        if (isDestroyed) return
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Every tap on help exports all databases before the leads are checked.
                AIDatabaseExportUtil().exportAllDatabase(this@HomeActivity)
                val getRunningLeadsFromLeadsDB = arrayListOf<Leads>()
                val sqlQuery =
                    "select lead_id, inspection_type, offline_completed_timestamp, step_status from Leads where user_id = ? "

                // The user id is passed as a bound argument for the placeholder in the query.
                val query = SimpleSQLiteQuery(sqlQuery, arrayOf<Any?>(loginResult.userId))
                val leadListResponse =
                    LeadsRepository(
                        AIRoomDatabase.getDatabase(application).leadsDao()
                    ).getLeadsByQuery(query)

                if (leadListResponse.isNotEmpty()) {
                    for (data in leadListResponse) {
                        // Keeps only leads whose offlineCompletedTimestamp is not the empty
                        // string.
                        if (data.offlineCompletedTimestamp != "") {
                            getRunningLeadsFromLeadsDB.add(data)
                        }
                    }
                }

                // Show the wait message instead of the help sheet if a lead was completed offline less than five minutes ago
                if (getRunningLeadsFromLeadsDB.isNotEmpty()) {
                    for (data in getRunningLeadsFromLeadsDB) {
                        // The first qualifying lead inside the window stops the loop. For example,
                        // a lead completed 120000 ms ago gives 120000 < 300000, so the wait dialog
                        // shows; one completed 400000 ms ago does not qualify.
                        if ((System.currentTimeMillis() - getLeadCompleteTimeInMillis(
                                data.offlineCompletedTimestamp!!
                            )) < 300000
                        ) {
                            // openWaitMessageDialog switches to the main dispatcher itself, so it
                            // can be called from this IO coroutine.
                            openWaitMessageDialog()
                            return@launch
                        }
                    }
                }

                // The fragment transaction has to run on the main thread, so the sheet is shown
                // through runOnUiThread.
                runOnUiThread {
                    try {
                        val bottomSheetFragment = HelpBottomSheetFragment()
                        bottomSheetFragment.show(supportFragmentManager, null)
                    }catch (e: Exception){AIAppLogger.e(e.message)}
                }
            }catch (e: Exception){AIAppLogger.e(e.message)}
        }
    }

    /**
     * Parses with the date_time_format resource and the default locale. Text that does not parse
     * throws ParseException, which the caller's catch logs. A null result gives 0, which puts the
     * difference far above the 300000 ms window.
     */
    fun getLeadCompleteTimeInMillis(leadCompletedTime: String): Long {
        val simpleDateFormat =
            SimpleDateFormat(this.getString(R.string.date_time_format), Locale.getDefault())
        val date = simpleDateFormat.parse(leadCompletedTime)
        return date?.time ?: 0
    }

    /**
     * The message is an HTML string resource rendered through HtmlCompat in legacy mode; the
     * dialog is built on the main dispatcher so that callers on background threads can use it.
     */
    fun openWaitMessageDialog() {
        try {
            if (isDestroyed) return
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    val alertDialog = AlertDialog.Builder(this@HomeActivity)
                    alertDialog.setIcon(R.drawable.img_ic_launcher_circle)
                    alertDialog.setTitle(this@HomeActivity.getString(R.string.app_name))
                    alertDialog.setMessage(
                        HtmlCompat.fromHtml(
                            this@HomeActivity.getString(R.string.wait_message),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                    )
                    alertDialog.setNeutralButton(this@HomeActivity.getString(R.string.ok)) { dialog, _ ->
                        dialog.dismiss()

                    }
                    alertDialog.show()
                }catch (e:Exception){AIAppLogger.e(e.message)}
            }
        }catch (e:Exception){AIAppLogger.e(e.message)}
    }
}
