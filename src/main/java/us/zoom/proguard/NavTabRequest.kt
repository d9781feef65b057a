package us.zoom.proguard

import android.content.Context
import android.os.Bundle

/** Opens a tab of the home screen; the tab code travels in extras under "mInitTabCodeInHome". */
class NavTabRequest(
    val context: Context,
    val extras: Bundle?,
    val taskRecordFlags: Int,
    val requestCode: Int,
    val onFound: (() -> Unit)?,
    val onError: ((String) -> Unit)?,
    val frontCheck: Boolean
)
