/*
 * Runs a channel search screen: a query submitted from the search bar is handed to the result
 * list, which starts the search, and messenger callbacks feed the responses back into that list.
 * The messenger and search-callback listeners are attached in onResume and detached in onPause,
 * while the public-room search listener stays attached until the view is destroyed. Result updates
 * restart a 500 ms timer that then decides whether to show the no-result hint. Choosing a channel
 * either joins it at once, showing a waiting dialog until onJoinRoom or onForbidJoinRoom arrives,
 * or opens a preview sheet whose result under "req_key" triggers the same join.
 */
package us.zoom.zimmsg.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.core.os.BundleKt;

import com.belrozo.videobox.AppHelper;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.view.ZMSearchBar;

import java.util.List;

import kotlin.Pair;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.StatusBarHelper;
import us.zoom.proguard.ListBizContext;
import us.zoom.proguard.DeepLinkViewModelFactory;
import us.zoom.proguard.UpdateEmptyViewListener;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ChatNavigator;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.JoinPublicChannelListener;
import us.zoom.proguard.ActivityColorHelper;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.ChatSessionClickHandler;
import us.zoom.proguard.ChatListItem2;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zimmsg.view.mm.ZMChannelPreviewSheetFragment;
import us.zoom.zmsg.deeplink.DeepLinkViewModel;
import us.zoom.component.features.chat.UI.thread.dialog.InformationBarriesDialog;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.MMZoomXMPPRoom;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.callback.IMCallbackUI;
import us.zoom.zmsg.ptapp.callback.ZoomPublicRoomSearchUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomPublicRoomSearchData;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class IMSearchChannelFragment extends ZMDialogFragment
        implements View.OnClickListener, SimpleActivity.FragmentKeyboardListener,
        ZoomPublicRoomSearchUI.IZoomPublicRoomSearchUIListener, IMSearchView.OnSearchItemClickListener,
        ChatSessionClickHandler.Host {

    /**
     * Argument key for the flag that shows the title bar and changes how the no-result hint reads
     * the query.
     */
    private static final String JUMP_CHATS_KEY = "jumpChats";

    private static final String TAG = "IMSearchChannelFragment";

    private ZMSearchBar searchBar;
    private IMSearchView searchResultView;
    private View emptyPanel;
    private RelativeLayout panelTitleBar;

    private TextView emptyTextView;

    /**
     * Trimmed query last submitted, or set from outside through setFilterTextAndRefresh; null or
     * empty means no search is run.
     */
    private String filterText;
    private TextView searchInputKeyView;

    private View channelSearchErrorView;

    /**
     * Copied from the arguments in onActivityCreated, so it stays false until then.
     */
    private boolean jumpChats = false;

    /**
     * Opens the screen with jumpChats off; the request code is passed through to
     * SimpleActivity.show.
     */
    public static void show(Fragment fragment, int requestCode) {
        show(fragment, false, requestCode);
    }

    /**
     * The flag travels in the fragment arguments, so it is still there when the fragment is
     * recreated, and onActivityCreated reads it back.
     */
    public static void show(Fragment fragment, boolean jumpChats, int requestCode) {
        Bundle args = BundleKt.bundleOf(new Pair<>(JUMP_CHATS_KEY, jumpChats));
        SimpleActivity.show(fragment, IMSearchChannelFragment.class.getName(), args,
                requestCode, 2);
    }

    @Nullable
    private IZoomMessengerUIListener messengerUIListener;

    @Nullable
    private ChatSessionClickHandler joinChannelHelper;

    /**
     * Goes through the overridden dismiss, so the soft keyboard is hidden before the fragment
     * finishes.
     */
    private void closeFragment() {
        dismiss();
    }

    /**
     * Clears the search text only when the parent fragment is an IMSearchTabFragment; with any
     * other parent, or none, the "search again" button does nothing.
     */
    private void refreshParentSearch() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof IMSearchTabFragment) {
            IMSearchTabFragment fragment = (IMSearchTabFragment) parentFragment;
            fragment.clearSearchText();
        }
    }

    /**
     * Both Indicate_ handlers only forward to the result list and are dropped if the view has not
     * been created yet.
     */
    private void Indicate_LocalSearchContactResponse(String requestId, List<String> buddies) {
        if (searchResultView != null) {
            searchResultView.onLocalSearchContactResponse(requestId, buddies);
        }
    }

    private void Indicate_SearchChannelResponse(String searchKey, int pageIndex,
                                                IMProtos.ChannelSearchResponse response) {
        if (searchResultView != null) {
            searchResultView.onSearchChannelResponse(searchKey, pageIndex, response);
        }
    }

    /**
     * The search is restarted on every call with a non-empty query. A new query resets the list,
     * shows it and hides the error panel. The same query keeps the list but hides it while it is
     * empty, so resubmitting "abc" with no hits leaves only the empty and error views visible.
     */
    private void refreshSearchResults() {
        if (TextUtils.isEmpty(filterText)) {
            return;
        }
        if (searchResultView == null) {
            return;
        }

        if (!TextUtils.equals(filterText, searchResultView.getFilter())) {
            searchResultView.reset();
            searchResultView.setVisibility(View.VISIBLE);
            if (channelSearchErrorView != null) {
                channelSearchErrorView.setVisibility(View.GONE);
            }
        } else {
            boolean isEmpty = searchResultView.isResultEmpty();
            if (isEmpty) {
                searchResultView.setVisibility(View.GONE);
            } else {
                searchResultView.setVisibility(View.VISIBLE);
            }
        }
        searchResultView.startSearch(filterText, false, true, false);
    }

    /**
     * Registered with the callback UI in onResume and removed in onPause, so search responses
     * reach the list only while the screen is resumed.
     */
    @NonNull
    private IMCallbackUI.IIMCallbackUIListener indicateListener = new IMCallbackUI.SimpleIMCallbackUIListener() {
        @Override
        public void Indicate_LocalSearchContactResponse(String requestId, List<String> buddies) {
            IMSearchChannelFragment.this.Indicate_LocalSearchContactResponse(requestId, buddies);
        }

        @Override
        public void Indicate_SearchChannelResponse(String searchKey, int pageIndex, IMProtos.ChannelSearchResponse response) {
            IMSearchChannelFragment.this.Indicate_SearchChannelResponse(searchKey, pageIndex, response);
        }
    };

    /**
     * Bound to the main looper, so the delayed no-result check always runs on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // Shows the "no result" hint when the search is done, nothing was found and a query was entered.
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            boolean isEmpty = searchResultView.isResultEmpty();
            boolean showError = false;
            // With jumpChats on, the hint follows the live search bar text; otherwise it follows
            // the last submitted filterText, which may differ from what is typed.
            if (jumpChats) {
                if (isEmpty && searchBar.getText().trim().length() != 0) {
                    showError = true;
                }
            } else {
                if (isEmpty && !TextUtils.isEmpty(filterText)) {
                    showError = true;
                }
            }
            View channelError = channelSearchErrorView;
            if (channelError != null) {
                channelError.setVisibility(showError ? View.VISIBLE : View.GONE);
            }
            if (showError && searchInputKeyView != null) {
                // Shows the query in quotes, e.g. abc becomes "abc".
                searchInputKeyView.setText("\"" + filterText + "\"");
            }
        }
    };

    /**
     * Joining needs a non-empty jid (see joinPublicRoom). Previewing opens a sheet whose result
     * comes back to the "req_key" listener registered in onCreate.
     */
    public void joinOrPreviewChannel(@Nullable String jid, boolean isJoin) {
        if (isJoin) {
            joinPublicRoom(jid);
        } else {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager == null) {
                return;
            }
            ZMChannelPreviewSheetFragment.show(fragmentManager, jid, "req_key",
                    29);
        }
    }

    /**
     * Called from the messenger listener's onGroupAction; it needs onCreateView to have run,
     * because searchResultView is used without a null check.
     */
    public void handleGroupAction(int result, @NonNull GroupAction groupAction, String groupId) {
        searchResultView.onGroupAction(result, groupAction, groupId);
    }

    /**
     * Code 8 gets its own fixed message. Any other code is formatted into a generic failure
     * message, except that code 40 with a positive max-allowed count switches to a message showing
     * that count. joinPublicRoom passes 1 with no action, which always gives the generic text.
     */
    private void showGroupActionError(int errorCode, @Nullable GroupAction groupAction) {
        Context ctx = getActivity();
        if (ctx == null) {
            return;
        }
        if (errorCode == 8) {
            ToastUtils.showToast(R.string.zm_mm_msg_make_group_failed_too_many_buddies_59554, 1);
        } else {
            String errorInfo = ctx.getString(R.string.zm_mm_msg_make_group_failed_59554, Integer.valueOf(errorCode));
            if (errorCode == 40 && groupAction != null && groupAction.getMaxAllowed() > 0) {
                errorInfo = ctx.getString(R.string.zm_mm_msg_max_allowed_buddies_50731, Integer.valueOf(
                        groupAction.getMaxAllowed()));
            }
            ToastUtils.showToast(errorInfo, 1);
        }
    }

    /**
     * Filled lazily by getDeepLinkViewModel and also set directly in onCreateView.
     */
    @Nullable
    public DeepLinkViewModel deepLinkViewModel;

    @NonNull
    private DeepLinkViewModel getDeepLinkViewModel() {
        if (deepLinkViewModel == null) {
            DeepLinkViewModelFactory factory = new DeepLinkViewModelFactory(ZoomMessengerHolder.getInstance());
            deepLinkViewModel = new ViewModelProvider(requireActivity(), factory).get(us.zoom.zmsg.deeplink.DeepLinkViewModel.class);
        }
        return deepLinkViewModel;
    }

    @Override
    public boolean handleSelectedObject(@NonNull Object obj) {
        if (obj instanceof ZmBuddyMetaInfo) {
            String buddyId = ((ZmBuddyMetaInfo) obj).getJid();
            ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return false;
            }

            ZoomChatSession session = zoomMessenger.getSessionById(buddyId);
            if (session == null) {
                return false;
            }

            ChatListItem2 chatListItem = ChatListItem2.fromSession(session, zoomMessenger, getContext(),
                    ZoomMessengerHolder.getInstance(), ChatInputFactory.getInstance());
            if (joinChannelHelper == null || chatListItem == null) {
                return false;
            }

            return joinChannelHelper.onItemClick(chatListItem);
        } else if (obj instanceof ChatListItem2) {
            if (joinChannelHelper == null) {
                return false;
            }

            return joinChannelHelper.onItemClick((ChatListItem2) obj);
        }
        return false;
    }

    @Override
    public void dismiss() {
        if (getActivity() != null) {
            KeyboardUtils.hideSoftKeyboard(getActivity(), getView());
        }
        // Result code 0 is passed to the host when the fragment finishes.
        finishFragment(0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The soft input mode is set on phones only, and before super is called.
        if (!ZmDeviceUtils.isTabletNew(getActivity())) {
            getActivity().getWindow().setSoftInputMode(21);
        }
        super.onActivityCreated(savedInstanceState);

        StatusBarHelper.setStatusBarColor(getActivity(), !DisplayUtils.isDarkMode(), R.color.zm_white,
                ActivityColorHelper.getColorMode(getActivity()));

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The flag configures the result view and the jumpChats field that
            // updateTitleBarVisibility reads.
            boolean jump = bundle.getBoolean(JUMP_CHATS_KEY);
            jumpChats = jump;
            if (searchResultView != null) {
                searchResultView.setJumpChats(jump);
            }
        }
        // This replaces the footer type 1 set in onCreateView, which runs before this callback.
        if (searchResultView != null) {
            searchResultView.setFooterType(0);
        }
        // Needs panelTitleBar from onCreateView and jumpChats from the arguments read above.
        updateTitleBarVisibility();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // The ids are compared in an if chain, so any other clicked view is ignored.
        int id = v.getId();
        if (id == R.id.btnBack) {
            closeFragment();
        } else if (id == R.id.searchAgain) {
            refreshParentSearch();
        }
    }

    /**
     * Forwards a send confirmation from the messenger listener to the result list.
     */
    public void onConfirm_MessageSent(String groupId, String messageGuid, int errCode) {
        searchResultView.onConfirmMessageSent(groupId, messageGuid, errCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for the preview sheet's result under "req_key". The listener is tied to this
        // fragment's lifecycle, so no result is delivered after it is destroyed. If this manager
        // is missing, previews cannot lead to a join.
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            return;
        }
        fragmentManager.setFragmentResultListener("req_key", this, new FragmentResultListener() {
            public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle bundle) {
                if ("req_key".equals(requestKey)) {
                    ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
                    if (zoomMessenger == null) {
                        return;
                    }
                    // The sheet returns the chosen room as a serializable "room" entry; a missing
                    // entry leaves the result ignored.
                    MMZoomXMPPRoom room = (MMZoomXMPPRoom) bundle.getSerializable("room");
                    if (room != null) {
                        joinPublicRoom(room.getJid());
                    }
                }

            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_im_search_channel, container, false);

        panelTitleBar = view.findViewById(R.id.panelTitleBar);
        searchBar = view.findViewById(R.id.panelSearchBar);

        searchResultView = view.findViewById(R.id.searchResultListView);
        // Set here for the list's initial state; onActivityCreated later replaces it with 0.
        searchResultView.setFooterType(1);

        emptyTextView  = view.findViewById(R.id.txtEmptyView);
        // The result view shows and hides this text view itself, depending on whether it has
        // results.
        searchResultView.setEmptyView(emptyTextView);
        searchResultView.setSearchType(6);

        emptyPanel = view.findViewById(R.id.panelEmptyView);
        channelSearchErrorView = view.findViewById(R.id.channelSearchError);
        searchInputKeyView = view.findViewById(R.id.txtSearchInputKey);
        view.findViewById(R.id.btnBack).setOnClickListener(this);
        view.findViewById(R.id.searchAgain).setOnClickListener(this);

        searchBar.setOnSearchBarListener(new ZMSearchBar.OnSearchBarListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(@NonNull Editable s) {
            }

            @Override
            public boolean onEditorAction(TextView v, int actionId, @Nullable KeyEvent event) {
                // Only the keyboard search action starts a search; typing alone runs no query.
                // Returning false still lets the editor do its default handling of the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    filterText = searchBar.getText().trim();
                    refreshSearchResults();
                }
                return false;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onClearSearch() {
            }
        });

        // Each empty-view update from the list restarts the no-result timer instead of updating
        // the hint at once.
        searchResultView.setUpdateEmptyViewListener(new UpdateEmptyViewListener() {
            @Override
            public void onUpdateEmptyView(boolean requestFocus) {
                scheduleSearch();
            }
        });

        searchResultView.setJoinPublicChannel(new JoinPublicChannelListener() {
            @Override
            public void onJoinPublicChannel(@Nullable String jid, boolean isJoin) {
                if (isJoin) {
                    joinPublicRoom(jid);
                } else {
                    // This path uses the same manager type as the "req_key" listener in onCreate,
                    // so the sheet's result reaches that listener.
                    FragmentManager fragmentManager = getFragmentManagerByType(2);
                    if (fragmentManager != null) {
                        ZMChannelPreviewSheetFragment.show(fragmentManager, jid, "req_key",
                                29);
                    }
                }
            }

            @Override
            public void onStartChat(@Nullable String jid) {
                if (getActivity() == null) {
                    Logger2.error(TAG, "startChat, activity is null");
                    return;
                }

                // Opening a chat needs a ZMActivity host; with any other host the cast problem is
                // reported and no chat is opened.
                if (getActivity() instanceof ZMActivity) {
                    ChatNavigator.openChat(IMSearchChannelFragment.this, jid, null, false);
                } else {
                    ErrorReporter.report(new ClassCastException("IMSearchChannelFragment-> startChat: " + getActivity()));
                }
            }
        });
        searchResultView.setOnItemClickListener(this);

        // The second call returns the instance just cached, so the handler and the field share one
        // model.
        deepLinkViewModel = getDeepLinkViewModel();
        joinChannelHelper = new ChatSessionClickHandler(this, getDeepLinkViewModel());
        ListBizContext context = new ListBizContext(this);
        // The handler is created here, so handleSelectedObject returns false for any selection
        // made before the view exists.
        joinChannelHelper.bind(this, context);
        return view;
    }

    /**
     * Null or empty jids are ignored. A request the search data accepts shows the waiting dialog,
     * which onJoinRoom or onForbidJoinRoom later dismisses; a rejected request shows the generic
     * group error with code 1.
     */
    private void joinPublicRoom(@Nullable String jid) {
        if (!StringUtils.isEmpty(jid)) {
            ZoomMessengerHolder zoomMessengerHolder = ZoomMessengerHolder.getInstance();
            ZoomMessenger zoomMessenger = zoomMessengerHolder.getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }
            ZoomPublicRoomSearchData roomSearchData = zoomMessenger.getPublicRoomSearchData();
            if (roomSearchData == null) {
                return;
            }
            if (roomSearchData.joinRoom(jid)) {
                showWaitingDialog();
            } else {
                showGroupActionError(1, null);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Any public-room search still running is cancelled when the fragment goes away.
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            ZoomPublicRoomSearchData publicRoomSearchData = zoomMessenger.getPublicRoomSearchData();
            if (publicRoomSearchData != null) {
                publicRoomSearchData.cancelSearch();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the addListener in onResume; between onPause and this call, room search
        // callbacks still reach the fragment.
        ZoomPublicRoomSearchUI.getInstance().removeListener(this);
    }

    @Override
    public void onForbidJoinRoom(String groupId, int reason) {
        dismissWaitingDialog();
        if (reason == 1) {
            InformationBarriesDialog.show(getActivity(), R.string.zm_mm_information_barries_dialog_join_channel_115072, false);
        }
    }

    /**
     * Always returns false after forwarding the message to the list.
     */
    public boolean onIndicateMessageReceived(String groupId, String messageId, String infoData) {
        searchResultView.onIndicateMessageReceived(groupId, messageId, infoData);
        return false;
    }

    @Override
    public void onJoinRoom(String groupId, int action) {
        dismissWaitingDialog();
        if (action != 0) {
            Context context = getActivity();
            if (context == null) {
                return;
            }
            ToastUtils.showToast(context.getString(R.string.zm_mm_msg_join_group_failed_59554, Integer.valueOf(action)), 1);
        }
        if (!ZmDeviceUtils.inTabletMode()) {
            dismiss();
        }
    }

    @Override
    public void onKeyboardClosed() {

    }

    @Override
    public void onKeyboardOpen() {

    }

    /**
     * Forwards a group info change to the list so the matching row can refresh.
     */
    public void onNotify_MUCGroupInfoUpdatedImpl(String groupId) {
        searchResultView.onGroupInfoUpdated(groupId);
    }

    /**
     * A null or empty value stores the filter but starts no search.
     */
    public void setFilterTextAndRefresh(@Nullable String filterText) {
        this.filterText = filterText;
        refreshSearchResults();
    }

    /**
     * Removing before posting means a burst of updates runs the check once. Updates at 0 ms and
     * 200 ms give a single run at 700 ms.
     */
    private void scheduleSearch() {
        mainHandler.removeCallbacks(searchRunnable);
        mainHandler.postDelayed(searchRunnable, 500L);
    }

    private void updateTitleBarVisibility() {
        if (jumpChats) {
            panelTitleBar.setVisibility(View.VISIBLE);
        } else {
            panelTitleBar.setVisibility(View.GONE);
        }
    }

    /**
     * Listeners are removed before super.onPause so no messenger callback reaches the list once
     * the screen is paused.
     */
    @Override
    public void onPause() {
        if (messengerUIListener != null) {
            ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().removeListener(messengerUIListener);
        }
        ZoomMessengerHolder.getInstance().getIMCallbackUI().removeListener(indicateListener);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is created once and reused, so the same instance is added here and removed
        // in onPause.
        if (messengerUIListener == null) {
            messengerUIListener = new SimpleZoomMessengerUIListener() {
                @Override
                public void onGroupAction(int actionType, GroupAction groupAction, String groupId, @NonNull MessengerInstance messengerInstance) {
                    handleGroupAction(actionType, groupAction, groupId);
                }

                @Override
                public void onSearchBuddyByKeyV2(String searchKey, String reqId, String extra, int result, @NonNull MessengerInstance messengerInstance) {
                    IMSearchChannelFragment.this.onSearchBuddyResult(searchKey, result);
                }

                @Override
                public void onNotify_MUCGroupInfoUpdatedImpl(String groupId) {
                    IMSearchChannelFragment.this.onNotify_MUCGroupInfoUpdatedImpl(groupId);
                }

                @Override
                public void onConfirm_MessageSent(String groupId, String messageGuid, int errCode) {
                    IMSearchChannelFragment.this.onConfirm_MessageSent(groupId, messageGuid, errCode);
                }

                @Override
                public boolean onIndicateMessageReceived(String groupId, String messageId, String infoData) {
                    return IMSearchChannelFragment.this.onIndicateMessageReceived(groupId, messageId, infoData);
                }
            };
        }
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().addListener(messengerUIListener);
        ZoomMessengerHolder.getInstance().getIMCallbackUI().addListener(this.indicateListener);
        // The fragment is added as a room search listener on each resume, but only removed in
        // onDestroyView.
        ZoomPublicRoomSearchUI.getInstance().addListener(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onSearchRequested() {
        return false;
    }

    /**
     * The count is handed to the list before the no-result check is rescheduled.
     */
    public void onSearchBuddyResult(String searchKey, int count) {
        searchResultView.onSearchBuddyByKey(searchKey, count);
        scheduleSearch();
    }

    @Override
    public void onSearchResponse(int response, int startIndex, int searchCount) {
        searchResultView.onSearchResponse(response, startIndex, searchCount);
        scheduleSearch();
    }

    @Override
    public boolean onTipLayerTouched() {
        return false;
    }

    /**
     * The dialog is found by the same "WaitingDialog" tag showWaitingDialog uses. It is dismissed
     * allowing state loss, so it can close even after the state has been saved.
     */
    public void dismissWaitingDialog() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            Fragment fragment = fragmentManager.findFragmentByTag("WaitingDialog");
            if (fragment instanceof ZMDialogFragment) {
                ((ZMDialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }


    /**
     * Does nothing if the fragment has no manager, so a later dismiss will find no dialog.
     */
    public void showWaitingDialog() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        AppHelper.showWaitingDialog(fragmentManager, R.string.zm_msg_waiting, "WaitingDialog", true);
    }

    /**
     * Has no effect before onCreateView has created the result view, and the setting is not kept
     * for later.
     */
    public void setAutoSearchArchived(boolean autoSearchArchived) {
        if (searchResultView == null) {
            return;
        }
        searchResultView.setAutoSearchArchivedChannel(autoSearchArchived);
    }
}
