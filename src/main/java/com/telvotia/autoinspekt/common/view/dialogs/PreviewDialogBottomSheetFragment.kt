/*
 * Shows one image in a bottom sheet that opens fully expanded and stays that way. The constructor
 * stores the path in the arguments, and imagePath reads it back from there. onCreateDialog
 * inflates the layout, keeps the BottomSheetBehavior of the layout's parent in mBehavior and only
 * then wires the views, so mViewGroup and mBehavior are set before initializeLayoutViews and
 * onStart read them. Glide loads the image into the preview, and the close button dismisses the
 * sheet.
 */
package com.telvotia.autoinspekt.common.view.dialogs

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.utils.AIAppLogger

class PreviewDialogBottomSheetFragment(
    imagePath: String? = null
) : BottomSheetDialogFragment() {

    // Kept in the arguments, so the sheet the framework re-creates on a rotation shows the same image
    init {
        arguments = bundleOf("imagePath" to imagePath)
    }

    /**
     * This getter reads the arguments on every access. It yields null when the arguments or the
     * key are absent.
     */
    private val imagePath get() = arguments?.getString("imagePath")

    private lateinit var mViewGroup: ViewGroup
    private lateinit var mBehavior: BottomSheetBehavior<*>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        mViewGroup =
            View.inflate(context, R.layout.fragment_preview_bottomsheet_dialog, null) as ViewGroup
        dialog.setContentView(mViewGroup)
        // The behavior is taken from the container the dialog placed the inflated layout in, not
        // from the layout root itself.
        mBehavior = BottomSheetBehavior.from(mViewGroup.parent as View)
        initializeLayoutViews()
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // onStart runs after onCreateDialog, so mBehavior is already assigned here.
        mBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun initializeLayoutViews() {
        // Any exception thrown here is only logged, and the dialog is still returned. In that case
        // it may lack the image or the close handler.
        try {
            (mViewGroup.parent as View).setBackgroundColor(Color.TRANSPARENT)
            mBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Dragging snaps the sheet back to expanded, so it can't be swiped away
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        mBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
            val imageViewPreview: ImageView = mViewGroup.findViewById<AppCompatImageView>(R.id.imageViewPreview)
            if (imagePath!!.contains("https")) {
                Glide.with(requireActivity()).load(imagePath).into(imageViewPreview);
            } else {
                Glide.with(requireActivity()).load(imagePath).into(imageViewPreview);
            }
            val close = mViewGroup.findViewById<AppCompatImageView>(R.id.buttonClose)

            close.setOnClickListener { dismiss() }
        } catch (e: Exception) {
            AIAppLogger.e("Exception in initializeLayoutViews : " + e.message)
        }
    }
}
