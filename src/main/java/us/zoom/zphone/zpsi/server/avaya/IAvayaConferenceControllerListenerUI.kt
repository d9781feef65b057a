/*
 * Relays the Avaya conference controller's native callbacks to the app. Native code calls
 * OnConferenceInfoChanged and OnMergeResult, and each one passes the event to every registered
 * listener that implements ConferenceListener.
 */
package us.zoom.zphone.zpsi.server.avaya

import androidx.annotation.Keep
import us.zoom.proguard.ConferenceInfo
import us.zoom.proguard.EventListener2
import us.zoom.zphone.server.ISIPBaseListenerUI

/**
 * Events of the Avaya conference controller: a call's conference (parties, recording, initiator)
 * changed, and the result of a merge. One instance per process (createInstance); the controller
 * attaches it (IAvayaConferenceController.setListener).
 */
@Keep
class IAvayaConferenceControllerListenerUI private constructor() : ISIPBaseListenerUI() {

    companion object {
        const val TAG = "IAvayaConferenceControllerListenerUI"

        private val instance: IAvayaConferenceControllerListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IAvayaConferenceControllerListenerUI()
        }

        @JvmStatic
        fun createInstance(): IAvayaConferenceControllerListenerUI = instance
    }

    fun OnConferenceInfoChanged(
        callId: String,
        isRecording: Boolean,
        isInitiator: Boolean,
        parties: Array<AvayaParticipant>?,
    ) {
        // A null parties array becomes an empty list, so listeners never get null, and every
        // listener receives the same ConferenceInfo object.
        val info = ConferenceInfo(isRecording, isInitiator, parties?.toList() ?: emptyList())
        // The safe cast skips any registered listener that does not implement ConferenceListener.
        mListenerList.getAll().forEach {
            (it as? ConferenceListener)?.onConferenceInfoChanged(callId, info)
        }
    }

    fun OnMergeResult(success: Boolean, srcCallId: String, dstCallId: String) {
        mListenerList.getAll().forEach {
            (it as? ConferenceListener)?.onMergeResult(success, srcCallId, dstCallId)
        }
    }

    /**
     * Unlike the Avaya call-service listener, this does not set up a base listener first; the
     * native object is created on its own.
     */
    override fun nativeInit(): Long = nativeInitImpl()

    override fun nativeUninit() {
        // This releases the native object only if it was initialized, and it zeroes the handle, so
        // calling it a second time does nothing.
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandle: Long)

    interface ConferenceListener : EventListener2 {
        fun onConferenceInfoChanged(callId: String, info: ConferenceInfo)

        fun onMergeResult(success: Boolean, srcCallId: String, dstCallId: String)
    }
}
