package us.zoom.zapp.jni.common

import androidx.annotation.Keep
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.Logger2
import us.zoom.zapp.protos.ZappProtos

/**
 * The apps (zapp) core's callbacks for single requests: a caller registers its sink under the request
 * kind and the app id before asking; the core's answer goes to that sink once and the sink is dropped.
 */
@Keep
object ZappServiceUiSinkMgr {
    private const val TAG = "ZappServiceUiSinkMgr"

    /** The kinds of request a sink waits for. */
    enum class FUNC_KEY {
        DOWNLOAD_ICON_PATH,
        GET_ZAPP_HEAD,
        CHECK_APP_INSTALL_STATE
    }

    private val sinks = HashMap<Pair<FUNC_KEY, String>, Any>()

    @JvmStatic
    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun putFuncSinks(key: FUNC_KEY, appId: String, sink: Any) {
        (sinks.getOrPut(key to appId) { ArrayList<Any>() } as ArrayList<Any>).add(sink)
    }

    @Synchronized
    private fun take(key: FUNC_KEY, appId: String): Any? = sinks.remove(key to appId)

    /** Native callback: an icon download finished. */
    @JvmStatic
    fun OnIconDownloaded(appId: String, iconDownloadPath: String?) {
        (take(FUNC_KEY.DOWNLOAD_ICON_PATH, appId) as? List<*>)?.forEach { (it as? IZappServiceUiSink)?._OnIconDownloaded(appId, iconDownloadPath) }
    }

    /** Native callback: an app's head arrived (ZappHead bytes). */
    @JvmStatic
    fun OnGetZappHead(headBytes: ByteArray) {
        val head = try {
            ZappProtos.ZappHead.parseFrom(headBytes)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, "cannot read the app head: $e")
            return
        }
        (take(FUNC_KEY.GET_ZAPP_HEAD, head.appId) as? List<*>)?.forEach { (it as? IZappServiceUiSink)?._OnGetZappHead(head) }
    }

    /** Native callback: the install state of an app. */
    @JvmStatic
    fun OnCheckAppInstallState(appId: String, state: Int) {
        (take(FUNC_KEY.CHECK_APP_INSTALL_STATE, appId) as? List<*>)?.forEach { (it as? UiCheckAppInstallState)?._OnCheckAppInstallState(appId, state) }
    }
}
