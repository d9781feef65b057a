/*
 * Runs a picker that lists recent chats, contacts and groups, and shows each pick as a span in a
 * search box. Once the user confirms, it either returns the picks to the caller or acts on them
 * itself. onCreateView copies the arguments into a SelectRecentSessionParameter and into a
 * RecentSessionDataProvider and RecentSessionsAdapter that share one SessionOptions. List checks
 * arrive in onItemChecked, which keeps the selection sets and spans in step. OK runs through
 * onClickOk, which may create a channel from a typed name, return data, make or extend a group, or
 * create or edit a folder. Messenger and folder listeners deliver later answers and match saved
 * request ids; onCreateView adds them and onDestroy removes them.
 */
package us.zoom.zimmsg.chats.session;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.AppHelper;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.fragment.tablet.chats.MMAddBuddySearchDialogFragment;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.PTAppProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.business.model.SelectRecentSessionParameter;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.text.ZMPrismEditText;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.AvatarUtils;
import us.zoom.proguard.BuddyMetaHelper;
import us.zoom.proguard.ChannelSessionUtils;
import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.ChatNavigator;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.ContactsCacheListener;
import us.zoom.proguard.DebounceClickListener;
import us.zoom.proguard.DialogUtils;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.ExternalCollabViewModel;
import us.zoom.proguard.ExternalCollabViewModelFactory;
import us.zoom.proguard.ExternalOwnerSetting;
import us.zoom.proguard.FolderNameValidator;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.FragmentUtils;
import us.zoom.proguard.GroupLogger;
import us.zoom.proguard.InviteLinkViewModel;
import us.zoom.proguard.InviteLinkViewModelFactory;
import us.zoom.proguard.InviteRepositoryProvider;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.ListBizContext;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NetworkUtil;
import us.zoom.proguard.SelectContactsCallback;
import us.zoom.proguard.SelectContactsHelper;
import us.zoom.proguard.SelectSessionParamsBuilder;
import us.zoom.proguard.SelectedSpan;
import us.zoom.proguard.ServiceHub;
import us.zoom.proguard.SessionOpener;
import us.zoom.proguard.SessionOptions;
import us.zoom.proguard.ShareLinkHelper;
import us.zoom.proguard.SpannableHintHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.ZoomCapabilities;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZMEditText;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.ContactSelectionHelper;
import us.zoom.zimmsg.contacts.MMAddBuddySearchFragment;
import us.zoom.zimmsg.contacts.MMSelectContactsActivity;
import us.zoom.zimmsg.contacts.MMSelectContactsListItem;
import us.zoom.zimmsg.folder.MMFolderMembersFragment;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zimmsg.view.mm.MMSelectGroupsListItem;
import us.zoom.zmsg.deeplink.DeepLinkViewHelper;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.ZmMessengerHelper;
import us.zoom.zmsg.ptapp.callback.IMCallbackUI;
import us.zoom.zmsg.ptapp.callback.SharedSpaceHelperUI;
import us.zoom.zmsg.ptapp.callback.ZoomPersonalFolderUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.mgr.DeepLinkV2Manager;
import us.zoom.zmsg.ptapp.mgr.SearchMgr;
import us.zoom.zmsg.ptapp.mgr.ZoomPersonalFolderMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MMBuddyItem;

public class MMSelectRecentSessionAndBuddyFragment extends MMAbsSelectContactsFragment<RecentSessionDataProvider> implements View.OnClickListener, ContactsCacheListener, SimpleActivity.FragmentKeyboardListener, RecentSessionsAdapter.Listener, SelectContactsCallback {
    public static final String TAG = "MMSelectRecentSessionAndBuddyFragment";
    /**
     * Extra keys that returnSelectedItem fills with the chosen session id and whether that session
     * is a group, in an intent sent back with result -1.
     */
    public static final String EXTRA_SELECTED_ITEM = "selectedItem";
    public static final String EXTRA_IS_GROUP = "isgroup";
    /**
     * Threshold used by onActivityResult for a partly picked group. Fewer members than this become
     * separate member spans. This many or more collapse into one clickable span whose name
     * buildCollapsedName makes from the first two members, and whose jids are kept in
     * groupMembersMap.
     */
    public static final int MAX_EXPANDED_MEMBERS = 5;

    /**
     * Opens the picker over from's page with the builder's arguments. The pick comes back with the builder's request
     * code: on tablets to the fragment registered under resultTargetId (the picker is a dialog there), on phones as
     * from's activity result.
     */
    public static void show(@NonNull Fragment from, @Nullable String resultTargetId,
            @NonNull SelectSessionParamsBuilder builder) {
        Bundle args = builder.build();
        // Writes the result target and request code into the same bundle before either branch, so
        // the tablet dialog and the phone activity start from identical arguments.
        FragmentResultHelper.putResultTarget(args, resultTargetId, builder.getRequestCode());
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            MMSelectRecentSessionAndBuddyDialogFragment.show(from, args);
        } else {
            // On phones the picker runs as a SimpleActivity page started for a result with the
            // builder's request code, so the pick comes back through the caller's
            // onActivityResult.
            SimpleActivity.show(from, MMSelectRecentSessionAndBuddyFragment.class.getName(), args,
                    builder.getRequestCode(), true);
        }
    }

    /**
     * Read from the "recent_session_parameter" argument in onCreateView. Its flags choose what
     * confirming does: add to a group, make a channel, make a group chat, or edit a folder. When
     * it is null, onSelectionConfirmed simply returns the picked lists.
     */
    @Nullable
    private SelectRecentSessionParameter recentSessionParameter;
    /**
     * Taken from the "actionSendIntent" argument and passed to ChatNavigator whenever a group chat
     * is opened after making or reusing a group.
     */
    @Nullable
    private Intent actionSendIntent;
    /**
     * Request id of the pending makeGroup call from makeGroupWithNewBuddies, createChannel or
     * tryCreateChannel. handleMakeGroupResult only acts on the group action carrying this id, then
     * sets it to empty so a repeated action is ignored.
     */
    @Nullable
    private String makeGroupReqId;
    /**
     * Request id from addBuddyToGroup. handleAddBuddiesResult compares it with the group action's
     * id and clears it after a match.
     */
    @Nullable
    private String addBuddiesReqId;
    private MMSelectRecentSessionsRecyclerView sessionsListView;
    /**
     * Set only when FolderNameValidator.createFolder gives a non-null id. onCreateFolder drops
     * folder callbacks whose request id differs.
     */
    @Nullable
    private String createFolderReqId;
    @Nullable
    private RecentSessionsAdapter recentSessionsAdapter;
    /**
     * updateFolder can start up to three folder requests at once: rename, delete members and add
     * members. Each keeps its id in its own field, and each callback checks only its own field.
     * Every success handler closes the screen.
     */
    @Nullable
    private String addFolderMemberReqId;
    @Nullable
    private String deleteFolderMemberReqId;
    private View searchBarDivideLine;
    @Nullable
    private String updateFolderReqId;
    private View recentView;
    private FrameLayout listContainer;
    /**
     * Id of the latest large-channel member search. Only its response hides the progress panel and
     * fills channelMemberSearchResults.
     */
    @Nullable
    private String searchChannelMemberReqId;
    /**
     * From the "max" argument, 0 when missing. onClickOk compares the distinct count of buddies,
     * groups, disabled pre-selected ids and collapsed group members against it.
     */
    private int maxSelectCount;
    /**
     * Set by queryUsersInChannel. On_NotifyAddedInfo uses it to accept the returned jids as
     * existingChannelMembers.
     */
    @Nullable
    private String queryUsersInChannelReqId;
    /**
     * From the "min" argument, 0 when missing. updateOkButton keeps OK disabled while fewer items
     * than this are picked.
     */
    private int minSelectCount;
    /**
     * From the "containGroup" argument, default true. When it is false, or in single-group mode,
     * search focus may show the select hint and each check refreshes the select helper.
     */
    private boolean containGroup;
    /**
     * Single-group mode from the "groupSelectionSingle" argument. The provider holds at most one
     * selected group id, a group request selects the group in place instead of opening member
     * picking, and OK with one selected group session returns it as data.
     */
    private boolean groupSelectionSingle;
    @Nullable
    private ViewGroup resetLinkLayout;
    private Button btnOk;
    private TextView txtEmptyView;
    private TextView txtIBTipsCenter;
    private View emptyView;
    private TextView selectContactHintView;
    private ZMEditText edtSelected;
    @Nullable
    private EditText chatTopicEditText;
    @Nullable
    private TextView tvInviteByLink;
    @Nullable
    private ZMPrismDefaultTopBar topBar;
    @Nullable
    private ZMIOSStyleTitlebarLayout topBar2;
    @Nullable
    private Button btnCancel2;
    @Nullable
    private Button btnOk2;
    @Nullable
    private TextView txtTitle2;
    private View inviteByLinkLayout;
    private InviteLinkViewModel inviteLinkViewModel;
    @Nullable
    private String titleName;
    @Nullable
    private String reachMaxMessage;
    @Nullable
    private Dialog alertDialog;
    @Nullable
    private LinearLayout progressPanel;
    @Nullable
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    @Nullable
    private View rootView;
    @Nullable
    private Runnable refreshRunnable = null;
    /**
     * Set by onSelectionConfirmed once data has gone back. In single-group mode it also stops
     * On_SearchGroupByBuddyJids from reaching the select helper.
     */
    private boolean resultReturned = false;
    /**
     * Last keyboard state reported through FragmentKeyboardListener; onKeyboardOpen uses it to
     * ignore repeated open reports.
     */
    private boolean keyboardOpen = false;
    /**
     * Mirrors the view model's external-user permission. updateCanAddExternalUsers reacts only to
     * a real change. shouldShowInviteByLink uses it when the user is in the same org as the group
     * owner.
     */
    private boolean canAddExternalUsers = true;
    private boolean sharedSpaceSupport = true;
    private boolean supportCreatingChannel = false;
    private boolean createChannelOnly = false;
    /**
     * From the "invitingMember" argument. Only then does a changed external-user permission reach
     * the data provider.
     */
    private boolean invitingMember = false;
    /**
     * From the "preSelectedDisable" argument. When true, onActivityCreated does not turn
     * pre-selected ids into spans, and onClickOk adds them to the count checked against
     * maxSelectCount.
     */
    private boolean preSelectedDisable = false;
    @Nullable
    private ExternalCollabViewModel externalCollabViewModel = null;
    @Nullable
    private Drawable dimmedDrawable = null;
    /**
     * One handler serves the debounced server search, the throttled list refresh and the relayout
     * after the keyboard closes. dismiss clears every pending callback on it, so none of them runs
     * after closing.
     */
    @NonNull
    private Handler handler = new Handler();
    /**
     * Visible window height last taken as the baseline by the layout listener. Zero means no
     * baseline yet; onDestroyView resets it to zero.
     */
    private int lastVisibleHeight = 0;
    /**
     * In folder mode, the ids of picked buddies and groups in the order they were picked.
     * onClickOk hands them to onFolderMembersSelected as a list, and updateOkButton compares them
     * with the folder's original members.
     */
    private Set<String> folderMemberIds = new LinkedHashSet<>();
    /**
     * Jids of directly picked contacts. onClickOk also merges members of collapsed group spans
     * into this set once every limit check has passed.
     */
    private Set<String> selectedBuddyIds = new HashSet<>();
    /**
     * Session ids of picked groups, including groups added whole from member picking with every
     * member checked.
     */
    private Set<String> selectedGroupIds = new HashSet<>();

    /**
     * Selected e-mail addresses that are not Zoom accounts.
     */
    private Set<String> selectedEmails = new HashSet<>();

    /**
     * key: session id, value: jids list
     */
    private Map<String, List<String>> groupMembersMap = new HashMap<>();

    /**
     * Id of the latest server buddy search. handleSearchBuddyByKey ignores answers with any other
     * id, so only the newest search updates the list.
     */
    @Nullable
    private String searchBuddyReqId = "";
    /**
     * Maps each search text to the jids that the large-channel member search found for it.
     * markExistingMember disables and checks these items while that text is in the box.
     */
    @NonNull
    private Map<String, List<String>> channelMemberSearchResults = new HashMap<>();
    /**
     * Jids already in the large channel. On_NotifyAddedInfo fills it once, and queryUsersInChannel
     * only asks the server while it is still empty.
     */
    @NonNull
    private List<String> existingChannelMembers = new ArrayList<>();
    /**
     * Pre-selected session ids, refilled in onCreateView from the static list on
     * SelectSessionParamsBuilder or from the "preSelected" argument.
     */
    @NonNull
    private ArrayList<String> preSelectedIds = new ArrayList<>();

    @NonNull
    private final Runnable dimListRunnable = new Runnable() {
        @Override
        public void run() {
            if (recentSessionsAdapter == null) {
                return;
            }
            String searchText = getSearchText();
            recentSessionsAdapter.setFilter(searchText);
            // Dims only when there is no text or no match, and there is neither a visible top bar
            // nor new-chat mode. Example: the text "ab" with three results clears the foreground;
            // the text "ab" with none, with the top bar gone and new-chat mode off, sets
            // dimmedDrawable.
            if (searchText.length() <= 0 || recentSessionsAdapter.getSearchResultCount() <= 0) {
                if (topBar == null || topBar.getVisibility() != View.VISIBLE) {
                    if (!hintEnabled) {
                        listContainer.setForeground(dimmedDrawable);
                        return;
                    }
                }
            }
            listContainer.setForeground(null);
        }
    };

    @NonNull
    private Runnable searchMoreRunnable = new Runnable() {
        @Override
        public void run() {
            ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                Logger2.error(TAG, "doSearchMore, cannot get messenger");
                return;
            }
            // Overwrites searchBuddyReqId, so answers to any earlier search no longer match in
            // handleSearchBuddyByKey.
            searchBuddyReqId = zoomMessenger.searchBuddyByKeyV2(getSearchText(), "IMClient_MMSelectRecentSessionAndBuddyFragment", false);
            // Only a non-empty id means the search was sent, so only then is the provider told to
            // wait for results.
            if (!StringUtils.isEmpty(searchBuddyReqId)) {
                if (dataProvider != null) {
                    dataProvider.setWaitingSearchResult(true);
                }
            }
        }
    };

    /**
     * Forwards the four folder callbacks to the on* methods below, which drop callbacks whose
     * request id is not the one saved by createFolder or updateFolder.
     */
    private ZoomPersonalFolderUI.IZoomPersonalFolderUIListener personalFolderListener = new ZoomPersonalFolderUI.SimpleZoomPersonalFolderUIListener() {
        @Override
        public void On_AddMemberToFolder(IMProtos.AddMemberToPersonalFolderParam param, String requestId, int errorCode) {
            MMSelectRecentSessionAndBuddyFragment.this.onAddMemberToFolder(param, requestId, errorCode);
        }

        @Override
        public void On_CreateFolder(List<IMProtos.CreatePersonalFolderParam> folders, String requestId, int errorCode) {
            MMSelectRecentSessionAndBuddyFragment.this.onCreateFolder(folders, requestId, errorCode);
        }

        @Override
        public void On_DeleteMemberFromFolder(String folderId, List<String> buddyGroupIds, String requestId, int errorCode) {
            MMSelectRecentSessionAndBuddyFragment.this.onDeleteMemberFromFolder(folderId, buddyGroupIds, requestId, errorCode);
        }

        @Override
        public void On_UpdateFolder(List<IMProtos.PersonalFolderInfo> folders, String requestId, int errorCode) {
            MMSelectRecentSessionAndBuddyFragment.this.onUpdateFolder(folders, requestId, errorCode);
        }
    };

    @NonNull
    private IZoomMessengerUIListener messengerUIListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void Indicate_AddSystemMessage(@Nullable String message) {
        }

        @Override
        public void Indicate_BuddyPresenceChanged(String jid) {
            MMSelectRecentSessionAndBuddyFragment.this.onBuddyInfoUpdated(jid);
        }

        @Override
        public void On_NotifyAddedInfo(int result, String reqId, List<String> jids) {
            // Ignored once the fragment is no longer added, since the waiting dialog and member
            // list belong to it.
            if (MMSelectRecentSessionAndBuddyFragment.this.isAdded()) {
                // The waiting dialog from queryUsersInChannel closes for any notify. Only a
                // success with this query's id and a non-empty jid list replaces
                // existingChannelMembers and re-marks the list.
                MMSelectRecentSessionAndBuddyFragment.this.dismissWaitingDialog();
                if (result == 0 && StringUtils.isSameString(reqId, queryUsersInChannelReqId) && !CollectionUtils.isEmpty(jids)) {
                    existingChannelMembers.clear();
                    existingChannelMembers.addAll(jids);
                    MMSelectRecentSessionAndBuddyFragment.this.refreshLargeGroupMembers();
                }
            }
        }

        @Override
        public void On_SearchGroupByBuddyJids(IMProtos.SearchGroupResult result, String reqId) {
            // Forwarded unless single-group mode has already returned its result, so a late search
            // answer does not touch a finished selection.
            if (!resultReturned || !groupSelectionSingle) {
                if (selectContactsHelper != null) {
                    selectContactsHelper.onSearchGroupByBuddyJids(result, reqId);
                }
            }
        }

        @Override
        public void onBeginConnect() {
            MMSelectRecentSessionAndBuddyFragment.this.onBeginConnect();
        }

        @Override
        public void onConnectReturn(int errorCode, @NonNull MessengerInstance messengerInstance) {
            MMSelectRecentSessionAndBuddyFragment.this.handleConnectReturn(errorCode);
        }

        @Override
        public void onGroupAction(int errorCode, GroupAction groupAction, String actionOwners, @NonNull MessengerInstance messengerInstance) {
            MMSelectRecentSessionAndBuddyFragment.this.handleGroupAction(errorCode, groupAction, actionOwners);
        }

        @Override
        public void onIndicateBuddyListUpdated() {
            MMSelectRecentSessionAndBuddyFragment.this.onIndicateBuddyListUpdated();
        }

        @Override
        public void onIndicateInfoUpdatedWithJID(String jid) {
            MMSelectRecentSessionAndBuddyFragment.this.onBuddyInfoUpdated(jid);
        }

        @Override
        public void onNotify_ChatSessionListUpdate() {
        }

        @Override
        public void onNotify_MUCGroupInfoUpdatedImpl(String groupId) {
            MMSelectRecentSessionAndBuddyFragment.this.onNotify_MUCGroupInfoUpdatedImpl(groupId);
        }

        @Override
        public void onSearchBuddyByKeyV2(String key, String jid, String reqId, int recalled, @NonNull MessengerInstance messengerInstance) {
            MMSelectRecentSessionAndBuddyFragment.this.handleSearchBuddyByKey(key, jid, reqId, recalled);
        }
    };

    @NonNull
    private IMCallbackUI.IIMCallbackUIListener imCallbackListener = new IMCallbackUI.SimpleIMCallbackUIListener() {
        @Override
        public void Indicate_LocalSearchContactResponse(String filter, List<String> jids) {
            MMSelectRecentSessionAndBuddyFragment.this.Indicate_LocalSearchContactResponse(filter, jids);
        }

        @Override
        public void Indicate_SearchChannelMemberResponse(String reqId, int result, IMProtos.ChannelMemberSearchResponse response) {
            MMSelectRecentSessionAndBuddyFragment.this.Indicate_SearchChannelMemberResponse(reqId, result, response);
        }
    };

    @NonNull
    private final SharedSpaceHelperUI.SharedSpacesUICallback sharedSpacesCallback = new SharedSpaceHelperUI.SharedSpacesUICallback() {
        @Override
        public void NotifySharedSpacePropertyUpdate(int result, @Nullable IMProtos.SharedSpacesResultInfo info) {
            if (info != null) {
                String sharedSpaceID = info.getSharedSpaceID();
                Logger2.info(TAG, "NotifySharedSpacePropertyUpdate updatedSharedSpaceId=" + sharedSpaceID + " updatedName" + info.getPropertyInfo().getSharedSpacesName());
                String generalChannelId = ChannelSessionUtils.getGeneralChannelId(ZoomMessengerHolder.getInstance(), sharedSpaceID);
                if (!StringUtils.isEmpty(generalChannelId)) {
                    MMSelectRecentSessionAndBuddyFragment.this.onNotify_MUCGroupInfoUpdatedImpl(generalChannelId);
                }
            }
        }
    };

    /**
     * Shared by btnOk and btnOk2, with 800 ms passed as the debounce interval, and runs onClickOk.
     */
    private final DebounceClickListener okClickListener = new DebounceClickListener(800L) {
        @Override
        public void onDebouncedClick(@Nullable View view) {
            onClickOk();
        }
    };

    /**
     * Group ids checked through onGroupCheckedChanged in single-group mode. Its size decides the
     * provider's selected group.
     */
    @NonNull
    private HashSet<String> checkedGroupIds = new HashSet<>();
    @Nullable
    View createChannelDivider = null;
    @Nullable
    private ViewGroup createChannelPanel = null;
    @Nullable
    private ZMPrismEditText createChannelEditText = null;
    @Nullable
    private ZMPrismTextView createChannelErrorText = null;
    @Nullable
    private ZMPrismImageView createChannelIndicator = null;
    /**
     * True when any selected buddy is an external contact. updateHasExternalUsers recomputes it;
     * appendSelectHint and tryCreateChannel read it to choose the hint and the channel option
     * bits.
     */
    private boolean hasExternalUsers = false;
    private boolean channelNameEdited = false;

    /**
     * Called only on phones from onViewCreated. When the visible window height changes by more
     * than 100 px, it gives the list container a fixed height for the smaller window, and gives it
     * back its weight when the window grows again.
     */
    private void observeKeyboardLayout(@NonNull View view) {
        this.rootView = view;
        this.globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (rootView == null || listContainer == null) {
                    return;
                }
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int height = rect.height();
                // The first layout only records a baseline, since there is nothing to compare
                // against yet.
                if (lastVisibleHeight == 0) {
                    lastVisibleHeight = height;
                    return;
                }
                // Example: a baseline of 2000 and a current height of 1200 give a difference of
                // 800, which is above 100 and positive, so the list gets height 1200 minus
                // getHeaderHeight(). A later return to 2000 gives -800 and restores weight 1 with
                // height 0.
                int heightDiff = lastVisibleHeight - height;
                if (Math.abs(heightDiff) > 100) {
                    if (heightDiff > 0) {
                        ViewGroup.LayoutParams layoutParams = listContainer.getLayoutParams();
                        if (layoutParams instanceof LinearLayout.LayoutParams) {
                            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
                            // Weight 0 with an explicit height stops the LinearLayout from handing
                            // leftover space to the list, so it fits above the shrunken window.
                            linearLayoutParams.weight = 0.0F;
                            linearLayoutParams.height = height - getHeaderHeight();
                            listContainer.setLayoutParams(linearLayoutParams);
                        }
                    } else {
                        ViewGroup.LayoutParams layoutParams = listContainer.getLayoutParams();
                        if (layoutParams instanceof LinearLayout.LayoutParams) {
                            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
                            linearLayoutParams.weight = 1.0F;
                            linearLayoutParams.height = 0;
                            listContainer.setLayoutParams(linearLayoutParams);
                        }
                    }
                    // The baseline only moves on a large change, so small shifts are measured
                    // against the last large one.
                    lastVisibleHeight = height;
                }
            }
        };
        // Kept in globalLayoutListener so onDestroyView can remove it from the same root view.
        view.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    private void onCancelClicked(View view) {
        closeWithKeyboard();
    }

    private boolean dismissWaitingDialog() {
        // Looks for the dialog under the tag showWaitingDialog uses. Returns true only when one
        // was found and dismissed with state loss allowed, which still works after state is saved.
        FragmentManager fragmentManager = FragmentUtils.getFragmentManager(this);
        if (fragmentManager == null) {
            return false;
        }

        Fragment dialog = fragmentManager.findFragmentByTag("WaitingAddGroupDialog");
        if (dialog instanceof ZMDialogFragment) {
            ((ZMDialogFragment) dialog).dismissAllowingStateLoss();
            return true;
        }
        return false;
    }

    private void onSpanItemClicked(MMSelectContactsListItem member) {
        // Tapping a span scrolls the list to the matching item and hides the select hint.
        if (member != null && this.recentSessionsAdapter != null) {
            this.recentSessionsAdapter.locateItem(member);
            setHintVisibility(View.GONE);
        }
    }

    private void onSearchFocusChanged(View view, boolean hasFocus) {
        // On focus the hint is shown only when the helper already holds selected items. It is
        // changed at all only when groups are excluded or only one group may be picked.
        if (hasFocus) {
            int visibility = View.GONE;
            if (selectContactsHelper != null && !selectContactsHelper.getSelectedItems().isEmpty()) {
                visibility = View.VISIBLE;
            }
            if (!containGroup || groupSelectionSingle) {
                setHintVisibility(visibility);
            }
        }
    }

    private void setHintVisibility(int visibility) {
        // Updates the helper's hint first, then rebuilds this fragment's hint view from
        // buildSelectHint.
        if (selectContactsHelper != null) {
            selectContactsHelper.setHintVisibility(visibility);
        }

        updateHint();
    }

    private void onResetLinkClicked(View view) {
        showResetLinkDialog();
    }

    /**
     * Runs from the EventTask posted by onAddMemberToFolder. A failure only shows a toast and
     * leaves the screen open. Success sends "addFolderMemberSuccess" as a tablet result bundle or
     * as an activity result, then closes.
     */
    private void handleAddFolderMember(int errorCode) {
        dismissWaitingDialog();
        if (getActivity() == null) {
            return;
        }

        if (errorCode != 0) {
            ToastUtils.show(getString(R.string.zm_mm_folder_unknow_failed_409627), 1);
        } else {
            Activity activity = getActivity();
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
                // The arguments are copied so the tablet result keeps every caller key next to the
                // success flag.
                Bundle arg = new Bundle(getArguments());
                arg.putBoolean("addFolderMemberSuccess", true);
                setTabletFragmentResult(arg);
            } else {
                Intent data = new Intent();
                data.putExtra("addFolderMemberSuccess", true);
                activity.setResult(ZMActivity.RESULT_OK, data);
            }
            dismiss();
        }
    }

    /**
     * Same flow as handleAddFolderMember, for a member removal, with the
     * "removeFolderMemberSuccess" key.
     */
    private void handleRemoveFolderMember(int errorCode) {
        dismissWaitingDialog();
        if (getActivity() == null) {
            return;
        }
        if (errorCode != 0) {
            ToastUtils.show(getString(R.string.zm_mm_folder_unknow_failed_409627), 1);
        } else {
            Activity activity = getActivity();
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
                Bundle arg = new Bundle(getArguments());
                arg.putBoolean("removeFolderMemberSuccess", true);
                setTabletFragmentResult(arg);
            } else {
                Intent data = new Intent();
                data.putExtra("removeFolderMemberSuccess", true);
                activity.setResult(ZMActivity.RESULT_OK, data);
            }
            dismiss();
        }
    }

    /**
     * Same flow as handleAddFolderMember, for a rename, with the "updateFolderNameSuccess" key.
     */
    private void handleUpdateFolder(int errorCode) {
        dismissWaitingDialog();
        if (getActivity() == null) {
            return;
        }
        if (errorCode != 0) {
            ToastUtils.show(getString(R.string.zm_mm_folder_unknow_failed_409627), 1);
        } else {
            Activity activity = getActivity();
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
                Bundle arg = new Bundle(getArguments());
                arg.putBoolean("updateFolderNameSuccess", true);
                setTabletFragmentResult(arg);
            } else {
                Intent data = new Intent();
                data.putExtra("updateFolderNameSuccess", true);
                activity.setResult(ZMActivity.RESULT_OK, data);
            }
            dismiss();
        }
    }

    private void handleConnectReturn(int errorCode) {
        // errorCode is not read. Any connect return updates the title and reloads the list while
        // the fragment is resumed and a messenger exists.
        if (ZoomMessengerHolder.getInstance().getZoomMessenger() != null && isResumed()) {
            updateTitle();
            if (recentSessionsAdapter != null) {
                recentSessionsAdapter.reloadItems();
            }
        }
    }

    public Set<String> getSelectedBuddies() {
        // Returns the live set, so callers see later picks and the group members merged in by
        // onClickOk.
        return this.selectedBuddyIds;
    }

    public Set<String> getSelectedGroups() {
        return this.selectedGroupIds;
    }

    private String buildCollapsedName(ArrayList<ZmBuddyMetaInfo> buddies) {
        // Names a collapsed span after its first two members, e.g. "A,B & others". Callers only
        // get here with at least MAX_EXPANDED_MEMBERS entries, so both indices exist.
        return buddies.get(0).getScreenName() + "," + buddies.get(1).getScreenName() + " & others";
    }

    private void onChatTopicFocusChanged(View view, boolean hasFocus) {
        // Focusing the chat topic field hides the select hint; losing focus changes nothing.
        if (!hasFocus) {
            return;
        }
        setHintVisibility(View.GONE);
    }

    public void onFolderMembersSelected(@Nullable ArrayList<String> selectedContacts) {
        // Acts only when the parameter asks not to return data. Update is checked before create,
        // so a parameter with both flags updates the folder.
        if (!isAdded() || getActivity() == null) {
            return;
        }
        if (recentSessionParameter != null && recentSessionParameter.isNotReturnSelectedData) {
            if (recentSessionParameter.isUpdateFolder) {
                updateFolder(selectedContacts);
            } else if (recentSessionParameter.isCreateFolder) {
                createFolder(selectedContacts);
            }
        }
    }

    public void onSelectionConfirmed(@Nullable ArrayList<String> selectedContacts, @Nullable ArrayList<String> selectedGroups, @Nullable final ArrayList<String> selectedEmails) {
        // Does nothing once the fragment is detached. With isNotReturnSelectedData set, isGroup
        // adds the picks to the existing group, isCreateChannelGroup makes a channel, and any
        // other parameter makes a group chat. Otherwise the three lists are returned.
        if (!isAdded() || getActivity() == null) {
            return;
        }
        if (recentSessionParameter != null && recentSessionParameter.isNotReturnSelectedData) {
            if (recentSessionParameter.isGroup) {
                addBuddiesToGroup(selectedContacts, selectedGroups, selectedEmails);
            } else if (recentSessionParameter.isCreateChannelGroup) {
                createChannel(selectedContacts, selectedGroups, selectedEmails);
            } else {
                makeGroupWithNewBuddies(selectedContacts, selectedGroups, selectedEmails);
            }
        } else {
            // Phones get an activity result with -1, the value of Activity.RESULT_OK. Tablets also
            // get the same lists in a bundle copied from the arguments.
            Intent intent = new Intent();
            intent.putExtra("selectedContacts", selectedContacts);
            intent.putExtra("selectedGroups", selectedGroups);
            intent.putExtra("selectedEmails", selectedEmails);
            // The chat topic goes out only in new-chat mode, where the topic field belongs to the
            // flow.
            if (hintEnabled && chatTopicEditText != null) {
                intent.putExtra("chatTopic", chatTopicEditText.getText().toString());
            }
            if (getActivity() != null) {
                getActivity().setResult(-1, intent);
            }

            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
                Bundle arg = new Bundle(getArguments());
                arg.putSerializable("selectedContacts", selectedContacts);
                arg.putSerializable("selectedGroups", selectedGroups);
                arg.putSerializable("selectedEmails", selectedEmails);
                if (hintEnabled && chatTopicEditText != null) {
                    arg.putSerializable("chatTopic", chatTopicEditText.getText().toString());
                }
                setTabletFragmentResult(arg);
            }

            // Set before closing so On_SearchGroupByBuddyJids stops feeding the helper in
            // single-group mode.
            resultReturned = true;
            dismiss();
        }
    }

    public void onTabletResult(@NonNull Bundle bundle) {
        // Forwards a tablet result bundle, such as one from a child picker, to the fragment result
        // target.
        setTabletFragmentResult(bundle);
    }

    /**
     * @return whether this activity accept back key operation
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * @return whether terminate operation after tap touch on tip layer
     */
    @Override
    public boolean onTipLayerTouched() {
        return false;
    }

    private void scheduleRefresh() {
        // Coalesces buddy updates into at most one list refresh per second. The runnable is made
        // once and is not re-posted while it is pending; when it runs it only applies pending
        // adapter changes if the fragment is still resumed. Example: ten presence changes within a
        // second cause one applyPendingChanges.
        if (refreshRunnable == null) {
            refreshRunnable = new Runnable() {
                @Override
                public void run() {
                    if (isResumed() && recentSessionsAdapter != null) {
                        recentSessionsAdapter.applyPendingChanges();
                    }
                }
            };
        }
        if (handler.hasCallbacks(refreshRunnable)) {
            return;
        }
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, 1000L);
    }

    public void showWaitingDialog() {
        // Uses the "WaitingAddGroupDialog" tag that dismissWaitingDialog looks for.
        FragmentManager fragmentManager = FragmentUtils.getFragmentManager(this);
        if (fragmentManager == null) {
            return;
        }
        AppHelper.showWaitingDialog(fragmentManager, R.string.zm_msg_waiting, "WaitingAddGroupDialog", true);
    }

    @Override
    public void dismiss() {
        // Closes by finishing the host activity, then drops every pending handler callback,
        // including search and refresh.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
        handler.removeCallbacksAndMessages(null);
    }

    private void addBuddiesToGroup(final @Nullable ArrayList<String> selectedContacts, final @Nullable ArrayList<String> selectedGroups, final @Nullable ArrayList<String> selectedEmails) {
        // Adds the picks to the existing group recentSessionParameter.groupId. The steps run in
        // order: the group must exist, the connection must be good, and the new jids must fit the
        // free slots. Only then is addBuddyToGroup sent, with the waiting dialog shown until
        // handleAddBuddiesResult.
        if (recentSessionParameter != null && !StringUtils.isEmpty(recentSessionParameter.groupId)) {
            ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            if (zoomMessenger != null) {
                ZoomGroup group = zoomMessenger.getGroupById(recentSessionParameter.groupId);
                if (group == null) {
                    return;
                }
                GroupLogger.logAddMembers(ZoomMessengerHolder.getInstance());
                ArrayList<String> mAddBuddies = new ArrayList<>();
                ArrayList<String> emails = new ArrayList<>();
                if (!CollectionUtils.isEmpty(selectedEmails)) {
                    emails.addAll(selectedEmails);
                }

                if (selectedContacts != null) {
                    for (String buddyJid : selectedContacts) {
                        // Empty jids are skipped here, so they count toward neither the slot check
                        // nor the request.
                        if (StringUtils.isEmpty(buddyJid)) {
                            continue;
                        }
                        mAddBuddies.add(buddyJid);
                    }
                }

                if (!zoomMessenger.isConnectionGood()) {
                    showDisconnectedError();
                    return;
                }

                int groupLimitCount = zoomMessenger.getGroupLimitCount(group.isPublicRoom());
                // Free slots in the group. Example: a limit of 500 with 498 members leaves 2, so
                // adding 3 jids stops here and shows the too-many-buddies message through code 40.
                int buddyCount = groupLimitCount - group.getBuddyCount();
                if (mAddBuddies.size() > buddyCount) {
                    showAddBuddiesError(40, 0);
                    return;
                }
                // Remembered so handleAddBuddiesResult can show the invite-link toast when emails
                // were part of this add.
                recentSessionParameter.isClickedOnAddExternalContactShareLink = selectedEmails != null && !selectedEmails.isEmpty();
                IMProtos.AddBuudyToGroupResult addBuudyToGroupResult = zoomMessenger.addBuddyToGroup(recentSessionParameter.groupId, mAddBuddies, selectedGroups, emails);
                if (addBuudyToGroupResult != null && addBuudyToGroupResult.getResult()) {
                    addBuddiesReqId = addBuudyToGroupResult.getReqID();
                    showWaitingDialog();
                } else {
                    // A null result uses code 1, which falls through to the generic failure
                    // message. Otherwise AvatarUtils translates the returned code before it is
                    // shown.
                    showAddBuddiesError(addBuudyToGroupResult != null ? AvatarUtils.toAddBuddyErrorCode(addBuudyToGroupResult.getErrorCode()) : 1, zoomMessenger.getGroupInviteLimit());
                }
            }
        }
    }

    private void makeGroupWithNewBuddies(@Nullable ArrayList<String> selectedContacts, @Nullable ArrayList<String> selectedGroups, @Nullable ArrayList<String> selectedEmails) {
        // Makes a new group chat from the non-empty picked jids, the parameter's buddyId and the
        // user's own jid. Email picks and selected groups are sent as separate lists.
        if (recentSessionParameter == null) {
            return;
        }
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ArrayList<String> groupIDs = new ArrayList<>();
        ArrayList<String> aEmails = new ArrayList<>();
        if (!CollectionUtils.isEmpty(selectedEmails)) {
            aEmails.addAll(selectedEmails);
        }

        if (selectedContacts != null) {
            for (String buddyJid : selectedContacts) {
                if (StringUtils.isEmpty(buddyJid)) {
                    continue;
                }
                groupIDs.add(buddyJid);
            }
        }

        if (!StringUtils.isEmpty(recentSessionParameter.buddyId)) {
            groupIDs.add(recentSessionParameter.buddyId);
        }

        ZoomBuddy mySelf = zoomMessenger.getMyself();
        if (mySelf == null) {
            return;
        }
        String myJid = mySelf.getJid();
        if (StringUtils.isEmpty(myJid)) {
            return;
        }

        // always add myself when making group
        if (!groupIDs.contains(myJid)) {
            groupIDs.add(myJid);
        }

        if (!zoomMessenger.isConnectionGood()) {
            showDisconnectedError();
            return;
        }

        // The size includes the user's own jid and buddyId. Example: a limit of 3 with two picks
        // plus self passes; three picks plus self fails with code 40.
        int groupLimitCount = zoomMessenger.getGroupLimitCount(false);
        if (groupIDs.size() > groupLimitCount) {
            showMakeGroupError(40, 0);
            return;
        }

        PTAppProtos.MakeGroupResult makeGroupResult = zoomMessenger.makeGroup(groupIDs, "", 80L, null, selectedGroups, aEmails);
        if (makeGroupResult == null || !makeGroupResult.getResult()) {
            int errCode = makeGroupResult != null ? AvatarUtils.toMakeGroupErrorCode(makeGroupResult.getError()) : 1;
            showMakeGroupError(errCode, zoomMessenger.getGroupInviteLimit());
            return;
        }
        // A result that is not valid is still pending. Its request id is kept and the waiting
        // dialog shown until handleMakeGroupResult receives the matching group action.
        if (!makeGroupResult.getValid()) {
            makeGroupReqId = makeGroupResult.getReqID();
            showWaitingDialog();
            return;
        }

        // an existing group can be reused, open it directly
        String reusableGroupId = makeGroupResult.getReusableGroupId();
        if (getActivity() != null) {
            // Opening a chat needs a ZMActivity host. Any other host is reported and nothing
            // opens.
            if (!(getActivity() instanceof ZMActivity)) {
                ErrorReporter.report(new ClassCastException("MMSelectRecentSessionAndBuddyFragment-> makeGroupWithNewBuddies: " + getActivity()));
                return;
            }
            ZMActivity zmActivity = (ZMActivity) getActivity();
            if (zmActivity != null && !StringUtils.isEmpty(reusableGroupId)) {
                openGroupChat(zmActivity, reusableGroupId);
            }
        }
    }

    private void createFolder(@Nullable ArrayList<String> selectedItems) {
        // Only in create-folder mode. Without a good connection it shows a network dialog on the
        // fragment manager that getFragmentManagerByType(2) returns. Otherwise it creates the
        // folder named by the parameter with the picked ids; a non-null request id shows the
        // waiting dialog.
        if (recentSessionParameter == null || !recentSessionParameter.isCreateFolder) {
            return;
        }
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        FragmentManager fm = getFragmentManagerByType(2);
        if (fm == null) return;
        if (!zoomMessenger.isConnectionGood()) {
            SimpleMessageDialog.newInstance(R.string.zm_mm_folder_network_failed_357393).show(fm, "createFolderNetwork");
            return;
        }
        createFolderReqId = FolderNameValidator.createFolder(recentSessionParameter.createFolderName, selectedItems);
        if (createFolderReqId != null) {
            showWaitingDialog();
        }
    }

    private void updateFolder(@Nullable ArrayList<String> selectedItems) {
        // Only in update-folder mode. It can send three independent requests: a rename when
        // createFolderName is set, a delete of removed members and an add of new members. Each
        // keeps its own request id for its callback.
        if (recentSessionParameter == null || !recentSessionParameter.isUpdateFolder) {
            return;
        }

        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomPersonalFolderMgr folderMgr = zoomMessenger.getZoomPersonalFolderMgr();
        if (folderMgr == null) {
            return;
        }

        FragmentManager fm = getFragmentManagerByType(2);
        if (fm == null) return;
        if (!zoomMessenger.isConnectionGood()) {
            SimpleMessageDialog.newInstance(R.string.zm_mm_folder_network_failed_357393).show(fm, "updateFolderNetwork");
            return;
        }

        if (recentSessionParameter.createFolderName != null) {
            IMProtos.PersonalFolderInfo.Builder builder = IMProtos.PersonalFolderInfo.newBuilder();
            // The index comes from FolderNameValidator for this folder id, so renaming keeps the
            // folder at its place.
            builder.setFolderId(recentSessionParameter.folderId);
            builder.setName(recentSessionParameter.createFolderName);
            builder.setIndex(FolderNameValidator.getFolderIndex(recentSessionParameter.folderId));

            ArrayList<IMProtos.PersonalFolderInfo> folders = new ArrayList<>();
            folders.add(builder.build());
            updateFolderReqId = folderMgr.updateFolder(folders);
        }

        List<String> orgFolderMembers = recentSessionParameter.orgFolderMembers;
        ArrayList<String> deleteBuddys = new ArrayList<>();
        ArrayList<String> addBuddys = new ArrayList<>();
        if (CollectionUtils.isEmpty(orgFolderMembers)) {
            // the folder had no members, so every selected item is new
            addFolderMemberReqId = folderMgr.addMemberToFolder(recentSessionParameter.folderId, FolderNameValidator.buildMemberParams(zoomMessenger, null, selectedItems)
                    , new ArrayList<>(), FolderNameValidator.buildSessionTypes(folderMgr, selectedItems));
        } else {
            // Example: original members {a,b,c} with picks {b,d} give add {d} and delete {a,c}. An
            // empty pick deletes every original member.
            if (CollectionUtils.isEmpty(selectedItems)) {
                deleteBuddys.addAll(orgFolderMembers);
            } else {
                for (String member : selectedItems) {
                    if (!orgFolderMembers.contains(member)) {
                        addBuddys.add(member);
                    }
                }
                for (String orgCreateMember : orgFolderMembers) {
                    if (!(selectedItems.contains(orgCreateMember))) {
                        deleteBuddys.add(orgCreateMember);
                    }
                }
            }
            // Each request is only sent for a non-empty list, so members that did not change
            // produce no call.
            if (!CollectionUtils.isEmpty(deleteBuddys)) {
                deleteFolderMemberReqId = folderMgr.deleteMemberFromFolder(recentSessionParameter.folderId, deleteBuddys);
            }
            if (!CollectionUtils.isEmpty(addBuddys)) {
                String folderId = recentSessionParameter.folderId;
                addFolderMemberReqId = folderMgr.addMemberToFolder(folderId, FolderNameValidator.buildMemberParams(zoomMessenger, folderId, addBuddys)
                        , new ArrayList<>(), FolderNameValidator.buildSessionTypes(folderMgr, addBuddys));
            }
        }
    }

    private void onBeginConnect() {
        // Shows the connecting title only while the activity is alive and this fragment is
        // resumed.
        if (NetworkUtil.isActivityAlive(getActivity()) && isResumed()) {
            updateTitle();
        }
    }

    private void onIndicateBuddyListUpdated() {
        // A buddy list change refreshes the items only while resumed; onResume refreshes again
        // anyway.
        if (isResumed() && recentSessionsAdapter != null) {
            recentSessionsAdapter.refreshItems();
        }
    }

    private void onNotify_MUCGroupInfoUpdatedImpl(String groupId) {
        // The group change is always recorded in the adapter, but only shown while resumed;
        // otherwise it waits for a later apply.
        if (recentSessionsAdapter != null) {
            recentSessionsAdapter.updateGroup(groupId);
            if (isResumed()) {
                recentSessionsAdapter.applyPendingChanges();
            }
        }
    }

    private void onBuddyInfoUpdated(String jid) {
        // updateBuddy reports whether the list holds that buddy. Only then, and only while
        // resumed, is a throttled refresh scheduled.
        if (recentSessionsAdapter != null && recentSessionsAdapter.updateBuddy(jid)) {
            if (isResumed()) {
                scheduleRefresh();
            }
        }
    }

    private String getGroupName(String groupId) {
        // Returns "" when there is no messenger or no group with that id, so span names never fail
        // on a missing group.
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return "";
        } else {
            ZoomGroup group = zoomMessenger.getGroupById(groupId);
            return group == null ? "" : group.getGroupName();
        }
    }

    private void inviteByEmail(@Nullable String email) {
        // Opens the add-buddy search with the email filled in, as a dialog on tablets and as a
        // page on phones, then closes this picker. An empty email does nothing.
        if (StringUtils.isEmpty(email)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("invite_contact_email", email);
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            MMAddBuddySearchDialogFragment.showWithBundle(getFragmentManagerByType(1), 0, bundle);
        } else {
            MMAddBuddySearchFragment.show(this, bundle);
        }
        dismiss();
    }

    private void createChannel(final @Nullable ArrayList<String> selectedContacts, @Nullable final ArrayList<String> selectedGroups, final @Nullable ArrayList<String> selectedEmails) {
        // Builds a new channel from the parameter's settings. The start value depends on
        // isPrivateGroup, each setting ORs one fixed bit into options, and the instant meeting
        // bits depend on the member count limit. The request is only sent after the name,
        // connection and size checks.
        if (recentSessionParameter == null) {
            return;
        }
        ArrayList<String> emails = new ArrayList<>();
        if (!CollectionUtils.isEmpty(selectedEmails)) {
            emails.addAll(selectedEmails);
        }
        ArrayList<String> groupIds = filterEmpty(selectedGroups);
        ArrayList<String> contactJids = filterEmpty(selectedContacts);
        boolean isPrivateGroup = recentSessionParameter.isPrivateGroup;

        // Without a name there is no channel; this returns before any connection check or logging.
        if (StringUtils.isEmpty(recentSessionParameter.createChannelName)) {
            return;
        }

        final ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null)
            return;
        if (!zoomMessenger.isConnectionGood()) {
            showDisconnectedError();
            return;
        }
        GroupLogger.logCreateChannel(ZoomMessengerHolder.getInstance());
        long options;
        if (!isPrivateGroup) {
            options = 10L;
        } else {
            options = 8L;
        }
        if (!recentSessionParameter.isCanMakeShareLink) {
            options |= 0x1000000000L;
        }
        if (recentSessionParameter.isAccessHistory) {
            options |= 0x20L;
        }
        if (recentSessionParameter.isOnlyAdminCanAddMembers) {
            options |= 0x200000L;
        }
        if (recentSessionParameter.isRestrictSameOrg) {
            options |= 4L;
        }
        if (recentSessionParameter.isOnlyAdminCanAddExternalUsers) {
            options |= 0x400000L;
        }
        if (!recentSessionParameter.isExternalUsersCanAddExternalUsers) {
            options |= 0x400L;
        }
        if (recentSessionParameter.isPostByAdmin) {
            options |= 0x100L;
        }
        if (recentSessionParameter.isAllowEveryoneToReply) {
            options |= 0x400000000000L;
        }
        // At most one of the two bits is set here: isAtAllDisabled wins over
        // isAtAllRestrictedToAdmins.
        if (recentSessionParameter.isAtAllDisabled) {
            options |= 2147483648L;
        } else if (recentSessionParameter.isAtAllRestrictedToAdmins) {
            options |= 1073741824L;
        }
        // Values 2 and 1 set different bits; any other value adds none. The whoCanUseWorkFlow
        // check below follows the same pattern.
        if (recentSessionParameter.whoCanAddAppInChat == 2) {
            options |= 8589934592L;
        } else if (recentSessionParameter.whoCanAddAppInChat == 1) {
            options |= 72057594037927936L;
        }
        if (recentSessionParameter.whoCanUseWorkFlow == 1) {
            options |= 2251799813685248L;
        } else if (recentSessionParameter.whoCanUseWorkFlow == 2) {
            options |= 4503599627370496L;
        }
        if (recentSessionParameter.whoCanEditTabs == 0) {
            options |= 0x400000000000000L;
        }
        if (!recentSessionParameter.isRequireApprovalToInviteLink) {
            options |= 0x800000000000000L;
        }

        final ArrayList<String> buddy = new ArrayList<>(contactJids);
        Logger2.error(TAG, "buddies size:" + buddy.size());
        Logger2.error(TAG, "groupids:" + groupIds.size());
        int limitCount = zoomMessenger.getChannelInstantMeetingLimitMembers();
        // A limit of 0 or less never counts as exceeded. Example: a limit of 100 with 150 buddies
        // is exceeded, so the else bit is set even when instant meetings are enabled.
        boolean exceedCount = limitCount > 0 && buddy.size() > limitCount;
        if (recentSessionParameter.isInstantMeetingOptionEnable && !exceedCount) {
            if (recentSessionParameter.whoCanChannelInstantMeeting == 2) {
                options |= 4611686018427387904L;
            }
        } else {
            options |= 2305843009213693952L;
        }

        // The flag passed is whether the channel is public, the same way addBuddiesToGroup passes
        // isPublicRoom for its group.
        int groupLimitCount = zoomMessenger.getGroupLimitCount(!isPrivateGroup);
        if (buddy.size() > groupLimitCount) {
            showMakeGroupError(40, 0);
            return;
        }
        PTAppProtos.MakeGroupResult makeGroupResult =
                zoomMessenger.makeGroup(buddy, recentSessionParameter.createChannelName, options, null, groupIds, emails, recentSessionParameter.classificationId, recentSessionParameter.emojiId);
        // Success only means the request was sent. handleMakeGroupResult finishes the flow when
        // the group action with this request id arrives.
        if (makeGroupResult != null && makeGroupResult.getResult()) {
            makeGroupReqId = makeGroupResult.getReqID();
            showWaitingDialog();
        } else {
            Logger2.error(TAG, "makeGroup, selected item has no jid. groupName=%s", recentSessionParameter.createChannelName);
            int errCode = makeGroupResult != null ? AvatarUtils.toMakeGroupErrorCode(makeGroupResult.getError()) : 1;
            showMakeGroupError(errCode, zoomMessenger.getGroupInviteLimit());
        }
    }

    @NonNull
    private ArrayList<String> filterEmpty(@Nullable List<String> ids) {
        ArrayList<String> result = new ArrayList<>();
        if (ids != null) {
            for (String id : ids) {
                if (StringUtils.isEmpty(id)) {
                    continue;
                }
                result.add(id);
            }
        }
        return result;
    }

    private void showMakeGroupError(final int errCode, final int groupInviteLimit) {
        // Maps an error code to one dialog: 10 shows the disconnected text, 40 the
        // too-many-buddies text, 46 the invite limit when that limit is positive, 55 to 57 the
        // cannot-create-channel text, and anything else the generic failure. Example: 46 with a
        // limit of 0 shows the generic text.
        Context context = getActivity();
        if (context == null) {
            return;
        }

        if (errCode == 10) {
            showDisconnectedError();
            return;
        }
        String msg = context.getString(R.string.zm_mm_msg_make_group_failed_302262);
        if (errCode == 40) {
            msg = context.getString(R.string.zm_mm_msg_make_group_failed_too_many_buddies_302262);
        } else if (errCode == 46 && groupInviteLimit > 0) {
            msg = context.getString(R.string.zm_mm_msg_max_allowed_buddies_302262, Integer.valueOf(groupInviteLimit));
        } else if (errCode == 55 || errCode == 56 || errCode == 57) {
            msg = context.getString(R.string.zm_mm_msg_unable_create_channel_383011);
        }
        showErrorDialog(msg);
    }

    private void showAddBuddiesError(final int errCode, final int groupInviteLimit) {
        // Code 50 refreshes the group's admin card and shows a channel or group-chat wording of
        // "cannot add member". It returns silently when the group cannot be found. Codes 10 and 40
        // match showMakeGroupError; other codes give the generic add failure, or the invite limit
        // text for 46.
        Context context = getActivity();
        if (context == null) {
            return;
        }

        if (errCode == 10) {
            showDisconnectedError();
            return;
        }
        if (errCode == 40) {
            String msg = context.getString(R.string.zm_mm_msg_make_group_failed_too_many_buddies_302262);
            showErrorDialog(msg);
            return;
        }

        if (errCode == 50) {
            if (recentSessionParameter == null || StringUtils.isEmpty(recentSessionParameter.groupId)) {
                return;
            }
            ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }
            ZoomGroup group = zoomMessenger.getGroupById(recentSessionParameter.groupId);
            if (group == null) {
                return;
            }
            group.refreshAdminVcard();
            String message;
            if (group.isRoom()) {
                message = context.getString(R.string.zm_mm_lbl_cannot_add_member_to_channel_358252);
            } else {
                message = context.getString(R.string.zm_mm_lbl_cannot_add_member_to_muc_358252);
            }
            showErrorDialog(message);
            return;
        }

        String msg = context.getString(R.string.zm_mm_msg_add_buddies_to_group_failed_302262);
        if (errCode == 46 && groupInviteLimit > 0) {
            msg = context.getString(R.string.zm_mm_msg_add_max_allowed_buddies_302262, Integer.valueOf(groupInviteLimit));
        }
        showErrorDialog(msg);
    }

    private void showErrorDialog(@Nullable final String msg) {
        // Empty messages show nothing. Dialogs are tagged with the SimpleMessageDialog class name.
        if (StringUtils.isEmpty(msg)) {
            return;
        }

        FragmentManager fragmentManager = FragmentUtils.getFragmentManager(this);
        if (fragmentManager != null) {
            SimpleMessageDialog.newInstance(msg).show(fragmentManager, SimpleMessageDialog.class.getName());
        }
    }

    public void queryUsersInChannel(String channelId, List<String> jids) {
        // Only for large groups with a non-empty jid list. It asks only while
        // existingChannelMembers is empty, so after the first answer later calls send nothing. The
        // waiting dialog it shows is closed by On_NotifyAddedInfo.
        if (!isAdded() || !ZoomMessengerHolder.getInstance().isLargeGroup(channelId)) {
            return;
        }

        if (jids.size() <= 0) {
            return;
        }

        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        if (CollectionUtils.isEmpty(existingChannelMembers)) {
            showWaitingDialog();
            queryUsersInChannelReqId = zoomMessenger.queryIfUsersInChannelRequest(channelId, jids);
        }
    }

    @Override
    public void onGroupCheckedChanged(boolean checked, @NonNull String groupId) {
        // In single-group mode the provider's selected group follows the checked set: empty clears
        // it, exactly one sets it, and two or more leave the value as it was. The list is
        // refreshed after each change.
        if (groupSelectionSingle) {
            if (checked) {
                checkedGroupIds.add(groupId);
            } else {
                checkedGroupIds.remove(groupId);
            }
            if (dataProvider != null) {
                if (checkedGroupIds.isEmpty()) {
                    dataProvider.setSelectedGroupId(null);
                } else if (checkedGroupIds.size() == 1) {
                    dataProvider.setSelectedGroupId(checkedGroupIds.iterator().next());
                }
            }
            if (recentSessionsAdapter != null) {
                recentSessionsAdapter.refreshItems();
            }
        }
    }

    public void returnSelectedItem(String itemId, boolean isGroup) {
        // The "resultData" argument bundle is merged after the two item extras, so a key with the
        // same name in it replaces them. The result code -1 is Activity.RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_SELECTED_ITEM, itemId);
        intent.putExtra(EXTRA_IS_GROUP, isGroup);
        Bundle arguments = getArguments();
        if (arguments != null) {
            Bundle resultData = arguments.getBundle("resultData");
            if (resultData != null) {
                intent.putExtras(resultData);
            }
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(-1, intent);
        }
        dismiss();
    }

    public void searchChannelMembers(String channelId) {
        // Searches the large channel for the current text at most once per text: a cached
        // non-empty result skips the call. It asks for page 1 with up to 500 members and shows the
        // progress panel until the response with this id.
        if (isAdded() && ZoomMessengerHolder.getInstance().isLargeGroup(channelId) && CollectionUtils.isEmpty(channelMemberSearchResults.get(getSearchText()))) {
            SearchMgr searchMgr = ZoomMessengerHolder.getInstance().getSearchMgr();
            if (searchMgr != null) {
                IMProtos.ChannelMemberSearchFilter.Builder builder = IMProtos.ChannelMemberSearchFilter.newBuilder();
                builder.setKeyWord(getSearchText());
                builder.setChannelId(channelId);
                builder.setPageNum(1);
                builder.setPageSize(500);
                searchChannelMemberReqId = searchMgr.searchChannelMember(builder.build());
                showProgress();
            }
        }
    }

    public void markExistingMembers(List<MMBuddyItem> buddyItems) {
        // Applies the same marking rules as markExistingMember to a given list, without reporting
        // which items changed. Only a large target group is marked.
        if (recentSessionParameter == null || !ZoomMessengerHolder.getInstance().isLargeGroup(recentSessionParameter.groupId)) {
            return;
        }

        String searchText = getSearchText();

        for (MMBuddyItem item : buddyItems) {
            if (!(item instanceof MMSelectContactsListItem)) {
                continue;
            }
            MMSelectContactsListItem listItem = (MMSelectContactsListItem) item;
            if (listItem.getItemId() == null) {
                continue;
            }
            if (existingChannelMembers.contains(listItem.getItemId()) && (!listItem.isDisable() || !listItem.isChecked())) {
                listItem.setDisable(true);
                listItem.setIsChecked(true);
            }

            if (!StringUtils.isEmpty(searchText)) {
                List<String> stringList = channelMemberSearchResults.get(searchText);
                if (!CollectionUtils.isEmpty(stringList)) {
                    if (stringList.contains(listItem.getItemId()) && (!listItem.isDisable() || !listItem.isChecked())) {
                        listItem.setDisable(true);
                        listItem.setIsChecked(true);
                    }
                }
            }
        }
    }

    public void scheduleSearchMore() {
        // Removing the pending runnable before re-posting means only the last call within 300 ms
        // runs the search.
        handler.removeCallbacks(searchMoreRunnable);
        handler.postDelayed(searchMoreRunnable, 300L);
    }

    public void refreshLargeGroupMembers() {
        // Runs markExistingMember over every adapter item, and only for a large target group.
        if (sessionsListView == null || recentSessionsAdapter == null) {
            return;
        }

        if (recentSessionParameter == null || !ZoomMessengerHolder.getInstance().isLargeGroup(recentSessionParameter.groupId)) {
            return;
        }

        recentSessionsAdapter.forEachItem(item -> markExistingMember(item));
    }

    private void Indicate_LocalSearchContactResponse(String filter, List<String> jids) {
        // Hands local search results to the adapter and clears the dimming once any result is
        // shown.
        if (recentSessionsAdapter == null) {
            return;
        }

        recentSessionsAdapter.onLocalSearchContactResponse(filter, jids);
        if (recentSessionsAdapter.getSearchResultCount() > 0) {
            listContainer.setForeground(null);
        }
    }

    public void Indicate_SearchChannelMemberResponse(String reqId, int result, IMProtos.ChannelMemberSearchResponse response) {
        if (isAdded()) {
            // The progress panel hides for any response with the current id, even a failed one.
            if (StringUtils.isSameString(reqId, searchChannelMemberReqId)) {
                hideProgress();
            }
            if (!StringUtils.isEmpty(reqId) && result == 0 && StringUtils.isSameString(reqId, searchChannelMemberReqId) && response != null) {
                List<IMProtos.ChannelMemberSearchResult> membersList = response.getMembersList();
                if (!CollectionUtils.isEmpty(membersList)) {
                    ArrayList<String> jids = new ArrayList<>();
                    for (IMProtos.ChannelMemberSearchResult member : membersList) {
                        jids.add(member.getJid());
                    }
                    // Cached under the search text at the time of the response, which is the key
                    // markExistingMember looks up.
                    channelMemberSearchResults.put(getSearchText(), jids);
                    refreshLargeGroupMembers();
                }
            }
        }
    }

    @NonNull
    private MMSelectContactsListItem createFakeItem(final String id, final String itemId, final String userName) {
        MMSelectContactsListItem fakeItem = new MMSelectContactsListItem();
        fakeItem.setBuddyJid(id);
        fakeItem.setItemId(itemId);
        fakeItem.setScreenName(userName);
        fakeItem.setFakeContactsListItem(true);
        return fakeItem;
    }

    private void handleMakeGroupResult(int errorCode, @Nullable GroupAction groupAction) {
        // Closes the waiting dialog for any group action, but acts only on the one matching
        // makeGroupReqId, which is then emptied so a repeat is ignored. Success reports
        // "makeGroupSuccess" and opens the chat; 54 shows the classification message; other codes
        // go to showMakeGroupError.
        dismissWaitingDialog();
        if (groupAction == null || !StringUtils.isSameString(makeGroupReqId, groupAction.getReqId())) {
            return;
        }
        makeGroupReqId = "";
        String groupId = groupAction.getGroupId();
        if (errorCode == 0) {
            if (getActivity() == null) {
                return;
            }

            if (!(getActivity() instanceof ZMActivity)) {
                ErrorReporter.report(new ClassCastException("MMSelectRecentSessionAndBuddyFragment-> handleGroupActionMakeGroup: " + getActivity()));
                return;
            }

            ZMActivity zmActivity = (ZMActivity) getActivity();
            if (zmActivity == null || StringUtils.isEmpty(groupId)) {
                return;
            }
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
                Bundle arg = new Bundle(getArguments());
                arg.putBoolean("makeGroupSuccess", true);
                setTabletFragmentResult(arg);
            } else {
                Intent data = new Intent();
                data.putExtra("makeGroupSuccess", true);
                zmActivity.setResult(ZMActivity.RESULT_OK, data);
            }

            // openGroupChat also closes this picker, so the success flag must be set before it
            // runs.
            openGroupChat(zmActivity, groupId);
        } else if (errorCode == 54) {
            FragmentManager fragmentManager = FragmentUtils.getFragmentManager(this);
            if (fragmentManager != null) {
                SimpleMessageDialog.newInstance(getString(R.string.zm_lbl_create_group_fail_due_to_classification_deleted_285659))
                        .show(fragmentManager, SimpleMessageDialog.class.getName());
            }
        } else {
            Logger2.error(TAG, "handleGroupActionMakeGroup, make group failed. groupId=%s", groupId);
            showMakeGroupError(errorCode, groupAction.getMaxAllowed());
        }
    }

    private void handleAddBuddiesResult(int errorCode, @NonNull GroupAction groupAction) {
        // Shows the invite-link toast when emails were part of the add and invite-link sharing is
        // on. After that, only the action with addBuddiesReqId closes the screen on success or
        // shows the mapped error with the action's maximum.
        dismissWaitingDialog();
        if (recentSessionParameter != null && recentSessionParameter.isClickedOnAddExternalContactShareLink && ShareLinkHelper.Companion.isShareInviteLinkEnabled(ZoomMessengerHolder.getInstance())) {
            ToastUtils.show(getString(R.string.zm_mm_share_invite_link_invite_link_sent_459929), 1);
        }
        if (recentSessionParameter == null || StringUtils.isEmpty(recentSessionParameter.groupId) || !StringUtils.isSameString(addBuddiesReqId, groupAction.getReqId())) {
            return;
        }

        addBuddiesReqId = "";
        if (errorCode != 0) {
            Logger2.error(TAG, "handleGroupActionAddBuddies, add buddies to group failed. groupId=%s", recentSessionParameter.groupId);
            showAddBuddiesError(errorCode, groupAction.getMaxAllowed());
            return;
        }

        dismiss();
    }

    private void openGroupChat(@NonNull ZMActivity zmActivity, String groupId) {
        // Closes this picker first, then opens the chat, passing any share intent the picker was
        // started with.
        dismiss();
        ChatNavigator.navigate(this, groupId, actionSendIntent, false);
    }

    private void handleGroupAction(int errorCode, @Nullable GroupAction groupAction, String actionOwners) {
        // In add-to-group mode only actions on the target group pass. Actions of type 0 and 3
        // owned by the current user are wrapped in EventTasks that call the make-group and
        // add-buddies handlers. Every passing action is also handed to the adapter, and applied to
        // the list while resumed.
        if (groupAction == null) {
            return;
        }

        if (recentSessionParameter != null && recentSessionParameter.isGroup && !StringUtils.isSameString(groupAction.getGroupId(), recentSessionParameter.groupId)) {
            return;
        }

        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomBuddy buddy = zoomMessenger.getMyself();
        if (buddy == null) {
            return;
        }

        if (groupAction.getActionType() == 0) {
            if (!StringUtils.isSameString(buddy.getJid(), groupAction.getActionOwnerId())) {
                return;
            }
            // The EventTask's run casts its target back to this fragment before calling the
            // handler, and ignores any other target.
            getNonNullEventTaskManagerOrThrowException().b(new EventTask("GroupAction.ACTION_MAKE_GROUP") {
                @Override
                public void run(@NonNull EventTarget target) {
                    if (target instanceof MMSelectRecentSessionAndBuddyFragment) {
                        ((MMSelectRecentSessionAndBuddyFragment) target).handleMakeGroupResult(errorCode, groupAction);
                    }
                }
            });
        } else if (groupAction.getActionType() == 3) {
            if (!StringUtils.isSameString(buddy.getJid(), groupAction.getActionOwnerId())) {
                return;
            }
            getNonNullEventTaskManagerOrThrowException().b(new EventTask("GroupAction.ACTION_ADD_BUDDIES") {
                @Override
                public void run(@NonNull EventTarget target) {
                    if (target instanceof MMSelectRecentSessionAndBuddyFragment) {
                        ((MMSelectRecentSessionAndBuddyFragment) target).handleAddBuddiesResult(errorCode, groupAction);
                    }
                }
            });
        }

        if (recentSessionsAdapter == null) {
            return;
        }

        recentSessionsAdapter.onGroupAction(errorCode, groupAction, actionOwners);
        if (isResumed()) {
            recentSessionsAdapter.applyPendingChanges();
        }
    }

    private void handleSearchBuddyByKey(final String key, final String jid, final String reqId, final int recalled) {
        // Drops answers to older searches by comparing against searchBuddyReqId.
        if (StringUtils.isSameString(reqId, searchBuddyReqId) && recentSessionsAdapter != null) {
            recentSessionsAdapter.onSearchBuddyByKey(key, recalled);
        }
    }

    private void handleCreateFolder(List<IMProtos.CreatePersonalFolderParam> folders, int errorCode) {
        // On success it needs the first created folder with a non-empty id. Tablets get a bundle
        // with the folder id, sort type and name. Phones get an activity result and, when
        // jump2FolderMember is set, open the new folder's member page after this screen closes.
        dismissWaitingDialog();
        if (getActivity() == null) {
            return;
        }
        if (errorCode != 0) {
            ToastUtils.show(getString(R.string.zm_mm_folder_unknow_failed_409627), 1);
        } else {
            if (CollectionUtils.isEmpty(folders)) {
                return;
            }
            IMProtos.CreatePersonalFolderParam createFolderParam = folders.get(0);
            if (createFolderParam == null || createFolderParam.getInfo() == null || StringUtils.isEmpty(createFolderParam.getInfo().getFolderId())) {
                return;
            }

            if (!(getActivity() instanceof ZMActivity)) {
                ErrorReporter.report(new ClassCastException("MMSelectRecentSessionAndBuddyFragment-> handleCreateFolder: " + getActivity()));
                return;
            }

            ZMActivity zmActivity = (ZMActivity) getActivity();
            if (recentSessionParameter == null || StringUtils.isEmpty(recentSessionParameter.createFolderName)) {
                return;
            }

            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
                Bundle arg = new Bundle(getArguments());
                arg.putBoolean("makeFolderSuccess", true);
                arg.putString("folderId", createFolderParam.getInfo().getFolderId());
                arg.putInt("folder_sessions_sort_type", createFolderParam.getInfo().getSortType());
                if (recentSessionParameter != null) {
                    arg.putString("folderName", recentSessionParameter.createFolderName);
                }
                setTabletFragmentResult(arg);
            } else {
                Intent intent = new Intent();
                intent.putExtra("makeFolderSuccess", true);
                zmActivity.setResult(ZMActivity.RESULT_OK, intent);
            }
            dismiss();
            if (!ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext()) && recentSessionParameter.jump2FolderMember) {
                MMFolderMembersFragment.show(zmActivity, createFolderParam.getInfo().getFolderId(), recentSessionParameter.createFolderName, createFolderParam.getInfo().getSortType(), 0);
            }
        }
    }

    private void onAddMemberToFolder(IMProtos.AddMemberToPersonalFolderParam param, String requestId, int errorCode) {
        // Ignored unless in update-folder mode with the saved add id. The handling runs in an
        // EventTask that targets this fragment.
        if (recentSessionParameter == null || !recentSessionParameter.isUpdateFolder || !TextUtils.equals(requestId, addFolderMemberReqId)) {
            return;
        }
        getNonNullEventTaskManagerOrThrowException().b(new EventTask("onAddMemberToFolder") {
            @Override
            public void run(@NonNull EventTarget target) {
                if (target instanceof MMSelectRecentSessionAndBuddyFragment) {
                    ((MMSelectRecentSessionAndBuddyFragment) target).handleAddFolderMember(errorCode);
                }
            }
        });
    }

    private void onDeleteMemberFromFolder(String folderId, List<String> buddyGroupIds, String requestId, int errorCode) {
        // Same filtering as onAddMemberToFolder, against deleteFolderMemberReqId.
        if (recentSessionParameter == null || !recentSessionParameter.isUpdateFolder || !TextUtils.equals(requestId, deleteFolderMemberReqId)) {
            return;
        }
        getNonNullEventTaskManagerOrThrowException().b(new EventTask("onDeleteMemberFromFolder") {
            @Override
            public void run(@NonNull EventTarget target) {
                if (target instanceof MMSelectRecentSessionAndBuddyFragment) {
                    ((MMSelectRecentSessionAndBuddyFragment) target).handleRemoveFolderMember(errorCode);
                }
            }
        });
    }

    private void onUpdateFolder(List<IMProtos.PersonalFolderInfo> folders, String requestId, int errorCode) {
        // Same filtering as onAddMemberToFolder, against updateFolderReqId.
        if (recentSessionParameter == null || !recentSessionParameter.isUpdateFolder || !TextUtils.equals(requestId, updateFolderReqId)) {
            return;
        }
        getNonNullEventTaskManagerOrThrowException().b(new EventTask("onUpdateFolder") {
            @Override
            public void run(@NonNull EventTarget target) {
                if (target instanceof MMSelectRecentSessionAndBuddyFragment) {
                    ((MMSelectRecentSessionAndBuddyFragment) target).handleUpdateFolder(errorCode);
                }
            }
        });
    }

    private void onCreateFolder(List<IMProtos.CreatePersonalFolderParam> folders, String requestId, int errorCode) {
        // Requires create-folder mode and the saved create id, then passes the folders to
        // handleCreateFolder through an EventTask.
        if (recentSessionParameter == null || !recentSessionParameter.isCreateFolder || !TextUtils.equals(requestId, createFolderReqId)) {
            return;
        }
        getNonNullEventTaskManagerOrThrowException().b(new EventTask("onCreateFolder") {
            @Override
            public void run(@NonNull EventTarget target) {
                if (target instanceof MMSelectRecentSessionAndBuddyFragment) {
                    ((MMSelectRecentSessionAndBuddyFragment) target).handleCreateFolder(folders, errorCode);
                }
            }
        });
    }

    private void updateCanAddExternalUsers(boolean canAdd) {
        // Acts only on a real change. It then refreshes the view model, re-evaluates the
        // invite-link row and, when inviting members, passes the new value to the provider.
        if (this.canAddExternalUsers != canAdd) {
            this.canAddExternalUsers = canAdd;
            refreshExternalCollabSettings();
            inviteByLinkLayout.setVisibility(shouldShowInviteByLink() ? View.VISIBLE : View.GONE);
            if (dataProvider != null && invitingMember) {
                dataProvider.setCanAddExternalUsers(canAdd);
            }
        }
    }

    private void onCanAddExternalUsersChanged(Boolean canAdd) {
        // Unboxes the LiveData value; a null Boolean here would throw.
        updateCanAddExternalUsers(canAdd.booleanValue());
    }

    private void onExternalOwnerSettingsLoaded(String sessionId, HashMap settings) {
        // Applies this session's loaded owner setting to both the provider options and the
        // parameter, re-evaluates the invite-link row, and rebuilds the list so the new rule
        // filters items.
        if (dataProvider != null && recentSessionParameter != null) {
            ExternalOwnerSetting setting = (ExternalOwnerSetting) settings.get(sessionId);
            if (setting != null) {
                dataProvider.options.externalOwnerExternalCollabAccountSetting = setting.getExternalCollabSetting();
                recentSessionParameter.mExternalOwnerExternalCollabAccountSetting = setting.getExternalCollabSetting();
                inviteByLinkLayout.setVisibility(shouldShowInviteByLink() ? View.VISIBLE : View.GONE);
                refreshExternalCollabSettings();
                if (getContext() != null) {
                    dataProvider.rebuild(getContext());
                }
            }
        }
    }

    private void showExternalHint(String prefix, boolean isChat, Pair pair) {
        // Builds the hint from an optional prefix and the view model's pair. The first element
        // picks the external-user paragraphs by identity comparison with the view model's
        // constants. The second element, as a Boolean, adds the history paragraph. isChat picks
        // the chat wording over the channel wording.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!StringUtils.isEmpty(prefix)) {
            SpannableHintHelper.appendParagraph(builder, prefix);
        }
        Object first = pair.first;
        if (first == ExternalCollabViewModel.EXTERNAL_NOT_ALLOWED) {
            SpannableHintHelper.appendParagraph(builder, getString(R.string.zm_lbl_external_users_cannot_added_160938));
        } else if (first == ExternalCollabViewModel.EXTERNAL_ALLOWED) {
            SpannableHintHelper.appendParagraph(builder, getString(R.string.zm_lbl_external_users_can_be_added_181697));
            SpannableHintHelper.appendParagraph(builder, getString(R.string.zm_lbl_external_users_can_see_your_company_name_645929));
        } else if (first == ExternalCollabViewModel.EXTERNAL_SAME_ORG) {
            SpannableHintHelper.appendParagraph(builder, getString(isChat ? R.string.zm_im_share_invite_link_external_user_same_org_for_chat_1004829
                    : R.string.zm_im_share_invite_link_external_user_same_org_966073));
            SpannableHintHelper.appendParagraph(builder, getString(R.string.zm_lbl_external_users_can_see_your_company_name_645929));
        } else if (first == ExternalCollabViewModel.EXTERNAL_OWNER_ADMIN) {
            SpannableHintHelper.appendParagraph(builder, getString(isChat ? R.string.zm_im_share_invite_link_external_user_owner_admin_for_chat_1004829
                    : R.string.zm_im_share_invite_link_external_user_owner_admin_966073));
            SpannableHintHelper.appendParagraph(builder, getString(R.string.zm_lbl_external_users_can_see_your_company_name_645929));
        } else if (first == ExternalCollabViewModel.EXTERNAL_ADMIN_PORTAL) {
            SpannableHintHelper.appendParagraph(builder, getString(R.string.zm_im_share_invite_link_external_user_admin_portal_966073));
        }
        if ((Boolean) pair.second) {
            SpannableHintHelper.appendParagraph(builder, getString(R.string.zm_lbl_edit_group_history_message_hint_160938));
        }
        selectContactHintView.setText(builder);
        selectContactHintView.setVisibility(View.VISIBLE);
    }

    private void selectGroupAsSingle(@NonNull SelectContactsParamter paramter) {
        // Selects or clears the group as the single selection, refreshes the list, adds the
        // group's span, then updates the OK button, the hint and any pending list changes.
        if (dataProvider != null) {
            dataProvider.setSelectedGroupId(paramter.isChecked ? paramter.groupId : null);
        }
        if (recentSessionsAdapter != null) {
            recentSessionsAdapter.refreshItems();
        }
        String groupId = paramter.groupId;
        ContactSelectionHelper.addOrRemoveClickableSpan(getActivity(), edtSelected, true, createFakeItem(groupId, groupId, paramter.title), new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // the group span has no click action
            }
        });
        updateOkButton();
        updateHint();
        if (recentSessionsAdapter != null) {
            recentSessionsAdapter.applyPendingChanges();
        }
    }

    private void initCreateChannelPanel(@NonNull View view) {
        // Set up only in new-chat mode with channel creation supported, when there is no messenger
        // or at least one channel type is allowed. Otherwise every createChannel* field stays
        // null, and each later use checks for that.
        Context context = requireContext();
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (hintEnabled && supportCreatingChannel && context != null && (zoomMessenger == null || !zoomMessenger.isDisableCreatePrivateChannel()
                || !zoomMessenger.isDisableCreatePublicChannel())) {
            createChannelDivider = view.findViewById(R.id.create_channel_divider_view);
            createChannelPanel = view.findViewById(R.id.create_channel_panel);
            createChannelErrorText = view.findViewById(R.id.create_channel_error_text_view);
            createChannelEditText = view.findViewById(R.id.create_channel_edit_text);
            createChannelIndicator = view.findViewById(R.id.create_channel_indicator_image_view);
            updateIndicator();
            if (createChannelEditText != null) {
                createChannelEditText.setVisibility(View.VISIBLE);
                setupAccessibility(createChannelEditText);
                createChannelEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            // Gaining focus only changes the hint. Losing focus checks the typed
                            // name against existing channels and shows the error, announcing it
                            // when touch exploration is on.
                            createChannelEditText.setHint(R.string.zm_mm_channel_name_hint_focused_1020904);
                        } else {
                            createChannelEditText.setHint(R.string.zm_mm_channel_name_hint_unfocused_1020904);
                            ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
                            if (createChannelEditText != null && messenger != null
                                    && messenger.checkChannelNameExists(String.valueOf(createChannelEditText.getText()))) {
                                if (createChannelErrorText != null) {
                                    createChannelErrorText.setVisibility(View.VISIBLE);
                                    if (AccessibilityUtils.isTouchExplorationEnabled(MMSelectRecentSessionAndBuddyFragment.this.requireContext())) {
                                        AccessibilityUtils.announce(createChannelEditText,
                                                MMSelectRecentSessionAndBuddyFragment.this.getString(R.string.zm_mm_new_message_error_exist_channel_966145));
                                    }
                                }
                            }
                        }
                        updateIndicator();
                        updateTitleForChannel();
                        updateOkButton();
                    }
                });
                createChannelEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (createChannelErrorText != null) {
                            createChannelErrorText.setVisibility(View.GONE);
                        }
                        if (dataProvider != null) {
                            // The provider switches to channel mode while a name is typed. It only
                            // rebuilds when the length is 0 or 1, e.g. on typing the first
                            // character or deleting back to it, not on every keystroke.
                            int length = editable != null ? editable.length() : 0;
                            dataProvider.setCreatingChannel(length > 0);
                            if (length <= 1) {
                                dataProvider.rebuild(MMSelectRecentSessionAndBuddyFragment.this.requireContext());
                            }
                        }
                        updateIndicator();
                        updateTitleForChannel();
                        updateOkButton();
                    }

                    @Override
                    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                    }
                });
            }
            if (edtSelected != null) {
                // Once the channel panel exists, the search box hint changes to the session search
                // wording.
                edtSelected.setHint(R.string.zm_mm_new_message_search_session_966145);
            }
            if (createChannelDivider != null) {
                createChannelDivider.setVisibility(View.VISIBLE);
            }
            if (createChannelIndicator != null) {
                // The indicator starts hidden; updateIndicator shows it once the field has focus
                // or text.
                createChannelIndicator.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onGroupSelected(@NonNull SelectContactsParamter paramter) {
        // In single-group mode the provider's selected group follows this pick; in other modes the
        // pick changes nothing here.
        if (groupSelectionSingle) {
            if (dataProvider != null) {
                dataProvider.setSelectedGroupId(paramter.isChecked ? paramter.groupId : null);
            }
            if (recentSessionsAdapter != null) {
                recentSessionsAdapter.refreshItems();
            }
        }
    }

    @Override
    public void onGroupMembersRequested(@NonNull SelectContactsParamter paramter) {
        // Single-group mode selects the group in place. Otherwise member picking opens with
        // request code 114, which onActivityResult handles.
        if (groupSelectionSingle) {
            selectGroupAsSingle(paramter);
            return;
        }
        BuddyMetaHelper.openSelectContacts(this, paramter, null, getFragmentResultTargetId(), 114);
    }

    private void onResetLinkConfirmed(boolean isChat, DialogInterface dialogInterface, int which) {
        // Reached only from the dialog that showResetLinkDialog builds with a non-null parameter.
        // It sends the reset for that group and toasts with chat or channel wording.
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        DeepLinkV2Manager deepLinkManager = zoomMessenger != null ? zoomMessenger.getDeepLinkManager() : null;
        if (deepLinkManager != null) {
            deepLinkManager.sendResetInviteLinkRequest(recentSessionParameter.groupId, 0L);
        }
        ToastUtils.show(getString(isChat ? R.string.zm_lbl_reset_invite_link_for_chat_1004829
                : R.string.zm_lbl_reset_invite_link_938267), 1);
    }

    @Override
    public void appendSelectHint(@NonNull SpannableStringBuilder builder) {
        // While the channel name field has focus or text, the hint describes external users for
        // the new channel. It adds nothing when the default is same-org only and no external user
        // or email is picked. Policy 3 gets the admin-portal text; otherwise two paragraphs are
        // added. Every other state uses the base hint.
        if (hintEnabled) {
            if (createChannelEditText != null && (createChannelEditText.hasFocus() || !StringUtils.isEmpty(createChannelEditText.getText()))) {
                if (!hasExternalUsers && isSameOrgOnlyDefault() && CollectionUtils.isEmpty(selectedEmails)) {
                    return;
                }
                int policy = externalCollabViewModel != null ? externalCollabViewModel.getExternalUserPolicy() : 0;
                if (policy == 3) {
                    SpannableHintHelper.appendParagraph(builder, getString(R.string.zm_im_share_invite_link_external_user_admin_portal_966073));
                    return;
                }
                SpannableHintHelper.appendParagraph(builder, getString(R.string.zm_lbl_external_users_can_be_added_181697));
                SpannableHintHelper.appendParagraph(builder, getString(R.string.zm_lbl_external_users_can_see_your_company_name_645929));
                return;
            }
        }
        super.appendSelectHint(builder);
    }

    private void setupAccessibility(EditText editText) {
        // The accessibility node gets the field's text or, when empty, its hint. The search box
        // also gets span details and span actions. For the channel name field, event type 8 speaks
        // the text or the focused hint instead of the default words.
        if (editText == null) {
            return;
        }
        final boolean isChannelName = editText == createChannelEditText;
        final boolean isSearchInput = editText == edtSelected;
        ViewCompat.setAccessibilityDelegate(editText, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(@NonNull View view, @NonNull AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(view, info);
                EditText target = (EditText) view;
                CharSequence content = target.getText();
                CharSequence hint = target.getHint();
                info.setText(content != null && content.length() > 0 ? content.toString()
                        : hint != null ? hint.toString() : "");
                if (isSearchInput && MMSelectRecentSessionAndBuddyFragment.this.getContext() != null) {
                    ContactSelectionHelper.populateAccessibilityNodeInfo(MMSelectRecentSessionAndBuddyFragment.this.getContext(), target, info);
                }
            }

            @Override
            public void onPopulateAccessibilityEvent(@NonNull View view, @NonNull AccessibilityEvent event) {
                super.onPopulateAccessibilityEvent(view, event);
                if (isChannelName && event.getEventType() == 8 && MMSelectRecentSessionAndBuddyFragment.this.getContext() != null) {
                    CharSequence content = ((EditText) view).getText();
                    String hintText = MMSelectRecentSessionAndBuddyFragment.this.getString(R.string.zm_mm_channel_name_hint_focused_1020904);
                    String spoken = content != null && content.length() > 0 ? content.toString() : hintText;
                    event.getText().clear();
                    event.getText().add(spoken);
                }
            }

            @Override
            public boolean performAccessibilityAction(@NonNull View view, int action, @Nullable Bundle args) {
                // Search box action ids of 268435456 and up go to the span action handler; all
                // others use default handling.
                if (isSearchInput && action >= 268435456) {
                    return ContactSelectionHelper.performSpanAccessibilityAction((EditText) view, action);
                }
                return super.performAccessibilityAction(view, action, args);
            }
        });
    }

    private void hideProgress() {
        if (progressPanel != null) {
            progressPanel.setVisibility(View.GONE);
        }
    }

    private void showProgress() {
        if (progressPanel != null) {
            progressPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moves typed text that sits between the selected spans to the end of the input.
     */
    private void moveTextAfterSpans() {
        Editable editableText = edtSelected.getEditableText();
        SelectedSpan[] spans = StringUtils.getSpans(editableText, SelectedSpan.class);
        if (spans != null && spans.length > 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder(editableText);
            boolean changed = false;
            for (int i = 0; i < spans.length; i++) {
                int spanStart = builder.getSpanStart(spans[i]);
                int previousEnd;
                if (i == 0) {
                    previousEnd = 0;
                } else {
                    previousEnd = builder.getSpanEnd(spans[i - 1]);
                }
                // Example: span A covers 0..1, "xy" covers 1..3 and span B covers 3..4. At i=1, B
                // starts at 3 but A ends at 1, so "xy" is cut, B moves to 1..2, and "xy" is
                // inserted after B's end at 2, giving A, B, "xy".
                if (spanStart != previousEnd) {
                    CharSequence sequence = builder.subSequence(previousEnd, spanStart);
                    builder.replace(previousEnd, spanStart, "");
                    int spanEnd = builder.getSpanEnd(spans[spans.length - 1]);
                    builder.replace(spanEnd, spanEnd, sequence);
                    changed = true;
                }
            }
            if (changed) {
                edtSelected.setText(builder);
                // setSelection past the field's length would throw, so the cursor only moves when
                // the field holds the whole builder.
                if (builder.length() <= edtSelected.length()) {
                    edtSelected.setSelection(builder.length());
                }
            }
        }
    }

    @Nullable
    private String getSessionId() {
        // Falls back to the user's own jid when no group id is set. The result keys the external
        // collab view model and the owner settings lookup.
        String groupId = recentSessionParameter != null ? recentSessionParameter.groupId : null;
        return StringUtils.isEmpty(groupId) ? ZoomMessengerHolder.getInstance().getBuddySyncInstance().getMySelfJid() : groupId;
    }

    /**
     * @return the text typed after the last selected span
     */
    @NonNull
    private String getSearchText() {
        Editable text = edtSelected.getText();
        SelectedSpan[] spans = text.getSpans(0, text.length(), SelectedSpan.class);
        if (spans.length == 0) {
            return text.toString();
        }
        // Example: the last span ends at 6 in a 9-character text, so characters 6 to 9 are
        // returned. When the spans reach the end, the result is empty.
        int spanEnd = text.getSpanEnd(spans[spans.length - 1]);
        int length = text.length();
        if (spanEnd < length) {
            return text.subSequence(spanEnd, length).toString();
        }
        return "";
    }

    private int getHeaderHeight() {
        // Sums the heights of the visible views above the list. The keyboard listener subtracts
        // this from the visible window height to size the list.
        int height;
        if (topBar != null && topBar.getVisibility() == View.VISIBLE) {
            height = topBar.getHeight();
        } else {
            height = 0;
        }
        if (topBar2 != null && topBar2.getVisibility() == View.VISIBLE) {
            height += topBar2.getHeight();
        }
        if (edtSelected != null && edtSelected.getVisibility() == View.VISIBLE) {
            height += edtSelected.getHeight();
        }
        if (createChannelPanel != null && createChannelPanel.getVisibility() == View.VISIBLE) {
            height += createChannelPanel.getHeight();
        }
        if (inviteByLinkLayout != null && inviteByLinkLayout.getVisibility() == View.VISIBLE) {
            height += inviteByLinkLayout.getHeight();
        }
        if (selectContactHintView != null && selectContactHintView.getVisibility() == View.VISIBLE) {
            height += selectContactHintView.getHeight();
        }
        if (recentView != null && recentView.getVisibility() == View.VISIBLE) {
            height += recentView.getHeight();
        }
        if (searchBarDivideLine != null && searchBarDivideLine.getVisibility() == View.VISIBLE) {
            return searchBarDivideLine.getHeight() + height;
        }
        return height;
    }

    private void initViewModels() {
        // Creates the external collab view model for this session and wires four observers:
        // permission changes, policy updates, owner settings and hint data. The channel prefix for
        // the hint is computed once here and does not follow later group changes.
        final String sessionId = getSessionId();
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        String channelHint = "";
        if (zoomMessenger != null) {
            ZoomGroup group = zoomMessenger.getGroupById(sessionId);
            if (group != null && group.isRoom()) {
                // Shared-space general and synced channels get the public wording even when they
                // are not public rooms.
                channelHint = getString(!group.isPublicRoom() && !group.isSharedSpaceGeneralChannel()
                        && !group.isSyncedSharedSpaceChannel() ? R.string.zm_lbl_this_is_a_private_channel
                        : R.string.zm_lbl_this_is_a_public_channel);
            }
        }
        final String hintPrefix = channelHint;
        ExternalCollabViewModelFactory factory = new ExternalCollabViewModelFactory(sessionId);
        externalCollabViewModel = new ViewModelProvider(this, factory).get(ExternalCollabViewModel.class);
        externalCollabViewModel.getCanAddExternalUsers().observe(getViewLifecycleOwner(), canAdd -> onCanAddExternalUsersChanged(canAdd));
        externalCollabViewModel.getPolicyUpdated().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer value) {
                SelectRecentSessionParameter parameter = recentSessionParameter;
                if (parameter != null) {
                    // Copies the policy into the parameter, and from there into the provider
                    // options.
                    parameter.isOnlyAccountAdminCanAddExternalUsersInAdminPortal = externalCollabViewModel.isOnlyAccountAdminCanAddExternalUsersInAdminPortal();
                    parameter.isExternalCollabCanOnlySameOrg = externalCollabViewModel.isExternalCollabCanOnlySameOrg();
                    parameter.isExternalCollabCanAddExternal = externalCollabViewModel.isExternalCollabCanAddExternal();
                    if (dataProvider != null) {
                        SessionOptions options = dataProvider.options;
                        options.onlyAccountAdminCanAddExternalUsersInAdminPortal = parameter.isOnlyAccountAdminCanAddExternalUsersInAdminPortal;
                        options.externalCollabCanAddExternal = parameter.isExternalCollabCanAddExternal;
                        options.externalCollabCanOnlySameOrg = parameter.isExternalCollabCanOnlySameOrg;
                    }
                    ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
                    // Settings are refreshed again only when the user is on the same account as
                    // the group owner.
                    if (messenger != null && ZmMessengerHelper.amISameAccountWithGroupOwner(messenger, parameter.groupId)) {
                        refreshExternalCollabSettings();
                    }
                }
            }
        });
        externalCollabViewModel.getExternalOwnerSettings().observe(getViewLifecycleOwner(), settings -> onExternalOwnerSettingsLoaded(sessionId, settings));
        // Settings and policy are requested before the session loads, and owner settings after it.
        externalCollabViewModel.fetchSettings();
        externalCollabViewModel.fetchPolicy();
        if (externalCollabViewModel != null) {
            externalCollabViewModel.loadSession(sessionId);
            externalCollabViewModel.fetchExternalOwnerSettings();
        }
        final boolean pmcGroup = ZoomMessengerHolder.getInstance().isPMCGroup(sessionId);
        if (externalCollabViewModel != null) {
            externalCollabViewModel.hintData.observe(getViewLifecycleOwner(), pair -> showExternalHint(hintPrefix, pmcGroup, pair));
        }
    }

    private boolean shouldShowInviteByLink() {
        // Only for a parameter with a group id. It needs the invite link view model, a messenger
        // and an existing group, and an explicit FALSE for linking hides the row.
        if (recentSessionParameter != null && recentSessionParameter.groupId != null) {
            if (inviteLinkViewModel == null) {
                return false;
            }
            ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return false;
            }
            DeepLinkV2Manager deepLinkManager = zoomMessenger.getDeepLinkManager();
            // Only Boolean.FALSE hides the row; a null answer goes on to the next checks.
            if (deepLinkManager != null && Boolean.FALSE.equals(deepLinkManager.isLinkingEnable(recentSessionParameter.groupId, "", 0L))) {
                return false;
            }
            ZoomGroup group = zoomMessenger.getGroupById(recentSessionParameter.groupId);
            if (group == null) {
                return false;
            }
            if (!ZoomCapabilities.isUnifiedShareEnabled(ZoomMessengerHolder.getInstance())) {
                IMProtos.zGroupProperty groupProperty = group.getGroupProperty();
                if (groupProperty == null) {
                    return false;
                }
                boolean channelOwnerOrSubAdmin = ZmMessengerHelper.isChannelOwnerOrSubAdmin(zoomMessenger, recentSessionParameter.groupId);
                boolean amISameOrgWithOwner = ZoomMessengerHolder.getInstance().amISameOrgWithOwner(recentSessionParameter.groupId);
                // Without unified share, ShareLinkHelper decides, and the row also needs an empty
                // search box and a channel that is not an open shared-space channel. For users
                // outside the owner's org, the external-user argument is true only when the
                // owner's setting is 0.
                return ShareLinkHelper.Companion.canShowInviteByLink(ZoomMessengerHolder.getInstance(), recentSessionParameter.groupId,
                        recentSessionParameter.isGroup, inviteLinkViewModel.isInviteLinkFeatureOn(), groupProperty.getIsCanMakeShareLink(),
                        channelOwnerOrSubAdmin, amISameOrgWithOwner,
                        amISameOrgWithOwner ? canAddExternalUsers : recentSessionParameter.mExternalOwnerExternalCollabAccountSetting == 0,
                        recentSessionParameter.isOnlyAccountAdminCanAddExternalUsersInAdminPortal) && edtSelected.getText().toString().isEmpty()
                        && !group.isSharedSpaceOpenChannel();
            }
            // With unified share the row shows for persistent meeting groups and rooms unless
            // invite links are restricted for the group.
            if ((group.isPersistentMeetingGroup() || group.isRoom())
                    && !ChannelSessionUtils.isInviteLinkRestricted(ZoomMessengerHolder.getInstance(), recentSessionParameter.groupId)) {
                return true;
            }
        }
        return false;
    }

    private boolean isSameOrgOnlyDefault() {
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        // False when there is no messenger, so the same-org shortcut is never taken without one.
        return zoomMessenger != null && zoomMessenger.getExternalUserPolicy() == ExternalCollabViewModel.POLICY_SAME_ORG;
    }

    private void focusSearchInput() {
        // The keyboard is only shown when the search box actually took focus.
        if (edtSelected != null && edtSelected.requestFocus()) {
            KeyboardUtils.showSoftKeyboard(getActivity(), edtSelected);
        }
    }

    private void updateHasExternalUsers() {
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        boolean hasExternal = false;
        // Stops at the first external contact among the selected buddies. Email picks are not
        // checked here; callers test selectedEmails separately.
        for (String jid : selectedBuddyIds) {
            ZoomBuddy zoomBuddy = zoomMessenger.getBuddyWithJID(jid);
            if (zoomBuddy != null && zoomBuddy.isExternalContact()) {
                hasExternal = true;
                break;
            }
        }
        hasExternalUsers = hasExternal;
        updateHint();
    }

    private void updateCreateChannelPanel() {
        Set<String> groups = selectedGroupIds;
        // The channel name panel shows only while no group is selected, together with its divider.
        if (groups != null && createChannelPanel != null && createChannelDivider != null) {
            if (groups.isEmpty()) {
                createChannelPanel.setVisibility(View.VISIBLE);
                createChannelDivider.setVisibility(View.VISIBLE);
                return;
            }
            createChannelPanel.setVisibility(View.GONE);
            createChannelDivider.setVisibility(View.GONE);
        }
    }

    private void closeWithKeyboard() {
        KeyboardUtils.hideSoftKeyboard(getActivity(), edtSelected);
        dismiss();
    }

    private void onClickOk() {
        // Checks run in this order: channel creation from a typed name, a lone DM while DMs are
        // disabled, a single-group return, the maxSelectCount and 500 limits, folder mode, a lone
        // email invite, and finally onSelectionConfirmed. The first check that applies ends the
        // call.
        if (getActivity() == null || tryCreateChannel()) {
            return;
        }
        if (hintEnabled && selectedBuddyIds.size() == 1 && ZoomMessengerHolder.getInstance().isDirectMessageDisabled()) {
            DialogUtils.showSimpleDialog(getActivity(), (String) null, getString(R.string.zm_mm_msg_dm_disable_tip_957868));
            return;
        }
        // A single group session in single-group mode is returned as data and
        // isNotReturnSelectedData is switched off, so no group is made.
        if (groupSelectionSingle && selectedGroupIds.size() == 1) {
            String sessionId = selectedGroupIds.iterator().next();
            ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            ZoomChatSession session = zoomMessenger != null ? zoomMessenger.getSessionById(sessionId) : null;
            if (session != null && session.isGroup()) {
                if (recentSessionParameter != null) {
                    recentSessionParameter.isNotReturnSelectedData = false;
                }
                onSelectionConfirmed(null, new ArrayList<>(Collections.singletonList(sessionId)), null);
                return;
            }
        }
        // Counts distinct ids over buddies, groups, pre-selected ids when they are disabled, and
        // members of collapsed spans. A member also picked alone counts once.
        HashSet<String> allSelected = new HashSet<>(selectedBuddyIds);
        allSelected.addAll(selectedGroupIds);
        if (preSelectedDisable) {
            allSelected.addAll(preSelectedIds);
        }
        for (Map.Entry<String, List<String>> entry : groupMembersMap.entrySet()) {
            if (!selectedGroupIds.contains(entry.getKey())) {
                allSelected.addAll(entry.getValue());
            }
        }
        // Example: a maximum of 10 with 4 buddies, 1 group and a collapsed span of 6 other members
        // gives 11 and stops here with reachMaxMessage.
        if (allSelected.size() > maxSelectCount) {
            alertDialog = DialogUtils.showSimpleDialog(getActivity(), (String) null, reachMaxMessage);
            return;
        }
        KeyboardUtils.hideSoftKeyboard(getActivity(), getView());
        // This second count adds selected groups to the members of collapsed spans, but not single
        // buddies. Example: 2 groups plus a collapsed span of 498 members gives 500 and shows the
        // limit text.
        int size = selectedGroupIds.size();
        for (Map.Entry<String, List<String>> entry : groupMembersMap.entrySet()) {
            if (!selectedGroupIds.contains(entry.getKey())) {
                size += entry.getValue().size();
            }
        }
        // The text differs between adding to an existing group and creating a new one.
        if (size >= 500) {
            if (recentSessionParameter != null && !StringUtils.isEmpty(recentSessionParameter.groupId)) {
                alertDialog = DialogUtils.showSimpleDialog(getActivity(), (String) null,
                        getString(R.string.zm_msg_announcements_add_exceed_500_178459));
                return;
            }
            alertDialog = DialogUtils.showSimpleDialog(getActivity(), (String) null,
                    getString(R.string.zm_msg_announcements_create_exceed_500_178459));
            return;
        }
        // Collapsed members join selectedBuddyIds only after every limit check has passed. Whole
        // groups have their id in selectedGroupIds, so their stored members are not expanded.
        for (Map.Entry<String, List<String>> entry : groupMembersMap.entrySet()) {
            if (!selectedGroupIds.contains(entry.getKey())) {
                selectedBuddyIds.addAll(entry.getValue());
            }
        }
        // Folder mode sends folderMemberIds, which hold buddies and groups alike, and ignores the
        // other sets.
        if (recentSessionParameter != null && (recentSessionParameter.isCreateFolder || recentSessionParameter.isUpdateFolder)) {
            onFolderMembersSelected(new ArrayList<>(folderMemberIds));
            return;
        }
        // A new chat with a single email and nothing else becomes an email invite instead of a
        // chat.
        if (recentSessionParameter != null && recentSessionParameter.isNewChat && CollectionUtils.isEmpty(selectedBuddyIds)
                && CollectionUtils.isEmpty(selectedGroupIds) && selectedEmails.size() == 1) {
            inviteByEmail(new ArrayList<>(selectedEmails).get(0));
            return;
        }
        onSelectionConfirmed(new ArrayList<>(selectedBuddyIds), new ArrayList<>(selectedGroupIds), new ArrayList<>(selectedEmails));
    }

    private void showResetLinkDialog() {
        // The reset text and the later toast use chat wording when the group is a PMC group; the
        // positive button passes that choice to onResetLinkConfirmed.
        Context context = getContext();
        if (context != null && recentSessionParameter != null) {
            final boolean pmcGroup = ZoomMessengerHolder.getInstance().isPMCGroup(recentSessionParameter.groupId);
            new ZmAlertDialog.Builder(context)
                    .setMessage(getString(pmcGroup
                            ? R.string.zm_lbl_advanced_permissions_reset_invite_link_description_for_chat_1004829
                            : R.string.zm_lbl_advanced_permissions_reset_invite_link_description_858973))
                    .setTitle((CharSequence) getString(R.string.zm_lbl_advanced_permissions_reset_invite_link_858973))
                    .setNegativeButton(R.string.zm_btn_cancel_160917, null)
                    .setPositiveButton(R.string.zm_lbl_advanced_permissions_reset_invite_link_reset_858973,
                            (dialog, which) -> onResetLinkConfirmed(pmcGroup, dialog, which))
                    .create().show();
        }
    }

    /**
     * @return true when the typed channel name was handled here
     */
    private boolean tryCreateChannel() {
        // Returns false only when no name is typed or both channel types are disabled, which lets
        // onClickOk go on with the picks. Every other outcome returns true, including errors, a
        // taken name and a sent request.
        if (createChannelEditText != null && !StringUtils.isEmpty(createChannelEditText.getText())) {
            String channelName = createChannelEditText.getText().toString();
            ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return true;
            }
            if (zoomMessenger.isDisableCreatePublicChannel() && zoomMessenger.isDisableCreatePrivateChannel()) {
                return false;
            }
            if (!zoomMessenger.isConnectionGood()) {
                showDisconnectedError();
                return true;
            }
            if (zoomMessenger.checkChannelNameExists(channelName)) {
                if (createChannelErrorText != null) {
                    createChannelErrorText.setVisibility(View.VISIBLE);
                    if (AccessibilityUtils.isTouchExplorationEnabled(requireContext())) {
                        AccessibilityUtils.announce(createChannelEditText,
                                getString(R.string.zm_mm_new_message_error_exist_channel_966145));
                    }
                    updateOkButton();
                }
                return true;
            }
            boolean disableCreatePrivateChannel = zoomMessenger.isDisableCreatePrivateChannel();
            // When private channels are disabled the channel is made public: the limit and start
            // value match createChannel's non-private path.
            int groupLimitCount = zoomMessenger.getGroupLimitCount(disableCreatePrivateChannel);
            if (selectedBuddyIds.size() > groupLimitCount) {
                showMakeGroupError(40, 0);
                return true;
            }
            long options;
            if (disableCreatePrivateChannel) {
                options = 10L;
            } else {
                options = 8L;
            }
            // The bits depend on whether external users or emails are involved and on the view
            // model's policy. Policy values other than 2 and 3 add nothing in that branch.
            if (!hasExternalUsers && CollectionUtils.isEmpty(selectedEmails) && isSameOrgOnlyDefault()) {
                options |= 1028L;
            } else {
                int policy = externalCollabViewModel != null ? externalCollabViewModel.getExternalUserPolicy() : 0;
                if (policy == 2) {
                    options |= 4195328L;
                } else if (policy == 3) {
                    options |= 4194304L;
                }
            }
            options |= 0x400000000000000L;
            PTAppProtos.MakeGroupResult makeGroupResult = zoomMessenger.makeGroup(new ArrayList<>(selectedBuddyIds), channelName, options, null, null,
                    new ArrayList<>(selectedEmails), "", null);
            // Success keeps the request id for handleMakeGroupResult and shows the waiting dialog;
            // failure logs the raw result and shows the mapped error.
            if (makeGroupResult != null && makeGroupResult.getResult()) {
                GroupLogger.logCreateGroupResult(ZoomMessengerHolder.getInstance(), null);
                makeGroupReqId = makeGroupResult.getReqID();
                showWaitingDialog();
            } else {
                Logger2.error(TAG, "makeGroup, selected item has no jid. groupName=%s", channelName);
                int errCode = makeGroupResult != null ? AvatarUtils.toMakeGroupErrorCode(makeGroupResult.getError()) : 1;
                GroupLogger.logCreateGroupResult(ZoomMessengerHolder.getInstance(), String.valueOf(makeGroupResult));
                showMakeGroupError(errCode, zoomMessenger.getGroupInviteLimit());
            }
            return true;
        }
        return false;
    }

    private void refreshHelper() {
        if (selectContactsHelper != null) {
            selectContactsHelper.refresh();
        }
    }

    private void showDisconnectedError() {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        showErrorDialog(context.getString(R.string.zm_msg_disconnected_try_again_302262));
    }

    private void updateOkButton() {
        // Three modes, folder, create-channel-only and normal selection, each set both OK buttons
        // together; btnOk2 may be missing from the layout.
        SelectRecentSessionParameter parameter = recentSessionParameter;
        if (parameter != null && (parameter.isUpdateFolder || parameter.isCreateFolder)) {
            // Create-folder needs at least minSelectCount members.
            if (parameter.isCreateFolder && folderMemberIds.size() >= minSelectCount) {
                btnOk.setEnabled(true);
                if (btnOk2 != null) {
                    btnOk2.setEnabled(true);
                }
                return;
            }
            if (parameter.isUpdateFolder) {
                // Update-folder is enabled by a name with enough members, by any non-empty pick
                // when the folder had no members, or by any difference from the original members.
                // Example: with no new name, original {a,b} and picks {b,a}, it stays disabled.
                if (!StringUtils.isEmpty(parameter.createFolderName) && folderMemberIds.size() >= minSelectCount) {
                    btnOk.setEnabled(true);
                    if (btnOk2 != null) {
                        btnOk2.setEnabled(true);
                    }
                    return;
                }
                List<String> orgFolderMembers = parameter.orgFolderMembers;
                if (CollectionUtils.isEmpty(orgFolderMembers)) {
                    if (folderMemberIds.size() >= minSelectCount && folderMemberIds.size() > 0) {
                        btnOk.setEnabled(true);
                        if (btnOk2 != null) {
                            btnOk2.setEnabled(true);
                        }
                        return;
                    }
                } else if (folderMemberIds.size() != orgFolderMembers.size() || !folderMemberIds.containsAll(orgFolderMembers)) {
                    btnOk.setEnabled(true);
                    if (btnOk2 != null) {
                        btnOk2.setEnabled(true);
                    }
                    return;
                }
            }
            btnOk.setEnabled(false);
            if (btnOk2 != null) {
                btnOk2.setEnabled(false);
            }
        } else if (createChannelOnly) {
            // Channel-only mode needs a typed name and a hidden error text.
            if (createChannelEditText != null && !StringUtils.isEmpty(createChannelEditText.getText())) {
                if (createChannelErrorText != null && createChannelErrorText.getVisibility() == View.GONE) {
                    btnOk.setEnabled(true);
                    if (btnOk2 != null) {
                        btnOk2.setEnabled(true);
                    }
                    return;
                }
            }
            btnOk.setEnabled(false);
            if (btnOk2 != null) {
                btnOk2.setEnabled(false);
            }
        } else {
            // A typed channel name always enables. Otherwise a count below minSelectCount also
            // adds the distinct members of collapsed spans, enabling once that total reaches the
            // minimum. Example: a minimum of 3, one buddy and a collapsed span of 5 members
            // enables.
            int count = selectedBuddyIds.size() + selectedGroupIds.size() + selectedEmails.size();
            if (count < minSelectCount) {
                if (createChannelEditText == null || StringUtils.isEmpty(createChannelEditText.getText())) {
                    HashSet<String> allSelected = new HashSet<>(selectedBuddyIds);
                    if (!CollectionUtils.isEmpty(selectedGroupIds)) {
                        allSelected.addAll(selectedGroupIds);
                    }
                    if (!CollectionUtils.isEmpty(selectedEmails)) {
                        allSelected.addAll(selectedEmails);
                    }
                    for (Map.Entry<String, List<String>> entry : groupMembersMap.entrySet()) {
                        if (!selectedGroupIds.contains(entry.getKey())) {
                            allSelected.addAll(entry.getValue());
                            if (allSelected.size() >= minSelectCount) {
                                btnOk.setEnabled(true);
                                if (btnOk2 != null) {
                                    btnOk2.setEnabled(true);
                                }
                                return;
                            }
                        }
                    }
                    btnOk.setEnabled(false);
                    if (btnOk2 != null) {
                        btnOk2.setEnabled(false);
                    }
                    return;
                }
            }
            btnOk.setEnabled(true);
            if (btnOk2 != null) {
                btnOk2.setEnabled(true);
            }
        }
    }

    private void updateIndicator() {
        // The indicator is hidden only while the field is both unfocused and empty.
        if (createChannelIndicator != null && createChannelEditText != null) {
            boolean hasFocus = createChannelEditText.hasFocus();
            boolean empty = StringUtils.isEmpty(createChannelEditText.getText());
            createChannelIndicator.setVisibility(!hasFocus && empty ? View.GONE : View.VISIBLE);
        }
    }

    private void updateHint() {
        // Only in new-chat mode; an empty built hint hides the view.
        if (hintEnabled) {
            SpannableStringBuilder builder = buildSelectHint();
            if (StringUtils.isEmpty(builder)) {
                selectContactHintView.setVisibility(View.GONE);
                return;
            }
            selectContactHintView.setVisibility(View.VISIBLE);
            selectContactHintView.setText(builder);
        }
    }

    private void refreshExternalCollabSettings() {
        if (externalCollabViewModel != null) {
            externalCollabViewModel.refresh();
        }
    }

    private void updateTitle() {
        // States -1, 0 and 1 show titleName, and state 2 shows the connecting text; other states
        // leave the title as it is.
        int connectionState = ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().getConnectionState();
        if (connectionState == -1 || connectionState == 0 || connectionState == 1) {
            if (topBar != null) {
                topBar.setTitle(titleName);
            }
            if (txtTitle2 != null) {
                txtTitle2.setText(titleName);
            }
        } else if (connectionState == 2) {
            if (topBar != null) {
                topBar.setTitle(getString(R.string.zm_mm_title_chats_connecting));
            }
            if (txtTitle2 != null) {
                txtTitle2.setText(getString(R.string.zm_mm_title_chats_connecting));
            }
        }
    }

    private void updateTitleForChannel() {
        // Shows the new-group title while a channel name is typed and the chat title otherwise;
        // nothing changes without the channel panel.
        if (createChannelEditText != null) {
            if (!StringUtils.isEmpty(createChannelEditText.getText())) {
                if (topBar != null) {
                    topBar.setTitle(getString(R.string.zm_btn_new_group_59554));
                }
                if (txtTitle2 != null) {
                    txtTitle2.setText(getString(R.string.zm_btn_new_group_59554));
                }
            } else {
                if (topBar != null) {
                    topBar.setTitle(getString(R.string.zm_msg_chat_notification));
                }
                if (txtTitle2 != null) {
                    txtTitle2.setText(getString(R.string.zm_msg_chat_notification));
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (getArguments() == null) {
            return;
        }
        // Unless pre-selection is disabled, pre-selected session ids become spans and selection
        // entries before the base class runs. Ids without a session are skipped. Groups use fake
        // items named after the group, and in folder mode every id also goes into folderMemberIds.
        if (!preSelectedDisable) {
            ArrayList<String> sessionIds = new ArrayList<>(preSelectedIds);
            if (!CollectionUtils.isEmpty(sessionIds)) {
                ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
                if (zoomMessenger != null) {
                    for (String sessionId : sessionIds) {
                        ZoomChatSession zoomChatSession = zoomMessenger.getSessionById(sessionId);
                        if (zoomChatSession == null) {
                            continue;
                        }
                        if (zoomChatSession.isGroup()) {
                            String groupName = getGroupName(sessionId);
                            ZoomGroup group = zoomMessenger.getGroupById(sessionId);
                            if (group != null && group.isSharedSpaceGeneralChannel()) {
                                // Shared-space general channels are named with a general-channel
                                // prefix and the group name in parentheses.
                                groupName = getResources().getString(R.string.zm_shared_spaces_general_channel_636397) + " (" + groupName + ")";
                            }
                            ContactSelectionHelper.addOrRemoveSpan(getActivity(), edtSelected, true, createFakeItem(sessionId, sessionId, groupName));
                            selectedGroupIds.add(sessionId);
                            if (recentSessionParameter != null && (recentSessionParameter.isCreateFolder || recentSessionParameter.isUpdateFolder)) {
                                folderMemberIds.add(sessionId);
                            }
                            continue;
                        }

                        ZmBuddyMetaInfo buddyMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(zoomChatSession.getSessionBuddy(), ZoomMessengerHolder.getInstance());
                        ContactSelectionHelper.addOrRemoveSpan(getActivity(), edtSelected, true, new MMSelectContactsListItem(buddyMetaInfo));
                        selectedBuddyIds.add(sessionId);
                        if (recentSessionParameter != null && (recentSessionParameter.isCreateFolder || recentSessionParameter.isUpdateFolder)) {
                            folderMemberIds.add(sessionId);
                        }
                    }
                }
            }
        }

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles member picks for a group opened with request code 114. A fully checked group
        // becomes one group span with its members stored. Fewer than MAX_EXPANDED_MEMBERS become
        // member spans. More become one clickable collapsed span.
        if (requestCode == 114 && resultCode == -1) {
            ArrayList<ZmBuddyMetaInfo> buddies = new ArrayList<>();
            ArrayList<String> jids = new ArrayList<>();
            // The picked jids arrive through a static field on MMSelectContactsActivity, which is
            // cleared after reading so a later result cannot reuse them.
            ArrayList<String> selectedJids = MMSelectContactsActivity.JIDS;
            if (selectedJids != null) {
                jids.addAll(selectedJids);
                MMSelectContactsActivity.JIDS = null;
            }
            final String groupId = data.getStringExtra("groupId");
            boolean allChecked = data.getBooleanExtra("isallchecked", false);
            for (String jid : jids) {
                buddies.add(ZoomMessengerHolder.getInstance().getBuddySyncInstance().getBuddyByJid(jid));
            }
            // Example: group g1 gives the key fake_id_g1, which ties the collapsed span to its
            // member list in groupMembersMap.
            final String fakeId = "fake_id_" + groupId;
            if (allChecked) {
                selectedGroupIds.add(groupId);
                ContactSelectionHelper.addOrRemoveSpan(getActivity(), edtSelected, true, createFakeItem(groupId, groupId, getGroupName(groupId)));
                groupMembersMap.put(groupId, jids);
                // After a full pick, any earlier collapsed span for the same group is removed
                // along with its list.
                ContactSelectionHelper.addOrRemoveSpan(getActivity(), edtSelected, false, createFakeItem(fakeId, fakeId, ""));
                groupMembersMap.remove(fakeId);
            } else if (buddies.size() < MAX_EXPANDED_MEMBERS) {
                // Removes any earlier collapsed span for this group, with its member list, before
                // adding the members one by one.
                ContactSelectionHelper.addOrRemoveSpan(getActivity(), edtSelected, false, createFakeItem(fakeId, fakeId, ""));
                groupMembersMap.remove(fakeId);
                selectedBuddyIds.addAll(jids);
                for (ZmBuddyMetaInfo buddyMetaInfo : buddies) {
                    ContactSelectionHelper.addOrRemoveSpan(getActivity(), edtSelected, true, new MMSelectContactsListItem(buddyMetaInfo));
                }
            } else {
                groupMembersMap.put(fakeId, jids);
                ContactSelectionHelper.addOrRemoveClickableSpan(getActivity(), edtSelected, true, createFakeItem(fakeId, fakeId, buildCollapsedName(buddies)), new ClickableSpan() {
                    // Captures the group id and name when the span is made. A click reopens member
                    // picking for that group with the stored jids as the span's preselection, and
                    // the result returns here.
                    String spanGroupId;
                    String spanGroupName;

                    {
                        spanGroupId = groupId;
                        spanGroupName = getGroupName(groupId);
                    }

                    @Override
                    public void onClick(@NonNull View view) {
                        ArrayList<String> preSelected = new ArrayList<>();
                        Bundle arguments = MMSelectRecentSessionAndBuddyFragment.this.getArguments();
                        boolean onlySameOrg;
                        boolean externalUsersCanAdd;
                        if (arguments != null) {
                            // With arguments present the defaults are same-org only and external
                            // users allowed; without arguments same-org only is false.
                            onlySameOrg = arguments.getBoolean("onlysameorg", true);
                            externalUsersCanAdd = arguments.getBoolean("mIsExternalUsersCanAddExternalUsers", true);
                            preSelected.addAll(preSelectedIds);
                        } else {
                            onlySameOrg = false;
                            externalUsersCanAdd = true;
                        }
                        SelectContactsParamter paramter = new SelectContactsParamter();
                        paramter.title = spanGroupName;
                        paramter.btnOkText = MMSelectRecentSessionAndBuddyFragment.this.getString(R.string.zm_btn_done_43757);
                        paramter.mFilterZoomRooms = true;
                        paramter.includeRobot = false;
                        paramter.mableToDeselectPreSelected = true;
                        paramter.isExternalUsersCanAddExternalUsers = externalUsersCanAdd;
                        paramter.isContainsAllInGroup = false;
                        paramter.preSelectedItems = preSelected;
                        paramter.preSelectedSpanItems = groupMembersMap.get(fakeId);
                        paramter.groupId = spanGroupId;
                        paramter.inviteChannel = true;
                        paramter.isOnlySameOrganization = onlySameOrg;
                        ExternalCollabViewModel viewModel = externalCollabViewModel;
                        paramter.isOnlyAccountAdminCanAddExternalUsersInAdminPortal = viewModel != null && viewModel.isOnlyAccountAdminCanAddExternalUsersInAdminPortal();
                        paramter.isExternalCollabCanAddExternal = viewModel != null ? viewModel.isExternalCollabCanAddExternal() : true;
                        paramter.isExternalCollabCanOnlySameOrg = viewModel != null && viewModel.isExternalCollabCanOnlySameOrg();
                        paramter.externalOwnerExternalCollabAccountSetting = viewModel != null ? viewModel.getExternalOwnerSetting(spanGroupId) : 0;
                        BuddyMetaHelper.openSelectContacts(MMSelectRecentSessionAndBuddyFragment.this, paramter, null,
                                MMSelectRecentSessionAndBuddyFragment.this.getFragmentResultTargetId(), 114);
                    }
                });
            }
            updateOkButton();
            updateHint();
        }
        // The list reloads after any result, not only this request code.
        if (recentSessionsAdapter != null) {
            recentSessionsAdapter.reloadItems();
        }
    }

    @Override
    public void onClick(View v) {
        // Without unified share the invite link dialog needs a group id. With unified share the
        // link is shared from the host activity.
        if (v == inviteByLinkLayout) {
            if (!ZoomCapabilities.isUnifiedShareEnabled(ZoomMessengerHolder.getInstance())) {
                if (recentSessionParameter == null || StringUtils.isEmpty(recentSessionParameter.groupId)) {
                    return;
                }
                DeepLinkViewHelper.Companion.showInviteLinkDialog(ZoomMessengerHolder.getInstance(), ChatInputFactory.getInstance(), this, recentSessionParameter.groupId, 0L);
            } else {
                FragmentActivity activity = getActivity();
                if (activity != null && recentSessionParameter != null && recentSessionParameter.groupId != null) {
                    SessionOpener.shareInviteLink(recentSessionParameter.groupId, ZoomMessengerHolder.getInstance(), activity);
                }
            }
        }
    }

    @Override
    public void onContactsCacheUpdated() {
        if (recentSessionsAdapter != null) {
            recentSessionsAdapter.refreshItems();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.zm_mm_recent_session_buddy_list, container, false);
        sessionsListView = contentView.findViewById(R.id.sessionsListView);
        searchBarDivideLine = contentView.findViewById(R.id.searchBarDivideLine);
        listContainer = contentView.findViewById(R.id.listContainer);
        btnOk = contentView.findViewById(R.id.btnOK);
        chatTopicEditText = contentView.findViewById(R.id.chatTopicEditText);
        emptyView = contentView.findViewById(R.id.emptyLinear);
        edtSelected = contentView.findViewById(R.id.edtSelected);
        if (edtSelected != null) {
            edtSelected.setLineSpacing(DisplayUtils.dip2px(getContext(), 4.0F), 1.0F);
            setupAccessibility(edtSelected);
        }
        txtIBTipsCenter = contentView.findViewById(R.id.txtIBTipsCenter);
        txtEmptyView = contentView.findViewById(R.id.txtEmptyView);
        selectContactHintView = contentView.findViewById(R.id.select_contact_hint_tv);
        progressPanel = contentView.findViewById(R.id.processLinear);
        recentView = contentView.findViewById(R.id.recent_view);
        inviteByLinkLayout = contentView.findViewById(R.id.invite_by_link_layout);
        tvInviteByLink = contentView.findViewById(R.id.tvInviteByLink);
        resetLinkLayout = contentView.findViewById(R.id.reset_link_layout);
        topBar = contentView.findViewById(R.id.topBar);
        if (topBar != null) {
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
                topBar.setNavigationAction(2);
            }
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    closeWithKeyboard();
                }

                @Override
                public void onCancel() {
                    closeWithKeyboard();
                }
            });
        }
        topBar2 = contentView.findViewById(R.id.topBar2);
        btnCancel2 = contentView.findViewById(R.id.btnCancel2);
        btnOk2 = contentView.findViewById(R.id.btnOK2);
        txtTitle2 = contentView.findViewById(R.id.txtTitle2);
        if (btnCancel2 != null) {
            btnCancel2.setOnClickListener(v -> onCancelClicked(v));
        }
        if (!ZoomCapabilities.isUnifiedShareEnabled(ZoomMessengerHolder.getInstance())) {
            if (tvInviteByLink != null) {
                tvInviteByLink.setText(R.string.zm_mm_share_invite_link_invite_to_chat_via_link_570838);
            }
        }
        inviteByLinkLayout.setOnClickListener(this);
        sessionsListView.setEnableQuickSearch(false);
        sessionsListView.setEmptyView(emptyView);
        SessionOptions recentOption = new SessionOptions();
        // The provider and the adapter share recentOption, so option fields set below reach both.
        dataProvider = new RecentSessionDataProvider(recentOption);
        recentSessionsAdapter = new RecentSessionsAdapter(requireContext(), recentOption);
        recentSessionsAdapter.setDataProvider(dataProvider);
        recentSessionsAdapter.setListener(this);
        sessionsListView.setAdapter(recentSessionsAdapter);

        Bundle bundle = getArguments();
        if (bundle != null) {
            containGroup = bundle.getBoolean("containGroup", true);
            groupSelectionSingle = bundle.getBoolean("groupSelectionSingle", false);
            sharedSpaceSupport = bundle.getBoolean("isSharedSpaceSupport", true);
            supportCreatingChannel = bundle.getBoolean("isSupportCreatingChannel", false);
            actionSendIntent = bundle.getParcelable("actionSendIntent");
            recentSessionParameter = (SelectRecentSessionParameter) bundle.getSerializable("recent_session_parameter");

            if (dataProvider != null) {
                recentOption.containBlock = bundle.getBoolean("containBlock");
                dataProvider.setContainE2E(bundle.getBoolean("containE2E"));
                dataProvider.setContainThirdPartyStorage(bundle.getBoolean("containThirdPartyStorage"));
                dataProvider.setContainGroup(bundle.getBoolean("containGroup"));
                dataProvider.setContainSubCmc(bundle.getBoolean("containSubCmc"));
                dataProvider.setFromScheduleMultipleRecipients(bundle.getBoolean("isFromScheduleMultipleRecipients", false));
            }
            preSelectedIds.clear();
            ArrayList<String> selectedSessionIds = SelectSessionParamsBuilder.preSelectedSessionIds;
            // More than 5000 pre-selected ids are taken from the static list on
            // SelectSessionParamsBuilder instead of the "preSelected" argument.
            if (selectedSessionIds.size() > 5000) {
                preSelectedIds.addAll(selectedSessionIds);
            } else {
                ArrayList<String> preSelected = bundle.getStringArrayList("preSelected");
                if (preSelected != null) {
                    preSelectedIds.addAll(preSelected);
                }
            }
            // New-chat mode turns on the hint and swaps the top bar for topBar2, the bar that
            // dimListRunnable and getHeaderHeight also check.
            hintEnabled = recentSessionParameter != null && recentSessionParameter.isNewChat;
            if (hintEnabled) {
                if (topBar != null) {
                    topBar.setVisibility(View.GONE);
                }
                if (topBar2 != null) {
                    topBar2.setVisibility(View.VISIBLE);
                }
            }
            if (dataProvider != null) {
                recentOption.isNewChat = hintEnabled;
                recentOption.preSelectedDisable = bundle.getBoolean("preSelectedDisable");
                recentOption.onlySameOrg = bundle.getBoolean("onlysameorg", true);
                recentOption.externalUsersCanAddExternalUsers = bundle.getBoolean("mIsExternalUsersCanAddExternalUsers", true);
                recentOption.onlyAdminCanAddExternalUsers = recentSessionParameter != null && recentSessionParameter.isOnlyAdminCanAddExternalUsers;
                recentOption.onlyAccountAdminCanAddExternalUsersInAdminPortal = recentSessionParameter != null && recentSessionParameter.isOnlyAccountAdminCanAddExternalUsersInAdminPortal;
                recentOption.externalCollabCanAddExternal = recentSessionParameter != null && recentSessionParameter.isExternalCollabCanAddExternal;
                recentOption.externalCollabCanOnlySameOrg = recentSessionParameter != null && recentSessionParameter.isExternalCollabCanOnlySameOrg;
                recentOption.externalOwnerExternalCollabAccountSetting = recentSessionParameter != null ? recentSessionParameter.mExternalOwnerExternalCollabAccountSetting : 0;
                dataProvider.setPreSelectedIds(preSelectedIds);
                dataProvider.setGroupId(recentSessionParameter != null ? recentSessionParameter.groupId : "");
                dataProvider.setTargetGroupId(recentSessionParameter != null ? recentSessionParameter.groupId : "");
                dataProvider.setFolderMode(recentSessionParameter != null && (recentSessionParameter.isCreateFolder || recentSessionParameter.isUpdateFolder));
                if (recentSessionParameter != null) {
                    dataProvider.setGroupContactSelect(recentSessionParameter.isGroupContactSelect);
                }
                dataProvider.setContainMyNotes(bundle.getBoolean("containMyNotes"));
                dataProvider.setSharedSpaceSupport(sharedSpaceSupport);
                if (recentSessionParameter != null && (recentSessionParameter.isCreateFolder || recentSessionParameter.isUpdateFolder)) {
                    dataProvider.setFolderId(recentSessionParameter.folderId);
                }
                dataProvider.setGroupSelectionSingle(groupSelectionSingle);
            }

            if (resetLinkLayout != null) {
                resetLinkLayout.setOnClickListener(v -> onResetLinkClicked(v));
                // The reset link row stays visible only when the parameter enables it.
                if (recentSessionParameter == null || !recentSessionParameter.isResetLinkEnabled) {
                    resetLinkLayout.setVisibility(View.GONE);
                }
            }
            invitingMember = bundle.getBoolean("invitingMember", false);
            if (recentSessionsAdapter != null) {
                recentSessionsAdapter.setGroupId(recentSessionParameter != null ? recentSessionParameter.groupId : null);
                recentSessionsAdapter.setGroupSelectionSingle(groupSelectionSingle);
            }
            // Missing "max" or "min" arguments read as 0.
            maxSelectCount = bundle.getInt("max");

            minSelectCount = bundle.getInt("min");

            preSelectedDisable = bundle.getBoolean("preSelectedDisable");

            titleName = bundle.getString("titleName", getString(R.string.zm_mm_title_invite_member_146753));

            reachMaxMessage = bundle.getString("reachMax", getString(R.string.zm_alert_select_count_reach_max_59554));

            String editHint = bundle.getString("editHint", "");
            edtSelected.setHint(editHint);

            String buttonOkTxt = bundle.getString("buttonOkTxt", "");
            if (!StringUtils.isEmpty(buttonOkTxt)) {
                btnOk.setText(buttonOkTxt);
                btnOk2.setText(buttonOkTxt);
            }
        }

        btnOk.setOnClickListener(this.okClickListener);
        btnOk2.setOnClickListener(this.okClickListener);

        if (dataProvider != null) {
            dataProvider.setHost(this);

            dataProvider.setOnInfoBarriesListener(new RecentSessionDataProvider.InfoBarriesListener() {
                @Override
                public void onInfoBarriesChanged(boolean hasInfoBarriers) {
                    // With information barriers the centered tip replaces the empty text.
                    if (hasInfoBarriers) {
                        txtEmptyView.setVisibility(View.GONE);
                        txtIBTipsCenter.setVisibility(View.VISIBLE);
                        return;
                    }
                    txtEmptyView.setVisibility(View.VISIBLE);
                    txtIBTipsCenter.setVisibility(View.GONE);
                }
            });
        }

        if (edtSelected != null) {
            ContactSelectionHelper.setClickListener(item -> onSpanItemClicked(item));
            edtSelected.setOnFocusChangeListener((v, hasFocus) -> onSearchFocusChanged(v, hasFocus));
            edtSelected.addTextChangedListener(new RecentSessionSearchTextWatcher(this));
        }
        if (chatTopicEditText != null) {
            chatTopicEditText.setOnFocusChangeListener((v, hasFocus) -> onChatTopicFocusChanged(v, hasFocus));
        }
        if (tvInviteByLink != null) {
            tvInviteByLink.setContentDescription(getString(R.string.zm_accessibility_button_99142, tvInviteByLink.getText()));
        }
        // Starts in the keyboard-closed state, which clears any dimming and relays out the list.
        onKeyboardClosed();

        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().addListener(messengerUIListener);
        ZoomMessengerHolder.getInstance().getSharedSpaceHelperUI().addListener(sharedSpacesCallback);
        ZoomPersonalFolderUI.getInstance().addListener(personalFolderListener);
        ZoomMessengerHolder.getInstance().getIMCallbackUI().addListener(imCallbackListener);
        Resources resources = getResources();
        dimmedDrawable = new ColorDrawable(resources.getColor(R.color.zm_dimmed_forground));
        // Without a messenger the search box and its divider are hidden.
        if (!ZoomMessengerHolder.getInstance().hasZoomMessenger()) {
            edtSelected.setVisibility(View.GONE);
            searchBarDivideLine.setVisibility(View.GONE);
        }

        ListBizContext ctx = new ListBizContext(getViewLifecycleOwner());
        // The helper reads its contact items from this fragment through getContactItems.
        selectContactsHelper = new SelectContactsHelper(this) {
            @Nullable
            @Override
            public List<MMSelectContactsListItem> provideContactItems() {
                return MMSelectRecentSessionAndBuddyFragment.this.getContactItems();
            }
        };

        selectContactsHelper.init(this, ctx);
        selectContactsHelper.bindView(contentView);
        selectContactsHelper.setSingleSelection(groupSelectionSingle);
        // Runs after edtSelected is set up, because it may replace that field's hint.
        initCreateChannelPanel(contentView);
        return contentView;
    }

    @Override
    public void onDestroy() {
        // Unregisters the four listeners added in onCreateView, closes any open alert, and
        // releases the provider and the view model.
        super.onDestroy();

        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

        if (dataProvider != null) {
            dataProvider.release();
        }

        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().removeListener(messengerUIListener);
        ZoomMessengerHolder.getInstance().getSharedSpaceHelperUI().removeListener(sharedSpacesCallback);
        ZoomPersonalFolderUI.getInstance().removeListener(personalFolderListener);
        ZoomMessengerHolder.getInstance().getIMCallbackUI().removeListener(imCallbackListener);
        if (externalCollabViewModel != null) {
            externalCollabViewModel.stopObserving();
            externalCollabViewModel.release();
        }
    }

    @Override
    public void onDestroyView() {
        // Removes the layout listener from the same root view and resets the baseline, so a new
        // view measures from scratch.
        super.onDestroyView();
        ContactSelectionHelper.clear();
        if (globalLayoutListener != null && rootView != null) {
            final ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener);
            }
            globalLayoutListener = null;
        }

        rootView = null;
        lastVisibleHeight = 0;
    }

    @Override
    public void onKeyboardClosed() {
        keyboardOpen = false;
        // Clears the dimming and posts requestLayout so the list re-measures after the current
        // layout pass.
        listContainer.setForeground(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                sessionsListView.requestLayout();
            }
        });
    }

    @Override
    public void onKeyboardOpen() {
        // Ignored without a view or when already open.
        if (getView() == null) {
            return;
        }

        if (keyboardOpen) {
            return;
        }
        keyboardOpen = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume.
        ServiceHub.INSTANCE.get().getTipsService().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Phones set soft input mode 16 on the window every time the fragment resumes.
        if (!ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            Activity activity = getActivity();
            if (activity != null && activity.getWindow() != null) {
                activity.getWindow().setSoftInputMode(16);
            }
        }

        if (recentSessionsAdapter != null) {
            recentSessionsAdapter.refreshItems();
        }

        updateTitle();
        updateOkButton();
        updateHint();
        // Registers for tips, then shows any that are waiting.
        ServiceHub.INSTANCE.get().getTipsService().register(this);
        if (ServiceHub.INSTANCE.get().getTipsService().hasPending()) {
            ServiceHub.INSTANCE.get().getTipsService().showPending();
        }
    }

    @Override
    public boolean onSearchRequested() {
        edtSelected.requestFocus();
        KeyboardUtils.showSoftKeyboard(getActivity(), edtSelected);
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (recentSessionsAdapter != null) {
            recentSessionsAdapter.reloadItems();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The invite link view model is scoped to the activity. It must exist before
        // shouldShowInviteByLink runs, since that returns false without it.
        inviteLinkViewModel = new ViewModelProvider(requireActivity(), new InviteLinkViewModelFactory(
                InviteRepositoryProvider.Companion.create(ZoomMessengerHolder.getInstance())))
                .get(InviteLinkViewModel.class);
        boolean featureOn = inviteLinkViewModel.isInviteLinkFeatureOn();
        recentView.setVisibility(featureOn ? View.GONE : View.VISIBLE);
        inviteByLinkLayout.setVisibility(shouldShowInviteByLink() ? View.VISIBLE : View.GONE);
        initViewModels();
        refreshExternalCollabSettings();
        // The keyboard layout listener only applies on phones.
        if (!ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            observeKeyboardLayout(view);
        }
        if (edtSelected != null) {
            // Posted so focus and the keyboard are requested after the field is attached.
            edtSelected.post(() -> focusSearchInput());
        }
    }

    @Override
    public void onRequestDismiss() {
        dismiss();
    }

    /**
     * Marks items that are already members of the large channel as checked and disabled.
     *
     * @return whether an item was changed
     */
    private Boolean markExistingMember(MMBuddyItem item) {
        if (!(item instanceof MMSelectContactsListItem)) {
            return Boolean.FALSE;
        }
        MMSelectContactsListItem listItem = (MMSelectContactsListItem) item;
        if (listItem.getItemId() == null) {
            return Boolean.FALSE;
        }

        boolean updateUI = false;
        // Only an item that is not already both disabled and checked counts as changed, so marking
        // twice returns FALSE.
        if (existingChannelMembers.contains(listItem.getItemId()) && (!listItem.isDisable() || !listItem.isChecked())) {
            listItem.setDisable(true);
            listItem.setIsChecked(true);
            updateUI = true;
        }
        // Members found by the channel search for the current text are marked the same way.
        if (!StringUtils.isEmpty(getSearchText())) {
            List<String> stringList = channelMemberSearchResults.get(getSearchText());
            if (!CollectionUtils.isEmpty(stringList)) {
                if (stringList.contains(listItem.getItemId()) && (!listItem.isDisable() || !listItem.isChecked())) {
                    listItem.setDisable(true);
                    listItem.setIsChecked(true);
                    updateUI = true;
                }
            }
        }

        return updateUI;
    }

    @Override
    public void onItemChecked(boolean checked, @NonNull MMBuddyItem buddyItem) {
        // Real contacts update the provider, their span, and either selectedEmails for email-only
        // contacts or selectedBuddyIds together with folderMemberIds in folder mode. Group and
        // fake items update selectedGroupIds, with checks limited by mode, and unchecking also
        // drops stored members. OK, hint and helper refresh at the end.
        if (buddyItem instanceof MMSelectContactsListItem && !((MMSelectContactsListItem) buddyItem).isFakeContactsListItem()) {
            MMSelectContactsListItem contactItem = (MMSelectContactsListItem) buddyItem;
            if (checked) {
                if (dataProvider != null) {
                    dataProvider.addSelected(contactItem);
                }
            } else {
                if (dataProvider != null) {
                    dataProvider.removeSelected(contactItem);
                }
            }

            ContactSelectionHelper.addOrRemoveSpan(getActivity(), edtSelected, checked, contactItem);
            ZmBuddyMetaInfo buddyMetaInfo = contactItem.getAddrBookItem();
            if (buddyMetaInfo != null && buddyMetaInfo.ismIsExtendEmailContact()) {
                if (checked) {
                    selectedEmails.add(buddyMetaInfo.getAccountEmail());
                } else {
                    selectedEmails.remove(buddyMetaInfo.getAccountEmail());
                }
            } else {
                if (checked) {
                    selectedBuddyIds.add(buddyItem.getItemId());
                    if (recentSessionParameter != null && (recentSessionParameter.isUpdateFolder || recentSessionParameter.isCreateFolder)) {
                        folderMemberIds.add(buddyItem.getItemId());
                    }
                } else {
                    selectedBuddyIds.remove(buddyItem.getItemId());
                    if (recentSessionParameter != null && (recentSessionParameter.isUpdateFolder || recentSessionParameter.isCreateFolder)) {
                        folderMemberIds.remove(buddyItem.getItemId());
                    }
                }
            }

            // Recomputed after every contact change, since an external buddy may have been added
            // or removed.
            updateHasExternalUsers();
        } else {
            if (checked) {
                if (buddyItem instanceof MMSelectGroupsListItem) {
                    // Checking a group records it only in folder mode, when group contact select
                    // is off, or in single-group mode; otherwise nothing is stored here.
                    if (recentSessionParameter != null && (recentSessionParameter.isUpdateFolder || recentSessionParameter.isCreateFolder
                            || !recentSessionParameter.isGroupContactSelect || groupSelectionSingle)) {
                        String groupName = getGroupName(buddyItem.getItemId());
                        if (((MMSelectGroupsListItem) buddyItem).isGeneralSharedSpaceChannel()) {
                            groupName = getResources().getString(R.string.zm_shared_spaces_general_channel_636397) + " (" + groupName + ")";
                        }
                        ContactSelectionHelper.addOrRemoveSpan(getActivity(), edtSelected, checked, createFakeItem(buddyItem.getItemId(), buddyItem.getItemId(), groupName));
                        selectedGroupIds.add(buddyItem.getItemId());

                        if (recentSessionParameter.isUpdateFolder || recentSessionParameter.isCreateFolder) {
                            folderMemberIds.add(buddyItem.getItemId());
                        }
                    }
                }
            } else {
                ContactSelectionHelper.addOrRemoveSpan(getActivity(), edtSelected, checked, createFakeItem(buddyItem.getBuddyJid(), buddyItem.getBuddyJid(), buddyItem.getScreenName()));
                selectedGroupIds.remove(buddyItem.getItemId());

                if (recentSessionParameter != null && (recentSessionParameter.isUpdateFolder || recentSessionParameter.isCreateFolder)) {
                    folderMemberIds.remove(buddyItem.getItemId());
                }
                // Also drops any members stored under the group id, so onClickOk does not count
                // them.
                groupMembersMap.remove(buddyItem.getItemId());
            }

            // Group changes can hide or show the channel name panel.
            updateCreateChannelPanel();
        }

        updateOkButton();
        updateHint();
        if (!containGroup || groupSelectionSingle) {
            refreshHelper();
        }
    }

    public static String getSearchTextOf(MMSelectRecentSessionAndBuddyFragment fragment) {
        // The static call and get helpers below only forward to private members so other classes
        // in this package can reach them.
        return fragment.getSearchText();
    }

    public static void callCloseWithKeyboard(MMSelectRecentSessionAndBuddyFragment fragment) {
        fragment.closeWithKeyboard();
    }

    public static void callHandleAddFolderMember(MMSelectRecentSessionAndBuddyFragment fragment, int errorCode) {
        fragment.handleAddFolderMember(errorCode);
    }

    public static void callOnClickOk(MMSelectRecentSessionAndBuddyFragment fragment) {
        fragment.onClickOk();
    }

    public static void callHandleRemoveFolderMember(MMSelectRecentSessionAndBuddyFragment fragment, int errorCode) {
        fragment.handleRemoveFolderMember(errorCode);
    }

    public static void callHandleUpdateFolder(MMSelectRecentSessionAndBuddyFragment fragment, int errorCode) {
        fragment.handleUpdateFolder(errorCode);
    }

    public static void callShowExternalHint(MMSelectRecentSessionAndBuddyFragment fragment, String prefix, boolean isChat, Pair pair) {
        fragment.showExternalHint(prefix, isChat, pair);
    }

    public static void callOnSearchFocusChanged(MMSelectRecentSessionAndBuddyFragment fragment, View view, boolean hasFocus) {
        fragment.onSearchFocusChanged(view, hasFocus);
    }

    public static void callOnResetLinkConfirmed(MMSelectRecentSessionAndBuddyFragment fragment, boolean isChat, DialogInterface dialogInterface, int which) {
        fragment.onResetLinkConfirmed(isChat, dialogInterface, which);
    }

    public static void callOnCancelClicked(MMSelectRecentSessionAndBuddyFragment fragment, View view) {
        fragment.onCancelClicked(view);
    }

    public static void callOnResetLinkClicked(MMSelectRecentSessionAndBuddyFragment fragment, View view) {
        fragment.onResetLinkClicked(view);
    }

    public static void callOnSpanItemClicked(MMSelectRecentSessionAndBuddyFragment fragment, MMSelectContactsListItem item) {
        fragment.onSpanItemClicked(item);
    }

    public static void callRefreshExternalCollabSettings(MMSelectRecentSessionAndBuddyFragment fragment) {
        fragment.refreshExternalCollabSettings();
    }

    public static void callUpdateTitleForChannel(MMSelectRecentSessionAndBuddyFragment fragment) {
        fragment.updateTitleForChannel();
    }

    public static void callOnBeginConnect(MMSelectRecentSessionAndBuddyFragment fragment) {
        fragment.onBeginConnect();
    }

    public static void callOnIndicateBuddyListUpdated(MMSelectRecentSessionAndBuddyFragment fragment) {
        fragment.onIndicateBuddyListUpdated();
    }

    public static void callOnGroupInfoUpdated(MMSelectRecentSessionAndBuddyFragment fragment, String groupId) {
        fragment.onNotify_MUCGroupInfoUpdatedImpl(groupId);
    }

    public static boolean getContainGroupOf(MMSelectRecentSessionAndBuddyFragment fragment) {
        return fragment.containGroup;
    }

    public static List getExistingChannelMembersOf(MMSelectRecentSessionAndBuddyFragment fragment) {
        return fragment.existingChannelMembers;
    }

    public static boolean getResultReturnedOf(MMSelectRecentSessionAndBuddyFragment fragment) {
        return fragment.resultReturned;
    }

    public static ArrayList getPreSelectedIdsOf(MMSelectRecentSessionAndBuddyFragment fragment) {
        return fragment.preSelectedIds;
    }

    public static Runnable getDimListRunnableOf(MMSelectRecentSessionAndBuddyFragment fragment) {
        return fragment.dimListRunnable;
    }

    public static TextView getTxtEmptyViewOf(MMSelectRecentSessionAndBuddyFragment fragment) {
        return fragment.txtEmptyView;
    }

    public static TextView getTxtIBTipsCenterOf(MMSelectRecentSessionAndBuddyFragment fragment) {
        return fragment.txtIBTipsCenter;
    }

    public static ZMEditText getEdtSelectedOf(MMSelectRecentSessionAndBuddyFragment fragment) {
        return fragment.edtSelected;
    }

    public static ZMPrismDefaultTopBar getTopBarOf(MMSelectRecentSessionAndBuddyFragment fragment) {
        return fragment.topBar;
    }

    public static ZMPrismEditText getCreateChannelEditTextOf(MMSelectRecentSessionAndBuddyFragment fragment) {
        return fragment.createChannelEditText;
    }

    public static ZMPrismTextView getCreateChannelErrorTextOf(MMSelectRecentSessionAndBuddyFragment fragment) {
        return fragment.createChannelErrorText;
    }

    public static View getInviteByLinkLayoutOf(MMSelectRecentSessionAndBuddyFragment fragment) {
        return fragment.inviteByLinkLayout;
    }

    public static ExternalCollabViewModel getExternalCollabViewModelOf(MMSelectRecentSessionAndBuddyFragment fragment) {
        return fragment.externalCollabViewModel;
    }

    public static Drawable getDimmedDrawableOf(MMSelectRecentSessionAndBuddyFragment fragment) {
        return fragment.dimmedDrawable;
    }

    public static Handler getHandlerOf(MMSelectRecentSessionAndBuddyFragment fragment) {
        return fragment.handler;
    }

    public static View getRootViewOf(MMSelectRecentSessionAndBuddyFragment fragment) {
        return fragment.rootView;
    }

    public static int getLastVisibleHeightOf(MMSelectRecentSessionAndBuddyFragment fragment) {
        return fragment.lastVisibleHeight;
    }

    public static void setSearchBuddyReqIdOf(MMSelectRecentSessionAndBuddyFragment fragment, String reqId) {
        fragment.searchBuddyReqId = reqId;
    }

    public static void setLastVisibleHeightOf(MMSelectRecentSessionAndBuddyFragment fragment, int height) {
        fragment.lastVisibleHeight = height;
    }

    public static void callDismissWaitingDialog(MMSelectRecentSessionAndBuddyFragment fragment) {
        fragment.dismissWaitingDialog();
    }

    public static void callIndicateLocalSearchContactResponse(MMSelectRecentSessionAndBuddyFragment fragment, String filter, List jids) {
        fragment.Indicate_LocalSearchContactResponse(filter, jids);
    }

    public static void callMoveTextAfterSpans(MMSelectRecentSessionAndBuddyFragment fragment) {
        fragment.moveTextAfterSpans();
    }

    public static int getHeaderHeightOf(MMSelectRecentSessionAndBuddyFragment fragment) {
        return fragment.getHeaderHeight();
    }

    public static boolean callShouldShowInviteByLink(MMSelectRecentSessionAndBuddyFragment fragment) {
        return fragment.shouldShowInviteByLink();
    }

    public static void callHandleAddBuddiesResult(MMSelectRecentSessionAndBuddyFragment fragment, int errorCode, GroupAction groupAction) {
        fragment.handleAddBuddiesResult(errorCode, groupAction);
    }

    public static void callOnAddMemberToFolder(MMSelectRecentSessionAndBuddyFragment fragment, IMProtos.AddMemberToPersonalFolderParam param, String requestId, int errorCode) {
        fragment.onAddMemberToFolder(param, requestId, errorCode);
    }

    public static void callHandleGroupAction(MMSelectRecentSessionAndBuddyFragment fragment, String actionOwners, int errorCode, GroupAction groupAction) {
        // The argument order differs from the target: actionOwners comes first here but last in
        // handleGroupAction.
        fragment.handleGroupAction(errorCode, groupAction, actionOwners);
    }

    public static void callOnDeleteMemberFromFolder(MMSelectRecentSessionAndBuddyFragment fragment, String folderId, List buddyGroupIds, String requestId, int errorCode) {
        fragment.onDeleteMemberFromFolder(folderId, buddyGroupIds, requestId, errorCode);
    }

    public static void callHandleConnectReturn(MMSelectRecentSessionAndBuddyFragment fragment, int errorCode) {
        fragment.handleConnectReturn(errorCode);
    }

    public static void callHandleMakeGroupResult(MMSelectRecentSessionAndBuddyFragment fragment, int errorCode, GroupAction groupAction) {
        fragment.handleMakeGroupResult(errorCode, groupAction);
    }

    public static void callOnCreateFolder(MMSelectRecentSessionAndBuddyFragment fragment, String requestId, List folders, int errorCode) {
        // requestId comes before folders here, the reverse of onCreateFolder.
        fragment.onCreateFolder(folders, requestId, errorCode);
    }

    public static void callOnCanAddExternalUsersChanged(MMSelectRecentSessionAndBuddyFragment fragment, Boolean canAdd) {
        fragment.onCanAddExternalUsersChanged(canAdd);
    }

    public static void callHandleCreateFolder(MMSelectRecentSessionAndBuddyFragment fragment, List folders, int errorCode) {
        fragment.handleCreateFolder(folders, errorCode);
    }

    public static void callOnChatTopicFocusChanged(MMSelectRecentSessionAndBuddyFragment fragment, View view, boolean hasFocus) {
        fragment.onChatTopicFocusChanged(view, hasFocus);
    }

    public static void callSetHintVisibility(MMSelectRecentSessionAndBuddyFragment fragment, int visibility) {
        fragment.setHintVisibility(visibility);
    }

    public static Boolean callMarkExistingMember(MMSelectRecentSessionAndBuddyFragment fragment, MMBuddyItem item) {
        return fragment.markExistingMember(item);
    }

    public static void callOnUpdateFolder(MMSelectRecentSessionAndBuddyFragment fragment, String requestId, List folders, int errorCode) {
        // requestId comes before folders here, the reverse of onUpdateFolder.
        fragment.onUpdateFolder(folders, requestId, errorCode);
    }

    public static void callHandleSearchBuddyByKey(MMSelectRecentSessionAndBuddyFragment fragment, String key, String jid, String reqId, int recalled) {
        fragment.handleSearchBuddyByKey(key, jid, reqId, recalled);
    }

    public static void callUpdateOkButton(MMSelectRecentSessionAndBuddyFragment fragment) {
        fragment.updateOkButton();
    }

    public static void callUpdateIndicator(MMSelectRecentSessionAndBuddyFragment fragment) {
        fragment.updateIndicator();
    }

    public static void callFocusSearchInput(MMSelectRecentSessionAndBuddyFragment fragment) {
        fragment.focusSearchInput();
    }

    public static Map getGroupMembersMapOf(MMSelectRecentSessionAndBuddyFragment fragment) {
        return fragment.groupMembersMap;
    }

    public static SelectRecentSessionParameter getParameterOf(MMSelectRecentSessionAndBuddyFragment fragment) {
        return fragment.recentSessionParameter;
    }

    public static MMSelectRecentSessionsRecyclerView getSessionsListViewOf(MMSelectRecentSessionAndBuddyFragment fragment) {
        return fragment.sessionsListView;
    }

    public static RecentSessionsAdapter getAdapterOf(MMSelectRecentSessionAndBuddyFragment fragment) {
        return fragment.recentSessionsAdapter;
    }

    public static String getSearchBuddyReqIdOf(MMSelectRecentSessionAndBuddyFragment fragment) {
        return fragment.searchBuddyReqId;
    }

    public static String callGetGroupName(MMSelectRecentSessionAndBuddyFragment fragment, String groupId) {
        return fragment.getGroupName(groupId);
    }

    public static FrameLayout getListContainerOf(MMSelectRecentSessionAndBuddyFragment fragment) {
        return fragment.listContainer;
    }

    public static void callOnBuddyInfoUpdated(MMSelectRecentSessionAndBuddyFragment fragment, String jid) {
        fragment.onBuddyInfoUpdated(jid);
    }

    public static String getQueryUsersReqIdOf(MMSelectRecentSessionAndBuddyFragment fragment) {
        return fragment.queryUsersInChannelReqId;
    }

    public static boolean getGroupSelectionSingleOf(MMSelectRecentSessionAndBuddyFragment fragment) {
        return fragment.groupSelectionSingle;
    }
}
