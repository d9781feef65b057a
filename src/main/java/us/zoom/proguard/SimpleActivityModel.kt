package us.zoom.proguard

import android.content.Context
import android.os.Bundle

/**
 * A page for the simple activity: its route path and arguments, the intent flags and request code
 * of the start, and the context to start from (preferredContext wins when set).
 */
class SimpleActivityModel @JvmOverloads constructor(
    val context: Context,
    val fragmentPath: String,
    val argument: Bundle? = null,
    val flags: Int = 0,
    val requestCode: Int = -1,
    val preferredContext: Context? = null
)
