/*
 * Shows a bottom sheet for an image list item offering preview, cancel and retake. Preview opens a
 * full preview fragment, retake reports the item position to the caller's listener, and every
 * choice dismisses the sheet.
 */
package com.telvotia.autoinspekt.utils

import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.common.view.customwidgets.OnItemClickListener
import com.telvotia.autoinspekt.common.view.dialogs.PreviewDialogBottomSheetFragment
import com.telvotia.autoinspekt.utils.extensions.getParentActivity

object AICommonDialogs {
    /**
     * Shows a bottom sheet with options to preview or retake an image
     */
    fun openPreviewImageDialog(
        view: View,
        imagePath: String,
        position: Int,
        listener: OnItemClickListener
    ) {
        val parent = getParentActivity(view)
        var bottomSheetView: View? = null

        // If the parent activity or the inflated layout is null, the let block below is skipped
        // and no sheet appears.
        bottomSheetView = parent?.layoutInflater?.inflate(R.layout.dialog_preview_image, null)
        val bottomSheetDialog =
            BottomSheetDialog(view.context, R.style.CustomBottomSheetDialogTheme)
        bottomSheetView?.let {
            bottomSheetDialog.setContentView(it)
            bottomSheetDialog.show()

            val textViewPreview =
                it.findViewById<TextView>(R.id.textViewPreview)
            textViewPreview.setOnClickListener {
                val bottomSheetDialogFragment =
                    PreviewDialogBottomSheetFragment(imagePath)

                // The cast needs view.context to be a FragmentActivity itself, not a wrapper
                // around one.
                bottomSheetDialogFragment.show(
                    (view.context as FragmentActivity).supportFragmentManager,
                    bottomSheetDialogFragment.tag
                )

                // Close the popup after the user selects an option
                bottomSheetDialog.dismiss()
            }

            val textViewCancel = it.findViewById<TextView>(R.id.textViewCancel)
            // Close the dialog
            textViewCancel.setOnClickListener {
                bottomSheetDialog.dismiss()
            }

            val textViewRetake =
                it.findViewById<TextView>(R.id.textViewRetake)
            // Notify the listener and close the dialog
            textViewRetake.setOnClickListener {
                // Here it is the tapped retake TextView, not the sheet view, because the click
                // lambda shadows the outer it.
                listener.onItemClick(it, position)
                bottomSheetDialog.dismiss()
            }
        }
    }
}
