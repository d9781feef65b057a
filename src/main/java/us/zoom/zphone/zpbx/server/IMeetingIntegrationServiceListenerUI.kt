/*
 * Relays meeting-integration events for phone calls to the call managers and to registered
 * listeners. Most public On... methods run a private ...Impl counterpart inside a try/catch that
 * hands any Throwable to the default uncaught exception handler. Each Impl logs a begin line and,
 * in all but one case, calls CmmSIPCallManager or CallStateManager. It then walks mListenerList,
 * casts each entry to IMeetingIntegrationServiceListener, invokes the matching callback and logs
 * an end line. The four-argument OnPeerJoinMeetingResult differs: it has no try/catch and no
 * manager call, and only notifies listeners through onPeerJoinMeetingResultWithInvite.
 */
package us.zoom.zphone.zpbx.server

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2
import us.zoom.zphone.server.CallStateManager
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.ISIPBaseListenerUI

@Keep
@StabilityInferred(parameters = 0)
class IMeetingIntegrationServiceListenerUI : ISIPBaseListenerUI() {

    /**
     * Every callback that carries call_id takes it as nullable, even where the public entry point
     * declares it non-null, so implementations must accept null.
     */
    interface IMeetingIntegrationServiceListener : EventListener2 {
        fun onReceiveEndMeeting(call_id: String?)
        fun onMeetingStateChanged(state: Int)
        fun onPeerJoinMeetingResult(call_id: String?, meeting_num: Long, result: Int)
        /**
         * Only the four-argument OnPeerJoinMeetingResult fires this; the three-argument path calls
         * onPeerJoinMeetingResult instead, so a listener that wants both results must implement
         * both.
         */
        fun onPeerJoinMeetingResultWithInvite(call_id: String?, meeting_num: Long, result: Int, isInviteToMeeting: Boolean)
        fun onReceivedJoinMeetingRequest(call_id: String?, meeting_num: Long, pwd: String?, type: Int)
        fun onMeetingStarted(call_id: String?, meeting_num: Long, pwd: String?, is_ok: Boolean)
        fun onReceivedJoinMeetingRequestByPmi(
            call_id: String?,
            pmiLinkName: String?,
            pwd: String?,
            type: Int
        )
        fun onMeetingAudioSessionStatus(is_on: Boolean)
        fun onMeetingJoined(call_id: String?, is_ok: Boolean)
        /**
         * turn_on receives the is_enable value from OnMeetingAskToEnableSipAudio unchanged.
         */
        fun onMeetingAskToEnableSipAudio(turn_on: Boolean)
        fun onMeetingCancelResult(call_id: String?, result: Int)
    }

    /**
     * Supplies empty bodies for every callback, so a subclass overrides only the events it needs
     * and calls for the rest do nothing.
     */
    @StabilityInferred(parameters = 1)
    open class IMeetingIntegrationServiceListenerAdapter : IMeetingIntegrationServiceListener {
        override fun onReceiveEndMeeting(call_id: String?) {}
        override fun onMeetingStateChanged(state: Int) {}
        override fun onPeerJoinMeetingResult(call_id: String?, meeting_num: Long, result: Int) {}
        override fun onPeerJoinMeetingResultWithInvite(call_id: String?, meeting_num: Long, result: Int, isInviteToMeeting: Boolean) {}
        override fun onReceivedJoinMeetingRequest(call_id: String?, meeting_num: Long, pwd: String?, type: Int) {}
        override fun onMeetingStarted(call_id: String?, meeting_num: Long, pwd: String?, is_ok: Boolean) {}
        override fun onReceivedJoinMeetingRequestByPmi(
            call_id: String?,
            pmiLinkName: String?,
            pwd: String?,
            type: Int
        ) {}

        override fun onMeetingAudioSessionStatus(is_on: Boolean) {}
        override fun onMeetingJoined(call_id: String?, is_ok: Boolean) {}
        override fun onMeetingAskToEnableSipAudio(turn_on: Boolean) {}

        override fun onMeetingCancelResult(call_id: String?, result: Int) {}
    }

    companion object {
        const val TAG = "IMeetingIntegrationServiceListenerUI"

        /**
         * Created once on first access; the SYNCHRONIZED lazy mode makes concurrent first accesses
         * share a single instance.
         */
        @JvmStatic
        val instance: IMeetingIntegrationServiceListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IMeetingIntegrationServiceListenerUI()
        }
    }

    // Errors from the callbacks below are handed to the default uncaught exception handler instead of being thrown.
    fun OnReceiveEndMeetingNotification(call_id: String?) {
        try {
            OnReceiveEndMeetingNotificationImpl(call_id)
        } catch (th: Throwable) {
            val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            // If no default handler is installed, the throwable is dropped with nothing logged or
            // rethrown.
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th)
            }
        }
    }

    fun OnMeetingStateChanged(state: Int) {
        try {
            OnMeetingStateChangedImpl(state)
        } catch (th: Throwable) {
            val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th)
            }
        }
    }

    /**
     * Unlike the four-argument overload below, this path also reports the result to
     * CmmSIPCallManager before listeners hear of it.
     */
    fun OnPeerJoinMeetingResult(call_id: String, meeting_num: Long, result: Int) {
        try {
            OnPeerJoinMeetingResultImpl(call_id, meeting_num, result)
        } catch (th: Throwable) {
            val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th)
            }
        }
    }

    /**
     * No try/catch here, so an exception from a listener propagates to the caller and skips the
     * remaining listeners and the end log; no call manager is informed on this path.
     */
    fun OnPeerJoinMeetingResult(call_id: String?, meeting_num: Long, result: Int, isInviteToMeeting: Boolean) {
        Logger2.debug(
            IMeetingIntegrationServiceListenerUI.TAG,
            "OnPeerJoinMeetingResult begin, %s, %d, %d, %b",
            call_id,
            meeting_num,
            result,
            isInviteToMeeting
        )
        // The cast assumes every registered listener implements
        // IMeetingIntegrationServiceListener; any other type throws ClassCastException, which on
        // this path reaches the caller.
        val iterator = mListenerList.getAll().iterator()
        while (iterator.hasNext()) {
            (iterator.next() as IMeetingIntegrationServiceListener).onPeerJoinMeetingResultWithInvite(
                call_id,
                meeting_num,
                result,
                isInviteToMeeting
            )
        }
        Logger2.debug(IMeetingIntegrationServiceListenerUI.TAG, "OnPeerJoinMeetingResult end")
    }

    /**
     * Parameters are non-null Kotlin types, so a null passed from a Java or native caller fails
     * the parameter check at method entry, before the try block, and the handler is not reached.
     */
    fun OnReceivedJoinMeetingRequest(call_id: String, meeting_num: Long, pwd: String, type: Int) {
        try {
            OnReceivedJoinMeetingRequestImpl(
                call_id,
                meeting_num,
                pwd,
                type
            )
        } catch (th: Throwable) {
            val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th)
            }
        }
    }

    fun OnMeetingStartedResult(call_id: String, meeting_num: Long, pwd: String, is_ok: Boolean) {
        try {
            OnMeetingStartedResultImpl(call_id, meeting_num, pwd, is_ok)
        } catch (th: Throwable) {
            val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th)
            }
        }
    }
    fun OnReceivedJoinMeetingRequestByPMI(call_id: String, pmiLink: String, pwd: String, type: Int) {
        try {
            OnReceivedJoinMeetingRequestByPMIImpl(
                call_id,
                pmiLink,
                pwd,
                type
            )
        } catch (th: Throwable) {
            val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th)
            }
        }
    }
    fun OnMeetingAudioSessionStatus(is_on: Boolean) {
        try {
            OnMeetingAudioSessionStatusImpl(is_on)
        } catch (th: Throwable) {
            val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th)
            }
        }
    }
    fun OnMeetingJoinedResult(call_id: String, is_ok: Boolean) {
        try {
            OnMeetingJoinedResultImpl(call_id, is_ok)
        } catch (th: Throwable) {
            val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th)
            }
        }
    }

    fun OnMeetingAskToEnableSipAudio(is_enable: Boolean) {
        try {
            // Only listener dispatch follows; the Impl makes no manager call for this event.
            OnMeetingAskToEnableSipAudioImpl(is_enable)
        } catch (th: Throwable) {
            val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th)
            }
        }
    }

    fun OnMeetingCancelResult(call_id: String?, result: Int) {
        try {
            OnMeetingCancelResultImpl(call_id, result)
        } catch (th: Throwable) {
            val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th)
            }
        }
    }

    /**
     * The meeting-ended tip is shown through CmmSIPCallManager before listeners are told, so an
     * exception there means no listener is notified.
     */
    private fun OnReceiveEndMeetingNotificationImpl(call_id: String?) {
        Logger2.debug(TAG, "OnReceiveEndMeetingNotificationImpl begin, %s", call_id)
        CmmSIPCallManager.getInstance().showMeetingEndedTip(call_id)
        // If a listener throws, the loop stops there, later listeners are not called, the end log
        // is skipped, and the public wrapper passes the throwable to the uncaught exception
        // handler.
        val iterator = mListenerList.getAll().iterator()
        while (iterator.hasNext()) {
            val next = iterator.next() as IMeetingIntegrationServiceListener
            next.onReceiveEndMeeting(call_id)
        }
        Logger2.debug(TAG, "OnReceiveEndMeetingNotificationImpl end")
    }

    private fun OnMeetingStateChangedImpl(state: Int) {
        Logger2.debug(TAG, "OnMeetingStateChangedImpl begin, %d", state)
        // The raw state integer goes to handleCallStatus unchanged; no mapping or range check
        // happens here.
        CmmSIPCallManager.getInstance().handleCallStatus(state)
        val iterator = mListenerList.getAll().iterator()
        while (iterator.hasNext()) {
            val next = iterator.next() as IMeetingIntegrationServiceListener
            next.onMeetingStateChanged(state)
        }
        Logger2.debug(TAG, "OnMeetingStateChangedImpl end")
    }

    private fun OnPeerJoinMeetingResultImpl(call_id: String, meeting_num: Long, result: Int) {
        Logger2.debug(
            TAG,
            "OnPeerJoinMeetingResultImpl begin, %s, %d, %d",
            call_id,
            meeting_num,
            result
        )
        CmmSIPCallManager.getInstance().onPeerJoinMeetingResult(call_id, meeting_num, result)
        val iterator = mListenerList.getAll().iterator()
        while (iterator.hasNext()) {
            val next = iterator.next() as IMeetingIntegrationServiceListener
            next.onPeerJoinMeetingResult(call_id, meeting_num, result)
        }
        Logger2.debug(TAG, "OnPeerJoinMeetingResultImpl end")
    }

    private fun OnReceivedJoinMeetingRequestImpl(
        call_id: String,
        meeting_num: Long,
        pwd: String,
        type: Int
    ) {
        // The log records call_id, meeting number and type but leaves out pwd.
        Logger2.debug(
            TAG,
            "OnReceivedJoinMeetingRequestImpl begin, %s, %d, %d",
            call_id,
            meeting_num,
            type
        )
        // Join by meeting number with the link argument null; the PMI variant instead passes 0 as
        // the number and supplies the link.
        CmmSIPCallManager.getInstance().joinMeeting(call_id, meeting_num, null, pwd, type)
        val iterator = mListenerList.getAll().iterator()
        while (iterator.hasNext()) {
            val next = iterator.next() as IMeetingIntegrationServiceListener
            next.onReceivedJoinMeetingRequest(call_id, meeting_num, pwd, type)
        }
        Logger2.debug(TAG, "OnReceivedJoinMeetingRequestImpl end")
    }

    private fun OnMeetingStartedResultImpl(call_id: String, meeting_num: Long, pwd: String, is_ok: Boolean) {
        Logger2.debug(
            TAG,
            "OnMeetingStartedResultImpl begin, %s, %d, %b",
            call_id,
            meeting_num,
            is_ok
        )
        // is_ok is passed through, so the manager receives failures as well as successes, and
        // listeners are notified afterwards in either case.
        CmmSIPCallManager.getInstance().upgradeCallToMeetingIfAllowed(call_id, meeting_num, pwd, is_ok)
        val iterator = mListenerList.getAll().iterator()
        while (iterator.hasNext()) {
            val next = iterator.next() as IMeetingIntegrationServiceListener
            next.onMeetingStarted(call_id, meeting_num, pwd, is_ok)
        }
        Logger2.debug(TAG, "OnMeetingStartedResultImpl end")
    }
    private fun OnReceivedJoinMeetingRequestByPMIImpl(call_id: String, pmiLink: String, pwd: String, type: Int) {
        Logger2.debug(
            TAG,
            "OnReceivedJoinMeetingRequestByPMIImpl begin, %s, %s, %d",
            call_id,
            pmiLink,
            type
        )
        // Same joinMeeting call as the numbered request, but with meeting number 0 and the PMI
        // link in the slot that is null there.
        CmmSIPCallManager.getInstance().joinMeeting(call_id,0,pmiLink,pwd, type)
        val iterator = mListenerList.getAll().iterator()
        while (iterator.hasNext()) {
            val next = iterator.next() as IMeetingIntegrationServiceListener
            next.onReceivedJoinMeetingRequestByPmi(call_id, pmiLink, pwd, type)
        }
        Logger2.debug(TAG, "OnReceivedJoinMeetingRequestByPMIImpl end")
    }

    private fun OnMeetingAudioSessionStatusImpl(is_on: Boolean) {
        Logger2.debug(
            TAG,
            "OnMeetingAudioSessionStatusImpl begin,%b",
            is_on
        )
        // Audio session status goes to CallStateManager rather than CmmSIPCallManager; this is the
        // only Impl here that uses it.
        CallStateManager.getInstance().onMeetingAudioSessionStatus(is_on)
        val iterator = mListenerList.getAll().iterator()
        while (iterator.hasNext()) {
            val next = iterator.next() as IMeetingIntegrationServiceListener
            next.onMeetingAudioSessionStatus(is_on)
        }
        Logger2.debug(TAG, "OnMeetingAudioSessionStatusImpl end")
    }

    private fun OnMeetingJoinedResultImpl(call_id: String, is_ok: Boolean) {
        Logger2.debug(
            TAG,
            "OnMeetingJoinedResultImpl begin, %s, %b",
            call_id,
            is_ok
        )
        CmmSIPCallManager.getInstance().onMeetingJoinedResult(call_id, is_ok)
        val iterator = mListenerList.getAll().iterator()
        while (iterator.hasNext()) {
            val next = iterator.next() as IMeetingIntegrationServiceListener
            next.onMeetingJoined(call_id, is_ok)
        }
        Logger2.debug(TAG, "OnMeetingJoinedResultImpl end")
    }

    /**
     * No manager is called for this event; handling is left entirely to the listeners.
     */
    private fun OnMeetingAskToEnableSipAudioImpl(is_enable: Boolean) {
        Logger2.debug(TAG, "OnMeetingAskToEnableSipAudioImpl begin,%b",is_enable)
        val iterator = mListenerList.getAll().iterator()
        while (iterator.hasNext()) {
            val next = iterator.next() as IMeetingIntegrationServiceListener
            next.onMeetingAskToEnableSipAudio(is_enable)
        }
        Logger2.debug(TAG, "OnMeetingAskToEnableSipAudioImpl end")
    }

    private fun OnMeetingCancelResultImpl(call_id: String?, result: Int) {
        Logger2.debug(TAG, "OnMeetingCancelResultImpl begin, %s, %d",call_id, result)
        // The cancel result code is passed to handleCallUpdate unchanged, together with a call_id
        // that may be null.
        CmmSIPCallManager.getInstance().handleCallUpdate(call_id, result)
        val iterator = mListenerList.getAll().iterator()
        while (iterator.hasNext()) {
            val next = iterator.next() as IMeetingIntegrationServiceListener
            next.onMeetingCancelResult(call_id, result)
        }
        Logger2.debug(TAG, "OnMeetingCancelResultImpl end")
    }

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        // Releases the native handle only when initialized() reports true, then resets
        // mNativeHandler to 0 so the released value is not kept.
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0L
        }
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandle: Long)
}
