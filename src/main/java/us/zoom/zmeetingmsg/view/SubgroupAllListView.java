/*
 * Fills a quick-search list with the meeting chat's groups. reloadAllGroups clears the adapter,
 * adds the Everyone row for mMainSessionId, then adds one row for each messenger group whose
 * session id maps to a sub chat group that SubChatMgr knows, sorts them, and applies mFilter.
 * setMainSessionId and setFilter only store values. doFilter and refreshData reload and then
 * notify the adapter, so the main session id should be set before they run. When the meeting
 * messenger is null (not initialized, or the message SDK is down), nothing beyond the Everyone row
 * is added.
 */
package us.zoom.zmeetingmsg.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.subchat.SubChatMgr;

import us.zoom.proguard.LocaleUtils;
import us.zoom.proguard.SortKeyUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.SubgroupActionListener;
import us.zoom.proguard.SubgroupItem;
import us.zoom.uicommon.widget.listview.QuickSearchListView;
import us.zoom.zmeetingmsg.adapter.SubgroupAllListAdapter;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The meeting chat's subgroups, searchable by name: "Everyone" (the main chat) and each sub chat
 * group of the meeting messenger, sorted by name and narrowed to the names holding the filter.
 */
public class SubgroupAllListView extends QuickSearchListView {
    /**
     * Created once in the constructor; it owns every row, and every reload rebuilds it.
     */
    @NonNull
    private final SubgroupAllListAdapter mAdapter;
    /**
     * Null until setMainSessionId; passed unchanged to initEveryoneGroup on each reload.
     */
    @Nullable
    private String mMainSessionId;
    /**
     * Never null: it is always trimmed and lower-cased, and is "" (no narrowing) by default.
     */
    @NonNull
    private String mFilter = "";

    public SubgroupAllListView(@NonNull Context context) {
        this(context, null);
    }

    public SubgroupAllListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mAdapter = new SubgroupAllListAdapter(context);
        setAdapter(mAdapter);
    }

    public void setUICallBack(@Nullable SubgroupActionListener callBack) {
        mAdapter.setUICallBack(callBack);
    }

    public void setMainSessionId(@Nullable String mainSessionId) {
        mMainSessionId = mainSessionId;
    }

    public void setFilter(@Nullable String filter) {
        // Example: "  Team A " becomes "team a" in the app's locale; null becomes "", so the
        // adapter's filter is never given null.
        mFilter = filter == null ? "" : filter.trim().toLowerCase(LocaleUtils.getLocale());
    }

    /** Lists the groups again, narrowed to the new filter. */
    public void doFilter(@Nullable String filter) {
        setFilter(filter);
        // The filter is stored first, because reloadAllGroups applies mFilter as its last step;
        // refreshView then redraws the result.
        reloadAllGroups();
        refreshView();
    }

    /** The main chat, then the messenger's sub chat groups with the names the meeting gives them. */
    public void reloadAllGroups() {
        // The rows are rebuilt from scratch, so a group that has left the messenger does not
        // linger.
        mAdapter.clear();
        mAdapter.initEveryoneGroup(mMainSessionId);
        ZoomMessenger messenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
        if (messenger != null) {
            // getGroupCount is read again on each pass; a null group or an empty session id yields
            // no group id and is dropped at the info check.
            for (int i = 0; i < messenger.getGroupCount(); i++) {
                ZoomGroup group = messenger.getGroupAt(i);
                String sessionId = group == null ? null : group.getGroupID();
                // The session's JID is turned into the sub chat group id that SubChatMgr is keyed
                // by.
                String groupId = StringUtils.isEmpty(sessionId) ? null : messenger.getMeetChatSubChatGroupIdFromJid(sessionId);
                ConfAppProtos.CmmSubChatGroupInfo info = StringUtils.isEmpty(groupId) ? null
                        : SubChatMgr.getInstance().getSubChatGroupById(groupId);
                // Groups with no sub chat info are not listed.
                if (info != null) {
                    // The sort key is built from the same name in the app's locale. The first
                    // boolean is true only when the core's group type equals 2, and the last
                    // boolean is always false.
                    mAdapter.addItem(new SubgroupItem(groupId, sessionId, info.getGroupName(),
                            SortKeyUtils.getSortKey(info.getGroupName(), LocaleUtils.getLocale()), info.getGroupType() == 2, false));
                }
            }
        }
        // Sorting comes before filtering, so the narrowed rows keep name order.
        mAdapter.sort();
        mAdapter.filter(mFilter);
    }

    public void refreshData() {
        reloadAllGroups();
        refreshView();
    }

    public void refreshView() {
        // reloadAllGroups does not notify, so callers that only reload must call this for the list
        // to redraw.
        mAdapter.notifyDataSetChanged();
    }
}
