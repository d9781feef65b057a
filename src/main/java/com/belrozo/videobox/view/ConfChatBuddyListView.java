package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;

import us.zoom.common.ConfChatAttendeeItem;
import us.zoom.proguard.ChatStringIds;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;

/**
 * The people a meeting chat message can go to, as a list to pick one from: everyone, then each participant of the
 * chat's meeting but the user (those in the waiting room are left to the subclasses, which add them in their own rows).
 * A tap hands the chosen row to the OnBuddySelectedListener.
 */
public class ConfChatBuddyListView extends RecyclerView {

    public interface OnBuddySelectedListener {
        void onBuddySelected(@NonNull ConfChatAttendeeItem item);
    }

    @NonNull
    protected BuddyAdapter adapter;
    @Nullable
    private OnBuddySelectedListener buddySelectedListener;

    public ConfChatBuddyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        adapter = init(context);
    }

    public ConfChatBuddyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = init(context);
    }

    public ConfChatBuddyListView(Context context) {
        super(context);
        adapter = init(context);
    }

    @NonNull
    private BuddyAdapter init(@NonNull Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        BuddyAdapter buddyAdapter = new BuddyAdapter(context);
        buddyAdapter.setOnItemClickListener((view, position) -> {
            ConfChatAttendeeItem item = buddyAdapter.getItem(position);
            if (item != null && buddySelectedListener != null) {
                buddySelectedListener.onBuddySelected(item);
            }
        });
        setAdapter(buddyAdapter);
        return buddyAdapter;
    }

    public void setOnBuddySelectedListener(@Nullable OnBuddySelectedListener listener) {
        buddySelectedListener = listener;
    }

    /** Adds everyone and the participants (not the user, not those waiting in the waiting room). */
    public void loadBuddyItems() {
        adapter.addItem(new ConfChatAttendeeItem(getContext().getString(ChatStringIds.getEveryoneTextRes()), null, 0L, null, -1));
        ZmChatMultiInstHelper chat = ZmChatMultiInstHelper.getInstance();
        CmmUserList userList = chat.getUserList();
        if (userList == null) {
            return;
        }
        CmmUser me = chat.getMyself();
        int count = userList.getUserCount();
        for (int i = 0; i < count; i++) {
            CmmUser user = userList.getUserAt(i);
            if (user == null || user.inSilentMode() || (me != null && me.getNodeId() == user.getNodeId())) {
                continue;
            }
            adapter.addItem(new ConfChatAttendeeItem(user.getScreenName(), null, user.getNodeId(), user.getUserGUID(), -1));
        }
    }

    /** A row the list adds after the participants (none here). */
    public void addPlaceholderItem() {
    }

    /** Builds the list again from the meeting's participants now. */
    public void refreshBuddyList() {
        adapter.clear();
        loadBuddyItems();
        addPlaceholderItem();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshBuddyList();
    }

    /** One row per person: the name shown. */
    public static class BuddyAdapter extends ListDataAdapter<ConfChatAttendeeItem> {
        public BuddyAdapter(@Nullable Context context) {
            super(context);
        }

        @NonNull
        @Override
        public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
            ConfChatAttendeeItem item = getItem(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(item == null ? "" : item.name);
        }
    }
}
