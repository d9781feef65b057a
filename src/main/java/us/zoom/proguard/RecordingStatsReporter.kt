/*
 * Turns each choice on the More sheet into one call of the keyed telemetry event, with a fixed
 * action string for each choice. Every public method is a one-line wrapper around the private
 * track, so the choices differ only in their string and share no state.
 */
package us.zoom.proguard

import us.zoom.telemetry.jni.TelemetryHelper

/**
 * Records what the user picked on the meeting's More sheet. The items carry no event codes: each is recorded under
 * its action name through the keyed telemetry call.
 */
object RecordingStatsReporter {
    /**
     * Choices known here only by a number keep that number in their string, so the method name and
     * the recorded name match.
     */
    fun trackAction138() = track("more_action_138")

    fun trackAction176() = track("more_action_176")

    fun trackAction177() = track("more_action_177")

    fun trackAudioSettings() = track("more_audio_settings")

    fun trackCancelExtendMeeting() = track("more_cancel_extend_meeting")

    fun trackCaptions() = track("more_captions")

    fun trackClaimHost() = track("more_claim_host")

    fun trackDisconnectAudio() = track("more_disconnect_audio")

    fun trackEndAllBO() = track("more_end_all_bo")

    fun trackExtendMeeting() = track("more_extend_meeting")

    /**
     * The string is written out in full and is not derived from the method name, so "3D" is
     * recorded as "3_d"; renaming the method leaves the recorded name as it is.
     */
    fun trackHide3DAvatar() = track("more_hide_3_d_avatar")

    fun trackHideReactions() = track("more_hide_reactions")

    fun trackInterpretation() = track("more_interpretation")

    /**
     * These three live channel starts differ only in their numeric suffix, which is recorded as
     * written.
     */
    fun trackLiveChannelStart53() = track("more_live_channel_start_53")

    fun trackLiveChannelStart54() = track("more_live_channel_start_54")

    fun trackLiveChannelStart55() = track("more_live_channel_start_55")

    fun trackLiveStreamOptions() = track("more_live_stream_options")

    fun trackLobby() = track("more_lobby")

    fun trackLoginAsHost() = track("more_login_as_host")

    fun trackMediaStream() = track("more_media_stream")

    fun trackMeetingSettings() = track("more_meeting_settings")

    fun trackPairZoomRoom() = track("more_pair_zoom_room")

    fun trackPolling() = track("more_polling")

    fun trackQA() = track("more_qa")

    fun trackReclaimHost() = track("more_reclaim_host")

    fun trackResources() = track("more_resources")

    fun trackShow3DAvatar() = track("more_show_3_d_avatar")

    fun trackShowReactions() = track("more_show_reactions")

    fun trackStartEnhancedMultiShare() = track("more_start_enhanced_multi_share")

    fun trackStartFocusMode() = track("more_start_focus_mode")

    fun trackStartYoutube() = track("more_start_youtube")

    fun trackStopEnhancedMultiShare() = track("more_stop_enhanced_multi_share")

    fun trackStopFocusMode() = track("more_stop_focus_mode")

    fun trackVideoEffects() = track("more_video_effects")

    /**
     * Every choice goes through this one call. It returns nothing, so callers cannot tell whether
     * the event was recorded.
     */
    private fun track(action: String) {
        // The helper instance is fetched on each call rather than kept in a field.
        TelemetryHelper.getInstance().trackConsistentTelemetryEvent(action)
    }
}
