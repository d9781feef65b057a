/*
 * Keeps two lists in one adapter: every group last given to setGroups, and the subset whose name
 * matches the current filter. setGroups and setFilter each store their input and rebuild the shown
 * subset, so they can be called in either order and each keeps the other's value. The rows show
 * the name, hide the description line, and draw a divider above every row but the first shown.
 */
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import us.zoom.videomeetings.databinding.ZmNotificationGroupItemBinding;

/** The channels whose notification setting differs from the general one, by name, filtered by the search text. */
public class MMNotificationExceptionGroupSettingsListView extends ListView {

    /** One channel with its own setting. */
    public static final class ExceptionGroup {
        @NonNull
        public final String sessionId;
        @NonNull
        public final String name;

        public ExceptionGroup(@NonNull String sessionId, @NonNull String name) {
            this.sessionId = sessionId;
            this.name = name;
        }
    }

    @NonNull
    private final GroupAdapter adapter = new GroupAdapter();

    public MMNotificationExceptionGroupSettingsListView(Context context) {
        this(context, null);
    }

    public MMNotificationExceptionGroupSettingsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
    }

    public void setGroups(@NonNull List<ExceptionGroup> groups) {
        // Copies the caller's list, so its later changes show only after another setGroups; the
        // filter in force is applied again.
        adapter.all = new ArrayList<>(groups);
        adapter.applyFilter();
    }

    /** Shows the channels whose name contains {@code text} (case-insensitive); empty shows all. */
    public void setFilter(@Nullable String text) {
        // Trimmed and lowercased in the same default locale applyFilter uses for names, so "  Team
        // " becomes "team" and matches "My TEAM chat"; null clears the filter.
        adapter.filter = text == null ? "" : text.trim().toLowerCase(Locale.getDefault());
        adapter.applyFilter();
    }

    private static final class GroupAdapter extends BaseAdapter {
        @NonNull
        List<ExceptionGroup> all = new ArrayList<>();
        @NonNull
        private List<ExceptionGroup> shown = new ArrayList<>();
        @NonNull
        String filter = "";

        /**
         * Builds a new list and swaps it in, keeping the groups' order; an empty filter keeps all.
         */
        void applyFilter() {
            List<ExceptionGroup> list = new ArrayList<>();
            for (ExceptionGroup group : all) {
                if (filter.isEmpty() || group.name.toLowerCase(Locale.getDefault()).contains(filter)) {
                    list.add(group);
                }
            }
            shown = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public ExceptionGroup getItem(int position) {
            return shown.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, so ids change whenever the filter changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is bound again instead of inflated.
            ZmNotificationGroupItemBinding row = convertView == null
                    ? ZmNotificationGroupItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                    : ZmNotificationGroupItemBinding.bind(convertView);
            row.txtGroupName.setText(getItem(position).name);
            // The core's notify types have no labels in the app's texts yet.
            row.txtNotifyDes.setVisibility(View.GONE);
            // After filtering, the first match loses its divider, so no line shows above the top
            // row.
            row.listDivider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            return row.getRoot();
        }
    }
}
