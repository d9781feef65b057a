package com.norroria.flycommons

import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Streaming AES/CBC/PKCS5 ciphers for media and backup files: the key and iv strings are taken as
 * UTF-8 bytes, cut or zero-padded to 32 and 16 bytes (as FileEncryptDecryptLib does for whole
 * byte arrays).
 */
class FileCryptLib {

    private fun cipher(mode: Int, key: String, iv: String): Cipher {
        val keyBytes = ByteArray(32)
        val ivBytes = ByteArray(16)
        val k = key.toByteArray(StandardCharsets.UTF_8)
        val v = iv.toByteArray(StandardCharsets.UTF_8)
        System.arraycopy(k, 0, keyBytes, 0, minOf(k.size, keyBytes.size))
        System.arraycopy(v, 0, ivBytes, 0, minOf(v.size, ivBytes.size))
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(mode, SecretKeySpec(keyBytes, "AES"), IvParameterSpec(ivBytes))
        return cipher
    }

    /** A cipher that encrypts a stream with the key and iv. */
    fun encryptFile(key: String, iv: String): Cipher = cipher(Cipher.ENCRYPT_MODE, key, iv)

    /** A cipher that decrypts a stream made by [encryptFile] with the same key and iv. */
    fun decryptFile(key: String, iv: String): Cipher = cipher(Cipher.DECRYPT_MODE, key, iv)

    /** The hex SHA-256 of the text, cut to [length] characters. */
    fun getSHA256(text: String, length: Int): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(text.toByteArray(StandardCharsets.UTF_8))
        val hex = StringBuilder()
        for (b in digest) hex.append(String.format("%02x", b))
        return if (length > hex.length) hex.toString() else hex.substring(0, length)
    }
}
