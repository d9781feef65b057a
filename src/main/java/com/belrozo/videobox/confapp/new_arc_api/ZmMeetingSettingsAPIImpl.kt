/*
 * Implements MeetingSettingsAPI as a singleton that reads settings state from conference, audio
 * and annotation helpers and pushes changes back. Queries are pass-throughs, except
 * getShowMyVideoState, which copies visible, enabled and checked into ShowMyVideoState in that
 * order. setMicrophoneModes switches on a mode code, and notifyAnnotationState chooses between
 * updating the share session and calling AnnotationManager. The two state-change methods post UI
 * commands on the event bus, tagged with the current conference instance type.
 */
package com.belrozo.videobox.confapp.new_arc_api

import androidx.annotation.IntRange

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType
import com.belrozo.videobox.dialog.conf.ZmConfDialogs

import us.zoom.common.setting.audio.AudioSettingHelper
import us.zoom.proguard.AnnotationManager
import us.zoom.proguard.AnnotationStateHelper
import us.zoom.proguard.AudioProfileHelper
import us.zoom.proguard.CmdData
import us.zoom.proguard.ConfContext2
import us.zoom.proguard.EventBusHolder
import us.zoom.proguard.MeetingSettingsAPI
import us.zoom.proguard.ShareScreenSessionHolder
import us.zoom.proguard.UICommand
import us.zoom.proguard.ZmConfMgr

object ZmMeetingSettingsAPIImpl : MeetingSettingsAPI {

    override fun getShowMyVideoState(): MeetingSettingsAPI.ShowMyVideoState {
        val showMyVideoInfo = ZmConfDialogs.getShowMyVideoState()
        return MeetingSettingsAPI.ShowMyVideoState(
            showMyVideoInfo.visible,
            showMyVideoInfo.enabled,
            showMyVideoInfo.checked,
        )
    }
    @IntRange
    override fun getCurAudioProfileType(): Int {
        return AudioProfileHelper.getCurAudioProfileType()
    }

    override fun isRoomIconSettingsEnabled(): Boolean {
        return ZmConfMgr.getInstance().isRoomIconSettingsEnabled()
    }

    override fun isZoomRoomSettingsSectionVisible(): Boolean {
        return ZmConfMgr.getInstance().isZoomRoomSettingsEnabled()
    }

    override fun isPAIEnabled(): Boolean {
        // PAI counts as enabled only when voice print data exists; the check is always made with
        // true as its argument.
        return AudioSettingHelper.getInstance().isVoicePrintDataExist(true)
    }

    override fun setMicrophoneModes(mode: Int) {
        // Only codes 1, 2 and 4 change the microphone mode; any other code, such as 0 or 3, falls
        // through to the empty else branch.
        when(mode) {
            1 -> {
                AudioSettingHelper.getInstance().setMicrophoneModeOne()
            }
            2 -> {
                AudioSettingHelper.getInstance().setMicrophoneModeTwo()
            }
            4 -> {
                AudioSettingHelper.getInstance().setMicrophoneModeFour()
            }
            else -> {
                // do nothing
            }
        }
    }

    override fun notifyAnnotationState() {
        // When annotation is enabled, the code sets the share session's annotationState value to
        // Unit. If there is no session, the null-checked chain does nothing, and the
        // AnnotationManager branch is not taken either.
        if (AnnotationStateHelper.isAnnotationEnabled()) {
            ShareScreenSessionHolder.getSession()?.annotationState?.value = Unit
        } else {
            AnnotationManager.notifyAnnotationStateChanged()
        }
    }

    /**
     * Posts a command tagged with the current conference instance type.
     */
    override fun onMeetingShowTimeStateChanged() {
        // The instance type is read at the moment of posting, so the command targets whichever
        // conference instance is current; the command's payload is null.
        ConfContext2.getInstance().getCurrentConfInstType().let { instType ->
            EventBusHolder.getInstance().getBus()
                .post(
                    UICommand<Any>(
                        CmdData(instType, ZmConfUICmdType.ON_MEETING_SHOWTIME_STATE_CHANGED),
                        null
                    )
                )
        }
    }

    /**
     * Same post as the show-time change, with the controls-state command name.
     */
    override fun onMeetingControlsStateChanged() {
        ConfContext2.getInstance().getCurrentConfInstType().let { instType ->
            EventBusHolder.getInstance().getBus()
                .post(
                    UICommand<Any>(
                        CmdData(instType, ZmConfUICmdType.ON_MEETING_CONTROLS_STATE_CHANGED),
                        null
                    )
                )
        }
    }
}
