/*
 * Shows a popup for one pick-up lead. It fills the address and distance line, the client name, a
 * vehicle icon and label, the price and a preselected radio option from a PickUpLeadDetail. Submit
 * passes that same lead to the view model's callAddToJob and closes the popup. All of the setup
 * runs inside one try block.
 */
package com.telvotia.autoinspekt.appmodules.pickupmap.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView

import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.pickupmap.model.PickUpLeadDetail
import com.telvotia.autoinspekt.appmodules.pickupmap.viewmodel.PickUpDetailsViewModel
import com.telvotia.autoinspekt.utils.AIAppLogger

import kotlin.math.roundToInt

class PickUpLeadAddJobDialog (
    activity: Context,
    private var pickUpLeadDetails: PickUpLeadDetail,
    private var viewModel: PickUpDetailsViewModel
) :
    Dialog(activity) {
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
           // The title feature is requested before setContentView because Android rejects window
           // feature requests once content has been set.
           requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_map_popup_pick_up_lead)
            val butSubmit: Button = findViewById(R.id.butSubmit)
            val radioButton: RadioButton = findViewById(R.id.radioButton)
            val radioButton1: RadioButton = findViewById(R.id.radioButton1)
            val radioButton2: RadioButton = findViewById(R.id.radioButton2)
            val radioButton3: RadioButton = findViewById(R.id.radioButton3)
            val tvMMV: TextView = findViewById(R.id.tvMMV)
            val tvClientName: TextView = findViewById(R.id.tvClientName)
            val tvVehiRegNo: TextView = findViewById(R.id.tvVehiRegNo)
            val tvVehiType: TextView = findViewById(R.id.tvVehiType)
            val tvPrice: TextView = findViewById(R.id.tvPrice)
            // The lead object given to the constructor is the one sent, so edits to it before the
            // click are included.
            butSubmit.setOnClickListener {
                viewModel.callAddToJob(pickUpLeadDetails)
                dismiss()
            }
            // The distance is rounded to whole kilometres, so 12.6 becomes "13KM", and "godz." in
            // the travel time is replaced with "h"; for example "…,Pune - Distance :13KM, ( travel
            // time :1 h 5 mins )".
            val addressTvMMV = (pickUpLeadDetails.cusAddress.toString() + "," + pickUpLeadDetails.localityName + ","
                    + pickUpLeadDetails.cusCity + " - Distance :" + pickUpLeadDetails.distance.toFloat().roundToInt()
                .toString() + "KM, ( travel time :" + pickUpLeadDetails.timeDuration.replace(
                "godz.",
                "h"
            ) + " )")
            tvClientName.text = pickUpLeadDetails.aiCompName
            tvMMV.text = addressTvMMV
            // The category is compared as text. Codes 1 to 6 each pick an icon and a label, and
            // any other value leaves both views as the layout defines them.
            when (pickUpLeadDetails.vehicleCat.toString()) {
                "1" -> {
                    tvVehiType.setBackgroundResource(R.drawable.img_two_wheeler)
                    tvVehiRegNo.text = " : BIKE"
                }
                "2" -> {
                    tvVehiType.setBackgroundResource(R.drawable.img_three_wheeler)
                    tvVehiRegNo.text = " : AUTO"
                }
                "3" -> {
                    tvVehiType.setBackgroundResource(R.drawable.img_four_wheeler)
                    tvVehiRegNo.text = " : CAR"
                }
                "4" -> {
                    tvVehiType.setBackgroundResource(R.drawable.img_cv)
                    tvVehiRegNo.text = " : CV"
                }
                "5" -> {
                    tvVehiType.setBackgroundResource(R.drawable.img_fe)
                    tvVehiRegNo.text = " : FE"
                }
                "6" -> {
                    tvVehiType.setBackgroundResource(R.drawable.img_ce)
                    tvVehiRegNo.text = " : CE"
                }
            }
            tvPrice.text = "\u20b9 " + pickUpLeadDetails.finalPrice
            // lTat values 1 to 4 check the first to fourth radio button, and any other value
            // leaves them all as the layout sets them.
            when (pickUpLeadDetails.lTat) {
                1 -> radioButton.isChecked = true
                2 -> radioButton1.isChecked = true
                3 -> radioButton2.isChecked = true
                4 -> radioButton3.isChecked = true
            }

        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }
}
