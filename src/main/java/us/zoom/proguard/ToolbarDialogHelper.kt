package us.zoom.proguard

import com.belrozo.videobox.ZmPollingActivity
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava
import com.belrozo.videobox.confapp.videoeffects.VideoEffectsHelper
import com.belrozo.videobox.conference.ui.bottomsheet.ZmNewShareActionSheet
import com.belrozo.videobox.conference.ui.statistic.ZmStatisticActionSheet
import com.belrozo.videobox.dialog.conf.ZmNewLiveStreamBottomSheetDialog
import com.belrozo.videobox.medeaStream.ZmMediaStreamFragment
import com.belrozo.videobox.view.ExtendMeetingActivityBottomSheet
import us.zoom.ai.interpreter.confui.ZmAIInterpreterPanelBottomSheet
import us.zoom.feature.bo.view.ZmBORoomSelectFragment
import us.zoom.feature.newbo.view.ZmNewBORoomsFragment
import us.zoom.component.clientbase.uicore.activity.ZmBaseActivity
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.videomeetings.R
import us.zoom.proguard.Logger2 as AppLogger

/**
 * Shows the sheet a toolbar button names over the meeting activity: the share button's tag opens the share sources
 * sheet, the polling button's the meeting's polls, the AI interpreter button's the interpreter panel, the breakout rooms button's the rooms list,
 * the Q&A button the meeting's questions (the answerer's page for the host), the settings button the in-meeting settings, the
 * media stream button the real-time media stream page, the security button the host tools, the video effects button the effects
 * page, the statistics button the statistics sheet, the extend buttons the extend sheet, the live stream button the meeting's
 * live streams, the start stream buttons start streaming to their channel. A tag without a sheet here is logged and dropped.
 */
object ToolbarDialogHelper {
    private const val TAG = "ToolbarDialogHelper"
    const val SHARE = "btn_share"
    const val POLLING = "btn_polling"
    const val AI_INTERPRETER = "btn_ai_interpreter"
    const val BREAKOUT_ROOMS = "btn_bo"
    const val QA = "btn_qa"
    const val SETTINGS = "btn_settings"
    const val MEDIA_STREAM = "btn_media_stream"
    const val SECURITY = "btn_security"
    const val VIDEO_EFFECTS = "btn_video_effects"
    const val STATISTICS = "btn_statistics"
    const val EXTEND_MEETING = "btn_extend_meeting"
    const val CANCEL_EXTEND = "btn_cancel_extend"
    const val MEETING_EXTENDED = "btn_meeting_extended"
    const val LIVE_STREAM = "btn_live_stream"
    const val LIVE_YOUTUBE = "btn_live_youtube"
    const val LIVE_KVS = "btn_live_kvs"
    const val LIVE_LOBBY = "btn_live_lobby"

    fun show(name: String, activity: ZmBaseActivity, fromToolbar: Boolean) {
        AppLogger.info(TAG, "show called, name=$name, fromToolbar=$fromToolbar")
        when (name) {
            SHARE -> ZmNewShareActionSheet.show2(activity.supportFragmentManager)
            POLLING -> ZmPollingActivity.show(activity)
            AI_INTERPRETER -> ZmAIInterpreterPanelBottomSheet.show(activity.supportFragmentManager)
            // The rooms list of the breakout rooms the meeting runs (new or classic), as ConfMeetingUtil.canShowBO tells them.
            BREAKOUT_ROOMS -> if (MeetingRoleHelper.isNewBOEnabled()) {
                ZmNewBORoomsFragment.show(activity.supportFragmentManager)
            } else {
                ZmBORoomSelectFragment.showIfNeeded(activity.supportFragmentManager)
            }
            QA -> ConfTextUtil.showQA(activity)
            SETTINGS -> ConfActionUtils.showMeetingSettings(activity)
            MEDIA_STREAM -> ZmMediaStreamFragment.show(activity)
            SECURITY -> ConfActionUtils.showSecurityPanel(activity)
            VIDEO_EFFECTS -> VideoEffectsHelper.launchVEPage(activity)
            STATISTICS -> ZmStatisticActionSheet.showSheet(activity.supportFragmentManager)
            // The extend sheet's types as the more sheet passes them: 6 extends, 4 cancels the extension, 5 the meeting is extended.
            EXTEND_MEETING -> ExtendMeetingActivityBottomSheet.show(activity.supportFragmentManager, 6, 0L)
            CANCEL_EXTEND -> ExtendMeetingActivityBottomSheet.show(activity.supportFragmentManager, 4, 0L)
            MEETING_EXTENDED -> ExtendMeetingActivityBottomSheet.show(activity.supportFragmentManager, 5, 0L)
            LIVE_STREAM -> ZmNewLiveStreamBottomSheetDialog.showNewLiveStreamDialog(activity.supportFragmentManager)
            LIVE_YOUTUBE -> startLiveStream(activity, activity.getString(R.string.zm_youtube_live_key))
            LIVE_KVS -> startLiveStream(activity, activity.getString(R.string.zm_kvs_live_key))
            // Streaming to the event's lobby stops when it runs, else starts, as the more sheet switches it.
            LIVE_LOBBY -> ConfContext2.getInstance().getDefaultConfStatus()?.let { ConfMeetingUtil.setLobbyStatus(if (it.isLobbyStart()) 0 else 1) }
            else -> AppLogger.info(TAG, "no sheet for $name")
        }
    }

    /**
     * Streams the meeting to the channel [key] names, as the more sheet starts it: the channel's live URL opens in the
     * browser (the stream counts as started by this user), or, where the core composes that URL itself, the core is asked for it.
     */
    private fun startLiveStream(activity: ZmBaseActivity, key: String) {
        val confContext = ConfContext2.getInstance().getDefaultConfContext() ?: return
        if (confContext.isSupportComposeLiveURLByUTK()) {
            ZmMeetingSDKMgr.getNativeBridge().getConfMeetingOptions()
                .requestLiveURL(ZmMeetingSDKMgr.config.confContext.getConfInstInfo(ConfContext2.DEFAULT_CONF_INST_TYPE, ConfInstInfo.NO_ROOM), key)
            return
        }
        val url = confContext.getLiveUrlByKey(key)
        if (!url.isNullOrEmpty()) {
            AppSettingsOpener.openUrl(activity, url)
            ConfMultiInstStorageManagerForJava.getSharedStorage().setLiveStreamLabelStartedByMySelf(true)
        }
    }
}
