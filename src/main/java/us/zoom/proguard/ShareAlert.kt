package us.zoom.proguard

import androidx.annotation.StringRes

/** An alert of the share-out flow, as the share data sources send it and the meeting's dialogs show it. */
sealed class ShareAlert {

    /** An alert with only a message. */
    class ResourceAlert(@StringRes val resId: Int) : ShareAlert()

    class StartShareFail(@StringRes val resId: Int) : ShareAlert()

    class NetworkDisconnected(@StringRes val resId: Int) : ShareAlert()

    class CannotLaunch(@StringRes val titleResId: Int, @StringRes val msgResId: Int) : ShareAlert()

    /** The file to share is missing or of a kind that cannot be shared. */
    class Alert(@StringRes val resId: Int) : ShareAlert()

    object WebWhiteBoardBlocked : ShareAlert()

    object ScreenDisabled : ShareAlert()

    object BlockByDoc : ShareAlert()

    object BlockByFullScreen : ShareAlert()
}
