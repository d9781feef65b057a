/*
 * Reads a SelectContactsParamter from the arguments, sets up the title, hint, OK and back buttons
 * and a filter field, then builds the rows in loadContacts. While the fragment is started,
 * loadContacts runs again on every buddy sync change, and each run keeps the user's current ticks.
 * Taps go through onItemClick, which enforces single choice and the maximum count; updateOKButton
 * enforces the minimum count. onClickOK packs the chosen contacts into a result bundle and
 * finishes either with a dialog result or with an activity result.
 */
package us.zoom.zimmsg.contacts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.select.MMSelectContactsRecyclerView;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.MMZoomBuddyGroup;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The contact picker: lists the messenger's contacts as the {@link SelectContactsParamter} in the
 * arguments ("paramters") allows, lets the user pick one or several, and hands the choice back as
 * "selectedItems" (the picked {@link ZmBuddyMetaInfo}s) and "selectedContacts" (their JIDs), with the
 * caller's "resultData" bundle; the JIDs also go to {@link MMSelectContactsActivity#JIDS}.
 */
public class MMSelectContactsFragment extends ZMDialogFragment implements MMSelectContactsRecyclerView.Listener {

    /**
     * Keys shared with the caller and MMSelectContactsActivity; their spellings, "paramters"
     * included, must be the same on both sides.
     */
    public static final String ARG_PARAMETERS = "paramters";
    public static final String ARG_RESULT_DATA = "resultData";
    public static final String RESULT_SELECTED_ITEMS = "selectedItems";
    public static final String RESULT_SELECTED_CONTACTS = "selectedContacts";
    public static final String RESULT_GROUP_ID = "groupId";
    public static final String RESULT_IS_ALL_CHECKED = "isallchecked";

    /**
     * Stays a fresh default parameter when the arguments carry none, so the fields read below
     * always come from some parameter object.
     */
    @NonNull
    private SelectContactsParamter mParameter = new SelectContactsParamter();
    @Nullable
    private MMSelectContactsRecyclerView mListView;
    @Nullable
    private View mBtnOK;

    /**
     * Any change to the buddy list or to buddy info rebuilds every row; it is registered only
     * between onStart and onStop.
     */
    private final ZMBuddySyncInstance.ZMBuddyListListener mBuddyListener = new ZMBuddySyncInstance.ZMBuddyListListener() {
        @Override
        public void onBuddyListUpdate() {
            loadContacts();
        }

        @Override
        public void onBuddyInfoUpdate(List<String> infoChangedJids, List<String> presenceChangedJids) {
            loadContacts();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Anything other than a SelectContactsParamter under this key is ignored and the defaults
        // stay.
        Serializable parameter = args == null ? null : args.getSerializable(ARG_PARAMETERS);
        if (parameter instanceof SelectContactsParamter) {
            mParameter = (SelectContactsParamter) parameter;
        }
        View view = inflater.inflate(R.layout.zm_mm_select_contacts, container, false);
        TextView txtTitle = view.findViewById(R.id.txtTitle);
        if (txtTitle != null && !StringUtils.isEmpty(mParameter.title)) {
            txtTitle.setText(mParameter.title);
        }
        TextView txtHint = view.findViewById(R.id.select_contact_hint_tv);
        if (txtHint != null) {
            txtHint.setText(mParameter.instructionMessage);
            txtHint.setVisibility(StringUtils.isEmpty(mParameter.instructionMessage) ? View.GONE : View.VISIBLE);
        }
        mBtnOK = view.findViewById(R.id.btnOK);
        if (mBtnOK != null) {
            if (mBtnOK instanceof TextView && !StringUtils.isEmpty(mParameter.btnOkText)) {
                ((TextView) mBtnOK).setText(mParameter.btnOkText);
            }
            // A single pick returns on the tap itself; the back button may then stand alone.
            mBtnOK.setVisibility(mParameter.isSingleChoice && mParameter.showBtnBackInSingleChoice ? View.GONE : View.VISIBLE);
            // Wired even when hidden, and single choice also calls onClickOK directly from
            // onItemClick.
            mBtnOK.setOnClickListener(v -> onClickOK());
        }
        View btnBack = view.findViewById(R.id.btnBack);
        if (btnBack != null) {
            // Closes with RESULT_CANCELED and no result bundle.
            btnBack.setOnClickListener(v -> finishFragment(Activity.RESULT_CANCELED));
        }
        EditText edtSelected = view.findViewById(R.id.edtSelected);
        mListView = view.findViewById(R.id.buddyListView);
        if (edtSelected != null) {
            if (!StringUtils.isEmpty(mParameter.editHint)) {
                edtSelected.setHint(mParameter.editHint);
            }
            edtSelected.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (mListView != null) {
                        // Every edit passes the full text to the list as its filter; the rows
                        // themselves are not rebuilt.
                        mListView.setFilter(s.toString());
                    }
                }
            });
        }
        if (mListView != null) {
            mListView.setListener(this);
        }
        // The first run finds the list empty, so its ticks come from the parameter's preselection.
        loadContacts();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        ZoomMessengerHolder.getInstance().getBuddySyncInstance().addListener(mBuddyListener);
    }

    @Override
    public void onStop() {
        ZoomMessengerHolder.getInstance().getBuddySyncInstance().removeListener(mBuddyListener);
        super.onStop();
    }

    /** Fills the list with the messenger's contacts, keeping what the user has picked so far. */
    private void loadContacts() {
        if (mListView == null) {
            return;
        }
        Set<String> checked = new LinkedHashSet<>();
        // An empty list means nothing is listed yet, so the ticks come from the parameter; later
        // runs take them from what is ticked on screen, so a reload triggered by the listener does
        // not undo the user's choices.
        if (mListView.getAllItems().isEmpty()) {
            if (mParameter.preSelectedItems != null) {
                checked.addAll(mParameter.preSelectedItems);
            }
            // Explicit span preselection wins; only without it does group mode with
            // isContainsAllInGroup tick every member of the group.
            if (mParameter.preSelectedSpanItems != null) {
                checked.addAll(mParameter.preSelectedSpanItems);
            } else if (isGroupMode() && mParameter.isContainsAllInGroup) {
                checked.addAll(groupMemberJids());
            }
        } else {
            for (MMSelectContactsListItem item : mListView.getSelectedItems()) {
                checked.add(item.getItemId());
            }
        }
        ZoomMessengerHolder holder = ZoomMessengerHolder.getInstance();
        ZoomMessenger messenger = holder.getZoomMessenger();
        ZMBuddySyncInstance sync = holder.getBuddySyncInstance();
        // The LinkedHashSet drops duplicates, e.g. a contact in two buddy groups, or one both
        // preselected and a member, so each contact gets one row.
        Set<String> jids = new LinkedHashSet<>();
        // Preselected JIDs are offered even when they are not group members or not in any buddy
        // group.
        if (mParameter.preSelectedItems != null) {
            jids.addAll(mParameter.preSelectedItems);
        }
        if (isGroupMode()) {
            jids.addAll(groupMemberJids());
        } else {
            for (MMZoomBuddyGroup group : sync.getAllBuddyGroup()) {
                jids.addAll(sync.getBuddiesInBuddyGroup(group.getId()));
            }
        }
        ZoomBuddy myself = messenger == null ? null : messenger.getMyself();
        String myJid = myself == null ? null : myself.getJid();
        List<MMSelectContactsListItem> items = new ArrayList<>();
        for (String jid : jids) {
            ZmBuddyMetaInfo buddy = sync.getBuddyByJid(jid);
            // Contacts the sync instance does not know, or that isListed rejects, get no row even
            // when preselected.
            if (buddy == null || !isListed(buddy, messenger, myJid)) {
                continue;
            }
            MMSelectContactsListItem item = new MMSelectContactsListItem(buddy);
            boolean preSelected = mParameter.preSelectedItems != null && mParameter.preSelectedItems.contains(jid);
            item.setIsChecked(checked.contains(jid));
            // A preselected contact is locked only when the parameter forbids deselecting it;
            // whether it shows ticked still depends on checked.
            item.setDisable(preSelected && !mParameter.mableToDeselectPreSelected);
            items.add(item);
        }
        // Sorted by lower-cased screen name, or e-mail when the name is empty, so e.g. "bob" comes
        // before "Carol" whatever the case.
        Collections.sort(items, (a, b) -> nameOf(a).compareTo(nameOf(b)));
        mListView.setItems(items);
        // The ticks may differ after a reload, so the OK state is worked out again.
        updateOKButton();
    }

    /** Picking among the members of one group (mParameter.groupId) instead of all contacts. */
    private boolean isGroupMode() {
        return !StringUtils.isEmpty(mParameter.groupId);
    }

    @NonNull
    private List<String> groupMemberJids() {
        List<String> members = new ArrayList<>();
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        ZoomGroup group = messenger == null ? null : messenger.getGroupById(mParameter.groupId);
        // A missing messenger or group gives zero members; members with no JID are skipped.
        int count = group == null ? 0 : group.getBuddyCount();
        for (int i = 0; i < count; i++) {
            ZoomBuddy buddy = group.getBuddyAt(i);
            if (buddy != null && !StringUtils.isEmpty(buddy.getJid())) {
                members.add(buddy.getJid());
            }
        }
        return members;
    }

    /** Whether the parameter lets this contact be listed. */
    private boolean isListed(@NonNull ZmBuddyMetaInfo buddy, @Nullable ZoomMessenger messenger, @Nullable String myJid) {
        // Each check only excludes, so a contact is listed when none applies; without a messenger
        // the block and same-organization checks are skipped and the contact passes them.
        String jid = buddy.getJid();
        if (jid == null) {
            return false;
        }
        if (!mParameter.includeMe && jid.equals(myJid)) {
            return false;
        }
        if (!mParameter.includeRobot && buddy.getIsRobot()) {
            return false;
        }
        if (mParameter.mFilterZoomRooms && buddy.isZoomRoomContact()) {
            return false;
        }
        if (mParameter.isShowOnlyContacts && !buddy.isMyContact()) {
            return false;
        }
        if (messenger != null && !mParameter.isContainBlock && messenger.blockUserIsBlocked(jid)) {
            return false;
        }
        return messenger == null || !mParameter.isOnlySameOrganization || messenger.isRealSameOrg(jid);
    }

    @NonNull
    private static String nameOf(@NonNull MMSelectContactsListItem item) {
        String name = item.getScreenName();
        return StringUtils.safeString(StringUtils.isEmpty(name) ? item.getAccountEmail() : name).toLowerCase(Locale.getDefault());
    }

    @Override
    public void onItemClick(@NonNull MMSelectContactsListItem item) {
        if (mListView == null) {
            return;
        }
        // Single choice ticks the tapped row, unticks the others, leaves locked rows as they are
        // and returns straight away through onClickOK.
        if (mParameter.isSingleChoice) {
            for (MMSelectContactsListItem other : mListView.getAllItems()) {
                if (!other.isDisable()) {
                    other.setIsChecked(other == item);
                }
            }
            mListView.notifyItemsChanged();
            onClickOK();
            return;
        }
        // A new tick past maxSelectCount is refused silently, while unticking always goes through;
        // zero or less means no limit. E.g. with a maximum of 3 and 3 rows ticked, tapping a
        // fourth unticked row does nothing.
        if (!item.isChecked() && mParameter.maxSelectCount > 0
                && mListView.getSelectedItems().size() >= mParameter.maxSelectCount) {
            return;
        }
        item.setIsChecked(!item.isChecked());
        mListView.notifyItemsChanged();
        updateOKButton();
    }

    private void updateOKButton() {
        if (mBtnOK != null && mListView != null) {
            // A negative minimum counts as zero, so with no minimum OK is enabled even with
            // nothing ticked.
            mBtnOK.setEnabled(mListView.getSelectedItems().size() >= Math.max(mParameter.minSelectCount, 0));
        }
    }

    /** Hands the picked contacts back to the page that opened the picker and closes it. */
    private void onClickOK() {
        if (mListView == null) {
            return;
        }
        List<MMSelectContactsListItem> selected = mListView.getSelectedItems();
        // Also guards the direct call from single choice, which the button's enabled state does
        // not stop.
        if (selected.size() < mParameter.minSelectCount) {
            return;
        }
        ArrayList<ZmBuddyMetaInfo> buddies = new ArrayList<>();
        ArrayList<String> jids = new ArrayList<>();
        for (MMSelectContactsListItem item : selected) {
            ZmBuddyMetaInfo buddy = item.getAddrBookItem();
            // A row without a contact record adds nothing to buddies but still adds its ID, so the
            // two result lists can differ in length.
            if (buddy != null) {
                buddies.add(buddy);
            }
            jids.add(item.getItemId());
        }
        // Set before the picker finishes, so pages that read MMSelectContactsActivity.JIDS see
        // this choice.
        MMSelectContactsActivity.JIDS = jids;
        Bundle result = new Bundle();
        result.putSerializable(RESULT_SELECTED_ITEMS, buddies);
        result.putStringArrayList(RESULT_SELECTED_CONTACTS, jids);
        if (isGroupMode()) {
            // The group the members were picked from, and whether all of them were (then the group stands for them).
            result.putString(RESULT_GROUP_ID, mParameter.groupId);
            // Counts against every listed row, locked ones included; e.g. 5 rows with 5 ticked
            // gives true, and 4 ticked gives false.
            result.putBoolean(RESULT_IS_ALL_CHECKED, selected.size() == mListView.getAllItems().size());
        }
        Bundle args = getArguments();
        Bundle resultData = args == null ? null : args.getBundle(ARG_RESULT_DATA);
        if (resultData != null) {
            // The caller's bundle comes back unchanged under the key it was sent with.
            result.putBundle(ARG_RESULT_DATA, resultData);
        }
        // When shown as a dialog the result goes through setTabletFragmentResult; otherwise it
        // becomes the activity's RESULT_OK intent.
        if (getShowsDialog()) {
            setTabletFragmentResult(result);
            finishFragment(true);
            return;
        }
        finishFragment(Activity.RESULT_OK, new Intent().putExtras(result));
    }
}
