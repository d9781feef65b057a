/*
 * Keeps its own list of sent channel invitations and shows each one as a row through the inner
 * adapter. After every change it switches between the list and an optional empty view. The page
 * replaces the whole list with setSentInvitations, then applies single changes with
 * removeByJidOrEmail and updateSentInvitation, each of which notifies the adapter of exactly the
 * rows it touched. Binding a row reads the invitee's name and the channel's display name from the
 * messenger at that moment. A row's decline button calls takeBack, which shows a waiting dialog
 * and asks the messenger to remove the invitee from the channel's pending contacts.
 */
package us.zoom.zimmsg.contacts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.proguard.BuddyNameUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmChannelRequestItemBinding;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The invitations the user sent to channels that wait for an answer: one row per invitee with the channel; a
 * row's decline button takes the invitation back (the page closes the waiting dialog when the messenger answers).
 */
public class MMChannelRequestsRecyclerView extends RecyclerView {

    /** The page's waiting dialog while an invitation is taken back. */
    public static final String WAITING_DIALOG_TAG = "ChannelRequestsFragmentWaitingDialog";

    /**
     * The rows' own copy; only the three public mutators change it, and each one notifies the
     * adapter and updates the empty view to match.
     */
    @NonNull
    private final List<IMProtos.SentInvitation> invitations = new ArrayList<>();
    @NonNull
    private final InvitationAdapter adapter = new InvitationAdapter();
    @Nullable
    private View emptyView;

    public MMChannelRequestsRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public MMChannelRequestsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MMChannelRequestsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Shared by all three constructors so the list gets a vertical linear layout and its adapter
     * however it is created or inflated.
     */
    private void init() {
        setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter(adapter);
    }

    /** Shown instead of the list while no invitation waits. */
    public void setEmptyView(@Nullable View emptyView) {
        // Applied at once, so a view set after the list was filled still gets the right
        // visibility.
        this.emptyView = emptyView;
        updateEmptyView();
    }

    public void setSentInvitations(@Nullable List<IMProtos.SentInvitation> list) {
        // The entries are copied into the view's own list, so later changes to the caller's list
        // do not reach the adapter unannounced; a null list just empties it.
        invitations.clear();
        if (list != null) {
            invitations.addAll(list);
        }
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    public void setSentInvitations(@Nullable IMProtos.SentInvitationList list) {
        // A null list becomes an empty one, so the rows are cleared and the empty view shows.
        setSentInvitations(list == null ? Collections.emptyList() : list.getInvitationListList());
    }

    public void removeByJidOrEmail(@Nullable String jidOrEmail) {
        // Walks backwards so removing index i does not shift entries not yet checked, and every
        // entry for that invitee goes, in any channel; e.g. with [A/ch1, B/ch1, A/ch2] and A,
        // index 2 then index 0 are removed, leaving [B/ch1].
        for (int i = invitations.size() - 1; i >= 0; i--) {
            if (StringUtils.isSameString(invitations.get(i).getUserJidOrEmail(), jidOrEmail)) {
                invitations.remove(i);
                adapter.notifyItemRemoved(i);
            }
        }
        updateEmptyView();
    }

    /** The invitation of the same invitee to the same channel takes the new state. */
    public void updateSentInvitation(@Nullable IMProtos.SentInvitation invitation) {
        if (invitation == null) {
            return;
        }
        // Matches on both invitee and channel ID and replaces every match in place; with no match
        // nothing changes, so an unknown invitation is not added and the row count, and thus the
        // empty view, stays as it was.
        for (int i = 0; i < invitations.size(); i++) {
            IMProtos.SentInvitation old = invitations.get(i);
            if (StringUtils.isSameString(old.getUserJidOrEmail(), invitation.getUserJidOrEmail())
                    && StringUtils.isSameString(old.getGroupID(), invitation.getGroupID())) {
                invitations.set(i, invitation);
                adapter.notifyItemChanged(i);
            }
        }
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(invitations.isEmpty() ? View.VISIBLE : View.GONE);
        }
        // The list hides itself when empty, so when an empty view is set exactly one of the two is
        // visible.
        setVisibility(invitations.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void takeBack(@NonNull IMProtos.SentInvitation invitation) {
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        // Without a messenger or a channel ID nothing is sent and no dialog appears.
        if (messenger == null || StringUtils.isEmpty(invitation.getGroupID())) {
            return;
        }
        WaitingDialog dialog = null;
        // Showing the dialog needs a fragment manager, so it is shown only when the view's context
        // is a FragmentActivity.
        if (getContext() instanceof FragmentActivity) {
            dialog = WaitingDialog.newInstance(R.string.zm_msg_waiting);
            dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), WAITING_DIALOG_TAG);
        }
        List<String> jids = new ArrayList<>();
        jids.add(invitation.getUserJidOrEmail());
        // A false return means the request did not go out, so the dialog is closed here; on true
        // it stays open. dismissAllowingStateLoss also works after the activity has saved its
        // state.
        if (!messenger.removePendingContactsFromGroup(invitation.getGroupID(), jids) && dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }

    /** The invitee's name when the messenger knows them, else their id or e-mail as sent. */
    @Nullable
    private static String inviteeName(@Nullable ZoomMessenger messenger, @NonNull IMProtos.SentInvitation invitation) {
        // A null messenger, an unknown contact and an empty display name all lead to the id or
        // e-mail fallback.
        ZoomBuddy buddy = messenger == null ? null : messenger.getBuddyWithJID(invitation.getUserJidOrEmail());
        String name = buddy == null ? null : BuddyNameUtils.getDisplayName(buddy);
        return StringUtils.isEmpty(name) ? invitation.getUserJidOrEmail() : name;
    }

    private class InvitationAdapter extends RecyclerView.Adapter<InvitationAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final ZmChannelRequestItemBinding row;

            Holder(@NonNull ZmChannelRequestItemBinding row) {
                super(row.getRoot());
                this.row = row;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ZmChannelRequestItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // The messenger is looked up on every bind so the row shows current names; an unknown
            // channel leaves the channel text empty.
            IMProtos.SentInvitation invitation = invitations.get(position);
            ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            holder.row.txtScreenName.setText(inviteeName(messenger, invitation));
            ZoomGroup group = messenger == null ? null : messenger.getGroupById(invitation.getGroupID());
            holder.row.txtChannel.setText(group == null ? null : group.getGroupDisplayName(getContext()));
            // The listener captures this position's invitation, so rebinding a recycled holder
            // replaces it with the new row's.
            holder.row.btnDecline.setOnClickListener(v -> takeBack(invitation));
        }

        @Override
        public int getItemCount() {
            return invitations.size();
        }
    }
}
