package us.zoom.proguard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * One request to the UI router: where it starts from, how the page opens (new task, page stack,
 * animations, request code) and whom to tell when it arrives or fails.
 */
class NavParam @JvmOverloads constructor(
    val context: Context,
    val isNewTask: Boolean = false,
    val enterAnim: Int = 0,
    val exitAnim: Int = 0,
    val callback: NavListener? = null
) {
    /** Carries the page's arguments as extras. */
    var intent: Intent = Intent()
    var fragment: Fragment? = null
    /** The page opens inside a simple activity's page stack (and the main screen is checked first). */
    var isPageStack: Boolean = false
    var pageTag: String? = null
    var requestCode: Int = -1
    /** Activity options handed on to the started activity. */
    var options: Bundle? = null

    /** The intent flags of the started activity. */
    val taskFlags: Int
        get() = if (isNewTask) Intent.FLAG_ACTIVITY_NEW_TASK else 0
}
