/*
 * Lists the messenger's personal contact groups for a single pick. The groups are rebuilt on every
 * resume. Each one is paired in a GroupItem with a flag for whether it already holds the target
 * contact. A tap on a group without the flag builds a result bundle from the caller's extras plus
 * the group. The bundle is returned either as a tablet fragment result or as an Activity RESULT_OK
 * intent. Cancel finishes the page without a result.
 */
package us.zoom.zimmsg.chats.session;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.listview.QuickSearchListView;
import us.zoom.videomeetings.databinding.ZmSelectCustomGroupBinding;
import us.zoom.videomeetings.databinding.ZmSelectCustomGroupItemBinding;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.MMZoomBuddyGroup;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddyGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Picks one of the user's own contact groups (to copy a contact into). Groups that already hold the
 * contact named by EXTRA_BUDDY_JID are marked added and cannot be picked. The picked group comes back
 * as "RESULT_GROUP" together with the caller's EXTRA_DATA extras.
 */
public class SelectCustomGroupFragment extends ZMDialogFragment
        implements View.OnClickListener, AdapterView.OnItemClickListener {

    public static final String EXTRA_DATA = "EXTRA_DATA";
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_BUDDY_JID = "EXTRA_BUDDY_JID";
    public static final String RESULT_GROUP = "RESULT_GROUP";

    @Nullable
    private ZmSelectCustomGroupBinding binding;
    @NonNull
    private final GroupAdapter adapter = new GroupAdapter();

    public static void showAsActivity(@Nullable Fragment fragment, @Nullable String title, @Nullable Bundle data,
            int requestCode, @Nullable String buddyJid) {
        // Without a host fragment there is nothing to launch from, so the call does nothing.
        if (fragment == null) {
            return;
        }
        Bundle args = new Bundle();
        // EXTRA_DATA is put only when given, so onGroupSelected finds no extras to copy when it is
        // absent.
        if (data != null) {
            args.putBundle(EXTRA_DATA, data);
        }
        args.putString(EXTRA_TITLE, title);
        args.putString(EXTRA_BUDDY_JID, buddyJid);
        SimpleActivity.show(fragment, SelectCustomGroupFragment.class.getName(), args, requestCode, false, 1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = ZmSelectCustomGroupBinding.inflate(inflater, container, false);
        binding.btnCancel.setOnClickListener(this);
        binding.listCustomGroups.setAdapter(adapter);
        binding.listCustomGroups.setOnItemClickListener(this);
        // The title comes from the launch arguments; without arguments the title view keeps its
        // layout text.
        Bundle args = getArguments();
        if (args != null) {
            binding.txtTitle.setText(args.getString(EXTRA_TITLE));
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up group changes made while this page was in the
        // background.
        loadGroups();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped with the view; loadGroups and both click handlers check for null
        // before using it.
        binding = null;
    }

    /** The user's own groups, in the messenger's order; empty without a messenger. */
    private void loadGroups() {
        Bundle args = getArguments();
        String buddyJid = args == null ? null : args.getString(EXTRA_BUDDY_JID);
        List<GroupItem> items = new ArrayList<>();
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (messenger != null) {
            for (ZoomBuddyGroup group : messenger.getBuddyGroups()) {
                // Groups of any type other than TYPE_PERSONAL are left out.
                if (group.getType() != MMZoomBuddyGroup.TYPE_PERSONAL) {
                    continue;
                }
                items.add(new GroupItem(MMZoomBuddyGroup.fromZoomBuddyGroup(group), holdsBuddy(group, buddyJid)));
            }
        }
        adapter.setItems(items);
        if (binding != null) {
            // The empty view and the list swap visibility, so exactly one of them is shown.
            binding.emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            binding.listCustomGroups.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    private static boolean holdsBuddy(@NonNull ZoomBuddyGroup group, @Nullable String buddyJid) {
        // Without a jid no group is marked added, so every personal group can be picked.
        if (StringUtils.isEmpty(buddyJid)) {
            return false;
        }
        int count = group.getBuddyCount();
        // Compares the jid of each member until a match is found; null members are skipped.
        for (int i = 0; i < count; i++) {
            ZoomBuddy buddy = group.getBuddyAt(i);
            if (buddy != null && StringUtils.isSameString(buddyJid, buddy.getJid())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (binding != null && v == binding.btnCancel) {
            finishFragment(true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (binding == null) {
            return;
        }
        Object item = binding.listCustomGroups.getItemAtPosition(position);
        // A group that already holds the contact ignores the tap, just as the "added" label on its
        // row shows.
        if (!(item instanceof GroupItem) || ((GroupItem) item).added) {
            return;
        }
        onGroupSelected(((GroupItem) item).group);
    }

    /** Shown as a dialog the result goes to the requester named in the arguments, else to the page's starter. */
    private void onGroupSelected(@NonNull MMZoomBuddyGroup group) {
        Bundle result = new Bundle();
        Bundle args = getArguments();
        Bundle data = args == null ? null : args.getBundle(EXTRA_DATA);
        if (data != null) {
            // The caller's extras go in first, so a RESULT_GROUP key in them is overwritten by the
            // picked group.
            result.putAll(data);
        }
        result.putSerializable(RESULT_GROUP, group);
        if (getShowsDialog()) {
            setTabletFragmentResult(result);
            // The page still finishes after the result is set, so the dialog closes.
            finishFragment(true);
        } else {
            finishFragment(Activity.RESULT_OK, new Intent().putExtras(result));
        }
    }

    private static class GroupItem {
        /**
         * A group plus whether it already holds the target contact; the flag drives both the row
         * label and the tap guard.
         */
        @NonNull
        final MMZoomBuddyGroup group;
        final boolean added;

        GroupItem(@NonNull MMZoomBuddyGroup group, boolean added) {
            this.group = group;
            this.added = added;
        }
    }

    private static class GroupAdapter extends QuickSearchListView.QuickSearchListDataAdapter {
        @NonNull
        private final List<GroupItem> items = new ArrayList<>();

        /**
         * The incoming list is copied into the adapter's own list, so later changes to it don't
         * affect the rows.
         */
        void setItems(@NonNull List<GroupItem> newItems) {
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }

        @Override
        public String getItemSortKey(Object item) {
            // The quick-search index sorts by group name; a missing name, or any other item type,
            // sorts under the empty key.
            return item instanceof GroupItem ? StringUtils.safeString(((GroupItem) item).group.getName()) : "";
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
            // Ids are positions, so they change whenever setItems reorders the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is rebound with bind rather than inflated again.
            ZmSelectCustomGroupItemBinding row = convertView == null
                    ? ZmSelectCustomGroupItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                    : ZmSelectCustomGroupItemBinding.bind(convertView);
            GroupItem item = items.get(position);
            row.groupName.setText(item.group.getName());
            row.txtAdded.setVisibility(item.added ? View.VISIBLE : View.GONE);
            return row.getRoot();
        }
    }
}
