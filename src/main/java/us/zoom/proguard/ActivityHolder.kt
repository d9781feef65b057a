package us.zoom.proguard

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import us.zoom.uicommon.activity.ZMActivity

/**
 * The screen in front of the app (the last one resumed that is still there), for the AI Companion
 * screens and dialogs that act on it or show it a short message.
 */
object ActivityHolder {

    @JvmStatic
    fun getFrontActivity(): FragmentActivity? = ZMActivity.getFrontActivity()

    /** No screen in front, or the one in front is closing. */
    @JvmStatic
    val isFinishing: Boolean
        get() = getFrontActivity()?.isFinishing ?: true

    /** Shows the string as a short message over the front screen; nothing when there is none. */
    @JvmStatic
    fun showMessage(@StringRes textId: Int) {
        val activity = getFrontActivity() ?: return
        ToastUtils.showToast(activity.getString(textId))
    }
}
