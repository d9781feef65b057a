package com.norroria.utils

import com.norroria.flycommons.SharedPreferenceManager

/** The user's media settings kept in the SDK preferences. */
class SettingsUtil {
    /** Whether downloaded media goes to folders the gallery shows (the "save_media" setting). */
    fun shouldSaveToGallery(): Boolean =
        SharedPreferenceManager.instance.getBoolean(SharedPreferenceManager.SAVE_MEDIA_TO_GALLERY)
}
