/*
 * Builds the notification settings screen and keeps every section's visibility and checked state
 * in step with stored preferences and app state. onViewCreated attaches a click handler to each
 * row. A handler either flips a checkbox and writes the new value, or writes a choice and then
 * calls refreshPanels. refreshPanels recomputes each section from these flags: whether
 * notification settings are blocked, whether system notifications are allowed, sign-in state and
 * messenger availability. A notification-setting listener and a PT app listener are added in
 * onResume and removed in onPause, and each of them also leads to refreshPanels. Team docs state
 * is shown from the local value first and redrawn after an asynchronous server fetch.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.ZMRingtoneMgr;
import com.belrozo.videobox.fragment.settings.TeamDocsSettingsHelper;
import com.belrozo.videobox.fragment.settings.ringtone.SettingRingtoneConfigFragment;
import com.belrozo.videobox.fragment.tablet.settings.MMNotificationExceptionGroupsSettingsDialogFragment;
import com.belrozo.videobox.fragment.tablet.settings.MMNotificationsAddContactDialogFragment;
import com.belrozo.videobox.fragment.tablet.settings.MMNotificationsAddKeyWordsDialogFragment;
import com.belrozo.videobox.fragment.tablet.settings.ZmSelectMeetingReminderDialogFragment;
import com.belrozo.videobox.fragment.tablet.settings.ringtone.SettingRingtoneConfigDialogFragment;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.util.NotificationMgr;
import com.belrozo.videobox.util.ZMPolicyDataHelper;

import java.util.List;

import us.zoom.annotation.ZmRoute;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.AutoCallUtil;
import us.zoom.proguard.BackPressHandler2;
import us.zoom.proguard.BuddyNameUtils;
import us.zoom.proguard.CalendarSupport;
import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.ContactManager2;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.KubiPrefs;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.MeetingSettingViewModel;
import us.zoom.proguard.MessageNotificationSettings;
import us.zoom.proguard.NotificationBlockHelper;
import us.zoom.proguard.PTAppEventListener;
import us.zoom.proguard.PTUIListener;
import us.zoom.proguard.SchedulerNotificationSetting;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.telemetry.jni.TelemetryHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.NotificationSettingUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.ZmViewWrapper;
import us.zoom.zphone.server.CmmSIPCallManager;

/**
 * Runs either as a page or as a dialog. When the SHOW_AS_DIALOG argument is true, onViewCreated
 * changes the top bar's navigation action, and onBack uses getShowsDialog to choose between
 * dismiss and finishing the activity.
 */
@ZmRoute(path = "/videobox/fragment/notification_v2")
public class SettingNotificationV2Fragment extends ZMDialogFragment implements BackPressHandler2 {
    public static final String TAG = "SettingNotificationFragment";
    public static final String SHOW_AS_DIALOG = "show_as_dialog";
    /**
     * Option names sent to setMobilePushNotificationOption by the promotions and others toggles.
     */
    public static final String ENABLE_PROMOTIONS_KEY = "enable_promotions_notification_setting_on_client";
    public static final String ENABLE_OTHERS_KEY = "enable_others_notification_setting_on_client";
    public static final String ENABLE_ONBOARDING_KEY = "enable_notification_setting_on_onboarding";
    /**
     * A null fragment is ignored. The empty Bundle leaves SHOW_AS_DIALOG false, so a screen opened
     * this way runs as a page.
     */
    public static void show(@Nullable Fragment fragment) {
        if (fragment == null) {
            return;
        }
        SimpleActivity.show(fragment, SettingNotificationV2Fragment.class.getName(), new Bundle(), 0, 3, false, 0);
    }

    @Nullable
    private ZMPrismDefaultTopBar topBar;

    @Nullable
    private View promotionsOption;

    @Nullable
    private CheckedTextView promotionsCheck;

    @Nullable
    private View othersOption;

    @Nullable
    private CheckedTextView othersCheck;

    /**
     * Asks the user to allow system notifications. refreshPanels shows it only when settings are
     * not blocked and notifications are off.
     */
    @Nullable
    private View turnOnPanel;

    @Nullable
    private View newMessageSettings;

    /**
     * Hidden by updateMeetingSettingsVisibility when sign-in is completed or auto call-me is
     * enabled.
     */
    private View meetingSettingsLayout;

    /**
     * Shown only when settings are not blocked and system notifications are enabled, and
     * showCallsPanel then fills it in.
     */
    @Nullable
    private View callsPanel;

    @Nullable
    private View upcomingReminderOption;

    @Nullable
    private View ringtoneOption;

    @Nullable
    private View hideIncomingCallOption;

    @Nullable
    private ZMCheckedTextView hideIncomingCallCheck;

    @Nullable
    private View notificationForPanel;

    @Nullable
    private View otherSettingsPanel;

    @Nullable
    private TextView meetingReminderText;

    @Nullable
    private View allMsgPanel;

    @Nullable
    private View privateMsgPanel;

    @Nullable
    private View noMsgPanel;

    @Nullable
    private View allDocsPanel;

    @Nullable
    private View noDocsPanel;

    private ImageView allDocsIcon;

    private ImageView noDocsIcon;

    @Nullable
    private View disableInMeetingPanel;

    @Nullable
    private CheckedTextView disableInMeetingCheck;

    @Nullable
    private TextView groupNumberText;

    @Nullable
    private TextView keywordsText;

    @Nullable
    private TextView contactsText;

    @Nullable
    private ImageView allMsgIcon;

    @Nullable
    private ImageView privateMsgIcon;

    @Nullable
    private ImageView noMsgIcon;

    @Nullable
    private View notificationWhenPanel;

    /**
     * Exactly one of these two icons is set visible from the third block-all setting, or both are
     * hidden for other values.
     */
    @Nullable
    private View instantIcon;

    @Nullable
    private View idleIcon;

    @Nullable
    private View alertOptionsPanel;

    @Nullable
    private CheckedTextView alertSoundCheck;

    @Nullable
    private CheckedTextView alertVibrateCheck;

    @Nullable
    private View informationalLayout;

    private CheckedTextView schedulerCheck;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.zm_setting_notification_v2, container, false);
    }

    @Override
    public void onPause() {
        // Removed here to match the registration in onResume, so events that arrive while paused
        // do not refresh the views.
        NotificationSettingUI.getInstance().removeListener(this.notificationListener);
        PTUI.getInstance().removePTUIListener(this.ptUiListener);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ringtone visibility is set before refreshPanels, and the panels are refreshed before the
        // listeners are registered, so the first redraw does not depend on an incoming event.
        updateSignedInOptions();
        refreshPanels();
        NotificationSettingUI.getInstance().addListener(this.notificationListener);
        PTUI.getInstance().addPTUIListener(this.ptUiListener);
        updateMeetingReminderText();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topBar = view.findViewById(R.id.topBar);
        Bundle args = getArguments();
        // Only an explicit true argument switches the navigation action. A missing bundle or key
        // leaves the default.
        if (args != null && args.getBoolean(SHOW_AS_DIALOG)) {
            if (topBar != null) {
                topBar.setNavigationAction(2);
            }
        }
        if (topBar != null) {
            // Cancel and back both lead to onBack, so the dialog and page modes share one exit
            // path.
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onCancel() {
                    onBackClicked();
                }
                @Override
                public void onBack() {
                    onBackClicked();
                }
            });
        }

        promotionsOption = view.findViewById(R.id.optionPromotions);
        if (promotionsOption != null) {
            promotionsOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    togglePromotionsNotification();
                }
            });
        }
        promotionsCheck = view.findViewById(R.id.chkPromotions);
        if (promotionsCheck != null) {
            // The starting state comes from the common app once. Later toggles flip the view's own
            // state instead of reading it again.
            promotionsCheck.setChecked(ZmPTApp.getInstance().getCommonApp().isClientPromotionNotificationSettingEnabled());
        }

        othersOption = view.findViewById(R.id.optionOthers);
        if (othersOption != null) {
            othersOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleOthersNotification();
                }
            });
        }
        othersCheck = view.findViewById(R.id.chkOthers);
        if (othersCheck != null) {
            othersCheck.setChecked(ZmPTApp.getInstance().getCommonApp().isOtherClientPromotionNotificationSettingEnabled());
        }

        turnOnPanel = view.findViewById(R.id.panelTurnOnNotification);
        newMessageSettings = view.findViewById(R.id.new_message_notification_settings);
        meetingSettingsLayout = view.findViewById(R.id.meetingSettingsLayout);
        // Clicking this button either opens the system app settings or, if notifications are
        // already on, simply refreshes.
        ZmViewWrapper.setOnClickListener(view.findViewById(R.id.btnTurnOnNotification), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEnableNotificationClicked();
            }
        });

        ZmViewWrapper.setOnClickListener(this.newMessageSettings, this::onSystemSettingsClicked);

        upcomingReminderOption = view.findViewById(R.id.option_upcoming_meeting_reminder);
        if (upcomingReminderOption != null) {
            upcomingReminderOption.setOnClickListener(this::onMeetingReminderClicked);
        }

        meetingReminderText = view.findViewById(R.id.txt_meeting_reminder_selection);

        // On tablets the reminder picker runs as a dialog, so changes reach this fragment through
        // the view model scoped to the activity. Observing with the view lifecycle owner ends
        // delivery when this view is destroyed.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity(),
                    new ViewModelProvider.NewInstanceFactory());
            MeetingSettingViewModel meetingSettingViewModel =
                    viewModelProvider.get(MeetingSettingViewModel.class);
            meetingSettingViewModel.getReminderUpdated().observe(getViewLifecycleOwner(), this::onReminderChanged);
        }

        callsPanel = view.findViewById(R.id.panelCalls);
        ringtoneOption = view.findViewById(R.id.optionRingtone);
        hideIncomingCallOption = view.findViewById(R.id.optionHideIncomingCallInMeeting);
        hideIncomingCallCheck = view.findViewById(R.id.chkHideIncomingCallInMeeting);

        ZmViewWrapper.setOnClickListener(this.ringtoneOption, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                openRingtoneConfig();
            }
        });

        ZmViewWrapper.setOnClickListener(this.hideIncomingCallOption, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                toggleHideIncomingCall();
            }
        });


        notificationForPanel = view.findViewById(R.id.panelNotificationForLayout);
        otherSettingsPanel = view.findViewById(R.id.panelNotificationOtherSettingsLayout);
        allDocsPanel = view.findViewById(R.id.panelAllDocs);
        // Sends true to the server, then updateTeamDocsOptions redraws the checkmarks from the
        // locally read state, and the selection is announced for accessibility.
        allDocsPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TelemetryHelper.getInstance().sendDocsClientInteractV2Event(2208, 501, 367, 1006, 1);
                TeamDocsSettingsHelper.updateDocsNotificationStateToServer(true);
                updateTeamDocsOptions();
                AccessibilityUtils.announceForAccessibility(allDocsPanel,
                        getString(R.string.zm_accessibility_icon_item_selected_19247));
            }
        });
        noDocsPanel = view.findViewById(R.id.panelNoDocs);

        // The same flow as the all-docs row, but it sends false so the no-docs checkmark becomes
        // the visible one.
        noDocsPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TelemetryHelper.getInstance().sendDocsClientInteractV2Event(2209, 501, 367, 1006, 1);
                TeamDocsSettingsHelper.updateDocsNotificationStateToServer(false);
                updateTeamDocsOptions();
                AccessibilityUtils.announceForAccessibility(noDocsPanel,
                        getString(R.string.zm_accessibility_icon_item_selected_19247));
            }
        });

        this.allDocsIcon = view.findViewById(R.id.imgAllDocs);
        this.noDocsIcon = view.findViewById(R.id.imgDocsNotificationNo);

        // The locally stored state is drawn at once. The server fetch then calls
        // refreshOnUiThread, which redraws on the main thread only while the fragment is still
        // attached.
        updateTeamDocsOptions();
        TeamDocsSettingsHelper.fetchDocsNotificationStateFromServer(this::refreshOnUiThread);


        allMsgPanel = view.findViewById(R.id.panelAllMsg);
        ZmViewWrapper.setOnClickListener(allMsgPanel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the three message choices writes its setting and sets the new-user flag
                // to false before refreshing. Clearing the flag stops updateNotificationOptions
                // from forcing the private-messages checkmark.
                MessageNotificationSettings.setNotifyAllMessages();
                PreferenceUtil.saveBooleanValue("NEW_USER_SET_MESSAGES_PREFERENCES_KEY", false);
                refreshPanels();
                AccessibilityUtils.announceForAccessibility(allMsgIcon, getString(R.string.zm_accessibility_icon_item_selected_19247));
            }
        });

        privateMsgPanel = view.findViewById(R.id.panelPrivateMsg);
        ZmViewWrapper.setOnClickListener(privateMsgPanel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageNotificationSettings.setNotifyPrivateMessages();
                PreferenceUtil.saveBooleanValue("NEW_USER_SET_MESSAGES_PREFERENCES_KEY", false);
                refreshPanels();
                AccessibilityUtils.announceForAccessibility(privateMsgPanel, getString(R.string.zm_accessibility_icon_item_selected_19247));
            }
        });

        noMsgPanel = view.findViewById(R.id.panelNoMsg);
        ZmViewWrapper.setOnClickListener(noMsgPanel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageNotificationSettings.setNotifyNothing();
                PreferenceUtil.saveBooleanValue("NEW_USER_SET_MESSAGES_PREFERENCES_KEY", false);
                refreshPanels();
                AccessibilityUtils.announceForAccessibility(noMsgPanel, getString(R.string.zm_accessibility_icon_item_selected_19247));
            }
        });

        disableInMeetingCheck = view.findViewById(R.id.chkDisableInMeeting);
        disableInMeetingPanel = view.findViewById(R.id.panelDisableInMeeting);

        ZmViewWrapper.setOnClickListener(disableInMeetingPanel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check is flipped first, and then the new checked value is what gets stored.
                if (disableInMeetingCheck != null) {
                    disableInMeetingCheck.setChecked(!disableInMeetingCheck.isChecked());
                    MessageNotificationSettings.setDisabledInMeeting(disableInMeetingCheck.isChecked());
                }
            }
        });

        ZmViewWrapper.setOnClickListener(view.findViewById(R.id.panelNotificationKeywords), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tablets open a dialog through the fragment manager of type 1, and phones open
                // the full-screen fragment. The contacts and exception-group rows below follow the
                // same split.
                if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                    MMNotificationsAddKeyWordsDialogFragment.show(getFragmentManagerByType(1), 0);
                    return;
                }
                MMNotificationsAddKeyWordsFragment.show(SettingNotificationV2Fragment.this);
            }
        });

        ZmViewWrapper.setOnClickListener(view.findViewById(R.id.panelNotificationContacts), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                    MMNotificationsAddContactDialogFragment.show(getFragmentManagerByType(1), 0);
                    return;
                }
                MMNotificationsAddContactFragment.show(SettingNotificationV2Fragment.this);
            }
        });

        ZmViewWrapper.setOnClickListener(view.findViewById(R.id.panelExceptionGroups), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                    MMNotificationExceptionGroupsSettingsDialogFragment.show(getFragmentManagerByType(1), 0);
                    return;
                }
                MMNotificationExceptionGroupsSettingsFragment.show(SettingNotificationV2Fragment.this, 0);
            }
        });

        allMsgIcon = view.findViewById(R.id.imgAllMsg);
        privateMsgIcon = view.findViewById(R.id.imgNotificationPrivate);
        noMsgIcon = view.findViewById(R.id.imgNotificationNo);

        groupNumberText = view.findViewById(R.id.txtGroupNumber);
        keywordsText = view.findViewById(R.id.txtNotificationKeywords);
        contactsText = view.findViewById(R.id.txtNotificationContacts);

        notificationWhenPanel = view.findViewById(R.id.panelNotificationWhen);
        instantIcon = view.findViewById(R.id.imgNotificationInstant);

        // The instant and idle handlers live in separate classes that call refreshPanels back on
        // this fragment.
        ZmViewWrapper.setOnClickListener(view.findViewById(R.id.panelNotificationInstant), new InstantAlertClickListener(SettingNotificationV2Fragment.this));

        idleIcon = view.findViewById(R.id.imgNotificationIdle);

        ZmViewWrapper.setOnClickListener(view.findViewById(R.id.panelNotificationIdle), new IdleAlertClickListener(SettingNotificationV2Fragment.this));

        alertOptionsPanel = view.findViewById(R.id.panelAlertOptions);
        alertSoundCheck = view.findViewById(R.id.chkAlertSound);

        ZmViewWrapper.setOnClickListener(view.findViewById(R.id.optionAlertSound), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertSoundCheck != null) {
                    alertSoundCheck.setChecked(!alertSoundCheck.isChecked());
                    KubiPrefs.setAlertSoundEnabled(alertSoundCheck.isChecked());
                }
            }
        });
        View schedulerParent = view.findViewById(R.id.scheduler_parent);
        schedulerCheck = view.findViewById(R.id.panelSchedulerCheckView);
        // If there is no scheduler instance, the check state and the visibility of schedulerParent
        // keep their layout values. The click handler is still attached, and in that case it only
        // flips the check.
        SchedulerNotificationSetting scheduler = SchedulerNotificationSetting.getInstance();
        if (scheduler != null) {
            schedulerCheck.setChecked(scheduler.isEnabled());
            if (scheduler.isAvailable()) {
                schedulerParent.setVisibility(View.VISIBLE);
            } else {
                schedulerParent.setVisibility(View.GONE);
            }
        }
        ZmViewWrapper.setOnClickListener(schedulerCheck, v -> onSchedulerToggled(scheduler, v));
        alertVibrateCheck = view.findViewById(R.id.chkAlertVibrate);
        ZmViewWrapper.setOnClickListener(view.findViewById(R.id.optionAlertVibrate), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertVibrateCheck != null) {
                    alertVibrateCheck.setChecked(!alertVibrateCheck.isChecked());
                    KubiPrefs.setAlertVibrateEnabled(alertVibrateCheck.isChecked());
                }
            }
        });

        informationalLayout = view.findViewById(R.id.informationalLayout);


        // Sets the initial state right after binding. onResume calls refreshPanels again.
        refreshPanels();
    }

    @Override
    public boolean onbackpressed() {
        onBack();
        return true;
    }

    private void onBackClicked() {
        onBack();
    }

    private void onBack() {
        // Dismissing only applies when the fragment is shown as a dialog. As a page, the host
        // activity is finished instead, or nothing happens if the fragment is detached.
        if (getShowsDialog()) {
            dismiss();
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    private void onSystemSettingsClicked(View v) {
        openNotificationSettings();
    }

    private void openNotificationSettings() {
        NotificationMgr.openNotificationSettings(getActivity());
    }

    private void onMeetingReminderClicked(View v) {
        openMeetingReminderSelection();
    }

    /**
     * Does nothing unless the host is a ZMActivity. Both the tablet dialog and the phone fragment
     * are passed the same value, 1024.
     */
    private void openMeetingReminderSelection() {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            ZmSelectMeetingReminderDialogFragment.show(getFragmentManagerByType(1), 1024);

        } else {
            ZmSelectMeetingReminderFragment.show((ZMActivity) activity, 1024);
        }
    }

    private void onReminderChanged(Boolean aBoolean) {
        updateMeetingReminderText();
    }

    private void toggleHideIncomingCall() {
        if (hideIncomingCallCheck != null) {
            hideIncomingCallCheck.setChecked(!hideIncomingCallCheck.isChecked());
            // Policy key 553 is the same key that updateCallsOptions reads back to set this check.
            ZMPolicyDataHelper.getInstance().setBooleanValue(553, hideIncomingCallCheck.isChecked());
        }
    }

    private void openRingtoneConfig() {
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            SettingRingtoneConfigDialogFragment.show(getFragmentManagerByType(1));
        } else {
            SettingRingtoneConfigFragment.show(this);
        }
    }

    private void toggleOthersNotification() {
        if (othersCheck == null) {
            return;
        }
        // The view is flipped first, and its new state is then sent under ENABLE_OTHERS_KEY.
        // togglePromotionsNotification does the same with ENABLE_PROMOTIONS_KEY.
        othersCheck.setChecked(!othersCheck.isChecked());
        ZmPTApp.getInstance().getCommonApp()
                .setMobilePushNotificationOption(ENABLE_OTHERS_KEY, othersCheck.isChecked());
    }

    private void togglePromotionsNotification() {
        if (promotionsCheck == null) {
            return;
        }
        promotionsCheck.setChecked(!promotionsCheck.isChecked());
        ZmPTApp.getInstance().getCommonApp()
                .setMobilePushNotificationOption(ENABLE_PROMOTIONS_KEY, promotionsCheck.isChecked());
    }

    private void onEnableNotificationClicked() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // When notifications are off, this opens the system details page for this package and
        // returns. The change shows up when onResume calls refreshPanels on return.
        if (!NotificationMgr.areNotificationsEnabled(activity)) {
            Uri uri = Uri.parse("package:" + getActivity().getPackageName());
            Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
            ActivityLauncher.startActivity(this, localIntent);
            return;
        }
        refreshPanels();
    }

    /**
     * The scheduler captured in onViewCreated may be null. In that case only the check flips and
     * nothing is stored.
     */
    private void onSchedulerToggled(final SchedulerNotificationSetting scheduler, final View panelSchedulerCheckView) {
        if (schedulerCheck == null) {
            return;
        }
        schedulerCheck.setChecked(!schedulerCheck.isChecked());
        if (scheduler != null) {
            scheduler.setEnabled(schedulerCheck.isChecked());
        }
    }

    /**
     * Sets up four sections, each with its own condition. The message choices and other settings
     * need: settings not blocked, sign-in not completed, IM not disabled, and push allowed. The
     * when section needs messenger presence instead of the IM flag. The alert options depend only
     * on the OS version and the messenger.
     */
    private void updateNotificationOptions() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        boolean isBlockAll = NotificationBlockHelper.isNotificationSettingDisabled();
        boolean isSigningIn = isSignInCompleted();
        boolean hasZoomMessenger = ZoomMessengerHolder.getInstance().hasZoomMessenger();
        boolean isIMDisabled = ZoomMessengerHolder.getInstance().isIMDisabled();
        boolean isPushEnable = NotificationMgr.areNotificationsEnabled(activity);

        if (!isBlockAll && !isSigningIn && !isIMDisabled && isPushEnable) {
            ZmViewWrapper.setVisibility(notificationForPanel, View.VISIBLE);
            View[] panels = new View[]{allMsgPanel, privateMsgPanel, noMsgPanel};
            // The three message rows are given to KubiPrefs.applyPolicy as a group before their
            // checkmarks are set.
            KubiPrefs.applyPolicy(656, Integer.class, panels);

            NotificationSettingMgr sessionMgr = ChatInputFactory.getInstance().getNotificationSettingMgr();
            int[] blockSettings = sessionMgr != null ? sessionMgr.getBlockAllSettings() : null;
            // Reads the block-all settings as an array. Index 0 is used for direct messages, index
            // 1 for groups and index 2 for the alert timing. If the array is missing or has fewer
            // than 3 entries, the icons are left as they are.
            if (blockSettings != null && blockSettings.length >= 3) {
                int dmChannelNofity = blockSettings[0];
                int groupChannelNofity = blockSettings[1];
                int activeNofity = blockSettings[2];

                // A new user always sees private messages selected. The flag saved as true here is
                // cleared again when one of the message rows is tapped.
                if (MessageNotificationSettings.isNewUserSetting()) {
                    ZmViewWrapper.setVisibilityAll(View.INVISIBLE, allMsgIcon, noMsgIcon);
                    ZmViewWrapper.setVisibilityAll(View.VISIBLE, privateMsgIcon);
                    PreferenceUtil.saveBooleanValue("NEW_USER_SET_MESSAGES_PREFERENCES_KEY", true);
                } else {
                    // Examples: {1,1,x} shows all messages, {1,4,x} shows private and {2,…} shows
                    // none. A pair such as {1,2} matches no case and leaves all three icons
                    // invisible.
                    ZmViewWrapper.setVisibility(allMsgIcon, dmChannelNofity == 1 && groupChannelNofity == 1 ? View.VISIBLE : View.INVISIBLE);
                    ZmViewWrapper.setVisibility(privateMsgIcon, dmChannelNofity == 1 && groupChannelNofity == 4 ? View.VISIBLE : View.INVISIBLE);
                    ZmViewWrapper.setVisibility(noMsgIcon, dmChannelNofity == 2 ? View.VISIBLE : View.INVISIBLE);
                }

            }
        } else {
            ZmViewWrapper.setVisibility(notificationForPanel, View.GONE);
        }

        if (!isBlockAll && !isSigningIn && !isIMDisabled && isPushEnable) {
            ZmViewWrapper.setVisibility(otherSettingsPanel, View.VISIBLE);
            // When the disable-in-meeting setting is locked, both the row and the checkbox are
            // disabled. The check still shows the stored value.
            ZmViewWrapper.wrapView(disableInMeetingPanel).setEnabled(!MessageNotificationSettings.isDisableInMeetingLocked());
            if (disableInMeetingCheck != null) {
                disableInMeetingCheck.setEnabled(!MessageNotificationSettings.isDisableInMeetingLocked());
                disableInMeetingCheck.setChecked(MessageNotificationSettings.isDisabledInMeeting());
            }
            NotificationSettingMgr sessionMgr = ChatInputFactory.getInstance().getNotificationSettingMgr();
            IMProtos.MUCNotifySettings mucSettings = sessionMgr != null ? sessionMgr.getMUCDiffFromGeneralSetting() : null;
            ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            // When there is no messenger, this return also skips the when section and the alert
            // options below, which keep their earlier state.
            if (zoomMessenger == null) {
                return;
            }

            int countGroups = 0;
            if (mucSettings != null) {
                // Only groups that the messenger still returns are counted. Entries whose group is
                // no longer found are not counted.
                for (IMProtos.MUCNotifySettingItem item : mucSettings.getItemsList()) {
                    if (zoomMessenger.getGroupById(item.getSessionId()) != null) {
                        countGroups++;
                    }
                }
            }

            int countKeywords = 0;
            int countContacts = 0;
            if (ChatInputFactory.getInstance().getNotificationSettingMgr() != null && sessionMgr != null) {
                List<String> contacts = sessionMgr.getPersonSetting();
                if (contacts != null) {
                    // A contact is counted only when a non-empty display name can be built. The
                    // name is looked up by the buddy's phone number, and that number is null when
                    // no buddy exists for the JID.
                    for (String str : contacts) {
                        ZoomBuddy contact = zoomMessenger.getBuddyWithJID(str);
                        String phoneNumber = contact == null ? null : contact.getPhoneNumber();
                        String name = ContactManager2.getInstance().lookupName(phoneNumber);
                        if (!TextUtils.isEmpty(BuddyNameUtils.getDisplayName(contact, null, name))) {
                            countContacts++;
                        }
                    }
                }

                List<String> keywords = sessionMgr.getKeywordSetting();
                if (keywords != null) {
                    // Keywords are counted as stored, with no filtering.
                    countKeywords = keywords.size();
                }
            }

            // A count of zero shows the not-set label. Otherwise the count is turned into text,
            // for example 3 becomes "3".
            ZmViewWrapper.wrapText(groupNumberText)
                    .setText(countGroups <= 0 ? getString(R.string.zm_mm_lbl_not_set) : androidx.appcompat.widget.a.f(countGroups, ""));
            ZmViewWrapper.wrapText(keywordsText)
                    .setText(countKeywords == 0 ? getString(R.string.zm_mm_lbl_not_set) : androidx.appcompat.widget.a.f(countKeywords, ""));
            ZmViewWrapper.wrapText(contactsText)
                    .setText(countContacts == 0 ? getString(R.string.zm_mm_lbl_not_set) : androidx.appcompat.widget.a.f(countContacts, ""));
        } else {
            ZmViewWrapper.setVisibility(otherSettingsPanel, View.GONE);
        }

        // This section needs a messenger to be present, not just IM to be enabled.
        if (!isBlockAll && !isSigningIn && hasZoomMessenger && isPushEnable) {
            ZmViewWrapper.setVisibility(notificationWhenPanel, View.VISIBLE);
            NotificationSettingMgr sessionMgr = ChatInputFactory.getInstance().getNotificationSettingMgr();
            int[] blockSettings = sessionMgr != null ? sessionMgr.getBlockAllSettings() : null;
            if (blockSettings != null && blockSettings.length >= 3) {
                int active = blockSettings[2];

                // An active value of 1 shows the instant checkmark and 2 shows the idle one. Any
                // other value hides both icons with GONE.
                ZmViewWrapper.setVisibility(instantIcon, active == 1 ? View.VISIBLE : View.GONE);
                ZmViewWrapper.setVisibility(idleIcon, active == 2 ? View.VISIBLE : View.GONE);
            }
        } else {
            ZmViewWrapper.setVisibility(notificationWhenPanel, View.GONE);
        }

        // The sound and vibrate options appear only below Android O and only when a messenger
        // exists. refreshPanels shows the system-settings row only on O and later, so the two
        // never show together.
        if (ZmOsUtils.isAtLeastO() || !hasZoomMessenger) {
            ZmViewWrapper.setVisibility(alertOptionsPanel, View.GONE);
        } else {
            ZmViewWrapper.setVisibility(alertOptionsPanel, View.VISIBLE);
            if (alertSoundCheck != null) {
                alertSoundCheck.setChecked(KubiPrefs.isAlertSoundEnabled());
            }
            if (alertVibrateCheck != null) {
                alertVibrateCheck.setChecked(KubiPrefs.isAlertVibrateEnabled());
            }
        }
    }

    private void updateTeamDocsOptions() {
        boolean isEnable = TeamDocsSettingsHelper.readDocsNotificationState();
        // The icons are updated only when both were found, so that one checkmark is always the
        // inverse of the other.
        if (allDocsIcon != null && noDocsIcon != null) {
            allDocsIcon.setVisibility(isEnable ? View.VISIBLE : View.INVISIBLE);
            noDocsIcon.setVisibility(!isEnable ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void updateSignedInOptions() {
        IZmSignService loginService = ServiceLocator2.getInstance().getService(IZmSignService.class);

        // If the sign service or the row is missing, visibility stays unchanged. Otherwise the row
        // is visible only when the user is web-signed-on and a ZMRingtoneMgr instance exists.
        if (loginService != null && ringtoneOption != null) {
            if (!loginService.getLoginApp().isWebSignedOn()) {
                ringtoneOption.setVisibility(View.GONE);
            } else {
                if (ZMRingtoneMgr.getInstance() == null) {
                    ringtoneOption.setVisibility(View.GONE);
                }else {
                    ringtoneOption.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void updateRingtoneManager() {
        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        // Ringtones are refreshed only when the mainboard exists and is initialized and ringtones
        // are supported.
        if (mainboard != null && mainboard.isInitialized() && ZMRingtoneMgr.isRingtoneSupported()) {
            ZMRingtoneMgr ringtoneManager = ZMRingtoneMgr.getInstance();
            if (ringtoneManager != null) {
                ringtoneManager.refreshRingtones(true);
            }
        }
    }

    private void updateCallsOptions() {
        if (hideIncomingCallOption != null) {
            IZmSignService loginService = ServiceLocator2.getInstance().getService(IZmSignService.class);
            LoginApp loginApp = loginService != null ? loginService.getLoginApp() : null;
            // Hidden when SIP calling is off or sign-in has completed. A missing sign service
            // counts as not signed in.
            boolean hide = !CmmSIPCallManager.getInstance().isSipCallEnabled() || (loginApp != null && loginApp.isSignInCompleted());
            hideIncomingCallOption.setVisibility(hide ? View.GONE : View.VISIBLE);
        }

        if (hideIncomingCallCheck != null) {
            // The check is set from policy 553 even when the row is hidden, so the toggle starts
            // from the stored value.
            hideIncomingCallCheck.setChecked(ZMPolicyDataHelper.getInstance().getBooleanValue(553).getResult());
        }
    }

    private void updateMeetingSettingsVisibility() {
        boolean isSigningIn = isSignInCompleted();
        // When the section is shown, onReminderChanged is called so the reminder text is read
        // again.
        if (isSigningIn || AutoCallUtil.isAutoCallMeEnabled()) {
            ZmViewWrapper.setVisibility(meetingSettingsLayout, View.GONE);
        } else {
            ZmViewWrapper.setVisibility(meetingSettingsLayout, View.VISIBLE);
            onReminderChanged(true);
        }
    }

    private void showCallsPanel() {
        ZmViewWrapper.setVisibility(this.callsPanel, View.VISIBLE);
        updateRingtoneManager();
        updateCallsOptions();
    }

    private void updateMeetingReminderText() {
        // When no reminder has been chosen, the stored default of 0 is what gets shown.
        int selectedTime = PreferenceUtil.readIntValue(CalendarSupport.getReminderPreferenceKey(), 0);
        if (meetingReminderText != null) {
            meetingReminderText.setText(CalendarSupport.getReminderText(selectedTime));
        }
    }

    /**
     * Package-private so the instant and idle listeners can call it. Does nothing once the
     * fragment is detached. A blocked state hides the prompt and calls. Allowed notifications hide
     * the prompt and show calls. Otherwise the prompt is shown and calls are hidden.
     */
    void refreshPanels() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (newMessageSettings != null) {
            newMessageSettings.setVisibility(ZmOsUtils.isAtLeastO() && !NotificationBlockHelper.isNotificationSettingDisabled()
                    ? View.VISIBLE : View.GONE);
        }
        updateNotificationOptions();
        updateMeetingSettingsVisibility();
        // Blocked settings take priority over the system permission state.
        if (NotificationBlockHelper.isNotificationSettingDisabled()) {
            ZmViewWrapper.setVisibility(turnOnPanel, View.GONE);
            ZmViewWrapper.setVisibility(callsPanel, View.GONE);
        } else if (NotificationMgr.areNotificationsEnabled(activity)) {
            ZmViewWrapper.setVisibility(turnOnPanel, View.GONE);
            showCallsPanel();
        } else {
            ZmViewWrapper.setVisibility(turnOnPanel, View.VISIBLE);
            ZmViewWrapper.setVisibility(callsPanel, View.GONE);
        }
    }

    private boolean isSignInCompleted() {
        IZmSignService loginService = ServiceLocator2.getInstance().getService(IZmSignService.class);
        // With no sign service, this counts as not signed in, which keeps the messaging sections
        // visible when their other conditions are met.
        if (loginService == null) {
            return false;
        }
        return loginService.getLoginApp().isSignInCompleted();
    }

    private boolean isWebSignedOn() {
        IZmSignService loginService = ServiceLocator2.getInstance().getService(IZmSignService.class);
        if (loginService == null) {
            return false;
        }
        return loginService.getLoginApp().isWebSignedOn();
    }

    private void refreshOnUiThread() {
        // Checks that the fragment is still attached and the activity is not finishing before
        // posting the redraw to the main thread.
        if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(() -> updateTeamDocsOptions());
        }
    }

    @NonNull
    private final NotificationSettingUI.INotificationSettingUIListener notificationListener = new NotificationSettingUI.SimpleNotificationSettingUIListener() {
        @Override
        public void OnBlockAllSettingsUpdated() {
            refreshPanels();
        }

        @Override
        public void OnInCallSettingUpdated() {
            refreshPanels();
        }
    };

    @NonNull
    private final PTUIListener ptUiListener = new PTAppEventListener() {
        @Override
        public void onPTAppEvent(int eventType, long param) {
            // Only event type 0 is handled. Instead of refreshing directly, it queues an EventTask
            // named onWebLogin on the event task manager, and that task refreshes only a target
            // that is a SettingNotificationV2Fragment. The getter's name says it throws when no
            // manager exists.
            switch (eventType) {
                case 0: {
                    getNonNullEventTaskManagerOrThrowException()
                            .push(new EventTask("onWebLogin") {
                                @Override
                                public void run(@NonNull EventTarget listener) {
                                    if (listener instanceof SettingNotificationV2Fragment) {
                                        ((SettingNotificationV2Fragment) listener).refreshPanels();
                                    }
                                }
                            });
                    break;
                }
            }
        }
    };

}
