/*
 * Hosts a Material bottom sheet that is kept expanded, cannot be dragged or hidden, and shows a
 * running app thumbnail render view; it closes from a top-bar button, a cancel button or any
 * configuration change. An EventTaskManager lives in a retained headless fragment added under a
 * tag built from this class's name, so queued tasks outlive recreation of the sheet.
 * onActivityCreated finds or adds that fragment and caches its manager, and the lifecycle
 * callbacks forward start, resume, pause, stop and destroy to it. A failure to build or cast the
 * custom dialog sets fallbackDialog, which makes onStart dismiss the sheet.
 */
package com.belrozo.videobox.conference.ui.container.control.zapp;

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
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.ui.view.render.ZmThumbnailRenderView;
import com.belrozo.videobox.view.video.VideoRenderer;

import java.util.Objects;

import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTaskManager;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ScreenUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ZMBottomSheetDialog;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.model.ZMBaseBottomSheetBehavior;
import us.zoom.videomeetings.R;

public class ZmZappActionSheet extends BottomSheetDialogFragment 
                                                        implements View.OnClickListener,
                                                        EventTarget {

    /**
     * Used both as the tag for show and as the log tag.
     */
    private static final String TAG = "ZmZappActionSheet";

    /**
     * Copy of the retained fragment's manager, set in onActivityCreated; it stays null if the
     * retained fragment could not be found or created, and every lifecycle forward checks for
     * that.
     */
    @Nullable
    private EventTaskManager taskManager = null;

    /**
     * Cache filled by initRetainFragment; findRetainFragment returns it before querying the
     * fragment manager.
     */
    @Nullable
    private RetainFragment retainFragment = null;

    /**
     * Created with the looper of the thread that constructs the fragment; performResumeTasks posts
     * through it so the resume check runs after the current callback returns.
     */
    @NonNull
    private Handler handler = new Handler();

    /**
     * Set when onCreateDialog has no context or throws, or when onViewCreated cannot cast the
     * dialog; onStart then dismisses the sheet.
     */
    private boolean fallbackDialog = false;

    /**
     * Taken from the dialog in onViewCreated; it stays null when the dialog is not a
     * ZMBottomSheetDialog.
     */
    @Nullable
    private ZMBaseBottomSheetBehavior<FrameLayout> behavior;
    /**
     * Added in onResume and removed in onPause, so it is registered only while the sheet is
     * resumed.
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

    /**
     * Finds the retained fragment or creates a new one and adds it
     * through a fragment transaction.
     */
    private void initRetainFragment() {
        retainFragment = findRetainFragment();
        // A new fragment is built only when neither the cache nor the tag lookup found one.
        if (retainFragment == null) {
            try {
                // The field is assigned before the transaction runs because applyDialogConfig
                // reads the field, not a parameter.
                retainFragment = new RetainFragment();
                FragmentTransactionRunner transactionRunner = new 
                    FragmentTransactionRunner(this.getFragmentManager());
                transactionRunner.run(transactionHelper -> {
                    applyDialogConfig(transactionHelper);
                });
            } catch (Exception e) {
                // On failure the new instance stays in the field, so later lookups return it from
                // the cache even though it may not be attached.
                Logger2.warn(TAG, "initRetainedFragment exception");
            }
        }
    }

    /**
     * Returns the cached retained fragment, or looks it up in the
     * fragment manager by the tag: dialog class name + ":" +
     * {@link RetainFragment} class name.
     * 
     * @return The retained fragment of the current dialog, or null.
     */
    @Nullable
    private RetainFragment findRetainFragment() {
        if (retainFragment != null) {
            return retainFragment;
        }
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            // For this class the tag reads
            // com.belrozo.videobox.conference.ui.container.control.zapp.ZmZappActionSheet:com.belrozo.videobox.conference.ui.container.control.zapp.ZmZappActionSheet$RetainFragment,
            // since a nested class name uses a dollar sign.
            Fragment retainFragment = fm.findFragmentByTag(
                this.getClass().getName() + ":"
                    + RetainFragment.class.getName());
            // The type check keeps a fragment of another class stored under the same tag from
            // being returned.
            if (retainFragment != null
                && retainFragment instanceof ZmZappActionSheet.RetainFragment) {
                return (ZmZappActionSheet.RetainFragment) retainFragment;
            }
        }
        return null;
    }

    /**
     * Adds the retained fragment through the given {@link FragmentTransactionHelper}.
     * 
     * @param transactionHelper Tool for updating the fragment manager.
     */
    private void applyDialogConfig(FragmentTransactionHelper transactionHelper) {
        transactionHelper.setReorderingAllowed(true);
        transactionHelper.setAllowStateLoss(true);

        // The tag must match the one findRetainFragment builds, or the fragment is added but never
        // found again.
        if (retainFragment != null) {
            transactionHelper.add(retainFragment, getClass().getName()
                + ":" + RetainFragment.class.getName());
        }
    }

    /**
     * Updates the size and gravity of the dialog window.
     */
    private void updateLayoutParams(boolean isResponsiveDevice)  {
        try {
            // With no dialog yet this throws; the catch logs it and the window is left unchanged.
            Dialog dialog = Objects.requireNonNull(getDialog());
            Window window = dialog.getWindow();
            Logger2.debug(TAG, "updateLayoutParams: window " + window);
            if (window != null) {
                Context ctx = getContext();
                if (ctx != null) {
                    // width and height
                    int halfWidth = DisplayUtils.getDisplayWidth(ctx) / 2;
                    // Example: with a display 1080 pixels wide, a responsive device gets 540 and
                    // any other gets MATCH_PARENT.
                    int width = isResponsiveDevice 
                        ? halfWidth 
                        : ViewGroup.LayoutParams.MATCH_PARENT;
                    
                    int height = ScreenUtils.getScreenHeight(ctx);
                    // Bottom and horizontal-centre gravity keeps a half-width sheet centred along
                    // the bottom edge at full screen height.
                    window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    window.setLayout(width, height);
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, "updateLayoutParams: e " + e);
        }
    }

    /**
     * Retained fragment holding the {@link EventTaskManager}.
     */
    public static class RetainFragment extends Fragment {

        /**
         * Because the instance is retained across activity recreation, this same manager and its
         * tasks carry over to the sheet created afterwards.
         */
        @NonNull
        EventTaskManager taskManager = new EventTaskManager();

        public RetainFragment() {
            setRetainInstance(true);
        }
    }

    public int getMaxHeight(@NonNull ZMActivity activity) {
        return DisplayUtils.getDisplayHeight(activity);
    }
    
    /**
     * Passes shouldShowSheet first; showNow then adds its own saved-state and already-added
     * checks.
     */
    public static void show(@NonNull FragmentManager fragmentManager) {
        if (!ZmZappActionSheet.shouldShowSheet(fragmentManager, TAG, null)) {
            return;
        }

        ZmZappActionSheet fragment = new ZmZappActionSheet();
        fragment.showNow(fragmentManager, TAG);
    }

    public static boolean shouldShowSheet(@Nullable FragmentManager manager, @Nullable String tag, @Nullable Parcelable result) {
        return ZMDialogFragment.shouldShow(manager, tag, result);
    }

    /**
     * Dismisses the sheet found under the given tag.
     * 
     * @param fragmentManager Fragment's {@link FragmentManager}.
     * @param tag The tag of the sheet.
     * 
     * @return Whether a sheet was dismissed.
     */
    public static boolean dismissByTag(@Nullable FragmentManager fragmentManager, @Nullable String tag) {
        // Returns false for a null manager or an empty tag without looking anything up.
        if (fragmentManager != null && !StringUtils.isEmpty(tag)) {
            try {
                // A fragment of another class under the tag makes this cast throw; the empty catch
                // turns that into a false result.
                ZmZappActionSheet fragment = (ZmZappActionSheet) fragmentManager.findFragmentByTag(tag);
                if (fragment != null) {
                    fragment.dismiss();
                    return true;
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

    @Nullable
    public final EventTaskManager getTaskManager() {
        // Null until a retained fragment exists or is cached.
        RetainFragment retainFragment = findRetainFragment();
        return retainFragment != null ? retainFragment.taskManager : null;
    }

    @NonNull
    public final EventTaskManager getNonNullTaskManager() {
        RetainFragment retainFragment = findRetainFragment();

        if(retainFragment != null) {
            return retainFragment.taskManager;
        }

        // Thrown whenever no retained fragment can be found; the message carries the runtime class
        // name.
        throw new NullPointerException(
            "Exception in getNonNullEventTaskManagerOrThrowException. class=" 
                + getClass().getName()
        );
    }

    @Override
    public void dismiss() {
        Activity activity = getActivity();
        // Without an activity there is no fragment manager to check, so the call is ignored.
        if (activity == null) {
            return;
        }

        // The host is assumed to be a FragmentActivity; once its state is saved a normal dismiss
        // would throw, so the state-loss variant is used.
        if (((FragmentActivity) activity).getSupportFragmentManager().isStateSaved()) {
            dismissAllowingStateLoss();
        } else {
            super.dismiss();
        }
    }

    /**
     * Whether the activity is in multi-window mode.
     * 
     * @return false when there is no activity.
     */
    public boolean isInMultiWindow() {
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        }
        return activity.isInMultiWindowMode();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must run before the lookup below, which then returns the cached or newly added fragment.
        initRetainFragment();

        RetainFragment retainFragment = findRetainFragment();
        if (retainFragment != null) {
            taskManager = retainFragment.taskManager;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnCancel) {
            dismiss();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger2.info(TAG, "onConfigurationChanged, object=" + this);

        try {
            // Every configuration change closes the sheet instead of relaying it out; failures are
            // swallowed.
            dismiss();
        } catch (Exception ignore) {
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context ctx = getContext();
        try {
            if (ctx != null) {
                // Only the dialog built here has the sizing in onCreate; with a null context, or
                // on failure, the default dialog is returned and fallbackDialog makes onStart
                // close it.
                return new ZMBottomSheetDialog(ctx, R.style.ZMRoundBottomSheetDialogTheme) {
                    @Override
                    public void onCreate(Bundle savedInstanceState) {
                        super.onCreate(savedInstanceState);
                        // True on every tablet and on a phone in portrait, false only on a phone
                        // in landscape, which therefore gets the full width.
                        boolean isResponsiveDevice = !DisplayUtils.isTablet(ctx) 
                            && !DisplayUtils.isLandscape(ctx) 
                            || DisplayUtils.isTablet(ctx);
                        
                        updateLayoutParams(isResponsiveDevice);
                    }
                };
            }
            fallbackDialog = true;
        } catch (Exception e) {
            fallbackDialog = true;
        }

        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater, 
        @Nullable ViewGroup container, 
        @Nullable Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.zm_zapp_panel_sheet, container, false);  
        ZmThumbnailRenderView appThumbnailRenderView = view.findViewById(R.id.appThumbnailRenderView);
        // The render view is cast from the layout without a null check, initialised for multitask
        // thumbnails, and started with the type of the current conference instance.
        appThumbnailRenderView.init(view.getContext(), VideoRenderer.Type.MultiTaskThumbnail, true, true);
        appThumbnailRenderView.setVisibility(View.VISIBLE);
        int instanceType = ZmVideoMultiInstHelper.getConfInst().getConfinstType();
        appThumbnailRenderView.startRunning(instanceType, 1l, 0);
        appThumbnailRenderView.setDefaultPosition(5, 80);

        // The close button uses its own listener, while the cancel button goes through onClick by
        // id; both end in dismiss.
        ImageView btnClose = (ImageView)view.findViewById(R.id.topbarCloseBtn);
        if(btnClose != null) {
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }

        View btnCancel = view.findViewById(R.id.btnCancel);
        if (btnCancel != null) {
            btnCancel.setOnClickListener(this);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        final View view = getView();
        if (view != null) {
            view.removeCallbacks(pendingRunnable);
        }

        if (taskManager != null) {
            // The manager is told about each destroy, but its tasks are cleared below only when
            // the activity is finishing or the fragment is being removed, so tasks survive a
            // recreation.
            taskManager.onDestroy(this);
        }

        Activity activity = getActivity();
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
    public void onPause() {
        super.onPause();

        try {
            // Removal is wrapped so a failure in the behaviour cannot break pausing.
            if (behavior != null) {
                behavior.removeBottomSheetCallback(bottomSheetCallback);
            }
        } catch (Exception e) {
        }

        // In multi-window the pause is not forwarded, matching onStart, which delivers resume
        // there while the sheet is visible.
        if (taskManager != null && !isInMultiWindow()) {
            taskManager.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            if (behavior != null) {
                behavior.addBottomSheetCallback(bottomSheetCallback);
            }
        } catch (Exception e) {
            Logger2.debug(TAG, "onResume: e " + e);
        }

        // Deferred through the handler so the resume state is checked after this callback
        // completes.
        performResumeTasks();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A sheet whose custom dialog failed is closed as soon as it starts.
        if (fallbackDialog) {
            try {
                dismiss();
            } catch (Exception ignore) {
            }
        }

        if (taskManager != null) {
            taskManager.onStart(this);
        }

        // In multi-window a started, visible sheet gets resume tasks even before onResume, for
        // example while another window has focus.
        if (isInMultiWindow()) {
            performResumeTasks();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (taskManager != null) {
            taskManager.onStop(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The dialog may not be a ZMBottomSheetDialog, so the cast is guarded.
        try {
            ZMBottomSheetDialog dialog = (ZMBottomSheetDialog) getDialog();
            if (dialog != null) {
                behavior = dialog.getBehavior();
                // Not hideable, expanded and not draggable, so swiping cannot close it; only the
                // buttons, a configuration change or dismiss can.
                behavior.setHideable(false);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setDraggable(false);
                getContext();
            }
        } catch (Exception e) {
            // A failed cast leaves behavior null, and the flag makes the next onStart close the
            // sheet.
            fallbackDialog = true;
        }
    }

    /**
     * Shows the dialog unless state is saved or it is already added.
     * 
     * @param manager   the FragmentManager this fragment will be added to
     * @param tag       the tag for this fragment
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Adds nothing when this fragment or the manager has saved its state, or when the sheet is
        // already added, so no second copy is shown and no state-loss exception is raised.
        if (!isStateSaved() && !manager.isStateSaved() && !isAdded()) {
            super.show(manager, tag);
        }
    }

    /**
     * Same as show, but shows the dialog immediately.
     * 
     * @param manager   the FragmentManager this fragment will be added to
     * @param tag       the tag for this fragment
     */
    @Override
    public void showNow(@NonNull FragmentManager manager, @Nullable String tag) {
        // Same guard as show, but the commit happens immediately.
        if (!isStateSaved() && !manager.isStateSaved() && !isAdded()) {
            super.showNow(manager, tag);
        }
    }

    @NonNull
    private Runnable pendingRunnable = new Runnable() {
        @Override
        public void run() {
        }
    };

    public int getTopOffset() {
        return 0;
    }

    private void performResumeTasks() {
        // When the posted task runs, it forwards onResume only if the sheet is resumed outside
        // multi-window, or visible in multi-window; it reads the taskManager field at that moment
        // rather than when it was posted.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if ((!isInMultiWindow() && (isResumed()))
                    || (isInMultiWindow() && (isVisible()))) {
                        EventTaskManager manager = ZmZappActionSheet.this.taskManager;
                        if (manager != null) {
                            manager.onResume(ZmZappActionSheet.this); 
                        }
                    }
            }
        });
    }

    @Override
    public void updateUIElement() {
    }
}
