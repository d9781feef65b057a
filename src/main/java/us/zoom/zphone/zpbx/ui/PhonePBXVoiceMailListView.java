package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.BlockNumberManager;
import us.zoom.proguard.ChatMailInfo;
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

    /** Brings the voicemail's row into view and shows it pressed for durationMs. */
    public void setFlash(@Nullable String id, boolean animate, long durationMs) {
        setVoiceMailFlag(id, animate);
        final View row = getItemViewAt(indexOfVoiceMail(id));
        if (row == null) {
            return;
        }
        row.setPressed(true);
        row.postDelayed(() -> row.setPressed(false), durationMs);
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

    /** The number of rows the list holds. */
    public int getDataCount() {
        ListAdapter adapter = getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    /** The row view at this position; null while the row is not on screen. */
    @Nullable
    public View getItemViewAt(int position) {
        return getChildAt(position - getFirstVisiblePosition());
    }

    public void scrollToItem(int position) {
        smoothScrollToPosition(position);
    }

    /** In select mode a row click checks or unchecks the row; leaving it unchecks every row. */
    public void setSelectMode(boolean selectMode) {
        if (!selectMode) {
            clearChoices();
        }
        setChoiceMode(selectMode ? CHOICE_MODE_MULTIPLE : CHOICE_MODE_NONE);
        invalidateViews();
    }

    public void clearSelection() {
        clearChoices();
        invalidateViews();
    }

    public int getSelectedCount() {
        return getCheckedItemCount();
    }

    /** The core deletes the checked voicemails; the list drops each row when onVoiceMailDeleted arrives. */
    public void clearItems() {
        ListAdapter adapter = getAdapter();
        SparseBooleanArray checked = getCheckedItemPositions();
        if (adapter == null || checked == null) {
            return;
        }
        for (int i = 0; i < checked.size(); i++) {
            int position = checked.keyAt(i);
            if (!checked.valueAt(i) || position >= adapter.getCount()) {
                continue;
            }
            Object item = adapter.getItem(position);
            if (item instanceof ChatMailInfo) {
                BlockNumberManager.getInstance().deleteVoicemail(((ChatMailInfo) item).getId());
            }
        }
        clearSelection();
    }

    /** The core deletes every voicemail of the list. */
    public void clearAllItems() {
        BlockNumberManager.getInstance().clearAllVoicemails();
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
