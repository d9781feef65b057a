/*
 * Keeps its own list of the meeting chat card's participants and binds each one to a row. setData
 * replaces and sorts that list, and updateBuddyInfo swaps a refreshed contact into its row without
 * sorting again. getBuddyJids gives callers the jids to refresh, and onScrollIdle rebinds every
 * row. The view holder takes its presence and name views from the chat view factory, and bind
 * skips any view it could not get.
 */
package us.zoom.proguard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.view.AvatarController;
import us.zoom.zmsg.view.PresenceStateView;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

/**
 * The rows of a meeting chat card's participant list, in sort-key order: avatar, presence badge,
 * name, the contact's custom message and the external-user tag.
 */
public class ParticipantAdapter extends RecyclerView.Adapter<ParticipantAdapter.ParticipantViewHolder> {
    @NonNull
    private final MessengerInstance messengerInst;
    @Nullable
    private final Context context;
    @NonNull
    private final NavContext navContext;
    /**
     * Owned copy: setData copies the given items into it, so the caller's list is neither sorted
     * nor kept.
     */
    @NonNull
    private final List<ZmBuddyMetaInfo> participants = new ArrayList<>();

    public ParticipantAdapter(@NonNull MessengerInstance messengerInst, @Nullable Context context, @NonNull NavContext navContext) {
        this.messengerInst = messengerInst;
        this.context = context;
        this.navContext = navContext;
    }

    /** Replaces the rows with the given participants (none for null), sorted by their sort key. */
    public void setData(@Nullable List<ZmBuddyMetaInfo> data) {
        participants.clear();
        if (data != null) {
            participants.addAll(data);
        }
        // String.compareTo orders by char code, so uppercase keys come first ("Bob" before
        // "alice"); Collections.sort is stable, so equal keys keep the order they came in.
        Collections.sort(participants, (a, b) -> StringUtils.safeString(a.getSortKey()).compareTo(StringUtils.safeString(b.getSortKey())));
        notifyDataSetChanged();
    }

    public void clear() {
        participants.clear();
        notifyDataSetChanged();
    }

    /** The jids of the listed participants, for refreshing their contact cards. */
    @NonNull
    public List<String> getBuddyJids() {
        List<String> jids = new ArrayList<>();
        for (ZmBuddyMetaInfo participant : participants) {
            // Participants with an empty jid are left out, so the result can be shorter than
            // getItemCount.
            if (!StringUtils.isEmpty(participant.getJid())) {
                jids.add(participant.getJid());
            }
        }
        return jids;
    }

    /** Puts the updated contact in place of the listed one with its jid; false when none is listed. */
    public boolean updateBuddyInfo(@NonNull ZmBuddyMetaInfo info) {
        for (int i = 0; i < participants.size(); i++) {
            if (StringUtils.isSameString(participants.get(i).getJid(), info.getJid())) {
                // The new info takes the old row's sort key, so the row keeps the place the last
                // sort gave it and nothing has to be re-sorted.
                info.setSortKey(participants.get(i).getSortKey());
                participants.set(i, info);
                notifyItemChanged(i);
                // Only the first row with a matching jid is replaced.
                return true;
            }
        }
        return false;
    }

    /** Once the list stops scrolling, the rows are bound again with what changed while it moved. */
    public void onScrollIdle() {
        // Marks every row as changed over the full count instead of tracking which rows changed
        // while the list was scrolling.
        notifyItemRangeChanged(0, participants.size());
    }

    @NonNull
    @Override
    public ParticipantViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // When no context was given at construction, the parent's context is used.
        View v = LayoutInflater.from(context != null ? context : parent.getContext())
                .inflate(R.layout.zm_meeting_chat_participants_item_view, parent, false);
        return new ParticipantViewHolder(v, messengerInst, navContext.getChatViewFactory());
    }

    @Override
    public void onBindViewHolder(@NonNull ParticipantViewHolder holder, int position) {
        holder.bind(participants.get(position));
    }

    @Override
    public int getItemCount() {
        return participants.size();
    }

    public static class ParticipantViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        private final MessengerInstance messengerInst;
        @Nullable
        private final ZMPrismAvatarView avatarView;
        @Nullable
        private final PresenceStateView presenceStateView;
        @Nullable
        private final ZMSimpleEmojiTextView screenNameView;
        @Nullable
        private final TextView customMessageView;
        @Nullable
        private final TextView externalUserView;

        public ParticipantViewHolder(@NonNull View itemView, @NonNull MessengerInstance messengerInst, @NonNull ChatViewFactory viewFactory) {
            super(itemView);
            this.messengerInst = messengerInst;
            avatarView = itemView.findViewById(R.id.avatarView);
            // The factory resolves each of these views from two ids; either view can come back
            // null, and bind then skips it.
            presenceStateView = viewFactory.inflatePresenceStateView(itemView, R.id.subPresenceStateView, R.id.inflatedPresenceStateView);
            // The name view is created inside the row root, so a root that is not a ViewGroup
            // leaves it null.
            screenNameView = itemView instanceof ViewGroup
                    ? viewFactory.createView((ViewGroup) itemView, R.id.subScreenName, R.id.inflatedScreenName) : null;
            customMessageView = itemView.findViewById(R.id.txtCustomMessage);
            externalUserView = itemView.findViewById(R.id.txtExternalUser);
        }

        /**
         * Every view is optional: a null one is skipped, so a layout without that view still
         * binds.
         */
        public void bind(@NonNull ZmBuddyMetaInfo buddy) {
            if (avatarView != null) {
                AvatarHelper.getAvatarController(avatarView, messengerInst)
                        .applyParamsBuilder(AvatarController.buildParamsBuilder(buddy));
            }
            if (presenceStateView != null) {
                presenceStateView.setState(buddy);
            }
            if (screenNameView != null) {
                screenNameView.setText(StringUtils.safeString(buddy.getScreenName()));
            }
            if (customMessageView != null) {
                String signature = buddy.getSignature();
                customMessageView.setText(StringUtils.safeString(signature));
                // The custom message line is hidden when the signature is empty or null.
                customMessageView.setVisibility(StringUtils.isEmpty(signature) ? View.GONE : View.VISIBLE);
            }
            if (externalUserView != null) {
                externalUserView.setVisibility(buddy.isExternalUserForUi() ? View.VISIBLE : View.GONE);
            }
        }
    }
}
