/*
 * Runs a contact search screen, opened in its own activity through the static show methods.
 * Pressing the keyboard's search key stores the trimmed search-bar text and calls
 * triggerContactSearch, which chooses whether the result list, the tips text or the empty panel is
 * visible and then starts the search on IMSearchView. While the fragment is resumed, two messenger
 * listeners forward presence, picture, message and search-result callbacks to that view; onPause
 * removes them. Result clicks go through handleSelectedObject to the ChatSessionClickHandler
 * presenter. Event-bus tip events, registered in onCreateView and unregistered in onDestroyView,
 * drive tipsVisible, which both visibility methods consult.
 */
package us.zoom.zimmsg.search;

import org.greenrobot.eventbus.Subscribe;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.SimpleActivity.FragmentKeyboardListener;
import com.belrozo.videobox.view.ZMSearchBar;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.ActivityColorHelper;
import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.ChatListItem2;
import us.zoom.proguard.ChatSessionClickHandler;
import us.zoom.proguard.DeepLinkViewModelFactory;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.ListBizContext;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.StatusBarHelper;
import us.zoom.proguard.TipsVisibilityEvent;
import us.zoom.proguard.UpdateEmptyViewListener;
import us.zoom.proguard.ZmEventBus;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.deeplink.DeepLinkViewModel;
import us.zoom.zmsg.model.MMZoomBuddyGroup;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.callback.IMCallbackUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class IMSearchContactsFragment extends ZMDialogFragment
        implements View.OnClickListener, FragmentKeyboardListener,
        IMSearchView.OnSearchItemClickListener, ChatSessionClickHandler.Host {

    private static final String TAG = "IMSearchContactsFragment" + IMSearchView.class.getSimpleName();
    /**
     * Argument key whose boolean is read back in onActivityCreated and passed to the search view
     * as its jump-chats flag.
     */
    public static final String JUMP_CHATS = "jumpChats";

    private IMSearchView searchView;
    private RelativeLayout titleBarPanel;
    @Nullable
    private IZoomMessengerUIListener messengerUIListener;

    private ZMSearchBar searchBar;
    private String buddyJid;
    private boolean useSearchBar;
    private View emptyPanel;
    private TextView emptyView;

    private TextView tipsTextView;
    /**
     * Set only by onTipsVisibilityChanged. While true, refreshEmptyPanel leaves the panel
     * untouched and triggerContactSearch shows the tips text instead of the empty panel.
     */
    private boolean tipsVisible = false;
    @Nullable
    private ChatSessionClickHandler presenter;
    @Nullable
    private String searchKeyword;
    /**
     * Starts at 5, the same type onCreateView gives the search view. triggerContactSearch reads it
     * to decide group filtering.
     */
    private int searchType = 5;

    @Nullable
    public DeepLinkViewModel deepLinkViewModel;

    public static void show(@NonNull Fragment parentFragment, int requestCode) {
        showWithJumpChats(parentFragment, false, requestCode);
    }

    /**
     * Packs the flag into the argument bundle and has SimpleActivity host this fragment under the
     * given request code. The plain show variant always passes false.
     */
    public static void showWithJumpChats(Fragment fragment, boolean jumpChats, int requestCode) {
        Bundle args = new Bundle();
        args.putBoolean(JUMP_CHATS, jumpChats);
        SimpleActivity.show(fragment, IMSearchContactsFragment.class.getName(), args,
                requestCode, 2);
    }


    /**
     * Runs on the event bus while the view exists. Events whose type is not 5 are ignored, and so
     * is every event that arrives while the fragment is not added.
     */
    @Subscribe
    public void onTipsVisibilityChanged(TipsVisibilityEvent e) {
        if (!isAdded()) return;
        if (e != null && e.type == 5) {
            tipsVisible = e.visible;
            tipsTextView.setVisibility(tipsVisible ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    private DeepLinkViewModel getDeepLinkViewModel() {
        if (deepLinkViewModel == null) {
            ViewModelProvider.Factory factory = new DeepLinkViewModelFactory(ZoomMessengerHolder.getInstance());
            ViewModelProvider provider = new ViewModelProvider(requireActivity(), factory);
            deepLinkViewModel =
                    provider.get(DeepLinkViewModel.class);
        }
        return deepLinkViewModel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // On phones the window resizes for the keyboard and asks for it to stay shown. This is set
        // before super runs, and tablets keep their default mode.
        if (!ZmDeviceUtils.isTabletNew(getActivity())) {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                            | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        super.onActivityCreated(savedInstanceState);

        // The second argument is true only when dark mode is off.
        StatusBarHelper.setStatusBarColor(getActivity(), DisplayUtils.isDarkMode() ? false : true, R.color.zm_white, ActivityColorHelper.getColorMode(getActivity()));

        Bundle arguments = getArguments();
        if (arguments != null) {
            boolean jumpChats = arguments.getBoolean(JUMP_CHATS);
            if (searchView != null) {
                searchView.setJumpChats(jumpChats);
            }
        }
        // onCreateView has already run by this point, so this replaces the footer type 1 set
        // there, and the list ends up with footer type 0.
        if (searchView != null) {
            searchView.setFooterType(0);
        }
        // useSearchBar is read here but never assigned in this class, so it keeps its default of
        // false and the title bar stays hidden.
        updateTitleBarVisibility();
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflator, ViewGroup root, Bundle savedInstanceState) {
        View rootView = inflator.inflate(
                R.layout.zm_im_search_contact,
                root, false);

        titleBarPanel = rootView.findViewById(R.id.panelTitleBar);
        searchBar = rootView.findViewById(R.id.panelSearchBar);

        tipsTextView = rootView.findViewById(R.id.txtIBTipsCenter);

        searchView = rootView.findViewById(R.id.searchResultListView);
        // The search view gets type 5 and an empty view here. setSearchType can change the type
        // later, but only after this method has assigned searchView.
        searchView.setFooterType(1);
        emptyView = rootView.findViewById(R.id.txtEmptyView);
        searchView.setEmptyView(emptyView);
        searchView.setSearchType(5);
        searchView.setShowSearchAll(false);

        emptyPanel = rootView.findViewById(R.id.panelEmptyView);

        View btnBack = rootView.findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);
        // Only onEditorAction does any work. Typing by itself does not search; the search starts
        // only when the keyboard reports the search action.
        searchBar.setOnSearchBarListener(new ZMSearchBar.OnSearchBarListener() {

            @Override
            public void onClearSearch() {
            }

            @Override
            public void afterTextChanged(@NonNull Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public boolean onEditorAction(TextView v, int actionId, @Nullable KeyEvent event) {
                // The trimmed text replaces searchKeyword first, because triggerContactSearch
                // reads that field. Returning false leaves the editor action unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    setSearchKeyword(IMSearchContactsFragment.this, searchBar.getText().trim());
                    triggerContactSearch();
                }
                return false;
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
            }
        });
        // Whenever the list reports an empty-view change, the panel is recomputed and the reported
        // flag is ignored.
        searchView.setUpdateEmptyViewListener(new UpdateEmptyViewListener() {

            @Override
            public void onUpdateEmptyView(boolean emptyViewVisibility) {
                refreshEmptyPanel();
            }
        });
        // Registered here so onDestroyView can unregister it. Tip events therefore follow the
        // view's lifetime.
        ZmEventBus.getInstance().register(this);
        searchView.setOnItemClickListener(this);
        deepLinkViewModel = getDeepLinkViewModel();
        // The presenter shares the activity-scoped deep-link model and is bound to this fragment
        // with a list context. handleSelectedObject hands clicked items to it.
        presenter = new ChatSessionClickHandler(this, getDeepLinkViewModel());
        ListBizContext context = new ListBizContext(this);
        presenter.bind(this, context);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        ZmEventBus.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Override
    public boolean onSearchRequested() {
        return false;
    }

    @Override
    public boolean onTipLayerTouched() {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onKeyboardClosed() {

    }

    @Override
    public void onKeyboardOpen() {

    }

    @Override
    public void onClick(@NonNull View v) {
        if (v.getId() == R.id.btnBack) {
            closeFragment();
        }
    }


    private void closeFragment() {
        dismiss();
    }

    /**
     * Does nothing when the keyword is null or empty, or when the view is not created yet.
     */
    private void triggerContactSearch() {
        boolean isFilterGroup = false;

        Logger2.info(TAG, "startContactSearch: " + this.searchKeyword);
        if (!TextUtils.isEmpty(this.searchKeyword) && searchView != null) {
            // There are three cases. A keyword that differs from the view's current filter resets
            // the list and shows it. The same keyword with no results hides the list and shows
            // either the tips text or the empty panel. The same keyword with results shows the
            // list. In every case the search is then started again.
            if (!TextUtils.equals(searchKeyword, searchView.getFilter())) {
                emptyPanel.setVisibility(View.GONE);
                searchView.reset();
                searchView.setVisibility(View.VISIBLE);
            } else if (searchView.isResultEmpty()) {
                searchView.setVisibility(View.GONE);
                if (tipsVisible) {
                    tipsTextView.setVisibility(View.VISIBLE);
                    emptyPanel.setVisibility(View.GONE);
                } else {
                    tipsTextView.setVisibility(View.GONE);
                    emptyPanel.setVisibility(View.VISIBLE);
                }
            } else {
                searchView.setVisibility(View.VISIBLE);
                emptyPanel.setVisibility(View.GONE);
            }
            // search type 4 filters group results
            if (this.searchType == 4) {
                isFilterGroup = true;
            }
            // For example, with searchType 4 the search runs with group filtering on; with the
            // default 5 it runs with filtering off.
            searchView.startSearch(this.searchKeyword, true, isFilterGroup, true);
        }
    }


    /**
     * Does nothing while tips are visible, so the tips text and the empty panel are never shown
     * together through this path.
     */
    private void refreshEmptyPanel() {
        if (tipsVisible) {
            return;
        }
        boolean isSearchResultEmpty = searchView.isResultEmpty();
        // The non-short-circuit & still evaluates both sides. Without the search bar, an empty
        // result list with a null or empty searchKeyword hides the panel. The panel shows only
        // when there are no results and a keyword exists.
        if (useSearchBar) {
            isSearchResultEmpty = isSearchResultEmpty & searchBar.getText().trim().length() != 0;
        } else {
            isSearchResultEmpty = isSearchResultEmpty & !TextUtils.isEmpty(this.searchKeyword);
        }
        emptyPanel.setVisibility(isSearchResultEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    private void updateTitleBarVisibility() {
        if (this.useSearchBar) {
            titleBarPanel.setVisibility(View.VISIBLE);
        } else {
            titleBarPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the static setSearchKeyword, this setter runs the search straight away. A null or
     * empty keyword stores the value but starts nothing.
     */
    public void applySearchKeyword(@Nullable String keyword) {
        this.searchKeyword = keyword;
        triggerContactSearch();
    }

    /**
     * Calls made before onCreateView assigns searchView are dropped completely, and the field
     * keeps its old value of 5.
     */
    public void setSearchType(int searchType) {
        if (searchView == null) {
            return;
        }
        this.searchType = searchType;
        searchView.setSearchType(searchType);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The anonymous listener is built once and reused. Each callback simply delegates to the
        // matching method of this fragment.
        if (messengerUIListener == null) {
            messengerUIListener = new SimpleZoomMessengerUIListener() {
                @Override
                public void onSearchBuddyByKeyV2(String searchId, String keywords, String result, final int resultCount, @NonNull final MessengerInstance messengerInstance) {
                    IMSearchContactsFragment.this.onBuddySearchResult(searchId, resultCount);
                }

                @Override
                public void onRemoveBuddy(String groupId, int grouptype) {
                    IMSearchContactsFragment.this.removeBuddy(groupId, grouptype);
                }

                @Override
                public void onConfirm_MessageSent(String msgId, String serverId, int l) {
                    IMSearchContactsFragment.this.onConfirm_MessageSent(msgId, serverId, l);
                }

                @Override
                public void onIndicateBuddyListUpdated() {
                    IMSearchContactsFragment.this.onBuddyListUpdated();
                }

                @Override
                public void Indicate_GetContactsPresence(List<String> groups, List<String> contacts) {
                    IMSearchContactsFragment.this.Indicate_GetContactsPresence(groups, contacts);
                }

                @Override
                public void Indicate_OnlineBuddies(List<String> list) {
                    IMSearchContactsFragment.this.Indicate_OnlineBuddies(list);
                }

                @Override
                public void Indicate_BuddyPresenceChanged(String jids) {
                    IMSearchContactsFragment.this.updateBuddyPresence(jids);
                }

                @Override
                public void onIndicateInfoUpdatedWithJID(String jids) {
                    IMSearchContactsFragment.this.updateBuddyPresence(jids);
                }

                @Override
                public void onSearchBuddyPicDownloaded(String buddyJids) {
                    IMSearchContactsFragment.this.updateBuddyPicture(buddyJids);
                }

                @Override
                public void onNotify_ChatSessionListUpdate() {
                    IMSearchContactsFragment.this.onNotify_ChatSessionListUpdate();
                }

                @Override
                public void indicate_BuddyBlockedByIB(List<String> jids) {
                    IMSearchContactsFragment.this.indicate_BuddyBlockedByIB(jids);
                }

                @Override
                public boolean onIndicateMessageReceived(final String sessionID, final String guid, final String s) {
                    return IMSearchContactsFragment.this.onIndicateMessageReceived(sessionID, guid, s);
                }
            };
        }

        // Both listeners are added on every resume and removed in onPause, so messenger callbacks
        // reach the search view only while the fragment is resumed.
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().addListener(messengerUIListener);
        ZoomMessengerHolder.getInstance().getIMCallbackUI().addListener(imCallbackListener);

    }


    @Override
    public void onPause() {
        if (messengerUIListener != null) {
            ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().removeListener(messengerUIListener);
        }
        ZoomMessengerHolder.getInstance().getIMCallbackUI().removeListener(imCallbackListener);
        super.onPause();
    }

    public void updateBuddyPicture(String buddyJids) {
        searchView.updateBuddy(buddyJids);
    }

    public void updateBuddyPresence(String buddyJid) {
        searchView.updateBuddy(buddyJid);
    }

    public void onBuddyListUpdated() {
        searchView.onBuddyListUpdated();
    }

    public void onConfirm_MessageSent(String sessionId, String msgId, int msgSendStatus) {
        searchView.onConfirmMessageSent(sessionId, msgId, msgSendStatus);
    }

    public void removeBuddy(String buddyJid, int result) {
        searchView.removeBuddy(buddyJid, result);
    }

    /**
     * Both lists go into one list. For example, 6 jids plus 5 pictures gives 11 entries, which
     * triggers a full refresh. 4 plus 6 gives 10 entries, which means 10 single updates. A null
     * list adds nothing.
     */
    public void Indicate_GetContactsPresence(@Nullable List<String> mJids, @Nullable List<String> mPics) {
        ArrayList<String> jidList = new ArrayList<>();
        if (mJids != null) {
            jidList.addAll(mJids);
        }
        if (mPics != null) {
            jidList.addAll(mPics);
        }
        // too many updates: refresh the whole list instead of single items
        if (jidList.size() > 10) {
            searchView.refreshAll(false);
            return;
        } else {
            for (String jid : jidList) {
                searchView.updateBuddy(jid);
            }
        }
    }


    /**
     * A null list is ignored. The limit of 10 works as in Indicate_GetContactsPresence: more than
     * 10 refreshes the whole list, and up to 10 updates each buddy on its own.
     */
    public void Indicate_OnlineBuddies(@Nullable List<String> mList) {
        if (mList == null) {
            return;
        }
        if (mList.size() > 10) {
            searchView.refreshAll(false);
            return;
        } else {
            for (String jid : mList) {
                searchView.updateBuddy(jid);
            }
        }
    }

    /**
     * The message goes to the search view, and the method always returns false to the listener
     * chain.
     */
    public boolean onIndicateMessageReceived(String paramString1, String paramString2, String paramString3) {
        searchView.onIndicateMessageReceived(paramString1, paramString2, paramString3);
        return false;
    }

    public void indicate_BuddyBlockedByIB(List<String> buddies) {
        searchView.onBuddiesBlockedByIB(buddies);
    }

    public void onNotify_ChatSessionListUpdate() {
        searchView.onChatSessionListUpdate();
    }

    /**
     * After the view takes in the result count, the empty panel is recomputed, because a new count
     * can change whether the result list is empty.
     */
    public void onBuddySearchResult(String tag, int result) {
        searchView.onSearchBuddyByKey(tag, result);
        refreshEmptyPanel();
    }

    @NonNull
    private IMCallbackUI.IIMCallbackUIListener imCallbackListener = new IMCallbackUI.SimpleIMCallbackUIListener() {
        @Override
        public void Indicate_LocalSearchContactResponse(String searchKey, List<String> resArray) {
            IMSearchContactsFragment.this.Indicate_LocalSearchContactResponse(searchKey, resArray);
        }
    };

    /**
     * Static accessors that give callers outside this class the private search bar, keyword,
     * search and panel logic. setSearchKeyword only stores the keyword and does not start a
     * search.
     */
    public static ZMSearchBar getSearchBar(IMSearchContactsFragment instance) {
        return instance.searchBar;
    }

    public static void setSearchKeyword(IMSearchContactsFragment instance, String searchKeyword) {
        instance.searchKeyword = searchKeyword;
    }

    public static void triggerContactSearch(IMSearchContactsFragment instance) {
        instance.triggerContactSearch();
    }

    public static void refreshEmptyPanel(IMSearchContactsFragment instance) {
        instance.refreshEmptyPanel();
    }

    public static void forwardLocalSearchContactResponse(IMSearchContactsFragment instance, String searchKey, List<String> resultArray) {
        instance.Indicate_LocalSearchContactResponse(searchKey, resultArray);
    }

    /**
     * Skipped when the view has not been created, so responses that arrive before onCreateView are
     * lost.
     */
    private void Indicate_LocalSearchContactResponse(String searchKey, List<String> resArray) {
        Logger2.info(TAG, "Indicate_LocalSearchContactResponse: ");
        if (searchView != null) {
            searchView.onLocalSearchContactResponse(searchKey, resArray);
        }
    }


    /**
     * Hides the keyboard only while an activity is attached, then calls finishFragment(0) in every
     * case. Both the back button and closeFragment end up here.
     */
    @Override
    public void dismiss() {
        if (getActivity() != null) {
            KeyboardUtils.hideSoftKeyboard(getActivity(), this.getView());
        }
        finishFragment(0);
    }


    @Override
    public boolean handleSelectedObject(@NonNull Object bean) {
        // A buddy row is turned into a ChatListItem2 only if a chat session already exists under
        // that buddy's jid. With no messenger, no session, no conversion or no presenter, the
        // method returns false.
        if (bean instanceof ZmBuddyMetaInfo) {
            ZmBuddyMetaInfo zmBuddyMetaInfo = (ZmBuddyMetaInfo) bean;
            String jid = zmBuddyMetaInfo.getJid();

            ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return false;
            }
            ZoomChatSession chatSession = zoomMessenger.getSessionById(jid);
            if (chatSession == null) {
                return false;
            }
            ChatListItem2 chatListItem = ChatListItem2.fromSession(chatSession, zoomMessenger,
                    getContext(), true, ZoomMessengerHolder.getInstance(), ChatInputFactory.getInstance());
            if (presenter != null && chatListItem != null) {
                return presenter.onItemClick(chatListItem);
            }
            return false;
        }
        if (bean instanceof ChatListItem2) {
            if (presenter == null) {
                return false;
            }
            return presenter.onItemClick((ChatListItem2) bean);
        }
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int requestCode1, @Nullable Intent data) {
        super.onActivityResult(requestCode, requestCode1, data);

        // The second parameter is checked against RESULT_OK. Only request 104 with an OK result is
        // acted on.
        if (requestCode == 104 && requestCode1 == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }

            // Both serialized extras are needed. If either one is missing, or the messenger is
            // unavailable, nothing happens.
            ZmBuddyMetaInfo zmMetaInfo =
                    (ZmBuddyMetaInfo) data.getSerializableExtra(
                            "EXTRA_BUDDY_IN_CUSTOM_GROUP");
            MMZoomBuddyGroup mmGroup =
                    (MMZoomBuddyGroup) data.getSerializableExtra(
                            "RESULT_GROUP");
            if (zmMetaInfo == null || mmGroup == null) {
                return;
            }

            ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }
            // A list holding just this buddy's jid is added to the returned group under its XMPP
            // group ID.
            ArrayList<String> mBuddys = new ArrayList<>();
            mBuddys.add(zmMetaInfo.getJid());
            zoomMessenger.addBuddyToPersonalBuddyGroup(mBuddys,
                    mmGroup.getXmppGroupID());
        }
    }
}
