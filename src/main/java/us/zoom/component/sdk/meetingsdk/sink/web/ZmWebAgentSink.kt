/*
 * Relays wallpaper download-status events to every registered WebAgentSinkObserver. Each public
 * entry point logs its arguments under TAG, then wraps the matching observer call in a lambda and
 * hands it to dispatchToObservers. Registration and dispatch both go through one shared
 * ZmSinkDispatcher. Ids, types and statuses reach observers unchanged, with no decoding or checks.
 */
package us.zoom.component.sdk.meetingsdk.sink.web

import androidx.annotation.Keep
import us.zoom.component.sdk.commonsdk.sink.ZmSinkDispatcher
import us.zoom.proguard.Logger2
import us.zoom.proguard.ObservableSink
import us.zoom.proguard.WebAgentSinkObserver

/**
 * Keeps the object and its members from being removed or renamed by code shrinking.
 */
@Keep
object ZmWebAgentSink : ObservableSink<WebAgentSinkObserver> {

    private const val TAG = "ZmWebAgentSink"

    /**
     * observe, unobserve and dispatchToObservers all forward to this one instance, so registration
     * and dispatch use the same dispatcher.
     */
    private val dispatcher = ZmSinkDispatcher<WebAgentSinkObserver>(TAG)

    override fun observe(observer: WebAgentSinkObserver) {
        dispatcher.observe(observer)
    }

    override fun unobserve(observer: WebAgentSinkObserver) {
        dispatcher.unobserve(observer)
    }

    fun OnGalleryPlusWallpaperDownloadStatus(wallpagerID: String, status: Int) {
        Logger2.log(
            TAG,
            "OnGalleryPlusWallpaperDownloadStatus called, wallpagerID=$wallpagerID, status=$status"
        )
        dispatchToObservers {
            it.onGalleryPlusWallpaperDownloadStatus(wallpagerID, status)
        }
    }

    fun OnGalleryPlusWallpaperThumbDownloadStatus(wallpagerID: String, status: Int) {
        Logger2.log(
            TAG,
            "OnGalleryPlusWallpaperThumbDownloadStatus called, wallpagerID=$wallpagerID, status=$status"
        )
        dispatchToObservers {
            it.onGalleryPlusWallpaperThumbDownloadStatus(wallpagerID, status)
        }
    }

    /**
     * Unlike the two gallery methods, this one also carries a type value, which goes to the
     * observer next to the status.
     */
    fun OnPresenterLayoutWallpaperDownloadStatus(wallpagerID: String, type: Int, status: Int) {
        Logger2.log(
            TAG,
            "OnPresenterLayoutWallpaperDownloadStatus called, wallpagerID=$wallpagerID, type=$type, status=$status"
        )
        dispatchToObservers {
            it.onPresenterLayoutWallpaperDownloadStatus(wallpagerID, type, status)
        }
    }

    /**
     * Each entry point in this object routes through here rather than calling the dispatcher
     * directly.
     */
    override fun dispatchToObservers(block: (WebAgentSinkObserver) -> Unit) {
        dispatcher.dispatchToObservers(block)
    }
}
