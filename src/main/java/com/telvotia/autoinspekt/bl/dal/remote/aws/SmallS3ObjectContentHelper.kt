/*
 * Reads an S3 object's full body into memory and returns it as a string. Returns null when the
 * body is empty, incomplete or unreadable.
 */
package com.telvotia.autoinspekt.bl.dal.remote.aws

import com.amazonaws.services.s3.model.S3Object
import com.telvotia.autoinspekt.utils.AIAppLogger
import java.io.BufferedInputStream

class SmallS3ObjectContentHelper {
    companion object {
        /**
         * A ByteArray is indexed by Int, so a larger object cannot be held in one array.
         */
        private const val MAX_OBJECT_SIZE_THIS_HELPER_WILL_READ: Long = Int.MAX_VALUE.toLong()
    }

    fun getContents(s3Object: S3Object?): String? {
        if (s3Object == null) {
            AIAppLogger.d("s3 Object is null")
            return null
        }
        try {
            val s3ObjectContentLength: Long = s3Object.objectMetadata.contentLength
            // This exception is thrown inside the outer try, so it reaches the caller wrapped in
            // another RuntimeException.
            if (s3ObjectContentLength > MAX_OBJECT_SIZE_THIS_HELPER_WILL_READ) throw java.lang.RuntimeException(
                "Why are you using fetching large S3 object in memory?"
            )
            if (s3ObjectContentLength == 0L) {
                runCatching { s3Object.objectContent?.close() }
                return null
            }
            try {
                BufferedInputStream(s3Object.objectContent).use {
                    val bytes = ByteArray(s3ObjectContentLength.toInt())

                    var offset = 0
                    // read may return fewer bytes than asked, so the loop runs until the array is
                    // full or the stream ends. For example, a 100-byte object whose stream ends
                    // after 60 bytes leaves offset at 60 and returns null.
                    while (offset < bytes.size) {
                        val count = it.read(bytes, offset, bytes.size - offset)
                        if (count == -1) break
                        offset += count
                    }
                    if (offset == bytes.size) {
                        return String(bytes)
                    }
                    AIAppLogger.e("Problem when reading buffered input from S3")
                }
            } catch (exp: Exception) {
                AIAppLogger.e("Content exception in getContents : " + exp.message)
            }
            AIAppLogger.d("You have reached here meaning something went bad... ")
            return null
        } catch (exp: Exception) {
            AIAppLogger.e("Metadata exception in getContents : " + exp.message)
            throw java.lang.RuntimeException(exp)
        }
    }
}
