/*
 * Runs a tabbed search screen whose results live in pager pages, one per entry in tabTypes.
 * Launching depends on ZmDeviceUtils.isTabletNew: when it is true a dialog is shown, otherwise a
 * separate activity is started with arguments. onActivityCreated reads those arguments, builds the
 * tabs through setupTabs (no session) or populateTabs (one session), and each path ends in
 * setupPager. Text typed into the search bar flows through setFilter, which switches between the
 * recent-searches panel and the pager, then applySearchFilter hands the keyword to the current
 * page. Event-bus subscribers and a fragment-result route listener are registered in onCreateView
 * and removed in onDestroyView.
 */
package us.zoom.zimmsg.search;

import org.greenrobot.eventbus.Subscribe;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.core.os.BundleKt;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.view.ZMSearchBar;

import java.util.ArrayList;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.SearchTabPagerAdapter;
import us.zoom.proguard.StatusBarHelper;
import us.zoom.proguard.FinishEvent;
import us.zoom.proguard.PbxSessionService;
import us.zoom.proguard.DeepLinkViewModelFactory;
import us.zoom.proguard.ClearFocusEvent;
import us.zoom.proguard.PbxStateEvent;
import us.zoom.proguard.SearchTabEvent;
import us.zoom.proguard.ShareLinkSource;
import us.zoom.proguard.CloseEvent;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.ServiceHub;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.RecentSearchHelper;
import us.zoom.proguard.ActivityColorHelper;
import us.zoom.proguard.ZmEventBus;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.DialogUtils;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZMViewPager;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.teamchat.drafts.IMDraftsFragment;
import us.zoom.zimmsg.filecontent.MMContentSearchFragment;
import us.zoom.zimmsg.filecontent.ZmSearchTabType;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zimmsg.view.mm.GestureScrollSearchView;
import us.zoom.zimmsg.view.mm.IMWelcomeToZoomShareLinkFragment;
import us.zoom.zmsg.deeplink.DeepLinkHelper;
import us.zoom.zmsg.deeplink.DeepLinkViewModel;
import us.zoom.zmsg.eventbus.ZMDraftEvent;
import us.zoom.zmsg.ptapp.ZoomLogEventTracking;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

import kotlin.Unit;
import kotlin.Pair;

/**
 * Implements the recent-searches item callbacks itself, so picking, clearing one entry or clearing
 * all is handled here against the shared RecentSearchHelper.
 */
public class IMSearchTabFragment extends ZMDialogFragment implements View.OnClickListener, MMRecentSearchesRecycleView.ItemClickListener {
    /**
     * Argument keys read back in onActivityCreated and applyPendingKeyword; show() writes them
     * with the same names.
     */
    public static final String SESSION_ID_KEY = "session_id";
    public static final String SEARCH_TYPE_KEY = "search_type";
    public static final String TAB_TYPE_KEY = "tab_type";
    public static final String KEYWORD_KEY = "keyword";

    /**
     * Values for searchType; setupTabs also uses a searchType as an index into
     * ZmSearchTabType.values() when it builds a single tab.
     */
    public static final int SEARCH_TYPE_ALL = 0;
    public static final int SEARCH_TYPE_CONTACTS = 1;
    public static final int SEARCH_TYPE_CHANNELS = 2;
    public static final int SEARCH_TYPE_FILES = 4;
    public static final int SEARCH_TYPE_MESSAGES = 5;
    protected static final String LOG_TAG = "IMSearchTabFragment";

    @Nullable
    private SearchTabPagerAdapter pagerAdapter;

    private ZMSearchBar searchBar;
    private TabLayout tabLayout;
    private LinearLayout recentSearchPanel;
    private MMRecentSearchesRecycleView recentSearchesView;
    private GestureScrollSearchView searchResultPanel;
    private ZMViewPager viewPager;
    @Nullable
    private ZmSearchTabType currentTabType;

    /**
     * Empty or null selects the all-search path in onActivityCreated; non-empty selects the
     * single-session path, and FinishEvent and CloseEvent only finish the screen when it is set.
     */
    @Nullable
    private String sessionId;
    /**
     * Current search-bar text, null before any input; setFilter updates it and applySearchFilter
     * reads it.
     */
    @Nullable
    private String filter;
    // tab type list for current session
    @Nullable
    ArrayList<ZmSearchTabType> tabTypes;

    /**
     * Set when a SearchTabEvent targets CHANNELS; applySearchFilter passes it to the channel page
     * as setAutoSearchArchived and then clears it, so it affects one search only.
     */
    private boolean channelsPending = false;

    // 特殊逻辑控制的变量
    private boolean showTabs;

    /**
     * Holds the latest non-empty filter, because setFilter skips empty values; onSearchCleared
     * saves it to recent searches before the text is wiped.
     */
    @Nullable
    private String lastFilter;

    /**
     * Built in onCreateView; scheduleFocus posts it after 200 ms and onPause or cancelPendingFocus
     * drop it, so focus and keyboard only come up while the screen is resumed.
     */
    @Nullable
    private Runnable pendingFocus;

    /**
     * Activity-scoped, so it is shared with other fragments of the same activity; null until
     * onViewCreated has run with an attached activity.
     */
    @Nullable
    private DeepLinkViewModel deepLinkViewModel;
    /**
     * Runs the delayed focus and keyword runnables; onPause removes all of its callbacks and
     * messages.
     */
    @NonNull
    private Handler handler = new Handler();
    /**
     * Tab and pager index that setupPager should open; -1 means none, and setupPager resets it to
     * -1 once used.
     */
    private int pendingTabIndex = -1;
    /**
     * Defaults to SEARCH_TYPE_ALL, then is overwritten from saved state and again from arguments
     * when they are present.
     */
    private int searchType = SEARCH_TYPE_ALL;

    /**
     * Each show overload fills in defaults and ends in the six-argument version: empty session,
     * SEARCH_TYPE_ALL, no tab type and no keyword.
     */
    public static void show(Fragment fragment, int requestCode) {
        show(fragment, requestCode, "");
    }

    /**
     * Builds tabs for the single-session path; only enum constants from MESSAGES onward are
     * considered, and each added tab is also appended to tabTypes so tab index and pager index
     * match.
     */
    private void populateTabs(boolean isDisableMessage, boolean isDisableFiles) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (currentTabType == null) {
            currentTabType = ZmSearchTabType.MESSAGES;
        }
        tabTypes = new ArrayList<>();
        // Example: with searchType SEARCH_TYPE_MESSAGES and isDisableFiles true, only the MESSAGES
        // tab is added, so tabTypes has one entry and setFilter keeps the tab strip hidden.
        for (int i = ZmSearchTabType.MESSAGES.ordinal(); i < ZmSearchTabType.values().length; i++) {
            if (ZmSearchTabType.MESSAGES.ordinal() == i && isDisableMessage) {
                continue;
            }
            if (ZmSearchTabType.FILES.ordinal() == i && isDisableFiles) {
                continue;
            }
            if (searchType == SEARCH_TYPE_MESSAGES) {
                if (ZmSearchTabType.MESSAGES.ordinal() != i &&
                        ZmSearchTabType.FILES.ordinal() != i) {
                    continue;
                }
            }

            tabTypes.add(ZmSearchTabType.values()[i]);
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setTag(ZmSearchTabType.values()[i]);
            View v = LayoutInflater.from(context).inflate(R.layout.zm_search_global_tab_item, null);
            TextView txtTab = v.findViewById(R.id.txt_tab_item);
            if (ZmSearchTabType.MESSAGES.ordinal() == i) {
                txtTab.setText(getString(R.string.zm_mm_search_global_messages_18680));
            } else if (ZmSearchTabType.FILES.ordinal() == i) {
                txtTab.setText(getString(R.string.zm_mm_search_global_contents_115433));
            }
            // The selected-tab style is applied here by hand, because the selection listener is
            // only attached later in setupPager and will not fire for this first selection.
            if (currentTabType == ZmSearchTabType.values()[i]) {
                txtTab.setTextColor(this.getResources().getColor(R.color.zm_v2_txt_action));
                txtTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                txtTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            txtTab.setClickable(false);
            txtTab.setFocusable(false);
            // The label is neither clickable nor focusable and mirrors the parent's state, so taps
            // reach the tab view and pressed states still show on the text.
            txtTab.setDuplicateParentStateEnabled(true);
            tab.setCustomView(v);
            tabLayout.addTab(tab);
        }
        // If currentTabType was filtered out, for example FILES when files are disabled, indexOf
        // gives -1, TabLayout.getTabAt returns null for it, nothing is selected and setupPager
        // leaves the pager on its first page.
        pendingTabIndex = tabTypes.indexOf(currentTabType);
        TabLayout.Tab tab = tabLayout.getTabAt(pendingTabIndex);
        if (tab != null) {
            tabLayout.selectTab(tab);
        }
        setupPager(tabTypes);
    }

    /**
     * Static accessors like this one expose private fields and methods to the anonymous listeners
     * and lambdas below.
     */
    public static ZMViewPager getViewPager(IMSearchTabFragment fragment) {
        return fragment.viewPager;
    }

    public static void show(Fragment fragment, int requestCode, int searchType) {
        show(fragment, requestCode, "", searchType, null, null);
    }

    /**
     * Putting the text in the search bar triggers afterTextChanged, which runs setFilter and the
     * search; the entry is then added again to the recent list.
     */
    @Override
    public void onItemClick(String filter) {
        if (TextUtils.isEmpty(filter)) {
            return;
        }
        ZoomLogEventTracking.eventTrackSearchRecentHistory();
        searchBar.setText(filter);
        RecentSearchHelper.getInstance().addSearch(filter);
    }

    public static void show(Fragment fragment, int requestCode, String sessionId) {
        show(fragment, requestCode, sessionId, SEARCH_TYPE_ALL, null, null);
    }

    public static void show(Fragment fragment, int requestCode, String sessionId, int searchType, ZmSearchTabType tabType) {
        show(fragment, requestCode, sessionId, searchType, tabType, null);
    }

    /**
     * On the activity path the arguments always carry the session id and search type, while
     * keyword and tab type are only added when present, so the readers fall back to their
     * defaults.
     */
    public static void show(Fragment fragment, int requestCode, String sessionId, int searchType, ZmSearchTabType tabType, String keyword) {
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            IMSearchTabDialogFragment.showSearchTabDialog(
                fragment.getParentFragmentManager(),
                sessionId,
                searchType,
                tabType,
                requestCode,
                keyword
            );
        } else {
            // The session id is stored as given, even when null or empty; onActivityCreated reads
            // it back with an empty-string default.
            Bundle args = BundleKt.bundleOf(new Pair<>(SESSION_ID_KEY, sessionId));
            if (!StringUtils.isEmpty(keyword)) {
                args.putString(KEYWORD_KEY, keyword);
            }
            args.putInt(SEARCH_TYPE_KEY, searchType);
            if (tabType != null) {
                args.putSerializable(TAB_TYPE_KEY, tabType);
            }
            SimpleActivity.show(fragment, IMSearchTabFragment.class.getName(),
                    args, requestCode, 2);
        }
    }

    /**
     * Resets to all-search only when no session is set and the screen is not in messages mode,
     * keeping the current filter text.
     */
    @Subscribe
    public void onResetSearchEvent(@NonNull PbxStateEvent event) {
        if (StringUtils.isEmpty(sessionId) && SEARCH_TYPE_MESSAGES != searchType) {
            resetSearch(filter);
        }
    }

    /**
     * Only the "fragment_route_open" action is forwarded; any other route key or action is
     * ignored.
     */
    public void handleRouteResult(@NonNull String routeKey, @NonNull Bundle result) {
        if (routeKey.equals("TABLET_IM_SEARCH_FRAGMENT_ROUTE")) {
            String state = result.getString("route_action");
            if ("fragment_route_open".equals(state)) {
                // The open result is passed on under the chats route key, the same key dismiss
                // uses to send the close action.
                FragmentManager fm = getFragmentManagerByType(1);
                if (fm != null) {
                    fm.setFragmentResult("tablet_chats_fragment_route", result);
                }
            }
        }
    }

    /**
     * Switches to the tab named by the event and, when the tab strip is hidden and more than one
     * tab exists, shows it.
     */
    @Subscribe
    public void onSearchTabEvent(SearchTabEvent event) {
        if (event == null || CollectionUtils.isEmpty(tabTypes)) {
            return;
        }
        // A tab type absent from tabTypes gives -1, for which getTabAt returns null, so the event
        // is dropped.
        int index = tabTypes.indexOf(event.tabType);
        TabLayout.Tab tabAt = tabLayout.getTabAt(index);
        if (tabAt == null) {
            return;
        }

        // Set before the delayed select so the channel page sees it when applySearchFilter runs
        // after the page change.
        if (ZmSearchTabType.CHANNELS == event.tabType) {
            channelsPending = true;
        }
        // The select runs 50 ms later; the selection listener then updates currentTabType and
        // moves the pager, and the event keyword is stored in recent searches.
        tabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                tabAt.select();
                RecentSearchHelper.getInstance().addSearch(event.keyword);
            }
        }, 50L);
        if (tabLayout.getVisibility() == View.GONE && tabTypes != null && tabTypes.size() > 1) {
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onFinishEvent(FinishEvent finishEvent) {
        if (!isAdded()) {
            return;
        }
        // Without a session id the finish and close events are ignored, so only single-session
        // screens close on them.
        if (StringUtils.isEmpty(sessionId)) {
            return;
        }
        finishFragment(false);
    }

    /**
     * Creates the pager adapter from tabTypes and links tab selection to the pager; returns
     * without doing anything when the fragment manager is unavailable.
     */
    private void setupPager(@NonNull ArrayList<ZmSearchTabType> tabTypes) {
        FragmentManager fm = getFragmentManagerByType(2);
        if (fm == null) {
            return;
        }
        pagerAdapter = new SearchTabPagerAdapter(
            fm, getContainerFragment(), searchType, tabTypes, sessionId);
        // Keeping every page alive lets switching tabs reuse pages instead of recreating them.
        viewPager.setOffscreenPageLimit(tabTypes.size());
        viewPager.setAdapter(pagerAdapter);
        // Consumes the index chosen during tab building or restored from saved state, then marks
        // it used.
        if (pendingTabIndex != -1) {
            viewPager.setCurrentItem(pendingTabIndex);
            pendingTabIndex = -1;
        }
        // Selection changes currentTabType and moves the pager; the search itself runs later from
        // the pager's SETTLING state in onPageScrollStateChanged.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View v = tab.getCustomView();
                if (v != null) {
                    TextView txtTab = v.findViewById(R.id.txt_tab_item);
                    txtTab.setTextColor(IMSearchTabFragment.this.getResources().getColor(R.color.zm_v2_txt_action));
                    txtTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    txtTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                // Only tabs tagged with a ZmSearchTabType take part; the current filter is
                // recorded in recent searches whenever the user switches tabs.
                if (tab.getTag() instanceof ZmSearchTabType) {
                    RecentSearchHelper.getInstance().addSearch(filter);
                    currentTabType = (ZmSearchTabType) tab.getTag();
                    viewPager.setCurrentItem(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View v = tab.getCustomView();
                if (v != null) {
                    TextView txtTab = v.findViewById(R.id.txt_tab_item);
                    txtTab.setTextColor(IMSearchTabFragment.this.getResources().getColor(R.color.zm_v2_txt_primary));
                    txtTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    txtTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Subscribe
    public void onCloseEvent(CloseEvent closeEvent) {
        if (!isAdded()) {
            return;
        }
        if (StringUtils.isEmpty(sessionId)) {
            return;
        }
        finishFragment(false);
    }

    /**
     * Drops focus from the search field only while the fragment is attached and its views exist.
     */
    @Subscribe
    public void onClearFocusEvent(ClearFocusEvent clearFocusEvent) {
        if (isAdded() && searchBar != null && searchBar.getEditText() != null) {
            searchBar.getEditText().clearFocus();
        }
    }

    /**
     * Opens the drafts screen only when isTabletNew is true and the event type is
     * OPEN_SCHEDULE_TAB.
     */
    @Subscribe
    public void onDraftEvent(@NonNull ZMDraftEvent event) {
        if (ZmDeviceUtils.isTabletNew(requireContext()) && event.type == ZMDraftEvent.EventType.OPEN_SCHEDULE_TAB) {
            IMDraftsFragment.Companion.show(getActivity(), getFragmentManagerByType(1), true);
        }
    }

    /**
     * When isTabletNew is true the screen is closed by posting a close action through fragment
     * results rather than finishing; otherwise the fragment finishes with result 0.
     */
    @Override
    public void dismiss() {
        KeyboardUtils.hideSoftKeyboard(getActivity(), getView());
        if (ZmDeviceUtils.isTabletNew(getActivity())) {
            FragmentManager fm = getFragmentManagerByType(1);
            if (fm != null) {
                Bundle result = new Bundle();
                result.putString("route_action", "fragment_route_close");
                fm.setFragmentResult("tablet_chats_fragment_route", result);
                PbxSessionService s = ServiceHub.INSTANCE.getInstance().getPbxSessionService();
                // The close action is also sent to the phone tab route, but only when the PBX
                // session service reports a phone tab.
                if (s.hasPhoneTab()) {
                    fm.setFragmentResult(s.getPhoneTabFragmentRoute(), result);
                }
            }
        } else {
            finishFragment(0);
        }
    }

    /**
     * Tabs are built here and not in onCreateView because this runs after the views exist and the
     * arguments are read.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // On the non-tablet path the window resizes for the keyboard and asks for it to be
        // visible, set before super runs.
        if (!ZmDeviceUtils.isTabletNew(this.getActivity())) {
            this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        super.onActivityCreated(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this.getActivity(), !DisplayUtils.isDarkMode(),
            R.color.zm_white, ActivityColorHelper.getColorMode(this.getActivity()));

        // Runs after onCreateView, so when arguments exist their session id, search type and tab
        // type replace any values restored from saved state.
        Bundle args = getArguments();
        if (args != null) {
            sessionId = args.getString(SESSION_ID_KEY, "");
            searchType = args.getInt(SEARCH_TYPE_KEY, SEARCH_TYPE_ALL);
            currentTabType = (ZmSearchTabType) args.getSerializable(TAB_TYPE_KEY);
        }

        // With no messenger, message search decides everything: when it is disabled the method
        // returns before recent searches are loaded and before setFilter.
        ZoomMessenger zm = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zm == null) {
            if (!ServiceHub.INSTANCE.getInstance().getAccountService().getAccountConfig().isMessageSearchEnabled()) {
                return;
            }
            setupTabs(true, false, false);
        } else {
            boolean isBackup = false;
            // isBackup is true only when a content manager exists and its management option equals
            // 1; otherwise files are later treated as disabled.
            MMFileContentMgr fileContentMgr = ZoomMessengerHolder.getInstance().getFileContentMgr();
            if (fileContentMgr != null && fileContentMgr.getFileContentMgmtOption() == 1) {
                isBackup = true;
            }

            boolean isJRTCM = ZoomMessengerHolder.getInstance().isJRTCM();
            // With a session id, populateTabs disables files when isBackup is false or isJRTCM, or
            // when the session is an E2E chat that is neither the user's own nor an announcement;
            // both sides of the non-short-circuit | are always evaluated.
            if (TextUtils.isEmpty(sessionId)) {
                // all search mode
                boolean isDisableFiles = zm.e2eGetMyOption() == 2
                        && !ServiceHub.INSTANCE.getInstance().getAccountService().getAccountConfig().isMessageSearchEnabled()
                        || !isBackup || isJRTCM;
                // Because && binds tighter than ||, files are disabled when isBackup is false,
                // when isJRTCM, or when the E2E option is 2 and message search is off; e.g.
                // isBackup true, isJRTCM false, option 2, search on gives false.
                setupTabs(ZoomMessengerHolder.getInstance().isIMDisabled(), false,
                        isDisableFiles);
            } else {
                // single chat mode
                populateTabs(false, (isBackup == false || isJRTCM)
                        | (ZoomMessengerHolder.getInstance().isE2EChat(sessionId) && !ZoomMessengerHolder.getInstance().isMyself(sessionId) && !ZoomMessengerHolder.getInstance().isAnnouncement(sessionId))
                );
            }
        }
        // Loads the stored recent searches before setFilter, so an empty filter can show them at
        // once.
        RecentSearchHelper.getInstance().load();
        // Replays the restored filter, null on a fresh start, to set the visibility of the panels
        // and run any search.
        setFilter(filter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {
            this.dismiss();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_im_search_tab, container, false);
        // The back button goes through dismiss(), so both the tablet route and the activity finish
        // path are used.
        root.findViewById(R.id.btnBack).setOnClickListener(this);
        searchBar = root.findViewById(R.id.panelSearchBar);
        tabLayout = root.findViewById(R.id.tab_layout_type);
        recentSearchPanel = root.findViewById(R.id.panel_recent_search);
        recentSearchesView = root.findViewById(R.id.recent_searches_view);
        recentSearchesView.setItemOnClickListener(this);
        searchResultPanel = root.findViewById(R.id.panel_search_result);
        viewPager = root.findViewById(R.id.viewpager_search);
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 禁止滑动viewpager，只能通过上面的tab去切换其他内容
                return true;
            }
        });
        // Only onPageScrollStateChanged does any work; the other two callbacks are empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Reaching SETTLING means a tab selection moved the pager, so the keyboard is
                // hidden and the filter is sent to the newly current page.
                if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    hideKeyboardFromPager(IMSearchTabFragment.this);
                    applyFilterFromPager(IMSearchTabFragment.this);
                }
            }
        });

        searchBar.setOnSearchBarListener(new ZMSearchBar.SearchBarListener() {
            @Override
            public void onSearchCleared() {
                // Saves the last non-empty text before clearing, so a search cleared with the
                // clear button stays in the recent list.
                RecentSearchHelper.getInstance().addSearch(lastFilter);
                setFilter("");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(@NonNull Editable s) {
                // Every edit reruns setFilter, so the search follows each keystroke.
                setFilter(s.toString());
            }

            @Override
            public boolean onEditorAction(TextView v, int actionId, @Nullable KeyEvent event) {
                // The search key reruns the current filter and stores the typed text as a recent
                // search; returning false leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    setFilter(filter);
                    RecentSearchHelper.getInstance().addSearch(v.getText().toString());
                }
                return false;
            }
        });

        // Scrolling the results hides the keyboard and may reveal the tab strip.
        searchResultPanel.setOnScrollListener(new GestureScrollSearchView.ScrollListener() {
            @Override
            public void onScroll(float dy) {
                // model类型，并且有多个tab时，显示tab
                if (tabLayout.getVisibility() == View.GONE
                        && (searchType == SEARCH_TYPE_ALL
                        || searchType == SEARCH_TYPE_MESSAGES)
                        && tabTypes != null && tabTypes.size() > 1) {
                    tabLayout.setVisibility(View.VISIBLE);
                    // Setting showTabs keeps the strip visible on later setFilter calls, because
                    // setFilter reveals tabs without a session only when showTabs is true.
                    showTabs = true;
                }

                hideKeyboardFromPager(IMSearchTabFragment.this);
            }
        });

        // Restores state saved in onSaveInstanceState; the saved pager position becomes
        // pendingTabIndex and lastFilter starts equal to the restored filter.
        if (savedInstanceState != null) {
            filter = savedInstanceState.getString("mFilter");
            sessionId = savedInstanceState.getString("mSessionId");
            showTabs = savedInstanceState.getBoolean("mIsShowTab");
            currentTabType = (ZmSearchTabType) savedInstanceState.getSerializable("mTabType");
            pendingTabIndex = savedInstanceState.getInt("mCurPosition");
            searchType = savedInstanceState.getInt("mSearchType");
            lastFilter = filter;
        }

        // Built once per view; it looks up the search bar when it runs, so it focuses the current
        // view's field.
        pendingFocus = new Runnable() {
            @Override
            public void run() {
                View editText = getSearchBar(IMSearchTabFragment.this).getEditText();
                Context ctx = IMSearchTabFragment.this.getContext();
                if (editText != null && ctx != null) {
                    editText.requestFocus();
                    KeyboardUtils.showSoftKeyboard(ctx, editText);
                }
            }
        };

        // Registered here and unregistered in onDestroyView, so the subscriber methods only run
        // while the view exists.
        ZmEventBus.getInstance().register(this);

        // The route listener is added and removed under the same isTabletNew check, keeping
        // registration and removal paired.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            registerRouteListener();
        }

        return root;
    }

    @Override
    public void onDestroyView() {
        // Saves recent searches when the view is torn down, matching the load in
        // onActivityCreated.
        RecentSearchHelper.getInstance().save();
        ZmEventBus.getInstance().unregister(this);
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            unregisterRouteListener();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Drops pending focus and keyword runnables so they cannot fire while paused; onResume
        // posts them again.
        handler.removeCallbacksAndMessages(null);
        hideKeyboard();
        super.onPause();
        if (deepLinkViewModel != null) {
            deepLinkViewModel.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus and keyword are both posted with 200 ms delays, so the keyword arrives in a field
        // that is already focused.
        scheduleFocus();
        applyPendingKeyword();

        if (deepLinkViewModel != null) {
            deepLinkViewModel.resume(requireActivity());
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mFilter", filter);
        outState.putString("mSessionId", sessionId);
        outState.putBoolean("mIsShowTab", showTabs);
        outState.putSerializable("mTabType", currentTabType);
        // Pager position is saved only when the view exists, so without a view the restored index
        // falls back to getInt's default of 0.
        if (viewPager != null) {
            outState.putInt("mCurPosition", viewPager.getCurrentItem());
        }
        outState.putInt("mSearchType", searchType);
    }

    /**
     * The deep-link observers are tied to the view lifecycle owner, which is only available once
     * the view is created.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDeepLinkViewModel();
    }

    /**
     * Switches the screen back to all-search with no session, first tab and hidden strip, then
     * sets the text, which runs setFilter.
     */
    public void resetSearch(@Nullable String filter) {
        this.sessionId = null;
        this.showTabs = false;
        this.currentTabType = ZmSearchTabType.ALL;
        this.pendingTabIndex = 0;
        this.searchType = SEARCH_TYPE_ALL;

        tabLayout.setVisibility(View.GONE);
        tabLayout.selectTab(tabLayout.getTabAt(0));
        searchBar.setText(filter);
    }

    /**
     * Empty text shows the recent-searches panel, or nothing if the list is empty; non-empty text
     * shows the pager, decides tab visibility and searches.
     */
    public void setFilter(@Nullable String filter) {
        // Example: typing "ab" then clearing leaves filter empty but lastFilter "ab".
        if (!StringUtils.isEmpty(filter)) {
            this.lastFilter = filter;
        }
        this.filter = filter;
        if (TextUtils.isEmpty(filter)) {
            viewPager.setVisibility(View.INVISIBLE);
            if (tabLayout.getVisibility()== View.VISIBLE) {
                tabLayout.setVisibility(View.GONE);
            }
            ArrayList<String> recentSearches = RecentSearchHelper.getInstance().getRecentSearches();
            if (!CollectionUtils.isEmpty(recentSearches)) {
                recentSearchesView.setRecentSearches(recentSearches);
                recentSearchPanel.setVisibility(View.VISIBLE);
            } else {
                recentSearchPanel.setVisibility(View.GONE);
            }
        } else {
            recentSearchPanel.setVisibility(View.GONE);
            // Tabs appear for more than one tab when a session is set or showTabs is true; with
            // one tab or none the strip stays hidden.
            if (tabTypes != null && tabTypes.size() > 1) {
                // chat类型：有多个tab时显示tab
                // model类型：并且并且在某种特定情况下才显示tab（都在当前view init时确定了tabTypes的个数）
                if (!TextUtils.isEmpty(sessionId) && tabLayout.getVisibility() == View.GONE) {
                    tabLayout.setVisibility(View.VISIBLE);
                } else if (showTabs && tabLayout.getVisibility() == View.GONE) {
                    tabLayout.setVisibility(View.VISIBLE);
                }
                if (searchType == SEARCH_TYPE_FILES) {
                    // Posted so the scroll to the last tab happens after the tab strip has been
                    // laid out.
                    tabLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            getTabLayout(IMSearchTabFragment.this).setScrollPosition(getTabLayout(IMSearchTabFragment.this).getTabCount() - 1, 0.0f, true);
                        }
                    });
                }
            } else {
                recentSearchPanel.setVisibility(View.GONE);
                tabLayout.setVisibility(View.GONE);
            }
            viewPager.setVisibility(View.VISIBLE);
            // Runs only for non-empty filters, sending the text to the page that matches
            // currentTabType.
            applySearchFilter();
        }
    }

    public static Unit dismissAndReturn(IMSearchTabFragment fragment) {
        return fragment.dismissSelf();
    }

    public static void showShareLink(IMSearchTabFragment fragment, Pair share) {
        fragment.showShareLinkFragment(share);
    }

    public static ZMSearchBar getSearchBar(IMSearchTabFragment fragment) {
        return fragment.searchBar;
    }

    public static TabLayout getTabLayout(IMSearchTabFragment fragment) {
        return fragment.tabLayout;
    }

    public static LinearLayout getRecentSearchPanel(IMSearchTabFragment fragment) {
        return fragment.recentSearchPanel;
    }

    public static String getFilter(IMSearchTabFragment fragment) {
        return fragment.filter;
    }

    public static String getLastFilter(IMSearchTabFragment fragment) {
        return fragment.lastFilter;
    }

    public static int getSearchType(IMSearchTabFragment fragment) {
        return fragment.searchType;
    }

    public static void setCurrentTabType(IMSearchTabFragment fragment, ZmSearchTabType tabType) {
        fragment.currentTabType = tabType;
    }

    public static void markTabsShown(IMSearchTabFragment fragment) {
        fragment.showTabs = true;
    }

    public static void hideKeyboardFromPager(IMSearchTabFragment fragment) {
        fragment.hideKeyboard();
    }

    public static void applyFilterFromPager(IMSearchTabFragment fragment) {
        fragment.applySearchFilter();
    }

    /**
     * Cancels the delayed focus if it has not run yet and closes the keyboard.
     */
    public void cancelPendingFocus() {
        if (pendingFocus != null) {
            handler.removeCallbacks(pendingFocus);
        }
        hideKeyboard();
    }

    /**
     * Shows a confirm dialog; only the confirm button clears the list and hides the panel, and
     * cancel does nothing.
     */
    @Override
    public void onClearAllClick() {
        if (getActivity() == null) return;

        // The dialog helper needs a ZMActivity; any other host is reported as a ClassCastException
        // and the click is ignored.
        if (!(getActivity() instanceof ZMActivity)) {
            ErrorReporter.report(new ClassCastException("IMSearchTabFragment-> onClearAllClick: " + getActivity()));
            return;
        }

        ZMActivity ctx = (ZMActivity) getActivity();
        DialogUtils.showDialog(ctx, ctx.getString(R.string.zm_mm_search_global_recent_searches_clear_all_title_176644), ctx.getString(R.string.zm_mm_search_global_recent_searches_clear_all_msg_176644),
            R.string.zm_bnt_clear, R.string.zm_btn_cancel,  true, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    RecentSearchHelper.getInstance().clearAll();
                    getRecentSearchPanel(IMSearchTabFragment.this).setVisibility(View.GONE);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
    }

    /**
     * Removes one entry and either refreshes the list or hides the panel when nothing remains.
     */
    @Override
    public void onClearClick(String filter) {
        Logger2.info(LOG_TAG, "onClearClick: %s", filter);
        if (TextUtils.isEmpty(filter)) {
            return;
        }
        RecentSearchHelper.getInstance().removeSearch(filter);
        ArrayList<String> recentSearches = RecentSearchHelper.getInstance().getRecentSearches();
        if (!CollectionUtils.isEmpty(recentSearches)) {
            recentSearchesView.setRecentSearches(recentSearches);
        } else {
            recentSearchPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Each call posts another copy of pendingFocus; onPause removes all of them.
     */
    public void scheduleFocus() {
        if (pendingFocus != null) {
            handler.postDelayed(pendingFocus, 200);
        }
    }

    public void clearSearchText() {
        searchBar.setText("");
    }

    /**
     * The first flag comes from isIMDisabled or the missing-messenger case; the second is false in
     * every call shown here; the third disables the files tab.
     */
    private void setupTabs(boolean isDisableMessages, boolean disableMessages, boolean disableFiles) {
        // With messaging off and message search disabled, only SEARCH_TYPE_CONTACTS gets a single
        // contacts tab, and every type except SEARCH_TYPE_MESSAGES returns here.
        if (isDisableMessages) {
            if (!ServiceHub.INSTANCE.getInstance().getAccountService().getAccountConfig().isMessageSearchEnabled()) {
                if (searchType == SEARCH_TYPE_CONTACTS) {
                    tabTypes = new ArrayList<>();
                    currentTabType = ZmSearchTabType.values()[searchType];
                    tabTypes.add(ZmSearchTabType.values()[searchType]);
                    setupPager(tabTypes);
                }
                if (searchType != SEARCH_TYPE_MESSAGES) {
                    return;
                }
            }
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Messages and files modes force their tab and set showTabs so the strip appears once text
        // is entered; other modes keep a requested tab or fall back to ALL.
        if (searchType == SEARCH_TYPE_MESSAGES) {
            currentTabType = ZmSearchTabType.MESSAGES;
            showTabs = true;
        }
        if (searchType == SEARCH_TYPE_FILES) {
            currentTabType = ZmSearchTabType.FILES;
            showTabs = true;
        } else if (currentTabType == null) {
            currentTabType = ZmSearchTabType.ALL;
        }
        tabTypes = new ArrayList<>();
        // These three modes build a tab strip; every other mode gets one page with no tabs.
        if (searchType == SEARCH_TYPE_ALL ||
                searchType == SEARCH_TYPE_MESSAGES ||
                searchType == SEARCH_TYPE_FILES) {
            // Messages mode keeps only the MESSAGES and FILES tabs; e.g. searchType 5 with files
            // enabled gives those two entries in enum order, with MESSAGES preselected.
            for (int i = 0; i < ZmSearchTabType.values().length; i++) {
                if (ZmSearchTabType.MESSAGES.ordinal() == i && disableMessages) {
                    continue;
                }
                if (ZmSearchTabType.FILES.ordinal() == i && disableFiles) {
                    continue;
                }
                if (searchType == SEARCH_TYPE_MESSAGES) {
                    if (ZmSearchTabType.MESSAGES.ordinal() != i &&
                            ZmSearchTabType.FILES.ordinal() != i) {
                        continue;
                    }
                }

                tabTypes.add(ZmSearchTabType.values()[i]);
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setTag(ZmSearchTabType.values()[i]);
                View v = LayoutInflater.from(context).inflate(R.layout.zm_search_global_tab_item, null);
                TextView txtTab = v.findViewById(R.id.txt_tab_item);
                if (ZmSearchTabType.ALL.ordinal() == i) {
                    txtTab.setText(getString(R.string.zm_mm_search_global_all_121980));
                } else if (ZmSearchTabType.CONTACTS.ordinal() == i) {
                    txtTab.setText(getString(R.string.zm_mm_search_global_contacts_18680));
                } else if (ZmSearchTabType.CHANNELS.ordinal() == i) {
                    txtTab.setText(getString(R.string.zm_mm_search_global_chats_665676));
                } else if (ZmSearchTabType.MESSAGES.ordinal() == i) {
                    txtTab.setText(getString(R.string.zm_mm_search_global_messages_18680));
                } else if (ZmSearchTabType.FILES.ordinal() == i) {
                    txtTab.setText(getString(R.string.zm_mm_search_global_contents_115433));
                }
                if (currentTabType == ZmSearchTabType.values()[i]) {
                    txtTab.setTextColor(this.getResources().getColor(R.color.zm_v2_txt_action));
                    txtTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    txtTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tab.setCustomView(v);
                tabLayout.addTab(tab);
            }
            // Chooses the starting tab; an absent tab type gives -1, which selects nothing and
            // leaves the pager on page 0.
            pendingTabIndex = tabTypes.indexOf(currentTabType);
            TabLayout.Tab tab = tabLayout.getTabAt(pendingTabIndex);
            if (tab != null) {
                tabLayout.selectTab(tab);
            }
        } else {
            // These checks compare searchType with enum ordinals, and a match on a disabled type
            // returns before the pager is set up.
            if (searchType == ZmSearchTabType.MESSAGES.ordinal() && disableMessages) {
                return;
            }
            if (searchType == ZmSearchTabType.FILES.ordinal() && disableFiles) {
                return;
            }
            // Indexes the enum by searchType; e.g. SEARCH_TYPE_CHANNELS (2) selects values()[2].
            currentTabType = ZmSearchTabType.values()[searchType];
            tabTypes.add(ZmSearchTabType.values()[searchType]);
        }
        // Shared final step: every path that reaches here builds the pager from tabTypes.
        setupPager(tabTypes);
    }

    /**
     * 获取当前Tab下显示的内容Fragment实例
     */
    @Nullable
    private Fragment getCurrentFragment() {
        // Null until setupPager has created the adapter, for example when message search is
        // disabled and no tabs were built.
        if (pagerAdapter == null) {
            return null;
        }
        return pagerAdapter.getItem(viewPager.getCurrentItem());
    }

    /**
     * Always returns null, so dismissal can be passed where an Unit result is expected.
     */
    private Unit dismissSelf() {
        this.dismiss();
        return null;
    }

    /**
     * 注册shareLink事件
     */
    private void initDeepLinkViewModel() {
        // No activity means no view model, so the deepLinkViewModel null checks in onPause and
        // onResume skip their calls.
        if (getActivity() == null) {
            return;
        }
        DeepLinkViewModelFactory factory = new DeepLinkViewModelFactory(ZoomMessengerHolder.getInstance());
        deepLinkViewModel = new ViewModelProvider(requireActivity(), factory).get(DeepLinkViewModel.class);
        if (getContext() != null) {
            FragmentManager fragmentManager = getFragmentManagerByType(2);
            if (fragmentManager != null) {
                // Binding also gets a dismiss callback, so a handled deep link can close this
                // screen.
                DeepLinkHelper.bindViewModel(getContext(), deepLinkViewModel, getViewLifecycleOwner(), fragmentManager, this,
                        ZoomMessengerHolder.getInstance(), null, () -> dismissAndReturn(this));
                // Share-link events open the share-link screen while this view is alive.
                deepLinkViewModel.getShareLinkEvent().observe(getViewLifecycleOwner(), share -> showShareLink(this, share));
            }
        }
    }

    /**
     * The pair's second value must be a ShareLinkSource and its first a group preview; other types
     * fail the casts.
     */
    private void showShareLinkFragment(Pair share) {
        IMWelcomeToZoomShareLinkFragment.show(getActivity().getSupportFragmentManager(),
                ((ShareLinkSource) share.getSecond()).getShareLink(),
                ((ShareLinkSource) share.getSecond()).getSource(),
                (IMProtos.PrevewGroupInfo) share.getFirst());
    }

    /**
     * 将参数中传入的关键词延迟填入搜索框，只使用一次
     */
    private void applyPendingKeyword() {
        // The keyword is removed from the arguments after it is set, so later resumes do not enter
        // it again.
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        final String keyword = args.getString(KEYWORD_KEY);
        // If onPause runs within 200 ms, the post is dropped and the keyword stays in the
        // arguments for the next resume.
        if (!StringUtils.isEmpty(keyword)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getSearchBar(IMSearchTabFragment.this).setText(keyword);
                    args.remove(KEYWORD_KEY);
                }
            }, 200);
        }
    }

    /**
     * Removes the listener registered in registerRouteListener, using the same fragment manager
     * and key.
     */
    private void unregisterRouteListener() {
        FragmentManager fm = getFragmentManagerByType(2);
        if (fm == null) {
            return;
        }
        fm.clearFragmentResultListener("TABLET_IM_SEARCH_FRAGMENT_ROUTE");
    }

    /**
     * Does nothing once the fragment is detached and has no context.
     */
    private void hideKeyboard() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        KeyboardUtils.hideSoftKeyboard(context, searchBar.getEditText());
    }

    /**
     * A page gets the keyword only when currentTabType and the page's class agree; any mismatch,
     * or a null page, does nothing.
     */
    private void applySearchFilter() {
        if (TextUtils.isEmpty(filter)) {
            return;
        }
        Fragment fm = getCurrentFragment();
        if (ZmSearchTabType.ALL == currentTabType && fm instanceof IMSearchFragment) {
            IMSearchFragment iSearchFragment = (IMSearchFragment) fm;
            iSearchFragment.applySearchKeyword(filter);
        } else if (ZmSearchTabType.CONTACTS == currentTabType && fm instanceof IMSearchContactsFragment) {
            IMSearchContactsFragment iSearchContactsFragment = (IMSearchContactsFragment) fm;
            // The contacts page gets setSearchType(4) in contacts-only mode and setSearchType(5)
            // otherwise.
            if (searchType == SEARCH_TYPE_CONTACTS) {
                iSearchContactsFragment.setSearchType(4);
            } else {
                iSearchContactsFragment.setSearchType(5);
            }
            iSearchContactsFragment.applySearchKeyword(filter);
        } else if (ZmSearchTabType.CHANNELS == currentTabType && fm instanceof IMSearchChannelFragment) {
            IMSearchChannelFragment iSearchChannelFragment = (IMSearchChannelFragment) fm;
            iSearchChannelFragment.setFilterTextAndRefresh(filter);
            // Passes the pending-channels flag set by onSearchTabEvent, then clears it so later
            // searches run without it.
            iSearchChannelFragment.setAutoSearchArchived(channelsPending);
            channelsPending = false;
        } else if (ZmSearchTabType.MESSAGES == currentTabType && fm instanceof MMMessageSearchFragment) {
            MMMessageSearchFragment iSearchMessageFragment = (MMMessageSearchFragment) fm;
            iSearchMessageFragment.applySearchKeyword(filter);
        } else if (ZmSearchTabType.FILES == currentTabType && fm instanceof MMContentSearchFragment) {
            MMContentSearchFragment iSearchFilesFragment = (MMContentSearchFragment) fm;
            iSearchFilesFragment.applySearchKeyword(filter);
        }
    }

    /**
     * Results arrive only while this fragment's lifecycle is at least started, because the
     * fragment is passed as lifecycle owner.
     */
    public void registerRouteListener() {
        FragmentManager fm = getFragmentManagerByType(2);
        if (fm == null) {
            return;
        }
        fm.setFragmentResultListener("TABLET_IM_SEARCH_FRAGMENT_ROUTE",
                this,
                new FragmentResultListener() {
                    @Override
                    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                        handleRouteResult(requestKey, result);
                    }
                });
    }

}
