/*
 * Callback the declaration sheet uses to report that the user agreed.
 */
package com.telvotia.autoinspekt.appmodules.covidpage

interface ICOVIDDeclarationConsentListener {
    fun onCOVIDAgreed(status: Boolean)
}
