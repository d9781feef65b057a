/*
 * setData copies the threads into the adapter's own list and rebinds every row. getItemViewType
 * sorts each message by isFromSelf into one of two view types. onCreateViewHolder builds a
 * SendMessageView or ReceiveMessageView for that type, and onBindViewHolder gives the view the
 * current action listener and its message. findItem and indexOf locate rows for callers.
 */
package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.features.chat.UI.message.messageview.AbsMessageView;
import us.zoom.component.features.chat.UI.message.messageview.ReceiveMessageView;
import us.zoom.component.features.chat.UI.message.messageview.SendMessageView;

/**
 * The rows of a thread list: each thread's message, the user's own drawn as a sent row and the others' as received
 * rows; row actions go to the list's message action listener.
 */
public class ThreadsAdapter extends RecyclerView.Adapter<ThreadsAdapter.RowHolder> {
    /**
     * getItemViewType and onCreateViewHolder must agree on these values, since a holder made for
     * one type is reused only for rows of that type.
     */
    private static final int TYPE_RECEIVE = 0;
    private static final int TYPE_SEND = 1;

    @NonNull
    private final Context context;
    @NonNull
    private final List<ChatMessageData> items = new ArrayList<>();
    @Nullable
    private MessengerInstance messengerInst;
    @Nullable
    private NavContext navContext;
    @Nullable
    private AbsMessageView.OnMessageActionListener messageActionListener;

    public ThreadsAdapter(@NonNull Context context) {
        this.context = context;
    }

    public void setMessengerInst(@Nullable MessengerInstance messengerInst) {
        this.messengerInst = messengerInst;
    }

    public void setNavContext(@Nullable NavContext navContext) {
        this.navContext = navContext;
    }

    public void setOnMessageActionListener(@Nullable AbsMessageView.OnMessageActionListener listener) {
        this.messageActionListener = listener;
    }

    /**
     * A null list clears the rows; the list given is copied, so later changes to it reach the
     * adapter only through another setData call.
     */
    public void setData(@Nullable List<ChatMessageData> threads) {
        items.clear();
        if (threads != null) {
            items.addAll(threads);
        }
        notifyDataSetChanged();
    }

    /** The row of the message; null when the list holds none. */
    @Nullable
    public ChatMessageData findItem(@Nullable String messageId) {
        // Linear scan returning the first item with that id; a null id matches nothing.
        for (ChatMessageData item : items) {
            if (messageId != null && messageId.equals(item.messageId)) {
                return item;
            }
        }
        return null;
    }

    public int indexOf(@NonNull ChatMessageData item) {
        // Uses ChatMessageData's equals; -1 when the item is not in the list.
        return items.indexOf(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).isFromSelf() ? TYPE_SEND : TYPE_RECEIVE;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull android.view.ViewGroup parent, int viewType) {
        AbsMessageView view = viewType == TYPE_SEND ? new SendMessageView(context) : new ReceiveMessageView(context);
        return new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        // Set on every bind because holders are recycled; a listener changed with
        // setOnMessageActionListener reaches a row only when it is next bound.
        holder.view.setOnMessageActionListener(messageActionListener);
        holder.view.setMessageItem(items.get(position));
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        @NonNull
        final AbsMessageView view;

        RowHolder(@NonNull AbsMessageView view) {
            super(view);
            this.view = view;
        }
    }
}
