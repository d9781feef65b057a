/*
 * Inflates its layout into itself and keeps one adapter for the meeting rows. refresh reads the
 * core's scheduled meetings and keeps those whose end (start plus duration in minutes) is not yet
 * past. It then sorts them by start, swaps them into the adapter and switches between the list and
 * the empty text. The view listens for meeting-manager events only while attached to a window, and
 * every list result triggers refresh. Header and row taps need a parent fragment set through
 * setParentFragment and added; otherwise they do nothing. The Start/Join button works without one.
 */
package com.belrozo.videobox.fragment.tablet.home;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZMPTIMeetingMgr;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.android.navigation.ZmNavigationParentFragment;
import us.zoom.premeeting.ui.ZmMeetingListFragment;
import us.zoom.proguard.Logger2;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.databinding.ZmFragmentHomeMeetingViewBinding;
import us.zoom.videomeetings.databinding.ZmItemSigleLatestUpcomingMeetingItemBinding;

/**
 * The home tab's card of today's date and the upcoming meetings the core holds (ZMPTIMeetingMgr), earliest first;
 * a meeting that has ended is left out. A row opens the meeting's info dialog; its button starts (host) or joins
 * the meeting through its join link. The card refreshes itself when the core answers a meeting-list request.
 */
public class ZmHomeUpcomingMeetingView extends FrameLayout implements PTUI.IMeetingMgrListener {
    private static final String TAG = "ZmHomeUpcomingMeetingView";
    /**
     * Used both as the fragment tag and as the back stack entry name.
     */
    private static final String MEETING_LIST_TAG = "ZmMeetingListFragment";

    @NonNull
    private final ZmFragmentHomeMeetingViewBinding binding;
    @NonNull
    private final MeetingAdapter adapter = new MeetingAdapter();
    /**
     * Its parent decides where the meeting list opens, and its parent fragment manager shows the
     * info dialog.
     */
    @Nullable
    private Fragment parentFragment;

    public ZmHomeUpcomingMeetingView(@NonNull Context context) {
        this(context, null);
    }

    public ZmHomeUpcomingMeetingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attached at inflation, so the layout becomes this FrameLayout's child.
        binding = ZmFragmentHomeMeetingViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.transferAndUpComingListView.setLayoutManager(new LinearLayoutManager(context));
        binding.transferAndUpComingListView.setAdapter(adapter);
        // The card's header (date and arrow) opens the full meeting list.
        binding.imageView.setOnClickListener(v -> openMeetingList());
        binding.txtDate.setOnClickListener(v -> openMeetingList());
    }

    /**
     * In the main screen the list opens over the home page within its navigation page, whose top bar then serves the
     * list's more menu and whose Back closes it; elsewhere it opens over the whole screen.
     */
    private void openMeetingList() {
        // Without an added parent fragment there is no fragment manager to open the list in, so
        // the tap is ignored.
        if (parentFragment == null || !parentFragment.isAdded()) {
            return;
        }
        Fragment page = parentFragment.getParentFragment();
        if (page instanceof ZmNavigationParentFragment) {
            // Added rather than replaced, so the home page stays underneath; the back stack entry
            // lets Back pop the list.
            page.getChildFragmentManager().beginTransaction()
                    .add(AppResources.ViewIds.navigation_fragment, ZmMeetingListFragment.Companion.createInstance(), MEETING_LIST_TAG)
                    .addToBackStack(MEETING_LIST_TAG)
                    .commit();
            return;
        }
        // Outside a navigation page, the list is shown through the activity's fragment manager.
        ZmMeetingListFragment.showIn(parentFragment.requireActivity().getSupportFragmentManager());
    }

    public void setParentFragment(@Nullable Fragment fragment) {
        parentFragment = fragment;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching does not call refresh, so the card keeps its last content until a list result
        // or an explicit refresh.
        PTUI.getInstance().addMeetingMgrListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistered on detach, so a detached view gets no more callbacks.
        PTUI.getInstance().removeMeetingMgrListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onListMeetingResult(int result) {
        // The result code is ignored; the card is rebuilt from whatever the core now holds.
        refresh();
    }

    public void refresh() {
        long now = System.currentTimeMillis();
        Context context = getContext();
        // The date and time are set only here, so they show the moment of the last refresh.
        binding.txtDate.setText(DateUtils.formatDateTime(context, now,
                DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR));
        binding.txtTimer.setText(DateUtils.formatDateTime(context, now, DateUtils.FORMAT_SHOW_TIME));
        List<ScheduledMeetingItem> upcoming = new ArrayList<>();
        for (ScheduledMeetingItem item : ZMPTIMeetingMgr.getInstance().getScheduledMeetingItems()) {
            // For example, a meeting starting at 10:00 with a 30-minute duration ends at 10:30.
            // Because the test is >=, it is kept at exactly 10:30 and dropped from 10:30 plus one
            // millisecond.
            if (item.getStartTime() + item.getDuration() * DateUtils.MINUTE_IN_MILLIS >= now) {
                upcoming.add(item);
            }
        }
        // Earliest start first. List.sort is stable, so meetings with equal start times keep the
        // core's order.
        upcoming.sort((a, b) -> Long.compare(a.getStartTime(), b.getStartTime()));
        // The adapter takes this list without copying it; refresh builds a fresh list on every
        // call.
        adapter.setItems(upcoming);
        // The empty text and the list are always opposite in visibility.
        binding.txtNoUpcoming.setVisibility(upcoming.isEmpty() ? View.VISIBLE : View.GONE);
        binding.transferAndUpComingListView.setVisibility(upcoming.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void onItemClick(@NonNull ScheduledMeetingItem item) {
        if (parentFragment == null || !parentFragment.isAdded()) {
            return;
        }
        // Opened in the parent fragment's parent manager, over the page that holds this view.
        ZmMeetingInfoDialogFragment.showMeetingInfo(parentFragment.getParentFragmentManager(), item, false);
    }

    private void onStartClick(@NonNull ScheduledMeetingItem item) {
        // Both start and join go through the meeting's join link. The outcome is only logged, with
        // no feedback on screen.
        boolean started = ZmPTApp.getInstance().getConfApp().joinFromUrl(item.getJoinMeetingUrl(), null, false);
        Logger2.log(TAG, "start/join meeting " + item.getMeetingNo() + " result=" + started);
    }

    private class MeetingAdapter extends RecyclerView.Adapter<MeetingHolder> {
        @NonNull
        private List<ScheduledMeetingItem> items = new ArrayList<>();

        void setItems(@NonNull List<ScheduledMeetingItem> list) {
            items = list;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MeetingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MeetingHolder(ZmItemSigleLatestUpcomingMeetingItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MeetingHolder holder, int position) {
            ScheduledMeetingItem item = items.get(position);
            Context context = holder.itemView.getContext();
            ZmItemSigleLatestUpcomingMeetingItemBinding row = holder.row;
            row.txtTopic.setText(item.getTopic());
            // The range runs from the start to start plus duration minutes, the same end used when
            // filtering in refresh.
            row.txtTime.setText(DateUtils.formatDateRange(context, item.getStartTime(),
                    item.getStartTime() + item.getDuration() * DateUtils.MINUTE_IN_MILLIS,
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
            row.txtMeetingId.setText(context.getString(AppResources.string.zm_lbl_meeting_id) + " " + item.getMeetingNo());
            row.txtHostId.setText(item.getHostName());
            // Labelled Start when the user can start this meeting for themself, otherwise Join.
            // Either label calls onStartClick.
            row.btnStart.setText(item.ismIsCanStartMeetingForMySelf() ? AppResources.string.zm_btn_start
                    : AppResources.string.zm_btn_join);
            // Both listeners are rebound on each bind because holders are reused across positions.
            row.btnStart.setOnClickListener(v -> onStartClick(item));
            holder.itemView.setOnClickListener(v -> onItemClick(item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static class MeetingHolder extends RecyclerView.ViewHolder {
        @NonNull
        final ZmItemSigleLatestUpcomingMeetingItemBinding row;

        MeetingHolder(@NonNull ZmItemSigleLatestUpcomingMeetingItemBinding row) {
            super(row.getRoot());
            this.row = row;
        }
    }
}
