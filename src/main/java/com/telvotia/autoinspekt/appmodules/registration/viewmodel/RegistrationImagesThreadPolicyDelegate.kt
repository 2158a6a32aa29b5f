package com.telvotia.autoinspekt.appmodules.registration.viewmodel

import com.talmeria.mfcandroidbackgroundtasks.ThreadPolicyDelegate

/**
 * Used for every registration upload batch. The governor's maximumPoolSize sets how many run
 * together.
 */
class RegistrationImagesThreadPolicyDelegate : ThreadPolicyDelegate {

    // We allow  all uploads in parallel.. note that we have limited the parallelism based on the number of uploads
    // that need to be made
    override fun whetherExecuteSingleThreaded(): Boolean {
        return false
    }
}
