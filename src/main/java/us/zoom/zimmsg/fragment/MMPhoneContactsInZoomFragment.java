/*
 * Lists the address-book contacts whose phone numbers the messenger core resolves to another chat
 * user, and filters that list live by the search text. onStart registers the messenger listener,
 * reloads the contacts cache and calls loadContacts. loadContacts replaces matched and calls
 * showContacts, which copies the filtered rows into the adapter. An Add click calls addContact,
 * and the core's answer reaches the listener, which warns on failure and reloads so the row can
 * show its added label. The listener lives only between onStart and onStop.
 */
package us.zoom.zimmsg.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.view.ZMSearchBar;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import us.zoom.business.buddy.model.ZmContact;
import us.zoom.proguard.ServiceHub;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.listview.QuickSearchListView;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmContactsInZoomBinding;
import us.zoom.videomeetings.databinding.ZmItemContactsInZoomBinding;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The address book's contacts whose numbers the core matches to a user of the chat: each row shows the
 * contact's name and number, with Add (a contact request by the user's e-mail) or, once a contact, a label.
 * The search bar filters the rows by name or number. The caller asked for the contacts permission first.
 */
public class MMPhoneContactsInZoomFragment extends ZMDialogFragment {

    /**
     * Set in onCreateView and cleared in onDestroyView; while it is null, showContacts returns at
     * once, so a reload after the view is gone only updates matched.
     */
    @Nullable
    private ZmContactsInZoomBinding binding;
    @NonNull
    private final ContactsAdapter adapter = new ContactsAdapter();
    /**
     * Every matched row, sorted; loadContacts replaces the whole list and showContacts only reads
     * it.
     */
    @NonNull
    private List<MatchedContact> matched = new ArrayList<>();

    private final IZoomMessengerUIListener messengerListener = new IZoomMessengerUIListener() {
        @Override
        public void onAddBuddyByEmail(String email, int result) {
            // A nonzero result is taken as a failed contact request.
            if (result != 0) {
                ToastUtils.show(getString(R.string.zm_mm_lbl_cannot_add_contact_48295), 1);
            }
            // Reloading on success too recomputes each row's added flag, so the Add button turns
            // into the label.
            loadContacts();
        }
    };

    /**
     * Opens the page in a SimpleActivity with empty arguments; requestCode carries the result back
     * to from.
     */
    public static void show(@Nullable Fragment from, int requestCode) {
        SimpleActivity.show(from, MMPhoneContactsInZoomFragment.class.getName(), new Bundle(), requestCode);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = ZmContactsInZoomBinding.inflate(inflater, container, false);
        binding.txtTitle.setText(R.string.zm_lbl_phone_contacts_in_chat);
        binding.btnCancel.setOnClickListener(v -> close());
        binding.btnInviteZoom.setVisibility(View.GONE);
        binding.btnNext.setVisibility(View.GONE);
        binding.panelSearch.setVisibility(View.GONE);
        binding.contactListView.setAdapter(adapter);
        // Each edit refilters the rows already matched and does not ask the core again.
        binding.contactsInZoomPanelSearchBar.setOnSearchBarListener(new ZMSearchBar.OnSearchBarListener() {
            @Override
            public void afterTextChanged(@NonNull Editable s) {
                showContacts();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Added on every start and removed in onStop, so add results arrive only while the page is
        // started.
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().addListener(messengerListener);
        // Read anew: a cache read before the contacts permission was granted holds nothing.
        ServiceHub.getInstance().getContactsCacheManager().reloadContacts();
        loadContacts();
    }

    @Override
    public void onStop() {
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().removeListener(messengerListener);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    /** Matches each address-book contact by its numbers; the first number the core knows wins. */
    private void loadContacts() {
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        List<MatchedContact> rows = new ArrayList<>();
        ZoomBuddy myself = messenger == null ? null : messenger.getMyself();
        String myJid = myself == null ? null : myself.getJid();
        // Without a messenger, rows stays empty and showContacts shows the empty view.
        if (messenger != null) {
            for (ZmContact contact : ServiceHub.getInstance().getContactsCacheManager().getContacts()) {
                for (String number : contact.phoneNumbers) {
                    ZoomBuddy buddy = messenger.getBuddyWithJID(matchedJid(messenger, number));
                    // The user's own jid is skipped so the user's number never lists the user as a
                    // contact.
                    if (buddy != null && !StringUtils.isSameString(buddy.getJid(), myJid)) {
                        rows.add(new MatchedContact(contact.displayName, number, buddy,
                                messenger.isMyContact(buddy.getJid())));
                        // One row per contact: a contact with two matching numbers appears once,
                        // under the first number that matched.
                        break;
                    }
                }
            }
        }
        // Sorting by the lowercased key puts "alice" before "Bob" (key "bob") regardless of case.
        Collections.sort(rows, (a, b) -> a.getSortKey().compareTo(b.getSortKey()));
        matched = rows;
        showContacts();
    }

    @Nullable
    private static String matchedJid(@NonNull ZoomMessenger messenger, @NonNull String number) {
        // The core answers with a serialized NumberMatchedBuddyItemList; a null or empty answer
        // means no match.
        byte[] data = messenger.getBuddyWithNumber(number, true);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            PTAppProtos.NumberMatchedBuddyItemList list = PTAppProtos.NumberMatchedBuddyItemList.parseFrom(data);
            // Only the first matched user's jid is used; an empty list gives null.
            return list.getItemListCount() == 0 ? null : list.getItemList(0).getJid();
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /** Shows the rows whose name or number holds the search text; the empty view when none does. */
    private void showContacts() {
        if (binding == null) {
            return;
        }
        // Leading and trailing spaces are trimmed and case is folded, so " Al " becomes "al" and
        // matches the key "alice"; an empty filter is contained in every key, so all rows show.
        String filter = binding.contactsInZoomPanelSearchBar.getText().trim().toLowerCase(Locale.getDefault());
        List<MatchedContact> shown = new ArrayList<>();
        for (MatchedContact row : matched) {
            // The number is compared as stored, without case folding, so typing part of a number
            // matches a contact whose key is its name.
            if (row.getSortKey().contains(filter) || row.number.contains(filter)) {
                shown.add(row);
            }
        }
        adapter.setRows(shown);
        // Exactly one of the empty view and the list panel is visible.
        binding.emptyView.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
        binding.panelListViews.setVisibility(shown.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void addContact(@NonNull MatchedContact row) {
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        String email = row.buddy.getEmail();
        // The checks short-circuit: the warning shows when there is no messenger, the user has no
        // e-mail, or the core refuses the request; success shows nothing until the listener hears
        // back.
        if (messenger == null || StringUtils.isEmpty(email) || !messenger.addBuddyByEmail(email)) {
            ToastUtils.show(getString(R.string.zm_mm_lbl_cannot_add_contact_48295), 1);
        }
    }

    private void close() {
        // The page closes the same way it was opened: dismissed as a dialog or finished as a page.
        if (getShowsDialog()) {
            dismissAllowingStateLoss();
        } else {
            finishFragment(true);
        }
    }

    private static final class MatchedContact {
        @Nullable
        final String name;
        @NonNull
        final String number;
        @NonNull
        final ZoomBuddy buddy;
        /**
         * Whether the user was already a contact when the list was loaded; only loadContacts
         * refreshes it.
         */
        final boolean added;

        MatchedContact(@Nullable String name, @NonNull String number, @NonNull ZoomBuddy buddy, boolean added) {
            this.name = name;
            this.number = number;
            this.buddy = buddy;
            this.added = added;
        }

        @NonNull
        String getSortKey() {
            // The key is the lowercased name, or the number when the name is empty; it drives
            // sorting, filtering and the adapter's sort key.
            return (StringUtils.isEmpty(name) ? number : name).toLowerCase(Locale.getDefault());
        }
    }

    private final class ContactsAdapter extends QuickSearchListView.QuickSearchListDataAdapter {
        @NonNull
        private List<MatchedContact> rows = new ArrayList<>();

        void setRows(@NonNull List<MatchedContact> rows) {
            // The adapter keeps the given list itself; showContacts passes a new list each time.
            this.rows = rows;
            notifyDataSetChanged();
        }

        @Nullable
        @Override
        public String getItemSortKey(Object item) {
            // Returns a row's sort key; any other object gives null.
            return item instanceof MatchedContact ? ((MatchedContact) item).getSortKey() : null;
        }

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they change whenever the filter changes the rows.
            return position;
        }

        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // A recycled view is rebound instead of inflated; it is expected to be a row made by
            // this same inflate.
            ZmItemContactsInZoomBinding row = convertView == null
                    ? ZmItemContactsInZoomBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                    : ZmItemContactsInZoomBinding.bind(convertView);
            MatchedContact contact = rows.get(position);
            row.txtContactName.setText(StringUtils.isEmpty(contact.name) ? contact.number : contact.name);
            row.txtContactNumber.setText(contact.number);
            row.btnAdd.setVisibility(contact.added ? View.GONE : View.VISIBLE);
            row.txtAdded.setVisibility(contact.added ? View.VISIBLE : View.GONE);
            // The click listener is set on every bind, because a recycled view still holds the
            // previous row's listener.
            row.btnAdd.setOnClickListener(v -> addContact(contact));
            return row.getRoot();
        }
    }
}
