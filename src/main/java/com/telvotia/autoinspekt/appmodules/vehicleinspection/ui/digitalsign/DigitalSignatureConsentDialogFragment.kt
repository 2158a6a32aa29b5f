package com.telvotia.autoinspekt.appmodules.vehicleinspection.ui.digitalsign

import android.annotation.SuppressLint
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
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Images
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AICommonUtils
import com.telvotia.autoinspekt.utils.extensions.toast
import java.io.File
import java.io.FileOutputStream

/**
 * Shows the consent text and a canvas the customer signs on. Okay saves the signature as a PNG in
 * the lead's folder and hands it to the listener as an Images row named "digital_signature";
 * an empty canvas is refused.
 */
class DigitalSignatureConsentDialogFragment : DialogFragment() {

    private lateinit var lead: Leads
    private lateinit var listener: IDigitalSignatureListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        dialog?.setTitle(R.string.title_digital_signature)
        val signaturePad = SignaturePad(context)
        val clear = Button(context).apply { setText(R.string.button_clear) }
        val okay = Button(context).apply { setText(R.string.ok) }
        clear.setOnClickListener { signaturePad.clear() }
        okay.setOnClickListener {
            if (signaturePad.isEmpty()) {
                toast(context, getString(R.string.message_please_sign))
                return@setOnClickListener
            }
            try {
                val folder = File(context.getExternalFilesDir(null), lead.leadId).apply { mkdirs() }
                val file = File(folder, "digital_signature.png")
                FileOutputStream(file).use { signaturePad.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
                listener.onOkayClicked(
                    Images(
                        leadId = lead.leadId,
                        imageName = "digital_signature",
                        imageLocalPath = file.absolutePath,
                        imageServerUrl = "",
                        imageLatitude = 0.0,
                        imageLongitude = 0.0,
                        timestamp = AICommonUtils.getDateTimeSeconds(),
                        leadInspectionType = lead.inspectionType
                    )
                )
                dismiss()
            } catch (e: Exception) {
                AIAppLogger.e(e.message)
            }
        }
        val buttons = LinearLayout(context).apply {
            addView(clear, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(okay, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(24, 24, 24, 24)
            addView(TextView(context).apply { setText(R.string.message_digital_signature_consent) })
            addView(signaturePad, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600))
            addView(buttons)
        }
    }

    /** A white canvas that draws the finger's strokes in black. */
    private class SignaturePad(context: Context) : View(context) {
        private val path = Path()
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            style = Paint.Style.STROKE
            strokeWidth = 6f
        }

        init {
            setBackgroundColor(Color.WHITE)
        }

        fun isEmpty() = path.isEmpty

        fun clear() {
            path.reset()
            invalidate()
        }

        fun getBitmap(): Bitmap {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            draw(Canvas(bitmap))
            return bitmap
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            canvas.drawPath(path, paint)
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> path.moveTo(event.x, event.y)
                MotionEvent.ACTION_MOVE -> path.lineTo(event.x, event.y)
                else -> return true
            }
            invalidate()
            return true
        }
    }

    companion object {
        fun newInstance(lead: Leads, listener: IDigitalSignatureListener): DigitalSignatureConsentDialogFragment {
            val fragment = DigitalSignatureConsentDialogFragment()
            fragment.lead = lead
            fragment.listener = listener
            return fragment
        }
    }
}
