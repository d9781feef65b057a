/*
 * Lists a channel's reminded upcoming meetings and joins one from the channel. onCreateView reads
 * the session id from the arguments, inflates the layout, and fills a list from the native meeting
 * manager once. Each row shows the start date, a start–end time range, the topic and a recurring
 * mark. Join passes the same session id, the meeting number and the password to the manager, and
 * the dialog closes only when the join is accepted. The binding exists only between onCreateView
 * and onDestroyView.
 */
package com.belrozo.videobox.channelmeeting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ScheduleChannelMeetingMgrApi;
import us.zoom.proguard.TimeFormatUtil;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.databinding.ZmChannelMeetingDetailsBinding;
import us.zoom.videomeetings.databinding.ZmChannelMeetingDetailsListItemBinding;

/**
 * The upcoming meetings scheduled in a channel (argument "sessionID"), as the core reminds them: date,
 * time, topic, a recurring mark and Join, which joins the meeting from the channel.
 */
public class IMChannelMeetingDetailsFragment extends ZMDialogFragment {
    private static final String TAG = "IMChannelMeetingDetailsFragment";
    public static final String ARG_SESSION_ID = "sessionID";

    @Nullable
    private ZmChannelMeetingDetailsBinding binding;
    @Nullable
    private String sessionId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Missing arguments leave sessionId null, and it is passed to the manager as it is.
        sessionId = args != null ? args.getString(ARG_SESSION_ID) : null;
        binding = ZmChannelMeetingDetailsBinding.inflate(inflater, container, false);
        binding.btnBack.setOnClickListener(v -> dismiss());
        binding.btnClose.setOnClickListener(v -> dismiss());
        // Shown as a dialog, only the close button is visible; embedded in a page, only the back
        // button is.
        boolean asDialog = getShowsDialog();
        binding.btnBack.setVisibility(asDialog ? View.GONE : View.VISIBLE);
        binding.btnClose.setVisibility(asDialog ? View.VISIBLE : View.GONE);
        binding.rvMeetingDetails.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // The meetings are read once when the view is created; the list does not update while it
        // is open.
        binding.rvMeetingDetails.setAdapter(new MeetingsAdapter(loadMeetings()));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment holds no views after its view is destroyed; it is rebuilt in the
        // next onCreateView.
        binding = null;
    }

    @NonNull
    private static ScheduleChannelMeetingMgrApi meetingMgr() {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getScheduleChannelMeetingMgrApi();
    }

    @NonNull
    private List<IMProtos.IMChanelRemindedUpcomingItem> loadMeetings() {
        IMProtos.IMChanelRemindedUpcomingItemList list = meetingMgr().getIMChanelRemindedUpcomingItem2(sessionId);
        // A null answer from the core gives an empty list, so the adapter shows no rows.
        return list == null ? new ArrayList<>() : list.getItemsList();
    }

    private void joinMeeting(@NonNull IMProtos.IMChanelRemindedUpcomingItem item) {
        // When joinMeeting2 returns false, the result is only logged and the dialog stays open.
        boolean joined = meetingMgr().joinMeeting2(sessionId, item.getMeetingNumber(), item.getPassword());
        Logger2.info(TAG, "joinMeeting: " + item.getMeetingNumber() + " joined=" + joined);
        if (joined) {
            dismiss();
        }
    }

    private class MeetingsAdapter extends RecyclerView.Adapter<MeetingHolder> {
        @NonNull
        private final List<IMProtos.IMChanelRemindedUpcomingItem> meetings;

        MeetingsAdapter(@NonNull List<IMProtos.IMChanelRemindedUpcomingItem> meetings) {
            this.meetings = meetings;
        }

        @NonNull
        @Override
        public MeetingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MeetingHolder(ZmChannelMeetingDetailsListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MeetingHolder holder, int position) {
            // Each row's Join click captures the item bound at this position.
            IMProtos.IMChanelRemindedUpcomingItem item = meetings.get(position);
            Context context = holder.row.getRoot().getContext();
            holder.row.txtDate.setText(TimeFormatUtil.formatDate(context, item.getStartTime()));
            // The row reads as the formatted start time, " - ", and the formatted end time.
            holder.row.txtMeetingTime.setText(TimeFormatUtil.formatTime(context, item.getStartTime()) + " - "
                    + TimeFormatUtil.formatTime(context, item.getEndTime()));
            holder.row.txtMeetingTitle.setText(item.getTopic());
            holder.row.recurring.setVisibility(item.getIsRecurring() ? View.VISIBLE : View.GONE);
            holder.row.btnAction.setText(AppResources.string.zm_btn_join);
            holder.row.btnAction.setOnClickListener(v -> joinMeeting(item));
        }

        @Override
        public int getItemCount() {
            return meetings.size();
        }
    }

    /**
     * Keeps the row binding so binding needs no view lookups.
     */
    private static class MeetingHolder extends RecyclerView.ViewHolder {
        @NonNull
        final ZmChannelMeetingDetailsListItemBinding row;

        MeetingHolder(@NonNull ZmChannelMeetingDetailsListItemBinding row) {
            super(row.getRoot());
            this.row = row;
        }
    }
}
