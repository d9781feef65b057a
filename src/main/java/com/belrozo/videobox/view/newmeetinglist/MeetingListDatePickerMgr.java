/*
 * Drives the sticky date header above the meeting list. It copies the label of the top visible day
 * into a header text, opens and closes a date picker under it, and scrolls the list to a chosen
 * date. initViews wires everything up: it finds the header views, shows a loading skeleton, and
 * adds an item decoration that calls back into this class plus a scroll listener that closes the
 * picker. Date choices go through scrollToTime, which asks the adapter's data source to load data
 * for that time and scrolls at once only when that call returns false. onDataUpdated clears the
 * skeleton and scrolls to whatever target time the shared meeting manager holds. The skeleton also
 * goes away after a timeout that forces a fresh data pull.
 */
package com.belrozo.videobox.view.newmeetinglist;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.ZMPTIMeetingMgr;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.belrozo.videobox.view.meetinglist.MeetingListBaseAdapter;
import com.belrozo.videobox.view.meetinglist.ZmMeetingListView;

import java.util.Calendar;

import us.zoom.prism.datetimepicker.ZMPrismDatePickerView;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.CalendarDataManager;
import us.zoom.proguard.ClipboardContextProvider;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MeetingListItemDecoration;
import us.zoom.proguard.SkeletonLayout;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.TimeFormatUtil;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;

import kotlin.Unit;

public class MeetingListDatePickerMgr implements MeetingListItemDecoration.Callback {
    private static final String TAG = "ZmMeetingListPlusDatePickerMgr";

    /**
     * Wait after showing the skeleton before the timeout task forces a data pull: 15,000 ms, which
     * is 15 seconds.
     */
    private static final int SKELETON_HIDE_DELAY_MS = 15000;
    /**
     * Minimum gap between handled refresh taps. A tap within 300 ms of the last accepted one is
     * ignored.
     */
    private static final long REFRESH_INTERVAL_MS = 300L;

    @NonNull
    private final ZMRecyclerView recyclerView;
    @NonNull
    private final MeetingListBaseAdapter meetingListAdapter;
    @NonNull
    private final Context context;

    /**
     * Sticky header container. setHeaderTranslationY moves it vertically, and
     * resetHeaderTranslation puts it back to 0 when scrolling goes idle.
     */
    @Nullable
    private View headerView;
    @Nullable
    private View labelArrowContainer;
    @Nullable
    private TextView labelText;
    @Nullable
    private View arrowImage;
    @Nullable
    private ZMPrismDatePickerView datePicker;

    /**
     * Adapter position scrolled to when the picker last opened. resetLabelState falls back to it
     * when no non-label row is on screen.
     */
    private int labelPosition = 0;
    /**
     * Localized relative-day words. initViews compares the formatted selected day against them to
     * decide whether the header shows the word before the date.
     */
    String todayLabel =
            StringUtils.normalize(VideoBoxApplication.getNonNullInstance().getString(R.string.zm_today_85318));
    String tomorrowLabel =
            StringUtils.normalize(VideoBoxApplication.getNonNullInstance().getString(R.string.zm_lbl_tomorrow_75475));
    String yesterdayLabel =
            StringUtils.normalize(VideoBoxApplication.getNonNullInstance().getString(R.string.zm_lbl_yesterday_196942));

    /**
     * Time of the last accepted refresh tap. It starts at 0, so the first tap always passes the
     * 300 ms check.
     */
    private long lastRefreshTime;
    /**
     * Stored by setLoadState and read only for the log line in onDataUpdated.
     */
    private boolean loadMore = false;
    private boolean pullRefresh = false;

    /**
     * Non-null only between initViews showing the skeleton and clearSkeleton hiding it.
     */
    @Nullable
    SkeletonLayout skeletonLayout;
    // Pulls the meeting data again when the skeleton has been shown too long.
    private final Runnable skeletonTimeoutTask = () -> {pullMeetingData();};

    /**
     * One listener is shared by the header container, the label row, the today button and the
     * refresh button, and it branches on the clicked view's id. A click on the header container
     * itself matches no branch.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Until initViews has found the picker, all three buttons do nothing.
            if (datePicker == null) {
                return;
            }

            if (v.getId() == R.id.labelArrowContainer) {
                if (datePicker.getVisibility() == View.VISIBLE) {
                    hideDatePicker();
                } else {
                    // Example: the top visible non-label row is 6 and row 5 is a meeting rather
                    // than a label, so row 7 is used. If row 5 is a label, or getItem returns null
                    // for it, row 6 stays.
                    int firstNonLabelPosition = findFirstNonLabelPosition();
                    if (firstNonLabelPosition >= 1) {
                        ScheduledMeetingItem lastLabeledItem =
                                meetingListAdapter.getItem(firstNonLabelPosition - 1);
                        if (lastLabeledItem != null && !lastLabeledItem.ismIsLabel()) {
                            firstNonLabelPosition++;
                        }
                    }
                    // The picker must be visible before this call, because showDatePicker returns
                    // early unless it already is.
                    datePicker.setVisibility(View.VISIBLE);
                    showDatePicker(firstNonLabelPosition);
                }
            } else if (v.getId() == R.id.btnPicker) {
                Logger2.info(TAG, "onClick today");
                // Today button: loads and scrolls to the current time without the pull-refresh
                // flag.
                scrollToTime(System.currentTimeMillis(), false);
            } else if (v.getId() == R.id.btnRefresh) {
                Logger2.info(TAG, "onClick btnRefresh");
                if (System.currentTimeMillis() - lastRefreshTime >= REFRESH_INTERVAL_MS) {
                    lastRefreshTime = System.currentTimeMillis();
                    // Reloads the manager's selected day with pull-refresh, then clears the stored
                    // scroll target whether or not a scroll happened.
                    scrollToTime(ZMPTIMeetingMgr.getInstance().getCurrentSelectedTime(), true);
                    ZMPTIMeetingMgr.getInstance().setScrollToTime(0);
                }
            }
        }
    };
    
    /**
     * The context comes from the application, not from the passed-in views, so string and color
     * lookups use the application's resources.
     */
    public MeetingListDatePickerMgr(
            @NonNull ZMRecyclerView recyclerView,
            @NonNull MeetingListBaseAdapter meetingListAdapter,
            @NonNull ZmMeetingListView meetingListView
    ) {
        this.meetingListAdapter = meetingListAdapter;
        this.recyclerView = recyclerView;
        this.meetingListView = meetingListView;
        this.context = VideoBoxApplication.getNonNullAppContext();
    }

    /**
     * Refreshed by pullMeetingData when the skeleton times out.
     */
    private ZmMeetingListView meetingListView;
    

    

    public void resetHeaderTranslation() {
        if (headerView != null && headerView.getTranslationY() != 0) {
            headerView.setTranslationY(0);
        }
    }

    /**
     * Looks up every view from the recycler's root view. If the root has no date picker header, it
     * returns before adding the decoration and scroll listener; a null root view still adds both.
     * Each call adds another decoration and another scroll listener.
     */
    public void initViews() {
        View rootView = recyclerView.getRootView();
        if (rootView != null) {

            View headerContainer = rootView.findViewById(R.id.datePicker_header);
            if (headerContainer == null) {
                return;
            }
            // 初始化骨架图
            ViewGroup skeletonRoot = rootView.findViewById(R.id.meetingList_skeleton);
            // The skeleton is shown only while calendar data has not loaded. Removing any pending
            // timeout before posting keeps a single timeout task queued.
            if (skeletonRoot != null && !CalendarDataManager.getInstance().isCalendarLoaded()) {
                skeletonLayout = new SkeletonLayout(R.layout.zm_scheduled_meetings_skeleton_plus);
                skeletonLayout.show(skeletonRoot);
                recyclerView.removeCallbacks(skeletonTimeoutTask);
                recyclerView.postDelayed(skeletonTimeoutTask, SKELETON_HIDE_DELAY_MS);
            }

            headerContainer.setVisibility(View.VISIBLE);
            headerContainer.setOnClickListener(clickListener);
            headerView = headerContainer;

            labelArrowContainer = headerContainer.findViewById(R.id.labelArrowContainer);
            labelText = headerContainer.findViewById(R.id.txtLabel);

            arrowImage = headerContainer.findViewById(R.id.imageArrow);
            if (arrowImage != null) {
                arrowImage.setVisibility(View.VISIBLE);
                arrowImage.setContentDescription(context.getString(R.string.zm_meeting_tips_open_calendar_981625));
            }

            View picker = headerContainer.findViewById(R.id.btnPicker);
            if (picker != null) {
                picker.setVisibility(View.VISIBLE);
                picker.setOnClickListener(clickListener);
            }

            View btnRefresh = headerContainer.findViewById(R.id.btnRefresh);
            if (btnRefresh != null) {
                btnRefresh.setVisibility(View.VISIBLE);
                btnRefresh.setOnClickListener(clickListener);
            }

            // Example: if the selected time formats to the today word, the header reads that word,
            // a bullet and the date; any other day shows only the date. The raw millis go into the
            // tag.
            long nDateSelected = ZMPTIMeetingMgr.getInstance().getCurrentSelectedTime();
            String dateSelected = TimeFormatUtil.formatRelativeDay(context, nDateSelected);
            String strTime = TimeFormatUtil.formatDate(ClipboardContextProvider.getContext(), nDateSelected);
            if (labelText != null) {
                if (todayLabel.equals(dateSelected)
                        || tomorrowLabel.equals(dateSelected)
                        || yesterdayLabel.equals(dateSelected)) {
                    labelText.setText(dateSelected + " \u2022 " + strTime);
                } else {
                    labelText.setText(strTime);
                }
                labelText.setTag(nDateSelected);
            }

            if (labelArrowContainer != null) {
                labelArrowContainer.setVisibility(View.VISIBLE);

                // Set up before the description is built, so the label row never reports itself as
                // selected to accessibility services.
                setupAccessibility(labelArrowContainer);
                labelArrowContainer.setOnClickListener(clickListener);
                updateAccessibilityDescription();
            }

            datePicker = rootView.findViewById(R.id.sticky_header_datePicker);
            if (datePicker != null) {
                datePicker.setPickerEnabled(true);
                datePicker.setSwipeEnabled(true);
                datePicker.setBackgroundColor(context.getColor(R.color.zm_transparent));
                // Every date picked in the picker reloads and scrolls with pull-refresh on.
                datePicker.setOnSelectedDateListener(this::scrollToCalendar);
            }
        }

        recyclerView.addItemDecoration(new MeetingListItemDecoration(this));

        recyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {

                    // Signed scroll total since the last reset. Example: scrolling 30 then 25 px
                    // down reaches 55 and closes the picker, while 30 px down then 30 px up nets 0
                    // and leaves it open.
                    private int scrollDistance = 0;

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        scrollDistance += dy;
                        if (Math.abs(scrollDistance) >= 50) {
                            hideDatePicker();
                            scrollDistance = 0;
                        }
                    }

                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        // When scrolling stops, the total is cleared and any header offset set
                        // during the scroll is undone.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            scrollDistance = 0;
                            resetHeaderTranslation();
                        }
                    }
                }
        );
    }

    /**
     * Even though showDatePicker marks the row selected, the delegate forces its accessibility
     * node to report not selected.
     */
    private void setupAccessibility(@NonNull View labelArrowContainer) {
        ViewCompat.setAccessibilityDelegate(labelArrowContainer, new AccessibilityDelegateCompat(){
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setSelected(false);
            }
        });
    }

    /**
     * Clears the skeleton on every update, then scrolls only if the manager holds a positive
     * scroll target.
     */
    public void onDataUpdated() {
        clearSkeleton();

        long scrollToTime = ZMPTIMeetingMgr.getInstance().getScrollToTime();
        Logger2.info(TAG,"afterSetData  isLoadMore:" + loadMore + " isPullRefresh:" + pullRefresh + " : " + scrollToTime + " size:" + meetingListAdapter.getItemCount());
        if (scrollToTime <= 0){
            return;
        }

        // A day other than today, or today before calendar data has loaded, jumps to that day's
        // label row with no offset. Only today with loaded data looks for a nearby meeting.
        boolean isToday = TimeFormatUtil.isSameDay(scrollToTime, System.currentTimeMillis());
        if (!isToday || !CalendarDataManager.getInstance().isCalendarLoaded()) {
            int scrollIndex = findFirstDayLabelPosition(scrollToTime);
            // With no matching label, the last row is used. An empty list gives -1 and stops here.
            scrollIndex = scrollIndex == -1 ? meetingListAdapter.getItemCount() - 1 : scrollIndex;

            if (scrollIndex < 0) {
                return;
            }

            ScheduledMeetingItem scheduledMeetingItem = meetingListAdapter.getItem(scrollIndex);
            Logger2.info(TAG,"afterSetData scrollToPositionWithOffset:" + scrollIndex + " label" + (scheduledMeetingItem == null ? "null" : scheduledMeetingItem.getmLabel()));
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                linearLayoutManager.scrollToPositionWithOffset(scrollIndex, 0);
            }
        } else {
            // Today with loaded calendar data: scroll to the ongoing or nearest meeting of the day.
            scrollToNearestMeeting(scrollToTime);
        }
    }

    /**
     * Picks a row in two passes and scrolls to it. The first pass runs only when the target day is
     * today and skips label rows. A meeting in progress now wins at once; otherwise the meeting
     * whose scheduled start is closest to now wins. Example at 10:00: a 9:00 meeting that ran 30
     * minutes has ended (diff 60 min), and a 10:20 meeting has diff 20 min, so the 10:20 row is
     * chosen.
     */
    private void scrollToNearestMeeting(long scrollTime) {
        long now = System.currentTimeMillis();
        int position = -1;
        int nAdapterCount = meetingListAdapter.getItemCount();

        // Find the nearest meeting.
        long minDiff = Long.MAX_VALUE;

        boolean isTargetDate = TimeFormatUtil.isSameDay(scrollTime, now);

        if (isTargetDate) {
            for (int i = 0; i < nAdapterCount; i++) {
                ScheduledMeetingItem scheduledMeetingItem =  meetingListAdapter.getItem(i);
                if (scheduledMeetingItem == null || scheduledMeetingItem.ismIsLabel()) {
                    continue;
                }
                if (TimeFormatUtil.isSameDay(scheduledMeetingItem.getStartTime(), scrollTime)) {
                    long realStartTime = scheduledMeetingItem.getRealStartTime();
                    // Duration is in minutes, converted to milliseconds. For example, 45 minutes
                    // adds 2,700,000 ms to the real start.
                    long realEndTime =
                            realStartTime + scheduledMeetingItem.getDuration() * 60000L;
                    // if meeting is ongoing, scroll to this meeting directly.
                    if (now >= realStartTime && now <= realEndTime) {
                        position = i;
                        break;
                    } else {
                        // The distance uses the scheduled start, while the in-progress check uses
                        // the real start. On equal distances the earlier row is kept, because the
                        // comparison is strict.
                        long diff = Math.abs(scheduledMeetingItem.getStartTime() - now);
                        if (diff < minDiff) {
                            minDiff = diff;
                            position = i;
                        }
                    }
                }
            }
        }

        // Otherwise fall back to the first item of that day.
        if (position == -1) {
            // Unlike the first pass, this pass does not skip label rows; the first row of any kind
            // on that day is taken.
            for (int i = 0; i < nAdapterCount; i++) {
                ScheduledMeetingItem scheduledMeetingItem = meetingListAdapter.getItem(i);
                if (scheduledMeetingItem == null) {
                    continue;
                }
                if (TimeFormatUtil.isSameDay(scheduledMeetingItem.getStartTime(), scrollTime)) {
                    position = i;
                    break;
                }
            }
            Logger2.info(TAG,"scrollToLabel fallback: scroll to the first label of the same day if exists:" + position);
        }

        if (position == -1) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // Non-label items keep a 48dp offset from the top.
            boolean isLabel = meetingListAdapter.getItemViewType(position) == ZmMeetingListPlusRecyclerAdapter.MEETING_ITEM.TYPE_LABEL_ITEM.ordinal();
            int scrollOffset = !isLabel ? DisplayUtils.dip2px(48.0f) : 0;
            ScheduledMeetingItem scheduledMeetingItem = meetingListAdapter.getItem(position);
            Logger2.info(TAG,"scrollToLabel:" + position + " label" + (scheduledMeetingItem == null ? "null" : scheduledMeetingItem.getmLabel()) + " offset:" + scrollOffset);
            linearLayoutManager.scrollToPositionWithOffset(position, scrollOffset);
        }
    }

    /**
     * Linear scan for the first label row whose real start time falls on the same day as
     * dateMillis. Returns -1 when there is none, including for an empty list.
     */
    private int findFirstDayLabelPosition(long dateMillis) {
        int nAdapterCount = meetingListAdapter.getItemCount();
        for (int i = 0; i < nAdapterCount; i++) {
            ScheduledMeetingItem scheduledMeetingItem = meetingListAdapter.getItem(i);
            if (scheduledMeetingItem == null || !scheduledMeetingItem.ismIsLabel()) {
                continue;
            }
            if (TimeFormatUtil.isSameDay(scheduledMeetingItem.getRealStartTime(), dateMillis)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns Unit.INSTANCE so it fits the picker's Kotlin function-typed listener.
     */
    private Unit scrollToCalendar(Calendar calendar) {
        long dateMillis = calendar.getTimeInMillis();
        scrollToTime(dateMillis, true);
        return Unit.INSTANCE;
    }

    /**
     * Closing the picker scrolls the list itself through resetLabelState. That is why it runs
     * before the target scroll below, so the target scroll comes last.
     */
    private void scrollToTime(long dateMillis, boolean pullRefresh) {
        recyclerView.stopScroll();

        hideDatePicker();

        MeetingListBaseAdapter adapter = meetingListAdapter;
        if (adapter != null && adapter.getDataSource() != null) {
            // On a false return, the list is scrolled here right away, and the manager's scroll
            // target is set and then reset to 0. On true, nothing scrolls here, and any scroll is
            // left to onDataUpdated.
            if (!(meetingListAdapter.getDataSource().loadDataForTime(dateMillis, pullRefresh))) {
                ZMPTIMeetingMgr.getInstance().setScrollToTime(dateMillis);
                scrollToNearestMeeting(dateMillis);
                ZMPTIMeetingMgr.getInstance().setScrollToTime(0);
            }
        }
    }

    /**
     * Acts only when the picker is visible, so resetLabelState runs once per close.
     */
    private void hideDatePicker() {
        if (datePicker == null) {
            return;
        }

        if (datePicker.getVisibility() == View.VISIBLE) {
            datePicker.setVisibility(View.GONE);
            resetLabelState();
        }
    }

    /**
     * Expects the caller to have made the picker visible already. It highlights the day of the
     * manager's label time, which onItemBound keeps current. It then scrolls the given row to the
     * top and remembers it in labelPosition, flips the arrow to 180 degrees, and announces the
     * updated description.
     */
    private void showDatePicker(int firstNonLabelPosition) {
        if (datePicker == null || datePicker.getVisibility() != View.VISIBLE) {
            return;
        }

        Calendar calendarLabel = Calendar.getInstance();
        calendarLabel.setTimeInMillis(ZMPTIMeetingMgr.getInstance().getLabelTime());
        datePicker.setHighlightDate(calendarLabel);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        if (firstNonLabelPosition >= 0) {
            this.labelPosition = firstNonLabelPosition;
            linearLayoutManager.scrollToPositionWithOffset(firstNonLabelPosition, 0);
        }


        if (arrowImage != null) {
            arrowImage.setRotation(180);
            arrowImage.setSelected(true);
            arrowImage.setContentDescription(context.getString(R.string.zm_meeting_tips_close_calendar_981625));
        }
        if (labelText != null) {
            labelText.setSelected(true);
        }
        updateAccessibilityDescription();
        if (labelArrowContainer != null) {
            labelArrowContainer.setSelected(true);
            labelArrowContainer.announceForAccessibility(labelArrowContainer.getContentDescription());
        }

        // When touch exploration is on, accessibility focus moves into the picker after a 500 ms
        // delay.
        if (AccessibilityUtils.isTouchExplorationEnabled(context)) {
            datePicker.postDelayed(() -> focusPickerView(), 500L);
        }
    }

    /**
     * Scrolls the first visible non-label row to sit labelText's height below the top, for example
     * 40 px down for a 40 px label. If there is no such row, labelPosition is used instead. If the
     * layout manager is not linear, it returns before the arrow and selection states are reset.
     */
    private void resetLabelState() {
        if (labelText != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (!(layoutManager instanceof LinearLayoutManager)) {
                return;
            }
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstNonLabelPosition = findFirstNonLabelPosition();
            if (firstNonLabelPosition < 0) {
                firstNonLabelPosition = labelPosition;
            }
            if (firstNonLabelPosition >= 0) {
                linearLayoutManager.scrollToPositionWithOffset(firstNonLabelPosition, labelText.getHeight());
            }
        }

        if (arrowImage != null) {
            arrowImage.setRotation(0);
            arrowImage.setSelected(false);
            arrowImage.setContentDescription(context.getString(R.string.zm_meeting_tips_open_calendar_981625));
        }
        if (labelText != null) {
            labelText.setSelected(false);
        }
        if (labelArrowContainer != null) {
            labelArrowContainer.setSelected(false);
        }
        updateAccessibilityDescription();

    }

    /**
     * Checks only attached children, in child order, and returns the adapter position of the first
     * row that is not a label. Children without an adapter position are skipped, and -1 means none
     * was found.
     */
    private int findFirstNonLabelPosition() {
        if (recyclerView == null) {
            return -1;
        }

        for (int i = 0; i < recyclerView.getChildCount(); ++i) {
            View child = recyclerView.getChildAt(i);
            int pos = recyclerView.getChildAdapterPosition(child);
            if (pos != RecyclerView.NO_POSITION) {
                if (meetingListAdapter.getItemViewType(pos) != ZmMeetingListPlusRecyclerAdapter.MEETING_ITEM.TYPE_LABEL_ITEM.ordinal()) {
                    return pos;
                }
            }


        }

        return -1;
    }

    /**
     * Joins the header text and the arrow's open or close hint with a comma, then wraps the result
     * in the drop-list accessibility string.
     */
    private void updateAccessibilityDescription() {
        if (labelArrowContainer == null) {
            return;
        }
        CharSequence labelTextCS = "";
        if (labelText != null) {
            labelTextCS = labelText.getText().toString();
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(labelTextCS);

        if (arrowImage != null) {
            CharSequence arrowDescription = arrowImage.getContentDescription();
            spannableStringBuilder.append(", ").append(arrowDescription == null ? "" : arrowDescription);
        }
        labelArrowContainer.setContentDescription(context.getString(R.string.zm_ptt_accessibility_drop_list_570522, spannableStringBuilder.toString()));
    }

    /**
     * Forces a calendar refresh, requests merged meetings and calendar events, refreshes the list
     * view, and hides the skeleton right away, without waiting for data.
     */
    private void pullMeetingData() {
        CalendarDataManager.getInstance().setForceRefresh(true);
        ZMPTIMeetingMgr.getInstance().pullMergerMeetingPlusCalendarEvents(true);
        if (meetingListView != null) {
            meetingListView.refresh();
        }
        clearSkeleton();
    }

    /**
     * Runs after a delay, so it checks visibility again in case the picker has been closed in the
     * meantime.
     */
    private void focusPickerView() {
        if (datePicker == null) {
            return;
        }
        if (datePicker.getVisibility() == View.VISIBLE) {
            View focusable = findFocusableChild(datePicker);
            if (focusable != null) {
                focusable.requestFocus();
                focusable.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null);
            } else {
                datePicker.setFocusable(true);
                datePicker.setFocusableInTouchMode(true);
                datePicker.requestFocus();
                datePicker.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null);
            }
        }
    }

    /**
     * Depth-first search over visible children. A group's descendants are tried before the group
     * itself, and the first focusable or clickable view found is returned.
     */
    @Nullable
    private View findFocusableChild(@NonNull ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child == null || child.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (child instanceof ViewGroup) {
                @Nullable View focusable = findFocusableChild((ViewGroup) child);
                if (focusable != null) {
                    return focusable;
                }
            }
            if (child.isFocusable() || child.isClickable()) {
                return child;
            }
        }
        return null;
    }

    /**
     * Returns 0 for an out-of-range position or a null item.
     */
    @Override
    public long getItemStartTime(int position) {
        if (position >= 0 && position < meetingListAdapter.getItemCount()) {
            ScheduledMeetingItem item = meetingListAdapter.getItem(position);
            if (item != null) {
                return item.getRealStartTime();
            }
        }
        return 0;
    }

    @Override
    public boolean isLabelItem(int position) {
        return meetingListAdapter.getItemViewType(position) == ZmMeetingListPlusRecyclerAdapter.MEETING_ITEM.TYPE_LABEL_ITEM.ordinal();
    }

    @Override
    public boolean isDatePickerShown() {
        return datePicker != null && datePicker.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setHeaderTranslationY(int offset) {
        if (headerView != null && offset != headerView.getTranslationY()) {
            headerView.setTranslationY(offset);
        }
    }

    /**
     * Runs only while the picker is closed. It copies the text and tag of the bound item's
     * txtLabel into the sticky header and hides the item's own label as INVISIBLE, which keeps its
     * space. It also records that item's start time in the manager as the label time.
     */
    @Override
    public void onItemBound(View headerView, int labelPosition) {
        if (headerView != null) {
            View datePickerView = this.datePicker;
            if (datePickerView == null || datePickerView.getVisibility() != View.VISIBLE) {
                if (labelText != null) {
                    View itemLabel = headerView.findViewById(R.id.txtLabel);
                    if (itemLabel instanceof TextView) {
                        TextView itemLabelText = (TextView) itemLabel;
                        itemLabel.setVisibility(View.INVISIBLE);
                        labelText.setText(itemLabelText.getText());
                        labelText.setTag(itemLabelText.getTag());
                    }
                }
                if (arrowImage != null) {
                    arrowImage.setRotation(isDatePickerShown() ? 180 : 0);
                }

                if (labelPosition >= 0) {
                    ScheduledMeetingItem scheduledMeetingItem = meetingListAdapter.getItem(labelPosition);
                    if (scheduledMeetingItem != null) {
                        ZMPTIMeetingMgr.getInstance().setLabelTime(scheduledMeetingItem.getStartTime());
                    }
                }
                updateAccessibilityDescription();
            }
        }
    }

    /**
     * Builds a standalone view for a position by creating and binding a new view holder of that
     * position's type. Returns null for a bad position or a missing parent.
     */
    @Override
    public View createViewForPosition(RecyclerView parent, int position) {
        if (meetingListAdapter == null
                || parent == null
                || position < 0
                || position >= meetingListAdapter.getItemCount()) {
            return null;
        }
        RecyclerView.Adapter adapter = meetingListAdapter;
        int itemViewType = adapter.getItemViewType(position);
        RecyclerView.ViewHolder viewHolder = adapter.createViewHolder(parent, itemViewType);

        if (viewHolder == null) {
            return null;
        }
        adapter.onBindViewHolder(viewHolder, position);

        return viewHolder.itemView;
    }

    /**
     * Cancels the pending timeout and hides the skeleton. After the first call, the skeleton field
     * is null, so later calls only remove callbacks.
     */
    private void clearSkeleton() {
        if (this.recyclerView != null) {
            this.recyclerView.removeCallbacks(skeletonTimeoutTask);
        }

        if (this.skeletonLayout != null) {
            this.skeletonLayout.hide();
            this.skeletonLayout = null;
        }
    }
    
    /**
     * Both flags are only logged by onDataUpdated.
     */
    public void setLoadState(boolean loadMore, boolean pullRefresh) {
        this.loadMore = loadMore;
        this.pullRefresh = pullRefresh;
    }

}
