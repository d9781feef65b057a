/*
 * Lets the user pick a presence status (available, away, busy, out of office), snooze
 * do-not-disturb for a fixed time or turn it off, and set a daily scheduled do-not-disturb window
 * with start and end times. onCreateView binds the views, routes every panel click to onClick, and
 * subscribes five DndViewModel streams to the update methods. onResume asks the view model to
 * refresh four of those values. Clicks never change the UI directly: they call the view model,
 * directly or through a menu or time picker, and the screen changes only when the observed values
 * are emitted again. The timePickerDialog field is shared by both time pickers so that only one
 * can be open at a time.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.DndViewModel;
import us.zoom.proguard.ReminderTimePickerDialog;
import us.zoom.proguard.BaseMenuItem;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.TimeFormatUtil;
import us.zoom.uicommon.adapter.ZMMenuAdapter;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.R;

public class PresenceFragment extends ZMDialogFragment implements View.OnClickListener {
    private static final String TAG = PresenceFragment.class.getName();

    private ImageView dndIcon;
    private ImageView outOfOfficeIcon;
    /**
     * The time picker that is open now, or null. Both picker methods return early while it is set.
     * It is cleared both when a time is chosen and on dismiss, so a cancelled picker does not
     * block later ones.
     */
    private ReminderTimePickerDialog timePickerDialog;
    private TextView scheduledDndRemainingText;
    private ZMCheckedTextView scheduledDndCheck;
    private ImageView availableCheck;
    private ImageView awayCheck;
    private ImageView busyCheck;
    private ImageView awayIcon;
    private ImageView availableIcon;
    private ImageView busyIcon;
    /**
     * Nullable because findViewById finds nothing when the inflated layout has no such view. Every
     * use of this field first checks for null.
     */
    @Nullable
    private ImageView outOfOfficeCheck;
    private View dndPanel;
    private View availablePanel;
    private View awayPanel;
    private View busyPanel;
    /**
     * May be null for the same reason as outOfOfficeCheck. onCreateView checks for null before
     * setting its listener or visibility.
     */
    @Nullable
    private View outOfOfficePanel;
    private View scheduledDndPanel;
    private View dndFromPanel;
    private View dndToPanel;
    private TextView dndFromText;
    private TextView dndToText;
    private View resetPanel;
    /**
     * Created in onCreateView. onResume and every click handler use it without a null check, so
     * they depend on the view having been created first.
     */
    private DndViewModel viewModel;
    private TextView snoozeRemainingText;

    public PresenceFragment() {
    }

    /**
     * Does nothing for a null host. Otherwise it opens this fragment through SimpleActivity by
     * class name, with an empty Bundle and 0 as the last argument.
     */
    public static void show(@Nullable Fragment fragment) {
        if (fragment == null) {
            return;
        }

        Bundle args = new Bundle();
        SimpleActivity.show(fragment, PresenceFragment.class.getName(), args, 0);
    }

    @NonNull
    public static String formatSnoozeDuration(@Nullable Context context, long duration) {
        if (context == null || duration == 0) {
            return "";
        }

        // Integer division drops the leftover seconds and milliseconds, so 119,999 ms counts as 1
        // minute.
        long minutes = duration / 60000;
        long hours = minutes / 60;
        // Keeps only the minutes left after whole hours are taken out. For example, 150 minutes
        // becomes 2 hours and 30 minutes.
        minutes %= 60;

        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            sb.append(context.getString(R.string.zm_lbl_notification_snoozed_hour_abbrev_361276, hours));
            sb.append(" ");
        }

        if (minutes > 0) {
            sb.append(context.getString(R.string.zm_lbl_notification_snoozed_min_abbrev_361276, minutes));
        }

        return sb.toString();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.panelNotedOutOfOffice) {
            viewModel.setPresenceStatus(6);
        } else if (id == R.id.panelPsAvailable) {
            viewModel.setPresenceStatus(3);
        } else if (id == R.id.panelPsAway) {
            viewModel.setPresenceStatus(1);
        } else if (id == R.id.panelPsBusy) {
            viewModel.setPresenceStatus(5);
        } else if (id == R.id.panelPsDnd) {
            showSnoozeMenu();
        } else if (id == R.id.panelPsDndScheduled) {
            toggleScheduledDnd();
        } else if (id == R.id.panelDndFrom) {
            showDndFromPicker();
        } else if (id == R.id.panelDndTo) {
            showDndToPicker();
        } else if (id == R.id.panelReset) {
            viewModel.resetPresenceStatus();
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        // Inflated with no parent, so the root is not attached to container and its layout params
        // are not taken from it.
        View root = inflater.inflate(R.layout.zm_fragment_presence, null);

        availablePanel = root.findViewById(R.id.panelPsAvailable);
        awayPanel = root.findViewById(R.id.panelPsAway);
        busyPanel = root.findViewById(R.id.panelPsBusy);
        outOfOfficePanel = root.findViewById(R.id.panelNotedOutOfOffice);
        resetPanel = root.findViewById(R.id.panelReset);

        availableIcon = root.findViewById(R.id.imgPsAvailable);
        awayIcon = root.findViewById(R.id.imgPsAway);
        busyIcon = root.findViewById(R.id.imgPsBusy);
        dndIcon = root.findViewById(R.id.imgPsDnd);
        outOfOfficeIcon = root.findViewById(R.id.imgPsOOO);

        availableCheck = root.findViewById(R.id.chkPsAvailable);
        awayCheck = root.findViewById(R.id.chkPsAway);
        busyCheck = root.findViewById(R.id.chkPsBusy);
        outOfOfficeCheck = root.findViewById(R.id.chkNotedOOOIV);

        dndPanel = root.findViewById(R.id.panelPsDnd);
        snoozeRemainingText = root.findViewById(R.id.txtRemainingSnoozeTime);
        scheduledDndRemainingText = root.findViewById(R.id.txtRemainingScheduledDndTime);
        scheduledDndCheck = root.findViewById(R.id.chkPsDndScheduled);
        scheduledDndPanel = root.findViewById(R.id.panelPsDndScheduled);
        dndFromPanel = root.findViewById(R.id.panelDndFrom);
        dndToPanel = root.findViewById(R.id.panelDndTo);
        dndFromText = root.findViewById(R.id.txtScheduledDndFrom);
        dndToText = root.findViewById(R.id.txtScheduledDndTo);

        availablePanel.setOnClickListener(this);
        awayPanel.setOnClickListener(this);
        busyPanel.setOnClickListener(this);
        dndPanel.setOnClickListener(this);
        // The out-of-office panel may be missing from the layout, so it gets a listener only when
        // it exists.
        if (outOfOfficePanel != null) {
            outOfOfficePanel.setOnClickListener(this);
        }
        scheduledDndPanel.setOnClickListener(this);
        dndFromPanel.setOnClickListener(this);
        dndToPanel.setOnClickListener(this);
        resetPanel.setOnClickListener(this);

        ZMPrismDefaultTopBar topBar = root.findViewById(R.id.topBar);
        if (topBar != null) {
            // On tablets the top bar's navigation action is changed. In both cases back and cancel
            // go through dismissOrFinish.
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
                topBar.setNavigationAction(2);
            }
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    dismissOrFinish();
                }

                @Override
                public void onCancel() {
                    dismissOrFinish();
                }
            });
        }

        // Dark mode switches the five status icons to their on-dark drawables. Otherwise the
        // layout's own icons are kept.
        if (DisplayUtils.isDarkMode()) {
            availableIcon.setImageResource(R.drawable.zm_status_available_ondark);
            awayIcon.setImageResource(R.drawable.zm_status_away_ondark);
            busyIcon.setImageResource(R.drawable.zm_status_busy_ondark);
            dndIcon.setImageResource(R.drawable.zm_status_dnd_ondark);
            outOfOfficeIcon.setImageResource(R.drawable.zm_status_out_of_offices_ondark);
        }

        // ViewModelProvider(this) ties the model to this fragment. The observers use the view
        // lifecycle, so they stop when the view is destroyed and are registered again the next
        // time onCreateView runs.
        viewModel = new ViewModelProvider(this).get(DndViewModel.class);
        viewModel.getPresenceStatus().observe(getViewLifecycleOwner(), this::updateStatusIcons);
        viewModel.getRemainingSnoozeTime().observe(getViewLifecycleOwner(), this::updateSnoozeRemaining);
        viewModel.getRemainingScheduledDndTime().observe(getViewLifecycleOwner(), this::updateScheduledDndRemaining);
        viewModel.getScheduledDndTimes().observe(getViewLifecycleOwner(), this::updateScheduledDndTimes);
        viewModel.getScheduledDndState().observe(getViewLifecycleOwner(), this::setScheduledDndVisible);

        // Whether the busy panel shows is decided once, when the view is created. Later changes to
        // the flag are not picked up until the view is rebuilt.
        if (DndViewModel.isBusyStatusEnabled()) {
            busyPanel.setVisibility(View.VISIBLE);
        } else {
            busyPanel.setVisibility(View.GONE);
        }

        // The out-of-office panel follows its own feature flag in the same way, but only when the
        // layout contains it.
        if (outOfOfficePanel != null) {
            if (DndViewModel.isOutOfOfficeEnabled()) {
                outOfOfficePanel.setVisibility(View.VISIBLE);
            } else {
                outOfOfficePanel.setVisibility(View.GONE);
            }
        }

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        // Before the mainboard exists and is initialized, no refresh is requested and the views
        // keep whatever was last emitted.
        if (mainboard == null || !mainboard.isInitialized()) {
            return;
        }
        // These refresh presence, snooze time, scheduled time left and the schedule window. The
        // scheduled DND on/off state is not refreshed here.
        viewModel.refreshPresenceStatus();
        viewModel.refreshRemainingSnoozeTime();
        viewModel.refreshRemainingScheduledDndTime();
        viewModel.refreshScheduledDndTimes();
    }

    /**
     * Called with the time left in the scheduled window, in milliseconds. Outside an enabled,
     * active window it only clears the text and leaves its visibility as it was. Inside the
     * window, an active snooze takes priority and this text is hidden. Otherwise this text is
     * shown and the snooze text is hidden, so at most one countdown is visible.
     */
    private void updateScheduledDndRemaining(long remaining) {
        if (!viewModel.isScheduledDndEnabled() || !viewModel.isInScheduledDndPeriod()) {
            scheduledDndRemainingText.setText("");
            return;
        }

        if (viewModel.isSnoozed()) {
            scheduledDndRemainingText.setVisibility(View.GONE);
        } else {
            scheduledDndRemainingText.setText(formatSnoozeDuration(getContext(), remaining));
            scheduledDndRemainingText.setVisibility(View.VISIBLE);

            snoozeRemainingText.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors updateScheduledDndRemaining. When not snoozed it clears its own text. When snoozed
     * it shows the snooze countdown and hides the scheduled one, whichever of the two observers
     * runs last.
     */
    private void updateSnoozeRemaining(long remaining) {
        if (!viewModel.isSnoozed()) {
            snoozeRemainingText.setText("");
            return;
        }

        snoozeRemainingText.setText(formatSnoozeDuration(getContext(), remaining));
        snoozeRemainingText.setVisibility(View.VISIBLE);
        scheduledDndRemainingText.setVisibility(View.GONE);
    }

    /**
     * Builds the snooze menu. The turn-off entry is added first, and only when a snooze or a
     * schedule is active, so positions shift depending on state. That is why the click handler
     * looks items up by position in the adapter instead of assuming a fixed index.
     */
    private void showSnoozeMenu() {
        final ZMMenuAdapter<SnoozeItem> menu = new ZMMenuAdapter<>(requireActivity(), false);
        List<SnoozeItem> items = new ArrayList<>();
        if (viewModel.isSnoozed() || viewModel.isScheduledDndEnabled()) {
            items.add(new SnoozeItem(getString(R.string.zm_lbl_notification_snoozed_turn_off_19898), SnoozeItem.ACTION_TURN_OFF));
        }

        // The count is passed both to choose the plural form and as the format argument. For
        // example, 20 selects the plural form for 20 and puts 20 into the text.
        items.add(new SnoozeItem(getResources().getQuantityString(R.plurals.zm_lbl_notification_snoozed_min_439129,
                20, 20), SnoozeItem.ACTION_MINUTES_20));

        items.add(new SnoozeItem(getResources().getQuantityString(R.plurals.zm_lbl_notification_snoozed_hour_439129,
                1, 1), SnoozeItem.ACTION_HOURS_1));

        items.add(new SnoozeItem(getResources().getQuantityString(R.plurals.zm_lbl_notification_snoozed_hour_439129,
                2, 2), SnoozeItem.ACTION_HOURS_2));

        items.add(new SnoozeItem(getResources().getQuantityString(R.plurals.zm_lbl_notification_snoozed_hour_439129,
                4, 4), SnoozeItem.ACTION_HOURS_4));

        items.add(new SnoozeItem(getResources().getQuantityString(R.plurals.zm_lbl_notification_snoozed_hour_439129,
                8, 8), SnoozeItem.ACTION_HOURS_8));

        items.add(new SnoozeItem(getResources().getQuantityString(R.plurals.zm_lbl_notification_snoozed_hour_439129,
                24, 24), SnoozeItem.ACTION_HOURS_24));

        menu.addAll(items);

        ZmAlertDialog dialog = new ZmAlertDialog.AlertDialogBuilder(requireActivity())
                .setAdapter(menu, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reads the item from the same adapter the dialog shows, so the position
                        // always matches the list that was built. A null item is ignored by
                        // applySnoozeItem.
                        SnoozeItem item = menu.getItem(which);
                        applySnoozeItem(item);
                    }
                })
                .create();

        // Tapping outside closes the menu without calling applySnoozeItem, so nothing changes.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Converts the chosen action to minutes. For example, ACTION_HOURS_8 gives 8 * 60 = 480. An
     * action not in the switch leaves duration at 0 and skips turnOffDnd.
     */
    private void applySnoozeItem(@Nullable SnoozeItem item) {
        if (item == null) {
            return;
        }

        int duration = 0;
        switch (item.getAction()) {
            case SnoozeItem.ACTION_MINUTES_20:
                duration = 20;
                break;

            case SnoozeItem.ACTION_HOURS_1:
                duration = 60;
                break;

            case SnoozeItem.ACTION_HOURS_2:
                duration = 2 * 60;
                break;

            case SnoozeItem.ACTION_HOURS_4:
                duration = 4 * 60;
                break;

            case SnoozeItem.ACTION_HOURS_8:
                duration = 8 * 60;
                break;

            case SnoozeItem.ACTION_HOURS_24:
                duration = 24 * 60;
                break;

            case SnoozeItem.ACTION_TURN_OFF:
                // Turning off also resets the snooze duration to 0 below
                viewModel.turnOffDnd();
                break;
        }

        // Every path reaches this call. Turn-off and any unmatched action pass 0.
        viewModel.snooze(duration);
    }

    /**
     * Shows the checkmark for the status code (3 available, 1 away, 5 busy, 6 out of office) and
     * hides the other three. Any other code hides all of them. The out-of-office check is changed
     * only if it exists.
     */
    private void updateStatusIcons(Integer status) {
        switch (status) {
            case 3:
                availableCheck.setVisibility(View.VISIBLE);
                awayCheck.setVisibility(View.GONE);
                busyCheck.setVisibility(View.GONE);
                if (outOfOfficeCheck != null) {
                    outOfOfficeCheck.setVisibility(View.GONE);
                }
                break;

            case 1:
                availableCheck.setVisibility(View.GONE);
                awayCheck.setVisibility(View.VISIBLE);
                busyCheck.setVisibility(View.GONE);
                if (outOfOfficeCheck != null) {
                    outOfOfficeCheck.setVisibility(View.GONE);
                }
                break;

            case 5:
                availableCheck.setVisibility(View.GONE);
                awayCheck.setVisibility(View.GONE);
                busyCheck.setVisibility(View.VISIBLE);
                if (outOfOfficeCheck != null) {
                    outOfOfficeCheck.setVisibility(View.GONE);
                }
                break;

            case 6:
                if (outOfOfficeCheck != null) {
                    outOfOfficeCheck.setVisibility(View.VISIBLE);
                }
                availableCheck.setVisibility(View.GONE);
                awayCheck.setVisibility(View.GONE);
                busyCheck.setVisibility(View.GONE);
                break;

            default:
                availableCheck.setVisibility(View.GONE);
                awayCheck.setVisibility(View.GONE);
                busyCheck.setVisibility(View.GONE);
                if (outOfOfficeCheck != null) {
                    outOfOfficeCheck.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * The checkbox follows the emitted schedule state, and the start and end rows are shown only
     * while the schedule is on.
     */
    private void setScheduledDndVisible(boolean visible) {
        if (visible) {
            scheduledDndCheck.setChecked(true);
            dndFromPanel.setVisibility(View.VISIBLE);
            dndToPanel.setVisibility(View.VISIBLE);
        } else {
            scheduledDndCheck.setChecked(false);
            dndFromPanel.setVisibility(View.GONE);
            dndToPanel.setVisibility(View.GONE);
        }
    }

    /**
     * A null pair is ignored and the previous start and end texts stay. Otherwise each Calendar is
     * formatted as a time of day for the current context.
     */
    private void updateScheduledDndTimes(Pair<Calendar, Calendar> dndTimes) {
        if (dndTimes != null) {
            dndFromText.setText(TimeFormatUtil.formatTime(requireContext(), dndTimes.first));
            dndToText.setText(TimeFormatUtil.formatTime(requireContext(), dndTimes.second));
        }
    }

    /**
     * Decides from the view model's state, not the checkbox, so a tap always flips the stored
     * state. Turning the schedule off uses the same turnOffDnd call as the snooze menu's turn-off
     * entry. The checkbox updates through the schedule-state observer.
     */
    private void toggleScheduledDnd() {
        if (viewModel.isScheduledDndEnabled()) {
            viewModel.turnOffDnd();
        } else {
            viewModel.turnOnScheduledDnd();
        }
    }

    /**
     * Opens the picker preset to the stored start hour and minute, using the device's 12- or
     * 24-hour setting. A second tap while any picker is open is ignored.
     */
    private void showDndFromPicker() {
        if (timePickerDialog != null) {
            return;
        }

        Calendar calendar = viewModel.getDndStartTime();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        timePickerDialog = new ReminderTimePickerDialog(requireActivity(), new ReminderTimePickerDialog.TimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                // Starts from the current date and time and overwrites only the hour and minute.
                // For example, choosing 22:15 gives today at 22:15, with seconds and milliseconds
                // taken from now.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                cal.set(Calendar.MINUTE, minute);

                viewModel.setDndStartTime(cal);

                // Cleared here as well as in onDismiss, so the guard is released even if the
                // dialog does not dismiss itself after a time is set.
                timePickerDialog = null;
            }
        }, hour, minute, DateFormat.is24HourFormat(requireActivity()));

        // Cancelling or closing without choosing a time also releases the guard, so either picker
        // can be opened again.
        timePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                timePickerDialog = null;
            }
        });

        timePickerDialog.show();
    }

    /**
     * Works like showDndFromPicker, but reads and writes the end time. It shares the same field,
     * so the two pickers also block each other.
     */
    private void showDndToPicker() {
        if (timePickerDialog != null) {
            return;
        }

        Calendar calendar = viewModel.getDndEndTime();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        timePickerDialog = new ReminderTimePickerDialog(requireActivity(), new ReminderTimePickerDialog.TimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                // Same construction as the start picker: today's date and the current seconds,
                // with the chosen hour and minute.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                cal.set(Calendar.MINUTE, minute);

                viewModel.setDndEndTime(cal);

                timePickerDialog = null;
            }
        }, hour, minute, DateFormat.is24HourFormat(requireActivity()));

        timePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                timePickerDialog = null;
            }
        });

        timePickerDialog.show();
    }

    /**
     * When shown as a dialog, only the dialog closes. When hosted as a full screen, for example
     * through show, the host activity is finished, if it is still attached.
     */
    private void dismissOrFinish() {
        if (getShowsDialog()) {
            dismiss();
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Menu entry for the snooze list that pairs a label with one of the action codes below. The
     * codes 0 to 6 are distinct, and applySnoozeItem switches on them to pick the duration.
     */
    public static class SnoozeItem extends BaseMenuItem {
        public static final int ACTION_TURN_OFF = 0;
        public static final int ACTION_MINUTES_20 = 1;
        public static final int ACTION_HOURS_1 = 2;
        public static final int ACTION_HOURS_2 = 3;
        public static final int ACTION_HOURS_4 = 4;
        public static final int ACTION_HOURS_8 = 5;
        public static final int ACTION_HOURS_24 = 6;

        public SnoozeItem(String label, int action) {
            // BaseMenuItem takes the action first and the label second, the reverse of this
            // constructor's order.
            super(action, label);
        }
    }
}
