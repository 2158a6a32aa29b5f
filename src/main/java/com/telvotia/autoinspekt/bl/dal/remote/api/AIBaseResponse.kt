/*
 * Generic server reply: nullable status and message, plus result and data, both of type T.
 */
package com.telvotia.autoinspekt.bl.dal.remote.api

data class AIBaseResponse<T>(val status: Boolean?, val message: String?, val result: T, val data: T)
