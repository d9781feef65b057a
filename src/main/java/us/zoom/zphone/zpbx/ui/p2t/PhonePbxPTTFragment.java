package us.zoom.zphone.zpbx.ui.p2t;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.PttChannelBean;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.databinding.ZmPttChannelListEmptyItemBinding;
import us.zoom.videomeetings.databinding.ZmPttChannelListItemBinding;
import us.zoom.zphone.zpbx.ptt.CmmPttManager;

/** The phone tab's push-to-talk page: the user's channels (name and active members), or the empty row without any. */
public class PhonePbxPTTFragment extends ZMFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        PttChannelBean channel;
        for (int i = 0; (channel = CmmPttManager.INSTANCE.getChannelFromSdkByIndex(i)) != null; i++) {
            ZmPttChannelListItemBinding row = ZmPttChannelListItemBinding.inflate(inflater, list, false);
            row.channelName.setText(channel.getChannelName());
            row.membersCount.setText(String.valueOf(channel.getActiveMemberCount()));
            list.addView(row.getRoot());
        }
        if (list.getChildCount() == 0) {
            list.addView(ZmPttChannelListEmptyItemBinding.inflate(inflater, list, false).getRoot());
        }
        return list;
    }
}
