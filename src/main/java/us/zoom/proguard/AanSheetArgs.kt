package us.zoom.proguard

import android.os.Bundle
import app.landavio.model.NoticeType
import app.landavio.model.RtmsInfoType

/** Bundle keys and codecs of the AAN sheets' arguments (what the shower puts, the sheet reads). */
object PushResultArgs {
    private const val KEY = "notice-dialog-type"

    fun put(bundle: Bundle, type: PushResultCallback) {
        val notice = when (type) {
            is PushResultCallback.SendRequest -> NoticeType.NOTICE_SEND_REQUEST
            is PushResultCallback.ReceiveResp -> NoticeType.NOTICE_RECEIVE_RESP
        }
        bundle.putString(KEY, notice.name)
    }

    fun read(bundle: Bundle): NoticeType? = bundle.getString(KEY)?.let { name -> NoticeType.entries.firstOrNull { it.name == name } }
}

object ConfirmInfoArgs {
    fun put(bundle: Bundle, key: String, info: RtmsConfirmInfo) {
        bundle.putBundle(key, Bundle().apply {
            putString("appId", info.appId)
            putString("appName", info.appName)
            putInt("ability", info.ability)
            putString("displayName", info.getAppDisplayName())
            putString("iconPath", info.getIconPath())
        })
    }

    fun read(bundle: Bundle, key: String): RtmsConfirmInfo? {
        val b = bundle.getBundle(key) ?: return null
        val appId = b.getString("appId") ?: return null
        return RtmsConfirmInfo(appId, b.getString("appName").orEmpty(), b.getInt("ability")).apply {
            setAppDisplayName(b.getString("displayName"))
            setIconPath(b.getString("iconPath"))
        }
    }
}

object ReqToastArgs {
    fun put(bundle: Bundle, key: String, info: RtmsReqToastInfo) {
        bundle.putBundle(key, Bundle().apply {
            putString("appId", info.appId)
            putLong("ownerIndex", info.ownerIndex)
            putInt("ability", info.ability)
            putString("displayName", info.getAppDisplayName())
            putString("iconPath", info.getIconPath())
            putString("ownerName", info.getOwnerName())
            putString("ownerInfo", info.getOwnerInfo())
        })
    }

    fun read(bundle: Bundle, key: String): RtmsReqToastInfo? {
        val b = bundle.getBundle(key) ?: return null
        val appId = b.getString("appId") ?: return null
        return RtmsReqToastInfo(appId, b.getLong("ownerIndex"), b.getInt("ability")).apply {
            setAppDisplayName(b.getString("displayName"))
            setIconPath(b.getString("iconPath"))
            setOwnerName(b.getString("ownerName"))
            setOwnerInfo(b.getString("ownerInfo"))
        }
    }
}

object RtmsInfoArgs {
    private const val KEY = "rtms-info-type"

    fun put(bundle: Bundle, type: RtmsInfoType) = bundle.putString(KEY, type.name)

    fun read(bundle: Bundle): RtmsInfoType? = bundle.getString(KEY)?.let { name -> RtmsInfoType.entries.firstOrNull { it.name == name } }
}

/** The app id whose details the info sheet shows. */
object AanBottomSheetArgs {
    fun put(bundle: Bundle, key: String, appId: String) = bundle.putString(key, appId)

    fun read(bundle: Bundle, key: String): String? = bundle.getString(key)
}
