/*
 * Encrypts text with AES in CBC mode without cipher padding, using a key and IV fixed per
 * instance, and decrypts hex-encoded ciphertext back to raw bytes. encrypt first space-pads the
 * text to a multiple of 16 UTF-8 bytes through padString, and decrypt turns its hex input into
 * bytes through hexToBytes. Each call re-initialises the one shared Cipher and wraps any failure
 * in an Exception prefixed "[encrypt]" or "[decrypt]".
 */
package com.telvotia.autoinspekt.utils

import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AIDataEncryptDecryptUtil {

    private val iv = "<IV_PLACEHOLDER>"
    private val secretKey = "<SECRET_KEY_16B>"
    /**
     * AES accepts only 16-, 24- or 32-byte keys and CBC a 16-byte IV, so init throws if these
     * UTF-8 byte arrays have other lengths.
     */
    private val ivSpec: IvParameterSpec = IvParameterSpec(iv.toByteArray())
    private val keySpec: SecretKeySpec = SecretKeySpec(secretKey.toByteArray(), "AES")
    /**
     * Stays null if this transformation is unavailable; the later !! on doFinal then throws, and
     * the failure is reported with the method's prefix.
     */
    private var cipher: Cipher? = try {
        Cipher.getInstance("AES/CBC/NoPadding")
    } catch (e: NoSuchAlgorithmException) {
        AIAppLogger.e(e.message)
        null
    } catch (e: NoSuchPaddingException) {
        AIAppLogger.e(e.message)
        null
    }

    @Throws(Exception::class)
    fun encrypt(text: String?): ByteArray {
        if (text.isNullOrEmpty()) throw Exception("Empty string")
        try {
            cipher?.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
            val paddedString = padString(text)
            val bytes = paddedString.toByteArray(Charsets.UTF_8)
            // Returns raw cipher bytes, not hex, while decrypt expects hex text.
            return cipher?.doFinal(bytes)!!
        } catch (ex: Exception) {
            AIAppLogger.e(ex.message)
            throw Exception("[encrypt] " + ex.message)
        }
    }

    @Throws(Exception::class)
    fun decrypt(code: String?): ByteArray {
        if (code.isNullOrEmpty()) throw Exception("Empty string")
        try {
            cipher?.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
            val decrypted = hexToBytes(code)
            // The plaintext still carries the trailing spaces that padString added.
            return cipher?.doFinal(decrypted)!!
        } catch (ex: Exception) {
            AIAppLogger.e(ex.message)
            throw Exception("[decrypt] " + ex.message)
        }
    }

    companion object {
        fun hexToBytes(str: String?): ByteArray? {
            if (str == null) {
                return null
            } else if (str.length < 2) {
                return null
            } else {
                val len = str.length / 2
                val buffer = ByteArray(len)
                for (i in 0 until len) {
                    // Each pair of hex digits becomes one byte, so "0aff" gives 0x0A and 0xFF (-1
                    // as a signed Byte); an odd final character is ignored.
                    buffer[i] = (str.substring(i * 2, i * 2 + 2).toInt(16)).toByte()
                }
                return buffer
            }
        }

        private fun padString(source: String): String {
            val paddingChar = ' '
            val size = 16
            val x = source.toByteArray(Charsets.UTF_8).size % size
            // "abc" (3 bytes) gets 13 spaces to reach 16; a length already a multiple of 16 gives
            // x = 0 and still gains a full 16 spaces.
            var padLength = size - x
            val sb = StringBuilder(source)
            for (i in 0 until padLength) {
                sb.append(paddingChar)
            }
            return sb.toString()
        }
    }

}
