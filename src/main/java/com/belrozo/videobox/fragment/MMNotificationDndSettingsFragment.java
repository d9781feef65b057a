/*
 * Edits chat do-not-disturb through DndViewModel: the schedule switch with its start and end
 * times, plus the active snooze. Schedule state and times arrive through LiveData observed with
 * the view lifecycle, and the refresh calls in onViewCreated request them. Those rows are drawn
 * only by the observers, while clicks just call the view model. The snooze row has no observer; it
 * is redrawn in onResume and after clearing. timePickerDialog keeps at most one time picker open
 * from this page.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import java.util.Calendar;

import us.zoom.proguard.DndViewModel;
import us.zoom.proguard.ReminderTimePickerDialog;
import us.zoom.proguard.TimeFormatUtil;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.databinding.ZmNotificationDndBinding;

/**
 * Do-not-disturb settings of chat notifications: the daily schedule (on/off, from, to) and, while
 * notifications are snoozed, for how long (a tap ends the snooze).
 */
public class MMNotificationDndSettingsFragment extends ZMDialogFragment {

    @Nullable
    private ZmNotificationDndBinding binding;
    @Nullable
    private DndViewModel viewModel;
    @Nullable
    private ReminderTimePickerDialog timePickerDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ZmNotificationDndBinding.inflate(inflater, container, false);
        // Both buttons dismiss; which of them shows depends on getShowsDialog below.
        binding.btnBack.setOnClickListener(v -> dismiss());
        binding.btnClose.setOnClickListener(v -> dismiss());
        binding.optionDndScheduled.setOnClickListener(v -> onClickScheduledDnd());
        binding.panelDndFrom.setOnClickListener(v -> onClickTime(true));
        binding.panelDndTo.setOnClickListener(v -> onClickTime(false));
        // Redrawn by hand after clearing, because nothing observes the snooze row.
        binding.panelSnoozed.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.clearSnooze();
                updateSnoozed();
            }
        });
        // Shown as a dialog the page offers close; shown as a full page it offers back.
        boolean asDialog = getShowsDialog();
        binding.btnBack.setVisibility(asDialog ? View.GONE : View.VISIBLE);
        binding.btnClose.setVisibility(asDialog ? View.VISIBLE : View.GONE);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment through ViewModelProvider(this), so it outlives recreation of
        // the view.
        viewModel = new ViewModelProvider(this).get(DndViewModel.class);
        viewModel.getScheduledDndState().observe(getViewLifecycleOwner(), enabled -> {
            if (binding != null) {
                // A null value counts as off, which also hides the from and to rows.
                boolean on = enabled != null && enabled;
                binding.chkDndScheduled.setChecked(on);
                binding.panelDndFrom.setVisibility(on ? View.VISIBLE : View.GONE);
                binding.panelDndTo.setVisibility(on ? View.VISIBLE : View.GONE);
            }
        });
        viewModel.getScheduledDndTimes().observe(getViewLifecycleOwner(), times -> {
            if (binding != null && times != null) {
                // times.first is shown as the start and times.second as the end.
                binding.txtTimeFrom.setText(TimeFormatUtil.formatTime(requireContext(), times.first));
                binding.txtTimeTo.setText(TimeFormatUtil.formatTime(requireContext(), times.second));
            }
        });
        // Asks the view model to load both values so the observers above can fill the rows.
        viewModel.refreshScheduledDndState();
        viewModel.refreshScheduledDndTimes();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reread on every resume, as the snooze row is not observed.
        updateSnoozed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void onClickScheduledDnd() {
        if (viewModel == null) {
            return;
        }
        // Toggles from the view model's current state, not from the checkbox.
        if (viewModel.isScheduledDndEnabled()) {
            viewModel.disableScheduledDnd();
        } else {
            viewModel.enableScheduledDnd();
        }
    }

    private void onClickTime(final boolean isFrom) {
        // Stops a second picker from opening while one is up, and does nothing before the view
        // model exists.
        if (viewModel == null || timePickerDialog != null) {
            return;
        }
        // Prefills the picker with the current start or end hour and minute.
        Calendar time = isFrom ? viewModel.getDndStartTime() : viewModel.getDndEndTime();
        ReminderTimePickerDialog dialog = new ReminderTimePickerDialog(requireActivity(), (picker, hourOfDay, minute) -> {
            // Only hour and minute are set; the date fields stay at today.
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, hourOfDay);
            c.set(Calendar.MINUTE, minute);
            if (viewModel != null) {
                if (isFrom) {
                    viewModel.setDndStartTime(c);
                } else {
                    viewModel.setDndEndTime(c);
                }
            }
            // Cleared on a pick as well as on dismiss, so the guard in onClickTime lets the next
            // tap open a picker.
            timePickerDialog = null;
        }, time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), DateFormat.is24HourFormat(requireActivity()));
        dialog.setOnDismissListener(d -> timePickerDialog = null);
        dialog.show();
        // Recorded here so the guard in onClickTime sees the open dialog.
        timePickerDialog = dialog;
    }

    private void updateSnoozed() {
        if (binding == null || viewModel == null) {
            return;
        }
        long minutes = viewModel.getSnoozeMinutes();
        // The row hides when there is no snooze or the count is negative.
        if (!viewModel.isSnoozed() || minutes < 0) {
            binding.panelSnoozed.setVisibility(View.GONE);
            return;
        }
        binding.panelSnoozed.setVisibility(View.VISIBLE);
        // Whole hours use the hour plural and everything else the minute plural: 60 shows as 1
        // hour, 120 as 2 hours, and 90 as 90 minutes. The long is cast to int for both quantity
        // and format argument.
        binding.txtSnoozed.setText(minutes >= 60 && minutes % 60 == 0
                ? getResources().getQuantityString(AppResources.plurals.zm_lbl_notification_snoozed_hour_439129, (int) (minutes / 60), (int) (minutes / 60))
                : getResources().getQuantityString(AppResources.plurals.zm_lbl_notification_snoozed_min_439129, (int) minutes, (int) minutes));
    }
}
