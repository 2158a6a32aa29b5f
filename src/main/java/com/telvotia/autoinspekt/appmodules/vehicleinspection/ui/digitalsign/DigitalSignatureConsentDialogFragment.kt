/*
 * newInstance puts the lead and listener straight into fields, and onCreateView builds the whole
 * layout in code: a consent check box, a signature pad, and Clear and OK buttons. Clear empties
 * the pad. OK checks consent and then that something was drawn; it writes the pad's bitmap to a
 * file named after the lead, passes a matching Images row to the listener and closes. The dialog
 * cannot be cancelled, so it closes itself only through a successful OK, or when it is re-created
 * without a listener.
 */
package com.telvotia.autoinspekt.appmodules.vehicleinspection.ui.digitalsign

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Images
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.utils.AICommonUtils
import com.telvotia.autoinspekt.utils.extensions.toast
import java.io.File
import java.io.FileOutputStream

/**
 * Asks the person inspected for consent and a signature drawn on the screen. On OK the signature
 * is saved as a JPEG under the app's DigitalSignature folder and handed to the listener as an
 * Images row of the lead.
 */
class DigitalSignatureConsentDialogFragment : DialogFragment() {

    /**
     * Set only by newInstance and not saved with the fragment's state; reading it on an instance
     * made any other way throws UninitializedPropertyAccessException.
     */
    private lateinit var lead: Leads
    private lateinit var listener: IDigitalSignatureListener

    companion object {
        /** The name under which the signature image is stored and uploaded. */
        const val API_KEY = "digital_signature"

        fun newInstance(lead: Leads, listener: IDigitalSignatureListener): DigitalSignatureConsentDialogFragment {
            val fragment = DigitalSignatureConsentDialogFragment()
            fragment.lead = lead
            fragment.listener = listener
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore), it has no lead or listener to sign
        // for, so it closes
        if (!::listener.isInitialized) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val consent = CheckBox(context).apply { setText(R.string.digital_signature_consent) }
        val signaturePad = SignaturePad(context)
        val clear = Button(context).apply {
            setText(R.string.digital_signature_clear)
            setOnClickListener { signaturePad.clear() }
        }
        val okay = Button(context).apply {
            setText(R.string.digital_signature_okay)
            setOnClickListener { onOkayClicked(consent.isChecked, signaturePad) }
        }
        isCancelable = false
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(consent)
            // The pad fills the width and is 240 dp high; at density 2.0 that is 480 px.
            addView(signaturePad, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (resources.displayMetrics.density * 240).toInt()))
            addView(clear)
            addView(okay)
        }
    }

    private fun onOkayClicked(consentGiven: Boolean, signaturePad: SignaturePad) {
        // Consent is checked first, so with neither consent nor a signature only the consent hint
        // appears.
        if (!consentGiven) {
            requireContext().toast(getString(R.string.digital_signature_consent_required))
            return
        }
        if (signaturePad.isEmpty()) {
            requireContext().toast(getString(R.string.digital_signature_required))
            return
        }
        // For lead id 42 the file is 42_digital_signature.jpg. Signing the same lead again
        // overwrites that file.
        val file = File(AICommonUtils.getBaseDirectoryPath(requireContext(), "DigitalSignature"),
            "${lead.leadId}_$API_KEY.jpg")
        // use closes the stream even if compression throws. Quality is 90 out of 100.
        FileOutputStream(file).use { signaturePad.toBitmap().compress(Bitmap.CompressFormat.JPEG, 90, it) }
        listener.onOkayClicked(
            Images(
                leadId = lead.leadId,
                imageName = API_KEY,
                imageLocalPath = file.absolutePath,
                imageServerUrl = "",
                imageLatitude = 0.0,
                imageLongitude = 0.0,
                timestamp = AICommonUtils.getDateTimeSeconds(),
                leadInspectionType = lead.inspectionType
            )
        )
        dismiss()
    }

    /** A white pad that draws the finger's strokes in black. */
    private class SignaturePad(context: Context) : View(context) {
        /**
         * Holds every stroke since the last clear; each touch-down starts a new subpath in it.
         */
        private val path = Path()
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            style = Paint.Style.STROKE
            // About 3 dp; at density 2.0 the stroke is 6 px wide.
            strokeWidth = 3 * context.resources.displayMetrics.density
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
        }

        fun isEmpty() = path.isEmpty

        fun clear() {
            path.reset()
            invalidate()
        }

        fun toBitmap(): Bitmap {
            // The bitmap takes the pad's current size, which must be non-zero, so the pad has to
            // be laid out first. draw runs onDraw, so both the background and the strokes are
            // captured.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            draw(Canvas(bitmap))
            return bitmap
        }

        override fun onDraw(canvas: Canvas) {
            // JPEG keeps no alpha, so this fill gives the saved image a white background under the
            // strokes.
            canvas.drawColor(Color.WHITE)
            canvas.drawPath(path, paint)
        }

        /**
         * Returning true on touch-down is what makes the view receive the move events that follow.
         * An up ends the stroke without adding a point, and other actions, such as cancel, return
         * false.
         */
        override fun onTouchEvent(event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> path.moveTo(event.x, event.y)
                MotionEvent.ACTION_MOVE -> path.lineTo(event.x, event.y)
                else -> return event.action == MotionEvent.ACTION_UP
            }
            invalidate()
            return true
        }
    }
}
