/*
 * Binds the views of the zm_conf_control_view_center_common layout to typed final fields, so
 * callers reach them without repeating lookups. Callers either call inflate, which inflates the
 * layout into a parent and then binds that parent, or call bind directly on a view that already
 * holds the layout. bind looks up each child by resource ID in a fixed order and stops at the
 * first ID it cannot find, throwing a NullPointerException that names that ID. Only when every
 * lookup succeeds does bind pass all the views to the private constructor. The result shares no
 * state and is immutable: getRoot returns the view given to bind, and every field keeps the
 * reference found at bind time.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.conference.ui.container.control.meetingstatus.ZmMeetingStatusImageView;
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.ZmMeetingStatusLinearLayout;
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.ZmMeetingStatusTextButton;
import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

/**
 * Each instance stands for one successful bind, so every public field is guaranteed non-null. The
 * fields are public and final, so callers read views directly and can never repoint a field at
 * another view.
 */
public final class ZmConfControlViewCenterCommonBinding implements ViewBinding {
    /**
     * This is whatever view was passed to bind. After inflate it is the caller's own parent, not a
     * view this class created, so it can also contain views that belong to other layouts.
     */
    @NonNull
    private final View rootView;
    /**
     * backstageOnAir is the first ID bind checks. If bind is called on a view that does not
     * contain this layout at all, the error message names this ID.
     */
    @NonNull
    public final ZmMeetingStatusLinearLayout backstageOnAir;
    @NonNull
    public final ZmMeetingStatusImageView backstagePropmt;
    @NonNull
    public final ZMCommonTextView backstageText;
    @NonNull
    public final ZmMeetingStatusTextButton backstageWatchWebinar;
    /**
     * This field is filled from the ID broadcastingVideo_sign_language_label. The field name is a
     * camel-cased form of that ID, so searching the layout for the field name will not find it.
     */
    @NonNull
    public final ZMCommonTextView broadcastingVideoSignLanguageLabel;
    @NonNull
    public final ZmMeetingStatusTextButton btnEnhancedMultiShare;
    @NonNull
    public final ZmMeetingStatusTextButton btnStopCameraControl;
    @NonNull
    public final ZMCommonTextView btnSwitchToShare;
    /**
     * This is declared as a plain ConstraintLayout, so only the library's API is reachable through
     * this field.
     */
    @NonNull
    public final ConstraintLayout constraintLayoutLeftBar;
    /**
     * This field is filled from the ID fl_aan_rtms_apps, not from an ID that matches its name.
     * imgLandaVioApps, imgLockLandaVioApps and txtReqsLandaVioApps follow the same pattern, so a
     * rename must be made in both the layout and bind.
     */
    @NonNull
    public final LinearLayout flLandaVioApps;
    /**
     * Flow is a ConstraintLayout helper, and it is itself a View. bind finds and requires it
     * exactly like any visible child.
     */
    @NonNull
    public final Flow flowtop;
    @NonNull
    public final Flow flowtopleft;
    @NonNull
    public final ZmMeetingStatusImageView imgLandaVioApps;
    @NonNull
    public final ZmMeetingStatusImageView imgArchive;
    @NonNull
    public final ZmMeetingStatusImageView imgAudioBroadcasting;
    @NonNull
    public final ZmMeetingStatusImageView imgAudioWatermark;
    @NonNull
    public final ZmMeetingStatusImageView imgBandwidthLimit;
    @NonNull
    public final ZmMeetingStatusImageView imgGov;
    /**
     * Most status icons here are ZmMeetingStatusImageView, but this one is an AppCompatImageView.
     * The declared type must match the view in the layout, or the assignment in bind throws
     * ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final AppCompatImageView imgLockLandaVioApps;
    @NonNull
    public final ZmMeetingStatusImageView imgNDI;
    @NonNull
    public final ZmMeetingStatusImageView imgPersistentUnmute;
    @NonNull
    public final ZmMeetingStatusImageView imgRecordAnim;
    @NonNull
    public final ZMCommonTextView imgRecordText;
    @NonNull
    public final ZmMeetingStatusImageView imgUnmuteBtn;
    @NonNull
    public final ZmMeetingStatusImageView imgViewApps;
    /**
     * Its ID is iv_simuliveCountTime, with an underscore, while its neighbour
     * ivSimuliveCountTipClose uses an ID spelled exactly like the field.
     */
    @NonNull
    public final ImageView ivSimuliveCountTime;
    @NonNull
    public final ImageView ivSimuliveCountTipClose;
    @NonNull
    public final RelativeLayout llSimuliveCountDownTip;
    /**
     * This class treats the ComposeView as an ordinary view. It only holds the reference and sets
     * no content.
     */
    @NonNull
    public final ComposeView meetingStatusComposeContainer;
    @NonNull
    public final ZmMeetingStatusLinearLayout panelBroadcastingVideo;
    @NonNull
    public final ZmMeetingStatusLinearLayout panelCCLID;
    @NonNull
    public final ZmMeetingStatusLinearLayout panelFocusMode;
    @NonNull
    public final ZmMeetingStatusLinearLayout panelLiveStream;
    @NonNull
    public final ZmMeetingStatusLinearLayout panelLobby;
    @NonNull
    public final ZmMeetingStatusLinearLayout panelRecord;
    @NonNull
    public final ZmMeetingStatusLinearLayout panelSimulive;
    /**
     * This is a plain LinearLayout, unlike the ZmMeetingStatusLinearLayout panels around it, so
     * the layout must declare it with a matching type.
     */
    @NonNull
    public final LinearLayout panelSwitchShareSource;
    @NonNull
    public final ZmMeetingStatusImageView pollIndicator;
    @NonNull
    public final AvatarView presentingAvatar;
    @NonNull
    public final ZmMeetingStatusLinearLayout presentingPropmt;
    @NonNull
    public final ZMCommonTextView shareInfo;
    @NonNull
    public final AvatarView shareUserAvatar;
    @NonNull
    public final ZmMeetingStatusLinearLayout showInterpretationLanguage;
    @NonNull
    public final ZMCommonTextView showLanguageImg;
    @NonNull
    public final ZMCommonTextView showLanguageName;
    @NonNull
    public final ZmMeetingStatusLinearLayout showMediaStreamContainer;
    @NonNull
    public final ZmMeetingStatusImageView showMeetingAIInterpreterImg;
    @NonNull
    public final ZmMeetingStatusTextButton showSignInterpretationLanguage;
    @NonNull
    public final ZMCommonTextView simuliveInfo;
    @NonNull
    public final ZmMeetingStatusImageView survivabilityMode;
    @NonNull
    public final ZMCommonTextView textCCLid;
    @NonNull
    public final ZMCommonTextView textLobby;
    @NonNull
    public final ZmMeetingStatusImageView transcriptIndicator;
    /**
     * This field is filled from the ID txt_reqs_aan_rtms_apps and typed as AppCompatTextView, not
     * ZMCommonTextView like the other text fields.
     */
    @NonNull
    public final AppCompatTextView txtReqsLandaVioApps;
    @NonNull
    public final ZMCommonTextView txtSimuliveCountDownContent;

    /**
     * The constructor is private, so bind is the only way to build an instance. It stores the
     * references without checking them, because bind has already rejected every null. The order of
     * the parameters is the contract with the call in bind.
     */
    private ZmConfControlViewCenterCommonBinding(@NonNull View rootView,
            @NonNull ZmMeetingStatusLinearLayout backstageOnAir,
            @NonNull ZmMeetingStatusImageView backstagePropmt, @NonNull ZMCommonTextView backstageText,
            @NonNull ZmMeetingStatusTextButton backstageWatchWebinar,
            @NonNull ZMCommonTextView broadcastingVideoSignLanguageLabel,
            @NonNull ZmMeetingStatusTextButton btnEnhancedMultiShare,
            @NonNull ZmMeetingStatusTextButton btnStopCameraControl,
            @NonNull ZMCommonTextView btnSwitchToShare,
            @NonNull ConstraintLayout constraintLayoutLeftBar,
            @NonNull LinearLayout flLandaVioApps, @NonNull Flow flowtop, @NonNull Flow flowtopleft,
            @NonNull ZmMeetingStatusImageView imgLandaVioApps,
            @NonNull ZmMeetingStatusImageView imgArchive,
            @NonNull ZmMeetingStatusImageView imgAudioBroadcasting,
            @NonNull ZmMeetingStatusImageView imgAudioWatermark,
            @NonNull ZmMeetingStatusImageView imgBandwidthLimit,
            @NonNull ZmMeetingStatusImageView imgGov,
            @NonNull AppCompatImageView imgLockLandaVioApps,
            @NonNull ZmMeetingStatusImageView imgNDI,
            @NonNull ZmMeetingStatusImageView imgPersistentUnmute,
            @NonNull ZmMeetingStatusImageView imgRecordAnim,
            @NonNull ZMCommonTextView imgRecordText,
            @NonNull ZmMeetingStatusImageView imgUnmuteBtn,
            @NonNull ZmMeetingStatusImageView imgViewApps, @NonNull ImageView ivSimuliveCountTime,
            @NonNull ImageView ivSimuliveCountTipClose,
            @NonNull RelativeLayout llSimuliveCountDownTip,
            @NonNull ComposeView meetingStatusComposeContainer,
            @NonNull ZmMeetingStatusLinearLayout panelBroadcastingVideo,
            @NonNull ZmMeetingStatusLinearLayout panelCCLID,
            @NonNull ZmMeetingStatusLinearLayout panelFocusMode,
            @NonNull ZmMeetingStatusLinearLayout panelLiveStream,
            @NonNull ZmMeetingStatusLinearLayout panelLobby,
            @NonNull ZmMeetingStatusLinearLayout panelRecord,
            @NonNull ZmMeetingStatusLinearLayout panelSimulive,
            @NonNull LinearLayout panelSwitchShareSource,
            @NonNull ZmMeetingStatusImageView pollIndicator, @NonNull AvatarView presentingAvatar,
            @NonNull ZmMeetingStatusLinearLayout presentingPropmt,
            @NonNull ZMCommonTextView shareInfo, @NonNull AvatarView shareUserAvatar,
            @NonNull ZmMeetingStatusLinearLayout showInterpretationLanguage,
            @NonNull ZMCommonTextView showLanguageImg,
            @NonNull ZMCommonTextView showLanguageName,
            @NonNull ZmMeetingStatusLinearLayout showMediaStreamContainer,
            @NonNull ZmMeetingStatusImageView showMeetingAIInterpreterImg,
            @NonNull ZmMeetingStatusTextButton showSignInterpretationLanguage,
            @NonNull ZMCommonTextView simuliveInfo,
            @NonNull ZmMeetingStatusImageView survivabilityMode, @NonNull ZMCommonTextView textCCLid,
            @NonNull ZMCommonTextView textLobby,
            @NonNull ZmMeetingStatusImageView transcriptIndicator,
            @NonNull AppCompatTextView txtReqsLandaVioApps,
            @NonNull ZMCommonTextView txtSimuliveCountDownContent) {
        // The root is stored apart from the children because getRoot must return the exact view
        // bind was given.
        this.rootView = rootView;
        this.backstageOnAir = backstageOnAir;
        this.backstagePropmt = backstagePropmt;
        this.backstageText = backstageText;
        this.backstageWatchWebinar = backstageWatchWebinar;
        this.broadcastingVideoSignLanguageLabel = broadcastingVideoSignLanguageLabel;
        this.btnEnhancedMultiShare = btnEnhancedMultiShare;
        this.btnStopCameraControl = btnStopCameraControl;
        this.btnSwitchToShare = btnSwitchToShare;
        this.constraintLayoutLeftBar = constraintLayoutLeftBar;
        this.flLandaVioApps = flLandaVioApps;
        this.flowtop = flowtop;
        this.flowtopleft = flowtopleft;
        this.imgLandaVioApps = imgLandaVioApps;
        this.imgArchive = imgArchive;
        this.imgAudioBroadcasting = imgAudioBroadcasting;
        this.imgAudioWatermark = imgAudioWatermark;
        this.imgBandwidthLimit = imgBandwidthLimit;
        this.imgGov = imgGov;
        this.imgLockLandaVioApps = imgLockLandaVioApps;
        this.imgNDI = imgNDI;
        this.imgPersistentUnmute = imgPersistentUnmute;
        this.imgRecordAnim = imgRecordAnim;
        this.imgRecordText = imgRecordText;
        this.imgUnmuteBtn = imgUnmuteBtn;
        this.imgViewApps = imgViewApps;
        this.ivSimuliveCountTime = ivSimuliveCountTime;
        this.ivSimuliveCountTipClose = ivSimuliveCountTipClose;
        this.llSimuliveCountDownTip = llSimuliveCountDownTip;
        this.meetingStatusComposeContainer = meetingStatusComposeContainer;
        this.panelBroadcastingVideo = panelBroadcastingVideo;
        this.panelCCLID = panelCCLID;
        this.panelFocusMode = panelFocusMode;
        this.panelLiveStream = panelLiveStream;
        this.panelLobby = panelLobby;
        this.panelRecord = panelRecord;
        this.panelSimulive = panelSimulive;
        this.panelSwitchShareSource = panelSwitchShareSource;
        this.pollIndicator = pollIndicator;
        this.presentingAvatar = presentingAvatar;
        this.presentingPropmt = presentingPropmt;
        this.shareInfo = shareInfo;
        this.shareUserAvatar = shareUserAvatar;
        this.showInterpretationLanguage = showInterpretationLanguage;
        this.showLanguageImg = showLanguageImg;
        this.showLanguageName = showLanguageName;
        this.showMediaStreamContainer = showMediaStreamContainer;
        this.showMeetingAIInterpreterImg = showMeetingAIInterpreterImg;
        this.showSignInterpretationLanguage = showSignInterpretationLanguage;
        this.simuliveInfo = simuliveInfo;
        this.survivabilityMode = survivabilityMode;
        this.textCCLid = textCCLid;
        this.textLobby = textLobby;
        this.transcriptIndicator = transcriptIndicator;
        this.txtReqsLandaVioApps = txtReqsLandaVioApps;
        this.txtSimuliveCountDownContent = txtSimuliveCountDownContent;
    }

    /**
     * This satisfies ViewBinding.getRoot.
     */
    @Override
    @NonNull
    public View getRoot() {
        // After inflate this is the parent the caller supplied. Adding the returned view to
        // another container would therefore try to reparent the caller's own view.
        return rootView;
    }

    /**
     * The layout is added into parent rather than returned on its own, and the binding wraps
     * parent itself. Its lookups run against all of the parent's descendants.
     */
    @NonNull
    public static ZmConfControlViewCenterCommonBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is not enforced at runtime, so this explicit check makes a null parent fail
        // immediately with the message "parent". Without it, the failure would surface inside
        // LayoutInflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument LayoutInflater.inflate attaches the inflated views to parent and
        // returns parent. That is why the return value is ignored and parent is bound instead.
        inflater.inflate(AppResources.layout.zm_conf_control_view_center_common, parent);
        // bind searches parent's subtree. If parent already held views with the same IDs, for
        // example after a second inflate into it, each lookup takes the first match it finds among
        // the children, which may not be the views just inflated.
        return bind(parent);
    }

    /**
     * bind accepts any view that contains the layout's views, not only one produced by inflate. It
     * fails rather than returning a partial binding.
     */
    @NonNull
    public static ZmConfControlViewCenterCommonBinding bind(@NonNull View rootView) {
        // Every child view is required; the first one missing is reported by its resource name.
        int id;
        // missingId is a labelled block. Each break leaves the block, skipping the return, and
        // jumps to the throw below, with id still holding the ID that failed. The label and the
        // String local below share a name, but Java keeps labels and variables in separate
        // namespaces.
        missingId: {
            // id is set before each lookup so that, whichever check breaks out, id identifies the
            // view that was not found.
            id = AppResources.ViewIds.backstageOnAir;
            // findChildViewById checks the root's children and their subtrees, not the root
            // itself. Its generic return type means a view of the wrong class causes
            // ClassCastException here, not a null.
            ZmMeetingStatusLinearLayout backstageOnAir = ViewBindings.findChildViewById(rootView, id);
            if (backstageOnAir == null) {
                break missingId;
            }

            // Worked example: if backstageOnAir is found but backstagePropmt is not, id now holds
            // backstagePropmt's ID, the break skips every later lookup, and the exception names
            // this ID.
            id = AppResources.ViewIds.backstagePropmt;
            ZmMeetingStatusImageView backstagePropmt = ViewBindings.findChildViewById(rootView, id);
            if (backstagePropmt == null) {
                break missingId;
            }

            id = AppResources.ViewIds.backstageText;
            ZMCommonTextView backstageText = ViewBindings.findChildViewById(rootView, id);
            if (backstageText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.backstageWatchWebinar;
            ZmMeetingStatusTextButton backstageWatchWebinar = ViewBindings.findChildViewById(rootView, id);
            if (backstageWatchWebinar == null) {
                break missingId;
            }

            // The ID constant uses underscores while the local variable is camel-cased. Both must
            // keep pointing at the same view if either is renamed.
            id = AppResources.ViewIds.broadcastingVideo_sign_language_label;
            ZMCommonTextView broadcastingVideoSignLanguageLabel = ViewBindings.findChildViewById(rootView, id);
            if (broadcastingVideoSignLanguageLabel == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnEnhancedMultiShare;
            ZmMeetingStatusTextButton btnEnhancedMultiShare = ViewBindings.findChildViewById(rootView, id);
            if (btnEnhancedMultiShare == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnStopCameraControl;
            ZmMeetingStatusTextButton btnStopCameraControl = ViewBindings.findChildViewById(rootView, id);
            if (btnStopCameraControl == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnSwitchToShare;
            ZMCommonTextView btnSwitchToShare = ViewBindings.findChildViewById(rootView, id);
            if (btnSwitchToShare == null) {
                break missingId;
            }

            id = AppResources.ViewIds.constraintLayoutLeftBar;
            ConstraintLayout constraintLayoutLeftBar = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutLeftBar == null) {
                break missingId;
            }

            // This is the first of four lookups whose ID contains aan_rtms while the variable
            // contains LandaVio.
            id = AppResources.ViewIds.fl_aan_rtms_apps;
            LinearLayout flLandaVioApps = ViewBindings.findChildViewById(rootView, id);
            if (flLandaVioApps == null) {
                break missingId;
            }

            // Both Flow helpers are required. A layout variant that drops either one makes bind
            // throw even if every visible view is present.
            id = AppResources.ViewIds.flowtop;
            Flow flowtop = ViewBindings.findChildViewById(rootView, id);
            if (flowtop == null) {
                break missingId;
            }

            id = AppResources.ViewIds.flowtopleft;
            Flow flowtopleft = ViewBindings.findChildViewById(rootView, id);
            if (flowtopleft == null) {
                break missingId;
            }

            id = AppResources.ViewIds.img_aan_rtms_apps;
            ZmMeetingStatusImageView imgLandaVioApps = ViewBindings.findChildViewById(rootView, id);
            if (imgLandaVioApps == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgArchive;
            ZmMeetingStatusImageView imgArchive = ViewBindings.findChildViewById(rootView, id);
            if (imgArchive == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgAudioBroadcasting;
            ZmMeetingStatusImageView imgAudioBroadcasting = ViewBindings.findChildViewById(rootView, id);
            if (imgAudioBroadcasting == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgAudioWatermark;
            ZmMeetingStatusImageView imgAudioWatermark = ViewBindings.findChildViewById(rootView, id);
            if (imgAudioWatermark == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgBandwidthLimit;
            ZmMeetingStatusImageView imgBandwidthLimit = ViewBindings.findChildViewById(rootView, id);
            if (imgBandwidthLimit == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgGov;
            ZmMeetingStatusImageView imgGov = ViewBindings.findChildViewById(rootView, id);
            if (imgGov == null) {
                break missingId;
            }

            // The declared local type AppCompatImageView must match the layout, for the reason
            // given on the field.
            id = AppResources.ViewIds.img_lock_aan_rtms_apps;
            AppCompatImageView imgLockLandaVioApps = ViewBindings.findChildViewById(rootView, id);
            if (imgLockLandaVioApps == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgNDI;
            ZmMeetingStatusImageView imgNDI = ViewBindings.findChildViewById(rootView, id);
            if (imgNDI == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgPersistentUnmute;
            ZmMeetingStatusImageView imgPersistentUnmute = ViewBindings.findChildViewById(rootView, id);
            if (imgPersistentUnmute == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgRecordAnim;
            ZmMeetingStatusImageView imgRecordAnim = ViewBindings.findChildViewById(rootView, id);
            if (imgRecordAnim == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgRecordText;
            ZMCommonTextView imgRecordText = ViewBindings.findChildViewById(rootView, id);
            if (imgRecordText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgUnmuteBtn;
            ZmMeetingStatusImageView imgUnmuteBtn = ViewBindings.findChildViewById(rootView, id);
            if (imgUnmuteBtn == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgViewApps;
            ZmMeetingStatusImageView imgViewApps = ViewBindings.findChildViewById(rootView, id);
            if (imgViewApps == null) {
                break missingId;
            }

            // The ID for this view is spelled iv_simuliveCountTime, while the next lookup uses
            // ivSimuliveCountTipClose with no underscore. Each lookup must use its own exact
            // constant.
            id = AppResources.ViewIds.iv_simuliveCountTime;
            ImageView ivSimuliveCountTime = ViewBindings.findChildViewById(rootView, id);
            if (ivSimuliveCountTime == null) {
                break missingId;
            }

            id = AppResources.ViewIds.ivSimuliveCountTipClose;
            ImageView ivSimuliveCountTipClose = ViewBindings.findChildViewById(rootView, id);
            if (ivSimuliveCountTipClose == null) {
                break missingId;
            }

            id = AppResources.ViewIds.llSimuliveCountDownTip;
            RelativeLayout llSimuliveCountDownTip = ViewBindings.findChildViewById(rootView, id);
            if (llSimuliveCountDownTip == null) {
                break missingId;
            }

            // The ComposeView is only located here. Its composition starts only when a caller sets
            // content on it.
            id = AppResources.ViewIds.meetingStatusComposeContainer;
            ComposeView meetingStatusComposeContainer = ViewBindings.findChildViewById(rootView, id);
            if (meetingStatusComposeContainer == null) {
                break missingId;
            }

            // The seven panel lookups that follow all expect ZmMeetingStatusLinearLayout, except
            // panelSwitchShareSource, which expects a plain LinearLayout.
            id = AppResources.ViewIds.panelBroadcastingVideo;
            ZmMeetingStatusLinearLayout panelBroadcastingVideo = ViewBindings.findChildViewById(rootView, id);
            if (panelBroadcastingVideo == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelCCLID;
            ZmMeetingStatusLinearLayout panelCCLID = ViewBindings.findChildViewById(rootView, id);
            if (panelCCLID == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelFocusMode;
            ZmMeetingStatusLinearLayout panelFocusMode = ViewBindings.findChildViewById(rootView, id);
            if (panelFocusMode == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelLiveStream;
            ZmMeetingStatusLinearLayout panelLiveStream = ViewBindings.findChildViewById(rootView, id);
            if (panelLiveStream == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelLobby;
            ZmMeetingStatusLinearLayout panelLobby = ViewBindings.findChildViewById(rootView, id);
            if (panelLobby == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelRecord;
            ZmMeetingStatusLinearLayout panelRecord = ViewBindings.findChildViewById(rootView, id);
            if (panelRecord == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelSimulive;
            ZmMeetingStatusLinearLayout panelSimulive = ViewBindings.findChildViewById(rootView, id);
            if (panelSimulive == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelSwitchShareSource;
            LinearLayout panelSwitchShareSource = ViewBindings.findChildViewById(rootView, id);
            if (panelSwitchShareSource == null) {
                break missingId;
            }

            id = AppResources.ViewIds.pollIndicator;
            ZmMeetingStatusImageView pollIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pollIndicator == null) {
                break missingId;
            }

            // presentingAvatar and shareUserAvatar are both AvatarView. If their IDs were swapped,
            // the code would still compile and bind each field to the other's view.
            id = AppResources.ViewIds.presentingAvatar;
            AvatarView presentingAvatar = ViewBindings.findChildViewById(rootView, id);
            if (presentingAvatar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.presentingPropmt;
            ZmMeetingStatusLinearLayout presentingPropmt = ViewBindings.findChildViewById(rootView, id);
            if (presentingPropmt == null) {
                break missingId;
            }

            id = AppResources.ViewIds.shareInfo;
            ZMCommonTextView shareInfo = ViewBindings.findChildViewById(rootView, id);
            if (shareInfo == null) {
                break missingId;
            }

            id = AppResources.ViewIds.shareUserAvatar;
            AvatarView shareUserAvatar = ViewBindings.findChildViewById(rootView, id);
            if (shareUserAvatar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.showInterpretationLanguage;
            ZmMeetingStatusLinearLayout showInterpretationLanguage = ViewBindings.findChildViewById(rootView, id);
            if (showInterpretationLanguage == null) {
                break missingId;
            }

            id = AppResources.ViewIds.showLanguageImg;
            ZMCommonTextView showLanguageImg = ViewBindings.findChildViewById(rootView, id);
            if (showLanguageImg == null) {
                break missingId;
            }

            id = AppResources.ViewIds.showLanguageName;
            ZMCommonTextView showLanguageName = ViewBindings.findChildViewById(rootView, id);
            if (showLanguageName == null) {
                break missingId;
            }

            id = AppResources.ViewIds.showMediaStreamContainer;
            ZmMeetingStatusLinearLayout showMediaStreamContainer = ViewBindings.findChildViewById(rootView, id);
            if (showMediaStreamContainer == null) {
                break missingId;
            }

            // Checks run in field order, which decides which ID is reported when several are
            // missing. If both this and simuliveInfo are absent, only this one is named.
            id = AppResources.ViewIds.showMeetingAIInterpreterImg;
            ZmMeetingStatusImageView showMeetingAIInterpreterImg = ViewBindings.findChildViewById(rootView, id);
            if (showMeetingAIInterpreterImg == null) {
                break missingId;
            }

            id = AppResources.ViewIds.showSignInterpretationLanguage;
            ZmMeetingStatusTextButton showSignInterpretationLanguage = ViewBindings.findChildViewById(rootView, id);
            if (showSignInterpretationLanguage == null) {
                break missingId;
            }

            id = AppResources.ViewIds.simuliveInfo;
            ZMCommonTextView simuliveInfo = ViewBindings.findChildViewById(rootView, id);
            if (simuliveInfo == null) {
                break missingId;
            }

            id = AppResources.ViewIds.survivabilityMode;
            ZmMeetingStatusImageView survivabilityMode = ViewBindings.findChildViewById(rootView, id);
            if (survivabilityMode == null) {
                break missingId;
            }

            id = AppResources.ViewIds.textCCLid;
            ZMCommonTextView textCCLid = ViewBindings.findChildViewById(rootView, id);
            if (textCCLid == null) {
                break missingId;
            }

            id = AppResources.ViewIds.textLobby;
            ZMCommonTextView textLobby = ViewBindings.findChildViewById(rootView, id);
            if (textLobby == null) {
                break missingId;
            }

            id = AppResources.ViewIds.transcriptIndicator;
            ZmMeetingStatusImageView transcriptIndicator = ViewBindings.findChildViewById(rootView, id);
            if (transcriptIndicator == null) {
                break missingId;
            }

            // This is the last of the four lookups whose ID differs in spelling from its field
            // name.
            id = AppResources.ViewIds.txt_reqs_aan_rtms_apps;
            AppCompatTextView txtReqsLandaVioApps = ViewBindings.findChildViewById(rootView, id);
            if (txtReqsLandaVioApps == null) {
                break missingId;
            }

            // This is the final lookup. Passing it means every required view exists, so control
            // reaches the return instead of the throw.
            id = AppResources.ViewIds.txtSimuliveCountDownContent;
            ZMCommonTextView txtSimuliveCountDownContent = ViewBindings.findChildViewById(rootView, id);
            if (txtSimuliveCountDownContent == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order exactly. Many neighbours
            // share a type, such as the run of ZmMeetingStatusImageView icons, so a swapped pair
            // would compile and silently bind a field to the wrong view.
            return new ZmConfControlViewCenterCommonBinding(rootView, backstageOnAir, backstagePropmt,
                    backstageText, backstageWatchWebinar, broadcastingVideoSignLanguageLabel,
                    btnEnhancedMultiShare, btnStopCameraControl, btnSwitchToShare, constraintLayoutLeftBar,
                    flLandaVioApps, flowtop, flowtopleft, imgLandaVioApps, imgArchive,
                    imgAudioBroadcasting, imgAudioWatermark, imgBandwidthLimit, imgGov, imgLockLandaVioApps,
                    imgNDI, imgPersistentUnmute, imgRecordAnim, imgRecordText, imgUnmuteBtn,
                    imgViewApps, ivSimuliveCountTime, ivSimuliveCountTipClose, llSimuliveCountDownTip,
                    meetingStatusComposeContainer, panelBroadcastingVideo, panelCCLID, panelFocusMode,
                    panelLiveStream, panelLobby, panelRecord, panelSimulive, panelSwitchShareSource,
                    pollIndicator, presentingAvatar, presentingPropmt, shareInfo, shareUserAvatar,
                    showInterpretationLanguage, showLanguageImg, showLanguageName, showMediaStreamContainer,
                    showMeetingAIInterpreterImg, showSignInterpretationLanguage, simuliveInfo,
                    survivabilityMode, textCCLid, textLobby, transcriptIndicator, txtReqsLandaVioApps,
                    txtSimuliveCountDownContent);
        }
        // Control reaches this line only through a break, so id is the ID that failed.
        // getResourceName turns it into the package:type/entry form, which is more readable in a
        // crash report than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown, not a checked exception, so callers are not forced to
        // handle a layout mismatch. The message is the fixed prefix followed by the resolved
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
