/*
 * Shows the participants of one conference instance as plain text rows and lets a search narrow
 * them. filter and showFullList update the shared filterText and then call reload. reload reads
 * the instance type the scene shows now, pulls that instance's user list from ConfContext2 and
 * hands the matching users and the type to the inner Adapter. A tap on a row walks the view's
 * context chain to its FragmentActivity and opens PListItemActionSheet for that user and instance.
 */
package us.zoom.plist.newplist.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.meeting.plist.ZmPListMultiInstHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import us.zoom.plist.action.PListItemActionSheet;
import us.zoom.proguard.ConfContext2;

/**
 * The participant list: the users of the conference instance shown now, from the core's user list, by name. A
 * search filter keeps the users whose name holds the typed text; a tap on a user opens the user's action sheet.
 */
public class ZmPListRecyclerView extends RecyclerView {

    @NonNull
    private final Adapter adapter = new Adapter();
    /**
     * Stored trimmed and never null; the empty string means no filtering.
     */
    @NonNull
    private String filterText = "";

    public ZmPListRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public ZmPListRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    /** Keeps the users whose name holds text (any case). */
    public void filter(@Nullable String text) {
        // A null text clears the filter, and surrounding spaces are dropped, so "  ann " matches
        // the same names as "ann".
        filterText = text == null ? "" : text.trim();
        reload();
    }

    /**
     * Reads the users again: all of them (full), or those the search filter keeps.
     */
    public void showFullList(boolean full) {
        // With full false the current filterText is kept, so the call only reads the users again.
        if (full) {
            filterText = "";
        }
        reload();
    }

    public void scrollToUser(long userId) {
        // Searches only the rows shown now; when the user is filtered out or absent, nothing
        // scrolls.
        for (int i = 0; i < adapter.users.size(); i++) {
            if (adapter.users.get(i).getNodeId() == userId) {
                scrollToPosition(i);
                return;
            }
        }
    }

    private void reload() {
        List<CmmUser> users = new ArrayList<>();
        // The instance type is read on every reload, so the list follows the instance the scene
        // shows now. It is stored with the users, so taps open the sheet for the same instance.
        int confInstType = ZmPListMultiInstHelper.getInstance().getSceneConfInstType();
        CmmUserList userList = ConfContext2.getInstance().getUserList(confInstType);
        // Both the query and the names are lowered with Locale.ROOT, so matching does not change
        // with the device language; for example, the query "an" keeps "Anna" and "Dan".
        String query = filterText.toLowerCase(Locale.ROOT);
        for (int i = 0; i < userList.getUserCount(); i++) {
            CmmUser user = userList.getUserAt(i);
            // Null entries are skipped. A user whose name is null is kept only while the query is
            // empty.
            if (user == null) {
                continue;
            }
            String name = user.getScreenName();
            if (query.isEmpty() || (name != null && name.toLowerCase(Locale.ROOT).contains(query))) {
                users.add(user);
            }
        }
        adapter.setUsers(users, confInstType);
    }

    private void onUserClick(@NonNull CmmUser user, int confInstType) {
        Context context = getContext();
        // A view's context may be a ContextWrapper (for example a themed one) around the activity,
        // so wrappers are unwrapped until a FragmentActivity or a non-wrapper is reached.
        while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // If no FragmentActivity is found, the tap does nothing.
        if (context instanceof FragmentActivity) {
            long userId = user.getNodeId();
            // The user's node id is passed for both of the sheet's user id arguments.
            PListItemActionSheet.showSheet(((FragmentActivity) context).getSupportFragmentManager(), userId, userId,
                    confInstType);
        }
    }

    private static class Holder extends ViewHolder {
        Holder(@NonNull TextView view) {
            super(view);
        }
    }

    private class Adapter extends RecyclerView.Adapter<Holder> {
        @NonNull
        final List<CmmUser> users = new ArrayList<>();
        int confInstType;

        void setUsers(@NonNull List<CmmUser> newUsers, int type) {
            // Copies the given list into the adapter's own list, so later changes to the caller's
            // list do not reach it. notifyDataSetChanged then rebinds every row.
            users.clear();
            users.addAll(newUsers);
            confInstType = type;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // 16dp of padding converted to pixels; at density 2.0 this gives 32 px on each side.
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            CmmUser user = users.get(position);
            ((TextView) holder.itemView).setText(user.getScreenName());
            // Copied into a local, so the click keeps the instance type the row was bound with
            // even if setUsers changes the field later.
            int type = confInstType;
            holder.itemView.setOnClickListener(v -> onUserClick(user, type));
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }
}
