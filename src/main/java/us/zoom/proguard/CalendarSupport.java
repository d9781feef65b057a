package us.zoom.proguard;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.meeting.ApproveOrBlockRegionsOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.AudioOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.CompanionPrivilegeItem;
import com.belrozo.videobox.confapp.meeting.DataRegionsParcelItem;
import com.belrozo.videobox.fragment.tablet.chats.MMSelectContactsDialogFragment;
import com.belrozo.videobox.fragment.tablet.schedule.ZmTabletApproveOrBlockRegionsFragment;
import com.belrozo.videobox.fragment.tablet.schedule.ZmTabletAudioOptionFragment;
import com.belrozo.videobox.fragment.tablet.schedule.ZmTabletCmcUserTypePickerFragment;
import com.belrozo.videobox.fragment.tablet.schedule.ZmTabletCompanionPrivilegeFragment;
import com.belrozo.videobox.fragment.tablet.schedule.ZmTabletDataRegionsOptionFragment;
import com.belrozo.videobox.fragment.tablet.schedule.ZmTabletE2EOptionFragment;
import com.belrozo.videobox.fragment.tablet.schedule.ZmTabletJbhTimeSelectFragment;
import com.belrozo.videobox.fragment.tablet.schedule.ZmTabletScheduleChooseUserTypeFragment;
import com.belrozo.videobox.fragment.tablet.schedule.ZmTabletTemplateOptionFragment;
import com.belrozo.videobox.fragment.tablet.schedule.ZmTabletTimeZonePickerFragment;
import com.belrozo.videobox.fragment.tablet.schedule.ZmTabletTrackingFieldOptionFragment;
import com.belrozo.videobox.fragment.tablet.schedule.ZmTabletWRAndJBHSelectFragment;
import com.belrozo.videobox.ptapp.CustomDCInfo;
import com.belrozo.videobox.ptapp.MeetingHelper;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.TemplateItem;
import com.belrozo.videobox.ptapp.TrackingFieldInfo;
import com.belrozo.videobox.ptapp.ZMPTIMeetingMgr;
import com.belrozo.videobox.ptapp.dataitem.LoginMeetingAuthItem;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.belrozo.videobox.ptapp.ZmPTApp;

import java.util.ArrayList;
import java.util.List;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import us.zoom.business.model.SelectContactsParamter;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.videomeetings.R;

/**
 * Meetings and calendar events on the home screen and in the settings: the meeting reminder
 * setting, finding a scheduled meeting, and what the signed-in account's calendar integration
 * allows.
 */
public final class CalendarSupport {
    /** Minutes before a meeting its reminder comes; 0 = off. */
    static final String KEY_MEETING_REMINDER = "zm_meeting_reminder_minutes";

    private static final String TAG = "CalendarSupport";

    private CalendarSupport() {
    }

    @NonNull
    public static String getReminderPreferenceKey() {
        return KEY_MEETING_REMINDER;
    }

    @NonNull
    public static String getMeetingReminderPrefKey() {
        return KEY_MEETING_REMINDER;
    }

    /** "Off" or "N minutes before". */
    @NonNull
    public static String getReminderText(int minutes) {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return String.valueOf(minutes);
        }
        if (minutes <= 0) {
            return context.getString(R.string.zm_meeting_reminder_off);
        }
        return context.getResources().getQuantityString(R.plurals.zm_meeting_reminder_minutes_before, minutes, minutes);
    }

    public static boolean isMeetingReminderEnabled() {
        return PreferenceUtil.readIntValue(KEY_MEETING_REMINDER, 0) > 0;
    }

    /** The account's calendar is merged into the meeting list. */
    public static boolean isCalendarSupported() {
        LoginApp loginApp = SignServiceHelper.getInstance().findLoginApp();
        return loginApp != null && loginApp.isWebSignedOn()
                && (loginApp.canAccessGoogleCalendar() || loginApp.canAccessOutlookExchange());
    }

    /** Tapping a meeting that is also a calendar event opens the event's details. */
    public static boolean shouldGoEventDetails() {
        return isCalendarSupported() && ZMPTIMeetingMgr.getInstance().isMobileMergeCalendarAndMeetingDataEnabled();
    }

    /** The scheduled meeting with this number (and occurrence, for recurring ones), or null. */
    @Nullable
    public static ScheduledMeetingItem findMeetingItem(long meetingNo, long occurrenceTime, @Nullable String eventId) {
        List<ScheduledMeetingItem> items = ZMPTIMeetingMgr.getInstance().getScheduledMeetingItems();
        if (items == null) {
            return null;
        }
        ScheduledMeetingItem byNumber = null;
        for (ScheduledMeetingItem item : items) {
            if (item == null) {
                continue;
            }
            if (!StringUtils.isEmpty(eventId) && eventId.equals(item.getMeetingMasterEventId())) {
                return item;
            }
            if (item.getMeetingNo() == meetingNo) {
                if (occurrenceTime == 0 || item.getmOccurenceTime() == occurrenceTime) {
                    return item;
                }
                byNumber = item;
            }
        }
        return byNumber;
    }

    public static boolean isCurrentUserHost(@Nullable String hostId) {
        String myId = ZmPTApp.getInstance().getUserApp().getMyUserId();
        return !StringUtils.isEmpty(hostId) && hostId.equals(myId);
    }

    /** "You" for my own meetings, else the host's name the meeting list knows. */
    @NonNull
    public static String getHostDisplayName(@NonNull String hostId) {
        Context context = AppContextHolder.getContext();
        if (isCurrentUserHost(hostId) && context != null) {
            return context.getString(R.string.zm_lbl_you);
        }
        return StringUtils.safeString(ZmPTApp.getInstance().getUserApp().getUserDisplayName(hostId));
    }

    /** A calendar event's direct join link is hidden while its token is still syncing or when it has none. */
    public static boolean isJoinUrlHidden(@Nullable String joinUrl, boolean waitingForTokenSync) {
        return waitingForTokenSync || StringUtils.isEmpty(joinUrl);
    }

    /** The account's policy turns the host's video on whatever the user chose. */
    public static boolean isForceVideoOn(@Nullable ScheduledMeetingItem item) {
        return ZmPTApp.getInstance().getConfApp().getMeetingHelper().alwaysMobileVideoOn();
    }

    /**
     * The manual-admit variant (2, 3 or 4) the waiting-room page keeps beside the admit type: a manual type is its own
     * variant; auto admit (1) keeps the first manual variant, the one the manual choice switches to.
     */
    public static int getExtWrType(int wrType) {
        return wrType >= 2 && wrType <= 4 ? wrType : 2;
    }

    // ---------------------------------------------------------------- the tablet scheduler's option pages
    // The tablet schedule form (ZmScheduleDialogFragment) opens each option page through the page's own opener, as a
    // dialog on its child fragment manager; the page's answer goes back to the form through FragmentResultHelper
    // (target id + request code, the codes of the phone pages' activity results); the arguments are those the phone
    // pages take.

    /**
     * The arguments of a page opened from a tablet option page: with answerBack, the opener's result target id and
     * the request code (FragmentResultHelper), so the page's answer reaches the opener. Returns args.
     */
    @NonNull
    public static Bundle fillResultArgs(@NonNull Bundle args, @Nullable String resultTargetId, int requestCode, boolean answerBack) {
        if (answerBack) {
            FragmentResultHelper.putResultTarget(args, resultTargetId, requestCode);
        }
        return args;
    }

    public static void showStringOption(@Nullable String resultTargetId, @Nullable FragmentManager fm, @Nullable String timeZoneId) {
        Bundle args = new Bundle();
        args.putString("schedule_select_timezone_if", timeZoneId);
        ZmTabletTimeZonePickerFragment.show(fm, fillResultArgs(args, resultTargetId, 2000, true));
    }

    public static void showMeetingAuth(@Nullable String resultTargetId, @Nullable FragmentManager fm, @Nullable String meetingAuthId,
            @Nullable String deletedMethodAuthId, @Nullable ArrayList<LoginMeetingAuthItem> authItems, @Nullable String ownerId,
            boolean showEditLock) {
        Bundle args = new Bundle();
        args.putString("extra_meeting_auth_id", meetingAuthId);
        args.putString("extra_deleted_method_auth_id", deletedMethodAuthId);
        args.putParcelableArrayList("extra_meeting_auth_list", authItems);
        args.putString("arg_user_id", ownerId);
        args.putBoolean("arg_use_pmi", showEditLock);
        ZmTabletScheduleChooseUserTypeFragment.showChooseUserTypeDialog(fm, fillResultArgs(args, resultTargetId, 2001, true));
    }

    public static void showSelectContacts(@Nullable String resultTargetId, @Nullable FragmentManager fm, @Nullable SelectContactsParamter parameter) {
        Bundle args = new Bundle();
        args.putSerializable("paramters", parameter);
        MMSelectContactsDialogFragment.showWithArguments(fm, fillResultArgs(args, resultTargetId, 2004, true));
    }

    public static void showBundleOptions(@Nullable String resultTargetId, @Nullable FragmentManager fm, @NonNull Bundle args) {
        ZmTabletJbhTimeSelectFragment.showJbhTimeSelectDialog(fm, fillResultArgs(args, resultTargetId, 2006, true));
    }

    public static void showBooleanOption(@Nullable String resultTargetId, @Nullable FragmentManager fm, boolean e2eEnabled,
            @Nullable String ownerId) {
        Bundle args = new Bundle();
        args.putBoolean("ARG_SELECT_E2E_TYPE", e2eEnabled);
        args.putString("ARG_USER_ID", ownerId);
        ZmTabletE2EOptionFragment.showE2EOptionDialog(fm, fillResultArgs(args, resultTargetId, 2009, true));
    }

    public static void showTrackingField(@Nullable String resultTargetId, @Nullable FragmentManager fm, @NonNull TrackingFieldInfo field) {
        Bundle args = new Bundle();
        args.putParcelable("ARG_SELECT_TRACK_FIELD_ITEM", field);
        ZmTabletTrackingFieldOptionFragment.show(fm, fillResultArgs(args, resultTargetId, 2010, true));
    }

    public static void showJbhTimeOptions(@Nullable String resultTargetId, @Nullable FragmentManager fm, @NonNull Bundle args) {
        ZmTabletWRAndJBHSelectFragment.show(fm, fillResultArgs(args, resultTargetId, 2013, true));
    }

    public static void showCompanionPrivileges(@Nullable String resultTargetId, @Nullable FragmentManager fm,
            @NonNull List<CompanionPrivilegeItem> items) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("ARG_COMPANION_PRIVILEGE_LIST", new ArrayList<>(items));
        ZmTabletCompanionPrivilegeFragment.showCompanionPrivilegeDialog(fm, fillResultArgs(args, resultTargetId, 2015, true));
    }

    public static void showStatusOptions(@Nullable String resultTargetId, @Nullable FragmentManager fm, boolean isRepeatedMeeting,
            int cmcUserType, @Nullable String ownerId) {
        Bundle args = new Bundle();
        args.putBoolean("ARG_IS_REPEATED_MEETING", isRepeatedMeeting);
        args.putInt("ARG_SELECT_CMC_USER_TYPE", cmcUserType);
        args.putString("arg_user_id", ownerId);
        ZmTabletCmcUserTypePickerFragment.showCmcUserTypePicker(fm, fillResultArgs(args, resultTargetId, 2016, true));
    }

    public static void showAudioOption(@Nullable String resultTargetId, @Nullable FragmentManager fm, @NonNull AudioOptionParcelItem item,
            @Nullable String ownerId) {
        Bundle args = new Bundle();
        args.putParcelable("ARG_SELECT_AUDIO_OPTION_ITEM", item);
        args.putString("arg_user_id", ownerId);
        ZmTabletAudioOptionFragment.showAudioOptionDialog(fm, fillResultArgs(args, resultTargetId, 2005, true));
    }

    public static void showDataRegions(@Nullable String resultTargetId, @Nullable FragmentManager fm, @NonNull DataRegionsParcelItem item,
            @Nullable String ownerId) {
        Bundle args = new Bundle();
        args.putParcelable("ARG_SELECT_DATA_REGIONS_ITEM", item);
        args.putString("ARG_USER_ID", ownerId);
        ZmTabletDataRegionsOptionFragment.showDataRegionsOptionDialog(fm, fillResultArgs(args, resultTargetId, 2008, true));
    }

    public static void showApproveOrBlockRegions(@Nullable String resultTargetId, @Nullable FragmentManager fm,
            @NonNull ApproveOrBlockRegionsOptionParcelItem item, @Nullable String ownerId) {
        Bundle args = new Bundle();
        args.putParcelable("ARG_REGIONS_ITEM", item);
        args.putString("ARG_USER_ID", ownerId);
        ZmTabletApproveOrBlockRegionsFragment.showRegionsDialog(fm, fillResultArgs(args, resultTargetId, 2011, true));
    }

    public static void showTemplate(@Nullable String resultTargetId, @Nullable FragmentManager fm, @Nullable TemplateItem item,
            @Nullable String ownerId) {
        Bundle args = new Bundle();
        args.putParcelable("ARG_SELECT_TEMPLATE_ITEM", item);
        args.putString("ARG_USER_ID", ownerId);
        ZmTabletTemplateOptionFragment.show(fm, fillResultArgs(args, resultTargetId, 2012, true));
    }

    // ---------------------------------------------------------------- the host account's lists the option pages show
    // The core answers each by host id (MeetingHelper); no answer or an unreadable one is an empty list.

    /** The dial-in countries (country codes) the host's account offers. */
    @NonNull
    public static List<String> getDialInCountries(@Nullable String hostId) {
        MeetingInfoProtos.DialInCountryList list = parse(meetingHelper().getDialInCountries(StringUtils.safeString(hostId)),
                MeetingInfoProtos.DialInCountryList.parser());
        return list == null ? new ArrayList<>() : new ArrayList<>(list.getCountryIdsList());
    }

    /** The data centers the host's account lets a meeting's data go through. */
    @NonNull
    public static List<CustomDCInfo> getCustomDCInfos(@Nullable String hostId) {
        MeetingInfoProtos.CustomDCInfoList list = parse(meetingHelper().getCustomDCInfos(StringUtils.safeString(hostId)),
                MeetingInfoProtos.CustomDCInfoList.parser());
        List<CustomDCInfo> infos = new ArrayList<>();
        if (list != null) {
            for (MeetingInfoProtos.CustomDCInfoProto info : list.getInfosList()) {
                infos.add(new CustomDCInfo(info.getDc(), info.getName()));
            }
        }
        return infos;
    }

    /** The meeting templates of the host's account. */
    @NonNull
    public static List<TemplateItem> getMeetingTemplates(@Nullable String hostId) {
        MeetingInfoProtos.MeetingTemplateList list = parse(meetingHelper().getMeetingTemplates(StringUtils.safeString(hostId)),
                MeetingInfoProtos.MeetingTemplateList.parser());
        List<TemplateItem> templates = new ArrayList<>();
        if (list != null) {
            for (MeetingInfoProtos.MeetingTemplateProto template : list.getTemplatesList()) {
                templates.add(new TemplateItem(template.getId(), template.getName()));
            }
        }
        return templates;
    }

    @NonNull
    private static MeetingHelper meetingHelper() {
        return ZmPTApp.getInstance().getConfApp().getMeetingHelper();
    }

    /** The core's answer read as a message, or null when it gave none or one that can't be read. */
    @Nullable
    private static <T> T parse(@Nullable byte[] data, @NonNull Parser<T> parser) {
        if (data == null) {
            return null;
        }
        try {
            return parser.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, "bad list from the core: " + e);
            return null;
        }
    }

}
