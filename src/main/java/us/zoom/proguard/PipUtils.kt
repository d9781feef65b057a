package us.zoom.proguard

import android.content.Context

/** The screen the picture-in-picture window sizes itself by. */
class PipUtils(private val context: Context) {
    /** The display's shorter side, in px. */
    fun getScreenSize(): Int = DisplayUtils.getScreenSize(context)
}
