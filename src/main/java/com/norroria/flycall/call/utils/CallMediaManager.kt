/*
 * Keeps one shared WebRTC media setup for a call: the peer connection factory, its audio device
 * module, and the local audio source and track. Camera and local video work is passed on to
 * CallLocalMediaManager. init must run first, because it stores the PeerConnectionParameters and
 * builds the factory, and getAudioTrack and startAndGetLocalVideoTrack read both with !!. The
 * factory-ready event reaches the registered listener either when the factory is built or, if the
 * listener arrives later, as soon as it is registered. close tears everything down on the main
 * thread in two timed stages and ends by clearing the singleton, so the next getInstance starts
 * from an uninitialised manager.
 */
package com.norroria.flycall.call.utils

import android.content.Context
import android.os.Environment
import android.os.Handler
import android.os.Looper
import androidx.annotation.Keep
import com.norroria.TAG
import com.norroria.flycall.call.janusvideoroom.JanusConnection
import com.norroria.flycall.call.janusvideoroom.PeerConnectionEvents
import com.norroria.flycall.call.janusvideoroom.PeerConnectionFactoryEvents
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycall.webrtc.Logger
import com.norroria.flycall.webrtc.PeerConnectionParameters
import com.norroria.flycall.webrtc.api.CallManager
import java.io.File
import java.math.BigInteger
import java.util.concurrent.atomic.AtomicBoolean
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.CameraVideoCapturer
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnectionFactory
import org.webrtc.SoftwareVideoDecoderFactory
import org.webrtc.SoftwareVideoEncoderFactory
import org.webrtc.VideoDecoderFactory
import org.webrtc.VideoEncoderFactory
import org.webrtc.VideoTrack
import org.webrtc.audio.AudioDeviceModule
import org.webrtc.audio.JavaAudioDeviceModule

/**
 * Singleton, reached through getInstance. The constructor is private, and appContext is read from
 * CallManager when the instance is created.
 */
@Keep
class CallMediaManager private constructor() {

    /**
     * Replaced on every init call. It is read with !! by createJavaAudioDevice, the factory
     * builder, getAudioTrack and startAndGetLocalVideoTrack, so calling any of these before init
     * throws a NullPointerException.
     */
    private var peerConnectionParameters: PeerConnectionParameters? = null

    /**
     * Guards factory setup so it runs once per instance. After close clears the singleton, the new
     * instance starts with this flag false again.
     */
    private val isInitialised = AtomicBoolean(false)
    /**
     * Set from the parameters' audioCodec when the factory is built; setPreferIsac can override it
     * afterwards.
     */
    private var preferIsac = false
    /**
     * Remembered so that a track created later by getAudioTrack starts with the state from the
     * latest setAudioEnabled call.
     */
    private var enableAudio = true
    /**
     * Local copy of the EglBase shared through CallManager. It is only used for the hardware
     * encoder and decoder factories.
     */
    private var rootEglBase: EglBase? = null
    private var peerConnectionFactoryEvents: PeerConnectionFactoryEvents? = null
    private val appContext: Context = CallManager.applicationContext

    private var adm: AudioDeviceModule? = null
    private var factory: PeerConnectionFactory? = null
    /**
     * Copied from the parameters by startAndGetLocalVideoTrack. Until then they stay 0, so
     * isHDVideo returns false.
     */
    private var videoWidth = 0
    private var videoHeight = 0
    private var videoFps = 0
    private var audioSource: AudioSource? = null
    private var renderVideo = false
    private var localAudioTrack: AudioTrack? = null
    /**
     * Rebuilt on each getAudioTrack call. It stays empty unless audio processing is disabled.
     */
    private var audioConstraints: MediaConstraints? = null

    private val AUDIO_CODEC_ISAC = "ISAC"

    /**
     * These keys are only ever added with the value "false", to switch audio processing off.
     */
    private val AUDIO_ECHO_CANCELLATION_CONSTRAINT = "googEchoCancellation"
    private val AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT = "googAutoGainControl"
    private val AUDIO_HIGH_PASS_FILTER_CONSTRAINT = "googHighpassFilter"
    private val AUDIO_NOISE_SUPPRESSION_CONSTRAINT = "googNoiseSuppression"
    private val DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT = "DtlsSrtpKeyAgreement"

    /**
     * HD threshold by pixel count: 1280 * 720 = 921600 pixels.
     */
    private val HD_VIDEO_WIDTH = 1280
    private val HD_VIDEO_HEIGHT = 720

    /**
     * Reflects the isVideoCall flag from the last init, or the last setVideoEnabled call,
     * whichever came later.
     */
    val isVideoCallEnabled: Boolean
        get() = renderVideo

    /**
     * Null before init has built the factory and again after close has disposed it.
     */
    val peerConnectionFactory: PeerConnectionFactory?
        get() = factory

    fun interface OnCameraFirstFrameListener {
        fun onCameraFirstFrameAvailable()
    }

    companion object {

        const val TAG = "CallMediaManager"
        const val AUDIO_TRACK_ID = "ARDAMSa0"
        const val VIDEO_TRACK_ID = "ARDAMSv0"

        /**
         * Volatile so that the unlocked first check in getInstance sees an instance fully
         * published by another thread.
         */
        @Volatile
        private var instance: CallMediaManager? = null

        @JvmStatic
        fun getInstance(): CallMediaManager {
            if (instance == null) {
                synchronized(CallMediaManager::class.java) {
                    if (instance == null) {
                        CallLogger.callTestingLog(" #viewRendering  CallMediaManager Instance Created Successfully..")
                        instance = CallMediaManager()
                    }
                }
            }
            return instance!!
        }

        /**
         * Called at the end of close. Callers still holding the old reference keep using the
         * disposed manager.
         */
        fun clearInstance() {
            instance = null
        }

    }

    /**
     * Hardware echo cancellation and noise suppression are used unless the parameters disable
     * them.
     */
    private fun createJavaAudioDevice(): AudioDeviceModule {
        return JavaAudioDeviceModule.builder(appContext)
            .setUseHardwareAcousticEchoCanceler(!peerConnectionParameters!!.isDisableBuiltInAEC)
            .setUseHardwareNoiseSuppressor(!peerConnectionParameters!!.isDisableBuiltInNS)
            .createAudioDeviceModule()
    }

    // Peer connection creating.
    private fun createPeerConnectionFactoryInternal(options: PeerConnectionFactory.Options?) {
        // When tracing is on, the trace file goes to the external storage root. The tracer itself
        // was enabled during initialize.
        if (peerConnectionParameters!!.isTracing) {
            PeerConnectionFactory.startInternalTracingCapture(
                Environment.getExternalStorageDirectory().absolutePath
                    + File.separator + "webrtc-trace.txt"
            )
        }

        // Check if ISAC is used by default.
        preferIsac = peerConnectionParameters!!.audioCodec != null
                && peerConnectionParameters!!.audioCodec == AUDIO_CODEC_ISAC

        // Create ADM using the Java audio device layer.
        adm = createJavaAudioDevice()
        // Only logged here; the options object itself goes to the factory builder below.
        if (options != null) {
            Logger.v(
                TAG,
                " #avcall  Factory networkIgnoreMask option: " + options.networkIgnoreMask
            )
        }
        // Exact string match, so any other codec name leaves H264 High profile off.
        val enableH264HighProfile =
            "H264 High" == peerConnectionParameters!!.videoCodec
        val encoderFactory: VideoEncoderFactory
        val decoderFactory: VideoDecoderFactory
        // The hardware path needs rootEglBase, which init assigns before it calls
        // initializePeerConnectionFactory.
        if (peerConnectionParameters!!.isVideoCodecHwAcceleration) {
            encoderFactory = DefaultVideoEncoderFactory(
                rootEglBase!!.eglBaseContext,  /* enableIntelVp8Encoder */
                true,
                enableH264HighProfile
            )
            decoderFactory = DefaultVideoDecoderFactory(rootEglBase!!.eglBaseContext)
        } else {
            encoderFactory = SoftwareVideoEncoderFactory()
            decoderFactory = SoftwareVideoDecoderFactory()
        }

        factory = PeerConnectionFactory.builder()
            .setOptions(options)
            .setAudioDeviceModule(adm)
            .setVideoEncoderFactory(encoderFactory)
            .setVideoDecoderFactory(decoderFactory)
            .createPeerConnectionFactory()
        Logger.d(TAG, " #avcall  Peer connection factory created.")
        CallLogger.callTestingLog("#init_renderingview #CallMediaManager Peer connection factory created.")

        adm!!.release()

        // If no listener is registered yet, setPeerConnectionFactoryEvents fires this event later,
        // once the factory exists.
        peerConnectionFactoryEvents?.peerConnectionFactoryReady()
    }

    /**
     * PeerConnectionFactory.initialize must come before any factory is built, so this step is
     * always followed by createPeerConnectionFactoryInternal.
     */
    private fun initializePeerConnectionFactory() {
        CallLogger.callTestingLog("#init_renderingview #CallMediaManager initializePeerConnectionFactory")
        CallLogger.callTestingLog("#peer_check #CallMediaManager initializePeerConnectionFactory")
        PeerConnectionFactory.initialize(
            PeerConnectionFactory.InitializationOptions.builder(appContext)
                .setEnableInternalTracer(true)
                .createInitializationOptions()
        )

        createPeerConnectionFactoryInternal(PeerConnectionFactory.Options())
        Logger.i(
            TAG,
            " #avcall   #joinCall  CallMediaManager initializePeerConnectionFactory initialised"
        )
    }

    /**
     * Releases and clears the shared EglBase, so the next init creates a fresh one.
     */
    private fun releaseEglBase() {
        if (CallManager.getRootEglBase() != null) {
            CallLogger.callLog(TAG, " #closeDebug  releaseEglBase")

            CallManager.getRootEglBase()!!.release()
            CallManager.setRootEglBase(null)
            CallLogger.callTestingLog("#closeinstance #releaseEglBase all closed")
        }
    }

    fun addCameraFrameListener(listener: OnCameraFirstFrameListener) {
        Logger.d(TAG, " #avcall   #video  addCameraFrameListener: $listener")
        CallLocalMediaManager.addCameraFrameListener(listener)
    }

    /**
     * isError defaults to false and is passed through unchanged to CallLocalMediaManager.
     */
    fun changeCaptureFormat(
        width: Int,
        height: Int,
        framerate: Int,
        isError: Boolean = false
    ) {
        CallLocalMediaManager.changeCaptureFormat(width, height, framerate, isError)
    }

    /**
     * Staged teardown. The audio track is muted at once, then disposed in a task posted to the
     * main looper. All other resources are released 200 ms after that task has run.
     */
    fun close() {

        try {

            // Muting first stops outgoing audio immediately, even though disposal waits for the
            // main thread.
            if (localAudioTrack != null) {
                localAudioTrack?.setEnabled(false)
            }

        } catch (e: Exception) {
            CallLogger.callLog(
                TAG,
                "safeCloseMedia disable localAudioTrack error: $e",
                true
            )
        }

        val handler1 = Handler(Looper.getMainLooper())
        handler1.post {
            try {
                if (localAudioTrack != null) {
                    CallLogger.callLog(
                        TAG,
                        " #closeDebug  safe disposing localAudioTrack"
                    )

                    localAudioTrack?.dispose()
                    localAudioTrack = null
                }
            } catch (e: Exception) {
                CallLogger.callLog(
                    TAG,
                    "Error disposing localAudioTrack: $e",
                    true
                )
            }

            // Release the remaining media resources shortly after the audio track
            Handler(Looper.getMainLooper()).postDelayed({
                try {

                    // Order within this stage: the EglBase, then local capture, then the audio
                    // source, then the factory. The audio track was already disposed in the
                    // earlier task.
                    releaseEglBase()
                    CallLocalMediaManager.stopLocalCapture()

                    if (audioSource != null) {
                        CallLogger.callLog(
                            TAG,
                            " #closeDebug  safe disposing audioSource"
                        )
                        audioSource?.dispose()
                        audioSource = null
                    }

                    if (factory != null) {

                        CallLogger.callLog(
                            TAG,
                            " #closeDebug  Closing peer connection factory!!"
                        )

                        factory!!.dispose()
                        factory = null
                    }

                    // Runs whether or not isTracing started a capture.
                    PeerConnectionFactory.stopInternalTracingCapture()
                    PeerConnectionFactory.shutdownInternalTracer()

                    // The closed-call count is incremented before the singleton is cleared, so the
                    // next getInstance builds a new manager with isInitialised false.
                    GroupCallUtils.incrementClosedCount()
                    clearInstance()

                } catch (e: Exception) {
                    CallLogger.callLog(
                        TAG,
                        "safeCloseMedia error: $e",
                        true
                    )
                }
            }, 200)
        }
    }

    fun getAdm(): AudioDeviceModule? {
        return adm
    }

    /**
     * Each call builds a new constraints object, a new audio source and a new track, and stores
     * them in the fields that close disposes. It requires init, because factory and
     * peerConnectionParameters are read with !!.
     */
    fun getAudioTrack(): AudioTrack? {
        audioConstraints = MediaConstraints()
        // All four processing constraints are set to "false" only when isNoAudioProcessing is
        // true. Otherwise the constraints stay empty and WebRTC's defaults apply.
        if (peerConnectionParameters!!.isNoAudioProcessing) {
            Logger. d(TAG, " #avcall  Disabling audio processing")
            audioConstraints!!.mandatory.add(
                MediaConstraints.KeyValuePair(
                    AUDIO_ECHO_CANCELLATION_CONSTRAINT,
                    "false"
                )
            )
            audioConstraints!!.mandatory.add(
                MediaConstraints.KeyValuePair(
                    AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT,
                    "false"
                )
            )
            audioConstraints!!.mandatory.add(
                MediaConstraints.KeyValuePair(
                    AUDIO_HIGH_PASS_FILTER_CONSTRAINT,
                    "false"
                )
            )
            audioConstraints!!.mandatory.add(
                MediaConstraints.KeyValuePair(
                    AUDIO_NOISE_SUPPRESSION_CONSTRAINT,
                    "false"
                )
            )
        }

        audioSource = factory!!.createAudioSource(audioConstraints)
        localAudioTrack = factory!!.createAudioTrack(AUDIO_TRACK_ID, audioSource)
        // The new track starts with the last state given to setAudioEnabled, which is true by
        // default.
        localAudioTrack!!.setEnabled(enableAudio)
        return localAudioTrack
    }

    fun getPreferIsac(): Boolean {
        return preferIsac
    }

    /**
     * The first call resets the capture-stopped flag, sets up the local proxy sink, makes sure a
     * shared EglBase exists and builds the factory. Later calls only refresh renderVideo and the
     * parameters. The factory is not rebuilt, so the codec and hardware choices from the first
     * call remain in effect.
     */
    fun init(peerConnectionParameters: PeerConnectionParameters) {

        CallLogger.callTestingLog("#init_renderingview #CallMediaManager init isInitialised: $isInitialised")
        CallLogger.callTestingLog("#peer_check init peerconnection isInitialised: $isInitialised")
        // getAndSet is atomic, so when init calls race, only one of them runs the setup branch.
        if (!isInitialised.getAndSet(true)) {
            CallLocalMediaManager.setIsVideoCapturedStop(false)
            CallManager.initLocalProxyVideoSink()

            // An EglBase already held by CallManager is reused rather than replaced.
            if (CallManager.getRootEglBase() == null) {
                CallLogger.callLog(TAG, " #callflow  CallMediaManager init EglBase")
                CallLogger.callTestingLog("#init_renderingview #CallMediaManager setRootEglBase called..")
                CallManager.setRootEglBase(EglBase.create())
            }
            rootEglBase = CallManager.getRootEglBase()
            CallLogger.callTestingLog("#init_renderingview #localcapture init peerconnection renderVideo: ${peerConnectionParameters.isVideoCall}")
            renderVideo = peerConnectionParameters.isVideoCall
            this.peerConnectionParameters = peerConnectionParameters
            initializePeerConnectionFactory()
            Logger.d(TAG, " #avcall   #joinCall  CallMediaManager initialised")
        } else {
            renderVideo = peerConnectionParameters.isVideoCall
            this.peerConnectionParameters = peerConnectionParameters
            Logger.w(TAG, " #avcall   #joinCall  CallMediaManager already initialised")
            CallLogger.callTestingLog("#init_renderingview #CallMediaManager init already initialised...")
        }
    }

    /**
     * Compares pixel counts, not the two sides. For example, 1280x720 and 960x960 both give 921600
     * and return true; 640x480 gives 307200 and returns false.
     */
    fun isHDVideo(): Boolean {
        return videoWidth * videoHeight >= HD_VIDEO_WIDTH * HD_VIDEO_HEIGHT
    }

    fun removeCameraFrameListener(listener: OnCameraFirstFrameListener) {
        Logger.d(TAG, " #avcall   #video  removeCameraFirstFrameListener: $listener")
        CallLocalMediaManager.removeCameraFrameListener(listener)
    }

    /**
     * Only replaces the stored reference; the factory keeps the module it was built with.
     */
    fun setAdm(adm: AudioDeviceModule?) {
        this.adm = adm
    }

    /**
     * The value is stored even when no track exists yet, so a track created later by getAudioTrack
     * picks it up.
     */
    fun setAudioEnabled(enable: Boolean) {
        enableAudio = enable
        if (localAudioTrack != null) {
            localAudioTrack!!.setEnabled(enable)
        }
    }

    /**
     * If the factory already exists, the listener is told at once. This covers a listener
     * registered after init has finished.
     */
    fun setPeerConnectionFactoryEvents(peerConnectionFactoryEvents: PeerConnectionFactoryEvents) {
        this.peerConnectionFactoryEvents = peerConnectionFactoryEvents
        if (factory != null) {
            peerConnectionFactoryEvents.peerConnectionFactoryReady()
            Logger. d(TAG, " #avcall  peerConnectionFactoryReady called")
        }
    }

    fun setPreferIsac(preferIsac: Boolean) {
        this.preferIsac = preferIsac
    }

    /**
     * Only audio tracks on non-publisher connections are switched. Video tracks, the publisher
     * connection and connections without a peer connection are left alone.
     */
    fun setRemoteTracksEnabled(
        enable: Boolean,
        janusConnectionMap: MutableMap<BigInteger, JanusConnection>
    ) {
        Logger.d(TAG, " #avcall  setRemoteTracksEnabled enable: $enable")
        // turn on/off the audio tracks of remote (non-publisher) connections
        for (jc in janusConnectionMap.values) {
            val peerConnection = jc.peerConnection
            if (!jc.isPublisher && peerConnection != null) {
                for (rtpTransceiver in peerConnection.transceivers) {
                    val mediaStreamTrack = rtpTransceiver.receiver.track()
                    Logger.i(
                        TAG,
                        " #avcall  setRemoteTracksEnabled kind: " + mediaStreamTrack?.kind() + " enabled: " + mediaStreamTrack?.enabled()
                    )
                    // A transceiver with no track gives a null kind, which never equals "audio",
                    // so it is skipped.
                    if (mediaStreamTrack?.kind() == "audio") {
                        mediaStreamTrack.setEnabled(enable)
                        Logger.i(
                            TAG,
                            " #avcall  setRemoteTracksEnabled enabled: " + mediaStreamTrack.enabled()
                        )
                    }
                }
            }
        }
    }

    /**
     * Updates both the flag behind isVideoCallEnabled and the local capture state.
     */
    fun setVideoEnabled(enable: Boolean) {
        CallLogger.callTestingLog("#init_renderingview #localcapture setVideoEnabled renderVideo: $enable")
        this.renderVideo = enable
        CallLocalMediaManager.setVideoEnabled(enable)
    }

    /**
     * Copies the size and frame rate into the fields that isHDVideo reads, then asks
     * CallLocalMediaManager to create the track with them.
     */
    fun startAndGetLocalVideoTrack(): VideoTrack? {
        videoWidth = peerConnectionParameters!!.videoWidth
        videoHeight = peerConnectionParameters!!.videoHeight
        videoFps = peerConnectionParameters!!.videoFps
        return CallLocalMediaManager.createLocalVideoTrack(videoWidth, videoHeight, videoFps)
    }

    fun startVideoSource() {
        CallLocalMediaManager.startVideoSource()
    }

    fun stopVideoSource() {
        CallLocalMediaManager.stopVideoSource()
    }

    /**
     * True while a camera swap waits for the video track to be added (PeerConnectionClient asks
     * the peer connection events to swap once the track is in).
     */
    var isSwapCamera = false

    /**
     * Called after each offer with the events that a pending swap is reported to; [swapCamera] sets
     * whether a swap is pending.
     */
    fun setCameraSwitchHandler(events: PeerConnectionEvents, swapCamera: Boolean) {
        isSwapCamera = swapCamera
    }

    /**
     * The result of the switch is reported through the given handler by CallLocalMediaManager.
     */
    fun switchCamera(cameraSwitchHandler: CameraVideoCapturer.CameraSwitchHandler) {
        CallLocalMediaManager.switchCamera(cameraSwitchHandler)
    }

}
