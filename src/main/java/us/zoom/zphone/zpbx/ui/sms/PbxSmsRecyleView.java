package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.proguard.StringUtils;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;

/**
 * The message list of one SMS session (zm_pbx_sms's smsRecyleView): the latest page of the session,
 * oldest at the top, kept up to date as messages arrive, change or are deleted. A session not yet
 * synced (local) is read from the local store.
 */
public class PbxSmsRecyleView extends RecyclerView {

    /** Everything a row reports (SmsListAdapter hands it to each row), plus each bind of a row. */
    public interface SmsItemListener extends AbsSmsView.ContextMenuListener, AbsSmsView.StatusImageClickListener,
            AbsSmsView.MeetingNOClickListener, AbsSmsView.LinkPreviewClickListener, AbsSmsView.ImageClickListener,
            AbsSmsView.FileClickListener, AbsSmsView.ImageContextMenuListener, AbsSmsView.FileContextMenuListener,
            AbsSmsView.SessionInfoListener {
        void onItemBound(@NonNull SmsItem item);
    }

    @NonNull
    private final SmsListAdapter adapter;
    @Nullable
    private String sessionId;

    public PbxSmsRecyleView(@NonNull Context context) {
        this(context, null);
    }

    public PbxSmsRecyleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setStackFromEnd(true);
        setLayoutManager(layoutManager);
        adapter = new SmsListAdapter(context);
        setAdapter(adapter);
    }

    public void setSessionId(@Nullable String sessionId) {
        this.sessionId = sessionId;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    public void setSmsItemListener(@Nullable SmsItemListener listener) {
        adapter.setListener(listener);
    }

    @NonNull
    public SmsListAdapter getSmsAdapter() {
        return adapter;
    }

    /** Reads the session's last page of messages and shows them, scrolled to the newest. */
    public void loadMessages() {
        adapter.clearAll();
        if (!StringUtils.isEmpty(sessionId)) {
            adapter.addItems(readLatestMessages(sessionId), true);
        }
        adapter.sortAllItems();
        scrollToBottom();
    }

    @NonNull
    private static List<SmsItem> readLatestMessages(@NonNull String sessionId) {
        List<SmsItem> items = new ArrayList<>();
        CmmSIPMessageManager manager = CmmSIPMessageManager.getInstance();
        IPBXMessageSession session = manager.getSession(sessionId);
        if (session != null) {
            int total = session.getTotalCount();
            for (int i = Math.max(0, total - CmmSIPMessageManager.PAGE_SIZE); i < total; i++) {
                PhoneProtos.PBXMessage message = session.getMessageAt(i);
                if (message != null) {
                    items.add(SmsItem.fromProto(message));
                }
            }
            return items;
        }
        PhoneProtos.PBXMessageList localMessages = manager.getMessageList(sessionId);
        if (localMessages != null) {
            for (PhoneProtos.PBXMessage message : localMessages.getMessagesList()) {
                SmsItem item = SmsItem.fromProto(message);
                item.setFromLocalSession(true);
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Shows a message of this session that was added or changed: read again from the store, put in
     * by time (with updatesOnly only when it is shown). Returns false when nothing changed.
     */
    public boolean updateMessage(@Nullable String messageId, boolean scrollToBottom, boolean updatesOnly) {
        SmsItem item = CmmSIPMessageManager.getInstance().getSmsItem(sessionId, messageId);
        if (item == null || !adapter.upsertItem(item, updatesOnly)) {
            return false;
        }
        adapter.refresh();
        if (scrollToBottom) {
            scrollToBottom();
        }
        return true;
    }

    public void removeMessages(@Nullable List<String> messageIds) {
        if (messageIds != null && adapter.removeItems(messageIds)) {
            adapter.refresh();
        }
    }

    public void removeMessage(@Nullable String messageId) {
        if (messageId != null) {
            removeMessages(Collections.singletonList(messageId));
        }
    }

    public void scrollToMessage(@Nullable String messageId) {
        int index = messageId == null ? -1 : adapter.indexOfItem(messageId);
        if (index >= 0) {
            scrollToPosition(index);
        }
    }

    public void scrollToBottom() {
        if (adapter.getItemCount() > 0) {
            scrollToPosition(adapter.getItemCount() - 1);
        }
    }
}
