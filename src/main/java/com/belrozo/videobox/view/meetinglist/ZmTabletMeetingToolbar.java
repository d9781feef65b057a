/*
 * Lays out five meeting buttons and, below them, a list of meetings running on other devices.
 * Clicks only act once setHomeFragment has been given a fragment that is currently added;
 * otherwise every button and row button does nothing or gets a null manager. refresh pulls the
 * core's scheduled meetings from ZMPTIMeetingMgr, keeps their valid transfer items and hands them
 * to the inner adapter, whose rows look the fragment manager up again at each click.
 */
package com.belrozo.videobox.view.meetinglist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.fragment.tablet.home.ZmCallRoomDialogFragment;
import com.belrozo.videobox.fragment.tablet.home.ZmHomeFragment;
import com.belrozo.videobox.fragment.tablet.home.ZmHostMeetingDialogFragment_v2;
import com.belrozo.videobox.fragment.tablet.home.ZmJoinConfDialogFragment;
import com.belrozo.videobox.fragment.tablet.schedule.ZmScheduleDialogFragment;
import com.belrozo.videobox.ptapp.ShareScreenDialogHelper;
import com.belrozo.videobox.ptapp.ZMPTIMeetingMgr;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.belrozo.videobox.view.ZmTransferMeetingItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.databinding.ZmMeetingToolbarTabletBinding;
import us.zoom.videomeetings.databinding.ZmTransferMeetingItemBinding;

/**
 * The tablet home tab's meeting buttons: new meeting (host), join, schedule, call a room and share screen, each
 * opening its dialog in the home fragment's fragment manager; below them the meetings of this account that run on
 * another device (transfer items), which can be joined as companion, switched here or moved to this device.
 */
public class ZmTabletMeetingToolbar extends FrameLayout implements View.OnClickListener {

    @NonNull
    private final ZmMeetingToolbarTabletBinding binding;
    @NonNull
    private final TransferAdapter transferAdapter = new TransferAdapter();
    @Nullable
    private ZmHomeFragment homeFragment;

    public ZmTabletMeetingToolbar(@NonNull Context context) {
        this(context, null);
    }

    public ZmTabletMeetingToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated layout becomes this FrameLayout's child and needs
        // no addView.
        binding = ZmMeetingToolbarTabletBinding.inflate(LayoutInflater.from(context), this, true);
        // All five buttons share this listener, so onClick tells them apart by comparing the
        // clicked view with each binding field.
        binding.btnStart.setOnClickListener(this);
        binding.btnJoin.setOnClickListener(this);
        binding.btnSchedule.setOnClickListener(this);
        binding.btnCallRoom.setOnClickListener(this);
        binding.btnShareScreen.setOnClickListener(this);
        // A RecyclerView lays out no rows without a layout manager; this one stacks rows
        // vertically.
        binding.transferListView.setLayoutManager(new LinearLayoutManager(context));
        binding.transferListView.setAdapter(transferAdapter);
    }

    public void setHomeFragment(@Nullable ZmHomeFragment fragment) {
        homeFragment = fragment;
    }

    /** Reloads the meetings running on another device. */
    public void refresh() {
        // A fresh list on each call replaces the adapter's list wholesale. For example, three
        // meetings, one with no transfer item and one whose item fails isValidate, give one row,
        // and the list is shown.
        List<ZmTransferMeetingItem> transfers = new ArrayList<>();
        for (ScheduledMeetingItem item : ZMPTIMeetingMgr.getInstance().getScheduledMeetingItems()) {
            ZmTransferMeetingItem transfer = item.getTransferMeetingItem();
            if (transfer != null && transfer.isValidate()) {
                transfers.add(transfer);
            }
        }
        transferAdapter.setItems(transfers);
        // The list takes no space when no meeting runs elsewhere.
        binding.transferListView.setVisibility(transfers.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Nullable
    private FragmentManager getFragmentManager() {
        // getParentFragmentManager throws IllegalStateException on a fragment that is not attached
        // to a manager, so a detached or missing fragment yields null instead.
        if (homeFragment == null || !homeFragment.isAdded()) {
            return null;
        }
        return homeFragment.getParentFragmentManager();
    }

    @Override
    public void onClick(View v) {
        // Every branch below needs a manager, so a null one makes the whole click a no-op.
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        if (v == binding.btnStart) {
            ZmHostMeetingDialogFragment_v2.showIfAllowed(fm);
        } else if (v == binding.btnJoin) {
            ZmJoinConfDialogFragment.showJoinDialog(fm, null, null);
        } else if (v == binding.btnSchedule) {
            ZmScheduleDialogFragment.showScheduleDialog(fm, null, false);
        } else if (v == binding.btnCallRoom) {
            ZmCallRoomDialogFragment.show(fm, null, null);
        } else if (v == binding.btnShareScreen) {
            // homeFragment cannot be null here, because a non-null manager is only returned when
            // it is set; an activity that is not a ZMActivity opens nothing.
            FragmentActivity activity = homeFragment.getActivity();
            if (activity instanceof ZMActivity) {
                ShareScreenDialogHelper.getInstance().showShareScreen((ZMActivity) activity, null, false);
            }
        }
    }

    /**
     * Non-static so each row's click handlers can reach the toolbar's getFragmentManager.
     */
    private class TransferAdapter extends RecyclerView.Adapter<TransferHolder> {
        @NonNull
        private List<ZmTransferMeetingItem> items = new ArrayList<>();

        void setItems(@NonNull List<ZmTransferMeetingItem> list) {
            // Keeps the given list itself, not a copy; refresh hands over a new list each time.
            items = list;
            // Redraws every row, since the whole list may have changed.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public TransferHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TransferHolder(ZmTransferMeetingItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TransferHolder holder, int position) {
            ZmTransferMeetingItem item = items.get(position);
            ZmTransferMeetingItemBinding row = holder.row;
            row.txtMeetingTopic.setText(item.getmTopic());
            row.txtTransferDescription.setText(item.getmDeviceName());
            row.btnConnectCompanionMode.setVisibility(item.isSupportCompanionMode() ? View.VISIBLE : View.GONE);
            row.btnTransferSwitch.setVisibility(item.isSupportSwitch() ? View.VISIBLE : View.GONE);
            row.btnTransferSwitchToMyDevice.setVisibility(item.isSupportSwitchToMyDevice() ? View.VISIBLE : View.GONE);
            // Listeners are set again on every bind because holders are recycled, and each lambda
            // captures this position's item; the manager is fetched at click time and can be null
            // if the fragment has detached since.
            row.btnConnectCompanionMode.setOnClickListener(v -> item.doConnectAsCompanionMode(getFragmentManager()));
            row.btnTransferSwitch.setOnClickListener(v -> item.doSwitch(getFragmentManager()));
            row.btnTransferSwitchToMyDevice.setOnClickListener(v -> item.doSwitchToMyDevice(getFragmentManager()));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Holds the row binding so binding a recycled row needs no view lookups.
     */
    private static class TransferHolder extends RecyclerView.ViewHolder {
        @NonNull
        final ZmTransferMeetingItemBinding row;

        TransferHolder(@NonNull ZmTransferMeetingItemBinding row) {
            super(row.getRoot());
            this.row = row;
        }
    }
}
