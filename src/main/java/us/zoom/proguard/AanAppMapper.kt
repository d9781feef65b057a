package us.zoom.proguard

import aanmodel.AanAppLevel
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/** Maps the native AAN data to what the UI shows, and remembers whether the third-app notice was shown this session. */
object AanAppMapper {
    private var thirdAppNoticeShown = false

    @JvmStatic
    fun isThirdAppNoticeShown(): Boolean = thirdAppNoticeShown

    @JvmStatic
    fun setThirdAppNoticeShown(shown: Boolean) {
        thirdAppNoticeShown = shown
    }

    @JvmStatic
    fun toAppLevel(raw: Int): AanAppLevel = AanAppLevel.fromRaw(raw)

    /** How the local user relates to an app owned by [owner]: runs it (owner is me), hosts the meeting, or both. */
    @JvmStatic
    fun levelOf(owner: ConfUserInfo?): AanAppLevel {
        val mine = owner != null &&
            owner == ZmMeetingSDKMgr.getNativeBridge().getUserListApi().getMyself(owner.confInstInfo)
        val host = BOConfigHelper.isMyselfHost()
        return AanAppLevel.fromRaw((if (mine) 1 else 0) or (if (host) 2 else 0))
    }

    /** The activity behind [context], or null. */
    @JvmStatic
    fun a(context: Context): FragmentActivity? = context.toActivity()
}

/** The FragmentActivity this context is or wraps, or null. */
fun Context.toActivity(): FragmentActivity? {
    var ctx: Context? = this
    while (ctx != null) {
        if (ctx is FragmentActivity) return ctx
        ctx = (ctx as? ContextWrapper)?.baseContext
    }
    return null
}
