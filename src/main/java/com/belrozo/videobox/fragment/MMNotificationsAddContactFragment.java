/*
 * Manages the list of contact jids whose messages always notify, held by the messenger's
 * notification setting manager. The jids field mirrors the manager: load copies getPersonSetting
 * into it and redraws, and store hands a whole new list to applyPersonSetting and then calls load.
 * Each edit (remove one, remove all, add from the selector) goes through store, so the screen
 * shows what the manager keeps. ContactAdapter draws from jids and looks up each name as it binds.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import java.util.ArrayList;
import java.util.List;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.ChatInputFactory;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.MMSelectContactsActivity;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Settings > Notifications > Contacts: the contacts whose messages always notify. Each can be
 * removed, all at once too, and more are picked from the contact selector; every change is stored
 * in the messenger's notification settings at once.
 */
public class MMNotificationsAddContactFragment extends ZMDialogFragment {
    /**
     * Matched in onActivityResult to pick out the contact selector's result.
     */
    private static final int REQUEST_SELECT_CONTACTS = 1001;

    /** Opens the page full screen over fragment (phones). */
    public static void show(@Nullable Fragment fragment) {
        if (fragment == null) {
            return;
        }
        // Opens with request code 0 and an empty bundle; the other arguments are passed to
        // SimpleActivity as they stand.
        SimpleActivity.show(fragment, MMNotificationsAddContactFragment.class.getName(), new Bundle(), 0, 3, false, 0);
    }

    /** The stored jids, in their order. */
    @NonNull
    private final List<String> jids = new ArrayList<>();
    /**
     * Reads jids directly, so it has to be notified after every change to that list, which load
     * does.
     */
    @NonNull
    private final ContactAdapter adapter = new ContactAdapter();
    /**
     * Kept as a field so load can hide it while the list is empty.
     */
    @Nullable
    private View removeAllPanel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_notification_add_contact, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ZMPrismDefaultTopBar topBar = view.findViewById(R.id.topBar);
        if (topBar != null) {
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onCancel() {
                    finishFragment(true);
                }

                @Override
                public void onBack() {
                    finishFragment(true);
                }
            });
        }
        ListView listView = view.findViewById(R.id.listView);
        if (listView != null) {
            listView.setAdapter(adapter);
        }
        View addPanel = view.findViewById(R.id.panelAddContact);
        if (addPanel != null) {
            addPanel.setOnClickListener(v -> selectContacts());
        }
        removeAllPanel = view.findViewById(R.id.panelRemoveAll);
        if (removeAllPanel != null) {
            // Remove-all stores an empty list rather than clearing jids locally, so the manager is
            // updated too.
            removeAllPanel.setOnClickListener(v -> store(new ArrayList<>()));
        }
        // Runs once the views exist, so the remove-all panel is there to be shown or hidden.
        load();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SELECT_CONTACTS || resultCode != Activity.RESULT_OK) {
            return;
        }
        // The selector hands its choice over in JIDS; taken once.
        ArrayList<String> picked = MMSelectContactsActivity.JIDS;
        // Nulled right after reading so the same pick is never merged twice.
        MMSelectContactsActivity.JIDS = null;
        if (picked == null || picked.isEmpty()) {
            return;
        }
        // Keeps the existing order and appends new jids, skipping empty and already present ones:
        // jids [a, b] with a pick of [b, c, and an empty jid] gives [a, b, c].
        List<String> merged = new ArrayList<>(jids);
        for (String jid : picked) {
            if (!TextUtils.isEmpty(jid) && !merged.contains(jid)) {
                merged.add(jid);
            }
        }
        store(merged);
    }

    private void load() {
        NotificationSettingMgr mgr = ChatInputFactory.getInstance().getNotificationSettingMgr();
        // With no manager or no stored list the page shows empty.
        List<String> stored = mgr != null ? mgr.getPersonSetting() : null;
        jids.clear();
        if (stored != null) {
            jids.addAll(stored);
        }
        if (removeAllPanel != null) {
            removeAllPanel.setVisibility(jids.isEmpty() ? View.GONE : View.VISIBLE);
        }
        // Must follow every change to jids, since the adapter reads it live.
        adapter.notifyDataSetChanged();
    }

    /** Stores newJids as the contact list and shows what the messenger then holds. */
    private void store(@NonNull List<String> newJids) {
        NotificationSettingMgr mgr = ChatInputFactory.getInstance().getNotificationSettingMgr();
        if (mgr != null) {
            // With no manager nothing is stored, and the following load then shows an empty list.
            mgr.applyPersonSetting(newJids);
        }
        // Reloads from the manager instead of using newJids, so the screen shows what the manager
        // kept.
        load();
    }

    private void selectContacts() {
        SelectContactsParamter param = new SelectContactsParamter();
        param.title = getString(R.string.zm_lbl_add_contacts_79032);
        // Current contacts come preselected and cannot be deselected, so the selector only adds.
        param.preSelectedItems = new ArrayList<>(jids);
        param.mableToDeselectPreSelected = false;
        param.includeMe = false;
        param.includeRobot = false;
        param.isShowOnlyContacts = true;
        // The choice comes back through onActivityResult under REQUEST_SELECT_CONTACTS, with the
        // jids in the static JIDS field.
        MMSelectContactsActivity.show(this, param, REQUEST_SELECT_CONTACTS, null);
    }

    /** A contact's name: the messenger's buddy, else the jid itself. */
    @NonNull
    private static String nameOf(@NonNull String jid) {
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        ZoomBuddy buddy = messenger != null ? messenger.getBuddyWithJID(jid) : null;
        String name = buddy != null ? buddy.getScreenName() : null;
        // An empty screen name or an unknown buddy falls back to the raw jid.
        return TextUtils.isEmpty(name) ? jid : name;
    }

    private class ContactAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return jids.size();
        }

        @Override
        public Object getItem(int position) {
            return jids.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids change as entries are removed.
            return position;
        }

        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // Reuses convertView when one is given; the name and delete listener are set on every
            // bind, so a recycled row acts on its current jid.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_notification_contact_list_item, parent, false);
            String jid = jids.get(position);
            TextView name = row.findViewById(R.id.zm_notification_contact_list_item_name);
            if (name != null) {
                name.setText(nameOf(jid));
            }
            View delete = row.findViewById(R.id.zm_notification_contact_list_item_delete_btn);
            if (delete != null) {
                delete.setOnClickListener(v -> {
                    List<String> rest = new ArrayList<>(jids);
                    // Removes the first match from a copy; jids itself only changes through store
                    // and load.
                    rest.remove(jid);
                    store(rest);
                });
            }
            return row;
        }
    }
}
