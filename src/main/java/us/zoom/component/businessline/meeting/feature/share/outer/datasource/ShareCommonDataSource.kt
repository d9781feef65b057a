/*
 * Holds shared share state for a presenter and delegates ISharePresenterHost to the given host, so
 * lifecycleScope, uiState, api and notifications all come from it. Two observable properties push
 * each real change into uiState through a coroutine launched on lifecycleScope. Three plain flags
 * (block, rotating, local share) are only read and written by simple accessors. A non-null current
 * share info counts as a connected session, and resetCurrentShareStatus clears it. The remaining
 * methods forward bitmap conversion, capture and tracking calls to api or VideoCapturer.
 */
package us.zoom.component.businessline.meeting.feature.share.outer.datasource

import com.belrozo.nydus.VideoCapturer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import us.zoom.component.businessline.meeting.feature.share.outer.base.ISharePresenterHost
import us.zoom.proguard.Logger2
import us.zoom.proguard.ShareActionType
import us.zoom.proguard.ShareOutContentInfo

/**
 * 实现共享内外场公共逻辑的 DataSource 对象
 * */
class ShareCommonDataSource(private val host: ISharePresenterHost) : ISharePresenterHost by host {

    companion object {
        private const val TAG = "ShareCommonDataSource"
    }

    // 是否正在发送共享
    var isSendingShare = false
        set(value) {
            // Only a real change is logged and published, so assigning the same value again sends
            // no duplicate update to uiState.
            if (field != value) {
                Logger2.e(TAG, "[isSendingShare] from $field to $value")
                // The coroutine captures the new value, so it publishes that value even though
                // field is written after launch; when lifecycleScope is null the field still
                // changes but nothing is published.
                lifecycleScope?.launch {
                    uiState.a(value)
                }
                field = value
            }
        }

    // 当前共享信息
    var currentShareOutContentInfo: ShareOutContentInfo? = null
        set(value) {
            // Equality uses ShareOutContentInfo's equals, so an equal but distinct instance
            // neither replaces the stored one nor triggers a publish.
            if (field != value) {
                Logger2.e(TAG, "[currentShareOutContentInfo] from $field to $value")
                lifecycleScope?.launch {
                    uiState.a(value)
                }
                field = value
            }
        }

    // 当前是否处于 inBlock 状态
    private var inBlock = false

    private var rotating = false
    private var localShareEnabled = false

    fun isInBlock(): Boolean {
        return inBlock
    }

    fun setInBlock(value: Boolean) {
        inBlock = value
    }

    fun isRotating(): Boolean {
        return rotating
    }

    fun setRotating(value: Boolean) {
        rotating = value
    }

    fun isLocalShareEnabled(): Boolean {
        return localShareEnabled
    }

    fun setLocalShareEnabled(value: Boolean) {
        localShareEnabled = value
    }

    fun resetCurrentShareStatus() {
        Logger2.e(TAG, "[resetCurrentShareStatus]")
        // Goes through the setter, so clearing is published to uiState only when info was set.
        currentShareOutContentInfo = null
    }

    fun isShareSessionConnected(): Boolean {
        // Connection is inferred only from whether share info is set; no session is queried.
        val result = currentShareOutContentInfo != null
        Logger2.e(TAG, "[isShareSessionConnected] result:$result")
        return result
    }

    fun runInBlock(block: () -> Unit) {
        // inBlock reads true only while block runs on this call and is cleared as soon as block
        // returns.
        inBlock = true
        block()
        inBlock = false
    }

    fun convertBitmapToShare(
        bitmap: android.graphics.Bitmap,
        width: Int,
        height: Int,
    ): android.graphics.Bitmap? {
        // Returns null when api or the object from d() is null, so callers must handle a missing
        // bitmap.
        val ret = api?.d()?.a(bitmap, width, height)
        Logger2.e(TAG, "[convertBitmapToShare] size($width,$height) result is null:${ret == null}")
        return ret
    }

    fun notifyVideoRotationChanged() {
        Logger2.e(TAG, "[onVideoRotationChanged]")
        lifecycleScope?.launch {
            notifications.a()
        }
    }

    fun takePicture2() {
        Logger2.e(TAG, "[takePicture]")
        VideoCapturer.getInstance().takePicture()
    }

    /**
     * Like the other tracking and report methods, this skips the call entirely when api is null.
     */
    fun trackScreenShareStart() {
        Logger2.e(TAG, "[trackScreenShareStart]")
        api?.b()?.b()
    }

    fun trackScreenShareRotate() {
        Logger2.e(TAG, "[trackScreenShareRotate]")
        api?.b()?.c()
    }

    fun trackScreenShareStop() {
        Logger2.e(TAG, "[trackScreenShareStop]")
        api?.b()?.a()
    }

    fun reportShareContentType(type: ShareActionType) {
        Logger2.e(TAG, "[ShareOutContentDataSource] type:$type")
        api?.b()?.a(type)
    }
}
