/*
 * Lets the user choose the time window for a message search: any time, today, yesterday, the last
 * 7 days, the last 30 days or a custom start and end date. The chosen option is kept in whenType,
 * and the custom bounds in startTime and endTime as epoch milliseconds, where 0 means unset. These
 * values come from the launch arguments or saved state, are changed by the option rows and two
 * date picker dialogs, and are returned on back or close. On tablets, open hands off to a separate
 * dialog class, and submitResult also sends a result bundle. A single shared Calendar is reused
 * for every date conversion.
 */
package us.zoom.zimmsg.search;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.mlkit_common.a;
import com.belrozo.videobox.SimpleActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.ZmDatePickerDialog;
import us.zoom.proguard.LocaleUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.cmmlib.CmmTime;

public class MMSearchFilterWhenFragment extends ZMDialogFragment implements
        View.OnClickListener, SimpleActivity.FragmentKeyboardListener {
    protected static final String TAG = "MMSearchFilterWhenFragment";

    /**
     * Keys for the arguments that open puts into the launch Bundle and that onActivityCreated
     * reads back.
     */
    public static final String ARG_WHEN_TYPE = "whenType";
    public static final String ARG_WHEN_START_TIME = "whenStartTime";
    public static final String ARG_WHEN_END_TIME = "whenEndTime";

    /**
     * Keys for the values returned by submitResult, both in the result Intent and in the tablet
     * result Bundle. They differ from the ARG_ keys.
     */
    public static final String RESULT_WHEN_TYPE = "when_type";
    public static final String RESULT_WHEN_START_TIME = "when_start_time";
    public static final String RESULT_WHEN_END_TIME = "when_end_time";
    
    @Nullable
    private ImageButton backButton;
    @Nullable
    private LinearLayout anyTimePanel;
    @Nullable
    private ImageView anyTimeImage;
    @Nullable
    private LinearLayout todayPanel;
    @Nullable
    private ImageView todayImage;
    @Nullable
    private LinearLayout yesterdayPanel;
    @Nullable
    private ImageView yesterdayImage;
    @Nullable
    private LinearLayout last7DaysPanel;
    @Nullable
    private ImageView last7DaysImage;
    @Nullable
    private LinearLayout last30DaysPanel;
    @Nullable
    private ImageView last30DaysImage;
    @Nullable
    private LinearLayout customRangePanel;
    @Nullable
    private ImageView customRangeImage;
    @Nullable
    private LinearLayout fromPanel;
    @Nullable
    private TextView fromTimeText;
    @Nullable
    private LinearLayout toPanel;
    @Nullable
    private TextView toTimeText;

    @Nullable
    private ZmDatePickerDialog startDatePicker;
    @Nullable
    private ZmDatePickerDialog endDatePicker;
    
    // 0 anytime, 1 today, 2 yesterday, 3 last 7 days, 4 last 30 days, 5 custom range
    private int whenType;
    /**
     * Epoch milliseconds. 0 means no bound is set, and several branches test for exactly 0.
     */
    private long startTime;
    private long endTime;

    /**
     * Values used to open the date pickers. Months follow Calendar and are zero-based, so 0 is
     * January. They are filled by updateTimeLabels or by the pickers' own callbacks.
     */
    private int startYear;
    private int startMonth;
    private int startDay;
    private int endYear;
    private int endMonth;
    private int endDay;

    /**
     * Built in onCreateView, so the date labels cannot be formatted before the view exists.
     */
    @Nullable
    private SimpleDateFormat dateFormat;

    /**
     * Shared scratch calendar that toMillis and updateTimeLabels both change in place, so neither
     * can count on its earlier state.
     */
    @Nullable
    private final Calendar calendar = Calendar.getInstance();

    /**
     * A null fragment is ignored. Tablets get the dialog variant. Other devices get this fragment
     * hosted in SimpleActivity, with the current choice passed as arguments and requestCode used
     * for the activity result.
     */
    public static void open(@Nullable Fragment fragment, int whenType, long startTime,
            long endTime, int requestCode, String requestKey) {
        if (fragment == null) {
            return;
        }
        
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            MMSearchFilterWhenDialogFragment.showWhenFilter(fragment, whenType, startTime, endTime, requestCode, requestKey);
        } else {
            Bundle args = new Bundle();
            args.putInt(ARG_WHEN_TYPE, whenType);
            args.putLong(ARG_WHEN_START_TIME, startTime);
            args.putLong(ARG_WHEN_END_TIME, endTime);
            
            SimpleActivity.show(fragment, MMSearchFilterWhenFragment.class.getName(), args, requestCode, 3, 0);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        // 设置传入的参数
        BaseBundle args = getArguments();
        // Arguments are applied only on a fresh start. onCreateView runs before this callback and
        // has already restored the saved state, which would otherwise be overwritten by the
        // original arguments.
        if (args != null && savedInstanceState == null) {
            whenType = args.getInt(ARG_WHEN_TYPE);
            startTime = args.getLong(ARG_WHEN_START_TIME);
            endTime = args.getLong(ARG_WHEN_END_TIME);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflter, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflter.inflate(AppResources.layout.zm_mm_search_filter_when_fragment, container, false);
        
        // Each lookup may return null if the layout lacks that id, so every later use of these
        // views is null-guarded.
        backButton = view.findViewById(AppResources.ViewIds.btnBack);

        anyTimePanel = view.findViewById(AppResources.ViewIds.panelAnyTime);
        anyTimeImage = view.findViewById(AppResources.ViewIds.imgAnytime);

        todayPanel = view.findViewById(AppResources.ViewIds.panelToday);
        todayImage = view.findViewById(AppResources.ViewIds.imgToday);

        yesterdayPanel = view.findViewById(AppResources.ViewIds.panelYesterday);
        yesterdayImage = view.findViewById(AppResources.ViewIds.imgYesterday);

        last7DaysPanel = view.findViewById(AppResources.ViewIds.panelLast7Day);
        last7DaysImage = view.findViewById(AppResources.ViewIds.imgLast7Day);

        last30DaysPanel = view.findViewById(AppResources.ViewIds.panelLast30Day);
        last30DaysImage = view.findViewById(AppResources.ViewIds.imgLast30Day);

        customRangePanel = view.findViewById(AppResources.ViewIds.panelCustomRange);
        customRangeImage = view.findViewById(AppResources.ViewIds.imgCustomRange);

        fromPanel = view.findViewById(AppResources.ViewIds.panelFrom);
        fromTimeText = view.findViewById(AppResources.ViewIds.txtTimeFrom);

        toPanel = view.findViewById(AppResources.ViewIds.panelTo);
        toTimeText = view.findViewById(AppResources.ViewIds.txtTimeTo);
        
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        if (anyTimePanel != null) {
            anyTimePanel.setOnClickListener(this);
        }
        if (todayPanel != null) {
            todayPanel.setOnClickListener(this);
        }
        if (yesterdayPanel != null) {
            yesterdayPanel.setOnClickListener(this);
        }
        if (last7DaysPanel != null) {
            last7DaysPanel.setOnClickListener(this);
        }
        if (last30DaysPanel != null) {
            last30DaysPanel.setOnClickListener(this);
        }
        if (customRangePanel != null) {
            customRangePanel.setOnClickListener(this);
        }
        if (fromPanel != null) {
            fromPanel.setOnClickListener(this);
        }
        if (toPanel != null) {
            toPanel.setOnClickListener(this);
        }

        // These keys must match the ones written in onSaveInstanceState, or rotation resets the
        // choice to any time with no bounds.
        if (savedInstanceState != null) {
            whenType = savedInstanceState.getInt("mWhenType");
            startTime = savedInstanceState.getLong("mStartTime");
            endTime = savedInstanceState.getLong("mEndTime");
        }

        // Gives labels such as a short month name, a two-digit day and a four-digit year, in the
        // app's locale.
        dateFormat = new SimpleDateFormat("MMM dd, yyyy", LocaleUtils.getLocale());

        return view;
    }
    
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("mWhenType", whenType);
        outState.putLong("mStartTime", startTime);
        outState.putLong("mEndTime", endTime);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        
        // 当when type为自定义时，需要设置默认的时间
        if (whenType == 5) {
            updateTimeLabels();
        } else {
            startTime = 0L;
            endTime = 0L;
        }

        updateOptionVisibility();
    }

    @Override
    public boolean onTipLayerTouched() {
        return false;
    }

    @Override
    public void onKeyboardOpen() {
    }

    @Override
    public void onKeyboardClosed() {
    }

    @Override
    public boolean onSearchRequested() {
        return false;
    }
    
    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @Override
    public boolean onBackPressed() {
        submitResult();
        return true;
    }

    @Override
    public void onClick(@Nullable View view) {
        if (view == null) {
            return;
        }

        // Read once per click, so each option can announce its selection to screen-reader users.
        boolean isAccessibilityEnabled = AccessibilityUtils.isTouchExplorationEnabled(getContext());

        // Views are matched by identity against the cached fields. A null field never equals the
        // non-null clicked view.
        if (view == anyTimePanel) {
            whenType = 0;
            if (isAccessibilityEnabled) {
                AccessibilityUtils.announceForAccessibility(anyTimePanel, AppResources.string.zm_lbl_filters_when_anytime_acc_text_212356);
            }
            updateOptionVisibility();
        } else if (view == todayPanel) {
            whenType = 1;
            if (isAccessibilityEnabled) {
                AccessibilityUtils.announceForAccessibility(todayPanel, AppResources.string.zm_lbl_filters_when_toady_acc_text_212356);
            }
            updateOptionVisibility();
        } else if (view == yesterdayPanel) {
            whenType = 2;
            if (isAccessibilityEnabled) {
                AccessibilityUtils.announceForAccessibility(yesterdayPanel, AppResources.string.zm_lbl_filters_when_yesterday_acc_text_212356);
            }
            updateOptionVisibility();
        } else if (view == last7DaysPanel) {
            whenType = 3;
            if (isAccessibilityEnabled) {
                AccessibilityUtils.announceForAccessibility(last7DaysPanel, AppResources.string.zm_lbl_filters_when_last_7_days_acc_text_212356);
            }
            updateOptionVisibility();
        } else if (view == last30DaysPanel) {
            whenType = 4;
            if (isAccessibilityEnabled) {
                AccessibilityUtils.announceForAccessibility(last30DaysPanel, AppResources.string.zm_lbl_filters_when_last_30_days_acc_text_212356);
            }
            updateOptionVisibility();
        } else if (view == customRangePanel) {
            // Tapping custom range again does nothing. This keeps the bounds the user has already
            // picked from being reformatted or reset.
            if (whenType == 5) {
                return;
            }
            
            whenType = 5;
            if (isAccessibilityEnabled) {
                AccessibilityUtils.announceForAccessibility(customRangePanel, AppResources.string.zm_lbl_filters_when_custom_range_acc_text_212356);
            }
            showCustomRange();
        } else if (view == fromPanel) {
            showStartDatePicker();
        } else if (view == toPanel) {
            showEndDatePicker();
        } else if (view == backButton) {
            submitResult();
        }
    }
    
    private void showCustomRange() {
        // Stops early if the shared calendar is missing, before labels and panel visibility are
        // changed.
        if (calendar == null) {
            return;
        }

        updateTimeLabels();
        updateOptionVisibility();
    }

    private void showStartDatePicker() {
        if (getActivity() == null) {
            return;
        }

        // Only one picker is open at a time. The end picker is closed first.
        if (endDatePicker != null && endDatePicker.isShowing()) {
            endDatePicker.dismiss();
        }

        // A new dialog is built on every tap and starts at the stored start year, month and day.
        startDatePicker = new ZmDatePickerDialog(getActivity(),
                new ZmDatePickerDialog.DateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        startYear = year;
                        startMonth = month;
                        startDay = day;

                        // The start is set to the first moment of the picked day. A result of 0
                        // means the conversion failed, so the state is left as it was.
                        long millis = toMillis(year, month, day, false);
                        if (millis != 0L) {
                            startTime = millis;

                            if (fromTimeText != null && dateFormat != null) {
                                fromTimeText.setText(dateFormat.format(millis));
                            }

                            // Keeps start no later than end. For example, if end is 23:59:59 on
                            // day 10 and start is set to 00:00 on day 12, end becomes 23:59:59 on
                            // day 12.
                            if (endTime < startTime) {
                                // 当结束时间小于开始时间时，需要进行更新
                                millis = toMillis(year, month, day, true);
                                if (millis != 0L) {
                                    endTime = millis;

                                    if (toTimeText != null && dateFormat != null) {
                                        toTimeText.setText(dateFormat.format(millis));
                                    }
                                }
                            }
                        }
                    }
                }, startYear, startMonth, startDay);

        // The earliest date offered is a fixed date parsed from a literal. If parsing fails, the
        // error is only logged and no minimum is applied.
        try {
            final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", LocaleUtils.getLocale());
            Date minStartDate = dateFormat.parse("2011-01-01");
            if (minStartDate != null) {
                startDatePicker.setMinDate(minStartDate.getTime());
            }
        } catch (ParseException e) {
            Logger2.log(TAG, "e = " + e);
        }

        // A start later than the current end cannot be picked, once an end exists.
        if (endTime != 0L) {
            startDatePicker.setMaxDate(endTime);
        }
        startDatePicker.show();
    }

    private void showEndDatePicker() {
        if (getActivity() == null) {
            return;
        }

        if (startDatePicker != null && startDatePicker.isShowing()) {
            startDatePicker.dismiss();
        }

        // Mirrors the start picker: it closes the other dialog, builds a new one and opens at the
        // stored end date.
        endDatePicker = new ZmDatePickerDialog(getActivity(),
                new ZmDatePickerDialog.DateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        endYear = year;
                        endMonth = month;
                        endDay = day;

                        // The end is set to 23:59:59.000 of the picked day, so messages from that
                        // whole day fall inside the range.
                        long millis = toMillis(year, month, day, true);
                        if (millis != 0L) {
                            endTime = millis;
                            if (toTimeText != null && dateFormat != null) {
                                toTimeText.setText(dateFormat.format(millis));
                            }

                            // If the new end is before start, start moves to 00:00 of the same
                            // picked day, and the range becomes that single day.
                            if (endTime < startTime) {
                                // 当结束时间小于开始时间时，需要进行更新
                                millis = toMillis(year, month, day, false);
                                if (millis != 0L) {
                                    startTime = millis;

                                    if (fromTimeText != null && dateFormat != null) {
                                        fromTimeText.setText(dateFormat.format(millis));
                                    }
                                }
                            }
                        }
                    }
                }, endYear, endMonth, endDay);

        // The end cannot precede the chosen start, and cannot be later than the current time when
        // the clock value is positive.
        if (startTime != 0L) {
            endDatePicker.setMinDate(startTime);
        }

        long now = CmmTime.currentTimeMillis();
        if (now > 0) {
            endDatePicker.setMaxDate(now);
        }
        endDatePicker.show();
    }

    private void updateTimeLabels() {
        // Needs the calendar, the formatter and both labels. Before onCreateView all of them are
        // null and nothing changes.
        if (calendar == null
                || dateFormat == null
                || fromTimeText == null
                || toTimeText == null) {
            return;
        }

        long now = CmmTime.currentTimeMillis();
        // A clock value that is not positive is treated as unavailable, and the labels are left
        // untouched.
        if (now <= 0) {
            return;
        }

        // If either bound is unset, both are replaced by a default range: end is the current
        // moment and start is six months earlier at midnight.
        if (startTime == 0L || endTime == 0L) {
            calendar.setTimeInMillis(now);
            toTimeText.setText(dateFormat.format(calendar.getTime()));
            endYear = calendar.get(Calendar.YEAR);
            endMonth = calendar.get(Calendar.MONTH);
            endDay = calendar.get(Calendar.DAY_OF_MONTH);
            endTime = calendar.getTimeInMillis();
    
            // 调整到前6个月
            calendar.add(Calendar.MONTH, -6);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
    
            fromTimeText.setText(dateFormat.format(calendar.getTime()));
            startYear = calendar.get(Calendar.YEAR);
            startMonth = calendar.get(Calendar.MONTH);
            startDay = calendar.get(Calendar.DAY_OF_MONTH);
            startTime = calendar.getTimeInMillis();
        } else {
            // With both bounds set, only the labels and the picker start fields are derived from
            // the stored millis. The millis themselves are not changed.
            fromTimeText.setText(dateFormat.format(startTime));
            calendar.setTimeInMillis(startTime);
            startYear = calendar.get(Calendar.YEAR);
            startMonth = calendar.get(Calendar.MONTH);
            startDay = calendar.get(Calendar.DAY_OF_MONTH);

            toTimeText.setText(dateFormat.format(endTime));
            calendar.setTimeInMillis(endTime);
            endYear = calendar.get(Calendar.YEAR);
            endMonth = calendar.get(Calendar.MONTH);
            endDay = calendar.get(Calendar.DAY_OF_MONTH);
        }
    }

    /**
     * Does nothing unless every checkmark and both date panels exist.
     */
    private void updateOptionVisibility() {
        if (anyTimeImage == null
                || todayImage == null
                || yesterdayImage == null
                || last7DaysImage == null
                || last30DaysImage == null
                || customRangeImage == null
                || fromPanel == null
                || toPanel == null) {
            return;
        }

        // Exactly one checkmark is visible: the one whose index equals whenType, following the
        // mapping noted at the field.
        anyTimeImage.setVisibility(whenType == 0
                                    ? View.VISIBLE : View.GONE);
        todayImage.setVisibility(whenType == 1
                ? View.VISIBLE : View.GONE);
        yesterdayImage.setVisibility(whenType == 2
                ? View.VISIBLE : View.GONE);
        last7DaysImage.setVisibility(whenType == 3
                ? View.VISIBLE : View.GONE);
        last30DaysImage.setVisibility(whenType == 4
                ? View.VISIBLE : View.GONE);
        customRangeImage.setVisibility(whenType == 5
                ? View.VISIBLE : View.GONE);
        fromPanel.setVisibility(whenType == 5
                ? View.VISIBLE : View.GONE);

        // Leaving custom range closes any open picker, so a late date choice cannot change bounds
        // that are now hidden.
        if (whenType != 5) {
            if (startDatePicker != null && startDatePicker.isShowing()) {
                startDatePicker.dismiss();
            }
            if (endDatePicker != null && endDatePicker.isShowing()) {
                endDatePicker.dismiss();
            }
        }

        toPanel.setVisibility(whenType == 5
                ? View.VISIBLE : View.GONE);
    }

    private void submitResult() {
        // A fragment that is no longer attached sends no result.
        if (!isAdded()) {
            return;
        }

        if (fromPanel == null || toPanel == null) {
            return;
        }

        // The date rows are hidden before the screen closes.
        fromPanel.setVisibility(View.GONE);
        toPanel.setVisibility(View.GONE);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", LocaleUtils.getLocale());
        Logger2.log(TAG, a.p(TAG, "mStartTime: " + formatter.format(startTime), "mEndTime: ", new Object[0])
                .append(formatter.format(endTime)).toString());

        Intent intent = new Intent();
        intent.putExtra(RESULT_WHEN_TYPE, whenType);
        intent.putExtra(RESULT_WHEN_START_TIME, startTime);
        intent.putExtra(RESULT_WHEN_END_TIME, endTime);

        // The activity result reaches the caller that used open on a phone.
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, intent);
        }

        // On tablets, the original arguments are copied, the result keys are added, and the bundle
        // is passed to setTabletFragmentResult.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            Bundle args = new Bundle(getArguments());
            args.putInt(RESULT_WHEN_TYPE, whenType);
            args.putLong(RESULT_WHEN_START_TIME, startTime);
            args.putLong(RESULT_WHEN_END_TIME, endTime);

            setTabletFragmentResult(args);
        }

        // Closes through finishFragment(true), as defined in dismiss.
        dismiss();
    }

    /**
     * Converts a picker date to epoch millis in the calendar's time zone. For example, month 2
     * means March. With resetEndTime true the result is that day at 23:59:59.000, and with false
     * it is 00:00:00.000.
     */
    private long toMillis(int year, int month, int day, boolean resetEndTime) {
        // 0 signals failure to both picker callbacks, which then leave startTime and endTime
        // unchanged.
        if (calendar == null) {
            return 0L;
        }

        if (getContext() == null) {
            return 0L;
        }

        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, day);
        calendar.set(Calendar.HOUR_OF_DAY, resetEndTime ? 23 : 0);
        calendar.set(Calendar.MINUTE, resetEndTime ? 59 : 0);
        calendar.set(Calendar.SECOND, resetEndTime ? 59 : 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long millis = calendar.getTime().getTime();

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", LocaleUtils.getLocale());
        Logger2.log(TAG, "time: " + formatter.format(millis));
        
        return millis;
    }
}
