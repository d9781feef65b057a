/*
 * Implements NativeBridge by handing out the JNI facade objects of the meeting, pre-meeting,
 * annotation and common SDK packages, each typed as the interface its caller asks for. Every
 * facade is held in a private property backed by Kotlin's lazy, so its constructor runs on the
 * first call to its getter rather than when the bridge is built, and every later call returns that
 * same object. The default lazy mode is synchronized, so two threads making the first call
 * together still get one instance. The instances belong to this bridge object: a second
 * ZmNativeBridge would build a separate set. No getter here depends on another having been called
 * first.
 */
package us.zoom.proguard

import us.zoom.component.sdk.meetingsdk.api.universalui.IZmWaterMarkUniversalUiNative
import us.zoom.component.sdk.annotatesdk.jni.AnnoUIControlNative
import us.zoom.component.sdk.annotatesdk.jni.AnnoWindowNative
import us.zoom.component.sdk.commonsdk.jni.account.ZmAccountNative
import us.zoom.component.sdk.commonsdk.jni.foundation.ZmFoundationNative
import us.zoom.component.sdk.commonsdk.jni.webservice.ZmWebServiceNative
import us.zoom.component.sdk.meetingsdk.jni.aicplus.ZmAICPlusNative
import us.zoom.component.sdk.meetingsdk.jni.aiinterpreter.ZmAIInterpreterNative
import us.zoom.component.sdk.meetingsdk.jni.annotate.ZmAnnoSessionNative
import us.zoom.component.sdk.meetingsdk.jni.audio.ZmAudioSessionNative
import us.zoom.component.sdk.meetingsdk.jni.bo.ZmBOControlNative
import us.zoom.component.sdk.meetingsdk.jni.bo.ZmBOJavaHelperNative
import us.zoom.component.sdk.meetingsdk.jni.bo.ZmBOMainConfNative
import us.zoom.component.sdk.meetingsdk.jni.bo.ZmBOSubConfNative
import us.zoom.component.sdk.meetingsdk.jni.buddy.ZmBuddyNative
import us.zoom.component.sdk.meetingsdk.jni.cmr.ZmCMRNative
import us.zoom.component.sdk.meetingsdk.jni.gr.ZmGRMgrNative
import us.zoom.component.sdk.meetingsdk.jni.ltt.ZmLTTMgrNative
import us.zoom.component.sdk.meetingsdk.jni.meeting.ZmConfInstNative
import us.zoom.component.sdk.meetingsdk.jni.multiinst.ZmFeatureMgrNative
import us.zoom.component.sdk.meetingsdk.jni.multiinst.ZmFeatureNative
import us.zoom.component.sdk.meetingsdk.jni.nvf.ZmNVFNative
import us.zoom.component.sdk.meetingsdk.jni.pbo.ZmPBOControlNative
import us.zoom.component.sdk.meetingsdk.jni.render.ZmShareRenderNative
import us.zoom.component.sdk.meetingsdk.jni.render.ZmVideoRenderNative
import us.zoom.component.sdk.meetingsdk.jni.share.ZmASShareMgrNative
import us.zoom.component.sdk.meetingsdk.jni.share.ZmASSharePortMgrNative
import us.zoom.component.sdk.meetingsdk.jni.share.ZmASShareRenderMgrNative
import us.zoom.component.sdk.meetingsdk.jni.share.ZmASShareSourceMgrNative
import us.zoom.component.sdk.meetingsdk.jni.share.ZmShareMgrNative
import us.zoom.component.sdk.meetingsdk.jni.uiManagement.ZmUINative
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmAicUniversalUiNative
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmArchiveUniversalUINative
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmCNoteUUINative
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmConfUserActionUniversalUINative
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmDisclaimerUniversalUINative
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmJoinSessionUniversalUINative
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmLTTUniversalUINative
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmLayoutUniversalUINative
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmMeetingChatUniversalUINative
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmMeetingInfoUniversalUiNative
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmPListUniversalUINative
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmProcessEmojiUniversalUINative
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmRaiseHandUniversalUINative
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmVideoPortUniversalUINative
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmWaterMarkUniversalUiNative
import us.zoom.component.sdk.meetingsdk.jni.user.ZmUserListNative
import us.zoom.component.sdk.meetingsdk.jni.videoeffects.Zm3DAvatarNative
import us.zoom.component.sdk.meetingsdk.jni.videoeffects.ZmCustomAvatarDataNative
import us.zoom.component.sdk.meetingsdk.jni.videoeffects.ZmFaceMakeupDataNative
import us.zoom.component.sdk.meetingsdk.jni.videoeffects.ZmVideoFilterNative
import us.zoom.component.sdk.meetingsdk.jni.videoeffects.ZmVirtualBackgroundDataNative
import us.zoom.component.sdk.meetingsdk.jni.videoeffects.ZmVirtualBackgroundNative
import us.zoom.component.sdk.meetingsdk.jni.webwhiteboard.ZmWebWbNative
import us.zoom.component.sdk.premeetingsdk.jni.ZmCalendarNativeAPI
import us.zoom.component.sdk.premeetingsdk.jni.ZmMoveMeetingHelperNativeAPI
import us.zoom.component.sdk.premeetingsdk.jni.ZmPTMeetingHelperNativeAPI
import us.zoom.component.sdk.premeetingsdk.jni.ZmScheduleChannelMeetingMgrNativeAPI

/** Creates each JNI facade of [NativeBridge] once, on first use. */
class ZmNativeBridge : NativeBridge {
    /**
     * The pattern used for every facade: a lazily created property paired with an override that
     * returns it. Calling getUserListApi twice yields the same ZmUserListNative, built on the
     * first call. To add a facade, add both lines the same way so the object stays a single
     * instance per bridge.
     */
    private val zmUserListNative by lazy { ZmUserListNative() }
    override fun getUserListApi(): UserListApi = zmUserListNative

    /**
     * The breakout room facades are separate objects, one per class (control, Java helper, main
     * conference, sub conference), each created only when its own getter is first called. Using
     * one of them does not construct the others.
     */
    private val zmBOControlNative by lazy { ZmBOControlNative() }
    override fun getBOControlApi(): BOControlApi = zmBOControlNative

    private val zmBOJavaHelperNative by lazy { ZmBOJavaHelperNative() }
    override fun getBOJavaHelperApi(): BOJavaHelperApi = zmBOJavaHelperNative

    private val zmBOMainConfNative by lazy { ZmBOMainConfNative() }
    override fun getBOMainConfApi(): BOMainConfApi = zmBOMainConfNative

    private val zmBOSubConfNative by lazy { ZmBOSubConfNative() }
    override fun getBOSubConfApi(): BOSubConfApi = zmBOSubConfNative

    /**
     * The annotation session facade comes from the meeting SDK package. The annotation UI control
     * and window facades near the end of the class come from the annotate SDK package and are
     * built independently of it.
     */
    private val zmAnnoSessionNative by lazy { ZmAnnoSessionNative() }
    override fun getAnnoSessionApi(): AnnoSessionApi = zmAnnoSessionNative

    /**
     * The getter's name and return type differ from the facade's class name. Callers reach
     * ZmNVFNative only through the NonVerbalFeedback interface.
     */
    private val zmNVFNative by lazy { ZmNVFNative() }
    override fun getNonVerbalFeedback(): NonVerbalFeedback = zmNVFNative

    /**
     * The universal UI facades from here on each sit behind their own interface. A feature that
     * uses only one of them leaves the rest unconstructed.
     */
    private val zmAicUniversalUiNative by lazy { ZmAicUniversalUiNative() }
    override fun getAicUniversalUi(): AicUniversalUi = zmAicUniversalUiNative

    private val zmArchiveUniversalUINative by lazy { ZmArchiveUniversalUINative() }
    override fun getArchiveUniversalUi(): ArchiveUniversalUi = zmArchiveUniversalUINative

    private val zmCNoteUUINative by lazy { ZmCNoteUUINative() }
    override fun getCNoteUniversalUi(): CNoteUniversalUi = zmCNoteUUINative

    private val zmConfUserActionUniversalUINative by lazy { ZmConfUserActionUniversalUINative() }
    override fun getConfUserActionUniversalUi(): ConfUserActionUniversalUi = zmConfUserActionUniversalUINative

    private val zmDisclaimerUniversalUINative by lazy { ZmDisclaimerUniversalUINative() }
    override fun getDisclaimerUniversalUI(): DisclaimerUniversalUI = zmDisclaimerUniversalUINative

    private val zmJoinSessionUniversalUINative by lazy { ZmJoinSessionUniversalUINative() }
    override fun getJoinSessionUniversalUI(): JoinSessionUniversalUI = zmJoinSessionUniversalUINative

    private val zmLTTUniversalUINative by lazy { ZmLTTUniversalUINative() }
    /**
     * The LTT universal UI facade is exposed only as a SpeakerNameResolver. Code that needs other
     * members of ZmLTTUniversalUINative cannot reach them through this getter without a cast.
     */
    override fun getSpeakerNameResolver(): SpeakerNameResolver = zmLTTUniversalUINative

    private val zmLayoutUniversalUINative by lazy { ZmLayoutUniversalUINative() }
    override fun getLayoutUniversalUI(): LayoutUniversalUI = zmLayoutUniversalUINative

    private val zmMeetingChatUniversalUINative by lazy { ZmMeetingChatUniversalUINative() }
    override fun getMeetingChatUniversalUI(): MeetingChatUniversalUI = zmMeetingChatUniversalUINative

    private val zmMeetingInfoUniversalUiNative by lazy { ZmMeetingInfoUniversalUiNative() }
    override fun getMeetingInfoUniversalUi(): MeetingInfoUniversalUi = zmMeetingInfoUniversalUiNative

    private val zmPListUniversalUINative by lazy { ZmPListUniversalUINative() }
    /**
     * The participant list universal UI facade is returned as MeetingActions. The interface's
     * name, not the class's, is what callers see.
     */
    override fun getMeetingActions(): MeetingActions = zmPListUniversalUINative

    private val zmProcessEmojiUniversalUINative by lazy { ZmProcessEmojiUniversalUINative() }
    override fun getProcessEmojiUniversalUi(): ProcessEmojiUniversalUi = zmProcessEmojiUniversalUINative

    private val zmRaiseHandUniversalUINative by lazy { ZmRaiseHandUniversalUINative() }
    override fun getRaiseHandUniversalUi(): RaiseHandUniversalUi = zmRaiseHandUniversalUINative

    private val zmVideoPortUniversalUINative by lazy { ZmVideoPortUniversalUINative() }
    override fun getVideoPortUniversalUi(): VideoPortUniversalUi = zmVideoPortUniversalUINative

    /**
     * Unlike the other getters, this one returns an interface imported from the meeting SDK's api
     * package, IZmWaterMarkUniversalUiNative, rather than one declared alongside NativeBridge.
     */
    private val zmWaterMarkUniversalUiNative by lazy { ZmWaterMarkUniversalUiNative() }
    override fun getZmWaterMarkUniversalUiNative(): IZmWaterMarkUniversalUiNative = zmWaterMarkUniversalUiNative

    private val zmWebWbNative by lazy { ZmWebWbNative() }
    override fun getWebWhiteboardInterface(): WebWhiteboardInterface = zmWebWbNative

    /**
     * The share manager facades for the app-sharing manager, its port, render and source managers,
     * and the general share manager are all distinct lazy objects. Each getter hands back only its
     * own facade.
     */
    private val zmASShareMgrNative by lazy { ZmASShareMgrNative() }
    override fun getASShareMgr(): ASShareMgr = zmASShareMgrNative

    private val zmASSharePortMgrNative by lazy { ZmASSharePortMgrNative() }
    override fun getASSharePortMgr(): ASSharePortMgr = zmASSharePortMgrNative

    private val zmASShareRenderMgrNative by lazy { ZmASShareRenderMgrNative() }
    override fun getASShareRenderMgr(): ASShareRenderMgr = zmASShareRenderMgrNative

    private val zmASShareSourceMgrNative by lazy { ZmASShareSourceMgrNative() }
    override fun getASShareSourceMgr(): ASShareSourceMgr = zmASShareSourceMgrNative

    private val zmShareMgrNative by lazy { ZmShareMgrNative() }
    override fun getShareMgr(): ShareMgr = zmShareMgrNative

    private val zmPBOControlNative by lazy { ZmPBOControlNative() }
    override fun getPboControl(): PboControl = zmPBOControlNative

    /**
     * The audio session facade is created on the first audio call. Until then no
     * ZmAudioSessionNative exists for this bridge.
     */
    private val zmAudioSessionNative by lazy { ZmAudioSessionNative() }
    override fun getAudioSessionApi(): AudioSessionApi = zmAudioSessionNative

    /**
     * The conference instance facade is exposed as ConfMeetingOptions, so callers see only that
     * interface's members.
     */
    private val zmConfInstNative by lazy { ZmConfInstNative() }
    override fun getConfMeetingOptions(): ConfMeetingOptions = zmConfInstNative

    private val zmLTTMgrNative by lazy { ZmLTTMgrNative() }
    override fun getLTTMgr(): LTTMgr = zmLTTMgrNative

    private val zmCMRNative by lazy { ZmCMRNative() }
    override fun getCmrProvider(): CmrProvider = zmCMRNative

    /**
     * The share rendering and video rendering facades are two separate instances, even though both
     * come from the same render package.
     */
    private val zmShareRenderNative by lazy { ZmShareRenderNative() }
    override fun getShareRender(): ShareRender = zmShareRenderNative

    private val zmVideoRenderNative by lazy { ZmVideoRenderNative() }
    override fun getVideoRender(): VideoRender = zmVideoRenderNative

    /**
     * The video effects facades for the 3D avatar, custom avatar data, face makeup data, video
     * filter, virtual background data and virtual background are each created on first use of
     * their own getter.
     */
    private val zm3DAvatarNative by lazy { Zm3DAvatarNative() }
    override fun getAvatar3DRenderer(): Avatar3DRenderer = zm3DAvatarNative

    private val zmCustomAvatarDataNative by lazy { ZmCustomAvatarDataNative() }
    override fun getCustomAvatarDataSource(): CustomAvatarDataSource = zmCustomAvatarDataNative

    private val zmFaceMakeupDataNative by lazy { ZmFaceMakeupDataNative() }
    override fun getFaceMakeupDataApi(): FaceMakeupDataApi = zmFaceMakeupDataNative

    private val zmVideoFilterNative by lazy { ZmVideoFilterNative() }
    override fun getVideoFilterApi(): VideoFilterApi = zmVideoFilterNative

    private val zmVirtualBackgroundDataNative by lazy { ZmVirtualBackgroundDataNative() }
    override fun getVirtualBackgroundDataApi(): VirtualBackgroundDataApi = zmVirtualBackgroundDataNative

    private val zmVirtualBackgroundNative by lazy { ZmVirtualBackgroundNative() }
    override fun getVirtualBackgroundApi(): VirtualBackgroundApi = zmVirtualBackgroundNative

    /**
     * The AI companion getter returns the AICPlus facade, and the AI interpreter getter returns
     * its own facade. Neither creates the other.
     */
    private val zmAICPlusNative by lazy { ZmAICPlusNative() }
    override fun getAiCompanionNative(): AiCompanionNative = zmAICPlusNative

    private val zmAIInterpreterNative by lazy { ZmAIInterpreterNative() }
    override fun getAiInterpreterNative(): AiInterpreterNative = zmAIInterpreterNative

    private val zmGRMgrNative by lazy { ZmGRMgrNative() }
    override fun getGRMgr2(): GRMgr2 = zmGRMgrNative

    /**
     * The feature manager and the feature facade are separate lazy objects. Calling getFeatureMgr
     * does not construct ZmFeatureNative, and the reverse is also true.
     */
    private val zmFeatureMgrNative by lazy { ZmFeatureMgrNative() }
    override fun getFeatureMgr(): FeatureMgr = zmFeatureMgrNative

    private val zmFeatureNative by lazy { ZmFeatureNative() }
    override fun getFeature(): Feature = zmFeatureNative

    private val zmBuddyNative by lazy { ZmBuddyNative() }
    override fun getBuddyProvider(): BuddyProvider = zmBuddyNative

    private val zmUINative by lazy { ZmUINative() }
    override fun getUIMgr(): UIMgr = zmUINative

    /**
     * The pre-meeting facades for the calendar, move meeting helper, PT meeting helper and
     * schedule channel meeting manager come from the pre-meeting SDK package. The one returned by
     * getMeetingHelperApi is ZmPTMeetingHelperNativeAPI.
     */
    private val zmCalendarNativeAPI by lazy { ZmCalendarNativeAPI() }
    override fun getCalendarNativeApi(): CalendarNativeApi = zmCalendarNativeAPI

    private val zmMoveMeetingHelperNativeAPI by lazy { ZmMoveMeetingHelperNativeAPI() }
    override fun getMoveMeetingHelperApi(): MoveMeetingHelperApi = zmMoveMeetingHelperNativeAPI

    private val zmPTMeetingHelperNativeAPI by lazy { ZmPTMeetingHelperNativeAPI() }
    override fun getMeetingHelperApi(): MeetingHelperApi = zmPTMeetingHelperNativeAPI

    private val zmScheduleChannelMeetingMgrNativeAPI by lazy { ZmScheduleChannelMeetingMgrNativeAPI() }
    override fun getScheduleChannelMeetingMgrApi(): ScheduleChannelMeetingMgrApi = zmScheduleChannelMeetingMgrNativeAPI

    /**
     * These two annotation facades come from the annotate SDK package, and each getter creates its
     * object on its first call.
     */
    private val annoUIControlNative by lazy { AnnoUIControlNative() }
    override fun getAnnoUiControl(): AnnoUiControl = annoUIControlNative

    private val annoWindowNative by lazy { AnnoWindowNative() }
    override fun getAnnoWindow(): AnnoWindow = annoWindowNative

    /**
     * The web service, account and foundation facades come from the common SDK package, the one
     * ZmNativeGate describes as gated. Creating these objects here does not load that library,
     * which ZmNativeGate.initialize does.
     */
    private val zmWebServiceNative by lazy { ZmWebServiceNative() }
    override fun getWebService(): WebService = zmWebServiceNative

    private val zmAccountNative by lazy { ZmAccountNative() }
    override fun getAccountService(): AccountService = zmAccountNative

    private val zmFoundationNative by lazy { ZmFoundationNative() }
    override fun getFoundationService(): FoundationService = zmFoundationNative
}
