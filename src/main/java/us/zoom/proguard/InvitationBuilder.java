package us.zoom.proguard;

import android.content.Context;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.ScheduledMeetingItem;

import us.zoom.videomeetings.AppResources;

/**
 * The invitation text of a scheduled meeting. With time (e-mail and message invitations) it is the core's
 * invitation with time when the meeting page has fetched it; otherwise, and for a calendar event's description
 * (the event carries the time itself), it is put together from the item: topic, time, join link and meeting id.
 */
public final class InvitationBuilder {
    private InvitationBuilder() {
    }

    @NonNull
    public static String buildInvitation(@Nullable Context context, @Nullable ScheduledMeetingItem item, boolean withTime) {
        if (context == null || item == null) {
            return "";
        }
        String fromCore = item.getInvitationEmailContentWithTime();
        if (withTime && !StringUtils.isEmpty(fromCore)) {
            return fromCore;
        }
        StringBuilder text = new StringBuilder();
        text.append(context.getString(AppResources.string.zm_lbl_topic)).append(": ")
                .append(StringUtils.safeString(item.getTopic())).append('\n');
        if (withTime) {
            text.append(DateUtils.formatDateRange(context, item.getStartTime(),
                    item.getStartTime() + item.getDuration() * DateUtils.MINUTE_IN_MILLIS,
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR)).append('\n');
        }
        String joinUrl = item.getJoinMeetingUrlForInvite();
        if (StringUtils.isEmpty(joinUrl)) {
            joinUrl = item.getJoinMeetingUrl();
        }
        if (!StringUtils.isEmpty(joinUrl)) {
            text.append(joinUrl).append('\n');
        }
        text.append(context.getString(AppResources.string.zm_lbl_meeting_id)).append(": ").append(item.getMeetingNo());
        return text.toString();
    }
}
