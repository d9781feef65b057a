/*
 * Backs a RecyclerView with the list given to the constructor, which it keeps and edits in place
 * rather than copying, so the caller sees every change. Each mutator redraws all rows with
 * notifyDataSetChanged, and rows are bound from that list by position.
 */
package us.zoom.proguard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;
import java.util.List;

import us.zoom.videomeetings.databinding.ZmAddrbookItemBinding;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/**
 * The rows of a cloud-contact folder: each row shows the contact's name and email, carries the
 * contact as its tag and hands a tap to the click listener.
 */
public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.Holder> {
    @NonNull
    private final List<ZmBuddyMetaInfo> items;
    @Nullable
    private final View.OnClickListener clickListener;

    public ContactsAdapter(@NonNull List<ZmBuddyMetaInfo> items, @Nullable View.OnClickListener clickListener, @NonNull NavContext navContext) {
        // The caller's list itself is stored, so setItems, addItems, updateItems and removeItems
        // all change the caller's list.
        this.items = items;
        this.clickListener = clickListener;
    }

    public void setItems(@NonNull List<ZmBuddyMetaInfo> buddies) {
        // Clearing and refilling keeps the same list object and only swaps its contents.
        items.clear();
        items.addAll(buddies);
        notifyDataSetChanged();
    }

    public void addItems(@NonNull List<ZmBuddyMetaInfo> buddies) {
        items.addAll(buddies);
        notifyDataSetChanged();
    }

    /** Replaces the listed contacts that have the same jid as an updated one. */
    public void updateItems(@NonNull List<ZmBuddyMetaInfo> buddies) {
        // Every row with a matching jid is replaced, duplicates included, and an update with no
        // listed match is not added. For example, rows [a, b, a] updated with a' become [a', b,
        // a'].
        for (ZmBuddyMetaInfo buddy : buddies) {
            for (int i = 0; i < items.size(); i++) {
                if (StringUtils.isSameString(items.get(i).getJid(), buddy.getJid())) {
                    items.set(i, buddy);
                }
            }
        }
        notifyDataSetChanged();
    }

    /** Removes the contacts whose jid is among the ids. */
    public void removeItems(@NonNull Collection<String> ids) {
        items.removeIf(buddy -> ids.contains(buddy.getJid()));
        notifyDataSetChanged();
    }

    public void refreshItems() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ZmAddrbookItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ZmBuddyMetaInfo buddy = items.get(position);
        String name = buddy.getScreenName();
        // A contact with an empty screen name shows its email as the name, so the email appears on
        // both lines.
        holder.binding.check.setText(StringUtils.isEmpty(name) ? buddy.getAccountEmail() : name);
        holder.binding.email.setText(buddy.getAccountEmail());
        holder.binding.txtExternalUser.setVisibility(buddy.isExternalUserForUi() ? View.VISIBLE : View.GONE);
        // The tag lets the single shared click listener tell which contact was tapped from the
        // view it receives.
        holder.itemView.setTag(buddy);
        holder.itemView.setOnClickListener(clickListener);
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
