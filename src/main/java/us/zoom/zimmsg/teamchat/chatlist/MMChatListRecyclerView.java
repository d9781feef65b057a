/*
 * A RecyclerView for the chat list that uses a vertical linear layout, closes an open swipe row
 * when a touch starts outside it, and can show a post-meeting pick-up tip dialog for one session.
 * showPickUpTipDelayed posts a request after 1500 ms and replaces any earlier pending one. When
 * the request runs, the list scrolls to the session's row, shows the dialog and updates preference
 * counters, which the dialog buttons may update again. The adapter passed to setAdapter is kept in
 * a field and read by touch handling, tip lookup, visible-item listing and the accessibility row
 * count; before it is set, these paths fall back or do nothing.
 */
package us.zoom.zimmsg.teamchat.chatlist;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.ZoomPerfTelemetryHelper;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.layout.ZMPrismSwipeLayout;
import us.zoom.proguard.ServiceHub;
import us.zoom.proguard.ChannelConvertHelper;
import us.zoom.proguard.ChatEventTracker;
import us.zoom.proguard.ChatListItem;
import us.zoom.proguard.ChatListItem2;
import us.zoom.proguard.ChatNavigator;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.widget.recyclerview.ZMSectionAdapter;
import us.zoom.uicommon.widget.recyclerview.ZMSectionRecyclerView;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class MMChatListRecyclerView extends ZMSectionRecyclerView {
    private static final long TIP_DELAY_MS = 1500;
    @Nullable
    private MMChatListAdapter adapter;
    /**
     * The last posted tip task, kept so that a newer request or detaching the view can remove it
     * before it runs.
     */
    private Runnable pendingTip;

    public MMChatListRecyclerView(@NonNull Context context) {
        super(context);
        setUpLayout();
    }

    /**
     * Scans only the children currently attached to listView and takes the first open swipe
     * layout. It is closed only when the touch lies outside its screen bounds, so tapping inside
     * the open row keeps it open.
     */
    private void closeOpenSwipeLayout(@Nullable MotionEvent event) {
        ZMPrismSwipeLayout swipeLayout;
        if (event == null) {
            return;
        }
        ZMPrismSwipeLayout openSwipeLayout = null;
        int i = 0;
        while (true) {
            if (i >= listView.getChildCount()) {
                break;
            } else if ((listView.getChildAt(i) instanceof ZMPrismSwipeLayout) && (swipeLayout = (ZMPrismSwipeLayout) listView.getChildAt(i)) != null && swipeLayout.isOpen()) {
                openSwipeLayout = swipeLayout;
                break;
            } else {
                i++;
            }
        }
        if (openSwipeLayout != null && !isTouchInsideView(event, openSwipeLayout)) {
            openSwipeLayout.close();
        }
    }

    /**
     * Compares raw screen coordinates with the view's on-screen rectangle, edges included. For
     * example, a 50x40 view at (100,200) accepts rawX 100 to 150 and rawY 200 to 240.
     */
    private boolean isTouchInsideView(@NonNull MotionEvent event, @NonNull View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        int x = location[0];
        int y = location[1];
        return rawX >= ((float) x) && rawX <= ((float) (view.getWidth() + x)) && rawY >= ((float) y) && rawY <= ((float) (view.getHeight() + y));
    }

    private void requestPickUpTip(String sessionId) {
        showPickUpTip(sessionId);
    }

    /**
     * Without an adapter nothing is shown. If no row matches the session, the dialog still appears
     * but the list does not scroll.
     */
    private void showPickUpTip(@NonNull String sessionId) {
        MMChatListAdapter mMChatListAdapter = this.adapter;
        if (mMChatListAdapter == null) {
            return;
        }
        ZMSectionAdapter.SectionItem item = mMChatListAdapter.findItem(chatItem -> isChatItemOfSession(sessionId, chatItem));
        if (item != null) {
            scrollToSectionItem(item.getPosition());
        }
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        // A missing messenger counts as the old logic.
        boolean newLogic = zoomMessenger != null && zoomMessenger.isEnableCMCPostMeetingTooltipNewLogic();
        String groupTitle = ZoomMessengerHolder.getInstance().getGroupTitle(getContext(), sessionId);
        Context context = getContext();
        // The group title goes through safeString into an HTML message. The positive button uses
        // ChatListDialogListener with the same context, session and flag, and the negative button
        // uses onPickUpGotItClicked.
        ZmAlertDialog dialog = new ZmAlertDialog.AlertDialogBuilder(context).setTitle((CharSequence) getResources().getString(us.zoom.videomeetings.R.string.zm_lbl_pmc_pick_up_title_449879)).setCancelable(true).setMessage(Html.fromHtml(getResources().getString(us.zoom.videomeetings.R.string.zm_lbl_pmc_pick_up_content_in_chat_tab_449879, StringUtils.safeString(groupTitle)))).setPositiveButton(getResources().getString(us.zoom.videomeetings.R.string.zm_lbl_pmc_pick_up_go_to_chat_449879), new ChatListDialogListener(context, sessionId, newLogic)).setNegativeButton(getResources().getString(us.zoom.videomeetings.R.string.zm_btn_got_it), (dialogInterface, which) -> onPickUpGotItClicked(newLogic, dialogInterface, which)).create();
        dialog.show();
        // Tracking and preference writes happen only if the dialog reports itself showing after
        // show().
        if (dialog.isShowing()) {
            ChatEventTracker.trackPickUpTipShown(ZoomMessengerHolder.getInstance());
            PreferenceUtil.saveBooleanValue("pmc_bubble_pick_up_is_got", true);
            // Under the new logic each display adds one to the stored count, so 2 becomes 3; the
            // old logic always stores 1.
            if (newLogic) {
                PreferenceUtil.saveIntValue("pmc_post_meeting_tooltip_count", PreferenceUtil.readIntValue("pmc_post_meeting_tooltip_count", 0) + 1);
            } else {
                PreferenceUtil.saveIntValue("pmc_post_meeting_tooltip_count", 1);
            }
        }
    }

    public static void requestPickUpTipFor(MMChatListRecyclerView recyclerView, String sessionId) {
        recyclerView.requestPickUpTip(sessionId);
    }

    private void setUpLayout() {
        setLayoutManager(new LinearLayoutManager(getContext()) { // from class: us.zoom.zimmsg.teamchat.chatlist.MMChatListRecyclerView.1
            @Override // androidx.recyclerview.widget.RecyclerView.LayoutManager
            @NonNull
            public LayoutParams generateDefaultLayoutParams() {
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, used for rows that
                // give no layout params of their own.
                return new LayoutParams(-1, -2);
            }

            @Override // androidx.recyclerview.widget.LinearLayoutManager, androidx.recyclerview.widget.RecyclerView.LayoutManager
            public void onLayoutCompleted(RecyclerView.State state) {
                super.onLayoutCompleted(state);
                // Each completed layout records end markers for the two telemetry measurements.
                ZoomPerfTelemetryHelper.addUpdateUnreadHandlerEnd();
                ZoomPerfTelemetryHelper.addSortLeftBarHandlerEnd();
            }
        });
        setEnableStickyHeader(false);
        initSectionView();
    }

    public static void onPickUpChatClicked(boolean newLogic, Context context, String sessionId, DialogInterface dialogInterface, int which) {
        openPickUpChat(newLogic, context, sessionId, dialogInterface, which);
    }

    /**
     * Under the new logic, Got it writes nothing because the show path already updated the
     * counter; the old logic marks the tip as acknowledged and sets the count to 1.
     */
    private static void onPickUpGotItClicked(boolean newLogic, DialogInterface dialogInterface, int which) {
        if (!newLogic) {
            PreferenceUtil.saveBooleanValue("pmc_bubble_pick_up_is_got", true);
            PreferenceUtil.saveIntValue("pmc_post_meeting_tooltip_count", 1);
        }
    }

    private static void openPickUpChat(boolean newLogic, Context context, String sessionId, DialogInterface dialogInterface, int which) {
        if (!newLogic) {
            PreferenceUtil.saveBooleanValue("pmc_bubble_pick_up_is_got", true);
            PreferenceUtil.saveIntValue("pmc_post_meeting_tooltip_count", 1);
        }
        // The click is tracked before either branch, even when no chat opens.
        ChatEventTracker.trackPickUpChatClicked(ZoomMessengerHolder.getInstance());
        // On tablets the chat opens only if ChannelConvertHelper is ready; if not, nothing happens
        // and the phone path is not tried.
        if (ZmDeviceUtils.isTabletNew(context)) {
            ChannelConvertHelper helper = ServiceHub.getInstance().getChannelConvertHelper();
            if (helper.isReady()) {
                helper.startGroupChatForTablet(context, sessionId);
                return;
            }
            return;
        }
        // On phones, navigation happens only when the context is a ZMActivity.
        if (context instanceof ZMActivity) {
            ChatNavigator.navigate(null, sessionId, null, false);
        }
    }

    /**
     * TextUtils.equals treats two nulls as equal, so an item whose session id is null matches a null sessionId.
     */
    private static Boolean matchesChatItem(String sessionId, ChatListItem chatListItem) {
        // Throws NullPointerException if an item's getSession() returns null.
        return TextUtils.equals(chatListItem.getSession().getSessionId(), sessionId);
    }

    /**
     * Public wrapper that showPickUpTip uses as the findItem predicate.
     */
    public static Boolean isChatItemOfSession(String sessionId, ChatListItem chatListItem) {
        return matchesChatItem(sessionId, chatListItem);
    }

    public MMChatListRecyclerView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        setUpLayout();
    }

    public MMChatListRecyclerView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setUpLayout();
    }

    /**
     * A view without a context posts nothing.
     */
    public void showPickUpTipDelayed(@NonNull String sessionId) {
        if (getContext() == null) {
            return;
        }
        Runnable task = () -> requestPickUpTip(sessionId);
        // Only one tip is ever pending: repeated calls cancel the previous task, so the tip for
        // the latest session appears 1500 ms after the last call.
        if (this.pendingTip != null) {
            removeCallbacks(this.pendingTip);
        }
        this.pendingTip = task;
        postDelayed(task, 1500L);
    }

    @Override
    public boolean dispatchTouchEvent(@Nullable MotionEvent event) {
        MMChatListAdapter mMChatListAdapter = this.adapter;
        if (mMChatListAdapter == null) {
            // Without an adapter, touches pass through with no update delay and no swipe closing.
            return super.dispatchTouchEvent(event);
        }
        // Action 0 is ACTION_DOWN. At the start of each gesture, adapter updates are held off for
        // 1500 ms and an open swipe row is closed.
        if (event != null && event.getAction() == 0) {
            mMChatListAdapter.delayUpdates(1500L);
            closeOpenSwipeLayout(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Nullable
    public MMChatListAdapter getAdapter() {
        return this.adapter;
    }

    @NonNull
    public List<ChatListItem2> getVisibleItems() {
        ArrayList arrayList = new ArrayList();
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            ZMSectionAdapter adapter = getAdapter();
            if (adapter != null) {
                List list = adapter.getItemsInRange(findFirstVisibleItemPosition, findLastVisibleItemPosition);
                if (!CollectionUtils.isEmpty(list)) {
                    for (Object item : list) {
                        arrayList.add(((ChatListItem) item).getSession());
                    }
                }
            }
        }
        return arrayList;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes a tip still pending when the view leaves the window, so it does not run on a
        // detached view.
        Runnable runnable = this.pendingTip;
        if (runnable != null) {
            removeCallbacks(runnable);
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        int rowCount;
        super.onInitializeAccessibilityNodeInfo(info);
        MMChatListAdapter mMChatListAdapter = this.adapter;
        if (mMChatListAdapter != null) {
            rowCount = mMChatListAdapter.getContentItemCount();
        } else {
            rowCount = 0;
        }
        AccessibilityNodeInfo.CollectionInfo collectionInfo = info.getCollectionInfo();
        if (collectionInfo != null) {
            info.setCollectionInfo(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, collectionInfo.getColumnCount(), collectionInfo.isHierarchical(), collectionInfo.getSelectionMode()));
        }
    }

    public void setAdapter(@NonNull MMChatListAdapter mMChatListAdapter) {
        super.setAdapter(mMChatListAdapter);
        // Other members read this field rather than the superclass adapter, so adapters must be
        // set through this overload to keep them in sync.
        this.adapter = mMChatListAdapter;
    }
}
