package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.BlockNumberManager;
import us.zoom.proguard.PBXCallHistory;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.widget.listview.PullDownRefreshListView;
import us.zoom.zphone.server.CmmSIPCallManager;

/**
 * The voicemail page's list. The voicemail cover view hands its row actions (call back, delete,
 * mark read, show the row) back to it.
 */
public class PhonePBXVoiceMailListView extends PullDownRefreshListView {

    public PhonePBXVoiceMailListView(@NonNull Context context) {
        super(context);
    }

    public PhonePBXVoiceMailListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PhonePBXVoiceMailListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Brings the voicemail's row into view: scrolled smoothly when animated, else jumped to. */
    public void setVoiceMailFlag(@Nullable String id, boolean animate) {
        int position = indexOfVoiceMail(id);
        if (position < 0) {
            return;
        }
        if (animate) {
            smoothScrollToPosition(position);
        } else {
            setSelection(position);
        }
    }

    public void scrollToItemById(@Nullable String id) {
        int position = indexOfVoiceMail(id);
        if (position >= 0) {
            smoothScrollToPosition(position);
        }
    }

    public void dialNumber(@Nullable String number, @Nullable String displayName) {
        if (StringUtils.isEmpty(number)) {
            return;
        }
        CmmSIPCallManager.getInstance().startCallWithNumber(number, displayName);
    }

    /** The core deletes it; the list drops the row when onVoiceMailDeleted arrives. */
    public void deleteVoiceMail(@Nullable String id) {
        BlockNumberManager.getInstance().deleteVoicemail(id);
    }

    public void setUnreadFlag(@Nullable String id, boolean unread) {
        BlockNumberManager.getInstance().updateUnreadState(id, unread);
    }

    private int indexOfVoiceMail(@Nullable String id) {
        ListAdapter adapter = getAdapter();
        if (adapter == null || StringUtils.isEmpty(id)) {
            return -1;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof PBXCallHistory && id.equals(((PBXCallHistory) item).getId())) {
                return i;
            }
        }
        return -1;
    }
}
