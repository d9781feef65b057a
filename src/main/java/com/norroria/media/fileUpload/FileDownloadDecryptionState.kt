/*
 * Pairs an IV with saved state bytes; data-class equality compares array references.
 */
package com.norroria.media.fileUpload

internal data class FileDownloadDecryptionState(
        val iv: ByteArray,
        val state: ByteArray,
)
