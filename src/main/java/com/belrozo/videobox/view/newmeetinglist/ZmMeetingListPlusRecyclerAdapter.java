/*
 * Backs a RecyclerView meeting list with one list of ScheduledMeetingItem rows, picking a view
 * type per row (date label, no-event placeholder, event session or lobby, or regular meeting) and
 * binding it through one of four inner view holders. setItems replaces the list, notifies the view
 * and, when the list is not empty, starts a main-thread timer that fires about one second past
 * each minute and rebinds the visible rows, so in-progress and countdown text stays current.
 * Button and menu clicks in the holders go to the adapter's private handlers, which map action
 * codes to editing, deletion dialogs, joining, invitation sharing, chat and quick late messages.
 * The timer stops when the list view is detached or hidden, or when the click listener is cleared.
 */
package com.belrozo.videobox.view.newmeetinglist;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.AppHelper;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.ZMPTIMeetingMgr;
import com.belrozo.videobox.ptapp.ZMServiceHubHelper;
import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.view.PMCInviteeItem;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.belrozo.videobox.view.meetinglist.MeetingListBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.module.api.bridge.aic.IChatAicService;
import us.zoom.module.api.chat.IIMChatService;
import us.zoom.prism.avatar.group.ZMPrismAvatarRowView;
import us.zoom.prism.toast.ZMPrismToast;
import us.zoom.proguard.ActionMenu;
import us.zoom.proguard.ActionSheetItem;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.AicMenuItem;
import us.zoom.proguard.AicPlusHelper;
import us.zoom.proguard.BORoomItem2;
import us.zoom.proguard.CalendarFeatureUtil;
import us.zoom.proguard.ClickDebouncer;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ListDialog;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MeetingChatMessage;
import us.zoom.proguard.MeetingMenuHelper;
import us.zoom.proguard.MessageSendCallback;
import us.zoom.proguard.PTUserProfile2;
import us.zoom.proguard.PrismMenuItem;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.SignServiceHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.TimeFormatUtil;
import us.zoom.proguard.ZappTabBase;
import us.zoom.proguard.ZmEventTracker;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.AvatarRowController;

/**
 * Extends MeetingListBaseAdapter, which supplies itemViewClickListener and the overridden list
 * operations; this subclass owns the row data, the view-type mapping and the minute refresh loop.
 */
public class ZmMeetingListPlusRecyclerAdapter
        extends MeetingListBaseAdapter {

    private static final int DEFAULT_LIST_SIZE = 15;
    private static final int MILLIS_PER_MINUTE = 60000;

    /**
     * When true, getItemId may derive an id from the row object itself; when false, getItemId
     * always defers to the base adapter.
     */
    private final boolean stableIds;
    @NonNull
    protected static final String TAG = "ZmMeetingListPlusRecyclerAdapter";

    /**
     * Context used for strings, colors, dialogs, menus and intents; join-switch, companion, AIC
     * and room-failure flows only proceed when it is a ZMActivity, because they need its fragment
     * manager or dialog builder.
     */
    private final Context context;

    /**
     * Backing list for every row, including label and no-event rows; it may hold null entries,
     * which the getters, view-type lookup and binding all skip.
     */
    @NonNull
    private final List<ScheduledMeetingItem> meetingItems = new ArrayList<>();
    /**
     * Bound to the main looper, so the minute refresh and the deferred cancel dialog both run on
     * the UI thread, where touching views is allowed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    // 本地化的今天/明天/昨天标签，用于和item的标签比较
    String todayLabel = "";
    String tomorrowLabel = "";
    String yesterdayLabel = "";

    /**
     * Optional list view; when null, refreshVisibleItems does nothing and the refresh runnable
     * cancels itself on its first run.
     */
    @Nullable
    private final RecyclerView recyclerView;

    /**
     * Row kinds; getItemViewType returns the ordinal of one of these, and onCreateViewHolder maps
     * that ordinal back to a layout and holder.
     */
    public enum MEETING_ITEM {
        // Normal meeting list item
        TYPE_NORMAL_ITEM,
        // label item(date、time)
        TYPE_LABEL_ITEM,
        TYPE_HOST_LABEL_ITEM,
        // zoom events session or lobby item
        TYPE_ZE_LOBBY_ITEM,
        TYPE_ADD_CALENDAR_ITEM,
        TYPE_PMI_ITEM,
        // no events item
        TYPE_NO_EVENT_ITEM
    }

    /**
     * Stores the options and reads the three localized day labels once, so DateLabelViewHolder can
     * compare an item's label against them without a resource lookup per bind.
     */
    public ZmMeetingListPlusRecyclerAdapter(boolean stableIds, Context context, @Nullable RecyclerView recyclerView) {
        this.stableIds = stableIds;
        this.context = context;
        this.recyclerView = recyclerView;
        // Removing the item animator means the notifyItemRangeChanged calls from the minute
        // refresh redraw rows in place without change animations.
        if (this.recyclerView != null) {
            this.recyclerView.setItemAnimator(null);
        }
        this.todayLabel = StringUtils.safeString(VideoBoxApplication.getNonNullInstance().getString(
                R.string.zm_today_85318));
        this.tomorrowLabel = StringUtils.safeString(VideoBoxApplication.getNonNullInstance().getString(
                R.string.zm_lbl_tomorrow_75475));
        this.yesterdayLabel = StringUtils.safeString(VideoBoxApplication.getNonNullInstance().getString(
                R.string.zm_lbl_yesterday_196942));
    }

    /**
     * Returns the real start time of the last row, not the second; it gives 0 when the list is
     * empty or the last entry is null.
     */
    @Override
    public long getSecondItemStartTime() {
        if (!meetingItems.isEmpty() && meetingItems.get(meetingItems.size() - 1) != null) {
            return meetingItems.get(meetingItems.size() - 1).getRealStartTime();
        }
        return 0L;
    }

    /**
     * Returns the real start time of the first row, or 0 when the list is empty or the first entry
     * is null.
     */
    @Override
    public long getFirstItemStartTime() {
        if (!meetingItems.isEmpty() && meetingItems.get(0) != null) {
            return meetingItems.get(0).getRealStartTime();
        }
        return 0L;
    }

    @Override
    public boolean isEmpty() {
        return meetingItems.isEmpty();
    }

    /**
     * Rebinds only the rows between the first and last visible positions of a LinearLayoutManager;
     * any other layout manager type is left untouched.
     */
    @Override
    public void refreshVisibleItems() {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisible = linearLayoutManager.findLastVisibleItemPosition();
            // The count is inclusive of both ends: with positions 3 to 7 visible, 7 - 3 + 1 = 5
            // rows starting at 3 are rebound.
            notifyItemRangeChanged(firstVisible, lastVisible - firstVisible + 1);
        }
    }

    // 打开会议聊天
    private void onClickMsgParticipants(@NonNull ScheduledMeetingItem item) {
        // The tracking call runs before the messenger check, so the action is recorded even when
        // no chat can be opened.
        Logger2.d(TAG, "onClickBtnMsgParticipants() == ");
        ZmPTApp.getInstance().getCommonApp().trackingMessageInvitees(item.getMeetingNo(), StringUtils.safeString(item.getChannelId()));
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            ZMsgProtos.PMCOpenChatParam.Builder builder = ZMsgProtos.PMCOpenChatParam.newBuilder();
            builder.setAction(1);
            // Channel meetings whose chat lives in a CMC channel use that channel id instead of
            // the plain one; safeString then keeps a null id from reaching the builder.
            String groupId = item.isCMCForChannelMeeting() ? item.getCmcChannelId() : item.getChannelId();
            String s = StringUtils.safeString(groupId);
            builder.setGroupId(s);
            builder.setMeetingNumber(String.valueOf(item.getMeetingNo()));
            zoomMessenger.PmcOpenChatFromMeetingList(builder.build());
        }
    }

    // 到下一分钟再多一秒的延时
    private long getNextMinuteDelay() {
        // Adds one second past the next whole minute. Example: 45000 ms into the current minute
        // gives 60000 + 1000 - 45000 = 16000 ms; at exactly 0 ms in, the delay is 61000 ms, so it
        // always falls between 1001 and 61000 ms.
        long currentTime = System.currentTimeMillis();
        long elapsedTime = currentTime % MILLIS_PER_MINUTE;
        return MILLIS_PER_MINUTE + 1000 - elapsedTime;
    }

    /**
     * Removing before posting keeps at most one pending refresh; with an empty list nothing is
     * posted, but an already pending run is not cancelled here.
     */
    private void scheduleRefresh() {
        if (getItemCount() > 0) {
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, getNextMinuteDelay());
        }
    }

    private void cancelRefresh() {
        handler.removeCallbacks(refreshRunnable);
    }

    /**
     * Self-rescheduling loop: while the list view is attached and shown, each run reposts itself
     * for the next minute, and once it is not, the loop stops until setItems schedules it again.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (recyclerView != null && recyclerView.isAttachedToWindow() && recyclerView.isShown()) {
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !canRefreshNow()) {
                    refreshVisibleItems();
                }
                // Rescheduling happens even when this run skipped the rebind, so a blocked or
                // scrolling minute is retried a minute later.
                scheduleRefresh();
            } else {
                cancelRefresh();
            }
        }
    };

    /**
     * Empties the list without notifying the view or cancelling the timer, so the caller must
     * notify or call setItems before the view is in sync again.
     */
    public void clearItems() {
        meetingItems.clear();
    }


    /**
     * Returns the listener's isRefreshBlocked answer for the current time, or false when no
     * listener is set; the refresh runnable skips its rebind whenever this is true.
     */
    public boolean canRefreshNow() {
        MeetingListBaseAdapter.OnItemViewClickListener listener = this.itemViewClickListener;
        if (listener != null) {
            return listener.isRefreshBlocked(System.currentTimeMillis());
        }
        return false;
    }

    /**
     * Clearing the listener also stops the minute timer; setting a new one does not restart it,
     * which only happens through setItems.
     */
    @Override
    public void setOnItemViewClickListener(@Nullable MeetingListBaseAdapter.OnItemViewClickListener itemListener) {
        super.setOnItemViewClickListener(itemListener);
        if (itemListener == null) {
            cancelRefresh();
        }
    }

    /**
     * Shows a delete confirmation list. Recurring meetings get the recurring item set from
     * MeetingMenuHelper; single meetings get a message that may include the trash retention days.
     * Every choice in either dialog is handled by onActionItemClick2.
     */
    private void onClickDelete2(@NonNull ScheduledMeetingItem item) {
        Logger2.d(TAG, "onClickDelete() == " + item.getDebugInfo());
        String msg;
        if (item.isRecurringMeeting()) {
            ListDialog.ListDialogBuilder builder = new ListDialog.ListDialogBuilder(context);
            builder.setTitle(context.getString(R.string.zm_meeting_list_recurring_title_981625));
            builder.setMessage(context.getString(R.string.zm_meeting_list_delete_recurring_msg_981625));
            builder.setItems(MeetingMenuHelper.getDeleteRecurringItems(item));
            builder.setOnItemClickListener(actionSheetItem -> onActionItemClick2(actionSheetItem));
            ListDialog listDialog = builder.build();
            listDialog.show();
        } else {
            ListDialog.ListDialogBuilder builder = new ListDialog.ListDialogBuilder(context);
            builder.setTitle(context.getString(R.string.zm_meeting_list_delete_title_981625));
            msg = context.getString(R.string.zm_msg_delete_self_meeting_192308);
            PTUserProfile2 profile = SignServiceHelper.getInstance().getCurrentUserProfile();
            if (profile != null) {
                // Any exception from reading the trash retention setting is logged and the default
                // delete message is kept, so the dialog always opens.
                try {
                    int mTrashDays = profile.getMeetingTrashcanExpiredDays(profile.getUserID());
                    // Only a positive day count switches to the message that includes the days;
                    // zero or negative keeps the default text.
                    if (mTrashDays > 0) {
                        Logger2.d(TAG, "getMeetingTrashcanExpiredDays:" + mTrashDays);
                        msg = context.getString(R.string.zm_msg_delete_self_meeting_923412, "" + mTrashDays);
                    }
                } catch (Exception e) {
                    Logger2.e(TAG, "getMeetingTrashcanExpiredDays:" + e);
                }
            }
            builder.setMessage(msg);
            builder.setItems(MeetingMenuHelper.getDeleteItems(item));
            builder.setOnItemClickListener(actionSheetItem -> onActionItemClick2(actionSheetItem));
            ListDialog listDialog = builder.build();
            listDialog.show();
        }
    }

    /**
     * Shows a dialog titled with the topic and a single cancel entry that carries the item as
     * data; no item click listener is set on this builder.
     */
    private void onClickCancel(ScheduledMeetingItem item) {
        ListDialog.ListDialogBuilder builder = new ListDialog.ListDialogBuilder(context);
        builder.setTitle(item.getTopic());
        List<ActionSheetItem> listItems = new ArrayList<>();
        ActionSheetItem canceItem = new ActionSheetItem(
                context.getString(R.string.zm_btn_cancel));
        canceItem.setCancel(true);
        canceItem.setData(item);
        listItems.add(canceItem);
        builder.setItems(listItems);
        ListDialog listDialog = builder.build();
        listDialog.show();
    }

    // edit时候
    private void onClickEdit2(@NonNull ScheduledMeetingItem item) {
        // Recurring meetings first ask which occurrences to edit through a list dialog; a single
        // meeting opens the scheduler directly with the flag false, the same flag
        // onActionItemClick2 uses for action 1017.
        Logger2.d(TAG, "onClickEdit() == ");
        if (item.isRecurringMeeting()) {
            ListDialog.ListDialogBuilder builder = new ListDialog.ListDialogBuilder(context);
            builder.setTitle(context.getString(R.string.zm_meeting_list_recurring_title_981625));
            builder.setMessage(context.getString(R.string.zm_meeting_list_edit_recurring_msg_981625));
            builder.setItems(MeetingMenuHelper.getEditRecurringItems(item));
            builder.setOnItemClickListener(actionSheetItem -> onActionItemClick2(actionSheetItem));
            ListDialog listDialog = builder.build();
            listDialog.show();
        } else {
            ZMPTIMeetingMgr.getInstance().openSchedulerForEdit(item, false);
        }
    }

    /**
     * Forwards a row tap to the listener; with no listener the tap does nothing.
     */
    private void onItemClick(@NonNull ScheduledMeetingItem item) {
        MeetingListBaseAdapter.OnItemViewClickListener listener = this.itemViewClickListener;
        if (listener != null) {
            listener.onItemClick(item);
        }
    }

    /**
     * Forwards action 1005 from the menus to the listener's onItemAction; ignored without a
     * listener.
     */
    private void onItemAction(@NonNull ScheduledMeetingItem item) {
        MeetingListBaseAdapter.OnItemViewClickListener listener = this.itemViewClickListener;
        if (listener != null) {
            listener.onItemAction(item);
        }
    }

    /**
     * Items that support switching and have a transfer item switch devices through the activity's
     * fragment manager, and nothing happens if the context is not a ZMActivity. All others join
     * through CalendarFeatureUtil, record scenario location 39 and track the join, using the
     * extended-meeting event when the extend type equals 1.
     */
    private void onClickJoin(@NonNull ScheduledMeetingItem item) {
        if (item.isSupportSwitch() && item.getTransferMeetingItem() != null) {
            if (context instanceof ZMActivity) {
                item.getTransferMeetingItem().doSwitch(((ZMActivity) context).getSupportFragmentManager());
            }
        } else {
            CalendarFeatureUtil.joinMeeting(context, item);
            ZmPTApp.getInstance().getConfApp().setJoinMeetingScenarioLocation(39);
            if (item.getExtendMeetingType() == 1) {
                ZmEventTracker.trackJoinExtendMeeting();
            } else {
                ZmEventTracker.trackJoinMeeting();
            }
        }
    }

    /**
     * A null list is ignored and keeps the current rows; otherwise the contents are copied into
     * the adapter's own list, so later changes to the caller's list object do not alter the rows.
     */
    @Override
    public void setItems(@Nullable List<ScheduledMeetingItem> items) {
        if (items == null) {
            return;
        }
        this.meetingItems.clear();
        this.meetingItems.addAll(items);
        notifyDataSetChanged();
        // Runs after the notify, so the timer is armed only when the new list has rows.
        scheduleRefresh();
    }

    /**
     * Linear scan returning the first non-null row whose meeting number matches, or -1 when none
     * does.
     */
    @Override
    public int findPositionByMeetingNo(long meetingNo) {
        for (int i = 0; i < meetingItems.size(); i++) {
            if (meetingItems.get(i) == null) {
                continue;
            }
            if (meetingItems.get(i).getMeetingNo() == meetingNo) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Bounds-checked lookup: negative or too-large positions return null instead of throwing.
     */
    @Override
    @Nullable
    public ScheduledMeetingItem getItem(int position) {
        if (position >= 0 && position < meetingItems.size()) {
            return meetingItems.get(position);
        }
        return null;
    }

    /**
     * Same bounds check as getItem, typed as Object so getItemId can test the row against other
     * classes.
     */
    @Nullable
    public Object getItemAt(int position) {
        if (position >= 0 && position < meetingItems.size()) {
            return meetingItems.get(position);
        }
        return null;
    }

    /**
     * Acts only when the clicked menu entry carries an AicMenuItem and the context is a
     * ZMActivity; other entries are ignored.
     */
    private void showAicPage(PrismMenuItem prismMenuItem) {
        Object obj = prismMenuItem.getData();
        if (obj instanceof AicMenuItem) {
            AicMenuItem aicItem = (AicMenuItem) obj;
            Logger2.i(TAG, "[showAicPage]");
            if (context instanceof ZMActivity) {
                showAicSubMenu(aicItem, (ZMActivity) context);
            }
        }
    }

    /**
     * When the AIC service is available, it registers a UI context under the module name used here
     * whose onRegistered sends the payload, and also sends it straight away, so the payload may be
     * delivered twice. The AIC page opens even when the service lookup returns null.
     */
    private void showAicSubMenu(@Nullable AicMenuItem aicItem, @NonNull ZMActivity zmActivity) {
        if (aicItem == null) {
            return;
        }
        String moduleId = "meetings";
        String payload = aicItem.getPayload();
        String logName = "[onClickAicSubMenu payload==]";
        IChatAicService service = (IChatAicService) AppHelper.logAndGetService(TAG, logName + payload, new Object[0], IChatAicService.class);
        if (service != null) {
            service.registerAicUIContext(new ZappTabBase() {
                @Override
                public void onRegistered() {
                    service.notifyCommonTransmit(payload);
                }

                @NonNull
                @Override
                public String getModuleName() {
                    return moduleId;
                }
            });
            service.notifyCommonTransmit(payload);
        }
        AicPlusHelper.getInstance().showAicPlusPage(zmActivity);
    }


    /**
     * Central dispatcher for menu selections from the chat, more and AIC submenus. It acts only
     * when the entry's data is a ScheduledMeetingItem, and unknown action codes fall to the
     * default branch and do nothing.
     */
    private void onMenuAction(PrismMenuItem prismMenuItem, ActionMenu actionMenu) {
        Object object = prismMenuItem.getData();
        if (object instanceof ScheduledMeetingItem) {
            ScheduledMeetingItem item = (ScheduledMeetingItem) object;
            switch (prismMenuItem.getAction()) {
                case 1002:
                    onClickEdit2(item);
                    break;
                // Codes 1003 and 1009 share the same delete flow.
                case 1003:
                case 1009:
                    onClickDelete2(item);
                    break;

                // Posting to the main handler opens the cancel dialog after the current menu click
                // callback has returned, rather than inside it.
                case 1004: {
                    Object ob = prismMenuItem.getData();
                    if (ob instanceof ScheduledMeetingItem) {
                        ScheduledMeetingItem meetingItem = (ScheduledMeetingItem) ob;
                        handler.post(() -> onClickCancel(meetingItem));
                    }
                }
                break;

                case 1005:
                    onItemAction(item);
                    break;

                // Copies the invitation text with its time through ZmMimeTypeUtils.copyText, then
                // shows a confirmation toast; the text is also written to the error-level log.
                case 1006: {
                    Logger2.e(TAG, "getMeetingInvitation() == " + item.getInvitationEmailContentWithTime());
                    ZmMimeTypeUtils.copyText(context, item.getInvitationEmailContentWithTime());
                    ZMPrismToast.show(context, context.getString(R.string.zm_pbx_history_summary_copy_toast_611081), 0);
                }
                break;
                case 1007:
                    onClickShareInvitation2(item);
                    break;
                // Builds a second ActionMenu of AIC entries and attaches it as a submenu of the
                // clicked entry; its clicks go to showAicPage, not back through this dispatcher.
                case 1008: {
                    ActionMenu aicMenu = ActionMenu.create(context);
                    aicMenu.setMenuItems(MeetingMenuHelper.getAicMenuItems(item));
                    aicMenu.setOnMenuItemClickListener(subItem -> showAicPage(subItem));
                    actionMenu.showSubMenu(prismMenuItem, aicMenu);
                }
                break;
                case 1013:
                    onClickMsgParticipants(item);
                    break;
                // Codes 1014 and 1015 send the same late notice, differing only in the minutes
                // value, 5 or 10, passed to the message string.
                case 1014:
                    sendQuickMessage(item, 5);
                    break;
                case 1015:
                    sendQuickMessage(item, 10);
                    break;
                // The scenario location 18 is recorded after the room join call regardless of
                // which branch that call took.
                case 1016:
                    onClickJoinFromRoom2(item);
                    ZmPTApp.getInstance().getConfApp().setJoinMeetingScenarioLocation(18);
                    break;
                // Copies the item's debug info text through ZmMimeTypeUtils.copyText, with no
                // toast.
                case 1021:
                    ZmMimeTypeUtils.copyText(context, item.getDebugInfo());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Opens the meeting info screen for the item through CalendarFeatureUtil.
     */
    private void showMeetingDetail(ScheduledMeetingItem item) {
        CalendarFeatureUtil.openMeetingInfo(context, item);
    }

    // 分享会议
    private void onClickShareInvitation2(@NonNull ScheduledMeetingItem item) {
        // Sends a plain-text ACTION_SEND intent whose text is the invitation content with time, so
        // the user can pick any app that accepts shared text.
        Logger2.d(TAG, "onClickShareInvitation() == ");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, item.getInvitationEmailContentWithTime());
        intent.setType("text/plain");
        ActivityLauncher.startActivity(context, intent);
    }

    // 从room里面加入
    private void onClickJoinFromRoom2(@NonNull ScheduledMeetingItem item) {
        // Joining on a room only proceeds when the user can start the meeting or the item has a
        // password; with neither, an error alert is shown instead, and only if the context is a
        // ZMActivity.
        Logger2.d(TAG, "onClickJoinFromRoom() == ");
        boolean isStart = item.ismIsCanStartMeetingForMySelf();
        boolean needDisableJoinFromRoomOnly = !isStart && StringUtils.isEmpty(item.getPassword());
        Logger2.d("onClickBtnJoinFromRoomOnly", "isStart=" + isStart + ", needDisableJoinFromRoomOnly=" + needDisableJoinFromRoomOnly);
        if (!needDisableJoinFromRoomOnly) {
            // Passes the meeting number as a string along with the password, personal link and the
            // start permission flag.
            ZMServiceHubHelper.getInstance().joinMeetingOnZROnly(String.valueOf(item.getMeetingNo()), item.getPassword(), item.getPersonalLink(), item.ismIsCanStartMeetingForMySelf());
        } else {
            if (context instanceof ZMActivity) {
                new ZmAlertDialog.AlertDialogBuilder((ZMActivity) context).setTitle(R.string.zm_mm_msg_join_room_failed_782444).setMessage(R.string.zm_mm_msg_join_room_failed_832025).setCancelable(false).setPositiveButton(R.string.zm_btn_ok, null).create().show();
            }
        }
    }

    // 设置加入按钮的文字和可用状态
    private void updateJoinButton(@NonNull Button joinButton, int confStatus, boolean isActiveCall, @NonNull ScheduledMeetingItem scheduledMeetingItem) {
        // Sets the label and enabled state of a start or join button. An active call always wins
        // with an enabled back label; otherwise the enabled state follows whether confStatus
        // equals 0, and the label picks lobby text, then switch, then start or join, in that
        // order.
        String logMessage = " isSupportSwitch:" + scheduledMeetingItem.isSupportSwitch() +
                " isSupportCompanionMode:" + scheduledMeetingItem.isSupportCompanionMode();
        Logger2.d(TAG, logMessage);

        if (isActiveCall) {
            joinButton.setText(R.string.zm_btn_back);
            joinButton.setEnabled(true);
            return;
        }
        joinButton.setEnabled(confStatus == 0);
        // Event summit conferences and items whose calendar event type equals 2 both get the lobby
        // label, ahead of the switch check.
        if (scheduledMeetingItem.ismIsEventSummitConference() || scheduledMeetingItem.getmOnZoomCalendarEventType() == 2) {
            joinButton.setText(R.string.zm_in_progress_lobby_btn_text_432121);
        } else if (scheduledMeetingItem.isSupportSwitch()) {
            joinButton.setText(R.string.cross_banner_btn_switch_981625);
        } else {
            if (scheduledMeetingItem.ismIsCanStartMeetingForMySelf()) {
                joinButton.setText(R.string.zm_btn_start);
            } else {
                joinButton.setText(R.string.zm_bo_btn_join_bo);
            }
        }
    }

    /**
     * Holder for a regular meeting row. bind computes in-progress, expired and active-call state
     * once and passes those flags to the update helpers, which set text, visibility and click
     * handlers for this row.
     */
    public class MeetingItemViewHolder extends RecyclerView.ViewHolder {

        public static final int DEFAULT_VALUE = 0;

        ////////////// 头部区域 开始 ////////////////

        TextView topicView;// 标题
        View timeContainer;
        TextView timeView;
        TextView dotView;//时间双心点
        TextView inProgressView;// 现在，进行中
        ImageView statusImageView;
        TextView hostView;//举办者

        // 会议室相关
        View roomContainer;
        TextView roomNameView;

        //////////// 头部区域 结束//////////////

        //////////// 中间头像区域 开始 ////////
        ZMPrismAvatarRowView avatarRowView;// 头像组件
        TextView inMeetingUserView;// 头像行，会议中人数
        View actionLayout;
        View avatarContainer;
        //////////// 中间头像区域 结束 //////////

        //////////// 底部按钮区域 开始 //////////
        View passActionContainer;// AIC和Recording的容器
        View actionContainer;// 底部按钮的容器
        Button startButton;// 开始,加入
        Button companionButton;// 连接陪会
        Button chatButton;// 聊天
        Button aicButton;// aic
        Button moreButton;// 更多

        View passAicView;// AIC的容器
        View passRecordingView;// Recording的容器
        TextView aicRecordingView;// aic和recording的文字

        //////////// 底部按钮区域 结束 //////////////

        final int MAX_VISIBLE_USERS = 5;

        /**
         * Looks up every child view once; bind later refuses to run if any of the required views
         * is missing from the inflated layout.
         */
        public MeetingItemViewHolder(@NonNull View itemView) {
            super(itemView);
            topicView = itemView.findViewById(R.id.txtTopic);
            timeContainer = itemView.findViewById(R.id.timeContainer);
            timeView = itemView.findViewById(R.id.txtTime);
            dotView = itemView.findViewById(R.id.textDot);
            inProgressView = itemView.findViewById(R.id.textInProgress);
            statusImageView = itemView.findViewById(R.id.imgStatus);
            hostView = itemView.findViewById(R.id.txtMeetingHost);
            roomContainer = itemView.findViewById(R.id.roomContainer);
            roomNameView = itemView.findViewById(R.id.txtRoomName);
            avatarRowView = itemView.findViewById(R.id.avatarRowView);
            inMeetingUserView = itemView.findViewById(R.id.textInmeetingUser);
            actionLayout = itemView.findViewById(R.id.meeting_item_action_layout);
            avatarContainer = itemView.findViewById(R.id.avarContainer);

            passActionContainer = itemView.findViewById(R.id.pass_meeting_action_contain);
            actionContainer = itemView.findViewById(R.id.meeting_action_contain);

            startButton = itemView.findViewById(R.id.btnStart);
            companionButton = itemView.findViewById(R.id.btnConnectCompanionMode);
            chatButton = itemView.findViewById(R.id.btnChat);
            aicButton = itemView.findViewById(R.id.btnAic);
            moreButton = itemView.findViewById(R.id.btnMore);

            passAicView = itemView.findViewById(R.id.pass_meeting_aic);
            passRecordingView = itemView.findViewById(R.id.pass_meeting_recording);

            aicRecordingView = itemView.findViewById(R.id.text_aic_recording);

            // The avatar controller is stored as the avatar row's tag so updateAvatars can fetch
            // it on every rebind instead of creating a new one.
            AvatarRowController avatarHelper = new AvatarRowController(context, avatarRowView);
            avatarRowView.setTag(avatarHelper);

        }

        /**
         * Rebinds the whole row for one item; because holders are reused, each helper sets every
         * view it owns in both branches so state from a previous item does not carry over.
         */
        public void bind(@NonNull final ScheduledMeetingItem scheduledMeetingItem) {
            Logger2.d("MeetingItemViewHolder", ",item.getTopic==" + scheduledMeetingItem.getTopic()
                    + ",getMeetingNo==" + scheduledMeetingItem.getMeetingNo() + ",getLabel==" + scheduledMeetingItem.getmLabel()
                    + ",getStartTime==" + scheduledMeetingItem.getStartTime() + " isSupportSwitch:" + scheduledMeetingItem.isSupportSwitch());
            // If any required view is null, binding stops before even the row click listener is
            // set, leaving the row showing whatever it held before.
            if (topicView == null
                    || timeView == null
                    || startButton == null
                    || statusImageView == null
                    || dotView == null
                    || inProgressView == null
                    || hostView == null
                    || roomNameView == null
                    || inMeetingUserView == null
                    || avatarRowView == null
                    || timeContainer == null
                    || roomContainer == null
                    || actionLayout == null
                    || chatButton == null
                    || moreButton == null
                    || avatarContainer == null
                    || aicButton == null

            ) {
                Logger2.e("MeetingItemViewHolder", "Critical views are null");
                return;
            } else {
                itemView.setOnClickListener(v -> handleItemClickAction(scheduledMeetingItem, v));
            }
            ArrayList<PMCInviteeItem> mUserList = scheduledMeetingItem.getInMeetingUsers();

            long now = System.currentTimeMillis();
            long realStartTime = scheduledMeetingItem.getRealStartTime();
            long duration = scheduledMeetingItem.getDuration();
            // Duration is in minutes, so a 30-minute meeting starting at realStartTime ends 30 ×
            // 60 × 1000 = 1,800,000 ms later.
            long realEndTime = scheduledMeetingItem.getRealStartTime() + duration * 60 * 1000;

            // In progress means a fixed-time default calendar event within 15 minutes of its
            // window, or any meeting with users already in it. Example: a 10:00 meeting lasting 30
            // minutes counts from just after 9:45 until just before 10:45.
            boolean isInProgress = (!scheduledMeetingItem.isNoFixedTime() && now > realStartTime - 15 * 60 * 1000 && now < realEndTime + 15 * 60 * 1000 && scheduledMeetingItem.isDefaultCalendarEvent()) || scheduledMeetingItem.getInMeetingUsersCount() > 0;
            long activeMeetingNo = ZmPTApp.getInstance().getConfApp().getActiveMeetingNo();
            String activeCallId = ZmPTApp.getInstance().getConfApp().getActiveCallId();
            int mConfStatus = AppHelper.getConfStatus();
            // The row is the active call when either the meeting number or a non-empty call id
            // matches, and only while confStatus equals 2.
            boolean isActiveCall = (activeMeetingNo == scheduledMeetingItem.getMeetingNo() || !TextUtils.isEmpty(activeCallId) && TextUtils.equals(activeCallId, scheduledMeetingItem.getId())) && mConfStatus == 2;

            // Face-to-face meetings never count as in progress, even with users inside.
            isInProgress = isInProgress && !scheduledMeetingItem.isEnableFace2FaceMeeting();

            // Expired begins once the 15-minute grace after the end has passed; with the
            // 10:00–10:30 example, any time after 10:45 expires the row. No-fixed-time items never
            // expire.
            boolean isExpired = !scheduledMeetingItem.isNoFixedTime() && now > (realEndTime + 15 * 60 * 1000);
            // Runs before the all-day check so the topic and its event icon are set even for rows
            // that return early.
            updateTopic(scheduledMeetingItem, isExpired);

            // 处理全天
            if (scheduledMeetingItem.ismIsAllDayEvent()) {
                // All-day rows show only the topic: time, room, actions, avatars and host are
                // hidden, and the method returns before buttons, avatars, strikethrough and
                // listeners are updated, with the topic text as the row's accessibility
                // description.
                itemView.setSelected(false);
                roomContainer.setVisibility(View.GONE);
                timeContainer.setVisibility(View.GONE);
                actionLayout.setVisibility(View.GONE);
                avatarContainer.setVisibility(View.GONE);
                hostView.setVisibility(View.GONE);
                itemView.setContentDescription(topicView.getText());
                return;
            } else {
                // Restores the views an earlier all-day bind of this recycled holder may have
                // hidden; the room and avatar containers are restored later by their own helpers.
                hostView.setVisibility(View.VISIBLE);
                actionLayout.setVisibility(View.VISIBLE);
                timeContainer.setVisibility(View.VISIBLE);
            }
            // 时间处理
            updateTimeText(scheduledMeetingItem, isInProgress, realStartTime, realEndTime, now);

            // 根据过期状态调整显示
            setEnabledState(isExpired);

            // 处理Hoster的显示
            updateHostText(scheduledMeetingItem);

            // 处理room的显示
            updateRoomText(scheduledMeetingItem);

            // 更新按钮显示
            updateActionVisibility(scheduledMeetingItem, isInProgress, isExpired, isActiveCall);
            // 处理头像
            updateAvatars(scheduledMeetingItem, mUserList);

            // 取消或拒绝时划线
            updateActionButtons(scheduledMeetingItem);

            // 无障碍描述
            updateContentDescription();

            // 绑定点击事件
            bindButtonListeners(scheduledMeetingItem, isInProgress, isExpired);

        }


        /**
         * Strikes through the topic, time, host and room text for cancelled items or when the
         * response status equals 2. It must run after those texts are set in bind, since it
         * rewrites the current text; non-matching items get plain text again from the earlier
         * setters.
         */
        private void updateActionButtons(@NonNull ScheduledMeetingItem scheduledMeetingItem) {
            boolean isCanceled = scheduledMeetingItem.isCancelled();
            int respStatus = scheduledMeetingItem.getRespStatus();
            if (isCanceled || respStatus == 2) {
                applyStrikethrough(topicView);
                applyStrikethrough(timeView);
                applyStrikethrough(hostView);
                applyStrikethrough(roomNameView);
            }
        }

        /**
         * Shows the formatted host line plus a participant suffix; an empty host name hides the
         * view.
         */
        private void updateHostText(@NonNull ScheduledMeetingItem scheduledMeetingItem) {
            String hostText;
            if (!TextUtils.isEmpty(scheduledMeetingItem.getHostName())) {
                hostText = context.getString(R.string.zm_schedule_meeting_host_786048, (scheduledMeetingItem.getHostName()));
                int attendeesCount = scheduledMeetingItem.getAttendeesCount();
                String attendeesText = "";
                // The suffix starts with a bullet separator and uses the singular string for
                // exactly one attendee and the count string for more; zero or negative counts add
                // nothing.
                if (attendeesCount > 0) {
                    if (attendeesCount == 1) {
                        attendeesText = AppHelper.appendFormatted(context, R.string.zm_meeting_list_plist_one_981625,
                                new Object[]{attendeesCount}, new StringBuilder(" • "));
                    } else {
                        attendeesText = AppHelper.appendFormatted(context, R.string.zm_meeting_list_plist_count_981625,
                                new Object[]{attendeesCount}, new StringBuilder(" • "));
                    }
                }
                String concatenatedText = hostText + attendeesText;
                hostView.setVisibility(View.VISIBLE);
                hostView.setText(concatenatedText);
                hostView.setContentDescription(concatenatedText);

            } else {
                hostView.setVisibility(View.GONE);
            }

        }

        /**
         * Relays a more-menu selection, with its menu, to the adapter's onMenuAction.
         */
        private void handleMenuItem(ActionMenu actionMenu, PrismMenuItem prismMenuItem) {
            onMenuAction(prismMenuItem, actionMenu);
        }

        /**
         * Both branches set the text so a recycled row never keeps a previous room label; an empty
         * label hides the whole room container.
         */
        private void updateRoomText(@NonNull ScheduledMeetingItem scheduledMeetingItem) {
            if (!TextUtils.isEmpty(scheduledMeetingItem.getRoomLabel())) {
                roomNameView.setText(scheduledMeetingItem.getRoomLabel());
                roomContainer.setVisibility(View.VISIBLE);
            } else {
                roomNameView.setText("");
                roomContainer.setVisibility(View.GONE);
            }
        }

        /**
         * Builds up to five avatar entries from the in-meeting user list and shows a plus-count
         * badge for the users beyond five; a null or empty list hides the avatar area entirely.
         */
        private void updateAvatars(@NonNull ScheduledMeetingItem scheduledMeetingItem, ArrayList<PMCInviteeItem> mUserList) {
            String logName = " updateAvar ScheduledMeetingItem== " + scheduledMeetingItem.getKey();
            Logger2.d("ZmMeetingListDataManager", logName);
            if (mUserList == null || mUserList.isEmpty()) {
                avatarContainer.setVisibility(View.GONE);
                return;
            }
            ArrayList<AvatarRowController.AvatarBuilder> avatarBuilders = new ArrayList<>();
            int size = mUserList.size();
            for (int i = 0; i < size; i++) {
                // Only the first five list positions are considered; null entries among them are
                // skipped, so fewer than five avatars can appear.
                if (i >= 5) {
                    break;
                }
                PMCInviteeItem inviteeItem = mUserList.get(i);
                if (inviteeItem != null) {
                    AvatarRowController.AvatarBuilder avatarBuilder = new AvatarRowController.AvatarBuilder(0);
                    avatarBuilder.withName(inviteeItem.getDisplayName(), inviteeItem.getUserId());
                    avatarBuilder.withIconUrl(inviteeItem.getPicUrl());
                    avatarBuilders.add(avatarBuilder);
                }
            }
            // The badge uses the reported in-meeting count, not the list size: a count of 8 shows
            // "+3", while 5 or fewer hides the badge.
            int countVar = scheduledMeetingItem.getInMeetingUsersCount() - 5;
            if (countVar > 0) {
                inMeetingUserView.setText("+" + countVar);
                inMeetingUserView.setVisibility(View.VISIBLE);
            } else {
                inMeetingUserView.setVisibility(View.GONE);
            }
            avatarContainer.setVisibility(View.VISIBLE);
            // 头像相关的操作
            Object tag = avatarRowView.getTag();
            // Draws the row only when the tag holds the controller set in the constructor.
            if (tag instanceof AvatarRowController) {
                AvatarRowController impl = (AvatarRowController) tag;
                impl.showAvatarRowByParamsList(avatarBuilders, avatarBuilders.size());
            }
        }

        // 处理按钮的显示操作
        private void updateActionVisibility(@NonNull ScheduledMeetingItem scheduledMeetingItem, boolean isInProgress, boolean isExpired, boolean isActiveCall) {
            //更多
            moreButton.setVisibility(scheduledMeetingItem.canShowMore() ? View.VISIBLE : View.GONE);
            // 加入
            startButton.setVisibility(isInProgress && scheduledMeetingItem.canShowJoinBtn() ? View.VISIBLE : View.GONE);
            companionButton.setVisibility(isInProgress && scheduledMeetingItem.isSupportCompanionMode() ? View.VISIBLE : View.GONE);

            // aic 按钮
            aicButton.setVisibility(scheduledMeetingItem.isCanShowAicOptions() ? View.VISIBLE : View.GONE);
            // 聊天
            chatButton.setVisibility(scheduledMeetingItem.canMessageParticipants() ? View.VISIBLE : View.GONE);

            // aic和Recording的容器
            passActionContainer.setVisibility(isExpired ? View.VISIBLE : View.GONE);
            // Expired rows swap the live action buttons for the past-meeting container showing AIC
            // summary and recording state; the two containers are always opposite.
            actionContainer.setVisibility(isExpired ? View.GONE : View.VISIBLE);

            // The AIC and recording views and their summary text are only updated for expired
            // rows; for live rows they keep old values but sit inside the hidden container.
            if (isExpired) {
                passAicView.setVisibility(scheduledMeetingItem.isHasMeetingSummary() ? View.VISIBLE : View.GONE);
                passRecordingView.setVisibility(scheduledMeetingItem.isHasCloudRecording() ? View.VISIBLE : View.GONE);
                aicRecordingView.setVisibility((scheduledMeetingItem.isHasCloudRecording() || scheduledMeetingItem.isHasMeetingSummary()) ? View.VISIBLE : View.GONE);
                setSummaryText(scheduledMeetingItem);
            }
            // Reads the conference status again rather than reusing the value from bind;
            // updateJoinButton then sets the start button's label and enabled state.
            int confStatus = AppHelper.getConfStatus();
            updateJoinButton(startButton, confStatus, isActiveCall, scheduledMeetingItem);
            // Copies the start button's enabled state, so the companion button is disabled
            // whenever joining is.
            companionButton.setEnabled(startButton.isEnabled());

        }

        // 绑定按钮点击
        private void bindButtonListeners(@NonNull ScheduledMeetingItem scheduledMeetingItem, boolean isInProgress, boolean isExpired) {
            // The listeners capture this bind's in-progress and expired flags, so they only change
            // when the row is rebound, for example by the minute refresh.
            startButton.setOnClickListener(v -> onDetailClick(scheduledMeetingItem, v));
            // The chat button's behavior depends on isInProgress: a chat menu while in progress,
            // otherwise the meeting chat opens directly.
            chatButton.setOnClickListener(v -> handleStartOrDetail(isInProgress, scheduledMeetingItem, v));
            companionButton.setOnClickListener(v -> onCompanionClick(scheduledMeetingItem, v));
            aicButton.setOnClickListener(v -> onMoreClick(scheduledMeetingItem, v));
            // The more button opens the more menu, built from the same in-progress and expired
            // flags that drove the button visibility.
            moreButton.setOnClickListener(index -> handleMoreAction(scheduledMeetingItem, isInProgress, isExpired, index));
            // Each button gets a delegate that reports itself as not selected to accessibility
            // services.
            disableSelectedState(startButton);
            disableSelectedState(chatButton);
            disableSelectedState(aicButton);
            disableSelectedState(moreButton);
            disableSelectedState(companionButton);
        }

        // 进行中显示聊天菜单，否则直接打开会议聊天
        private void handleStartOrDetail(boolean isInProgress, ScheduledMeetingItem item, View index) {
            // While in progress, the chat button shows a menu anchored to the button instead of
            // opening chat.
            if (isInProgress) {
                showMenu(index, item);
                return;
            }
            onClickMsgParticipants(item);
        }

        /**
         * Relays the more button click, with its flags, to showMoreMenu anchored on the clicked
         * view.
         */
        private void handleMoreAction(ScheduledMeetingItem scheduledMeetingItem, boolean isInProgress, boolean isExpired, View index) {
            showMoreMenu(index, scheduledMeetingItem, isInProgress, isExpired);
        }


        // 无障碍中不报告选中状态
        private void disableSelectedState(View button) {
            // The delegate clears the selected flag in the accessibility node, so rows highlighted
            // with setSelected(true) are not announced as selected.
            ViewCompat.setAccessibilityDelegate(button, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setSelected(false);
                }
            });
        }

        /**
         * Joins the visible parts into one row description, one per line, in the order topic,
         * time, in-progress text, room, host and past-meeting summary. Time and in-progress use
         * their content descriptions, which add the recurring label and match the shown status
         * text.
         */
        private void updateContentDescription() {
            StringBuilder desc = new StringBuilder();
            if (topicView.getVisibility() == View.VISIBLE) {
                desc.append(topicView.getText()).append("\n");
            }
            if (timeContainer.getVisibility() == View.VISIBLE && timeView.getVisibility() == View.VISIBLE) {
                desc.append(timeView.getContentDescription()).append("\n");
            }
            if (timeContainer.getVisibility() == View.VISIBLE && inProgressView.getVisibility() == View.VISIBLE) {
                desc.append(inProgressView.getContentDescription()).append("\n");
            }
            if (roomContainer.getVisibility() == View.VISIBLE && roomNameView.getVisibility() == View.VISIBLE) {
                desc.append(roomNameView.getText()).append("\n");
            }
            if (hostView.getVisibility() == View.VISIBLE) {
                desc.append(hostView.getText()).append("\n");
            }
            if (passActionContainer.getVisibility() == View.VISIBLE && aicRecordingView.getVisibility() == View.VISIBLE) {
                desc.append(aicRecordingView.getText()).append("\n");
            }
            itemView.setContentDescription(desc);
        }

        // 时间的处理
        private void updateTimeText(@NonNull ScheduledMeetingItem scheduledMeetingItem, boolean isInProgress, long finalRealStartTime, long finalRealEndTime, long now) {
            // No-fixed-time items hide the time area and clear the selected highlight.
            if (scheduledMeetingItem.isNoFixedTime()) {
                itemView.setSelected(false);
                timeContainer.setVisibility(View.GONE);
            } else {
                timeContainer.setVisibility(View.VISIBLE);
                String mStartTime = TimeFormatUtil.formatTime(context, scheduledMeetingItem.getRealStartTime());
                String mEndTime = TimeFormatUtil.formatTime(context, finalRealEndTime);
                // Cross-day items show full date-time values computed from getStartTime rather
                // than the real start time, with the end derived from the duration in minutes.
                if (scheduledMeetingItem.isCrossDay()) {
                    long start = scheduledMeetingItem.getStartTime();
                    long end = start + scheduledMeetingItem.getDuration() * 60 * 1000L;
                    mStartTime = TimeFormatUtil.formatDateTime(context, scheduledMeetingItem.getStartTime());
                    mEndTime = TimeFormatUtil.formatDateTime(context, end);
                }
                String time = mStartTime + " - " + mEndTime;
                // The recurring label goes only into the content description, not the visible time
                // text.
                String recurring = !scheduledMeetingItem.isRecurringMeeting() ? "" : context.getString(R.string.zm_schedule_meeting_recurring_397534);
                timeView.setContentDescription(time + " " + recurring);
                timeView.setText(time);

                // In-progress rows are marked selected for highlighting and show the dot and a
                // status text, either an in-meeting user count or a countdown or now label.
                if (isInProgress) {
                    itemView.setSelected(true);
                    dotView.setVisibility(View.VISIBLE);
                    // Minutes until start, rounded up once more than a second remains. Example: 4
                    // min 30 s ahead is 270000 ms, so 4 plus 1 gives 5. After the start the
                    // difference is negative, the remainder is never above 1000, and the value
                    // stays at 0 or below.
                    long timeDifference = finalRealStartTime - now;
                    long remTime = timeDifference / (60 * 1000);
                    if (timeDifference % (60 * 1000) > 1000) {
                        remTime++;
                    }
                    // Users already in the meeting take precedence: the count text uses the
                    // singular string for one user and the plural string for more.
                    int inMeetingUserCount = scheduledMeetingItem.getInMeetingUsersCount();
                    if (inMeetingUserCount > 0) {
                        inProgressView.setTextColor(ContextCompat.getColorStateList(context, R.color.zm_color_meeting_item_txt));
                        if (inMeetingUserCount > 1) {
                            inProgressView.setText(context.getString(R.string.zm_meeting_list_inmeeting_user_981625, inMeetingUserCount));
                        } else {
                            inProgressView.setText(context.getString(R.string.zm_meeting_list_inmeeting_user_one_981625, inMeetingUserCount));
                        }
                    } else {
                        inProgressView.setTextColor(context.getColor(R.color.text_text_error));
                        // The countdown text appears only for a positive minute count on items
                        // that do not support switching; otherwise the now label is shown.
                        if (remTime > 0 && !scheduledMeetingItem.isSupportSwitch()) {
                            inProgressView.setText(context.getString(R.string.zm_meeting_list_in_minus_981625, remTime));
                        } else {
                            inProgressView.setText(context.getString(R.string.zm_meeting_list_now_981625));
                        }
                    }
                    inProgressView.setVisibility(View.VISIBLE);
                } else {
                    itemView.setSelected(false);
                    dotView.setVisibility(View.GONE);
                    inProgressView.setVisibility(View.GONE);
                }
                // Applied to the row itself so its in-progress selected state is not read out as
                // selected by accessibility services.
                disableSelectedState(itemView);
                inProgressView.setContentDescription(inProgressView.getText());
                // The status icon is shown for recurring or no-fixed-time items, though this whole
                // branch only runs for fixed-time items.
                statusImageView.setVisibility(scheduledMeetingItem.isRecurringMeeting() || scheduledMeetingItem.isNoFixedTime() ? View.VISIBLE : View.GONE);
            }
        }

        // 设置标题显示
        private void updateTopic(@NonNull ScheduledMeetingItem scheduledMeetingItem, boolean isExpired) {
            // canShowTopicView decides visibility, and the text comes from getUITopic; the topic
            // is dimmed through setEnabled when expired.
            if (scheduledMeetingItem.canShowTopicView()) {
                topicView.setVisibility(View.VISIBLE);
                topicView.setText(scheduledMeetingItem.getUITopic(context));
            } else {
                topicView.setVisibility(View.GONE);
            }
            topicView.setEnabled(!isExpired);

            // Event types 1 and 2 each get a leading icon with an expired and a current variant;
            // any other type clears the icon, so a recycled row never keeps one.
            int eventType = scheduledMeetingItem.getImmutableEventType();
            if (eventType == 1) {
                int iconResource = isExpired ? R.drawable.zm_event_focus : R.drawable.zm_event_focus_neutral;
                topicView.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(iconResource), null, null, null);
            } else if (eventType == 2) {
                int iconRes = isExpired ? R.drawable.zm_event_ofo : R.drawable.zm_event_off_neutral;
                topicView.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(iconRes), null, null, null);
            } else {
                topicView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null); // Clear the drawable
            }
        }

        //设置enabled
        private void setEnabledState(boolean isExpired) {
            // Disabling the text views when expired lets their state-based colors dim the row; the
            // topic is handled separately in updateTopic.
            boolean isEnable = !isExpired;
            timeView.setEnabled(isEnable);
            hostView.setEnabled(isEnable);
            roomNameView.setEnabled(isEnable);
            inProgressView.setEnabled(isEnable);
        }

        // 设置aic和recording
        private void setSummaryText(@NonNull ScheduledMeetingItem scheduledMeetingItem) {
            // Chooses one summary string from the three flags, checking the most combined case
            // first. Example: summary and attachment without recording fails the first two checks
            // and matches the third; none of the flags gives empty text.
            String summaryRecording;
            if (scheduledMeetingItem.isHasMeetingSummary() && scheduledMeetingItem.isHasCloudRecording() && scheduledMeetingItem.isHasAttachment()) {
                summaryRecording = context.getString(R.string.zm_meeting_list_summary_recording_attachment_981625);
            } else if (scheduledMeetingItem.isHasMeetingSummary() && scheduledMeetingItem.isHasCloudRecording()) {
                summaryRecording = context.getString(R.string.zm_meeting_list_summary_recording_981625);
            } else if (scheduledMeetingItem.isHasMeetingSummary() && scheduledMeetingItem.isHasAttachment()) {
                summaryRecording = context.getString(R.string.zm_meeting_list_summary_attachment_981625);
            } else if (scheduledMeetingItem.isHasCloudRecording() && scheduledMeetingItem.isHasAttachment()) {
                summaryRecording = context.getString(R.string.zm_meeting_list_recording_attachment_981625);
            } else if (scheduledMeetingItem.isHasMeetingSummary()) {
                summaryRecording = context.getString(R.string.zm_meeting_list_summary_981625);
            } else if (scheduledMeetingItem.isHasCloudRecording()) {
                summaryRecording = context.getString(R.string.zm_meeting_list_recording_981625);
            } else if (scheduledMeetingItem.isHasAttachment()) {
                summaryRecording = context.getString(R.string.zm_meeting_list_attachments_981625);
            } else {
                summaryRecording = "";
            }
            aicRecordingView.setText(summaryRecording);
        }

        // 划线
        private void applyStrikethrough(TextView textView) {
            // Wraps the current text in a strikethrough span over its full length; any span
            // already on the text is lost because it is rebuilt from a plain string.
            if (textView != null) {
                String text = textView.getText().toString();
                SpannableString spannableString = new SpannableString(text);
                spannableString.setSpan(new StrikethroughSpan(), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannableString);
            }
        }

        /**
         * Builds the chat menu groups from MeetingMenuHelper, anchors the menu at the end edge of
         * the view and sends selections to onMenuAction with the menu.
         */
        private void showMenu(View anchorView, ScheduledMeetingItem scheduledMeetingItem) {
            final ActionMenu actionMenu = ActionMenu.create(context);
            actionMenu.setOnMenuItemClickListener(prismMenuItem -> dispatchMenuItem(actionMenu, prismMenuItem));

            List<List<PrismMenuItem>> menuGroups = MeetingMenuHelper.getChatMenuGroups(scheduledMeetingItem);
            actionMenu.setGravity(Gravity.END);
            actionMenu.setMenuGroups(menuGroups);
            actionMenu.show(anchorView);
        }

        /**
         * Relays a chat menu selection, together with its menu, to the adapter's onMenuAction.
         */
        private void dispatchMenuItem(ActionMenu actionMenu, PrismMenuItem prismMenuItem) {
            onMenuAction(prismMenuItem, actionMenu);
        }

        /**
         * Builds the more menu for the current flags; when MeetingMenuHelper returns no groups,
         * the cancel dialog is shown instead and no menu opens.
         */
        private void showMoreMenu(View anchorView, ScheduledMeetingItem scheduledMeetingItem, boolean isInProgress, boolean isExpired) {
            final ActionMenu actionMenu = ActionMenu.create(context);
            actionMenu.setOnMenuItemClickListener(prismMenuItem -> handleMenuItem(actionMenu, prismMenuItem));
            List<List<PrismMenuItem>> moreMenuGroups = MeetingMenuHelper.getMoreMenuGroups(scheduledMeetingItem, isInProgress, isExpired, actionMenu);
            if (moreMenuGroups.isEmpty()) {
                // 没有菜单项时显示取消对话框
                onClickCancel(scheduledMeetingItem);
                return;
            }
            actionMenu.setMenuGroups(moreMenuGroups);
            // Caps the menu at 500 dp, converted to pixels, so long menus stay within the screen.
            actionMenu.setMaxHeight(DisplayUtils.dip2px(500.0f));
            actionMenu.setGravity(Gravity.END);
            actionMenu.show(anchorView);
        }


        /**
         * Forwards a row tap to the adapter's onItemClick; the clicked view is not used.
         */
        private void handleItemClickAction(ScheduledMeetingItem scheduledMeetingItem, View index) {
            onItemClick(scheduledMeetingItem);
        }

        // 加入会议
        private void onDetailClick(ScheduledMeetingItem scheduledMeetingItem, View v) {
            // A fast repeat click on the same view is ignored, so the join flow is not started
            // twice.
            if (ClickDebouncer.isFastClick(v)) {
                return;
            }
            onClickJoin(scheduledMeetingItem);
        }

        // 连接陪会
        private void onCompanionClick(ScheduledMeetingItem scheduledMeetingItem, View v) {
            // Acts only when the item supports companion mode, has a transfer item and the context
            // is a ZMActivity; otherwise the click is ignored.
            if (scheduledMeetingItem.isSupportCompanionMode() && scheduledMeetingItem.getTransferMeetingItem() != null) {
                Context context = ZmMeetingListPlusRecyclerAdapter.this.context;
                if (context instanceof ZMActivity) {
                    ZMActivity zmActivity = (ZMActivity) context;
                    scheduledMeetingItem.getTransferMeetingItem().doConnectAsCompanionMode(zmActivity.getSupportFragmentManager());
                }
            }
        }

        // AIC菜单
        private void onMoreClick(ScheduledMeetingItem scheduledMeetingItem, View v) {
            // Shows a one-group menu of the item's AIC entries; selections go to showAicPage
            // rather than the main dispatcher.
            final ActionMenu actionMenu = ActionMenu.create(context);
            actionMenu.setOnMenuItemClickListener(prismMenuItem -> showAicPage(prismMenuItem));

            List<List<PrismMenuItem>> menuGroups = new ArrayList<>(1);
            List<PrismMenuItem> firstMenuListVar = MeetingMenuHelper.getAicMenuItems(scheduledMeetingItem);
            menuGroups.add(firstMenuListVar);

            actionMenu.setMenuGroups(menuGroups);
            actionMenu.setGravity(Gravity.END);
            actionMenu.show(v);
        }
    }

    /**
     * Holder for event session and lobby rows. Its bind works through a series of early returns
     * that leave the row disabled or partially filled for non-meeting, face-to-face and private
     * items.
     */
    public class ZeLobbyViewHolder extends RecyclerView.ViewHolder {

        TextView topicView;
        TextView timeView;
        TextView meetingIdView;
        TextView statusView;
        Button startButton;
        TextView allDayView;
        View zoomEventsLayout;

        /**
         * Looks up the child views once; the start button is not included in bind's null check.
         */
        public ZeLobbyViewHolder(@NonNull View itemView) {
            super(itemView);

            topicView = itemView.findViewById(R.id.txtTopic);
            timeView = itemView.findViewById(R.id.txtTime);
            meetingIdView = itemView.findViewById(R.id.txtMeetingId);
            startButton = itemView.findViewById(R.id.btnStart);
            allDayView = itemView.findViewById(R.id.txtAllDayEvent);
            statusView = itemView.findViewById(R.id.zoomEventStatus);
            zoomEventsLayout = itemView.findViewById(R.id.zoomEventsItemLayout);
        }

        /**
         * Returns without binding if any of its checked views is missing; the start button is used
         * later without a check.
         */
        public void bind(@NonNull ScheduledMeetingItem scheduledMeetingItem) {
            if (topicView == null || timeView == null || meetingIdView == null || allDayView == null
                    || statusView == null || zoomEventsLayout == null) {
                return;
            }

            // Items whose details cannot be viewed show a private-meeting label chosen by calendar
            // type: type 2 gets one string and every other type the other.
            if (!scheduledMeetingItem.ismIsCanViewDetail()) {
                String topic = (scheduledMeetingItem.getmPrivateEventCalendarType() == 2 ?
                        context.getString(R.string.zm_google_private_meeting_317030) : context.getString(R.string.zm_outlook_private_meeting_317030));
                topicView.setVisibility(View.VISIBLE);
                topicView.setText(topic);

            } else {
                String meetingTopic = scheduledMeetingItem.getTopic();
                if (StringUtils.isEmpty(meetingTopic)) {
                    topicView.setVisibility(View.GONE);
                } else {
                    topicView.setVisibility(View.VISIBLE);
                    topicView.setText(meetingTopic);
                }
            }

            timeView.setVisibility(View.VISIBLE);
            // In the layout editor preview, placeholder text is shown instead of a time computed
            // from item data.
            if (timeView.isInEditMode()) {
                timeView.setText("2012/11/22 10:00 am");
                timeView.setTextColor(context.getColor(R.color.zm_meetinglistitem_time_normal));
            } else {
                // The end time is the real start plus the duration converted from minutes, despite
                // the variable name; an empty formatted string makes the view invisible but keeps
                // its space.
                long startTime = scheduledMeetingItem.getRealStartTime();
                long mDuration = scheduledMeetingItem.getDuration() * 60 * 1000L;
                long finalStartTime = startTime + mDuration;
                String timeStr = TimeFormatUtil.formatTime(context, scheduledMeetingItem.getRealStartTime()) + " - " + TimeFormatUtil.formatTime(context, finalStartTime);
                Logger2.d("ZEOrLobbyViewHolder", ",startTime==" + timeStr);
                if (!StringUtils.isEmpty(timeStr)) {
                    timeView.setContentDescription(timeStr);
                    timeView.setText(timeStr);
                } else {
                    timeView.setVisibility(View.INVISIBLE);
                }
            }

            // Items that are not meetings show an explanatory label, hide the button and all-day
            // text, disable the row and stop binding.
            if (!scheduledMeetingItem.ismIsZoomMeeting()) {
                meetingIdView.setText(R.string.zm_description_not_zoom_meeting_63007);
                startButton.setVisibility(View.GONE);
                allDayView.setVisibility(View.GONE);
                itemView.setEnabled(false);
                return;
            }

            // Non-recurring webinars use the webinar id label; every other meeting uses the
            // meeting id label.
            int meetingIdStringId = R.string.zm_lbl_meeting_id;
            if (scheduledMeetingItem.ismIsWebinar() && !scheduledMeetingItem.isRecurringMeeting()) {
                meetingIdStringId = R.string.zm_lbl_webinar_id_75475;
            }
            meetingIdView.setVisibility(View.VISIBLE);

            // Face-to-face meetings show a voice recording label and no button, and a tap on the
            // row opens the item through the adapter's click listener.
            if (scheduledMeetingItem.isEnableFace2FaceMeeting()) {
                meetingIdView.setVisibility(View.VISIBLE);
                meetingIdView.setText(R.string.zm_meeting_voice_recording_893176);
                allDayView.setVisibility(View.GONE);
                startButton.setVisibility(View.GONE);
                itemView.setEnabled(true);
                itemView.setOnClickListener(v -> onDetailClick(scheduledMeetingItem, v));
                return;
            }

            // Direct event meetings hide the id; disabled PMI shows a disabled notice; a non-zero
            // meeting number is formatted; otherwise the personal link follows the id label. Items
            // without detail access are disabled and stop binding here.
            if (scheduledMeetingItem.ismIsCanViewDetail()) {
                if (scheduledMeetingItem.ismIsEventDirectMeeting()) {
                    meetingIdView.setVisibility(View.GONE);
                } else if (scheduledMeetingItem.isDisablePMIMeeting()) {
                    meetingIdView.setText(context.getText(R.string.zm_lbl_PMI_disabled_153610));
                } else if (scheduledMeetingItem.getMeetingNo() != 0L) {
                    meetingIdView.setText(context.getText(meetingIdStringId) + " " + StringUtils.formatMeetingNo(scheduledMeetingItem.getMeetingNo()));
                } else {
                    meetingIdView.setText(context.getText(meetingIdStringId) + " " + scheduledMeetingItem.getPersonalLink());
                }
            } else {
                meetingIdView.setVisibility(View.GONE);
                allDayView.setVisibility(View.GONE);
                startButton.setVisibility(View.GONE);
                zoomEventsLayout.setVisibility(View.GONE);
                itemView.setEnabled(false);
                return;
            }

            // All-day items show the all-day label and make the time invisible while keeping its
            // space.
            if (scheduledMeetingItem.ismIsAllDayEvent()) {
                allDayView.setVisibility(View.VISIBLE);
                allDayView.setText(R.string.zm_lbl_all_dat_event_196175);
                timeView.setVisibility(View.INVISIBLE);
            } else {
                allDayView.setVisibility(View.GONE);
            }

            // Active-call state is computed the same way as in the regular row: matching meeting
            // number or non-empty call id, and confStatus equal to 2.
            long activeMeetingID = ZmPTApp.getInstance().getConfApp().getActiveMeetingNo();
            String activeCallId = ZmPTApp.getInstance().getConfApp().getActiveCallId();
            int mConfStatus = AppHelper.getConfStatus();
            boolean isActiveCall = (activeMeetingID == scheduledMeetingItem.getMeetingNo() || !TextUtils.isEmpty(activeCallId) && TextUtils.equals(activeCallId, scheduledMeetingItem.getId())) && mConfStatus == 2;
            updateJoinButton(startButton, mConfStatus, isActiveCall, scheduledMeetingItem);

            // Visibility is decided separately from the label chosen by updateJoinButton.
            if (!scheduledMeetingItem.ismIsDisplayStartOrJoinForLobby()) {
                startButton.setVisibility(View.GONE);
            } else {
                startButton.setVisibility(View.VISIBLE);
            }
            // Replaces the enabled state set by updateJoinButton: the button is enabled unless
            // confStatus equals 1 or PMI is disabled, even during an active call.
            startButton.setEnabled(mConfStatus != 1 && !scheduledMeetingItem.isDisablePMIMeeting());
            startButton.setOnClickListener(v -> onJoinClick(scheduledMeetingItem, v));

            // Earlier returns already ensure a meeting with viewable details, so this layout shows
            // exactly when the item is not all-day; it then hides the meeting id and all-day
            // views.
            if (!scheduledMeetingItem.ismIsAllDayEvent() && scheduledMeetingItem.ismIsZoomMeeting() && scheduledMeetingItem.ismIsCanViewDetail()) {
                zoomEventsLayout.setVisibility(View.VISIBLE);
                meetingIdView.setVisibility(View.GONE);
                allDayView.setVisibility(View.GONE);
                statusView.setText(scheduledMeetingItem.getZoomEventsStatusId());
            } else {
                zoomEventsLayout.setVisibility(View.GONE);
            }

            // Re-enables the row, because a previous bind of this recycled holder may have
            // disabled it.
            itemView.setEnabled(true);
            itemView.setOnClickListener(v -> onItemClick(scheduledMeetingItem, v));

            // Builds the row description from the visible topic, time, all-day text, meeting id
            // and event status; the id and status parts are appended without line breaks.
            StringBuilder desc = new StringBuilder();
            if (topicView.getVisibility() == View.VISIBLE) {
                desc.append(topicView.getText()).append("\n");
            }
            if (timeView.getVisibility() == View.VISIBLE) {
                desc.append(timeView.getContentDescription()).append("\n");
            }
            if (allDayView.getVisibility() == View.VISIBLE) {
                desc.append(allDayView.getText()).append("\n");
            }
            // Reads the text of the id view only while it is visible.
            if (meetingIdView.getVisibility() == View.VISIBLE && meetingIdView.getText() != null) {
                desc.append(meetingIdView.getText().toString());
            }
            if (statusView.getVisibility() == View.VISIBLE) {
                desc.append(context.getString(R.string.zm_ze_meeting_info_title_503540));
                if (statusView.getText() != null) {
                    desc.append(statusView.getText().toString());
                }
            }
            itemView.setContentDescription(desc);
        }

        /**
         * Routes the start button to the adapter's shared join flow.
         */
        private void onJoinClick(ScheduledMeetingItem item, View v) {
            onClickJoin(item);
        }

        /**
         * Qualified call to the adapter's onItemClick, since this holder's own method of the same
         * name takes an extra view argument.
         */
        private void onItemClick(ScheduledMeetingItem item, View v) {
            ZmMeetingListPlusRecyclerAdapter.this.onItemClick(item);
        }

        /**
         * Used by face-to-face rows; it forwards to the same adapter item click as an ordinary row
         * tap.
         */
        private void onDetailClick(ScheduledMeetingItem item, View v) {
            ZmMeetingListPlusRecyclerAdapter.this.onItemClick(item);
        }
    }

    /**
     * Handles choices from the delete and edit list dialogs. Action 1018 opens the scheduler with
     * the flag true and 1017 with false; 1019 deletes with isDeleteAll false and 1020 with true.
     * Other codes, or data that is not a ScheduledMeetingItem, do nothing.
     */
    private void onActionItemClick2(ActionSheetItem actionSheetItem) {
        Object object = actionSheetItem.getData();
        if (!(object instanceof ScheduledMeetingItem)) {
            return;
        }
        ScheduledMeetingItem curItem = (ScheduledMeetingItem) object;
        Logger2.d(TAG, "onActionItemClick() == " + curItem.getDebugInfo());
        if (actionSheetItem.getAction() == 1018) {
            ZMPTIMeetingMgr.getInstance().openSchedulerForEdit(curItem, true);
        } else if (actionSheetItem.getAction() == 1017) {
            ZMPTIMeetingMgr.getInstance().openSchedulerForEdit(curItem, false);
        } else if (actionSheetItem.getAction() == 1019) {
            deleteCalendarEvent2(curItem, false);
        } else if (actionSheetItem.getAction() == 1020) {
            deleteCalendarEvent2(curItem, true);
        }
    }

    /**
     * Null items are ignored.
     */
    private void deleteCalendarEvent2(ScheduledMeetingItem curItem, boolean isDeleteAll) {
        if (curItem == null) {
            return;
        }
        // The manager deletes one occurrence when its flag is true.
        ZMPTIMeetingMgr.getInstance().deleteCalendarEvent(curItem, !isDeleteAll);
    }

    /**
     * Sends a late notice to the meeting chat, with the minute count filled into the message
     * string, and reports the outcome with a toast.
     */
    private void sendQuickMessage(@NonNull ScheduledMeetingItem scheduledMeetingItem, int time) {
        Logger2.d(TAG, "sendQuickMessageToCmc() == ");
        // Example: a time of 10 fills the late message string with 10; only 5 and 10 are passed
        // from onMenuAction.
        String msg = context.getString(R.string.zm_meeting_list_meeting_chat_late_msg_981625, time);
        // Without the chat service no message is sent and no toast appears.
        IIMChatService client = ServiceLocator2.getInstance().getService(IIMChatService.class);
        if (client == null) {
            return;
        }
        // The message targets the item's channel id and meeting number and is marked as a quick
        // message before sending.
        MeetingChatMessage quickMessage = new MeetingChatMessage(msg, scheduledMeetingItem.getChannelId(), scheduledMeetingItem.getMeetingNo(), false);
        quickMessage.setQuickMessage(true);
        // Success and failure each show a toast with a different sentiment icon; the pending state
        // shows nothing.
        client.sendMessage(quickMessage, new MessageSendCallback() {
            @Override
            public void onSuccess() {
                ZMPrismToast.make(context, R.string.zm_hint_msg_send_success_981625)
                        .setSentimentIcon(1)
                        .show();
            }

            @Override
            public void onPending() {

            }

            @Override
            public void onFailed() {
                ZMPrismToast.make(context, R.string.zm_hint_msg_send_failed_981625)
                        .setSentimentIcon(2)
                        .show();
            }
        });
    }


    /**
     * Counts every row, including label and no-event rows and null entries.
     */
    @Override
    public int getItemCount() {
        return meetingItems.size();
    }

    /**
     * Binds according to the holder's class rather than the view type, so each holder gets the row
     * at its position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ScheduledMeetingItem item = meetingItems.get(position);
        // A null row is skipped, leaving the reused holder showing its previous content.
        if (item == null) return;
        if (holder instanceof MeetingItemViewHolder) {

            MeetingItemViewHolder meetingHolder = (MeetingItemViewHolder) holder;
            meetingHolder.bind(item);

        } else if (holder instanceof ZeLobbyViewHolder) {

            ZeLobbyViewHolder zeHolder = (ZeLobbyViewHolder) holder;
            zeHolder.bind(item);

        } else if (holder instanceof NoEventViewHolder) {

            NoEventViewHolder noEventHolder = (NoEventViewHolder) holder;
            noEventHolder.bind(item);

        } else if (holder instanceof DateLabelViewHolder) {

            DateLabelViewHolder labelHolder = (DateLabelViewHolder) holder;
            labelHolder.bind(item);
        }
    }

    /**
     * Maps view-type ordinals to layouts: label, lobby and no-event types get their own layouts
     * and holders.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        if (i == MEETING_ITEM.TYPE_LABEL_ITEM.ordinal()) {//日期的item
            return new DateLabelViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.zm_item_schedule_label_plus, parent, false));
        } else if (i == MEETING_ITEM.TYPE_ZE_LOBBY_ITEM.ordinal()) {//event
            return new ZeLobbyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.zm_item_ze_schedule_meeting_plus, parent, false));
        } else if (i == MEETING_ITEM.TYPE_NO_EVENT_ITEM.ordinal()) {// no event
            return new NoEventViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.zm_item_no_event_label_plus, parent, false));
        }
        // Any other type, including the normal type and the -1 returned for invalid or null rows,
        // gets the regular meeting layout.
        return new MeetingItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.zm_item_schedule_meeting_plus, parent, false));
    }

    /**
     * Holder for the empty-state row; it ignores the item and always shows the fixed no-events
     * string.
     */
    public static class NoEventViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        TextView labelView;

        public NoEventViewHolder(@NonNull View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.txtLabel);
        }

        public void bind(@NonNull ScheduledMeetingItem scheduledMeetingItem) {
            if (labelView == null) {
                return;
            }
            labelView.setText(R.string.zm_meeting_list_no_events_981625);
        }
    }

    /**
     * Holder for date header rows; it prefixes today, tomorrow or yesterday labels to the item's
     * time label.
     */
    public class DateLabelViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        TextView labelView;

        public DateLabelViewHolder(@NonNull View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.txtLabel);
        }

        /**
         * Returns without changes when the label view is missing; otherwise it makes the label
         * visible again for a recycled holder.
         */
        public void bind(@NonNull ScheduledMeetingItem scheduledMeetingItem) {
            if (labelView == null) {
                return;
            }
            labelView.setVisibility(View.VISIBLE);
            long realStartTime = scheduledMeetingItem.getRealStartTime();
            String label = scheduledMeetingItem.getmLabel();
            String text;
            // 今天/明天/昨天的标签前面加上日期标签
            if (todayLabel.equals(label) || tomorrowLabel.equals(label) || yesterdayLabel.equals(label)) {
                // Example: an item whose label equals the localized tomorrow string shows that
                // label, a bullet separator and the time label; any other label shows the time
                // label alone.
                text = label + " • " + scheduledMeetingItem.getTimeLabel();
            } else {
                text = scheduledMeetingItem.getTimeLabel();
            }
            labelView.setText(text);
            // Stores the row's start time as the label view's tag, next to its text and
            // description.
            labelView.setTag(realStartTime);
            labelView.setContentDescription(text);
        }
    }

    /**
     * Chooses the row type in priority order: label first, then no-event, then event session or
     * lobby, otherwise a normal meeting.
     */
    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions and null rows report -1, which onCreateViewHolder treats as a
        // regular meeting row.
        if (position < 0 || position >= meetingItems.size() || meetingItems.get(position) == null) {
            return -1;
        }
        ScheduledMeetingItem item = meetingItems.get(position);
        if (item.ismIsLabel()) {
            return MEETING_ITEM.TYPE_LABEL_ITEM.ordinal();
        } else if (item.isNoEvent()) {
            return MEETING_ITEM.TYPE_NO_EVENT_ITEM.ordinal();
        } else if (item.isZoomEventsSessionOrLobby()) {
            return MEETING_ITEM.TYPE_ZE_LOBBY_ITEM.ordinal();
        } else {
            return MEETING_ITEM.TYPE_NORMAL_ITEM.ordinal();
        }
    }

    /**
     * With stable ids enabled, a row that is a BORoomItem2 uses its hash code as the id; every
     * other case, including a null row, defers to the base adapter.
     */
    @Override
    public long getItemId(int position) {
        if (stableIds) {
            Object item = getItemAt(position);
            if (item == null) {
                return super.getItemId(position);
            }
            if (item instanceof BORoomItem2) {
                return ((BORoomItem2) item).hashCode();
            }
        }
        return super.getItemId(position);
    }


}
