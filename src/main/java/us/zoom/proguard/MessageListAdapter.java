/*
 * Shows MessageItem rows in a RecyclerView. setData replaces the whole list, while addAll appends
 * a page and notifies only the inserted range. Each row is a vertical LinearLayout built in code
 * around the inflated item layout. At bind time the view holder looks up the sender by jid in the
 * buddy sync instance. It fills the avatar, name, text and external tag from that contact, or from
 * the message's own fields when there is none.
 */
package us.zoom.proguard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.view.AvatarController;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

/**
 * The rows of the meeting chat behind a meeting chat card: the sender's avatar and name,
 * the message text and the external-user tag of a sender from another account.
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MessageViewHolder> {
    @Nullable
    private final Context context;
    @NonNull
    private final MessengerInstance messengerInst;
    @NonNull
    private final NavContext navContext;
    /**
     * The adapter owns this list: setData and addAll copy the elements in, so later changes to a
     * caller's list show only after another call.
     */
    @NonNull
    private final List<MessageItem> messages = new ArrayList<>();

    public MessageListAdapter(@Nullable Context context, @NonNull MessengerInstance messengerInst, @NonNull NavContext navContext) {
        this.context = context;
        this.messengerInst = messengerInst;
        this.navContext = navContext;
    }

    /** Replaces the rows with the given messages (a first page). */
    public void setData(@Nullable List<MessageItem> data) {
        // A null list clears every row; notifyDataSetChanged is used because any row may differ
        // after a replace.
        messages.clear();
        if (data != null) {
            messages.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** Appends a further page below the listed messages. */
    public void addAll(@Nullable List<MessageItem> data) {
        // A null or empty page changes nothing and sends no notification. For example, with 20
        // rows and a page of 10, the inserts are reported at positions 20 to 29.
        if (data == null || data.isEmpty()) {
            return;
        }
        int start = messages.size();
        messages.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // When the adapter was given no context, the parent RecyclerView's context inflates the
        // row.
        Context ctx = context != null ? context : parent.getContext();
        // The row layout is a merge: its views are laid out in a row container made here.
        LinearLayout row = new LinearLayout(ctx);
        row.setOrientation(LinearLayout.VERTICAL);
        // The row gets RecyclerView's own layout params, filling the width and wrapping its
        // content's height.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(ctx).inflate(R.layout.zm_meeting_chat_message_item_view, row, true);
        return new MessageViewHolder(row, messengerInst, navContext.getChatViewFactory());
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        holder.bind(messages.get(position));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        private final MessengerInstance messengerInst;
        @Nullable
        private final ZMPrismAvatarView avatarView;
        @Nullable
        private final ZMSimpleEmojiTextView screenNameView;
        @Nullable
        private final ZMSimpleEmojiTextView messageView;
        @Nullable
        private final TextView externalUserView;

        public MessageViewHolder(@NonNull ViewGroup itemView, @NonNull MessengerInstance messengerInst, @NonNull ChatViewFactory viewFactory) {
            super(itemView);
            this.messengerInst = messengerInst;
            avatarView = itemView.findViewById(R.id.avatarView);
            // The name and message views come from the chat view factory, each by two ids; either
            // result may be null, and bind then skips that view.
            screenNameView = viewFactory.createView(itemView, R.id.subScreenName, R.id.inflatedScreenName);
            messageView = viewFactory.createView(itemView, R.id.subtxtMessage, R.id.inflatedSimpleEmojiTextView);
            externalUserView = itemView.findViewById(R.id.txtExternalUser);
        }

        /** A sender the contact list does not know gets the default avatar and the name the message carries. */
        public void bind(@NonNull MessageItem item) {
            // An empty jid skips the lookup. A jid the buddy instance does not know also leaves
            // sender null, and every field below then falls back to the message's data.
            ZmBuddyMetaInfo sender = StringUtils.isEmpty(item.senderJid) ? null
                    : messengerInst.getBuddySyncInstance().getBuddyByJid(item.senderJid);
            if (avatarView != null) {
                // A known contact's avatar comes from its contact data; otherwise a builder with 0
                // shows the no-avatar drawable.
                AvatarController.ParamsBuilder params = sender != null ? AvatarController.buildParamsBuilder(sender)
                        : new AvatarController.ParamsBuilder(0).setDefaultIcon(R.drawable.zm_no_avatar, null);
                AvatarHelper.getAvatarController(avatarView, messengerInst).applyParamsBuilder(params);
            }
            if (screenNameView != null) {
                // The contact's screen name is used only when it is non-empty. For example, a
                // known contact with an empty screen name still shows the message's senderName.
                screenNameView.setText(sender != null && !StringUtils.isEmpty(sender.getScreenName())
                        ? sender.getScreenName() : item.senderName);
            }
            if (messageView != null) {
                messageView.setText(item.body);
            }
            if (externalUserView != null) {
                // Rows are recycled, so GONE is set explicitly; without it a reused row could keep
                // the tag of an earlier external sender.
                externalUserView.setVisibility(sender != null && sender.isExternalUserForUi() ? View.VISIBLE : View.GONE);
            }
        }
    }
}
