/*
 * Lets the user choose how long a personal note lasts, then returns that choice to the fragment
 * that opened it as a begin time, an end time and a duration. showTimePickerFragment packs the
 * current values into arguments. onCreateView reads them back, builds a list of six preset
 * options, and wires the confirm button and the two custom-range panels. Picking a preset computes
 * the range at once, while the custom option opens a date dialog and then a time dialog for either
 * end of the range. Preset and custom paths both write the shared beginTime, endTime and duration
 * fields, which confirmSelection sends back as the result.
 */
package us.zoom.zimmsg.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ReminderTimePickerDialog;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.TimeFormatUtil;
import us.zoom.proguard.ZmDatePickerDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

/**
 * Single-screen picker that also acts as the click listener for the confirm button and both
 * custom-range panels; onClick routes each of those views to its handler.
 */
public class ZMPersonalNoteTimePickerFragment extends ZMDialogFragment implements View.OnClickListener {
    
    private static final String TAG = "ZMPersonalNoteTimePickerFragment";
    
    public static final String KEY_TIME_TYPE = "TIME_TYPE";
    public static final String KEY_BEGIN_TIME = "BEGIN_TIME";
    public static final String KEY_END_TIME = "END_TIME";
    public static final String KEY_DURATION = "DURATION";
    
    public static final int OPTION_SET_DATE_TIME = 0;
    public static final int OPTION_ONE_HOUR = 1;
    public static final int OPTION_FOUR_HOURS = 2;
    public static final int OPTION_TODAY = 3;
    public static final int OPTION_THIS_WEEK = 4;
    public static final int OPTION_NEVER = 5;
    
    /**
     * Both delay constants hold 5000 milliseconds.
     */
    public static final int LONG_DELAY_MS = 5000;
    public static final int SHORT_DELAY_MS = 5000;
    /**
     * Used as the duration for the one-hour preset; durations in this class are in seconds, while
     * begin and end times are in epoch milliseconds.
     */
    private static final int ONE_HOUR_SECONDS = 3600;
    
    @Nullable
    private ZMPrismDefaultTopBar topBar;
    private RecyclerView optionList;
    private View fromTimePanel;
    private View toTimePanel;
    private View customTimePanel;
    private TextView fromTimeText;
    private TextView toTimeText;
    private TimeOptionAdapter optionAdapter;
    /**
     * Option type the screen opened with, compared against the OPTION_ constants to preselect a
     * list row and to decide whether the custom panel is restored.
     */
    private int timeType;
    private long beginTime;
    private long endTime;
    /**
     * Duration in seconds; the custom-range paths set it to 0 and rely on beginTime and endTime
     * alone.
     */
    private int duration;
    private View confirmButton;
    @NonNull
    private Calendar fromCalendar = Calendar.getInstance();
    @NonNull
    private Calendar toCalendar = Calendar.getInstance();
    @Nullable
    private ZmDatePickerDialog datePickerDialog;
    @Nullable
    private ReminderTimePickerDialog timePickerDialog;
    @NonNull
    private Calendar fromPickerCalendar = Calendar.getInstance();
    /**
     * Working copy for an in-progress end edit, filled the same way as fromPickerCalendar before
     * being copied into toCalendar.
     */
    @NonNull
    private Calendar toPickerCalendar = Calendar.getInstance();
    
    /**
     * Does nothing for a null caller; otherwise stores the four current values under the same keys
     * that onCreateView reads and opens this fragment so the result is delivered under
     * requestCode.
     */
    public static void showTimePickerFragment(@Nullable Fragment fragment, int requestCode, int timeType, long beginTime, long endTime, int duration) {
        if (fragment == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putInt(KEY_TIME_TYPE, timeType);
        args.putLong(KEY_BEGIN_TIME, beginTime);
        args.putLong(KEY_END_TIME, endTime);
        args.putInt(KEY_DURATION, duration);
        SimpleActivity.show(fragment, ZMPersonalNoteTimePickerFragment.class.getName(), args, requestCode, 3, false, 0);
    }
    
    @Override
    public void dismiss() {
        // The top bar's back action also routes through here, so leaving by back closes the screen
        // without calling confirmSelection and sends no result.
        finishFragment(true);
    }
    
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == AppResources.ViewIds.btnConfirm) {
            confirmSelection();
            return;
        }
        if (id == AppResources.ViewIds.panelFromTime) {
            showDatePicker(true);
            return;
        }
        if (id == AppResources.ViewIds.panelToTime) {
            showDatePicker(false);
        }
    }
    
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.layout.zm_time_picker_fragment, container, false);
        topBar = view.findViewById(AppResources.ViewIds.panelTitleBar);
        if (topBar != null) {
            ZMPrismDefaultTopBar.ActionListener actionListener = new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    dismiss();
                }
            };
            topBar.setActionListener(actionListener);
        }
        confirmButton = view.findViewById(AppResources.ViewIds.btnConfirm);
        optionList = view.findViewById(AppResources.ViewIds.timeOptList);
        fromTimePanel = view.findViewById(AppResources.ViewIds.panelFromTime);
        toTimePanel = view.findViewById(AppResources.ViewIds.panelToTime);
        customTimePanel = view.findViewById(AppResources.ViewIds.customTime);
        fromTimeText = view.findViewById(AppResources.ViewIds.txtFromTime);
        toTimeText = view.findViewById(AppResources.ViewIds.txtToTime);
        // Arguments must be read before createOptions, because the preselected row is chosen by
        // comparing each option with timeType; with no arguments every field keeps its default of
        // 0, which preselects the set-date-and-time row.
        Bundle args = getArguments();
        if (args != null) {
            timeType = args.getInt(KEY_TIME_TYPE);
            beginTime = args.getLong(KEY_BEGIN_TIME);
            endTime = args.getLong(KEY_END_TIME);
            duration = args.getInt(KEY_DURATION);
        }
        List<TimeOption> timeOptions = createOptions();
        optionAdapter = new TimeOptionAdapter(timeOptions, requireContext(), optionList);
        OnOptionClickListener optionClickListener = new OnOptionClickListener() {
            @Override
            public void onItemClick(@NonNull TimeOption option) {
                onOptionSelected(option);
            }
        };
        optionAdapter.setOnItemClickListener(optionClickListener);
        optionList.setLayoutManager(new LinearLayoutManager(requireContext()));
        optionList.setAdapter(optionAdapter);
        // The value 1 is the vertical orientation constant of DividerItemDecoration, so a divider
        // is drawn between stacked rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireContext(), 1);
        dividerItemDecoration.setDrawable(getResources().getDrawable(AppResources.drawable.zm_divider_line_decoration));
        optionList.addItemDecoration(dividerItemDecoration);
        confirmButton.setOnClickListener(this);
        fromTimePanel.setOnClickListener(this);
        toTimePanel.setOnClickListener(this);
        // Runs last because it writes into the time text views and the panel found above.
        restoreCustomPickers();
        return view;
    }
    
    /**
     * Type 0 is OPTION_SET_DATE_TIME. It reveals the custom panel and seeds a default range that
     * the user can then edit. Any other type hides the panel and computes its range at once.
     * Confirm is enabled after either choice.
     */
    public void onOptionSelected(@NonNull TimeOption option) {
        if (option.getType() == 0) {
            customTimePanel.setVisibility(0);
            resetToDefaultRange();
        } else {
            customTimePanel.setVisibility(View.GONE);
            applyOption(option);
        }
        confirmButton.setEnabled(true);
    }
    
    private void applyOption(@NonNull TimeOption option) {
        // Truncates the current time to whole seconds, for example 12,345 ms becomes 12,000 ms, so
        // begin and end carry no millisecond part for the fixed-length presets.
        Date now = new Date(System.currentTimeMillis());
        now.setTime(now.getTime() / 1000 * 1000);
        fromCalendar.setTime(now);
        beginTime = fromCalendar.getTimeInMillis() / 1000 * 1000;
        int type = option.getType();
        switch (type) {
            case 1:
                // The one-hour preset adds 3,600,000 ms to the begin time, and the four-hour
                // preset adds 14,400,000 ms; both store the matching second count as the duration.
                endTime = beginTime + 3600 * 1000L;
                duration = ONE_HOUR_SECONDS;
                break;
            case 2:
                endTime = beginTime + 3600 * 4 * 1000L;
                duration = 3600 * 4;
                break;
            case 3:
                endTime = TimeFormatUtil.getEndOfToday();
                // Today and this week take their end from TimeFormatUtil and derive the duration
                // in seconds from the gap between the end and the current begin.
                duration = (int) (endTime - beginTime) / 1000;
                break;
            case 4:
                endTime = TimeFormatUtil.getEndOfWeek();
                duration = (int) (endTime - beginTime) / 1000;
                break;
            case 5:
                // Never clears the begin time, the end time and the duration to zero.
                endTime = beginTime = 0;
                duration = 0;
                break;
            // Type 0 never reaches here because onOptionSelected sends it to resetToDefaultRange,
            // so only beginTime changes for an unknown type.
            default:
                break;
        }
    }
    
    @NonNull
    private List<TimeOption> createOptions() {
        List<TimeOption> options = new ArrayList<>();
        TimeOption oneHour = new TimeOption(timeType == OPTION_ONE_HOUR, AppResources.string.zm_my_status_1_hour_468926, OPTION_ONE_HOUR);
        options.add(oneHour);
        TimeOption fourHours = new TimeOption(timeType == OPTION_FOUR_HOURS, AppResources.string.zm_my_status_4_hours_468926, OPTION_FOUR_HOURS);
        options.add(fourHours);
        TimeOption today = new TimeOption(timeType == OPTION_TODAY, AppResources.string.zm_my_status_today_468926, OPTION_TODAY);
        options.add(today);
        TimeOption thisWeek = new TimeOption(timeType == OPTION_THIS_WEEK, AppResources.string.zm_my_status_this_week_468926, OPTION_THIS_WEEK);
        options.add(thisWeek);
        TimeOption never = new TimeOption(timeType == OPTION_NEVER, AppResources.string.zm_my_status_never_468926, OPTION_NEVER);
        options.add(never);
        TimeOption setDateTime = new TimeOption(timeType == OPTION_SET_DATE_TIME, AppResources.string.zm_my_status_set_date_and_time_468926, OPTION_SET_DATE_TIME);
        options.add(setDateTime);
        return options;
    }
    
    /**
     * Default custom range runs from now until the coming midnight. Setting HOUR_OF_DAY to 24 on
     * the default lenient Calendar rolls over to 00 of the next day, and the minute is zeroed
     * while seconds and milliseconds stay as they were. For example, 14:37:22 gives an end of
     * 00:00:22 the next day.
     */
    private void resetToDefaultRange() {
        Date now = new Date(System.currentTimeMillis());
        fromCalendar.setTime(now);
        beginTime = fromCalendar.getTimeInMillis();
        toCalendar.setTime(now);
        toCalendar.set(11, 24);
        toCalendar.set(12, 0);
        endTime = toCalendar.getTimeInMillis();
        duration = 0;
        fromTimeText.setText(TimeFormatUtil.formatDateTime(requireContext(), beginTime));
        toTimeText.setText(TimeFormatUtil.formatDateTime(requireContext(), endTime));
    }
    
    /**
     * When the screen reopens with a custom range, this shows the incoming begin and end times and
     * syncs both calendars, so the dialogs start from those values instead of from now.
     */
    private void restoreCustomPickers() {
        if (timeType == OPTION_SET_DATE_TIME) {
            showCustomTimeText();
            fromCalendar.setTimeInMillis(beginTime);
            toCalendar.setTimeInMillis(endTime);
        }
    }
    
    private void confirmSelection() {
        // The result carries the duration in seconds plus the begin and end times in milliseconds;
        // a -1 result code is the Activity success value.
        Intent data = new Intent();
        data.putExtra(KEY_DURATION, duration);
        data.putExtra(KEY_BEGIN_TIME, beginTime);
        data.putExtra(KEY_END_TIME, endTime);
        finishFragment(-1, data);
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            // On tablets the same three values are also delivered as a copy of the launch
            // arguments, so keys such as the time type travel back unchanged alongside the new
            // values.
            Bundle result = new Bundle(getArguments());
            result.putInt(KEY_DURATION, duration);
            result.putLong(KEY_BEGIN_TIME, beginTime);
            result.putLong(KEY_END_TIME, endTime);
            setTabletFragmentResult(result);
        }
    }
    
    private void showCustomTimeText() {
        customTimePanel.setVisibility(0);
        fromTimeText.setText(TimeFormatUtil.formatDateTime(requireContext(), beginTime));
        toTimeText.setText(TimeFormatUtil.formatDateTime(requireContext(), endTime));
    }
    
    private void showDatePicker(boolean isFrom) {
        // Returns early while either dialog is open, so repeated taps cannot stack dialogs.
        if (datePickerDialog != null || timePickerDialog != null) {
            return;
        }
        Calendar now = Calendar.getInstance();
        int year = (isFrom ? fromCalendar : toCalendar).get(1);
        int month = (isFrom ? fromCalendar : toCalendar).get(2);
        int day = (isFrom ? fromCalendar : toCalendar).get(5);
        if (isFrom) {
            // Editing happens on a copy of the committed calendar, so nothing in the visible range
            // changes until a time is actually set.
            fromPickerCalendar.setTime(fromCalendar.getTime());
        } else {
            toPickerCalendar.setTime(toCalendar.getTime());
        }
        datePickerDialog = new ZmDatePickerDialog(requireContext(),
                new ZmDatePickerDialog.DateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int y, int mt, int day) {
                        // The field is cleared before showTimePicker is called because that method
                        // refuses to open while any dialog reference is set.
                        datePickerDialog = null;
                        if (isFrom) {
                            fromPickerCalendar.set(1, y);
                            fromPickerCalendar.set(2, mt);
                            fromPickerCalendar.set(5, day);
                        } else {
                            toPickerCalendar.set(1, y);
                            toPickerCalendar.set(2, mt);
                            toPickerCalendar.set(5, day);
                        }
                        showTimePicker(isFrom);
                    }
                }, year, month, day);
        try {
            // The begin cannot be before today (now minus one second), and the end cannot be
            // before the current begin. If setMinDate throws, the error is only logged and the
            // dialog opens with no minimum.
            datePickerDialog.setMinDate(isFrom ? now.getTimeInMillis() - 1000 : beginTime);
        } catch (Exception e) {
            Logger2.error(TAG, "setMinDate error");
        }
        // Any dismissal of the date dialog also calls showTimePicker. After a date is set, the
        // time dialog already exists by then, so the guard in showTimePicker stops a second one
        // from opening.
        datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                datePickerDialog = null;
                showTimePicker(isFrom);
            }
        });
        datePickerDialog.show();
    }
    
    private void showTimePicker(boolean isFrom) {
        if (datePickerDialog != null || timePickerDialog != null) {
            return;
        }
        // Initial hour and minute come from the committed calendar, not from the working copy
        // holding the newly chosen date.
        int hour = (isFrom ? fromCalendar : toCalendar).get(11);
        int minute = (isFrom ? fromCalendar : toCalendar).get(12);
        timePickerDialog = new ReminderTimePickerDialog(requireContext(),
                new ReminderTimePickerDialog.TimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int h, int m) {
                        timePickerDialog = null;
                        // Keep the range valid: the end stays at least one minute after the begin
                        if (isFrom) {
                            fromPickerCalendar.set(11, h);
                            fromPickerCalendar.set(12, m);
                            // Example: with the end at 10:00, picking a begin of 10:30 pushes the
                            // end to 10:31 and refreshes its text before the begin itself is
                            // committed.
                            if (fromPickerCalendar.getTimeInMillis() >= toCalendar.getTimeInMillis()) {
                                toCalendar.setTimeInMillis(fromPickerCalendar.getTimeInMillis() + 60000);
                                endTime = toCalendar.getTimeInMillis();
                                toTimeText.setText(TimeFormatUtil.formatDateTime(requireContext(), endTime));
                            }
                            fromCalendar.setTime(fromPickerCalendar.getTime());
                            // The committed begin is truncated to whole seconds; the seconds
                            // carried over from the earlier calendar remain.
                            beginTime = fromCalendar.getTimeInMillis() / 1000 * 1000;
                            fromTimeText.setText(TimeFormatUtil.formatDateTime(requireContext(), beginTime));
                            duration = 0;
                        } else {
                            toPickerCalendar.set(11, h);
                            toPickerCalendar.set(12, m);
                            // Mirror case for the end: picking an end at or before the begin pulls
                            // the begin back to one minute before the new end.
                            if (fromCalendar.getTimeInMillis() >= toPickerCalendar.getTimeInMillis()) {
                                fromCalendar.setTimeInMillis(toPickerCalendar.getTimeInMillis() - 60000);
                                beginTime = fromCalendar.getTimeInMillis() / 1000 * 1000;
                                fromTimeText.setText(TimeFormatUtil.formatDateTime(requireContext(), beginTime));
                            }
                            toCalendar.setTime(toPickerCalendar.getTime());
                            endTime = toCalendar.getTimeInMillis() / 1000 * 1000;
                            toTimeText.setText(TimeFormatUtil.formatDateTime(requireContext(), endTime));
                            // A custom range reports a duration of zero, so the caller has to use
                            // the begin and end times.
                            duration = 0;
                        }
                    }
                }, hour, minute, DateFormat.is24HourFormat(getActivity()));
        timePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing the reference lets a later panel tap open a new date dialog.
                timePickerDialog = null;
            }
        });
        timePickerDialog.show();
    }
    
    /**
     * Adapter that keeps a single-selection state: selectedPosition and the selected flags in the
     * items must agree, and a tap moves both together.
     */
    public static class TimeOptionAdapter extends RecyclerView.Adapter<OptionViewHolder> {
        @NonNull
        private List<TimeOption> items = new ArrayList<>();
        private int selectedPosition = -1;
        @Nullable
        private OnOptionClickListener listener;
        @NonNull
        private Context context;
        @NonNull
        private RecyclerView recyclerView;
        
        /**
         * The options are copied into the adapter's own list, so a null or empty list gives an
         * adapter with no rows. The loop stops at the first selected item, and selectedPosition
         * stays -1 when none is selected.
         */
        public TimeOptionAdapter(@Nullable List<TimeOption> options, @NonNull Context context, @NonNull RecyclerView recyclerView) {
            items.clear();
            if (!CollectionUtils.isEmpty(options)) {
                items.addAll(options);
            }
            this.context = context;
            this.recyclerView = recyclerView;
            int i = 0;
            while (true) {
                if (i < items.size()) {
                    if (items.get(i).isSelected()) {
                        selectedPosition = i;
                        break;
                    }
                    i++;
                } else {
                    break;
                }
            }
        }
        
        public void setOnItemClickListener(@Nullable OnOptionClickListener listener) {
            this.listener = listener;
        }
        
        @NonNull
        @Override
        public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(AppResources.layout.zm_time_picker_item, parent, false);
            return new OptionViewHolder(view);
        }
        
        @Override
        public void onBindViewHolder(@NonNull final OptionViewHolder holder, final int position) {
            final TimeOption item = items.get(position);
            // The check mark is visible (0) only for the selected item and gone (8) for the
            // others.
            holder.imageView.setVisibility(item.isSelected() ? 0 : 8);
            holder.nameView.setText(context.getText(item.getTitleRes()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the previously selected row is on screen, its check mark is hidden
                    // directly. Otherwise that row is rebound later, and by then the flag cleared
                    // just below is already false, so it binds without the mark.
                    OptionViewHolder oldHolder = (OptionViewHolder) recyclerView.findViewHolderForAdapterPosition(selectedPosition);
                    if (oldHolder != null) {
                        oldHolder.imageView.setVisibility(View.GONE);
                    } else {
                        notifyItemChanged(selectedPosition);
                    }
                    if (selectedPosition >= 0) {
                        items.get(selectedPosition).setSelected(false);
                    }
                    // The position captured at bind time becomes the new selection; its flag and
                    // check mark are set before the listener runs, so the fragment sees a
                    // consistent list.
                    selectedPosition = position;
                    items.get(selectedPosition).setSelected(true);
                    holder.imageView.setVisibility(View.VISIBLE);
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                    // With touch exploration on, the chosen title is announced; an empty title or
                    // a missing view skips the announcement.
                    String title = context.getString(item.getTitleRes());
                    if (StringUtils.isEmpty(title) || v == null || title == null) {
                        return;
                    }
                    final Context context = v.getContext();
                    if (context != null && AccessibilityUtils.isTouchExplorationEnabled(context)) {
                        AccessibilityUtils.announceForAccessibility(v, (CharSequence) context.getString(AppResources.string.zm_accessibility_region_country_code_selected_46328, title));
                    }
                }
            });
        }
        
        @Override
        public int getItemCount() {
            return items.size();
        }
    }
    
    /**
     * Callback through which the adapter hands the tapped option to the fragment, which then shows
     * or hides the custom panel.
     */
    public interface OnOptionClickListener {
        void onItemClick(@NonNull TimeOption option);
    }
    
    /**
     * Holds the check-mark image and the title text of one option row.
     */
    public static class OptionViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView nameView;
        
        public OptionViewHolder(View view) {
            super(view);
            imageView = view.findViewById(AppResources.ViewIds.imgOption);
            nameView = view.findViewById(AppResources.ViewIds.nameOption);
        }
    }
    
    /**
     * One list entry. Its type is one of the OPTION_ constants that applyOption switches on, and
     * its selected flag is changed by the adapter when rows are tapped.
     */
    public static class TimeOption {
        private boolean selected;
        @StringRes
        private int titleRes;
        private int type;
        
        /**
         * Convenience form that creates an unselected option.
         */
        public TimeOption(@StringRes int titleRes, int type) {
            this(false, titleRes, type);
        }
        
        public TimeOption(boolean selected, @StringRes int titleRes, int type) {
            this.selected = selected;
            this.titleRes = titleRes;
            this.type = type;
        }
        
        public int getType() {
            return type;
        }
        
        public void setType(int type) {
            this.type = type;
        }
        
        public boolean isSelected() {
            return selected;
        }
        
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
        
        @StringRes
        public int getTitleRes() {
            return titleRes;
        }
        
        public void setTitleRes(@StringRes int titleRes) {
            this.titleRes = titleRes;
        }
    }
}
