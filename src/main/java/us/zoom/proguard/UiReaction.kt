package us.zoom.proguard

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import us.zoom.zmsg.dataflow.CommJumpAction

/**
 * A one-off reaction a view model posts to its page: open another page, or show a toast. A
 * reaction posted with doInBackground is handled even while the page is not resumed.
 */
sealed class UiReaction {
    private var doInBackground = false

    fun setDoInBackground(doInBackground: Boolean) {
        this.doInBackground = doInBackground
    }

    fun isDoInBackground(): Boolean = doInBackground

    /** Open the page [action] names for the session [sessionId], or for the shared space [target]. */
    class Jump(val action: CommJumpAction, val sessionId: String?, val target: SharedSpaceTarget? = null) : UiReaction() {
        constructor(action: CommJumpAction, target: SharedSpaceTarget) : this(action, null, target)
    }

    /** Show [text] with [iconRes] (0: none) for [duration]; an action button [actionRes] runs [actionListener]. */
    class Toast(
        val text: String?,
        @DrawableRes val iconRes: Int,
        val duration: Int,
        @StringRes val actionRes: Int,
        val actionListener: View.OnClickListener?
    ) : UiReaction()

    /** Close the dialog the page shows under [tag] (its waiting dialog, once the core answered). */
    class DialogAction(val tag: String) : UiReaction()
}
