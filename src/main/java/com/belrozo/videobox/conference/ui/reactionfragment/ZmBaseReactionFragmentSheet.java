/*
 * Reaction bottom sheet base built on a DialogFragment. It creates a rounded bottom sheet dialog,
 * sizes the window and content for phone, tablet and orientation, and forwards start, resume,
 * pause, stop and destroy to an EventTaskManager. That manager lives in a headless RetainFragment
 * found by a tag built from the subclass name, so queued tasks outlive configuration changes.
 * onActivityCreated finds or adds that fragment and caches its manager in a field. Setup failures
 * in onCreateDialog or onViewCreated set dismissOnStart, and onStart then dismisses the sheet.
 */
package com.belrozo.videobox.conference.ui.reactionfragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.a;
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
import us.zoom.videomeetings.AppResources.ViewIds;

/**
 * Base sheet that uses Fragment
 */
public abstract class ZmBaseReactionFragmentSheet extends BottomSheetDialogFragment implements View.OnClickListener, EventTarget  {

    private static final String TAG = "ZmBaseReactionSheet";



    // Retained across configuration changes so the event task manager survives
    @Nullable
    private RetainFragment retainFragment = null;

    @Nullable
    private EventTaskManager eventTaskManager = null;

    @NonNull
    private Handler handler = new Handler();

    @Nullable
    private ZMBaseBottomSheetBehavior<FrameLayout> behavior;
    /**
     * Set when the dialog or its views could not be set up. onStart reads it and dismisses the
     * sheet, so a sheet whose setup failed is closed as soon as it starts.
     */
    private boolean dismissOnStart = false;

    @Nullable
    private ConstraintLayout actionSheetContainer;

    /**
     * Empty callback. It is added in onResume and removed in onPause, so the behavior holds it
     * only while the sheet is resumed.
     */
    @NonNull
    private ZMBaseBottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new ZMBaseBottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    @LayoutRes
    public abstract int getLayoutResId();

    public abstract void onContextReady(@NonNull Context context);

    public abstract void initViews();

    public abstract boolean accepts(@NonNull Object eventTaskName);

    public static boolean shouldShow(@Nullable FragmentManager fragmentManager,
                                     @Nullable String fragmentTag,
                                     @Nullable Parcelable state) {
        return ZMDialogFragment.shouldShow(fragmentManager, fragmentTag, state);
    }

    /**
     * Dismisses the sheet registered under fragmentTag and returns true. It returns false for a
     * null manager, an empty tag, a fragment of another type, or any exception during lookup or
     * dismissal.
     */
    public static boolean dismissByTag(@Nullable FragmentManager fragmentManager, @Nullable String fragmentTag) {
        if (fragmentManager != null && !StringUtils.isEmpty(fragmentTag)) {
            try {
                Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
                if (fragment instanceof ZmBaseReactionFragmentSheet) {
                    ZmBaseReactionFragmentSheet dialogFragment = (ZmBaseReactionFragmentSheet) fragmentManager.findFragmentByTag(fragmentTag);
                    if (dialogFragment != null) {
                        dialogFragment.dismiss();
                        return true;
                    }
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * Looks the manager up fresh through findRetainFragment on each call, unlike the cached
     * eventTaskManager field, and returns null when no retain fragment exists.
     */
    @Nullable
    public final EventTaskManager getEventTaskManager() {
        RetainFragment retainFragment1 = findRetainFragment();
        return retainFragment1 != null ? retainFragment1.eventTaskManager : null;
    }

    public int getThemeStyle(@NonNull ZMActivity activity) {
        return DisplayUtils.getThemeStyle(activity);
    }

    /**
     * Runs inside the FragmentTransactionRunner from initRetainedFragment, and allowing state loss
     * lets the add go through after the host has saved its state. The tag must match the one
     * findRetainFragment builds, or later lookups through the fragment manager would miss this
     * fragment.
     */
    private void setupRetainFragment(FragmentTransactionHelper transactionHelper) {
        transactionHelper.setReorderingAllowed(true);
        transactionHelper.setAllowStateLoss(true);
        if (retainFragment != null) {
            transactionHelper.add(retainFragment, getClass().getName() + ":" +
                    RetainFragment.class.getName());
        }
    }

    /**
     * Calls onContextReady only while the fragment is added, not hidden and has a context;
     * otherwise nothing happens.
     */
    public void applyContextIfAttached() {
        if (isAdded() && !isHidden()) {
            Context context = getContext();
            if (context != null) {
                onContextReady(context);
            }
        }
    }

    private void updateLayoutParams(boolean useHalfWidth) {
        try {
            Dialog dialog = getDialog();
            // A missing dialog throws here and lands in the catch, which only logs, so the window
            // layout stays as it was.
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
            int screenWidth = DisplayUtils.getDisplayWidth(context);
            // Example: with useHalfWidth true and a 1080 pixel display width, the window is 540
            // pixels wide. With false the width is -1, Android's match-parent value. The height
            // comes from ScreenUtils, and the window is pinned to the bottom centre.
            int width = useHalfWidth ? screenWidth / 2 : -1;
            int height = ScreenUtils.getDialogHeight(context);
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            window.setLayout(width, height);
        } catch (Exception e) {
            Logger2.error(TAG, a.k("updateLayoutParams: e ", e));
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The manager is cached only here, so the lifecycle forwarders below do nothing until the
        // activity is created and a retain fragment has been found or added.
        initRetainedFragment();
        RetainFragment retainFragment1 = findRetainFragment();
        if (retainFragment1 != null) {
            this.eventTaskManager = retainFragment1.eventTaskManager;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button dismisses; clicks on any other view are ignored here.
        if (v.getId() == ViewIds.btnCancel) {
            dismiss();
        }
    }
    
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Context context = getContext();
        try {
            // Without a context, the default dialog is returned and the sheet is marked for
            // dismissal in onStart.
            if (context == null) {
                dismissOnStart = true;
                return super.onCreateDialog(savedInstanceState);
            }
            BottomSheetDialog d = new BottomSheetDialog(context, AppResources.style.ZMRoundBottomSheetDialogTheme) {
                @Override
                public void onCreate(Bundle savedInstanceState) {
                    super.onCreate(savedInstanceState);
                    // The condition reduces to "tablet or not landscape". A phone in portrait and
                    // any tablet get half the display width, while a phone in landscape gets full
                    // width.
                    ZmBaseReactionFragmentSheet.this.updateLayoutParams(!DisplayUtils.isTablet(context)
                            && !DisplayUtils.isLandscape(context)
                            || DisplayUtils.isTablet(context));
                }
            };
            return d;
        } catch (Exception e) {
            dismissOnStart = true;
            return super.onCreateDialog(savedInstanceState);
        }
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getView();
        // Lets the manager drop this target. Queued tasks are cleared only below, so they stay
        // queued when the sheet is destroyed for a configuration change.
        if (eventTaskManager != null) {
            eventTaskManager.onDestroy(this);
        }
        Activity activity = getActivity();
        // Parsed as (activity exists and is finishing) or isRemoving, so removing the fragment
        // clears the tasks even when there is no activity.
        if (activity != null && activity.isFinishing() || isRemoving()) {
            if (eventTaskManager != null) {
                eventTaskManager.clear();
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
            // Failures while removing the callback are swallowed, so pausing still reaches the
            // manager check below.
            if (this.behavior != null) {
                this.behavior.removeBottomSheetCallback(this.bottomSheetCallback);
            }
        } catch (Exception e) {
        }
        // In multi-window the sheet can stay visible while paused, so the pause is not forwarded
        // to the manager there.
        if (eventTaskManager != null && !isInMultiWindow()) {
            eventTaskManager.onPause(this);
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (this.behavior != null) {
                this.behavior.addBottomSheetCallback(this.bottomSheetCallback);
            }
        } catch (Exception e) {
            Logger2.debug(TAG, a.k("onResume: e ", e));
        }
        postResumeEvent();
    }

    private void postResumeEvent() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the posted runnable runs, not at onResume. Outside multi-window the
                // sheet must still be resumed; inside it, it only needs to be visible. A sheet
                // paused or hidden before the runnable runs gets no resume event.
                if (!isInMultiWindow()
                        && isResumed()
                        || isInMultiWindow()
                        && isVisible()) {
                    ZmBaseReactionFragmentSheet me = ZmBaseReactionFragmentSheet.this;
                    EventTaskManager manager = me.eventTaskManager;
                    if (manager != null) {
                        manager.onResume(me);
                    }
                }
            }
        });
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // Errors from dismissing are ignored, and the manager is still told about the start.
        if (dismissOnStart) {
            try {
                dismiss();
            } catch (Exception e) {
            }
        }
        if (this.eventTaskManager != null) {
            this.eventTaskManager.onStart(this);
        }
        // In multi-window a resume event is also posted from here, and postResumeEvent then only
        // requires the sheet to be visible.
        if (isInMultiWindow()) {
            postResumeEvent();
        }
    }
    
    @Override
    public void onStop() {
        super.onStop();
        if (this.eventTaskManager != null) {
            this.eventTaskManager.onStop(this);
        }
    }
    /**
     * On large screens the action sheet is capped at half of the screen width.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        try {
            // If the dialog is not this BottomSheetDialog type, the cast throws and the catch
            // marks the sheet for dismissal in onStart.
            BottomSheetDialog d = (BottomSheetDialog) getDialog();
            if (d == null) {
                return;
            }
            behavior = d.getBehavior();
            // Skipping the collapsed state and disabling hiding keep the sheet from being dragged
            // down or away.
            behavior.setSkipCollapsed(true);
            behavior.setState(3);
            behavior.setHideable(false);
            Context context = getContext();
            if (context == null) {
                return;
            }
            actionSheetContainer = view.findViewById(ViewIds.action_sheet_container);
            if (DisplayUtils.isTablet(context) && actionSheetContainer != null) {
                // Example: a 2000 pixel wide tablet display caps the container at 1000 pixels. On
                // phones the container keeps its layout width.
                int maxWidth = DisplayUtils.getDisplayWidth(context) / 2;
                actionSheetContainer.setMaxWidth(maxWidth);
            }
        } catch (Exception e) {
            dismissOnStart = true;
        }
    }
    
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Showing is skipped when this fragment or the manager has saved state, or when the
        // fragment is already added. A repeated show, or a show after a state save, is therefore a
        // silent no-op; showNow below uses the same guard.
        if (isStateSaved() || manager.isStateSaved() || isAdded()) {
            return;
        }
        super.show(manager, tag);
    }
    
    @Override
    public void showNow(@NonNull FragmentManager manager, @Nullable String tag) {
        if (isStateSaved() || manager.isStateSaved() || isAdded()) {
            return;
        }
        super.showNow(manager, tag);
    }
    /**
     * Returns false without an activity, so a detached sheet counts as not in multi-window in the
     * resume and pause checks.
     */
    public boolean isInMultiWindow() {
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        } else {
            return activity.isInMultiWindowMode();
        }
    }

    @Override
    public void updateUIElement() {
    }
    
    public int getExtraFlags() {
        return 0;
    }
    
    @Nullable
    private RetainFragment findRetainFragment() {
       
        // The locally created instance is returned even if its add transaction has not run or
        // failed. Only when there is none is the fragment manager searched by the tag built in
        // setupRetainFragment.
        Fragment retainedFragmentWithoutTag = retainFragment;
        if (retainedFragmentWithoutTag instanceof RetainFragment) {
            return (RetainFragment) retainedFragmentWithoutTag;
        }

        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            Fragment fragment = fragmentManager.findFragmentByTag(this.getClass().getName() + ":" + RetainFragment.class.getName());
            if (fragment instanceof RetainFragment) {
                return (RetainFragment) fragment;
            }
        }
        return null;
    }

    @NonNull
    public final EventTaskManager getNonNullEventTaskManager() {
        RetainFragment retainFragment = findRetainFragment();
        if (retainFragment != null) {
            return retainFragment.eventTaskManager;
        }
        // Thrown when neither the field nor the fragment manager yields a retain fragment, for
        // example on a first show before onActivityCreated has added one.
        throw new NullPointerException("Exception in getNonNullEventTaskManagerOrThrowException. class="
                + getClass().getName());
    }
    
    @Override
    public void dismiss() {
        // After the state is saved, the dialog may only be dismissed allowing state loss
        FragmentActivity activity = getActivity();
        // Without an activity, the call returns without dismissing.
        if (activity == null) {
            return;
        }
        if (activity.getSupportFragmentManager().isStateSaved()) {
            dismissAllowingStateLoss();
        } else {
            super.dismiss();
        }
    }

    private void initRetainedFragment() {
        // Reuses an existing retain fragment, such as one kept across a rotation, so its queued
        // tasks survive instead of being replaced by a new empty manager.
        retainFragment = findRetainFragment();
        // Create the fragment in order to keep it (if it was not created yet)
        if (retainFragment == null) {
            try {
                // The field is assigned before the transaction, so findRetainFragment still
                // returns it if the transaction throws and is only logged.
                retainFragment = new RetainFragment();
                new FragmentTransactionRunner(getFragmentManager())
                        .run(transactionHelper -> setupRetainFragment(transactionHelper));
            } catch (Exception e) {
                Logger2.warn(TAG, "initRetainedFragment exception");
            }
        }
    }
    
    /**
     * Headless fragment whose retained instance carries one EventTaskManager per sheet class tag.
     */
    public static class RetainFragment extends Fragment {
        @NonNull
        EventTaskManager eventTaskManager;
        
        public RetainFragment() {
            
            this.eventTaskManager = new EventTaskManager();
            
            setRetainInstance(true);
        }
    }
}
