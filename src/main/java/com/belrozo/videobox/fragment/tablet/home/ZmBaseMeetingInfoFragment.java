/*
 * Shows one scheduled meeting's details and the actions on it, as an abstract dialog fragment
 * whose subclasses supply the layout, the editor and the delete click. onCreateView binds the
 * views and registers with the PTUI listeners, the chat AIC config service and a window layout
 * tracker, and onDestroyView removes the same registrations. Each onResume reads the
 * ScheduledMeetingItem from the arguments through bindMeetingItem and recomputes which buttons are
 * visible and enabled. Actions that need fresh data call requestMeetingDetailsInfo with a
 * request-id string. The meeting helper reports back through listener callbacks, which are queued
 * on the EventTaskManager and then routed by that id to the editor, an invitation or a calendar
 * write, replacing the shared meetingItem field with fresher data.
 */
package com.belrozo.videobox.fragment.tablet.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.window.java.layout.WindowInfoTrackerCallbackAdapter;
import androidx.window.layout.DisplayFeature;
import androidx.window.layout.FoldingFeature;
import androidx.window.layout.WindowInfoTracker;
import androidx.window.layout.WindowLayoutInfo;

import com.belrozo.videobox.AppHelper;
import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.VoiceAppHelper;
import com.belrozo.videobox.VoiceAppScene;
import com.belrozo.videobox.dialog.MeetingCheckingOtherVoiceAppConfirmDialog;
import com.belrozo.videobox.fragment.MeetingInfoFragment;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.ptapp.MeetingHelper;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZMPTIMeetingMgr;
import com.belrozo.videobox.ptapp.ZMServiceHubHelper;
import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.belrozo.videobox.zr.model.ZmZREventModel;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import us.zoom.libtools.annoation.MethodEntry;
import us.zoom.libtools.annoation.MethodMonitor;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.module.api.bridge.aic.IChatAicService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.proguard.AicConfigCallback;
import us.zoom.proguard.AicPlusHelper;
import us.zoom.proguard.AppSettingsOpener;
import us.zoom.proguard.ActivityColorHelper;
import us.zoom.proguard.CalendarFeatureUtil;
import us.zoom.proguard.CalendarInserter;
import us.zoom.proguard.CalendarSupport;
import us.zoom.proguard.ConfirmDialogListener;
import us.zoom.proguard.DialogUtils;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.EventTaskManager;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.InvitationBuilder;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MeetingOptionBinder;
import us.zoom.proguard.MessageTemplate;
import us.zoom.proguard.NotificationBlockHelper;
import us.zoom.proguard.PTUIListener;
import us.zoom.proguard.PTUserProfile2;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.SignServiceHelper;
import us.zoom.proguard.StatusBarHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.TimeFormatUtil;
import us.zoom.proguard.ZappTabBase;
import us.zoom.proguard.ZmConfMgr;
import us.zoom.proguard.ZmEventTracker;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZMSendMessageFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.ZoomLogEventTracking;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public abstract class ZmBaseMeetingInfoFragment extends ZMDialogFragment implements
        View.OnClickListener, PTUI.IMeetingMgrListener, PTUIListener, PTUI.IPTMeetingListener {
    protected static final String TAG = "ZmBaseMeetingInfoFragment";

    /**
     * Request ids handed to the meeting helper and echoed back in its callbacks.
     * handleMeetingInfoResult and handleMeetingDetailResult compare against these strings to
     * choose the follow-up action, and both dispatchers drop callbacks that carry any other id,
     * including ones started elsewhere in the app.
     */
    private static final String REQUEST_DETAILS = "request_meeting_details";
    private static final String REQUEST_INVITATION = "request_meeting_invitation";
    private static final String REQUEST_INVITATION_CALENDAR = "request_meeting_invitation_calendar";
    private static final String REQUEST_INVITATION_EMAIL = "request_meeting_invitation_email";
    private static final String REQUEST_DETAILS_ONLY = "request_meeting_details_only";
    /**
     * Public argument keys. MEETING_ITEM_KEY holds the serialized ScheduledMeetingItem that
     * bindMeetingItem reads on every resume. AUTO_ADD_INVITEE_KEY is a boolean that makes onResume
     * send one email invitation, guarded by hasSentInvitation.
     */
    public static final String MEETING_ITEM_KEY = "meetingItem";
    public static final String AUTO_ADD_INVITEE_KEY = "autoAddInvitee";

    /**
     * Permission request codes. handlePermissionsResult uses them to tell apart a calendar write
     * that follows a delete, a calendar write that follows add-to-calendar, and the microphone
     * request made before joining from a room.
     */
    private static final int REQUEST_CODE_WRITE_CALENDAR_DELETE = 3001;
    private static final int REQUEST_CODE_WRITE_CALENDAR = 3002;
    private static final int REQUEST_CODE_RECORD_AUDIO = 3003;

    /**
     * View references filled in onCreateView from the subclass layout. Most action buttons are
     * used later without null checks, so that layout must contain each of these ids.
     */
    private Button startMeetingButton;
    private Button joinFromRoomButton;
    private Button msgParticipantsButton;
    private Button sendInvitationButton;
    private Button addToCalendarButton;
    private Button deleteMeetingButton;
    private Button editButton;
    /**
     * Visibility follows AicPlusHelper's enabled flag; it is set in bindMeetingItem and updated
     * again from aicConfigCallback whenever the service reports a config change.
     */
    @Nullable
    private AppCompatImageView aicButton;

    private TextView meetingIdTitleView;
    private TextView titleView;
    private TextView directMeetingView;
    private TextView topicView;
    private TextView meetingIdView;
    private TextView durationView;
    private TextView whenView;
    private TextView passwordView;
    private View durationPanel;
    private View passwordPanel;
    private View meetingIdPanel;
    /**
     * Optional warning view; it is shown only for simulive webinar meetings and is skipped when
     * the layout does not contain it.
     */
    @Nullable
    private View simuliveWarnView;

    private ImageButton backButton;

    /**
     * Whether the invitation for the auto add invitee request has already been sent.
     */
    private boolean hasSentInvitation = false;

    /**
     * The meeting on screen. It starts null, is set from the arguments in bindMeetingItem, and is
     * replaced by newer copies taken from the calendar cache or built from a returned proto. Most
     * methods return early while it is null.
     */
    @Nullable
    protected ScheduledMeetingItem meetingItem;

    /**
     * Only cleared in this class, in onDestroyView, where any pending posts are removed and the
     * reference is dropped; subclasses may assign it.
     */
    @Nullable
    protected Handler handler = null;

    /**
     * Created in onCreateView. The layout listener is attached in onStart and removed in onStop,
     * so fold changes are only delivered while the fragment is started.
     */
    @Nullable
    private WindowInfoTrackerCallbackAdapter windowInfoAdapter;

    /**
     * Called by showMeetingItem for items that are not new-style recurring, once edit details have
     * been loaded; forPmiMeeting is passed through unchanged.
     */
    public abstract void openMeetingEditor(@Nullable ScheduledMeetingItem item, boolean forPmiMeeting);

    /**
     * Reached from onClick for the delete button; the subclass supplies the confirmation flow that
     * eventually leads to deleteMeeting.
     */
    public abstract void onDeleteMeetingClick();

    /**
     * Layout inflated by onCreateView; it must provide every view id looked up there.
     */
    @LayoutRes
    public abstract int getLayoutResId();

    /**
     * Handles the join-from-room button. With bRequestPermiss true, outside a meeting and without
     * RECORD_AUDIO, it only requests the permission. The permission result calls back with false,
     * so the join path then runs whatever the user answered. Otherwise, unless a meeting-scope
     * voice app screen is already showing, it shows the other-voice-app confirmation; on
     * confirmation it joins through the service hub as a companion and logs an interaction.
     */
    private void checkAudioPermission(boolean bRequestPermiss) {
        if (meetingItem == null) {
            return;
        }
        FragmentActivity activity = (ZMActivity) getActivity();
        if (activity != null) {
            // Requests the permission only when no meeting is running and the permission is not
            // yet granted; if either condition holds, the code falls through to the join path
            // instead.
            if (bRequestPermiss && !(ZmConfMgr.getInstance().isInMeeting() || checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)) {
                zm_requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},
                        REQUEST_CODE_RECORD_AUDIO);
            } else {
                if (!VoiceAppHelper.isVoiceAppShowing(VoiceAppScene.Scope.MEETING,
                        activity.getSupportFragmentManager())) {
                    MeetingCheckingOtherVoiceAppConfirmDialog.checkAndShow(activity, new ConfirmDialogListener() {
                        @Override
                        public void onPositiveClick() {
                            ZmZREventModel eventModel = new ZmZREventModel();
                            eventModel.setEventSource(9);
                            eventModel.setEventLocation(21);
                            eventModel.setFeatureName(37);
                            eventModel.setEventName(71);
                            ZMServiceHubHelper.getInstance().joinMeetingFromZRAndAsCompanion(meetingItem);

                            // Re-checks the field because the confirmation answer arrives later.
                            // The tracking call passes fixed codes together with this meeting's
                            // number and the number of the currently active meeting.
                            if (meetingItem != null) {
                                ZmPTApp.getInstance().getCommonApp().trackingClientInteract(9, 71, "", 21, 37,
                                        meetingItem.getMeetingNo(), ZmPTApp.getInstance().getConfApp().getActiveMeetingNo(), "");
                            }
                        }
                    });
                    // Tracked when the confirmation flow starts, before the user has answered it.
                    ZmEventTracker.trackVoiceAppConfirm();
                }
            }
        }
    }

    private void onDisplayStateChanged(boolean isInMultiWindowMode) {
    }

    /**
     * Registered with the chat AIC service in onCreateView and unregistered in onDestroyView. On
     * each config update it shows or hides the AIC button, and it does nothing when the layout has
     * no such button.
     */
    @NonNull
    private final AicConfigCallback aicConfigCallback = new AicConfigCallback() {
        @Override
        public void onConfigUpdate() {
            if (aicButton != null) {
                aicButton.setVisibility(AicPlusHelper.getInstance().isAicPlusEnabled() ? View.VISIBLE : View.GONE);
            }
        }
    };

    /**
     * Receives window layout changes from the tracker. Null values are ignored; non-null ones are
     * handed to checkHalfOpenFold on the UI thread, where they may close this fragment.
     */
    @NonNull
    private final Consumer<WindowLayoutInfo> windowLayoutConsumer = new Consumer<WindowLayoutInfo>() {
        @Override
        public void accept(@Nullable WindowLayoutInfo windowLayoutInfo) {
            if (windowLayoutInfo != null) {

                Logger2.d(TAG, "accept() called with: windowLayoutInfo = [" + windowLayoutInfo + "]");
                Activity activity = getActivity();
                if (activity != null) {
                    // runOnUiThread runs at once when already on the main thread, which is where
                    // the main executor registered in onStart delivers; the view and fragment
                    // changes made in checkHalfOpenFold need that thread.
                    activity.runOnUiThread(() -> applyLayout(windowLayoutInfo));
                }
            }
        }

        private void applyLayout(WindowLayoutInfo windowLayoutInfo) {
            checkHalfOpenFold(windowLayoutInfo);
        }
    };

    /**
     * Confirmation dialog for deleting a meeting. The item travels in the arguments so it survives
     * recreation. The message combines a calendar note, a host note and a trash-can note.
     * Recurring meetings get separate buttons for this occurrence and for all occurrences. The
     * choice goes to a parent ZmBaseMeetingInfoFragment when there is one, or straight to
     * ZMPTIMeetingMgr otherwise.
     */
    public static class DeleteMeetingConfirmDialog extends ZMDialogFragment {

        public static final String ARG_MEETING_ITEM = "arg_meeting_item";

        /**
         * Tagged with the class name. deleteMeetingItem reaches the parent meeting info fragment
         * only when the dialog is shown through that fragment's child fragment manager, because
         * only then does getParentFragment return it.
         */
        public static void showDialog(FragmentManager fragmentManager, ScheduledMeetingItem meetingData) {
            DeleteMeetingConfirmDialog dialog = new DeleteMeetingConfirmDialog();
            Bundle bundle = new Bundle();

            bundle.putSerializable(ARG_MEETING_ITEM, meetingData);
            dialog.setArguments(bundle);

            dialog.show(fragmentManager, DeleteMeetingConfirmDialog.class.getName());
        }

        /**
         * Cancelable, so the back press closes the dialog without deleting anything.
         */
        public DeleteMeetingConfirmDialog() {
            setCancelable(true);
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Without an activity it returns the placeholder from createEmptyDialog instead of
            // building the alert.
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return createEmptyDialog();
            }
            ScheduledMeetingItem meetingItem = null;
            Bundle arg = getArguments();
            String meetingHostName = "";
            boolean hasCalendarEvent = false;
            boolean isRecurringMeeting = false;
            boolean isInvitedMeeting = false;
            if (arg != null) {

                meetingItem = (ScheduledMeetingItem) arg.getSerializable(ARG_MEETING_ITEM);
                PTUserProfile2 userProfile = SignServiceHelper.getInstance().getCurrentUserProfile();
                // A host name is added only when the signed-in user is not the host. An empty
                // stored name falls back to CalendarSupport's display name for the host id, with a
                // null id passed as an empty string.
                if (userProfile != null && meetingItem != null && !StringUtils.isSameString(userProfile.getUserID(),
                        meetingItem.getHostId())) {
                    if (StringUtils.isEmpty(meetingItem.getHostName())) {
                        meetingHostName = CalendarSupport.getHostDisplayName(StringUtils.safeString(meetingItem.getHostId()));
                    } else {
                        meetingHostName = meetingItem.getHostName();
                    }
                }
                MeetingHelper meetingHelper = AppHelper.getMeetingHelper();
                // A calendar event counts only when both the item and the meeting helper exist;
                // otherwise the flag stays false.
                hasCalendarEvent = meetingItem != null && meetingHelper != null ? meetingHelper.isMeetingHasCalendarEvent(meetingItem.getMeetingNo()) : false;
                if (meetingItem != null) {
                    isRecurringMeeting = meetingItem.isNewRecurring();
                    isInvitedMeeting = meetingItem.isInvitedMeeting();
                }
            }

            String calendarDeleteMessage = "";
            PTUserProfile2 userProfile = SignServiceHelper.getInstance().getCurrentUserProfile();
            // Bit 0x02 of the profile's permission flags chooses between the two calendar delete
            // messages. The calendar note stays empty when the meeting has no calendar event.
            if (hasCalendarEvent) {
                if (userProfile != null && (userProfile.getPermissionFlags() & 0x02) != 0) {
                    calendarDeleteMessage = getString(AppResources.string.zm_msg_delete_calendar_meeting_192308);
                } else {
                    calendarDeleteMessage = getString(AppResources.string.zm_msg_delete_calendar_meeting_no_permission_192308);
                }
            }

            // Invited meetings use the attendee wording. For the user's own meetings, a positive
            // trash-can retention read from the profile switches to the message that contains that
            // day count; for example, 30 is formatted into it as the string "30". Zero or negative
            // keeps the default text, and an exception during the lookup is logged and also keeps
            // it.
            String description = getString(isInvitedMeeting ? AppResources.string.zm_msg_delete_attendee_meeting_604533 : AppResources.string.zm_msg_delete_self_meeting_192308);
            if (!isInvitedMeeting && userProfile != null) {
                try {
                    int expiredDays = userProfile.getMeetingTrashcanExpiredDays(userProfile.getUserID());
                    if (expiredDays > 0) {
                        Logger2.d(TAG, "getMeetingTrashcanExpiredDays:" + expiredDays);
                        description = getString(AppResources.string.zm_msg_delete_self_meeting_923412, "" + expiredDays);
                    }
                } catch (Exception e) {
                    Logger2.e(TAG, androidx.appcompat.widget.a.k("getMeetingTrashcanExpiredDays:", e));
                }
            }

            // The final text is the calendar note, followed by either the host message plus the
            // description or the description alone. For example, with no calendar event and host
            // name H, the result is the other-host message for H followed directly by the
            // description.
            String msg = new StringBuilder(calendarDeleteMessage)
                    .append(!StringUtils.isEmpty(meetingHostName)
                            ? getString(AppResources.string.zm_msg_delete_other_meeting_192308, meetingHostName) + description
                            : description)
                    .toString();


            final ScheduledMeetingItem finalMeetingItem = meetingItem;

            ZmAlertDialog.Builder alertBuilder = new ZmAlertDialog.Builder(activity);
            // The text goes through Html.fromHtml, so markup in these resource strings is rendered
            // rather than shown literally.
            alertBuilder.setMessageText(Html.fromHtml(msg));
            // With the merged meeting list on, recurrence comes from the item's
            // isRecurringMeeting; otherwise the isNewRecurring value read from the arguments is
            // used.
            boolean isMergeCalendarAndMeetingsEnabled = ZMPTIMeetingMgr.getInstance().isNewMeetingListEnabled();
            boolean isOccurrenceMeeting = isMergeCalendarAndMeetingsEnabled ? meetingItem.isRecurringMeeting() : isRecurringMeeting;
            // Recurring items get two stacked delete buttons: the positive one deletes a single
            // occurrence and the neutral one deletes all occurrences. Single meetings get one
            // delete button, which deletes all. Cancel only closes the dialog.
            if (isOccurrenceMeeting) {
                alertBuilder.setPositiveButton(AppResources.string.zm_btn_delete_one_occurrence_meeting_526853, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteMeetingItem(finalMeetingItem, true);
                    }
                }).setNeutralButton(AppResources.string.zm_btn_delete_all_occurrence_meeting_526853, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteMeetingItem(finalMeetingItem, false);
                    }
                }).setVerticalOptionStyle(true);
            } else {
                alertBuilder.setPositiveButton(AppResources.string.zm_btn_delete_meeting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteMeetingItem(finalMeetingItem, false);
                    }
                });
            }
            alertBuilder
                    .setNegativeButton(AppResources.string.zm_btn_cancel, null);
            return alertBuilder.create();
        }

        /**
         * @param item              the meeting item
         * @param deleteOnOccurrence if isOccurrenceMeeting
         */
        private void deleteMeetingItem(ScheduledMeetingItem item, boolean deleteOnOccurrence) {
            // Inside a ZmBaseMeetingInfoFragment, that fragment's own meetingItem is deleted and
            // item is not used. Otherwise, only with the new meeting list enabled and a non-null
            // item, items without a calendar event id go to deleteMeeting and the rest to
            // deleteCalendarEvent. If neither case applies, nothing happens.
            if (getParentFragment() instanceof ZmBaseMeetingInfoFragment) {
                ((ZmBaseMeetingInfoFragment) getParentFragment()).deleteMeeting(deleteOnOccurrence);
            } else if (ZMPTIMeetingMgr.getInstance().isNewMeetingListEnabled() && item != null) {
                if (StringUtils.isEmpty(item.getCalendarEventId())) {
                    ZMPTIMeetingMgr.getInstance().deleteMeeting(item,
                            deleteOnOccurrence);
                } else {
                    ZMPTIMeetingMgr.getInstance().deleteCalendarEvent(item,
                            deleteOnOccurrence);
                }
            }
        }
    }

    /**
     * Runs from the task queued by onRequestPermissionsResult. It scans every returned permission.
     * A granted WRITE_CALENDAR either removes the meeting's device calendar events and closes the
     * screen (delete code) or adds the meeting to the calendar (add code). A denied one closes the
     * screen only for the delete code. A RECORD_AUDIO entry under the audio code resumes the
     * join-from-room path.
     */
    public void handlePermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (permissions == null || grantResults == null) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            if (Manifest.permission.WRITE_CALENDAR.equals(permissions[i])) {
                final int grantResult = grantResults[i];
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    if (requestCode == REQUEST_CODE_WRITE_CALENDAR_DELETE) {
                        deleteCalendarEvents();
                        dismiss();
                    } else if (requestCode == REQUEST_CODE_WRITE_CALENDAR) {
                        addToCalendar();
                    }
                } else if (grantResult == PackageManager.PERMISSION_DENIED) {
                    if (requestCode == REQUEST_CODE_WRITE_CALENDAR_DELETE) {
                        // just dismiss the dialog
                        dismiss();
                    }
                }
            }
            // Continues to the join path whether or not audio was granted; passing false prevents
            // a second permission request.
            if (Manifest.permission.RECORD_AUDIO.equals(permissions[i])) {
                if (requestCode == REQUEST_CODE_RECORD_AUDIO) {
                    checkAudioPermission(false);
                }
            }
        }
    }

    /**
     * Routes clicks by view id. Both join buttons also record a join-scenario location code with
     * the conf app after their flow has been started.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == AppResources.ViewIds.btnBack) {
            onBackClick();
        } else if (id == AppResources.ViewIds.btnEdit) {
            onEditClick();
        } else if (id == AppResources.ViewIds.btn_meeting_info_aic_plus) {
            onAicPlusClick();
        } else if (id == AppResources.ViewIds.btnStartMeeting) {
            onStartMeetingClick();
            ZmPTApp.getInstance().getConfApp().setJoinMeetingScenarioLocation(38);
        } else if (id == AppResources.ViewIds.btnJoinFromRoom) {
            checkAudioPermission(true);
            ZmPTApp.getInstance().getConfApp().setJoinMeetingScenarioLocation(18);
        } else if (id == AppResources.ViewIds.btnSendInvitation) {
            onSendInvitationClick();
        } else if (id == AppResources.ViewIds.btnAddToCalendar) {
            onAddToCalendarClick();
        } else if (id == AppResources.ViewIds.btnDeleteMeeting) {
            onDeleteMeetingClick();
        } else if (id == AppResources.ViewIds.zmEventTx) {
            onEventViewClick();
        } else if (id == AppResources.ViewIds.btnMsgParticipants) {
            onMessageParticipantsClick();
        }
    }

    /**
     * On phones, sets a white status bar first. Then inflates the subclass layout with no parent,
     * binds the views and click listeners, hides join-from-room unless special join mode 1 is
     * enabled, and hides add-to-calendar when notifications are blocked or no calendar app is
     * available. Finally it registers all listeners, which onDestroyView removes again.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater cloudInflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity != null && !DisplayUtils.isTablet()) {
            StatusBarHelper.setStatusBarColor(activity, !DisplayUtils.isTablet(),
                    AppResources.color.zm_white, ActivityColorHelper.getColorMode(getActivity()));
        }
        View view = cloudInflater.inflate(getLayoutResId(), null);
        backButton = (ImageButton) view.findViewById(AppResources.ViewIds.btnBack);
        titleView = (TextView) view.findViewById(AppResources.ViewIds.txtTitle);
        directMeetingView = (TextView) view.findViewById(AppResources.ViewIds.zmEventTx);
        meetingIdPanel = view.findViewById(AppResources.ViewIds.panelMeetingId);
        startMeetingButton = (Button) view.findViewById(AppResources.ViewIds.btnStartMeeting);
        joinFromRoomButton = (Button) view.findViewById(AppResources.ViewIds.btnJoinFromRoom);
        msgParticipantsButton = view.findViewById(AppResources.ViewIds.btnMsgParticipants);
        sendInvitationButton = (Button) view.findViewById(AppResources.ViewIds.btnSendInvitation);
        addToCalendarButton = (Button) view.findViewById(AppResources.ViewIds.btnAddToCalendar);
        deleteMeetingButton = (Button) view.findViewById(AppResources.ViewIds.btnDeleteMeeting);
        editButton = (Button) view.findViewById(AppResources.ViewIds.btnEdit);
        aicButton = view.findViewById(AppResources.ViewIds.btn_meeting_info_aic_plus);
        simuliveWarnView = view.findViewById(AppResources.ViewIds.txSimuliveWarn);

        meetingIdTitleView = (TextView) view.findViewById(AppResources.ViewIds.txtMeetingIdTitle);
        topicView = (TextView) view.findViewById(AppResources.ViewIds.txtTopic);
        meetingIdView = (TextView) view.findViewById(AppResources.ViewIds.txtMeetingId);
        durationView = (TextView) view.findViewById(AppResources.ViewIds.txtDuration);
        whenView = (TextView) view.findViewById(AppResources.ViewIds.txtWhen);
        passwordView = (TextView) view.findViewById(AppResources.ViewIds.txtPassword);
        durationPanel = view.findViewById(AppResources.ViewIds.panelDuration);
        passwordPanel = view.findViewById(AppResources.ViewIds.panelPassword);
        backButton.setOnClickListener(this);
        startMeetingButton.setOnClickListener(this);
        joinFromRoomButton.setOnClickListener(this);
        msgParticipantsButton.setOnClickListener(this);
        sendInvitationButton.setOnClickListener(this);
        addToCalendarButton.setOnClickListener(this);
        deleteMeetingButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        aicButton.setOnClickListener(this);
        directMeetingView.setOnClickListener(this);
        joinFromRoomButton.setVisibility(
                ZmPTApp.getInstance().getConfApp()
                        .isJoinMeetingBySpecialModeEnabled(1)
                        ? View.VISIBLE : View.GONE);

        addToCalendarButton.setVisibility((NotificationBlockHelper.isBlocked()
                || !ZmMimeTypeUtils.isCalendarAvailable(getActivity())) ? View.GONE : View.VISIBLE);

        // Restoring the flag stops onResume from sending the automatic invitation a second time
        // after recreation.
        if (savedInstanceState != null) {
            hasSentInvitation = savedInstanceState.getBoolean("mHasSendInvitation", false);
        }
        PTUI.getInstance().addMeetingMgrListener(this);
        PTUI.getInstance().addPTUIListener(this);
        PTUI.getInstance().addPTMeetingListener(this);
        if (zoomAllCallback != null) {
            PTUI.getInstance().addOnZoomAllCallback(zoomAllCallback);
        }
        IChatAicService chatAicService = ServiceLocator2.getInstance().getService(IChatAicService.class);
        if (chatAicService != null) {
            chatAicService.registerAicConfigCallback(aicConfigCallback);
        }
        // The adapter is only built here; it is listened to between onStart and onStop.
        windowInfoAdapter = new WindowInfoTrackerCallbackAdapter(WindowInfoTracker.getOrCreate(getActivity()));
        return view;
    }

    /**
     * Type -1 sends the short text directly; any other type opens the send-message screen with the
     * email content. A tracking event follows either way.
     */
    private void sendInvitation(int type) {
        sendInvitationMessage(type);
        ZmEventTracker.trackInvitationSend();
    }

    /**
     * Acts only on foldable devices and looks only at the first display feature. A fold that is
     * not horizontal switches presentation: the dialog subclass closes when half-open, and the
     * full-screen MeetingInfoFragment finishes when it is not half-open. Horizontal folds, an
     * empty feature list and non-folding features change nothing.
     */
    private void checkHalfOpenFold(@NonNull WindowLayoutInfo windowLayoutInfo) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ZmDeviceUtils.FoldingInfo foldingInfo = ZmDeviceUtils.readFoldingFeature(activity);
            Logger2.d(TAG, " checkIfInHalfOpen foldingInfo.isFoldable==" + foldingInfo.isFoldable + ",ZmDeviceUtils.inTabletMode()=" + ZmDeviceUtils.inTabletMode());
            if (foldingInfo.isFoldable) {
                List<DisplayFeature> displayFeatureList = windowLayoutInfo.getDisplayFeatures();
                if (!displayFeatureList.isEmpty()) {
                    DisplayFeature feature = displayFeatureList.get(0);
                    if (feature instanceof FoldingFeature) {
                        FoldingFeature foldingFeature = (FoldingFeature) feature;
                        FoldingFeature.Orientation orientation = foldingFeature.getOrientation();
                        Logger2.d(TAG, ",checkIfInHalfOpen orientation=" + orientation);
                        if (orientation != FoldingFeature.Orientation.HORIZONTAL) {
                            boolean isHalfOpen = foldingFeature.getState() == FoldingFeature.State.HALF_OPENED;
                            Logger2.d(TAG, ",checkIfInHalfOpen isHalfOpen=" + isHalfOpen);
                            if (isHalfOpen && this instanceof ZmMeetingInfoDialogFragment) {
                                Logger2.d(TAG, ",checkIfInHalfOpen ZmMeetingInfoDialogFragment");
                                // super.dismiss bypasses this class's dismiss, which would pick
                                // finishFragment when the device is not in tablet mode.
                                super.dismiss();
                            } else if (!isHalfOpen && this instanceof MeetingInfoFragment) {
                                Logger2.d(TAG, ",checkIfInHalfOpen MeetingInfoFragment");
                                finishFragment(true);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles a proto returned for one of the request ids. It closes the waiting dialog first. On
     * result 0 with a proto, it replaces meetingItem with an item built from the proto and
     * continues the action that made the request: editor, message button, text invitation (-1),
     * email invitation (1) or calendar. Other results show an error, except for the background
     * details-only request. Result 0 without a proto stops after closing the dialog.
     */
    private void handleMeetingInfoResult(@NonNull String requestId, int result, @Nullable MeetingInfoProtos.MeetingInfoProto proto) {

        Logger2.d("updateMeetingInfoAndEdit", "requestId==" + requestId + ",result==" + result);
        DialogUtils.dismissDialog(getFragmentManager(), "meeting_details_request_dialog");

        if (result == 0) {
            if (proto == null) {
                return;
            }
            final ScheduledMeetingItem item = ScheduledMeetingItem.fromMeetingInfo(proto);
            Logger2.d("updateMeetingInfoAndEdit", "meetingItem==\n" + item.getInvitationEmailContentWithTime());
            meetingItem = item;
            if (StringUtils.isSameString(requestId, REQUEST_DETAILS)) {
                showMeetingItem(meetingItem, true);
            } else if (StringUtils.isSameString(requestId, REQUEST_DETAILS_ONLY)) {
                updateMessageButton(meetingItem);
            } else if (StringUtils.isSameString(requestId, REQUEST_INVITATION)) {
                sendInvitation(-1);
            } else if (StringUtils.isSameString(requestId, REQUEST_INVITATION_EMAIL)) {
                sendInvitation(1);
            } else if (StringUtils.isSameString(requestId, REQUEST_INVITATION_CALENDAR)) {
                addToCalendarWithPermission();
            }
        } else if (!StringUtils.isSameString(requestId, REQUEST_DETAILS_ONLY)) {
            showScheduleError(result);
        }
    }

    /**
     * On success, the deleted meeting should no longer be found in the calendar cache. When it is
     * absent, the device calendar events are removed and the screen closes, asking for
     * WRITE_CALENDAR first if needed; handlePermissionsResult continues from there. When the cache
     * still has the meeting, nothing changes. A failure shows a simple alert.
     */
    private void processDeleteMeetingResult(int result) {
        if (result == 0) {
            if (meetingItem != null) {
                Logger2.d(TAG, ",processDeleteMeetingResult mMeetingItem.getmOccurenceTime()==" + meetingItem.getmOccurenceTime() + ",mMeetingItem.getMeetingMasterEventId()==" + meetingItem.getMeetingMasterEventId());
                final ScheduledMeetingItem meetingItem2 = CalendarSupport.findMeetingItem(meetingItem.getmRealMeetingNo(), meetingItem.getmOccurenceTime(),
                        meetingItem.getMeetingMasterEventId());
                if (meetingItem2 == null) {
                    final String[] permissions = {Manifest.permission.WRITE_CALENDAR};
                    if (checkSelfPermission(Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                        deleteCalendarEvents();
                        dismiss();
                    } else {
                        zm_requestPermissions(permissions, REQUEST_CODE_WRITE_CALENDAR_DELETE);
                    }
                }
            }

        } else {
            SimpleMessageDialog.newInstance(AppResources.string.zm_alert_delete_meeting_failed)
                    .show(getFragmentManagerByType(2), SimpleMessageDialog.class.getName());

        }
    }

    /**
     * Starts the fetch behind each action. With merged calendar data it delegates to
     * requestMeetingDetailsFromCalendar. Otherwise a real meeting number of 0 stops here. The
     * details ids always use the scheduler fetch; details-only returns early without a waiting
     * dialog because it runs in the background. For invitation and calendar ids, cached text
     * without a forced refresh is served from the calendar cache at once; otherwise the invitation
     * is fetched. The waiting dialog shown afterwards is closed by the result handlers.
     */
    private void requestMeetingDetailsInfo(@NonNull String keyId, boolean isForceRefresh) {
        Logger2.d(TAG, "requestMeetingDetailsInfo");
        if (meetingItem == null) {
            return;
        }
        Logger2.d(TAG, "mMeetingItem.getInvitationEmailContentWithTime()==\n" + meetingItem.getInvitationEmailContentWithTime());
        MeetingHelper helper = ZmPTApp.getInstance().getConfApp().getMeetingHelper();
        if (helper == null) {
            return;
        }
        if (ZMPTIMeetingMgr.getInstance().isMobileMergeCalendarAndMeetingDataEnabled()) {
            requestMeetingDetailsFromCalendar(keyId, isForceRefresh);
        } else {
            // Comparing the decimal string with "0" treats a zero real meeting number as nothing
            // to fetch, so no request is made and no dialog is shown.
            String meetingNo = "" + meetingItem.getmRealMeetingNo();

            if (StringUtils.isSameString(meetingNo, "0")) {
                return;
            }

            if (StringUtils.isSameString(keyId, REQUEST_DETAILS)) {
                helper.getMeetingDetailForScheduler(meetingItem.getmRealMeetingNo(), meetingItem.getmOccurenceTime(), meetingItem.getMeetingMasterEventId(),
                        REQUEST_DETAILS);
            } else if (StringUtils.isSameString(keyId, REQUEST_DETAILS_ONLY)) {
                helper.getMeetingDetailForScheduler(meetingItem.getmRealMeetingNo(), meetingItem.getmOccurenceTime(), meetingItem.getMeetingMasterEventId(),
                        REQUEST_DETAILS_ONLY);
                return;
            } else if (!StringUtils.isEmpty(meetingItem.getInvitationEmailContentWithTime()) && !isForceRefresh) {
                final ScheduledMeetingItem meetingItem2 = CalendarSupport.findMeetingItem(meetingItem.getMeetingNo(),
                        meetingItem.getmOccurenceTime(), meetingItem.getMeetingMasterEventId());

                // If the calendar cache has no matching item, the method returns without acting
                // and without showing a dialog.
                if (meetingItem2 != null) {
                    meetingItem = meetingItem2;

                    if (StringUtils.isSameString(keyId, REQUEST_INVITATION_EMAIL)) {
                        sendInvitation(1);
                    } else if (StringUtils.isSameString(keyId, REQUEST_INVITATION)) {
                        sendInvitation(-1);
                    } else if (StringUtils.isSameString(keyId, REQUEST_INVITATION_CALENDAR)) {
                        addToCalendarWithPermission();
                    }
                }
                return;
            } else {
                helper.getMeetingInvitationWithTime(meetingItem.getmRealMeetingNo(), meetingItem.getmOccurenceTime(), meetingItem.getMeetingMasterEventId(), keyId);
            }
            DialogUtils.showWaitingDialog(getFragmentManager(), AppResources.string.zm_msg_waiting, "meeting_details_request_dialog");
        }
    }

    /**
     * Same decision tree as requestMeetingDetailsInfo, but every fetch goes through
     * getMeetingItemDataFromCalendar. It passes the request id first and the original meeting
     * number last, so the answer can be matched to the action that asked for it.
     */
    private void requestMeetingDetailsFromCalendar(@NonNull String keyId, boolean isForceRefresh) {
        Logger2.d(TAG, "requestMeetingDetailsInfoFromCalendar()");
        if (meetingItem == null) {
            return;
        }
        Logger2.d(TAG, "mMeetingItem.getInvitationEmailContentWithTime()==\n" + meetingItem.getInvitationEmailContentWithTime());
        MeetingHelper helper = ZmPTApp.getInstance().getConfApp().getMeetingHelper();
        if (helper == null) {
            return;
        }
        String meetingNo = "" + meetingItem.getmRealMeetingNo();
        if (StringUtils.isSameString(meetingNo, "0")) {
            return;
        }
        if (StringUtils.isSameString(keyId, REQUEST_DETAILS)) {
            helper.getMeetingItemDataFromCalendar(REQUEST_DETAILS, meetingItem.getMeetingNo(), meetingItem.getmOccurenceTime(),
                    meetingItem.getMeetingMasterEventId(), meetingItem.getOriginalMeetingNo());
        } else if (StringUtils.isSameString(keyId, REQUEST_DETAILS_ONLY)) {
            helper.getMeetingItemDataFromCalendar(REQUEST_DETAILS_ONLY, meetingItem.getMeetingNo(), meetingItem.getmOccurenceTime(),
                    meetingItem.getMeetingMasterEventId(), meetingItem.getOriginalMeetingNo());
            return;
        } else if (!StringUtils.isEmpty(meetingItem.getInvitationEmailContentWithTime()) && !isForceRefresh) {
            //find the meeting item from the calendar list
            final ScheduledMeetingItem meetingItem2 = CalendarSupport.findMeetingItem(meetingItem.getMeetingNo(), meetingItem.getmOccurenceTime(),
                    meetingItem.getMeetingMasterEventId());

            if (meetingItem2 != null) {
                meetingItem = meetingItem2;
                if (StringUtils.isSameString(keyId, REQUEST_INVITATION_EMAIL)) {
                    sendInvitation(1);
                } else if (StringUtils.isSameString(keyId, REQUEST_INVITATION)) {
                    sendInvitation(-1);
                } else if (StringUtils.isSameString(keyId, REQUEST_INVITATION_CALENDAR)) {
                    addToCalendarWithPermission();
                }
            }
            return;
        } else {
            helper.getMeetingItemDataFromCalendar(keyId, meetingItem.getMeetingNo(), meetingItem.getmOccurenceTime(),
                    meetingItem.getMeetingMasterEventId(), meetingItem.getOriginalMeetingNo());
        }
        DialogUtils.showWaitingDialog(getFragmentManager(), AppResources.string.zm_msg_waiting, "meeting_details_request_dialog");
    }

    /**
     * Applies a conference state coming from event 22 or from AppHelper.getConfStatus. State 1
     * disables start, room join and delete. State 2 keeps start enabled; if the running meeting is
     * this one, start becomes a return button and delete and room join are disabled, otherwise the
     * labels are reset. Any other state restores the normal labels and enables delete, and
     * disables start and room join only for a disabled PMI.
     */
    private void updateActionButtons(long meetingState) {

        if (meetingItem == null) {
            return;
        }

        int state = (int) meetingState;
        if (state == 1) {
            startMeetingButton.setText(getJoinButtonText());
            startMeetingButton.setEnabled(false);
            deleteMeetingButton.setEnabled(false);
            joinFromRoomButton.setText(getRoomJoinButtonText());
            joinFromRoomButton.setEnabled(false);
        } else if (state == 2) {
            long activeMeetingId = ZmPTApp.getInstance().getConfApp().getActiveMeetingNo();
            String activeCallId = ZmPTApp.getInstance().getConfApp().getActiveCallId();
            // This meeting counts as running if either its number or its call id matches. A null
            // active call id only fails the second test, so a matching number alone still selects
            // the return branch.
            if (activeMeetingId != meetingItem.getMeetingNo() && (activeCallId == null || !activeCallId.equals(meetingItem.getId()))) {
                startMeetingButton.setText(getJoinButtonText());
                joinFromRoomButton.setText(getRoomJoinButtonText());
            } else {
                startMeetingButton.setText(AppResources.string.zm_btn_return_to_conf);
                deleteMeetingButton.setEnabled(false);
                joinFromRoomButton.setEnabled(false);
            }
            startMeetingButton.setEnabled(true);
        } else {
            if (meetingItem.ismHideDirectMeetingJoinBtn()) {
                startMeetingButton.setVisibility(View.GONE);
            } else {
                startMeetingButton.setVisibility(View.VISIBLE);
                startMeetingButton.setText(getJoinButtonText());
                startMeetingButton.setEnabled(!meetingItem.isDisablePMIMeeting());
            }
            // Direct event meetings also re-evaluate whether the join-from-room button may be
            // shown.
            if (meetingItem != null && meetingItem.ismIsEventDirectMeeting()) {
                setJoinFromRoomVisible(isDirectMeetingJoinable(meetingItem));
            }
            deleteMeetingButton.setEnabled(true);
            if (meetingItem != null) {
                joinFromRoomButton.setEnabled(!meetingItem.isDisablePMIMeeting());
                joinFromRoomButton.setText(getRoomJoinButtonText());
            }
        }
    }

    private void setJoinFromRoomVisible(boolean visible) {
        joinFromRoomButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Called after meeting or calendar lists reload and on event 72. On success, if the item can
     * no longer be found in the calendar cache by real number, occurrence time and master event
     * id, the screen closes because the item is treated as removed. Non-zero results and a null
     * item change nothing.
     */
    private void checkMeetingItemActive(int result) {
        if (result != 0) {
            return;
        }
        if (meetingItem == null) {
            return;

        }
        Logger2.d(TAG, ",checkIfMeetingItemActive mMeetingItem.getmOccurenceTime()==" + meetingItem.getmOccurenceTime() + ",mMeetingItem.getMeetingMasterEventId()==" + meetingItem.getMeetingMasterEventId());
        final ScheduledMeetingItem meetingItem2 = CalendarSupport.findMeetingItem(meetingItem.getmRealMeetingNo(), meetingItem.getmOccurenceTime(),
                meetingItem.getMeetingMasterEventId());
        if (meetingItem2 == null) {
            dismiss();
        }
    }

    /**
     * Runs after edit details arrive; forPmiMeeting is passed through unchanged to the subclass
     * editor.
     */
    private void showMeetingItem(@Nullable ScheduledMeetingItem item, boolean forPmiMeeting) {
        if (item == null) {
            return;
        }
        // recurring meetings first ask whether to edit this occurrence or all of them
        if (item.isNewRecurring()) {
            showEditRecurringDialog();
            return;
        }
        openMeetingEditor(item, forPmiMeeting);
    }

    /**
     * Counterpart of handleMeetingInfoResult for the scheduler path, whose callback carries no
     * data. On success the refreshed item is read again from the calendar cache; if found, it
     * becomes meetingItem and the same per-id action runs. If there is no match, nothing more
     * happens after the waiting dialog has been closed.
     */
    private void handleMeetingDetailResult(@NonNull String requestId, int result) {
        if (meetingItem == null) {
            return;
        }
        Logger2.d("updateMeetingInfoAndEdit", "requestId==" + requestId + ",result==" + result);
        DialogUtils.dismissDialog(getFragmentManager(), "meeting_details_request_dialog");
        if (result == 0) {
            final ScheduledMeetingItem meetingItem2 = CalendarSupport.findMeetingItem(
                    meetingItem.getmRealMeetingNo(), meetingItem.getmOccurenceTime(),
                    meetingItem.getMeetingMasterEventId());
            if (meetingItem2 == null) {
                return;
            }
            Logger2.d("updateMeetingInfoAndEdit", "meetingItem==\n" + meetingItem2.getInvitationEmailContentWithTime());

            // update the meeting item
            meetingItem = meetingItem2;
            if (StringUtils.isSameString(requestId, REQUEST_DETAILS)) {
                showMeetingItem(meetingItem, true);
            } else if (StringUtils.isSameString(requestId, REQUEST_DETAILS_ONLY)) {
                updateMessageButton(meetingItem);
            } else if (StringUtils.isSameString(requestId, REQUEST_INVITATION)) {
                sendInvitation(-1);
            } else if (StringUtils.isSameString(requestId, REQUEST_INVITATION_EMAIL)) {
                sendInvitation(1);
            } else if (StringUtils.isSameString(requestId, REQUEST_INVITATION_CALENDAR)) {
                addToCalendarWithPermission();
            }
        } else if (!StringUtils.isSameString(requestId, REQUEST_DETAILS_ONLY)) {
            showScheduleError(result);
        }
    }

    /**
     * Writes at once when WRITE_CALENDAR is already held; otherwise requests it, and a grant under
     * REQUEST_CODE_WRITE_CALENDAR resumes in addToCalendar.
     */
    private void addToCalendarWithPermission() {
        if (checkSelfPermission(Manifest.permission.WRITE_CALENDAR)
                == PackageManager.PERMISSION_GRANTED) {
            addToCalendar();
        } else {
            final String[] permissions = {Manifest.permission.WRITE_CALENDAR};
            zm_requestPermissions(permissions, REQUEST_CODE_WRITE_CALENDAR);
        }
    }

    /**
     * Start/join path. If the context is an activity that already shows a meeting-scope voice app
     * screen, nothing happens. Otherwise the other-voice-app confirmation runs and
     * showMeetingShare follows the user's confirmation.
     */
    private void checkVoiceAppAndJoin() {
        Context context = getContext();
        if (context != null) {
            if (context instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) context;
                if (VoiceAppHelper.isVoiceAppShowing(VoiceAppScene.Scope.MEETING,
                        activity.getSupportFragmentManager())) {
                    return;
                }
            }
            MeetingCheckingOtherVoiceAppConfirmDialog.checkAndShow(context, new
                    ConfirmDialogListener() {
                        @Override
                        public void onPositiveClick() {
                            showMeetingShare();
                        }
                    });
        }
    }

    /**
     * Used when another page asks this one to close. Inside IMActivity with no dialog the fragment
     * stays open; any other host closes through dismiss.
     */
    private void dismissIfNeeded() {
        FragmentActivity activity = getActivity();
        Dialog dialog = getDialog();
        if (activity instanceof IMActivity && dialog == null) {
            //ignored when activity is IMActivity and dialog is null
        } else {
            dismiss();
        }
    }

    /**
     * True only for direct event meetings whose join button is not hidden, and never for event
     * sessions or lobbies that are not flagged to show start or join. For example, a lobby without
     * that flag returns false even when its join URL is visible.
     */
    private boolean isDirectMeetingJoinable(@Nullable ScheduledMeetingItem meetingItem2) {
        if (meetingItem2 == null || !meetingItem2.ismIsEventDirectMeeting()) {
            return false;
        }
        if (meetingItem2.isZoomEventsSessionOrLobby() && !meetingItem2.ismIsDisplayStartOrJoinForLobby()) {
            return false;
        }

        return !meetingItem2.ismHideDirectMeetingJoinBtn();
    }

    /**
     * Chooses start-from-room when the user can start this meeting, and join-from-room otherwise
     * or when there is no item.
     */
    @StringRes
    private int getRoomJoinButtonText() {
        if (meetingItem == null) {
            return AppResources.string.zm_btn_room_btn_join_from_room_179549;
        }
        return meetingItem.ismIsCanStartMeetingForMySelf() ? AppResources.string.zm_btn_room_btn_start_from_room_179549 : AppResources.string.zm_btn_room_btn_join_from_room_179549;
    }

    /**
     * The lobby wording takes priority over start or join for event sessions or lobbies that are
     * not flagged to show start or join.
     */
    @StringRes
    private int getJoinButtonText() {
        if (meetingItem == null) {
            return AppResources.string.zm_btn_join;
        }

        if (meetingItem.isZoomEventsSessionOrLobby() && !meetingItem.ismIsDisplayStartOrJoinForLobby()) {
            return AppResources.string.zm_in_progress_lobby_btn_text_432121;
        }

        return meetingItem.ismIsCanStartMeetingForMySelf() ? AppResources.string.zm_btn_start : AppResources.string.zm_btn_join;
    }

    /**
     * Writes the meeting into the device calendar. It returns early when meeting options are
     * disabled, there is no item, or there is no signed-in profile. The end time is the start plus
     * duration in minutes times 60000 ms; for example, 45 minutes adds 2,700,000 ms. Recurring
     * meetings get an RRULE built from the repeat type and the repeat end date.
     */
    private void addToCalendar() {
        if (!MeetingOptionBinder.isEnabled()) {
            return;
        }

        if (meetingItem == null) {
            return;
        }

        PTUserProfile2 userProfile = SignServiceHelper.getInstance().getCurrentUserProfile();
        if (userProfile == null) {
            return;
        }

        String description = InvitationBuilder.buildInvitation(getActivity(), meetingItem, false);
        String title = getActivity().getString(AppResources.string.zm_title_meeting_invitation_email_topic,
                meetingItem.getTopic());
        String location = meetingItem.getJoinMeetingUrlForInvite();
        long startTime = meetingItem.getStartTime();
        long endTime = startTime + meetingItem.getDuration() * 60000L;
        long eventId = -1;
        // Existing events are matched by meeting number and join URL; when several match, only the
        // first id is updated.
        long[] eventIds = ZmMimeTypeUtils.queryCalendarEventIds(getActivity(),
                meetingItem.getMeetingNo(), location);
        if (eventIds != null && eventIds.length > 0) {
            eventId = eventIds[0];
        }

        String rrule = null;
        if (meetingItem.isRecurring()) {
            rrule = ZmMimeTypeUtils.buildRepeatRule(new Date(startTime),
                    ScheduledMeetingItem.zoomRepeatTypeToNativeRepeatType(meetingItem.getRepeatType()),
                    new Date(meetingItem.getRepeatEndTime()));
        }
        // A negative id means no existing event, so a new one is inserted under the profile email.
        // If insertEvent also returns a negative id, the intent fallback below is used instead of
        // opening an event.
        if (eventId < 0) {
            String accountName = userProfile.getEmail();
            eventId = CalendarInserter.insertEvent(getActivity(), accountName, startTime, endTime, title, description, location, rrule);
        } else {
            //update the event if the meeting info has changed.
            ZmMimeTypeUtils.updateCalendarEvent(getActivity(), eventId, startTime, endTime, title, description, location, rrule);
        }
        if (eventId >= 0) {
            ZmMimeTypeUtils.viewCalendarEvent(getActivity(), eventId, startTime, endTime);
        } else {
            ZmMimeTypeUtils.addCalendarEventByIntent(getActivity(), startTime, endTime, title, description, location);
        }
    }

    /**
     * Deletes every device calendar event matched by meeting number and join URL; a null result
     * leaves the calendar untouched.
     */
    private void deleteCalendarEvents() {
        if (meetingItem == null) {
            return;
        }
        String location = meetingItem.getJoinMeetingUrlForInvite();
        long[] eventIds = ZmMimeTypeUtils.queryCalendarEventIds(getActivity(),
                meetingItem.getMeetingNo(), location);
        if (eventIds == null) {
            return;
        }
        for (long eventId : eventIds) {
            ZmMimeTypeUtils.deleteCalendarEvent(getActivity(), eventId);
        }
    }

    /**
     * Reads meetingItem from the arguments again on each call, replacing any newer copy set by the
     * result handlers; it is called from onResume and updateMeetingItem. It then fills the texts
     * and applies visibility rules in sequence. Order matters: later checks hide the edit,
     * invitation, calendar and delete buttons that earlier branches left visible.
     */
    private void bindMeetingItem() {
        Logger2.d(TAG, ",load dada mMeetingItem==");
        Bundle arg = getArguments();
        if (arg == null) {
            return;
        }
        meetingItem = (ScheduledMeetingItem) arg.getSerializable(MEETING_ITEM_KEY);
        if (meetingItem == null) {
            return;
        }
        topicView.setText(meetingItem.getTopic());
        directMeetingView.setVisibility(StringUtils.isEmpty(meetingItem.getmEventDirectMeetingViewUrl()) ? View.GONE : View.VISIBLE);
        sendInvitationButton.setVisibility(meetingItem.ismIsSupportInvite() ? View.VISIBLE : View.GONE);
        // Direct event meetings: the title switches to event details, the meeting id shows only
        // for a startable positive number, calendar and edit are hidden, and the join buttons
        // follow the join URL.
        if (meetingItem.ismIsEventDirectMeeting()) {
            titleView.setText(AppResources.string.zm_meeting_info_event_details_167537);
            if (meetingItem.ismIsCanStartMeetingForMySelf() && meetingItem.getMeetingNo() > 0) {
                meetingIdPanel.setVisibility(View.VISIBLE);
                meetingIdView.setText(StringUtils.formatMeetingNo(meetingItem.getMeetingNo()));
            } else {
                meetingIdPanel.setVisibility(View.GONE);
            }
            addToCalendarButton.setVisibility(View.GONE);
            Logger2.d(TAG, ",load dada mBtnEdit GOME-ismIsEventDirectMeeting");
            editButton.setVisibility(View.GONE);
            setJoinFromRoomVisible(isDirectMeetingJoinable(meetingItem));
            updateJoinButtonHidden(false);
        } else if (meetingItem.isDisablePMIMeeting()) {
            meetingIdView.setText(getText(AppResources.string.zm_lbl_PMI_disabled_153610));
            Logger2.d(TAG, ",load dada mBtnEdit GOME-isDisablePMIMeeting");
            setButtonsEnabled(false);
        } else {
            long meetingNo = meetingItem.getMeetingNo();
            // Meeting number 0 shows the personal link instead of a formatted number.
            if (meetingNo == 0) {
                meetingIdView.setText(meetingItem.getPersonalLink());
            } else {
                meetingIdView.setText(StringUtils.formatMeetingNo(meetingNo));
            }
            setButtonsEnabled(true);
        }
        // Recurring and all-day items hide the duration and show fixed text for the time; other
        // items show the minutes and the formatted start time.
        if (meetingItem.isNormalRecurring()) {
            durationPanel.setVisibility(View.GONE);
            whenView.setText(AppResources.string.zm_lbl_time_recurring);
        } else if (meetingItem.ismIsAllDayEvent()) {
            durationPanel.setVisibility(View.GONE);
            whenView.setText(AppResources.string.zm_lbl_all_dat_event_196175);
        } else {
            durationPanel.setVisibility(View.VISIBLE);
            durationView.setText(getString(AppResources.string.zm_lbl_xxx_minutes, meetingItem.getDuration()));
            FragmentActivity activity = getActivity();
            if (activity != null) {
                whenView.setText(TimeFormatUtil.formatDateTime(activity, meetingItem.getStartTime()));
            }
        }
        if (ZMPTIMeetingMgr.getInstance().isMobileMergeCalendarAndMeetingDataEnabled()) {
            if (meetingItem.isNoFixedTime()) {
                durationPanel.setVisibility(View.GONE);
                whenView.setText(AppResources.string.zm_lbl_time_recurring);
            }
        }
        if (aicButton != null) {
            aicButton.setVisibility(AicPlusHelper.getInstance().isAicPlusEnabled() ? View.VISIBLE : View.GONE);
        }
        // The password is hidden for items with ismIsFromGoogleCalendar set, unless merged data is
        // on, in which case the next block shows it whenever one exists.
        if (meetingItem.hasPassword() && !meetingItem.ismIsFromGoogleCalendar()) {
            passwordPanel.setVisibility(View.VISIBLE);
            passwordView.setText(meetingItem.getPassword());
        } else {
            passwordPanel.setVisibility(View.GONE);
        }
        if (ZMPTIMeetingMgr.getInstance().isMobileMergeCalendarAndMeetingDataEnabled()) {
            if (meetingItem.hasPassword()) {
                //always show the meeting password for the mobile merge calendar event
                passwordPanel.setVisibility(View.VISIBLE);
                passwordView.setText(meetingItem.getPassword());
            }
        }
        // The empty branch keeps edit visible only when the extended type is not 2 or the item is
        // a web recurrence, the user can start it, and it is not calendar-sourced. Failing any of
        // these hides edit; failing either of the last two also hides calendar and invitation.
        if ((meetingItem.getExtendMeetingType() != 2
                || meetingItem.ismIsWebRecurrenceMeeting())
                && meetingItem.ismIsCanStartMeetingForMySelf()
                && (!meetingItem.ismIsFromGoogleCalendar())) {
        } else {
            Logger2.d(TAG, ",load dada mBtnEdit GOME-getExtendMeetingType");
            editButton.setVisibility(View.GONE);
            if (!meetingItem.ismIsCanStartMeetingForMySelf()
                    || meetingItem.ismIsFromGoogleCalendar()) {
                Logger2.d(TAG, ",load dada mBtnEdit GOME-ismIsCanStartMeetingForMySelf");
                addToCalendarButton.setVisibility(View.GONE);
                sendInvitationButton.setVisibility(View.GONE);
            }
        }
        if (meetingItem.isNewRecurring()) {
            Logger2.d(TAG, ",load data -isNewRecurring");
            addToCalendarButton.setVisibility(View.GONE);
            sendInvitationButton.setVisibility(View.GONE);
        }
        // Hosts of normal recurring meetings do not get the edit button.
        if (meetingItem.isNormalRecurring() && CalendarSupport.isCurrentUserHost(meetingItem.getHostId())) {
            Logger2.d(TAG, ",load data -isNormalRecurring");
            editButton.setVisibility(View.GONE);
        }
        if (meetingIdTitleView != null) {
            meetingIdTitleView.setText(meetingItem.ismIsWebinar() ? AppResources.string.zm_lbl_webinar_id2_150183
                    : AppResources.string.zm_lbl_meeting_id2);
        }
        updateMessageButton(meetingItem);
        // PMC-enabled items fetch details in the background so that updateMessageButton can apply
        // fresh data when the result arrives.
        if (meetingItem.isEnablePMC()) {
            Logger2.d(TAG, ",load data -requestMeetingDetailsInfo");
            requestMeetingDetailsInfo(REQUEST_DETAILS_ONLY, false);
        }
        if (meetingItem.isInvitedMeeting()) {
            Logger2.d(TAG, ",load dada mBtnEdit GOME-isInvitedMeeting");
            editButton.setVisibility(View.GONE);
            sendInvitationButton.setVisibility(View.GONE);
            addToCalendarButton.setVisibility(View.GONE);
        }
        if (simuliveWarnView != null) {
            simuliveWarnView.setVisibility(meetingItem.isSimuliveWebinarMeeting() ? View.VISIBLE : View.GONE);
        }
        // Account policy can hide editing regardless of the rules above.
        if (isHideScheduleEditActions()) {
            Logger2.d(TAG, ",load dada mBtnEdit GOME-isEnableHideMeetingScheduleEditActions");
            editButton.setVisibility(View.GONE);
        }
        updateDeleteButtonVisibility();
        // With merged data, the message button follows canMessageParticipants directly, overriding
        // the earlier update.
        if (ZMPTIMeetingMgr.getInstance().isMobileMergeCalendarAndMeetingDataEnabled()) {
            if (meetingItem.ismIsFromGoogleCalendar()) {
                editButton.setVisibility(View.GONE);
                deleteMeetingButton.setVisibility(View.GONE);
                sendInvitationButton.setVisibility(View.GONE);
            }
            msgParticipantsButton.setVisibility(!meetingItem.canMessageParticipants()
                    ? View.GONE : View.VISIBLE);
        }
    }

    private void onAddToCalendarClick() {
        requestMeetingDetailsInfo(REQUEST_INVITATION_CALENDAR, false);
    }

    /**
     * Registers a UI context named "meetings" with the chat AIC service when the service exists,
     * then opens the page in either case; onDestroyView unregisters the context.
     */
    private void onAicPlusClick() {
        IChatAicService chatAicService = ServiceLocator2.getInstance().getService(IChatAicService.class);
        if (chatAicService != null) {
            chatAicService.registerAicUIContext(new ZappTabBase() {
                @Override
                public void onAicUiAttached() {

                }

                @Override
                @NonNull
                public String getAicContextName() {
                    return "meetings";
                }
            });
        }
        AicPlusHelper.getInstance().showAicPlusPage(getActivity());
    }

    private void onBackClick() {
        dismiss();
    }

    private void onEditClick() {
        requestMeetingDetailsInfo(REQUEST_DETAILS, false);
    }

    /**
     * Records the tracking event before checking the messenger, so it is logged even when chat is
     * unavailable. The chat group is the item's channel id when merged data is on; otherwise CMC
     * channel meetings use their CMC channel id. Null ids become empty strings through safeString.
     */
    private void onMessageParticipantsClick() {
        if (meetingItem == null) {
            return;
        }
        ZmPTApp.getInstance().getCommonApp()
                .trackingMessageInvitees(meetingItem.getMeetingNo(),
                        StringUtils.safeString(meetingItem.getChannelId()));
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZMsgProtos.PMCOpenChatParam.Builder param = ZMsgProtos.PMCOpenChatParam.newBuilder();
        param.setAction(1);
        String targetChannelId = meetingItem.isCMCForChannelMeeting() ? meetingItem.getCmcChannelId() :
                meetingItem.getChannelId();
        param.setGroupId(StringUtils.safeString(ZMPTIMeetingMgr.getInstance()
                .isMobileMergeCalendarAndMeetingDataEnabled() ? meetingItem.getChannelId() :
                targetChannelId));
        param.setMeetingNumber(String.valueOf(meetingItem.getMeetingNo()));
        zoomMessenger.PmcOpenChatFromMeetingList(param.build());
    }

    /**
     * Add-to-calendar ignores the argument and follows MeetingOptionBinder instead.
     */
    private void setButtonsEnabled(boolean enabled) {
        startMeetingButton.setEnabled(enabled);
        joinFromRoomButton.setEnabled(enabled);
        sendInvitationButton.setEnabled(enabled);

        boolean calEnabled = MeetingOptionBinder.isEnabled();
        addToCalendarButton.setEnabled(calEnabled);
    }

    private void onSendInvitationClick() {
        requestMeetingDetailsInfo(REQUEST_INVITATION, false);
    }

    /**
     * Stores on the item whether the direct join URL is hidden, given whether a token sync is
     * pending, then refreshes the direct meeting buttons. Meeting event 37 passes true and
     * bindMeetingItem passes false.
     */
    private void updateJoinButtonHidden(boolean isWaitingForTokenSyncResult) {
        if (meetingItem == null) {
            return;
        }
        meetingItem.setmHideDirectMeetingJoinBtn(CalendarSupport.isJoinUrlHidden(meetingItem.getmEventDirectMeetingJoinUrl(), isWaitingForTokenSyncResult));
        refreshDirectMeetingButtons();
    }

    /**
     * Skips the paired-room prompt when a room is paired, then runs the voice-app check that leads
     * to the join share. Tracking runs without waiting for the user's answer, and the
     * join-from-detail event is logged only when the user cannot start the meeting.
     */
    @MethodMonitor(name = "JoinMeeting", entry = MethodEntry.START)
    private void onStartMeetingClick() {
        if (meetingItem == null) {
            return;
        }
        if (ZMServiceHubHelper.getInstance().isPaired()) {
            ZMServiceHubHelper.getInstance().skipPromptPairedZR();
        }
        checkVoiceAppAndJoin();
        ZmEventTracker.trackJoinMeeting();
        if (meetingItem != null && !meetingItem.ismIsCanStartMeetingForMySelf()) {
            ZoomLogEventTracking.eventTrackJoinMeetingFromMeetingDetail(meetingItem.getId());
        }
    }

    /**
     * Opens the event view URL; the view that triggers this is shown only when that URL is
     * non-empty.
     */
    private void onEventViewClick() {
        if (meetingItem == null) {
            return;
        }
        AppSettingsOpener.openUrl(getActivity(), meetingItem.getmEventDirectMeetingViewUrl());
    }

    /**
     * False when the sign service or its login app is unavailable.
     */
    public boolean isJoinActionsHidden() {
        IZmSignService signService = ServiceLocator2.getInstance().getService(IZmSignService.class);
        LoginApp loginApp = signService != null ? signService.getLoginApp() : null;
        return loginApp != null && loginApp.isJoinActionHidden();
    }

    /**
     * False when the sign service or its login app is unavailable; bindMeetingItem uses it to hide
     * edit.
     */
    public boolean isHideScheduleEditActions() {
        IZmSignService signService = ServiceLocator2.getInstance().getService(IZmSignService.class);
        LoginApp loginApp = signService != null ? signService.getLoginApp() : null;
        return loginApp != null && loginApp.isScheduleEditHidden();
    }

    /**
     * Deletes through the meeting helper, using the original meeting number when it is positive
     * and the current number otherwise. Deleting one occurrence passes an empty source and the
     * occurrence time; deleting all passes the source "UIDelete" and time 0. The result arrives
     * through onDeleteMeetingResult.
     */
    public void deleteMeeting(boolean deleteOnOccurrence) {
        if (meetingItem == null) {
            return;
        }
        MeetingHelper meetingHelper = AppHelper.getMeetingHelper();
        if (meetingHelper == null) {
            return;
        }
        long meetingNo = meetingItem.getMeetingNo();
        long originalMeetingNo = meetingItem.getOriginalMeetingNo();
        if (originalMeetingNo > 0) {
            meetingNo = originalMeetingNo;
        }
        if (deleteOnOccurrence) {
            meetingHelper.deleteMeetingBySrc(meetingNo, "", meetingItem.getmOccurenceTime(),
                    meetingItem.getMeetingMasterEventId());
        } else {
            meetingHelper.deleteMeetingBySrc(meetingNo, "UIDelete", 0L, meetingItem.getMeetingMasterEventId());
        }
    }

    /**
     * Hides delete when join actions are hidden, for direct events, for new-style recurring items,
     * for extended type 2 items that are not web recurrences, for items the user can neither start
     * nor was invited to, and for calendar-sourced items.
     */
    private void updateDeleteButtonVisibility() {
        if (meetingItem == null) {
            return;
        }
        if (isJoinActionsHidden() || meetingItem.ismIsEventDirectMeeting() || meetingItem.isNewRecurring()
                || (meetingItem.getExtendMeetingType() == 2
                && !meetingItem.ismIsWebRecurrenceMeeting())
                || (!meetingItem.ismIsCanStartMeetingForMySelf()
                && !meetingItem.isInvitedMeeting())
                || meetingItem.ismIsFromGoogleCalendar()) {
            deleteMeetingButton.setVisibility(View.GONE);
        }
    }

    /**
     * Direct events only: the start button follows the hide flag and room join follows
     * isDirectMeetingJoinable.
     */
    private void refreshDirectMeetingButtons() {
        if (meetingItem == null || !meetingItem.ismIsEventDirectMeeting()) {
            return;
        }

        if (meetingItem.ismHideDirectMeetingJoinBtn()) {
            startMeetingButton.setVisibility(View.GONE);
        } else {
            startMeetingButton.setVisibility(View.VISIBLE);
        }

        setJoinFromRoomVisible(isDirectMeetingJoinable(meetingItem));
    }

    private void sendInvitationMessage(int resultCode) {

        String msg = InvitationBuilder.buildInvitation(getActivity(), meetingItem, true);

        String subject = getActivity().getString(AppResources.string.zm_title_meeting_invitation_email_topic,
                meetingItem == null ? "" : meetingItem.getTopic());

        String attachedPath = null;

        String recipient = getActivity().getString(AppResources.string.zm_lbl_add_invitees);


        MeetingHelper meetingHelper = AppHelper.getMeetingHelper();
        if (meetingHelper != null) {
            String invitation = InvitationBuilder.buildInvitation(getActivity(), meetingItem, true);

            meetingItem.setInvitationEmailContentWithTime(invitation);

            MeetingInfoProtos.MeetingInfoProto meetingInfoProto = meetingItem.toMeetingInfo();
            ZmMimeTypeUtils.EventRepeatType repeatType = ScheduledMeetingItem.zoomRepeatTypeToNativeRepeatType(meetingItem.getRepeatType());
            // For example, a recurring item whose repeat type maps to NONE gets no attachment,
            // while any non-recurring item gets one.
            boolean isCreat = !meetingItem.isRecurring() || repeatType != ZmMimeTypeUtils.EventRepeatType.NONE;
            if (isCreat) {
                String[] arrfiles = new String[1];
                arrfiles[0] = getActivity().getString(AppResources.string.zm_meeting_invitation_ics_name);

                // After a successful call, arrfiles[0] is read as the file path, and the current
                // default time zone id is passed for the event times.
                if (meetingHelper.createIcsFileFromMeeting(meetingInfoProto.toByteArray(), arrfiles, TimeZone.getDefault().getID(), 0L, "")) {
                    attachedPath = "file://" + arrfiles[0];
                }
            }
        }


        String myInfo = meetingItem.getJoinMeetingUrlForInvite();
        if (meetingHelper != null) {
            myInfo = meetingHelper.getJoinMeetingUrlForInviteCopy(meetingItem.getMeetingNo(), "", 0L, "");
        }

        final long meetingId = meetingItem.getMeetingNo();
        // The keys joinMeetingUrl and meetingId must match the placeholders in the SMS template
        // string.
        HashMap<String, String> maps = new HashMap<>();
        maps.put("joinMeetingUrl", myInfo);
        maps.put("meetingId", String.valueOf(meetingId));
        MessageTemplate messageTemplate = new MessageTemplate(getString(AppResources.string.zm_msg_sms_invite_scheduled_meeting));
        String smsInviteSchedMessage = messageTemplate.render(maps);

        if (-1 == resultCode) {
            ZMSendMessageFragment.sendText(subject, smsInviteSchedMessage, getActivity());
        } else {
            // The email path passes subject, full body, short text, attachment, the recipient
            // label and resultCode through to the send-message screen.
            ZMSendMessageFragment.show(getActivity(), getFragmentManager(), null, null, subject,
                    msg, smsInviteSchedMessage, attachedPath, recipient, resultCode);
        }
        ZmEventTracker.trackInvitationMessage();
    }

    /**
     * Offered for new-style recurring items before editing. Both edit buttons go through
     * editWebinar with the item's number, occurrence time and master event id; cancel only closes.
     */
    private void showEditRecurringDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null || meetingItem == null) {
            return;
        }

        ZmAlertDialog dlg = new ZmAlertDialog.Builder(activity)
                .setTitle(AppResources.string.zm_title_edit_meeting)
                .setMessage(AppResources.string.zm_alert_title_edit_recurring_meeting_526853)
                .setPositiveButton(AppResources.string.zm_alert_btn_edit_this_recurring_meeting_526853,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                editWebinar();
                            }
                        })
                .setNeutralButton(AppResources.string.zm_alert_btn_edit_all_recurring_meeting_526853,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                editWebinar();
                            }
                        })
                .setNegativeButton(AppResources.string.cancel,
                        null)
                .setVerticalOptionStyle(true)
                .create();
        dlg.setCancelable(true);
        // The back press closes this dialog, but touches outside it do not.
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
    }

    /**
     * Result 5003 maps to the normal-or-timeout message. Results 0 and 3002 leave the text empty,
     * and any other value is embedded in the unknown-error message. With no fragment manager,
     * nothing is shown.
     */
    private void showScheduleError(int result) {
        DialogUtils.dismissDialog(getChildFragmentManager(), "meeting_details_request_dialog");
        String errMsg = "";
        if (result == 5003) {
            errMsg = getString(AppResources.string.zm_msg_schedule_failed_normal_or_timeout);
        } else if (result != 0 && result != 3002) {
            errMsg = getString(AppResources.string.zm_msg_schedule_failed_unknown_error,
                    result);
        }
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        SimpleMessageDialog.newInstance(errMsg)
                .show(fragmentManager, SimpleMessageDialog.class.getName());
    }

    /**
     * Hands editing to the meeting helper with number, occurrence time and master event id; with
     * no helper, nothing happens.
     */
    private void editWebinar() {
        if (meetingItem == null) {
            return;
        }

        MeetingHelper meetingHelper = AppHelper.getMeetingHelper();
        if (meetingHelper != null) {
            meetingHelper.editWebinar(meetingItem.getMeetingNo(), meetingItem.getmOccurenceTime(),
                    meetingItem.getMeetingMasterEventId());
        }
    }

    /**
     * Takes a new item from outside. Face-to-face items start that flow when it is supported and
     * the host is a ZMActivity, then close without binding. Others are written into the arguments,
     * because bindMeetingItem reads from there. An email invitation is sent at once and flagged,
     * so onResume will not send the automatic one again.
     */
    public void updateMeetingItem(ScheduledMeetingItem meetingItem2) {
        this.meetingItem = meetingItem2;

        if (meetingItem2.isEnableFace2FaceMeeting()) {
            FragmentActivity activity = getActivity();
            if (ZmPTApp.getInstance().getCommonApp().isSupportFace2FaceMeeting()
                    && activity instanceof ZMActivity) {
                CalendarFeatureUtil.startFace2Face(meetingItem.getMeetingNo(), (ZMActivity) activity);
            }
            dismiss();
            return;
        }

        Bundle arg = getArguments();
        if (arg == null) {
            return;
        }
        arg.putSerializable(MEETING_ITEM_KEY, meetingItem2);

        sendInvitationMessage(1);
        hasSentInvitation = true;

        bindMeetingItem();
    }

    /**
     * Ignores a missing task manager, null ids and unknown ids. Otherwise it queues a task that
     * checks the target is this fragment type before calling handleMeetingDetailResult with the
     * captured id and result.
     */
    private void dispatchMeetingDetailResult(final String requestId, final int result) {
        EventTaskManager eventTaskManager = getEventTaskManager();
        if (eventTaskManager == null) {
            return;
        }
        if (requestId == null) {
            return;
        }
        if (StringUtils.isSameString(requestId, REQUEST_DETAILS)
                || StringUtils.isSameString(requestId, REQUEST_INVITATION)
                || StringUtils.isSameString(requestId, REQUEST_INVITATION_CALENDAR)
                || StringUtils.isSameString(requestId, REQUEST_INVITATION_EMAIL)
                || StringUtils.isSameString(requestId, REQUEST_DETAILS_ONLY)) {
            eventTaskManager.push(new EventTask("sinkGetMeetingDetailsFromWeb") {
                @Override
                public void run(@NonNull EventTarget target) {
                    if (target instanceof ZmBaseMeetingInfoFragment) {
                        ZmBaseMeetingInfoFragment manager = (ZmBaseMeetingInfoFragment) target;
                        manager.handleMeetingDetailResult(requestId, result);
                    }
                }
            });
        }
    }

    private void dispatchUpdateMeetingResult(int result) {
        EventTaskManager eventTaskManager = getEventTaskManager();
        if (eventTaskManager == null) {
            return;
        }
        // Results 0 and 19002 raise no error; any other result queues showScheduleError.
        if (result == 0 || result == 19002) {
            return;
        }
        eventTaskManager.push(new EventTask("sinkGetMeetingDetailsFromWeb") {
            @Override
            public void run(@NonNull EventTarget target) {
                if (target instanceof ZmBaseMeetingInfoFragment) {
                    ZmBaseMeetingInfoFragment manager = (ZmBaseMeetingInfoFragment) target;
                    manager.showScheduleError(result);
                }
            }
        });
    }


    /**
     * Last step of the start/join path: hands the item to CalendarFeatureUtil.shareMeeting with
     * false and no listener.
     */
    private void showMeetingShare() {
        if (meetingItem == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        CalendarFeatureUtil.shareMeeting(activity, meetingItem, false, null);
    }

    /**
     * Hides the keyboard first. In tablet mode the dialog is closed; otherwise the fragment
     * finishes with finishFragment(true). Without an activity, nothing is closed.
     */
    @Override
    public void dismiss() {
        KeyboardUtils.hideSoftKeyboard(getActivity(), getView());
        FragmentActivity ac = getActivity();
        if (ac == null) {
            return;
        }
        if (ZmDeviceUtils.inTabletMode(ac)) {
            super.dismiss();
        } else {
            finishFragment(true);
        }
    }

    /**
     * Registered in onCreateView and removed in onDestroyView. It closes this page on request only
     * while visible and resumed, and returns true only in that case.
     */
    @Nullable
    private PTUI.IOnZoomAllCallback zoomAllCallback = new PTUI.IOnZoomAllCallback() {
        @Override
        public void onRefreshByLobbyContext() {

        }

        @Override
        public boolean onDismissOtherPage() {
            if (isVisible() && isResumed()) {
                dismissIfNeeded();
                return true;
            }
            return false;
        }
    };

    @Override
    public void onPTAppCustomEvent(int eventType, long eventData) {

    }


    @Override
    public void onDataNetworkStatusChanged(boolean connected) {
        // do nothing
    }

    /**
     * The remaining listener callbacks are required by the interfaces and do nothing here.
     */
    @Override
    public void notifyMeetingLifeCycleUpdated(int meetingNo, @NonNull String requestId) {
    }

    @Override
    public void notifyRequestDataFailedFromCalendar(@NonNull String requestId, int cacheDays, @NonNull String uuid) {
    }

    @Override
    public void notifyInMeetingUserUpdated(@NonNull String uuid) {
    }

    @Override
    public void notifyHistoryMeetingUpdated(@NonNull String uuid) {
    }

    @Override
    public void notifyMergedCalendarDataUpdated(int result) {
    }

    @Override
    public void onPMIEvent(int result, int event, MeetingInfoProtos.MeetingInfoProto meetingInfo, String meetingUuid) {
    }

    @Override
    public void onRequestMergedCalendarDataResult(@Nullable HashMap<String, HashMap<String, byte[]>> data) {
    }

    @Override
    public void onRequestNoFixTimeMeetingsResult(@NonNull String requestId, int result, @Nullable byte[] data) {
    }

    /**
     * Event 22 carries the conference state for updateActionButtons; event 72 carries a result
     * code that is checked the same way as a list reload. All other events are ignored.
     */
    @Override
    public void onPTAppEvent(int eventType, long eventData) {
        switch (eventType) {
            case 22:
                updateActionButtons(eventData);
                break;
            case 72:
                checkMeetingItemActive((int) eventData);
                break;
        }
    }

    /**
     * Event 37 re-evaluates the direct join button with a pending token sync; other meeting events
     * are ignored.
     */
    @Override
    public void onPTMeetingEvent(int eventType, long eventData) {
        switch (eventType) {
            case 37:
                updateJoinButtonHidden(true);
                break;
        }
    }

    /**
     * A null button or a null item leaves the visibility unchanged.
     */
    private void updateMessageButton(@Nullable ScheduledMeetingItem meetingItem) {
        if (msgParticipantsButton != null && meetingItem != null) {
            msgParticipantsButton.setVisibility(meetingItem.canMessageParticipants()
                    ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Not handled inline: the result is queued under a fixed key and later passed to
     * handlePermissionsResult on a target of this fragment type.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        getNonNullEventTaskManagerOrThrowException().pushWithKey("MeetingInfoPermissionResult",
                new EventTask("MeetingInfoPermissionResult") {
                    @Override
                    public void run(@NonNull EventTarget target) {
                        if (target instanceof ZmBaseMeetingInfoFragment) {
                            ((ZmBaseMeetingInfoFragment) target)
                                    .handlePermissionsResult(requestCode, permissions, grantResults);
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onScheduleMeetingResult(int result, MeetingInfoProtos.MeetingInfoProto meetingInfo, String meetingUuid) {
        // nothing need to do here
    }

    /**
     * Forwards only failures; successful updates are not processed here.
     */
    @Override
    public void onUpdateMeetingResult(int result, MeetingInfoProtos.MeetingInfoProto meetingInfo, String meetingUuid) {
        dispatchUpdateMeetingResult(result);
    }

    /**
     * Results from the calendar path share the proto handler with the scheduler path.
     */
    @Override
    public void onRequestMeetingInfoFromCalendar(@NonNull String requestId, int result, @Nullable MeetingInfoProtos.MeetingInfoProto proto) {
        Logger2.d(TAG, androidx.appcompat.widget.a.f(result, " onRequestMeetingInfoFromCalendar result=="));
        onRequestMeetingInfoResult(requestId, result, proto);
    }

    /**
     * Drops empty or unknown request ids, then queues handleMeetingInfoResult with the id, result
     * and proto captured in the task.
     */
    private void onRequestMeetingInfoResult(@NonNull String requestId, final int result, @Nullable final MeetingInfoProtos.MeetingInfoProto proto) {
        EventTaskManager eventTaskManager = getEventTaskManager();
        if (eventTaskManager == null) {
            return;
        }
        if (StringUtils.isEmpty(requestId) || !(StringUtils.isSameString(requestId, REQUEST_DETAILS)
                || StringUtils.isSameString(requestId, REQUEST_INVITATION)
                || StringUtils.isSameString(requestId, REQUEST_INVITATION_CALENDAR)
                || StringUtils.isSameString(requestId, REQUEST_INVITATION_EMAIL)
                || StringUtils.isSameString(requestId, REQUEST_DETAILS_ONLY))) {
            return;
        }
        eventTaskManager.push(new EventTask("sinkGetMeetingDetailsFromWeb") {
            @Override
            public void run(@NonNull EventTarget target) {
                if (target instanceof ZmBaseMeetingInfoFragment) {
                    ZmBaseMeetingInfoFragment manager = (ZmBaseMeetingInfoFragment) target;
                    manager.handleMeetingInfoResult(requestId, result, proto);
                }
            }
        });
    }

    @Override
    public void onGetMeetingDetailResult(String requestId, int result) {
        Logger2.d(TAG, androidx.appcompat.widget.a.w(result, " result==", " requestId==").append(requestId).toString());
        // Forwards the scheduler-path result for id matching and queued handling.
        dispatchMeetingDetailResult(requestId, result);
    }

    @Override
    public void onStartFailBeforeLaunch(int error) {
    }

    @Override
    public void onDeleteMeetingResult(int result) {
        // Success may remove calendar events and close the screen; failure shows an alert.
        processDeleteMeetingResult(result);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the key mHasSendInvitation, the same key that onCreateView reads back.
        outState.putBoolean("mHasSendInvitation", hasSentInvitation);
    }

    /**
     * Rebinds from the arguments on every resume, then closes when there is no item, no helper, or
     * a startable meeting that the helper no longer finds by number with time 0. Otherwise it
     * applies the current conference status and sends the automatic email invitation with a forced
     * refresh when the arguments ask for it. The flag stops this from repeating within the
     * fragment's lifetime, including across recreation.
     */
    @Override
    public void onResume() {
        super.onResume();

        bindMeetingItem();

        MeetingHelper helper = AppHelper.getMeetingHelper();
        if (meetingItem == null || helper == null ||
                (meetingItem.ismIsCanStartMeetingForMySelf() &&
                        helper.getMeetingItemDataByNumberWithTime(meetingItem.getMeetingNo(), 0L,
                                meetingItem.getMeetingMasterEventId()) == null)) {
            dismiss();
            return;
        }

        updateActionButtons(AppHelper.getConfStatus());

        Bundle arg = getArguments();
        if (arg != null) {
            boolean addInvitee = arg.getBoolean(AUTO_ADD_INVITEE_KEY);
            if (!hasSentInvitation && addInvitee) {
                requestMeetingDetailsInfo(REQUEST_INVITATION_EMAIL, true);
                hasSentInvitation = true;
            }
        }
    }

    @Override
    public void onListCalendarEventsResult(int result) {
        // Calendar list reloads may remove this meeting; checkMeetingItemActive closes the page in
        // that case.
        checkMeetingItemActive(result);
    }

    @Override
    public void onListMeetingResult(int result) {
        // Meeting list reloads may remove this meeting; checkMeetingItemActive closes the page in
        // that case.
        checkMeetingItemActive(result);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fold tracking is attached only for ZMActivity hosts, with callbacks delivered on the
        // main executor.
        if (windowInfoAdapter != null && getActivity() instanceof ZMActivity) {
            windowInfoAdapter.addWindowLayoutInfoListener(getActivity(), ContextCompat.getMainExecutor(getActivity()), windowLayoutConsumer);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (windowInfoAdapter != null) {
            windowInfoAdapter.removeWindowLayoutInfoListener(windowLayoutConsumer);
        }
    }

    /**
     * Undoes every registration made in onCreateView and in onAicPlusClick, and clears pending
     * handler messages. The AIC UI context is unregistered whether or not one was ever registered.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        PTUI.getInstance().removeMeetingMgrListener(this);
        PTUI.getInstance().removePTUIListener(this);
        PTUI.getInstance().removePTMeetingListener(this);
        if (zoomAllCallback != null) {
            PTUI.getInstance().removeOnZoomAllCallback(zoomAllCallback);
        }
        IChatAicService chatAicService = ServiceLocator2.getInstance().getService(IChatAicService.class);
        if (chatAicService != null) {
            chatAicService.unregisterAicUIContext();
            chatAicService.unregisterAicConfigCallback(aicConfigCallback);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
