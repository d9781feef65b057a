/*
 * Holds one meeting or calendar event as plain fields copied from a MeetingInfoProto, and rebuilds
 * a proto from those same fields. fromMeetingInfo is the only shown way to fill most fields; the
 * few setters change only the invitation text, the hidden direct-join flag and the transfer item.
 * Start, repeat-end and occurrence times are kept in milliseconds, while duration stays in
 * minutes, as isCrossDay shows. The derived checks (recurrence kind, real start time, row key,
 * which buttons and titles a row shows) only combine these stored fields, apart from the AI
 * options check, which also asks a helper singleton.
 */
package com.belrozo.videobox.view;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.belrozo.videobox.ptapp.MeetingInfoProtos.MeetingInfoProto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.proguard.AicPlusHelper;
import us.zoom.proguard.IMSessionParams;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.R;

/**
 * One scheduled meeting (or calendar event) of the meeting list and the meeting info pages, read from the native
 * core's MeetingInfoProto (fromMeetingInfo; times there are seconds, here milliseconds) and written back for the
 * invitation calendar file (toMeetingInfo). Serializable: the info pages carry it in their arguments; a tab action
 * hands it to the meetings tab after a schedule (ZMTabAction.TAB_ACTION_ON_SCHEDULE_SUCCESS).
 */
public class ScheduledMeetingItem extends IMSessionParams implements Serializable {
    /**
     * Kept fixed so items carried in fragment arguments deserialize against this class as long as
     * the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    @Nullable
    private String mId;
    private long mMeetingNo;
    private long mOriginalMeetingNo;
    private long mRealMeetingNo;
    @Nullable
    private String mTopic;
    @Nullable
    private String mPassword;
    @Nullable
    private String mPersonalLink;
    /**
     * Milliseconds since the epoch, from the proto's seconds times 1000.
     */
    private long mStartTime;
    /**
     * Minutes: isCrossDay converts it with 60 * 1000.
     */
    private int mDuration;
    @Nullable
    private String mHostId;
    @Nullable
    private String mHostName;
    /**
     * 0 means no repeat pattern (see isNormalRecurring); 1 to 5 map to native repeat types in
     * zoomRepeatTypeToNativeRepeatType.
     */
    private int mRepeatType;
    private long mRepeatEndTime;
    private boolean mIsRecurring;
    /**
     * Milliseconds; 0 unless the item is one occurrence, which isRecurringMeeting,
     * getRealStartTime and getKey depend on.
     */
    private long mOccurenceTime;
    @Nullable
    private String mMeetingMasterEventId;
    @Nullable
    private String mCalendarEventId;
    private int mExtendMeetingType;
    private int mCmcSupportUserType;
    @Nullable
    private String mChannelId;
    @Nullable
    private String mCmcChannelId;
    private boolean mIsCMCForChannelMeeting;
    @Nullable
    private String mInvitationEmailContentWithTime;
    @Nullable
    private String mJoinMeetingUrl;
    @Nullable
    private String mJoinMeetingUrlForInvite;
    @Nullable
    private String mJoinUrlDomain;
    private boolean mIsEventDirectMeeting;
    @Nullable
    private String mEventDirectMeetingJoinUrl;
    @Nullable
    private String mEventDirectMeetingViewUrl;
    private boolean mIsCanStartMeetingForMySelf;
    private boolean mIsWebinar;
    private boolean mIsZoomMeeting;
    private boolean mIsAllDayEvent;
    private boolean mIsFromGoogleCalendar;
    private boolean mIsSupportInvite;
    private boolean mIsWebRecurrenceMeeting;
    private boolean mIsDisplayStartOrJoinForLobby;
    private boolean mIsEventSummitConference;
    private boolean mIsCanViewDetail;
    /**
     * The value 2 marks an events session or lobby in isZoomEventsSessionOrLobby.
     */
    private int mOnZoomCalendarEventType;
    /**
     * getUITopic picks one private-event title string for 2 and the other for any other value.
     */
    private int mPrivateEventCalendarType;
    private int mRespStatus;
    @Nullable
    private String mRoomLabel;
    private int mAttendeesCount;
    private int mImmutableEventType;
    private boolean mIsDisablePMIMeeting;
    private boolean mIsEnableFace2FaceMeeting;
    private boolean mIsEnablePMC;
    private boolean mHasAttachment;
    private boolean mHasCloudRecording;
    private boolean mHasMeetingSummary;
    private boolean mIsInvitedMeeting;
    private boolean mIsNoFixedTime;
    private boolean mIsSimuliveWebinarMeeting;
    private boolean mIsCancelled;
    private boolean mIsDefaultCalendarEvent;
    /**
     * Not in the proto: only setmHideDirectMeetingJoinBtn changes it, and toMeetingInfo does not
     * write it.
     */
    private boolean mHideDirectMeetingJoinBtn;
    /**
     * Not in the proto either: only setTransferMeetingItem fills it.
     */
    @Nullable
    private ZmTransferMeetingItem mTransferMeetingItem;
    /** The meeting list's date-label rows and "no events" rows: the day's label and the time label. */
    private boolean mIsLabel;
    @Nullable
    private String mLabel;
    @Nullable
    private String mTimeLabel;
    private boolean mIsNoEvent;
    /** Who is in the meeting now (the first of them, for the avatars) and how many are in it. */
    @Nullable
    private ArrayList<PMCInviteeItem> mInMeetingUsers;
    private int mInMeetingUsersCount;

    @NonNull
    public static ScheduledMeetingItem fromMeetingInfo(@NonNull MeetingInfoProto proto) {
        ScheduledMeetingItem item = new ScheduledMeetingItem();
        // Optional string fields become null when the proto lacks them, so toMeetingInfo can leave
        // them unset again. Numbers and booleans take whatever the getter returns.
        item.mId = proto.hasId() ? proto.getId() : null;
        item.mMeetingNo = proto.getMeetingNumber();
        item.mOriginalMeetingNo = proto.getOriginalMeetingNumber();
        item.mRealMeetingNo = proto.getRealMeetingNumber();
        item.mTopic = proto.hasTopic() ? proto.getTopic() : null;
        item.mPassword = proto.hasPassword() ? proto.getPassword() : null;
        item.mPersonalLink = proto.hasPersonalLink() ? proto.getPersonalLink() : null;
        // Seconds to milliseconds; 1000L makes the product a long, so 3600 becomes 3600000.
        item.mStartTime = proto.getStartTime() * 1000L;
        item.mDuration = proto.getDuration();
        item.mHostId = proto.hasHostId() ? proto.getHostId() : null;
        item.mHostName = proto.hasHostName() ? proto.getHostName() : null;
        item.mRepeatType = proto.getRepeatType();
        item.mRepeatEndTime = proto.getRepeatEndTime() * 1000L;
        item.mIsRecurring = proto.getIsRecurring();
        item.mOccurenceTime = proto.getOccurrenceTime() * 1000L;
        item.mMeetingMasterEventId = proto.hasMeetingMasterEventId() ? proto.getMeetingMasterEventId() : null;
        item.mCalendarEventId = proto.hasCalendarEventId() ? proto.getCalendarEventId() : null;
        item.mExtendMeetingType = proto.getExtendMeetingType();
        item.mCmcSupportUserType = proto.getCmcSupportUserType();
        item.mChannelId = proto.hasChannelId() ? proto.getChannelId() : null;
        item.mCmcChannelId = proto.hasCmcChannelId() ? proto.getCmcChannelId() : null;
        item.mIsCMCForChannelMeeting = proto.getIsCMCForChannelMeeting();
        // The proto's invite-email content lands here. setInvitationEmailContentWithTime can
        // replace it later, and toMeetingInfo then writes the replaced text.
        item.mInvitationEmailContentWithTime = proto.hasInviteEmailContent() ? proto.getInviteEmailContent() : null;
        item.mJoinMeetingUrl = proto.hasJoinMeetingUrl() ? proto.getJoinMeetingUrl() : null;
        item.mJoinMeetingUrlForInvite = proto.hasJoinMeetingUrlForInvite() ? proto.getJoinMeetingUrlForInvite() : null;
        item.mJoinUrlDomain = proto.hasJoinUrlDomain() ? proto.getJoinUrlDomain() : null;
        item.mIsEventDirectMeeting = proto.getIsEventDirectMeeting();
        item.mEventDirectMeetingJoinUrl = proto.hasEventDirectMeetingJoinUrl() ? proto.getEventDirectMeetingJoinUrl() : null;
        item.mEventDirectMeetingViewUrl = proto.hasEventDirectMeetingViewUrl() ? proto.getEventDirectMeetingViewUrl() : null;
        item.mIsCanStartMeetingForMySelf = proto.getCanStartMeetingForMySelf();
        item.mIsWebinar = proto.getIsWebinar();
        item.mIsZoomMeeting = proto.getIsZoomMeeting();
        item.mIsAllDayEvent = proto.getIsAllDayEvent();
        item.mIsFromGoogleCalendar = proto.getIsFromGoogleCalendar();
        item.mIsSupportInvite = proto.getIsSupportInvite();
        item.mIsWebRecurrenceMeeting = proto.getIsWebRecurrenceMeeting();
        item.mIsDisplayStartOrJoinForLobby = proto.getIsDisplayStartOrJoinForLobby();
        item.mIsEventSummitConference = proto.getIsEventSummitConference();
        item.mIsCanViewDetail = proto.getCanViewDetail();
        item.mOnZoomCalendarEventType = proto.getOnZoomCalendarEventType();
        item.mPrivateEventCalendarType = proto.getPrivateEventCalendarType();
        item.mRespStatus = proto.getRespStatus();
        item.mRoomLabel = proto.hasRoomLabel() ? proto.getRoomLabel() : null;
        item.mAttendeesCount = proto.getAttendeesCount();
        item.mImmutableEventType = proto.getImmutableEventType();
        item.mIsDisablePMIMeeting = proto.getIsDisablePMIMeeting();
        item.mIsEnableFace2FaceMeeting = proto.getIsEnableFace2FaceMeeting();
        item.mIsEnablePMC = proto.getIsEnablePMC();
        item.mHasAttachment = proto.getHasAttachment();
        item.mHasCloudRecording = proto.getHasCloudRecording();
        item.mHasMeetingSummary = proto.getHasMeetingSummary();
        item.mIsInvitedMeeting = proto.getIsInvitedMeeting();
        item.mIsNoFixedTime = proto.getIsNoFixedTime();
        item.mIsSimuliveWebinarMeeting = proto.getIsSimuliveWebinarMeeting();
        item.mIsCancelled = proto.getIsCancelled();
        item.mIsDefaultCalendarEvent = proto.getIsDefaultCalendarEvent();
        // Label, no-event, in-meeting-user, transfer and hidden-join fields are not read here and
        // keep their defaults.
        return item;
    }

    @NonNull
    public MeetingInfoProto toMeetingInfo() {
        MeetingInfoProto.Builder builder = MeetingInfoProto.newBuilder();
        // Each string is set only when non-null, because generated protobuf setters throw
        // NullPointerException on null.
        if (mId != null) {
            builder.setId(mId);
        }
        builder.setMeetingNumber(mMeetingNo);
        builder.setOriginalMeetingNumber(mOriginalMeetingNo);
        builder.setRealMeetingNumber(mRealMeetingNo);
        if (mTopic != null) {
            builder.setTopic(mTopic);
        }
        if (mPassword != null) {
            builder.setPassword(mPassword);
        }
        if (mPersonalLink != null) {
            builder.setPersonalLink(mPersonalLink);
        }
        // Integer division drops sub-second parts: 3600999 ms becomes 3600 s, so a round trip
        // keeps whole seconds only.
        builder.setStartTime(mStartTime / 1000L);
        builder.setDuration(mDuration);
        if (mHostId != null) {
            builder.setHostId(mHostId);
        }
        if (mHostName != null) {
            builder.setHostName(mHostName);
        }
        builder.setRepeatType(mRepeatType);
        builder.setRepeatEndTime(mRepeatEndTime / 1000L);
        builder.setIsRecurring(mIsRecurring);
        builder.setOccurrenceTime(mOccurenceTime / 1000L);
        if (mMeetingMasterEventId != null) {
            builder.setMeetingMasterEventId(mMeetingMasterEventId);
        }
        if (mCalendarEventId != null) {
            builder.setCalendarEventId(mCalendarEventId);
        }
        builder.setExtendMeetingType(mExtendMeetingType);
        builder.setCmcSupportUserType(mCmcSupportUserType);
        if (mChannelId != null) {
            builder.setChannelId(mChannelId);
        }
        if (mCmcChannelId != null) {
            builder.setCmcChannelId(mCmcChannelId);
        }
        builder.setIsCMCForChannelMeeting(mIsCMCForChannelMeeting);
        if (mInvitationEmailContentWithTime != null) {
            builder.setInviteEmailContent(mInvitationEmailContentWithTime);
        }
        if (mJoinMeetingUrl != null) {
            builder.setJoinMeetingUrl(mJoinMeetingUrl);
        }
        if (mJoinMeetingUrlForInvite != null) {
            builder.setJoinMeetingUrlForInvite(mJoinMeetingUrlForInvite);
        }
        if (mJoinUrlDomain != null) {
            builder.setJoinUrlDomain(mJoinUrlDomain);
        }
        builder.setIsEventDirectMeeting(mIsEventDirectMeeting);
        if (mEventDirectMeetingJoinUrl != null) {
            builder.setEventDirectMeetingJoinUrl(mEventDirectMeetingJoinUrl);
        }
        if (mEventDirectMeetingViewUrl != null) {
            builder.setEventDirectMeetingViewUrl(mEventDirectMeetingViewUrl);
        }
        builder.setCanStartMeetingForMySelf(mIsCanStartMeetingForMySelf);
        builder.setIsWebinar(mIsWebinar);
        builder.setIsZoomMeeting(mIsZoomMeeting);
        builder.setIsAllDayEvent(mIsAllDayEvent);
        builder.setIsFromGoogleCalendar(mIsFromGoogleCalendar);
        builder.setIsSupportInvite(mIsSupportInvite);
        builder.setIsWebRecurrenceMeeting(mIsWebRecurrenceMeeting);
        builder.setIsDisplayStartOrJoinForLobby(mIsDisplayStartOrJoinForLobby);
        builder.setIsEventSummitConference(mIsEventSummitConference);
        builder.setCanViewDetail(mIsCanViewDetail);
        builder.setOnZoomCalendarEventType(mOnZoomCalendarEventType);
        builder.setPrivateEventCalendarType(mPrivateEventCalendarType);
        builder.setRespStatus(mRespStatus);
        if (mRoomLabel != null) {
            builder.setRoomLabel(mRoomLabel);
        }
        builder.setAttendeesCount(mAttendeesCount);
        builder.setImmutableEventType(mImmutableEventType);
        builder.setIsDisablePMIMeeting(mIsDisablePMIMeeting);
        builder.setIsEnableFace2FaceMeeting(mIsEnableFace2FaceMeeting);
        builder.setIsEnablePMC(mIsEnablePMC);
        builder.setHasAttachment(mHasAttachment);
        builder.setHasCloudRecording(mHasCloudRecording);
        builder.setHasMeetingSummary(mHasMeetingSummary);
        builder.setIsInvitedMeeting(mIsInvitedMeeting);
        builder.setIsNoFixedTime(mIsNoFixedTime);
        builder.setIsSimuliveWebinarMeeting(mIsSimuliveWebinarMeeting);
        builder.setIsCancelled(mIsCancelled);
        builder.setIsDefaultCalendarEvent(mIsDefaultCalendarEvent);
        // A proto built here and read back through fromMeetingInfo loses the fields that are not
        // in the proto, such as the transfer item and label data.
        return builder.build();
    }

    /**
     * The repeat type the native calendar file takes for the meeting's repeat type (1 daily, 2 weekly, 3 every two
     * weeks, 4 monthly, 5 yearly); any other value does not repeat.
     */
    @NonNull
    public static ZmMimeTypeUtils.EventRepeatType zoomRepeatTypeToNativeRepeatType(int repeatType) {
        // For example, 3 gives BIWEEKLY, while 0, 6 or a negative value gives NONE.
        switch (repeatType) {
            case 1:
                return ZmMimeTypeUtils.EventRepeatType.DAILY;
            case 2:
                return ZmMimeTypeUtils.EventRepeatType.WEEKLY;
            case 3:
                return ZmMimeTypeUtils.EventRepeatType.BIWEEKLY;
            case 4:
                return ZmMimeTypeUtils.EventRepeatType.MONTHLY;
            case 5:
                return ZmMimeTypeUtils.EventRepeatType.YEARLY;
            default:
                return ZmMimeTypeUtils.EventRepeatType.NONE;
        }
    }

    @Nullable
    public String getId() {
        return mId;
    }

    public long getMeetingNo() {
        return mMeetingNo;
    }

    public long getOriginalMeetingNo() {
        return mOriginalMeetingNo;
    }

    public long getmRealMeetingNo() {
        return mRealMeetingNo;
    }

    @Nullable
    public String getTopic() {
        return mTopic;
    }

    @Nullable
    public String getPassword() {
        return mPassword;
    }

    @Nullable
    public String getPersonalLink() {
        return mPersonalLink;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public int getDuration() {
        return mDuration;
    }

    @Nullable
    public String getHostId() {
        return mHostId;
    }

    @Nullable
    public String getHostName() {
        return mHostName;
    }

    public int getRepeatType() {
        return mRepeatType;
    }

    public long getRepeatEndTime() {
        return mRepeatEndTime;
    }

    public boolean isRecurring() {
        return mIsRecurring;
    }

    /** A recurring meeting with no fixed time (no repeat pattern): no occurrences, no duration. */
    public boolean isNormalRecurring() {
        // With mIsRecurring true, repeat type 0 makes this true and isNewRecurring false; a
        // non-recurring item makes both false.
        return mIsRecurring && mRepeatType == 0;
    }

    /** A recurring meeting on a repeat pattern: it has occurrences (edit or delete one or all). */
    public boolean isNewRecurring() {
        return mIsRecurring && mRepeatType != 0;
    }

    /** One occurrence of a recurring meeting, as the merged meeting list holds it. */
    public boolean isRecurringMeeting() {
        // Tests the occurrence time, not the repeat type, so a recurring item whose occurrence
        // time is 0 is not counted here.
        return mIsRecurring && mOccurenceTime != 0;
    }

    public long getmOccurenceTime() {
        return mOccurenceTime;
    }

    /** When this meeting really starts: its occurrence's time for one occurrence of a recurring meeting. */
    public long getRealStartTime() {
        // For example, recurring with start 1000 ms and occurrence 5000 ms returns 5000. An
        // occurrence time of 0 returns the start time.
        return isRecurringMeeting() ? mOccurenceTime : mStartTime;
    }

    @Nullable
    public String getMeetingMasterEventId() {
        return mMeetingMasterEventId;
    }

    @Nullable
    public String getCalendarEventId() {
        return mCalendarEventId;
    }

    public int getExtendMeetingType() {
        return mExtendMeetingType;
    }

    public int getCmcSupportUserType() {
        return mCmcSupportUserType;
    }

    @Nullable
    public String getChannelId() {
        return mChannelId;
    }

    @Nullable
    public String getCmcChannelId() {
        return mCmcChannelId;
    }

    public boolean isCMCForChannelMeeting() {
        return mIsCMCForChannelMeeting;
    }

    @Nullable
    public String getInvitationEmailContentWithTime() {
        return mInvitationEmailContentWithTime;
    }

    @Nullable
    public String getJoinMeetingUrl() {
        return mJoinMeetingUrl;
    }

    @Nullable
    public String getJoinMeetingUrlForInvite() {
        return mJoinMeetingUrlForInvite;
    }

    @Nullable
    public String getmJoinUrlDomain() {
        return mJoinUrlDomain;
    }

    public boolean ismIsEventDirectMeeting() {
        return mIsEventDirectMeeting;
    }

    @Nullable
    public String getmEventDirectMeetingJoinUrl() {
        return mEventDirectMeetingJoinUrl;
    }

    @Nullable
    public String getmEventDirectMeetingViewUrl() {
        return mEventDirectMeetingViewUrl;
    }

    public boolean ismIsCanStartMeetingForMySelf() {
        return mIsCanStartMeetingForMySelf;
    }

    public boolean ismIsWebinar() {
        return mIsWebinar;
    }

    public boolean ismIsZoomMeeting() {
        return mIsZoomMeeting;
    }

    public boolean ismIsAllDayEvent() {
        return mIsAllDayEvent;
    }

    public boolean ismIsFromGoogleCalendar() {
        return mIsFromGoogleCalendar;
    }

    public boolean ismIsSupportInvite() {
        return mIsSupportInvite;
    }

    public boolean ismIsWebRecurrenceMeeting() {
        return mIsWebRecurrenceMeeting;
    }

    public boolean ismIsDisplayStartOrJoinForLobby() {
        return mIsDisplayStartOrJoinForLobby;
    }

    public boolean ismIsEventSummitConference() {
        return mIsEventSummitConference;
    }

    /** A events session or lobby (the event conference, or the events calendar type 2): its join shows the lobby. */
    public boolean isZoomEventsSessionOrLobby() {
        // Calendar event type 2 counts even when mIsEventSummitConference is false.
        return mIsEventSummitConference || mOnZoomCalendarEventType == 2;
    }

    public boolean ismIsCanViewDetail() {
        return mIsCanViewDetail;
    }

    public int getmOnZoomCalendarEventType() {
        return mOnZoomCalendarEventType;
    }

    public int getmPrivateEventCalendarType() {
        return mPrivateEventCalendarType;
    }

    public int getRespStatus() {
        return mRespStatus;
    }

    @Nullable
    public String getRoomLabel() {
        return mRoomLabel;
    }

    public int getAttendeesCount() {
        return mAttendeesCount;
    }

    public int getImmutableEventType() {
        return mImmutableEventType;
    }

    public boolean isDisablePMIMeeting() {
        return mIsDisablePMIMeeting;
    }

    public boolean isEnableFace2FaceMeeting() {
        return mIsEnableFace2FaceMeeting;
    }

    public boolean isEnablePMC() {
        return mIsEnablePMC;
    }

    /** The meeting's chat (PMC) is on and the meeting has invitees to write to. */
    public boolean canMessageParticipants() {
        // An attendee count of 0 makes this false even when the chat is enabled.
        return mIsEnablePMC && mAttendeesCount > 0;
    }

    public boolean isHasAttachment() {
        return mHasAttachment;
    }

    public boolean isHasCloudRecording() {
        return mHasCloudRecording;
    }

    public boolean isHasMeetingSummary() {
        return mHasMeetingSummary;
    }

    public boolean isInvitedMeeting() {
        return mIsInvitedMeeting;
    }

    public boolean isNoFixedTime() {
        return mIsNoFixedTime;
    }

    public boolean isSimuliveWebinarMeeting() {
        return mIsSimuliveWebinarMeeting;
    }

    public boolean isCancelled() {
        return mIsCancelled;
    }

    public boolean isDefaultCalendarEvent() {
        return mIsDefaultCalendarEvent;
    }

    public boolean hasPassword() {
        return !StringUtils.isEmpty(mPassword);
    }

    public void setInvitationEmailContentWithTime(@Nullable String invitation) {
        // Replaces the text that toMeetingInfo writes as the invite email content.
        mInvitationEmailContentWithTime = invitation;
    }

    public boolean ismHideDirectMeetingJoinBtn() {
        return mHideDirectMeetingJoinBtn;
    }

    public void setmHideDirectMeetingJoinBtn(boolean hide) {
        // Matters only for direct meetings in canShowJoinBtn.
        mHideDirectMeetingJoinBtn = hide;
    }

    /** The same meeting running on another device of the account (or the paired room), when the list found one. */
    @Nullable
    public ZmTransferMeetingItem getTransferMeetingItem() {
        return mTransferMeetingItem;
    }

    public void setTransferMeetingItem(@Nullable ZmTransferMeetingItem transferMeetingItem) {
        mTransferMeetingItem = transferMeetingItem;
    }

    public boolean isSupportSwitch() {
        // False when no transfer item has been set; only then is the item itself asked.
        return mTransferMeetingItem != null && mTransferMeetingItem.isSupportSwitch();
    }

    public boolean isSupportCompanionMode() {
        return mTransferMeetingItem != null && mTransferMeetingItem.isSupportCompanionMode();
    }

    public boolean ismIsLabel() {
        return mIsLabel;
    }

    @Nullable
    public String getmLabel() {
        return mLabel;
    }

    @Nullable
    public String getTimeLabel() {
        return mTimeLabel;
    }

    public boolean isNoEvent() {
        return mIsNoEvent;
    }

    @Nullable
    public ArrayList<PMCInviteeItem> getInMeetingUsers() {
        return mInMeetingUsers;
    }

    public int getInMeetingUsersCount() {
        return mInMeetingUsersCount;
    }

    /** For logs and the copied debug text: the meeting's numbers, ids and times. */
    @NonNull
    public String getDebugInfo() {
        // Missing ids appear as the text "null", since string concatenation prints null that way.
        return "id=" + mId + " meetingNo=" + mMeetingNo + " originalMeetingNo=" + mOriginalMeetingNo + " startTime="
                + mStartTime + " occurrenceTime=" + mOccurenceTime + " calendarEventId=" + mCalendarEventId
                + " masterEventId=" + mMeetingMasterEventId;
    }

    /** Tells the list's rows apart: the meeting (or event) and, for a recurring one, its occurrence. */
    @NonNull
    public String getKey() {
        // Falls back to the meeting number when the id is null, and appends the occurrence time so
        // occurrences of one meeting differ. For example, id "abc" with occurrence 0 gives
        // "abc_0", and a null id with number 123 and occurrence 5000 gives "123_5000".
        return (mId != null ? mId : String.valueOf(mMeetingNo)) + "_" + mOccurenceTime;
    }

    /** The row's "more" menu: for a meeting whose details the user may see. */
    public boolean canShowMore() {
        return mIsCanViewDetail;
    }

    /** The join button of a meeting in progress: a meeting, unless the direct meeting's join is hidden. */
    public boolean canShowJoinBtn() {
        // Items whose mIsZoomMeeting is false never show the button. A direct meeting shows it
        // unless the hide flag is true, and every other meeting shows it.
        return mIsZoomMeeting && !(mIsEventDirectMeeting && mHideDirectMeetingJoinBtn);
    }

    /** The AI Companion options: a meeting the user may see, with AI Companion on for the account. */
    public boolean isCanShowAicOptions() {
        // Asks AicPlusHelper's instance on every call instead of storing its answer in the item.
        return mIsZoomMeeting && mIsCanViewDetail && AicPlusHelper.getInstance().isAicPlusEnabled();
    }

    /** Starts on one day and ends on another. */
    public boolean isCrossDay() {
        // Calendar.getInstance uses the device's default time zone, so the day boundary is local.
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(mStartTime);
        Calendar end = Calendar.getInstance();
        // mDuration * 60 is computed as an int, and the 1000L then makes the product a long.
        end.setTimeInMillis(mStartTime + mDuration * 60 * 1000L);
        // For example, a start at 23:30 with 60 minutes ends at 00:30 and returns true. An end at
        // exactly midnight also counts as the next day. The year check keeps two days with the
        // same day-of-year but different years apart.
        return start.get(Calendar.YEAR) != end.get(Calendar.YEAR)
                || start.get(Calendar.DAY_OF_YEAR) != end.get(Calendar.DAY_OF_YEAR);
    }

    /** The row shows a title: the topic, or the private-event title of an event the user may not see. */
    public boolean canShowTopicView() {
        // A visible event with an empty topic shows no title, while a hidden one always shows the
        // private title.
        return !mIsCanViewDetail || !StringUtils.isEmpty(mTopic);
    }

    /** The title the row shows: the topic, or the calendar's private-event title for an event the user may not see. */
    @Nullable
    public String getUITopic(@NonNull Context context) {
        if (!mIsCanViewDetail) {
            // Private-event type 2 picks the first string and every other value picks the second;
            // the topic itself is not used then.
            return context.getString(mPrivateEventCalendarType == 2 ? R.string.zm_google_private_meeting_317030
                    : R.string.zm_outlook_private_meeting_317030);
        }
        return mTopic;
    }

    /** The status line of a events session or lobby row: its lobby. */
    @StringRes
    public int getZoomEventsStatusId() {
        // The same string for every item; nothing in the item's fields changes it.
        return R.string.zm_in_progress_lobby_btn_text_432121;
    }
}
