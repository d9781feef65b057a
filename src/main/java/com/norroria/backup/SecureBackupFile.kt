/*
 * Encrypts a plaintext backup into a new backup file and decrypts an encrypted one back, streaming
 * the data in chunks through a Cipher that FileCryptLib builds from a SHA-256 hash of the
 * "licenseKey" preference and a fixed IV, so both directions share the same key material.
 * BackupManager supplies each output file, and each method returns a Pair of a success flag and
 * that file. Decryption closes its streams through inputOutputClose.
 */
package com.norroria.backup

import android.util.Log
import com.norroria.TAG
import com.norroria.api.ErrorLogger
import com.norroria.getEncryptedBackupFileName
import com.norroria.flycommons.FileCryptLib
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.getNameForBackUp
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import javax.crypto.Cipher

object SecureBackupFile {
    /**
     * Inside this object this private value shadows the imported com.norroria.TAG, so logs here
     * use "#backup"; encryptbackupFile logs under BackupManager.TAG instead.
     */
    private val TAG = "#backup"

    @Throws(IOException::class)
    private fun inputOutputClose(
        inputStream: FileInputStream?, outputStream: FileOutputStream?, cipher: Cipher?
    ) {
        // The output is closed only when both streams exist. Otherwise only the input is closed.
        // In decryptBackupFile the input opens before the output, so an open output implies an
        // open input.
        if (inputStream != null && outputStream != null) {
            try {
                // doFinal runs here only if the caller still holds a cipher, which means
                // decryption stopped early. Errors here, such as bad padding, are logged and
                // swallowed so the streams still close.
                val bytes = cipher?.doFinal()
                if (bytes != null) {
                    outputStream.write(bytes)
                }
                Log.d(TAG, "final Backup chunk decrypt file write.")

            } catch (e: NullPointerException) {
                Log.e(TAG, "final Backup chunk decrypt exception null pointer $e")
            } catch (e: Exception) {
                Log.e(TAG, "final Backup chunk decrypt exception $e")
            }
            inputStream.close()
            outputStream.flush()
            outputStream.close()
        } else inputStream?.close()
    }

    @Throws(IOException::class)
    fun decryptBackupFile(encryptedFile: File): Pair<Boolean, File?> {
        // Stays false unless every chunk and the final block were written. It sets the returned
        // flag and decides whether the output file is deleted.
        var isDecrypted = false
        var inputStream: FileInputStream? = null
        var outputStream: FileOutputStream? = null
        var outputFileFile: File? = null
        var cipher: Cipher? = null
        try {
            val fileCryptLib = FileCryptLib()
            // The key is derived from the stored license key
            val key = fileCryptLib.getSHA256(Prefs.getString("licenseKey"), 32)
            val iv = "ddc0f15cc2c90fca"
            cipher = fileCryptLib.decryptFile(key, iv)
            outputFileFile = BackupManager.generateBackUpFileAndReturnFile(getNameForBackUp(), false)

            inputStream = FileInputStream(encryptedFile)
            outputStream = FileOutputStream(outputFileFile)

            // Reads 262144 bytes (256 KiB) at a time, so memory use does not grow with the file
            // size.
            val buffer = ByteArray(1024 * 256)
            var end = 0
            while (end != -1) {
                end = inputStream.read(buffer)
                if (end == -1) {
                    break
                }
                // update may return null when a chunk does not complete a cipher block, so nothing
                // is written for that chunk.
                val decryptedChunk = cipher!!.update(buffer, 0, end)
                if (decryptedChunk != null) outputStream.write(decryptedChunk)
            }
            outputStream.write(cipher!!.doFinal())
            // Clearing the cipher tells inputOutputClose that doFinal already ran, so the final
            // block is not written twice.
            cipher = null
            isDecrypted = true
        } catch (e: NoSuchMethodError) {
            LogMessage.e(
                TAG, "File Backup Decryption Output Path Exception $e"
            )
        } catch (e: Exception) {
            LogMessage.e(
                TAG, "File Backup Decryption Failed Exception $e"
            )
            e.printStackTrace()
        } finally {
            LogMessage.d(
                TAG, "File Backup Decryption Process Closed"
            )
            inputOutputClose(inputStream, outputStream, cipher)
            LogMessage.d(
                TAG, "File Backup Decryption Completed.."
            )
        }
        // A failed decryption leaves no partly decrypted copy behind.
        if (!isDecrypted) outputFileFile?.let { deleteFileByPath(it.absolutePath) }

        return Pair(isDecrypted, outputFileFile)

    }

    /**
     * Only an existing regular file is deleted. A missing path or a directory logs an error, and
     * exceptions are logged, not thrown.
     */
    fun deleteFileByPath(filepath: String) {
        try {
            val file = File(filepath)
            if (file.exists() && file.isFile) {
                val deleted = file.delete()
                if (deleted) LogMessage.d(TAG, "file Deleted.")
                else LogMessage.d(TAG, "file not Deleted.")

            } else LogMessage.e(TAG, "file not Deleted.")
        } catch (e: Exception) {
            ErrorLogger.logException("#deleteAFileByPath exception : ", e, TAG)
        }
    }

    /**
     * Returns true with the encrypted file on success. On any exception it returns false with
     * whatever output file was created, and the source stays in place.
     */
    fun encryptbackupFile(backupfilepath: String): Pair<Boolean, File?> {
        var inputStream: FileInputStream? = null
        var outputStream: FileOutputStream? = null
        var outputFileFile: File? = null
        try {
            val file = File(backupfilepath)
            inputStream = FileInputStream(file)

            outputFileFile = BackupManager.generateBackUpFileAndReturnFile(
                getEncryptedBackupFileName(), true
            )
            outputStream = FileOutputStream(outputFileFile)

            val fileCryptLib = FileCryptLib()
            // The key is derived from the stored license key
            val key = fileCryptLib.getSHA256(Prefs.getString("licenseKey"), 32)
            val iv = "ddc0f15cc2c90fca"
            val cipher = fileCryptLib.encryptFile(key, iv)

            val buffer = ByteArray(1024 * 256)

            var end = 0
            while (end != -1) {
                end = inputStream.read(buffer)
                if (end != -1) {
                    val encryptedChunk = cipher?.update(buffer, 0, end)
                    if (encryptedChunk != null) outputStream.write(encryptedChunk)
                }
            }

            // doFinal writes the bytes the cipher still holds back, without which the output would
            // end short.
            outputStream.write(cipher?.doFinal())
        } catch (e: Exception) {
            LogMessage.e(
                BackupManager.TAG,
                "#backup encryptbackupFile: " + e.localizedMessage
            )
            // The finally block still closes the streams before this return completes.
            return Pair(false, outputFileFile)
        } finally {
            // Close failures, including a stream that was never opened, are logged and leave the
            // result unchanged.
            try {
                inputStream!!.close();
                outputStream!!.flush();
                outputStream.close();
            } catch (e: Exception) {
                LogMessage.e(
                    BackupManager.TAG,
                    "#backup encryptbackupFile_Stream_Close: " + e.localizedMessage
                )
            }
        }
        // The plaintext source is removed only after encryption succeeded.
        deleteFileByPath(backupfilepath)

        return Pair(true, outputFileFile)
    }
}
