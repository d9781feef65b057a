/*
 * Shows chat messages in a ListView. addMessage appends to the adapter's list and scrolls to the
 * end. The adapter builds each row from the public or private layout, by the message's private
 * flag, and fills in the sender name, text and formatted time. The list grows only through
 * addMessage and is not cleared here.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.ChatMessageWrapper;
import us.zoom.proguard.TimeFormatUtil;
import us.zoom.videomeetings.R;

/**
 * The meeting chat page's message list (layout zm_webinar_chat, binding ZmWebinarChatBinding.chatListView): the
 * messages in the order they came, each row the sender's name, the text and its time; a private message takes the
 * private row (zm_conf_chat_item_private).
 */
public class ConfChatListView extends ListView {
    /**
     * There is one adapter per view, set by each constructor, so addMessage always writes to the
     * list the view shows.
     */
    private final ChatAdapter adapter = new ChatAdapter();

    public ConfChatListView(@NonNull Context context) {
        super(context);
        setAdapter(adapter);
    }

    public ConfChatListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
    }

    /** Lists one more message at the end and scrolls to it. */
    public void addMessage(@NonNull ChatMessageWrapper item) {
        adapter.items.add(item);
        adapter.notifyDataSetChanged();
        // Selects the last index, which is the count minus one: after the third message that is
        // position 2, so it scrolls into view.
        setSelection(adapter.getCount() - 1);
    }

    private static final class ChatAdapter extends BaseAdapter {
        final List<ChatMessageWrapper> items = new ArrayList<>();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public ChatMessageWrapper getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types let ListView keep recycled public and private rows apart.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Private is type 1 and public is type 0, and this must agree with the layout chosen
            // in getView.
            return getItem(position).isPrivateMessage() ? 1 : 0;
        }

        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            ChatMessageWrapper item = getItem(position);
            // A convertView comes only from a row of the same view type, so its layout already
            // fits the item. The three text fields are filled on every call either way.
            View row = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(
                item.isPrivateMessage() ? R.layout.zm_conf_chat_item_private : R.layout.zm_conf_chat_item_public, parent, false);
            ((TextView) row.findViewById(R.id.txtScreenName)).setText(item.getSenderName());
            ((TextView) row.findViewById(R.id.txtMessage)).setText(item.getContent());
            ((TextView) row.findViewById(R.id.txtTime)).setText(TimeFormatUtil.formatTime(parent.getContext(), item.getTime()));
            return row;
        }
    }
}
