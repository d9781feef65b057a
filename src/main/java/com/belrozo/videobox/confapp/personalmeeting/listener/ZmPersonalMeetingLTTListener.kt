/*
 * Receives live-transcription and speech-language callbacks and forwards them to the personal
 * meeting holder's implementation. Each override defers to filterInst, whose match uses equals on
 * ConfInstInfo, so events from any other instance are dropped without notice or logging. The
 * companion helpers look up the holder on every call, so the holder that is current when the event
 * arrives is the one that receives it. The text-message path drops confInstInfo after filtering,
 * while both language paths pass it on to the holder.
 */
package com.belrozo.videobox.confapp.personalmeeting.listener

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.meeting.inperson.ZmPersonalMeetingMgr
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.LTTListener

class ZmPersonalMeetingLTTListener : LTTListener {
    override fun OnLTTTextMessageReceived(confInstInfo: ConfInstInfo, contentArray: ByteArray, op: Int) {
        filterInst(confInstInfo) {
            callLttTextMessageReceived(op, contentArray)
        }
    }

    override fun OnASRIdentifiedSpeakingLanguage(confInstInfo: ConfInstInfo, speakingLanguage: Int) {
        filterInst(confInstInfo) {
            callAsrIdentifiedLanguage(confInstInfo, speakingLanguage)
        }
    }

    override fun OnMeetingSpeakingLanguageUpdatedByRoster(confInstInfo: ConfInstInfo, newLanguage: Int) {
        filterInst(confInstInfo) {
            callRosterLanguageUpdated(confInstInfo, newLanguage)
        }
    }

    // Runs the callback only for the SDK's main conference instance.
    private fun filterInst(confInstInfo: ConfInstInfo, unit: () -> Unit) {
        if (ZmMeetingSDKMgr.config.confContext.mainConfInstInfo == confInstInfo) {
            unit()
        }
    }

    companion object {
        /**
         * The argument order swaps here: op arrives first, but it is passed after the content
         * bytes.
         */
        private fun callLttTextMessageReceived(op: Int, contentArray: ByteArray) {
            ZmPersonalMeetingMgr.getMeetingHolder().impl.onLttTextMessage(contentArray, op)
        }

        private fun callAsrIdentifiedLanguage(confInstInfo: ConfInstInfo, absLang: Int) {
            ZmPersonalMeetingMgr.getMeetingHolder().impl.onAsrIdentifiedLanguage(confInstInfo, absLang)
        }

        private fun callRosterLanguageUpdated(confInstInfo: ConfInstInfo, lan_id: Int) {
            ZmPersonalMeetingMgr.getMeetingHolder().impl.onRosterLanguageUpdated(confInstInfo, lan_id)
        }
    }
}
