/*
 * Bridges Kotlin callers to a native service object identified by a long handle. Each public
 * method checks the handle, then forwards to a matching private external function, passing the
 * handle first. Channel lookups come back from native code as byte arrays and are parsed into
 * ISIPPTTChannelProto, while push info goes the other way through toByteArray. Event delivery goes
 * through the IPTTServiceEventSinkUI singleton, whose native handle is attached in setEventSink
 * and detached in uninitEventSink before the sink is uninitialized, so those two calls are meant
 * to be paired.
 */
package us.zoom.zphone.zpbx.ptt

import com.belrozo.videobox.ptapp.PhoneProtos.ISIPPTTChannelProto
import com.belrozo.videobox.ptapp.PhoneProtos.PTTPushInfoProto

import us.zoom.proguard.Logger2

/**
 * Wrapper around the native PTT service; every call is a no-op when the native handle is 0.
 */
class IPTTService(private val mNativeHandler: Long) {

    fun load() {
        if (mNativeHandler == 0L) {
            return
        }
        loadImpl(mNativeHandler)
    }

    /**
     * Returns null when the handle is 0 and also when native code yields no bytes, an empty array
     * or bytes that fail to parse. A parse failure is logged, not thrown, so callers cannot tell
     * these cases apart.
     */
    fun getJoinedChannel(): ISIPPTTChannelProto? {
        if (mNativeHandler == 0L) {
            return null
        }
        val arr = getJoinedChannelImpl(
            mNativeHandler
        )
        var pttChannel: ISIPPTTChannelProto? = null
        if (arr != null && arr.isNotEmpty()) {
            try {
                pttChannel = ISIPPTTChannelProto.parseFrom(arr)
            } catch (e: Exception) {
                Logger2.logError(
                    "getChannelByIndex",
                    e,
                    "getCloudPBXInfo"
                )
            }
        }
        return pttChannel
    }

    /**
     * Unlike the Boolean and Int methods, a 0 handle gives null here rather than a default number,
     * so callers must handle the absent case.
     */
    fun getMaxSpeakingDuration(): Int? {
        if (mNativeHandler == 0L) {
            return null
        }
        return getMaxSpeakingDurationImpl(mNativeHandler)
    }

    /**
     * A 0 handle returns false, which reads the same as a mic that is off.
     */
    fun isMicOn(channelId: String): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return getMicImpl(mNativeHandler, channelId)
    }

    fun setLiveCaption(channelId: String, bOpen: Boolean): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return liveCaptionImpl(mNativeHandler, channelId, bOpen)
    }

    fun getSpeech(channelId: String, speechId: Long): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return getSpeechImpl(mNativeHandler, channelId, speechId)
    }

    fun setPTTPushInfo(proto: PTTPushInfoProto) {
        if (mNativeHandler == 0L) {
            return
        }
        // Native code receives the serialized bytes, not the proto object.
        var arr: ByteArray = proto.toByteArray()
        setPTTPushInfoImpl(mNativeHandler, arr)
    }

    /**
     * 初始化事件回调
     */
    fun setEventSink() {
        if (mNativeHandler == 0L) {
            return
        }

        val eventSinkUI: IPTTServiceEventSinkUI =
            IPTTServiceEventSinkUI.getInstance()
        // The shared sink is initialized only if it is not already initialized, and if that init
        // returns a 0 handle, no sink is attached. An already initialized sink is passed as is, so
        // repeated calls hand the same sink handle to native code again.
        if (!eventSinkUI.initialized() && eventSinkUI.init() == 0L) {
            return
        }
        setEventSinkImpl(
            mNativeHandler,
            eventSinkUI.mNativeHandler
        )
    }

    /**
     *  反初始化事件回调
     */
    fun uninitEventSink() {
        if (mNativeHandler == 0L) {
            return
        }

        val eventSinkUI: IPTTServiceEventSinkUI =
            IPTTServiceEventSinkUI.getInstance()
        // The service is told to remove the sink before the sink itself is uninitialized. If the
        // sink was never initialized, neither call is made.
        if (eventSinkUI.initialized()) {
            removePttEventSinkImpl(
                mNativeHandler,
                eventSinkUI.mNativeHandler
            )
            eventSinkUI.nativeUninit()
        }
    }

    fun release() {
        if (mNativeHandler == 0L) {
            return
        }
        releaseImpl(mNativeHandler)
    }

    /** Keeps the joined channel's session alive while the app runs in the background. */
    fun keepAlive() {
        if (mNativeHandler == 0L) {
            return
        }
        keepAliveImpl(mNativeHandler)
    }

    /**
     * get native handler
     */
    fun getNativeHandle(): Long {
        // Returns the raw handle unchanged, including 0.
        return mNativeHandler
    }

    companion object {
        const val TAG = "IPTTService"

    }

    /**
     * Follows the same parse-and-log rules as getJoinedChannel. The index is not checked here and
     * goes to native code as given; getChannelCount supplies the count to loop against.
     */
    fun getChannelByIndex(channelIndex: Int): ISIPPTTChannelProto? {
        if (mNativeHandler == 0L) {
            return null
        }
        var pttChannel: ISIPPTTChannelProto? = null
        val arr = getChannelByIndexImpl(mNativeHandler,channelIndex)
        if (arr != null && arr.isNotEmpty()) {
            try {
                pttChannel = ISIPPTTChannelProto.parseFrom(arr)
            } catch (e: Exception) {
                Logger2.logError(
                    "getChannelByIndex",
                    e,
                    "getCloudPBXInfo"
                )
            }
        }
        return pttChannel
    }

    /**
     * Looks up a channel by its id, with the same null results as getChannelByIndex.
     */
    fun getChannelById(id:String): ISIPPTTChannelProto? {
        if (mNativeHandler == 0L) {
            return null
        }
        var pttChannel: ISIPPTTChannelProto? = null
        val arr = getChannelByIDImpl(mNativeHandler,id)
        if (arr != null && arr.isNotEmpty()) {
            try {
                pttChannel = ISIPPTTChannelProto.parseFrom(arr)
            } catch (e: Exception) {
                Logger2.logError(
                    "getChannelByIndex",
                    e,
                    "getCloudPBXInfo"
                )
            }
        }
        return pttChannel
    }

    fun getChannelCount(): Int {
        if (mNativeHandler == 0L) {
            // A result of -1 marks a missing native handle, so it can be told apart from a real
            // count of 0.
            return -1
        }
        return getChannelCountImpl(mNativeHandler)
    }

    fun startChannel(channelId: String): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return startChannelImpl(mNativeHandler,channelId)
    }

    fun stopChannel(channelId: String): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return stopChannelImpl(mNativeHandler, channelId)
    }

    fun syncChannels(lazyMode:Boolean, delayMillis:Int, invokeReason:Int):Int{
        if (mNativeHandler == 0L) {
            // With a 0 handle this returns the fixed code 14 instead of calling native code. Any
            // other result comes straight from syncPTTChannelImpl, and lazyMode, delayMillis and
            // invokeReason pass through unchanged.
            return 14
        }
        return  syncPTTChannelImpl(mNativeHandler, lazyMode, delayMillis , invokeReason)
    }

    fun joinChannel(channelId: String): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return joinChannelImpl(mNativeHandler,channelId)
    }

    fun leaveChannel(channelId: String): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return leaveChannelImpl(mNativeHandler,channelId)
    }

    fun getChannelStatus(channelId: String): Int {
        if (mNativeHandler == 0L) {
            // A 0 handle yields status 0, and this method does not distinguish that case from a
            // native result of 0.
            return 0
        }
        return getChannelStatusImpl(mNativeHandler,channelId)
    }

    fun releaseMic(channelId: String, speechId: Long): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return releaseMicImpl(mNativeHandler,channelId,speechId)
    }
    /**
     * Each native entry point takes the service handle as its first argument, and the public
     * wrappers above never call one with a 0 handle.
     */
    private external fun syncPTTChannelImpl(
        serviceNativeHandle: Long,
        lazyMode: Boolean,
        delayMillis: Int,
        invokeReason: Int
    ): Int
    private external fun getChannelCountImpl(serviceNativeHandle: Long): Int
    private external fun getChannelByIndexImpl(serviceNativeHandle: Long,channelIndex: Int): ByteArray?
    private external fun getChannelByIDImpl(serviceNativeHandle: Long,channelId: String): ByteArray?
    private external fun releaseMicImpl(serviceNativeHandle: Long,channelId:String,speechId:Long): Boolean
    private external fun getChannelStatusImpl(serviceNativeHandle: Long,channelId:String): Int
    private external fun leaveChannelImpl(serviceNativeHandle: Long,channelId:String): Boolean
    private external fun joinChannelImpl(serviceNativeHandle: Long,channelId:String): Boolean
    private external fun stopChannelImpl(serviceNativeHandle: Long,channelId: String): Boolean
    private external fun loadImpl(serviceNativeHandle: Long)
    private external fun getJoinedChannelImpl(serviceNativeHandle: Long): ByteArray?
    private external fun getMaxSpeakingDurationImpl(serviceNativeHandle: Long):Int
    private external fun getMicImpl(serviceNativeHandle: Long, channelId: String): Boolean
    private external fun setEventSinkImpl(serviceNativeHandle: Long, eventSinkUINative: Long)
    private external fun removePttEventSinkImpl(
        serviceNativeHandle: Long,
        eventSinkUINative: Long
    )

    private external fun releaseImpl(serviceNativeHandle: Long)
    private external fun keepAliveImpl(serviceNativeHandle: Long)
    private external fun getSpeechImpl(
        serviceNativeHandle: Long,
        channelId: String,
        speechId: Long
    ):Boolean
    /**
     * channelId is declared nullable here, though setLiveCaption only ever passes a non-null
     * String.
     */
    private external fun liveCaptionImpl(
        serviceNativeHandle: Long,
        channelId: String?,
        bOpen: Boolean
    ):Boolean
    private external fun setPTTPushInfoImpl(
        serviceNativeHandle: Long,
        proto: ByteArray?
    )
    private external fun startChannelImpl(
        serviceNativeHandle: Long,
        channelId: String
    ): Boolean

}
