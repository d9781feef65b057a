/*
 * Holds a sorted copy of one group's contacts and binds each one to an address-book row showing
 * its name, e-mail and an external-user label. setData replaces the rows and the group.
 * updateBuddies swaps in fresh records from the buddy sync instance for the given JIDs.
 * getJidsToRefresh reports the rows that still lack details and, when asked, remembers them, so a
 * JID is reported once for the adapter's lifetime; neither setData nor clear forgets them. Taps
 * become ContactItemEvents carrying the row's contact and the current group.
 */
package us.zoom.zimmsg.contacts.external;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import us.zoom.proguard.StringUtils;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance;
import us.zoom.videomeetings.databinding.ZmAddrbookItemBinding;
import us.zoom.zmsg.model.MMZoomBuddyGroup;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/**
 * The rows of an external contact group (the contacts from outside the user's organization), by name.
 * A tap or long tap is handed on with the contact and its group; rows whose details are not read yet are
 * offered for a contact-card refresh.
 */
public class ExternalContactsAdapter extends RecyclerView.Adapter<ExternalContactsAdapter.Holder> {

    /** A tapped row: the contact and the group it is listed in. */
    public static class ContactItemEvent {
        @NonNull
        public final ZmBuddyMetaInfo buddy;
        @Nullable
        public final MMZoomBuddyGroup group;

        public ContactItemEvent(@NonNull ZmBuddyMetaInfo buddy, @Nullable MMZoomBuddyGroup group) {
            this.buddy = buddy;
            this.group = group;
        }
    }

    public interface ItemClickListener {
        void onItemClick(ContactItemEvent event);

        void onItemLongClick(ContactItemEvent event);
    }

    @NonNull
    private final Context context;
    /**
     * Holds no null entries: setData filters them out and updateBuddies stores only records it
     * found.
     */
    @NonNull
    private final List<ZmBuddyMetaInfo> items = new ArrayList<>();
    /** Contacts already offered for a refresh (not offered again). */
    @NonNull
    private final Set<String> refreshRequested = new HashSet<>();
    @Nullable
    private MMZoomBuddyGroup buddyGroup;
    @Nullable
    private ItemClickListener listener;

    public ExternalContactsAdapter(@NonNull Context context) {
        this.context = context;
    }

    /** Shows the group's contacts, sorted by name. */
    public void setData(@Nullable List<ZmBuddyMetaInfo> buddies, @Nullable MMZoomBuddyGroup group) {
        // Null entries are dropped and the rest sorted case-insensitively by screen name, falling
        // back to e-mail.
        items.clear();
        if (buddies != null) {
            for (ZmBuddyMetaInfo buddy : buddies) {
                if (buddy != null) {
                    items.add(buddy);
                }
            }
        }
        Collections.sort(items, (a, b) -> nameOf(a).compareTo(nameOf(b)));
        buddyGroup = group;
        notifyDataSetChanged();
    }

    @Nullable
    public MMZoomBuddyGroup getBuddyGroup() {
        return buddyGroup;
    }

    /** Empties the list (the group stays). */
    public void clear() {
        // The group and the memory of refreshed JIDs both stay as they were.
        items.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(@Nullable ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The contacts whose details are not read yet; with markRequested they are remembered and not returned
     * again.
     */
    @NonNull
    public List<String> getJidsToRefresh(boolean markRequested) {
        List<String> jids = new ArrayList<>();
        for (ZmBuddyMetaInfo buddy : items) {
            String jid = buddy.getJid();
            // Rows without a JID, and JIDs already handed out with markRequested, are skipped.
            if (jid == null || refreshRequested.contains(jid)) {
                continue;
            }
            // A contact counts as unread when its properties are not initialized or its screen
            // name is empty; e.g. with rows A (complete), B (no name) and C (not initialized), a
            // first call with markRequested returns [B, C] and a second returns [].
            if (!buddy.isPropertyInit() || StringUtils.isEmpty(buddy.getScreenName())) {
                jids.add(jid);
            }
        }
        if (markRequested) {
            // Without markRequested the same JIDs come back on the next call.
            refreshRequested.addAll(jids);
        }
        return jids;
    }

    /** Reads the contacts of the jids again from the messenger and redraws their rows. */
    public void updateBuddies(@Nullable List<String> jids) {
        if (jids == null || jids.isEmpty()) {
            return;
        }
        ZMBuddySyncInstance buddySync = ZoomMessengerHolder.getInstance().getBuddySyncInstance();
        for (int i = 0; i < items.size(); i++) {
            String jid = items.get(i).getJid();
            if (jid == null || !jids.contains(jid)) {
                continue;
            }
            ZmBuddyMetaInfo buddy = buddySync.getBuddyByJid(jid);
            // A JID the sync instance no longer knows keeps its old record; rows keep their
            // positions, so the list is not sorted again even if a new name would place it
            // elsewhere.
            if (buddy != null) {
                items.set(i, buddy);
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ZmAddrbookItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ZmBuddyMetaInfo buddy = items.get(position);
        String name = buddy.getScreenName();
        // An empty screen name shows the e-mail in the name line instead.
        holder.binding.check.setText(StringUtils.isEmpty(name) ? buddy.getAccountEmail() : name);
        holder.binding.email.setText(buddy.getAccountEmail());
        holder.binding.txtExternalUser.setVisibility(buddy.isExternalUserForUi() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The event reads buddyGroup when the row is tapped, so a group set later by
                // setData is the one reported.
                listener.onItemClick(new ContactItemEvent(buddy, buddyGroup));
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            // With no listener the long press is not consumed, so the view's default handling
            // still runs.
            if (listener == null) {
                return false;
            }
            listener.onItemLongClick(new ContactItemEvent(buddy, buddyGroup));
            return true;
        });
    }

    @NonNull
    private static String nameOf(@NonNull ZmBuddyMetaInfo buddy) {
        // Same ordering key as the row title: lower-cased screen name, or e-mail when the name is
        // empty, and an empty string when both are missing.
        String name = StringUtils.isEmpty(buddy.getScreenName()) ? buddy.getAccountEmail() : buddy.getScreenName();
        return StringUtils.safeString(name).toLowerCase(Locale.getDefault());
    }

    static class Holder extends RecyclerView.ViewHolder {
        @NonNull
        final ZmAddrbookItemBinding binding;

        Holder(@NonNull ZmAddrbookItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
