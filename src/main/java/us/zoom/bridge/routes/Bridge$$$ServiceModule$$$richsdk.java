/*
 * Fills caller-supplied maps with ZmRouterInfo route entries for this module's provider
 * implementations. Every entry is of type PROVIDER, and every entry is built with one
 * RouterProviderFactory held by the instance. fullLoad fills a two-level map: the outer key is a
 * service interface name written as a string literal, and the inner key is the route path, so
 * several implementations can sit under one interface. load writes the same 123 entries, in the
 * same order, into a flat map keyed only by interface name. Neither method returns anything, and
 * neither keeps a reference to the map it was given.
 */
package us.zoom.bridge.routes;

import androidx.core.content.a;

import com.belrozo.videobox.ContextServiceImpl;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ZmBusinessCommonServiceImpl;
import com.belrozo.videobox.ZmContactTelemetryServiceImpl;
import com.belrozo.videobox.ZmContactsServiceImpl;
import com.belrozo.videobox.ZmMainServiceImpl;
import com.belrozo.videobox.ZmPBXServiceImpl;
import com.belrozo.videobox.ZmPollingServiceImpl;
import com.belrozo.videobox.ZmQAServiceForOldImpl;
import com.belrozo.videobox.ZmSearchServiceImpl;
import com.belrozo.videobox.ZmSearchTelemetryServiceImpl;
import com.belrozo.videobox.ZmVideoBoxServiceImpl;
import com.belrozo.videobox.ZmWhiteboardServiceImpl;
import com.belrozo.videobox.aic.ZmChatAicServiceImpl;
import com.belrozo.videobox.bridge.ZmGenericAppBridgeServiceImpl;
import com.belrozo.videobox.chat.external.resolveclassprovider.DlpActionResolveClassProvider;
import com.belrozo.videobox.chat.external.resolveclassprovider.GroupActionResolveClassProvider;
import com.belrozo.videobox.chat.external.resolveclassprovider.MentionGroupActionResolveClassProvider;
import com.belrozo.videobox.chat.external.resolveclassprovider.PinMsgActionResolveClassProvider;
import com.belrozo.videobox.confapp.personalmeeting.transcripts.ZmTranscriptPage;
import com.belrozo.videobox.conference.helper.NewMeetingChatHelperImpl;
import com.belrozo.videobox.conference.service.AdvisoryMessageCenterHostImpl;
import com.belrozo.videobox.conference.service.MeetingShareControllerHostImpl;
import com.belrozo.videobox.conference.service.RemoteControlHostImpl;
import com.belrozo.videobox.conference.service.ShareSourceHostImpl;
import com.belrozo.videobox.conference.service.SwitchSceneHostImpl;
import com.belrozo.videobox.conference.service.ToolbarControllerHostImpl;
import com.belrozo.videobox.conference.service.ZmMeetingServiceImpl;
import com.belrozo.videobox.fragment.IMMeetingFragment;
import com.belrozo.videobox.fragment.IMMyMeetingsFragment;
import com.belrozo.videobox.fragment.MyProfileFragment;
import com.belrozo.videobox.fragment.SettingAboutFragment;
import com.belrozo.videobox.fragment.tablet.settings.ZmNewSettingMeetingDialogFragment;
import com.belrozo.videobox.notification.impl.SDKMessageOperationManager;
import com.belrozo.videobox.provider.ActivityNavigationProvider;
import com.belrozo.videobox.provider.IMWindowManagerImpl;
import com.belrozo.videobox.provider.ListenerAddOrRemoveProvider;
import com.belrozo.videobox.provider.RouterExecutorServiceProvider;
import com.belrozo.videobox.provider.RouterLoggerProvider;
import com.belrozo.videobox.provider.SubscriptionQualifyProvider;
import com.belrozo.videobox.provider.UIRouterV2Provider;
import com.belrozo.videobox.provider.UiRouterPageReplaceService;
import com.belrozo.videobox.provider.VideoBoxFragmentContainerProvider;
import com.belrozo.videobox.provider.VideoBoxNavigationProvider;
import com.belrozo.videobox.provider.args.GetUiRouterParamProvider;
import com.belrozo.videobox.provider.deeplink.NavigationExecutorFactory;
import com.belrozo.videobox.provider.deeplink.NavigationExecutorForMobile;
import com.belrozo.videobox.provider.deeplink.NavigationExecutorForTablet;
import com.belrozo.videobox.provider.deeplink.SimpleActivityCategaryProvider;
import com.belrozo.videobox.provider.deeplink.SimpleActivityProvider;
import com.belrozo.videobox.provider.deeplink.UiNavigationServiceImpl;
import com.belrozo.videobox.provider.deeplink.UiPageTabStatusProvider;
import com.belrozo.videobox.provider.deeplink.UiRouterNavigationPermissionProviderCheck;
import com.belrozo.videobox.provider.deeplink.UiRouterServiceImpl;
import com.belrozo.videobox.provider.deeplink2.NavBarRouterFactory;
import com.belrozo.videobox.provider.deeplink2.PageFeatureEnabledProvider;
import com.belrozo.videobox.provider.launcher.VideoBoxLauncherProvider;
import com.belrozo.videobox.provider.navigation.UiUriAssembleProvider;
import com.belrozo.videobox.provider.navigation.ZmUIMapperRepoInitProvider;
import com.belrozo.videobox.service.ZmWebViewServiceImpl;
import com.belrozo.videobox.signin.ZmSignInServiceImpl;
import com.belrozo.videobox.util.BridgeMMNewChatOptionHelper;
import com.belrozo.videobox.webwb.module.MeetingWebWbServiceImpl;
import com.belrozo.videobox.zr.ZmZRService;

import java.util.Map;

import us.zoom.ai.interpreter.ZmAIInterpreterServiceImpl;
import us.zoom.annotation.AsmMarker;
import us.zoom.bridge.core.InterceptorServiceImpl;
import us.zoom.bridge.core.factory.InjectParserFactoryImpl;
import us.zoom.bridge.core.factory.ServiceFactoryImpl;
import us.zoom.captions.ZmCaptionServiceImpl;
import us.zoom.clinical.notes.ZmClinicalNoteServiceImpl;
import us.zoom.clinical.notes.pt.CNotePtListFragment;
import us.zoom.docs.ConfZoomDocsServiceImpl;
import us.zoom.docs.PtZoomDocsServiceImpl;
import us.zoom.docs.ui.pt.ZoomDocsPtFragment;
import us.zoom.feature.bo.ZmBOServiceImpl;
import us.zoom.feature.newbo.ZmNewBOServiceImpl;
import us.zoom.feature.pbo.ZmPBOServiceImpl;
import us.zoom.feature.qa.ZmQAServiceImpl;
import us.zoom.frontline.fragment.shifts.ZmFrontLineShiftsFragment;
import us.zoom.frontline.fragment.today.ZmFrontLineTodayFragment;
import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.plist.newplist.ZmNewPListServiceImpl;
import us.zoom.premeeting.ZmPreMeetingServiceImpl;
import us.zoom.proguard.IServiceModule;
import us.zoom.proguard.RouterProviderFactory;
import us.zoom.revenueaccelerator.ZRAServiceImpl;
import us.zoom.revenueaccelerator.ui.ZoomRevenueAcceleratorFragment;
import us.zoom.schedule.ZmScheduleServiceImpl;
import us.zoom.wfm.ZoomWFMServiceImpl;
import us.zoom.wfm.ui.ZmWFMFragment;
import us.zoom.zapp.ZmPTZappServiceImpl;
import us.zoom.zapp.ZmZappConfServiceImpl;
import us.zoom.zapp.ZmZappInternalConfServiceImpl;
import us.zoom.zapp.ZmZappInternalPtServiceImpl;
import us.zoom.zapp.fragment.ZappFragment;
import us.zoom.zapp.fragment.ZappLauncherFragment;
import us.zoom.zclips.data.ZClipsServiceImpl;
import us.zoom.zclips.viewer.data.ZClipsViewerServiceImpl;
import us.zoom.zclips.viewer.entrance.ZClipsViewerEntryFragment;
import us.zoom.zimmsg.chats.IMThreadsFragment;
import us.zoom.zimmsg.fragment.IMCommentsFragment;
import us.zoom.zimmsg.module.ZmIMChatServiceImpl;
import us.zoom.zimmsg.module.ZmIMJumpService;
import us.zoom.zimmsg.module.ZmIMSearchAppServiceImpl;
import us.zoom.zimmsg.module.ZmIMSmartSummaryServiceImpl;
import us.zoom.zimmsg.navigation2.provider.IMChatNavRouteProvider;
import us.zoom.zimmsg.provider.composebox.IMClientShortcutsControlFactory;
import us.zoom.zimmsg.provider.fragmentnav.IMCommentsFragmentNavProvider;
import us.zoom.zimmsg.teamchat.router.ImTeamChatRouterReplaceProvider;
import us.zoom.zmeetingmsg.ZmMeetChatServiceImpl;
import us.zoom.zmeetingmsg.provider.composebox.MeetingClientShortcutControlFactory;
import us.zoom.zmsg.provider.FragmentDefaultNavigationProvider;
import us.zoom.zmsg.provider.MsgBodyCodingProvider;
import us.zoom.zmsg.provider.SessionCommunicationProvider;
import us.zoom.zmsg.provider.SimpleActivityNavProvider;
import us.zoom.zmsg.richtext.CustomActionModeProvider;
import us.zoom.zmsg.view.mm.onlinefileviewer.ZmImOnlineFileViewerServiceImpl;
import us.zoom.zoomtasks.ZmPTTasksServiceImpl;
import us.zoom.zoomtasks.ui.ZmTasksFragment;
import us.zoom.zphone.zpbx.ui.PhonePBXTabFragment;
import us.zoom.zphone.zpbx.voicemail.external.chat.provider.PbxVMBusinessProvider;
import us.zoom.zphone.zpbx.voicemail.external.chat.provider.VoicemailManagerProvider;
import us.zoom.zphone.zpsi.ui.PhoneCallFragment;
import us.zoom.zphone.zpsi.ui.avaya.AvayaPhoneCallFragment;
import us.zoom.zphone.zpsi.ui.mitel.MitelPhoneCallFragment;
import us.zoom.zspaces.view.ZmSpacesFragment;

/**
 * The only state is the factory field. Each call to fullLoad or load writes only into the map
 * passed in, so the caller owns both maps and decides when, and how often, each method runs.
 */
@AsmMarker
public class Bridge$$$ServiceModule$$$richsdk implements IServiceModule {

    /**
     * Created once per module instance and passed to every ZmRouterInfo.build call in both
     * methods. One instance therefore uses the same factory object for all 246 builds, 123 per
     * method. Because the field is final, a later load call sees the same factory as an earlier
     * fullLoad call.
     */
    private final RouterProviderFactory factory = new RouterProviderFactory();

    /**
     * Each of the 123 registrations repeats three steps. It looks up the interface key, calls a.z
     * with that key and the whole map when the lookup returns null, then looks the key up again
     * and puts the entry under its path. A null partRouterMap throws NullPointerException at the
     * first get, before any entry is written. If a put fails partway through, for example on a map
     * that rejects put, the entries already written stay in place.
     */
    @Override
    public void fullLoad(Map<String, Map<String, ZmRouterInfo>> partRouterMap) {
        // Two lines below, put is called on whatever this get returns, with no further check. So
        // an inner map must be present under this key once the null branch has run. The key is
        // looked up again each time rather than held in a local variable.
        if (partRouterMap.get("us.zoom.module.api.aiinterpreter.IZmAIInterpreterService") == null) {
            // Runs only when the lookup found no inner map. An inner map already stored under this
            // key skips this call and receives the new path alongside the entries it already
            // holds.
            a.z("us.zoom.module.api.aiinterpreter.IZmAIInterpreterService", partRouterMap);
        }
        // The inner key and the path passed to build are the same literal. A change to one must be
        // repeated in the other, and in the matching put in load, or the inner key and the path
        // stored in the info object would disagree.
        partRouterMap.get("us.zoom.module.api.aiinterpreter.IZmAIInterpreterService").put("/aiinterpreter/service/IZmAIInterpreterService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmAIInterpreterServiceImpl.class, "/aiinterpreter/service/IZmAIInterpreterService", "aiinterpreter", factory));
        // Clinical notes appears twice in this method, under two different interface keys. One is
        // this service entry with group clinicalnote. The other is a path-replace entry further
        // down with group clinicalnotes. The two group strings differ by one letter and are kept
        // exactly as written.
        if (partRouterMap.get("us.zoom.module.api.clinicalnotes.IZClinicalNoteService") == null) {
            a.z("us.zoom.module.api.clinicalnotes.IZClinicalNoteService", partRouterMap);
        }
        // The group argument is passed separately from the path and is not computed from it. Here
        // the path starts with /clinicalnotes while the group is clinicalnote, so code that needs
        // the group must read the group, not parse the path.
        partRouterMap.get("us.zoom.module.api.clinicalnotes.IZClinicalNoteService").put("/clinicalnotes/ZClinicalNoteService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmClinicalNoteServiceImpl.class, "/clinicalnotes/ZClinicalNoteService", "clinicalnote", factory));
        // First of 24 registrations under the PathReplaceInterceptorRegisterService key in this
        // method. Once the put below has succeeded, the key maps to a non-null inner map. So every
        // later check for this same key finds it present and skips the a.z call.
        if (partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService") == null) {
            a.z("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", partRouterMap);
        }
        // The registered class is a class nested in the clips viewer entry fragment, not a
        // standalone service class. The interface key is the bridge core path-replace interface,
        // the path sits under /clips, and the group is clips.
        partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService").put("/clips/service/pathReplaceForclipsViewer", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZClipsViewerEntryFragment.ZClipsViewerEntry.class, "/clips/service/pathReplaceForclipsViewer", "clips", factory));
        // The interface key comes from a navigation whitelist package, while the implementation
        // class comes from the IM fragment-navigation provider package. Only the string key ties
        // the two together, so the compiler does not check that this provider belongs to that
        // interface.
        if (partRouterMap.get("us.zoom.uicommon.navigation.whitelist.IFragmentNavServiceInitService") == null) {
            a.z("us.zoom.uicommon.navigation.whitelist.IFragmentNavServiceInitService", partRouterMap);
        }
        // Uses the zimmsg group and a /zimmsg path even though the interface key is in the
        // uicommon namespace. This is the only entry under this key in this method, so its inner
        // map holds just this path, unless the map already held others.
        partRouterMap.get("us.zoom.uicommon.navigation.whitelist.IFragmentNavServiceInitService").put("/zimmsg/service/imFragmentNavRouteService", ZmRouterInfo.build(ZmRouterType.PROVIDER, IMCommentsFragmentNavProvider.class, "/zimmsg/service/imFragmentNavRouteService", "zimmsg", factory));
        // ZmChatNavRouteService gets two entries in this method. This one uses path
        // /zimmsg/service/imNavRouteInitialize, and a later one uses
        // /videobox/service/uiMapperRepoInit. Their distinct paths let both live in the same inner
        // map.
        if (partRouterMap.get("us.zoom.zmsg.navigation2.base.ZmChatNavRouteService") == null) {
            a.z("us.zoom.zmsg.navigation2.base.ZmChatNavRouteService", partRouterMap);
        }
        // The interface named here is in the zmsg navigation2 base package, but the provider comes
        // from the zimmsg navigation2 package. The group zimmsg records that origin, not the
        // interface's package.
        partRouterMap.get("us.zoom.zmsg.navigation2.base.ZmChatNavRouteService").put("/zimmsg/service/imNavRouteInitialize", ZmRouterInfo.build(ZmRouterType.PROVIDER, IMChatNavRouteProvider.class, "/zimmsg/service/imNavRouteInitialize", "zimmsg", factory));
        // By this point the path-replace key was already handled at the clips entry, so this check
        // finds it present and the a.z branch is skipped on this pass.
        if (partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService") == null) {
            a.z("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", partRouterMap);
        }
        // Second entry under the path-replace key. Its path,
        // /zimmsg/service/imTeamChatRouterReplace, differs from the clips path, so Map.put adds a
        // second inner entry instead of replacing the first. If the inner map started empty, it
        // now holds two entries.
        partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService").put("/zimmsg/service/imTeamChatRouterReplace", ZmRouterInfo.build(ZmRouterType.PROVIDER, ImTeamChatRouterReplaceProvider.class, "/zimmsg/service/imTeamChatRouterReplace", "zimmsg", factory));
        // Polling is one of the few entries whose path segment and group are the same word. That
        // makes it a simple model for a new single-implementation registration: one check, one
        // put, one matching put in load.
        if (partRouterMap.get("us.zoom.module.api.polling.IZmPollingService") == null) {
            a.z("us.zoom.module.api.polling.IZmPollingService", partRouterMap);
        }
        // The path is a string literal, not a constant shared with the interface. A renamed path
        // must be updated here, as the inner key and as the build argument, and once more in load.
        partRouterMap.get("us.zoom.module.api.polling.IZmPollingService").put("/polling/PollingService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmPollingServiceImpl.class, "/polling/PollingService", "polling", factory));
        // The interface belongs to the webwb API package, while the path starts with /whiteboard
        // and the group is whiteboard. The group whiteboard is used by no other entry in this
        // method.
        if (partRouterMap.get("us.zoom.module.api.webwb.IMeetingWebWbService") == null) {
            a.z("us.zoom.module.api.webwb.IMeetingWebWbService", partRouterMap);
        }
        // The path literal /whiteboard/MeeintWebWbService is stored as written in both the inner
        // key and the info object. Anything that resolves this route by path must match that
        // spelling character for character.
        partRouterMap.get("us.zoom.module.api.webwb.IMeetingWebWbService").put("/whiteboard/MeeintWebWbService", ZmRouterInfo.build(ZmRouterType.PROVIDER, MeetingWebWbServiceImpl.class, "/whiteboard/MeeintWebWbService", "whiteboard", factory));
        // The two breakout services, old and new, each get their own interface key, so neither
        // entry can replace the other in either method.
        if (partRouterMap.get("us.zoom.module.api.bo.IZmBOService") == null) {
            a.z("us.zoom.module.api.bo.IZmBOService", partRouterMap);
        }
        // Uses group BO with path /BO/BOService. The entry after it shares the group BO but uses
        // the path prefix /NewBo, so the group alone does not tell the two apart; the interface
        // key and path do.
        partRouterMap.get("us.zoom.module.api.bo.IZmBOService").put("/BO/BOService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmBOServiceImpl.class, "/BO/BOService", "BO", factory));
        if (partRouterMap.get("us.zoom.module.api.bo.IZmNewBOService") == null) {
            a.z("us.zoom.module.api.bo.IZmNewBOService", partRouterMap);
        }
        // Group strings here are upper case (BO), unlike most groups in this file. Any code that
        // compares groups sees this exact casing, since it is stored unchanged in the info object.
        partRouterMap.get("us.zoom.module.api.bo.IZmNewBOService").put("/NewBo/NewBOService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmNewBOServiceImpl.class, "/NewBo/NewBOService", "BO", factory));
        // Start of five entries whose paths begin with /meeting while their group is videobox.
        // Later /meeting entries use other groups, so the /meeting prefix does not fix the group.
        if (partRouterMap.get("us.zoom.module.api.meeting.IAdvisoryMessageCenterHost") == null) {
            a.z("us.zoom.module.api.meeting.IAdvisoryMessageCenterHost", partRouterMap);
        }
        // AdvisoryMessageCenterHostImpl comes from the conference service package. Its group
        // videobox matches the other conference host implementations registered just below.
        partRouterMap.get("us.zoom.module.api.meeting.IAdvisoryMessageCenterHost").put("/meeting/AdvisoryMessageCenterHost", ZmRouterInfo.build(ZmRouterType.PROVIDER, AdvisoryMessageCenterHostImpl.class, "/meeting/AdvisoryMessageCenterHost", "videobox", factory));
        if (partRouterMap.get("us.zoom.module.api.meeting.IZmMeetingService") == null) {
            a.z("us.zoom.module.api.meeting.IZmMeetingService", partRouterMap);
        }
        // The core meeting service entry. Its interface key is separate from the host interfaces
        // around it, so each host has its own inner map under its own key.
        partRouterMap.get("us.zoom.module.api.meeting.IZmMeetingService").put("/meeting/MeetingService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmMeetingServiceImpl.class, "/meeting/MeetingService", "videobox", factory));
        if (partRouterMap.get("us.zoom.module.api.meeting.IMeetingShareControllerHost") == null) {
            a.z("us.zoom.module.api.meeting.IMeetingShareControllerHost", partRouterMap);
        }
        // The share controller host is registered here with group videobox. The share source host
        // further down uses a /meeting path but the group share, so two share-related hosts carry
        // different groups.
        partRouterMap.get("us.zoom.module.api.meeting.IMeetingShareControllerHost").put("/meeting/MeetingShareControllerHost", ZmRouterInfo.build(ZmRouterType.PROVIDER, MeetingShareControllerHostImpl.class, "/meeting/MeetingShareControllerHost", "videobox", factory));
        // The interface key is in the chat API package while the path starts with /meeting. The
        // string key, not the path, decides which inner map receives the entry.
        if (partRouterMap.get("us.zoom.module.api.chat.INewMeetingChatHelper") == null) {
            a.z("us.zoom.module.api.chat.INewMeetingChatHelper", partRouterMap);
        }
        // NewMeetingChatHelperImpl comes from a conference helper package, not a service package.
        // It is still registered as PROVIDER like every other entry here, so the router treats it
        // the same way.
        partRouterMap.get("us.zoom.module.api.chat.INewMeetingChatHelper").put("/meeting/NewMeetingChatHelper", ZmRouterInfo.build(ZmRouterType.PROVIDER, NewMeetingChatHelperImpl.class, "/meeting/NewMeetingChatHelper", "videobox", factory));
        if (partRouterMap.get("us.zoom.module.api.meeting.ISwitchSceneHost") == null) {
            a.z("us.zoom.module.api.meeting.ISwitchSceneHost", partRouterMap);
        }
        // Last of the five /meeting entries with group videobox. The next twelve entries switch to
        // a /videbox path prefix, while the group stays videobox.
        partRouterMap.get("us.zoom.module.api.meeting.ISwitchSceneHost").put("/meeting/SwitchSceneHost", ZmRouterInfo.build(ZmRouterType.PROVIDER, SwitchSceneHostImpl.class, "/meeting/SwitchSceneHost", "videobox", factory));
        // Twelve entries from here on use the path prefix /videbox, spelled without the o, while
        // their group is videobox. The next entry after them returns to /videobox. Path lookups
        // must use whichever spelling each line stores.
        if (partRouterMap.get("us.zoom.module.api.chat.IOnlineFileViewerService") == null) {
            a.z("us.zoom.module.api.chat.IOnlineFileViewerService", partRouterMap);
        }
        // The file viewer implementation comes from the zmsg online file viewer package, yet it is
        // registered under videobox. The group reflects this module's grouping, not the
        // implementation's package.
        partRouterMap.get("us.zoom.module.api.chat.IOnlineFileViewerService").put("/videbox/FileViewerService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmImOnlineFileViewerServiceImpl.class, "/videbox/FileViewerService", "videobox", factory));
        if (partRouterMap.get("us.zoom.module.api.businesscommon.IBusinessCommonService") == null) {
            a.z("us.zoom.module.api.businesscommon.IBusinessCommonService", partRouterMap);
        }
        // Path segment IBusinessCommonService repeats the interface's simple name. This pattern
        // holds for most of the /videbox entries that follow, but not for the file viewer entry
        // above.
        partRouterMap.get("us.zoom.module.api.businesscommon.IBusinessCommonService").put("/videbox/IBusinessCommonService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmBusinessCommonServiceImpl.class, "/videbox/IBusinessCommonService", "videobox", factory));
        if (partRouterMap.get("us.zoom.module.api.bridge.aic.IChatAicService") == null) {
            a.z("us.zoom.module.api.bridge.aic.IChatAicService", partRouterMap);
        }
        // ZmChatAicServiceImpl is registered under an interface from the bridge aic API package.
        // The class literal is checked by the compiler against its import, but the key string is
        // not.
        partRouterMap.get("us.zoom.module.api.bridge.aic.IChatAicService").put("/videbox/IChatAicService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmChatAicServiceImpl.class, "/videbox/IChatAicService", "videobox", factory));
        if (partRouterMap.get("us.zoom.module.api.telemetry.IContactTelemetryService") == null) {
            a.z("us.zoom.module.api.telemetry.IContactTelemetryService", partRouterMap);
        }
        // The first of two telemetry interfaces. The search telemetry entry below uses the same
        // telemetry API package but a different interface key, so each has its own inner map.
        partRouterMap.get("us.zoom.module.api.telemetry.IContactTelemetryService").put("/videbox/IContactTelemetryService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmContactTelemetryServiceImpl.class, "/videbox/IContactTelemetryService", "videobox", factory));
        if (partRouterMap.get("us.zoom.module.api.contacts.IContactsService") == null) {
            a.z("us.zoom.module.api.contacts.IContactsService", partRouterMap);
        }
        // Contacts service entry. Like its neighbours, it needs one matching put in load with the
        // same class, path and group, or the two views of the registry would diverge.
        partRouterMap.get("us.zoom.module.api.contacts.IContactsService").put("/videbox/IContactsService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmContactsServiceImpl.class, "/videbox/IContactsService", "videobox", factory));
        if (partRouterMap.get("us.zoom.module.api.IContextService") == null) {
            a.z("us.zoom.module.api.IContextService", partRouterMap);
        }
        // The interface key has no subpackage after module.api, unlike most keys here. It is still
        // just a string, so the nesting of the name has no effect on how the map stores it.
        partRouterMap.get("us.zoom.module.api.IContextService").put("/videbox/IContextService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ContextServiceImpl.class, "/videbox/IContextService", "videobox", factory));
        if (partRouterMap.get("us.zoom.module.api.bridge.common.IGenericAppBridgeActionService") == null) {
            a.z("us.zoom.module.api.bridge.common.IGenericAppBridgeActionService", partRouterMap);
        }
        // The generic app bridge implementation comes from the videobox bridge package. Its
        // interface key lives in the bridge common API package.
        partRouterMap.get("us.zoom.module.api.bridge.common.IGenericAppBridgeActionService").put("/videbox/IGenericAppBridgeActionService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmGenericAppBridgeServiceImpl.class, "/videbox/IGenericAppBridgeActionService", "videobox", factory));
        if (partRouterMap.get("us.zoom.module.api.IMainService") == null) {
            a.z("us.zoom.module.api.IMainService", partRouterMap);
        }
        // IMainService, like IContextService, sits directly in the module.api package. Its entry
        // follows the same three-step pattern as every other entry.
        partRouterMap.get("us.zoom.module.api.IMainService").put("/videbox/IMainService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmMainServiceImpl.class, "/videbox/IMainService", "videobox", factory));
        if (partRouterMap.get("us.zoom.module.api.pbx.IPBXService") == null) {
            a.z("us.zoom.module.api.pbx.IPBXService", partRouterMap);
        }
        // The PBX service is registered here under group videobox. Two later PBX voicemail
        // providers use group zpbxService, so PBX-related entries are split across groups.
        partRouterMap.get("us.zoom.module.api.pbx.IPBXService").put("/videbox/IPBXService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmPBXServiceImpl.class, "/videbox/IPBXService", "videobox", factory));
        if (partRouterMap.get("us.zoom.module.api.search.ISearchService") == null) {
            a.z("us.zoom.module.api.search.ISearchService", partRouterMap);
        }
        // Search service entry. The next line checks a separate telemetry key for search, so
        // search gets two independent inner maps.
        partRouterMap.get("us.zoom.module.api.search.ISearchService").put("/videbox/ISearchService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmSearchServiceImpl.class, "/videbox/ISearchService", "videobox", factory));
        if (partRouterMap.get("us.zoom.module.api.telemetry.ISearchTelemetryService") == null) {
            a.z("us.zoom.module.api.telemetry.ISearchTelemetryService", partRouterMap);
        }
        // Search telemetry entry under the telemetry API package, paired with the contact
        // telemetry entry registered above.
        partRouterMap.get("us.zoom.module.api.telemetry.ISearchTelemetryService").put("/videbox/ISearchTelemetryService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmSearchTelemetryServiceImpl.class, "/videbox/ISearchTelemetryService", "videobox", factory));
        if (partRouterMap.get("us.zoom.module.api.whiteboard.IWhiteboardService") == null) {
            a.z("us.zoom.module.api.whiteboard.IWhiteboardService", partRouterMap);
        }
        // Last of the twelve /videbox entries. The whiteboard service registered here uses group
        // videobox, while the web whiteboard entry earlier uses group whiteboard.
        partRouterMap.get("us.zoom.module.api.whiteboard.IWhiteboardService").put("/videbox/IWhiteboardService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmWhiteboardServiceImpl.class, "/videbox/IWhiteboardService", "videobox", factory));
        // From here the path prefix is /videobox again, spelled with the o. Both spellings stay in
        // use side by side, each tied to its own entries.
        if (partRouterMap.get("us.zoom.module.api.IWebViewService") == null) {
            a.z("us.zoom.module.api.IWebViewService", partRouterMap);
        }
        // The web view service implementation comes from the videobox service package. Its
        // interface key sits directly in module.api.
        partRouterMap.get("us.zoom.module.api.IWebViewService").put("/videobox/IWebViewService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmWebViewServiceImpl.class, "/videobox/IWebViewService", "videobox", factory));
        if (partRouterMap.get("us.zoom.module.api.videobox.IZmVideoBoxService") == null) {
            a.z("us.zoom.module.api.videobox.IZmVideoBoxService", partRouterMap);
        }
        // The video box service path is /videobox/VideoBoxService, which does not repeat the
        // interface's simple name as the /videbox entries do.
        partRouterMap.get("us.zoom.module.api.videobox.IZmVideoBoxService").put("/videobox/VideoBoxService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmVideoBoxServiceImpl.class, "/videobox/VideoBoxService", "videobox", factory));
        if (partRouterMap.get("us.zoom.zimmsg.utils.IMNewChatOptionHelper") == null) {
            a.z("us.zoom.zimmsg.utils.IMNewChatOptionHelper", partRouterMap);
        }
        // The new chat option menu helper is registered under an interface from the zimmsg utils
        // package. The class is a bridge helper from the videobox util package.
        partRouterMap.get("us.zoom.zimmsg.utils.IMNewChatOptionHelper").put("/videobox/newChatOptionMenu", ZmRouterInfo.build(ZmRouterType.PROVIDER, BridgeMMNewChatOptionHelper.class, "/videobox/newChatOptionMenu", "videobox", factory));
        if (partRouterMap.get("us.zoom.bridge.core.interfaces.service.PageWindowManager") == null) {
            a.z("us.zoom.bridge.core.interfaces.service.PageWindowManager", partRouterMap);
        }
        // Starts the /videobox/service/ path group. The next four entries and the seven
        // path-replace entries after them all share this prefix.
        partRouterMap.get("us.zoom.bridge.core.interfaces.service.PageWindowManager").put("/videobox/service/IMWindowManager", ZmRouterInfo.build(ZmRouterType.PROVIDER, IMWindowManagerImpl.class, "/videobox/service/IMWindowManager", "videobox", factory));
        if (partRouterMap.get("com.belrozo.videobox.service.BaseFragmentContainerService") == null) {
            a.z("com.belrozo.videobox.service.BaseFragmentContainerService", partRouterMap);
        }
        // The interface key is in the com.belrozo.videobox.service package, not us.zoom. Keys from
        // both namespaces share the one outer map, told apart only by their full strings.
        partRouterMap.get("com.belrozo.videobox.service.BaseFragmentContainerService").put("/videobox/service/fragmentContainer", ZmRouterInfo.build(ZmRouterType.PROVIDER, VideoBoxFragmentContainerProvider.class, "/videobox/service/fragmentContainer", "videobox", factory));
        if (partRouterMap.get("us.zoom.business.interfaces.IListenerAddOrRemoveService") == null) {
            a.z("us.zoom.business.interfaces.IListenerAddOrRemoveService", partRouterMap);
        }
        // Listener add-or-remove provider, under an interface from the business interfaces
        // package.
        partRouterMap.get("us.zoom.business.interfaces.IListenerAddOrRemoveService").put("/videobox/service/listenerAddOrRemove", ZmRouterInfo.build(ZmRouterType.PROVIDER, ListenerAddOrRemoveProvider.class, "/videobox/service/listenerAddOrRemove", "videobox", factory));
        // Start of seven path-replace entries under /videobox/service/pathReplaceFor. In each one
        // the registered class is nested inside a fragment. They all land in the single inner map
        // already created for the path-replace key.
        if (partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService") == null) {
            a.z("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", partRouterMap);
        }
        // Nested class of the Avaya phone call fragment. Its path ends in
        // pathReplaceForAvayaPhoneCall, which keeps it distinct from the plain phone call entry
        // below.
        partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService").put("/videobox/service/pathReplaceForAvayaPhoneCall", ZmRouterInfo.build(ZmRouterType.PROVIDER, AvayaPhoneCallFragment.AvayaPhoneCallPathReplaceService.class, "/videobox/service/pathReplaceForAvayaPhoneCall", "videobox", factory));
        if (partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService") == null) {
            a.z("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", partRouterMap);
        }
        // Nested class of the Mitel phone call fragment. It is a third phone call variant
        // alongside the Avaya and plain phone call entries, each with its own path.
        partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService").put("/videobox/service/pathReplaceForMitelPhoneCall", ZmRouterInfo.build(ZmRouterType.PROVIDER, MitelPhoneCallFragment.MitelPhoneCallPathReplaceService.class, "/videobox/service/pathReplaceForMitelPhoneCall", "videobox", factory));
        if (partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService") == null) {
            a.z("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", partRouterMap);
        }
        // Nested class of the profile fragment, added under the path-replace key next to the
        // entries already there.
        partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService").put("/videobox/service/pathReplaceForMyProfile", ZmRouterInfo.build(ZmRouterType.PROVIDER, MyProfileFragment.MyProfilePathReplaceService.class, "/videobox/service/pathReplaceForMyProfile", "videobox", factory));
        if (partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService") == null) {
            a.z("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", partRouterMap);
        }
        // The nested service belongs to a tablet settings dialog fragment. Its path is the longest
        // among these entries, and it is still one inner key like the others.
        partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService").put("/videobox/service/pathReplaceForNewSettingMeetingDialog", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmNewSettingMeetingDialogFragment.ZmNewSettingMeetingDialogPathReplaceService.class, "/videobox/service/pathReplaceForNewSettingMeetingDialog", "videobox", factory));
        if (partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService") == null) {
            a.z("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", partRouterMap);
        }
        // Plain phone call path replace. The Avaya and Mitel variants above are separate classes
        // under separate paths, so all three coexist.
        partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService").put("/videobox/service/pathReplaceForPhoneCall", ZmRouterInfo.build(ZmRouterType.PROVIDER, PhoneCallFragment.PhoneCallPathReplaceService.class, "/videobox/service/pathReplaceForPhoneCall", "videobox", factory));
        if (partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService") == null) {
            a.z("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", partRouterMap);
        }
        // Nested class of the PBX tab fragment. Unlike the earlier PBX service entry, this one is
        // keyed under path replacement, not under IPBXService.
        partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService").put("/videobox/service/pathReplaceForPhonePBXTab", ZmRouterInfo.build(ZmRouterType.PROVIDER, PhonePBXTabFragment.PhonePBXTabPathReplaceService.class, "/videobox/service/pathReplaceForPhonePBXTab", "videobox", factory));
        if (partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService") == null) {
            a.z("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", partRouterMap);
        }
        // Last of the seven videobox path-replace entries. With the clips and team chat entries
        // before them, the path-replace inner map has received nine paths by this line.
        partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService").put("/videobox/service/pathReplaceForSettingAbout", ZmRouterInfo.build(ZmRouterType.PROVIDER, SettingAboutFragment.SettingAboutPathReplaceService.class, "/videobox/service/pathReplaceForSettingAbout", "videobox", factory));
        // The second ZmChatNavRouteService entry in this method. Because its path differs from the
        // imNavRouteInitialize path, both stay in the inner map rather than one replacing the
        // other.
        if (partRouterMap.get("us.zoom.zmsg.navigation2.base.ZmChatNavRouteService") == null) {
            a.z("us.zoom.zmsg.navigation2.base.ZmChatNavRouteService", partRouterMap);
        }
        // The mapper repository init provider comes from the videobox navigation package but
        // shares a key with the IM chat nav route provider registered earlier.
        partRouterMap.get("us.zoom.zmsg.navigation2.base.ZmChatNavRouteService").put("/videobox/service/uiMapperRepoInit", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmUIMapperRepoInitProvider.class, "/videobox/service/uiMapperRepoInit", "videobox", factory));
        if (partRouterMap.get("us.zoom.module.api.navigation.IUiRouterPageReplaceService") == null) {
            a.z("us.zoom.module.api.navigation.IUiRouterPageReplaceService", partRouterMap);
        }
        // The page replace service is registered under its own navigation interface, not under the
        // path-replace or router-replace interceptor keys.
        partRouterMap.get("us.zoom.module.api.navigation.IUiRouterPageReplaceService").put("/videobox/service/uiRouterPageReplace", ZmRouterInfo.build(ZmRouterType.PROVIDER, UiRouterPageReplaceService.class, "/videobox/service/uiRouterPageReplace", "videobox", factory));
        // Start of five entries whose paths begin with /zmsg while their group is videobox. Later
        // /zmsg/service entries use group zmsg instead.
        if (partRouterMap.get("us.zoom.module.api.chat.IIMChatService") == null) {
            a.z("us.zoom.module.api.chat.IIMChatService", partRouterMap);
        }
        // The IM chat service implementation comes from the zimmsg module package.
        partRouterMap.get("us.zoom.module.api.chat.IIMChatService").put("/zmsg/IIMChatService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmIMChatServiceImpl.class, "/zmsg/IIMChatService", "videobox", factory));
        if (partRouterMap.get("us.zoom.module.api.chat.IIMJumpService") == null) {
            a.z("us.zoom.module.api.chat.IIMJumpService", partRouterMap);
        }
        // ZmIMJumpService is registered by class name without an Impl suffix. The class literal
        // alone decides what is registered, whatever the name.
        partRouterMap.get("us.zoom.module.api.chat.IIMJumpService").put("/zmsg/IIMJumpService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmIMJumpService.class, "/zmsg/IIMJumpService", "videobox", factory));
        if (partRouterMap.get("us.zoom.module.api.chat.IMeetingChatService") == null) {
            a.z("us.zoom.module.api.chat.IMeetingChatService", partRouterMap);
        }
        // The meeting chat service implementation comes from the zmeetingmsg package. Like the
        // other /zmsg entries here, it still uses group videobox.
        partRouterMap.get("us.zoom.module.api.chat.IMeetingChatService").put("/zmsg/IMeetingChatService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmMeetChatServiceImpl.class, "/zmsg/IMeetingChatService", "videobox", factory));
        if (partRouterMap.get("us.zoom.module.api.bridge.searchapp.ISearchAppService") == null) {
            a.z("us.zoom.module.api.bridge.searchapp.ISearchAppService", partRouterMap);
        }
        // Search app service entry. It is separate from the search service registered under
        // /videbox, with its own interface key.
        partRouterMap.get("us.zoom.module.api.bridge.searchapp.ISearchAppService").put("/zmsg/ISearchAppService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmIMSearchAppServiceImpl.class, "/zmsg/ISearchAppService", "videobox", factory));
        if (partRouterMap.get("us.zoom.module.api.chat.ISmartSummaryService") == null) {
            a.z("us.zoom.module.api.chat.ISmartSummaryService", partRouterMap);
        }
        // Last of the five /zmsg entries with group videobox.
        partRouterMap.get("us.zoom.module.api.chat.ISmartSummaryService").put("/zmsg/ISmartSummaryService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmIMSmartSummaryServiceImpl.class, "/zmsg/ISmartSummaryService", "videobox", factory));
        // Two question-and-answer services follow under separate interface keys. Both use group
        // QA, in upper case, and the path prefix /QA.
        if (partRouterMap.get("us.zoom.module.api.qa.IZmQAService") == null) {
            a.z("us.zoom.module.api.qa.IZmQAService", partRouterMap);
        }
        // ZmQAServiceImpl comes from the us.zoom.feature.qa package.
        partRouterMap.get("us.zoom.module.api.qa.IZmQAService").put("/QA/QAService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmQAServiceImpl.class, "/QA/QAService", "QA", factory));
        if (partRouterMap.get("us.zoom.module.api.qa.IZmQAServiceForOld") == null) {
            a.z("us.zoom.module.api.qa.IZmQAServiceForOld", partRouterMap);
        }
        // ZmQAServiceForOldImpl comes from the com.belrozo.videobox package rather than the
        // feature package. Both QA implementations share group QA.
        partRouterMap.get("us.zoom.module.api.qa.IZmQAServiceForOld").put("/QA/QAServiceForOld", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmQAServiceForOldImpl.class, "/QA/QAServiceForOld", "QA", factory));
        // Two path-replace entries with group zschedule follow. Their classes are nested in
        // fragments from the videobox fragment package, not from a schedule package.
        if (partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService") == null) {
            a.z("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", partRouterMap);
        }
        // Nested class of the meeting fragment, under path
        // /zschedule/service/pathReplaceForIMMeeting.
        partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService").put("/zschedule/service/pathReplaceForIMMeeting", ZmRouterInfo.build(ZmRouterType.PROVIDER, IMMeetingFragment.IMMeetingPathReplaceService.class, "/zschedule/service/pathReplaceForIMMeeting", "zschedule", factory));
        if (partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService") == null) {
            a.z("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", partRouterMap);
        }
        // Nested class of the my-meetings fragment. Its path differs from the entry above only in
        // the final segment, enough to keep both inner entries.
        partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService").put("/zschedule/service/pathReplaceForIMMyMeeting", ZmRouterInfo.build(ZmRouterType.PROVIDER, IMMyMeetingsFragment.IMMyMeetingPathReplaceService.class, "/zschedule/service/pathReplaceForIMMyMeeting", "zschedule", factory));
        if (partRouterMap.get("us.zoom.zphone.zpbx.service.IPbxVMBusinessService") == null) {
            a.z("us.zoom.zphone.zpbx.service.IPbxVMBusinessService", partRouterMap);
        }
        // Two PBX voicemail providers follow with group zpbxService. Each has its own interface
        // key from the zphone zpbx service package.
        partRouterMap.get("us.zoom.zphone.zpbx.service.IPbxVMBusinessService").put("/zpbxService/service/pbxVMBusiness", ZmRouterInfo.build(ZmRouterType.PROVIDER, PbxVMBusinessProvider.class, "/zpbxService/service/pbxVMBusiness", "zpbxService", factory));
        if (partRouterMap.get("us.zoom.zphone.zpbx.service.IVoicemailManagerService") == null) {
            a.z("us.zoom.zphone.zpbx.service.IVoicemailManagerService", partRouterMap);
        }
        // The path ends in vmEvent while the interface key names a voicemail manager service. The
        // path is an independent literal and does not have to echo the interface name.
        partRouterMap.get("us.zoom.zphone.zpbx.service.IVoicemailManagerService").put("/zpbxService/service/vmEvent", ZmRouterInfo.build(ZmRouterType.PROVIDER, VoicemailManagerProvider.class, "/zpbxService/service/vmEvent", "zpbxService", factory));
        if (partRouterMap.get("us.zoom.module.api.zapp.internal.IZmZappInternalConfService") == null) {
            a.z("us.zoom.module.api.zapp.internal.IZmZappInternalConfService", partRouterMap);
        }
        // This path repeats the implementation class name, ZmZappInternalConfServiceImpl, rather
        // than an interface name. Renaming the class would not update the path.
        partRouterMap.get("us.zoom.module.api.zapp.internal.IZmZappInternalConfService").put("/zapp-internal/ZmZappInternalConfServiceImpl", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmZappInternalConfServiceImpl.class, "/zapp-internal/ZmZappInternalConfServiceImpl", "zapp-internal", factory));
        if (partRouterMap.get("us.zoom.module.api.zapp.internal.IZmZappInternalPtService") == null) {
            a.z("us.zoom.module.api.zapp.internal.IZmZappInternalPtService", partRouterMap);
        }
        // The Pt counterpart of the entry above. It uses the same zapp-internal group but a
        // different interface key and path.
        partRouterMap.get("us.zoom.module.api.zapp.internal.IZmZappInternalPtService").put("/zapp-internal/ZmZappInternalPtServiceImpl", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmZappInternalPtServiceImpl.class, "/zapp-internal/ZmZappInternalPtServiceImpl", "zapp-internal", factory));
        if (partRouterMap.get("us.zoom.module.api.zclipsviewer.IZClipsViewerService") == null) {
            a.z("us.zoom.module.api.zclipsviewer.IZClipsViewerService", partRouterMap);
        }
        // The clips viewer service uses group zclips-viewer. The clips service further down uses
        // group zclips, and the clips viewer path-replace entry at the top uses group clips.
        partRouterMap.get("us.zoom.module.api.zclipsviewer.IZClipsViewerService").put("/zclips-viewer/ZClipsViewerService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZClipsViewerServiceImpl.class, "/zclips-viewer/ZClipsViewerService", "zclips-viewer", factory));
        if (partRouterMap.get("us.zoom.module.api.sign.IZmSignService") == null) {
            a.z("us.zoom.module.api.sign.IZmSignService", partRouterMap);
        }
        // Sign-in service with group signin, while its path prefix is /zsignin. The subscription
        // entry further down uses the same /zsignin prefix but group zsignin.
        partRouterMap.get("us.zoom.module.api.sign.IZmSignService").put("/zsignin/service/ZmSignInService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmSignInServiceImpl.class, "/zsignin/service/ZmSignInService", "signin", factory));
        if (partRouterMap.get("us.zoom.module.api.meeting.IShareSourceHost") == null) {
            a.z("us.zoom.module.api.meeting.IShareSourceHost", partRouterMap);
        }
        // Path /meeting/ShareSourceHost with group share. This is one of four groups seen on
        // /meeting paths in this method: videobox, share, remotecontrol and toolbar.
        partRouterMap.get("us.zoom.module.api.meeting.IShareSourceHost").put("/meeting/ShareSourceHost", ZmRouterInfo.build(ZmRouterType.PROVIDER, ShareSourceHostImpl.class, "/meeting/ShareSourceHost", "share", factory));
        // Start of seven bridgeCore entries. Their keys are interfaces from the bridge core
        // interfaces packages, and their implementations come from both this module's provider
        // package and the bridge core packages.
        if (partRouterMap.get("us.zoom.bridge.core.interfaces.service.IActivityNavigateService") == null) {
            a.z("us.zoom.bridge.core.interfaces.service.IActivityNavigateService", partRouterMap);
        }
        // Activity navigation provider under the activity navigate interface.
        partRouterMap.get("us.zoom.bridge.core.interfaces.service.IActivityNavigateService").put("/bridgeCore/service/activityNavigation", ZmRouterInfo.build(ZmRouterType.PROVIDER, ActivityNavigationProvider.class, "/bridgeCore/service/activityNavigation", "bridgeCore", factory));
        if (partRouterMap.get("us.zoom.bridge.core.interfaces.service.IZmExecutorService") == null) {
            a.z("us.zoom.bridge.core.interfaces.service.IZmExecutorService", partRouterMap);
        }
        // Executor service provider under the bridge core executor interface.
        partRouterMap.get("us.zoom.bridge.core.interfaces.service.IZmExecutorService").put("/bridgeCore/service/executorService", ZmRouterInfo.build(ZmRouterType.PROVIDER, RouterExecutorServiceProvider.class, "/bridgeCore/service/executorService", "bridgeCore", factory));
        if (partRouterMap.get("us.zoom.bridge.core.interfaces.service.IInjectParserFactory") == null) {
            a.z("us.zoom.bridge.core.interfaces.service.IInjectParserFactory", partRouterMap);
        }
        // Inject parser factory implementation from the bridge core factory package.
        partRouterMap.get("us.zoom.bridge.core.interfaces.service.IInjectParserFactory").put("/bridgeCore/service/injectParserFactory", ZmRouterInfo.build(ZmRouterType.PROVIDER, InjectParserFactoryImpl.class, "/bridgeCore/service/injectParserFactory", "bridgeCore", factory));
        if (partRouterMap.get("us.zoom.bridge.core.interfaces.service.InterceptorService") == null) {
            a.z("us.zoom.bridge.core.interfaces.service.InterceptorService", partRouterMap);
        }
        // Interceptor service implementation from bridge core. It is keyed under
        // InterceptorService, not under either of the replace-interceptor register keys.
        partRouterMap.get("us.zoom.bridge.core.interfaces.service.InterceptorService").put("/bridgeCore/service/interceptorServiceImpl", ZmRouterInfo.build(ZmRouterType.PROVIDER, InterceptorServiceImpl.class, "/bridgeCore/service/interceptorServiceImpl", "bridgeCore", factory));
        if (partRouterMap.get("us.zoom.bridge.core.interfaces.ILogger") == null) {
            a.z("us.zoom.bridge.core.interfaces.ILogger", partRouterMap);
        }
        // The logger provider's interface key sits in bridge.core.interfaces directly, one level
        // above the service subpackage used by its neighbours.
        partRouterMap.get("us.zoom.bridge.core.interfaces.ILogger").put("/bridgeCore/service/loggerService", ZmRouterInfo.build(ZmRouterType.PROVIDER, RouterLoggerProvider.class, "/bridgeCore/service/loggerService", "bridgeCore", factory));
        if (partRouterMap.get("us.zoom.bridge.core.interfaces.service.navigation.UriNavigationService") == null) {
            a.z("us.zoom.bridge.core.interfaces.service.navigation.UriNavigationService", partRouterMap);
        }
        // VideoBoxNavigationProvider is registered under the URI navigation interface, which sits
        // in a navigation subpackage of the bridge core service interfaces.
        partRouterMap.get("us.zoom.bridge.core.interfaces.service.navigation.UriNavigationService").put("/bridgeCore/service/navigationService", ZmRouterInfo.build(ZmRouterType.PROVIDER, VideoBoxNavigationProvider.class, "/bridgeCore/service/navigationService", "bridgeCore", factory));
        if (partRouterMap.get("us.zoom.bridge.core.interfaces.service.IServiceFactory") == null) {
            a.z("us.zoom.bridge.core.interfaces.service.IServiceFactory", partRouterMap);
        }
        // The path literal /bridgeCore/service/serviceFatory is stored as written. Path-based
        // lookups of the service factory must match it exactly.
        partRouterMap.get("us.zoom.bridge.core.interfaces.service.IServiceFactory").put("/bridgeCore/service/serviceFatory", ZmRouterInfo.build(ZmRouterType.PROVIDER, ServiceFactoryImpl.class, "/bridgeCore/service/serviceFatory", "bridgeCore", factory));
        if (partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService") == null) {
            a.z("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", partRouterMap);
        }
        // Nested class of the transcript page, with group f2f. It is the only f2f entry, and it
        // joins the path-replace inner map like the fragment entries.
        partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService").put("/f2f/transcriptsPathReplace", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmTranscriptPage.ZMTranscriptPathReplaceService.class, "/f2f/transcriptsPathReplace", "f2f", factory));
        if (partRouterMap.get("us.zoom.module.api.zapp.IZmPTZappService") == null) {
            a.z("us.zoom.module.api.zapp.IZmPTZappService", partRouterMap);
        }
        // Zapp service for the Pt side. It is distinct from the internal Pt service registered
        // earlier under zapp-internal.
        partRouterMap.get("us.zoom.module.api.zapp.IZmPTZappService").put("/zapp/PTZappService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmPTZappServiceImpl.class, "/zapp/PTZappService", "zapp", factory));
        if (partRouterMap.get("us.zoom.module.api.zapp.IZmZappConfService") == null) {
            a.z("us.zoom.module.api.zapp.IZmZappConfService", partRouterMap);
        }
        // The conference zapp service uses path /zapp/ZappService. Its interface key has Conf in
        // the name while the path does not.
        partRouterMap.get("us.zoom.module.api.zapp.IZmZappConfService").put("/zapp/ZappService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmZappConfServiceImpl.class, "/zapp/ZappService", "zapp", factory));
        if (partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService") == null) {
            a.z("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", partRouterMap);
        }
        // Nested class of the zapp fragment, under pathReplaceForConfZapp.
        partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService").put("/zapp/service/pathReplaceForConfZapp", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZappFragment.ZappPathReplaceService.class, "/zapp/service/pathReplaceForConfZapp", "zapp", factory));
        if (partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService") == null) {
            a.z("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", partRouterMap);
        }
        // Nested class of the zapp launcher fragment. Its path pathReplaceForZapp differs from the
        // conf entry above, so both remain in the inner map.
        partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService").put("/zapp/service/pathReplaceForZapp", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZappLauncherFragment.ZAppLauncherPathReplaceService.class, "/zapp/service/pathReplaceForZapp", "zapp", factory));
        if (partRouterMap.get("us.zoom.module.api.meeting.IRemoteControlHost") == null) {
            a.z("us.zoom.module.api.meeting.IRemoteControlHost", partRouterMap);
        }
        // Path /meeting/remotecontrol with group remotecontrol, one more /meeting path whose group
        // is not videobox.
        partRouterMap.get("us.zoom.module.api.meeting.IRemoteControlHost").put("/meeting/remotecontrol", ZmRouterInfo.build(ZmRouterType.PROVIDER, RemoteControlHostImpl.class, "/meeting/remotecontrol", "remotecontrol", factory));
        if (partRouterMap.get("us.zoom.module.api.captions.ICaptionsService") == null) {
            a.z("us.zoom.module.api.captions.ICaptionsService", partRouterMap);
        }
        // Group CAPTIONS is upper case while the path segment is captions. The stored group keeps
        // that casing.
        partRouterMap.get("us.zoom.module.api.captions.ICaptionsService").put("/captions/CaptionsService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmCaptionServiceImpl.class, "/captions/CaptionsService", "CAPTIONS", factory));
        if (partRouterMap.get("us.zoom.module.api.plist.IZmPListService") == null) {
            a.z("us.zoom.module.api.plist.IZmPListService", partRouterMap);
        }
        // The participant list implementation is the new one from the newplist package, with group
        // PLIST in upper case.
        partRouterMap.get("us.zoom.module.api.plist.IZmPListService").put("/plist/PListService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmNewPListServiceImpl.class, "/plist/PListService", "PLIST", factory));
        // The only entry under RouterReplaceInterceptorRegisterService, a key separate from
        // PathReplaceInterceptorRegisterService. Its inner map receives just this one path from
        // this module.
        if (partRouterMap.get("us.zoom.bridge.core.interfaces.service.RouterReplaceInterceptorRegisterService") == null) {
            a.z("us.zoom.bridge.core.interfaces.service.RouterReplaceInterceptorRegisterService", partRouterMap);
        }
        // The registered class is nested in SimpleActivity, so an activity, not a fragment,
        // provides this replace service.
        partRouterMap.get("us.zoom.bridge.core.interfaces.service.RouterReplaceInterceptorRegisterService").put("/ui_common/service/routerReplaceForSimpleActivity", ZmRouterInfo.build(ZmRouterType.PROVIDER, SimpleActivity.SimpleActivityRouterReplaceService.class, "/ui_common/service/routerReplaceForSimpleActivity", "ui_common", factory));
        if (partRouterMap.get("com.belrozo.videobox.service.ISimpleActivityNavService") == null) {
            a.z("com.belrozo.videobox.service.ISimpleActivityNavService", partRouterMap);
        }
        // The simple activity navigation provider comes from the zmsg provider package. Its
        // interface key is in the com.belrozo.videobox.service package.
        partRouterMap.get("com.belrozo.videobox.service.ISimpleActivityNavService").put("/ui_common/service/simpleActivityNavigation", ZmRouterInfo.build(ZmRouterType.PROVIDER, SimpleActivityNavProvider.class, "/ui_common/service/simpleActivityNavigation", "ui_common", factory));
        if (partRouterMap.get("com.belrozo.videobox.service.ISimpleActivityCategeryService") == null) {
            a.z("com.belrozo.videobox.service.ISimpleActivityCategeryService", partRouterMap);
        }
        // The interface name, the class name and the path spell category three different ways:
        // Categery, Categary and Activtiy…Category. Each string is stored as written, so each must
        // be matched in its own spelling.
        partRouterMap.get("com.belrozo.videobox.service.ISimpleActivityCategeryService").put("/ui_common/service/simpleActivtiyCategory", ZmRouterInfo.build(ZmRouterType.PROVIDER, SimpleActivityCategaryProvider.class, "/ui_common/service/simpleActivtiyCategory", "ui_common", factory));
        if (partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService") == null) {
            a.z("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", partRouterMap);
        }
        // Nested class of the clinical notes list fragment, with group clinicalnotes. The service
        // entry at the top uses clinicalnote, without the s.
        partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService").put("/clinicalnotes/service/pathReplaceForClinicalNotesMain", ZmRouterInfo.build(ZmRouterType.PROVIDER, CNotePtListFragment.ZmClinicalNotesService.class, "/clinicalnotes/service/pathReplaceForClinicalNotesMain", "clinicalnotes", factory));
        if (partRouterMap.get("us.zoom.module.api.zra.IZRAService") == null) {
            a.z("us.zoom.module.api.zra.IZRAService", partRouterMap);
        }
        // Revenue accelerator service with group zra.
        partRouterMap.get("us.zoom.module.api.zra.IZRAService").put("/zra/ZRAService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZRAServiceImpl.class, "/zra/ZRAService", "zra", factory));
        if (partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService") == null) {
            a.z("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", partRouterMap);
        }
        // The path segment pathreplaceformain is all lower case, unlike the camel-case
        // pathReplaceFor paths elsewhere. Path matching uses this exact string.
        partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService").put("/zra/service/pathreplaceformain", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZoomRevenueAcceleratorFragment.ZMMailPathReplaceService.class, "/zra/service/pathreplaceformain", "zra", factory));
        if (partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService") == null) {
            a.z("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", partRouterMap);
        }
        // Nested class of the spaces fragment, under group zspaces.
        partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService").put("/zspaces/service/pathReplaceForZspacesMain", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmSpacesFragment.ZMWorkspacePathReplaceService.class, "/zspaces/service/pathReplaceForZspacesMain", "zspaces", factory));
        // Start of eight exportApi entries under navigation and launcher interfaces. All use group
        // exportApi and the path prefix /exportApi/service/.
        if (partRouterMap.get("us.zoom.module.api.navigation.IUiPageTabStatusService") == null) {
            a.z("us.zoom.module.api.navigation.IUiPageTabStatusService", partRouterMap);
        }
        // The path ends in uiPageDisplayStatus while the interface key names tab status. Path and
        // key are independent literals.
        partRouterMap.get("us.zoom.module.api.navigation.IUiPageTabStatusService").put("/exportApi/service/uiPageDisplayStatus", ZmRouterInfo.build(ZmRouterType.PROVIDER, UiPageTabStatusProvider.class, "/exportApi/service/uiPageDisplayStatus", "exportApi", factory));
        if (partRouterMap.get("us.zoom.module.api.navigation.IUiRouterService") == null) {
            a.z("us.zoom.module.api.navigation.IUiRouterService", partRouterMap);
        }
        // UI router service implementation from the deeplink provider package.
        partRouterMap.get("us.zoom.module.api.navigation.IUiRouterService").put("/exportApi/service/uiRouter", ZmRouterInfo.build(ZmRouterType.PROVIDER, UiRouterServiceImpl.class, "/exportApi/service/uiRouter", "exportApi", factory));
        if (partRouterMap.get("us.zoom.module.api.navigation.IUiNavigationService") == null) {
            a.z("us.zoom.module.api.navigation.IUiNavigationService", partRouterMap);
        }
        // Registered under IUiNavigationService with a path ending in uiRouterExecutor. The path's
        // wording does not follow from the interface name.
        partRouterMap.get("us.zoom.module.api.navigation.IUiNavigationService").put("/exportApi/service/uiRouterExecutor", ZmRouterInfo.build(ZmRouterType.PROVIDER, UiNavigationServiceImpl.class, "/exportApi/service/uiRouterExecutor", "exportApi", factory));
        if (partRouterMap.get("us.zoom.module.api.navigation.IUiRouterNavigationPermissionCheckService") == null) {
            a.z("us.zoom.module.api.navigation.IUiRouterNavigationPermissionCheckService", partRouterMap);
        }
        // Permission-check provider under its own interface key, separate from the router and
        // navigation services.
        partRouterMap.get("us.zoom.module.api.navigation.IUiRouterNavigationPermissionCheckService").put("/exportApi/service/uiRouterNavigationPermissionCheck", ZmRouterInfo.build(ZmRouterType.PROVIDER, UiRouterNavigationPermissionProviderCheck.class, "/exportApi/service/uiRouterNavigationPermissionCheck", "exportApi", factory));
        if (partRouterMap.get("us.zoom.module.api.navigation.IGetUiRouterParamService") == null) {
            a.z("us.zoom.module.api.navigation.IGetUiRouterParamService", partRouterMap);
        }
        // Router parameter provider from the provider args package.
        partRouterMap.get("us.zoom.module.api.navigation.IGetUiRouterParamService").put("/exportApi/service/uiRouterParam", ZmRouterInfo.build(ZmRouterType.PROVIDER, GetUiRouterParamProvider.class, "/exportApi/service/uiRouterParam", "exportApi", factory));
        if (partRouterMap.get("us.zoom.module.api.navigation.IUiUriAssembleService") == null) {
            a.z("us.zoom.module.api.navigation.IUiUriAssembleService", partRouterMap);
        }
        // URI assemble provider from the provider navigation package.
        partRouterMap.get("us.zoom.module.api.navigation.IUiUriAssembleService").put("/exportApi/service/uiUriAssemble", ZmRouterInfo.build(ZmRouterType.PROVIDER, UiUriAssembleProvider.class, "/exportApi/service/uiUriAssemble", "exportApi", factory));
        if (partRouterMap.get("us.zoom.module.api.ILauncherService") == null) {
            a.z("us.zoom.module.api.ILauncherService", partRouterMap);
        }
        // The launcher provider sits directly under ILauncherService in module.api, with an
        // exportApi path.
        partRouterMap.get("us.zoom.module.api.ILauncherService").put("/exportApi/service/zmLauncherService", ZmRouterInfo.build(ZmRouterType.PROVIDER, VideoBoxLauncherProvider.class, "/exportApi/service/zmLauncherService", "exportApi", factory));
        if (partRouterMap.get("us.zoom.module.api.navigation.UiRouterV2Service") == null) {
            a.z("us.zoom.module.api.navigation.UiRouterV2Service", partRouterMap);
        }
        // The UIRouterV2Provider entry under UiRouterV2Service is the last of the eight exportApi
        // entries.
        partRouterMap.get("us.zoom.module.api.navigation.UiRouterV2Service").put("/exportApi/service/zmUIRouter", ZmRouterInfo.build(ZmRouterType.PROVIDER, UIRouterV2Provider.class, "/exportApi/service/zmUIRouter", "exportApi", factory));
        if (partRouterMap.get("us.zoom.business.service.ICustomActionModeService") == null) {
            a.z("us.zoom.business.service.ICustomActionModeService", partRouterMap);
        }
        // Custom action mode provider from the zmsg rich text package, with group zmsg_common.
        partRouterMap.get("us.zoom.business.service.ICustomActionModeService").put("/zmsg_common/customActionMode", ZmRouterInfo.build(ZmRouterType.PROVIDER, CustomActionModeProvider.class, "/zmsg_common/customActionMode", "zmsg_common", factory));
        // Four entries follow under ObjectInputStreamResolveClassService, with distinct paths. In
        // this method all four stay side by side in one inner map.
        if (partRouterMap.get("com.belrozo.videobox.ObjectInputStreamResolveClassService") == null) {
            a.z("com.belrozo.videobox.ObjectInputStreamResolveClassService", partRouterMap);
        }
        // The DLP action resolve-class provider is the first of the four.
        partRouterMap.get("com.belrozo.videobox.ObjectInputStreamResolveClassService").put("/zmsg_common/service/dlpActionResolveClass", ZmRouterInfo.build(ZmRouterType.PROVIDER, DlpActionResolveClassProvider.class, "/zmsg_common/service/dlpActionResolveClass", "zmsg_common", factory));
        if (partRouterMap.get("com.belrozo.videobox.ObjectInputStreamResolveClassService") == null) {
            a.z("com.belrozo.videobox.ObjectInputStreamResolveClassService", partRouterMap);
        }
        // The group action provider joins the same inner map under its own path.
        partRouterMap.get("com.belrozo.videobox.ObjectInputStreamResolveClassService").put("/zmsg_common/service/groupActionResolveClass", ZmRouterInfo.build(ZmRouterType.PROVIDER, GroupActionResolveClassProvider.class, "/zmsg_common/service/groupActionResolveClass", "zmsg_common", factory));
        if (partRouterMap.get("com.belrozo.videobox.ObjectInputStreamResolveClassService") == null) {
            a.z("com.belrozo.videobox.ObjectInputStreamResolveClassService", partRouterMap);
        }
        // The mention group action provider is the third of the four.
        partRouterMap.get("com.belrozo.videobox.ObjectInputStreamResolveClassService").put("/zmsg_common/service/mentionGroupActionResolveClass", ZmRouterInfo.build(ZmRouterType.PROVIDER, MentionGroupActionResolveClassProvider.class, "/zmsg_common/service/mentionGroupActionResolveClass", "zmsg_common", factory));
        if (partRouterMap.get("com.belrozo.videobox.ObjectInputStreamResolveClassService") == null) {
            a.z("com.belrozo.videobox.ObjectInputStreamResolveClassService", partRouterMap);
        }
        // The pin message action provider is the fourth. If the inner map started empty, it now
        // holds four entries.
        partRouterMap.get("com.belrozo.videobox.ObjectInputStreamResolveClassService").put("/zmsg_common/service/pinActionResolveClass", ZmRouterInfo.build(ZmRouterType.PROVIDER, PinMsgActionResolveClassProvider.class, "/zmsg_common/service/pinActionResolveClass", "zmsg_common", factory));
        if (partRouterMap.get("com.belrozo.videobox.service.SimpleActivityService") == null) {
            a.z("com.belrozo.videobox.service.SimpleActivityService", partRouterMap);
        }
        // Path /videbox/service/SimpleActivityService with group videbox. This is the only entry
        // whose group is spelled videbox, while the other videobox-area entries use group
        // videobox.
        partRouterMap.get("com.belrozo.videobox.service.SimpleActivityService").put("/videbox/service/SimpleActivityService", ZmRouterInfo.build(ZmRouterType.PROVIDER, SimpleActivityProvider.class, "/videbox/service/SimpleActivityService", "videbox", factory));
        if (partRouterMap.get("us.zoom.module.api.premeeting.IZmPreMeetingService") == null) {
            a.z("us.zoom.module.api.premeeting.IZmPreMeetingService", partRouterMap);
        }
        // The path /business/ZmPreMeetingServiceImpl repeats the implementation class name, with
        // group premeeting.
        partRouterMap.get("us.zoom.module.api.premeeting.IZmPreMeetingService").put("/business/ZmPreMeetingServiceImpl", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmPreMeetingServiceImpl.class, "/business/ZmPreMeetingServiceImpl", "premeeting", factory));
        if (partRouterMap.get("us.zoom.module.api.meeting.IToolbarControllerHost") == null) {
            a.z("us.zoom.module.api.meeting.IToolbarControllerHost", partRouterMap);
        }
        // Toolbar controller host with group toolbar, one more /meeting path outside group
        // videobox.
        partRouterMap.get("us.zoom.module.api.meeting.IToolbarControllerHost").put("/meeting/ToolbarController", ZmRouterInfo.build(ZmRouterType.PROVIDER, ToolbarControllerHostImpl.class, "/meeting/ToolbarController", "toolbar", factory));
        if (partRouterMap.get("us.zoom.module.api.schedule.IZmScheduleService") == null) {
            a.z("us.zoom.module.api.schedule.IZmScheduleService", partRouterMap);
        }
        // The schedule service shares the /business prefix with the pre-meeting entry but uses
        // group schedule. The prefix does not determine the group.
        partRouterMap.get("us.zoom.module.api.schedule.IZmScheduleService").put("/business/ZmScheduleServiceImpl", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmScheduleServiceImpl.class, "/business/ZmScheduleServiceImpl", "schedule", factory));
        if (partRouterMap.get("us.zoom.module.api.sign.ISubscriptionQualifyService") == null) {
            a.z("us.zoom.module.api.sign.ISubscriptionQualifyService", partRouterMap);
        }
        // The path /zsignin/service/subscriptionQuaily is stored as written, with group zsignin,
        // unlike the signin group of the sign-in service.
        partRouterMap.get("us.zoom.module.api.sign.ISubscriptionQualifyService").put("/zsignin/service/subscriptionQuaily", ZmRouterInfo.build(ZmRouterType.PROVIDER, SubscriptionQualifyProvider.class, "/zsignin/service/subscriptionQuaily", "zsignin", factory));
        if (partRouterMap.get("us.zoom.module.api.zoomdocs.IConfZoomDocsService") == null) {
            a.z("us.zoom.module.api.zoomdocs.IConfZoomDocsService", partRouterMap);
        }
        // Conference-side docs service with group zoomdocs.
        partRouterMap.get("us.zoom.module.api.zoomdocs.IConfZoomDocsService").put("/zoomdocs/ConfZoomDocsService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ConfZoomDocsServiceImpl.class, "/zoomdocs/ConfZoomDocsService", "zoomdocs", factory));
        if (partRouterMap.get("us.zoom.module.api.zoomdocs.IPtZoomDocsService") == null) {
            a.z("us.zoom.module.api.zoomdocs.IPtZoomDocsService", partRouterMap);
        }
        // Pt-side docs service. It is separate from the conference one, each under its own
        // interface key.
        partRouterMap.get("us.zoom.module.api.zoomdocs.IPtZoomDocsService").put("/zoomdocs/PtZoomDocsService", ZmRouterInfo.build(ZmRouterType.PROVIDER, PtZoomDocsServiceImpl.class, "/zoomdocs/PtZoomDocsService", "zoomdocs", factory));
        if (partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService") == null) {
            a.z("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", partRouterMap);
        }
        // Nested class of the docs Pt fragment, added to the path-replace inner map.
        partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService").put("/zoomdocs/service/pathReplaceForDocsMain", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZoomDocsPtFragment.ZoomDocsPathReplaceService.class, "/zoomdocs/service/pathReplaceForDocsMain", "zoomdocs", factory));
        if (partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService") == null) {
            a.z("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", partRouterMap);
        }
        // Nested class of the frontline shifts fragment, with group frontline.
        partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService").put("/frontline/service/pathReplaceForShifts", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmFrontLineShiftsFragment.ZmShiftsPathReplaceService.class, "/frontline/service/pathReplaceForShifts", "frontline", factory));
        if (partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService") == null) {
            a.z("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", partRouterMap);
        }
        // Nested class of the frontline today fragment. Its path differs from the shifts entry, so
        // both remain.
        partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService").put("/frontline/service/pathReplaceForToday", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmFrontLineTodayFragment.ZmTodayPathReplaceService.class, "/frontline/service/pathReplaceForToday", "frontline", factory));
        if (partRouterMap.get("us.zoom.module.api.zr.IZmZRService") == null) {
            a.z("us.zoom.module.api.zr.IZmZRService", partRouterMap);
        }
        // ZmZRService is registered directly, without an Impl-named class, under IZmZRService with
        // group zr.
        partRouterMap.get("us.zoom.module.api.zr.IZmZRService").put("/zr/ZmZRService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmZRService.class, "/zr/ZmZRService", "zr", factory));
        if (partRouterMap.get("us.zoom.module.api.zoomtasks.IZoomTasksService") == null) {
            a.z("us.zoom.module.api.zoomtasks.IZoomTasksService", partRouterMap);
        }
        // The tasks service for the Pt side uses group zoomtasks.
        partRouterMap.get("us.zoom.module.api.zoomtasks.IZoomTasksService").put("/zoomtasks/PTTasksService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmPTTasksServiceImpl.class, "/zoomtasks/PTTasksService", "zoomtasks", factory));
        if (partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService") == null) {
            a.z("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", partRouterMap);
        }
        // Nested class of the tasks fragment, under path pathReplaceForZoomTasks.
        partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService").put("/zoomtasks/service/pathReplaceForZoomTasks", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmTasksFragment.ZoomTasksService.class, "/zoomtasks/service/pathReplaceForZoomTasks", "zoomtasks", factory));
        if (partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService") == null) {
            a.z("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", partRouterMap);
        }
        // Nested class of the workforce management fragment, but placed under the /zoomtasks path
        // prefix and group zoomtasks. The workforce management service itself is registered at the
        // end under /wfm with group wfm.
        partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService").put("/zoomtasks/service/pathReplaceForZoomWfm", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmWFMFragment.ZoomWFMTasksService.class, "/zoomtasks/service/pathReplaceForZoomWfm", "zoomtasks", factory));
        if (partRouterMap.get("us.zoom.bridge.core.interfaces.service.IFragmentTrojanNavigationService") == null) {
            a.z("us.zoom.bridge.core.interfaces.service.IFragmentTrojanNavigationService", partRouterMap);
        }
        // The default fragment navigation provider under the fragment navigation interface named
        // here, with group bridge. It is the only entry using that group.
        partRouterMap.get("us.zoom.bridge.core.interfaces.service.IFragmentTrojanNavigationService").put("/bridge/service/fragmentDefaultShow", ZmRouterInfo.build(ZmRouterType.PROVIDER, FragmentDefaultNavigationProvider.class, "/bridge/service/fragmentDefaultShow", "bridge", factory));
        if (partRouterMap.get("us.zoom.module.api.pbo.IZmPBOService") == null) {
            a.z("us.zoom.module.api.pbo.IZmPBOService", partRouterMap);
        }
        // Personal breakout service. Its path segment is pbo while the interface and class names
        // carry PBO in upper case.
        partRouterMap.get("us.zoom.module.api.pbo.IZmPBOService").put("/pbo/PboService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmPBOServiceImpl.class, "/pbo/PboService", "pbo", factory));
        if (partRouterMap.get("us.zoom.module.api.zclips.IZClipsService") == null) {
            a.z("us.zoom.module.api.zclips.IZClipsService", partRouterMap);
        }
        // Clips service with group zclips, separate from the zclips-viewer entry.
        partRouterMap.get("us.zoom.module.api.zclips.IZClipsService").put("/zclips/ZClipsService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZClipsServiceImpl.class, "/zclips/ZClipsService", "zclips", factory));
        // Start of twelve entries with path prefix /zmsg/service/ and group zmsg. Their interface
        // keys come from both the module.api navigation package and several zmsg packages.
        if (partRouterMap.get("us.zoom.module.api.navigation.INavBarRouterFactoryService") == null) {
            a.z("us.zoom.module.api.navigation.INavBarRouterFactoryService", partRouterMap);
        }
        // Nav bar router factory from the deeplink2 provider package.
        partRouterMap.get("us.zoom.module.api.navigation.INavBarRouterFactoryService").put("/zmsg/service/NavBarServiceFactory", ZmRouterInfo.build(ZmRouterType.PROVIDER, NavBarRouterFactory.class, "/zmsg/service/NavBarServiceFactory", "zmsg", factory));
        // IClientShortcutsControlFactory gets two entries in this method, one for IM and one for
        // meetings. Their distinct paths keep both in the inner map.
        if (partRouterMap.get("us.zoom.zmsg.view.adapter.composeBox.ops.IClientShortcutsControlFactory") == null) {
            a.z("us.zoom.zmsg.view.adapter.composeBox.ops.IClientShortcutsControlFactory", partRouterMap);
        }
        // The IM shortcut factory. Its path literal spells Factoty, and both the inner key and the
        // stored path keep that spelling.
        partRouterMap.get("us.zoom.zmsg.view.adapter.composeBox.ops.IClientShortcutsControlFactory").put("/zmsg/service/clientShortcutsControlFactotyForIM", ZmRouterInfo.build(ZmRouterType.PROVIDER, IMClientShortcutsControlFactory.class, "/zmsg/service/clientShortcutsControlFactotyForIM", "zmsg", factory));
        if (partRouterMap.get("us.zoom.zmsg.view.adapter.composeBox.ops.IClientShortcutsControlFactory") == null) {
            a.z("us.zoom.zmsg.view.adapter.composeBox.ops.IClientShortcutsControlFactory", partRouterMap);
        }
        // The meeting shortcut factory, from the zmeetingmsg package, placed beside the IM factory
        // in the same inner map.
        partRouterMap.get("us.zoom.zmsg.view.adapter.composeBox.ops.IClientShortcutsControlFactory").put("/zmsg/service/clientShortcutsControlFactotyForMeeting", ZmRouterInfo.build(ZmRouterType.PROVIDER, MeetingClientShortcutControlFactory.class, "/zmsg/service/clientShortcutsControlFactotyForMeeting", "zmsg", factory));
        if (partRouterMap.get("us.zoom.zmsg.model.msgbody.MsgBodyCodingService") == null) {
            a.z("us.zoom.zmsg.model.msgbody.MsgBodyCodingService", partRouterMap);
        }
        // Message body coding provider under the zmsg msgbody service interface.
        partRouterMap.get("us.zoom.zmsg.model.msgbody.MsgBodyCodingService").put("/zmsg/service/messageBodyCoding", ZmRouterInfo.build(ZmRouterType.PROVIDER, MsgBodyCodingProvider.class, "/zmsg/service/messageBodyCoding", "zmsg", factory));
        if (partRouterMap.get("us.zoom.module.api.navigation.INavigationExecutorFactory") == null) {
            a.z("us.zoom.module.api.navigation.INavigationExecutorFactory", partRouterMap);
        }
        // Navigation executor factory under a module.api navigation interface. The mobile and
        // tablet executors below have their own keys.
        partRouterMap.get("us.zoom.module.api.navigation.INavigationExecutorFactory").put("/zmsg/service/navigationExecutorFactory", ZmRouterInfo.build(ZmRouterType.PROVIDER, NavigationExecutorFactory.class, "/zmsg/service/navigationExecutorFactory", "zmsg", factory));
        if (partRouterMap.get("us.zoom.zmsg.provider.mobile.INavigationExecutorForMobile") == null) {
            a.z("us.zoom.zmsg.provider.mobile.INavigationExecutorForMobile", partRouterMap);
        }
        // Mobile navigation executor under a zmsg mobile interface key.
        partRouterMap.get("us.zoom.zmsg.provider.mobile.INavigationExecutorForMobile").put("/zmsg/service/navigationExecutorForMobile", ZmRouterInfo.build(ZmRouterType.PROVIDER, NavigationExecutorForMobile.class, "/zmsg/service/navigationExecutorForMobile", "zmsg", factory));
        if (partRouterMap.get("us.zoom.zmsg.provider.tablet.INavigationExecutorForTablet") == null) {
            a.z("us.zoom.zmsg.provider.tablet.INavigationExecutorForTablet", partRouterMap);
        }
        // Tablet navigation executor under a zmsg tablet interface key. Mobile and tablet never
        // share an inner map.
        partRouterMap.get("us.zoom.zmsg.provider.tablet.INavigationExecutorForTablet").put("/zmsg/service/navigationExecutorForTablet", ZmRouterInfo.build(ZmRouterType.PROVIDER, NavigationExecutorForTablet.class, "/zmsg/service/navigationExecutorForTablet", "zmsg", factory));
        if (partRouterMap.get("us.zoom.module.api.navigation.IPageFeatureEnabledService") == null) {
            a.z("us.zoom.module.api.navigation.IPageFeatureEnabledService", partRouterMap);
        }
        // Page-feature-enabled provider from the deeplink2 package.
        partRouterMap.get("us.zoom.module.api.navigation.IPageFeatureEnabledService").put("/zmsg/service/pageFeatureEnabled", ZmRouterInfo.build(ZmRouterType.PROVIDER, PageFeatureEnabledProvider.class, "/zmsg/service/pageFeatureEnabled", "zmsg", factory));
        if (partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService") == null) {
            a.z("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", partRouterMap);
        }
        // Nested class of the IM comments fragment, under pathReplaceForCommentsInIm. This is the
        // 23rd of the 24 path-replace entries in this method.
        partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService").put("/zmsg/service/pathReplaceForCommentsInIm", ZmRouterInfo.build(ZmRouterType.PROVIDER, IMCommentsFragment.IMCommentsPathReplaceService.class, "/zmsg/service/pathReplaceForCommentsInIm", "zmsg", factory));
        if (partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService") == null) {
            a.z("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", partRouterMap);
        }
        // Nested class of the IM threads fragment. This is the 24th and last path-replace entry,
        // so, if the inner map started empty, it holds 24 paths after this line.
        partRouterMap.get("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService").put("/zmsg/service/pathReplaceForThreadsInIm", ZmRouterInfo.build(ZmRouterType.PROVIDER, IMThreadsFragment.IMThreadsPathReplaceService.class, "/zmsg/service/pathReplaceForThreadsInIm", "zmsg", factory));
        if (partRouterMap.get("us.zoom.zmsg.chat.ISDKMessageOperationAPI") == null) {
            a.z("us.zoom.zmsg.chat.ISDKMessageOperationAPI", partRouterMap);
        }
        // The SDK message operation manager from the notification package is registered as a
        // provider under a zmsg chat API key.
        partRouterMap.get("us.zoom.zmsg.chat.ISDKMessageOperationAPI").put("/zmsg/service/sdkOperation", ZmRouterInfo.build(ZmRouterType.PROVIDER, SDKMessageOperationManager.class, "/zmsg/service/sdkOperation", "zmsg", factory));
        if (partRouterMap.get("us.zoom.zmsg.sessionaction.ISessionCommunicationService") == null) {
            a.z("us.zoom.zmsg.sessionaction.ISessionCommunicationService", partRouterMap);
        }
        // Session communication provider, the last of the twelve zmsg-group entries.
        partRouterMap.get("us.zoom.zmsg.sessionaction.ISessionCommunicationService").put("/zmsg/service/sessionCommunication", ZmRouterInfo.build(ZmRouterType.PROVIDER, SessionCommunicationProvider.class, "/zmsg/service/sessionCommunication", "zmsg", factory));
        if (partRouterMap.get("us.zoom.module.api.wfm.IZoomWFMService") == null) {
            a.z("us.zoom.module.api.wfm.IZoomWFMService", partRouterMap);
        }
        // The last registration. After it, if the outer map started empty, it holds 95 interface
        // keys: 123 entries minus the 23 extra path-replace entries, 3 extra resolve-class
        // entries, 1 extra chat nav route entry and 1 extra shortcut factory entry.
        partRouterMap.get("us.zoom.module.api.wfm.IZoomWFMService").put("/wfm/ZoomWFMService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZoomWFMServiceImpl.class, "/wfm/ZoomWFMService", "wfm", factory));
    }

    /**
     * Writes each registration as one put into a flat map keyed by interface name, with no path
     * level and no presence check. Under the Map.put contract, a key written more than once keeps
     * only the value from its last put. So the order of these lines decides which entry the flat
     * map ends with. A null routers map throws NullPointerException at the first put.
     */
    @Override
    public void load(Map<String, ZmRouterInfo> routers) {
        // Each entry repeats the class, path and group of its fullLoad counterpart.
        // ZmRouterInfo.build is called again here, so nothing built in fullLoad is reused.
        routers.put("us.zoom.module.api.aiinterpreter.IZmAIInterpreterService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmAIInterpreterServiceImpl.class, "/aiinterpreter/service/IZmAIInterpreterService", "aiinterpreter", factory));
        // The clinical note service keeps group clinicalnote here as in fullLoad. Both copies must
        // change together.
        routers.put("us.zoom.module.api.clinicalnotes.IZClinicalNoteService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmClinicalNoteServiceImpl.class, "/clinicalnotes/ZClinicalNoteService", "clinicalnote", factory));
        // The first of 24 puts under the path-replace key in this method. Each later put under
        // this key replaces the value stored here, so this clips entry is the value only until the
        // put two lines below.
        routers.put("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZClipsViewerEntryFragment.ZClipsViewerEntry.class, "/clips/service/pathReplaceForclipsViewer", "clips", factory));
        routers.put("us.zoom.uicommon.navigation.whitelist.IFragmentNavServiceInitService", ZmRouterInfo.build(ZmRouterType.PROVIDER, IMCommentsFragmentNavProvider.class, "/zimmsg/service/imFragmentNavRouteService", "zimmsg", factory));
        // The first of two puts for ZmChatNavRouteService. The put for the mapper repository init
        // provider further down replaces this value.
        routers.put("us.zoom.zmsg.navigation2.base.ZmChatNavRouteService", ZmRouterInfo.build(ZmRouterType.PROVIDER, IMChatNavRouteProvider.class, "/zimmsg/service/imNavRouteInitialize", "zimmsg", factory));
        // Second put under the path-replace key. It replaces the clips viewer entry from two lines
        // above with the team chat replace provider.
        routers.put("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ImTeamChatRouterReplaceProvider.class, "/zimmsg/service/imTeamChatRouterReplace", "zimmsg", factory));
        routers.put("us.zoom.module.api.polling.IZmPollingService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmPollingServiceImpl.class, "/polling/PollingService", "polling", factory));
        routers.put("us.zoom.module.api.webwb.IMeetingWebWbService", ZmRouterInfo.build(ZmRouterType.PROVIDER, MeetingWebWbServiceImpl.class, "/whiteboard/MeeintWebWbService", "whiteboard", factory));
        // The two breakout entries use different keys, so both remain in the flat map.
        routers.put("us.zoom.module.api.bo.IZmBOService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmBOServiceImpl.class, "/BO/BOService", "BO", factory));
        routers.put("us.zoom.module.api.bo.IZmNewBOService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmNewBOServiceImpl.class, "/NewBo/NewBOService", "BO", factory));
        // The five /meeting entries with group videobox follow, each under its own key, so none
        // replaces another.
        routers.put("us.zoom.module.api.meeting.IAdvisoryMessageCenterHost", ZmRouterInfo.build(ZmRouterType.PROVIDER, AdvisoryMessageCenterHostImpl.class, "/meeting/AdvisoryMessageCenterHost", "videobox", factory));
        routers.put("us.zoom.module.api.meeting.IZmMeetingService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmMeetingServiceImpl.class, "/meeting/MeetingService", "videobox", factory));
        routers.put("us.zoom.module.api.meeting.IMeetingShareControllerHost", ZmRouterInfo.build(ZmRouterType.PROVIDER, MeetingShareControllerHostImpl.class, "/meeting/MeetingShareControllerHost", "videobox", factory));
        routers.put("us.zoom.module.api.chat.INewMeetingChatHelper", ZmRouterInfo.build(ZmRouterType.PROVIDER, NewMeetingChatHelperImpl.class, "/meeting/NewMeetingChatHelper", "videobox", factory));
        routers.put("us.zoom.module.api.meeting.ISwitchSceneHost", ZmRouterInfo.build(ZmRouterType.PROVIDER, SwitchSceneHostImpl.class, "/meeting/SwitchSceneHost", "videobox", factory));
        // The twelve /videbox entries follow, all under distinct keys, so each one adds a key
        // rather than replacing one.
        routers.put("us.zoom.module.api.chat.IOnlineFileViewerService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmImOnlineFileViewerServiceImpl.class, "/videbox/FileViewerService", "videobox", factory));
        routers.put("us.zoom.module.api.businesscommon.IBusinessCommonService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmBusinessCommonServiceImpl.class, "/videbox/IBusinessCommonService", "videobox", factory));
        routers.put("us.zoom.module.api.bridge.aic.IChatAicService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmChatAicServiceImpl.class, "/videbox/IChatAicService", "videobox", factory));
        routers.put("us.zoom.module.api.telemetry.IContactTelemetryService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmContactTelemetryServiceImpl.class, "/videbox/IContactTelemetryService", "videobox", factory));
        routers.put("us.zoom.module.api.contacts.IContactsService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmContactsServiceImpl.class, "/videbox/IContactsService", "videobox", factory));
        routers.put("us.zoom.module.api.IContextService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ContextServiceImpl.class, "/videbox/IContextService", "videobox", factory));
        routers.put("us.zoom.module.api.bridge.common.IGenericAppBridgeActionService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmGenericAppBridgeServiceImpl.class, "/videbox/IGenericAppBridgeActionService", "videobox", factory));
        routers.put("us.zoom.module.api.IMainService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmMainServiceImpl.class, "/videbox/IMainService", "videobox", factory));
        routers.put("us.zoom.module.api.pbx.IPBXService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmPBXServiceImpl.class, "/videbox/IPBXService", "videobox", factory));
        routers.put("us.zoom.module.api.search.ISearchService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmSearchServiceImpl.class, "/videbox/ISearchService", "videobox", factory));
        routers.put("us.zoom.module.api.telemetry.ISearchTelemetryService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmSearchTelemetryServiceImpl.class, "/videbox/ISearchTelemetryService", "videobox", factory));
        routers.put("us.zoom.module.api.whiteboard.IWhiteboardService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmWhiteboardServiceImpl.class, "/videbox/IWhiteboardService", "videobox", factory));
        routers.put("us.zoom.module.api.IWebViewService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmWebViewServiceImpl.class, "/videobox/IWebViewService", "videobox", factory));
        routers.put("us.zoom.module.api.videobox.IZmVideoBoxService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmVideoBoxServiceImpl.class, "/videobox/VideoBoxService", "videobox", factory));
        // The chat option helper keeps the /videobox prefix with the o, matching its fullLoad
        // line.
        routers.put("us.zoom.zimmsg.utils.IMNewChatOptionHelper", ZmRouterInfo.build(ZmRouterType.PROVIDER, BridgeMMNewChatOptionHelper.class, "/videobox/newChatOptionMenu", "videobox", factory));
        routers.put("us.zoom.bridge.core.interfaces.service.PageWindowManager", ZmRouterInfo.build(ZmRouterType.PROVIDER, IMWindowManagerImpl.class, "/videobox/service/IMWindowManager", "videobox", factory));
        routers.put("com.belrozo.videobox.service.BaseFragmentContainerService", ZmRouterInfo.build(ZmRouterType.PROVIDER, VideoBoxFragmentContainerProvider.class, "/videobox/service/fragmentContainer", "videobox", factory));
        routers.put("us.zoom.business.interfaces.IListenerAddOrRemoveService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ListenerAddOrRemoveProvider.class, "/videobox/service/listenerAddOrRemove", "videobox", factory));
        // The seven videobox path-replace puts begin here. Each one replaces the value left by the
        // put before it under the same key.
        routers.put("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", ZmRouterInfo.build(ZmRouterType.PROVIDER, AvayaPhoneCallFragment.AvayaPhoneCallPathReplaceService.class, "/videobox/service/pathReplaceForAvayaPhoneCall", "videobox", factory));
        routers.put("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", ZmRouterInfo.build(ZmRouterType.PROVIDER, MitelPhoneCallFragment.MitelPhoneCallPathReplaceService.class, "/videobox/service/pathReplaceForMitelPhoneCall", "videobox", factory));
        routers.put("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", ZmRouterInfo.build(ZmRouterType.PROVIDER, MyProfileFragment.MyProfilePathReplaceService.class, "/videobox/service/pathReplaceForMyProfile", "videobox", factory));
        routers.put("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmNewSettingMeetingDialogFragment.ZmNewSettingMeetingDialogPathReplaceService.class, "/videobox/service/pathReplaceForNewSettingMeetingDialog", "videobox", factory));
        routers.put("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", ZmRouterInfo.build(ZmRouterType.PROVIDER, PhoneCallFragment.PhoneCallPathReplaceService.class, "/videobox/service/pathReplaceForPhoneCall", "videobox", factory));
        routers.put("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", ZmRouterInfo.build(ZmRouterType.PROVIDER, PhonePBXTabFragment.PhonePBXTabPathReplaceService.class, "/videobox/service/pathReplaceForPhonePBXTab", "videobox", factory));
        // Last of the seven. At this point the path-replace key holds the settings-about service
        // until the next put under that key.
        routers.put("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", ZmRouterInfo.build(ZmRouterType.PROVIDER, SettingAboutFragment.SettingAboutPathReplaceService.class, "/videobox/service/pathReplaceForSettingAbout", "videobox", factory));
        // Second put for ZmChatNavRouteService. It replaces the IM chat nav route provider stored
        // earlier in this method, so the mapper repository init provider is the value this key
        // keeps.
        routers.put("us.zoom.zmsg.navigation2.base.ZmChatNavRouteService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmUIMapperRepoInitProvider.class, "/videobox/service/uiMapperRepoInit", "videobox", factory));
        routers.put("us.zoom.module.api.navigation.IUiRouterPageReplaceService", ZmRouterInfo.build(ZmRouterType.PROVIDER, UiRouterPageReplaceService.class, "/videobox/service/uiRouterPageReplace", "videobox", factory));
        // The five /zmsg entries with group videobox are under distinct keys, each adding its own
        // key.
        routers.put("us.zoom.module.api.chat.IIMChatService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmIMChatServiceImpl.class, "/zmsg/IIMChatService", "videobox", factory));
        routers.put("us.zoom.module.api.chat.IIMJumpService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmIMJumpService.class, "/zmsg/IIMJumpService", "videobox", factory));
        routers.put("us.zoom.module.api.chat.IMeetingChatService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmMeetChatServiceImpl.class, "/zmsg/IMeetingChatService", "videobox", factory));
        routers.put("us.zoom.module.api.bridge.searchapp.ISearchAppService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmIMSearchAppServiceImpl.class, "/zmsg/ISearchAppService", "videobox", factory));
        routers.put("us.zoom.module.api.chat.ISmartSummaryService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmIMSmartSummaryServiceImpl.class, "/zmsg/ISmartSummaryService", "videobox", factory));
        routers.put("us.zoom.module.api.qa.IZmQAService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmQAServiceImpl.class, "/QA/QAService", "QA", factory));
        routers.put("us.zoom.module.api.qa.IZmQAServiceForOld", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmQAServiceForOldImpl.class, "/QA/QAServiceForOld", "QA", factory));
        // Replaces the settings-about value under the path-replace key with the meeting fragment's
        // nested service.
        routers.put("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", ZmRouterInfo.build(ZmRouterType.PROVIDER, IMMeetingFragment.IMMeetingPathReplaceService.class, "/zschedule/service/pathReplaceForIMMeeting", "zschedule", factory));
        // Replaces the value from the previous line under the same key.
        routers.put("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", ZmRouterInfo.build(ZmRouterType.PROVIDER, IMMyMeetingsFragment.IMMyMeetingPathReplaceService.class, "/zschedule/service/pathReplaceForIMMyMeeting", "zschedule", factory));
        routers.put("us.zoom.zphone.zpbx.service.IPbxVMBusinessService", ZmRouterInfo.build(ZmRouterType.PROVIDER, PbxVMBusinessProvider.class, "/zpbxService/service/pbxVMBusiness", "zpbxService", factory));
        routers.put("us.zoom.zphone.zpbx.service.IVoicemailManagerService", ZmRouterInfo.build(ZmRouterType.PROVIDER, VoicemailManagerProvider.class, "/zpbxService/service/vmEvent", "zpbxService", factory));
        routers.put("us.zoom.module.api.zapp.internal.IZmZappInternalConfService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmZappInternalConfServiceImpl.class, "/zapp-internal/ZmZappInternalConfServiceImpl", "zapp-internal", factory));
        routers.put("us.zoom.module.api.zapp.internal.IZmZappInternalPtService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmZappInternalPtServiceImpl.class, "/zapp-internal/ZmZappInternalPtServiceImpl", "zapp-internal", factory));
        routers.put("us.zoom.module.api.zclipsviewer.IZClipsViewerService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZClipsViewerServiceImpl.class, "/zclips-viewer/ZClipsViewerService", "zclips-viewer", factory));
        // The sign-in service keeps group signin here, matching fullLoad.
        routers.put("us.zoom.module.api.sign.IZmSignService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmSignInServiceImpl.class, "/zsignin/service/ZmSignInService", "signin", factory));
        routers.put("us.zoom.module.api.meeting.IShareSourceHost", ZmRouterInfo.build(ZmRouterType.PROVIDER, ShareSourceHostImpl.class, "/meeting/ShareSourceHost", "share", factory));
        // The seven bridgeCore puts follow, each under a distinct key.
        routers.put("us.zoom.bridge.core.interfaces.service.IActivityNavigateService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ActivityNavigationProvider.class, "/bridgeCore/service/activityNavigation", "bridgeCore", factory));
        routers.put("us.zoom.bridge.core.interfaces.service.IZmExecutorService", ZmRouterInfo.build(ZmRouterType.PROVIDER, RouterExecutorServiceProvider.class, "/bridgeCore/service/executorService", "bridgeCore", factory));
        routers.put("us.zoom.bridge.core.interfaces.service.IInjectParserFactory", ZmRouterInfo.build(ZmRouterType.PROVIDER, InjectParserFactoryImpl.class, "/bridgeCore/service/injectParserFactory", "bridgeCore", factory));
        routers.put("us.zoom.bridge.core.interfaces.service.InterceptorService", ZmRouterInfo.build(ZmRouterType.PROVIDER, InterceptorServiceImpl.class, "/bridgeCore/service/interceptorServiceImpl", "bridgeCore", factory));
        routers.put("us.zoom.bridge.core.interfaces.ILogger", ZmRouterInfo.build(ZmRouterType.PROVIDER, RouterLoggerProvider.class, "/bridgeCore/service/loggerService", "bridgeCore", factory));
        routers.put("us.zoom.bridge.core.interfaces.service.navigation.UriNavigationService", ZmRouterInfo.build(ZmRouterType.PROVIDER, VideoBoxNavigationProvider.class, "/bridgeCore/service/navigationService", "bridgeCore", factory));
        // The path literal serviceFatory must stay identical to the fullLoad line.
        routers.put("us.zoom.bridge.core.interfaces.service.IServiceFactory", ZmRouterInfo.build(ZmRouterType.PROVIDER, ServiceFactoryImpl.class, "/bridgeCore/service/serviceFatory", "bridgeCore", factory));
        // Replaces the current path-replace value with the transcript service.
        routers.put("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmTranscriptPage.ZMTranscriptPathReplaceService.class, "/f2f/transcriptsPathReplace", "f2f", factory));
        routers.put("us.zoom.module.api.zapp.IZmPTZappService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmPTZappServiceImpl.class, "/zapp/PTZappService", "zapp", factory));
        routers.put("us.zoom.module.api.zapp.IZmZappConfService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmZappConfServiceImpl.class, "/zapp/ZappService", "zapp", factory));
        // Replaces the path-replace value with the conference zapp service.
        routers.put("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZappFragment.ZappPathReplaceService.class, "/zapp/service/pathReplaceForConfZapp", "zapp", factory));
        // Replaces it again with the zapp launcher service, one line later.
        routers.put("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZappLauncherFragment.ZAppLauncherPathReplaceService.class, "/zapp/service/pathReplaceForZapp", "zapp", factory));
        routers.put("us.zoom.module.api.meeting.IRemoteControlHost", ZmRouterInfo.build(ZmRouterType.PROVIDER, RemoteControlHostImpl.class, "/meeting/remotecontrol", "remotecontrol", factory));
        routers.put("us.zoom.module.api.captions.ICaptionsService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmCaptionServiceImpl.class, "/captions/CaptionsService", "CAPTIONS", factory));
        routers.put("us.zoom.module.api.plist.IZmPListService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmNewPListServiceImpl.class, "/plist/PListService", "PLIST", factory));
        // The router-replace key is written only once, so the SimpleActivity entry is what it
        // keeps.
        routers.put("us.zoom.bridge.core.interfaces.service.RouterReplaceInterceptorRegisterService", ZmRouterInfo.build(ZmRouterType.PROVIDER, SimpleActivity.SimpleActivityRouterReplaceService.class, "/ui_common/service/routerReplaceForSimpleActivity", "ui_common", factory));
        routers.put("com.belrozo.videobox.service.ISimpleActivityNavService", ZmRouterInfo.build(ZmRouterType.PROVIDER, SimpleActivityNavProvider.class, "/ui_common/service/simpleActivityNavigation", "ui_common", factory));
        routers.put("com.belrozo.videobox.service.ISimpleActivityCategeryService", ZmRouterInfo.build(ZmRouterType.PROVIDER, SimpleActivityCategaryProvider.class, "/ui_common/service/simpleActivtiyCategory", "ui_common", factory));
        // Replaces the path-replace value with the clinical notes list service.
        routers.put("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", ZmRouterInfo.build(ZmRouterType.PROVIDER, CNotePtListFragment.ZmClinicalNotesService.class, "/clinicalnotes/service/pathReplaceForClinicalNotesMain", "clinicalnotes", factory));
        routers.put("us.zoom.module.api.zra.IZRAService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZRAServiceImpl.class, "/zra/ZRAService", "zra", factory));
        // Replaces the path-replace value with the revenue accelerator service.
        routers.put("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZoomRevenueAcceleratorFragment.ZMMailPathReplaceService.class, "/zra/service/pathreplaceformain", "zra", factory));
        // Replaces it with the spaces service.
        routers.put("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmSpacesFragment.ZMWorkspacePathReplaceService.class, "/zspaces/service/pathReplaceForZspacesMain", "zspaces", factory));
        // The eight exportApi puts follow, each under a distinct key.
        routers.put("us.zoom.module.api.navigation.IUiPageTabStatusService", ZmRouterInfo.build(ZmRouterType.PROVIDER, UiPageTabStatusProvider.class, "/exportApi/service/uiPageDisplayStatus", "exportApi", factory));
        routers.put("us.zoom.module.api.navigation.IUiRouterService", ZmRouterInfo.build(ZmRouterType.PROVIDER, UiRouterServiceImpl.class, "/exportApi/service/uiRouter", "exportApi", factory));
        routers.put("us.zoom.module.api.navigation.IUiNavigationService", ZmRouterInfo.build(ZmRouterType.PROVIDER, UiNavigationServiceImpl.class, "/exportApi/service/uiRouterExecutor", "exportApi", factory));
        routers.put("us.zoom.module.api.navigation.IUiRouterNavigationPermissionCheckService", ZmRouterInfo.build(ZmRouterType.PROVIDER, UiRouterNavigationPermissionProviderCheck.class, "/exportApi/service/uiRouterNavigationPermissionCheck", "exportApi", factory));
        routers.put("us.zoom.module.api.navigation.IGetUiRouterParamService", ZmRouterInfo.build(ZmRouterType.PROVIDER, GetUiRouterParamProvider.class, "/exportApi/service/uiRouterParam", "exportApi", factory));
        routers.put("us.zoom.module.api.navigation.IUiUriAssembleService", ZmRouterInfo.build(ZmRouterType.PROVIDER, UiUriAssembleProvider.class, "/exportApi/service/uiUriAssemble", "exportApi", factory));
        routers.put("us.zoom.module.api.ILauncherService", ZmRouterInfo.build(ZmRouterType.PROVIDER, VideoBoxLauncherProvider.class, "/exportApi/service/zmLauncherService", "exportApi", factory));
        routers.put("us.zoom.module.api.navigation.UiRouterV2Service", ZmRouterInfo.build(ZmRouterType.PROVIDER, UIRouterV2Provider.class, "/exportApi/service/zmUIRouter", "exportApi", factory));
        routers.put("us.zoom.business.service.ICustomActionModeService", ZmRouterInfo.build(ZmRouterType.PROVIDER, CustomActionModeProvider.class, "/zmsg_common/customActionMode", "zmsg_common", factory));
        // The first of four puts under ObjectInputStreamResolveClassService. Each following put
        // replaces the one before it.
        routers.put("com.belrozo.videobox.ObjectInputStreamResolveClassService", ZmRouterInfo.build(ZmRouterType.PROVIDER, DlpActionResolveClassProvider.class, "/zmsg_common/service/dlpActionResolveClass", "zmsg_common", factory));
        // Replaces the DLP provider under the same key.
        routers.put("com.belrozo.videobox.ObjectInputStreamResolveClassService", ZmRouterInfo.build(ZmRouterType.PROVIDER, GroupActionResolveClassProvider.class, "/zmsg_common/service/groupActionResolveClass", "zmsg_common", factory));
        // Replaces the group action provider under the same key.
        routers.put("com.belrozo.videobox.ObjectInputStreamResolveClassService", ZmRouterInfo.build(ZmRouterType.PROVIDER, MentionGroupActionResolveClassProvider.class, "/zmsg_common/service/mentionGroupActionResolveClass", "zmsg_common", factory));
        // The last put for this key, so the pin message provider is the value the flat map keeps
        // for it. In fullLoad, all four stay side by side.
        routers.put("com.belrozo.videobox.ObjectInputStreamResolveClassService", ZmRouterInfo.build(ZmRouterType.PROVIDER, PinMsgActionResolveClassProvider.class, "/zmsg_common/service/pinActionResolveClass", "zmsg_common", factory));
        // Group videbox is repeated here as in fullLoad.
        routers.put("com.belrozo.videobox.service.SimpleActivityService", ZmRouterInfo.build(ZmRouterType.PROVIDER, SimpleActivityProvider.class, "/videbox/service/SimpleActivityService", "videbox", factory));
        routers.put("us.zoom.module.api.premeeting.IZmPreMeetingService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmPreMeetingServiceImpl.class, "/business/ZmPreMeetingServiceImpl", "premeeting", factory));
        routers.put("us.zoom.module.api.meeting.IToolbarControllerHost", ZmRouterInfo.build(ZmRouterType.PROVIDER, ToolbarControllerHostImpl.class, "/meeting/ToolbarController", "toolbar", factory));
        routers.put("us.zoom.module.api.schedule.IZmScheduleService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmScheduleServiceImpl.class, "/business/ZmScheduleServiceImpl", "schedule", factory));
        routers.put("us.zoom.module.api.sign.ISubscriptionQualifyService", ZmRouterInfo.build(ZmRouterType.PROVIDER, SubscriptionQualifyProvider.class, "/zsignin/service/subscriptionQuaily", "zsignin", factory));
        routers.put("us.zoom.module.api.zoomdocs.IConfZoomDocsService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ConfZoomDocsServiceImpl.class, "/zoomdocs/ConfZoomDocsService", "zoomdocs", factory));
        routers.put("us.zoom.module.api.zoomdocs.IPtZoomDocsService", ZmRouterInfo.build(ZmRouterType.PROVIDER, PtZoomDocsServiceImpl.class, "/zoomdocs/PtZoomDocsService", "zoomdocs", factory));
        // Replaces the path-replace value with the docs Pt service.
        routers.put("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZoomDocsPtFragment.ZoomDocsPathReplaceService.class, "/zoomdocs/service/pathReplaceForDocsMain", "zoomdocs", factory));
        // Replaces it with the frontline shifts service.
        routers.put("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmFrontLineShiftsFragment.ZmShiftsPathReplaceService.class, "/frontline/service/pathReplaceForShifts", "frontline", factory));
        // Replaces it with the frontline today service.
        routers.put("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmFrontLineTodayFragment.ZmTodayPathReplaceService.class, "/frontline/service/pathReplaceForToday", "frontline", factory));
        routers.put("us.zoom.module.api.zr.IZmZRService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmZRService.class, "/zr/ZmZRService", "zr", factory));
        routers.put("us.zoom.module.api.zoomtasks.IZoomTasksService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmPTTasksServiceImpl.class, "/zoomtasks/PTTasksService", "zoomtasks", factory));
        // Replaces it with the tasks fragment's service.
        routers.put("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmTasksFragment.ZoomTasksService.class, "/zoomtasks/service/pathReplaceForZoomTasks", "zoomtasks", factory));
        // Replaces it with the workforce management fragment's service.
        routers.put("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmWFMFragment.ZoomWFMTasksService.class, "/zoomtasks/service/pathReplaceForZoomWfm", "zoomtasks", factory));
        routers.put("us.zoom.bridge.core.interfaces.service.IFragmentTrojanNavigationService", ZmRouterInfo.build(ZmRouterType.PROVIDER, FragmentDefaultNavigationProvider.class, "/bridge/service/fragmentDefaultShow", "bridge", factory));
        routers.put("us.zoom.module.api.pbo.IZmPBOService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmPBOServiceImpl.class, "/pbo/PboService", "pbo", factory));
        routers.put("us.zoom.module.api.zclips.IZClipsService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZClipsServiceImpl.class, "/zclips/ZClipsService", "zclips", factory));
        routers.put("us.zoom.module.api.navigation.INavBarRouterFactoryService", ZmRouterInfo.build(ZmRouterType.PROVIDER, NavBarRouterFactory.class, "/zmsg/service/NavBarServiceFactory", "zmsg", factory));
        // The first of two shortcut factory puts under one key. The meeting factory on the next
        // line replaces it.
        routers.put("us.zoom.zmsg.view.adapter.composeBox.ops.IClientShortcutsControlFactory", ZmRouterInfo.build(ZmRouterType.PROVIDER, IMClientShortcutsControlFactory.class, "/zmsg/service/clientShortcutsControlFactotyForIM", "zmsg", factory));
        // The last put for the shortcut factory key, so the meeting factory is what the flat map
        // keeps. fullLoad keeps both factories under distinct paths.
        routers.put("us.zoom.zmsg.view.adapter.composeBox.ops.IClientShortcutsControlFactory", ZmRouterInfo.build(ZmRouterType.PROVIDER, MeetingClientShortcutControlFactory.class, "/zmsg/service/clientShortcutsControlFactotyForMeeting", "zmsg", factory));
        routers.put("us.zoom.zmsg.model.msgbody.MsgBodyCodingService", ZmRouterInfo.build(ZmRouterType.PROVIDER, MsgBodyCodingProvider.class, "/zmsg/service/messageBodyCoding", "zmsg", factory));
        routers.put("us.zoom.module.api.navigation.INavigationExecutorFactory", ZmRouterInfo.build(ZmRouterType.PROVIDER, NavigationExecutorFactory.class, "/zmsg/service/navigationExecutorFactory", "zmsg", factory));
        routers.put("us.zoom.zmsg.provider.mobile.INavigationExecutorForMobile", ZmRouterInfo.build(ZmRouterType.PROVIDER, NavigationExecutorForMobile.class, "/zmsg/service/navigationExecutorForMobile", "zmsg", factory));
        routers.put("us.zoom.zmsg.provider.tablet.INavigationExecutorForTablet", ZmRouterInfo.build(ZmRouterType.PROVIDER, NavigationExecutorForTablet.class, "/zmsg/service/navigationExecutorForTablet", "zmsg", factory));
        routers.put("us.zoom.module.api.navigation.IPageFeatureEnabledService", ZmRouterInfo.build(ZmRouterType.PROVIDER, PageFeatureEnabledProvider.class, "/zmsg/service/pageFeatureEnabled", "zmsg", factory));
        // Replaces the path-replace value with the IM comments service.
        routers.put("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", ZmRouterInfo.build(ZmRouterType.PROVIDER, IMCommentsFragment.IMCommentsPathReplaceService.class, "/zmsg/service/pathReplaceForCommentsInIm", "zmsg", factory));
        // The 24th and last put under the path-replace key, so the threads service is the value
        // this flat map keeps for it.
        routers.put("us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService", ZmRouterInfo.build(ZmRouterType.PROVIDER, IMThreadsFragment.IMThreadsPathReplaceService.class, "/zmsg/service/pathReplaceForThreadsInIm", "zmsg", factory));
        routers.put("us.zoom.zmsg.chat.ISDKMessageOperationAPI", ZmRouterInfo.build(ZmRouterType.PROVIDER, SDKMessageOperationManager.class, "/zmsg/service/sdkOperation", "zmsg", factory));
        routers.put("us.zoom.zmsg.sessionaction.ISessionCommunicationService", ZmRouterInfo.build(ZmRouterType.PROVIDER, SessionCommunicationProvider.class, "/zmsg/service/sessionCommunication", "zmsg", factory));
        // The last put. Since 123 puts cover 95 distinct keys, a routers map that started without
        // any of them ends with 95 new keys.
        routers.put("us.zoom.module.api.wfm.IZoomWFMService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZoomWFMServiceImpl.class, "/wfm/ZoomWFMService", "wfm", factory));
    }
}
