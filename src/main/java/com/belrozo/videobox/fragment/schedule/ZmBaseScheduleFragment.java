/*
 * Holds a meeting draft in fields: the start instant in mStart, the duration, the zone id and the
 * options. onCreate fills them from the meetingItem argument, from the core's PMI meeting, or from
 * defaults. onCreateView shows them in a form built in code. Option rows open pages through the
 * abstract show* hooks, and their answers arrive in onActivityResult by request code, update a
 * field and rebuild the rows. Save turns the fields into a MeetingInfoProto for the meeting
 * helper. mSaving then blocks a second save until PTUI answers, and only a successful answer
 * carrying meeting info reaches onMeetingItemSaved.
 */
package com.belrozo.videobox.fragment.schedule;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.common.user.PTUserSetting;
import com.belrozo.videobox.confapp.meeting.ApproveOrBlockRegionsOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.AudioOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.CompanionPrivilegeItem;
import com.belrozo.videobox.confapp.meeting.DataRegionsParcelItem;
import com.belrozo.videobox.ptapp.MeetingHelper;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.TemplateItem;
import com.belrozo.videobox.ptapp.TrackingFieldInfo;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.ptapp.dataitem.LoginMeetingAuthItem;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.business.tab.ZMTabAction;
import us.zoom.proguard.FileViewerReopenListener;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.Logger2;
import com.belrozo.videobox.ptapp.MeetingInfoProtos.MeetingInfoProto;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/**
 * The schedule / edit-meeting page of both forms (phone ZmScheduleFragment, tablet ZmScheduleDialogFragment) and,
 * without the time rows, of the personal meeting ID's edit page (ZmBasePMIEditFragment, isPmiEdit): the form (topic,
 * start, duration, time zone, recurrence, personal meeting ID, passcode and the meeting options), the option pages
 * it opens through the subclasses' show* hooks, their answers (onActivityResult: an activity result on the phone,
 * FragmentResultHelper on the tablet; request codes 2000-2016) and saving through the core's meeting helper
 * (scheduleMeeting / editMeetingWithTime), whose answer comes back as PTUI's onScheduleMeetingResult /
 * onUpdateMeetingResult and is handed on as a ScheduledMeetingItem (onMeetingItemSaved, returnMeetingItem).
 * The form is built in code: the resources hold no layout for it.
 */
public abstract class ZmBaseScheduleFragment extends ZMDialogFragment implements PTUI.IMeetingMgrListener {
    private static final String TAG = "ZmBaseScheduleFragment";

    /**
     * Each code is matched in onActivityResult. 2002, 2003 and 2007 are not handled here; 2007 is
     * the domain page's own code.
     */
    public static final int REQUEST_TIME_ZONE = 2000;
    public static final int REQUEST_MEETING_AUTH = 2001;
    public static final int REQUEST_ALTERNATIVE_HOSTS = 2004;
    public static final int REQUEST_AUDIO_OPTION = 2005;
    public static final int REQUEST_JBH_TIME = 2006;
    public static final int REQUEST_DATA_REGIONS = 2008;
    public static final int REQUEST_E2E = 2009;
    public static final int REQUEST_TRACKING_FIELD = 2010;
    public static final int REQUEST_APPROVE_OR_BLOCK_REGIONS = 2011;
    public static final int REQUEST_TEMPLATE = 2012;
    public static final int REQUEST_WR_AND_JBH = 2013;
    public static final int REQUEST_INVITEES = 2014;
    public static final int REQUEST_COMPANION_PRIVILEGE = 2015;
    public static final int REQUEST_CMC_USER_TYPE = 2016;

    /**
     * Used for a new meeting, or when the item's duration is zero or negative.
     */
    private static final int DEFAULT_DURATION = 60;
    /**
     * pickDuration offers these minute choices. An item's duration outside the list is kept until
     * the user picks another.
     */
    private static final int[] DURATIONS = {15, 30, 45, 60, 90, 120, 180, 240};
    /** Repeat type of a recurring meeting the form creates: weekly (ScheduledMeetingItem's repeat types). */
    private static final int REPEAT_WEEKLY = 2;

    /**
     * True when an existing meeting is edited; the PMI page always sets it. It makes saveMeeting
     * edit rather than schedule, shows the edit title and locks the PMI check box.
     */
    private boolean mIsEditMeeting;
    @Nullable
    private ScheduledMeetingItem mMeetingItem;
    /**
     * The start as an absolute instant. mTimeZoneId only decides how it is shown and picked, and
     * which zone the core is told.
     */
    @NonNull
    private final Calendar mStart = Calendar.getInstance();
    private int mDuration = DEFAULT_DURATION;
    @NonNull
    private String mTimeZoneId = TimeZone.getDefault().getID();
    private boolean mRecurring;
    private int mRepeatType;
    private boolean mUsePmi;
    private int mCmcUserType;
    private boolean mE2EEnabled;
    private boolean mWaitingRoomOn;
    private int mWaitingRoomType;
    private int mExtWaitingRoomType;
    /**
     * -10 is the same fallback the JBH page uses for a missing time.
     */
    private int mJbhTime = -10;
    @NonNull
    private AudioOptionParcelItem mAudioOption = new AudioOptionParcelItem();
    @NonNull
    private DataRegionsParcelItem mDataRegions = new DataRegionsParcelItem();
    @NonNull
    private ApproveOrBlockRegionsOptionParcelItem mRegionsOption = new ApproveOrBlockRegionsOptionParcelItem();
    @Nullable
    private TemplateItem mTemplate;
    @NonNull
    private final ArrayList<TrackingFieldInfo> mTrackingFields = new ArrayList<>();
    /**
     * The tracking field whose page is open. The REQUEST_TRACKING_FIELD answer is written into
     * this object.
     */
    @Nullable
    private TrackingFieldInfo mEditingTrackingField;
    @NonNull
    private final ArrayList<CompanionPrivilegeItem> mCompanionPrivileges = new ArrayList<>();
    @NonNull
    private final ArrayList<LoginMeetingAuthItem> mAuthItems = new ArrayList<>();
    /**
     * Replaced by the REQUEST_MEETING_AUTH answer, which may be null.
     */
    @Nullable
    private LoginMeetingAuthItem mAuthItem;
    /**
     * Addresses from the contact picker, replaced wholesale by each answer. mInvitees works the
     * same way.
     */
    @NonNull
    private final ArrayList<String> mAlternativeHosts = new ArrayList<>();
    @NonNull
    private final ArrayList<String> mInvitees = new ArrayList<>();
    /** A schedule or edit request is with the core; its answer is awaited. */
    private boolean mSaving;

    @Nullable
    private EditText mEdtTopic;
    @Nullable
    private EditText mEdtPassword;
    @Nullable
    private TextView mTxtDate;
    @Nullable
    private TextView mTxtTime;
    @Nullable
    private TextView mTxtDuration;
    @Nullable
    private TextView mTxtTimeZone;
    @Nullable
    private LinearLayout mOptionPanel;
    @Nullable
    private Button mBtnSave;

    // ---------------------------------------------------------------- hooks of the two forms

    /** Hands the saved meeting back to whoever opened the form and closes it. */
    public abstract void returnMeetingItem(ScheduledMeetingItem meetingItem);

    public abstract void showTimeZonePicker(@Nullable String selectedTimeZoneId);

    public abstract void showSelectContacts(@NonNull SelectContactsParamter parameter);

    public abstract void showSelectContacts2(@Nullable SelectContactsParamter parameter);

    public abstract void showJbhTimeSelect(@NonNull Bundle bundle);

    public abstract void showNewWRAndJBHSelect(@NonNull Bundle bundle);

    public abstract void showCmcUserType(boolean goNewType, int chooseType, @Nullable String ownerId);

    public abstract void showTrackingFieldOptions(@NonNull TrackingFieldInfo trackingFieldInfo);

    public abstract void showDataRegionsOptions(@NonNull DataRegionsParcelItem dataRegionsParcelItem, @Nullable String ownerId);

    public abstract void showApproveOrBlockRegionsOptions(@NonNull ApproveOrBlockRegionsOptionParcelItem parcelItem, @Nullable String ownerId);

    public abstract void showAudioOptions(@NonNull AudioOptionParcelItem audioOptionParcelItem, @Nullable String ownerId);

    public abstract void showTemplateOptions(@Nullable TemplateItem selectTemplate, @Nullable String ownerId);

    public abstract void showE2EOptions(boolean isE2EEnable, @Nullable String ownerId);

    public abstract void showCompanionPrivilegeOptions(@NonNull List<CompanionPrivilegeItem> itemList);

    public abstract void showChooseUserType(@Nullable String meetingAuthId, @Nullable String deletedMethodAuthId,
            @Nullable ArrayList<LoginMeetingAuthItem> authItemList, @Nullable String ownerId, boolean showEditLock);

    /** The join-before-host time can be chosen for a meeting of its own number; a personal meeting ID keeps the account's. */
    public boolean isJbhTimeSupported() {
        return !mUsePmi;
    }

    /** The core saved the meeting: the meetings tab shows a new one, then the form hands it back. */
    public void onMeetingItemSaved(ScheduledMeetingItem meetingItem) {
        // Only a new meeting is announced to the tab pages. An edit just hands the item back.
        FragmentActivity activity = getActivity();
        if (!mIsEditMeeting && activity != null) {
            notifyScheduleSuccess(activity.getSupportFragmentManager().getFragments(), meetingItem);
        }
        returnMeetingItem(meetingItem);
    }

    /** The user left the form without saving. */
    public void onCancelled() {
        Activity activity = getActivity();
        KeyboardUtils.hideSoftKeyboard(activity, getView());
        // A dialog form dismisses itself. Otherwise the whole hosting activity ends.
        if (getShowsDialog()) {
            dismiss();
        } else if (activity != null) {
            activity.finish();
        }
    }

    /** Tells the home screen's tab pages (the meetings tab shows the new meeting's details). */
    private static void notifyScheduleSuccess(@NonNull List<Fragment> fragments, @NonNull ScheduledMeetingItem item) {
        for (Fragment fragment : fragments) {
            // A detached fragment is skipped together with its children.
            if (!fragment.isAdded()) {
                continue;
            }
            if (fragment instanceof FileViewerReopenListener) {
                ((FileViewerReopenListener) fragment).onZMTabHandleTabAction(ZMTabAction.TAB_ACTION_ON_SCHEDULE_SUCCESS, item);
            }
            // The walk is depth-first, so tab pages nested in child fragment managers also receive
            // the action.
            notifyScheduleSuccess(fragment.getChildFragmentManager().getFragments(), item);
        }
    }

    // ---------------------------------------------------------------- state

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // For the PMI page, the isPmiEdit block below replaces the item read here.
            mIsEditMeeting = args.getBoolean("isEditMeeting", false);
            Serializable item = args.getSerializable("meetingItem");
            mMeetingItem = item instanceof ScheduledMeetingItem ? (ScheduledMeetingItem) item : null;
        }
        if (isPmiEdit()) {
            // The personal meeting ID's own meeting, as the core keeps it for the signed-in user.
            MeetingInfoProto pmi = getPmiMeeting();
            // When the core has no PMI meeting, mMeetingItem stays null and onClickSave later
            // shows the failure toast.
            mMeetingItem = pmi == null ? null : ScheduledMeetingItem.fromMeetingInfo(pmi);
            mIsEditMeeting = true;
            mUsePmi = true;
        }
        if (mMeetingItem != null) {
            mStart.setTimeInMillis(mMeetingItem.getStartTime());
            // A stored duration of zero or less falls back to 60 minutes.
            mDuration = mMeetingItem.getDuration() > 0 ? mMeetingItem.getDuration() : DEFAULT_DURATION;
            mRecurring = mMeetingItem.isRecurring();
            mRepeatType = mMeetingItem.getRepeatType();
            mCmcUserType = mMeetingItem.getCmcSupportUserType();
        } else {
            // A new meeting starts at the next full half hour.
            mStart.add(Calendar.MINUTE, 30 - mStart.get(Calendar.MINUTE) % 30);
            // Example: at 10:07:42, 30 - 7 % 30 adds 23 minutes, giving 10:30:42, and the seconds
            // and milliseconds are then zeroed to 10:30:00. At exactly 10:30 it adds 30 minutes,
            // giving 11:00.
            mStart.set(Calendar.SECOND, 0);
            mStart.set(Calendar.MILLISECOND, 0);
            // For a new meeting, the meeting helper's default decides whether the PMI box starts
            // checked.
            mUsePmi = isPmiEdit() || getMeetingHelper().usePMIByDefault();
        }
        // Entry can be approved or blocked for any country; a new list starts with the user's own.
        mRegionsOption.setmAllCountries(new ArrayList<>(Arrays.asList(Locale.getISOCountries())));
        // Locale.getISOCountries gives every two-letter ISO 3166 code, so the regions page can
        // offer any country.
        mRegionsOption.setmDefaultRegions(Locale.getDefault().getCountry());
        // Only the start, duration, zone and saving flag are restored here. onCreateView restores
        // the topic and passcode from the same bundle.
        if (savedInstanceState != null) {
            mStart.setTimeInMillis(savedInstanceState.getLong("startTime", mStart.getTimeInMillis()));
            mDuration = savedInstanceState.getInt("duration", mDuration);
            mTimeZoneId = StringUtils.safeString(savedInstanceState.getString("timeZone", mTimeZoneId));
            // Restoring the flag keeps Save disabled after recreation, and onSaveResult still
            // accepts the core's later answer.
            mSaving = savedInstanceState.getBoolean("saving", false);
        }
        // The listener stays registered for the fragment's whole life and is removed in onDestroy.
        // An answer that arrives while the view is gone still clears mSaving.
        PTUI.getInstance().addMeetingMgrListener(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("startTime", mStart.getTimeInMillis());
        outState.putInt("duration", mDuration);
        outState.putString("timeZone", mTimeZoneId);
        outState.putBoolean("saving", mSaving);
        // Before onCreateView the views are null and these keys are left out, so the restore reads
        // null text.
        if (mEdtTopic != null) {
            outState.putString("topic", mEdtTopic.getText().toString());
        }
        if (mEdtPassword != null) {
            outState.putString("password", mEdtPassword.getText().toString());
        }
    }

    @Override
    public void onDestroy() {
        PTUI.getInstance().removeMeetingMgrListener(this);
        super.onDestroy();
    }

    @NonNull
    private static MeetingHelper getMeetingHelper() {
        return ZmPTApp.getInstance().getConfApp().getMeetingHelper();
    }

    /** The form edits the signed-in user's personal meeting ID (ZmBasePMIEditFragment): no time, recurrence, template or invitees. */
    protected boolean isPmiEdit() {
        return false;
    }

    /** The meeting the core keeps for the owner's personal meeting ID, or null. */
    @Nullable
    private MeetingInfoProto getPmiMeeting() {
        // An unknown owner becomes the empty string. Null bytes mean the core keeps no PMI meeting
        // for that host.
        byte[] pmi = getMeetingHelper().getScheduleForPMIByHostId(StringUtils.safeString(getOwnerId()));
        if (pmi == null) {
            return null;
        }
        // Bytes that do not parse are logged and treated like a missing PMI meeting.
        try {
            return MeetingInfoProto.parseFrom(pmi);
        } catch (Exception e) {
            Logger2.error(TAG, "bad PMI data", e);
            return null;
        }
    }

    @Nullable
    private String getOwnerId() {
        // The edited meeting's host wins over the signed-in user, so the option pages read the
        // host's account settings.
        if (mMeetingItem != null && !StringUtils.isEmpty(mMeetingItem.getHostId())) {
            return mMeetingItem.getHostId();
        }
        return ZmPTApp.getInstance().getUserApp().getMyUserId();
    }

    // ---------------------------------------------------------------- the form

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        int pad = context.getResources().getDimensionPixelSize(AppResources.dimen.zm_margin_large_size);
        form.setPadding(pad, pad, pad, pad);

        LinearLayout buttons = new LinearLayout(context);
        Button btnCancel = new Button(context);
        btnCancel.setText(AppResources.string.zm_btn_cancel);
        btnCancel.setOnClickListener(v -> onCancelled());
        // Kept in a field so refreshOptions can disable Save while a request is out.
        mBtnSave = new Button(context);
        mBtnSave.setText(AppResources.string.zm_btn_save);
        mBtnSave.setOnClickListener(v -> onClickSave());
        buttons.addView(btnCancel);
        buttons.addView(mBtnSave);
        form.addView(buttons);
        if (mIsEditMeeting) {
            TextView title = new TextView(context);
            title.setText(AppResources.string.zm_title_edit_meeting);
            form.addView(title);
        }

        mEdtTopic = new EditText(context);
        mEdtTopic.setHint(AppResources.string.zm_lbl_topic);
        mEdtTopic.setSingleLine(true);
        // The first creation takes the item's topic, and a recreated form takes what was typed,
        // even if empty. A new meeting starts blank.
        if (savedInstanceState == null && mMeetingItem != null) {
            mEdtTopic.setText(mMeetingItem.getTopic());
        } else if (savedInstanceState != null) {
            mEdtTopic.setText(savedInstanceState.getString("topic"));
        }
        form.addView(mEdtTopic);
        if (!isPmiEdit()) {
            addTimeRows(form);
        }

        mEdtPassword = new EditText(context);
        mEdtPassword.setHint(AppResources.string.zm_lbl_passcode_instructions_171920);
        // The passcode is shown in clear text as it is typed.
        mEdtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        mEdtPassword.setSingleLine(true);
        if (savedInstanceState == null && mMeetingItem != null) {
            mEdtPassword.setText(mMeetingItem.getPassword());
        } else if (savedInstanceState != null) {
            mEdtPassword.setText(savedInstanceState.getString("password"));
        }
        form.addView(mEdtPassword);

        // The option rows have their own panel, so refreshOptions rebuilds them without touching
        // the typed topic or passcode.
        mOptionPanel = new LinearLayout(context);
        mOptionPanel.setOrientation(LinearLayout.VERTICAL);
        form.addView(mOptionPanel);

        // Scrolling lets a long list of options reach its last rows.
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(form);
        return scrollView;
    }

    /** Start, duration, time zone, recurrence and whether the meeting takes the personal meeting ID. */
    private void addTimeRows(@NonNull LinearLayout form) {
        Context context = form.getContext();
        // These rows start blank. refreshTime fills them from onViewCreated and after each pick.
        mTxtDate = addRow(form, v -> pickDate());
        mTxtTime = addRow(form, v -> pickTime());
        mTxtDuration = addRow(form, v -> pickDuration());
        mTxtTimeZone = addRow(form, v -> showTimeZonePicker(mTimeZoneId));

        CheckBox chkRecurring = new CheckBox(context);
        chkRecurring.setText(AppResources.string.zm_lbl_recurring_meeting);
        chkRecurring.setChecked(mRecurring);
        chkRecurring.setOnCheckedChangeListener((b, checked) -> {
            mRecurring = checked;
            // Ticking the box keeps an earlier repeat type, else uses weekly. Unticking resets the
            // type to 0. Example: an item with type 0, once ticked, gets type 2.
            mRepeatType = checked ? (mRepeatType != 0 ? mRepeatType : REPEAT_WEEKLY) : 0;
        });
        form.addView(chkRecurring);
        CheckBox chkPmi = new CheckBox(context);
        chkPmi.setText(AppResources.string.zm_lbl_personal_meeting_id);
        chkPmi.setChecked(mUsePmi);
        // An existing meeting cannot be moved onto or off the PMI.
        chkPmi.setEnabled(!mIsEditMeeting);
        chkPmi.setOnCheckedChangeListener((b, checked) -> {
            mUsePmi = checked;
            // The rows are rebuilt so they match the new PMI choice.
            refreshOptions();
        });
        form.addView(chkPmi);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both refreshes need the views made in onCreateView. Until then they find null fields and
        // return early.
        refreshTime();
        refreshOptions();
    }

    @NonNull
    private static TextView addRow(@NonNull LinearLayout parent, @NonNull View.OnClickListener listener) {
        TextView row = new TextView(parent.getContext());
        // Half the large margin above and below each row.
        int pad = parent.getResources().getDimensionPixelSize(AppResources.dimen.zm_margin_large_size) / 2;
        row.setPadding(0, pad, 0, pad);
        row.setOnClickListener(listener);
        parent.addView(row);
        return row;
    }

    @NonNull
    private static String join(@Nullable List<String> values) {
        // A null list shows as an empty row rather than the text "null".
        return values == null ? "" : TextUtils.join(", ", values);
    }

    private void refreshTime() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Both formats use the meeting's zone, so the rows show the start's wall-clock time there
        // rather than in the device's zone. TimeZone.getTimeZone gives GMT for an unknown id.
        TimeZone timeZone = TimeZone.getTimeZone(mTimeZoneId);
        java.text.DateFormat dateFormat = DateFormat.getLongDateFormat(context);
        java.text.DateFormat timeFormat = DateFormat.getTimeFormat(context);
        dateFormat.setTimeZone(timeZone);
        timeFormat.setTimeZone(timeZone);
        if (mTxtDate != null) {
            mTxtDate.setText(dateFormat.format(mStart.getTime()));
        }
        if (mTxtTime != null) {
            mTxtTime.setText(timeFormat.format(mStart.getTime()));
        }
        if (mTxtDuration != null) {
            mTxtDuration.setText(context.getString(AppResources.string.zm_lbl_xxx_minutes, String.valueOf(mDuration)));
        }
        if (mTxtTimeZone != null) {
            mTxtTimeZone.setText(timeZone.getDisplayName());
        }
    }

    /** The option rows: each shows the option's value and opens its page through the form's hook. */
    private void refreshOptions() {
        LinearLayout panel = mOptionPanel;
        Context context = getContext();
        if (panel == null || context == null) {
            return;
        }
        panel.removeAllViews();
        // Read once per rebuild and captured by each row's listener.
        String ownerId = getOwnerId();
        addRow(panel, v -> showAudioOptions(mAudioOption, ownerId)).setText(context.getString(AppResources.string.zm_lbl_audio_option)
                + ": " + context.getString(audioOptionText(mAudioOption.getmSelectedAudioType())));
        addRow(panel, v -> showE2EOptions(mE2EEnabled, ownerId)).setText(context.getString(AppResources.string.zm_encryption_enabled_e2e_label_700545)
                + (mE2EEnabled ? " \u2713" : ""));
        addRow(panel, v -> openWaitingRoomOptions(ownerId)).setText(context.getString(AppResources.string.zm_lbl_in_meeting_settings_enable_waiting_room_150183)
                + (mWaitingRoomOn ? " \u2713" : ""));
        // The PMI page gets no companion user type row and no template row.
        if (!isPmiEdit()) {
            addRow(panel, v -> showCmcUserType(mRecurring, mCmcUserType, ownerId)).setText(
                    context.getString(AppResources.string.zm_schedule_meeting_participants_311995, String.valueOf(mCmcUserType)));
            addRow(panel, v -> showTemplateOptions(mTemplate, ownerId)).setText(mTemplate == null ? "" : StringUtils.safeString(mTemplate.getTemplateName()));
        }
        addRow(panel, v -> showDataRegionsOptions(mDataRegions, ownerId)).setText(join(mDataRegions.getmSelectDataRegions()));
        addRow(panel, v -> showApproveOrBlockRegionsOptions(mRegionsOption, ownerId)).setText(join(mRegionsOption.getmSelectedCountries()));
        // One row per tracking field. A tap records which field is open, so the answer lands on
        // that field.
        for (TrackingFieldInfo field : mTrackingFields) {
            addRow(panel, v -> {
                mEditingTrackingField = field;
                showTrackingFieldOptions(field);
            }).setText(field.getTrackingField() + ": " + StringUtils.safeString(field.getTrackingMtValue()));
        }
        // If several privileges are checked, the last one's description is shown; if none is
        // checked, the text is empty.
        if (!mCompanionPrivileges.isEmpty()) {
            String chosen = "";
            for (CompanionPrivilegeItem item : mCompanionPrivileges) {
                if (item.ismChecked()) {
                    chosen = StringUtils.safeString(item.getmDescription());
                }
            }
            addRow(panel, v -> showCompanionPrivilegeOptions(mCompanionPrivileges)).setText(
                    context.getString(AppResources.string.zm_ai_companion_576027) + ": " + chosen);
        }
        if (!mAuthItems.isEmpty()) {
            // The PMI flag is passed on as the domain edit lock. No deleted method id is passed
            // from here.
            addRow(panel, v -> showChooseUserType(mAuthItem == null ? null : mAuthItem.getAuthId(), null, mAuthItems, ownerId, mUsePmi))
                    .setText(mAuthItem == null ? "" : StringUtils.safeString(mAuthItem.getAuthName()));
        }
        addRow(panel, v -> showSelectContacts(buildContactsParameter(mAlternativeHosts))).setText(
                context.getString(AppResources.string.zm_schedule_meeting_host_786048, join(mAlternativeHosts)));
        if (!isPmiEdit()) {
            addRow(panel, v -> showSelectContacts2(buildContactsParameter(mInvitees))).setText(
                    context.getString(AppResources.string.zm_schedule_meeting_participants_311995, join(mInvitees)));
        }
        if (mBtnSave != null) {
            // Each rebuild sets Save from mSaving, so every change to the flag is followed by a
            // call here.
            mBtnSave.setEnabled(!mSaving);
        }
    }

    /**
     * Any type not listed, including VoIP plus telephony, falls to the combined label.
     */
    private static int audioOptionText(int audioType) {
        switch (audioType) {
            case AudioOptionParcelItem.AUDIO_TYPE_VOIP:
                return AppResources.string.zm_lbl_audio_option_voip;
            case AudioOptionParcelItem.AUDIO_TYPE_TELEPHONY:
                return AppResources.string.zm_lbl_audio_option_telephony;
            case AudioOptionParcelItem.AUDIO_TYPE_3RD_PARTY:
                return AppResources.string.zm_lbl_audio_option_3rd_party_127873;
            default:
                return AppResources.string.zm_lbl_audio_option_voip_and_telephony_detail_127873;
        }
    }

    @NonNull
    private static SelectContactsParamter buildContactsParameter(@NonNull ArrayList<String> selected) {
        SelectContactsParamter parameter = new SelectContactsParamter();
        // A copy, so the picker cannot change the form's list. The strings are the e-mails or JIDs
        // stored by readContacts.
        parameter.preSelectedItems = new ArrayList<>(selected);
        // Preselected contacts may be removed, and bots and the user are left out of the picker.
        parameter.mableToDeselectPreSelected = true;
        parameter.includeRobot = false;
        parameter.includeMe = false;
        return parameter;
    }

    /** An account that locks the waiting room option leaves only the join-before-host time to choose. */
    private void openWaitingRoomOptions(@Nullable String ownerId) {
        Bundle bundle = new Bundle();
        bundle.putString("arg_user_id", ownerId);
        // A locked account opens only the JBH page, under its plain key, and answers on
        // REQUEST_JBH_TIME. Otherwise the combined page gets the njf_ keys and answers on
        // REQUEST_WR_AND_JBH.
        if (new PTUserSetting().isWaitingRoomOptionLocked(ownerId)) {
            bundle.putInt("selected_jbh_time", mJbhTime);
            showJbhTimeSelect(bundle);
            return;
        }
        bundle.putInt("njf_selected_jbh_time", mJbhTime);
        bundle.putBoolean("njf_selected_wr_state", mWaitingRoomOn);
        bundle.putInt("njf_selected_wr_type", mWaitingRoomType);
        bundle.putInt("njf_ext_wr_type", mExtWaitingRoomType);
        bundle.putBoolean("is_e2ee_meeting", mE2EEnabled);
        showNewWRAndJBHSelect(bundle);
    }

    private void pickDate() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // The date is picked in the meeting's zone. The start is read as that zone's local date,
        // the new date is set there and turned back into an instant, and the time of day is kept.
        Calendar local = Calendar.getInstance(TimeZone.getTimeZone(mTimeZoneId));
        local.setTimeInMillis(mStart.getTimeInMillis());
        new DatePickerDialog(context, (picker, year, month, day) -> {
            local.set(year, month, day);
            mStart.setTimeInMillis(local.getTimeInMillis());
            refreshTime();
        }, local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void pickTime() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Only the hour and minute change, in the meeting's zone. The seconds are kept from the
        // current start.
        Calendar local = Calendar.getInstance(TimeZone.getTimeZone(mTimeZoneId));
        local.setTimeInMillis(mStart.getTimeInMillis());
        new TimePickerDialog(context, (picker, hour, minute) -> {
            local.set(Calendar.HOUR_OF_DAY, hour);
            local.set(Calendar.MINUTE, minute);
            mStart.setTimeInMillis(local.getTimeInMillis());
            refreshTime();
        }, local.get(Calendar.HOUR_OF_DAY), local.get(Calendar.MINUTE), DateFormat.is24HourFormat(context)).show();
    }

    private void pickDuration() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        String[] labels = new String[DURATIONS.length];
        for (int i = 0; i < DURATIONS.length; i++) {
            labels[i] = context.getString(AppResources.string.zm_lbl_xxx_minutes, String.valueOf(DURATIONS[i]));
        }
        // which is the index into labels, built in the same order as DURATIONS.
        new AlertDialog.Builder(context).setItems(labels, (dialog, which) -> {
            mDuration = DURATIONS[which];
            refreshTime();
        }).show();
    }

    // ---------------------------------------------------------------- answers of the option pages

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled answer or one without data changes nothing and skips the refresh.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_TIME_ZONE:
                String timeZone = data.getStringExtra("time_zone_selected_name");
                if (!StringUtils.isEmpty(timeZone)) {
                    // The same wall-clock time in the new zone.
                    Calendar moved = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
                    // Example: 10:00 in Europe/Berlin becomes 10:00 in America/New_York, a later
                    // instant. The date and time rows read the same as before.
                    Calendar old = Calendar.getInstance(TimeZone.getTimeZone(mTimeZoneId));
                    old.setTimeInMillis(mStart.getTimeInMillis());
                    moved.set(old.get(Calendar.YEAR), old.get(Calendar.MONTH), old.get(Calendar.DAY_OF_MONTH),
                            old.get(Calendar.HOUR_OF_DAY), old.get(Calendar.MINUTE), 0);
                    moved.set(Calendar.MILLISECOND, 0);
                    mStart.setTimeInMillis(moved.getTimeInMillis());
                    mTimeZoneId = timeZone;
                }
                break;
            case REQUEST_MEETING_AUTH:
                // A null extra clears the chosen method.
                mAuthItem = data.getParcelableExtra("extra_meeting_auth_item");
                break;
            case REQUEST_ALTERNATIVE_HOSTS:
                readContacts(data, mAlternativeHosts);
                break;
            case REQUEST_INVITEES:
                readContacts(data, mInvitees);
                break;
            case REQUEST_AUDIO_OPTION:
                AudioOptionParcelItem audio = data.getParcelableExtra("RESULT_SELECT_AUDIO_OPTION_ITEM");
                if (audio != null) {
                    mAudioOption = audio;
                }
                break;
            case REQUEST_JBH_TIME:
                // A missing extra keeps the current time.
                mJbhTime = data.getIntExtra("selected_jbh_time", mJbhTime);
                break;
            case REQUEST_WR_AND_JBH:
                mJbhTime = data.getIntExtra("njf_selected_jbh_time", mJbhTime);
                mWaitingRoomOn = data.getBooleanExtra("njf_selected_wr_state", mWaitingRoomOn);
                mWaitingRoomType = data.getIntExtra("njf_selected_wr_type", mWaitingRoomType);
                mExtWaitingRoomType = data.getIntExtra("njf_ext_wr_type", mExtWaitingRoomType);
                break;
            case REQUEST_DATA_REGIONS:
                DataRegionsParcelItem regions = data.getParcelableExtra("RESULT_SELECT_DATA_REGIONS_ITEM");
                if (regions != null) {
                    mDataRegions = regions;
                }
                break;
            case REQUEST_E2E:
                mE2EEnabled = data.getBooleanExtra("ARG_SELECT_E2E_RESULT_TYPE", mE2EEnabled);
                break;
            case REQUEST_TRACKING_FIELD:
                if (mEditingTrackingField != null) {
                    mEditingTrackingField.setTrackingMtValue(data.getStringExtra("RESULT_SELECT_TRACK_FIELD_ITEM"));
                }
                break;
            case REQUEST_APPROVE_OR_BLOCK_REGIONS:
                ApproveOrBlockRegionsOptionParcelItem option = data.getParcelableExtra("RESULT_SELECT_REGIONS_ITEM");
                if (option != null) {
                    mRegionsOption = option;
                }
                break;
            case REQUEST_TEMPLATE:
                // A null extra clears the template.
                mTemplate = data.getParcelableExtra("ARG_SELECT_TEMPLATE_ITEM");
                break;
            case REQUEST_COMPANION_PRIVILEGE:
                CompanionPrivilegeItem chosen = data.getParcelableExtra("RESULT_SELECT_COMPANION_PRIVILEGE_ITEM");
                // Matched by description: each item with the chosen description is checked and all
                // others are unchecked. A null answer leaves the checks as they were.
                if (chosen != null) {
                    for (CompanionPrivilegeItem item : mCompanionPrivileges) {
                        item.setmChecked(TextUtils.equals(item.getmDescription(), chosen.getmDescription()));
                    }
                }
                break;
            case REQUEST_CMC_USER_TYPE:
                mCmcUserType = data.getIntExtra("RESULT_SELECT_CMC_USER_TYPE", mCmcUserType);
                break;
            default:
                // An unknown request code returns before the refresh.
                return;
        }
        // Each handled code rebuilds the time rows and the option rows, since a time zone answer
        // changes the former and the other answers change the latter.
        refreshTime();
        refreshOptions();
    }

    /** The contact picker answers with the chosen contacts; the form keeps their e-mail addresses. */
    private static void readContacts(@NonNull Intent data, @NonNull ArrayList<String> into) {
        Serializable selected = data.getSerializableExtra("selectedItems");
        if (!(selected instanceof List)) {
            return;
        }
        into.clear();
        for (Object contact : (List<?>) selected) {
            if (contact instanceof ZmBuddyMetaInfo) {
                String email = ((ZmBuddyMetaInfo) contact).getAccountEmail();
                // A contact without an e-mail is kept by its JID, and other objects in the list
                // are skipped. The list is cleared only when the extra really is a list.
                into.add(StringUtils.isEmpty(email) ? ((ZmBuddyMetaInfo) contact).getJid() : email);
            }
        }
    }

    // ---------------------------------------------------------------- saving

    private void onClickSave() {
        // Does nothing while a save is out or before the view exists.
        if (mSaving || mEdtTopic == null) {
            return;
        }
        // A topic of only spaces counts as empty. The field's error shows the topic label.
        if (StringUtils.isEmpty(mEdtTopic.getText().toString().trim())) {
            mEdtTopic.setError(getString(AppResources.string.zm_lbl_topic));
            mEdtTopic.requestFocus();
            return;
        }
        KeyboardUtils.hideSoftKeyboard(getActivity(), getView());
        ScheduledMeetingItem item = mMeetingItem;
        if (isPmiEdit() && item == null) {
            // The core keeps no meeting for the personal meeting ID: there is nothing to edit.
            showSaveFailed();
            return;
        }
        // A recurring meeting opened at one occurrence asks first. The positive button saves only
        // that occurrence, and the negative one passes 0 for the whole series.
        if (mIsEditMeeting && item != null && item.isRecurring() && item.getmOccurenceTime() != 0 && getContext() != null) {
            // One occurrence or the whole series.
            new AlertDialog.Builder(getContext())
                    .setTitle(AppResources.string.zm_alert_title_edit_recurring_meeting_526853)
                    .setPositiveButton(AppResources.string.zm_alert_btn_edit_this_recurring_meeting_526853,
                            (dialog, which) -> saveMeeting(item.getmOccurenceTime()))
                    .setNegativeButton(AppResources.string.zm_alert_btn_edit_all_recurring_meeting_526853,
                            (dialog, which) -> saveMeeting(0))
                    .show();
            return;
        }
        // A new meeting passes 0, as does an item without an occurrence time.
        saveMeeting(item == null ? 0 : item.getmOccurenceTime());
    }

    @NonNull
    private MeetingInfoProto buildMeetingInfo() {
        // An edit starts from the item's own proto, so fields the form does not show are kept. A
        // new meeting starts from an empty builder.
        MeetingInfoProto.Builder builder = mMeetingItem != null ? mMeetingItem.toMeetingInfo().toBuilder() : MeetingInfoProto.newBuilder();
        builder.setTopic(mEdtTopic == null ? "" : mEdtTopic.getText().toString().trim());
        // The proto takes seconds. Example: 1,700,000,000,000 ms becomes 1,700,000,000.
        builder.setStartTime(mStart.getTimeInMillis() / 1000L);
        builder.setDuration(mDuration);
        String password = mEdtPassword == null ? "" : mEdtPassword.getText().toString();
        // An empty passcode clears the field instead of sending an empty string.
        if (StringUtils.isEmpty(password)) {
            builder.clearPassword();
        } else {
            builder.setPassword(password);
        }
        builder.setIsRecurring(mRecurring);
        builder.setRepeatType(mRecurring ? mRepeatType : 0);
        builder.setCmcSupportUserType(mCmcUserType);
        // Telephony is off only for VoIP-only audio. Every other type leaves it on.
        builder.setTelephonyOff(mAudioOption.getmSelectedAudioType() == AudioOptionParcelItem.AUDIO_TYPE_VOIP);
        // Only a new meeting takes the PMI number. An edited meeting keeps the number in its
        // item's proto. When there is no PMI meeting the number stays unset.
        if (!mIsEditMeeting && mUsePmi) {
            // A meeting on the personal meeting ID takes the number the core keeps for the host's PMI.
            MeetingInfoProto pmi = getPmiMeeting();
            if (pmi != null) {
                builder.setMeetingNumber(pmi.getMeetingNumber());
            }
        }
        return builder.build();
    }

    private void saveMeeting(long occurrenceTime) {
        MeetingInfoProto meetingInfo = buildMeetingInfo();
        MeetingHelper helper = getMeetingHelper();
        boolean sent;
        if (mIsEditMeeting && mMeetingItem != null) {
            // An edit also sends the occurrence time chosen in onClickSave and the item's master
            // event id.
            sent = helper.editMeetingWithTime(meetingInfo.toByteArray(), mTimeZoneId, occurrenceTime, mMeetingItem.getMeetingMasterEventId());
        } else {
            // The form has no "schedule for" choice: the meeting is the signed-in user's own ("").
            sent = helper.scheduleMeeting(meetingInfo.toByteArray(), mTimeZoneId, "");
        }
        Logger2.info(TAG, "saveMeeting: edit=" + mIsEditMeeting + ", sent=" + sent);
        // If the helper does not take the request, saving fails at once and mSaving stays false.
        if (!sent) {
            showSaveFailed();
            return;
        }
        // Set only once the request is out. onSaveResult clears it when PTUI answers.
        mSaving = true;
        refreshOptions();
    }

    private void showSaveFailed() {
        Context context = getContext();
        if (context != null) {
            Toast.makeText(context, AppResources.string.zm_msg_schedule_failed_normal_or_timeout, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onScheduleMeetingResult(int result, @Nullable MeetingInfoProto meetingItem, @Nullable String encryptedPassword) {
        // Schedule and update answers share one handler. The encrypted passcode is not used.
        onSaveResult(result, meetingItem);
    }

    @Override
    public void onUpdateMeetingResult(int result, @Nullable MeetingInfoProto meetingItem, @Nullable String encryptedPassword) {
        onSaveResult(result, meetingItem);
    }

    private void onSaveResult(int result, @Nullable MeetingInfoProto meetingInfo) {
        // Answers that arrive while this form has no request out are ignored.
        if (!mSaving) {
            return;
        }
        mSaving = false;
        // Success needs result 0 and meeting info. Anything else shows the failure toast and
        // re-enables Save.
        if (result == 0 && meetingInfo != null) {
            onMeetingItemSaved(ScheduledMeetingItem.fromMeetingInfo(meetingInfo));
            return;
        }
        Context context = getContext();
        if (context != null) {
            Toast.makeText(context, AppResources.string.zm_msg_schedule_failed_normal_or_timeout, Toast.LENGTH_LONG).show();
        }
        refreshOptions();
    }
}
