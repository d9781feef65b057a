/*
 * Shows the user's external contacts in a recycler view and lets the user search, open and manage
 * them from inside a parent tab screen. Edits in the search top bar are debounced through a
 * handler and searchRunnable, then normalized in onSearchTextChanged before the list is filtered.
 * A long press builds a context menu of numbered actions in showBuddyContextMenu, and
 * onContextMenuAction carries out the chosen one through the shared messenger. Buddy-sync
 * callbacks, the external buddy-group callback and event-bus buddy events refresh the list. All
 * three are registered in onCreateView and removed in onDestroyView, so they must stay paired.
 */
package us.zoom.zimmsg.teamchat.external;

import org.greenrobot.eventbus.Subscribe;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.view.ZMSearchBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.prism.topbar.ZMPrismSearchTopBar;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.AvatarHelper;
import us.zoom.proguard.AvatarUtils;
import us.zoom.proguard.BaseListAdapter2;
import us.zoom.proguard.BaseMenuItem;
import us.zoom.proguard.BuddyEvent;
import us.zoom.proguard.BuddyMetaHelper;
import us.zoom.proguard.BuddyNameUtils;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.ContextMenuItem;
import us.zoom.proguard.DialogFactory;
import us.zoom.proguard.DraftLengthLimits;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.FilterChangedEvent;
import us.zoom.proguard.FilterableTab;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.ListRefreshEvent;
import us.zoom.proguard.LocaleUtils;
import us.zoom.proguard.MessageActionMenu;
import us.zoom.proguard.NetworkUtil;
import us.zoom.proguard.OnItemClickListener;
import us.zoom.proguard.ServiceHub;
import us.zoom.proguard.SharedSearchViewModel;
import us.zoom.proguard.StarHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.TeamChatViewModel;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.ZmEventBus;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chats.session.SelectCustomGroupFragment;
import us.zoom.zimmsg.chats.tablet.SelectCustomGroupDialogFragment;
import us.zoom.zimmsg.contacts.external.ExternalContactsAdapter;
import us.zoom.zimmsg.contacts.external.ExternalContactsRecyclerView;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.list.MMListEmptyView;
import us.zoom.zmsg.model.MMZoomBuddyGroup;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.callback.ZoomMessengerExternalBuddyGroupUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddyGroup;
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.SimpleContextMenuDialog;

/**
 * The filter and sort callbacks of FilterableTab are empty here, so scrolling back to the top is
 * the only tab callback that acts.
 */
public class IMExternalContactsFragment extends ZMDialogFragment
        implements View.OnClickListener, 
                FilterableTab<String> {
    private static final String TAG = "ExternalContactsFragment";

    /**
     * copyToCustomGroup stores the buddy in the request Bundle under this key, and
     * handleCopyContactResult reads the buddy from the result Intent under the same key.
     */
    private static final String EXTRA_BUDDY_KEY = "EXTRA_BUDDY_IN_CUSTOM_GROUP";

    @Nullable
    private ExternalContactsRecyclerView contactsRecyclerView;

    @Nullable
    private ZMSearchBar searchBar;

    @Nullable
    private View searchDivider;

    @Nullable
    private View tabLayout;

    @Nullable
    private ZMPrismSearchTopBar searchTopBar;

    /**
     * Read from the "extra_show_title_bar" argument in onCreateView. When true, this fragment
     * shows and hides its own default top bar, dummy search bar and divider. When false, it asks
     * panelController to show or hide the shared top bar.
     */
    private boolean showTitleBar = false;

    @Nullable
    private MMListEmptyView emptyView;

    /**
     * The last normalized (trimmed, lower-cased) query. It is null until the first search and is
     * compared as "" in onSearchTextChanged.
     */
    @Nullable
    private String searchText;

    /**
     * Created with the looper of the thread that constructs the fragment. It is used only to delay
     * and cancel searchRunnable.
     */
    @NonNull
    private final Handler handler = new Handler();

    @Nullable
    private ZMPrismDefaultTopBar defaultTopBar;

    /**
     * Reads the text from the search top bar when it runs instead of capturing the edited text, so
     * a delayed run always searches the latest input.
     */
    @NonNull
    private final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            ZMPrismSearchTopBar edtSearch = searchTopBar;
            if (edtSearch != null) {
                String searchText = edtSearch.getText();
                onSearchTextChanged(searchText);
            }
        }
    };

    /**
     * Assigned in onViewCreated. It carries the search-bar click event that switches this fragment
     * into search mode.
     */
    @Nullable
    private SharedSearchViewModel contactsViewModel;

    /**
     * Assigned in onViewCreated. It is used only when showTitleBar is false, to hide or show a top
     * bar this fragment does not own.
     */
    @Nullable
    private TeamChatViewModel panelController;

    /**
     * A long press passes along the group the row sits under, which decides the group-specific
     * menu items. A tap opens the profile.
     */
    @NonNull
    private final ExternalContactsAdapter.ItemClickListener itemClickListener = new ExternalContactsAdapter.ItemClickListener() {
        @Override
        public void onItemLongClick(ExternalContactsAdapter.ContactItemEvent event) {
            showBuddyContextMenu(event.buddy, event.group);
        }

        @Override
        public void onItemClick(ExternalContactsAdapter.ContactItemEvent event) {
            openBuddyProfile(event.buddy);
        }
    };

    /**
     * Both callbacks ignore the changed and deleted lists and fall back to a full refresh through
     * onBuddyListUpdate.
     */
    @NonNull
    private final ZMBuddySyncInstance.ZMBuddyListListener buddyListListener = new ZMBuddySyncInstance.ZMBuddyListListener() {
        @Override
        public void onBuddyInfoUpdate(List<String> changedBuddys,
                List<String> deletedBuddys) {
            IMExternalContactsFragment.this.onBuddyListUpdate();
        }

        @Override
        public void onBuddyListUpdate() {
            IMExternalContactsFragment.this.onBuddyListUpdate();
        }
    };

    /**
     * Refreshes only when the result is non-empty and the timestamp is exactly 0. Any other
     * combination leaves the list as it is.
     */
    @NonNull
    private final ZoomMessengerExternalBuddyGroupUI.ZoomMessengerExternalBuddyGroupUICallback buddyGroupCallback = new ZoomMessengerExternalBuddyGroupUI.ZoomMessengerExternalBuddyGroupUICallback() {
        @Override
        public void On_FetchPendingContactRequests(@Nullable String result, long timestamp) {
            if (!StringUtils.isEmpty(result)
                    && timestamp == 0
                    && contactsRecyclerView != null) {
                contactsRecyclerView.refreshContacts();
            }
        }
    };

    /**
     * Receives buddy events through the event bus registration made in onCreateView. Unlike the
     * buddy-list callbacks, it updates a single row instead of reloading the whole list.
     */
    @Subscribe
    public void onBuddyEvent(@NonNull BuddyEvent event) {
        if (!isAdded())
            return;

        // Events can arrive after the fragment is detached or before the adapter exists. In both
        // cases the event is dropped.
        if (contactsRecyclerView == null || contactsRecyclerView.getAdapter() == null)
            return;

        // The cast requires the recycler's adapter to be an ExternalContactsAdapter.
        ExternalContactsAdapter adapter = (ExternalContactsAdapter) contactsRecyclerView.getAdapter();

        // Updates only the one buddy from the event.
        ArrayList<String> jids = new ArrayList<>();
        jids.add(event.getJid());

        if (adapter != null) {
            adapter.updateBuddies(jids);
        }
    }

    /**
     * Runs only from onActivityResult for request 104 with RESULT_OK. With no data network it
     * shows a toast and stops before touching the result. Otherwise it adds the single buddy jid
     * to the chosen personal group, addressed by its XMPP group id. A missing buddy, missing
     * "RESULT_GROUP" extra or missing messenger ends the method without feedback.
     */
    private void handleCopyContactResult(@Nullable Intent data) {
        if (!NetworkUtil.hasDataNetwork(getContext())) {
            ToastUtils.showToast(R.string.zm_alert_network_disconnected, 1);
            return;
        }

        if (data != null) {
            ZmBuddyMetaInfo buddy = (ZmBuddyMetaInfo) data.getSerializableExtra(EXTRA_BUDDY_KEY);
            MMZoomBuddyGroup group = (MMZoomBuddyGroup) data.getSerializableExtra("RESULT_GROUP");
            if (buddy != null && group != null) {
                ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
                if (zoomMessenger != null) {
                    ArrayList<String> buddyJidList = new ArrayList<>();
                    buddyJidList.add(buddy.getJid());
                    zoomMessenger.addBuddyToPersonalBuddyGroup(buddyJidList, group.getXmppGroupID());
                }
            }
        }
    }

    /**
     * Builds the long-press menu. Each item carries an action code that onContextMenuAction later
     * dispatches on. The group is the one the row was pressed under and may be null.
     */
    private void showBuddyContextMenu(@Nullable ZmBuddyMetaInfo buddy, @Nullable final MMZoomBuddyGroup optDeleteBuddyGroup) {
        if (!isVisible() || buddy == null) {
            return;
        }
        // Pending buddies and the note-to-self entry never get a menu. Room devices get one only
        // while touch exploration (a screen reader) is on.
        if (buddy.isPending() || buddy.isMyNote() || (buddy.getIsRoomDevice() && !AccessibilityUtils.isTouchExplorationEnabled(getContext()))) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        // The dialog builder and string lookups below need a ZMActivity. Any other context is
        // reported and the menu is not shown.
        if (!(getContext() instanceof ZMActivity)) {
            ErrorReporter.report(new ClassCastException("ExternalContactsFragment-> onBuddyLongClick: " + getContext()));
            return;
        }
        ZMActivity activity = (ZMActivity) getContext();
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        final BaseListAdapter2 adapter = new BaseListAdapter2(getContext()) {
            @NonNull
            @Override
            public String getIconPath(@Nullable Object item) {
                return AvatarUtils.getChatAppShortCutPicture(ZoomMessengerHolder.getInstance(), item);
            }
        };
        List<ContextMenuItem> items = new ArrayList<>();
        // The title is the buddy's display name. The user's own display name is passed in,
        // presumably to label the user's own entry.
        String title = BuddyNameUtils.getDisplayName(null, buddy,
                ServiceHub.AccountHelper.getInstance().getUserService().getMyDisplayName((String) null));

        // The main block is skipped for phone contacts while touch exploration is on, and for room
        // devices while it is off. For example, a phone contact with a screen reader running skips
        // it, so only the collapse item (6) can appear.
        if ((!buddy.isFromPhoneContacts() || !AccessibilityUtils.isTouchExplorationEnabled(getContext()))
                && (!buddy.getIsRoomDevice() || AccessibilityUtils.isTouchExplorationEnabled(getContext()))) {
            // Account status 1 is treated as offline. Offline hides the star-messages, copy and
            // move items, but not remove or delete.
            boolean isOffline = buddy.getAccountStatus() == 1;
            // The star state of the chat is read once here. The label and code below reflect it,
            // while onContextMenuAction re-reads it when the item is clicked.
            boolean isStarred = zoomMessenger.isStarSession(buddy.getJid());
            if (!isOffline && StarHelper.getInstance().canStarMessages(ZoomMessengerHolder.getInstance(), buddy.getJid())) {
                // A chat whose messages are starred gets action 8 (take the star off), otherwise action 4 (star them).
                // onContextMenuAction handles both by toggling the star.
                items.add(new ContextMenuItem(StarHelper.getInstance().getStarMessagesLabel(buddy),
                        ZoomMessengerHolder.getInstance().isStarMessageSession(buddy.getJid()) ? 8 : 4));
            }
            // Robots and ordinary contacts (not from the phone book and without VIP VC disabled)
            // get one star item. Code 7 means the chat is starred, code 0 means it is not.
            if (buddy.getIsRobot()) {
                items.add(new ContextMenuItem(
                        activity.getString(isStarred ? R.string.zm_msg_unstar_bot_419005
                                : R.string.zm_msg_star_bot_419005),
                        isStarred ? 7 : 0));
            } else if (!buddy.isFromPhoneContacts() && !buddy.isVIPContactVCDisabled()) {
                items.add(new ContextMenuItem(
                        activity.getString(isStarred ? R.string.zm_msg_unstar_contact_68451
                                : R.string.zm_msg_star_contact_68451),
                        isStarred ? 7 : 0));
            }
            // Copy needs personal groups enabled (option 1), an online buddy and at least one
            // existing personal group to copy into.
            if (zoomMessenger.personalGroupGetOption() == 1 && !isOffline
                    && !ZoomMessengerHolder.getInstance().getBuddySyncInstance().getPersonalGroups().isEmpty()) {
                items.add(new ContextMenuItem(activity.getString(R.string.zm_msg_copy_to_group_68451), 1));
            }
            // Items tied to the pressed group. A type-500 group with personal groups enabled
            // offers move (2, online only) and remove (3). A type-0 group offers delete (5), shown
            // in the destructive text colour, when the buddy is removable or is a personal contact
            // with personal contacts enabled.
            if (optDeleteBuddyGroup != null) {
                if (optDeleteBuddyGroup.getType() == 500
                        && zoomMessenger.personalGroupGetOption() == 1) {
                    if (!isOffline) {
                        items.add(new ContextMenuItem(activity.getString(R.string.zm_msg_move_contact_68451), 2));
                    }
                    items.add(new ContextMenuItem(activity.getString(R.string.zm_msg_remove_from_group_68451), 3));
                } else if (optDeleteBuddyGroup.getType() == 0
                        && (zoomMessenger.canRemoveBuddy(buddy.getJid()) || (buddy.isPersonalContact()
                        && zoomMessenger.personalContactsGetOption() == 1 && zoomMessenger.enableCreatePersonalContacts()))) {
                    items.add(new ContextMenuItem(activity.getString(R.string.zm_mi_delete_zoom_contact_150672),
                            5,
                            getResources().getColor(R.color.zm_v2_txt_desctructive)));
                }
            }
        }

        // Added whenever touch exploration is on, independent of the block above, so screen-reader
        // users always have at least this item.
        if (AccessibilityUtils.isTouchExplorationEnabled(activity)) {
            items.add(new ContextMenuItem(activity.getString(R.string.zm_msg_collapse_current_group_103635), 6));
        }

        // With no items no dialog is shown, so the long press has no visible effect.
        if (!items.isEmpty()) {
            adapter.addAll(items);

            new SimpleContextMenuDialog.Builder(activity)
                    .setAnchorView(DialogFactory.createTitleView(activity, null, title))
                            .setAdapter(adapter,
                                    new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View anchorView, int position) {
                                            // The action is read from the clicked item itself, so
                                            // reordering the items does not change what each one
                                            // does.
                                            ContextMenuItem item = (ContextMenuItem) adapter.getItem(position);
                                            onContextMenuAction(buddy, optDeleteBuddyGroup, item);
                                        }
                                    })
                            .build()
                            .showDialog(fragmentManager);
        }
    }

    /**
     * Dispatches on the item's action code. buddy and optGroup are the values captured when the
     * menu was built, and a null buddy or item ends the method.
     */
    private void onContextMenuAction(@Nullable final ZmBuddyMetaInfo buddy, @Nullable final MMZoomBuddyGroup optGroup, @Nullable ContextMenuItem item) {
        if (buddy == null || item == null) {
            return;
        }
        // Action codes are the ones assigned in showBuddyContextMenu; 0 and 7 both toggle the star state.
        switch (item.getAction()) {
            // Codes 4 and 8 make the same call. The helper toggles the star on the chat's
            // messages, so the code only determined which label was shown.
            case 4: {
                DraftLengthLimits.toggleStarMessages(ZoomMessengerHolder.getInstance(), (ZMActivity) getActivity(), buddy);
                break;
            }
            case 8: {
                DraftLengthLimits.toggleStarMessages(ZoomMessengerHolder.getInstance(), (ZMActivity) getActivity(), buddy);
                break;
            }
            case 0:
            case 7: {
                ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
                if (zoomMessenger != null) {
                    // Sets the star to the opposite of the state read at click time, so a state
                    // changed elsewhere after the menu opened is still flipped correctly.
                    zoomMessenger.starSessionSetStar(buddy.getJid(), !zoomMessenger.isStarSession(buddy.getJid()));
                }
                break;
            }
            case 1: {
                copyToCustomGroup(buddy);
                break;
            }
            // Offers the buddy to one of the VIP groups. It needs the messenger, a fragment
            // manager and at least one VIP group, and otherwise returns without showing anything.
            case 9: {
                ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
                if (zoomMessenger == null) {
                    return;
                }
                final FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager == null) {
                    return;
                }
                final List<String> vipGroups = zoomMessenger.getVipGroups();
                if (CollectionUtils.isEmpty(vipGroups)) {
                    return;
                }
                final BaseListAdapter2 adapter = new BaseListAdapter2(getContext()) {
                    @NonNull
                    @Override
                    public String getIconPath(@Nullable Object item) {
                        return AvatarUtils.getChatAppShortCutPicture(ZoomMessengerHolder.getInstance(), item);
                    }
                };
                List<BaseMenuItem> items = new ArrayList<>();
                int index = 0;
                // Each group is shown under its owner's screen name. A group whose owner buddy
                // cannot be found gets no menu entry.
                for (String groupId : vipGroups) {
                    ZoomBuddyGroup zoomBuddyGroup = zoomMessenger.getBuddyGroupByJid(groupId);
                    if (zoomBuddyGroup != null) {
                        ZMBuddySyncInstance syncInstance = ZoomMessengerHolder.getInstance().getBuddySyncInstance();
                        // The group's name is used as the owner's jid for the lookup. An empty
                        // name is looked up as "".
                        ZmBuddyMetaInfo groupOwner = syncInstance.getBuddyByJid(StringUtils.isEmpty(zoomBuddyGroup.getName()) ? "" : zoomBuddyGroup.getName());
                        if (groupOwner != null) {
                            String groupTitle = getString(R.string.zm_mi_operate_someones_vip_contact_362284, groupOwner.getScreenName());
                            items.add(new BaseMenuItem(index++, groupTitle));
                        }
                    }
                }
                adapter.addAll(items);
                new SimpleContextMenuDialog.Builder(getContext())
                        .setAnchorView(DialogFactory.createTitleView(getContext(), null, ""))
                                .setAdapter(adapter,
                                        new OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View anchorView, int position) {
                                                // The click handler maps the position straight into
                                                // vipGroups to pick the group.
                                                IMProtos.VipGroupItem.Builder builder = null;
                                                // Phone-book contacts have no jid to send, so they
                                                // go by screen name, labelled phone numbers (an
                                                // empty map when there is no extended info) and type
                                                // 34. Other buddies go by jid and screen name.
                                                if (buddy.isFromPhoneContacts()) {
                                                    Map<String, String> labelPhoneMap = new HashMap<>();
                                                    if (buddy.getBuddyExtendInfo() != null) {
                                                        labelPhoneMap = buddy.getBuddyExtendInfo().getLabelledPhoneNumbersForInterface();
                                                    }
                                                    builder = IMProtos.VipGroupItem.newBuilder()
                                                            .setFirstName(buddy.getScreenName())
                                                            .putAllLabelPhones(labelPhoneMap)
                                                            .setType(34);
                                                } else {
                                                    builder = IMProtos.VipGroupItem.newBuilder()
                                                            .setJid(buddy.getJid())
                                                            .setFirstName(buddy.getScreenName());
                                                }
                                                // The group is fetched again at click time. If it no
                                                // longer exists, no request is sent.
                                                ZoomBuddyGroup group = zoomMessenger.getBuddyGroupByJid(vipGroups.get(position));
                                                if (group != null) {
                                                    IMProtos.VipGroup.Builder vipGroupBuilder = IMProtos.VipGroup.newBuilder()
                                                            .setGroupId(group.getXmppGroupID())
                                                            .addItems(builder.build());
                                                    zoomMessenger.requestVipGroupAddItems(vipGroupBuilder.build());
                                                }
                                            }
                                        })
                                .build()
                                .showDialog(fragmentManager);
                break;
            }
            case 5:
                deleteContact(buddy);
                break;
        }
    }

    /**
     * Clears focus from the search bar before hiding the keyboard, and hides it only while the
     * input method is active. Nothing happens once the fragment has no activity.
     */
    private void hideKeyboard() {
        if (getActivity() == null) {
            return;
        }
        if (searchTopBar != null) {
            searchTopBar.clearFocus();
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive() && searchTopBar != null) {
            KeyboardUtils.hideSoftInputFromWindow(imm, searchTopBar.getWindowToken(), 0);
        }
    }

    /**
     * Reverses enterSearchMode. In title-bar mode, the dummy search bar and divider come back only
     * when the list is not empty, matching updateSearchBarVisibility.
     */
    private void exitSearchMode() {
        if (showTitleBar) {
            if (defaultTopBar != null) {
                defaultTopBar.setVisibility(View.VISIBLE);
            }
            if (searchBar != null && !isSearchEmpty()) {
                searchBar.setVisibility(View.VISIBLE);
            }
            if (searchDivider != null && !isSearchEmpty()) {
                searchDivider.setVisibility(View.VISIBLE);
            }
        } else {
            if (panelController != null) {
                panelController.showTopBar();
            }
        }

        if (searchTopBar != null) {
            searchTopBar.setVisibility(View.GONE);
        }
        if (tabLayout != null) {
            tabLayout.setVisibility(View.VISIBLE);
        }
        hideKeyboard();
    }

    /**
     * True only when the recycler exists and reports no items. A missing recycler counts as
     * non-empty, so the dummy bar would be shown.
     */
    private boolean isSearchEmpty() {
        return contactsRecyclerView != null && contactsRecyclerView.isEmpty();
    }

    /**
     * Targets the search top bar's edit field with SHOW_IMPLICIT. enterSearchMode requests focus
     * first so the field can accept the keyboard.
     */
    private void showKeyboard() {
        if (getActivity() == null || searchTopBar == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.showSoftInput(searchTopBar.getEdtSearch(), InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Hides the tabs and whichever top bar is active, then shows and focuses the search top bar.
     * The tab layout and default top bar come from the parent fragment and may be null.
     */
    private void enterSearchMode() {
        if (showTitleBar) {
            if (defaultTopBar != null) {
                defaultTopBar.setVisibility(View.GONE);
            }
            if (searchBar != null) {
                searchBar.setVisibility(View.GONE);
            }
            if (searchDivider != null) {
                searchDivider.setVisibility(View.GONE);
            }
        } else {
            if (panelController != null) {
                panelController.hideTopBar();
            }
        }

        if (tabLayout != null) {
            tabLayout.setVisibility(View.GONE);
        }
        if (searchTopBar != null) {
            searchTopBar.setVisibility(View.VISIBLE);
            searchTopBar.requestFocus();
        }
        showKeyboard();
    }

    /**
     * Driven by the recycler's data-change listener. Without the title bar, the dummy search bar
     * and divider stay hidden. With it, they follow emptiness but are left alone while the search
     * top bar is visible, so list changes during a search do not bring the dummy bar back.
     */
    private void updateSearchBarVisibility(boolean isEmpty) {
        if (!showTitleBar) {
            if (searchBar != null) {
                searchBar.setVisibility(View.GONE);
            }
            if (searchDivider != null) {
                searchDivider.setVisibility(View.GONE);
            }
        } else if (searchTopBar == null || searchTopBar.getVisibility() != View.VISIBLE) {
            if (searchBar != null) {
                searchBar.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            }
            if (searchDivider != null) {
                searchDivider.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Phones open the group picker as an activity with request code 104, whose result returns
     * through onActivityResult to handleCopyContactResult. Tablets show a dialog fragment with the
     * same code and this fragment's result target id.
     */
    private void copyToCustomGroup(@Nullable ZmBuddyMetaInfo buddy) {
        if (buddy == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_BUDDY_KEY, buddy);
        if (!ZmDeviceUtils.isTabletNew(getContext())) {
            SelectCustomGroupFragment.showAsActivity(this, 
                    getString(R.string.zm_msg_copy_contact_68451), args,
                    104, 
                    buddy.getJid());
        } else {
            FragmentManager fm = getFragmentManagerByType(1);
            if (fm != null) {
                SelectCustomGroupDialogFragment.showSelectCustomGroupDialog(fm, 
                        getString(R.string.zm_msg_copy_contact_68451),
                        args, buddy.getJid(), getFragmentResultTargetId(), 104);
            }
        }
    }

    /**
     * Buddies the messenger can remove get a confirmation dialog first. Otherwise, a personal
     * contact is deleted at once with no prompt. In both paths the list refreshes only for the
     * user's own contacts and only after the delete call returns true.
     */
    private void deleteContact(@Nullable ZmBuddyMetaInfo buddy) {
        if (buddy == null) {
            return;
        }
        Context context = getActivity();
        if (context == null) {
            return;
        }
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        if (zoomMessenger.canRemoveBuddy(buddy.getJid())) {
            new ZmAlertDialog.AlertDialogBuilder(context)
                    .setTitle((CharSequence) context.getString(R.string.zm_title_delete_contact_150672, buddy.getScreenName()))
                    .setMessage(getString(R.string.zm_message_delete_contact_150672, buddy.getScreenName(),
                            buddy.getScreenName()))
                    .setCancelable(true)
                    .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setPositiveButton(R.string.zm_btn_delete, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (AvatarHelper.deleteBuddy(buddy, getActivity(), ZoomMessengerHolder.getInstance())) {
                                if (buddy.isMyContact() && contactsRecyclerView != null) {
                                    contactsRecyclerView.refreshContacts();
                                }
                            }
                        }
                    })
                    .create()
                    .show();
            return;
        }

        if (buddy.isPersonalContact()) {
            if (zoomMessenger.deletePersonalContact(buddy.getJid())) {
                if (buddy.isMyContact() && contactsRecyclerView != null) {
                    contactsRecyclerView.refreshContacts();
                }
            }
        }
    }

    /**
     * Ignored while the fragment is detached or hidden, so a late tap cannot open a profile over
     * another screen.
     */
    private void openBuddyProfile(@Nullable ZmBuddyMetaInfo buddy) {
        if (buddy == null || !isAdded() || !isVisible()) {
            return;
        }
        BuddyMetaHelper.showContactDetails(this, buddy, false, false, 0, null, null);
    }

    @Override
    public void notifyScrollToTheTop() {
        if (contactsRecyclerView != null) {
            contactsRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 104 matches the one passed in copyToCustomGroup. Other results go only to
        // the superclass.
        if (requestCode == 104 && resultCode == Activity.RESULT_OK) {
            handleCopyContactResult(data);
        }
    }

    /**
     * Updates arriving while the fragment is not resumed are skipped, and onResume reloads the
     * list anyway, so they are picked up later.
     */
    public void onBuddyListUpdate() {
        if (!isResumed()) {
            return;
        }
        if (contactsRecyclerView != null) {
            contactsRecyclerView.refreshContacts();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == null)
            return;

        // Only the dummy search bar registers this listener, and only in title-bar mode.
        if (view == searchBar) {
            enterSearchMode();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the dialog fragment from opening a dialog, so its view is embedded in the parent
        // layout like a normal fragment.
        setShowsDialog(false);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(
                R.layout.zm_navigation_fragment_external_contacts, container,
                false);

        if (getArguments() != null) {
            showTitleBar = getArguments().getBoolean("extra_show_title_bar", false);
        }

        // The tab layout and default top bar belong to the parent IMExternalFragment. Under any
        // other parent they stay null and the show/hide calls skip them.
        if (getParentFragment() instanceof IMExternalFragment) {
            tabLayout = ((IMExternalFragment) getParentFragment()).getTabLayout();
            defaultTopBar = ((IMExternalFragment) getParentFragment()).getTopBar();
        }

        emptyView = contentView.findViewById(R.id.emptyView);

        int emptyIconId;
        int titleResId;
        int descResId;

        // The empty state is the same in every case: a single icon, title and description.
        emptyIconId = R.drawable.zm_external_contacts_empty;
        titleResId = R.string.zm_mm_contacts_empty_tips_title_966808;
        descResId = R.string.zm_mm_contacts_empty_tips_description_966808;

        if (emptyView != null) {
            emptyView.showEmptyState(emptyIconId, titleResId, descResId, 0, null);
        }

        contactsRecyclerView = contentView.findViewById(R.id.externalContactsRecyclerView);

        if (contactsRecyclerView != null) {
            contactsRecyclerView.setEmptyView(emptyView);
            contactsRecyclerView.setSearchEmptyView(contentView.findViewById(R.id.emptyLinear));
            contactsRecyclerView.setItemOnClickListener(itemClickListener);
            // Each data change re-evaluates whether the dummy search bar should show.
            contactsRecyclerView.setOnDataChangeListener(isEmpty -> updateSearchBarVisibility(isEmpty));
        }

        searchBar = contentView.findViewById(R.id.edtSearchDummy);
        searchDivider = contentView.findViewById(R.id.edtSearchDummyDivider);

        if (showTitleBar) {
            if (searchBar != null) {
                searchBar.setVisibility(View.VISIBLE);
                searchBar.clearFocus();
            }

            if (searchBar != null) {
                searchBar.setOnClickListener(this);
            }

            if (searchDivider != null) {
                searchDivider.setVisibility(View.VISIBLE);
            }
        } else {
            if (searchBar != null) {
                searchBar.setVisibility(View.GONE);
            }
            if (searchDivider != null) {
                searchDivider.setVisibility(View.GONE);
            }
        }

        searchTopBar = contentView.findViewById(R.id.searchTopBar);

        if (searchTopBar != null) {
            MessageActionMenu additionalButtonsMenu = new MessageActionMenu();
            additionalButtonsMenu
                    .getTopBarStyle()
                    .apply(searchTopBar, false);

            // The search bar's back action leaves search mode and restores the normal bars.
            searchTopBar.setActionListener(new ZMPrismSearchTopBar.ActionListener() {
                @Override
                public void onBack() {
                    exitSearchMode();
                }
            });
        }

        if (searchTopBar != null) {
            TextView edtSearch = searchTopBar.getEdtSearch();
            if (edtSearch != null) {
                edtSearch.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before,
                            int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                            int after) {
                    }

                    @Override
                    public void afterTextChanged(@Nullable Editable s) {
                        // Each edit cancels the pending search. Non-empty text waits 300 ms and
                        // cleared text runs at once. For example, typing "a" then "b" within 300
                        // ms runs one search for "ab" 300 ms after the "b".
                        handler.removeCallbacks(searchRunnable);
                        handler.postDelayed(searchRunnable, StringUtils.isEmpty(s) ? 0 : 300);
                    }
                });
            }
        }

        // These listeners capture this fragment, so they must be removed in onDestroyView, as they
        // are, to avoid callbacks into a dead view.
        ZoomMessengerHolder.getInstance().getBuddySyncInstance().addListener(buddyListListener);
        ZoomMessengerHolder.getInstance().getExternalBuddyGroupUI().addListener(buddyGroupCallback);

        ZmEventBus.getInstance().register(this);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideKeyboard();
        // Drops a pending debounced search so it cannot run against the destroyed view's search
        // bar.
        handler.removeCallbacks(searchRunnable);
        ZmEventBus.getInstance().unregister(this);
        ZoomMessengerHolder.getInstance().getBuddySyncInstance().removeListener(buddyListListener);
        ZoomMessengerHolder.getInstance().getExternalBuddyGroupUI().removeListener(buddyGroupCallback);
    }

    @Override
    public void onFilterChanged(@Nullable FilterChangedEvent<String> event) {
    }

    /**
     * Hides the keyboard and reloads the list on every resume, which also covers updates skipped
     * by onBuddyListUpdate while paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        hideKeyboard();
        if (contactsRecyclerView != null) {
            contactsRecyclerView.refreshContacts();
        }
    }

    @Override
    public void onSortChanged(@Nullable ListRefreshEvent<String> event) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both objects are scoped to the activity, so the search-bar click event can come from
        // another fragment sharing it.
        panelController = TeamChatViewModel.getInstance(requireActivity());

        contactsViewModel = new ViewModelProvider(requireActivity()).get(
                SharedSearchViewModel.class);

        // The observer is bound to this fragment's view lifecycle. Only a true value enters search
        // mode.
        contactsViewModel.searchBarClickEvent().observe(getViewLifecycleOwner(), eventData -> {
            // Only a true value enters search mode. Any other value does nothing.
            if (Boolean.TRUE.equals(eventData.getContentIfNotHandled())) {
                enterSearchMode();
            }
        });
    }

    /**
     * Normalizes the query by trimming and lower-casing with the app locale, and treats null as
     * "". It searches only when the result differs from the last query. For example, "  Ann "
     * becomes "ann", and if the last query was "ann" the list is not searched again.
     */
    public void onSearchTextChanged(@Nullable String text) {
        text = text != null ? text.trim().toLowerCase(LocaleUtils.getLocale()) : "";
        String lastSearchText = this.searchText != null ? this.searchText : "";
        this.searchText = text;
        if (!StringUtils.isSameString(lastSearchText, this.searchText) && contactsRecyclerView != null) {
            contactsRecyclerView.searchBuddies(this.searchText);
        }
    }

    /**
     * Hides the keyboard when the tab is hidden so the search field does not keep it open over
     * another tab.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            hideKeyboard();
        }
    }
}
