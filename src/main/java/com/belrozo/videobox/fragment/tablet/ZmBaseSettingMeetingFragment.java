/*
 * Builds the meeting settings screen: it inflates one layout, sets each switch row from its stored
 * preference, policy or app-property value, and on a tap flips the switch and writes the new value
 * back through the single onClick dispatcher. Rows that open a sub-picker show a dialog on
 * new-style tablets and a separate activity-based screen elsewhere. Both paths refresh their
 * labels in onResume or when the activity-scoped view model reports a change. The file also runs
 * Kubi robot discovery: onResume registers Bluetooth and Kubi broadcast receivers, a listener and
 * a scan. Scan results become clickable device rows, and the strongest one is auto-connected.
 * onPause undoes the registrations. The static forward methods let anonymous callbacks, lambdas
 * and queued tasks reach the private instance methods. Subclasses supply onViewInflated, which
 * runs once every view field has been bound.
 */
package com.belrozo.videobox.fragment.tablet;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.preference.PreferenceActivity;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.AppHelper;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.user.PTSettingHelper;
import com.belrozo.videobox.confapp.qa.BundleBuilder;
import com.belrozo.videobox.fragment.AutoConnectAudioFragment;
import com.belrozo.videobox.fragment.EmojiReactionSkinToneFragment;
import com.belrozo.videobox.fragment.MeetingVideoSettingAdvancedFragment;
import com.belrozo.videobox.fragment.SettingMeetingFragment;
import com.belrozo.videobox.fragment.VideoAspectRatioFragment;
import com.belrozo.videobox.fragment.VirtualBackgroundLifecycleFragment;
import com.belrozo.videobox.fragment.ZmSelectMeetingReminderFragment;
import com.belrozo.videobox.fragment.tablet.settings.AutoConnectAudioDialogFragment;
import com.belrozo.videobox.fragment.tablet.settings.EmojiReactionSkinToneDialogFragment;
import com.belrozo.videobox.fragment.tablet.settings.MeetingVideoSettingAdvancedDialogFragment;
import com.belrozo.videobox.fragment.tablet.settings.VideoAspectRatioDialogFragment;
import com.belrozo.videobox.fragment.tablet.settings.VirtualBackgroundLifecycleDialogFragment;
import com.belrozo.videobox.fragment.tablet.settings.ZmSelectMeetingReminderDialogFragment;
import com.belrozo.videobox.kubi.KubiManager;
import com.belrozo.videobox.kubi.KubiRemoteService;
import com.belrozo.videobox.kubi.SettingMeetingKubiItem;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.util.NotificationMgr;
import com.belrozo.videobox.util.ZMAppPropDataHelper;
import com.belrozo.videobox.util.ZMPolicyDataHelper;

import java.util.ArrayList;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.AudioEngineProvider;
import us.zoom.proguard.AutoCallUtil;
import us.zoom.proguard.ScreenSharePolicy;
import us.zoom.proguard.CalendarSupport;
import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.ConfigChangeNotifier;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.FeatureSupportHelper;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.KubiDevice;
import us.zoom.proguard.KubiPrefs;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MeetingOptionBinder;
import us.zoom.proguard.MeetingSettingViewModel;
import us.zoom.proguard.NotificationAccessChecker;
import us.zoom.proguard.NotificationBlockHelper;
import us.zoom.proguard.PermissionUtil;
import us.zoom.proguard.PTUserProfile2;
import us.zoom.proguard.ReceiverRegistrar;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.ShareUtils;
import us.zoom.proguard.SignServiceHelper;
import us.zoom.proguard.VideoAspectRatioPrefs;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Abstract base class that serves as the click listener for nearly every row and as a Kubi service
 * listener. When the service connects, it starts a scan and asks to turn Bluetooth on if needed.
 */
public abstract class ZmBaseSettingMeetingFragment extends ZMDialogFragment
        implements View.OnClickListener, KubiManager.KubiServiceListener {
    /**
     * Tag passed to every Logger2 call in this class.
     */
    private static final String LOG_TAG = "SettingMeetingFragment";
    /**
     * Argument key read in onCreateView; when it is true, the top bar's navigation action is set
     * to 2 instead of its default.
     */
    public static final String SHOW_AS_DIALOG_ARG = "show_as_dialog";

    @Nullable
    protected View driveModeView;
    @Nullable
    private ArrayList<KubiDevice> kubiDevices;
    @Nullable
    private BroadcastReceiver bluetoothReceiver;
    @Nullable
    private BroadcastReceiver kubiReceiver;
    @NonNull
    private Handler handler = new Handler();
    @NonNull
    private ConfigChangeNotifier.ConfigChangeListener configListener = new ConfigChangeNotifier.ConfigChangeListener() {
        @Override
        public void onConfigChanged() {
            forwardVirtualBackgroundRefresh(ZmBaseSettingMeetingFragment.this);
        }
    };

    /**
     * Check views that mirror stored settings; each toggle method flips the check first and then
     * writes the value, so the write uses the new state.
     */
    private CheckedTextView autoMuteMicCheck;
    private CheckedTextView muteAudioToneCheck;
    private CheckedTextView notOpenCameraCheck;
    private CheckedTextView mirrorEffectCheck;
    private CheckedTextView hdVideoCheck;
    private CheckedTextView showTimerCheck;
    private CheckedTextView driveModeCheck;
    private ViewGroup kubisContainer;
    private View scanKubiProgress;
    private CheckedTextView showNoVideoCheck;
    private CheckedTextView showJoinLeaveTipCheck;
    private CheckedTextView autoCopyMeetingLinkCheck;
    private CheckedTextView askLeaveCheck;
    private CheckedTextView meetingControlCheck;

    /**
     * Clickable rows whose ids onClick matches to choose the toggle or picker to run.
     */
    private View autoMuteMicOption;
    private View muteAudioToneOption;
    private View notOpenCameraOption;
    private View mirrorEffectOption;
    private View hdVideoOption;
    private View autoCopyMeetingLinkOption;
    private View advanceOption;
    private View askLeavingOption;
    private View meetingControlsOption;

    private View availableKubisPanel;
    private View kubiRobotOption;
    private View showTimerOption;
    private CheckedTextView kubiRobotCheck;
    private View kubiRobotPanel;

    private View driveModeOption;
    private View turnOnVideoWithoutPreviewOption;
    private CheckedTextView turnOnVideoWithoutPreviewCheck;

    private View autoConnectAudioOption;
    private View videoAspectRatioOption;
    private View virtualBackgroundOption;
    private View showNoVideoOption;
    private View showJoinLeaveTipOption;
    private View reactionSkinToneOption;
    private TextView autoConnectAudioText;
    private TextView videoAspectRatioText;
    private TextView virtualBackgroundText;

    /**
     * Nullable and null-checked at each use, unlike most other view fields.
     */
    @Nullable
    private CheckedTextView animatedReactionCheck;
    @Nullable
    private View animatedReactionOption;
    @Nullable
    private View animatedReactionModeView;

    private View virtualBackgroundCategory;
    private View chatSettingView;
    private View turnOnNotificationPanel;
    private View notificationWhenPanel;
    private ImageView notificationInstantImage;
    private ImageView notificationIdleImage;
    private View messageNotificationPanel;

    /**
     * Meeting reminder views; each is null-checked before use.
     */
    @Nullable
    private ZMCommonTextView meetingReminderText;
    @Nullable
    private View meetingReminderOption;
    @Nullable
    private View meetingReminderGroupTitle;
    @Nullable
    private View meetingReminderCategory;

    /**
     * Auto-call row and check; refreshAutoCallMeVisibility gives the row its own click listener
     * instead of routing it through onClick.
     */
    @Nullable
    private View autoCallMeOption;
    @Nullable
    private CheckedTextView autoCallMeCheck;

    /**
     * Captions row and check, backed by an app property key rather than a preference or policy
     * value.
     */
    @Nullable
    private CheckedTextView alwaysShowCaptionsCheck;
    @Nullable
    private View alwaysShowCaptionsOption;

    /**
     * Hook that runs as the last step of onCreateView, after every field is bound and every
     * initial check state and visibility is set.
     */
    public abstract void onViewInflated();

    /**
     * Opens SettingMeetingFragment through SimpleActivity with an empty argument bundle; a null
     * caller fragment is ignored.
     */
    public static void show(@Nullable Fragment fragment) {
        if (fragment == null) {
            return;
        }

        Bundle args = new Bundle();
        SimpleActivity.show(fragment, SettingMeetingFragment.class.getName(), args, 0, 3, false, 0);
    }

    /**
     * The forward methods below only route a call to the matching private method, so anonymous
     * classes, lambdas and event tasks can call them.
     */
    public static void forwardAutoCallMeClick(ZmBaseSettingMeetingFragment fragment, View view) {
        fragment.onAutoCallMeClicked(view);
    }

    public static void forwardSettingsChanged(ZmBaseSettingMeetingFragment fragment, Boolean changed) {
        fragment.onSettingsChanged(changed);
    }

    /**
     * Called from configListener whenever ConfigChangeNotifier fires.
     */
    public static void forwardVirtualBackgroundRefresh(ZmBaseSettingMeetingFragment fragment) {
        fragment.refreshVBSettingVisibility();
    }

    public static boolean forwardIsBluetoothEnabled(ZmBaseSettingMeetingFragment fragment) {
        return fragment.isBluetoothEnabled();
    }

    public static void forwardAutoConnectKubi(ZmBaseSettingMeetingFragment fragment) {
        fragment.autoConnectKubi();
    }

    public static void forwardEnableBluetooth(ZmBaseSettingMeetingFragment fragment) {
        fragment.enableBluetooth();
    }

    public static void forwardCloseSettings(ZmBaseSettingMeetingFragment fragment) {
        fragment.closeSettings();
    }

    public static void forwardCancelSettings(ZmBaseSettingMeetingFragment fragment) {
        fragment.onCancelSettings();
    }

    /**
     * Called from the EventTask that onRequestPermissionsResult queues, so permission handling
     * runs through the event task manager.
     */
    public static void forwardPermissionResult(ZmBaseSettingMeetingFragment fragment, int requestCode,
            String[] permissions, int[] grantResults) {
        fragment.handlePermissionResult(requestCode, permissions, grantResults);
    }

    public static void forwardBluetoothState(ZmBaseSettingMeetingFragment fragment, Intent intent) {
        fragment.onBluetoothStateChanged(intent);
    }

    public static void forwardKubiBroadcast(ZmBaseSettingMeetingFragment fragment, Intent intent) {
        fragment.onKubiBroadcast(intent);
    }

    public static void forwardScanKubi(ZmBaseSettingMeetingFragment fragment) {
        fragment.scanOrConnectKubi(false);
    }

    public static void forwardHideAvailableKubis(ZmBaseSettingMeetingFragment fragment) {
        fragment.hideAvailableKubis();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1017 is the request code requestBluetoothEnable uses for the system enable-Bluetooth
        // screen. On success the scan restarts with false, so it does not ask about Bluetooth
        // again.
        if (requestCode == 1017 && resultCode == Activity.RESULT_OK) {
            scanOrConnectKubi(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Matches the tapped view's id against each settings row; ids with no branch are ignored.
        // Only rows given this fragment as listener in onCreateView reach here.
        int id = v.getId();
        if (id == R.id.optionAutoMuteMic) {
            toggleAutoMuteMic();
        } else if (id == R.id.optionEnableMuteAudioTone) {
            toggleMuteAudioTone();
        } else if (id == R.id.optionNotOpenCamera) {
            toggleNotOpenCamera();
        } else if (id == R.id.optionMirrorEffect) {
            toggleMirrorEffect();
        } else if (id == R.id.optionEnableKubiRobot) {
            toggleKubiRobot();
        } else if (id == R.id.optionShowTimer) {
            toggleShowTimer();
        } else if (id == R.id.optionDriveMode) {
            toggleDriveMode();
        } else if (id == R.id.optionAnimatedReaction) {
            toggleAnimatedReaction();
        } else if (id == R.id.optionHDVideo) {
            toggleHDVideo();
        } else if (id == R.id.optionTurnOnVideoWithoutPreview) {
            toggleTurnOnVideoWithoutPreview();
        } else if (id == R.id.optionAutoConnectAudio) {
            onClickAutoConnectAudio();
        } else if (id == R.id.optionVideoAspectRatio) {
            onClickVideoAspectRatio();
        } else if (id == R.id.optionVirtualBackgroundLifecycle) {
            onClickVirtualBackgroundLifecycle();
        } else if (id == R.id.optionTurnOnAutoCopyMeetingLink) {
            toggleAutoCopyMeetingLink();
        } else if (id == R.id.optionShowNoVideo) {
            toggleShowNoVideo();
        } else if (id == R.id.optionShowJoinLeaveTip) {
            toggleJoinLeaveTip();
        } else if (id == R.id.optionReactionSkinTone) {
            onClickReactionSkinTone();
        } else if (id == R.id.optionAdvance) {
            onClickVideoAdvanced();
        } else if (id == R.id.optionEnableAskLeaving) {
            toggleAskLeave();
        } else if (id == R.id.optionMeetingControls) {
            toggleMeetingControls();
        } else if (id == R.id.btnTurnOnNotification) {
            onClickTurnOnNotification();
        } else if (id == R.id.panelNotificationInstant) {
            applyInstantNotificationBlock();
        } else if (id == R.id.panelNotificationIdle) {
            applyIdleNotificationBlock();
        } else if (id == R.id.message_notification_settings) {
            openMessageNotificationSettings();
        } else if (id == R.id.optionMeetingReminder) {
            onClickMeetingReminder();
        } else if (id == R.id.optionAlwaysShowCaptions) {
            toggleAlwaysShowCaptions();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment under the same target id that onClickAutoConnectAudio passes to
        // its dialog, so that dialog's result can find its way back here.
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_setting_meeting, null);

        autoMuteMicCheck = view.findViewById(R.id.chkAutoMuteMic);
        muteAudioToneCheck = view.findViewById(R.id.chkMuteAudioTone);
        notOpenCameraCheck = view.findViewById(R.id.chkNotOpenCamera);
        mirrorEffectCheck = view.findViewById(R.id.chkMirrorEffect);
        kubiRobotPanel = view.findViewById(R.id.panelEnableKubiRobot);
        kubiRobotCheck = view.findViewById(R.id.chkEnableKubiRobot);
        showTimerCheck = view.findViewById(R.id.chkShowTimer);
        driveModeCheck = view.findViewById(R.id.chkDriveMode);
        animatedReactionCheck = view.findViewById(R.id.chkAnimatedReaction);
        hdVideoCheck = view.findViewById(R.id.chkHDVideo);
        showNoVideoCheck = view.findViewById(R.id.chkShowNoVideo);
        showJoinLeaveTipCheck = view.findViewById(R.id.chkShowJoinLeaveTip);
        meetingControlCheck = view.findViewById(R.id.chkMeetingControl);

        autoMuteMicOption = view.findViewById(R.id.optionAutoMuteMic);
        muteAudioToneOption = view.findViewById(R.id.optionEnableMuteAudioTone);
        notOpenCameraOption = view.findViewById(R.id.optionNotOpenCamera);
        mirrorEffectOption = view.findViewById(R.id.optionMirrorEffect);
        kubiRobotOption = view.findViewById(R.id.optionEnableKubiRobot);
        showTimerOption = view.findViewById(R.id.optionShowTimer);
        hdVideoOption = view.findViewById(R.id.optionHDVideo);
        driveModeOption = view.findViewById(R.id.optionDriveMode);
        animatedReactionOption = view.findViewById(R.id.optionAnimatedReaction);
        driveModeView = view.findViewById(R.id.driveModeView);
        animatedReactionModeView = view.findViewById(R.id.animatedReactionModeView);

        autoConnectAudioOption = view.findViewById(R.id.optionAutoConnectAudio);
        videoAspectRatioOption = view.findViewById(R.id.optionVideoAspectRatio);
        virtualBackgroundOption = view.findViewById(R.id.optionVirtualBackgroundLifecycle);
        showNoVideoOption = view.findViewById(R.id.optionShowNoVideo);
        showJoinLeaveTipOption = view.findViewById(R.id.optionShowJoinLeaveTip);
        reactionSkinToneOption = view.findViewById(R.id.optionReactionSkinTone);

        autoConnectAudioText = view.findViewById(R.id.txtAutoConnectAudioSelection);
        videoAspectRatioText = view.findViewById(R.id.txtVideoAspectRatioSelection);
        advanceOption = view.findViewById(R.id.optionAdvance);
        virtualBackgroundText = view.findViewById(R.id.txtVirtualBackgroundLifecycleSelection);
        availableKubisPanel = view.findViewById(R.id.panelAvailableKubis);

        turnOnVideoWithoutPreviewOption = view.findViewById(R.id.optionTurnOnVideoWithoutPreview);
        turnOnVideoWithoutPreviewCheck = view.findViewById(R.id.chkTurnOnVideoWithoutPreview);

        autoCopyMeetingLinkOption = view.findViewById(R.id.optionTurnOnAutoCopyMeetingLink);
        autoCopyMeetingLinkCheck = view.findViewById(R.id.chkTurnOnAutoCopyMeetingLink);

        meetingReminderText = view.findViewById(R.id.txtMeetingReminderSelection);
        meetingReminderOption = view.findViewById(R.id.optionMeetingReminder);
        meetingReminderGroupTitle = view.findViewById(R.id.groupTitleMeetingReminder);
        meetingReminderCategory = view.findViewById(R.id.categoryMeetingReminder);

        autoCallMeOption = view.findViewById(R.id.optionMeetingReminderAutoCallMe);
        autoCallMeCheck = view.findViewById(R.id.chkMeetingReminderAutoCallMe);

        alwaysShowCaptionsOption = view.findViewById(R.id.optionAlwaysShowCaptions);
        alwaysShowCaptionsOption.setOnClickListener(this);
        alwaysShowCaptionsCheck = view.findViewById(R.id.chkAlwaysShowCaptions);
        // The captions check is read from the same app property key that toggleAlwaysShowCaptions
        // writes.
        alwaysShowCaptionsCheck.setChecked(ZMAppPropDataHelper.getInstance()
                .getBooleanValue("android.prop.key.meeting.cc.enable.always.show.captions").getResult());

        askLeavingOption = view.findViewById(R.id.optionEnableAskLeaving);
        meetingControlsOption = view.findViewById(R.id.optionMeetingControls);
        askLeaveCheck = view.findViewById(R.id.chkEnableAskLeave);
        scanKubiProgress = view.findViewById(R.id.progressScanKubi);
        kubisContainer = view.findViewById(R.id.panelKubisContainer);
        virtualBackgroundCategory = view.findViewById(R.id.category_virtual_background);

        // Initial states come from several stores with their own defaults. Show timer defaults to
        // false, while drive mode and ask-leave default to true when no value has been saved.
        autoMuteMicCheck.setChecked(PTSettingHelper.isAutoMuteMicEnabled());
        muteAudioToneCheck.setChecked(PTSettingHelper.isMuteAudioToneEnabled());
        kubiRobotCheck.setChecked(isKubiRobotEnabled());
        showTimerCheck.setChecked(PreferenceUtil.readBooleanValue("show_timer_enabled", false));
        driveModeCheck.setChecked(PreferenceUtil.readBooleanValue("drive_mode_enabled", true));

        askLeaveCheck.setChecked(PreferenceUtil.readBooleanValue("ask_leave_enabled", true));
        // Inverted: the row means "skip preview", so with preview enabled the box starts
        // unchecked.
        turnOnVideoWithoutPreviewCheck.setChecked(!PTSettingHelper.isVideoPreviewEnabled());
        autoCopyMeetingLinkCheck.setChecked(MeetingOptionBinder.isAutoCopyMeetingLinkEnabled());

        askLeavingOption.setOnClickListener(this);
        meetingControlsOption.setOnClickListener(this);
        autoMuteMicOption.setOnClickListener(this);
        muteAudioToneOption.setOnClickListener(this);
        notOpenCameraOption.setOnClickListener(this);
        mirrorEffectOption.setOnClickListener(this);
        kubiRobotOption.setOnClickListener(this);
        showTimerOption.setOnClickListener(this);
        driveModeOption.setOnClickListener(this);
        hdVideoOption.setOnClickListener(this);
        // Only wired when the layout has the animated reaction row.
        if (animatedReactionOption != null) {
            animatedReactionOption.setOnClickListener(this);
        }
        turnOnVideoWithoutPreviewOption.setOnClickListener(this);
        autoCopyMeetingLinkOption.setOnClickListener(this);
        autoConnectAudioOption.setOnClickListener(this);
        videoAspectRatioOption.setOnClickListener(this);
        virtualBackgroundOption.setOnClickListener(this);
        showNoVideoOption.setOnClickListener(this);
        showJoinLeaveTipOption.setOnClickListener(this);
        reactionSkinToneOption.setOnClickListener(this);
        advanceOption.setOnClickListener(this);

        // The Kubi panel stays visible only when the signed-in profile enables Kubi and the device
        // is a tablet with Bluetooth LE support.
        if (!isKubiRobotSupported()) {
            kubiRobotPanel.setVisibility(View.GONE);
        }

        chatSettingView = view.findViewById(R.id.chatSetting);

        turnOnNotificationPanel = view.findViewById(R.id.panelTurnOnNotification);
        notificationWhenPanel = view.findViewById(R.id.panelNotificationWhen);
        notificationInstantImage = view.findViewById(R.id.imgNotificationInstant);
        notificationIdleImage = view.findViewById(R.id.imgNotificationIdle);
        messageNotificationPanel = view.findViewById(R.id.panelMessageNotificationSettings);
        view.findViewById(R.id.btnTurnOnNotification).setOnClickListener(this);
        view.findViewById(R.id.panelNotificationInstant).setOnClickListener(this);
        view.findViewById(R.id.panelNotificationIdle).setOnClickListener(this);
        view.findViewById(R.id.message_notification_settings).setOnClickListener(this);
        if (meetingReminderOption != null) {
            meetingReminderOption.setOnClickListener(this);
        }

        // Sets the initial visibility of the reminder group and the auto-call row;
        // toggleAutoCallMe later re-runs the reminder refresh.
        refreshMeetingReminderVisibility();
        refreshAutoCallMeVisibility();

        // The message notification panel needs Android O or later and is also hidden when
        // NotificationBlockHelper disables notification settings.
        if (ZmOsUtils.isAtLeastO()) {
            messageNotificationPanel.setVisibility(
                    NotificationBlockHelper.isNotificationSettingDisabled() ? View.GONE : View.VISIBLE);
        } else {
            messageNotificationPanel.setVisibility(View.GONE);
        }

        if (animatedReactionModeView != null) {
            // The animated reaction section is bound and shown only when
            // isSignInRequiredForSetting returns true; otherwise the whole section is hidden.
            if (isSignInRequiredForSetting()) {
                MeetingOptionBinder.bindAnimatedReaction(animatedReactionCheck, animatedReactionOption);
                animatedReactionModeView.setVisibility(View.VISIBLE);
            } else {
                animatedReactionModeView.setVisibility(View.GONE);
            }
        }

        ZMPrismDefaultTopBar topBar = view.findViewById(R.id.topBar);
        if (topBar != null) {
            // Back closes the screen through closeSettings, while cancel finishes the fragment
            // through onCancelSettings.
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    forwardCloseSettings(ZmBaseSettingMeetingFragment.this);
                }

                @Override
                public void onCancel() {
                    forwardCancelSettings(ZmBaseSettingMeetingFragment.this);
                }
            });

            Bundle arguments = getArguments();
            if (arguments != null && arguments.getBoolean(SHOW_AS_DIALOG_ARG)) {
                topBar.setNavigationAction(2);
            }
        }

        // Initial setup of these rows is handed to MeetingOptionBinder, while clicks on them still
        // run through onClick and the toggle methods here.
        MeetingOptionBinder.bindNotOpenCamera(notOpenCameraCheck, notOpenCameraOption);
        MeetingOptionBinder.bindShowNoVideo(showNoVideoCheck, showNoVideoOption);
        MeetingOptionBinder.bindShowJoinLeaveTip(showJoinLeaveTipCheck, showJoinLeaveTipOption);
        MeetingOptionBinder.bindMeetingControls(meetingControlCheck, meetingControlsOption);
        MeetingOptionBinder.bindMirrorEffect(mirrorEffectCheck, mirrorEffectOption);
        MeetingOptionBinder.bindHDVideo(hdVideoCheck, hdVideoOption);
        MeetingOptionBinder.bindAutoCopyMeetingLink(autoCopyMeetingLinkCheck, autoCopyMeetingLinkOption);

        // The subclass hook runs before the view is returned, so it can rely on every field above
        // being set.
        onViewInflated();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending auto-connect or rescan posts so they cannot touch views after the view
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onKubiServiceConnected(KubiRemoteService service) {
        // A newly connected service triggers a scan with true, so a Bluetooth prompt appears if
        // Bluetooth is off.
        scanOrConnectKubi(true);
    }

    @Override
    public void onKubiServiceDisconnected() {
    }

    @Override
    public void onPause() {
        super.onPause();

        // Undoes what onResume registered: the Kubi listener, both receivers and the config
        // listener.
        KubiManager manager = KubiManager.getInstance(getActivity());
        if (manager != null) {
            manager.removeListener(this);
        }

        unregisterKubiReceiver();
        unregisterBluetoothReceiver();
        ConfigChangeNotifier.getInstance().removeListener(configListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The result is queued on the event task manager instead of handled inline. The task
        // forwards only when its target is a ZmBaseSettingMeetingFragment. The manager getter's
        // name says it throws when no manager exists.
        getNonNullEventTaskManagerOrThrowException()
                .pushLater(new EventTask() {
                    @Override
                    public void run(@NonNull EventTarget target) {
                        if (target instanceof ZmBaseSettingMeetingFragment) {
                            forwardPermissionResult((ZmBaseSettingMeetingFragment) target, requestCode,
                                    permissions, grantResults);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();

        // The config listener and Kubi listener are re-added on every resume because onPause
        // removes them.
        ConfigChangeNotifier.getInstance().addListener(configListener);
        PTUI.getInstance().checkStartKubiService();

        KubiManager manager = KubiManager.getInstance(getActivity());
        if (manager != null) {
            manager.addListener(this);
        }

        // The receivers are registered only when Kubi is supported, so unsupported devices get no
        // Kubi or Bluetooth broadcasts.
        if (isKubiRobotSupported()) {
            registerKubiReceiver();
            registerBluetoothReceiver();
        }

        // The available-devices panel starts hidden on each resume; startKubiScan shows it only
        // after a scan request succeeds.
        availableKubisPanel.setVisibility(View.GONE);

        // With Kubi enabled, the last known devices are shown right away and then a new scan
        // starts, prompting for Bluetooth if it is off.
        if (isKubiRobotEnabled()) {
            refreshKubiList();
            scanOrConnectKubi(true);
        }

        // Picker labels and visibility rules are re-read here because the pickers and system
        // settings screens may have changed them while this screen was paused.
        refreshSelectionTexts();

        refreshVBSettingVisibility();
        refreshHDVideoSettingVisibility();
        refreshChatSettingVisibility();
        refreshNotificationSettings();
        refreshMeetingReminderText();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only new-style tablets observe the activity-scoped view model. Each value posted to its
        // settingChangedEvent refreshes the picker labels while the view lifecycle is active.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            MeetingSettingViewModel meetingSettingViewModel = new ViewModelProvider(requireActivity(),
                    new ViewModelProvider.NewInstanceFactory()).get(MeetingSettingViewModel.class);

            meetingSettingViewModel
                    .getSettingChangedEvent()
                    .observe(getViewLifecycleOwner(), value -> forwardSettingsChanged(this, value));
        }
    }

    /**
     * Dispatches on the Kubi broadcast action; a null intent or an unknown action does nothing.
     */
    private void onKubiBroadcast(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        if ("us.zoom.videomeetings.KubiContract.ACTION_KUBI_CONNECTION_STATUS".equals(action)) {
            refreshKubiListOnConnection();
        } else if ("us.zoom.videomeetings.KubiContract.ACTION_KUBI_DEVICE_FOUND".equals(action)) {
            onKubiDeviceFound();
        } else if ("us.zoom.videomeetings.KubiContract.ACTION_KUBI_MANAGER_FAILED".equals(action)) {
            onKubiManagerFailed();
        } else if ("us.zoom.videomeetings.KubiContract.ACTION_KUBI_MANAGER_STATUS_CHANGED".equals(action)) {
            // Missing extras read as 0, which onKubiManagerStatusChanged treats as a transition
            // only when old and new differ in the way it checks.
            onKubiManagerStatusChanged(intent.getIntExtra("oldStatus", 0),
                    intent.getIntExtra("newStatus", 0));
        } else if ("us.zoom.videomeetings.KubiContract.ACTION_KUBI_SCAN_COMPLETE".equals(action)) {
            // The device list may be absent, in which case null is passed on and treated like an
            // empty scan.
            onKubiScanComplete(intent.getParcelableArrayListExtra("devices"));
        }

    }

    /**
     * The Boolean value is ignored; both refreshes re-read their stores.
     */
    private void onSettingsChanged(Boolean b) {
        refreshSelectionTexts();
        refreshMeetingReminderText();
    }

    private void onBluetoothStateChanged(@NonNull Intent intent) {
        String action = intent.getAction();
        // Only adapter state changes are handled; the receiver's filter has only this action, but
        // the check also guards against a null action.
        if (action == null || !action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            return;
        }

        int code = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        // STATE_ON rescans with false because Bluetooth is already on. STATE_OFF drops the stale
        // device list and hides the panel. Intermediate states and ERROR fall to default and do
        // nothing.
        switch (code) {
            case BluetoothAdapter.STATE_ON:
                if (isKubiRobotEnabled()) {
                    scanOrConnectKubi(false);
                }
                break;

            case BluetoothAdapter.STATE_OFF:
                if (isKubiRobotEnabled()) {
                    kubiDevices = null;
                    availableKubisPanel.setVisibility(View.GONE);
                }
                break;

            default:
                break;
        }
    }

    @Nullable
    private SettingMeetingKubiItem findKubiItem(@Nullable KubiDevice device) {
        if (device == null) {
            return null;
        }

        int childCount = kubisContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            SettingMeetingKubiItem view = (SettingMeetingKubiItem) kubisContainer.getChildAt(i);
            if (view != null && device.equals(view.getKubiDevice())) {
                return view;
            }
        }
        return null;
    }

    @Nullable
    private KubiDevice findStrongestKubi(@Nullable ArrayList<KubiDevice> devices) {
        if (devices == null) {
            return null;
        }

        KubiDevice device = null;
        int maxRank = Integer.MIN_VALUE;

        for (KubiDevice d : devices) {
            if (d == null) {
                continue;
            }

            int rank = d.getSignalStrength();
            if (maxRank < rank) {
                maxRank = rank;
                device = d;
            }
        }

        return device;
    }

    /**
     * Asks the service to connect, then marks the tapped row with status 1. It then looks up the
     * row of the device getConnectedKubi still reports and sets that row back to status 0. A
     * missing manager or service returns early. A RemoteException is logged and the remaining row
     * updates are skipped.
     */
    public void connectKubiDevice(@Nullable SettingMeetingKubiItem item, KubiDevice device) {
        KubiManager connection = KubiManager.getInstance(getActivity());
        if (connection == null) {
            return;
        }

        KubiRemoteService service = connection.getKubiService();
        if (service == null) {
            return;
        }

        try {
            service.connectKubi(device);
            if (item != null) {
                item.setKubiStatus(1);
            }

            KubiDevice connectedDevice = getConnectedKubi();
            if (connectedDevice != null) {
                // Reuses the item variable for the row of the device that was connected before
                // this request.
                item = findKubiItem(connectedDevice);
                if (item != null) {
                    item.setKubiStatus(0);
                }
            }

        } catch (RemoteException e) {
            Logger2.error(LOG_TAG, e, null);
        }
    }

    @NonNull
    private SettingMeetingKubiItem createKubiItem(KubiDevice kubiDevice, int kubiStatus) {
        SettingMeetingKubiItem item = new SettingMeetingKubiItem(getActivity());
        item.setKubiDevice(kubiDevice);
        item.setKubiStatus(kubiStatus);
        return item;
    }

    private void handlePermissionResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // Guards against null arrays even though the parameters are annotated non-null.
        if (permissions == null || grantResults == null) {
            return;
        }

        // Code 1018 comes from showLocationPermissionDialog: a granted fine-location entry
        // restarts the scan with a Bluetooth prompt. Code 1016 comes from toggleKubiRobot: once
        // both Bluetooth permissions are held, the switch is toggled and the loop stops, so it
        // flips only once however many permissions were returned.
        for (int i = 0; i < permissions.length; i++) {
            if (1018 == requestCode
                    && "android.permission.ACCESS_FINE_LOCATION".equals(permissions[i])) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    scanOrConnectKubi(true);
                }
            } else if (1016 == requestCode) {
                if (hasBluetoothPermissions()) {
                    if (kubiRobotCheck != null) {
                        toggleKubiRobot();
                        break;
                    }
                }
            }
        }
    }

    // region Meeting Reminder
    private void refreshMeetingReminderText() {
        // The stored reminder value defaults to 0 when unset; CalendarSupport turns it into the
        // label.
        int autoCall = PreferenceUtil.readIntValue(CalendarSupport.getMeetingReminderPrefKey(), 0);
        if (meetingReminderText != null) {
            meetingReminderText.setText(CalendarSupport.getReminderText(autoCall));
        }
    }
    // endregion

    private void refreshVBSettingVisibility() {
        Logger2.info(LOG_TAG, "refreshVBSettingVisibility");
        // Returns quietly when the category view is not bound.
        if (virtualBackgroundCategory == null) {
            return;
        }

        // Visibility depends only on whether the feature helper reports virtual background
        // support.
        if (FeatureSupportHelper.isVirtualBackgroundSupported()) {
            virtualBackgroundCategory.setVisibility(View.VISIBLE);
        } else {
            virtualBackgroundCategory.setVisibility(View.GONE);
        }
    }

    private void registerBluetoothReceiver() {
        Context activity = getActivity();
        // Needs an attached activity, and skips registration when a receiver already exists, so
        // repeated resumes keep a single registration.
        if (activity == null || bluetoothReceiver != null) {
            return;
        }

        bluetoothReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                forwardBluetoothState(ZmBaseSettingMeetingFragment.this, intent);
            }
        };

        // Registered on the activity context and filtered to adapter state changes;
        // onBluetoothStateChanged handles the intents.
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        activity.registerReceiver(bluetoothReceiver, filter);
    }

    private void registerKubiReceiver() {
        Context activity = getActivity();
        // Same guard as the Bluetooth receiver: an attached activity and no existing registration.
        if (activity == null || kubiReceiver != null) {
            return;
        }

        kubiReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                forwardKubiBroadcast(ZmBaseSettingMeetingFragment.this, intent);
            }
        };

        // The filter lists the five Kubi actions that onKubiBroadcast dispatches on.
        IntentFilter filter = new IntentFilter();
        filter.addAction("us.zoom.videomeetings.KubiContract.ACTION_KUBI_CONNECTION_STATUS");
        filter.addAction("us.zoom.videomeetings.KubiContract.ACTION_KUBI_DEVICE_FOUND");
        filter.addAction("us.zoom.videomeetings.KubiContract.ACTION_KUBI_MANAGER_FAILED");
        filter.addAction("us.zoom.videomeetings.KubiContract.ACTION_KUBI_MANAGER_STATUS_CHANGED");
        filter.addAction("us.zoom.videomeetings.KubiContract.ACTION_KUBI_SCAN_COMPLETE");

        // Only broadcasts sent with the app's own permission are accepted.
        ReceiverRegistrar.registerReceiver(activity, kubiReceiver, filter,
                activity.getPackageName() + ".permission.KUBI_MESSAGE", handler);
    }

    private boolean isBluetoothEnabled() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A device without a Bluetooth adapter reports false, which blocks scanning through
        // scanOrConnectKubi's prompt path and the failure retry.
        if (bluetoothAdapter == null) {
            return false;
        }

        return bluetoothAdapter.isEnabled();
    }

    private void showLocationPermissionDialog() {
        // Explains the need for location access before asking. OK requests fine location with code
        // 1018, which handlePermissionResult picks up. Cancel does nothing, so no scan starts.
        new ZmAlertDialog.AlertDialogBuilder(getActivity())
                .setMessage(R.string.zm_kubi_request_location_permission)
                .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        zm_requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1018);
                    }
                })
                .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create()
                .show();
    }

    /**
     * Kubi scanning in this class requires ACCESS_FINE_LOCATION; without it scanOrConnectKubi
     * shows the explanation dialog instead of scanning.
     */
    private boolean hasLocationPermission() {
        return checkSelfPermission("android.permission.ACCESS_FINE_LOCATION")
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns false when animated reactions are unsupported and true when the user is not
     * web-signed-on. Otherwise it returns whether the account allows them. The row in onCreateView
     * is shown only on true.
     */
    private boolean isSignInRequiredForSetting() {
        if (!FeatureSupportHelper.isAnimatedReactionSupported()) {
            return false;
        }

        // A user who is not web-signed-on gets true before the account permission is checked.
        if (!SignServiceHelper.getInstance().getLoginApp().isWebSignedOn()) {
            return true;
        }

        return PTSettingHelper.isAnimatedReactionAllowed();
    }

    private void autoConnectKubi() {
        // Runs 500 ms after a scan completes, so it rechecks that a device list exists, the
        // fragment is still resumed and Kubi is still enabled before connecting.
        if (kubiDevices == null || !isResumed()) {
            return;
        }

        if (!isKubiRobotEnabled()) {
            return;
        }

        // Connects to the strongest device, passing its row when one is on screen; a null row just
        // skips the status update for it.
        KubiDevice kubiDevice = findStrongestKubi(kubiDevices);
        if (kubiDevice != null) {
            connectKubiDevice(findKubiItem(kubiDevice), kubiDevice);
        }
    }

    private void refreshKubiList() {
        // Rebuilds the list from scratch. The connected device goes first with status 2 and no
        // click listener; the others follow with status 0.
        kubisContainer.removeAllViews();

        KubiDevice connectedKubi = getConnectedKubi();
        if (connectedKubi != null) {
            kubisContainer.addView(createKubiItem(connectedKubi, 2));
        }
        if (kubiDevices != null) {
            for (KubiDevice kubiDevice : kubiDevices) {
                // Skips null entries and the device already shown as connected, so it is not
                // listed twice.
                if (kubiDevice == null || kubiDevice.equals(connectedKubi)) {
                    continue;
                }

                SettingMeetingKubiItem item = createKubiItem(kubiDevice, 0);
                kubisContainer.addView(item);
                // Tapping a row connects that device; the listener captures both the row and the
                // device.
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        connectKubiDevice(item, kubiDevice);
                    }
                });
            }
        }
    }

    private void startKubiScan() {
        // Without a manager or a bound service, the progress spinner is hidden and no scan is
        // requested.
        KubiManager connection = KubiManager.getInstance(getActivity());
        if (connection == null) {
            scanKubiProgress.setVisibility(View.GONE);
            return;
        }

        KubiRemoteService service = connection.getKubiService();
        if (service == null) {
            scanKubiProgress.setVisibility(View.GONE);
            return;
        }

        // The panel and spinner are shown only after the scan call returns. On a RemoteException
        // they keep their previous visibility; scan-complete or failure broadcasts hide the
        // spinner later.
        try {
            service.scanKubis();
            availableKubisPanel.setVisibility(View.VISIBLE);
            scanKubiProgress.setVisibility(View.VISIBLE);
        } catch (RemoteException e) {
            Logger2.error(LOG_TAG, e, null);
        }
    }

    private void enableBluetooth() {
        // Called from the OK button of requestBluetoothEnable's dialog. It turns the adapter on
        // directly, and the later STATE_ON broadcast restarts the scan.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return;
        }

        if (!bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.enable();
        }
    }

    @Nullable
    private KubiDevice getConnectedKubi() {
        // Returns the connected device only when the service reports status 4; any other status, a
        // missing manager or service, or a RemoteException (logged) returns null.
        KubiManager connection = KubiManager.getInstance(getActivity());
        if (connection == null) {
            return null;
        }

        KubiRemoteService service = connection.getKubiService();
        if (service == null) {
            return null;
        }

        try {
            if (service.getKubiStatus() == 4) {
                return service.getConnectedKubi();
            }
        } catch (RemoteException e) {
            Logger2.error(LOG_TAG, e, null);
        }

        return null;
    }

    private void requestBluetoothEnable() {
        Context context = getActivity();
        if (context == null) {
            return;
        }

        // Without BLUETOOTH_ADMIN, or without a PackageManager, the system enable-Bluetooth screen
        // opens with code 1017 and onActivityResult rescans. With the permission, an in-app dialog
        // is shown instead.
        PackageManager pm = context.getPackageManager();
        if (pm == null || pm.checkPermission(Manifest.permission.BLUETOOTH_ADMIN, context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
            Intent enablebtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            ActivityLauncher.startActivityForResult(this, enablebtIntent, 1017);
            return;
        }

        // OK enables the adapter directly; Cancel hides the available-devices panel because no
        // scan will run.
        ZmAlertDialog dialog = new ZmAlertDialog.AlertDialogBuilder(context)
                .setTitle(R.string.zm_kubi_bluetooth_turn_on_request)
                .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        forwardEnableBluetooth(ZmBaseSettingMeetingFragment.this);
                    }
                })
                .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        forwardHideAvailableKubis(ZmBaseSettingMeetingFragment.this);
                    }
                })
                .create();
        // Tapping outside the dialog dismisses it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private boolean isAutoConnectSettingEnabled() {
        // With no setting helper this reports false.
        PTSettingHelper settingHelper = AppHelper.getSettingHelper();
        if (settingHelper == null) {
            return false;
        }

        return settingHelper.isAutoConnectSettingEnabled();
    }

    private void unregisterBluetoothReceiver() {
        // Returns without clearing the field when no activity is attached; otherwise it
        // unregisters any live receiver and always resets the field.
        if (getActivity() == null) {
            return;
        }

        if (bluetoothReceiver != null) {
            getActivity().unregisterReceiver(bluetoothReceiver);
        }
        bluetoothReceiver = null;
    }

    private boolean isKubiRobotEnabled() {
        // Kubi counts as enabled only when the Bluetooth permissions are held, a setting helper
        // exists and the stored Kubi flag is set. For example, on Android S without
        // BLUETOOTH_CONNECT this is false even if the flag is true.
        if (!hasBluetoothPermissions()) {
            return false;
        }

        if (AppHelper.getSettingHelper() == null) {
            return false;
        }

        return KubiPrefs.isKubiEnabled();
    }

    private void unregisterKubiReceiver() {
        // Same rule as unregisterBluetoothReceiver: nothing changes without an activity, and the
        // field is reset once one is attached.
        if (getActivity() == null) {
            return;
        }

        if (kubiReceiver != null) {
            getActivity().unregisterReceiver(kubiReceiver);
        }
        kubiReceiver = null;
    }


    private boolean hasBluetoothPermissions() {
        // Before Android S no runtime Bluetooth permission is needed, so this is true. From S on,
        // both BLUETOOTH_SCAN and BLUETOOTH_CONNECT must be granted.
        return (!ZmOsUtils.isAtLeastS() || PermissionUtil.hasPermissions(getContext(),
                new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}));
    }

    private void refreshNotificationSettings() {
        // When notification settings are disabled, both notification panels are hidden whatever
        // the system state.
        if (NotificationBlockHelper.isNotificationSettingDisabled()) {
            turnOnNotificationPanel.setVisibility(View.GONE);
            notificationWhenPanel.setVisibility(View.GONE);
            return;
        }

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // With system notifications off, only the turn-on prompt shows. With them on, only the
        // "when" panel shows, and its checkmarks follow the block settings.
        if ((!NotificationMgr.areNotificationsEnabled(activity))) {
            turnOnNotificationPanel.setVisibility(View.VISIBLE);
            notificationWhenPanel.setVisibility(View.GONE);
        } else {
            turnOnNotificationPanel.setVisibility(View.GONE);
            notificationWhenPanel.setVisibility(View.VISIBLE);

            NotificationSettingMgr notSettingMgr = ChatInputFactory.getInstance().getNotificationSettingMgr();
            if (notSettingMgr == null) {
                return;
            }

            int[] args = notSettingMgr.getBlockAllSettings();
            if (args == null) {
                return;
            }

            // The third element of the block settings picks the checkmark: 1 shows the instant
            // image and 2 the idle image. Any other value shows neither. The apply methods below
            // write 1 or 2 into this same position.
            int alert = args[2];
            notificationInstantImage.setVisibility(alert == 1 ? View.VISIBLE : View.GONE);
            notificationIdleImage.setVisibility(alert == 2 ? View.VISIBLE : View.GONE);
        }
    }

    private boolean isChatAllowed() {
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance()
                .getZoomMessenger();

        // Chat settings count as allowed only when a messenger exists and its chat option returns
        // exactly 2.
        return messenger != null && messenger.imChatGetOption() == 2;
    }

    private void refreshSelectionTexts() {
        // The three picker labels are rebuilt from their stores, so they match what the pickers
        // saved; this runs on resume and on each view-model change event.
        autoConnectAudioText.setText(
                AutoConnectAudioFragment.getAutoConnectAudioText(getContext(),
                        ScreenSharePolicy.getAutoConnectAudioOption())
        );
        videoAspectRatioText.setText(
                VideoAspectRatioFragment.getAspectRatioLabel(
                        getContext(), VideoAspectRatioPrefs.getSelectType()
                )
        );
        virtualBackgroundText.setText(
                VirtualBackgroundLifecycleFragment.getOptionLabel(getContext(),
                        ShareUtils.getVirtualBackgroundLifecycleType())
        );
    }

    private boolean isKubiRobotSupported() {
        PTUserProfile2 userProfile = SignServiceHelper.getInstance().getCurrentUserProfile();
        // Both conditions must hold: the signed-in profile enables Kubi, and the activity is a
        // tablet with Bluetooth LE. A missing profile or a phone returns false.
        boolean isKubiOwner = (userProfile != null && userProfile.isKubiDeviceEnabled());
        boolean isSupportKubi = (ZmDeviceUtils.isTablet(getActivity()) && ZmDeviceUtils
                .isBluetoothLESupported(getActivity()));
        return isKubiOwner && isSupportKubi;
    }

    private void openChannelNotificationSettings() {
        // Android O and later only; the intent targets this app's notification channel. Any
        // exception from building or launching it is swallowed, so the tap then does nothing.
        if (ZmOsUtils.isAtLeastO()) {
            try {
                Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getContext().getApplicationContext().getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, NotificationMgr.getChannelId());
                ActivityLauncher.startActivity(this, intent);
            } catch (Exception e) {
            }
        }
    }

    private void toggleAlwaysShowCaptions() {
        if (alwaysShowCaptionsCheck == null) {
            return;
        }
        // Writes the flipped value to the property key first, then updates the check to match.
        boolean prev = alwaysShowCaptionsCheck.isChecked();

        ZMAppPropDataHelper.getInstance().setBooleanValue(
                "android.prop.key.meeting.cc.enable.always.show.captions",
                !prev
        );
        alwaysShowCaptionsCheck.setChecked(!prev);
    }

    private void toggleAnimatedReaction() {
        if (animatedReactionCheck == null) {
            return;
        }

        // The check is flipped before the value is saved, so the saved value matches what the user
        // sees.
        boolean val = !animatedReactionCheck.isChecked();
        animatedReactionCheck.setChecked(val);

        PTSettingHelper.setAnimatedReactionEnabled(val);
    }

    private void onClickAutoConnectAudio() {
        if (getActivity() == null) {
            return;
        }

        // New-style tablets show a dialog through fragment manager type 1 with request code 1020
        // and this fragment's result target id. Other devices open the activity-based picker,
        // which needs a ZMActivity host. Any other host is reported as a ClassCastException and
        // nothing opens.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            AutoConnectAudioDialogFragment.show(getFragmentManagerByType(1),
                    1020,
                    getFragmentResultTargetId()
            );
        } else {
            if (getActivity() instanceof ZMActivity) {
                AutoConnectAudioFragment.show((ZMActivity) getActivity(), 1020);
            } else {
                ErrorReporter.report(
                        new ClassCastException(
                                "SettingMeetingFragment-> onClickAutoConnectAudio: " + getActivity()
                        )
                );
            }
        }
    }

    private void closeSettings() {
        // Tablets close by posting the close route as a fragment result, leaving it to the
        // settings host to act. Elsewhere a dialog is dismissed, or the hosting activity is
        // finished.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            FragmentManager fm = getFragmentManagerByType(1);
            if (fm == null) {
                return;
            }

            BundleBuilder.setFragmentResult(
                    fm,
                    "route_action",
                    "fragment_route_close",
                    "tablet_settings_fragment_route"
            );
        } else {
            if (getShowsDialog()) {
                dismiss();
            } else {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    private void onCancelSettings() {
        // Cancel goes through finishFragment(true) instead of closeSettings, so it does not post
        // the tablet route result.
        finishFragment(true);
    }

    private void setAutoMuteMic(boolean z) {
        // Persists first, then syncs the check; toggleAutoMuteMic already set the same value, so
        // the second setChecked changes nothing visible.
        PTSettingHelper.setAutoMuteMicEnabled(z);
        autoMuteMicCheck.setChecked(z);
    }

    private void toggleAutoMuteMic() {
        // Flips the check and saves its new state.
        autoMuteMicCheck.setChecked(!autoMuteMicCheck.isChecked());
        setAutoMuteMic(autoMuteMicCheck.isChecked());
    }

    private void setKubiRobotEnabled(boolean z) {
        PTSettingHelper settingHelper = AppHelper.getSettingHelper();
        if (settingHelper == null) {
            return;
        }

        // The stored flag is written, then re-read through isKubiRobotEnabled, so missing
        // Bluetooth permissions force the switch off. For example, saving true without
        // BLUETOOTH_SCAN on Android S leaves it unchecked and takes the stop branch.
        KubiPrefs.setKubiEnabled(z);
        z = isKubiRobotEnabled();

        kubiRobotCheck.setChecked(z);

        KubiManager connection = KubiManager.getInstance(getActivity());
        // Enabling starts the service in its no-auto-connect mode and rebuilds the list. Disabling
        // stops the service, hides the device panel and drops the cached device list.
        if (z) {
            connection.startKubiService("us.zoom.videomeetings.KubiContract.ACTION_START_KUBI_SERVICE_NO_AUTO_CONNECT");
            connection.setAutoConnect(false);
            refreshKubiList();
        } else {
            connection.stopKubiService();
            availableKubisPanel.setVisibility(View.GONE);
            kubiDevices = null;
        }
    }

    private void toggleKubiRobot() {
        // On Android S and later the Bluetooth permissions are requested with code 1016 and the
        // toggle stops here. handlePermissionResult calls this method again once they are granted.
        if (ZmOsUtils.isAtLeastS()) {
            if (!ZmPermissionUIUtils.checkAndRequestPermissions(this,
                    new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT},
                    1016)) {
                return;
            }
        }
        // The check is flipped and then passed on, but setKubiRobotEnabled may set it back off
        // when permissions are missing.
        kubiRobotCheck.setChecked(!kubiRobotCheck.isChecked());
        setKubiRobotEnabled(kubiRobotCheck.isChecked());
    }

    private void saveDriveMode(boolean z) {
        // Drive mode is stored under the same key onCreateView reads, with true as the default
        // when unset.
        PreferenceUtil.saveBooleanValue("drive_mode_enabled", z);
    }

    private void toggleMirrorEffect() {
        // Flips the check and writes it as the mirror policy value.
        mirrorEffectCheck.setChecked(!mirrorEffectCheck.isChecked());
        applyMirrorPolicy(mirrorEffectCheck.isChecked());
    }

    private void saveShowTimer(boolean z) {
        // Show timer uses the key onCreateView reads, which defaults to false when unset.
        PreferenceUtil.saveBooleanValue("show_timer_enabled", z);
    }

    private void toggleMuteAudioTone() {
        // Null-checked before flipping, and setMuteAudioTone checks the view again.
        if (muteAudioToneCheck == null) {
            return;
        }
        muteAudioToneCheck.setChecked(!muteAudioToneCheck.isChecked());
        setMuteAudioTone(muteAudioToneCheck.isChecked());
    }

    private void applyMirrorPolicy(boolean z) {
        // Writes policy 218; policy 482 is set to true only when that first write returns true.
        if (ZMPolicyDataHelper.getInstance().setBooleanValue(218, z)) {
            ZMPolicyDataHelper.getInstance().setBooleanValue(482, true);
        }
    }

    private void toggleNotOpenCamera() {
        // Flips the check and passes its new state to setNotOpenCamera.
        notOpenCameraCheck.setChecked(!notOpenCameraCheck.isChecked());
        setNotOpenCamera(notOpenCameraCheck.isChecked());
    }

    private void setMuteAudioTone(boolean z) {
        // The setting is saved and the check synced before the audio engine is told. An engine
        // exception is logged, and the saved setting and the check stay as written.
        if (muteAudioToneCheck != null) {
            PTSettingHelper.setMuteAudioToneEnabled(z);
            muteAudioToneCheck.setChecked(z);

            try {
                AudioEngineProvider.getInstance().enableMuteAudioTone(z);
            } catch (Exception e) {
                Logger2.error(LOG_TAG, e, "saveMuteMicTone ,enableConfAudio failed ");
            }
        }
    }

    private void toggleDriveMode() {
        // Flips the check and saves its state under the drive-mode key.
        driveModeCheck.setChecked(!driveModeCheck.isChecked());
        saveDriveMode(driveModeCheck.isChecked());
    }

    private void setNotOpenCamera(boolean z) {
        // With no setting helper the value is not saved and the check is not re-synced.
        PTSettingHelper settingHelper = AppHelper.getSettingHelper();
        if (settingHelper == null) {
            return;
        }

        settingHelper.setNotOpenCameraEnabled(z);
        notOpenCameraCheck.setChecked(z);
    }

    private void openMessageNotificationSettings() {
        // Android O and later only. The notification channel is created first, so the system
        // settings screen has a channel to show.
        if (ZmOsUtils.isAtLeastO()) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }

            NotificationMgr.initNotificationChannel(activity);

            try {
                // When the notification filter screen is available, the system Settings filter
                // activity is launched for this app's name and package. Otherwise the channel
                // settings open. An exception on the filter path also falls back to the channel
                // settings.
                if (NotificationAccessChecker.hasNotificationFilterSettings(activity)) {
                    Intent intent = new Intent();
                    String pkgName = getContext().getPackageName();
                    ComponentName cn = new ComponentName("com.android.settings",
                            "com.android.settings.Settings$NotificationFilterActivity");
                    Bundle args = new Bundle();
                    args.putString("appName", getResources().getString(getContext().getApplicationInfo()
                            .labelRes));
                    args.putString("packageName", pkgName);
                    args.putString(PreferenceActivity.EXTRA_SHOW_FRAGMENT, "NotificationAccessSettings");
                    intent.putExtras(args);
                    intent.setComponent(cn);
                    ActivityLauncher.startActivity(this, intent);
                } else {
                    openChannelNotificationSettings();
                }

            } catch (Exception e) {
                openChannelNotificationSettings();
            }
        }
    }

    private void scanOrConnectKubi(boolean requestBluetoothEnable) {
        // Does nothing unless Kubi is enabled. With true and Bluetooth off, it only asks to turn
        // Bluetooth on, and the STATE_ON broadcast or onActivityResult later calls it again with
        // false.
        if (!isKubiRobotEnabled()) {
            return;
        }

        if (requestBluetoothEnable && !isBluetoothEnabled()) {
            requestBluetoothEnable();
            return;
        }
        // Scanning needs fine location; without it the explanation dialog is shown, and a grant
        // resumes the scan through code 1018.
        if (hasLocationPermission()) {
            startKubiScan();
        } else {
            showLocationPermissionDialog();
        }
    }

    private void toggleAskLeave() {
        // Ask-leave is stored through KubiPrefs, not PreferenceUtil, although onCreateView reads
        // its initial state from the ask_leave_enabled preference.
        askLeaveCheck.setChecked(!askLeaveCheck.isChecked());
        KubiPrefs.setAskLeaveEnabled(askLeaveCheck.isChecked());
    }

    private void toggleHDVideo() {
        // The new value is computed once and used for both the check and policy 188.
        boolean enabled = !hdVideoCheck.isChecked();
        hdVideoCheck.setChecked(enabled);
        ZMPolicyDataHelper.getInstance().setBooleanValue(188, enabled);
    }

    private void onAutoCallMeClicked(View v) {
        toggleAutoCallMe();
    }

    private void onClickMeetingReminder() {
        FragmentActivity activity = getActivity();
        // A ZMActivity host is required even on tablets, where the dialog path does not use the
        // activity.
        if (!(activity instanceof ZMActivity)) {
            return;
        }

        // Tablets show the reminder dialog with request code 1024; other devices open the
        // activity-based picker with the same code.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            ZmSelectMeetingReminderDialogFragment.show(getFragmentManagerByType(1), 1024);
        } else {
            ZmSelectMeetingReminderFragment.show((ZMActivity) activity, 1024);
        }
    }

    private void toggleAutoCallMe() {
        if (autoCallMeCheck != null) {
            // After saving, the reminder group's visibility is recomputed, because that group is
            // hidden whenever auto-call is enabled.
            boolean newValue = !autoCallMeCheck.isChecked();
            autoCallMeCheck.setChecked(newValue);
            AutoCallUtil.setAutoCallMeEnabled(newValue);
            refreshMeetingReminderVisibility();
        }
    }

    private void toggleMeetingControls() {
        // Flips the check and writes its new state as policy 192.
        meetingControlCheck.setChecked(!meetingControlCheck.isChecked());
        ZMPolicyDataHelper.getInstance().setBooleanValue(192, meetingControlCheck.isChecked());
    }

    private void applyIdleNotificationBlock() {
        // Keeps the first two block settings and sets the third to 2, then refreshes so the idle
        // checkmark shows. A missing manager or null settings leave everything unchanged.
        NotificationSettingMgr notSettingMgr = ChatInputFactory.getInstance().getNotificationSettingMgr();
        if (notSettingMgr == null) {
            return;
        }

        int[] args = notSettingMgr.getBlockAllSettings();
        if (args != null) {
            notSettingMgr.applyBlockAllSettings(args[0], args[1], 2);

            refreshNotificationSettings();
        }
    }

    private void applyInstantNotificationBlock() {
        // Same as the idle variant but writes 1 into the third position, which turns on the
        // instant checkmark.
        NotificationSettingMgr notSettingMgr = ChatInputFactory.getInstance().getNotificationSettingMgr();
        if (notSettingMgr == null) {
            return;
        }

        int[] args = notSettingMgr.getBlockAllSettings();
        if (args != null) {
            notSettingMgr.applyBlockAllSettings(args[0], args[1], 1);

            refreshNotificationSettings();
        }
    }

    private void onClickReactionSkinTone() {
        if (getActivity() == null) {
            return;
        }

        // Tablets show the skin-tone dialog with code 1021. Other devices need a ZMActivity host;
        // otherwise the cast problem is reported and nothing opens.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            EmojiReactionSkinToneDialogFragment.showSkinToneDialog(getFragmentManagerByType(1), 1021);
        } else {
            if (getActivity() instanceof ZMActivity) {
                EmojiReactionSkinToneFragment.show((ZMActivity) getActivity(), 1021);
            } else {
                ErrorReporter.report(
                        new ClassCastException(
                                "SettingMeetingFragment-> onClickReactionSkinTone: " + getActivity()
                        ));
            }
        }
    }

    private void toggleJoinLeaveTip() {
        // Flips the check and writes its state as policy 474.
        showJoinLeaveTipCheck.setChecked(!showJoinLeaveTipCheck.isChecked());
        ZMPolicyDataHelper.getInstance().setBooleanValue(474, showJoinLeaveTipCheck.isChecked());
    }

    private void toggleShowNoVideo() {
        // Inverted: the box means "show users without video" while the store holds "hide". For
        // example, checking it saves hide = false.
        showNoVideoCheck.setChecked(!showNoVideoCheck.isChecked());
        PTSettingHelper.setHideNoVideoUsers(!showNoVideoCheck.isChecked());
    }

    private void toggleShowTimer() {
        // Flips the check and saves its state under the show_timer_enabled key.
        showTimerCheck.setChecked(!showTimerCheck.isChecked());
        saveShowTimer(showTimerCheck.isChecked());
    }

    private void toggleAutoCopyMeetingLink() {
        // Flips the check and writes its state as policy 479.
        autoCopyMeetingLinkCheck.setChecked(!autoCopyMeetingLinkCheck.isChecked());
        ZMPolicyDataHelper.getInstance().setBooleanValue(479, autoCopyMeetingLinkCheck.isChecked());
    }

    private void toggleTurnOnVideoWithoutPreview() {
        // Inverted like the initial state: checking "turn on video without preview" saves preview
        // enabled = false.
        turnOnVideoWithoutPreviewCheck.setChecked(!turnOnVideoWithoutPreviewCheck.isChecked());
        PTSettingHelper.setVideoPreviewEnabled(!turnOnVideoWithoutPreviewCheck.isChecked());
    }

    private void onClickTurnOnNotification() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // With notifications off, the app's system details screen opens so the user can enable
        // them. If they are already on, the panels are refreshed to match.
        if (!NotificationMgr.areNotificationsEnabled(activity)) {
            Uri uri = Uri.parse("package:" + getActivity().getPackageName());
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
            ActivityLauncher.startActivity(this, intent);
        } else {
            refreshNotificationSettings();
        }
    }

    private void onKubiManagerStatusChanged(int oldStatus, int newStatus) {
        // Rescans only on a change from a non-zero status to 0, and only while Bluetooth is on.
        // For example, 3 to 0 rescans, while 0 to 0 or 0 to 3 do nothing.
        if (oldStatus != 0 && newStatus == 0) {
            if (isBluetoothEnabled()) {
                scanOrConnectKubi(true);
            }
        }
    }

    private void onKubiScanComplete(@Nullable ArrayList<KubiDevice> devices) {
        // Stores the result and rebuilds the rows before deciding what to do next, so the rows
        // match the latest scan.
        kubiDevices = devices;
        refreshKubiList();

        KubiDevice connectedDevice = getConnectedKubi();
        // With no devices found and none connected, the scan starts again at once and the spinner
        // stays visible.
        if (((devices == null || devices.size() == 0) && connectedDevice == null)) {
            scanOrConnectKubi(true);
            return;
        }

        scanKubiProgress.setVisibility(View.GONE);

        // The delay runs through handler, so onDestroyView can cancel it, and autoConnectKubi
        // rechecks its preconditions when it runs.
        if ((devices != null && devices.size() > 0 && connectedDevice == null)) {
            // Nothing connected yet: connect to the strongest device shortly.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    forwardAutoConnectKubi(ZmBaseSettingMeetingFragment.this);
                }
            }, 500);
        }
    }

    private void onClickVideoAdvanced() {
        if (getActivity() == null) {
            return;
        }

        // Tablets show the advanced video dialog without a request code; other devices need a
        // ZMActivity host and open the screen as an activity.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            MeetingVideoSettingAdvancedDialogFragment.showVideoSettingAdvancedDialog(
                    getFragmentManagerByType(1)
            );
        } else {
            if (getActivity() instanceof ZMActivity) {
                MeetingVideoSettingAdvancedFragment.showAsActivity((ZMActivity) getActivity());
            } else {
                ErrorReporter.report(
                        new ClassCastException("SettingMeetingFragment-> onClickVideoAdvanced: " + getActivity()));
            }
        }
    }

    private void onKubiDeviceFound() {
    }

    private void onClickVideoAspectRatio() {
        if (getActivity() == null) {
            return;
        }

        // Tablets show the aspect ratio dialog with code 1022; other devices use the
        // activity-based picker with the same code, or report a non-ZMActivity host.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            VideoAspectRatioDialogFragment.show(getFragmentManagerByType(1), 1022);
        } else {
            if (getActivity() instanceof ZMActivity) {
                VideoAspectRatioFragment.show((ZMActivity) getActivity(), 1022);
            } else {
                ErrorReporter.report(
                        new ClassCastException(
                                "SettingMeetingFragment-> onClickVideoAspectRatio: " + getActivity()
                        ));
            }
        }
    }

    private void onClickVirtualBackgroundLifecycle() {
        if (getActivity() == null) {
            return;
        }

        // Tablets show the virtual background dialog with code 1023; other devices open the
        // activity-based picker with the same code, or report a non-ZMActivity host.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            VirtualBackgroundLifecycleDialogFragment.show(getFragmentManagerByType(1), 1023);
        } else {
            if (getActivity() instanceof ZMActivity) {
                VirtualBackgroundLifecycleFragment.show((ZMActivity) getActivity(), 1023);
            } else {
                ErrorReporter.report(new ClassCastException(
                        "SettingMeetingFragment-> onClickVirtualBackgroundLifecycle: "
                                + getActivity()));
            }
        }
    }

    private void refreshKubiListOnConnection() {
        // A connection status broadcast rebuilds the rows so the connected device moves to the top
        // with status 2.
        refreshKubiList();
    }

    private void onKubiManagerFailed() {
        // Hides the spinner, then retries after 3000 ms, but only if the fragment is still resumed
        // and Bluetooth is on. The retry scans without asking to enable Bluetooth.
        scanKubiProgress.setVisibility(View.GONE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isResumed() && forwardIsBluetoothEnabled(ZmBaseSettingMeetingFragment.this)) {
                    forwardScanKubi(ZmBaseSettingMeetingFragment.this);
                }
            }
        }, 3000);
    }

    private void hideAvailableKubis() {
        // Called from the Cancel button of the Bluetooth prompt, since no scan will fill the
        // panel.
        availableKubisPanel.setVisibility(View.GONE);
    }

    private void refreshAutoCallMeVisibility() {
        if (autoCallMeOption == null || autoCallMeCheck == null) {
            return;
        }

        // The row is hidden when the auto-call feature is closed, and the rest of the setup is
        // skipped.
        boolean canShow = AutoCallUtil.isAutoCallFeatureOpen();
        autoCallMeOption.setVisibility(canShow ? View.VISIBLE : View.GONE);

        if (!canShow) {
            return;
        }

        // A locked setting keeps the row visible but disabled. The click goes straight to
        // onAutoCallMeClicked rather than through onClick, and the check is synced from the stored
        // value.
        boolean disabled = AutoCallUtil.isAutoCallMeLocked();
        autoCallMeOption.setEnabled(!disabled);
        autoCallMeOption.setOnClickListener(this::onAutoCallMeClicked);
        autoCallMeCheck.setChecked(AutoCallUtil.isAutoCallMeEnabled());

    }

    private void refreshChatSettingVisibility() {
        if (chatSettingView == null) {
            return;
        }

        // The chat section is shown only when isChatAllowed reports true.
        chatSettingView.setVisibility(isChatAllowed() ? View.VISIBLE : View.GONE);
    }

    private void refreshHDVideoSettingVisibility() {
        // Visibility follows the common app's HD video support check; an unbound row is skipped.
        Logger2.info(LOG_TAG, "refreshHDVideoSettingVisibility");
        if (hdVideoOption == null) {
            return;
        }

        hdVideoOption.setVisibility(
                ZmPTApp.getInstance().getCommonApp().isDeviceSupportHDVideo() ? View.VISIBLE
                        : View.GONE
        );
    }

    private void refreshMeetingReminderVisibility() {
        // The reminder group shows only when the user is web-signed-on and auto-call is off. For
        // example, signed on with auto-call off shows it, and either auto-call on or not signed on
        // hides it. A missing sign service counts as not signed on.
        boolean showNotificationRelatedSettings = AutoCallUtil.isAutoCallMeEnabled();
        IZmSignService service = ServiceLocator2.getInstance()
                .getService(IZmSignService.class);
        boolean isSignIn = service != null && service.getLoginApp().isWebSignedOn();

        if (meetingReminderCategory != null) {
            meetingReminderCategory.setVisibility(showNotificationRelatedSettings || !isSignIn ? View.GONE :
                    View.VISIBLE);
        }

        if (meetingReminderGroupTitle != null) {
            meetingReminderGroupTitle.setVisibility(showNotificationRelatedSettings || !isSignIn ? View.GONE :
                    View.VISIBLE);
        }
    }
}
