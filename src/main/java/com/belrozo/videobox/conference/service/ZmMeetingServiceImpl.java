/*
 * Answers the meeting module's service calls by delegating, with no state of its own, to shared
 * objects: ConfContext2 for the view model, status and conference instances, MultitaskingManager
 * for the bottom sheet, ZmVideoMultiInstHelper for the user's video, and PtServiceProxy for the
 * main process. Conference state is read afresh on each call, so results follow whichever instance
 * is current at that moment. Every sidecar call goes to the default conference instance, while
 * openOrCloseVideo targets the current one. The only values it writes itself are the two zapp
 * preference strings.
 */
package com.belrozo.videobox.conference.service;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.ui.dialog.ZmNewHostKeyEnterDialog;
import com.belrozo.videobox.fragment.LoginAsHostAlertDialog;
import com.belrozo.videobox.ptapp.ZMServiceHubHelper;
import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.annotation.ZmRoute;
import us.zoom.component.blbase.blcore.IZmBusinessLine;
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineIPCMode;
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode;
import us.zoom.component.blbase.blcore.messenger.messages.platform.ActionDocShareSelectContactParam;
import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.module.ZmModules;
import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.proguard.BusinessLineManager;
import us.zoom.proguard.CalendarFeatureUtil;
import us.zoom.proguard.CalendarSupport;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfMeetingUtil;
import us.zoom.proguard.ConfTextUtil;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MsgParamSerializer;
import us.zoom.proguard.MultitaskingManager;
import us.zoom.proguard.PtServiceProxy;
import us.zoom.proguard.ZmFeatureService;
import us.zoom.proguard.LobbyParamsHolder;
import us.zoom.proguard.ShareUtils;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * The meeting process's service for the other modules: the conference screen and its UI state, the multitasking
 * sheet, the participant list's host actions, the user's video for apps, and the sidecar's requests to the core.
 */
@ZmRoute(path = "/meeting/MeetingService", name = "IZmMeetingService", group = "videobox")
public class ZmMeetingServiceImpl extends ZmFeatureService implements IZmMeetingService {
    private static final String TAG = "ZmMeetingServiceImpl";
    /**
     * Preference keys written by writeZappOpenedInfo; each call overwrites the app id and name of
     * the previous call.
     */
    static final String KEY_ZAPP_OPENED_APP_ID = "zapp_opened_app_id";
    static final String KEY_ZAPP_OPENED_APP_NAME = "zapp_opened_app_name";

    public ZmMeetingServiceImpl() {
        // Binds this service to the meeting module.
        super(ZmModules.MODULE_MEETING);
    }

    @Nullable
    @Override
    public Class<?> getConfActivityImplClass() {
        return ShareUtils.getConfActivityClass();
    }

    /** The conference UI's state (ConfContext2's view model), which the meeting screen keeps its toolbars in. */
    @Nullable
    @Override
    public Object getMainConfViewModel(@NonNull FragmentActivity activity) {
        return ConfContext2.getInstance().getConfViewModel();
    }

    @Override
    public boolean isToolbarShowing(@Nullable Object mainConfViewModel) {
        // The instanceof check makes null or any other object answer false instead of failing on
        // the cast.
        return mainConfViewModel instanceof ConfContext2.ConfStateHolder
                && ((ConfContext2.ConfStateHolder) mainConfViewModel).isToolbarShowing();
    }

    /** The height a sheet of the meeting screen may take: the screen's window, less the multitasking panel when it shows. */
    @Override
    public int getContainerHeight(@NonNull Activity activity) {
        // A ZMActivity gets the sheet height computed for it; any other activity falls back to the
        // whole display height.
        int height = activity instanceof ZMActivity ? ConfTextUtil.getSheetHeight((ZMActivity) activity)
                : DisplayUtils.getDisplayHeight(activity);
        MultitaskingManager multitasking = MultitaskingManager.getInstance();
        if (multitasking.isShowing()) {
            height -= multitasking.getPeekHeight();
        }
        // Clamps to zero when the panel is taller than the space: a height of 2000 with a peek of
        // 300 gives 1700, but 200 with a peek of 300 gives 0, never a negative height.
        return Math.max(height, 0);
    }

    @Override
    public boolean isMultitaskShowing() {
        return MultitaskingManager.getInstance().isShowing();
    }

    @Override
    public void closeMultitaskingBottomSheet() {
        MultitaskingManager.getInstance().close();
    }

    /** Asks for the host key unless the meeting has a host already. */
    @Override
    public void onClickPListClaimHostRoleBtn(boolean isTablet, @NonNull FragmentActivity activity) {
        // A meeting that already has a host gets no dialog; the click is only logged.
        if (hasHost()) {
            Logger2.info(TAG, "onClickPListClaimHostRoleBtn: the meeting has a host");
            return;
        }
        // The dialog is tagged with its own class name and given the current meeting's id.
        ZmNewHostKeyEnterDialog.show(activity.getSupportFragmentManager(), ConfMeetingUtil.getMeetingId(),
                ZmNewHostKeyEnterDialog.class.getName());
    }

    /** Offers to sign in as the host unless the meeting has a host already. */
    @Override
    public void onClickPListLoginAsHostBtn(boolean isTablet, @NonNull FragmentActivity activity) {
        // LoginAsHostAlertDialog needs a ZMActivity, so a plain FragmentActivity is turned away
        // like a meeting that has a host.
        if (hasHost() || !(activity instanceof ZMActivity)) {
            Logger2.info(TAG, "onClickPListLoginAsHostBtn: host present or not a meeting screen");
            return;
        }
        LoginAsHostAlertDialog.show((ZMActivity) activity);
    }

    /**
     * A missing default status counts as no host, so both participant-list buttons go on to show
     * their dialogs then.
     */
    private static boolean hasHost() {
        IDefaultConfStatus status = ConfContext2.getInstance().getDefaultConfStatus();
        return status != null && status.hasHostinMeeting();
    }

    @Override
    public void setPListNewCoHostAbilitiesTipVisibility(boolean visible) {
        MultitaskingManager.getInstance().setNewCohostTipVisibility(visible);
    }

    /** A shared document's contact picker runs in the main (PT) process: asks it to show the picker for the document. */
    @Override
    public void docShareSelectContact(@Nullable String argument) {
        // Without a PT connection or a document argument the request is logged and dropped;
        // nothing is queued for later.
        PtServiceProxy pt = BusinessLineManager.INSTANCE.getPtService();
        if (pt == null || argument == null) {
            Logger2.warning(TAG, "docShareSelectContact: no PT connection or no document");
            return;
        }
        // Enum values travel as ordinals, so the receiving process must use the same enum order;
        // the message is broadcast and handled on the main thread there.
        pt.sendMessage(IZmBusinessLine.Meeting.ordinal(), "docShareSelectContact",
                IZmPTAwareMessage.ACTION_DOC_SHARE_SELECT_CONTACT.ordinal(),
                MsgParamSerializer.serialize(new ActionDocShareSelectContactParam(argument)),
                IZmBusinessLineIPCMode.Broadcast.ordinal(), IZmBusinessLineThreadMode.Main.ordinal());
    }

    @Override
    public void openOrCloseVideo(boolean open) {
        // Applies to the instance the user is in now; the helpers return false without acting when
        // the mainboard is not loaded, and that result is not passed on.
        int confInstType = ConfContext2.getInstance().getCurrentConfInstType();
        if (open) {
            ZmVideoMultiInstHelper.enableMyVideo(confInstType);
        } else {
            ZmVideoMultiInstHelper.disableMyVideo(confInstType);
        }
    }

    /** Keeps the app the meeting is started from, for the meeting to open it. */
    @Override
    public void writeZappOpenedInfo(@NonNull String appId, @NonNull String appName) {
        // Both values stay stored until the next call replaces them.
        PreferenceUtil.saveStringValue(KEY_ZAPP_OPENED_APP_ID, appId);
        PreferenceUtil.saveStringValue(KEY_ZAPP_OPENED_APP_NAME, appName);
    }

    @Override
    public boolean openZoomAppOnZR(@NonNull String appId, @NonNull String appName, int appType,
            @Nullable String targetUrl, boolean isTransfer) {
        return ZMServiceHubHelper.getInstance().openZoomAppOnZR(appId, appName, appType, targetUrl, isTransfer);
    }

    /** The home screen's instant start (scene 1) with its default choices: audio on, video as the account keeps it. */
    @Override
    public void startMeetingForZapp(@NonNull Activity activity, @NonNull String appId) {
        // Video starts off only when the calendar does not force video on and the account does not
        // keep mobile video always on; for example, force off and always-on true gives videoOff
        // false, so video starts on.
        boolean videoOff = !CalendarSupport.isForceVideoOn(null)
                && !ZmPTApp.getInstance().getConfApp().getMeetingHelper().alwaysMobileVideoOn();
        // Whether the meeting started is only logged; the caller gets no result.
        boolean started = CalendarFeatureUtil.joinMeeting(activity, false, videoOff, 1);
        Logger2.info(TAG, "startMeetingForZapp: app=" + appId + " started=" + started);
    }

    @Override
    public void requestSidecarCTAUrl() {
        // Sidecar requests go to the default instance, even when the user is in another conference
        // instance.
        ConfContext2.getInstance().getDefaultConfInst().requestSidecarCTAUrl();
    }

    @Override
    public void requestSidecarResourceUrl() {
        ConfContext2.getInstance().getDefaultConfInst().requestSidecarResourceUrl();
    }

    @Override
    public void doUpdateCTAInfo(@Nullable String ctaId, int type) {
        // Passes the item id, possibly null, and its type code through unchanged.
        ConfContext2.getInstance().getDefaultConfInst().updateSidecarCTAInfo(ctaId, type);
    }

    @Override
    public void doUpdateDocumentInfo(@Nullable String documentId, int status) {
        ConfContext2.getInstance().getDefaultConfInst().updateSidecarDocumentInfo(documentId, status);
    }

    @Override
    public void doUpdateSpeakerInfo(@Nullable String speakerId, int type) {
        ConfContext2.getInstance().getDefaultConfInst().updateSidecarSpeakerInfo(speakerId, type);
    }

    @Override
    public void doUpdateActivateCTAItem(@NonNull List<LobbyParamsHolder.CtaItem> items) {
        // The two arrays are filled from the same item at each index, so ids[i] and names[i]
        // always belong together; an empty list sends two empty arrays.
        String[] ids = new String[items.size()];
        String[] names = new String[items.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = items.get(i).getId();
            names[i] = items.get(i).getName();
        }
        ConfContext2.getInstance().getDefaultConfInst().updateSidecarActiveCTAItems(ids, names);
    }

    @Override
    public void doUpdateActivateDocumentItems(@NonNull List<LobbyParamsHolder.DocumentItem> items) {
        // Only the ids are sent; an empty list still reaches the core as an empty array.
        String[] ids = new String[items.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = items.get(i).getId();
        }
        ConfContext2.getInstance().getDefaultConfInst().updateSidecarActiveDocuments(ids);
    }

    @Override
    public void updateActivateSpeakerItems(@NonNull List<LobbyParamsHolder.SpeakerItem> items) {
        // Same as for the documents: only ids, in list order.
        String[] ids = new String[items.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = items.get(i).getId();
        }
        ConfContext2.getInstance().getDefaultConfInst().updateSidecarActiveSpeakers(ids);
    }

    @Override
    public void showPermissionDialog(@Nullable String eventType) {
        // Rather than showing a dialog here, this forwards the event type, which may be null, to
        // the core as a sidecar permission request.
        ConfContext2.getInstance().getDefaultConfInst().requestSidecarPermission(eventType);
    }
}
