package com.belrozo.videobox.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.meeting.ZmRemoveParticipantMgr;
import com.belrozo.videobox.fragment.SelectParticipantsFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.RemoveParticipantItem;
import us.zoom.videomeetings.databinding.ZmSelectParticipantItemBinding;

/** The participants this user may remove (ZmRemoveParticipantMgr), by name; the chosen ones are ticked. */
public class ChooseRemoveParticipantAdapter extends SelectParticipantsFragment.ParticipantsAdapter {
    @Nullable
    private final Context context;
    private final List<RemoveParticipantItem> items = new ArrayList<>();

    public ChooseRemoveParticipantAdapter(@Nullable Context context) {
        this.context = context;
    }

    @Override
    public void reload(@Nullable String filter) {
        items.clear();
        ZmRemoveParticipantMgr mgr = ZmRemoveParticipantMgr.getInstance();
        CmmUserList users = ConfContext2.getInstance().getUserList();
        String key = filter == null ? null : filter.toLowerCase(Locale.getDefault());
        for (int i = 0; i < users.getUserCount(); i++) {
            CmmUser user = users.getUserAt(i);
            if (!mgr.isRemovable(user)) {
                continue;
            }
            RemoveParticipantItem item = new RemoveParticipantItem(user);
            String name = item.getScreenName();
            if (key == null || (name != null && name.toLowerCase(Locale.getDefault()).contains(key))) {
                items.add(item);
            }
        }
        notifyDataSetChanged();
    }

    @Nullable
    @Override
    public String getItemSortKey(Object item) {
        return item instanceof RemoveParticipantItem ? ((RemoveParticipantItem) item).getScreenName() : null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getNodeId();
    }

    @Override
    public View getView(int position, @Nullable View convertView, ViewGroup parent) {
        ZmSelectParticipantItemBinding binding = convertView == null
                ? ZmSelectParticipantItemBinding.inflate(
                        LayoutInflater.from(context != null ? context : parent.getContext()), parent, false)
                : ZmSelectParticipantItemBinding.bind(convertView);
        RemoveParticipantItem item = items.get(position);
        binding.txtScreenName.setText(item.getScreenName());
        binding.txtRole.setVisibility(View.GONE);
        binding.imgSelected.setVisibility(ZmRemoveParticipantMgr.getInstance().getChosenUsersSet()
                .contains(item.getNodeId()) ? View.VISIBLE : View.INVISIBLE);
        return binding.getRoot();
    }
}
