/*
 * Wraps Gson for parsing and serialising and creates a fresh Gson on each call. The reified
 * fromJson builds a TypeToken, so generic targets such as List<Foo> keep their element type.
 */
package com.telvotia.autoinspekt.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

class AIGsonConverters {

    inline fun <reified T> fromJson(json: String): T {
        val type = object : TypeToken<T>() {}.type
        return Gson().fromJson(json, type)
    }

    fun <T> toJson(data: T): String {
        return Gson().toJson(data)
    }

    fun getGSONWithoutExposeAnnotation(): Gson {
        return GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
    }
}
