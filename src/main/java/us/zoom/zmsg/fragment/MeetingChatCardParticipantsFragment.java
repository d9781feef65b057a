/*
 * Shows the participants of a meeting chat card message in a dialog, with a search bar that
 * filters them. onCreateView reads the session, message and meeting ids from the arguments, wires
 * the views, registers a messenger listener and loads the participant list stored on the message;
 * if the message's sync context asks for it, a sync request is sent and its id is kept so the
 * MCC_OnSyncParticipant callback can replace the list. Typing in the search bar is debounced
 * through a Handler and runs a local search through the messenger, and the list from the message,
 * a sync reply or a search each passes through buildBuddyMetaInfo before reaching the adapter.
 * Presence and info callbacks update single rows, and scrolling asks the messenger to refresh the
 * vCards of the listed jids. The listener added in onCreateView is removed in onDestroyView.
 */
package us.zoom.zmsg.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.AppHelper;
import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.view.ZMSearchBar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.ParticipantInfo;
import us.zoom.proguard.FragmentUtils;
import us.zoom.proguard.ParticipantAdapter;
import us.zoom.proguard.MessageSyncContext;
import us.zoom.proguard.SortKeyUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.LocaleUtils;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ChatContext2;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.proguard.ChatMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public abstract class MeetingChatCardParticipantsFragment extends ZMDialogFragment
    implements View.OnClickListener, ChatContext2 {
    private LinearLayout titleBarPanel;
    private View backButton;
    private View closeButton;
    private TextView titleView;
    private TextView emptyView;
    private RelativeLayout searchBarPanel;
    private ZMSearchBar searchBar;
    private Button cancelButton;
    /**
     * Placeholder search bar shown together with the title bar; clicking it swaps in
     * searchBarPanel with the real search bar, and the cancel button swaps back.
     */
    private ZMSearchBar dummySearchBar;
    private RecyclerView participantsRecyclerView;
    @Nullable
    private ZMDialogFragment waitingDialog;

    private String sessionId;
    private String messageId;
    private String meetingId;
    private String meetingTopic;
    /**
     * Used only to format the title text; stays 0 when the fragment has no arguments.
     */
    private int participantsCount = 0;
    private ParticipantAdapter adapter;
    /**
     * Id returned by MCCSyncParticipant; sync replies carrying any other request id are ignored.
     */
    private String syncRequestId;

    /**
     * Created only when searchBar exists; it debounces search runs on the thread that ran
     * onCreateView.
     */
    private Handler handler;
    /**
     * Last normalized (trimmed, lower-cased) search key; null before the first search and treated
     * as "" when compared.
     */
    private String searchKey;

    @NonNull
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            String key = searchBar.getText();
            filterParticipants(key);
        }
    };

    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Activity activity = getActivity();
        // On phones the window pans instead of resizing while the keyboard is up; tablets keep
        // their mode. onDestroyView sets a different mode again on phones.
        if (activity != null && !ZmDeviceUtils.isTabletNew(activity)) {
            Window window = activity.getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        // Without arguments every id stays null, and loadParticipantsFromMessage then returns at
        // once because messageId is empty.
        Bundle args = getArguments();
        if (args != null) {
            sessionId = args.getString("sessionID");
            messageId = args.getString("messageID");
            meetingId = args.getString("meetingID");
            meetingTopic = args.getString("meetingTopic");
            participantsCount = args.getInt("meetingParticipantsCount");
        }
        View view = inflater.inflate(R.layout.zm_meeting_chat_participants, container, false);

        titleBarPanel = view.findViewById(R.id.panelTitleBar);
        backButton = view.findViewById(R.id.btnBack);
        closeButton = view.findViewById(R.id.btnClose);
        titleView = view.findViewById(R.id.txtTitle);
        emptyView = view.findViewById(R.id.txtEmptyView);
        searchBarPanel = view.findViewById(R.id.panelSearchBar);
        searchBar = view.findViewById(R.id.edtSearch);
        cancelButton = view.findViewById(R.id.btnCancel);
        dummySearchBar = view.findViewById(R.id.edtSearchDummy);
        // Clears focus from the placeholder so showing the screen does not focus a search field or
        // pop the keyboard.
        dummySearchBar.clearFocus();
        participantsRecyclerView = view.findViewById(R.id.members_recycler_view);
        // The adapter is created even if the RecyclerView is missing, so the loading, search and
        // update methods can still hand it data.
        adapter = new ParticipantAdapter(getMessengerInst(), getContext(), getNavContext());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        if (participantsRecyclerView != null) {
            participantsRecyclerView.setLayoutManager(layoutManager);
            participantsRecyclerView.setAdapter(adapter);
            participantsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                    if (lm instanceof LinearLayoutManager) {
                        int firstItem = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
                        int count = lm.getItemCount();
                        // onScrolled fires on each scroll step, so while the first row is visible
                        // and the list is non-empty a vCard refresh is requested on every step,
                        // not once.
                        if (firstItem == 0 && count > 0) {
                            refreshVCards();
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // When scrolling stops, vCards for the listed jids are refreshed and the
                    // adapter is told the list is idle.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        refreshVCards();
                        if (adapter != null) {
                            adapter.onScrollIdle();
                        }
                    }
                }
            });
        }

        // Tablet styling: white title bar with primary text color, and a close button shown in
        // place of the back button.
        if (ZmDeviceUtils.isTabletNew(getContext())) {
            view.findViewById(R.id.panelTitleBar).setBackgroundColor(
                    getResources().getColor(R.color.zm_white));
            if (titleView != null) {
                titleView.setTextColor(
                        getResources().getColor(R.color.zm_v2_txt_primary));
            }

            if (closeButton != null) {
                closeButton.setVisibility(View.VISIBLE);
            }
            if (backButton != null) {
                backButton.setVisibility(View.GONE);
            }
        }
        if (titleView != null) {
            // The title is formatted with participantsCount from the arguments, not with the
            // number of rows in the list.
            titleView.setText(getResources().getString(R.string.zm_lbl_meeting_chat_total_participants_in_meeting_377277, participantsCount));
        }
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }

        if (dummySearchBar != null) {
            dummySearchBar.setOnClickListener(this);
        }
        if (searchBar != null) {
            // A Handler made with the default constructor binds to the current thread's Looper, so
            // searchRunnable runs on the same thread as onCreateView.
            handler = new Handler();
            TextView txt = searchBar.getEditText();
            if (txt != null) {
                txt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(
                        CharSequence charSequence,
                        int i, int i1,
                        int i2) {
                    }

                    @Override
                    public void onTextChanged(
                        CharSequence charSequence,
                        int i, int i1,
                        int i2) {
                    }

                    @Override
                    public void afterTextChanged(@Nullable Editable editable) {
                        // Any pending search is cancelled before posting a new one: non-empty text
                        // waits 300 ms, empty text runs at once. Typing "a" then "b" within 300 ms
                        // removes the first post and leaves one search for "ab".
                        handler.removeCallbacks(searchRunnable);
                        handler.postDelayed(searchRunnable,
                                (editable != null && editable.length() != 0) ? 300
                                :0);
                    }
                });
            }
        }

        // The listener is registered before loading so that a sync reply to the request sent
        // inside loadParticipantsFromMessage reaches MCC_OnSyncParticipant.
        getMessengerInst().getMessengerUIListenerMgr().addListener(messengerListener);
        loadParticipantsFromMessage();
        return view;
    }

    @Override
    public void onClick(@Nullable View view) {
        if (view == null) {
            return;
        }
        // Back and close both close the fragment through dismiss.
        if (view == backButton ||  view == closeButton) {
            dismiss();
        } else if (view == dummySearchBar) {
            if (titleBarPanel != null) {
                titleBarPanel.setVisibility(View.GONE);
            }
            if (dummySearchBar != null) {
                dummySearchBar.setVisibility(View.GONE);
            }
            if (searchBarPanel != null) {
                searchBarPanel.setVisibility(View.VISIBLE);
            }
            if (searchBar != null) {
                searchBar.requestFocus();
            }
            showKeyboard();
        } else if (view == cancelButton) {
            if (searchBar != null) {
                searchBar.setText("");
            }
            hideKeyboard();
            if (searchBarPanel != null) {
                searchBarPanel.setVisibility(View.GONE);
            }
            if (titleBarPanel != null) {
                titleBarPanel.setVisibility(View.VISIBLE);
            }
            if (dummySearchBar != null) {
                dummySearchBar.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Activity activity = getActivity();
        if (activity != null && !ZmDeviceUtils.isTabletNew(activity)) {
            Window window = activity.getWindow();
            // On phones the window goes back to a hidden keyboard with resize behavior after the
            // pan mode set in onCreateView.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        hideKeyboard();
        // Removes the listener added in onCreateView so messenger callbacks stop reaching this
        // fragment once its view is gone.
        getMessengerInst().getMessengerUIListenerMgr().removeListener(messengerListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        hideKeyboard();
    }

    @Override
    public void dismiss() {
        // Closes through finishFragment(true) rather than the default dialog dismiss.
        finishFragment(true);
    }

    private void hideKeyboard() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (searchBar != null) {
            searchBar.clearFocus();
        }
        InputMethodManager imm =
            (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            // The keyboard is hidden only when the input method manager reports itself active; the
            // search bar's window token identifies the window.
            KeyboardUtils.hideSoftInputFromWindow(imm, searchBar.getWindowToken(), 0);
        }
    }

    private void showKeyboard() {
        Activity activity = getActivity();
        if (activity == null || searchBar == null) {
            return;
        }
        InputMethodManager imm =
            (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT asks for the keyboard as an implicit request; the system may decline
            // it.
            imm.showSoftInput(searchBar.getEditText(), InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void loadParticipantsFromMessage() {
        // Each missing piece (message id, messenger, session or message) ends loading silently and
        // leaves the list as it is.
        if (StringUtils.isEmpty(messageId)) {
            return;
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null)
            return;
        ZoomChatSession session = zoomMessenger.findSessionById(sessionId);
        if (session == null) {
            return;
        }
        ChatMessage msg = session.getMessageById(messageId);
        if (msg == null) {
            return;
        }
        // Participants cached on the message are shown first; an empty or null list leaves the
        // adapter unchanged.
        List<ParticipantInfo> participants = msg.MCCGetParticipantVec();
        if (!CollectionUtils.isEmpty((Collection<?>) participants)) {
            List<ZmBuddyMetaInfo> buddyInfoList = buildBuddyMetaInfo(participants);
            if (adapter != null) {
                adapter.setData(buddyInfoList);
            }
        }
        MessageSyncContext syncContext = msg.MCCGetParticipantSyncCtx();
        // When the sync context's syncState is 1, no new sync request is sent and the cached list
        // stays.
        if (syncContext != null && syncContext.syncState == 1) {
            return;
        }
        // A sync request is sent only when the context says needSync; the returned id is stored so
        // MCC_OnSyncParticipant can match the reply.
        if (syncContext != null && syncContext.needSync) {
            ZMsgProtos.MCCSyncParticipantParam param = ZMsgProtos.MCCSyncParticipantParam.newBuilder()
                    .setSessionId(sessionId)
                    .setMessageId(messageId)
                    .setMeetingID(meetingId)
                    .build();
            syncRequestId = zoomMessenger.MCCSyncParticipant(param);
        }
    }

    @Nullable
    private List<ZmBuddyMetaInfo> buildBuddyMetaInfo(
            @NonNull List<ParticipantInfo> zoomBuddyList) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }
        ZoomBuddy myBuddy = zoomMessenger.getMyself();
        if (myBuddy == null) {
            return null;
        }
        List<ZmBuddyMetaInfo> buddyList = new ArrayList<>();
        for (ParticipantInfo buddyInfo : zoomBuddyList) {
            String jid = buddyInfo.jid;
            ZmBuddyMetaInfo buddyMetaInfo = getMessengerInst().getBuddySyncInstance().getBuddyByJid(StringUtils.safeString(jid));
            if (buddyMetaInfo == null) {
                buddyMetaInfo = new ZmBuddyMetaInfo(getMessengerInst());
                buddyMetaInfo.setJid(jid);
                buddyMetaInfo.setScreenName(buddyInfo.screenName);
            }
            if (StringUtils.isSameString(jid, myBuddy.getJid())) {
                String screenName = myBuddy.getScreenName();
                if (!StringUtils.isEmpty(screenName)) {
                    buddyMetaInfo.setScreenName(screenName);
                }
            }
            String sortingKey = SortKeyUtils.getSortKey(
                    buddyMetaInfo.getScreenName(),
                    LocaleUtils.getLocale());
            buddyMetaInfo.setSortKey(sortingKey);
            buddyList.add(buddyMetaInfo);
        }
        return buddyList;
    }

    public void filterParticipants(@Nullable String key) {
        // Normalizes the key, e.g. "  Ann " becomes "ann". If it equals the previous key nothing
        // is searched, so the first empty text after opening and repeated identical keys do not
        // re-query.
        if (key == null) key = "";
        key = key.trim().toLowerCase(LocaleUtils.getLocale());
        String oldKey = searchKey;
        if (oldKey == null) oldKey = "";
        searchKey = key;
        if (StringUtils.isSameString(oldKey, searchKey)) {
            return;
        }
        searchParticipants();
    }

    private void searchParticipants() {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null)
            return;

        if (adapter != null) {
            // The adapter is cleared before the query so rows from the previous key do not stay.
            adapter.clear();
        }
        List<ParticipantInfo> participants  = zoomMessenger.MCCLocalSearchParticipant(
                ZMsgProtos.MCCLocalSearchParticipantParam.newBuilder()
                        .setKey(searchKey)
                        .setSessionId(sessionId)
                        .setMessageId(messageId)
                        .build());
        // A null result shows the empty view and hides the list. A non-null empty result does the
        // opposite: the list stays visible with no rows and the empty view is hidden.
        if (participants == null) {
            if (participantsRecyclerView != null) {
                participantsRecyclerView.setVisibility(View.GONE);
            }
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
            adapter.clear();
            return;
        }
        List<ZmBuddyMetaInfo> buddyList =
                buildBuddyMetaInfo(participants);
        if (participantsRecyclerView != null) {
            participantsRecyclerView.setVisibility(View.VISIBLE);
        }

        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        // buildBuddyMetaInfo may return null here when the messenger or the user's own buddy is
        // unavailable.
        adapter.setData(buddyList);
    }

    private void refreshVCards() {
        if (adapter == null) {
            return;
        }
        // Refreshes vCards for every jid currently held by the adapter, not only the visible rows.
        List<String> jids = adapter.getBuddyJids();
        if (CollectionUtils.isEmpty(jids)) {
            return;
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        zoomMessenger.refreshBuddyVCards(jids);
    }

    private void showDisconnectedToast() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        ToastUtils.showToast(R.string.zm_msg_disconnected_try_again, Toast.LENGTH_LONG);
    }

    private void showWaitingDialog() {
        FragmentManager manager = FragmentUtils.getFragmentManager(this);
        if (manager == null) {
            return;
        }
        AppHelper.showWaitingDialog(manager, R.string.zm_msg_waiting, "WaitingDialog", true);
    }

    /**
     * Looks up the dialog by the same "WaitingDialog" tag that showWaitingDialog uses and
     * dismisses it allowing state loss. Returns true only when such a dialog was found.
     */
    private boolean dismissWaitingDialog() {
        FragmentManager manager = FragmentUtils.getFragmentManager(this);
        if (manager == null) {
            return false;
        }
        Fragment f = manager.findFragmentByTag("WaitingDialog");
        if (f instanceof ZMDialogFragment) {
            ((ZMDialogFragment) f).dismissAllowingStateLoss();
            return true;
        }
        return false;
    }

    /**
     * Presence changes with an empty jid are ignored; others update that buddy's row.
     */
    private void Indicate_BuddyPresenceChanged(@Nullable String jid) {
        if (StringUtils.isEmpty(jid)) {
            return;
        }
        refreshBuddyByJid(jid);
    }

    private void onIndicateInfoUpdatedWithJID(@Nullable String jid) {
        refreshBuddyByJid(jid);
    }

    /**
     * Returns true only when the jid is non-empty, known to the buddy sync instance, and the
     * adapter reports that it updated a matching row.
     */
    private boolean refreshBuddyByJid(@Nullable String jid) {
        if (StringUtils.isEmpty(jid)) {
            return false;
        }
        ZmBuddyMetaInfo info = getMessengerInst().getBuddySyncInstance().getBuddyByJid(jid);
        if (info == null) {
            return false;
        }
        return adapter != null && adapter.updateBuddyInfo(info);
    }

    private void MCC_OnSyncParticipant(@Nullable String reqId, @Nullable ZMsgProtos.MCCSyncParticipantResp resp) {
        // Sync replies are applied only while no search key is active, so a late reply does not
        // overwrite search results. The reply must also carry the id stored by
        // loadParticipantsFromMessage.
        if (StringUtils.isEmpty(searchKey)) {
            if (!StringUtils.isSameString(reqId, syncRequestId)) {
                return;
            }
            if (resp == null || resp.getReqParam() == null) {
                return;
            }
            // Each proto entry is converted to a ParticipantInfo; an empty result yields an empty
            // list, which setData then shows in place of the cached participants.
            List<ParticipantInfo> participants = new ArrayList<>();
            List<ZMsgProtos.MCCParticipantInfo>  plist = resp.getResultList();
            if (!CollectionUtils.isEmpty((Collection<?>)plist)) {
                for (ZMsgProtos.MCCParticipantInfo pinfo : plist) {
                    participants.add(ParticipantInfo.fromProto(pinfo));
                }
            }
            List<ZmBuddyMetaInfo> buddyInfoList = buildBuddyMetaInfo(participants);
            if (adapter != null) {
                adapter.setData(buddyInfoList);
            }
        }
    }

    @NonNull
    private IZoomMessengerUIListener messengerListener = new SimpleZoomMessengerUIListener() {

        @Override
        public void Indicate_BuddyPresenceChanged(@Nullable String jid) {
                MeetingChatCardParticipantsFragment.this.Indicate_BuddyPresenceChanged(jid);
        }

        @Override
        public void onIndicateInfoUpdatedWithJID(@Nullable String jid) {
                MeetingChatCardParticipantsFragment.this.onIndicateInfoUpdatedWithJID(jid);
        }

        @Override
        public void MCC_OnSyncParticipant(@Nullable String reqId, ZMsgProtos.MCCSyncParticipantResp resp) {
                MeetingChatCardParticipantsFragment.this.MCC_OnSyncParticipant(reqId, resp);
        }
    };
}
