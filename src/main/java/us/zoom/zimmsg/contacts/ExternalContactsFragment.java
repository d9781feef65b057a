/*
 * Shows external contacts in a recycler view and lets the user search them, open a contact's
 * profile, or act on a contact through a long-press context menu. Search uses a search header
 * owned by the parent fragment: tapping a dummy bar switches into search mode, a Handler debounces
 * typed text, and filterContacts normalizes it and passes it to the recycler view only when it
 * changes. Each context menu entry carries an integer action code, and handleContextMenuAction
 * dispatches that code to starring, copying to a custom group, deleting, or adding to a VIP group.
 * Listeners for buddy sync, external group fetches and the event bus are registered in
 * onCreateView and removed in onDestroyView. Each of them leads back to refreshing or updating the
 * recycler view.
 */
package us.zoom.zimmsg.contacts;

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
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.view.ZMSearchBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.ServiceHub;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.AvatarHelper;
import us.zoom.proguard.BaseMenuItem;
import us.zoom.proguard.BuddyEvent;
import us.zoom.proguard.BuddyMetaHelper;
import us.zoom.proguard.BuddyNameUtils;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.AvatarUtils;
import us.zoom.proguard.BaseListAdapter2;
import us.zoom.proguard.ContextMenuItem;
import us.zoom.proguard.DialogFactory;
import us.zoom.proguard.DraftLengthLimits;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.ExternalRequestsParent;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.LocaleUtils;
import us.zoom.proguard.NetworkUtil;
import us.zoom.proguard.OnItemClickListener;
import us.zoom.proguard.StarHelper;
import us.zoom.proguard.StringUtils;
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
import us.zoom.zmsg.model.MMZoomBuddyGroup;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.callback.ZoomMessengerExternalBuddyGroupUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddyGroup;
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import org.greenrobot.eventbus.Subscribe;

/**
 * A dialog fragment that is also the click listener for both the dummy search bar and the cancel
 * button; onClick tells them apart by comparing view identity.
 */
public class ExternalContactsFragment extends ZMDialogFragment
        implements View.OnClickListener {

    private static final String TAG = "ExternalContactsFragment";

    /**
     * Set in onViewCreated only when the parent fragment is an MMExternalRequestsFragment, and
     * null otherwise. Every use checks it for null, so without such a parent, search mode toggles
     * only this fragment's own views.
     */
    private ExternalRequestsParent parentRequestsFragment;

    @Nullable
    private ZMSearchBar searchBar;

    @Nullable
    private View searchLayout;

    @Nullable
    private Button cancelButton;

    @Nullable
    private ExternalContactsRecyclerView recyclerView;

    /**
     * Placeholder bar in this fragment's layout. Tapping it hides it and opens the real search
     * header through enterSearchMode; exitSearchMode shows it again.
     */
    @Nullable
    private ZMSearchBar dummySearchBar;

    /**
     * Debounces search input: afterTextChanged cancels any pending searchRunnable on this handler
     * before posting a new one.
     */
    @NonNull
    private final Handler handler = new Handler();

    @NonNull
    private final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            ZMSearchBar searchBar = ExternalContactsFragment.this.searchBar;
            if (searchBar == null) {
                return;
            }

            // Reads the text when the runnable runs, not when it was posted, so after a burst of
            // typing only the latest text is filtered.
            CharSequence input = searchBar.getText();
            String search = input != null ? input.toString() : "";
            filterContacts(search);
        }
    };

    /**
     * A long press opens the context menu for the item's buddy and group; a plain click opens the
     * buddy's profile.
     */
    @NonNull
    private final ExternalContactsAdapter.ItemClickListener itemClickListener =
            new ExternalContactsAdapter.ItemClickListener() {

                @Override
                public void onItemLongClick(ExternalContactsAdapter.ContactItemEvent item) {
                    showBuddyContextMenu(item.buddy, item.group);
                }

                @Override
                public void onItemClick(ExternalContactsAdapter.ContactItemEvent item) {
                    showBuddyProfile(item.buddy);
                }
            };

    /**
     * Both callbacks lead to a full refresh through onBuddyListUpdate; the jid lists passed to
     * onBuddyInfoUpdate are not used.
     */
    @NonNull
    private final ZMBuddySyncInstance.ZMBuddyListListener buddyListListener =
            new ZMBuddySyncInstance.ZMBuddyListListener() {
                @Override
                public void onBuddyInfoUpdate(List<String> list, List<String> list1) {
                    onBuddyListUpdate();
                }

                @Override
                public void onBuddyListUpdate() {
                    ExternalContactsFragment.this.onBuddyListUpdate();
                }
            };

    /**
     * Key under which copyToCustomGroup puts the buddy into the picker bundle, and under which
     * handleGroupSelectResult reads it back from the result intent.
     */
    private static final String EXTRA_BUDDY_KEY = "EXTRA_BUDDY_IN_CUSTOM_GROUP";

    @NonNull
    private final ZoomMessengerExternalBuddyGroupUI.ZoomMessengerExternalBuddyGroupUICallback externalBuddyGroupCallback = new ZoomMessengerExternalBuddyGroupUI.ZoomMessengerExternalBuddyGroupUICallback() {
        @Override
        public void On_FetchPendingContactRequests(@Nullable String requestId, long rtnCode) {
            // Only a successful fetch (return code 0) with a non-empty request id refreshes the
            // list; any other result is ignored.
            if (StringUtils.isEmpty(requestId) || rtnCode != 0) {
                return;
            }
            ExternalContactsRecyclerView recyclerView = ExternalContactsFragment.this.recyclerView;
            if (recyclerView == null) {
                return;
            }
            recyclerView.refreshContacts();
        }
    };

    /**
     * Last normalized query, trimmed and lowercased. It is null until filterContacts first runs,
     * and a null value is compared as an empty string.
     */
    @Nullable
    private String searchQuery;

    /**
     * Kept so onDestroyView can remove the same watcher instance that onViewCreated added to the
     * search edit text.
     */
    @Nullable
    private TextWatcher searchTextWatcher;

    @Subscribe
    public void onBuddyEvent(@NonNull BuddyEvent event) {
        if (isAdded() && recyclerView != null && recyclerView.getAdapter() != null) {
            ExternalContactsAdapter externalAdapter = (ExternalContactsAdapter) recyclerView.getAdapter();

            List<String> jids = new ArrayList<>();
            jids.add(event.getJid());

            if (externalAdapter != null) {
                externalAdapter.updateBuddies(jids);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 104 is the code copyToCustomGroup passes to both the activity picker and
        // the tablet dialog picker. Other request codes and non-OK results are ignored.
        if (requestCode == 104) {
            if (resultCode == Activity.RESULT_OK) {
                handleGroupSelectResult(data);
            }
        }
    }

    private void handleGroupSelectResult(@Nullable Intent intent) {
        // The network check comes first: without a data network a toast is shown and the intent is
        // never read.
        if (!NetworkUtil.hasDataNetwork(getContext())) {
            ToastUtils.showToast(R.string.zm_alert_network_disconnected, 1);
            return;
        }

        if (intent != null) {
            // Both values must be present. The buddy is the one placed under EXTRA_BUDDY_KEY
            // before the picker opened, and the group is the pick returned under "RESULT_GROUP".
            ZmBuddyMetaInfo zmBuddyMetaInfo = (ZmBuddyMetaInfo) intent.getSerializableExtra(EXTRA_BUDDY_KEY);
            MMZoomBuddyGroup mmBuddyGroup = (MMZoomBuddyGroup) intent.getSerializableExtra("RESULT_GROUP");
            if (zmBuddyMetaInfo == null || mmBuddyGroup == null) {
                return;
            }

            ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            if (zoomMessenger != null) {
                List<String> buddies = new ArrayList<>();
                buddies.add(zmBuddyMetaInfo.getJid());

                // The single jid is wrapped in a list because the messenger call takes several
                // buddies at once; the target is the chosen group's XMPP group id.
                zoomMessenger.addBuddyToPersonalBuddyGroup(buddies, mmBuddyGroup.getXmppGroupID());
            }
        }
    }

    public void onBuddyListUpdate() {
        // Refreshes only while resumed. Updates that arrive while the fragment is paused are still
        // covered, because onResume refreshes the list anyway.
        if (isResumed() && recyclerView != null) {
            recyclerView.refreshContacts();
        }
    }

    /**
     * Show buddy's context menu
     */
    private void showBuddyContextMenu(@Nullable ZmBuddyMetaInfo buddy, @Nullable MMZoomBuddyGroup group) {
        // Pending buddies and the user's own note get no menu at all, and neither do clicks while
        // the fragment is not visible.
        if (!isVisible() || buddy == null || buddy.isPending() || buddy.isMyNote()) {
            return;
        }

        // Room devices get a menu only when touch exploration is on; in that case the
        // collapse-group entry is always offered.
        if (buddy.getIsRoomDevice() && !AccessibilityUtils.isTouchExplorationEnabled(getContext())) {
            return;
        }

        if (getContext() == null) {
            return;
        }

        // The dialog needs a ZMActivity. Any other context type is reported as a
        // ClassCastException, and the menu is skipped.
        if (!(getContext() instanceof ZMActivity)) {
            ErrorReporter.report(new ClassCastException("ExternalContactsFragment-> onBuddyLongClick: " + getContext()));
            return;
        }
        ZMActivity zmActivity = (ZMActivity) getContext();

        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }

        final ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        // Menu adapter that takes each item's icon path from the chat app shortcut picture for
        // that item.
        BaseListAdapter2<ContextMenuItem> adapter = new BaseListAdapter2<ContextMenuItem>(getContext()) {
            @NonNull
            @Override
            public String getIconPath(@Nullable Object item) {
                return AvatarUtils.getChatAppShortCutPicture(ZoomMessengerHolder.getInstance(), item);
            }
        };

        List<ContextMenuItem> list = new ArrayList<>();

        // The buddy's display name, resolved against the user's own display name, becomes the
        // dialog title.
        String myself = ServiceHub.getInstance().getUserService().getMyDisplayName((String) null);
        String buddyName = BuddyNameUtils.getDisplayName(null, buddy, myself);

        // With touch exploration on, phone contacts skip every regular action and can only receive
        // the collapse-group entry added further down.
        if (!buddy.isFromPhoneContacts() || !AccessibilityUtils.isTouchExplorationEnabled(getContext())) {
            if (!buddy.getIsRoomDevice() || AccessibilityUtils.isTouchExplorationEnabled(getContext())) {
                // An account status of 1 counts as pending. Pending buddies lose the
                // star-messages, copy and move entries, but can still be starred, removed from a
                // group or deleted.
                boolean isPending = buddy.getAccountStatus() == 1;
                boolean isSession = zoomMessenger.isStarSession(buddy.getJid());

                // Menu actions: 0 star, 1 copy to group, 2 move, 3 remove from group, 4 mark messages as star,
                // 5 delete, 6 collapse group, 7 unstar, 8 remove messages from star session, 9 add to VIP group
                if (!isPending && StarHelper.getInstance().canStarMessages(ZoomMessengerHolder.getInstance(), buddy.getJid())) {
                    // The entry's code is 8 when the buddy's session is already a star-message
                    // session and 4 otherwise; both codes reach the same toggle helper in
                    // handleContextMenuAction.
                    String starLabel = StarHelper.getInstance().getStarMessagesLabel(buddy);
                    list.add(new ContextMenuItem(starLabel,
                            ZoomMessengerHolder.getInstance().isStarMessageSession(buddy.getJid())
                                    ? 8
                                    : 4));
                }

                // Robots get the star or unstar bot wording. Other buddies get the contact wording
                // unless they are phone contacts or VIP contact is disabled for them. In both
                // cases the code is 7 when the session is already starred and 0 otherwise.
                if (buddy.getIsRobot()) {
                    list.add(new ContextMenuItem(
                            zmActivity.getString(isSession ? R.string.zm_msg_unstar_bot_419005 : R.string.zm_msg_star_bot_419005),
                            isSession ? 7 : 0));
                } else if (!buddy.isFromPhoneContacts() && !buddy.isVIPContactVCDisabled()) {
                    // Do not show "Star Contact"/"Unstar Contact" menu item for phone contact
                    list.add(new ContextMenuItem(
                            zmActivity.getString(isSession ? R.string.zm_msg_unstar_contact_68451 : R.string.zm_msg_star_contact_68451),
                            isSession ? 7 : 0));
                }

                // Copy to group needs personal groups enabled (option 1), a buddy that is not
                // pending, and at least one existing personal group to copy into.
                if (zoomMessenger.personalGroupGetOption() == 1
                        && !isPending
                        && !ZoomMessengerHolder.getInstance().getBuddySyncInstance().getPersonalGroups().isEmpty()) {
                    list.add(new ContextMenuItem(zmActivity.getString(R.string.zm_msg_copy_to_group_68451), 1));
                }

                if (group != null) {
                    // A type 500 group with personal groups enabled offers move and remove. A type
                    // 0 group offers delete when the buddy can be removed, or when it is a
                    // personal contact and the personal-contact options allow it. Other group
                    // types add nothing here.
                    if (group.getType() == 500 && zoomMessenger.personalGroupGetOption() == 1) {
                        if (!isPending) {
                            list.add(new ContextMenuItem(zmActivity.getString(R.string.zm_msg_move_contact_68451), 2));
                        }

                        list.add(new ContextMenuItem(zmActivity.getString(R.string.zm_msg_remove_from_group_68451), 3));
                    } else if (group.getType() == 0) {
                        if (zoomMessenger.canRemoveBuddy(buddy.getJid())) {
                            // Delete is drawn in the destructive text color; the same item is
                            // built on both qualifying paths.
                            list.add(new ContextMenuItem(zmActivity.getString(R.string.zm_mi_delete_zoom_contact_150672), 5, getResources().getColor(R.color.zm_v2_txt_desctructive)));
                        } else if (buddy.isPersonalContact() && zoomMessenger.personalContactsGetOption() == 1
                                && zoomMessenger.enableCreatePersonalContacts()
                        ) {
                            list.add(new ContextMenuItem(zmActivity.getString(R.string.zm_mi_delete_zoom_contact_150672), 5, getResources().getColor(R.color.zm_v2_txt_desctructive)));
                        }
                    }
                }
            }
        }

        // Added outside all the checks above, so with touch exploration on, even phone contacts
        // and room devices get this entry.
        if (AccessibilityUtils.isTouchExplorationEnabled(zmActivity)) {
            list.add(new ContextMenuItem(zmActivity.getString(R.string.zm_msg_collapse_current_group_103635), 6));
        }

        // No dialog is shown when no entry qualified.
        if (list.isEmpty()) {
            return;
        }

        adapter.addAll(list);

        new SimpleContextMenuDialog.Builder(zmActivity)
                .setAnchorView(DialogFactory.createTitleView(zmActivity, null, buddyName))
                .setAdapter(adapter, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // The position indexes the adapter that was filled from list, so the cast
                        // to ContextMenuItem holds.
                        ContextMenuItem item = (ContextMenuItem) adapter.getItem(position);
                        handleContextMenuAction(buddy, group, item);
                    }
                })
                .build()
                .showDialog(fm);
    }


    private void handleContextMenuAction(@Nullable ZmBuddyMetaInfo buddy, @Nullable MMZoomBuddyGroup group, @Nullable ContextMenuItem item) {
        if (buddy == null || item == null) {
            return;
        }

        int action = item.getAction();
        switch (action) {
            case 0:
            // Codes 0 and 7 both flip the star flag by reading the current state again at click
            // time, so the result does not depend on which label was shown.
            case 7: {
                final ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
                if (zoomMessenger != null) {
                    zoomMessenger.starSessionSetStar(buddy.getJid(), !zoomMessenger.isStarSession(buddy.getJid()));
                }
                break;
            }
            case 1: {
                copyToCustomGroup(buddy);
                break;
            }
            case 5:
                deleteContact(buddy);
                break;
            case 4:
            case 8: {
                // Codes 4 and 8 both call the same toggle helper, which receives the hosting
                // activity cast to ZMActivity.
                DraftLengthLimits.toggleStarMessages(ZoomMessengerHolder.getInstance(), (ZMActivity) getActivity(), buddy);
                break;
            }
            case 9: {
                final ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
                if (zoomMessenger == null) {
                    return;
                }
                FragmentManager fm = getFragmentManager();
                if (fm == null) {
                    return;
                }
                // VIP group ids come from the messenger. When there are none, the action ends
                // without showing a menu.
                List<String> vipGroupIds = zoomMessenger.getVipGroups();

                if (CollectionUtils.isEmpty(vipGroupIds)) {
                    return;
                }

                BaseListAdapter2<BaseMenuItem> adapter = new BaseListAdapter2<BaseMenuItem>(getContext()) {
                    @androidx.annotation.NonNull
                    @Override
                    public String getIconPath(@Nullable Object item) {
                        return AvatarUtils.getChatAppShortCutPicture(ZoomMessengerHolder.getInstance(), item);
                    }
                };

                List<BaseMenuItem> list = new ArrayList<>();
                // Group ids in menu order, since groups without a known owner are skipped
                List<String> shownGroupIds = new ArrayList<>();
                // Menu item ids count only the groups actually shown, so they stay in step with
                // the positions in shownGroupIds.
                int index = 0;
                for (String vipGroupId : vipGroupIds) {
                    // Group ids that the messenger cannot resolve to a group are skipped.
                    ZoomBuddyGroup zoomBuddyGroup = zoomMessenger.getBuddyGroupByJid(vipGroupId);
                    if (zoomBuddyGroup == null) {
                        continue;
                    }
                    // The group's name is passed as a jid to find the buddy whose screen name
                    // labels the entry; a null or empty name becomes an empty jid. Example: ids
                    // [a, b, c] with b skipped give positions 0 for a and 1 for c.
                    ZmBuddyMetaInfo buddyMetaInfo = ZoomMessengerHolder.getInstance().getBuddySyncInstance().getBuddyByJid(StringUtils.isEmpty(zoomBuddyGroup.getName()) ? "" : zoomBuddyGroup.getName());
                    if (buddyMetaInfo == null) {
                        continue;
                    }
                    list.add(new BaseMenuItem(index++, getString(R.string.zm_mi_operate_someones_vip_contact_362284, buddyMetaInfo.getScreenName())));
                    shownGroupIds.add(vipGroupId);
                }

                adapter.addAll(list);
                new SimpleContextMenuDialog.Builder(getContext())
                        .setAnchorView(DialogFactory.createTitleView(getContext(), null, ""))
                        .setAdapter(adapter, new OnItemClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {
                                IMProtos.VipGroupItem.Builder item = null;
                                // Phone contacts are sent as a first name, their labelled phone
                                // numbers (an empty map when there is no extended info) and type
                                // 34, without a jid. All other buddies are sent with their jid and
                                // screen name.
                                if (buddy.isFromPhoneContacts()) {
                                    Map p = buddy.getBuddyExtendInfo() != null ? buddy.getBuddyExtendInfo().getLabelledPhoneNumbersForInterface() : new HashMap<String, String>();
                                    item = IMProtos.VipGroupItem.newBuilder().setFirstName(buddy.getScreenName()).putAllLabelPhones(p).setType(34);
                                } else {
                                    item = IMProtos.VipGroupItem.newBuilder().setJid(buddy.getJid()).setFirstName(buddy.getScreenName());
                                }
                                // The position indexes shownGroupIds, not vipGroupIds, so skipped
                                // groups cannot shift the selection onto the wrong group.
                                String vipGroupJid = shownGroupIds.get(position);
                                // The group is looked up again at click time. If it no longer
                                // resolves, nothing is requested.
                                ZoomBuddyGroup buddyGroup = zoomMessenger.getBuddyGroupByJid(vipGroupJid);
                                if (buddyGroup != null) {
                                    // The request carries the group's XMPP group id and one item
                                    // for this buddy.
                                    IMProtos.VipGroup.Builder vipGroup = IMProtos.VipGroup.newBuilder().setGroupId(buddyGroup.getXmppGroupID()).addItems(item.build());
                                    zoomMessenger.requestVipGroupAddItems(vipGroup.build());
                                }
                            }
                        })
                        .build()
                        .showDialog(fm);
                break;
            }
        }
    }

    /**
     * Called from exitSearchMode, onResume, onDestroyView, and from setUserVisibleHint when the
     * fragment is hidden. It clears focus from the search bar and then hides the keyboard using
     * the search bar's window token.
     */
    private void hideKeyboard() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (searchBar != null) {
            searchBar.clearFocus();
        }

        InputMethodManager imManager =
                (InputMethodManager) activity.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        if (imManager == null) {
            return;
        }

        // Hiding is only attempted while the input method is active, and only when a search bar
        // exists to supply the token.
        if (imManager.isActive()) {
            View focusedView = searchBar;
            if (focusedView != null) {
                KeyboardUtils.hideSoftInputFromWindow(imManager,
                        focusedView.getWindowToken(), 0);
            }
        }
    }

    /**
     * Reverses enterSearchMode: it clears the query text, hides the search header, restores the
     * parent's toolbar and tab layout and the dummy bar, and finally hides the keyboard.
     */
    private void exitSearchMode() {
        if (searchBar != null) {
            searchBar.setText("");
        }

        if (searchLayout != null) {
            searchLayout.setVisibility(View.GONE);
        }

        if (parentRequestsFragment != null) {
            if (parentRequestsFragment.getToolbar() != null) {
                parentRequestsFragment.getToolbar().setVisibility(View.VISIBLE);
            }

            if (parentRequestsFragment.getTabLayout() != null) {
                parentRequestsFragment.getTabLayout().setVisibility(View.VISIBLE);
            }
        }

        if (dummySearchBar != null) {
            dummySearchBar.setVisibility(View.VISIBLE);
        }

        hideKeyboard();
    }

    /**
     * Asks for the keyboard implicitly on the search bar's edit text. enterSearchMode requests
     * focus on the bar before calling this.
     */
    private void showKeyboard() {
        if (getActivity() == null || searchBar == null) {
            return;
        }
        InputMethodManager imm =
                (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            imm.showSoftInput(searchBar.getEditText(),
                    InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Swaps the dummy bar for the parent's search header and hides the parent's toolbar and tab
     * layout while searching.
     */
    private void enterSearchMode() {
        if (dummySearchBar != null) {
            dummySearchBar.setVisibility(View.GONE);
        }

        if (searchLayout != null) {
            searchLayout.setVisibility(View.VISIBLE);
        }

        if (parentRequestsFragment != null) {
            if (parentRequestsFragment.getToolbar() != null) {
                parentRequestsFragment.getToolbar().setVisibility(View.GONE);
            }

            if (parentRequestsFragment.getTabLayout() != null) {
                parentRequestsFragment.getTabLayout().setVisibility(View.GONE);
            }
        }

        if (searchBar != null) {
            searchBar.requestFocus();
        }

        showKeyboard();
    }

    /**
     * Copy Contact to custom group
     *
     * @param buddy a contact want to copy to custom group.
     */
    private void copyToCustomGroup(@Nullable ZmBuddyMetaInfo buddy) {
        if (null == buddy) {
            return;
        }
        // The buddy travels in the bundle under EXTRA_BUDDY_KEY. handleGroupSelectResult reads it
        // back under that key once a result with request code 104 arrives.
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_BUDDY_KEY, buddy);

        // Phones open the picker as an activity, passing this fragment and request code 104.
        // Tablets show it as a dialog through the type 1 fragment manager, with
        // getFragmentResultTargetId and the same code; without that manager nothing is shown.
        if (!ZmDeviceUtils.isTabletNew(getContext())) {
            SelectCustomGroupFragment.showAsActivity(this, getString(R.string.zm_msg_copy_contact_68451), bundle, 104, buddy.getJid());
        } else {
            FragmentManager fm = getFragmentManagerByType(1);
            if (fm == null) {
                return;
            }
            SelectCustomGroupDialogFragment.showSelectCustomGroupDialog(fm, getString(R.string.zm_msg_copy_contact_68451), bundle, buddy.getJid(), getFragmentResultTargetId(), 104);
        }
    }


    /**
     * Buddies that canRemoveBuddy allows are deleted only after a confirmation dialog; otherwise a
     * personal contact is deleted at once without asking. On both paths the list refreshes only
     * when the deletion succeeded and the buddy is one of the user's contacts.
     */
    private void deleteContact(@Nullable final ZmBuddyMetaInfo buddy) {
        if (null == buddy) {
            return;
        }

        // The activity serves as the dialog context; without one, nothing happens.
        final Context context = getActivity();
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
                    .setMessage(getString(R.string.zm_message_delete_contact_150672, buddy.getScreenName(), buddy.getScreenName()))
                    .setCancelable(true)
                    .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                        // Cancel runs no action of its own.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setPositiveButton(R.string.zm_btn_delete, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The helper receives the activity looked up at click time, not the
                            // captured context.
                            boolean success = AvatarHelper.deleteBuddy(buddy, getActivity(), ZoomMessengerHolder.getInstance());
                            if (success && buddy.isMyContact()) {
                                ExternalContactsRecyclerView recyclerView = ExternalContactsFragment.this.recyclerView;
                                if (recyclerView != null) {
                                    recyclerView.refreshContacts();
                                }
                            }
                        }
                    })
                    .create()
                    .show();
        } else {
            // When the buddy is not a personal contact, or the personal deletion fails, the list
            // is left as it is.
            if (buddy.isPersonalContact() && zoomMessenger.deletePersonalContact(buddy.getJid())) {
                if (buddy.isMyContact() && recyclerView != null) {
                    recyclerView.refreshContacts();
                }
            }
        }
    }

    /**
     * Show buddy's profile
     */
    private void showBuddyProfile(@Nullable ZmBuddyMetaInfo buddy) {
        // The profile opens only while the fragment is added and visible, so clicks that arrive
        // after it is hidden are dropped.
        if (buddy == null || !isAdded() || !isVisible()) {
            return;
        }

        BuddyMetaHelper.showContactDetails(this, buddy, false, false, 0, null, null);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_fragment_external_contacts,
                container, false);

        // panelNoItemMsg is set as the empty view and emptyLinear as the search empty view.
        recyclerView = view.findViewById(R.id.externalContactsRecyclerView);
        if (recyclerView != null) {
            recyclerView.setEmptyView(view.findViewById(R.id.panelNoItemMsg));
            recyclerView.setSearchEmptyView(view.findViewById(R.id.emptyLinear));
            recyclerView.setItemOnClickListener(itemClickListener);
        }

        dummySearchBar = view.findViewById(R.id.edtSearchDummy);
        dummySearchBar.clearFocus();

        if (dummySearchBar != null) {
            dummySearchBar.setOnClickListener(this);
        }

        // These three registrations are undone in onDestroyView, which ties the listeners'
        // lifetime to this fragment's view.
        ZoomMessengerHolder.getInstance().getBuddySyncInstance().addListener(buddyListListener);

        ZoomMessengerHolder.getInstance().getExternalBuddyGroupUI().addListener(externalBuddyGroupCallback);

        ZmEventBus.getInstance().register(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Tears down what onCreateView and onViewCreated set up: the keyboard is hidden, the text
        // watcher is detached from the search edit text, and then the event bus and both messenger
        // listeners are removed.
        super.onDestroyView();

        hideKeyboard();

        if (searchBar != null && searchBar.getEditText() != null && searchTextWatcher != null) {
            searchBar.getEditText().removeTextChangedListener(searchTextWatcher);
        }

        ZmEventBus.getInstance().unregister(this);

        ZoomMessengerHolder.getInstance().getBuddySyncInstance().removeListener(buddyListListener);

        ZoomMessengerHolder.getInstance().getExternalBuddyGroupUI().removeListener(externalBuddyGroupCallback);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume hides the keyboard and refreshes the full list, picking up buddy-list
        // updates that onBuddyListUpdate skipped while the fragment was not resumed.
        hideKeyboard();

        if (recyclerView != null) {
            recyclerView.refreshContacts();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The search header is borrowed from the parent, and only an MMExternalRequestsFragment
        // parent, used through the ExternalRequestsParent type, supplies it. Without one,
        // searchBar, cancelButton and the text watcher are never set.
        if (getParentFragment() instanceof MMExternalRequestsFragment) {
            parentRequestsFragment = (ExternalRequestsParent) getParentFragment();
            if (parentRequestsFragment.getSearchHeaderView() != null) {
                searchLayout = parentRequestsFragment.getSearchHeaderView();
                searchBar = searchLayout.findViewById(R.id.edtSearch);
                cancelButton = searchLayout.findViewById(R.id.btnCancel);
                if (cancelButton != null) {
                    cancelButton.setOnClickListener(this);
                    // The cancel text color and the white bar background, together with
                    // setOnDark(false), style the header for a light look.
                    cancelButton.setTextColor(ContextCompat.getColor(getContext(), R.color.zm_v2_txt_primary));
                }

                TextView searchEdit = null;
                if (searchBar != null) {
                    searchEdit = searchBar.getEditText();
                    searchBar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.zm_white));
                    searchBar.setOnDark(false);
                }

                if (searchEdit != null) {
                    searchTextWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(@Nullable Editable s) {
                            // Each edit cancels the pending search before posting a new one: empty
                            // text searches at once, other text after 300 ms. Example: typing "b",
                            // "o", "b" 100 ms apart runs one search, for "bob", 300 ms after the
                            // last key.
                            handler.removeCallbacks(searchRunnable);
                            handler.postDelayed(searchRunnable, StringUtils.isEmpty(s) ? 0 : 300);
                        }
                    };
                    searchEdit.addTextChangedListener(searchTextWatcher);
                }
            }
        }

    }


    @Override
    public void onClick(View v) {
        // Views other than the dummy bar and the cancel button are ignored.
        if (v == null) {
            return;
        }

        if (v == dummySearchBar) {
            enterSearchMode();
        } else if (v == cancelButton) {
            exitSearchMode();
        }
    }

    /***
     * filter contacts
     */
    public void filterContacts(@Nullable String search) {
        // Normalizes the query: null becomes empty, then the text is trimmed and lowercased with
        // the locale from LocaleUtils. Example: "  Bob " becomes "bob".
        if (search == null) {
            search = "";
        }

        search = search.trim().toLowerCase(LocaleUtils.getLocale());

        // A null previous query counts as empty, so an empty first query starts no search.
        String oldSearch = searchQuery != null ? searchQuery : "";

        searchQuery = search;

        // The recycler searches only when the normalized text changed; for example, "bob" followed
        // by "Bob " leads to a single search.
        if (!StringUtils.isSameString(oldSearch, searchQuery) && recyclerView != null) {
            recyclerView.searchBuddies(searchQuery);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming hidden closes the keyboard; becoming visible changes nothing else here.
        if (!isVisibleToUser) {
            hideKeyboard();
        }
    }
}
