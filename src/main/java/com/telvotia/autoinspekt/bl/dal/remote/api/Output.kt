/*
 * A sealed call result: Success holds a non-null value, Error a Throwable, Progress a mutable
 * loading flag; as Output<Nothing>, Error fits any Output type.
 */
package com.telvotia.autoinspekt.bl.dal.remote.api

sealed class Output<out T> {

    data class Success<out T : Any>(val output: T) : Output<T>()

    data class Error(val exception: Throwable) : Output<Nothing>()

    data class Progress<out T>(var loading: Boolean) : Output<T>()

    override fun toString(): String {
        return when (this) {

            is Success -> "Success[data=$output]"
            is Error -> "Error[exception=$exception]"
            is Progress -> "Progress[loading=$loading]"
        }
    }
}
