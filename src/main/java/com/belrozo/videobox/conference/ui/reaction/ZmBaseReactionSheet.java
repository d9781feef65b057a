/*
 * A bottom-sheet dialog fragment base that opens without a collapsed state, cannot be hidden by
 * the user, and dismisses itself on any configuration change. Its EventTaskManager lives in a
 * headless RetainFragment. That fragment is added under a tag built from the subclass name, and
 * setRetainInstance keeps it across activity recreation. The sheet forwards its start, stop,
 * pause, resume and destroy events to that manager as the event target. Failures during dialog or
 * view setup set needsDismiss, and onStart acts on it. Subclasses supply the layout, view setup,
 * rendering and target matching.
 */
package com.belrozo.videobox.conference.ui.reaction;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.Gravity;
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

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Objects;

import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTaskManager;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ScreenUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.BottomSheetDialog;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.model.ZMBaseBottomSheetBehavior;
import us.zoom.videomeetings.AppResources;

public abstract class ZmBaseReactionSheet extends BottomSheetDialogFragment implements View.OnClickListener, EventTarget {

    private static final String TAG = "ZmBaseReactionSheet";

    /**
     * Copied from the RetainFragment in onActivityCreated. Until then it is null and lifecycle
     * forwarding is skipped.
     */
    @Nullable
    private EventTaskManager taskManager = null;

    @Nullable
    private RetainFragment retainFragment = null;

    @Nullable
    private ConstraintLayout actionSheetContainer;

    @Nullable
    private Button cancelButton;
    @NonNull
    private Handler handler = new Handler();

    /**
     * Set when onCreateDialog has no context or throws, or when onViewCreated throws; onStart then
     * dismisses the sheet.
     */
    private boolean needsDismiss = false;

    /**
     * A no-op callback, added to the behavior in onResume and removed in onPause.
     */
    @NonNull
    private ZMBaseBottomSheetBehavior.BottomSheetCallback behaviorCallback =
            new ZMBaseBottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                }
            };
    @Nullable
    private ZMBaseBottomSheetBehavior<FrameLayout> behavior;

    @LayoutRes
    public abstract int getLayoutRes();

    public abstract void initViews();

    @Override
    public void updateUIElement() {

    }

    public abstract void renderSheet(@NonNull Context ctx);

    /**
     * The transaction allows state loss and reordering. It adds retainFragment under "<subclass
     * name>:<RetainFragment class name>", the exact tag getRetainFragment searches for.
     */
    private void configureTaskManager(
            FragmentTransactionHelper fragmentTransactionHelper) {
        fragmentTransactionHelper.setReorderingAllowed(true);
        fragmentTransactionHelper.setAllowStateLoss(true);
        if (retainFragment != null) {
            fragmentTransactionHelper.add(retainFragment,
                    getClass().getName() + ":" + RetainFragment.class.getName());
        }
    }

    /**
     * In landscape the width is half the display width, e.g. 2400 → 1200; otherwise it is -1. The
     * height comes from ScreenUtils. Any exception, including the requireNonNull on a missing
     * dialog, is only logged.
     */
    private void updateLayoutParams(boolean isLandscapeMode) {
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
            int screenWidth = DisplayUtils.getDisplayWidth(context) / 2;
            int width = isLandscapeMode ? screenWidth : -1;
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            window.setLayout(width, ScreenUtils.getDialogHeight(context));
        } catch (Exception exception) {
            Logger2.error(TAG, "updateLayoutParams: e " + exception);
        }
    }

    /**
     * The default is the full display height; subclasses may override it, as
     * ZmBaseClientReactionSheet does.
     */
    public int getSheetHeight(@NonNull ZMActivity activity) {
        return DisplayUtils.getDisplayHeight(activity);
    }

    public int getSheetExtraHeight() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // initViews runs before the root is returned to the framework, so getView() is still null
        // inside it.
        View rootView = inflater.inflate(getLayoutRes(), container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Any exception in this block, including a failed cast, sets needsDismiss so onStart
            // closes the sheet. A null dialog or context returns without setting it.
            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
            if (dialog == null) {
                return;
            }
            behavior = dialog.getBehavior();
            behavior.setSkipCollapsed(true);
            behavior.setState(3);
            behavior.setHideable(false);
            Context context = getContext();
            if (context == null) {
                return;
            }
            cancelButton = view.findViewById(AppResources.ViewIds.btnCancel);
            actionSheetContainer = view.findViewById(AppResources.ViewIds.action_sheet_container);
            // On tablets the container is capped at half the display width, e.g. 1600 → 800.
            if (DisplayUtils.isTablet(context) && actionSheetContainer != null) {
                actionSheetContainer.setMaxWidth(DisplayUtils.getDisplayWidth(context) / 2);
            }
            if (cancelButton != null) {
                cancelButton.setOnClickListener(this);
            }
        } catch (Exception exception) {
            needsDismiss = true;
        }
    }

    /**
     * Reuses a held or tag-registered RetainFragment. Otherwise it creates one and adds it in a
     * transaction. The field is assigned before the transaction, so later lookups return this
     * instance even if the add throws and is only logged.
     */
    private void initRetainFragment() {
        retainFragment = getRetainFragment();
        if (retainFragment != null) {
            return;
        }
        try {
            retainFragment = new RetainFragment();
            FragmentTransactionRunner runner = new FragmentTransactionRunner(getFragmentManager());
            runner.execute(helper -> applyTaskConfig(this, helper));
        } catch (Exception e) {
            Logger2.warn(TAG, "initRetainedFragment exception");
        }
    }

    @Nullable
    private RetainFragment getRetainFragment() {
        if (retainFragment != null) {
            return retainFragment;
        }
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            Fragment fragment = fragmentManager.findFragmentByTag(
                    getClass().getName() + ":" + RetainFragment.class.getName());
            if (fragment instanceof RetainFragment) {
                return (RetainFragment) fragment;
            }
        }
        return null;
    }

    @Override
    public void dismiss() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity.getSupportFragmentManager().isStateSaved()) {
            dismissAllowingStateLoss();
            return;
        }
        super.dismiss();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Shows only when neither this fragment nor the manager has saved state and the sheet is
        // not yet added; otherwise it silently does nothing.
        if (!isStateSaved() && !manager.isStateSaved() && !isAdded()) {
            super.show(manager, tag);
        }
    }

    @Override
    public void showNow(@NonNull FragmentManager manager, @Nullable String tag) {
        if (!isStateSaved() && !manager.isStateSaved() && !isAdded()) {
            super.showNow(manager, tag);
        }
    }

    @Override
    public void onActivityCreated(
            @Nullable Bundle savedInstanceState) {
        // The retained fragment is set up first, so the cached taskManager comes from the same
        // instance later lookups return.
        super.onActivityCreated(savedInstanceState);
        initRetainFragment();
        RetainFragment f = getRetainFragment();
        if (f != null) {
            taskManager = f.taskManager;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This is a deferred dismissal from failed setup; any exception from it is ignored.
        if (needsDismiss) {
            try {
                dismiss();
            } catch (Exception exception) {
                //ignore
            }
        }
        if (taskManager != null) {
            taskManager.onStart(this);
        }
        // In multi-window mode, onStart also schedules resume forwarding and onPause skips pause
        // forwarding. The task manager therefore keeps treating a visible sheet as resumed.
        if (isInMultiWindow()) {
            performResume();
        }
    }

    public boolean isInMultiWindow() {
        Activity activity = getActivity();
        return activity != null && activity.isInMultiWindowMode();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (taskManager != null) {
            taskManager.onStop(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (behavior != null) {
                behavior.removeBottomSheetCallback(behaviorCallback);
            }
        } catch (Exception ignored) {
        }
        if (taskManager != null && !isInMultiWindow()) {
            taskManager.onPause(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getView();
        if (taskManager != null) {
            taskManager.onDestroy(this);
        }
        Activity activity = getActivity();
        // Tasks are cleared only when the activity is finishing or this fragment is being removed.
        // Otherwise they stay in the retained manager for the recreated sheet.
        if ((activity != null && activity.isFinishing()) || isRemoving()) {
            if (taskManager != null) {
                taskManager.clearTasks();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (behavior != null) {
                behavior.addBottomSheetCallback(behaviorCallback);
            }
        } catch (Exception e) {
            Logger2.debug(TAG, "onResume: e " + e);
        }
        performResume();
    }

    /**
     * Posted to the handler so the check runs after the current lifecycle callback. Forwarding
     * goes ahead when the sheet is resumed outside multi-window, or visible inside multi-window;
     * every other combination returns.
     */
    private void performResume() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if ((isInMultiWindow() || !isResumed()) 
                        && (!isInMultiWindow() || !isVisible())) {
                    return;
                }
                EventTaskManager eventTaskManager = taskManagerOf(ZmBaseReactionSheet.this);
                if (eventTaskManager != null) {
                    eventTaskManager.onResume(ZmBaseReactionSheet.this);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == AppResources.ViewIds.btnCancel) {
            dismiss();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger2.info(TAG, "onConfigurationChanged, object=" + this);
        try {
            dismiss();
        } catch (Exception e) {
            //ignore
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The landscape flag is true when the screen is neither portrait nor small, or on any
        // tablet. For example, a rotated, non-small phone gets half-width layout. With no context,
        // or on an exception, the default dialog is returned and needsDismiss is set.
        Context context = getContext();
        try {
            if (context != null) {
                return new BottomSheetDialog(context, AppResources.style.ZMRoundBottomSheetDialogTheme) {
                    @Override
                    public void onCreate(Bundle savedInstanceState) {
                        super.onCreate(savedInstanceState);
                        applyLayoutParams(ZmBaseReactionSheet.this,
                                (!DisplayUtils.isPortraitMode(context)
                                && !DisplayUtils.isSmallScreen(context))
                                || DisplayUtils.isTablet(context));
                    }
                };
            } else {
                needsDismiss = true;
                return super.onCreateDialog(savedInstanceState);
            }
        } catch (Exception e) {
            needsDismiss = true;
            return super.onCreateDialog(savedInstanceState);
        }
    }

    /**
     * setRetainInstance keeps this fragment, and with it the EventTaskManager and its queued
     * tasks, across activity recreation.
     */
    public static class RetainFragment extends Fragment {
        @NonNull
        EventTaskManager taskManager = new EventTaskManager();

        public RetainFragment() {
            setRetainInstance(true);
        }
    }

    public abstract boolean matchesTarget(@NonNull Object used);

    /**
     * These static helpers forward to private members so the lambda and anonymous classes above
     * can reach them.
     */
    public static void applyTaskConfig(ZmBaseReactionSheet sheet, FragmentTransactionHelper helper) {
        sheet.configureTaskManager(helper);
    }

    public static EventTaskManager taskManagerOf(ZmBaseReactionSheet sheet) {
        return sheet.taskManager;
    }

    public static void applyLayoutParams(ZmBaseReactionSheet sheet, boolean isLandscapeMode) {
        sheet.updateLayoutParams(isLandscapeMode);
    }

    public static boolean shouldShow(@Nullable FragmentManager manager, @Nullable String tag,
                                     @Nullable Parcelable dismissMessage) {
        return ZMDialogFragment.shouldShow(manager, tag, dismissMessage);
    }

    /**
     * Returns false for a null manager or empty tag, a missing fragment, or a fragment of another
     * type, whose ClassCastException is swallowed. It returns true only after dismiss was called.
     */
    public static boolean dismissSheet(@Nullable FragmentManager fm, @Nullable String sheet) {
        if (fm == null || StringUtils.isEmpty(sheet)) {
            return false;
        }
        try {
            ZmBaseReactionSheet f = (ZmBaseReactionSheet) fm.findFragmentByTag(sheet);
            if (f != null) {
                f.dismiss();
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Rendering is skipped when the sheet is not added, is hidden, or has no context.
     */
    public void updateSheet() {
        if (!isAdded() || isHidden()) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        renderSheet(context);
    }

    @NonNull
    public final EventTaskManager requireTaskManager() {
        RetainFragment retainedFragment = getRetainFragment();
        if (retainedFragment == null) {
            throw new NullPointerException(
                    "Exception in getNonNullEventTaskManagerOrThrowException. class=" + getClass().getName());
        }
        return retainedFragment.taskManager;
    }

    @Nullable
    public final EventTaskManager findTaskManager() {
        RetainFragment retainedFragment = getRetainFragment();
        return retainedFragment != null ? retainedFragment.taskManager : null;
    }

}
