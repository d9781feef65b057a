/*
 * Shows the members of one mention group for a chat session and lets the current user join or
 * leave it, with a debounced search filter over the member list. The session and group ids come
 * from the arguments bundle. A nested view model asks the messenger's mention group manager for
 * the group info and member jids and publishes them through LiveData; the fragment observes these
 * to redraw the title and rebuild the buddy adapter. Join and leave go through the view model, and
 * the join button's label depends on whether the user's own jid is among the adapter's rows.
 * Messenger callbacks refresh presence rows, reload the group on some mention group actions, and
 * dismiss the screen when the chat's group is destroyed.
 */
package us.zoom.zmsg.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.qa.BundleBuilder;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.view.ZMSearchBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.ChatContext2;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.BuddyMetaHelper;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.LocaleUtils;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.SortKeyUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.model.MentionGroupAction;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.callback.MentionGroupMgrUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.mgr.MentionGroupMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MMBuddyItem;
import us.zoom.zmsg.view.mm.MMBuddyListAdapter;

/**
 * Abstract base for the mention group members screen. It is its own click listener, its own buddy
 * row listener and its own chat context, so the adapter and the views call straight back into this
 * instance.
 */
public abstract class MentionGroupMembersFragment extends ZMDialogFragment
    implements View.OnClickListener, MMBuddyListAdapter.MMBuddyItemListener, ChatContext2 {

  private static final String TAG = "MentionGroupMembersFragment";

  public static final String ARG_SESSION_ID = "sessionId";

  public static final String ARG_GROUP_ID = "groupId";

  /**
   * Result codes returned by MentionGroupViewModel.addMember. Of these, joinGroup acts only on
   * RESULT_MAX_MEMBERS.
   */
  private static final int RESULT_FAILED = 0;
  private static final int RESULT_ADDED = -1;
  private static final int RESULT_MAX_MEMBERS = 1;

  private View backButton;
  private View closeButton;

  private Button joinButton;

  private View titleBarPanel;
  private TextView titleText;
  private TextView descriptionText;

  @Nullable private Handler handler;
  /**
   * Reads the search bar text when it runs, not when it is posted, so a delayed run always filters
   * by the latest text.
   */
  @NonNull private Runnable searchRunnable = new Runnable() {
    @Override
    public void run() {
      String keyword = searchBar.getText();
      onSearchTextChanged(keyword);
    }
  };

  private RelativeLayout searchBarPanel;
  private ZMSearchBar searchBar;

  private Button cancelButton;

  private ZMSearchBar dummySearchBar;

  private RecyclerView membersRecyclerView;

  private View emptyView;

  private RecyclerView.OnScrollListener scrollListener;

  private String sessionId;

  private String groupId;

  private String searchKeyword;

  private MMBuddyListAdapter buddyListAdapter;

  private MentionGroupViewModel viewModel;

  /**
   * Snapshot of the rows built by the last updateMembers call. refreshAdapter hands it back to the
   * adapter when the search keyword changes.
   */
  List<MMBuddyItem> buddyItems;

  /**
   * Forwards mention group events to onMentionGroupAction. It is registered in onStart and removed
   * in onStop, so events that arrive while the fragment is stopped are not seen; onResume reloads
   * the data anyway.
   */
  private final MentionGroupMgrUI.MentionGroupUICallback mentionGroupUICallback =
      new MentionGroupMgrUI.MentionGroupUICallback() {
        @Override
        public void onMentionGroupAction(
            @NonNull MentionGroupAction action, @Nullable String groupId) {
          MentionGroupMembersFragment.this.onMentionGroupAction(action, groupId);
        }
      };

  /**
   * Either id may be null. With a null or empty group id, loadGroupInfo and loadGroupMembers do
   * nothing and the list stays empty.
   */
  @NonNull
  public static Bundle newArgs(@Nullable String sessionId, @Nullable String groupId) {
    Bundle args = new Bundle();
    args.putString(ARG_SESSION_ID, sessionId);
    args.putString(ARG_GROUP_ID, groupId);
    return args;
  }

  /**
   * Registered in onCreateView and removed in onDestroyView. Both presence changes and info
   * updates for a jid go to onBuddyPresenceChanged, which updates just that row.
   */
  @NonNull
  private IZoomMessengerUIListener zoomMessengerUIListener =
      new SimpleZoomMessengerUIListener() {
        @Override
        public void Indicate_BuddyPresenceChanged(String jid) {

          onBuddyPresenceChanged(jid);
        }

        @Override
        public void On_DestroyGroup(@NonNull final IMProtos.ReducedGroupCallBackInfo groupInfo) {
          MentionGroupMembersFragment.this.On_DestroyGroup(groupInfo);
        }

        @Override
        public void On_NotifyGroupDestroyV2(final IMProtos.GroupCallBackInfo groupInfo) {
          MentionGroupMembersFragment.this.On_NotifyGroupDestroyV2(groupInfo);
        }

        @Override
        public void onIndicateInfoUpdatedWithJID(String jid) {
          onBuddyPresenceChanged(jid);
        }
      };

  /**
   * Ignores the requested class and always builds a MentionGroupViewModel around the given
   * messenger, so the unchecked cast holds only when MentionGroupViewModel.class is requested, as
   * onCreateView does.
   */
  public static class MentionGroupViewModelFactory implements ViewModelProvider.Factory {

    @NonNull private final MessengerInstance messenger;

    public MentionGroupViewModelFactory(@NonNull MessengerInstance messenger) {
      this.messenger = messenger;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
      return (T) new MentionGroupViewModel(messenger);
    }
  }

  /**
   * Thin wrapper over the mention group manager. Each fetch reads from the manager and pushes the
   * result into LiveData with setValue, which LiveData only allows on the main thread, so callers
   * must be on that thread.
   */
  public static class MentionGroupViewModel extends ViewModel {

    private MutableLiveData<List<String>> memberListLiveData;
    private MutableLiveData<IMProtos.MentionGroupInfo> groupInfoLiveData;

    @NonNull private MessengerInstance messenger;

    public MentionGroupViewModel(@NonNull MessengerInstance messenger) {
      this.groupInfoLiveData = new MutableLiveData<>();
      this.memberListLiveData = new MutableLiveData<>();
      this.messenger = messenger;
    }

    public LiveData<IMProtos.MentionGroupInfo> getGroupInfoLiveData() {
      return groupInfoLiveData;
    }

    public LiveData<List<String>> getMemberListLiveData() {
      return memberListLiveData;
    }

    /**
     * Only a non-null info is published, so a failed lookup leaves the previous title shown.
     */
    public void fetchGroupInfo(@NonNull String groupId) {
      MentionGroupMgr mgr = getMentionGroupMgr();
      if (mgr == null) {
        return;
      }

      IMProtos.MentionGroupInfo info = mgr.getMentionGroupInfo(groupId);
      if (info != null) {
        groupInfoLiveData.setValue(info);
      }
    }

    /**
     * Publishes the manager's jid list as returned, with no filtering. The observer then resolves
     * each jid to a buddy.
     */
    public void fetchGroupMembers(String groupId) {
      MentionGroupMgr mgr = getMentionGroupMgr();
      if (mgr == null) {
        return;
      }
      List<String> memberJids = mgr.getMentionGroupMembers(groupId);

      memberListLiveData.setValue(memberJids);
    }

    /**
     * Checks the cached member count against the per-group limit before adding. For example, a
     * count of 50 with a limit of 50 returns RESULT_MAX_MEMBERS without calling the manager. A
     * missing manager, missing group info or a false return from the add call all give
     * RESULT_FAILED.
     */
    public int addMember(
        @NonNull String groupId, @NonNull String sessionId, @NonNull String memberJid) {
      MentionGroupMgr mgr = getMentionGroupMgr();
      if (mgr == null) {
        return RESULT_FAILED;
      }

      IMProtos.MentionGroupInfo groupInfo =
          mgr.getMentionGroupInfo(groupId);
      if (groupInfo == null) {
        return RESULT_FAILED;
      }

      if (groupInfo.getCount() >= mgr.getMaxMembersPerGroup()) {
        return RESULT_MAX_MEMBERS;
      }

      if (mgr.addMentionGroupMember(groupId, sessionId, memberJid)) {
        return RESULT_ADDED;
      }

      return RESULT_FAILED;
    }

    /**
     * Fire-and-forget: nothing is returned, and the member list changes on screen only after a
     * later reload.
     */
    public void deleteMember(@Nullable String groupId, @Nullable String memberJid) {
      MentionGroupMgr mgr = getMentionGroupMgr();
      if (mgr == null) {
        return;
      }
      mgr.deleteMentionGroupMember(groupId, memberJid);
    }

    /**
     * Private, but the enclosing fragment may still call it (joinGroup does) because Java lets an
     * outer class reach a nested class's private members. Returns null while the messenger is
     * unavailable.
     */
    @Nullable
    private MentionGroupMgr getMentionGroupMgr() {
      ZoomMessenger messenger = this.messenger.getZoomMessenger();
      if (messenger == null) {
        return null;
      }

      return messenger.getMentionGroupMgr();
    }
  }

  @NonNull
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Phones pan the window for the soft keyboard while this screen is shown. onDestroyView puts
    // back a hidden, resizing input mode.
    if (!ZmDeviceUtils.isTabletNew(requireActivity())) {
      requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    View root = inflater.inflate(AppResources.layout.zm_mm_mention_group_members, null);
    View connectionAlertView =
        getNavContext()
            .getConnectionAlertHelper()
            .inflateConnectionAlert(
                root,
                AppResources.ViewIds.subConnectionAlert,
                AppResources.ViewIds.inflatedConnectionAlert);
    // A missing connection alert is only reported. Setup continues without it.
    if (connectionAlertView == null) {
      ErrorReporter.report("connectAlertView is null");
    }

    closeButton = root.findViewById(AppResources.ViewIds.btnClose);
    backButton = root.findViewById(AppResources.ViewIds.btnBack);
    joinButton = root.findViewById(AppResources.ViewIds.btnJoin);
    titleBarPanel = root.findViewById(AppResources.ViewIds.panelTitleBar);
    titleText = root.findViewById(AppResources.ViewIds.txtTitle);
    descriptionText = root.findViewById(AppResources.ViewIds.txtDescription);

    searchBarPanel = root.findViewById(AppResources.ViewIds.panelSearchBar);
    searchBar = root.findViewById(AppResources.ViewIds.edtSearch);
    cancelButton = root.findViewById(AppResources.ViewIds.btnCancel);

    dummySearchBar = root.findViewById(AppResources.ViewIds.edtSearchDummy);
    // The dummy bar is only a tap target. Its click swaps the title bar for the real search bar in
    // onClick, so it must not hold focus itself.
    dummySearchBar.clearFocus();

    membersRecyclerView = root.findViewById(AppResources.ViewIds.mg_members_recycler_view);

    MessengerInstance messenger = getMessengerInst();
    buddyListAdapter = new MMBuddyListAdapter(getContext(), messenger, this.getNavContext());

    emptyView = root.findViewById(AppResources.ViewIds.emptyLinear);

    buddyListAdapter.setEmptyView(emptyView);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

    membersRecyclerView.setLayoutManager(linearLayoutManager);
    membersRecyclerView.setAdapter(buddyListAdapter);

    // When scrolling stops, asks the messenger to refresh the vCards of the rows the adapter
    // reports. It does the same whenever the first row is visible, which covers the top of the
    // list without a scroll gesture, since RecyclerView also calls onScrolled after a layout pass
    // that changes the visible range.
    scrollListener =
        new RecyclerView.OnScrollListener() {
          @Override
          public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
              refreshBuddyVCards();
              if (buddyListAdapter != null) {
                buddyListAdapter.onScrollIdle();
              }
            }
          }

          @Override
          public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
              int firstVisibleItemPosition =
                  ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

              int totalItemCount = layoutManager.getItemCount();

              if (firstVisibleItemPosition == 0 && totalItemCount > 0) {
                refreshBuddyVCards();
              }
            }
          }
        };

    backButton.setOnClickListener(this);
    closeButton.setOnClickListener(this);
    joinButton.setOnClickListener(this);
    cancelButton.setOnClickListener(this);
    dummySearchBar.setOnClickListener(this);

    buddyListAdapter.setOnRecyclerViewListener(this);

    // The no-argument Handler binds to the looper of the calling thread, here the main thread, so
    // the search runnable runs on the UI thread.
    handler = new Handler();
    TextView editText = searchBar.getEditText();
    if (editText != null) {
      editText.addTextChangedListener(
          new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(@Nullable Editable s) {
              // Debounce: each edit cancels the pending search. Non-empty text waits 300 ms, so
              // typing "ann" quickly triggers one search, while clearing the field filters at
              // once.
              handler.removeCallbacks(searchRunnable);
              handler.postDelayed(searchRunnable, s == null || s.length() == 0 ? 0 : 300);
            }
          });
    }

    membersRecyclerView.addOnScrollListener(scrollListener);

    messenger.getMessengerUIListenerMgr().addListener(zoomMessengerUIListener);

    View titleBarPanel = root.findViewById(AppResources.ViewIds.panelTitleBar);
    titleBarPanel.setBackgroundColor(requireContext().getColor(AppResources.color.zm_white));

    TextView txtTitle = root.findViewById(AppResources.ViewIds.txtTitle);
    txtTitle.setTextColor(requireContext().getColor(AppResources.color.zm_v2_txt_primary));

    joinButton.setTextColor(requireContext().getColorStateList(AppResources.color.zm_v2_btn_black_text_color));

    if (backButton != null) {
      if (backButton instanceof ImageButton) {
        ImageButton iBackButton = (ImageButton) backButton;
        iBackButton.setImageDrawable(getResources().getDrawable(AppResources.drawable.zm_ic_back_tablet));
      }
    }

    DisplayUtils.setStatusBarColor(getContext(), getResources().getColor(AppResources.color.zm_white));

    // On tablets the back button is replaced by a close button, and both lead to
    // closeKeyboardAndDismiss.
    if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
      backButton.setVisibility(View.GONE);
      closeButton.setVisibility(View.VISIBLE);
    }

    // The provider scopes the view model to this fragment and reuses an existing instance, so the
    // factory runs only when none exists yet.
    viewModel =
        new ViewModelProvider(this, new MentionGroupViewModelFactory(messenger))
            .get(MentionGroupViewModel.class);

    // Observers are bound to the view lifecycle: they go away with the view and are registered
    // again on the next onCreateView, and LiveData replays the latest value to them.
    viewModel
        .getGroupInfoLiveData()
        .observe(getViewLifecycleOwner(), this::updateGroupInfo);
    viewModel
        .getMemberListLiveData()
        .observe(getViewLifecycleOwner(), this::updateMembers);

    return root;
  }

  private void updateGroupInfo(@Nullable IMProtos.MentionGroupInfo groupInfo) {
    if (groupInfo == null) {
      return;
    }

    this.titleText.setText(String.format("@%s (%d)", groupInfo.getName(), groupInfo.getCount()));
    if (!StringUtils.isEmpty(groupInfo.getDesc())) {
      descriptionText.setText(groupInfo.getDesc());
      descriptionText.setVisibility(View.VISIBLE);
    } else {
      descriptionText.setVisibility(View.GONE);
    }
  }

  /**
   * Clears the adapter before anything else, so if the messenger or the user's own buddy is
   * missing the list ends up empty and the join button is not updated.
   */
  private void updateMembers(@NonNull List<String> memberJids) {
    buddyListAdapter.clear();

    MessengerInstance messenger = getMessengerInst();
    ZoomMessenger zoomMessenger = messenger.getZoomMessenger();
    if (zoomMessenger == null) {
      return;
    }

    ZoomBuddy myself = zoomMessenger.getMyself();
    if (myself == null) {
      return;
    }

    List<MMBuddyItem> buddyItemList = new ArrayList<>();

    for (int i = 0; i < memberJids.size(); i++) {
      String jid = memberJids.get(i);
      ZoomBuddy zoomBuddy = zoomMessenger.getBuddyWithJID(jid);

      // Jids that do not resolve to a buddy are logged by index and left out, so the row count can
      // be lower than the jid count.
      if (zoomBuddy == null || zoomBuddy.getJid() == null) {
        Logger2.error(
            TAG,
            "onMentionGroupMembersLoaded, ZoomMessenger.getBuddyWithJID returns null. index=%d",
            i);

      } else {
        ZmBuddyMetaInfo meta =
            getMessengerInst().getBuddySyncInstance().getBuddyByJid(zoomBuddy.getJid());
        MMBuddyItem item = new MMBuddyItem(messenger, zoomBuddy, meta);
        // The user's own row is flagged and, when available, shows the user's own screen name.
        // isJoined depends on this row being present.
        if (StringUtils.isSameString(zoomBuddy.getJid(), myself.getJid())) {
          item.setIsMySelf(true);
          String name = myself.getScreenName();
          if (!StringUtils.isEmpty(name)) {
            item.setScreenName(name);
          }
        }

        Locale locale = LocaleUtils.getLocale();
        // The sort key is computed after any screen name override, so the user's own row sorts by
        // the name actually shown.
        item.setSortKey(SortKeyUtils.getSortKey(item.getScreenName(), locale));

        buddyItemList.add(item);
      }
    }

    // Copied so that the snapshot stays separate from the list handed to the adapter.
    this.buddyItems = new ArrayList<>(buddyItemList);

    buddyListAdapter.setBuddyItems(buddyItemList);

    updateJoinButton();
  }

  /**
   * The label is derived from the current adapter rows via isJoined. Every path through this
   * method re-enables the button that onJoinClicked disabled.
   */
  private void updateJoinButton() {
    if (isJoined()) {
      joinButton.setText(AppResources.string.zm_btn_leave);
      joinButton.setContentDescription(getString(AppResources.string.zm_btn_leave));
    } else {
      joinButton.setText(AppResources.string.zm_bo_btn_join_bo);
      joinButton.setContentDescription(getString(AppResources.string.zm_bo_btn_join_bo));
    }

    joinButton.setEnabled(true);
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    // Back is matched by view id and close by reference; both close the keyboard before
    // dismissing.
    if (id == AppResources.ViewIds.btnBack || v == closeButton) {
      closeKeyboardAndDismiss();

    } else if (id == AppResources.ViewIds.btnJoin) {
      onJoinClicked();

    } else if (v == dummySearchBar) {
      titleBarPanel.setVisibility(View.GONE);
      dummySearchBar.setVisibility(View.GONE);
      searchBarPanel.setVisibility(View.VISIBLE);

      searchBar.requestFocus();
      showKeyboard();
    } else if (v == cancelButton) {
      searchBar.setText("");

      hideKeyboard();

      searchBarPanel.setVisibility(View.GONE);
      titleBarPanel.setVisibility(View.VISIBLE);
      dummySearchBar.setVisibility(View.VISIBLE);
    }
  }

  /**
   * requireActivity throws when the fragment is not attached, so the isAdded check has to come
   * first.
   */
  private void closeKeyboardAndDismiss() {
    if (!isAdded()) {
      return;
    }
    KeyboardUtils.hideSoftKeyboard(requireActivity(), getView());
    dismiss();
  }

  private void hideKeyboard() {
    if (getActivity() != null) {
      // Focus is cleared before the keyboard is hidden so the field does not keep the input
      // connection. hideSoftInputFromWindow is called only while the input method is active.
      searchBar.clearFocus();

      InputMethodManager imm =
          (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      if (imm != null && imm.isActive()) {
        KeyboardUtils.hideSoftInputFromWindow(imm, searchBar.getWindowToken(), 0);
      }
    }
  }

  private void showKeyboard() {
    if (getActivity() == null || searchBar == null) {
      return;
    }

    InputMethodManager imm =
        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.showSoftInput(searchBar.getEditText(), InputMethodManager.SHOW_IMPLICIT);
    }
  }

  /**
   * The button is disabled first to block repeated taps while a join or leave is in progress.
   */
  private void onJoinClicked() {
    joinButton.setEnabled(false);
    if (isJoined()) {
      removeSelfFromGroup();

    } else {
      joinGroup();
    }
  }

  private void joinGroup() {

    ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
    if (zoomMessenger == null) {
      return;
    }

    ZoomBuddy myself = zoomMessenger.getMyself();
    if (myself == null) {
      return;
    }

    String memberJid = StringUtils.safeString(myself.getJid());

    // Only the max-members case is reported to the user; a plain failure just re-enables the
    // button below.
    int result = viewModel.addMember(groupId, sessionId, memberJid);
    if (result == RESULT_MAX_MEMBERS) {
      Logger2.warn(TAG, "Could not join Mention Group: max number of members reached");
      MentionGroupMgr mentionGroupMgr = viewModel.getMentionGroupMgr();
      if (mentionGroupMgr != null) {
        int max = mentionGroupMgr.getMaxMembersPerGroup();
        String msg = getString(AppResources.string.zm_mm_mention_group_join_error_max_members_457919, max);
        ToastUtils.showToast(msg, 1);
      }
    }

    // The label does not flip here, because isJoined still reads the old rows. It changes once a
    // member reload reaches updateMembers, through onMentionGroupAction or onResume.
    updateJoinButton();
  }

  /**
   * The join button stays disabled until a member reload calls updateJoinButton.
   */
  private void removeSelfFromGroup() {

    ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
    if (zoomMessenger == null) {
      return;
    }

    ZoomBuddy myself = zoomMessenger.getMyself();
    if (myself != null) {
      viewModel.deleteMember(groupId, myself.getJid());
    }
  }

  /**
   * Audit robot rows do nothing. For rows that are not extended email contacts, the buddy is
   * resolved first: tapping the user's own row does nothing, and a missing local contact is built
   * from the buddy.
   */
  @Override
  public void onClickBuddyItem(@Nullable MMBuddyItem item) {
    if (item == null || item.isAuditRobot()) {
      return;
    }

    ZmBuddyMetaInfo contact = item.getLocalContact();
    if (contact == null || !contact.ismIsExtendEmailContact()) {
      MessengerInstance messenger = getMessengerInst();
      ZoomMessenger zoomMessenger = messenger.getZoomMessenger();
      if (zoomMessenger == null) {
        return;
      }

      ZoomBuddy myself = zoomMessenger.getMyself();
      if (myself == null) {
        Logger2.error(TAG, "onClickBuddyItem, cannot find myself");
        return;
      }

      ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(item.getBuddyJid());
      if (buddy == null) {
        Logger2.error(TAG, "onClickBuddyItem, cannot find buddy with jid: %s", item.getBuddyJid());
        return;
      }

      if (StringUtils.isSameString(buddy.getJid(), myself.getJid())) {
        return;
      }

      if (contact == null) {
        contact = ZmBuddyMetaInfo.fromZoomBuddy(buddy, messenger);
      }
    }

    // Every contact that reaches this point is marked as a product user before the details screen
    // opens.
    if (contact != null) {
      contact.setIsZoomUser(true);
    }

    // Robots open details only when they are among the user's contacts. Every other row opens
    // details, with a null jid if no contact could be resolved.
    if (contact != null && contact.getIsRobot()) {
      if (contact.isMyContact()) {
        BuddyMetaHelper.showContactDetails(
            this,
            contact,
            false,
            true,
            100,
            contact.getJid(),
            sessionId);
      }
    } else {
      BuddyMetaHelper.showContactDetails(
          this,
          contact,
          false,
          true,
          100,
          contact != null ? contact.getJid() : null,
          sessionId);
    }
  }

  @Override
  public void onBuddyItemUpdated(MMBuddyItem item) {
  }

  /**
   * On tablets the screen closes by sending a route-close fragment result to the fragment manager
   * that getFragmentManagerByType returns for type 1; on phones the fragment finishes itself.
   */
  @Override
  public void dismiss() {
    KeyboardUtils.hideSoftKeyboard(requireActivity(), getView());

    if (ZmDeviceUtils.isTabletNew(requireActivity())) {
      FragmentManager fm = getFragmentManagerByType(1);
      if (fm != null) {
        BundleBuilder.setFragmentResult(fm, "route_action", "fragment_route_close", "tablet_chats_fragment_route");
      }
    } else {
      finishFragment(true);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FragmentResultHelper.register(this, getFragmentResultTargetId());
  }

  /**
   * The ids are read here, after onCreateView has run, so they are first used in onResume and not
   * during view setup.
   */
  @Override
  public void onActivityCreated(
      @Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    Bundle args = getArguments();
    if (args != null) {
      sessionId = args.getString(ARG_SESSION_ID);
      groupId = args.getString(ARG_GROUP_ID);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Undoes the pan mode set for phones in onCreateView.
    if (getActivity() != null && !ZmDeviceUtils.isTabletNew(getActivity()))  {
      getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    hideKeyboard();
    // Removes the listeners added in onCreateView, so callbacks stop reaching a destroyed view.
    membersRecyclerView.removeOnScrollListener(scrollListener);
    getMessengerInst().getMessengerUIListenerMgr().removeListener(zoomMessengerUIListener);
  }

  /**
   * updateJoinButton runs first against the current rows. The two fetches then set LiveData while
   * the fragment is resumed, which calls the observers right away, and updateMembers updates the
   * button again.
   */
  @Override
  public void onResume() {
    super.onResume();

    updateJoinButton();
    loadGroupInfo();
    loadGroupMembers();
    
    hideKeyboard();
  }

  @Override
  public void onStart() {
    super.onStart();

    getMessengerInst().getMentionGroupMgrUI().addListener(this.mentionGroupUICallback);
  }

  @Override
  public void onStop() {
    super.onStop();

    getMessengerInst().getMentionGroupMgrUI().removeListener(this.mentionGroupUICallback);
  }

  /**
   * Normalises the keyword by trimming it and lower-casing it with the app locale; "  Ann "
   * becomes "ann". A null keyword counts as empty.
   */
  private void onSearchTextChanged(@Nullable String keyword) {
    String newKeyword = keyword == null ? "" : keyword.trim().toLowerCase(LocaleUtils.getLocale());
    String lastKeyword = this.searchKeyword == null ? "" : this.searchKeyword;
    this.searchKeyword = newKeyword;

    // The filter is applied on every call, but the rows are handed back to the adapter only when
    // the normalised keyword differs from the previous one.
    buddyListAdapter.setFilter(searchKeyword);

    if (StringUtils.isSameString(lastKeyword, this.searchKeyword)) {
      return;
    }

    // If the search text changed, refresh the list
    refreshAdapter();
  }

  /**
   * Rebuilds the row from the buddy sync data for the jid and lets the adapter replace the
   * matching row. Returns false for an empty jid, unknown sync data, or a missing adapter.
   */
  private boolean onBuddyPresenceChanged(@Nullable String jid) {
    if (StringUtils.isEmpty(jid)) {
      return false;
    }

    getMessengerInst();
    ZmBuddyMetaInfo meta =
        getMessengerInst().getBuddySyncInstance().getBuddyByJid(jid);
    if (meta == null) {
      return false;
    }

    MMBuddyItem newItem = new MMBuddyItem(meta);

    return buddyListAdapter != null && buddyListAdapter.updateBuddyItem(newItem);
  }

  /**
   * The adapter decides which jids need fresh vCards. Nothing is sent when that list is empty or
   * the messenger is unavailable.
   */
  private void refreshBuddyVCards() {
    if (buddyListAdapter == null) {
      return;
    }

    List<String> jids = buddyListAdapter.getJidsToRefresh();
    if (CollectionUtils.isEmpty(jids)) {
      return;
    }

    ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
    if (zoomMessenger != null) {
      zoomMessenger.refreshBuddyVCards(jids);
    }
  }

  private void loadGroupMembers() {
    if (groupId == null || groupId.isEmpty()) {
      return;
    }

    viewModel.fetchGroupMembers(groupId);
  }

  private void loadGroupInfo() {
    if (groupId == null || groupId.isEmpty()) {
      return;
    }

    viewModel.fetchGroupInfo(groupId);
  }

  /**
   * Re-sets the cached rows so the adapter rebuilds its visible list under the current filter. It
   * does nothing before the first member load or when the group has no resolvable members.
   */
  private void refreshAdapter() {
    if (CollectionUtils.isEmpty(buddyItems)) {
      return;
    }

    buddyListAdapter.setBuddyItems(buddyItems);
  }

  /**
   * Membership is judged only from the rows on screen, not from the manager. Before the first
   * member load the adapter has no items, so this returns false and the button shows the join
   * label.
   */
  private boolean isJoined() {
    if (buddyListAdapter.getBuddyItems() == null) {
      return false;
    }

    ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
    if (zoomMessenger == null) {
      return false;
    }

    ZoomBuddy myself = zoomMessenger.getMyself();
    if (myself == null) {
      return false;
    }

    String myselfJid = myself.getJid();

    List<String> jids = new ArrayList<>();
    for (MMBuddyItem item : buddyListAdapter.getBuddyItems()) {
      if (item == null) {
        continue;
      }
      jids.add(item.getBuddyJid());
    }

    return jids.contains(myselfJid);
  }

  /**
   * Action types 1, 3 and 4 reload both the group info and the member list; all other types are
   * ignored.
   */
  private void onMentionGroupAction(@NonNull MentionGroupAction action, String groupId) {
    switch (action.getActionType()) {
      case 1:
      case 3:
      case 4:
        loadGroupInfo();
        loadGroupMembers();
        break;
      default:
        break;
    }
  }

  /**
   * Only a successful result (0) for the group whose id equals this fragment's session id closes
   * the screen. The dismiss runs as a task pushed to the event task manager and applies only when
   * the target is a fragment of this type.
   */
  private void On_NotifyGroupDestroyV2(@Nullable IMProtos.GroupCallBackInfo groupInfo) {
    if (groupInfo == null || groupInfo.getResult() != 0) {
      return;
    }

    if (!StringUtils.isSameString(groupInfo.getGroupID(), sessionId)) {
      return;
    }

    getNonNullEventTaskManagerOrThrowException()
        .push(
            new EventTask("NotifyGroupDestroy") {
              @Override
              public void run(@NonNull EventTarget target) {
                if (!(target instanceof MentionGroupMembersFragment)) {
                  return;
                }

                MentionGroupMembersFragment fragment = (MentionGroupMembersFragment)target;
                fragment.dismiss();
              }
            });
  }

  /**
   * Checks the group id against the session id here, and again inside the task against the target
   * fragment's own session id. Dismisses only on a result of 0.
   */
  private void On_DestroyGroup(@NonNull final IMProtos.ReducedGroupCallBackInfo groupInfo) {
    if (!StringUtils.isSameString(groupInfo.getGroupID(), sessionId)) {
      return;
    }

    getNonNullEventTaskManagerOrThrowException()
        .push(
            new EventTask("DestroyGroup") {
              @Override
              public void run(@NonNull EventTarget target) {
                if (!(target instanceof MentionGroupMembersFragment)) {
                  return;
                }

                MentionGroupMembersFragment fragment = (MentionGroupMembersFragment)target;
                if (!StringUtils.isSameString(groupInfo.getGroupID(), fragment.sessionId)) {
                  return;
                }

                if (groupInfo.getResult() == 0) {
                  fragment.dismiss();
                }
              }
            });
  }
}
