/*
 * Backs a participant picker. reload rebuilds the row list from the conference user list, keeping
 * the users the subclass offers whose screen name matches the filter. getView draws each row with
 * a tick when the subclass's manager has the row's node id in its chosen set. Subclasses supply
 * the manager, the offer test and the row type, and the rows stay as they are until the next
 * reload.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.meeting.ZmChosenUsersMgr;
import com.belrozo.videobox.fragment.SelectParticipantsFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ParticipantPickerItem;
import us.zoom.videomeetings.databinding.ZmSelectParticipantItemBinding;

/**
 * The participants a picker offers (the users its manager lets choose), by name; the ones chosen in the manager are
 * ticked.
 */
public abstract class ChosenUsersAdapter<T extends ParticipantPickerItem> extends SelectParticipantsFragment.ParticipantsAdapter {
    /**
     * May be null, in which case getView inflates with the parent's context.
     */
    @Nullable
    private final Context context;
    private final List<T> items = new ArrayList<>();

    protected ChosenUsersAdapter(@Nullable Context context) {
        this.context = context;
    }

    /** The manager that keeps the users chosen in this picker. */
    @NonNull
    protected abstract ZmChosenUsersMgr manager();

    /** Whether the picker offers user. */
    protected abstract boolean isOffered(@Nullable CmmUser user);

    /** The picker's row for user. */
    @NonNull
    protected abstract T createItem(@NonNull CmmUser user);

    @Override
    public void reload(@Nullable String filter) {
        // Old rows are dropped first, so each reload shows only the current users and filter.
        items.clear();
        CmmUserList users = ConfContext2.getInstance().getUserList();
        // The filter is lower-cased once in the default locale and matched as a substring of each
        // lower-cased name, so the filter "An" keeps "Dana". A null filter keeps every offered
        // user, and a user with a null name is kept only then.
        String key = filter == null ? null : filter.toLowerCase(Locale.getDefault());
        for (int i = 0; i < users.getUserCount(); i++) {
            CmmUser user = users.getUserAt(i);
            if (user == null || !isOffered(user)) {
                continue;
            }
            T item = createItem(user);
            String name = item.getScreenName();
            if (key == null || (name != null && name.toLowerCase(Locale.getDefault()).contains(key))) {
                items.add(item);
            }
        }
        notifyDataSetChanged();
    }

    @Nullable
    @Override
    public String getItemSortKey(Object item) {
        return item instanceof ParticipantPickerItem ? ((ParticipantPickerItem) item).getScreenName() : null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The node id, the same key the manager's chosen set is checked against.
        return items.get(position).getNodeId();
    }

    @Override
    public View getView(int position, @Nullable View convertView, ViewGroup parent) {
        ZmSelectParticipantItemBinding binding = convertView == null
                ? ZmSelectParticipantItemBinding.inflate(
                        LayoutInflater.from(context != null ? context : parent.getContext()), parent, false)
                : ZmSelectParticipantItemBinding.bind(convertView);
        T item = items.get(position);
        binding.txtScreenName.setText(item.getScreenName());
        binding.txtRole.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the tick's space, so names stay aligned whether chosen
        // or not.
        binding.imgSelected.setVisibility(manager().getChosenUsersSet()
                .contains(item.getNodeId()) ? View.VISIBLE : View.INVISIBLE);
        return binding.getRoot();
    }
}
