/*
 * Acts as the single process-wide entry point of the meeting SDK. It serves the config, meeting
 * services, native bridge and coroutine scope, and reads all of them from one replaceable
 * ComponentHolder. initialize loads the native libraries in a fixed order and then passes the
 * meeting type to native code. release cancels the current scope, swaps in a new holder and clears
 * the flag so initialize can run again. initAppContext must run before anything reads appCtx.
 */
package us.zoom.component.sdk.meetingsdk

import android.content.Context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

import us.zoom.proguard.ShareSourceChangedSink
import us.zoom.proguard.ShareSourceObserver
import us.zoom.proguard.ObservableSink
import us.zoom.proguard.ComponentHolder
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingSdk
import us.zoom.proguard.MeetingSdkApi
import us.zoom.proguard.MeetingServices
import us.zoom.proguard.NativeBridge
import us.zoom.proguard.SdkConfig

object ZmMeetingSDKMgr : MeetingSdk {

    /**
     * Read through the current holder on each access, so after release or resetComponents it
     * returns the new holder's config.
     */
    override val config: SdkConfig
        get() = components.getConfig()

    private const val LOG_TAG = "ZmMeetingSDKMgr"

    /**
     * Set by initAppContext; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var appCtx: Context

    /**
     * True only between a completed initialize and the next release; a library load failure leaves
     * it false, so initialize can be tried again.
     */
    private var initialized: Boolean = false

    private var components: ComponentHolder = ComponentHolder()

    fun initAppContext(context: Context) {
        Logger2.log(LOG_TAG, "setAppContext called")
        appCtx = context
    }

    override fun getMeetingServices(): MeetingServices = components.getMeetingServices()

    /**
     * Lets Java code reach the object without going through INSTANCE.
     */
    fun getInstance(): ZmMeetingSDKMgr = this

    /** The SDK's API as the classic meeting pages reach it. */
    fun getApi(): MeetingSdkApi = MeetingSdkApi

    /** Told when the share source shown changes. */
    fun getShareSourceObservable(): ObservableSink<ShareSourceObserver> = ShareSourceChangedSink

    /** The SDK's modules, the same object as [config]. */
    fun getMeetingSdk(): SdkConfig = config

    fun initialize(isNeonSupported: Boolean, meetingType: Int) {
        // Repeat calls do nothing, so the libraries load and the meeting type is set once per
        // initialize/release cycle.
        if (!initialized) {
            Logger2.log(LOG_TAG, "initialize called, isNeonSupported=$isNeonSupported, meetingType=$meetingType")
            loadNativeLibraries(isNeonSupported)
            // Runs after loading because an external function binds only once its library is
            // loaded; calling it earlier throws UnsatisfiedLinkError.
            setMeetingTypeImpl(meetingType)
            initialized = true
        }
    }

    private fun loadNativeLibraries(isNeonSupported: Boolean) {
        // Libraries load in the listed order; a missing one makes System.loadLibrary throw
        // UnsatisfiedLinkError, which skips the rest and leaves initialized false.
        listOf("zPSApp", "crypto_sb", "ssl_sb", "cmmlib", "ZoomTask").forEach {
            System.loadLibrary(it)
        }
        listOf("cmmbiz", "zoom_tp", "zReflection", "zNetUtils", "zNet").forEach {
            System.loadLibrary(it)
        }
        listOf(
            "ZoomTelemetry",
            "zWebService",
            "zlt",
            "zAudioSettingJNI",
            "nydus"
        ).forEach {
            System.loadLibrary(it)
        }
        listOf(
            "zVideoApp",
            "zVideoAppFrame",
            "zm_conf_universal_ui",
            "zVideoUI",
            "annotate"
        ).forEach {
            System.loadLibrary(it)
        }
        listOf(
            "zm2d",
            "zData",
            "zUnifyWebView",
            "ssb_sdk",
            "sodium"
        ).forEach {
            System.loadLibrary(it)
        }
        System.loadLibrary("zTelemetryBiz")
        System.loadLibrary("zTelemetryJNI")
        System.loadLibrary("zKBCrypto")
        // When the flag is true the _neon builds of viper and mcm load, and otherwise the plain
        // builds, so exactly one pair loads.
        if (isNeonSupported) {
            System.loadLibrary("viper_neon")
            System.loadLibrary("mcm_neon")
        } else {
            System.loadLibrary("viper")
            System.loadLibrary("mcm")
        }
    }

    @JvmStatic
    fun warmUp() {
    }

    private external fun setMeetingTypeImpl(type: Int)

    override fun getNativeBridge(): NativeBridge = components.getNativeBridge()

    external override fun onStartLogin()

    fun getScope(): CoroutineScope = components.getScope()

    fun isInitialized() = initialized

    fun release() {
        if (initialized) {
            Logger2.log(LOG_TAG, "release called")
            // Cancels the scope's job, if its context has one, and with it the coroutines started
            // in that scope, before the holder is dropped.
            getScope().coroutineContext.cancel()
            resetComponents()
            initialized = false
        }

    }

    /**
     * Unlike release, this leaves the old scope running and the initialized flag unchanged.
     */
    fun resetComponents() {
        components = ComponentHolder()
    }

}
