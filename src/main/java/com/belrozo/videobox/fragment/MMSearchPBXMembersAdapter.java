/*
 * Holds the full member list given to setData and a filtered copy that the RecyclerView actually
 * binds. Every change to the data or the keyword rebuilds the filtered copy in applyKeyword,
 * refreshes the list and toggles the empty view. Binding marks a row selected only in ui mode 1,
 * when the selected id matches the member's phone number or jid. A row click reports the member to
 * the listener twice, first as a click and then as a selection.
 */
package com.belrozo.videobox.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.LocaleUtils;
import us.zoom.proguard.PBXMemberItem;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact;

/**
 * The rows of the SMS group's member search: one member row (name) per member the search found, narrowed by the
 * keyword (name or number). In pick mode (ui mode 1, the search filters' "sent by") the selected member's row is
 * marked. The empty view shows while no row is shown.
 */
public class MMSearchPBXMembersAdapter extends RecyclerView.Adapter<MMSearchPBXMembersAdapter.MemberHolder> {

    public interface OnMemberSelectListener {
        void onMemberClicked(PBXMemberItem item);

        void onMemberSelected(@Nullable PBXMemberItem item);
    }

    @NonNull
    private final LayoutInflater inflater;
    @NonNull
    private final List<PBXMemberItem> allItems = new ArrayList<>();
    @NonNull
    private final List<PBXMemberItem> shownItems = new ArrayList<>();
    private int uiMode;
    @Nullable
    private String selectedBuddyJid;
    @Nullable
    private String searchKeyword;
    @Nullable
    private View emptyView;
    @Nullable
    private OnMemberSelectListener listener;

    public MMSearchPBXMembersAdapter(@NonNull Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setUiMode(int uiMode) {
        this.uiMode = uiMode;
        notifyDataSetChanged();
    }

    /** The member picked before: its number, or the user's own jid. */
    public void setSelectedBuddyJid(@Nullable String selectedBuddyJid) {
        this.selectedBuddyJid = selectedBuddyJid;
        notifyDataSetChanged();
    }

    public void setEmptyView(@Nullable View emptyView) {
        this.emptyView = emptyView;
        // Sets the empty view's visibility at once for the current rows instead of waiting for the
        // next filter.
        updateEmptyView();
    }

    public void setOnRecyclerViewListener(@Nullable OnMemberSelectListener listener) {
        this.listener = listener;
    }

    /** Keeps the members whose name or number contains the keyword (already lower case); "" keeps all. */
    public void setSearchKeyword(@Nullable String keyword) {
        searchKeyword = keyword;
        applyKeyword();
    }

    public void clearData() {
        allItems.clear();
        applyKeyword();
    }

    public void setData(@Nullable List<PBXMemberItem> items) {
        allItems.clear();
        if (items != null) {
            allItems.addAll(items);
        }
        applyKeyword();
    }

    private void applyKeyword() {
        shownItems.clear();
        for (PBXMemberItem item : allItems) {
            PBXMessageContact contact = item.getContact();
            // A member passes when there is no keyword, when it has no contact, when its
            // lower-cased screen name contains the keyword, or when its phone number (null read as
            // empty) contains it. Example: keyword "55" keeps a member numbered "+1 555 0100"
            // whatever its name.
            if (StringUtils.isEmpty(searchKeyword) || contact == null
                    || contact.getScreenName().toLowerCase(LocaleUtils.getLocale()).contains(searchKeyword)
                    || StringUtils.safeString(contact.getPhoneNumber()).contains(searchKeyword)) {
                shownItems.add(item);
            }
        }
        // A full refresh is used since any number of rows may have appeared or gone.
        notifyDataSetChanged();
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(shownItems.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return shownItems.size();
    }

    @NonNull
    @Override
    public MemberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MemberHolder(inflater.inflate(AppResources.layout.zm_pbx_sms_conversation_member_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MemberHolder holder, int position) {
        PBXMemberItem item = shownItems.get(position);
        PBXMessageContact contact = item.getContact();
        holder.screenNameView.setText(contact == null ? "" : contact.getScreenName());
        // Selection is marked only in ui mode 1; in other modes every row shows unselected even if
        // a selected id is set.
        holder.itemView.setSelected(uiMode == 1 && contact != null && !StringUtils.isEmpty(selectedBuddyJid)
                && (selectedBuddyJid.equals(contact.getPhoneNumber()) || selectedBuddyJid.equals(contact.getJid())));
        // The listener is read when the row is clicked, so one set after binding still receives
        // clicks.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMemberClicked(item);
                listener.onMemberSelected(item);
            }
        });
    }

    static class MemberHolder extends RecyclerView.ViewHolder {
        @NonNull
        final TextView screenNameView;

        MemberHolder(@NonNull View itemView) {
            super(itemView);
            screenNameView = itemView.findViewById(AppResources.ViewIds.txtScreenName);
        }
    }
}
