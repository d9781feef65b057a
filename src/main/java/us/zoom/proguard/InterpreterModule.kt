package us.zoom.proguard

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.core.model.ZmMainboardType
import us.zoom.module.ZmModules

/**
 * The AI interpreter's module in the meeting process. Its [Status] starts from what the native core
 * reports for the current conference and then follows the interpreter sink's events.
 */
class InterpreterModule(mainboardType: ZmMainboardType) :
    ZmModule(ZmModules.MODULE_AI_INTERPRETER.toString(), mainboardType) {

    private val status = Status()

    init {
        ZmMeetingSDKMgr.getMeetingServices().aiInterpreterEvents().observe(status)
    }

    fun getStatus(): Status = status

    override fun unInitialize() {
        ZmMeetingSDKMgr.getMeetingServices().aiInterpreterEvents().unobserve(status)
        super.unInitialize()
    }

    class Status : AIInterpreterObserver {
        private val native: AiInterpreterNative
            get() = ZmMeetingSDKMgr.getNativeBridge().getAiInterpreterNative()

        private fun conf(): ConfInstInfo = ZmMeetingSDKMgr.config.confContext.currentConfInstInfo

        private var available = native.isAIInterpretationReady(conf())
        private var myStarted = native.isAIInterpretationStarted(conf())
        private var meetingStarted = native.isMeetingAIInterpretationStarted(conf())

        fun isAvailable(): Boolean = available

        fun isMyInterpretationStarted(): Boolean = myStarted

        fun isMeetingInterpretationStarted(): Boolean = meetingStarted

        /** Name of the language my interpretation is heard in; empty when the core names none. */
        fun getCurrentLanguage(): String = native.getCurrentAIInterpretationLanguage(conf())?.name ?: ""

        override fun onReady() {
            available = true
        }

        override fun onStart() {
            available = true
            myStarted = true
        }

        override fun onStop() {
            myStarted = false
        }

        override fun onMeetingStart() {
            meetingStarted = true
        }

        override fun onMeetingStop() {
            meetingStarted = false
        }
    }
}
