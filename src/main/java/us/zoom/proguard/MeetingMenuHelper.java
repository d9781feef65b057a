package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.ZMServiceHubHelper;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

/**
 * The meeting list's menus for one meeting. Each entry carries the meeting as its data and the action code
 * ZmMeetingListPlusRecyclerAdapter dispatches on: 1002 edit, 1003 delete, 1005 join from the paired room as its
 * companion, 1006 copy and 1007 share the invitation, 1008 AI Companion, 1013 open the meeting chat, 1014/1015 tell
 * the chat the user is 5/10 minutes late, 1017/1018 edit all occurrences/this occurrence, 1019/1020 delete this
 * occurrence/all of the meeting.
 */
public final class MeetingMenuHelper {
    private MeetingMenuHelper() {
    }

    /** The "more" menu: joining and the invitation first, then editing and deleting (host only); empty groups left out. */
    @NonNull
    public static List<List<PrismMenuItem>> getMoreMenuGroups(@NonNull ScheduledMeetingItem item, boolean isInProgress,
            boolean isExpired, @NonNull ActionMenu actionMenu) {
        Context context = VideoBoxApplication.getNonNullInstance();
        List<PrismMenuItem> join = new ArrayList<>();
        if (isInProgress && ZMServiceHubHelper.getInstance().isPaired()) {
            join.add(menuItem(context.getString(R.string.zm_btn_room_btn_join_from_room_179549), 1005, item));
        }
        if (!isExpired && !StringUtils.isEmpty(item.getInvitationEmailContentWithTime())) {
            join.add(menuItem(context.getString(R.string.zm_lbl_copy_invitation_916893), 1006, item));
            join.add(menuItem(context.getString(R.string.zm_btn_share), 1007, item));
        }
        if (item.isCanShowAicOptions()) {
            join.add(menuItem(context.getString(R.string.zm_ai_companion_576027), 1008, item));
        }
        List<PrismMenuItem> own = new ArrayList<>();
        if (item.ismIsCanStartMeetingForMySelf()) {
            if (!isExpired) {
                own.add(menuItem(context.getString(R.string.zm_btn_edit), 1002, item));
            }
            own.add(menuItem(context.getString(R.string.zm_btn_delete), 1003, item));
        }
        List<List<PrismMenuItem>> groups = new ArrayList<>();
        if (!join.isEmpty()) {
            groups.add(join);
        }
        if (!own.isEmpty()) {
            groups.add(own);
        }
        return groups;
    }

    /** The chat menu of a meeting in progress: open its chat, or tell it the user is running late. */
    @NonNull
    public static List<List<PrismMenuItem>> getChatMenuGroups(@NonNull ScheduledMeetingItem item) {
        Context context = VideoBoxApplication.getNonNullInstance();
        List<PrismMenuItem> open = new ArrayList<>();
        open.add(menuItem(context.getString(R.string.zm_btn_chat_109011), 1013, item));
        List<PrismMenuItem> late = new ArrayList<>();
        late.add(menuItem(context.getString(R.string.zm_meeting_list_meeting_chat_late_msg_981625, 5), 1014, item));
        late.add(menuItem(context.getString(R.string.zm_meeting_list_meeting_chat_late_msg_981625, 10), 1015, item));
        List<List<PrismMenuItem>> groups = new ArrayList<>();
        groups.add(open);
        groups.add(late);
        return groups;
    }

    /** The AI Companion entry: its payload names the meeting for the AI Companion panel. */
    @NonNull
    public static List<PrismMenuItem> getAicMenuItems(@NonNull ScheduledMeetingItem item) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("meetingNumber", String.valueOf(item.getMeetingNo()));
            payload.put("topic", StringUtils.safeString(item.getTopic()));
        } catch (JSONException e) {
            // put fails only for a null name or a non-finite number.
        }
        List<PrismMenuItem> items = new ArrayList<>();
        items.add(menuItem(VideoBoxApplication.getNonNullInstance().getString(R.string.zm_ai_companion_576027), 1008,
                new AicMenuItem(payload.toString())));
        return items;
    }

    @NonNull
    public static List<ActionSheetItem> getEditRecurringItems(@NonNull ScheduledMeetingItem item) {
        List<ActionSheetItem> items = new ArrayList<>();
        items.add(sheetItem(R.string.zm_alert_btn_edit_this_recurring_meeting_526853, 1018, item, false));
        items.add(sheetItem(R.string.zm_alert_btn_edit_all_recurring_meeting_526853, 1017, item, false));
        return items;
    }

    @NonNull
    public static List<ActionSheetItem> getDeleteRecurringItems(@NonNull ScheduledMeetingItem item) {
        List<ActionSheetItem> items = new ArrayList<>();
        items.add(sheetItem(R.string.zm_btn_delete_one_occurrence_meeting_526853, 1019, item, true));
        items.add(sheetItem(R.string.zm_btn_delete_all_occurrence_meeting_526853, 1020, item, true));
        return items;
    }

    @NonNull
    public static List<ActionSheetItem> getDeleteItems(@NonNull ScheduledMeetingItem item) {
        List<ActionSheetItem> items = new ArrayList<>();
        items.add(sheetItem(R.string.zm_btn_delete, 1020, item, true));
        return items;
    }

    @NonNull
    private static PrismMenuItem menuItem(@NonNull String title, int action, @NonNull Object data) {
        PrismMenuItem menuItem = new PrismMenuItem(title);
        menuItem.setAction(action);
        menuItem.setData(data);
        return menuItem;
    }

    @NonNull
    private static ActionSheetItem sheetItem(@StringRes int textId, int action, @NonNull ScheduledMeetingItem item,
            boolean danger) {
        ActionSheetItem sheetItem = new ActionSheetItem(VideoBoxApplication.getNonNullInstance().getString(textId));
        sheetItem.setAction(action);
        sheetItem.setData(item);
        sheetItem.setDanger(danger);
        return sheetItem;
    }
}
