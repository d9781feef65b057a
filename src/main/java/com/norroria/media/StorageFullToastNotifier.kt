/*
 * Shows a long toast on the service's context telling the user that device storage is full.
 */
package com.norroria.media

import android.widget.Toast

class StorageFullToastNotifier(private val service: MediaUploadService) {
    operator fun invoke() {
        Toast.makeText(
            service.mContext,
            "Not enough storage space on your device. Please free up space in your phone's memory.",
            Toast.LENGTH_LONG,
        ).show()
    }
}
