/*
 * Shows connection statistics in a bottom-sheet dialog, with four tabbed pages (Overall, Audio,
 * Video, Share) in a ViewPager. The sheet is half the screen wide on landscape phones and wide
 * screens, and full width otherwise. The static helpers show it under a fixed tag, but only when
 * ZMDialogFragment.shouldShow allows it, and they can dismiss it by tag. A headless RetainFragment
 * is added to the same fragment manager under a tag derived from the class name and holds an
 * EventTaskManager. The sheet picks up that manager in onActivityCreated and passes its own start,
 * resume, pause, stop and destroy callbacks on to it. If setting up the dialog or view fails, a
 * flag is set, and onStart then dismisses the sheet.
 */
package com.belrozo.videobox.conference.ui.statistic;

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
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.belrozo.videobox.conference.ui.record.ZmBaseRecordActionSheet;

import java.util.ArrayList;
import java.util.Objects;

import us.zoom.proguard.EventTaskManager;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.BottomSheetDialog;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.ScreenUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.model.ZMBaseBottomSheetBehavior;
import us.zoom.videomeetings.R;

/**
 * Listens for clicks so the cancel button can close the sheet, and passes itself as the target of
 * every EventTaskManager lifecycle call.
 */
public class ZmStatisticActionSheet extends BottomSheetDialogFragment
        implements View.OnClickListener, EventTarget {

    private static final String TAG = "ZmStatisticActionSheet";

    /**
     * getPageTitle looks titles up by pager position, so this order must match the order in which
     * onViewCreated adds pages; a page with no title here would throw
     * ArrayIndexOutOfBoundsException.
     */
    @NonNull
    private String[] pageTitles;

    /**
     * Starts empty and is filled by the runnable posted in onViewCreated; its size is the
     * adapter's page count.
     */
    @NonNull
    private ArrayList<StatisticDataFragment> statisticFragments;

    /**
     * Stays null until onActivityCreated copies the manager from the retain fragment, so any
     * lifecycle forwarding before then is skipped.
     */
    @Nullable
    private EventTaskManager taskManager;

    @Nullable
    private RetainFragment retainFragment;

    /**
     * The no-argument Handler is bound to the looper of the thread that builds the fragment;
     * notifyTaskManagerResumed uses it to defer the resume notice.
     */
    @NonNull
    private Handler handler;

    /**
     * Set when there is no context or when dialog or view setup throws; onStart reads it and
     * dismisses the sheet.
     */
    private boolean dialogCreateFailed;

    /**
     * Taken from the dialog in onViewCreated; the callback is added in onResume and removed in
     * onPause, so it is registered only while the sheet is resumed.
     */
    @Nullable
    private ZMBaseBottomSheetBehavior<FrameLayout> bottomSheetBehavior;

    @NonNull
    private ZMBaseBottomSheetBehavior.BottomSheetCallback bottomSheetCallback;

    @NonNull
    private Runnable pendingRunnable;

    public ZmStatisticActionSheet() {
        this.pageTitles = new String[] {"Overall", "Audio", "Video", "Share"};
        this.statisticFragments = new ArrayList<>();
        this.taskManager = null;
        this.retainFragment = null;
        this.handler = new Handler();
        this.dialogCreateFailed = false;
        this.pendingRunnable = new Runnable() {
            @Override
            public void run() {
            }
        };
        this.bottomSheetCallback = new ZMBaseBottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View view, float slideOffset) {
            }

            @Override
            public void onStateChanged(@NonNull View view, int newState) {
            }
        };
    }

    public static boolean shouldShowSheet(@Nullable FragmentManager fragmentManager, @Nullable String tag, @Nullable Parcelable parcelable) {
        return ZMDialogFragment.shouldShow(fragmentManager, tag, parcelable);
    }

    /**
     * Uses TAG both for the check and for the commit, so dismissSheetByTag(fragmentManager, TAG)
     * can later find this instance; showNow commits synchronously.
     */
    public static void showSheet(@Nullable FragmentManager fragmentManager) {
        if (shouldShowSheet(fragmentManager, TAG, null)) {
            new ZmStatisticActionSheet().showNow(fragmentManager, TAG);
        }
    }

    /**
     * Returns true only when a fragment was found under the tag and dismiss was called. If the tag
     * belongs to a fragment of another type, the cast throws and the method returns false.
     */
    public static boolean dismissSheetByTag(@Nullable FragmentManager fragmentManager, @Nullable String tag) {
        if (fragmentManager == null || StringUtils.isEmpty(tag)) {
            return false;
        }
        try {
            ZmStatisticActionSheet zmStatisticActionSheet = (ZmStatisticActionSheet) fragmentManager.findFragmentByTag(tag);
            if (zmStatisticActionSheet == null) {
                return false;
            }
            zmStatisticActionSheet.dismiss();
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Returns null when no retain fragment has been created or found, whereas requireTaskManager
     * throws in that case.
     */
    @Nullable
    public final EventTaskManager getTaskManager() {
        RetainFragment foundRetainFragment = findRetainFragment();
        if (foundRetainFragment != null) {
            return foundRetainFragment.eventTaskManager;
        }
        return null;
    }

    /**
     * Receives the transaction helper from FragmentTransactionRunner. The tag built here must stay
     * identical to the one findRetainFragment searches for, or the retained manager would never be
     * found again.
     */
    private void configureRetainedDialog(FragmentTransactionHelper fragmentTransactionHelper) {
        fragmentTransactionHelper.setReorderingAllowed(true);
        fragmentTransactionHelper.setAllowingStateLoss(true);
        if (this.retainFragment != null) {
            fragmentTransactionHelper.add(this.retainFragment, getClass().getName() + ":" + RetainFragment.class.getName());
        }
    }

    // Half the screen width when requested, otherwise match_parent; anchored bottom | center_horizontal.
    private void updateLayoutParams(boolean halfWidth) {
        try {
            Dialog dialog = getDialog();
            Objects.requireNonNull(dialog);
            Window window = dialog.getWindow();
            Logger2.debug(TAG, "updateLayoutParams: window " + window);
            if (window == null) {
                return;
            }
            Context context = getContext();
            if (context == null) {
                return;
            }
            // For example, a display 2400 pixels wide gives a width of 1200 in half mode.
            int width = DisplayUtils.getDisplayWidth(context) / 2;
            if (!halfWidth) {
                width = -1;
            }
            window.setGravity(81);
            window.setLayout(width, ScreenUtils.getDialogHeight(context));
        } catch (Exception e) {
            Logger2.error(TAG, androidx.appcompat.widget.a.k("updateLayoutParams: e ", e));
        }
    }

    /**
     * Returns the full display height of the activity, not the dialog height that
     * updateLayoutParams applies.
     */
    public int getSheetHeight(@NonNull ZMActivity activity) {
        return DisplayUtils.getDisplayHeight(activity);
    }

    public int getInitialState() {
        return 0;
    }

    @NonNull
    public final EventTaskManager requireTaskManager() {
        RetainFragment foundRetainFragment = findRetainFragment();
        if (foundRetainFragment != null) {
            return foundRetainFragment.eventTaskManager;
        }
        throw new NullPointerException("Exception in getNonNullEventTaskManagerOrThrowException. class=" + getClass().getName());
    }

    /**
     * Does nothing once the fragment is detached from its activity. If the activity's fragment
     * manager has already saved state, it uses dismissAllowingStateLoss, because a normal dismiss
     * commit would fail at that point.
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

    /**
     * Checks the cached field first, then looks up the tag; the instanceof check also covers a
     * null lookup result.
     */
    @Nullable
    private RetainFragment findRetainFragment() {
        if (this.retainFragment != null) {
            return this.retainFragment;
        }
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            Fragment fragment = fragmentManager.findFragmentByTag(getClass().getName() + ":" + RetainFragment.class.getName());
            if (fragment instanceof RetainFragment) {
                return (RetainFragment) fragment;
            }
        }
        return null;
    }

    /**
     * setRetainInstance(true) keeps this same instance, and so the same EventTaskManager, when the
     * activity is recreated.
     */
    public static class RetainFragment extends Fragment {
        @NonNull
        EventTaskManager eventTaskManager = new EventTaskManager();

        public RetainFragment() {
            setRetainInstance(true);
        }
    }

    /**
     * Adds a retain fragment only if none exists yet. The field is assigned before the transaction
     * runs, so later lookups return the new instance even if the transaction throws.
     */
    private void initRetainFragment() {
        this.retainFragment = findRetainFragment();
        if (this.retainFragment == null) {
            try {
                this.retainFragment = new RetainFragment();
                new FragmentTransactionRunner(getFragmentManager()).execute(this::configureRetainedDialog);
            } catch (Exception ignored) {
                Logger2.warn(TAG, "initRetainedFragment exception");
            }
        }
    }

    public boolean isInMultiWindow() {
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        }
        return activity.isInMultiWindowMode();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        initRetainFragment();
        // findRetainFragment returns the field cached just above when it is set, so this usually
        // reads the same instance.
        RetainFragment foundRetainFragment = findRetainFragment();
        if (foundRetainFragment != null) {
            this.taskManager = foundRetainFragment.eventTaskManager;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnCancel) {
            dismiss();
        }
    }

    /**
     * Any configuration change closes the sheet, because the half-width choice in onCreateDialog
     * is made only when the dialog is created.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        Logger2.info(TAG, "onConfigurationChanged, object=" + this);
        try {
            dismiss();
        } catch (Exception ignored) {
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle bundle) {
        // When there is no context or the custom dialog throws, the superclass's plain dialog is
        // returned and the failure flag makes onStart dismiss it.
        final Context context = getContext();
        try {
            if (context == null) {
                this.dialogCreateFailed = true;
                return super.onCreateDialog(bundle);
            }
            return new BottomSheetDialog(context, R.style.ZMRoundBottomSheetDialogTheme) {
                @Override
                public void onCreate(Bundle bundle) {
                    super.onCreate(bundle);
                    boolean useHalfWidth = false;
                    // Examples: a phone in landscape gets half width; a tablet in landscape gets
                    // full width unless isWideScreen is true; a portrait wide screen gets half
                    // width.
                    if (!DisplayUtils.isPortraitMode(context) && !DisplayUtils.isTablet(context)) {
                        useHalfWidth = true;
                    }
                    if (useHalfWidth || DisplayUtils.isWideScreen(context)) {
                        ZmStatisticActionSheet.this.updateLayoutParams(true);
                    } else {
                        ZmStatisticActionSheet.this.updateLayoutParams(false);
                    }
                }
            };
        } catch (Exception ignored) {
            this.dialogCreateFailed = true;
            return super.onCreateDialog(bundle);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.statistic_panel_sheet, viewGroup, false);
    }

    /**
     * Removes the posted runnable and informs the manager first. The manager is cleared only when
     * the activity is finishing or this fragment is being removed, so a destroy caused by
     * recreation keeps its state.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        View view = getView();
        if (view != null) {
            view.removeCallbacks(this.pendingRunnable);
        }
        EventTaskManager eventTaskManager = this.taskManager;
        if (eventTaskManager != null) {
            eventTaskManager.onDestroy(this);
        }
        Activity activity = getActivity();
        if ((activity != null && activity.isFinishing()) || isRemoving()) {
            EventTaskManager eventTaskManager2 = this.taskManager;
            if (eventTaskManager2 != null) {
                eventTaskManager2.clear();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (this.bottomSheetBehavior != null) {
                this.bottomSheetBehavior.removeBottomSheetCallback(this.bottomSheetCallback);
            }
        } catch (Exception ignored) {
        }
        // In multi-window mode the pause is not passed on; onStart sends the resume notice in that
        // mode instead.
        if (this.taskManager != null && !isInMultiWindow()) {
            this.taskManager.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (this.bottomSheetBehavior != null) {
                this.bottomSheetBehavior.addBottomSheetCallback(this.bottomSheetCallback);
            }
        } catch (Exception e) {
            Logger2.debug(TAG, androidx.appcompat.widget.a.k("onResume: e ", e));
        }
        notifyTaskManagerResumed();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Closes a sheet whose dialog or view setup failed before it stays on screen.
        if (this.dialogCreateFailed) {
            try {
                dismiss();
            } catch (Exception ignored) {
            }
        }
        EventTaskManager eventTaskManager = this.taskManager;
        if (eventTaskManager != null) {
            eventTaskManager.onStart(this);
        }
        if (isInMultiWindow()) {
            notifyTaskManagerResumed();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventTaskManager eventTaskManager = this.taskManager;
        if (eventTaskManager != null) {
            eventTaskManager.onStop(this);
        }
    }

    /**
     * The sheet does not collapse and cannot be dragged. Pages are built in a runnable posted to
     * the view, so findViewById and the pager setup run only after the view is attached.
     */
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        try {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
            if (bottomSheetDialog == null) {
                return;
            }
            this.bottomSheetBehavior = bottomSheetDialog.getBehavior();
            this.bottomSheetBehavior.setSkipCollapsed(true);
            this.bottomSheetBehavior.setState(3);
            this.bottomSheetBehavior.setDraggable(false);
            if (getContext() != null) {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewPager viewPager = (ViewPager) view.findViewById(R.id.statistical_panel);
                        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
                        // Each page receives an INDEX_NAME argument naming its category. The order
                        // of the adds must match pageTitles.
                        StatisticDataFragment overallPage = new StatisticDataFragment();
                        Bundle overallArgs = new Bundle();
                        overallArgs.putString("INDEX_NAME", "INDEX_OVER_ALL");
                        overallPage.setArguments(overallArgs);
                        ZmStatisticActionSheet.this.statisticFragments.add(overallPage);
                        StatisticDataFragment audioPage = new StatisticDataFragment();
                        Bundle audioArgs = new Bundle();
                        audioArgs.putString("INDEX_NAME", "INDEX_AUDIO");
                        audioPage.setArguments(audioArgs);
                        ZmStatisticActionSheet.this.statisticFragments.add(audioPage);
                        StatisticDataFragment videoPage = new StatisticDataFragment();
                        Bundle videoArgs = new Bundle();
                        videoArgs.putString("INDEX_NAME", "INDEX_VIDEO");
                        videoPage.setArguments(videoArgs);
                        ZmStatisticActionSheet.this.statisticFragments.add(videoPage);
                        StatisticDataFragment sharePage = new StatisticDataFragment();
                        Bundle shareArgs = new Bundle();
                        shareArgs.putString("INDEX_NAME", "INDEX_SHARE");
                        sharePage.setArguments(shareArgs);
                        ZmStatisticActionSheet.this.statisticFragments.add(sharePage);
                        StatisticPagerAdapter statisticPagerAdapter = null;
                        try {
                            // Uses the child fragment manager so the pages are nested under this
                            // sheet. If the constructor throws, the error is reported and a null
                            // adapter leaves the pager empty.
                            statisticPagerAdapter = new StatisticPagerAdapter(ZmStatisticActionSheet.this.getChildFragmentManager());
                        } catch (Exception e) {
                            ErrorReporter.report(new RuntimeException(e));
                        }
                        viewPager.setAdapter(statisticPagerAdapter);
                        // With four pages and a limit of 2, pages 1 and 2 stay created beside page
                        // 0; on page 1, all four are kept.
                        viewPager.setOffscreenPageLimit(2);
                        viewPager.setCurrentItem(0);
                        // Tab labels come from the adapter's getPageTitle.
                        tabLayout.setupWithViewPager(viewPager);
                    }
                });
            }
        } catch (Exception ignored) {
            this.dialogCreateFailed = true;
        }
    }

    @Override
    public void show(@NonNull FragmentManager fragmentManager, @Nullable String tag) {
        // Skips showing when either this fragment or the manager has saved state, or when the
        // sheet is already added, so a repeated call does not add it twice.
        if (!isStateSaved() && !fragmentManager.isStateSaved() && !isAdded()) {
            super.show(fragmentManager, tag);
        }
    }

    @Override
    public void showNow(@NonNull FragmentManager fragmentManager, @Nullable String tag) {
        if (!isStateSaved() && !fragmentManager.isStateSaved() && !isAdded()) {
            super.showNow(fragmentManager, tag);
        }
    }

    /**
     * Posted so it runs after the current lifecycle callback returns. Outside multi-window mode it
     * needs isResumed; in multi-window mode it needs isVisible. Otherwise it returns without
     * notifying.
     */
    private void notifyTaskManagerResumed() {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                boolean isInMultiWindow = ZmStatisticActionSheet.this.isInMultiWindow();
                if ((isInMultiWindow || !ZmStatisticActionSheet.this.isResumed()) && (!isInMultiWindow || !ZmStatisticActionSheet.this.isVisible())) {
                    return;
                }
                EventTaskManager eventTaskManager = ZmStatisticActionSheet.this.taskManager;
                if (eventTaskManager != null) {
                    eventTaskManager.onResume(ZmStatisticActionSheet.this);
                }
            }
        });
    }

    @Override
    public void updateUIElement() {
    }

    /**
     * Reads the outer list and titles on every call rather than copying them, so pages added
     * before the adapter is set are the ones shown.
     */
    public class StatisticPagerAdapter extends FragmentPagerAdapter {
        public StatisticPagerAdapter(@NonNull FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return ZmStatisticActionSheet.this.statisticFragments.size();
        }

        @Override
        @Nullable
        public Fragment getItem(int position) {
            // Positions below zero get null instead of a list lookup.
            if (position < 0 || position > ZmStatisticActionSheet.this.statisticFragments.size()) {
                return null;
            }
            return ZmStatisticActionSheet.this.statisticFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return ZmStatisticActionSheet.this.pageTitles[position];
        }
    }
}
