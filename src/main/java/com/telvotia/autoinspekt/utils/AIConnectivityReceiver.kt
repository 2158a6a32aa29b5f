package com.telvotia.autoinspekt.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Tells the one registered listener whether the device is online each time connectivity changes.
 */
class AIConnectivityReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        connectivityReceiverListener?.onNetworkConnectionChanged(AINetworkUtils.isNetworkConnected())
    }

    interface ConnectivityReceiverListener {
        fun onNetworkConnectionChanged(isConnected: Boolean)
    }

    companion object {
        private var connectivityReceiverListener: ConnectivityReceiverListener? = null

        fun setConnectivityReceiverListener(listener: ConnectivityReceiverListener?) {
            connectivityReceiverListener = listener
        }
    }
}
