/*
 * Turns one inflated settings layout into a set of typed, final view fields, so callers can read
 * each child view without looking up ids again. Both inflate overloads inflate the layout,
 * optionally attach it to a parent, and then pass the root to bind. bind looks up each required id
 * below that root, in a fixed order, and passes all results to the private constructor only when
 * every lookup has succeeded. A missing id stops construction with a NullPointerException naming
 * that id's resource, so a finished instance never holds a null view. The instance keeps no state
 * beyond these references, and all of them point into the tree that getRoot returns.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.RoundedPrismLinearLayout;
import com.belrozo.videobox.view.RoundedPrismListLinearLayout;

import us.zoom.prism.banner.ZMPrismBannerView;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.layout.ZMPrismScrollView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

/**
 * Implements the androidx ViewBinding contract, whose only method is getRoot. The class is final
 * and its constructor private, so calling bind, directly or through inflate, is the only way to
 * get an instance, and every instance has passed the full set of id checks.
 */
public final class FragmentSettingMeetingV2Binding implements ViewBinding {
    /**
     * The outermost view of the layout, cast to its concrete type in bind. It is kept private and
     * exposed through getRoot, which returns this typed reference rather than a plain View.
     */
    @NonNull
    private final ZMPrismLinearLayout rootView;

    /**
     * Every public field below is final and is assigned once in the constructor from a view that
     * bind found. Each field stays tied to the tree it came from: binding a fresh inflation yields
     * fresh references, and an old instance that is still held keeps its old view tree reachable.
     */
    @NonNull
    public final ZMPrismBannerView bannerBluetoothPermission;

    /**
     * Checkable rows, each looked up under its own resource id. A layout change that drops or
     * renames one of these ids makes bind throw rather than leave this field null, so code reading
     * these fields needs no null checks.
     */
    @NonNull
    public final ZMCheckedTextView chkAlwaysShowCaptions;

    @NonNull
    public final ZMCheckedTextView chkAnimatedReaction;

    @NonNull
    public final ZMCheckedTextView chkAutoDetectZR;

    @NonNull
    public final ZMCheckedTextView chkAutoMuteMic;

    @NonNull
    public final ZMCheckedTextView chkDriveMode;

    @NonNull
    public final ZMCheckedTextView chkEnableAskLeave;

    @NonNull
    public final ZMCheckedTextView chkEnableKubiRobot;

    @NonNull
    public final ZMCheckedTextView chkMeetingControl;

    @NonNull
    public final ZMCheckedTextView chkMeetingReminderAutoCallMe;

    @NonNull
    public final ZMCheckedTextView chkMuteAudioTone;

    @NonNull
    public final ZMCheckedTextView chkNotOpenCamera;

    @NonNull
    public final ZMCheckedTextView chkShowJoinLeaveTip;

    @NonNull
    public final ZMCheckedTextView chkShowNoVideo;

    @NonNull
    public final ZMCheckedTextView chkShowPairRoomIcon;

    @NonNull
    public final ZMCheckedTextView chkShowTimer;

    @NonNull
    public final ZMCheckedTextView chkTurnOnAutoCopyMeetingLink;

    @NonNull
    public final ZMCheckedTextView chkTurnOnVideoWithoutPreview;

    /**
     * Declared as ZMPrismImageView, so the view the layout places under each of these ids must be
     * that class or a subclass, or the typed assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final ZMPrismImageView imgAlwaysShow;

    @NonNull
    public final ZMPrismImageView imgOnlyNearby;

    /**
     * Container rows of type RoundedPrismLinearLayout. The field name matches the resource id name
     * used in bind, so renaming one without the other breaks the lookup at compile time.
     */
    @NonNull
    public final RoundedPrismLinearLayout optionAlwaysShowCaptions;

    @NonNull
    public final RoundedPrismLinearLayout optionAnimatedReaction;

    /**
     * The field name is camelCase, while the id bind reads is optionAnimatedReaction_layout. A
     * search for the field name among the ids will not find this one.
     */
    @NonNull
    public final RoundedPrismLinearLayout optionAnimatedReactionLayout;

    @NonNull
    public final RoundedPrismLinearLayout optionAutoConnectAudio;

    @NonNull
    public final RoundedPrismLinearLayout optionAutoMuteMic;

    @NonNull
    public final RoundedPrismLinearLayout optionDeviceConnectionBehavior;

    @NonNull
    public final RoundedPrismLinearLayout optionDriveMode;

    @NonNull
    public final RoundedPrismLinearLayout optionEnableAskLeaving;

    @NonNull
    public final RoundedPrismLinearLayout optionEnableAutoDetectZR;

    @NonNull
    public final RoundedPrismLinearLayout optionEnableKubiRobot;

    @NonNull
    public final RoundedPrismLinearLayout optionEnableMuteAudioTone;

    @NonNull
    public final RoundedPrismLinearLayout optionMeetingControls;

    @NonNull
    public final RoundedPrismLinearLayout optionMeetingReminderAutoCallMe;

    @NonNull
    public final RoundedPrismLinearLayout optionNotOpenCamera;

    @NonNull
    public final RoundedPrismLinearLayout optionReactionSkinTone;

    @NonNull
    public final RoundedPrismLinearLayout optionShowJoinLeaveTip;

    @NonNull
    public final RoundedPrismLinearLayout optionShowNoVideo;

    @NonNull
    public final RoundedPrismLinearLayout optionShowPairRoomIcon;

    @NonNull
    public final RoundedPrismLinearLayout optionShowTimer;

    @NonNull
    public final RoundedPrismLinearLayout optionTurnOnAutoCopyMeetingLink;

    @NonNull
    public final RoundedPrismLinearLayout optionTurnOnVideoWithoutPreview;

    /**
     * The panel fields mix several container types: a plain ZMPrismLinearLayout here, rounded
     * rows, a settings category, a scroll view and a top bar. Each is looked up by id like the
     * rows above, not found by position in the tree.
     */
    @NonNull
    public final ZMPrismLinearLayout panelAlwaysShow;

    @NonNull
    public final RoundedPrismLinearLayout panelAvailableKubis;

    @NonNull
    public final RoundedPrismLinearLayout panelEnableKubiRobot;

    /**
     * Typed as ZMSettingsCategory, the only field of that class. The view under its id must
     * therefore be a ZMSettingsCategory or a subclass of it.
     */
    @NonNull
    public final ZMSettingsCategory panelKubisContainer;

    @NonNull
    public final ZMPrismLinearLayout panelOnlyNearby;

    /**
     * The scroll container. Because bind searches the whole subtree, rows nested inside it are
     * found by id no matter how deep they sit.
     */
    @NonNull
    public final ZMPrismScrollView panelOptions;

    /**
     * Uses RoundedPrismListLinearLayout, which differs from the RoundedPrismLinearLayout used by
     * the other rounded rows. Swapping the view class in the layout without changing this type
     * makes bind fail with ClassCastException.
     */
    @NonNull
    public final RoundedPrismListLinearLayout panelShowPairRoomIconOptions;

    @NonNull
    public final ZMPrismDefaultTopBar panelTitleBar;

    @NonNull
    public final RoundedPrismLinearLayout panelZoomRoom;

    /**
     * The only field typed with a stock android.widget class instead of a library widget. Any
     * ProgressBar subclass placed under this id is accepted.
     */
    @NonNull
    public final ProgressBar progressScanKubi;

    /**
     * Keeps the name exactly as the resource id spells it. bind reads
     * AppResources.ViewIds.settingsLatout, so the field and the id must be renamed together.
     */
    @NonNull
    public final RoundedPrismLinearLayout settingsLatout;

    /**
     * Text views. Three of the four use ZMPrismTextView and one uses ZMCommonTextView, and each
     * declared type must match the class the layout puts under that id.
     */
    @NonNull
    public final ZMPrismTextView txtAutoConnectAudioSelection;

    @NonNull
    public final ZMCommonTextView txtAvailableKubis;

    @NonNull
    public final ZMPrismTextView txtShowPairRoomIcon;

    @NonNull
    public final ZMPrismTextView txtZoomRoom;

    /**
     * Convenience overload that passes a null parent and false. With no parent, LayoutInflater
     * cannot turn the root's layout width and height attributes into LayoutParams, so a caller
     * that adds getRoot to a container itself gets whatever params that addView call assigns.
     */
    @NonNull
    public static FragmentSettingMeetingV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent must be non-null whenever attachToParent is true, because parent.addView is then
     * called directly. A non-null parent with false still lets LayoutInflater build LayoutParams
     * from that parent while leaving the root detached, which suits callers whose container
     * attaches the view later.
     */
    @NonNull
    public static FragmentSettingMeetingV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false. With true, LayoutInflater returns the parent
        // instead of the inflated root, and bind needs the layout root itself, both for its
        // lookups and for the cast to the root type.
        View root = inflater.inflate(AppResources.layout.fragment_setting_meeting_v2, parent, false);
        if (attachToParent) {
            // Adds the root as the last child of parent. This step runs before bind, so if bind
            // throws for a missing id, the root stays attached to parent even though no binding is
            // returned.
            parent.addView(root);
        }
        // Returns the binding or propagates the NullPointerException that bind throws when any
        // required id is absent. No partly filled instance can escape.
        return bind(root);
    }

    /**
     * A covariant override of ViewBinding.getRoot. Callers get the concrete layout type without
     * casting, and the reference is the same object bind received.
     */
    @Override
    @NonNull
    public ZMPrismLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Only stores its arguments and does no checks of its own, because bind has already rejected
     * nulls. The argument order must match the call in bind exactly: many parameters share a type,
     * so swapping two of the same type still compiles but silently binds the wrong views to the
     * fields.
     */
    private FragmentSettingMeetingV2Binding(
        @NonNull ZMPrismLinearLayout rootView,
        @NonNull ZMPrismBannerView bannerBluetoothPermission,
        @NonNull ZMCheckedTextView chkAlwaysShowCaptions, @NonNull ZMCheckedTextView chkAnimatedReaction, @NonNull ZMCheckedTextView chkAutoDetectZR, @NonNull ZMCheckedTextView chkAutoMuteMic,
        @NonNull ZMCheckedTextView chkDriveMode, @NonNull ZMCheckedTextView chkEnableAskLeave, @NonNull ZMCheckedTextView chkEnableKubiRobot, @NonNull ZMCheckedTextView chkMeetingControl,
        @NonNull ZMCheckedTextView chkMeetingReminderAutoCallMe, @NonNull ZMCheckedTextView chkMuteAudioTone, @NonNull ZMCheckedTextView chkNotOpenCamera, @NonNull ZMCheckedTextView chkShowJoinLeaveTip,
        @NonNull ZMCheckedTextView chkShowNoVideo, @NonNull ZMCheckedTextView chkShowPairRoomIcon, @NonNull ZMCheckedTextView chkShowTimer, @NonNull ZMCheckedTextView chkTurnOnAutoCopyMeetingLink,
        @NonNull ZMCheckedTextView chkTurnOnVideoWithoutPreview, @NonNull ZMPrismImageView imgAlwaysShow, @NonNull ZMPrismImageView imgOnlyNearby, @NonNull RoundedPrismLinearLayout optionAlwaysShowCaptions,
        @NonNull RoundedPrismLinearLayout optionAnimatedReaction, @NonNull RoundedPrismLinearLayout optionAnimatedReactionLayout, @NonNull RoundedPrismLinearLayout optionAutoConnectAudio, @NonNull RoundedPrismLinearLayout optionAutoMuteMic,
        @NonNull RoundedPrismLinearLayout optionDeviceConnectionBehavior, @NonNull RoundedPrismLinearLayout optionDriveMode, @NonNull RoundedPrismLinearLayout optionEnableAskLeaving, @NonNull RoundedPrismLinearLayout optionEnableAutoDetectZR,
        @NonNull RoundedPrismLinearLayout optionEnableKubiRobot, @NonNull RoundedPrismLinearLayout optionEnableMuteAudioTone, @NonNull RoundedPrismLinearLayout optionMeetingControls, @NonNull RoundedPrismLinearLayout optionMeetingReminderAutoCallMe,
        @NonNull RoundedPrismLinearLayout optionNotOpenCamera, @NonNull RoundedPrismLinearLayout optionReactionSkinTone, @NonNull RoundedPrismLinearLayout optionShowJoinLeaveTip, @NonNull RoundedPrismLinearLayout optionShowNoVideo,
        @NonNull RoundedPrismLinearLayout optionShowPairRoomIcon, @NonNull RoundedPrismLinearLayout optionShowTimer, @NonNull RoundedPrismLinearLayout optionTurnOnAutoCopyMeetingLink, @NonNull RoundedPrismLinearLayout optionTurnOnVideoWithoutPreview,
        @NonNull ZMPrismLinearLayout panelAlwaysShow, @NonNull RoundedPrismLinearLayout panelAvailableKubis, @NonNull RoundedPrismLinearLayout panelEnableKubiRobot, @NonNull ZMSettingsCategory panelKubisContainer,
        @NonNull ZMPrismLinearLayout panelOnlyNearby, @NonNull ZMPrismScrollView panelOptions, @NonNull RoundedPrismListLinearLayout panelShowPairRoomIconOptions, @NonNull ZMPrismDefaultTopBar panelTitleBar,
        @NonNull RoundedPrismLinearLayout panelZoomRoom, @NonNull ProgressBar progressScanKubi, @NonNull RoundedPrismLinearLayout settingsLatout, @NonNull ZMPrismTextView txtAutoConnectAudioSelection,
        @NonNull ZMCommonTextView txtAvailableKubis, @NonNull ZMPrismTextView txtShowPairRoomIcon, @NonNull ZMPrismTextView txtZoomRoom
    ) {
        // Each assignment copies a reference only. The view objects remain children of the tree
        // under rootView, and their lifetime follows that tree.
        this.rootView = rootView;
        this.bannerBluetoothPermission = bannerBluetoothPermission;
        this.chkAlwaysShowCaptions = chkAlwaysShowCaptions;
        this.chkAnimatedReaction = chkAnimatedReaction;
        this.chkAutoDetectZR = chkAutoDetectZR;
        this.chkAutoMuteMic = chkAutoMuteMic;
        this.chkDriveMode = chkDriveMode;
        this.chkEnableAskLeave = chkEnableAskLeave;
        this.chkEnableKubiRobot = chkEnableKubiRobot;
        this.chkMeetingControl = chkMeetingControl;
        this.chkMeetingReminderAutoCallMe = chkMeetingReminderAutoCallMe;
        this.chkMuteAudioTone = chkMuteAudioTone;
        this.chkNotOpenCamera = chkNotOpenCamera;
        this.chkShowJoinLeaveTip = chkShowJoinLeaveTip;
        this.chkShowNoVideo = chkShowNoVideo;
        this.chkShowPairRoomIcon = chkShowPairRoomIcon;
        this.chkShowTimer = chkShowTimer;
        this.chkTurnOnAutoCopyMeetingLink = chkTurnOnAutoCopyMeetingLink;
        this.chkTurnOnVideoWithoutPreview = chkTurnOnVideoWithoutPreview;
        this.imgAlwaysShow = imgAlwaysShow;
        this.imgOnlyNearby = imgOnlyNearby;
        this.optionAlwaysShowCaptions = optionAlwaysShowCaptions;
        this.optionAnimatedReaction = optionAnimatedReaction;
        this.optionAnimatedReactionLayout = optionAnimatedReactionLayout;
        this.optionAutoConnectAudio = optionAutoConnectAudio;
        this.optionAutoMuteMic = optionAutoMuteMic;
        this.optionDeviceConnectionBehavior = optionDeviceConnectionBehavior;
        this.optionDriveMode = optionDriveMode;
        this.optionEnableAskLeaving = optionEnableAskLeaving;
        this.optionEnableAutoDetectZR = optionEnableAutoDetectZR;
        this.optionEnableKubiRobot = optionEnableKubiRobot;
        this.optionEnableMuteAudioTone = optionEnableMuteAudioTone;
        this.optionMeetingControls = optionMeetingControls;
        this.optionMeetingReminderAutoCallMe = optionMeetingReminderAutoCallMe;
        this.optionNotOpenCamera = optionNotOpenCamera;
        this.optionReactionSkinTone = optionReactionSkinTone;
        this.optionShowJoinLeaveTip = optionShowJoinLeaveTip;
        this.optionShowNoVideo = optionShowNoVideo;
        this.optionShowPairRoomIcon = optionShowPairRoomIcon;
        this.optionShowTimer = optionShowTimer;
        this.optionTurnOnAutoCopyMeetingLink = optionTurnOnAutoCopyMeetingLink;
        this.optionTurnOnVideoWithoutPreview = optionTurnOnVideoWithoutPreview;
        this.panelAlwaysShow = panelAlwaysShow;
        this.panelAvailableKubis = panelAvailableKubis;
        this.panelEnableKubiRobot = panelEnableKubiRobot;
        this.panelKubisContainer = panelKubisContainer;
        this.panelOnlyNearby = panelOnlyNearby;
        this.panelOptions = panelOptions;
        this.panelShowPairRoomIconOptions = panelShowPairRoomIconOptions;
        this.panelTitleBar = panelTitleBar;
        this.panelZoomRoom = panelZoomRoom;
        this.progressScanKubi = progressScanKubi;
        this.settingsLatout = settingsLatout;
        this.txtAutoConnectAudioSelection = txtAutoConnectAudioSelection;
        this.txtAvailableKubis = txtAvailableKubis;
        this.txtShowPairRoomIcon = txtShowPairRoomIcon;
        this.txtZoomRoom = txtZoomRoom;
    }

    /**
     * Binds an already inflated tree, either from inflate or from a view the caller inflated some
     * other way. Every listed view is required, and the method has no optional path. Each field
     * costs one subtree search, and the first id that is not found ends the method with an
     * exception, so later ids are never checked.
     */
    @NonNull
    public static FragmentSettingMeetingV2Binding bind(@NonNull View rootView) {
        // Declared before the labeled block so that it survives a break and still holds the id of
        // the lookup that failed when control reaches the throw.
        int id;
        // A labeled block. Any break missingId skips the return and jumps straight to building the
        // error, so the code after the block runs only when some lookup returned null.
        missingId: {
            // ViewBindings.findChildViewById searches the views below rootView for the id and
            // returns null when none matches. Its generic result takes the declared local type, so
            // a view of another class under this id fails at this assignment with
            // ClassCastException, not with the missing-id error.
            id = AppResources.ViewIds.bannerBluetoothPermission;
            ZMPrismBannerView bannerBluetoothPermission = ViewBindings.findChildViewById(rootView, id);
            // The same pattern repeats for every field: set id first, then search, then break on
            // null. Setting id before the search matters, because the error message is built from
            // whatever id holds when the break happens.
            if (bannerBluetoothPermission == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chkAlwaysShowCaptions;
            ZMCheckedTextView chkAlwaysShowCaptions = ViewBindings.findChildViewById(rootView, id);
            if (chkAlwaysShowCaptions == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chkAnimatedReaction;
            ZMCheckedTextView chkAnimatedReaction = ViewBindings.findChildViewById(rootView, id);
            if (chkAnimatedReaction == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chkAutoDetectZR;
            ZMCheckedTextView chkAutoDetectZR = ViewBindings.findChildViewById(rootView, id);
            if (chkAutoDetectZR == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chkAutoMuteMic;
            ZMCheckedTextView chkAutoMuteMic = ViewBindings.findChildViewById(rootView, id);
            if (chkAutoMuteMic == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chkDriveMode;
            ZMCheckedTextView chkDriveMode = ViewBindings.findChildViewById(rootView, id);
            // Worked case: if the layout lacks this id, the lookups from bannerBluetoothPermission
            // through chkAutoMuteMic succeed, id is now AppResources.ViewIds.chkDriveMode, the
            // search returns null, and the break fires. Only this one id is reported, even if
            // later ones are missing too.
            if (chkDriveMode == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chkEnableAskLeave;
            ZMCheckedTextView chkEnableAskLeave = ViewBindings.findChildViewById(rootView, id);
            if (chkEnableAskLeave == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chkEnableKubiRobot;
            ZMCheckedTextView chkEnableKubiRobot = ViewBindings.findChildViewById(rootView, id);
            if (chkEnableKubiRobot == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chkMeetingControl;
            ZMCheckedTextView chkMeetingControl = ViewBindings.findChildViewById(rootView, id);
            if (chkMeetingControl == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chkMeetingReminderAutoCallMe;
            ZMCheckedTextView chkMeetingReminderAutoCallMe = ViewBindings.findChildViewById(rootView, id);
            if (chkMeetingReminderAutoCallMe == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chkMuteAudioTone;
            ZMCheckedTextView chkMuteAudioTone = ViewBindings.findChildViewById(rootView, id);
            if (chkMuteAudioTone == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chkNotOpenCamera;
            ZMCheckedTextView chkNotOpenCamera = ViewBindings.findChildViewById(rootView, id);
            if (chkNotOpenCamera == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chkShowJoinLeaveTip;
            ZMCheckedTextView chkShowJoinLeaveTip = ViewBindings.findChildViewById(rootView, id);
            if (chkShowJoinLeaveTip == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chkShowNoVideo;
            ZMCheckedTextView chkShowNoVideo = ViewBindings.findChildViewById(rootView, id);
            if (chkShowNoVideo == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chkShowPairRoomIcon;
            ZMCheckedTextView chkShowPairRoomIcon = ViewBindings.findChildViewById(rootView, id);
            if (chkShowPairRoomIcon == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chkShowTimer;
            ZMCheckedTextView chkShowTimer = ViewBindings.findChildViewById(rootView, id);
            if (chkShowTimer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chkTurnOnAutoCopyMeetingLink;
            ZMCheckedTextView chkTurnOnAutoCopyMeetingLink = ViewBindings.findChildViewById(rootView, id);
            if (chkTurnOnAutoCopyMeetingLink == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chkTurnOnVideoWithoutPreview;
            ZMCheckedTextView chkTurnOnVideoWithoutPreview = ViewBindings.findChildViewById(rootView, id);
            if (chkTurnOnVideoWithoutPreview == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgAlwaysShow;
            ZMPrismImageView imgAlwaysShow = ViewBindings.findChildViewById(rootView, id);
            if (imgAlwaysShow == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgOnlyNearby;
            ZMPrismImageView imgOnlyNearby = ViewBindings.findChildViewById(rootView, id);
            if (imgOnlyNearby == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionAlwaysShowCaptions;
            RoundedPrismLinearLayout optionAlwaysShowCaptions = ViewBindings.findChildViewById(rootView, id);
            if (optionAlwaysShowCaptions == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionAnimatedReaction;
            RoundedPrismLinearLayout optionAnimatedReaction = ViewBindings.findChildViewById(rootView, id);
            if (optionAnimatedReaction == null) {
                break missingId;
            }

            // The id name carries an underscore while the local and field names are camelCase.
            // This is the one place where the id and the field name differ.
            id = AppResources.ViewIds.optionAnimatedReaction_layout;
            RoundedPrismLinearLayout optionAnimatedReactionLayout = ViewBindings.findChildViewById(rootView, id);
            if (optionAnimatedReactionLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionAutoConnectAudio;
            RoundedPrismLinearLayout optionAutoConnectAudio = ViewBindings.findChildViewById(rootView, id);
            if (optionAutoConnectAudio == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionAutoMuteMic;
            RoundedPrismLinearLayout optionAutoMuteMic = ViewBindings.findChildViewById(rootView, id);
            if (optionAutoMuteMic == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionDeviceConnectionBehavior;
            RoundedPrismLinearLayout optionDeviceConnectionBehavior = ViewBindings.findChildViewById(rootView, id);
            if (optionDeviceConnectionBehavior == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionDriveMode;
            RoundedPrismLinearLayout optionDriveMode = ViewBindings.findChildViewById(rootView, id);
            if (optionDriveMode == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionEnableAskLeaving;
            RoundedPrismLinearLayout optionEnableAskLeaving = ViewBindings.findChildViewById(rootView, id);
            if (optionEnableAskLeaving == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionEnableAutoDetectZR;
            RoundedPrismLinearLayout optionEnableAutoDetectZR = ViewBindings.findChildViewById(rootView, id);
            if (optionEnableAutoDetectZR == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionEnableKubiRobot;
            RoundedPrismLinearLayout optionEnableKubiRobot = ViewBindings.findChildViewById(rootView, id);
            if (optionEnableKubiRobot == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionEnableMuteAudioTone;
            RoundedPrismLinearLayout optionEnableMuteAudioTone = ViewBindings.findChildViewById(rootView, id);
            if (optionEnableMuteAudioTone == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionMeetingControls;
            RoundedPrismLinearLayout optionMeetingControls = ViewBindings.findChildViewById(rootView, id);
            if (optionMeetingControls == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionMeetingReminderAutoCallMe;
            RoundedPrismLinearLayout optionMeetingReminderAutoCallMe = ViewBindings.findChildViewById(rootView, id);
            if (optionMeetingReminderAutoCallMe == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionNotOpenCamera;
            RoundedPrismLinearLayout optionNotOpenCamera = ViewBindings.findChildViewById(rootView, id);
            if (optionNotOpenCamera == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionReactionSkinTone;
            RoundedPrismLinearLayout optionReactionSkinTone = ViewBindings.findChildViewById(rootView, id);
            if (optionReactionSkinTone == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionShowJoinLeaveTip;
            RoundedPrismLinearLayout optionShowJoinLeaveTip = ViewBindings.findChildViewById(rootView, id);
            if (optionShowJoinLeaveTip == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionShowNoVideo;
            RoundedPrismLinearLayout optionShowNoVideo = ViewBindings.findChildViewById(rootView, id);
            if (optionShowNoVideo == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionShowPairRoomIcon;
            RoundedPrismLinearLayout optionShowPairRoomIcon = ViewBindings.findChildViewById(rootView, id);
            if (optionShowPairRoomIcon == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionShowTimer;
            RoundedPrismLinearLayout optionShowTimer = ViewBindings.findChildViewById(rootView, id);
            if (optionShowTimer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionTurnOnAutoCopyMeetingLink;
            RoundedPrismLinearLayout optionTurnOnAutoCopyMeetingLink = ViewBindings.findChildViewById(rootView, id);
            if (optionTurnOnAutoCopyMeetingLink == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionTurnOnVideoWithoutPreview;
            RoundedPrismLinearLayout optionTurnOnVideoWithoutPreview = ViewBindings.findChildViewById(rootView, id);
            if (optionTurnOnVideoWithoutPreview == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelAlwaysShow;
            ZMPrismLinearLayout panelAlwaysShow = ViewBindings.findChildViewById(rootView, id);
            if (panelAlwaysShow == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelAvailableKubis;
            RoundedPrismLinearLayout panelAvailableKubis = ViewBindings.findChildViewById(rootView, id);
            if (panelAvailableKubis == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelEnableKubiRobot;
            RoundedPrismLinearLayout panelEnableKubiRobot = ViewBindings.findChildViewById(rootView, id);
            if (panelEnableKubiRobot == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelKubisContainer;
            ZMSettingsCategory panelKubisContainer = ViewBindings.findChildViewById(rootView, id);
            if (panelKubisContainer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelOnlyNearby;
            ZMPrismLinearLayout panelOnlyNearby = ViewBindings.findChildViewById(rootView, id);
            if (panelOnlyNearby == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelOptions;
            // The scroll view is looked up only after the rows it may contain. Lookup order
            // follows field order, not tree order, because each search covers the whole subtree
            // under rootView.
            ZMPrismScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
            if (panelOptions == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelShowPairRoomIconOptions;
            RoundedPrismListLinearLayout panelShowPairRoomIconOptions = ViewBindings.findChildViewById(rootView, id);
            if (panelShowPairRoomIconOptions == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelTitleBar;
            ZMPrismDefaultTopBar panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelZoomRoom;
            RoundedPrismLinearLayout panelZoomRoom = ViewBindings.findChildViewById(rootView, id);
            if (panelZoomRoom == null) {
                break missingId;
            }

            id = AppResources.ViewIds.progressScanKubi;
            // A plain ProgressBar search. Any subclass under this id passes, just as any subclass
            // passes for the library widget types above.
            ProgressBar progressScanKubi = ViewBindings.findChildViewById(rootView, id);
            if (progressScanKubi == null) {
                break missingId;
            }

            id = AppResources.ViewIds.settingsLatout;
            // The id must be spelled settingsLatout in the layout resource, because
            // AppResources.ViewIds carries that spelling for this lookup.
            RoundedPrismLinearLayout settingsLatout = ViewBindings.findChildViewById(rootView, id);
            if (settingsLatout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtAutoConnectAudioSelection;
            ZMPrismTextView txtAutoConnectAudioSelection = ViewBindings.findChildViewById(rootView, id);
            if (txtAutoConnectAudioSelection == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtAvailableKubis;
            ZMCommonTextView txtAvailableKubis = ViewBindings.findChildViewById(rootView, id);
            if (txtAvailableKubis == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtShowPairRoomIcon;
            ZMPrismTextView txtShowPairRoomIcon = ViewBindings.findChildViewById(rootView, id);
            if (txtShowPairRoomIcon == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtZoomRoom;
            // The last lookup. Past this check every local in the block is non-null, which is what
            // the constructor's @NonNull parameters rely on.
            ZMPrismTextView txtZoomRoom = ViewBindings.findChildViewById(rootView, id);
            if (txtZoomRoom == null) {
                break missingId;
            }

            // rootView itself is not checked by id but cast. A root that is not a
            // ZMPrismLinearLayout fails here with ClassCastException, after all child lookups have
            // succeeded.
            return new FragmentSettingMeetingV2Binding((ZMPrismLinearLayout) rootView, bannerBluetoothPermission,
                    chkAlwaysShowCaptions, chkAnimatedReaction, chkAutoDetectZR, chkAutoMuteMic, chkDriveMode,
                    chkEnableAskLeave, chkEnableKubiRobot, chkMeetingControl, chkMeetingReminderAutoCallMe,
                    chkMuteAudioTone, chkNotOpenCamera, chkShowJoinLeaveTip, chkShowNoVideo, chkShowPairRoomIcon,
                    chkShowTimer, chkTurnOnAutoCopyMeetingLink, chkTurnOnVideoWithoutPreview, imgAlwaysShow,
                    imgOnlyNearby, optionAlwaysShowCaptions, optionAnimatedReaction, optionAnimatedReactionLayout,
                    optionAutoConnectAudio, optionAutoMuteMic, optionDeviceConnectionBehavior, optionDriveMode,
                    optionEnableAskLeaving, optionEnableAutoDetectZR, optionEnableKubiRobot, optionEnableMuteAudioTone,
                    optionMeetingControls, optionMeetingReminderAutoCallMe, optionNotOpenCamera,
                    optionReactionSkinTone, optionShowJoinLeaveTip, optionShowNoVideo, optionShowPairRoomIcon,
                    optionShowTimer, optionTurnOnAutoCopyMeetingLink, optionTurnOnVideoWithoutPreview, panelAlwaysShow,
                    panelAvailableKubis, panelEnableKubiRobot, panelKubisContainer, panelOnlyNearby, panelOptions,
                    panelShowPairRoomIconOptions, panelTitleBar, panelZoomRoom, progressScanKubi, settingsLatout,
                    txtAutoConnectAudioSelection, txtAvailableKubis, txtShowPairRoomIcon, txtZoomRoom);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry form, so the message names the missing view rather than showing a raw
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers that want to recover from a layout mismatch must catch NullPointerException.
        // Nothing is returned on this path, and any root that inflate has already attached stays
        // in its parent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
