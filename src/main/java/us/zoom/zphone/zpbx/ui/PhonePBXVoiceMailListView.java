package us.zoom.zphone.zpbx.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.proguard.AppModuleHolder;
import us.zoom.proguard.BlockNumberManager;
import us.zoom.proguard.ChatMailInfo;
import us.zoom.proguard.ListDataSource;
import us.zoom.proguard.PBXCallHistory;
import us.zoom.proguard.RefreshListener;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.VoicemailInfo;
import us.zoom.uicommon.widget.listview.PullDownRefreshListView;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.chatmail.ChatMailGroup;
import us.zoom.zphone.zpbx.chatmail.CmmChatMailManager;
import us.zoom.zphone.zpbx.server.CmmSIPVoiceMailItem;
import us.zoom.zphone.zpbx.server.CmmVoicemailService;
import us.zoom.zphone.zpbx.ui.chatmail.thread.CmmChatMailSessionThreadFragment;

/**
 * The voicemail page's list: the core's voicemails (or, in the recently deleted list, its deleted
 * ones) and the chat mail conversations, newest first. The voicemail cover view hands its row
 * actions (call back, delete, mark read, show the row) back to it.
 */
public class PhonePBXVoiceMailListView extends PullDownRefreshListView {

    private static final int PAGE_SIZE = 50;
    private static final long PULL_REFRESH_DELAY = 500L;
    private static final int[] FILTER_TYPES = {2, 4, 8, 16, 32, 64, 128};
    private static final int REQUEST_CALL_PERMISSION = 11;

    @NonNull
    private final ListDataSource dataAdapter = new ListDataSource();
    @Nullable
    private PhonePBXVoiceMailFragment parentFragment;
    @Nullable
    private RefreshListener accessibilityListener;
    /** The filters the rows were loaded with; hasFilterChanged compares the current ones to them. */
    @Nullable
    private String loadedFilters;
    /** A sync with the phone system is asked for and has not been answered yet. */
    private boolean refreshing;
    /** A deep link's voicemail the core was asked for; its row is shown when it arrives. */
    @Nullable
    private String pendingDeepLinkId;
    private boolean cancelDisplayCoverViewForDeepLink;
    @Nullable
    private TextView emptyView;
    @Nullable
    private PopupMenu contextMenu;
    /** The number and name of a call back that waits for the microphone permission. */
    @Nullable
    private String[] pendingCall;
    @NonNull
    private final Runnable pullRefresh = () -> {
        CmmVoicemailService service = voicemailService();
        if (service != null) {
            service.requestSyncVoiceMail(false, false, 0, 0);
        }
    };

    public PhonePBXVoiceMailListView(@NonNull Context context) {
        super(context);
        init();
    }

    public PhonePBXVoiceMailListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhonePBXVoiceMailListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setAdapter(dataAdapter);
        // Outside select mode a conversation row opens its thread and a voicemail row its player (the cover view).
        setOnItemClickListener((parent, view, position, id) -> {
            ChatMailInfo item = dataAdapter.getItem(position);
            if (getChoiceMode() != CHOICE_MODE_NONE || parentFragment == null) {
                return;
            }
            if (item instanceof ChatMailGroup) {
                CmmChatMailSessionThreadFragment.launch(parentFragment, item.getId());
            } else if (item instanceof VoicemailInfo) {
                parentFragment.showCoverView(new PBXCallHistory((VoicemailInfo) item), view, false, null);
            }
        });
        setOnItemLongClickListener((parent, view, position, id) -> {
            showContextMenu(view, dataAdapter.getItem(position));
            return true;
        });
    }

    @Nullable
    private static CmmVoicemailService voicemailService() {
        return AppModuleHolder.getInstance().getPbxModule() == null ? null
                : AppModuleHolder.getInstance().getPbxModule().getVoicemailService();
    }

    @NonNull
    public ListDataSource getDataAdapter() {
        return dataAdapter;
    }

    public void setParentFragment(@Nullable PhonePBXVoiceMailFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    /** Told after each load, so the page can move focus to the row it waits for. */
    public void setAccessibilityListener(@Nullable RefreshListener listener) {
        this.accessibilityListener = listener;
    }

    /** Rebuilds the rows from what the core holds now. */
    public void loadData() {
        boolean inTrash = BlockNumberManager.getInstance().isInTrash();
        List<ChatMailInfo> items = new ArrayList<>();
        CmmVoicemailService service = voicemailService();
        if (service != null) {
            boolean deletable = service.isDeleteEnabled();
            int count = inTrash ? service.getTrashVoiceMailItemCount() : service.getVoiceMailItemCount();
            for (int i = 0; i < count; i++) {
                CmmSIPVoiceMailItem item = inTrash ? service.getTrashVoiceMailItemByIndex(i) : service.getVoiceMailItemByIndex(i);
                if (item != null && item.getId() != null) {
                    items.add(new VoicemailInfo(item.getId(), "", item.getCreateTime(), 0, deletable, false));
                }
            }
        }
        List<PhoneProtos.CmmChatMailGroupProto> groups = inTrash ? null : CmmChatMailManager.getInstance().getGroupList();
        if (groups != null) {
            for (PhoneProtos.CmmChatMailGroupProto group : groups) {
                items.add(ChatMailGroup.Companion.fromProto(group));
            }
        }
        Collections.sort(items, (a, b) -> Long.compare(b.getSortTime(), a.getSortTime()));
        dataAdapter.setItems(items);
        loadedFilters = currentFilters();
        if (pendingDeepLinkId != null && dataAdapter.indexOfJid(pendingDeepLinkId) >= 0) {
            if (!cancelDisplayCoverViewForDeepLink) {
                setFlash(pendingDeepLinkId, true, 1500L);
            }
            pendingDeepLinkId = null;
        }
        if (accessibilityListener != null) {
            accessibilityListener.refresh();
        }
    }

    /** Asks the core for the next page of voicemails after the last row, then shows what it holds. */
    public void loadDataByPage() {
        CmmVoicemailService service = voicemailService();
        if (service != null) {
            String lastId = null;
            for (ChatMailInfo item : dataAdapter.getItems()) {
                if (item instanceof VoicemailInfo) {
                    lastId = item.getId();
                }
            }
            service.getNextPageVoiceMail(lastId, PAGE_SIZE);
        }
        loadData();
    }

    public void reloadDataAndClear() {
        clearSelection();
        loadData();
    }

    public void resetAndRefresh() {
        reloadDataAndClear();
        setSelection(0);
    }

    public void refreshAfterDelete() {
        loadData();
    }

    public void refreshAfterClear() {
        loadData();
    }

    /** Whether the filters changed since the rows were loaded. */
    public boolean hasFilterChanged() {
        return !currentFilters().equals(loadedFilters);
    }

    @NonNull
    private static String currentFilters() {
        StringBuilder filters = new StringBuilder();
        for (int type : FILTER_TYPES) {
            filters.append(BlockNumberManager.getInstance().isFilterEnabled(type) ? '1' : '0');
        }
        CmmVoicemailService service = voicemailService();
        List<String> lines = service == null ? null : service.getCheckedVoicemailSharedRelationships();
        return filters.append(lines == null ? "" : lines.toString()).toString();
    }

    /** While a pull refresh is in flight no other one is asked for; the page ends it when the data comes. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void scheduleDelayedPullRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        removeCallbacks(pullRefresh);
        postDelayed(pullRefresh, PULL_REFRESH_DELAY);
    }

    /** Opens the conversation, or shows the voicemail's row, asking the core for it when the list lacks it. */
    public void openChatMailThreadOrFetch(@Nullable String id, @Nullable String deepLinkId) {
        if (StringUtils.isEmpty(id)) {
            return;
        }
        if (CmmChatMailManager.getInstance().getChatMailGroupByGroupId(id) != null) {
            if (parentFragment != null) {
                CmmChatMailSessionThreadFragment.launch(parentFragment, id);
            }
            return;
        }
        cancelDisplayCoverViewForDeepLink = false;
        if (dataAdapter.indexOfJid(id) >= 0) {
            setFlash(id, true, 1500L);
            return;
        }
        pendingDeepLinkId = id;
        CmmVoicemailService service = voicemailService();
        if (service != null) {
            service.requestVoiceMailByID(id);
        }
    }

    /** A deep link's voicemail that arrives after this is not brought into view. */
    public void setCancelDisplayCoverViewForDeepLink(boolean cancel) {
        this.cancelDisplayCoverViewForDeepLink = cancel;
    }

    /** The empty list shows this title over this text. */
    public void addChatMailItem(@Nullable String title, @Nullable String desc) {
        if (emptyView == null && getParent() instanceof ViewGroup) {
            emptyView = new TextView(getContext());
            ((ViewGroup) getParent()).addView(emptyView);
            setEmptyView(emptyView);
        }
        if (emptyView != null) {
            emptyView.setText(StringUtils.isEmpty(desc) ? title : title + "\n" + desc);
        }
    }

    public void deleteSelectedVoiceMails() {
        clearItems();
    }

    /** The checked conversations come back from the recently deleted list. */
    public void recoverSelectedVoiceMails() {
        List<String> groupIds = new ArrayList<>();
        for (ChatMailInfo item : checkedItems()) {
            if (item instanceof ChatMailGroup) {
                groupIds.add(item.getId());
            }
        }
        if (!groupIds.isEmpty()) {
            CmmChatMailManager.getInstance().recoverChatMailGroups(groupIds);
        }
        clearSelection();
    }

    /** A row's long press offers to delete it. */
    private void showContextMenu(@NonNull View row, @Nullable ChatMailInfo item) {
        if (item == null || !item.isAllowDelete()) {
            return;
        }
        dismissContextMenu();
        contextMenu = new PopupMenu(getContext(), row);
        contextMenu.getMenu().add(R.string.zm_btn_delete);
        contextMenu.setOnMenuItemClickListener(menuItem -> {
            delete(item);
            return true;
        });
        contextMenu.show();
    }

    public void dismissContextMenu() {
        if (contextMenu != null) {
            contextMenu.dismiss();
            contextMenu = null;
        }
    }

    /** Closes the menu and drops the pending refresh and deep link (the page is going away). */
    public void dismissAll() {
        dismissContextMenu();
        removeCallbacks(pullRefresh);
        pendingDeepLinkId = null;
    }

    private static void delete(@NonNull ChatMailInfo item) {
        if (item instanceof ChatMailGroup) {
            CmmChatMailManager.getInstance().deleteChatMailGroup(item.getId());
        } else {
            BlockNumberManager.getInstance().deleteVoicemail(item.getId());
        }
    }

    @NonNull
    private List<ChatMailInfo> checkedItems() {
        List<ChatMailInfo> items = new ArrayList<>();
        SparseBooleanArray checked = getCheckedItemPositions();
        for (int i = 0; checked != null && i < checked.size(); i++) {
            ChatMailInfo item = checked.valueAt(i) ? dataAdapter.getItem(checked.keyAt(i)) : null;
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    /** The page's permission answer: a call back from a row waits for the microphone. */
    public void onPermissionResult(@Nullable Integer requestCode, @Nullable Boolean granted) {
        String[] call = pendingCall;
        pendingCall = null;
        if (call != null && Integer.valueOf(REQUEST_CALL_PERMISSION).equals(requestCode) && Boolean.TRUE.equals(granted)) {
            dialNumber(call[0], call[1]);
        }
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
        if (parentFragment != null && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            pendingCall = new String[] {number, displayName};
            parentFragment.requestPermissions(new String[] {Manifest.permission.RECORD_AUDIO}, REQUEST_CALL_PERMISSION);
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

    /** The core deletes the checked voicemails and conversations; the list drops each row when the core says so. */
    public void clearItems() {
        for (ChatMailInfo item : checkedItems()) {
            delete(item);
        }
        clearSelection();
    }

    /** The core deletes every voicemail of the list. */
    public void clearAllItems() {
        BlockNumberManager.getInstance().clearAllVoicemails();
    }

    private int indexOfVoiceMail(@Nullable String id) {
        return StringUtils.isEmpty(id) ? -1 : dataAdapter.indexOfJid(id);
    }
}
