/*
 * Shows a bottom-sheet menu of actions in a dialog fragment that subclasses fill through
 * getLayoutResId, initViews, prepareContent and mMenuAdapter. onCreateDialog builds the sheet
 * dialog and sizes its window, onViewCreated wires the adapter, cancel button and list into the
 * inflated layout, and a posted runnable then sets how many rows fit on screen. An
 * EventTaskManager kept in a retained helper fragment survives activity recreation and is told of
 * each lifecycle step; onDestroy clears it only when the sheet or its activity is going away. A
 * setup failure sets a flag so that onStart dismisses the sheet, and an empty adapter also
 * dismisses it.
 */
package com.belrozo.videobox.conference.ui.record;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Objects;

import us.zoom.proguard.EventTaskManager;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.BaseListAdapter2;
import us.zoom.proguard.BottomSheetDialog;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.ScreenUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.model.ZMBaseBottomSheetBehavior;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;
import us.zoom.videomeetings.AppResources;

public abstract class ZmBaseRecordActionSheet extends BottomSheetDialogFragment
        implements ListDataAdapter.OnItemClickListener,
        View.OnClickListener,
        EventTarget {

    /**
     * Copy of the retained fragment's task manager, set in onActivityCreated; it stays null if no
     * retained fragment was found, and then every lifecycle forward is skipped.
     */
    private @Nullable EventTaskManager mEventTaskManager = null;
    /**
     * Set by initRetainedFragment, either found by tag or newly created; getRetainFragment checks
     * it before asking the fragment manager.
     */
    private @Nullable RetainFragment mRetainFragment = null;
    @NonNull
    private Handler mHandler = new Handler();
    @Nullable
    private ConstraintLayout mContainer;
    @Nullable
    private ZMRecyclerView mMenuList;
    @Nullable
    private Button mBtnCancel;

    /**
     * Must be assigned by the subclass before onViewCreated, or the list, cancel button and row
     * count are never set up; null or empty makes onResume and refreshContent dismiss the sheet.
     */
    @Nullable
    public BaseListAdapter2<?> mMenuAdapter;
    /**
     * Both methods are empty; the callback is only added in onResume and removed in onPause.
     */
    @NonNull
    private ZMBaseBottomSheetBehavior.BottomSheetCallback mBottomSheetCallback = new ZMBaseBottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
        }
    };
    /**
     * Posted from onViewCreated and removed in onDestroyView, so it does not run after the view is
     * torn down.
     */
    @NonNull
    private Runnable mMenuCountRunnable = new Runnable() {
        @Override
        public void run() {
            ZmBaseRecordActionSheet.this.updateMenuCount();
        }
    };
    /**
     * Taken from the dialog in onViewCreated; stays null if the dialog is missing or setup fails
     * before it is read.
     */
    @Nullable
    private ZMBaseBottomSheetBehavior<FrameLayout> mBehavior;
    /**
     * Set when dialog creation or view setup fails; onStart then dismisses the sheet as soon as it
     * starts.
     */
    private boolean mDismissOnStart = false;
    private static final String TAG = "ZmBaseRecordActionSheet";

    public static boolean canShow(@Nullable FragmentManager fragmentManager, @Nullable String tag, @Nullable Parcelable parcelable) {
        return ZMDialogFragment.shouldShow(fragmentManager, tag, parcelable);
    }

    /**
     * Returns true only when the tag names a sheet of this type and dismiss was called; a null
     * manager, empty tag, other fragment type or any exception gives false.
     */
    public static boolean dismissByTag(@Nullable FragmentManager fragmentManager, @Nullable String tag) {
        ZmBaseRecordActionSheet sheet;
        if (fragmentManager == null || StringUtils.isEmpty(tag)) {
            return false;
        }
        try {
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment instanceof ZmBaseRecordActionSheet) {
                sheet = (ZmBaseRecordActionSheet) fragment;
            } else {
                sheet = null;
            }
            if (sheet == null) {
                return false;
            }
            sheet.dismiss();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns null when no retained fragment is held or registered under this class's tag.
     */
    @Nullable
    public final EventTaskManager getTaskManager() {
        RetainFragment retainFragment = getRetainFragment();
        if (retainFragment != null) {
            return retainFragment.taskManager;
        }
        return null;
    }

    /**
     * State loss is allowed so the helper fragment can still be added after the host has saved its
     * state.
     */
    private void addRetainFragment(FragmentTransactionHelper fragmentTransactionHelper) {
        fragmentTransactionHelper.setReorderingAllowed(true);
        fragmentTransactionHelper.setAllowStateLoss(true);
        if (this.mRetainFragment != null) {
            // Same tag as used by getRetainFragment() so the retained instance is found again
            fragmentTransactionHelper.add(this.mRetainFragment, getClass().getName() + ":" + RetainFragment.class.getName());
        }
    }

    /**
     * halfWidth selects half the display width, for example 2400 px gives 1200. Otherwise the width is -1
     * (MATCH_PARENT). Gravity 81 is BOTTOM | CENTER_HORIZONTAL. Any failure, including a null
     * dialog, is logged and ignored.
     */
    private void updateLayoutParams(boolean halfWidth) {
        try {
            Dialog dialog = getDialog();
            Objects.requireNonNull(dialog);
            Window window = dialog.getWindow();
            Logger2.debug(TAG, "updateLayoutParams: window " + window);
            if (window != null) {
                Context context = getContext();
                if (context == null) {
                    return;
                }
                int displayWidth = DisplayUtils.getDisplayWidth(context);
                int width = -1;
                if (halfWidth) {
                    width = displayWidth / 2;
                }
                window.setGravity(81);
                window.setLayout(width, ScreenUtils.getDialogHeight(context));
            }
        } catch (Exception e) {
            Logger2.error(TAG, androidx.appcompat.widget.a.k("updateLayoutParams: e ", e));
        }
    }

    /**
     * Height budget for the menu used by updateMenuCount; subclasses may return a different value.
     */
    public int getAvailableHeight(@NonNull ZMActivity zMActivity) {
        return DisplayUtils.getDisplayHeight(zMActivity);
    }

    /**
     * Pixels subtracted from the available height in updateMenuCount for content outside the list;
     * zero here.
     */
    public int getExtraHeight() {
        return 0;
    }

    /**
     * The task manager resume runs on a later handler turn, and only if at that point the sheet is
     * still resumed, or in multi-window mode still visible; this lets onStart stand in for
     * onResume in multi-window mode.
     */
    private void performResume() {
        this.mHandler.post(new Runnable() {
            @Override
            public void run() {
                if ((!ZmBaseRecordActionSheet.this.isMultiWindow() && ZmBaseRecordActionSheet.this.isResumed())
                        || (ZmBaseRecordActionSheet.this.isMultiWindow() && ZmBaseRecordActionSheet.this.isVisible())) {
                    ZmBaseRecordActionSheet zmBaseRecordActionSheet = ZmBaseRecordActionSheet.this;
                    EventTaskManager eventTaskManager = zmBaseRecordActionSheet.mEventTaskManager;
                    if (eventTaskManager != null) {
                        eventTaskManager.onResume(zmBaseRecordActionSheet);
                    }
                }
            }
        });
    }

    /**
     * The tag joins this runtime class name with RetainFragment's name, so each subclass gets its
     * own retained task manager. Returns null without a fragment manager or when the tag maps to
     * another fragment type.
     */
    @Nullable
    private RetainFragment getRetainFragment() {
        RetainFragment retainFragment = this.mRetainFragment;
        if (retainFragment != null) {
            return retainFragment;
        }
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            Fragment fragment = fragmentManager.findFragmentByTag(getClass().getName()
                    + ":" + RetainFragment.class.getName());
            if (fragment instanceof RetainFragment) {
                return (RetainFragment) fragment;
            }
            return null;
        }
        return null;
    }

    /**
     * If none is found, a new one is stored in the field at once and then added through a
     * transaction, so later lookups return it whether or not the transaction has run yet. Failures
     * are only logged, leaving the new instance in the field.
     */
    private void initRetainedFragment() {
        this.mRetainFragment = getRetainFragment();
        if (this.mRetainFragment == null) {
            try {
                this.mRetainFragment = new RetainFragment();
                new FragmentTransactionRunner(getFragmentManager()).execute(fragmentTransactionHelper -> addRetainFragment(fragmentTransactionHelper));
            } catch (Exception e) {
                Logger2.warn(TAG, "initRetainedFragment exception");
            }
        }
    }

    /**
     * Sets the list's visible row count from the available height minus the extra height, the
     * cancel button's height with margins when visible, and 24 dp. Example: 1000 px available, 0
     * extra, 100 px cancel and 24 dp as 72 px leave 828; with a 150 px minimum row height that is
     * 5.52, minus 0.5 is 5.02, floor 5, plus 0.5 gives 5.5. The result ends in .5 unless it is
     * clamped up to 1.
     */
    private void updateMenuCount() {
        Context context = getContext();
        if (context instanceof ZMActivity) {
            ZMActivity zMActivity = (ZMActivity) context;
            // Both views are found only in onViewCreated; if either is missing, nothing is set.
            if (this.mMenuList == null || this.mBtnCancel == null) {
                return;
            }
            int availableHeight = getAvailableHeight(zMActivity);
            int extraHeight = getExtraHeight();
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.mBtnCancel.getLayoutParams();
            int cancelHeight = 0;
            if (this.mBtnCancel.getVisibility() == 0) {
                // An AT_MOST spec with a huge size lets the button report its wrap-content height
                // even before layout.
                this.mBtnCancel.measure(View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, Integer.MIN_VALUE));
                cancelHeight = this.mBtnCancel.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
            }
            this.mMenuList.setMenuCount((float) Math.max(
                    Math.floor(((((availableHeight - extraHeight) - cancelHeight) - DisplayUtils.dip2px(context, 24.0f))
                            / getResources().getDimension(AppResources.dimen.zm_action_sheet_menu_min_height)) - 0.5d) + 0.5d,
                    1.0d));
        }
    }

    @LayoutRes
    public abstract int getLayoutResId();

    /**
     * Throws instead of returning null, so callers such as the sink methods of the client subclass
     * need the retained fragment to exist.
     */
    public final @NonNull EventTaskManager getNonNullTaskManager() {
        RetainFragment retainFragment = getRetainFragment();
        if (retainFragment == null) {
            throw new NullPointerException("Exception in getNonNullEventTaskManagerOrThrowException. class=" + getClass().getName());
        }
        return retainFragment.taskManager;
    }

    /**
     * Does nothing without an activity. After the activity's state is saved, a normal dismiss
     * would commit a transaction that the fragment manager rejects, so dismissAllowingStateLoss is
     * used.
     */
    @Override
    public void dismiss() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity.getSupportFragmentManager().isStateSaved()) {
            dismissAllowingStateLoss();
        } else {
            super.dismiss();
        }
    }

    public abstract void initViews();

    public boolean isMultiWindow() {
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        }
        return activity.isInMultiWindowMode();
    }

    public abstract void prepareContent(@NonNull Context context);

    /**
     * Skipped when not added or hidden. Lets the subclass rebuild its items, then dismisses if
     * that left the adapter null or empty.
     */
    public void refreshContent() {
        if (!isAdded() || isHidden()) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        prepareContent(context);
        BaseListAdapter2<?> menuAdapter = this.mMenuAdapter;
        if (menuAdapter == null || menuAdapter.getItemCount() < 1) {
            dismiss();
        }
    }

    public abstract boolean shouldDismissOnItemClick(@NonNull Object item);

    /**
     * Finds or creates the retained fragment first, so mEventTaskManager is set before onStart
     * forwards to it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRetainedFragment();
        RetainFragment retainFragment = getRetainFragment();
        if (retainFragment != null) {
            this.mEventTaskManager = retainFragment.taskManager;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.ViewIds.btnCancel) {
            dismiss();
        }
    }

    /**
     * Any configuration change closes the sheet rather than laying it out again; errors from
     * dismiss are ignored.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger2.info(TAG, "onConfigurationChanged, object=" + this);
        try {
            dismiss();
        } catch (Exception unused) {
        }
    }

    /**
     * With no context, or if building the custom dialog throws, the default dialog is returned and
     * the sheet is flagged to dismiss itself in onStart.
     */
    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = getContext();
        try {
            if (context != null) {
                return new BottomSheetDialog(context, AppResources.style.ZMRoundBottomSheetDialogTheme) {
                    @Override
                    public void onCreate(Bundle savedInstanceState) {
                        super.onCreate(savedInstanceState);
                        // Half width is used in landscape, or when neither portrait nor full-width
                        // mode applies; otherwise the window spans the full width.
                        ZmBaseRecordActionSheet.this.updateLayoutParams(!DisplayUtils.isPortraitMode(context) && !DisplayUtils.isFullWidthMode(context) || DisplayUtils.isLandscape(context));
                    }
                };
            }
            this.mDismissOnStart = true;
            return super.onCreateDialog(savedInstanceState);
        } catch (Exception unused) {
            this.mDismissOnStart = true;
            return super.onCreateDialog(savedInstanceState);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        // initViews runs before this view is returned, so getView() is still null inside it; the
        // views are looked up later in onViewCreated.
        View view = layoutInflater.inflate(getLayoutResId(), viewGroup, false);
        initViews();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventTaskManager eventTaskManager = this.mEventTaskManager;
        if (eventTaskManager != null) {
            eventTaskManager.onDestroy(this);
        }
        // The task manager is always told of destruction, but its queue is cleared only when the
        // activity is finishing or the fragment is being removed; on recreation the retained
        // manager keeps its tasks for the new instance.
        Activity activity = getActivity();
        if ((activity != null && activity.isFinishing()) || isRemoving()) {
            EventTaskManager eventTaskManager2 = this.mEventTaskManager;
            if (eventTaskManager2 != null) {
                eventTaskManager2.clear();
            }
        }
    }

    @Override
    public void onDestroyView() {
        View view = getView();
        if (view != null) {
            view.removeCallbacks(this.mMenuCountRunnable);
        }
        super.onDestroyView();
    }

    @Override
    public void onItemClick(View view, int position) {
        BaseListAdapter2<?> menuAdapter;
        // Negative positions and a missing adapter are ignored; the item must be non-null and the
        // subclass must agree before the sheet closes.
        if (position < 0 || (menuAdapter = this.mMenuAdapter) == null || position > menuAdapter.getItemCount()) {
            return;
        }
        Object item = this.mMenuAdapter.getItem(position);
        if (item == null || !shouldDismissOnItemClick(item)) {
            return;
        }
        dismiss();
    }

    /**
     * Long clicks are not consumed.
     */
    @Override
    public boolean onItemLongClick(View view, int position) {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (this.mBehavior != null) {
                this.mBehavior.removeBottomSheetCallback(this.mBottomSheetCallback);
            }
        } catch (Exception unused) {
        }
        // In multi-window mode the task manager is not paused, matching performResume, which
        // treats a visible sheet as resumed.
        if (this.mEventTaskManager == null || isMultiWindow()) {
            return;
        }
        this.mEventTaskManager.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            BaseListAdapter2<?> menuAdapter = this.mMenuAdapter;
            // An empty menu closes the sheet on resume; errors here are only logged, so
            // performResume still runs.
            if (menuAdapter == null || menuAdapter.getItemCount() < 1) {
                dismiss();
            }
            if (this.mBehavior != null) {
                this.mBehavior.addBottomSheetCallback(this.mBottomSheetCallback);
            }
        } catch (Exception e) {
            Logger2.debug(TAG, androidx.appcompat.widget.a.k("onResume: e ", e));
        }
        performResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Carries out a dismiss requested by a failed onCreateDialog or onViewCreated.
        if (this.mDismissOnStart) {
            try {
                dismiss();
            } catch (Exception unused) {
            }
        }
        EventTaskManager eventTaskManager = this.mEventTaskManager;
        if (eventTaskManager != null) {
            eventTaskManager.onStart(this);
        }
        // In multi-window mode the task manager resume is already triggered from onStart.
        if (isMultiWindow()) {
            performResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventTaskManager eventTaskManager = this.mEventTaskManager;
        if (eventTaskManager != null) {
            eventTaskManager.onStop(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // A failed cast, like any other error in this setup, flags the sheet to dismiss in
            // onStart.
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
            if (bottomSheetDialog != null) {
                this.mBehavior = bottomSheetDialog.getBehavior();
                this.mBehavior.setSkipCollapsed(true);
                this.mBehavior.setState(3);
                this.mBehavior.setDraggable(false);
                Context context = getContext();
                if (context != null && this.mMenuAdapter != null) {
                    this.mMenuAdapter.setOnRecyclerViewListener(this);
                    this.mMenuList = (ZMRecyclerView) view.findViewById(AppResources.ViewIds.menu_list);
                    this.mBtnCancel = view.findViewById(AppResources.ViewIds.btnCancel);
                    this.mContainer = view.findViewById(AppResources.ViewIds.action_sheet_container);
                    // In landscape the content is capped at half the display width.
                    if (DisplayUtils.isLandscape(context) && this.mContainer != null) {
                        this.mContainer.setMaxWidth(DisplayUtils.getDisplayWidth(context) / 2);
                    }
                    if (this.mBtnCancel != null) {
                        this.mBtnCancel.setOnClickListener(this);
                    }
                    if (this.mMenuList != null) {
                        this.mMenuList.setLayoutManager(new LinearLayoutManager(getContext()));
                        this.mMenuList.setAdapter(this.mMenuAdapter);
                        // The list gets 16 dp of bottom padding and a divider drawn between rows.
                        DisplayUtils.setBottomPadding(this.mMenuList, DisplayUtils.dip2px(getContext(), 16.0f));
                        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
                        dividerItemDecoration.setDrawable(getResources().getDrawable(AppResources.drawable.zm_divider_line_decoration));
                        this.mMenuList.addItemDecoration(dividerItemDecoration);
                    }
                    // Posted so the measurement runs after the view is attached. onDestroyView
                    // removes it.
                    view.post(this.mMenuCountRunnable);
                }
            }
        } catch (Exception unused) {
            this.mDismissOnStart = true;
        }
    }

    @Override
    public void show(@NonNull FragmentManager fragmentManager, @Nullable String tag) {
        // Skipped when this fragment or the manager has saved state, or when the sheet is already
        // added, which avoids a rejected transaction and adding the same instance twice.
        if (!isStateSaved() && !fragmentManager.isStateSaved() && !isAdded()) {
            super.show(fragmentManager, tag);
        }
    }

    @Override
    public void showNow(@NonNull FragmentManager fragmentManager, @Nullable String tag) {
        // Same guards as show.
        if (!isStateSaved() && !fragmentManager.isStateSaved() && !isAdded()) {
            super.showNow(fragmentManager, tag);
        }
    }

    @Override
    public void updateUIElement() {
    }

    /**
     * Kept across activity recreation by setRetainInstance, so the EventTaskManager it creates
     * outlives any single sheet instance.
     */
    public static class RetainFragment extends Fragment {
        @NonNull
        EventTaskManager taskManager;

        public RetainFragment() {
            this.taskManager = new EventTaskManager();
            setRetainInstance(true);
        }
    }
}
