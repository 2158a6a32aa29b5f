package com.telvotia.autoinspekt.appmodules.vehicleinspection.ui.digitalsign

import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Images

interface IDigitalSignatureListener {
    /**
     * Called with the saved signature once the consent is given and the signature drawn.
     */
    fun onOkayClicked(image:Images)
}
