/*
 * Builds and handles the in-meeting more-actions bottom sheet. setData reads the current
 * conference, user and feature state, collects ZmIncomingMenuItem entries, each tagged with an
 * integer action, and loads them into the inherited mMenuAdapter. onActionClick then dispatches a
 * tapped item by that action. LiveData observers registered in onViewCreated and removed in
 * onDestroyView refresh or rebuild the list when lobby, resource, interpretation or companion
 * state changes. Subclasses supply breakout-room ending, the log tag and optional items through
 * hooks that setData calls at fixed points, and the live-stream helpers share their key lookups
 * through LiveChannelKeys.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.nydus.camera.ZMCameraMgr;
import com.belrozo.videobox.InMeetingSettingsActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.adapter.ZmBaseMenuActionSheetAdapter;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.confapp.LiveStreamChannelItem;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.confapp.new_arc_api.ZmToolbarAPIImpl;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.confapp.meeting.moreactionhelper.ZmMoreActionMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.reaction.DynamicEmojiHelper;
import com.belrozo.videobox.confapp.meeting.reaction.ReactionHelper;
import com.belrozo.videobox.confapp.meeting.reaction.ZmBaseEmojiReactionSendingPanel;
import com.belrozo.videobox.confapp.meeting.reaction.ZmEmojiReactionMgr;
import com.belrozo.videobox.confapp.videoeffects.VideoEffectsHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.ui.ZmBaseConfPermissionActivity;
import com.belrozo.videobox.conference.ui.dialog.ZmNewAlertConnectAudioDialog;
import com.belrozo.videobox.conference.ui.dialog.ZmNewGRMoveConfirmDialog;
import com.belrozo.videobox.conference.ui.dialog.ZmNewHostKeyEnterDialog;
import com.belrozo.videobox.conference.ui.statistic.ZmStatisticActionSheet;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmAnnotationLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.dialog.ConfirmStartEnhanceMultiShareDialog;
import com.belrozo.videobox.dialog.ConfirmStartFocusModeDialog;
import com.belrozo.videobox.fragment.LoginAsHostAlertDialog;
import com.belrozo.videobox.fragment.SettingUnifyWebViewTestFragment;
import com.belrozo.videobox.fragment.ZmBaseClientActionSheet;
import com.belrozo.videobox.medeaStream.ZmMediaStreamFragment;
import com.belrozo.videobox.view.ExtendMeetingActivityBottomSheet;
import com.belrozo.videobox.view.LanguageInterpretationDialog;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.module.data.types.ZmZappMsgType;
import us.zoom.proguard.ActionSheetAdapter;
import us.zoom.proguard.AppSettingsOpener;
import us.zoom.proguard.AudioMgrHolder;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.ConfActionUtils;
import us.zoom.proguard.ConfFeatureUtils;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.ConfMeetingUtil;
import us.zoom.proguard.ConfSingleLiveDataRegistry;
import us.zoom.proguard.ControlUIConfModel;
import us.zoom.proguard.DeviceCapabilityUtils;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.EventBusHolder;
import us.zoom.proguard.ExtraMenuProvider;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MeetingControllerProvider;
import us.zoom.proguard.MeetingConfigHelper;
import us.zoom.proguard.MeetingRoleHelper;
import us.zoom.proguard.PollingStatus;
import us.zoom.proguard.RaiseHandHelper;
import us.zoom.proguard.RecordHelper;
import us.zoom.proguard.RecordingStatsReporter;
import us.zoom.proguard.RenderApiHolder;
import us.zoom.proguard.ServiceLocator3;
import us.zoom.proguard.ShareUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.UICommand;
import us.zoom.proguard.VideoEffectsManager;
import us.zoom.proguard.ZappSidecarLauncher;
import us.zoom.proguard.CmdData;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.MeetingTipMessage;
import us.zoom.proguard.ZmConfMgr;
import us.zoom.proguard.ZmEventTracker;
import us.zoom.proguard.ZmIncomingMenuItem;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.unite.test.UnifyWebViewTestFragment;
import us.zoom.videomeetings.R;

/**
 * Base sheet that subclasses specialise through the abstract methods and create hooks. It also
 * acts as the listener for the emoji reaction sending panel, so raise-hand, more-emoji and emoji
 * selections arrive here. The raise-hand and emoji-selection handlers dismiss the sheet on every
 * path they take.
 */
public abstract class ZmBaseMoreActionSheet extends ZmBaseClientActionSheet implements ZmBaseEmojiReactionSendingPanel.OnSelectListener {
    /**
     * Holds the conference command, user command, UI command and LiveData observers added by the
     * observe methods. Its observers are released in onDestroyView, so they last only as long as
     * the sheet's view.
     */
    @NonNull
    protected ConfLiveDataRegistry confLiveDataHelper = new ConfLiveDataRegistry();

    /**
     * Holds the annotation LiveData observers added in observeAnnotationLiveData. Like
     * confLiveDataHelper, it is cleared in onDestroyView before the super call.
     */
    @NonNull
    protected ConfSingleLiveDataRegistry annotationLiveDataHelper = new ConfSingleLiveDataRegistry();

    /**
     * Filled by loadLiveChannelItems during setData and read by addLiveStreamOptionItems when the
     * options row is expanded. It stays null until setData first reaches the live panel check, and
     * addLiveStreamOptionItems does nothing while it is null.
     */
    @Nullable
    private List<LiveStreamChannelItem> liveChannelItems;

    /**
     * Sends the ordinary and non-verbal reactions chosen in the two onSelectVideoEmojiReaction
     * overloads, when neither dynamic emojis nor bullet emoji mode takes precedence.
     */
    @NonNull
    private final ReactionHelper reactionHelper = new ReactionHelper();

    /**
     * Hook that setData calls once per rebuild, after the claim-host update and before the
     * end-all-breakout-rooms item is considered. It receives the same context, conference objects,
     * current user and primary text colour that setData uses. The default does nothing.
     */
    public void onMeetingStatusChanged(@NonNull Context context, @NonNull IDefaultConfContext iDefaultConfContext, @NonNull IDefaultConfStatus iDefaultConfStatus, @NonNull CmmUser cmmUser, int color) {
    }

    /**
     * Subclasses decide this; nothing in this class calls it.
     */
    public abstract boolean shouldShowSection();

    /**
     * Hook that setData calls once per rebuild, right before the five extra-item create hooks. The
     * default does nothing.
     */
    public void onBeforeItemsLoaded() {
    }

    /**
     * Hooks that subclasses override to add items. setData calls createDashboardItem after the poll
     * item, and createChatItem, createNotesItem, createExtraItem, createDocsItem and
     * createClinicalNotesItem in that order after the 3D avatar item. A null return adds nothing.
     */
    @Nullable
    public ZmIncomingMenuItem createChatItem(@NonNull Context context, int color) {
        return null;
    }

    @Nullable
    public ZmIncomingMenuItem createDashboardItem(@NonNull Context context, int color) {
        return null;
    }

    @Nullable
    public ZmIncomingMenuItem createNotesItem(@NonNull Context context, @ColorInt int color) {
        return null;
    }

    @Nullable
    public ZmIncomingMenuItem createExtraItem(@NonNull Context context, int color) {
        return null;
    }

    @Nullable
    public ZmIncomingMenuItem createDocsItem(@NonNull Context context, @ColorInt int color) {
        return null;
    }

    @Nullable
    public ZmIncomingMenuItem createClinicalNotesItem(@NonNull Context context, int color) {
        return null;
    }

    /**
     * Action 138 routes here. This default does not open a panel; it asks RecordHelper to request
     * smart recording for the given activity. Subclasses can replace it.
     */
    public void showMoreActionPanel(@NonNull ZMActivity zMActivity) {
        RecordHelper.requestSmartRecording(zMActivity);
    }

    /**
     * Shows the move confirmation dialog on the activity's support fragment manager. Nothing in
     * this class calls it.
     */
    public void showGRMoveConfirmDialog(@NonNull ZMActivity zMActivity) {
        ZmNewGRMoveConfirmDialog.show(zMActivity.getSupportFragmentManager());
    }

    /**
     * Called for action 37, just before the end-all-breakout-rooms click is tracked.
     */
    public abstract void endAllBreakoutRooms();

    /**
     * Tag used in the onActionClick log line, which records the action of every menu item that is
     * tapped.
     */
    public abstract String getLogTag();

    @Override
    public int getExtraHeight() {
        return 0;
    }

    /**
     * Registers a single UI command observer. When the companion meeting action changes, it calls
     * updateIfExists to refresh the sheet rather than rebuilding the list here.
     */
    public void observeCompanionStatus() {
        HashMap<ZmConfUICmdType, Observer> hashMap = new HashMap<>();
        hashMap.put(ZmConfUICmdType.ON_COMPANION_MEETING_ACTION_CHANGED, new Observer<Object>() {
            @Override
            public void onChanged(Object value) {
                ZmBaseMoreActionSheet.this.updateIfExists();
            }
        });
        this.confLiveDataHelper.addConfUICmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), hashMap);
    }

    /**
     * Entry point that creates the menu adapter and fills it. With no context, no adapter is
     * created; setData and onActionClick then return early, because both check mMenuAdapter for
     * null.
     */
    @Override
    public void initDataSet() {
        Context context = getContext();
        if (context != null) {
            this.mMenuAdapter = new ZmBaseMenuActionSheetAdapter<>(context);
            setData(context);
        }
    }

    public void observeSecondaryLiveData() {
        SparseArray<Observer> sparseArray = new SparseArray<>();
        this.confLiveDataHelper.addUserCmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), sparseArray);
    }

    /**
     * Looks up ControlUIConfModel for the hosting activity through ServiceLocator3. A missing
     * model counts as not disabled, so this returns false. canShowDisconnectAudio uses the result.
     */
    public boolean isDisconnectAudioDisabled() {
        ControlUIConfModel controlUIConfModel = (ControlUIConfModel) ServiceLocator3.getInstance().getService(getActivity(), ControlUIConfModel.class.getName());
        return controlUIConfModel != null && controlUIConfModel.getConfParams().isDisconnectAudioDisabled();
    }

    public void observeAnnotationLiveData() {
        HashMap<ZmAnnotationLiveDataType, Observer> hashMap = new HashMap<>();
        this.annotationLiveDataHelper.addObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), hashMap);
    }

    /**
     * Registers three conference command observers under the keys 60, 288 and 250. Each one
     * reports a null value to ErrorReporter under its own label and otherwise ignores it. The
     * first forwards to the lobby label update, the second to a full rebuild of the list, and the
     * third to updateIfExists.
     */
    public void observeLobbyAndResourceStatus() {
        SparseArray<Observer> sparseArray = new SparseArray<>();
        sparseArray.put(60, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNull("CMD_CONF_LOBBY_STATUS_CHANGED");
                } else {
                    ZmBaseMoreActionSheet.notifyLobbyStatusChanged(ZmBaseMoreActionSheet.this, bool);
                }
            }
        });
        sparseArray.put(288, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNull("CMD_CONF_RESOURCE_VISIBLE_STATUS_CHANGED");
                } else {
                    ZmBaseMoreActionSheet.notifyResourceVisibleStatusChanged(ZmBaseMoreActionSheet.this, bool);
                }
            }
        });
        sparseArray.put(250, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNull("CMD_CONF_ALLOW_WEBINAR_REACTION_STATUS_CHANGED");
                } else {
                    ZmBaseMoreActionSheet.this.updateIfExists();
                }
            }
        });
        this.confLiveDataHelper.addConfCmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), sparseArray);
    }

    /**
     * Both interpretation observers refresh the sheet through updateIfExists when they receive a
     * non-null value. A null value is reported under the LiveData name and causes no refresh.
     */
    public void observeInterpretationStatus() {
        HashMap<ZmConfLiveDataType, Observer> hashMap = new HashMap<>();
        hashMap.put(ZmConfLiveDataType.ON_SIGNLANGUAGE_INTERPRETATION_STATUS_CHANGE, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNull("ON_SIGNLANGUAGE_INTERPRETATION_STATUS_CHANGE");
                } else {
                    ZmBaseMoreActionSheet.this.updateIfExists();
                }
            }
        });
        hashMap.put(ZmConfLiveDataType.ON_INTERPRETATION_STARTED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNull("ON_INTERPRETATION_STARTED");
                } else {
                    ZmBaseMoreActionSheet.this.updateIfExists();
                }
            }
        });
        this.confLiveDataHelper.addConfLiveDataObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), hashMap);
    }

    /**
     * Called from onViewCreated, so every observer is tied to the view's lifetime. If the view is
     * created again, the observers are registered again after onDestroyView has removed the
     * earlier set.
     */
    private void registerAllLiveData() {
        observeLobbyAndResourceStatus();
        observeInterpretationStatus();
        observeCompanionStatus();
        observeSecondaryLiveData();
        observeAnnotationLiveData();
    }

    private boolean canShowLiveStreamOption() {
        return false;
    }

    /**
     * The activity's stored permission request time is reset first, when it is a
     * ZmBaseConfPermissionActivity. The video effects page opens, and the sheet is dismissed, only
     * when checkAndRequestPermission reports that the camera permission is already granted;
     * otherwise the permission request is left pending with request code 2000. The event is
     * tracked either way. This method returns false on both paths, and action 50 passes that value
     * on.
     */
    private boolean launchVideoEffects() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ZmBaseConfPermissionActivity) {
            ((ZmBaseConfPermissionActivity) activity).resetRequestPermissionTime();
        }
        if (ZmPermissionUIUtils.checkAndRequestPermission(this, "android.permission.CAMERA", 2000)) {
            VideoEffectsHelper.INSTANCE.launchVEPage(getActivity());
            dismiss();
        }
        ZmEventTracker.trackEvent(30, 4);
        return false;
    }

    /**
     * Called only when focus mode is being turned off. Nothing happens when no video session
     * manager exists.
     */
    private void disableLeadShipMode() {
        VideoSessionMgr videoSessionMgrObj = ZmVideoMultiInstHelper.getVideoSessionMgr();
        if (videoSessionMgrObj != null) {
            videoSessionMgrObj.setLeadShipMode(false, ConfMeetingUtil.getLeadShipUserId(0));
        }
    }

    private boolean isConfStatusSupported(@NonNull IDefaultConfStatus iDefaultConfStatus) {
        return false;
    }

    public void onUserChanged(@NonNull CmmUser cmmUser) {
    }

    /**
     * Does not open a screen itself. It posts a UI command for the current conference instance
     * type on the event bus, with Boolean.TRUE as the payload.
     */
    private void onAIInterpreterClick() {
        EventBusHolder.getInstance().getBus().post(new UICommand(new CmdData(ConfContext2.getInstance().getCurrentConfInstType(), ZmConfUICmdType.ON_MEETING_SETTINGS_AI_INTERPRETER_CLICKED), Boolean.TRUE));
    }

    /**
     * Hidden by config, with no current user, no audio status or no conference status, the item is
     * never shown. An audio type of 1 returns true at once when phone audio can be disconnected.
     * Otherwise type 2 is excluded, a disabled disconnect is excluded, and type 1 is excluded
     * during dial-in. Example: type 0 with disconnect enabled gives true, while type 1, no phone
     * disconnect and dial-in gives false.
     */
    private boolean canShowDisconnectAudio() {
        if (MeetingConfigHelper.getInstance().isDisconnectAudioHidden()) {
            return false;
        }
        CmmUser user = ConfContext2.getInstance().getUserList().getMyself();
        if (user == null) {
            return false;
        }
        ConfAppProtos.CmmAudioStatus audioStatusObj = user.getAudioStatusObj();
        if (audioStatusObj == null) {
            return false;
        }
        long audiotype = audioStatusObj.getAudiotype();
        IDefaultConfStatus confStatus = ConfContext2.getInstance().getDefaultConfStatus();
        if (confStatus == null) {
            return false;
        }
        if (ConfMeetingUtil.canDisconnectPhoneAudio() && 1L == audiotype) {
            return true;
        }
        return 2L != audiotype && !isDisconnectAudioDisabled() && (1L != audiotype || !confStatus.isDialIn());
    }

    /**
     * Runs when the options row is expanded. Each entry in liveChannelItems whose key matches the
     * youtube key resource becomes an action 52 item, and each entry matching the kvs key becomes
     * an action 181 item. Entries with a null or empty key are skipped. The key string is stored
     * as the item's extra data, where getChannelKey later reads it.
     */
    private void addLiveStreamOptionItems() {
        Context context = getContext();
        if (context != null && this.liveChannelItems != null) {
            if (this.liveChannelItems.size() >= 1 && this.mMenuAdapter != null) {
                for (LiveStreamChannelItem liveStreamChannelItem : this.liveChannelItems) {
                    if (liveStreamChannelItem != null && !StringUtils.isEmpty(liveStreamChannelItem.getChannelKey())) {
                        String channelKey = liveStreamChannelItem.getChannelKey();
                        if (channelKey.equals(context.getString(R.string.zm_youtube_live_key))) {
                            this.mMenuAdapter.add(new ZmIncomingMenuItem(context.getString(R.string.zm_btn_start_youtube_option_1098730), 52, context.getString(R.string.zm_youtube_live_key), context.getResources().getColor(R.color.zm_v2_txt_primary)));
                        } else if (channelKey.equals(context.getString(R.string.zm_kvs_live_key))) {
                            String channelName = liveStreamChannelItem.getChannelName();
                            // A non-empty channel name picks the format string that includes the
                            // name. Otherwise the generic kvs start label is used.
                            this.mMenuAdapter.add(new ZmIncomingMenuItem(!StringUtils.isEmpty(channelName) ? context.getString(R.string.zm_btn_start_kvs_option_1131857, channelName) : context.getString(R.string.zm_btn_start_kvs_option_1098730), 181, context.getString(R.string.zm_kvs_live_key), context.getResources().getColor(R.color.zm_v2_txt_primary)));
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps the channel key to its stop label resource, checking the five keys in order. An
     * unmatched key, including null, gives 0. addStopLiveStreamItem treats 0 as the signal to add
     * no item.
     */
    private int getStopLiveStreamTextRes(@NonNull Context context, @NonNull LiveStreamChannelItem liveStreamChannelItem) {
        String channelKey = liveStreamChannelItem.getChannelKey();
        LiveChannelKeys keys = getLiveChannelKeys(context);
        if (keys.youtubeKey.equals(channelKey)) {
            return R.string.zm_btn_stop_youtube_option_1098730;
        }
        if (keys.kvsKey.equals(channelKey)) {
            return R.string.zm_btn_stop_kvs_option_1098730;
        }
        if (keys.facebookKey.equals(channelKey)) {
            return R.string.zm_btn_stop_facebook_option_1098730;
        }
        if (keys.fbWorkplaceKey.equals(channelKey)) {
            return R.string.zm_btn_stop_fb_workplace_option_1098730;
        }
        if (keys.twitchKey.equals(channelKey)) {
            return R.string.zm_btn_stop_twitch_option_1098730;
        }
        return 0;
    }

    /**
     * Reads the five key strings from resources, building a new instance on every call. All
     * comparisons in this class are made against these strings.
     */
    private LiveChannelKeys getLiveChannelKeys(@NonNull Context context) {
        return new LiveChannelKeys(context.getString(R.string.zm_youtube_live_key), context.getString(R.string.zm_kvs_live_key), context.getString(R.string.zm_facebook_live_key_426839), context.getString(R.string.zm_fb_workplace_live_key_426839), context.getString(R.string.zm_twitch_live_key_426839));
    }

    /**
     * Reads the conference status on its own rather than the list setData is building. The item
     * goes straight into mMenuAdapter, so it is added before setData's final addAll call. A kvs
     * channel with a non-empty name switches to the named stop label. The extra data is the whole
     * LiveStreamChannelItem, so getChannelKey returns null for stop items.
     */
    private void addStopLiveStreamItem() {
        LiveStreamChannelItem channelItem;
        Context context = getContext();
        if (context != null && (channelItem = findLiveChannelItem(context)) != null) {
            int textRes = getStopLiveStreamTextRes(context, channelItem);
            if (textRes != 0) {
                LiveChannelKeys keys = getLiveChannelKeys(context);
                String channelKey = channelItem.getChannelKey();
                String channelName = channelItem.getChannelName();
                if (keys.kvsKey.equals(channelKey) && !StringUtils.isEmpty(channelName)) {
                    textRes = R.string.zm_btn_stop_kvs_option_1131857;
                    channelName = context.getString(textRes, channelName);
                } else {
                    channelName = context.getString(textRes);
                }
                ZmIncomingMenuItem zmIncomingMenuItem = new ZmIncomingMenuItem(channelName, getStopLiveStreamAction(context, channelItem), channelItem, context.getResources().getColor(R.color.zm_v2_txt_primary));
                this.mMenuAdapter.add(zmIncomingMenuItem);
            }
        }
    }

    /**
     * Mirrors getStopLiveStreamTextRes for the action id: youtube 183, kvs 182, facebook 184,
     * fbWorkplace 185 and twitch 186, with 0 when nothing matches. onActionClick sends all five
     * ids to stopLiveStream.
     */
    private int getStopLiveStreamAction(@NonNull Context context, @NonNull LiveStreamChannelItem liveStreamChannelItem) {
        String channelKey = liveStreamChannelItem.getChannelKey();
        LiveChannelKeys keys = getLiveChannelKeys(context);
        if (keys.youtubeKey.equals(channelKey)) {
            return 183;
        }
        if (keys.kvsKey.equals(channelKey)) {
            return 182;
        }
        if (keys.facebookKey.equals(channelKey)) {
            return 184;
        }
        if (keys.fbWorkplaceKey.equals(channelKey)) {
            return 185;
        }
        if (keys.twitchKey.equals(channelKey)) {
            return 186;
        }
        return 0;
    }

    /**
     * Returns the first channel in list order that is live and has one of the five supported keys.
     * It returns null when there is no conference status, the list is null or empty, or no live
     * channel matches.
     */
    @Nullable
    private LiveStreamChannelItem findLiveChannelItem(@NonNull Context context) {
        IDefaultConfStatus confStatus = ConfContext2.getInstance().getDefaultConfStatus();
        if (confStatus == null) {
            return null;
        }
        List<LiveStreamChannelItem> liveChannelsList = confStatus.getLiveChannelsList();
        if (liveChannelsList != null && !liveChannelsList.isEmpty()) {
            LiveChannelKeys keys = getLiveChannelKeys(context);
            for (LiveStreamChannelItem liveStreamChannelItem : liveChannelsList) {
                String channelKey = liveStreamChannelItem.getChannelKey();
                if (liveStreamChannelItem.isChannelIsLive()) {
                    if (isSupportedChannelKey(channelKey, keys)) {
                        return liveStreamChannelItem;
                    }
                }
            }
            return null;
        }
        return null;
    }

    /**
     * A null key is never supported. Any other key must equal one of the five resource strings
     * exactly.
     */
    private boolean isSupportedChannelKey(@Nullable String channelKey, @NonNull LiveChannelKeys liveChannelKeys) {
        if (channelKey == null) {
            return false;
        }
        return liveChannelKeys.youtubeKey.equals(channelKey) || liveChannelKeys.kvsKey.equals(channelKey) || liveChannelKeys.facebookKey.equals(channelKey) || liveChannelKeys.fbWorkplaceKey.equals(channelKey) || liveChannelKeys.twitchKey.equals(channelKey);
    }

    /**
     * An empty key, or a missing conference context, returns false before anything else is done.
     * Without URL composition support, the URL is fetched by key and opened at once, and true is
     * returned even if that URL is empty. With support, the request goes to requestLiveURL and
     * both outcomes are logged. The value returned is the opposite of what requestLiveURL returns.
     */
    private boolean startLiveStream(@Nullable String channelKey) {
        if (StringUtils.isEmpty(channelKey)) {
            return false;
        }
        boolean result = true;
        Logger2.info("startLiveStream", ("channelKey: " + channelKey));
        IDefaultConfContext confContext = ConfContext2.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return false;
        }
        if (!confContext.isSupportComposeLiveURLByUTK()) {
            onReceiveLiveStreamUrl(confContext.getLiveUrlByKey(channelKey));
            return true;
        }
        boolean requestLiveURL = ConfContext2.getInstance().getDefaultConfInst().requestLiveURL(channelKey);
        Logger2.info("startLiveStream", "result: " + requestLiveURL);
        if (requestLiveURL) {
            result = false;
        }
        return result;
    }

    /**
     * Changes the adapter in place instead of adding to setData's local list. Every condition must
     * hold: not a view-only meeting, not a view-only attendee, the user is neither host, co-host
     * nor breakout moderator, the meeting has no host, and the stored preference is true. A
     * missing preference defaults to false, which leaves the adapter unchanged.
     */
    public void updateClaimHostItem(@NonNull Context context, @NonNull CmmUser user, @NonNull IDefaultConfStatus status) {
        if (mMenuAdapter != null && !ZmConfMultiInstHelper.getInstance().getSceneSetting().isViewOnlyMeeting() && !BOConfigHelper.isViewOnlyAttendee()) {
            boolean hostCoHost = user.isHostCoHost();
            boolean boModerator = user.isBOModerator();
            if (!hostCoHost && !boModerator && !status.hasHostinMeeting()) {
                int color = context.getResources().getColor(R.color.zm_v2_txt_primary);
                if (PreferenceUtil.readBooleanValue("sdk_enable_claim_host_with_hostkey", false)) {
                    mMenuAdapter.updateAction(44, new ZmIncomingMenuItem(context.getString(R.string.zm_btn_claim_as_host), 44, color));
                }
            }
        }
    }

    /**
     * Clears the cached list on each call, creating it on first use, and then keeps at most one
     * channel. Without a context, the list keeps whatever it already held.
     */
    private void loadLiveChannelItems(@NonNull IDefaultConfStatus status) {
        Context context = getContext();
        if (context != null) {
            if (liveChannelItems == null) {
                liveChannelItems = new ArrayList<>();
            }
            liveChannelItems.clear();
            List<LiveStreamChannelItem> liveChannelsList = status.getLiveChannelsList();
            if (liveChannelsList != null && liveChannelsList.size() > 0) {
                // only the first YouTube channel is kept
                for (LiveStreamChannelItem item : liveChannelsList) {
                    if (item != null && !StringUtils.isEmpty(item.getChannelKey())
                            && item.getChannelKey().equals(context.getString(R.string.zm_youtube_live_key))) {
                        liveChannelItems.add(item);
                        return;
                    }
                }
            }
        }
    }

    /**
     * An empty URL returns false and leaves the sheet open. Otherwise the URL is opened with the
     * application context, so it does not depend on the sheet's activity. The shared storage flag
     * that marks the live stream label as started by this user is then set before the sheet is
     * dismissed.
     */
    private boolean onReceiveLiveStreamUrl(@Nullable String liveUrl) {
        Logger2.info("onReceiveLiveStreamUrl", ("liveUrl: " + liveUrl));
        if (StringUtils.isEmpty(liveUrl)) {
            return false;
        }
        AppSettingsOpener.openUrl(VideoBoxApplication.getNonNullAppContext(), liveUrl);
        ConfMultiInstStorageManagerForJava.getSharedStorage().setLiveStreamLabelStartedByMySelf(true);
        dismiss();
        return true;
    }

    /**
     * The isVisible value is ignored, and the whole menu is rebuilt from the current state.
     * Nothing happens when the fragment has no activity.
     */
    private void onResourceVisibleStatusChanged(boolean isVisible) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            setData(activity);
        }
    }

    /**
     * Only start items carry a String as extra data. Any other extra data, including the
     * LiveStreamChannelItem on stop items, gives null, and startLiveStream then returns false.
     */
    @Nullable
    private String getChannelKey(@Nullable ZmIncomingMenuItem zmIncomingMenuItem) {
        if (zmIncomingMenuItem == null || zmIncomingMenuItem.getExtraData() == null || !(zmIncomingMenuItem.getExtraData() instanceof String)) {
            return null;
        }
        return (String) zmIncomingMenuItem.getExtraData();
    }

    /**
     * The nested switches work as one flat dispatch on the item's action id. Any unlisted id, a
     * null activity, a null adapter or a non-menu item all return true with no effect. Several
     * casts to ZMActivity are made without a type check, so those actions assume the hosting
     * activity is a ZMActivity. Paired ids, such as 57 and 58, call the same toggle, which checks
     * the current state itself; the ids differ only in what they track.
     */
    @Override
    public boolean onActionClick(@NonNull Object item) {
        FragmentActivity activity = getActivity();
        if (activity == null || this.mMenuAdapter == null) {
            return true;
        }
        if (!(item instanceof ZmIncomingMenuItem)) {
            return true;
        }
        ZmIncomingMenuItem zmIncomingMenuItem = (ZmIncomingMenuItem) item;
        Logger2.info(getLogTag(), "onClick: item : " + zmIncomingMenuItem.getAction());
        int action = zmIncomingMenuItem.getAction();
        switch (action) {
            case 37:
                endAllBreakoutRooms();
                RecordingStatsReporter.INSTANCE.trackEndAllBO();
                return true;
            // The disconnect is tracked through ZmEventTracker before the audio manager
            // disconnects, and through RecordingStatsReporter afterwards.
            case 38:
                ZmEventTracker.trackDisconnectAudio();
                AudioMgrHolder.getInstance().getAudioMgr().disconnectAudio();
                RecordingStatsReporter.INSTANCE.trackDisconnectAudio();
                return true;
            case 39:
                if (activity instanceof ZMActivity) {
                    ConfActionUtils.showSecurityPanel((ZMActivity) activity);
                }
                return true;
            default:
                switch (action) {
                    case 41:
                        LanguageInterpretationDialog.show((ZMActivity) activity);
                        RecordingStatsReporter.INSTANCE.trackInterpretation();
                        return true;
                    default:
                        switch (action) {
                            case 43:
                                loginAsHost((ZMActivity) activity);
                                RecordingStatsReporter.INSTANCE.trackLoginAsHost();
                                return true;
                            case 44:
                                claimHost((ZMActivity) activity);
                                RecordingStatsReporter.INSTANCE.trackClaimHost();
                                return true;
                            case 45:
                                ConfMeetingUtil.reclaimHost();
                                RecordingStatsReporter.INSTANCE.trackReclaimHost();
                                return true;
                            default:
                                switch (action) {
                                    case 49:
                                        if (activity instanceof ZMActivity) {
                                            ConfActionUtils.showMeetingSettings((ZMActivity) activity);
                                        }
                                        RecordingStatsReporter.INSTANCE.trackMeetingSettings();
                                        return true;
                                    // launchVideoEffects always returns false, so this case
                                    // returns false whether or not the effects page opened.
                                    case 50:
                                        boolean launched = launchVideoEffects();
                                        RecordingStatsReporter.INSTANCE.trackVideoEffects();
                                        return launched;
                                    // The tapped item is passed in because its icon records
                                    // whether the options are expanded.
                                    case 51:
                                        toggleLiveStreamOptions(zmIncomingMenuItem);
                                        RecordingStatsReporter.INSTANCE.trackLiveStreamOptions();
                                        return false;
                                    // Starts from the key in the item's extra data. Unlike the
                                    // other start cases, it also fires a ZmEventTracker event.
                                    case 52:
                                        boolean started = startLiveStream(getChannelKey(zmIncomingMenuItem));
                                        ZmEventTracker.trackEvent(172, 144, 54);
                                        RecordingStatsReporter.INSTANCE.trackStartYoutube();
                                        return started;
                                    case 53:
                                        boolean started2 = startLiveStream(getChannelKey(zmIncomingMenuItem));
                                        RecordingStatsReporter.INSTANCE.trackLiveChannelStart53();
                                        return started2;
                                    case 54:
                                        boolean started3 = startLiveStream(getChannelKey(zmIncomingMenuItem));
                                        RecordingStatsReporter.INSTANCE.trackLiveChannelStart54();
                                        return started3;
                                    case 55:
                                        boolean started4 = startLiveStream(getChannelKey(zmIncomingMenuItem));
                                        RecordingStatsReporter.INSTANCE.trackLiveChannelStart55();
                                        return started4;
                                    default:
                                        switch (action) {
                                            case 57:
                                                toggleFocusMode((ZMActivity) activity);
                                                RecordingStatsReporter.INSTANCE.trackStartFocusMode();
                                                return true;
                                            case 58:
                                                toggleFocusMode((ZMActivity) activity);
                                                RecordingStatsReporter.INSTANCE.trackStopFocusMode();
                                                return true;
                                            default:
                                                switch (action) {
                                                    case 60:
                                                        ConfMeetingUtil.showPolling();
                                                        RecordingStatsReporter.INSTANCE.trackPolling();
                                                        return true;
                                                    default:
                                                        switch (action) {
                                                            case 64:
                                                                toggleBulletEmojiView((ZMActivity) activity);
                                                                RecordingStatsReporter.INSTANCE.trackShowReactions();
                                                                return true;
                                                            case 65:
                                                                toggleBulletEmojiView((ZMActivity) activity);
                                                                RecordingStatsReporter.INSTANCE.trackHideReactions();
                                                                return true;
                                                            case 66:
                                                                ConfMeetingUtil.showQA();
                                                                RecordingStatsReporter.INSTANCE.trackQA();
                                                                return true;
                                                            case 67:
                                                                toggle3DAvatar((ZMActivity) activity);
                                                                RecordingStatsReporter.INSTANCE.trackShow3DAvatar();
                                                                return true;
                                                            case 68:
                                                                toggle3DAvatar((ZMActivity) activity);
                                                                RecordingStatsReporter.INSTANCE.trackHide3DAvatar();
                                                                return true;
                                                            default:
                                                                switch (action) {
                                                                    case 94:
                                                                        switchLobby();
                                                                        RecordingStatsReporter.INSTANCE.trackLobby();
                                                                        return true;
                                                                    case 105:
                                                                        ZappSidecarLauncher.launch(activity, ZmZappMsgType.EXT_SIDECAR_RESOURCE_URL.name());
                                                                        RecordingStatsReporter.INSTANCE.trackResources();
                                                                        return true;
                                                                    // Stores in shared storage, before pairZoomRoom is
                                                                    // called, whether my video is on or was stopped for
                                                                    // the switch case.
                                                                    case 108:
                                                                        ConfMultiInstStorageManagerForJava.getSharedStorage().setVideoOnBeforePairZR(ZmVideoMultiInstHelper.isMyVideoOn() || ConfMultiInstStorageManagerForJava.getSharedStorage().isVideoStoppedForSwitchCase());
                                                                        ZmConfMgr.getInstance().pairZoomRoom();
                                                                        RecordingStatsReporter.INSTANCE.trackPairZoomRoom();
                                                                        return true;
                                                                    // Opens the statistics sheet with no tracking call,
                                                                    // unlike most cases.
                                                                    case 110:
                                                                        ZmStatisticActionSheet.showSheet(getFragmentManager());
                                                                        return true;
                                                                    case 124:
                                                                        toggleProctoringMode((ZMActivity) activity);
                                                                        RecordingStatsReporter.INSTANCE.trackStartEnhancedMultiShare();
                                                                        return true;
                                                                    case 125:
                                                                        toggleProctoringMode((ZMActivity) activity);
                                                                        RecordingStatsReporter.INSTANCE.trackStopEnhancedMultiShare();
                                                                        return true;
                                                                    // Actions 126, 127 and 128 open the same bottom
                                                                    // sheet and differ only in the mode argument, which
                                                                    // is 6, 4 or 5, with 0L as the last argument.
                                                                    // setData picks one of the three ids from the
                                                                    // elapsed and extended meeting state.
                                                                    case 126:
                                                                        ExtendMeetingActivityBottomSheet.show(((ZMActivity) activity).getSupportFragmentManager(), 6, 0L);
                                                                        RecordingStatsReporter.INSTANCE.trackExtendMeeting();
                                                                        return true;
                                                                    case 127:
                                                                        ExtendMeetingActivityBottomSheet.show(((ZMActivity) activity).getSupportFragmentManager(), 4, 0L);
                                                                        RecordingStatsReporter.INSTANCE.trackCancelExtendMeeting();
                                                                        return true;
                                                                    case 128:
                                                                        ExtendMeetingActivityBottomSheet.show(((ZMActivity) activity).getSupportFragmentManager(), 5, 0L);
                                                                        return true;
                                                                    case 138:
                                                                        showMoreActionPanel((ZMActivity) activity);
                                                                        RecordingStatsReporter.INSTANCE.trackAction138();
                                                                        return true;
                                                                    case 159:
                                                                        showMediaStream();
                                                                        RecordingStatsReporter.INSTANCE.trackMediaStream();
                                                                        return true;
                                                                    // When the captions panel is enabled, the captions
                                                                    // feature is toggled and tracked. Otherwise caption
                                                                    // settings are opened and nothing is tracked.
                                                                    case 170:
                                                                        if (ConfFeatureUtils.isCaptionsPanelEnabled()) {
                                                                            MeetingControllerProvider.INSTANCE.getCaptionApi().toggleCaptionsFeature();
                                                                            RecordingStatsReporter.INSTANCE.trackCaptions();
                                                                        } else {
                                                                            MeetingControllerProvider.INSTANCE.getCaptionApi().openSettings();
                                                                        }
                                                                        return true;
                                                                    default:
                                                                        switch (action) {
                                                                            case 175:
                                                                                InMeetingSettingsActivity.show((ZMActivity) activity, 2);
                                                                                RecordingStatsReporter.INSTANCE.trackAudioSettings();
                                                                                return true;
                                                                            case 176:
                                                                                ZmConfMgr.getInstance().onMenuAction176();
                                                                                RecordingStatsReporter.INSTANCE.trackAction176();
                                                                                return true;
                                                                            case 177:
                                                                                ZmConfMgr.getInstance().onMenuAction177();
                                                                                RecordingStatsReporter.INSTANCE.trackAction177();
                                                                                return true;
                                                                            default:
                                                                                switch (action) {
                                                                                    case 179:
                                                                                        SettingUnifyWebViewTestFragment.show();
                                                                                        return true;
                                                                                    case 180:
                                                                                        onAIInterpreterClick();
                                                                                        return true;
                                                                                    case 181:
                                                                                        return startLiveStream(getChannelKey(zmIncomingMenuItem));
                                                                                    // Every stop id calls the same stopLiveStream. The
                                                                                    // call takes no channel, so which stop item was
                                                                                    // tapped does not change what is stopped.
                                                                                    case 182:
                                                                                    case 183:
                                                                                    case 184:
                                                                                    case 185:
                                                                                    case 186:
                                                                                        stopLiveStream();
                                                                                        return true;
                                                                                    default:
                                                                                        switch (action) {
                                                                                            // Delegates to whatever handler ExtraMenuProvider
                                                                                            // holds, passing the activity. setData adds this id
                                                                                            // only when the extra menu is enabled in
                                                                                            // MeetingConfigHelper.
                                                                                            case 62232:
                                                                                                ExtraMenuProvider.getInstance().getMenuHandler().onClick(activity);
                                                                                                return true;
                                                                                            default:
                                                                                                return true;
                                                                                        }
                                                                                }
                                                                        }
                                                                }
                                                        }
                                                }
                                        }
                                }
                        }
                }
        }
    }

    /**
     * Checks the type before casting and then checks for null again, so the fragment opens only on
     * a ZMActivity.
     */
    private void showMediaStream() {
        if (getActivity() instanceof ZMActivity) {
            ZMActivity zMActivity = (ZMActivity) getActivity();
            if (zMActivity != null) {
                ZmMediaStreamFragment.show(zMActivity);
            }
        }
    }

    private void stopLiveStream() {
        IDefaultConfStatus confStatus = ConfContext2.getInstance().getDefaultConfStatus();
        if (confStatus == null) {
            Logger2.info("more action sheet", "stopLiveStream: confStatus is null!!");
        } else {
            confStatus.stopLive();
        }
    }

    /**
     * While the shared storage flag says the lobby cannot start or stop, the call is logged and
     * ignored. Otherwise the lobby status is set to 0 when the lobby has started, and to 1 when it
     * has not.
     */
    private void switchLobby() {
        if (!ConfMultiInstStorageManagerForJava.getSharedStorage().getCanLobbyStartOrStop()) {
            Logger2.info("more action sheet", "switchLobby: is Preparing or is Stoping");
            return;
        }
        IDefaultConfStatus confStatus = ConfContext2.getInstance().getDefaultConfStatus();
        if (confStatus == null) {
            Logger2.info("more action sheet", "switchLobby: confStatus is null!!");
        } else if (confStatus.isLobbyStart()) {
            ConfMeetingUtil.setLobbyStatus(0);
        } else {
            ConfMeetingUtil.setLobbyStatus(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The observers are removed before super.onDestroyView, so no LiveData callback reaches a
     * sheet whose view is being torn down.
     */
    @Override
    public void onDestroyView() {
        this.confLiveDataHelper.removeObservers();
        this.annotationLiveDataHelper.removeObservers();
        super.onDestroyView();
    }

    /**
     * The view must exist before observers attach, so registration runs after the super call.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        registerAllLiveData();
    }

    /**
     * Opens the full emoji sheet on the fragment's manager and, unlike the selection handlers,
     * leaves this sheet open.
     */
    @Override
    public void onMoreEmojiClick() {
        ZmNewFullEmojiSheet.show(getFragmentManager());
    }

    /**
     * Without a current user or an activity, the sheet closes and false is returned. A
     * non-ZMActivity host is reported as a ClassCastException, with the same result. Raising a
     * hand while audio is disconnected shows the connect audio dialog for my node id instead of
     * raising it. Lowering the hand does not check audio. Both of those paths dismiss the sheet
     * and return true.
     */
    @Override
    public boolean onRaiseHand(boolean isRaised) {
        CmmUser myself = ConfContext2.getInstance().getUserList().getMyself();
        if (myself != null && getActivity() != null) {
            if (!(getActivity() instanceof ZMActivity)) {
                ErrorReporter.report(new ClassCastException("ZmAbsMoreActionSheet-> onRaiseHand: " + getActivity()));
                dismiss();
                return false;
            }
            ZMActivity activity = (ZMActivity) getActivity();
            if (isRaised) {
                if (!AudioMgrHolder.getInstance().getAudioMgr().isAudioConnected()) {
                    showConnectAudioDialog(activity, myself.getNodeId());
                } else {
                    RaiseHandHelper.raiseHand();
                }
            } else {
                RaiseHandHelper.lowerHand();
            }
            dismiss();
            return true;
        }
        dismiss();
        return false;
    }

    /**
     * Precedence: dynamic emojis first, then bullet emoji mode, then non-verbal feedback when
     * isSupportBulletEmoji is set, then a normal reaction. The sheet closes after any of them.
     */
    @Override
    public void onSelectVideoEmojiReaction(int emojiSkinId, int emojiLabelId, boolean isSupportBulletEmoji) {
        if (DynamicEmojiHelper.INSTANCE.getShouldSendDynamicEmojis()) {
            DynamicEmojiHelper.INSTANCE.sendDynamicEmoji(emojiSkinId, emojiLabelId);
        } else if (BOConfigHelper.isBulletEmojiMode()) {
            ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().sendBulletEmoji(emojiSkinId, emojiLabelId);
        } else if (isSupportBulletEmoji) {
            this.reactionHelper.sendNonVerbalFeedback(emojiSkinId);
        } else {
            this.reactionHelper.sendEmojiReaction(emojiSkinId, emojiLabelId);
        }
        dismiss();
    }

    /**
     * Follows the same order as the integer overload without the non-verbal branch. The bullet
     * emoji path passes an empty second argument and 1. Whichever path runs, the sheet is then
     * dismissed.
     */
    @Override
    public void onSelectVideoEmojiReaction(String emojiSkinIdStr) {
        if (DynamicEmojiHelper.INSTANCE.getShouldSendDynamicEmojis()) {
            DynamicEmojiHelper.INSTANCE.sendDynamicEmoji(emojiSkinIdStr);
        } else if (BOConfigHelper.isBulletEmojiMode()) {
            ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().sendBulletEmoji(emojiSkinIdStr, "", 1);
        } else {
            this.reactionHelper.sendEmojiReaction(emojiSkinIdStr, 1);
        }
        dismiss();
    }

    /**
     * Static forwarder that lets the observer under key 60 reach the private onLobbyStatusChanged
     * of the given sheet.
     */
    public static void notifyLobbyStatusChanged(ZmBaseMoreActionSheet sheet, boolean isLobbyStarted) {
        sheet.onLobbyStatusChanged(isLobbyStarted);
    }

    /**
     * Updates only the label of action 94 in the adapter, choosing the stop or start string
     * formatted with the lobby name. Nothing happens without a context, without an adapter, or
     * when the lobby feature is disabled, even if setData has added the item.
     */
    private void onLobbyStatusChanged(boolean isLobbyStarted) {
        Context context = getContext();
        if (context != null && this.mMenuAdapter != null) {
            if (ConfMeetingUtil.isLobbyFeatureEnabled()) {
                int color = context.getResources().getColor(R.color.zm_v2_txt_primary);
                String lobbyName = ConfMeetingUtil.getLobbyName();
                if (isLobbyStarted) {
                    this.mMenuAdapter.updateAction(94, new ZmIncomingMenuItem(context.getString(R.string.zm_lbl_live_stream_to_zoom_event_lobby_stop_377018, lobbyName), 94, color));
                } else {
                    this.mMenuAdapter.updateAction(94, new ZmIncomingMenuItem(context.getString(R.string.zm_lbl_live_stream_to_zoom_event_lobby_start_377018, lobbyName), 94, color));
                }
            }
        }
    }

    /**
     * Static forwarder for the observer under key 288, which rebuilds the whole list rather than a
     * single item.
     */
    public static void notifyResourceVisibleStatusChanged(ZmBaseMoreActionSheet sheet, boolean isVisible) {
        sheet.onResourceVisibleStatusChanged(isVisible);
    }

    /**
     * Passes the ids of the start options to the adapter for removal. These include 52 and 181,
     * which setData also uses for the start items it adds directly.
     */
    private void removeLiveStreamOptionItems() {
        ActionSheetAdapter actionSheetAdapter = this.mMenuAdapter;
        if (actionSheetAdapter != null) {
            actionSheetAdapter.removeItems(new int[]{53, 52, 181, 54, 55});
        }
    }

    /**
     * The item's icon holds the expanded state. The next-arrow icon means collapsed, so a tap
     * switches to the down arrow and adds the options; any other icon collapses the row and
     * removes them.
     */
    private void toggleLiveStreamOptions(@NonNull ZmIncomingMenuItem zmIncomingMenuItem) {
        if (zmIncomingMenuItem.getIconRes() == R.drawable.zm_next_arrow) {
            zmIncomingMenuItem.setIconRes(R.drawable.zm_ic_down_arrow);
            addLiveStreamOptionItems();
            return;
        }
        zmIncomingMenuItem.setIconRes(R.drawable.zm_next_arrow);
        removeLiveStreamOptionItems();
    }

    /**
     * Groups the five live-channel key strings read from resources. The fields are package-private
     * and final, and each instance is used for lookups within a single call.
     */
    public static class LiveChannelKeys {
        final String fbWorkplaceKey;
        final String facebookKey;
        final String kvsKey;
        final String twitchKey;
        final String youtubeKey;

        public LiveChannelKeys(String youtubeKey, String kvsKey, String facebookKey, String fbWorkplaceKey, String twitchKey) {
            this.youtubeKey = youtubeKey;
            this.kvsKey = kvsKey;
            this.facebookKey = facebookKey;
            this.fbWorkplaceKey = fbWorkplaceKey;
            this.twitchKey = twitchKey;
        }
    }

    /**
     * When the avatar is off, the event is tracked first. Ready resources turn it on. Missing
     * resources show a downloading toast and start the download, and this call does not turn the
     * avatar on. When it is already on, it is simply turned off and nothing is tracked.
     */
    private void toggle3DAvatar(@NonNull ZMActivity zMActivity) {
        if (!ZmVideoMultiInstHelper.is3DAvatarOn()) {
            ZmEventTracker.trackEvent(441, 76, 63, 31);
            if (ZmVideoMultiInstHelper.is3DAvatarResourceReady()) {
                ZmVideoMultiInstHelper.set3DAvatarOn(true);
                return;
            } else {
                ToastUtils.showToast(R.string.zm_downloading, 1);
                ZmVideoMultiInstHelper.download3DAvatarResource();
                return;
            }
        }
        ZmVideoMultiInstHelper.set3DAvatarOn(false);
    }

    /**
     * Turning the mode off skips any confirmation, and leadership mode is disabled before the
     * conference instance switches focus mode off. Turning it on only shows
     * ConfirmStartFocusModeDialog. The check reads the status object for instance 1, while setData
     * labels the item from ZmVideoMultiInstHelper.
     */
    private void toggleFocusMode(@NonNull ZMActivity zMActivity) {
        if (ConfContext2.getInstance().getConfStatusObj(1).isMeetingFocusModeOn()) {
            disableLeadShipMode();
            ConfContext2.getInstance().getDefaultConfInst().turnMeetingFocusModeOnOff(false);
            return;
        }
        ConfirmStartFocusModeDialog.showDialog(zMActivity.getSupportFragmentManager());
    }

    private void toggleBulletEmojiView(@NonNull ZMActivity zMActivity) {
        ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().toggleBulletEmojiView(zMActivity);
    }

    /**
     * Stopping is immediate, through setProctoringModeContext with false and 0. Starting only
     * shows the confirmation dialog.
     */
    private void toggleProctoringMode(@NonNull ZMActivity zMActivity) {
        if (ZmConfMultiInstHelper.getInstance().isProctoringModeStarted()) {
            ZmConfMultiInstHelper.getInstance().setProctoringModeContext(false, 0);
        } else {
            ConfirmStartEnhanceMultiShareDialog.showDialog(zMActivity.getSupportFragmentManager());
        }
    }

    /**
     * Used by onRaiseHand when audio is disconnected; the node id is the current user's.
     */
    public void showConnectAudioDialog(ZMActivity zMActivity, long nodeId) {
        ZmNewAlertConnectAudioDialog.showForUser(zMActivity, nodeId);
    }

    /**
     * With a host already in the meeting, the menu is rebuilt from the current state instead of
     * showing the login dialog.
     */
    private void loginAsHost(@NonNull ZMActivity zMActivity) {
        IDefaultConfStatus confStatus = ConfContext2.getInstance().getDefaultConfStatus();
        if (confStatus != null && confStatus.hasHostinMeeting()) {
            setData(zMActivity);
        } else {
            LoginAsHostAlertDialog.show(zMActivity);
        }
    }

    /**
     * Like loginAsHost, an existing host leads to a rebuild. Otherwise the host key dialog opens
     * with the host's name and the dialog's class name as its tag.
     */
    public void claimHost(@NonNull ZMActivity zMActivity) {
        IDefaultConfStatus confStatus = ConfContext2.getInstance().getDefaultConfStatus();
        if (confStatus != null && confStatus.hasHostinMeeting()) {
            setData(zMActivity);
        } else {
            ZmNewHostKeyEnterDialog.show(zMActivity.getSupportFragmentManager(), ConfMeetingUtil.getHostName(), ZmNewHostKeyEnterDialog.class.getName());
        }
    }

    /**
     * Empties the adapter first, so repeated calls never stack items. The list stays empty when
     * the conference is not connected, or when there is no current user, conference context,
     * conference status or audio object. Items are gathered into a local list and added together
     * near the end, except the claim-host update and the stop-live item, which go to the adapter
     * directly.
     */
    @Override
    public void setData(@NonNull Context context) {
        ActionSheetAdapter mMenuAdapter = this.mMenuAdapter;
        if (mMenuAdapter == null) {
            return;
        }
        mMenuAdapter.setData(null);
        if (!ConfContext2.getInstance().getDefaultConfInst().isConfConnected()) {
            return;
        }
        CmmUser user = ConfContext2.getInstance().getUserList().getMyself();
        if (user == null) {
            return;
        }
        IDefaultConfContext confContext = ConfContext2.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return;
        }
        IDefaultConfStatus confStatus = ConfContext2.getInstance().getDefaultConfStatus();
        if (confStatus == null || ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj() == null) {
            return;
        }
        ArrayList<ZmIncomingMenuItem> list = new ArrayList<>();
        if (ConfFeatureUtils.isStatisticPanelEnabled()) {
            list.add(new ZmIncomingMenuItem("Statistical panel", 110, false, R.drawable.zm_btn_bottom_record));
        }
        // The same primary colour is used for most items. Destructive items read their own colour
        // where they are added.
        int color = context.getResources().getColor(R.color.zm_v2_txt_primary);
        boolean inGR = GRMgr.getInstance().isInGR();
        if (ZmMoreActionMultiInstHelper.getInstance().isResourcesButtonVisible()) {
            list.add(new ZmIncomingMenuItem(context.getString(R.string.zm_title_sidecar_resource_355714), 105, true, R.drawable.zm_menu_sidecar_resources_599048, color));
        }
        onUserChanged(user);
        updateClaimHostItem(context, user, confStatus);
        onMeetingStatusChanged(context, confContext, confStatus, user, color);
        // Shown only outside a breakout meeting and drawn in the destructive colour. A tap calls
        // the subclass's endAllBreakoutRooms.
        if (ZmMoreActionMultiInstHelper.getInstance().isCanShowEndAllBOPanel() && !BOConfigHelper.isInBOMeeting()) {
            int destructiveColor = context.getResources().getColor(R.color.zm_v2_txt_desctructive);
            list.add(new ZmIncomingMenuItem(context.getString(R.string.zm_bo_btn_end_all_bo_331718), 37, destructiveColor));
        }
        boolean restrictedRole = MeetingRoleHelper.isRestrictedRole();
        if (ZmMoreActionMultiInstHelper.getInstance().isSecurityPanelVisible(restrictedRole, user)) {
            list.add(new ZmIncomingMenuItem(context.getString(R.string.zm_title_setting_security_725380), 39, color));
        }
        // One of three extend items is chosen. Elapsed seconds at or past the free minutes times
        // 60 give 128; otherwise an already extended meeting gives 127, and anything else gives
        // 126. Example: with 40 free minutes the limit is 2400 seconds, so an elapsed 2500 gives
        // 128, while 1000 with no extension gives 126.
        if (ZmMoreActionMultiInstHelper.getInstance().isExtendMeetingPanelVisible()) {
            if (confStatus.getFreeMeetingElapsedTimeInSecs() >= BOConfigHelper.getFreeMeetingMinutes() * 60L) {
                list.add(new ZmIncomingMenuItem(context.getString(R.string.zm_basic_plus_meeting_extend_bottom_sheet_528114), 128, color));
            } else if (confStatus.isMeetingAlreadyExtend()) {
                list.add(new ZmIncomingMenuItem(context.getString(R.string.zm_basic_plus_cancel_extend_bottom_sheet_528114), 127, color));
            } else {
                list.add(new ZmIncomingMenuItem(context.getString(R.string.zm_basic_plus_extend_meeting_bottom_sheet_text_528114), 126, color));
            }
        }
        if (ZmMoreActionMultiInstHelper.getInstance().isPollButtonVisible()) {
            // A null polling status counts as not showing results and not a quiz.
            PollingStatus pollingStatus = ConfMeetingUtil.getPollingStatus();
            boolean showingResult = false;
            boolean quiz = false;
            if (pollingStatus != null) {
                showingResult = pollingStatus.isShowingResult();
                quiz = pollingStatus.isQuiz();
            }
            // Results take priority: quiz results or plain results. Without results, advanced poll
            // support picks the quiz label, and otherwise the plain poll label is used. Example:
            // showing results and not a quiz gives the polling result string.
            int pollTextRes = showingResult
                    ? quiz ? R.string.zm_msg_polling_quiz_result_233656 : R.string.zm_msg_polling_result_233656
                    : confContext.isSupportAdvancedPollEnabled() ? R.string.zm_msg_polling_quize_233656 : R.string.zm_msg_polling_233656;
            list.add(new ZmIncomingMenuItem(context.getString(pollTextRes), 60, color));
        }
        ZmIncomingMenuItem pollSectionItem = createDashboardItem(context, color);
        if (pollSectionItem != null) {
            list.add(pollSectionItem);
        }
        if (ZmToolbarAPIImpl.INSTANCE.canShowQaBtn()) {
            list.add(new ZmIncomingMenuItem(context.getString(R.string.zm_btn_qa), 66, color));
        }
        // Needs media stream enabled, a device that is high end or scores more than 69, and not a
        // view-only meeting. Example: a score of 70 passes on a device that is not high end, and
        // 69 does not.
        if (BOConfigHelper.isMediaStreamEnabled() && (DeviceCapabilityUtils.isHighEndDevice(context) || DeviceCapabilityUtils.getDeviceScore(context) > 69) && !ZmConfMultiInstHelper.getInstance().getSceneSetting().isViewOnlyMeeting()) {
            list.add(new ZmIncomingMenuItem(context.getString(R.string.zm_real_time_media_stream_689441), 159, color));
        }
        // The action id reflects the current state, 65 while the view is shown and 64 while it is
        // hidden, so the click can track show or hide. Both ids toggle the same view.
        if (ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().isBulletEmojiAllowdNow()) {
            boolean showBulletEmojiView = ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().isShowBulletEmojiView();
            String reactionsText = context.getString(showBulletEmojiView ? R.string.zm_title_setting_hide_reactions_332639 : R.string.zm_title_setting_show_reactions_332639);
            list.add(new ZmIncomingMenuItem(reactionsText, showBulletEmojiView ? 65 : 64, color));
        }
        if (!BOConfigHelper.isViewOnlyAttendee() && !inGR && !restrictedRole) {
            InterpretationMgr interpretationObj = ConfContext2.getInstance().getDefaultConfInst().getInterpretationObj();
            if (ConfMeetingUtil.isInterpretationEnabled(interpretationObj) && !interpretationObj.isInterpreter()
                    || ConfMeetingUtil.isSignInterpretationEnabled(ConfContext2.getInstance().getDefaultConfInst().getSignInterpretationObj())) {
                list.add(new ZmIncomingMenuItem(context.getString(R.string.zm_lbl_interpretation_330759), 41, color));
            }
        }
        if (ZmToolbarAPIImpl.INSTANCE.canShowAudioSettingBtn()) {
            list.add(new ZmIncomingMenuItem(context.getString(R.string.zm_in_meeting_audio_settings_941677), 175, color));
        }
        if (ZmMoreActionMultiInstHelper.getInstance().getDefaultSetting().isCanShowClaimHostPanel()) {
            list.add(new ZmIncomingMenuItem(context.getString(R.string.zm_btn_reclaim_host), 45, color));
        }
        if (ZmToolbarAPIImpl.INSTANCE.canShowCCBtn()) {
            list.add(new ZmIncomingMenuItem(context.getString(R.string.zm_btn_captions_378194), 170, color));
        }
        if (ZmToolbarAPIImpl.INSTANCE.canShowAIInterpreterBtn()) {
            list.add(new ZmIncomingMenuItem(getString(R.string.zm_ai_interpreter_meeting_setting_title_980584), 180, color));
        }
        // The label depends on whether the default setting is a webinar. A tap opens meeting
        // settings in either case.
        if (ZmMoreActionMultiInstHelper.getInstance().isCanShowMeetingSettingPanel(restrictedRole)) {
            String settingsText = context.getString(ZmConfMultiInstHelper.getInstance().getDefaultSetting().isWebinar() ? R.string.zm_title_setting_webniar_147675 : R.string.zm_title_setting_meeting);
            list.add(new ZmIncomingMenuItem(settingsText, 49, color));
        }
        List<String> featureTags = VideoEffectsManager.INSTANCE.getFeatureTags();
        // Needs at least one feature tag, a camera, and a user who is not view-only or
        // video-restricted. The final clause hides the item only when video is disabled by policy
        // and the user is sharing at the same time.
        if (featureTags.size() > 0 && !ZmConfMultiInstHelper.getInstance().getSceneSetting().isViewOnlyMeeting() && ZMCameraMgr.getNumberOfCameras() > 0 && !BOConfigHelper.isViewOnlyAttendee()
                && !BOConfigHelper.isVideoRestricted() && (!BOConfigHelper.isVideoDisabledByPolicy() || !ShareUtils.isSharing())) {
            list.add(new ZmIncomingMenuItem(context.getString(R.string.zm_title_setting_vb_and_effects_327545), 50, color));
        }
        // Adds the 3D avatar tag, feature restriction 16, device support and the render config's
        // hidden flag to the video effects conditions. The label and id, 68 or 67, follow the
        // current avatar state, and both ids call toggle3DAvatar.
        if (featureTags.contains("feature_tag_3d_avatar") && !ConfMeetingUtil.isFeatureRestricted(16) && ZmVideoMultiInstHelper.is3DAvatarSupported()
                && !ZmConfMultiInstHelper.getInstance().getSceneSetting().isViewOnlyMeeting() && !BOConfigHelper.isViewOnlyAttendee() && !BOConfigHelper.isVideoRestricted()
                && (!BOConfigHelper.isVideoDisabledByPolicy() || !ShareUtils.isSharing())
                && !RenderApiHolder.INSTANCE.getDi().getVideoConfig().isAvatarHidden()) {
            if (ZmVideoMultiInstHelper.is3DAvatarOn()) {
                list.add(new ZmIncomingMenuItem(context.getString(R.string.zm_title_setting_hide_3d_avatar_371962), 68, color));
            } else {
                list.add(new ZmIncomingMenuItem(context.getString(R.string.zm_title_setting_show_3d_avatar_371962), 67, color));
            }
        }
        // Runs right before the extra item hooks so subclasses can prepare shared state.
        onBeforeItemsLoaded();
        ZmIncomingMenuItem firstExtraItem = createChatItem(context, color);
        if (firstExtraItem != null) {
            list.add(firstExtraItem);
        }
        ZmIncomingMenuItem secondExtraItem = createNotesItem(context, color);
        if (secondExtraItem != null) {
            list.add(secondExtraItem);
        }
        ZmIncomingMenuItem thirdExtraItem = createExtraItem(context, color);
        if (thirdExtraItem != null) {
            list.add(thirdExtraItem);
        }
        ZmIncomingMenuItem fourthExtraItem = createDocsItem(context, color);
        if (fourthExtraItem != null) {
            list.add(fourthExtraItem);
        }
        ZmIncomingMenuItem fifthExtraItem = createClinicalNotesItem(context, color);
        if (fifthExtraItem != null) {
            list.add(fifthExtraItem);
        }
        // Uses the same start or stop wording with the lobby name as onLobbyStatusChanged. Later
        // label changes come from that observer without a rebuild.
        if (ZmMoreActionMultiInstHelper.getInstance().isCanShowLiveStreamPanel()) {
            String lobbyName = ConfMeetingUtil.getLobbyName();
            if (confStatus.isLobbyStart()) {
                list.add(new ZmIncomingMenuItem(context.getString(R.string.zm_lbl_live_stream_to_zoom_event_lobby_stop_377018, lobbyName), 94, color));
            } else {
                list.add(new ZmIncomingMenuItem(context.getString(R.string.zm_lbl_live_stream_to_zoom_event_lobby_start_377018, lobbyName), 94, color));
            }
        }
        // Refreshes liveChannelItems before the options row is considered, so an expand triggered
        // later reads data from this rebuild.
        if (ZmMoreActionMultiInstHelper.getInstance().isCanShowLiveOnPanel(inGR, restrictedRole)) {
            loadLiveChannelItems(confStatus);
            if (canShowLiveStreamOption()) {
                List<LiveStreamChannelItem> channelItems = liveChannelItems;
                if (channelItems != null && channelItems.size() > 1) {
                    list.add(new ZmIncomingMenuItem(context.getString(R.string.zm_lbl_live_stream_option_189037), 51, color));
                }
            }
        }
        // Each channel keyed for youtube adds an action 52 item and each kvs channel adds an
        // action 181 item, with the key as extra data. Other keys are skipped, and two matching
        // channels give two items.
        if (ZmMoreActionMultiInstHelper.getInstance().isCanShowLiveOnPanel(inGR, restrictedRole)) {
            List<LiveStreamChannelItem> liveChannelsList = confStatus.getLiveChannelsList();
            if (liveChannelsList != null && !liveChannelsList.isEmpty()) {
                String youtubeKey = context.getString(R.string.zm_youtube_live_key);
                String kvsKey = context.getString(R.string.zm_kvs_live_key);
                for (LiveStreamChannelItem item : liveChannelsList) {
                    String channelKey = item.getChannelKey();
                    if (youtubeKey.equals(channelKey)) {
                        list.add(new ZmIncomingMenuItem(context.getString(R.string.zm_btn_start_youtube_option_1098730), 52, youtubeKey, color));
                        continue;
                    }
                    if (kvsKey.equals(channelKey)) {
                        String kvsText = !StringUtils.isEmpty(item.getChannelName())
                                ? context.getString(R.string.zm_btn_start_kvs_option_1131857, item.getChannelName())
                                : context.getString(R.string.zm_btn_start_kvs_option_1098730);
                        list.add(new ZmIncomingMenuItem(kvsText, 181, kvsKey, color));
                    }
                }
            }
        }
        // Checked whether or not the live panel is allowed. The item is added only when a live,
        // supported channel is found.
        if (confStatus.isLiveOn() || confStatus.isLiveConnecting()) {
            addStopLiveStreamItem();
        }
        boolean focusModeSupported = BOConfigHelper.isFocusModeSupported();
        // The stop item is drawn in the destructive colour. Both ids call toggleFocusMode, which
        // decides from the conference status.
        if (ZmMoreActionMultiInstHelper.getInstance().isCanShowFocsModePanel(inGR, focusModeSupported)) {
            if (ZmVideoMultiInstHelper.isFocusModeOn()) {
                int destructiveColor = context.getResources().getColor(R.color.zm_v2_txt_desctructive);
                list.add(new ZmIncomingMenuItem(context.getString(R.string.zm_title_setting_stop_focus_mode_271449), 58, destructiveColor));
            } else {
                list.add(new ZmIncomingMenuItem(context.getString(R.string.zm_title_setting_focus_mode_271449), 57, color));
            }
        }
        // Start and stop follow whether proctoring mode has started. Stop is drawn in the
        // destructive colour, and both ids call toggleProctoringMode.
        if (ZmMoreActionMultiInstHelper.getInstance().canShowProctoringModePanel()) {
            if (ZmConfMultiInstHelper.getInstance().isProctoringModeStarted()) {
                int destructiveColor = context.getResources().getColor(R.color.zm_v2_txt_desctructive);
                list.add(new ZmIncomingMenuItem(context.getString(R.string.zm_enhanced_multi_share_btn_stop_660138), 125, destructiveColor));
            } else {
                list.add(new ZmIncomingMenuItem(context.getString(R.string.zm_enhanced_multi_share_btn_start_660138), 124, color));
            }
        }
        // ZmConfMgr may add one item of its own; a null return adds nothing.
        ZmIncomingMenuItem confMgrItem = ZmConfMgr.getInstance().createMenuItem(context, color);
        if (confMgrItem != null) {
            list.add(confMgrItem);
        }
        // Placed near the end and drawn in the destructive colour. The decision comes from
        // canShowDisconnectAudio.
        if (canShowDisconnectAudio()) {
            int destructiveColor = context.getResources().getColor(R.color.zm_v2_txt_desctructive);
            list.add(new ZmIncomingMenuItem(context.getString(R.string.zm_mi_disconnect_audio), 38, destructiveColor));
        }
        if (MeetingConfigHelper.getInstance().isExtraMenuEnabled()) {
            list.add(new ZmIncomingMenuItem(ExtraMenuProvider.getInstance().getMenuTitle(context), 62232, color));
        }
        if (UnifyWebViewTestFragment.Companion.isEnabled()) {
            list.add(new ZmIncomingMenuItem(context.getString(R.string.unifywebview), 179, color));
        }
        // Everything in the local list is added in one call, after the items that went to the
        // adapter directly.
        this.mMenuAdapter.addAll(list);
        // with nothing to show, a meeting tip tells the user instead
        if (this.mMenuAdapter.getItemCount() <= 0 && getActivity() instanceof ZMActivity) {
            // The tip text is read from the activity's resources because only a ZMActivity host
            // reaches this branch.
            String tipText = ((ZMActivity) getActivity()).getString(R.string.zm_tip_more_no_option_548972);
            EventBusHolder.Bus bus = EventBusHolder.getInstance().getBus();
            int confInstType = ConfContext2.getInstance().getCurrentConfInstType();
            // The tip is addressed to the current conference instance type and posted on the event
            // bus as a UI command with ON_SHOW_MEETING_TIP.
            CmdData request = new CmdData(confInstType, ZmConfUICmdType.ON_SHOW_MEETING_TIP);
            MeetingTipMessage.TipInfo tip = new MeetingTipMessage.TipInfo(MeetingTipsID.TIP_MORE_NO_OPTIONS, tipText);
            bus.post(new UICommand(request, tip));
        }
    }
}
