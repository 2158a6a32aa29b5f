/*
 * Base for data-bound fragments. onCreateView inflates the subclass layout from getLayoutId into
 * viewDataBinding and creates the progress dialog. onViewCreated then binds the lifecycle and
 * builds the permission helper from the host stored in onAttach. That host reference lasts only
 * from onAttach to onDetach, and isNetworkConnected, hideKeyboard and the logout on an
 * access-denied event all go through it. The remaining helpers toggle loading, shimmer, toolbar
 * and snackbar state for subclasses.
 */
package com.telvotia.autoinspekt.common.view.baseclasses

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.snackbar.Snackbar
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.firebasecloudmessaging.AIFirebaseMessagingService
import com.telvotia.autoinspekt.bl.dal.local.stores.query.MasterDataStoreQueries
import com.telvotia.autoinspekt.bl.dal.vo.enums.EventBusPostType
import com.telvotia.autoinspekt.bl.dal.vo.model.EventBusDataModel
import com.telvotia.autoinspekt.common.view.customwidgets.CustomProgressBar
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AIRequestPermissionUtil
import com.telvotia.autoinspekt.utils.extensions.toast
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFragment : Fragment() {

    /**
     * Created in onCreateView, so showLoading and hideLoading must not run before the view exists.
     */
    private lateinit var customProgressBar: CustomProgressBar

    protected lateinit var masterDataStoreQueries: MasterDataStoreQueries

    /**
     * Set only when the host context is a BaseActivity, and null otherwise and after onDetach.
     */
    private var baseActivity: BaseActivity? = null

    private var mRootView: View? = null

    protected var viewDataBinding: ViewDataBinding? = null

    /**
     * Request code handed to AIRequestPermissionUtil in onViewCreated.
     */
    private val permissionsRequestCode = 123

    protected lateinit var aiRequestPermissionUtil: AIRequestPermissionUtil

    abstract fun getLayoutId(): Int

    abstract fun initView()

    /**
     * Hooks a host can implement to hear of attach and detach; onAttach below calls
     * onFragmentAttached on a BaseActivity host directly.
     */
    interface Callback {

        fun onFragmentAttached()

        fun onFragmentDetached(tag: String)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a BaseActivity is neither stored nor notified.
        if (context is BaseActivity) {
            this.baseActivity = context
            context.onFragmentAttached()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // Runs before super.onCreate, and any exception in this block is logged rather than
            // rethrown.
            performDependencyInjection()
            super.onCreate(savedInstanceState)
            setHasOptionsMenu(false)
            masterDataStoreQueries = MasterDataStoreQueries()
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        viewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        mRootView = viewDataBinding!!.root
        customProgressBar = CustomProgressBar()
        return mRootView
    }

    override fun onDetach() {
        // Cleared so the fragment keeps no reference to an activity it has left.
        baseActivity = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)
            // Lets LiveData-backed binding expressions follow this fragment's lifecycle;
            // executePendingBindings then applies the initial values at once instead of on the
            // next frame.
            viewDataBinding?.setLifecycleOwner(this)
            viewDataBinding?.executePendingBindings()
            // Needs a BaseActivity host; otherwise the !! throws and the catch below only logs it.
            aiRequestPermissionUtil = AIRequestPermissionUtil(baseActivity!!, permissionsRequestCode)
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    private fun performDependencyInjection(){

    }

    /**
     * Runs on the main thread for each EventBusDataModel delivered while this fragment is
     * registered. Each of the three checks below is independent and compares the enum's value
     * field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResultReceived(postType: EventBusDataModel) {
        if (postType.eventBusPostType != null && postType.eventBusPostType!!.value == EventBusPostType.UNAUTHORISED_ACCESS_EXCEPTION.value) {
            requireContext().toast("Access denied")
            AIAppLogger.d("BaseActivity:: Access denied")
            // Does nothing if no BaseActivity host is attached.
            baseActivity?.logoutFromApp()
        }
        if (postType.eventBusPostType != null && postType.eventBusPostType!!.value == EventBusPostType.UNKNOWN_HOST_EXCEPTION.value) {
            AIAppLogger.d("BaseActivity:: Seems you are not connected to network. Kindly check your connection.")
        }
        if (postType.eventBusPostType != null && postType.eventBusPostType!!.value == EventBusPostType.NOTIFICATION_EVENT.value) {
            AIAppLogger.e("sending push notification")
            val service =  AIFirebaseMessagingService()
            service.sendInAppNotification(requireActivity(), postType.message)
        }
    }

    fun showOrHideBackButtonFromToolBar(isShow: Boolean) {
        if (isShow) {
            (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        } else {
            (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
    }

    fun showLoading() {
        if (!requireActivity().isFinishing) {
            customProgressBar.show(requireActivity())
        }
    }

    fun hideLoading() {
        if (!requireActivity().isFinishing) {
            // Hides only when the dialog is showing, so a repeated call does nothing.
            if (customProgressBar.dialog.isShowing) {
                customProgressBar.hide()
            }
        }
    }

    fun hideKeyboard() {
        if (baseActivity != null)
            baseActivity?.hideKeyboard()
    }

    fun isNetworkConnected(): Boolean {
        // Throws if no BaseActivity host is attached.
        return baseActivity!!.isNetworkConnected()
    }

    /**
     * Swaps the placeholder for the list, stopping the shimmer animation as it is hidden.
     */
    fun hideShimmer(shimmerFrameLayout: ShimmerFrameLayout, leadRecyclerView: RecyclerView) {
        shimmerFrameLayout.visibility = View.GONE
        shimmerFrameLayout.stopShimmer()
        leadRecyclerView.visibility = View.VISIBLE
    }

    /**
     * Reverse of hideShimmer: shows and animates the placeholder while the list is hidden.
     */
    fun showShimmer(shimmerFrameLayout: ShimmerFrameLayout, leadRecyclerView: RecyclerView) {
        shimmerFrameLayout.visibility = View.VISIBLE
        shimmerFrameLayout.startShimmer()
        leadRecyclerView.visibility = View.GONE
    }

    protected fun showOfflineSnackBar() {
        val snck = Snackbar.make(viewDataBinding!!.root, getString(R.string.message_you_are_offline), Snackbar.LENGTH_LONG)
        // Replaces the LENGTH_LONG given to make, so the snackbar stays until dismissed or
        // replaced.
        snck.duration = Snackbar.LENGTH_INDEFINITE
        snck.show()
    }

    fun requestPermissionsSafely(){
        // Runtime permission requests exist only from API 23 (M); on older versions nothing is
        // requested here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            aiRequestPermissionUtil.checkPermissions()
        }
    }
}
