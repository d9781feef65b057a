/*
 * Lets the user pick from a fixed list how many minutes before a meeting its reminder fires, and
 * stores the pick as an int preference. The adapter keeps its own copy of the selection, seeded
 * once from the preference when the view is created. A row click updates that copy and redraws the
 * rows, then calls onReminderSelected, which saves the value, re-evaluates the permission banner
 * and, when the page is a dialog, notifies the activity-scoped MeetingSettingViewModel. The banner
 * is also re-evaluated on every resume.
 */
package com.belrozo.videobox.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.util.NotificationMgr;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.CalendarSupport;
import us.zoom.proguard.MeetingSettingViewModel;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Settings > Notifications > Upcoming meeting reminder: how many minutes before a meeting its
 * reminder comes (or off), stored under CalendarSupport's reminder key. While reminders are on but
 * the phone may hold them back (notifications off, battery optimisation on) a banner opens the
 * permission checklist.
 */
public class ZmSelectMeetingReminderFragment extends ZMDialogFragment {

    /** The choices, in minutes before the start; 0 = off. */
    static final int[] REMINDER_MINUTES = {0, 5, 10, 15, 30, 60};

    /** Opens the page full screen (phones); the reminder settings page re-reads the choice on resume. */
    public static void show(@Nullable ZMActivity activity, int requestCode) {
        // An empty Bundle is enough because the page reads its state from the preference, not from
        // arguments.
        SimpleActivity.show(activity, ZmSelectMeetingReminderFragment.class.getName(), new Bundle(), requestCode);
    }

    /**
     * Null before onViewCreated or when the layout has no such id; updatePermissionPanel returns
     * early in that case.
     */
    @Nullable
    private View permissionPanel;
    @Nullable
    private RecyclerView reminderList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_fragment_set_meeting_reminder, container, false);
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
        // The checklist can only be shown from a ZMActivity host; with any other host the click
        // does nothing.
        permissionPanel = view.findViewById(R.id.panelPermissionCheck);
        if (permissionPanel != null) {
            permissionPanel.setOnClickListener(v -> {
                if (getActivity() instanceof ZMActivity) {
                    ReminderPermissionDialogFragment.show((ZMActivity) getActivity(), false);
                }
            });
        }
        reminderList = view.findViewById(R.id.reminderRecycler);
        if (reminderList != null) {
            reminderList.setLayoutManager(new LinearLayoutManager(requireContext()));
            // With no item animator, the notifyDataSetChanged after a click moves the check mark
            // without a change animation.
            reminderList.setItemAnimator(null);
            // The adapter is seeded with the stored value only here; later changes arrive through
            // its click handler.
            reminderList.setAdapter(new ReminderAdapter(getSelectedMinutes()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The permissions can change in the system pages the checklist opens.
        updatePermissionPanel();
    }

    static int getSelectedMinutes() {
        // Defaults to 0 (off) when nothing is stored; a stored value not in REMINDER_MINUTES, e.g.
        // 20, leaves no row checked.
        return PreferenceUtil.readIntValue(CalendarSupport.getReminderPreferenceKey(), 0);
    }

    private void onReminderSelected(int minutes) {
        // Saving must come before updatePermissionPanel, which reads the preference again: going
        // from 0 to 15 with notifications off makes the banner appear.
        PreferenceUtil.saveIntValue(CalendarSupport.getReminderPreferenceKey(), minutes);
        updatePermissionPanel();
        FragmentActivity activity = getActivity();
        // As a tablet dialog the settings page under it listens on the activity's view model.
        if (activity != null && getShowsDialog()) {
            // NewInstanceFactory creates the model only if the activity's store has none, so
            // listeners on the activity's instance receive the call.
            new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory())
                    .get(MeetingSettingViewModel.class).notifyReminderUpdated();
        }
    }

    private void updatePermissionPanel() {
        Context context = getContext();
        // Skips the check before the view exists or once the fragment is detached.
        if (permissionPanel == null || context == null) {
            return;
        }
        // True when either notifications are off or battery optimisation still applies to the app.
        boolean held = !NotificationMgr.areNotificationsEnabled(context)
                || !NotificationMgr.isIgnoringBatteryOptimizations(context);
        // For example, 10 minutes with notifications on but battery optimisation active gives
        // VISIBLE; 0 gives GONE whatever the permissions are.
        permissionPanel.setVisibility(getSelectedMinutes() > 0 && held ? View.VISIBLE : View.GONE);
    }

    /** One row per choice, the stored one checked; a click stores the choice and moves the check. */
    private class ReminderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Kept in step with the preference by the click handler, which updates this before saving.
         */
        private int selectedMinutes;

        ReminderAdapter(int selectedMinutes) {
            this.selectedMinutes = selectedMinutes;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The ringtone row: a label, a check mark and a divider.
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_ringtone_list_item, parent, false);
            // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The position indexes REMINDER_MINUTES directly, because getItemCount returns its
            // length.
            int minutes = REMINDER_MINUTES[position];
            TextView label = holder.itemView.findViewById(R.id.txtLabel);
            ImageView check = holder.itemView.findViewById(R.id.ivSelect);
            View divider = holder.itemView.findViewById(R.id.divider);
            if (label != null) {
                label.setText(CalendarSupport.getReminderText(minutes));
            }
            if (check != null) {
                check.setVisibility(minutes == selectedMinutes ? View.VISIBLE : View.GONE);
            }
            if (divider != null) {
                // INVISIBLE keeps the divider's space on the last row (position 5) so every row
                // has the same height.
                divider.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
            }
            holder.itemView.setSelected(minutes == selectedMinutes);
            holder.itemView.setOnClickListener(v -> {
                // Clicking the row that is already checked saves nothing and redraws nothing.
                if (minutes == selectedMinutes) {
                    return;
                }
                selectedMinutes = minutes;
                // Redraws every row, which clears the old check and shows the new one.
                notifyDataSetChanged();
                onReminderSelected(minutes);
            });
        }

        @Override
        public int getItemCount() {
            return REMINDER_MINUTES.length;
        }
    }
}
