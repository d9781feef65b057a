/*
 * Holds one saved cipher state array; data-class equality compares array references.
 */
package com.norroria.media.fileUpload

internal data class FileUploadEncryptionState(
        val cipherState: ByteArray,
)
