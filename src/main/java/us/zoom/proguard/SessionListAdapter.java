package us.zoom.proguard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;
import us.zoom.videomeetings.databinding.ZmPbxMessageSessionBinding;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;

/**
 * The rows of the SMS session list: each session's members, its newest message and when it came, and its unread
 * count. Rows are drawn again when their session, a member's buddy or the session's messages change. On tablets the
 * session open beside the list is drawn selected (setFilter).
 */
public class SessionListAdapter extends ListDataAdapter<SessionModel2> {
    private boolean refreshing = true;
    @Nullable
    private String selectedSessionId;

    public SessionListAdapter(@Nullable Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ZmPbxMessageSessionBinding binding =
                ZmPbxMessageSessionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(binding.getRoot());
        holder.itemView.setTag(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        SessionModel2 session = getItem(position);
        if (session == null || !(holder.itemView.getTag() instanceof ZmPbxMessageSessionBinding)) {
            return;
        }
        ZmPbxMessageSessionBinding binding = (ZmPbxMessageSessionBinding) holder.itemView.getTag();
        Context context = holder.itemView.getContext();
        binding.tvTitle.setText(session.getDisplayName());
        PhoneProtos.PBXMessage message = session.getLastMessage();
        binding.tvBrief.setText(message != null ? message.getText() : "");
        long time = session.getLastMessageTime();
        binding.tvTime.setText(time > 0 ? TimeFormatUtil.formatStyleV3(context, time) : "");
        int unread = session.getUnreadCount();
        binding.tvUnreadCount.setText(String.valueOf(unread));
        binding.tvUnreadCount.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        holder.itemView.setSelected(StringUtils.isSameString(session.getSessionId(), selectedSessionId));
    }

    /** With false, changes reported later do not draw rows again (the list stopped); true draws every row now. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing) {
            notifyDataSetChanged();
        }
    }

    /** The session open beside the list (tablets): its row is drawn selected; null or empty selects none. */
    public void setFilter(@Nullable String sessionId) {
        selectedSessionId = sessionId;
        notifyDataSetChanged();
    }

    /** Every session is read again when its row is next refreshed. */
    public void refreshAll() {
        for (SessionModel2 session : mData) {
            session.setNeedsRefresh(true);
        }
    }

    /** A buddy's presence or profile changed: the rows with the buddy among their members are drawn again. */
    public void onBuddyChanged(@Nullable String jid) {
        if (StringUtils.isEmpty(jid)) {
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            if (hasMember(mData.get(i), jid)) {
                notifyRowChanged(i);
            }
        }
    }

    public void onBuddiesOnline(@Nullable List<String> jids) {
        if (jids == null) {
            return;
        }
        for (String jid : jids) {
            onBuddyChanged(jid);
        }
    }

    /** The sessions whose members' buddy groups changed are read again and drawn again. */
    public void updateBuddyGroups(@Nullable List<String> minusList, @Nullable List<String> addList,
            @Nullable List<String> modifyList) {
        markSessions(minusList);
        markSessions(addList);
        markSessions(modifyList);
    }

    /** The session's members were blocked or unblocked: its row shows their block type again. */
    public void updateBlockStatus(@Nullable String sessionId) {
        int index = indexOf(sessionId);
        if (index < 0) {
            return;
        }
        SessionModel2 session = mData.get(index);
        int status = 0;
        for (PhoneProtos.PBXMessageContact member : session.getMemberContacts()) {
            status = Math.max(status, BlockedNumberManager.INSTANCE.getBlockStatus(member.getPhoneNumber()));
        }
        session.setBlockStatus(status);
        notifyRowChanged(index);
    }

    /** The session (by id) or the sessions with this buddy among their members are marked stale or up to date. */
    public void setSessionFlag(@Nullable String sessionIdOrJid, boolean flag) {
        if (StringUtils.isEmpty(sessionIdOrJid)) {
            return;
        }
        for (SessionModel2 session : mData) {
            if (StringUtils.isSameString(session.getSessionId(), sessionIdOrJid) || hasMember(session, sessionIdOrJid)) {
                session.setNeedsRefresh(flag);
            }
        }
    }

    /** A new or changed session: a listed one is read and drawn again, another one goes on top. */
    public void addSession(@Nullable String sessionId) {
        SessionModel2 session = CmmSIPMessageManager.getInstance().getSessionModel(sessionId);
        if (session == null) {
            return;
        }
        int index = indexOf(sessionId);
        if (index >= 0) {
            update(index, session);
        } else {
            addItem(0, session);
        }
    }

    public void removeSession(@Nullable String sessionId) {
        int index = indexOf(sessionId);
        if (index >= 0) {
            removeItem(index);
        }
    }

    private void markSessions(@Nullable List<String> sessionIds) {
        if (sessionIds == null) {
            return;
        }
        for (String sessionId : sessionIds) {
            int index = indexOf(sessionId);
            if (index >= 0) {
                mData.get(index).refresh();
                notifyRowChanged(index);
            }
        }
    }

    private void notifyRowChanged(int index) {
        if (refreshing) {
            notifyItemChanged(index);
        }
    }

    private int indexOf(@Nullable String sessionId) {
        if (StringUtils.isEmpty(sessionId)) {
            return -1;
        }
        for (int i = 0; i < mData.size(); i++) {
            if (StringUtils.isSameString(mData.get(i).getSessionId(), sessionId)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean hasMember(@NonNull SessionModel2 session, @NonNull String jid) {
        for (PhoneProtos.PBXMessageContact member : session.getMemberContacts()) {
            if (StringUtils.isSameString(member.getJid(), jid)) {
                return true;
            }
        }
        return false;
    }
}
