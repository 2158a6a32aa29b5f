/*
 * Shows the terms screen and routes the user on their choice: accepting moves on to payment when a
 * network connection is present, and declining closes the screen. The layout binding comes from
 * the base activity's viewDataBinding, so it is cast before initView wires the buttons.
 */
package com.telvotia.autoinspekt.appmodules.termsandconditions.ui

import android.content.Intent
import android.os.Bundle

import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.common.view.baseclasses.BaseActivity
import com.telvotia.autoinspekt.common.view.baseclasses.BaseViewModel
import com.telvotia.autoinspekt.databinding.ActivityTermsAndConditionsBinding
import com.telvotia.autoinspekt.utils.AINetworkUtils
import com.telvotia.autoinspekt.utils.extensions.toast

class TermsAndConditionActivity : BaseActivity() {

    private lateinit var binding: ActivityTermsAndConditionsBinding

    override fun getLayoutId() = R.layout.activity_terms_and_conditions

    override fun getViewModel(): BaseViewModel? = TODO("not implemented")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = viewDataBinding as ActivityTermsAndConditionsBinding
        initView()
        requestPermissionsSafely()
    }

    fun initView() {
        binding.accept.setOnClickListener {
            if (AINetworkUtils.isNetworkConnected()) {
                startActivity(Intent(this, PaymentActivity::class.java))
                // Finishing removes this screen from the back stack, so pressing Back from payment
                // does not return to the terms.
                finish()
            } else {
                toast(
                    this,
                    getString(R.string.Kindly_check_internet_connection)
                )
            }
        }

        binding.decline.setOnClickListener { finish() }
    }

}
