/*
 * Builds a vertical list of push-to-talk channel rows when the view is created. It registers one
 * listener with the CmmPttManager singleton so that every channel or member event rebuilds the
 * whole list, and it unregisters that listener in onDestroyView before dropping the list. A tapped
 * row passes its channel id to PTTChannelDetailActivity.
 */
package us.zoom.zphone.zpbx.ui.p2t;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.PttChannelBean;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.databinding.ZmPttChannelListEmptyItemBinding;
import us.zoom.videomeetings.databinding.ZmPttChannelListItemBinding;
import us.zoom.zphone.zpbx.ptt.CmmPttManager;

/**
 * The phone tab's push-to-talk page: the user's channels (name and active members), or the empty row without any;
 * drawn again when the core reports the channels loaded or a channel's members changed. A channel opens its own page.
 */
public class PhonePbxPTTFragment extends ZMFragment {
    /**
     * Null before onCreateView and after onDestroyView; updateChannelList relies on this to do
     * nothing while no view exists.
     */
    @Nullable
    private LinearLayout list;

    /**
     * Kept in a field so that the same instance is passed to both addChannelUpdateListener and
     * removeChannelUpdateListener.
     */
    @NonNull
    private final CmmPttManager.OnChannelUpdateListener channelListener = new CmmPttManager.SimpleOnChannelUpdateListener() {
        @Override
        public void onChannelInfoUpdate() {
            updateChannelList();
        }

        @Override
        public void onChannelMembersUpdated(@NonNull String channelId, int activeMemberCount) {
            updateChannelList();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // Draws the list once before registering, so the first rows do not wait for an event from
        // the manager.
        updateChannelList();
        CmmPttManager.INSTANCE.addChannelUpdateListener(channelListener);
        return list;
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the list is cleared, so no further events rebuild a view that is
        // being torn down.
        CmmPttManager.INSTANCE.removeChannelUpdateListener(channelListener);
        list = null;
        super.onDestroyView();
    }

    /** A channel's own page (phones: its screen; tablets: the phone tab's right side). */
    private void onChannelSelected(@NonNull String channelId) {
        // In any other host activity the tap does nothing.
        if (getActivity() instanceof ZMActivity) {
            Bundle args = new Bundle();
            args.putString("channel_id", channelId);
            PTTChannelDetailActivity.show((ZMActivity) getActivity(), args);
        }
    }

    private void updateChannelList() {
        if (list == null) {
            return;
        }
        list.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(list.getContext());
        PttChannelBean channel;
        // Asks the manager for index 0, 1, 2 and so on until it returns null; with two channels,
        // indexes 0 and 1 add rows and index 2 ends the loop.
        for (int i = 0; (channel = CmmPttManager.INSTANCE.getChannelFromSdkByIndex(i)) != null; i++) {
            ZmPttChannelListItemBinding row = ZmPttChannelListItemBinding.inflate(inflater, list, false);
            row.channelName.setText(channel.getChannelName());
            row.membersCount.setText(String.valueOf(channel.getActiveMemberCount()));
            // Copied into a local so each row's click handler keeps its own channel's id.
            String channelId = channel.getChannelId();
            row.getRoot().setOnClickListener(v -> onChannelSelected(channelId));
            list.addView(row.getRoot());
        }
        // The earlier removeAllViews leaves zero children only if the loop added no rows, so the
        // empty item appears exactly when there are no channels.
        if (list.getChildCount() == 0) {
            list.addView(ZmPttChannelListEmptyItemBinding.inflate(inflater, list, false).getRoot());
        }
    }
}
