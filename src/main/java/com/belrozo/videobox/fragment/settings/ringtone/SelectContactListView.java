/*
 * Builds the contact choices in two steps. reloadData gathers jids from every buddy group of the
 * buddy sync instance, drops excluded jids and the user's own, resolves each jid to meta info and
 * sorts by display name. applyFilter then narrows that sorted list into the adapter's rows by the
 * current search text. Exclusions apply only while reloading, so setExcludeBuddyJids must come
 * before reloadData to show. The search text is kept apart from the data, so a reload reapplies
 * the latest search.
 */
package com.belrozo.videobox.fragment.settings.ringtone;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import us.zoom.proguard.StringUtils;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.MMZoomBuddyGroup;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The contacts to pick one from for a contact ringtone: the messenger's contacts (all contact groups, as the
 * contact picker gathers them) without the user and without those that already have a ringtone, by name,
 * filtered by the search text.
 */
public class SelectContactListView extends ListView {
    @NonNull
    private final ContactAdapter adapter = new ContactAdapter();
    /**
     * Read only by reloadData, so a change shows after the next reload.
     */
    @NonNull
    private final Set<String> excludeJids = new HashSet<>();
    /**
     * The sorted contacts before the search filter; replaced whole on each reload.
     */
    @NonNull
    private List<ZmBuddyMetaInfo> allContacts = new ArrayList<>();
    /**
     * Trimmed and lower-cased in the default locale; empty means every contact shows.
     */
    @NonNull
    private String filter = "";

    public SelectContactListView(Context context) {
        this(context, null);
    }

    public SelectContactListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
    }

    /**
     * Replaces the whole set rather than adding to it; null leaves it empty.
     */
    public void setExcludeBuddyJids(@Nullable List<String> jids) {
        excludeJids.clear();
        if (jids != null) {
            excludeJids.addAll(jids);
        }
    }

    /** Reads the contacts again from the messenger. */
    public void reloadData() {
        ZoomMessengerHolder holder = ZoomMessengerHolder.getInstance();
        ZMBuddySyncInstance sync = holder.getBuddySyncInstance();
        ZoomMessenger messenger = holder.getZoomMessenger();
        ZoomBuddy myself = messenger == null ? null : messenger.getMyself();
        String myJid = myself == null ? null : myself.getJid();
        // The LinkedHashSet keeps one entry for a contact that belongs to several groups.
        Set<String> jids = new LinkedHashSet<>();
        for (MMZoomBuddyGroup group : sync.getAllBuddyGroup()) {
            jids.addAll(sync.getBuddiesInBuddyGroup(group.getId()));
        }
        List<ZmBuddyMetaInfo> contacts = new ArrayList<>();
        for (String jid : jids) {
            // Skips excluded jids and the signed-in user's own jid; jids the sync instance cannot
            // resolve are dropped below.
            if (excludeJids.contains(jid) || StringUtils.isSameString(jid, myJid)) {
                continue;
            }
            ZmBuddyMetaInfo buddy = sync.getBuddyByJid(jid);
            if (buddy != null) {
                contacts.add(buddy);
            }
        }
        // Case-insensitive by nameOf, so "bob" sorts before "Carol", and a contact without a
        // screen name sorts by email.
        Collections.sort(contacts, (a, b) -> nameOf(a).compareToIgnoreCase(nameOf(b)));
        allContacts = contacts;
        applyFilter();
    }

    /** Redraws the rows (names may have changed). */
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    public void filter(@Nullable String text) {
        // Example: "  Ann " becomes "ann"; null becomes "", which shows everyone.
        filter = text == null ? "" : text.trim().toLowerCase(Locale.getDefault());
        applyFilter();
    }

    /** Whether the current search text matches any contact. */
    public boolean hasSearchResult() {
        // Reads the filtered rows, so it is false both when nothing matches and when there are no
        // contacts at all.
        return !adapter.shown.isEmpty();
    }

    /**
     * Only redraws names; it neither re-sorts nor re-filters, so order can lag until the next
     * reloadData.
     */
    public void onBuddyInfoUpdate(@Nullable List<String> buddyJids, @Nullable List<String> googleBuddyJids) {
        refreshList();
    }

    /**
     * Membership changes need the full rebuild, not just a redraw.
     */
    public void onBuddyListUpdate() {
        reloadData();
    }

    public void onParentResume() {
        refreshList();
    }

    @Nullable
    public Object getDataItem(int position) {
        // Out-of-range positions give null instead of the exception the adapter's getItem would
        // raise.
        return position >= 0 && position < adapter.shown.size() ? adapter.shown.get(position) : null;
    }

    private void applyFilter() {
        List<ZmBuddyMetaInfo> shown = new ArrayList<>();
        for (ZmBuddyMetaInfo buddy : allContacts) {
            // Substring match on the lower-cased name: filter "an" matches "Joanna" and "ANDY".
            if (filter.isEmpty() || nameOf(buddy).toLowerCase(Locale.getDefault()).contains(filter)) {
                shown.add(buddy);
            }
        }
        // The adapter gets a new list each time instead of the old one being edited.
        adapter.shown = shown;
        adapter.notifyDataSetChanged();
    }

    @NonNull
    private static String nameOf(@NonNull ZmBuddyMetaInfo buddy) {
        String name = buddy.getScreenName();
        // Falls back to the account email when the screen name is empty.
        return StringUtils.isEmpty(name) ? StringUtils.safeString(buddy.getAccountEmail()) : name;
    }

    private static final class ContactAdapter extends BaseAdapter {
        @NonNull
        List<ZmBuddyMetaInfo> shown = new ArrayList<>();

        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public Object getItem(int position) {
            return shown.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they change whenever the filter changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given, else inflates the platform's one-line item
            // layout.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            ((TextView) row.findViewById(android.R.id.text1)).setText(nameOf(shown.get(position)));
            return row;
        }
    }
}
