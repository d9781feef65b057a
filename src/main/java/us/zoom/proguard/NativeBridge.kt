/*
 * One access point from which meeting-process code fetches each native facade by its own getter:
 * users, annotation, sharing and rendering, avatars, filters and virtual backgrounds, the AI
 * features, calendar and scheduling, and the web, account and foundation services. Every getter
 * takes no argument and is declared to return a non-null value, so callers chain straight into the
 * facade. NativeAccountManager and NavContext go through getNativeBridge() on each call and keep
 * no facade themselves. One return type, the watermark facade, comes from the meeting SDK's
 * universal UI API package rather than this one.
 */
package us.zoom.proguard

import us.zoom.component.sdk.meetingsdk.api.universalui.IZmWaterMarkUniversalUiNative

/**
 * The JNI facades of the meeting process (meeting, pre-meeting, annotation and common SDK calls). Each
 * facade answers its defaults until its SDK is initialized.
 */
interface NativeBridge {
    fun getUserListApi(): UserListApi

    fun getBOControlApi(): BOControlApi

    fun getBOJavaHelperApi(): BOJavaHelperApi

    fun getBOMainConfApi(): BOMainConfApi

    fun getBOSubConfApi(): BOSubConfApi

    fun getAnnoSessionApi(): AnnoSessionApi

    fun getNonVerbalFeedback(): NonVerbalFeedback

    fun getAicUniversalUi(): AicUniversalUi

    fun getArchiveUniversalUi(): ArchiveUniversalUi

    fun getCNoteUniversalUi(): CNoteUniversalUi

    fun getConfUserActionUniversalUi(): ConfUserActionUniversalUi

    fun getDisclaimerUniversalUI(): DisclaimerUniversalUI

    fun getJoinSessionUniversalUI(): JoinSessionUniversalUI

    fun getSpeakerNameResolver(): SpeakerNameResolver

    fun getLayoutUniversalUI(): LayoutUniversalUI

    fun getMeetingChatUniversalUI(): MeetingChatUniversalUI

    fun getMeetingInfoUniversalUi(): MeetingInfoUniversalUi

    fun getMeetingActions(): MeetingActions

    fun getProcessEmojiUniversalUi(): ProcessEmojiUniversalUi

    fun getRaiseHandUniversalUi(): RaiseHandUniversalUi

    fun getVideoPortUniversalUi(): VideoPortUniversalUi

    fun getZmWaterMarkUniversalUiNative(): IZmWaterMarkUniversalUiNative

    fun getWebWhiteboardInterface(): WebWhiteboardInterface

    fun getASShareMgr(): ASShareMgr

    fun getASSharePortMgr(): ASSharePortMgr

    fun getASShareRenderMgr(): ASShareRenderMgr

    fun getASShareSourceMgr(): ASShareSourceMgr

    fun getShareMgr(): ShareMgr

    fun getPboControl(): PboControl

    fun getAudioSessionApi(): AudioSessionApi

    fun getConfMeetingOptions(): ConfMeetingOptions

    fun getLTTMgr(): LTTMgr

    fun getCmrProvider(): CmrProvider

    fun getShareRender(): ShareRender

    fun getVideoRender(): VideoRender

    fun getAvatar3DRenderer(): Avatar3DRenderer

    fun getCustomAvatarDataSource(): CustomAvatarDataSource

    fun getFaceMakeupDataApi(): FaceMakeupDataApi

    fun getVideoFilterApi(): VideoFilterApi

    fun getVirtualBackgroundDataApi(): VirtualBackgroundDataApi

    fun getVirtualBackgroundApi(): VirtualBackgroundApi

    fun getAiCompanionNative(): AiCompanionNative

    fun getAiInterpreterNative(): AiInterpreterNative

    fun getGRMgr2(): GRMgr2

    fun getFeatureMgr(): FeatureMgr

    fun getFeature(): Feature

    fun getBuddyProvider(): BuddyProvider

    fun getUIMgr(): UIMgr

    fun getCalendarNativeApi(): CalendarNativeApi

    fun getMoveMeetingHelperApi(): MoveMeetingHelperApi

    fun getMeetingHelperApi(): MeetingHelperApi

    fun getScheduleChannelMeetingMgrApi(): ScheduleChannelMeetingMgrApi

    fun getAnnoUiControl(): AnnoUiControl

    fun getAnnoWindow(): AnnoWindow

    /**
     * NativeAccountManager reads the digital signage token here and checks internal navigate URLs
     * through it.
     */
    fun getWebService(): WebService

    fun getAccountService(): AccountService

    /**
     * Serves NativeAccountManager's URLs by type and the notification settings handle that
     * NavContext wraps, where 0 means none.
     */
    fun getFoundationService(): FoundationService
}
