/*
 * Shows a bottom sheet that asks the user to accept a self-declaration, and the sheet cannot be
 * cancelled or dragged away. onCreateDialog inflates the layout, gets the sheet behavior and wires
 * the views, and onStart then opens the sheet fully. Ticking the checkbox changes the submit
 * button's label and colour. Submitting while ticked saves today's date, tells the listener and
 * closes the sheet. Submitting while unticked logs the user out through the host activity.
 */
package com.telvotia.autoinspekt.appmodules.covidpage

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.homescreen.ui.HomeActivity
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.utils.AIAppLogger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CovidSelfDeclarationBottomSheetDialogFragment :
    BottomSheetDialogFragment() {

    /**
     * Set only by newInstance, so it stays uninitialized if the system recreates the fragment with
     * its empty constructor.
     */
    lateinit var iCOVIDDeclarationConsentListener: ICOVIDDeclarationConsentListener

    private lateinit var mViewGroup: ViewGroup


    private lateinit var mBehavior: BottomSheetBehavior<*>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        @SuppressLint("InflateParams") val view: View = View.inflate( context, R.layout.fragment_covid_self_declaration_bottom_sheet_dialog, null)

        mViewGroup = view as ViewGroup
        dialog.setContentView(mViewGroup)
        // The behavior is attached to the content's parent, which exists only after
        // setContentView, so this must come after that call.
        mBehavior = BottomSheetBehavior.from(mViewGroup.parent as View)
        initializeLayoutViews()
        // Outside taps and cancel are turned off, and the key listener returns true for Back so
        // that key is consumed.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setOnKeyListener { _, keyCode, _ -> keyCode == android.view.KeyEvent.KEYCODE_BACK }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // onCreateDialog has already run by this point, so mBehavior is initialized.
        mBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }


    private fun initializeLayoutViews() {
        try {
            val clickHereCheckBox = mViewGroup.findViewById<AppCompatCheckBox>(R.id.selfDeclarationAgree)

            (mViewGroup.parent as View).setBackgroundColor(Color.TRANSPARENT)

            mBehavior.addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Keep the sheet expanded so it cannot be dragged away
                    if (newState == BottomSheetBehavior.STATE_DRAGGING)
                        mBehavior.state =
                            BottomSheetBehavior.STATE_EXPANDED
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

            })


            // The button's label and colour change only when the check state changes, so before
            // the first tap it shows the layout's defaults.
            clickHereCheckBox.setOnCheckedChangeListener { _, isChecked -> if (isChecked) {
                    mViewGroup.findViewById<AppCompatButton>(R.id.buttonSubmit).apply {
                        setText(R.string.i_agree)
                        setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                    }
                } else {
                    mViewGroup.findViewById<AppCompatButton>(R.id.buttonSubmit).apply {
                        setText(R.string.i_disagree)
                        setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grey))
                    }
                }
            }

            mViewGroup.findViewById<AppCompatButton>(R.id.buttonSubmit).setOnClickListener {
                try {
                    // The checkbox alone decides the result, whatever text the button shows.
                    if(clickHereCheckBox.isChecked) {
                        // Only the date is stored, in the pattern from the string resource and the
                        // default locale.
                        AIAppPreferences.setValueFromPreference("consent_acceptance_time", SimpleDateFormat(getString(R.string.date_format_yyyy_mm_dd), Locale.getDefault()).format(Calendar.getInstance().time))

                        /*Notify the listener of the user consent.*/
                        if(this::iCOVIDDeclarationConsentListener.isInitialized){
                            iCOVIDDeclarationConsentListener.onCOVIDAgreed(true)
                        }
                        /* Hide the dialog on the user consent.*/
                        this.dismissAllowingStateLoss()
                    } else {
                        (activity as HomeActivity).logoutFromApp()
                    }
                } catch (ex: Exception) {
                    // A failed cast to HomeActivity or a preference error ends up here, and the
                    // sheet stays open.
                    AIAppLogger.e(ex.message)
                }
            }

        } catch (ex: Exception) {
            // If setup fails partway, the listeners after the failing step are never attached.
            AIAppLogger.e(ex.message)
        }
    }

    companion object {
        /**
         * This is the only place that sets the listener.
         */
        fun newInstance(iCOVIDDeclarationConsentListener: ICOVIDDeclarationConsentListener) = CovidSelfDeclarationBottomSheetDialogFragment().apply {
            this.iCOVIDDeclarationConsentListener = iCOVIDDeclarationConsentListener
        }
    }

}
