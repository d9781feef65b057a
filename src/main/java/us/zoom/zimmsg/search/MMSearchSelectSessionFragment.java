/*
 * A search-and-pick screen for a chat session or contact: the user filters a list, and the chosen
 * entry goes back to the caller as an activity result, or as a fragment result on tablets. Typed
 * text filters the list locally after a short debounce. doSearchMore sends remote buddy and PBX
 * session searches and keeps their request ids in pendingBuddySearchId and pendingSessionSearchId.
 * Each response handler hides the waiting dialog only once the other search has no id pending.
 * Messenger, IM callback and PBX listeners are registered in onCreateView and removed in
 * onDestroy, and they forward connection, presence, group and search events to the list view.
 * Keyboard open and close events swap between a title bar with a dummy search field and the real
 * search panel.
 */
package us.zoom.zimmsg.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.view.ZMSearchBar;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.MessageSearchListener;
import us.zoom.proguard.PbxSessionService;
import us.zoom.proguard.ContactsCacheListener;
import us.zoom.proguard.LocaleUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ChannelConvertHelper;
import us.zoom.proguard.ServiceHub;
import us.zoom.proguard.MessengerInstance;
import us.zoom.zphone.zpbx.server.IPBXMessageSearchSinkUI;
import us.zoom.proguard.NetworkUtil;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.chats.session.MMSearchSelectSessionDialogFragment;
import us.zoom.zimmsg.chats.session.MMSelectSessionAndBuddyListView;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.callback.IMCallbackUI;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class MMSearchSelectSessionFragment extends ZMDialogFragment implements
        View.OnClickListener, ContactsCacheListener, SimpleActivity.FragmentKeyboardListener,
        MMSelectSessionAndBuddyListView.OnSelectSessionAndBuddyListListener {

    protected static final String logTag = "MMSelectSessionAndBuddyFragment";
    private static final int ITEM_LIMIT = 5;
    /**
     * Argument keys that show() writes into the fragment bundle and onCreateView reads back.
     * EXTRA_RESULT_DATA holds the caller's own bundle, which onSessionSelected copies into the
     * result intent.
     */
    public static final String EXTRA_CONTAIN_E2E = "containE2E";
    public static final String EXTRA_RESULT_DATA = "resultData";
    public static final String EXTRA_CONTAIN_BLOCK = "containBlock";
    public static final String EXTRA_CONTAIN_MY_NOTES = "containMyNotes";
    public static final String EXTRA_SEARCH_UI_MODE = "searchSelectedUiMode";
    public static final String EXTRA_SEARCH_SESSION_ID = "searchSelectedSessionId";
    public static final String EXTRA_SEARCH_SOURCE_TYPE = "searchSourceType";

    private TextView titleView;
    private MMSelectSessionAndBuddyListView sessionListView;
    private ZMSearchBar searchBar;
    private ZMSearchBar searchBarDummy;
    private View searchBarDivider;
    private ImageButton backButton;
    private Button cancelButton;
    private View panelTitleBar;
    private FrameLayout listContainer;
    private View panelSearchBar;
    private View emptyLinearView;
    private TextView tipsCenterView;
    private TextView emptyView;
    @Nullable
    private WaitingDialog waitingDialog;

    /**
     * Request id of the outstanding PBX session search, or null when none is pending.
     * handleSearchResponse drops any response whose seqNo differs, so answers to an earlier query
     * are ignored.
     */
    @Nullable
    private String pendingSessionSearchId;

    /**
     * Guards onKeyboardOpen so the layout switches once. onKeyboardClosed and onBackPressed reset
     * it to false.
     */
    private boolean keyboardOpen = false;

    /**
     * Built in onCreateView from a color resource. It is laid over the list while the search panel
     * is open with no text, and removed once a filter or response arrives.
     */
    @Nullable
    private Drawable dimmedForeground = null;

    /**
     * A Handler built with no arguments posts to the looper of the thread that creates the
     * fragment. The typing debounce and the delayed focus check both use it.
     */
    @NonNull
    private final Handler handler = new Handler();

    /**
     * Stays 1 until onCreateView reads the arguments. It picks the title text, and the value 2
     * changes the flag passed to the PBX session search.
     */
    private int searchUiMode = 1;
    /**
     * Value 3 skips the buddy search and the E2E, block and my-notes list options. Value 2 skips
     * the PBX session search.
     */
    private int searchSourceType = 2;
    /**
     * An empty string, not null, marks that no buddy search is pending. handleBuddySearchResult
     * resets it to "" after a match.
     */
    @Nullable
    private String pendingBuddySearchId = "";

    /**
     * Runs after the typing debounce. The dim overlay stays only while the text is empty and the
     * title bar is hidden, which means the search panel is open with nothing typed. Example:
     * clearing "ab" inside the open panel dims the list again.
     */
    @NonNull
    private final Runnable searchRunnable = () -> {
        String filterString = searchBar.getText();
        sessionListView.filter(filterString);
        if (filterString.isEmpty() && panelTitleBar.getVisibility() != View.VISIBLE) {
            listContainer.setForeground(
                    dimmedForeground);
        } else {
            listContainer.setForeground(null);
        }
    };

    /**
     * Forwards messenger callbacks to the private handlers below. It is added to the listener
     * manager in onCreateView and removed in onDestroy.
     */
    @NonNull
    private final IZoomMessengerUIListener messengerUIListener =
            new SimpleZoomMessengerUIListener() {
                @Override
                public void onSearchBuddyByKeyV2(String keyword, String searchKey, String requestId,
                        int result,
                        @NonNull MessengerInstance msgr) {
                    handleBuddySearchResult(keyword, searchKey, requestId, result);
                }

                @Override
                public void onConnectReturn(int retCode, @NonNull MessengerInstance msgr) {
                    MMSearchSelectSessionFragment.this.onConnectStatusChanged(retCode);
                }

                @Override
                public void onBeginConnect() {
                    MMSearchSelectSessionFragment.this.onBeginConnect();
                }

                @Override
                public void onIndicateBuddyListUpdated() {
                    MMSearchSelectSessionFragment.this.onIndicateBuddyListUpdated();
                }

                @Override
                public void onIndicateInfoUpdatedWithJID(String jid) {
                    MMSearchSelectSessionFragment.this.refreshBuddyPresence(jid);
                }

                @Override
                public void Indicate_BuddyPresenceChanged(String jid) {
                    MMSearchSelectSessionFragment.this.refreshBuddyPresence(jid);
                }

                @Override
                public void onGroupAction(int errorCode, GroupAction groupAction,
                        String groupID,
                        @NonNull MessengerInstance msgr) {
                    MMSearchSelectSessionFragment.this.handleGroupAction(errorCode, groupAction,
                            groupID);
                }

                @Override
                public void onNotify_ChatSessionListUpdate() {
                    MMSearchSelectSessionFragment.this.onNotify_ChatSessionListUpdate();
                }

                @Override
                public void onNotify_MUCGroupInfoUpdatedImpl(String groupId) {
                    MMSearchSelectSessionFragment.this.onNotify_MUCGroupInfoUpdatedImpl(groupId);
                }
            };

    /**
     * Routes channel and local contact search answers straight into the list view through the
     * private Indicate_ methods.
     */
    @NonNull
    private final IMCallbackUI.IIMCallbackUIListener imCallbackUIListener =
            new IMCallbackUI.SimpleIMCallbackUIListener() {
                @Override
                public void Indicate_SearchChannelResponse(String seqNo, int result,
                        IMProtos.ChannelSearchResponse rsp) {
                    MMSearchSelectSessionFragment.this.Indicate_SearchChannelResponse(seqNo, result,
                            rsp);
                }

                @Override
                public void Indicate_LocalSearchContactResponse(String phone,
                        List<String> jidList) {
                    MMSearchSelectSessionFragment.this.Indicate_LocalSearchContactResponse(phone,
                            jidList);
                }
            };

    /**
     * Registered only when the PBX session service reports enabled at view creation. Its responses
     * go through handleSearchResponse, which matches them against pendingSessionSearchId.
     */
    private final MessageSearchListener pbxSearchListener = new IPBXMessageSearchSinkUI.DefaultViewContextListener() {
        @Override
        public void onSearchSessionOrSenderResponse(String seqNo, boolean searchRelatedEmptySession,
                int result,
                List<String> entryList) {
            MMSearchSelectSessionFragment.this.handleSearchResponse(seqNo,
                    searchRelatedEmptySession, result, entryList);
        }
    };

    /**
     * Convenience overload that always includes my-notes entries.
     */
    public static void show(Fragment from, Bundle data, boolean containE2E,
            boolean containBlock,
            int requestCode, int searchSelectedUiMode,
            @Nullable String sessionId) {
        show(from, data, containE2E, containBlock, true, requestCode, searchSelectedUiMode,
                sessionId);
    }

    /**
     * Convenience overload that passes searchSourceType 0 and no query key.
     */
    public static void show(Fragment from, @Nullable Bundle data, boolean containE2E,
            boolean containBlock, boolean containMyNotes,
            int requestCode, int searchSelectedUiMode, @Nullable String sessionId) {
        show(from, data, containE2E, containBlock, containMyNotes, requestCode,
                searchSelectedUiMode, sessionId, 0, null);
    }

    public static void show(Fragment from, @Nullable Bundle data, boolean containE2E,
            boolean containBlock, boolean containMyNotes,
            int requestCode, int searchSelectedUiMode,
            @Nullable String sessionId, int searchSourceType, @Nullable String queryKey) {
        // A null caller returns silently, so nothing opens and no result comes back.
        if (from == null) {
            return;
        }
        // Tablets get the dialog variant with all options passed directly. The queryKey argument
        // is used only on this path, and no argument bundle is built.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            MMSearchSelectSessionDialogFragment.showSessionSelectDialog(from, data, containE2E,
                    containBlock, containMyNotes,
                    searchSelectedUiMode, sessionId, searchSourceType, requestCode, queryKey);
            return;
        }
        Bundle args = new Bundle();
        if (data != null) {
            // When data is null, the bundle has no EXTRA_RESULT_DATA, and the result intent later
            // carries only the selection extras.
            args.putBundle(EXTRA_RESULT_DATA, data);
        }
        args.putBoolean(EXTRA_CONTAIN_E2E, containE2E);
        args.putBoolean(EXTRA_CONTAIN_BLOCK, containBlock);
        args.putBoolean(EXTRA_CONTAIN_MY_NOTES, containMyNotes);
        args.putInt(EXTRA_SEARCH_UI_MODE, searchSelectedUiMode);
        args.putString(EXTRA_SEARCH_SESSION_ID, sessionId);
        args.putInt(EXTRA_SEARCH_SOURCE_TYPE, searchSourceType);

        // Hosts this fragment in its own activity started for requestCode. onSessionSelected later
        // sets the result on that activity, and dismiss() finishes it.
        SimpleActivity.show(from,
                MMSearchSelectSessionFragment.class.getName(), args,
                requestCode, 3, false,
                1);
    }

    /**
     * Builds the selection result, hands it to the host activity (and on tablets also to the
     * fragment result), then closes the screen.
     */
    @Override
    public boolean onSessionSelected(@Nullable Object obj, @Nullable String sessionId,
            boolean isGroup) {
        ChannelConvertHelper indicator =
                ServiceHub.AccountHelper.getServiceProvider().getChannelConvertHelper();
        ArrayList<String> selectedItemNumbers = null;
        // Phone numbers are added only when the channel-convert helper is enabled and the picked
        // object is a ZmBuddyMetaInfo. Otherwise the selectedItemNumbers extra is left out.
        if (indicator.isEnabled()) {
            if (obj instanceof ZmBuddyMetaInfo) {
                selectedItemNumbers = indicator.getPhoneNumbersFromBuddyExtendInfo(
                        ((ZmBuddyMetaInfo) obj).getBuddyExtendInfo());
            }
        }
        Intent intent = new Intent();
        intent.putExtra("selectedItem", sessionId);
        intent.putExtra("isgroup", isGroup);
        if (selectedItemNumbers != null) {
            intent.putStringArrayListExtra("selectedItemNumbers", selectedItemNumbers);
        }

        Bundle args = getArguments();
        if (args != null) {
            Bundle resultBundle = args.getBundle(EXTRA_RESULT_DATA);
            if (resultBundle != null) {
                // Intent.putExtras(Bundle) overwrites keys of the same name. So a caller bundle
                // that holds "selectedItem" or "isgroup" would replace the values written above.
                intent.putExtras(resultBundle);
            }
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, intent);
        }
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            // The tablet result copies the whole argument bundle and adds the selection. Here the
            // caller data stays nested under EXTRA_RESULT_DATA instead of being flattened as in
            // the intent.
            Bundle result = new Bundle(getArguments());
            result.putString("selectedItem", sessionId);
            result.putBoolean("isgroup", isGroup);
            if (selectedItemNumbers != null) {
                result.putStringArrayList("selectedItemNumbers", selectedItemNumbers);
            }
            setTabletFragmentResult(result);
        }
        // dismiss() is overridden to finish the activity, which delivers the result set above.
        dismiss();
        return false;
    }

    private void handleGroupAction(int errorCode, @Nullable GroupAction gAction,
            String requestId) {
        // Null actions are dropped before they reach the list view.
        if (gAction == null) {
            return;
        }
        sessionListView.onGroupAction(errorCode, gAction, requestId);
    }

    private void handleSearchResponse(String seqNo, boolean searchRelatedEmptySession,
            int result, List<String> entryList) {
        if (!StringUtils.isSameString(seqNo, pendingSessionSearchId)) {
            return;
        }
        pendingSessionSearchId = null;
        // If a buddy search is still pending, the waiting dialog and overlay stay until its
        // response clears them.
        if (StringUtils.isEmpty(pendingBuddySearchId)) {
            dismissWaitingDialog();
            listContainer.setForeground(null);
        }
        sessionListView.onPbxSearchResult(entryList);
    }

    private void setupFocusListener() {
        // Focusing the dummy field waits 500 ms, then counts as the keyboard opening only if the
        // fragment is still added and resumed and the field still has focus. A quick focus change
        // therefore does not swap the layout.
        View.OnFocusChangeListener onFocusListener = (v, hasFocus) -> {
            if (hasFocus) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The cast holds because the listener is attached only to the dummy bar's
                        // EditText.
                        if (isAdded() && isResumed() && ((EditText) v).hasFocus()) {
                            onKeyboardOpen();
                        }
                    }
                }, 500);
            }
        };
        if (searchBarDummy.getEditText() != null) {
            searchBarDummy.getEditText().setOnFocusChangeListener(onFocusListener);
        }
    }

    private void dismissWaitingDialog() {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        // The tagged fragment in the manager is dismissed first. This closes a dialog that is
        // showing even when the waitingDialog field does not refer to it.
        Fragment f = fm.findFragmentByTag("WaitingDialog");
        if (f instanceof ZMDialogFragment) {
            ((ZMDialogFragment) f).dismissAllowingStateLoss();
        } else if (waitingDialog != null) {
            try {
                waitingDialog.dismissAllowingStateLoss();
            } catch (Exception ignored) {
            }
        }
        // Cleared so that showWaitingDialog creates and shows a fresh dialog next time.
        waitingDialog = null;
    }

    /**
     * Handles the cancel button. setText("") runs afterTextChanged, which posts an immediate empty
     * filter, and onKeyboardClosed then restores the title bar because the text is empty.
     */
    private void clearSearchText() {
        searchBar.setText("");
        onKeyboardClosed();
        KeyboardUtils.hideSoftKeyboard(getActivity(),
                searchBar.getEditText());
    }

    /**
     * Handles the back button: hides the keyboard, then finishes the host activity.
     */
    private void closeSearch() {
        KeyboardUtils.hideSoftKeyboard(getActivity(),
                searchBar.getEditText());
        dismiss();
    }

    private void showWaitingDialog() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        // Shows at most one dialog. While waitingDialog is non-null, later calls do nothing.
        if (waitingDialog == null) {
            waitingDialog = WaitingDialog.newInstance(AppResources.string.zm_msg_waiting);
            waitingDialog.setCancelable(true);
            waitingDialog.show(fragmentManager, "WaitingDialog");
        }
    }

    /**
     * Local contact and channel responses clear only the overlay. They do not touch the waiting
     * dialog or the pending search ids.
     */
    private void Indicate_LocalSearchContactResponse(String seq, List<String> jids) {
        if (sessionListView != null) {
            sessionListView.onLocalSearchContactResponse(seq, jids);
            listContainer.setForeground(null);
        }
    }

    private void Indicate_SearchChannelResponse(String seqNo, int reqType,
            IMProtos.ChannelSearchResponse rsp) {
        if (sessionListView != null) {
            sessionListView.onSearchChannelResponse(seqNo, reqType, rsp);
            listContainer.setForeground(null);
        }
    }

    private void updateTitle() {
        int connectionStatus =
                ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().getConnectionState();
        // Status 2 shows the connecting title, -1, 0 and 1 the mode title
        switch (connectionStatus) {
            case -1:
            case 0:
            case 1:
                // Mode 1 shows the "search in" title, and any other mode shows the "sent from"
                // title. States not listed in the switch leave the current title as it is.
                if (titleView != null) {
                    titleView.setText(searchUiMode == 1
                            ? AppResources.string.zm_lbl_filters_search_in_212356
                            : AppResources.string.zm_lbl_filters_sent_from_365159);
                }
                break;
            case 2:
                if (titleView != null) {
                    titleView.setText(AppResources.string.zm_mm_title_chats_connecting);
                }
                break;
        }
        if (titleView != null) {
            // The title text width may change, so the parent is asked to lay out again.
            titleView.getParent().requestLayout();
        }
    }

    private void onConnectStatusChanged(int errorCode) {
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        // Updates are skipped while not resumed. onResume calls updateTitle anyway, so a missed
        // state is caught up on return.
        if (zoomMessenger == null || !isResumed()) {
            return;
        }
        updateTitle();
        if (sessionListView != null) {
            sessionListView.refreshOnConnect();
        }
    }

    private void handleBuddySearchResult(String keyword, String searchKey,
            String requestId, int result) {
        if (StringUtils.isSameString(requestId, pendingBuddySearchId)) {
            pendingBuddySearchId = "";
            // The current text is trimmed and lower-cased with the same locale as in doSearchMore.
            // The dialog and overlay clear only if that text still equals the keyword and no
            // session search is pending. Results are passed to the list in either case.
            if (StringUtils.isSameString(
                    searchBar.getText().trim().toLowerCase(LocaleUtils.getLocale()),
                    keyword)) {
                if (StringUtils.isEmpty(pendingSessionSearchId)) {
                    dismissWaitingDialog();
                    listContainer.setForeground(null);
                }
            }
            if (sessionListView != null) {
                sessionListView.onSearchBuddyByKey(keyword, result);
            }
        }
    }

    private void onBeginConnect() {
        // Updates the title only when a data network is present and the fragment is resumed.
        if (NetworkUtil.hasDataNetwork(getActivity()) && isResumed()) {
            updateTitle();
        }
    }

    private void onIndicateBuddyListUpdated() {
        // Full refreshes are skipped while paused. onResume calls onParentResume on the list.
        if (sessionListView != null && isResumed()) {
            sessionListView.refreshAll();
        }
    }

    private void onNotify_ChatSessionListUpdate() {
        if (sessionListView != null && isResumed()) {
            sessionListView.refreshAll();
        }
    }

    private void onNotify_MUCGroupInfoUpdatedImpl(String groupId) {
        if (sessionListView != null) {
            sessionListView.onGroupInfoUpdated(groupId);
        }
    }

    private void refreshBuddyPresence(String buddyJid) {
        if (sessionListView != null) {
            sessionListView.onBuddyInfoUpdate(buddyJid);
        }
    }

    @Override
    public void dismiss() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public boolean onBackPressed() {
        // With the search panel open, back collapses it to the title-bar state and returns true to
        // consume the event. Otherwise it returns false so the host handles back. Clearing the
        // text also posts an immediate empty filter.
        if (panelSearchBar.getVisibility() == View.VISIBLE) {
            searchBarDummy.setVisibility(View.VISIBLE);
            searchBarDivider.setVisibility(View.VISIBLE);
            panelSearchBar.setVisibility(View.INVISIBLE);
            listContainer.setForeground(null);
            panelTitleBar.setVisibility(View.VISIBLE);
            searchBar.setText("");
            keyboardOpen = false;
            return true;
        }
        return false;
    }

    @Override
    public void doSearchMore() {
        // The buddy search gets the trimmed text lower-cased. The session search gets the trimmed
        // text in its original case.
        String inputText = searchBar.getText().trim();
        String inputTextLower = inputText.toLowerCase(LocaleUtils.getLocale());
        if (searchSourceType != 3) {
            ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                Logger2.error(logTag,
                        "doSearchMore, cannot get messenger");
            } else {
                // The returned id is kept so handleBuddySearchResult can match its response.
                pendingBuddySearchId =
                        zoomMessenger.searchBuddyByKeyV2(inputTextLower,
                                "IMClient_MMSelectSessionAndBuddyFragment");
            }
        }

        // Session search is only sent for UI modes 1 and 2
        if (ServiceHub.AccountHelper.getServiceProvider().getPbxSessionService().isEnabled()
                && searchSourceType != 2
                && (searchUiMode == 1
                || searchUiMode == 2)) {
            PbxSessionService pbxSrv =
                    ServiceHub.AccountHelper.getServiceProvider().getPbxSessionService();
            if (pbxSrv.isEnabled()) {
                pendingSessionSearchId =
                        pbxSrv.requestSearchSessionOrSender(inputText, null,
                                searchUiMode == 2
                                        ? 1
                                        : 0);
            }
        }
        // If neither request was sent, the list stays out of web-search mode and no waiting dialog
        // appears.
        if (StringUtils.isEmpty(pendingBuddySearchId)
                && StringUtils.isEmpty(pendingSessionSearchId)) {
            return;
        }
        sessionListView.setIsWebSearchMode(true);
        showWaitingDialog();
    }

    @Override
    public void onClick(View v) {
        // Only the back and cancel buttons register this fragment as their click listener.
        if (v == backButton) {
            closeSearch();
        } else if (v == cancelButton) {
            clearSearchText();
        }
    }

    @Override
    public void onContactsCacheUpdated() {
        if (sessionListView != null) {
            sessionListView.refreshAll();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Binds every view first. The handlers below and onKeyboardClosed all dereference these
        // fields.
        View view = inflater.inflate(AppResources.layout.zm_mm_search_select_session, container, false);

        titleView = view.findViewById(AppResources.ViewIds.txtTitle);
        sessionListView = view.findViewById(AppResources.ViewIds.sessionsListView);
        searchBar = view.findViewById(AppResources.ViewIds.searchBar);
        searchBarDummy = view.findViewById(AppResources.ViewIds.edtSearchDummy);
        searchBarDivider = view.findViewById(
                AppResources.ViewIds.searchBarDivideLine);
        backButton = view.findViewById(AppResources.ViewIds.btnBack);
        cancelButton = view.findViewById(AppResources.ViewIds.btnCancel);
        panelSearchBar = view.findViewById(AppResources.ViewIds.panelSearchBar);
        panelTitleBar = view.findViewById(AppResources.ViewIds.panelTitleBar);
        listContainer = view.findViewById(AppResources.ViewIds.listContainer);
        emptyLinearView = view.findViewById(AppResources.ViewIds.emptyLinear);
        tipsCenterView = view.findViewById(AppResources.ViewIds.txtIBTipsCenter);
        emptyView = view.findViewById(AppResources.ViewIds.txtEmptyView);

        sessionListView.setParentFragment(this);
        sessionListView.setOnSelectSessionAndBuddyListListener(this);
        sessionListView.setEmptyView(emptyLinearView);

        backButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Tablets get a light search panel, a primary-color cancel button and no divider.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            panelSearchBar.setBackgroundColor(
                    getResources().getColor(AppResources.color.zm_white));
            searchBar.setBackgroundColor(
                    getResources().getColor(AppResources.color.zm_white));
            searchBar.setOnDark(false);
            cancelButton.setTextColor(
                    getResources().getColor(AppResources.color.zm_v2_txt_primary));
            searchBarDivider.setVisibility(View.GONE);
        }
        sessionListView.setOnInformationBarriersListener(
                new MMSelectSessionAndBuddyListView.OnInformationBarriersListener() {
                    @Override
                    public void onInformationBarriersChanged(boolean isEnabled) {
                        // With information barriers enabled, the tips text replaces the plain
                        // empty text under the list.
                        if (isEnabled) {
                            emptyView.setVisibility(View.GONE);
                            tipsCenterView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                            tipsCenterView.setVisibility(View.GONE);
                        }
                    }
                });
        searchBar.setOnSearchBarListener(
                new ZMSearchBar.OnSearchBarListener() {
                    @Override
                    public boolean onEditorAction(
                            TextView textView, int actionId, @Nullable KeyEvent keyEvent) {
                        // The search action hides the keyboard and consumes the event. It starts
                        // no remote search; filtering runs only through the text-change debounce.
                        KeyboardUtils.hideSoftKeyboard(getActivity(),
                                searchBar);
                        return true;
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(
                            CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(@NonNull Editable s) {
                        // Each edit cancels the pending filter. Empty text filters at once, and
                        // other text waits 800 ms after the last keystroke. Example: typing "abc"
                        // quickly filters once, for "abc".
                        handler.removeCallbacks(searchRunnable);
                        handler.postDelayed(searchRunnable, s.length() == 0 ? 0 : 800);
                    }

                    @Override
                    public void onClearSearch() {
                    }
                });
        // Sets the start state: with empty text, the title bar and dummy field show and the search
        // panel is hidden.
        onKeyboardClosed();

        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().addListener(messengerUIListener);
        ZoomMessengerHolder.getInstance().getIMCallbackUI().addListener(imCallbackUIListener);
        PbxSessionService pbxSessionService =
                ServiceHub.AccountHelper.getServiceProvider().getPbxSessionService();
        // The PBX listener is added only if the service is enabled now, and onDestroy checks the
        // same flag before removing it.
        if (pbxSessionService.isEnabled()) {
            pbxSessionService.PBXAddSearchListener(pbxSearchListener);
        }

        dimmedForeground = new ColorDrawable(
                getResources().getColor(AppResources.color.zm_dimmed_forground));

        Bundle args = getArguments();
        if (args != null) {
            // A missing key keeps mode 1. The same value goes to the list view below.
            searchUiMode = args.getInt(EXTRA_SEARCH_UI_MODE,
                    1);
            // getInt returns 0 when the key is missing, which replaces the field's starting value
            // of 2.
            searchSourceType = args.getInt(EXTRA_SEARCH_SOURCE_TYPE);
            if (searchSourceType != 3) {
                sessionListView.setContainsE2E(args.getBoolean(EXTRA_CONTAIN_E2E));
                sessionListView.setContainsBlock(args.getBoolean(EXTRA_CONTAIN_BLOCK));
                sessionListView.setContainMyNotes(args.getBoolean(EXTRA_CONTAIN_MY_NOTES));
            }
            sessionListView.setUIMode(
                    args.getInt(EXTRA_SEARCH_UI_MODE, 1));
            sessionListView.setSelectedType(
                    args.getString(EXTRA_SEARCH_SESSION_ID));
            sessionListView.setSourceType(searchSourceType);
        }
        // Attached last, after searchBarDummy is bound.
        setupFocusListener();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the keyboard, then detaches the three listeners registered in onCreateView.
        KeyboardUtils.hideSoftKeyboard(getActivity(), searchBar
                .getEditText());
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().removeListener(messengerUIListener);
        ZoomMessengerHolder.getInstance().getIMCallbackUI().removeListener(imCallbackUIListener);
        PbxSessionService pbxSessionService =
                ServiceHub.AccountHelper.getServiceProvider().getPbxSessionService();
        if (pbxSessionService.isEnabled()) {
            pbxSessionService.PBXRemoveSearchListener(pbxSearchListener);
        }
    }

    public void onUriReceived(Uri uri) {
        // do nothing
    }

    @Override
    public boolean onTipLayerTouched() {
        return false;
    }

    @Override
    public void onKeyboardClosed() {
        // searchBar is null until onCreateView binds the views, so a keyboard event before that is
        // ignored.
        if (searchBar == null) {
            return;
        }
        keyboardOpen = false;
        // Collapses to the title bar only when the text is empty or the list has no rows. A search
        // that shows results stays open after the keyboard hides.
        if (searchBar.getText().length() == 0
                || sessionListView.getCount() == 0) {
            searchBarDummy.setVisibility(View.VISIBLE);
            if (searchBarDummy.getEditText() != null) {
                searchBarDummy.getEditText().clearFocus();
            }
            searchBarDivider.setVisibility(View.VISIBLE);
            panelSearchBar.setVisibility(View.INVISIBLE);
            listContainer.setForeground(null);
            panelTitleBar.setVisibility(View.VISIBLE);
            searchBar.setText("");
        }
        // Posted so the list re-measures after the visibility changes and the window resize have
        // taken effect.
        sessionListView.post(new Runnable() {
            @Override
            public void run() {
                sessionListView.requestLayout();
            }
        });
    }

    @Override
    public void onKeyboardOpen() {
        // The flag is set even when the dummy field lacks focus. In that case the layout stays
        // unchanged until onKeyboardClosed resets the flag.
        if (getView() != null && !keyboardOpen) {
            keyboardOpen = true;
            if (searchBarDummy.hasFocus()) {
                searchBarDummy.setVisibility(View.GONE);
                searchBarDivider.setVisibility(View.GONE);
                panelTitleBar.setVisibility(View.GONE);
                panelSearchBar.setVisibility(View.VISIBLE);
                listContainer.setForeground(dimmedForeground);
                // Focus moves from the hidden dummy field to the real search bar so typing goes
                // there.
                searchBar.requestFocus();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtils.hideSoftKeyboard(getActivity(), searchBar
                .getEditText());
        // Pairs with the addListener call in onResume, so cache updates arrive only while resumed.
        ServiceHub.AccountHelper.getServiceProvider().getContactsCacheManager()
                .removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (sessionListView != null) {
            sessionListView.onParentResume();
        }
        updateTitle();

        // The listener is added before any reload, so the update from a dirty-cache reload reaches
        // onContactsCacheUpdated.
        ServiceHub.AccountHelper.getServiceProvider().getContactsCacheManager()
                .addListener(this);
        if (ServiceHub.AccountHelper.getServiceProvider().getContactsCacheManager().isCacheDirty()) {
            ServiceHub.AccountHelper.getServiceProvider().getContactsCacheManager().reloadContacts();
        }
    }

    @Override
    public boolean onSearchRequested() {
        // Focuses the real search bar's field, if present, and opens the keyboard on it. Returns
        // true to mark the request as handled.
        if (searchBar.getEditText() != null) {
            searchBar.getEditText().requestFocus();
        }
        KeyboardUtils.showSoftKeyboard(getActivity(), searchBar.getEditText());
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Forwards the start event to the list view once its view exists.
        if (sessionListView != null) {
            sessionListView.onParentStart();
        }
    }

    public void onFragmentAction() {
    }
}
