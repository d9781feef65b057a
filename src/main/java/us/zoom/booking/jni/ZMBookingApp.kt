/*
 * Wraps a set of JNI functions behind one flag, so calls made before native setup has succeeded
 * return defaults (false, null or nothing) instead of reaching native code. initialize() runs
 * initializeImpl and stores its result in nativeLoaded. Every public method except initialize and
 * isNativeLoaded checks that flag first. So initialize must succeed before any feature query,
 * red-dot, notification or web view call has an effect.
 */
package us.zoom.booking.jni

import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.annotation.DebugProperty

@StabilityInferred(parameters = 0)
class ZMBookingApp {
    /**
     * Only initialize sets this, and nothing sets it back to false, so once loaded it stays loaded
     * for this instance.
     */
    private var nativeLoaded = false

    fun initialize(): Boolean {
        // After one success, later initialize calls return at once without calling initializeImpl
        // again.
        if (nativeLoaded) {
            return true
        }
        // A false result leaves the flag false, so the next initialize call tries native setup
        // again.
        nativeLoaded = initializeImpl()
        return nativeLoaded
    }

    @DebugProperty("isEnableZoomBookingFeature")
    fun isEnableZoomBookingFeature(): Boolean {
        if (!nativeLoaded) {
            return false
        }
        return isEnableZoomBookingFeatureImpl()
    }

    fun getBookingLoadURL(): String? {
        if (!nativeLoaded) {
            // Null here can mean "not loaded" or a null native result; only isNativeLoaded tells
            // them apart.
            return null
        }
        return getBookingLoadURLImpl()
    }

    fun setShowRedDot(show: Boolean) {
        if (!nativeLoaded) {
            return
        }
        setShowRedDotImpl(show)
    }

    fun isShowRedDot(): Boolean {
        if (!nativeLoaded) {
            return false
        }
        return isShowRedDotImpl()
    }

    fun registerUnifyWebView(webviewId: String) {
        // Before loading, the registration is dropped, not queued, so native code never learns of
        // an id registered that early.
        if (!nativeLoaded) {
            return
        }
        registerUnifyWebViewImpl(webviewId)
    }

    fun unregisterUnifyWebView(webviewId: String) {
        if (!nativeLoaded) {
            return
        }
        unregisterUnifyWebViewImpl(webviewId)
    }

    private external fun initializeImpl(): Boolean

    private external fun isEnableZoomBookingFeatureImpl(): Boolean

    private external fun getBookingLoadURLImpl(): String?

    private external fun notifyRedDotStatusChangeImpl(jsonData: String)

    private external fun setShowRedDotImpl(show: Boolean)

    private external fun isShowRedDotImpl(): Boolean

    private external fun setZoomBookingNotificationImpl(isEnabled: Boolean)

    private external fun isZoomBookingNotificationEnabledImpl(): Boolean

    private external fun registerUnifyWebViewImpl(webviewId: String)

    private external fun unregisterUnifyWebViewImpl(webviewId: String)

    fun setZoomBookingNotificationEnabled(isEnabled: Boolean) {
        if (!nativeLoaded) {
            return
        }
        setZoomBookingNotificationImpl(isEnabled)
    }

    fun isZoomBookingNotificationEnabled(): Boolean {
        if (!nativeLoaded) {
            return false
        }
        return isZoomBookingNotificationEnabledImpl()
    }

    fun notifyRedDotStatusChange(jsonData: String) {
        if (!nativeLoaded) {
            return
        }
        notifyRedDotStatusChangeImpl(jsonData)
    }

    fun isNativeLoaded(): Boolean {
        return nativeLoaded
    }
}
