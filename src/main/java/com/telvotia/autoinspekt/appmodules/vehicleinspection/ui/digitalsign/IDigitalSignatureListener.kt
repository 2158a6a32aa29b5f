package com.telvotia.autoinspekt.appmodules.vehicleinspection.ui.digitalsign

import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Images

interface IDigitalSignatureListener {
    /**
     * The image is nullable, so implementations must handle null.
     */
    fun onOkayClicked(image:Images?)
}
