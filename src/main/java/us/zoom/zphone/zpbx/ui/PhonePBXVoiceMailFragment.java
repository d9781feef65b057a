/*
 * Shows the voicemail list and the toolbar around it: a filter button with a notifier dot, a more
 * menu, a select-mode title with an exit button, a new-conversation button and a dismissible
 * encryption prompt. Filter state lives in the BlockNumberManager and CallSummaryRepository
 * singletons. This fragment copies that state into filterData and priorityFilterData, builds
 * pop-up menus from the copies and writes the user's choices back. A change goes through
 * updateFilterState2, which empties the copies so refreshFilterState reloads them and posts a
 * delayed MSG_FILTER that reloads the list. Select mode, cover views and call actions go to a
 * PhonePBXTabFragment parent, and listeners registered in onCreateView are removed in
 * onDestroyView.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.dialog.ConfirmAlertDialog;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.proguard.ActionMenu;
import us.zoom.proguard.AccessibilityProvider;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.BlockNumberManager;
import us.zoom.proguard.CallActionRequest;
import us.zoom.proguard.CallSummaryRepository;
import us.zoom.proguard.CallerIdItem;
import us.zoom.proguard.ChatMailInfo;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.ConfirmDialogListener;
import us.zoom.proguard.ConsumableEvent;
import us.zoom.proguard.ContactManager2;
import us.zoom.proguard.ContactSelectionListener;
import us.zoom.proguard.TabSelectedEvent;
import us.zoom.proguard.ZmEventBus;
import us.zoom.proguard.FeatureFlags2;
import us.zoom.proguard.FilterEntry;
import us.zoom.proguard.HighlightInfo;
import us.zoom.proguard.ListDataSource;
import us.zoom.proguard.DataItem;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.PrismMenuAdapter;
import us.zoom.proguard.MoreMenuGroupTitle;
import us.zoom.proguard.PBXCallHistory;
import us.zoom.proguard.PTAppEventListener;
import us.zoom.proguard.PermissionRequestHelper;
import us.zoom.proguard.PrismMenuItem;
import us.zoom.proguard.PrioritizationInfo;
import us.zoom.proguard.SipLineManager;
import us.zoom.proguard.SipRegisterResult;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.TaskVoteManager;
import us.zoom.proguard.VoicemailFilter;
import us.zoom.proguard.VoicemailFilterItem;
import us.zoom.proguard.VoicemailInfo;
import us.zoom.proguard.VoicemailListCallbacks;
import us.zoom.proguard.VoicemailListenerHolder;
import us.zoom.proguard.VoicemailHost;
import us.zoom.proguard.VoicemailViewModel;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.ToastHelper;
import us.zoom.videomeetings.databinding.ZmFragmentPbxVoicemailBinding;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipApi;
import us.zoom.zphone.zpbx.server.CmmVoicemailServiceSinkUI;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI;
import us.zoom.zphone.zpbx.ui.chatmail.PBXChatMailContactSelectFragment;
import us.zoom.zphone.zpbx.ui.coverview.CoverExpandType;
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact;

/**
 * The list view uses this fragment as its host through setParentFragment and the interface
 * methods, and this fragment is the click listener for every toolbar view; most callbacks that
 * change state end in updateFilterState2 or refreshFilterState.
 */
public class PhonePBXVoiceMailFragment extends ZMDialogFragment implements View.OnClickListener,
        VoicemailHost, PhonePBXTabFragment.DelayElapsedCallback, PhonePBXTabFragment.ListPageCallbacks,
        VoicemailListCallbacks, PhonePBXTabFragment.CoverExpandListener, ContactSelectionListener {

    private static final String TAG = "PhonePBXVoiceMailFragment";
    /**
     * Message code for the delayed list reload; refreshFilterState removes any pending one before
     * posting, so a burst of changes within 300 ms yields a single reload.
     */
    private static final int MSG_FILTER = 100;
    @Nullable
    private View filterButton;
    @Nullable
    private View moreView;
    @Nullable
    private View exitModeView;
    @Nullable
    private TextView titleView;
    @Nullable
    private View filterNotifierView;
    @Nullable
    private View newConversationView;
    @Nullable
    private PhonePBXVoiceMailListView listView;
    @Nullable
    private VoicemailViewModel viewModel;
    @Nullable
    private View encryptPromptPanel;
    @Nullable
    private TextView devicesView;
    @Nullable
    private TextView encryptDismissView;
    /**
     * Top-level filter pop-up; it is set back to null only when buildFilterMenus toggles it closed
     * or the view is destroyed, and onFilterMenuClick ignores clicks while it is null.
     */
    @Nullable
    private ActionMenu filterMenu;
    /**
     * Sub-menu with a title row and one row per line, opened from the type 8 entry of filterMenu.
     */
    @Nullable
    private ActionMenu lineFilterMenu;
    /**
     * Sub-menu opened from the type 64 entry of filterMenu and built from priorityFilterData.
     */
    @Nullable
    private ActionMenu chatMailFilterMenu;
    /**
     * Top-menu entry that anchored the last line sub-menu; while filterMenu is open its subtitle
     * is rewritten with lineFilterSummary.
     */
    @Nullable
    private BigTextContent lineFilterItem;
    /**
     * Top-menu entry that anchored the last priority sub-menu; its subtitle follows
     * priorityFilterSummary while filterMenu is open.
     */
    @Nullable
    private BigTextContent priorityFilterItem;
    /**
     * Cached by ensureSignApp; stays null while the sign service is unavailable, so each check
     * retries the lookup.
     */
    private LoginApp signApp;

    /**
     * 线路过滤数据
     */
    @Nullable
    private List<VoicemailFilterItem> filterData = null;

    /**
     * Copy of the prioritization entries; null until first loaded, emptied by updateFilterState2
     * to force a reload, refilled by updateFilterLayout only while the three prioritization flags
     * are on, and by buildFilterMenus on every press of the filter button.
     */
    @Nullable
    List<VoicemailFilterItem> priorityFilterData = null;

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * constructs the fragment; onDestroyView drops its pending messages.
     */
    @NonNull
    private Handler filterHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_FILTER:
                    Logger2.info(TAG, "[handleMessage]MSG_FILTER,filerData:%s",
                            filterData != null ? filterData.size() : -1);
                    // The list is reloaded only once filter data exists; the empty view is
                    // refreshed either way.
                    if (filterData != null) {
                        listView.reloadDataAndClear();
                    }
                    updateEmptyView();
                    break;
            }
        }
    };

    /**
     * 当前fragment是否已经显示过
     */
    private boolean hasShown = false;
    /**
     * 是否强制更新UI
     */
    private boolean forceUpdate = false;
    /**
     * 下次恢复显示时自动 focus 的 jid/id
     */
    @Nullable
    private String pendingFocusId = null;
    /**
     * 记录用户是否已关闭当前页面的 Encrypted Call 提示
     */
    private boolean encryptDismissed = false;
    /**
     * Registered with BlockNumberManager in onCreateView; after each sync it chooses between a
     * light refresh and a full filter rebuild.
     */
    @Nullable
    private CmmVoicemailServiceSinkUI.CmmVoicemailServiceSinkListener voicemailSink = new CmmVoicemailServiceSinkUI.CmmVoicemailServiceSinkListenerAdapter() {
        @Override
        public void onMoreVoiceMailSyncFinished(@Nullable List<String> latestDatas, @Nullable List<String> pastDatas,
                @Nullable List<String> delDatas, boolean bOk) {
            super.onMoreVoiceMailSyncFinished(latestDatas, pastDatas, delDatas, bOk);
            // There is no cached copy to compare against, so a plain refresh loads one.
            if (filterData == null || filterData.isEmpty()) {
                refreshFilterState();
                return;
            }
            List<VoicemailFilter> filters = BlockNumberManager.getInstance().getFilters();
            // Compares the manager's filters with the cached copy position by position; a size
            // difference or any mismatch falls through to the full rebuild, and a null item or
            // null filter in the cache counts as a match. Example: cache [L1, L2] against manager
            // [L1, L2] refreshes lightly, while manager [L1, L2, L3] rebuilds.
            if (filters != null && filters.size() == filterData.size()) {
                boolean allMatch = true;
                for (int index = 0; index < filterData.size(); index++) {
                    VoicemailFilterItem item = filterData.get(index);
                    VoicemailFilter filter = item != null ? item.getFilter() : null;
                    if (filter != null && !filter.matches(filters.get(index))) {
                        allMatch = false;
                        break;
                    }
                }
                if (allMatch) {
                    refreshFilterState();
                    return;
                }
            }
            BlockNumberManager blockFilterManager = BlockNumberManager.getInstance();
            // Type 8 is kept on only while some line is checked, the same rule
            // onLineFilterSelected applies, so a sync that leaves no checked line turns it off
            // before the rebuild.
            if (blockFilterManager.isFilterEnabled(8) && !blockFilterManager.hasCheckedLine()) {
                blockFilterManager.setFilterEnabled(8, false);
            }
            updateFilterState2();
        }
    };

    @NonNull
    private ISIPLineMgrEventSinkUI.LineMgrEventSink sipLineSink = new ISIPLineMgrEventSinkUI.LineMgrEventSink() {
        @Override
        public void onRegisterResult(String lineId, SipRegisterResult registerState) {
            super.onRegisterResult(lineId, registerState);
            if (registerState.isRegistered() && SipLineManager.getInstance().isOwnLine(lineId)) {
                refreshFilterState();
            }
        }
    };

    @NonNull
    private IDataServiceListenerUI.IDataServiceListener dataServiceListener = new IDataServiceListenerUI.IDataServiceListenerAdapter() {
        @Override
        public void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> optionBits) {
            super.OnPBXFeatureOptionsChanged(optionBits);
            if (!isAdded()) {
                return;
            }
            handleFeatureOptionsChanged(optionBits);
        }

        @Override
        public void OnRequestDoneForUpdatePBXFeatureOptions(boolean success, List<PhoneProtos.CmmPBXFeatureOptionBit> optionBits) {
            super.OnRequestDoneForUpdatePBXFeatureOptions(success, optionBits);
            // A failed update request leaves the options unchanged, so nothing is redrawn.
            if (!isAdded() || !success) {
                return;
            }
            handleFeatureOptionsChanged(optionBits);
        }

        @Override
        public void onRestrictByIPControl(boolean isRestrict) {
            // updateEncryptPrompt hides the panel whenever IP control is enabled, so a change here
            // can show or hide it.
            super.onRestrictByIPControl(isRestrict);
            Logger2.info(TAG, "onRestrictByIPControl: is_restrict = " + isRestrict);
            updateEncryptPrompt();
        }
    };

    /**
     * Forwards each permission result, unboxed to int and boolean, to the list view; results that
     * arrive after the list is gone are dropped.
     */
    @NonNull
    private PermissionRequestHelper permissionHelper = new PermissionRequestHelper(this, (requestCode, granted) -> {
        if (listView != null) {
            listView.onPermissionResult((Integer) requestCode, (Boolean) granted);
        }
        return null;
    });
    /**
     * On event type 0 with a zero link while resumed, it runs this fragment's onResume again,
     * which marks the page shown and reloads the visible UI.
     */
    private PTAppEventListener ptAppListener = new PTAppEventListener() {

        @Override
        public void onPTAppEvent(int eventType, long link) {
            if (link == 0L && eventType == 0 && isResumed()) {
                onResume();
            }
        }
    };

    /**
     * 加载过滤数据
     * @return 过滤数据
     */
    private List<VoicemailFilterItem> loadLineFilterData() {
        // Wraps each manager filter in a new item and returns an empty list, never null, when
        // there are none; updateFilterLayout treats an empty copy as unloaded and so calls this
        // again on its next run.
        ArrayList<VoicemailFilterItem> lineData = new ArrayList<>();
        List<VoicemailFilter> lineFilters = BlockNumberManager.getInstance().getFilters();
        if (lineFilters != null) {
            for (VoicemailFilter lineFilter : lineFilters) {
                lineData.add(new VoicemailFilterItem(lineFilter));
            }
        }
        return lineData;
    }

    /**
     * 加载优先分类数据
     * @return 过滤数据
     */
    private List<VoicemailFilterItem> loadPriorityFilterData() {
        // When filter type 64 is disabled, the checked flag of each returned entry is cleared
        // before wrapping, so the sub-menu opens with nothing ticked.
        ArrayList<VoicemailFilterItem> priorityData = new ArrayList<>();
        List<PrioritizationInfo> list = CallSummaryRepository.getInstance().getPrioritizations();
        boolean hasFeature = BlockNumberManager.getInstance().isFilterEnabled(64);
        for (PrioritizationInfo prioritization : list) {
            if (!hasFeature) {
                prioritization.setChecked(false);
            }
            priorityData.add(new VoicemailFilterItem(prioritization));
        }
        return priorityData;
    }

    /**
     * 返回当前选中的线路
     *
     * @return
     */
    @NonNull
    private String lineFilterSummary() {
        // Builds the subtitle from the checked line filters: the first checked label plus " +n"
        // for the rest. Example: checked labels Desk, Mobile and Home give "Desk +2", Desk alone
        // gives "Desk", and no checked line gives an empty string.
        if (filterData == null) {
            return "";
        }
        int count = 0;
        String first = null;
        for (VoicemailFilterItem fileItem : filterData) {
            VoicemailFilter filter = fileItem != null ? fileItem.getFilter() : null;
            if (filter != null && filter.isChecked()) {
                if (first == null) {
                    first = filter.getLabel();
                }
                count++;
            }
        }
        if (first != null) {
            StringBuilder builder = new StringBuilder(first);
            // A count of 3 becomes 2 here, so the suffix counts only the labels not shown.
            if (count >= 2) {
                count = count - 1;
                builder.append(" +" + count);
            }
            return builder.toString();
        }
        return "";
    }

    /**
     * 返回当前选中的优先级
     *
     * @return
     */
    @NonNull
    private String priorityFilterSummary() {
        // Same rule as lineFilterSummary, applied to the checked prioritizations.
        if (priorityFilterData == null) {
            return "";
        }
        int count = 0;
        String first = null;
        for (VoicemailFilterItem fileItem : priorityFilterData) {
            PrioritizationInfo filter = fileItem != null ? fileItem.getPrioritization() : null;
            if (filter != null && filter.isChecked()) {
                if (first == null) {
                    first = filter.getLabel();
                }
                count++;
            }
        }
        if (first != null) {
            StringBuilder builder = new StringBuilder(first);
            if (count >= 2) {
                count = count - 1;
                builder.append(" +" + count);
            }
            return builder.toString();
        }
        return "";
    }

    private boolean isNoLineSelected() {
        if (filterData != null && !filterData.isEmpty()) {
            boolean noAllowed = true;
            boolean noDenied = true;
            for (VoicemailFilterItem item : filterData) {
                if (item.isSelected()) {
                    noAllowed = false;
                } else {
                    noDenied = false;
                }
            }
            return noAllowed || noDenied;
        }
        return true;
    }

    /**
     * Counts loaded rows, so it is false before the first load and when the list view is gone.
     */
    private boolean hasVoicemailItems() {
        return listView != null && listView.getDataCount() > 0;
    }

    /**
     * Returns true as soon as one usable filter allows deletion: either the filter itself is
     * deletable, or it is of type 16 and at least one loaded row allows delete; no filters means
     * false.
     */
    private boolean canDeleteAnyVoicemail() {
        if (CollectionUtils.isEmpty(filterData)) {
            return false;
        }
        for (VoicemailFilterItem filterItem : filterData) {
            VoicemailFilter filter = filterItem.getFilter();
            if (filter == null) {
                continue;
            }
            // While type 8 is enabled, unchecked filters are left out of the check.
            if (!filter.isChecked() && BlockNumberManager.getInstance().isFilterEnabled(8)) {
                continue;
            }
            if (filter.isDeletable()) {
                return true;
            }
            // Per-row deletion is consulted only for filters of type 16, and only when the list
            // exists and has loaded rows.
            if (filter.getType() != 16 || listView == null) {
                continue;
            }
            ListDataSource adapter = listView.getDataAdapter();
            if (adapter.getCount() == 0) {
                continue;
            }
            // The adapter's items are read as ChatMailInfo to ask each row whether it can be
            // deleted.
            for (ChatMailInfo info : (List<ChatMailInfo>) adapter.getItems()) {
                if (info.isAllowDelete()) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean hasPriorityEntries() {
        // True when the repository holds at least one topic.
        return !CallSummaryRepository.getInstance().getIntents().isEmpty();
    }

    private void ensureSignApp() {
        // Looked up lazily through ServiceLocator2 and kept once found.
        if (this.signApp == null) {
            IZmSignService signService = ServiceLocator2.getInstance().getService(IZmSignService.class);
            if (signService != null) {
                this.signApp = signService.getLoginApp();
            }
        }
    }

    private void initViewModel() {
        // Scoped to the parent fragment, so the parent and this fragment share one
        // VoicemailViewModel; the observer follows the view lifecycle and stops with the view.
        viewModel = new ViewModelProvider(requireParentFragment()).get(VoicemailViewModel.class);
        if (viewModel != null) {
            viewModel.getChangeEvents().observe(getViewLifecycleOwner(), new PhonePBXObserver(this, 6));
        }
    }

    private boolean isParentHasShow() {
        Fragment parentFragment = getParentFragment();
        // Without a PhonePBXTabFragment parent the page never counts as shown, which blocks the
        // unforced reload in refreshFilterState.
        if (parentFragment instanceof PhonePBXTabFragment) {
            return ((PhonePBXTabFragment) parentFragment).hasShown();
        }
        return false;
    }

    /**
     * True only when a LoginApp is available and reports web sign-on; it gates the Edit entry and
     * cover views.
     */
    private boolean isWebSignedOn3() {
        ensureSignApp();
        return signApp != null && signApp.isWebSignedOn();
    }

    /**
     * Runs the focus step with a 1000 ms delay; it does nothing unless a pending id is set and
     * touch exploration is on.
     */
    private void scheduleFocusDelayed() {
        onDelayElapsed(1000L);
    }

    /**
     * This and the following static methods are entry points for callers that hold only a fragment
     * reference; each forwards to the matching private handler.
     */
    public static void scheduleFocusStatic(PhonePBXVoiceMailFragment fragment) {
        fragment.scheduleFocusDelayed();
    }

    public static void dispatchFilterMenuClick(PhonePBXVoiceMailFragment fragment, PrismMenuItem menuItem) {
        fragment.onFilterMenuClick(menuItem);
    }

    public static void dispatchLineFilterSelected(PhonePBXVoiceMailFragment fragment, PrismMenuItem menuItem) {
        fragment.onLineFilterSelected(menuItem);
    }

    public static void dispatchPriorityFilterSelected(PhonePBXVoiceMailFragment fragment, PrismMenuItem menuItem) {
        fragment.onPriorityFilterSelected(menuItem);
    }

    public static void dispatchMoreMenuAction(PhonePBXVoiceMailFragment fragment, PrismMenuItem menuItem) {
        fragment.onMoreMenuAction(menuItem);
    }

    /**
     * The exit button leaves the trash view by rebuilding filters and disabling type 16, or else
     * ends select mode; the rebuild comes first, but the list reload it posts runs 300 ms later,
     * after type 16 is already off.
     */
    private void onTrashButtonClick() {
        if (isTrashMode()) {
            updateFilterState2();
            BlockNumberManager.getInstance().setFilterEnabled(16, false);
        } else if (isSelectModeActive()) {
            exitSelectMode();
        }
    }

    /**
     * The button is refreshed first so its dot matches the current filters, then the filter menu
     * opens or closes.
     */
    private void onFilterButtonClick() {
        updateFilterButtonState();
        buildFilterMenus();
    }

    private void onEditButtonClick() {
        // Guards against entering select mode twice; the cancel control is requested visible.
        if (!isSelectModeActive()) {
            enterSelectMode(true);
        }
    }

    private void onFilterMenuClick(final PrismMenuItem menuItem) {
        if (filterMenu == null) {
            return;
        }
        // Type 8 and type 64 entries open their sub-menus, and any other type toggles directly:
        // the entry flips, its row is redrawn and the new state goes to BlockNumberManager before
        // a rebuild.
        BigTextContent item = (BigTextContent) menuItem;
        int filterType = item.getFilterType();
        if (filterType == 8) {
            // A sub-menu needs the anchor button and an activity that is not finishing.
            if (filterButton == null || getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            showLineFilterMenu(item);
        } else if (filterType == 64) {
            if (filterButton == null || getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            showChatMailFilterMenu(item);
        } else {
            // Example: a selected type 2 entry becomes unselected, its checkbox clears and
            // setFilterEnabled(2, false) follows.
            item.updateDataItem(!item.isDataItemSelected());
            item.getOptions().setChecked(item.isDataItemSelected());
            filterMenu.updateItem(item, true);
            BlockNumberManager.getInstance().setFilterEnabled(filterType, item.isDataItemSelected());
            updateFilterState2();
        }
    }

    private void showLineFilterMenu(@Nullable BigTextContent itemAnchor) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // A second call while the sub-menu is showing closes it instead of reopening, and the
        // field is cleared so the next call builds a fresh one.
        if (lineFilterMenu != null && lineFilterMenu.isShowing()) {
            lineFilterMenu.dismiss();
            lineFilterMenu = null;
            return;
        }
        lineFilterItem = itemAnchor;
        lineFilterMenu = ActionMenu.create(activity);
        lineFilterMenu.setMenuWidth(1100);
        // The rows come from filterData, so this must run after buildFilterMenus has loaded it.
        final List<BigTextContent> lineItems = buildLineFilterList();
        lineFilterMenu.setMenuItems(lineItems);
        lineFilterMenu.setOnBindListener(PhonePBXVoiceMailFragment::expandMenuItemText);
        // Describes the menu to accessibility services as a one-column grid with one row per line,
        // not counting the title row.
        lineFilterMenu.setSpanProvider(new AccessibilityProvider() {
            @Override
            public boolean isLayoutHierarchical2(@NonNull RecyclerView.Recycler recycler,
                    @NonNull RecyclerView.State state) {
                return false;
            }

            @Override
            public int getColumnCount(@NonNull RecyclerView.Recycler recycler,
                    @NonNull RecyclerView.State state) {
                return 1;
            }

            @Override
            public int getRowCount(@NonNull RecyclerView.Recycler recycler,
                    @NonNull RecyclerView.State state) {
                // The first item is the title row, so the row count equals the number of lines.
                // Two lines give three items and a row count of 2.
                return lineItems.size() - 1;
            }

            @Override
            public int getSelectionMode(@NonNull RecyclerView.Recycler recycler,
                    @NonNull RecyclerView.State state) {
                return 2;
            }
        });
        lineFilterMenu.setOnMenuItemClickListener(this::onLineFilterSelected);
        // The sub-menu is attached under its anchor in the open top menu; without the top menu or
        // the anchor it is built but never shown.
        if (getActivity() != null && !getActivity().isFinishing() && filterButton != null && filterMenu != null && lineFilterItem != null) {
            filterMenu.showSubMenu(lineFilterItem, lineFilterMenu);
        }
    }

    /**
     * Same toggle and build steps as showLineFilterMenu, using the prioritization entries and with
     * no accessibility grid.
     */
    private void showChatMailFilterMenu(@Nullable BigTextContent itemAnchor) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (chatMailFilterMenu != null && chatMailFilterMenu.isShowing()) {
            chatMailFilterMenu.dismiss();
            chatMailFilterMenu = null;
            return;
        }
        priorityFilterItem = itemAnchor;
        chatMailFilterMenu = ActionMenu.create(activity);
        chatMailFilterMenu.setMenuWidth(1100);
        final List<BigTextContent> priorityItems = buildPriorityFilterList();
        chatMailFilterMenu.setMenuItems(priorityItems);
        chatMailFilterMenu.setOnBindListener(PhonePBXVoiceMailFragment::expandItemText);
        chatMailFilterMenu.setOnMenuItemClickListener(this::onPriorityFilterSelected);
        if (getActivity() != null && !getActivity().isFinishing() && filterButton != null && filterMenu != null && priorityFilterItem != null) {
            filterMenu.showSubMenu(priorityFilterItem, chatMailFilterMenu);
        }
    }

    /**
     * Dismisses whatever is showing but keeps the references; the toggle checks in the show
     * methods then see a closed menu and build a new one.
     */
    private void hideAllMenus() {
        if (filterMenu != null && filterMenu.isShowing()) {
            filterMenu.dismiss();
        }
        if (lineFilterMenu != null && lineFilterMenu.isShowing()) {
            lineFilterMenu.dismiss();
        }
        if (chatMailFilterMenu != null && chatMailFilterMenu.isShowing()) {
            chatMailFilterMenu.dismiss();
        }
    }

    private void buildFilterMenus() {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Both copies are reloaded from the singletons on every press, including the press that
        // only closes the menu.
        filterData = loadLineFilterData();
        priorityFilterData = loadPriorityFilterData();
        // Toggle: pressing while the menu is open closes it.
        if (filterMenu != null && filterMenu.isShowing()) {
            filterMenu.dismiss();
            filterMenu = null;
            return;
        }
        filterMenu = ActionMenu.create(activity);
        filterMenu.setVerticalOffset(-16);
        final List<BigTextContent> mainItems = buildFilterItems();
        final List<BigTextContent> group = new ArrayList<>();
        final List<BigTextContent> lineGroup = new ArrayList<>();
        final List<BigTextContent> chatMailGroup = new ArrayList<>();
        // Splits the entries into display groups after the header: general filters, which include
        // type 64, then the type 8 line entry, then the type 128 conversation entry.
        for (BigTextContent item : mainItems) {
            if (item.getFilterType() == 8) {
                lineGroup.add(item);
                continue;
            } else if (item.getFilterType() == 128) {
                chatMailGroup.add(item);
                continue;
            }
            group.add(item);
        }
        // An anonymous ArrayList subclass whose initializer adds the groups in order; the header
        // group holds one title.
        filterMenu.setItems(new ArrayList<List<? extends FilterEntry>>() {
            {
                ArrayList<MoreMenuGroupTitle> titles = new ArrayList<>();
                String title = getString(us.zoom.videomeetings.R.string.zm_pbx_filter_header_901290);
                titles.add(new MoreMenuGroupTitle(title));
                add(titles);
                add(group);
                add(lineGroup);
                add(chatMailGroup);
            }
        });
        filterMenu.setOnBindListener(PhonePBXVoiceMailFragment::expandDialogItemText);
        filterMenu.setOnMenuItemClickListener(this::onFilterMenuClick);
        if (getActivity() != null && !getActivity().isFinishing() && filterButton != null) {
            filterMenu.show(filterButton);
        }
    }

    @NonNull
    private List<BigTextContent> buildFilterItems() {
        final ArrayList<VoicemailFilterItem> mainItems = new ArrayList<>();
        // Without attachment there are no resources for labels, so no entries are built.
        if (!isAdded()) {
            return new ArrayList<>();
        }
        // Each entry appears only when its feature checks pass, and the order of these checks is
        // the order within the general group.
        if (FeatureFlags2.isUnreadFilterEnabled()) {
            mainItems.add(new VoicemailFilterItem(2, getString(us.zoom.videomeetings.R.string.zm_sip_voicemail_filter_unread_332852)));
            mainItems.add(new VoicemailFilterItem(4, getString(us.zoom.videomeetings.R.string.zm_sip_voicemail_filter_follow_up_332852)));
        }
        if (CmmSIPCallManager.getInstance().isSipCallCapable()) {
            mainItems.add(new VoicemailFilterItem(32, getString(us.zoom.videomeetings.R.string.zm_mm_lbl_vip_contacts_362284)));
        }
        // The prioritization entry also needs at least one intent in the repository's priority
        // info.
        if (FeatureFlags2.isVoicemailPrioritizationEnabled() && FeatureFlags2.isVoicemailIntentEnabled() && FeatureFlags2.isVoicemailTopicsEnabled()
                && CallSummaryRepository.getInstance().getPriorityInfo() != null && CallSummaryRepository.getInstance().getPriorityInfo().getIntentsCount() > 0) {
            VoicemailFilterItem item = new VoicemailFilterItem(64, getString(us.zoom.videomeetings.R.string.zm_pbx_voicemail_prioritization_filter_612094));
            item.setSummary(priorityFilterSummary());
            mainItems.add(item);
        }
        // The line entry appears only with more than one line filter; with one line there is
        // nothing to choose between.
        if (filterData != null && filterData.size() > 1) {
            VoicemailFilterItem lineFilterItem = new VoicemailFilterItem(8, getString(us.zoom.videomeetings.R.string.zm_sip_voicemail_filter_lines_332852));
            lineFilterItem.setSummary(lineFilterSummary());
            mainItems.add(lineFilterItem);
        }
        if (FeatureFlags2.isChatMailEnabled()) {
            mainItems.add(
                    new VoicemailFilterItem(128, getString(us.zoom.videomeetings.R.string.zm_pbx_chatmail_filter_conversation_976866)));
        }
        final ArrayList<BigTextContent> items = new ArrayList<>();
        for (VoicemailFilterItem filterItem : mainItems) {
            Context context = getContext();
            if (context != null) {
                filterItem.init(context);
            }
            // Each entry is ticked from the manager's enabled state for its type; the line and
            // priority entries, whose copies exist, are built with false as the second
            // BigTextContent argument.
            boolean isSelected = BlockNumberManager.getInstance().isFilterEnabled(filterItem.getFilterType());
            filterItem.setChecked(isSelected);
            if (filterItem.getFilterType() == 8 && filterData != null) {
                BigTextContent item = new BigTextContent(filterItem, false);
                items.add(item);
            } else if (filterItem.getFilterType() == 64 && priorityFilterData != null) {
                BigTextContent item = new BigTextContent(filterItem, false);
                items.add(item);
            } else {
                BigTextContent item = new BigTextContent(filterItem);
                items.add(item);
            }
        }
        return items;
    }

    @NonNull
    private List<BigTextContent> buildLineFilterList() {
        // Returns no rows when filterData was never loaded.
        if (filterData == null) {
            return new ArrayList<>();
        }
        final int numberOfItems = filterData.size();
        final ArrayList<BigTextContent> items = new ArrayList<>(numberOfItems + 1);
        BigTextContent titleItem = BigTextContent.Companion.createTextItem(getString(us.zoom.videomeetings.R.string.zm_sip_voicemail_filter_lines_332852));
        // The title row clears its collection item info so accessibility does not count it as a
        // grid row.
        titleItem.getOptions().setAccessibilityDelegate(PhonePBXVoiceMailFragment::clearCollectionItemInfo);
        items.add(titleItem);
        for (int i = 0; i < numberOfItems; i++) {
            VoicemailFilterItem filterItem = filterData.get(i);
            Context context = getContext();
            if (context != null) {
                filterItem.init(context);
            }
            BigTextContent item = new BigTextContent(filterItem);
            // The captured index is the line's position in filterData, so grid rows are numbered
            // from 0 after the title.
            int index = i;
            item.getOptions().setAccessibilityDelegate(info -> setCollectionInfoItem(index, info));
            items.add(item);
        }
        return items;
    }

    @NonNull
    private List<BigTextContent> buildPriorityFilterList() {
        if (priorityFilterData == null) {
            return new ArrayList<>();
        }
        final int numberOfItems = priorityFilterData.size();
        final ArrayList<BigTextContent> items = new ArrayList<>(numberOfItems);
        BigTextContent titleItem = BigTextContent.Companion.createTextItem(getString(us.zoom.videomeetings.R.string.zm_pbx_voicemail_prioritization_filter_612094));
        items.add(titleItem);
        for (int i = 0; i < numberOfItems; i++) {
            VoicemailFilterItem filterItem = priorityFilterData.get(i);
            Context context = getContext();
            if (context != null) {
                filterItem.init(context);
            }
            BigTextContent item = new BigTextContent(filterItem);
            items.add(item);
        }
        return items;
    }

    private static void clearCollectionItemInfo(AccessibilityNodeInfoCompat info) {
        info.setCollectionItemInfo(null);
    }

    /**
     * Reports row index, row span 1, column 0, column span 1 and no heading, matching the
     * one-column grid declared for the line sub-menu.
     */
    private static void setCollectionInfoItem(int index, AccessibilityNodeInfoCompat info) {
        AccessibilityNodeInfoCompat.CollectionItemInfoCompat collectionInfo =
                AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(index, 1, 0, 1, false);
        info.setCollectionItemInfo(collectionInfo);
    }

    /**
     * Lets long titles in the line sub-menu wrap onto up to 99 lines instead of being cut to one.
     */
    private static void expandMenuItemText(PrismMenuAdapter.ViewHolder target, PrismMenuItem menuItem,
            int position) {
        target.getTitleView().setMaxLines(99);
        target.getTitleView().setSingleLine(false);
    }

    /**
     * Same wrapping rule, bound to the priority sub-menu.
     */
    private static void expandItemText(PrismMenuAdapter.ViewHolder target, PrismMenuItem menuItem,
            int position) {
        target.getTitleView().setMaxLines(99);
        target.getTitleView().setSingleLine(false);
    }

    /**
     * Same wrapping rule, bound to the top filter menu.
     */
    private static void expandDialogItemText(PrismMenuAdapter.ViewHolder target, PrismMenuItem menuItem, int position) {
        target.getTitleView().setMaxLines(99);
        target.getTitleView().setSingleLine(false);
    }

    public static void dispatchFilterResult(PhonePBXVoiceMailFragment fragment, ConsumableEvent<HighlightInfo> event) {
        fragment.applyFilterResult(event);
    }

    /**
     * A consumed event is skipped; this method does not mark the event consumed itself.
     */
    private void applyFilterResult(ConsumableEvent<HighlightInfo> event) {
        if (event.isConsumed()) {
            return;
        }
        HighlightInfo highlightInfo = event.getContent();
        // Only highlight type 1 is acted on; other types and null content are ignored.
        if (highlightInfo != null && highlightInfo.getType() == 1) {
            highlightItem(highlightInfo.getId(), highlightInfo.isAnimate());
        }
    }

    /**
     * Marks the row with this id, animated if requested; ignored without a list or an id.
     */
    private void highlightItem(@Nullable String id, boolean isAnimate) {
        if (listView != null && id != null) {
            listView.setVoiceMailFlag(id, isAnimate);
        }
    }

    private void onLineFilterSelected(final PrismMenuItem menuItem) {
        if (lineFilterMenu == null) {
            return;
        }
        BigTextContent item = (BigTextContent) menuItem;
        // Clicking the title row closes the sub-menu; only rows that report isDividerItem toggle.
        if (item.isMenuTitle()) {
            lineFilterMenu.dismiss();
            return;
        }
        if (item.isDividerItem()) {
            item.updateDataItem(!item.isDataItemSelected());
            item.getOptions().setChecked(item.isDataItemSelected());
            lineFilterMenu.updateItem(item, true);
            DataItem data = item.getDataItem();
            if (data instanceof VoicemailFilterItem) {
                final VoicemailFilterItem filterItem = (VoicemailFilterItem) data;
                // The line's checked state goes to BlockNumberManager, and type 8 stays enabled
                // only while at least one line is checked. Example: unchecking the last checked
                // line turns type 8 off.
                if (filterItem.isLineFilter()) {
                    BlockNumberManager manager = BlockNumberManager.getInstance();
                    manager.setLineChecked(filterItem.getId(), filterItem.isSelected());
                    manager.setFilterEnabled(8, manager.hasCheckedLine());
                }
            }
            updateFilterState2();
        }
    }

    /**
     * Mirrors onLineFilterSelected: the toggle is stored in CallSummaryRepository, and type 64 is
     * enabled only while any prioritization is checked.
     */
    private void onPriorityFilterSelected(final PrismMenuItem menuItem) {
        if (chatMailFilterMenu == null) {
            return;
        }
        BigTextContent item = (BigTextContent) menuItem;
        if (item.isMenuTitle()) {
            chatMailFilterMenu.dismiss();
            return;
        }
        if (item.isDividerItem()) {
            item.updateDataItem(!item.isDataItemSelected());
            item.getOptions().setChecked(item.isDataItemSelected());
            chatMailFilterMenu.updateItem(item, true);
            DataItem data = item.getDataItem();
            if (data instanceof VoicemailFilterItem) {
                final VoicemailFilterItem filterItem = (VoicemailFilterItem) data;
                if (filterItem.isPriorityFilter()) {
                    BlockNumberManager manager = BlockNumberManager.getInstance();
                    CallSummaryRepository callSummaryRepository = CallSummaryRepository.getInstance();
                    callSummaryRepository.setChecked(filterItem.getId(), filterItem.isSelected());
                    manager.setFilterEnabled(64, callSummaryRepository.isAnyChecked());
                }
            }
            updateFilterState2();
        }
    }

    private void onMoreMenuAction(final PrismMenuItem menuItem) {
        // showMoreMenu stores each action as a MoreMenuAction ordinal, and the same ordinals are
        // compared here.
        if (MoreMenuAction.TRASH_FILTER.ordinal() == menuItem.getAction()) {
            clearTrashFilter();
        } else if (MoreMenuAction.EDIT.ordinal() == menuItem.getAction()) {
            onEditButtonClick();
        }
    }

    private void showMoreMenu() {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // A new menu is created on every press, and it is shown only when at least one entry
        // qualifies and the more button exists.
        ActionMenu contextMenu = ActionMenu.create(activity);
        contextMenu.setGravity(8388613);
        contextMenu.setVerticalOffset(-16);
        ArrayList<PrismMenuItem> menuItems = new ArrayList<>();
        // The recently deleted entry appears only where that feature is available.
        if (CmmSIPCallManager.getInstance().isRecentlyDeletedAvailable()) {
            PrismMenuItem TRASH_FILTER = new PrismMenuItem(getString(us.zoom.videomeetings.R.string.zm_pbx_call_history_filter_recently_deleted_364421));
            TRASH_FILTER.setAction(MoreMenuAction.TRASH_FILTER.ordinal());
            menuItems.add(TRASH_FILTER);
        }
        if (canShowEditMenu()) {
            PrismMenuItem EDIT = new PrismMenuItem(getString(us.zoom.videomeetings.R.string.zm_pbx_new_filter_edit_voicemail_753759));
            EDIT.setAction(MoreMenuAction.EDIT.ordinal());
            menuItems.add(EDIT);
        }
        contextMenu.setOnMenuItemClickListener(this::onMoreMenuAction);
        if (!menuItems.isEmpty() && moreView != null) {
            contextMenu.setMenuItems(menuItems);
            // With chat mail on, the menu anchors to the new-conversation button instead of the
            // more button.
            if (FeatureFlags2.isChatMailEnabled() && newConversationView != null) {
                contextMenu.show(newConversationView);
            } else {
                contextMenu.show(moreView);
            }
        }
    }

    private void openParentTabMenu() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PhonePBXTabFragment) {
            ((PhonePBXTabFragment) parentFragment).showDialKeyboard();
        }
    }

    private void openChatMailSelect() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        PBXChatMailContactSelectFragment.showDialog(activity.getSupportFragmentManager());
    }

    /**
     * Turns type 16 on and rebuilds; onTrashButtonClick, onListChanged and onVisibleRefresh turn
     * it off again.
     */
    private void clearTrashFilter() {
        BlockNumberManager.getInstance().setFilterEnabled(16, true);
        updateFilterState2();
    }

    /**
     * All three must hold: a deletable filter or row, at least one loaded row, and web sign-on.
     */
    private boolean canShowEditMenu() {
        return canDeleteAnyVoicemail() && hasVoicemailItems() && isWebSignedOn3();
    }

    /**
     * EventBus subscriber registered in onCreateView; reselecting the "Phone" or "TabletTabPhone"
     * tab while this page is visible scrolls the list to the top.
     */
    @Subscribe
    public void onDeviceTypeEvent(@NonNull TabSelectedEvent event) {
        if (isUserVisible() && ("Phone".equals(event.getTabTag())
                || "TabletTabPhone".equals(event.getTabTag())) && listView != null) {
            listView.scrollToItem(0);
        }
    }

    /**
     * Forces a full rebuild: forceUpdate makes sure the delayed reload is posted, and emptying
     * both copies makes updateFilterLayout reload them and report a change, which
     * refreshFilterState needs in order to go on. Not being resumed is only logged; only
     * detachment stops it.
     */
    private void updateFilterState2() {
        Logger2.info(TAG, "[forceUpdateFilter]");
        if (!isAdded()) {
            Logger2.info(TAG, "[forceUpdateFilter]not added");
            return;
        }
        forceUpdate = true;
        if (filterData != null) {
            filterData.clear();
        }
        if (priorityFilterData != null) {
            priorityFilterData.clear();
        }
        if (!isResumed()) {
            Logger2.info(TAG, "[forceUpdateFilter]not resumed");
        }
        refreshFilterState();
    }

    /**
     * 更新过滤栏的UI
     *
     * @return 过滤状态是否已更新
     */
    public boolean updateFilterLayout() {
        // A copy that is null or empty counts as unloaded and is reloaded, and the result is true
        // if either copy was reloaded; the toolbar views are refreshed on every call.
        Logger2.info(TAG, "updateFilterLayout");
        boolean isUpdate = false;
        if (filterData == null || filterData.isEmpty()) {
            filterData = loadLineFilterData();
            isUpdate = true;
        }
        // Priority entries reload here only with all three prioritization flags on; otherwise an
        // empty copy stays empty.
        if (FeatureFlags2.isVoicemailPrioritizationEnabled() && FeatureFlags2.isVoicemailIntentEnabled()
                && FeatureFlags2.isVoicemailTopicsEnabled()) {
            if (priorityFilterData == null || priorityFilterData.isEmpty()) {
                priorityFilterData = loadPriorityFilterData();
                isUpdate = true;
            }
        }
        Logger2.info(TAG, "updateFilterLayout,filerData:%d,changed:%b",
                filterData != null ? filterData.size() : -1, isUpdate);
        updateMoreButtonVisibility();
        updateFilterButtonState();
        updateConversationVisibility();
        updateTitleVisibility();

        return isUpdate;
    }

    /**
     * Reacts to three groups of option bits: one refreshes the encryption prompt and rebinds all
     * rows, any of six closes the filter menus and rebuilds filter state, and one updates the more
     * button. A single change can hit several groups.
     */
    private void handleFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> optionBits) {
        if (FeatureFlags2.hasFeatureOption(optionBits, 84)) {
            updateEncryptPrompt();
            if (listView != null) {
                listView.getDataAdapter().notifyDataSetChanged();
            }
        }
        if (FeatureFlags2.hasFeatureOption(optionBits, 129)
                || FeatureFlags2.hasFeatureOption(optionBits, 130)
                || FeatureFlags2.hasFeatureOption(optionBits, 91)
                || FeatureFlags2.hasFeatureOption(optionBits, 72)
                || FeatureFlags2.hasFeatureOption(optionBits, 68)
                || FeatureFlags2.hasFeatureOption(optionBits, 224)) {
            // Menus are closed first because their entries were built from the old options.
            hideAllMenus();
            updateFilterState2();
        }
        if (FeatureFlags2.hasFeatureOption(optionBits, 40)) {
            updateMoreButtonVisibility();
        }
    }

    /**
     * 刷新已展开的筛选菜单中的线路和优先级摘要
     */
    private void updateFilterMenus() {
        if (filterMenu != null && filterMenu.isShowing()) {
            updateLineFilterSummary();
            updatePriorityFilterSummary();
        }
    }

    private void updateLineFilterSummary() {
        // Also requires that the line sub-menu was opened at least once, since lineFilterItem is
        // set only then.
        if (filterData != null && filterMenu != null && filterMenu.isShowing() && lineFilterItem != null) {
            lineFilterItem.setSubtitle(lineFilterSummary());
            filterMenu.updateItem(lineFilterItem, true);
        }
    }

    private void updatePriorityFilterSummary() {
        if (priorityFilterData != null && filterMenu != null && filterMenu.isShowing() && priorityFilterItem != null) {
            priorityFilterItem.setSubtitle(priorityFilterSummary());
            filterMenu.updateItem(priorityFilterItem, true);
        }
    }

    /**
     * Unlike refreshFilterState alone, this also redraws the empty view at once.
     */
    private void refreshFilterAndUi() {
        refreshFilterState();
        updateEmptyView();
    }

    private void refreshFilterState() {
        Logger2.info(TAG, "updateFilter");
        if (!isAdded() || listView == null) {
            return;
        }
        // Stops when neither copy was reloaded, so a call with both copies already loaded
        // refreshes only the toolbar.
        if (!updateFilterLayout()) {
            return;
        }
        updateFilterMenus();
        // Reloads when the page has been shown and the list reports a filter change, or when a
        // rebuild forced it; pull-to-refresh is stopped and the reload is posted 300 ms later,
        // replacing any pending one.
        if ((isHasShow() && listView.hasFilterChanged()) || forceUpdate) {
            forceUpdate = false;
            listView.setRefreshing(false);
            filterHandler.removeMessages(MSG_FILTER);
            filterHandler.sendEmptyMessageDelayed(MSG_FILTER, 300);
        }
    }

    private void updateFilterButtonState() {
        if (!isAdded() || filterButton == null || filterNotifierView == null) {
            return;
        }
        // In select mode the filter button and its dot are hidden.
        if (isSelectModeActive()) {
            filterButton.setVisibility(View.GONE);
            filterNotifierView.setVisibility(View.GONE);
            return;
        }
        filterButton.setVisibility(View.VISIBLE);
        // The dot and the spoken description both follow hasActiveFilter; when filters are active
        // the description wraps the filter title in the filters-applied string.
        boolean filtersApplied = BlockNumberManager.getInstance().hasActiveFilter();
        if (filterNotifierView != null) {
            filterNotifierView.setVisibility(filtersApplied ? View.VISIBLE : View.GONE);
        }
        filterButton.setContentDescription(filtersApplied
                ? getString(us.zoom.videomeetings.R.string.zm_pbx_accessibility_filters_applied_822834, getString(us.zoom.videomeetings.R.string.zm_pbx_voicemail_filter_title_100064))
                : getString(us.zoom.videomeetings.R.string.zm_pbx_voicemail_filter_title_100064));
    }

    private void updateMoreButtonVisibility() {
        boolean canShowEdit = canShowEditMenu();
        boolean recentlyDeletedEnabled = CmmSIPCallManager.getInstance().isRecentlyDeletedAvailable();
        boolean chatMailEnabled = FeatureFlags2.isChatMailEnabled();
        // Hidden in select mode; otherwise shown when the Edit entry qualifies, recently deleted
        // is available, or chat mail is on.
        boolean shouldShow = !isSelectModeActive() && (canShowEdit || recentlyDeletedEnabled || chatMailEnabled);
        if (moreView != null) {
            moreView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        }
    }

    private void updateConversationVisibility() {
        if (newConversationView == null || moreView == null || filterButton == null) {
            return;
        }
        // New conversation appears only with chat mail on and outside select mode.
        boolean shouldShow = FeatureFlags2.isChatMailEnabled() && !isSelectModeActive();
        newConversationView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    private void updateTitleVisibility() {
        if (titleView == null || exitModeView == null) {
            return;
        }
        // The title and exit button are shown together in select mode; the title reads recently
        // deleted in trash mode and edit otherwise.
        boolean isSelectModeActive = isSelectModeActive();
        titleView.setVisibility(isSelectModeActive ? View.VISIBLE : View.GONE);
        exitModeView.setVisibility(isSelectModeActive ? View.VISIBLE : View.GONE);
        titleView.setText(isTrashMode() ? getString(us.zoom.videomeetings.R.string.zm_pbx_call_history_filter_recently_deleted_364421) : getString(us.zoom.videomeetings.R.string.zm_btn_edit));
    }

    /**
     * Reloads the list, the filter layout and the empty view, but only while both this fragment
     * and its parent are user-visible and it is attached.
     */
    private void updateUiOnVisible() {
        boolean isUserVisible = isUserVisible();
        Logger2.info(TAG, "updateUIOnVisible,%s,isUser:%b", this, isUserVisible);
        if (!isUserVisible || !isAdded()) {
            return;
        }
        if (listView != null) {
            listView.loadData();
            updateFilterLayout();
            updateEmptyView();
        }
    }

    /**
     * Ignored before attachment, without a list or for an empty id; deepLinkId is passed on
     * unchanged.
     */
    public void focusVoicemailById(@Nullable String voicemailId, @Nullable String deepLinkId) {
        if (!isAdded() || listView == null || StringUtils.isEmpty(voicemailId)) {
            return;
        }
        listView.openChatMailThreadOrFetch(voicemailId, deepLinkId);
    }

    @Override
    public void setPendingFocusId(String jidOrId) {
        // Empty ids are ignored, so an earlier pending id survives; onDelayElapsed uses it, and
        // onPause and the filter and more buttons clear it.
        if (TextUtils.isEmpty(jidOrId)) {
            return;
        }
        pendingFocusId = jidOrId;
    }

    /**
     * Select-mode state lives in the parent; without a PhonePBXTabFragment parent these calls do
     * nothing and isSelectModeActive reports false.
     */
    @Override
    public void enterSelectMode(boolean isCancelVisible) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PhonePBXTabFragment) {
            ((PhonePBXTabFragment) parentFragment).enterSelectMode(isCancelVisible);
        }
    }

    /**
     * Forwards the child's state to the parent as a cover visibility change.
     */
    @Override
    public void onChildStateChanged(boolean state) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PhonePBXTabFragment) {
            ((PhonePBXTabFragment) parentFragment).onCoverVisibilityChanged(state);
        }
    }

    @Override
    public void resetAndRefresh() {
        if (listView != null) {
            listView.resetAndRefresh();
        }
    }

    /**
     * The scroll bar is hidden while an item action runs and restored by onActionEnd.
     */
    @Override
    public void onActionStart() {
        if (listView != null) {
            listView.setVerticalScrollBarEnabled(false);
        }
    }

    @Override
    public void onActionEnd() {
        if (listView != null) {
            listView.setVerticalScrollBarEnabled(true);
        }
    }

    /**
     * Empty numbers are dropped before reaching the parent.
     */
    @Override
    public void showCallNotice(@Nullable String number, String lineId) {
        if (!StringUtils.isEmpty(number)) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof PhonePBXTabFragment) {
                ((PhonePBXTabFragment) parentFragment).showCallNotice(number, lineId);
            }
        }
    }

    @Override
    public boolean isSelectModeActive() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PhonePBXTabFragment) {
            return ((PhonePBXTabFragment) parentFragment).isSelectModeActive();
        }
        return false;
    }

    @Override
    public CallerIdItem findCallerId(@Nullable String phoneNumber) {
        return null;
    }

    /**
     * Reloads at once, without the 300 ms delay used by refreshFilterState; the list is reloaded
     * only once filter data exists.
     */
    @Override
    public void refresh() {
        if (filterData != null && listView != null) {
            listView.reloadDataAndClear();
        }
        updateEmptyView();
    }

    /**
     * Only voicemail items matter, and only the one currently selected in the parent, which
     * receives a new PBXCallHistory built from it.
     */
    @Override
    public void onItemUpdate(ChatMailInfo info) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PhonePBXTabFragment
                && info instanceof VoicemailInfo) {
            PhonePBXTabFragment tabFragment = (PhonePBXTabFragment) parentFragment;
            if (StringUtils.isSameString(tabFragment.getSelectedItemId(), info.getId())) {
                tabFragment.onVoicemailUpdate(new PBXCallHistory((VoicemailInfo) info));
            }
        }
    }

    /**
     * Builds a request from the history's id, number and display name, with 1 as the last
     * argument, for the parent to handle.
     */
    @Override
    public void requestCallAction(PBXCallHistory callHistory) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PhonePBXTabFragment) {
            ((PhonePBXTabFragment) parentFragment).handleCallAction(
                    new CallActionRequest(callHistory.getId(), callHistory.getNumber(), callHistory.getDisplayName(), 1));
        }
    }

    @Override
    public void startCall(String number, String lineId, String displayText) {
    }

    @Override
    public void exitSelectMode() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PhonePBXTabFragment) {
            ((PhonePBXTabFragment) parentFragment).exitSelectMode();
        }
    }

    /**
     * Moves accessibility focus to the row for pendingFocusId after delay ms, and only while touch
     * exploration is on; a missing list or row clears the pending id, while a found row keeps it,
     * so later calls focus it again.
     */
    @Override
    public void onDelayElapsed(long delay) {
        if (TextUtils.isEmpty(pendingFocusId)) {
            return;
        }
        if (!AccessibilityUtils.isTouchExplorationEnabled(getContext())) {
            return;
        }
        if (listView == null) {
            pendingFocusId = null;
            return;
        }
        // The index from indexOfJid goes straight to getItemViewAt, and a null view ends the
        // attempt.
        final int index = listView.getDataAdapter().indexOfJid(pendingFocusId);
        final View itemView = listView.getItemViewAt(index);
        if (itemView == null) {
            pendingFocusId = null;
            return;
        }
        itemView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked again when the delay ends, because the fragment may have paused or been
                // hidden in the meantime.
                if (!isResumed() || !isUserVisible()) {
                    return;
                }
                listView.requestFocus();
                AccessibilityUtils.requestAccessibilityFocus(itemView);
            }
        }, delay);
    }

    /**
     * True only when this fragment and its PhonePBXTabFragment parent have both been shown.
     */
    @Override
    public boolean isHasShow() {
        Logger2.info(TAG, "[isHasShow]%b", hasShown);
        if (!hasShown) {
            return false;
        }
        boolean parentHasShow = isParentHasShow();
        Logger2.info(TAG, "[isHasShow]parent:%b", parentHasShow);
        return hasShown && parentHasShow;
    }

    /**
     * Needs web sign-on, a PhonePBXTabFragment parent and a list; once the cover is shown the list
     * is told to cancel a deep-link cover display.
     */
    @Override
    public void showCoverView(@NonNull PBXCallHistory callHistory, View anchorView, boolean isFromKeyBoard, CoverExpandType coverExpandType) {
        if (!isWebSignedOn3()) {
            return;
        }
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PhonePBXTabFragment && listView != null) {
            ((PhonePBXTabFragment) parentFragment).showCoverView(callHistory, anchorView, listView, isFromKeyBoard, coverExpandType);
            listView.setCancelDisplayCoverViewForDeepLink(true);
        }
    }

    /**
     * Uses the parent's user-visible hint; with no parent the page counts as not visible.
     */
    public boolean isParentUserVisible() {
        Fragment fragment = getParentFragment();
        if (fragment != null) {
            return fragment.getUserVisibleHint();
        }
        return false;
    }

    @Override
    public boolean isParentSelectMode() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PhonePBXTabFragment) {
            return ((PhonePBXTabFragment) parentFragment).isSelectModeActive();
        }
        return false;
    }

    /**
     * With a selection the dialog names the selected count, and with none it offers to clear all;
     * either way a positive click calls deleteSelectedVoiceMails.
     */
    @Override
    public void confirmRemoveTrash() {
        if (!isAdded() || listView == null) {
            return;
        }
        FragmentActivity activity = requireActivity();
        String title, message, confirmButtonName;
        if (listView.getSelectedCount() > 0) {
            title = getString(us.zoom.videomeetings.R.string.zm_pbx_trash_title_remove_items_232709, listView.getSelectedCount());
            message = getString(us.zoom.videomeetings.R.string.zm_pbx_trash_msg_remove_items_voicemail_232709);
            confirmButtonName = getString(us.zoom.videomeetings.R.string.zm_btn_delete);
        } else {
            title = getString(us.zoom.videomeetings.R.string.zm_pbx_trash_title_remove_all_voicemail_232709);
            message = getString(us.zoom.videomeetings.R.string.zm_pbx_trash_msg_remove_all_voicemail_232709);
            confirmButtonName = getString(us.zoom.videomeetings.R.string.zm_btn_clear_all_12050);
        }
        ConfirmAlertDialog.show(activity, title,
                message,
                confirmButtonName,
                getString(us.zoom.videomeetings.R.string.zm_btn_cancel), new ConfirmDialogListener() {
                    @Override
                    public void onPositiveClick() {
                        Logger2.info(TAG, "trashRemovePBXVoicemail");
                        if (listView == null) {
                            return;
                        }
                        listView.deleteSelectedVoiceMails();
                    }
                });
    }

    /**
     * Same dialog choice as confirmRemoveTrash, with the recover texts; a positive click calls
     * recoverSelectedVoiceMails.
     */
    @Override
    public void confirmRecoverTrash() {
        if (!isAdded() || listView == null) {
            return;
        }
        FragmentActivity activity = requireActivity();
        String title, message, confirmButtonName;
        if (listView.getSelectedCount() > 0) {
            title = getString(us.zoom.videomeetings.R.string.zm_pbx_trash_title_recover_items_232709, listView.getSelectedCount());
            message = getString(us.zoom.videomeetings.R.string.zm_pbx_trash_msg_recover_items_voicemail_232709);
            confirmButtonName = getString(us.zoom.videomeetings.R.string.zm_pbx_trash_btn_recover_232709);
        } else {
            title = getString(us.zoom.videomeetings.R.string.zm_pbx_trash_title_recover_all_voicemail_232709);
            message = getString(us.zoom.videomeetings.R.string.zm_pbx_trash_msg_recover_all_voicemail_232709);
            confirmButtonName = getString(us.zoom.videomeetings.R.string.zm_pbx_recover_all_232709);
        }
        ConfirmAlertDialog.show(activity, title,
                message,
                confirmButtonName,
                getString(us.zoom.videomeetings.R.string.zm_btn_cancel), new ConfirmDialogListener() {
                    @Override
                    public void onPositiveClick() {
                        Logger2.info(TAG, "trashRecoverPBXVoicemail");
                        if (listView == null) {
                            return;
                        }
                        listView.recoverSelectedVoiceMails();
                    }
                });
    }

    /**
     * Exactly one selected uses the singular title with the voicemail label; any other count,
     * including 0, uses the plural title with the count. Example: 3 selected gives the other-form
     * title with "3".
     */
    @Override
    public void confirmDeleteSelected() {
        if (!isAdded() || listView == null) {
            return;
        }
        Context context = requireActivity();
        int selectedCount = listView.getSelectedCount();
        String title;
        String message;
        if (selectedCount == 1) {
            title = getResources().getString(us.zoom.videomeetings.R.string.zm_sip_delete_x_items_one_169819,
                    context.getString(us.zoom.videomeetings.R.string.zm_sip_voicemail_37980));
        } else {
            title = getResources().getString(us.zoom.videomeetings.R.string.zm_sip_delete_x_items_other_169819,
                    String.valueOf(selectedCount));
        }
        // The message depends on whether deleted voicemails go to recently deleted, and the
        // quantity strings pick their plural form from the selected count.
        if (CmmSIPCallManager.getInstance().isRecentlyDeletedAvailable()) {
            message = getResources().getQuantityString(us.zoom.videomeetings.R.plurals.zm_pbx_trash_msg_remove_selected_voice_mail_to_recently_deleted_232709,
                    selectedCount);
        } else {
            message = getResources().getQuantityString(us.zoom.videomeetings.R.plurals.zm_sip_msg_delete_selected_voicemail_232709,
                    selectedCount);
        }
        if (!TextUtils.isEmpty(title)) {
            ConfirmAlertDialog.show(context, title, message,
                    getString(us.zoom.videomeetings.R.string.zm_btn_delete),
                    getString(us.zoom.videomeetings.R.string.zm_btn_cancel),
                    new ConfirmDialogListener() {
                        @Override
                        public void onPositiveClick() {
                            // After the delete: clear the selection, leave select mode unless in
                            // trash mode, reload the visible UI and let the list refresh.
                            clearSelectedItems();
                            if (!isTrashMode()) {
                                Fragment parent = getParentFragment();
                                if (parent instanceof PhonePBXTabFragment) {
                                    ((PhonePBXTabFragment) parent).exitSelectMode();
                                }
                            }
                            updateUiOnVisible();
                            listView.refreshAfterDelete();
                        }
                    });
        }
    }

    public void clearSelectedItems() {
        if (listView != null) {
            listView.clearItems();
        }
    }

    /**
     * Clears every filter in the manager, then rebuilds.
     */
    public void resetFilters() {
        BlockNumberManager.getInstance().clearFilters();
        updateFilterState2();
    }

    /**
     * Needs both the recently deleted feature and the manager's trash state; updateEmptyView and
     * onPageShown check only the trash state.
     */
    @Override
    public boolean isTrashMode() {
        return CmmSIPCallManager.getInstance().isRecentlyDeletedAvailable()
                && BlockNumberManager.getInstance().isInTrash();
    }

    /**
     * Same trash exit as onTrashButtonClick, without the select-mode branch.
     */
    @Override
    public void onListChanged() {
        if (isTrashMode()) {
            updateFilterState2();
            BlockNumberManager.getInstance().setFilterEnabled(16, false);
        }
    }

    /**
     * Both this fragment's user-visible hint and its parent's must be set.
     */
    public boolean isUserVisible() {
        if (!getUserVisibleHint()) {
            return false;
        }
        boolean parentVisible = isParentUserVisible();
        Logger2.info(TAG, "[isUserVisible]parent:%b", parentVisible);
        return parentVisible;
    }

    /**
     * Asks before clearing all items, with a message that depends on the recently deleted feature;
     * on confirm, select mode ends unless in trash mode, then the list clears and refreshes.
     */
    @Override
    public void onItemSelected() {
        if (!isAdded()) {
            return;
        }
        ConfirmAlertDialog.show(requireActivity(),
                getString(us.zoom.videomeetings.R.string.zm_btn_clear_all_12050),
                CmmSIPCallManager.getInstance().isRecentlyDeletedAvailable()
                        ? getString(us.zoom.videomeetings.R.string.zm_pbx_trash_msg_remove_all_voice_mail_to_recently_deleted_232709)
                        : getString(us.zoom.videomeetings.R.string.zm_pbx_trash_msg_remove_all_voicemail_232709),
                getString(us.zoom.videomeetings.R.string.zm_btn_clear_all_12050),
                getString(us.zoom.videomeetings.R.string.zm_btn_cancel),
                new ConfirmDialogListener() {

                    @Override
                    public void onPositiveClick() {
                        if (!isTrashMode()) {
                            exitSelectMode();
                        }
                        Logger2.info(TAG, "clearPBXVoicemail");
                        if (listView == null) {
                            return;
                        }
                        listView.clearAllItems();
                        listView.refreshAfterClear();
                    }
                });
    }

    /**
     * Picks the trash or the normal empty texts from the manager's trash state and hands them to
     * the list.
     */
    @Override
    public void updateEmptyView() {
        if (!isAdded() || listView == null) {
            return;
        }
        final String title, desc;
        if (BlockNumberManager.getInstance().isInTrash()) {
            title = getString(us.zoom.videomeetings.R.string.zm_pbx_no_deleted_voice_mail_232709);
            desc = getString(us.zoom.videomeetings.R.string.zm_pbx_no_deleted_voice_mail_empty_hint_232709);
        } else {
            title = getString(us.zoom.videomeetings.R.string.zm_sip_call_mail_empty_view_title_61381);
            desc = getString(us.zoom.videomeetings.R.string.zm_sip_call_mail_empty_view_61381);
        }
        listView.addChatMailItem(title, desc);
    }

    @Override
    public View getListView() {
        return listView;
    }

    /**
     * A data refresh drops every filter and rebuilds, but only while attached.
     */
    @Override
    public void onDataRefresh() {
        if (!isAdded()) {
            return;
        }
        resetFilters();
    }

    /**
     * Starts the list's delayed pull-to-refresh when the page is selected.
     */
    @Override
    public void onPageSelected() {
        if (listView != null) {
            listView.scheduleDelayedPullRefresh();
        }
    }

    /**
     * Turns the list's select mode off, then refreshes filters and the empty view.
     */
    @Override
    public void onListCleared() {
        if (listView != null) {
            listView.setSelectMode(false);
        }
        refreshFilterAndUi();
    }

    /**
     * Turns the list's select mode on and refreshes the filter layout and toolbar.
     */
    @Override
    public void onEmptyState() {
        if (listView != null) {
            listView.setSelectMode(true);
        }
        updateFilterLayout();
    }

    @Override
    public void onItemsUpdated() {
        if (listView != null) {
            listView.clearSelection();
        }
    }

    /**
     * Tells the parent with false, then in trash enters select mode, with the cancel control
     * visible only when rows exist, and skips the toolbar update; outside trash it refreshes the
     * more and filter buttons.
     */
    @Override
    public void onPageShown() {
        Fragment parent = getParentFragment();
        if (parent instanceof PhonePBXTabFragment) {
            ((PhonePBXTabFragment) parent).onVisibilityChanged(false);
        }
        if (BlockNumberManager.getInstance().isInTrash()) {
            if (!isSelectModeActive()) {
                enterSelectMode(hasVoicemailItems());
            }
            return;
        }
        updateMoreButtonVisibility();
        updateFilterButtonState();
    }

    /**
     * Leaves trash when the page becomes visible: type 1 is enabled, type 16 disabled and select
     * mode ended before the filter refresh.
     */
    @Override
    public void onVisibleRefresh() {
        if (isTrashMode()) {
            BlockNumberManager manager = BlockNumberManager.getInstance();
            manager.setFilterEnabled(1, true);
            manager.setFilterEnabled(16, false);
            exitSelectMode();
        }
        refreshFilterState();
    }

    /**
     * 更新加密提示条的显示状态。
     */
    public void updateEncryptPrompt() {
        // The panel is shown only when every check passes in order: panel present, IP control off,
        // not dismissed, feature allowed, and the loaded items call for it; encryptDismissed is
        // not saved in onSaveInstanceState, so a recreated fragment shows the panel again.
        if (encryptPromptPanel == null) {
            return;
        }
        if (SipApi.isIpControlEnabled()) {
            encryptPromptPanel.setVisibility(View.GONE);
            return;
        }
        // 用户手动关闭过
        if (encryptDismissed) {
            encryptPromptPanel.setVisibility(View.GONE);
            return;
        }
        // 功能开关关闭
        if (!FeatureFlags2.isEncryptPromptAllowed()) {
            encryptPromptPanel.setVisibility(View.GONE);
            return;
        }
        if (listView == null || !VoicemailListenerHolder.Checker.shouldShowEncryptPrompt(listView.getDataAdapter().getItems())
        ) {
            encryptPromptPanel.setVisibility(View.GONE);
            return;
        }
        // 满足展示条件
        encryptPromptPanel.setVisibility(View.VISIBLE);
    }


    /**
     * Flashes the row for 1500 ms and records a tracking event with fixed arguments.
     */
    public void flashVoicemail(@Nullable String voicemailId) {
        if (!isAdded() || listView == null || StringUtils.isEmpty(voicemailId)) {
            return;
        }
        listView.setFlash(voicemailId, true, 1500L);
        CmmSIPCallManager.getInstance().trackEvent("", 198, 0, 1, 0, 1404, 295);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 112 reads the address book again when its sync is on.
        if (requestCode == 112) {
            ContactManager2 contactManager = ContactManager2.getInstance();
            if (contactManager.isEnabled()) {
                contactManager.reloadContacts();
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reloads the list, filter layout and empty view after a configuration change, if the page
        // is visible.
        updateUiOnVisible();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        ZmFragmentPbxVoicemailBinding mBinding = ZmFragmentPbxVoicemailBinding.inflate(inflater, container, false);
        filterButton = mBinding.btnFilterVoicemailNewNav;
        moreView = mBinding.btnMoreVoicemailNewNav;
        exitModeView = mBinding.btnExitModeVoicemailNewNav;
        titleView = mBinding.tvTitleVoicemailNewNav;
        filterNotifierView = mBinding.ivFilterNotifierVoicemailNewNav;
        newConversationView = mBinding.btnNewConversation;
        encryptPromptPanel = mBinding.clEncryptPromptPanel;
        devicesView = mBinding.btnViewDevices;
        encryptDismissView = mBinding.btnEncryptDismiss;
        listView = mBinding.listviewVoiceMails;
        // The list calls back into this fragment through the host methods implemented here.
        listView.setParentFragment(this);
        listView.setAccessibilityListener(new PhonePbxVoiceMailListener(this, 0));

        if (filterButton != null) {
            filterButton.setOnClickListener(this);
        }
        if (moreView != null) {
            moreView.setOnClickListener(this);
        }
        if (exitModeView != null) {
            exitModeView.setOnClickListener(this);
        }
        if (newConversationView != null) {
            newConversationView.setOnClickListener(this);
        }
        if (devicesView != null) {
            devicesView.setOnClickListener(this);
        }
        if (encryptDismissView != null) {
            encryptDismissView.setOnClickListener(this);
        }

        // Each registration here is undone in onDestroyView, and a recreated view registers again.
        initViewModel();
        BlockNumberManager.getInstance().addListener(voicemailSink);
        SipLineManager.getInstance().addListener(sipLineSink);
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener);
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.addPTUIListener(ptAppListener);
        }
        if (FeatureFlags2.isVoicemailTaskEnabled()) {
            TaskVoteManager.INSTANCE.init();
        }
        // On restore, hasShown becomes true if the page is visible now; otherwise it is taken from
        // the saved "mHasShow" value.
        if (savedInstanceState != null) {
            if (isUserVisible()) {
                hasShown = true;
            }
            if (!hasShown) {
                hasShown = savedInstanceState.getBoolean("mHasShow");
            }
        }
        ZmEventBus.getInstance().register(this);

        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ZmEventBus.getInstance().unregister(this);
        BlockNumberManager.getInstance().removeListener(voicemailSink);
        SipLineManager.getInstance().removeListener(sipLineSink);
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener);
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.removePTUIListener(ptAppListener);
        }

        // Pending MSG_FILTER reloads are dropped so none runs after the view is destroyed.
        filterHandler.removeCallbacksAndMessages(null);
        if (listView != null) {
            listView.dismissAll();
        }
        if (filterMenu != null) {
            filterMenu.dismiss();
            filterMenu = null;
        }
        if (lineFilterMenu != null) {
            lineFilterMenu.dismiss();
            lineFilterMenu = null;
        }
        if (chatMailFilterMenu != null) {
            chatMailFilterMenu.dismiss();
            chatMailFilterMenu = null;
        }
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onPause() {
        // Closes the list's context menu, cancels any deep-link cover display and toasts;
        // pendingFocusId is cleared after super.onPause, so focus has to be requested again after
        // resuming.
        if (listView != null) {
            listView.dismissContextMenu();
            listView.setCancelDisplayCoverViewForDeepLink(true);
        }

        ToastHelper.cancel();

        super.onPause();
        pendingFocusId = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results also go to permissionHelper, which forwards them to the list view.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marked shown before updateUiOnVisible, so from then on the isHasShow check in
        // refreshFilterState can pass.
        hasShown = true;
        updateUiOnVisible();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onCreateView when the page is not visible at that point.
        outState.putBoolean("mHasShow", hasShown);
    }

    @Override
    public void onShow() {
        Logger2.info(TAG, "[onShow]");
        // Marks the page shown without reloading; the next refresh decides whether to reload.
        hasShown = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loads the first page of data each time the fragment starts.
        if (listView != null) {
            listView.loadDataByPage();
        }
    }

    /**
     * Only additions open the SMS screen, addressed to that one contact's number, and only when
     * the context is a ZMActivity.
     */
    @Override
    public void onContactSelected(@NonNull PBXMessageContact contact, boolean isAdd) {
        if (isAdd && getContext() instanceof ZMActivity) {
            PBXSMSActivity.showAsToNumbers((ZMActivity) getContext(), new ArrayList<>(
                    Collections.singletonList(contact.getPhoneNumber())));
        }
    }

    @Override
    public void onClick(View v) {
        // The filter and more buttons clear any pending focus, and the filter and exit buttons
        // also cancel a deep-link cover display.
        if (v == filterButton) {
            pendingFocusId = null;
            onFilterButtonClick();
            if (listView != null) {
                listView.setCancelDisplayCoverViewForDeepLink(true);
            }
        } else if (v == moreView) {
            pendingFocusId = null;
            showMoreMenu();
        } else if (v == exitModeView) {
            onTrashButtonClick();
            if (listView != null) {
                listView.setCancelDisplayCoverViewForDeepLink(true);
            }
        } else if (v == newConversationView) {
            openChatMailSelect();
        } else if (v == devicesView) {
            // Opens the encryption data confirmation through the main service.
            ServiceLocator2.getInstance().getService(IMainService.class).showEncryptDataConfirmFragment(requireContext());
        } else if (v == encryptDismissView) {
            // 隐藏提示（仅当前页面）
            encryptDismissed = true;
            updateEncryptPrompt();
        }
    }

    /**
     * Values for more-menu actions, stored on each PrismMenuItem and compared by ordinal.
     */
    public enum MoreMenuAction {
        NONE,
        EDIT,
        TRASH_FILTER,
        NEW_CHATMAIL
    }
}
