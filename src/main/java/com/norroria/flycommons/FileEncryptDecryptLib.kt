/*
 * Encrypts and decrypts byte arrays with AES/CBC/PKCS5Padding, taking the key and IV as strings,
 * and builds SHA-256 hex strings. encryptFile and decryptFile both delegate to cryptData.
 * cryptData copies the string bytes into fixed 32-byte key and 16-byte IV buffers owned by the
 * instance, then runs the shared Cipher. Encrypted output is Base64 bytes, and decryption expects
 * that Base64 form back.
 */
package com.norroria.flycommons

import java.io.UnsupportedEncodingException
import java.nio.charset.StandardCharsets
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Base64

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class FileEncryptDecryptLib @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class) constructor() {
    enum class CipherMode {
        ENCRYPT, DECRYPT
    }

    /**
     * Every call on this instance reuses this Cipher and the two buffers below; cryptData
     * re-initializes the cipher and overwrites both buffers each time.
     */
    private val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    private val key = ByteArray(32)
    private val iv = ByteArray(16)

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class
    )
    private fun cryptData(
        data: ByteArray, key: String, mode: CipherMode, iv: String
    ): ByteArray? {
        val keyLength: Int = key.toByteArray(StandardCharsets.UTF_8).size
        val keyLength1: Int = key.toByteArray(StandardCharsets.UTF_8).size

        // Caps the copied key at 32 bytes: a 3-byte key fills the first 3 bytes and leaves 29 zero
        // bytes, while a 40-byte key keeps only its first 32.
        val keySize = if (keyLength1 > this.key.size) {
            this.key.size
        } else {
            keyLength
        }

        val ivLength: Int = iv.toByteArray(StandardCharsets.UTF_8).size
        val ivLength1: Int = iv.toByteArray(StandardCharsets.UTF_8).size

        // Same cap for the IV at 16 bytes, so a 20-byte IV string contributes only its first 16
        // bytes.
        val ivSize = if (ivLength1 > this.iv.size) {
            this.iv.size
        } else {
            ivLength
        }

        // Clearing first keeps bytes from an earlier, longer key or IV out of this call's buffers.
        this.key.fill(0)
        this.iv.fill(0)
        System.arraycopy(
            key.toByteArray(StandardCharsets.UTF_8), 0, this.key, 0, keySize
        )
        System.arraycopy(
            iv.toByteArray(StandardCharsets.UTF_8), 0, this.iv, 0, ivSize
        )

        val keySpec = SecretKeySpec(this.key, "AES")
        val ivParameterSpec = IvParameterSpec(this.iv)

        var encryptedText = data

        if (mode == CipherMode.ENCRYPT) {
            this.cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParameterSpec)
            val encryptedByteArray: ByteArray = cipher.doFinal(data)
            // Returns Base64 of the ciphertext rather than raw cipher bytes.
            encryptedText = Base64.getEncoder().encode(encryptedByteArray)
        }

        if (mode == CipherMode.DECRYPT) {
            this.cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParameterSpec)
            // Malformed Base64 input makes the decoder throw IllegalArgumentException before the
            // cipher runs.
            val decodedBytes: ByteArray = Base64.getDecoder().decode(data)
            encryptedText = cipher.doFinal(decodedBytes)
        }
        return encryptedText
    }

    @Throws(
        InvalidKeyException::class,
        UnsupportedEncodingException::class,
        InvalidAlgorithmParameterException::class,
        IllegalBlockSizeException::class,
        BadPaddingException::class
    )
    fun decryptFile(
        _encryptedText: ByteArray, _key: String, _iv: String
    ): ByteArray? {
        return cryptData(_encryptedText, _key, CipherMode.DECRYPT, _iv)
    }

    @Throws(
        InvalidKeyException::class,
        UnsupportedEncodingException::class,
        InvalidAlgorithmParameterException::class,
        IllegalBlockSizeException::class,
        BadPaddingException::class
    )
    fun encryptFile(
        _plainText: ByteArray, _key: String, _iv: String
    ): ByteArray? {
        return cryptData(_plainText, _key, CipherMode.ENCRYPT, _iv)
    }

    /**
     * Hex-encodes the 32-byte digest into 64 characters and returns the first length of them;
     * length 16 gives the first 16 hex digits, any length above 64 returns all 64, and a negative
     * length makes substring throw.
     */
    @Throws(NoSuchAlgorithmException::class, UnsupportedEncodingException::class)
    fun getSHA256(text: String, length: Int): String? {
        val md: MessageDigest = MessageDigest.getInstance("SHA-256")
        md.update(text.toByteArray(StandardCharsets.UTF_8))
        val digest = md.digest()

        val result = StringBuffer()

        for (b: Byte in digest) {
            result.append(String.format("%02x", b))
        }
        return if (length > result.toString().length) {
            result.toString()
        } else result.toString().substring(0, length)
    }
}
