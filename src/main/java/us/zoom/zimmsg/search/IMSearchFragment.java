/*
 * Hosts an IMSearchView in search-all mode and feeds it the messenger's search answers. Three
 * listeners pass the answers to the view while it exists: local contact and channel answers,
 * directory answers, and public channel answers. The listeners are registered in onResume and
 * removed in onPause. The search tab drives the page through applySearchKeyword. Tapped contacts
 * and chats come back through handleSelectedObject and go to a ChatSessionClickHandler. Tapped
 * public channels open a preview sheet, and the sheet's result joins the channel. The binding
 * exists only from onCreateView to onDestroyView, so every callback checks it first.
 */
package us.zoom.zimmsg.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.List;

import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.ChatListItem2;
import us.zoom.proguard.ChatNavigator;
import us.zoom.proguard.ChatSessionClickHandler;
import us.zoom.proguard.DeepLinkViewModelFactory;
import us.zoom.proguard.JoinPublicChannelListener;
import us.zoom.proguard.ListBizContext;
import us.zoom.proguard.MessengerInstance;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.databinding.ZmImSearchBinding;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zimmsg.view.mm.ZMChannelPreviewSheetFragment;
import us.zoom.zmsg.deeplink.DeepLinkViewModel;
import us.zoom.zmsg.model.MMZoomXMPPRoom;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.callback.IMCallbackUI;
import us.zoom.zmsg.ptapp.callback.ZoomPublicRoomSearchUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomPublicRoomSearchData;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The "all" tab of the chat search: for the keyword, a few contacts and a few chats and public channels, each
 * kind under its title with a row that opens its own tab. A tapped contact or chat opens its chat; a public
 * channel opens its preview, from which it can be joined.
 */
public class IMSearchFragment extends ZMDialogFragment
        implements IMSearchView.OnSearchItemClickListener, ChatSessionClickHandler.Host {

    /**
     * The preview sheet and the result listener below share this key, so the channel the user
     * chose comes back to this page.
     */
    private static final String PREVIEW_REQUEST_KEY = "search_all_preview";

    @Nullable
    private ZmImSearchBinding binding;
    @Nullable
    private ChatSessionClickHandler clickHandler;
    @Nullable
    private String searchKeyword;

    /**
     * The local index answers both the contact search and the channel search through this one
     * listener; each answer carries its request id, which the view checks.
     */
    @NonNull
    private final IMCallbackUI.IIMCallbackUIListener searchListener = new IMCallbackUI.SimpleIMCallbackUIListener() {
        @Override
        public void Indicate_LocalSearchContactResponse(String reqId, List<String> jids) {
            if (binding != null) {
                binding.searchResultListView.onLocalSearchContactResponse(reqId, jids);
            }
        }

        @Override
        public void Indicate_SearchChannelResponse(String reqId, int result, IMProtos.ChannelSearchResponse response) {
            if (binding != null) {
                binding.searchResultListView.onSearchChannelResponse(reqId, result, response);
            }
        }
    };

    /**
     * The directory answer carries no matching id here; the view matches it by keyword instead.
     */
    @NonNull
    private final IZoomMessengerUIListener messengerListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void onSearchBuddyByKeyV2(String key, String jid, String reqId, int recalled,
                MessengerInstance messengerInstance) {
            if (binding != null) {
                binding.searchResultListView.onSearchBuddyByKey(key, recalled);
            }
        }
    };

    /**
     * Public channel search answers are forwarded as they come; the view keeps only the one it is
     * waiting for.
     */
    @NonNull
    private final ZoomPublicRoomSearchUI.IZoomPublicRoomSearchUIListener roomSearchListener =
            new ZoomPublicRoomSearchUI.SimpleZoomPublicRoomSearchUIListener() {
                @Override
                public void onSearchResponse(int cmdType, int ret, int pageNum) {
                    if (binding != null) {
                        binding.searchResultListView.onSearchResponse(cmdType, ret, pageNum);
                    }
                }
            };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        ZmImSearchBinding binding = ZmImSearchBinding.inflate(inflater, container, false);
        this.binding = binding;
        // The search tab's own bar is used; this page shows only the results.
        binding.panelTitleBar.setVisibility(View.GONE);
        IMSearchView searchView = binding.searchResultListView;
        searchView.setShowSearchAll(true);
        searchView.setOnItemClickListener(this);
        // The empty view shows only when there are no results and a keyword was given; before any
        // keyword, an empty list shows nothing.
        searchView.setUpdateEmptyViewListener(empty -> binding.panelEmptyView.setVisibility(
                empty && !TextUtils.isEmpty(searchKeyword) ? View.VISIBLE : View.GONE));
        searchView.setJoinPublicChannel(new JoinPublicChannelListener() {
            @Override
            public void onJoinPublicChannel(@Nullable String jid, boolean isJoin) {
                // Every public channel tap opens the preview sheet first; the channel is joined
                // only when the sheet returns a room under the shared key.
                ZMChannelPreviewSheetFragment.show(getParentFragmentManager(), jid, PREVIEW_REQUEST_KEY, 29);
            }

            @Override
            public void onStartChat(@Nullable String jid) {
                ChatNavigator.openChat(IMSearchFragment.this, jid, null, false);
            }
        });
        // The preview sheet hands back the channel the user chose to join.
        getParentFragmentManager().setFragmentResultListener(PREVIEW_REQUEST_KEY, this, (requestKey, result) -> {
            // The chosen channel comes back under "room"; without it, or without the messenger's
            // public room search data, nothing is joined.
            MMZoomXMPPRoom room = (MMZoomXMPPRoom) result.getSerializable("room");
            ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            ZoomPublicRoomSearchData roomSearchData = messenger == null ? null : messenger.getPublicRoomSearchData();
            if (room != null && roomSearchData != null) {
                roomSearchData.joinRoom(room.getJid());
            }
        });

        // Scoped to the activity, so this deep link state is shared with the other pages of that
        // activity.
        DeepLinkViewModel deepLinkViewModel = new ViewModelProvider(requireActivity(),
                new DeepLinkViewModelFactory(ZoomMessengerHolder.getInstance())).get(DeepLinkViewModel.class);
        // A new handler is built for each created view; until then handleSelectedObject returns
        // false.
        clickHandler = new ChatSessionClickHandler(this, deepLinkViewModel);
        clickHandler.bind(this, new ListBizContext(this));
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listeners are registered only while the page is resumed, so answers that arrive
        // while it is paused are never shown.
        ZoomMessengerHolder.getInstance().getIMCallbackUI().addListener(searchListener);
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().addListener(messengerListener);
        ZoomPublicRoomSearchUI.getInstance().addListener(roomSearchListener);
    }

    @Override
    public void onPause() {
        ZoomMessengerHolder.getInstance().getIMCallbackUI().removeListener(searchListener);
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().removeListener(messengerListener);
        ZoomPublicRoomSearchUI.getInstance().removeListener(roomSearchListener);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Cleared so that late callbacks and applySearchKeyword find no view and do nothing.
        binding = null;
        super.onDestroyView();
    }

    /** Searches contacts, chats and public channels for keyword (a new keyword drops the old rows). */
    public void applySearchKeyword(@Nullable String keyword) {
        // The keyword is kept even without a view or when it is empty, because the empty view test
        // reads it.
        searchKeyword = keyword;
        if (binding == null || TextUtils.isEmpty(keyword)) {
            return;
        }
        IMSearchView searchView = binding.searchResultListView;
        // Searching the same keyword again keeps the rows already found; the view skips duplicates
        // as the new answers arrive.
        if (!TextUtils.equals(keyword, searchView.getFilter())) {
            searchView.reset();
        }
        // Asks the local index for contacts and channels, the server for channels and public
        // channels, and the directory for contacts.
        searchView.startSearch(keyword, true, true, true);
    }

    /** A contact opens the chat the user has with them; a chat opens. False when there is none to open. */
    @Override
    public boolean handleSelectedObject(@NonNull Object item) {
        if (clickHandler == null) {
            return false;
        }
        // A contact opens only if the messenger holds a session under the contact's jid; otherwise
        // the tap returns false and nothing opens.
        if (item instanceof ZmBuddyMetaInfo) {
            ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            ZoomChatSession session = messenger == null ? null : messenger.getSessionById(((ZmBuddyMetaInfo) item).getJid());
            ChatListItem2 chat = session == null ? null : ChatListItem2.fromSession(session, messenger, getContext(),
                    ZoomMessengerHolder.getInstance(), ChatInputFactory.getInstance());
            return chat != null && clickHandler.onItemClick(chat);
        }
        // Any object other than a contact or a ChatListItem2 is not handled and returns false.
        return item instanceof ChatListItem2 && clickHandler.onItemClick((ChatListItem2) item);
    }
}
