/*
 * Shows web-driven pages in a full-width bottom sheet and tracks at most one instance, which the
 * static methods reach through a weak reference. A show request does one of three things: it
 * switches the page of the tracked sheet, creates a new sheet, or, while an earlier show has not
 * yet reached onResume, waits in a queue that onResume drains. Dialog state and height travel
 * through the activity-scoped ZRCViewModel, whose observers resize the sheet and turn
 * PENDING_DESTROY into a dismissal. A back press or outside touch, screen off, or a switch to an
 * unrelated page all run handleWebViewCancelled, which maps the page number to a ZMSpacesZRMgr
 * call.
 */
package us.zoom.zspaces.view;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;

import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment;
import us.zoom.prism.drawable.ZMPrismRoundedDrawable;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.PrismBottomSheetDialog;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ZRCFragmentListener;
import us.zoom.proguard.ZRCWebPresenter;
import us.zoom.videomeetings.R;
import us.zoom.zspaces.jni.ZMSpacesZRMgr;
import us.zoom.zspaces.model.ZRCViewModel;
import us.zoom.zspaces.model.ZRCViewModel.DialogState;

public class ZRCFragment extends ZMPrismBottomSheetDialogFragment {
    /**
     * Owns the web view; this fragment forwards its create, resume and destroy callbacks to it.
     */
    private final ZRCWebPresenter webPresenter = new ZRCWebPresenter(this);
    /**
     * Activity-scoped, so state and height outlive a single fragment, and the next instance sees
     * the values the previous one left.
     */
    private ZRCViewModel viewModel;
    /**
     * Stays 0 when the sheet is opened without a url, and selects the cancel action in
     * handleWebViewCancelled.
     */
    private int page = 0;
    /**
     * Weak, so this static field does not keep a destroyed fragment alive. It is cleared in
     * onDestroy of the instance it tracks.
     */
    private static WeakReference<ZRCFragment> instanceRef; // Keep reference to check if showing
    /**
     * Show requests that arrived while showInProgress was set; duplicates are skipped using
     * ZRCFragmentParams.equals, and the queue is drained in order by onResume of the shown
     * instance.
     */
    private static ConcurrentLinkedQueue<ZRCFragmentParams> pendingTasks = new ConcurrentLinkedQueue<>();
    /**
     * True from the moment showInternal commits a new sheet until that sheet's onResume.
     * FragmentManager.show commits asynchronously, so isShowing() can still report false in this
     * window, and this flag is what stops a second sheet from being created.
     */
    private static boolean showInProgress = false;
    private static final String ARG_URL_KEY = "ARG_URL";
    private static final String LOG_TAG = "ZRCFragment";

    /**
     * Loaded again by refreshPage whenever non-empty, including on each onResume.
     */
    private String url = ""; // initial url

    private static final long AUTO_DISMISS_DELAY_MS = 20 * 1000L; // 20 seconds
    /**
     * Main-looper handler created lazily by startAutoDismissTimer; dismissTimer holds the pending
     * runnable and is null when none is scheduled.
     */
    private Handler handler;
    private Runnable dismissTimer;
    /**
     * Guards register and unregister so each can be called more than once (onStart/onStop and
     * onDestroy) without double registration.
     */
    private boolean receiverRegistered = false;

    /**
     * Immutable page request kept in pendingTasks; equality on page and url (null-safe) lets
     * showInternal skip a request already waiting in the queue.
     */
    public static class ZRCFragmentParams {
        private final String url;
        private final int page;

        public int getPage() {
            return page;
        }

        public String getUrl() {
            return url;
        }

        public ZRCFragmentParams(String url, int page) {
            this.url = url;
            this.page = page;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ZRCFragmentParams)) return false;
            ZRCFragmentParams that = (ZRCFragmentParams) o;
            return page == that.page && Objects.equals(url, that.url);
        }

        @NonNull
        @Override
        public String toString() {
            return "ZRCFragmentParams{" + "url=" + url + ", page='" + page + '\'' + '}';
        }
    }

    /**
     * Pages 1 and 13 count as one workflow: (1, 13) and (13, 13) give true and (1, 5) gives false,
     * so a switch between 1 and 13 skips the cancel action in syncStatusOnSwitchUI.
     */
    public static boolean isSameWorkflow(int pageA, int pageB) {
        return (pageA == 1 || pageA == 13) && (pageB == 1 || pageB == 13);
    }

    /**
     * Dismisses only when the tracked instance shows the given page, returning true; otherwise,
     * including when no instance exists, it logs a warning and returns false.
     */
    public static boolean dismissPage(int page) {
        if (instanceRef != null) {
            ZRCFragment instance = instanceRef.get();
            if (instance != null && instance.page == page) {
                dismissCurrent();
                return true;
            }
        }
        Logger2.w(LOG_TAG, "dismissPage failed, not current page");
        return false;
    }

    /**
     * With show false, the request has an effect only when a sheet is showing and its view model
     * exists; the close then happens asynchronously through the state observer rather than inside
     * this call.
     */
    public static void handleLocalAssetsBlocked(boolean show, int page) {
        Logger2.e(LOG_TAG, "onLocalAssetsBlocked show=" + show + ", page=" + page);
        if (show) {
            // local assets blocked by ZR
            // just do the dispose operation without showing the dialog.
            ZRCFragment.handleWebViewCancelled(page);
            ZMSpacesZRMgr.getInstance().destroyUI(page, "");
        } else {
            if (ZRCFragment.isShowing()) {
                // already showing UI
                if (instanceRef != null) {
                    ZRCFragment instance = instanceRef.get();
                    if (instance != null) {
                        if (instance.viewModel != null) {
                            // let the state observer dismiss the dialog
                            instance.viewModel.setDialogState(DialogState.PENDING_DESTROY);
                        }
                    }
                }
            }
        }
    }

    public int getPage() {
        return page;
    }

    /**
     * Switching to a different page drops the old timer; refreshPage then reloads the content and
     * restarts the timer if the new page is 12.
     */
    public void updatePage(String url, int page) {
        if (this.page != page) {
            // If page changed, cancel any existing auto-dismiss timer
            cancelAutoDismiss();
        }
        this.page = page;
        this.url = url;
        refreshPage();
    }

    /**
     * Called on every onResume as well as on page updates, so a non-empty url is loaded again each
     * time.
     */
    public void refreshPage() {
        webPresenter.setWebViewVisible(true, page);
        if (!StringUtils.isEmpty(url)) {
            // url for force update
            webPresenter.loadUrl(url);
        } else {
            // url for resume
            webPresenter.executeBusinessForNavigate();
        }

        // Check if it's "Transferred" page (page 12) and start auto-dismiss timer
        if (page == 12) {
            startAutoDismissTimer();
        }
    }

    /**
     * Changes only the presenter's visibility for the current page; the dialog itself is left
     * untouched.
     */
    public void syncWebState(boolean webViewVisible) {
        webPresenter.setWebViewVisible(webViewVisible, page);
    }

    /**
     * onCancel() will be called by system default, directly on BACK_PRESS or TOUCH_OUTSIDE
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // DESTROYING is set first so that isDestroying() is true, and a showPage arriving during
        // dismissal builds a new sheet instead of reusing this one.
        super.onCancel(dialog);
        if (viewModel != null) {
            viewModel.setDialogState(DialogState.DESTROYING);
        }
        syncWebState(false);
        handleWebViewCancelled(page);
    }

    /**
     * Maps a page to the manager call that abandons its flow. Page 1 cancels only while
     * getPairStatus() is 1, and page 13 unpairs only while getPairPurpose() is 0. Those early
     * returns and any unlisted page, such as 0, do nothing and skip the log.
     */
    public static void handleWebViewCancelled(int page) {
        switch (page) {
            case 1:
                if (ZMSpacesZRMgr.getInstance().getPairStatus() != 1) {
                    return;
                }
                ZMSpacesZRMgr.getInstance().cancelPair();
                break;
            case 8:
                ZMSpacesZRMgr.getInstance().declineClaimAssets();
                break;
            case 3:
                ZMSpacesZRMgr.getInstance().declineAICRecord();
                break;
            case 4:
                ZMSpacesZRMgr.getInstance().cancelAICRecord();
                break;
            case 5:
                ZMSpacesZRMgr.getInstance().cancelJoinMeeting();
                break;
            case 12:
                ZMSpacesZRMgr.getInstance().unpair();
                break;
            case 13:
                if (ZMSpacesZRMgr.getInstance().getPairPurpose() != 0) {
                    return;
                }
                ZMSpacesZRMgr.getInstance().unpair();
                break;
            default:
                return;
        }
        Logger2.w(LOG_TAG, "onWebViewCancelled handled, page=" + page);
    }

    public static void applyPage(String url, int page) {
        // The current page's flow is cancelled first, unless it matches the new page or shares its
        // workflow. The update reaches only an instance that is added, so a request made before
        // the sheet is attached runs the cancel check but changes no page.
        syncStatusOnSwitchUI(page);
        if (instanceRef != null) {
            ZRCFragment instance = instanceRef.get();
            if (instance != null && instance.isAdded()) {
                instance.updatePage(url, page);
            }
        }
    }

    public static void show(FragmentActivity activity) {
        // Opens with no url and page 0, so refreshPage resumes navigation instead of loading a
        // url.
        showPage(activity, null, 0);
    }

    public static void showPage(FragmentActivity activity, String url, int page) {
        // A live sheet that is not closing is reused by switching its page. A sheet marked
        // DESTROYING or PENDING_DESTROY is left to close, and a new one is created. A null
        // activity with no reusable sheet does nothing.
        if (isShowing() && !isDestroying()) {
            applyPage(url, page);
            return;
        }
        if (activity != null) {
            // If not showing, create and show a new instance
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            showInternal(fragmentManager, url, page);
        }
    }

    private static void showInternal(@NonNull FragmentManager fragmentManager, String url,
                                     int page) {
        ZRCFragment newFragment = newInstance();
        Bundle bundle = new Bundle();
        // Example: two showPage calls arrive before the first sheet resumes. The first commits and
        // sets the flag; the second is queued, unless an equal (url, page) pair is already
        // waiting.
        if (showInProgress) {
            // a show is still in progress, queue the request
            ZRCFragmentParams zrcFragmentParams = new ZRCFragmentParams(url, page);
            boolean exists = pendingTasks.contains(zrcFragmentParams);
            if (!exists) {
                Logger2.i(LOG_TAG, "new task in queue");
                pendingTasks.offer(new ZRCFragmentParams(url, page));
            }
            return;
        } else {
            showInProgress = true;
        }
        // The page is carried over only together with a url; a request without one opens at page
        // 0.
        if (!StringUtils.isEmpty(url)) {
            bundle.putString(ARG_URL_KEY, url);
            newFragment.page = page;
        } else {
            bundle.putString(ARG_URL_KEY, "");
        }
        newFragment.setArguments(bundle);
        newFragment.show(fragmentManager, LOG_TAG);
        // Replacing the reference makes this the tracked instance at once, so an older sheet that
        // is still closing no longer counts as current in its onDestroy.
        instanceRef = new WeakReference<>(newFragment);
    }

    public void applyUrl(String url, int height) {
        // A url equal to the presenter's current url stores the height in the view model, and the
        // observer resizes the sheet. Any other url resets the sheet straight to 236 dp without
        // storing that height.
        if (StringUtils.isSameString(url, webPresenter.getCurrentUrl())) {
            viewModel.setDialogHeight(height);
        } else {
            // init height
            setDialogHeight(236);
        }
    }

    public static void updateCurrentUrl(String url, int height) {
        if (instanceRef != null) {
            ZRCFragment instance = instanceRef.get();
            if (instance != null) {
                instance.applyUrl(url, height);
            }
        }
    }

    public static void syncStatusOnSwitchUI(int newPage) {
        // Example: with page 3 showing and newPage 5, declineAICRecord runs; with page 1 showing
        // and newPage 13, nothing runs. With no instance the current page is 0, which
        // handleWebViewCancelled ignores.
        int currentPage = currentPage();
        if (newPage != currentPage) {
            if (isSameWorkflow(currentPage, newPage)) {
                Logger2.i(LOG_TAG, "syncStatusOnSwitchUI same workflow");
                return;
            }
            handleWebViewCancelled(currentPage);
        }
    }

    public static int currentPage() {
        if (instanceRef != null) {
            ZRCFragment instance = instanceRef.get();
            if (instance != null) {
                return instance.getPage();
            }
        }
        return 0;
    }

    public static boolean isDestroying() {
        // Both PENDING_DESTROY and DESTROYING count, so callers neither reuse nor dismiss again a
        // sheet already on its way out; false when no instance or view model exists.
        if (instanceRef != null) {
            ZRCFragment instance = instanceRef.get();
            if (instance != null && instance.viewModel != null) {
                return instance.viewModel.getDialogState() == DialogState.DESTROYING
                        || instance.viewModel.getDialogState() == DialogState.PENDING_DESTROY;
            }
        }
        return false;
    }

    public static boolean isShowing() {
        // Requires the tracked instance to be added to its FragmentManager, so this is false
        // between a show() commit and its execution.
        if (instanceRef != null) {
            ZRCFragment instance = instanceRef.get();
            return instance != null && instance.isAdded();
        }
        return false;
    }

    public static ZRCFragment findFragment(FragmentManager fragmentManager) {
        // Looks up the tag that showInternal uses; returns null if that tag holds nothing or a
        // different fragment type.
        Fragment f = fragmentManager.findFragmentByTag(LOG_TAG);
        return f instanceof ZRCFragment ? (ZRCFragment) f : null;
    }

    @NonNull
    @Override
    public PrismBottomSheetDialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        PrismBottomSheetDialog dialog = new PrismBottomSheetDialog(
                requireContext(), R.style.ZMPrismBottomSheetDialog_Modal_NOFLOATING);
        // 8 is View.GONE, which hides the drag handle; skipCollapsed together with STATE_EXPANDED
        // opens the sheet fully, and a downward drag dismisses it without stopping at a collapsed
        // height.
        dialog.setDragHandleVisibility(8);
        dialog.getBehavior().setSkipCollapsed(true);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        dialog.setTopOffset(0);
        dialog.setBottomOffset(0);
        return dialog;
    }

    /**
     * Converts with DisplayUtils.dip2px and writes the same pixel height to both the content
     * container and the presenter's web view, keeping the two in step; does nothing before the
     * dialog exists.
     */
    private void setDialogHeight(int height) {
        AppCompatDialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Logger2.d(LOG_TAG, "setDialogHeight height=" + height);
        int newHeight = DisplayUtils.dip2px(height);
        {
            ViewGroup layout = dialog.findViewById(R.id.contentContainer);
            if (layout != null) {
                ViewGroup.LayoutParams lp = layout.getLayoutParams();
                lp.height = newHeight;
                layout.setLayoutParams(lp);
            }
        }
        {
            final View safeView = webPresenter.getSafeWebView();
            if (safeView != null) {
                ViewGroup.LayoutParams lp = safeView.getLayoutParams();
                if (lp != null) {
                    lp.height = newHeight;
                    safeView.setLayoutParams(lp);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webPresenter.onCreate(savedInstanceState);
        // The model is shared with any earlier sheet, so setting SHOWING here overwrites a
        // DESTROYED or DESTROYING value that sheet left behind.
        viewModel = new ViewModelProvider(requireActivity()).get(ZRCViewModel.class);
        viewModel.setDialogState(DialogState.SHOWING);
        Bundle args = getArguments();
        if (args != null) {
            this.url = args.getString(ARG_URL_KEY);
        } else {
            this.url = "";
        }
    }

    @Override
    public @Nullable View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        View view = webPresenter.onCreateView(inflater, container, savedInstanceState);
        // Fill 0 is fully transparent; with 12 dp corners and clipToOutline, the web content is
        // clipped to rounded corners.
        ZMPrismRoundedDrawable bg = new ZMPrismRoundedDrawable();
        bg.setFillColorInt(0);
        bg.setCornerRadius(DisplayUtils.dip2px(getContext(), 12));
        view.setBackground(bg);
        view.setClipToOutline(true);
        return view;
    }

    private final Observer<Integer> mDialogHeightObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer height) {
            PrismBottomSheetDialog dialog = getDialog();
            if (dialog != null) {
                int oldHeight = dialog.getSheetHeight();
                int newHeight = DisplayUtils.dip2px(height);
                Logger2.d(LOG_TAG,
                        "mDialogHeightObserver height=" + oldHeight + ", newHeight=" + newHeight);
                // Resizes only for a positive height whose pixel value differs from the sheet's
                // current height, which avoids a relayout when nothing has changed.
                if (height > 0 && oldHeight != newHeight) {
                    setDialogHeight(height);
                }
            }
        }
    };

    private final Observer<DialogState> mDialogStateObserver = state -> {
        // Only PENDING_DESTROY triggers action; the other states are set by code paths that
        // already handle their own dismissal.
        if (state == DialogState.PENDING_DESTROY) {
            Logger2.d(LOG_TAG, "mDialogStateObserver dismiss");
            ZRCFragment.dismissCurrent();
        }
    };

    public static void dismissCurrent() {
        if (instanceRef != null) {
            ZRCFragment instance = instanceRef.get();
            if (instance != null) {
                Logger2.d(LOG_TAG,
                        "dismiss ZRCFragment, isAdded=" + instance.isAdded() + ", isDestro" +
                                "ying=" + isDestroying());
                // Runs only while the instance is added. DESTROYING is set before dismissing so
                // that a concurrent show builds a new sheet, and dismissAllowingStateLoss lets
                // this run even after the activity has saved its state.
                if (instance.isAdded()) {
                    instance.syncWebState(false);
                    instance.viewModel.setDialogState(DialogState.DESTROYING);
                    instance.dismissAllowingStateLoss();
                }
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (viewModel != null) {
            // Observers are bound to the fragment's own lifecycle, so deliveries stop once it is
            // destroyed.
            viewModel.getDialogHeightLiveData().observe(this, mDialogHeightObserver);
            viewModel.getDialogStateLiveData().observe(this, mDialogStateObserver);
        }
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Set in the show listener because the sheet container exists only once the dialog is
            // shown.
            dialog.setOnShowListener(ZRCFragment::makeBottomSheetTransparent);
        }
    }

    /**
     * Clears the default sheet background, so that only the rounded, transparent background from
     * onCreateView shows.
     */
    private static void makeBottomSheetTransparent(@NonNull DialogInterface dialog) {
        PrismBottomSheetDialog bottomSheet = (PrismBottomSheetDialog) dialog;
        FrameLayout sheet = bottomSheet.findViewById(R.id.design_bottom_sheet);
        if (sheet != null) {
            sheet.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public static ZRCFragment newInstance() {
        return new ZRCFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger2.i(LOG_TAG, "onStart");
        // Starts from height 0; onResume or the height observer applies the real height
        // afterwards.
        setDialogHeight(0);
        // The screen-off receiver is active only between onStart and onStop.
        registerScreenLockReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterScreenLockReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.i(LOG_TAG, "onResume, dialogState=" + (viewModel != null ? viewModel.getDialogState().toString() : ""));
        webPresenter.onResume();
        refreshPage();
        // Each queued request goes through applyPage against this instance, so the last one wins;
        // poll can still return null if another thread emptied the queue, hence the continue.
        while (!pendingTasks.isEmpty()) {
            Logger2.i(LOG_TAG, "new task polled");
            ZRCFragmentParams params = pendingTasks.poll();
            if (params == null) {
                continue;
            }
            applyPage(params.url, params.page);
        }
        ZRCViewModel model = viewModel;
        if (model != null) {
            // Reapplies a height stored by an earlier applyUrl, which may have been made for a
            // previous instance.
            int dialogHeight = model.getDialogHeight();
            if (dialogHeight > 0) {
                setDialogHeight(dialogHeight);
            }
        }
        // Cleared only after this sheet has resumed and drained the queue; from here on, show
        // requests reach this instance directly or open a new sheet.
        showInProgress = false;
    }

    @Override
    public void onDestroyView() {
        webPresenter.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Clean up timer and receiver
        cancelAutoDismiss();
        unregisterScreenLockReceiver();
        webPresenter.onDestroy();
        super.onDestroy();
        Logger2.i(LOG_TAG, "onDestroy");
        // Only the instance the static reference still points to marks DESTROYED and clears the
        // reference, so an older sheet destroyed after its replacement leaves the newer one's
        // state alone. The host listener is notified in both cases.
        boolean isCurrent = instanceRef != null && instanceRef.get() == this;
        if (isCurrent) {
            viewModel.setDialogState(DialogState.DESTROYED);
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof ZRCFragmentListener) {
            ((ZRCFragmentListener) activity).onZRCFragmentFinished();
        }
        if (isCurrent) {
            instanceRef = null;
        }
    }

    private void registerScreenLockReceiver() {
        if (receiverRegistered) {
            return;
        }
        // Created once per fragment and reused across start/stop cycles.
        if (screenLockReceiver == null) {
            screenLockReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                        Logger2.d(LOG_TAG, "Screen locked, dismissing ZRCFragment");
                        // On screen off, a live sheet runs its page's cancel action and closes; a
                        // sheet already closing is left alone.
                        if (isShowing() && !isDestroying()) {
                            handleWebViewCancelled(page);
                            dismissCurrent();
                        }
                    }
                }
            };
        }

        try {
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
            Context context = getContext();
            // Without a context nothing is registered and the flag stays false, so the next
            // onStart tries again.
            if (context != null) {
                context.registerReceiver(screenLockReceiver, filter);
                receiverRegistered = true;
                Logger2.d(LOG_TAG, "Screen lock receiver registered");
            }
        } catch (Exception e) {
            Logger2.e(LOG_TAG, "Failed to register screen lock receiver", e);
        }
    }

    private void unregisterScreenLockReceiver() {
        if (!receiverRegistered) {
            return;
        }

        if (screenLockReceiver != null) {
            try {
                Context context = getContext();
                if (context != null) {
                    context.unregisterReceiver(screenLockReceiver);
                    receiverRegistered = false;
                    Logger2.d(LOG_TAG, "Screen lock receiver unregistered");
                }
            } catch (Exception e) {
                // The flag is cleared even on failure, so later calls do not keep retrying.
                receiverRegistered = false;
                Logger2.e(LOG_TAG, "Failed to unregister screen lock receiver: " + e.getMessage());
            }
        }
    }

    private void startAutoDismissTimer() {
        // Removing any earlier timer first means repeated refreshes of page 12 keep a single
        // countdown.
        cancelAutoDismiss(); // Cancel any existing timer

        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        dismissTimer = new Runnable() {
            @Override
            public void run() {
                autoDismissTransferred();
            }
        };

        handler.postDelayed(dismissTimer, AUTO_DISMISS_DELAY_MS);
        Logger2.d(LOG_TAG, "Auto-dismiss timer started for Transferred page");
    }

    private void cancelAutoDismiss() {
        if (handler != null && dismissTimer != null) {
            handler.removeCallbacks(dismissTimer);
            dismissTimer = null;
            Logger2.d(LOG_TAG, "Auto-dismiss timer cancelled");
        }
    }

    private void autoDismissTransferred() {
        // Conditions are checked again when the timer fires: if the page changed, or the sheet
        // closed or is closing, nothing happens. Otherwise it dismisses and unpairs, the same
        // manager call handleWebViewCancelled makes for page 12.
        if (page == 12 && isShowing() && !isDestroying()) {
            Logger2.d(LOG_TAG, "Auto-dismiss Transferred page after 20 seconds");
            ZRCFragment.dismissCurrent();
            ZMSpacesZRMgr.getInstance().unpair();
        }
    }

    /**
     * Created lazily by registerScreenLockReceiver; its handler reads this instance's page when it
     * fires.
     */
    private BroadcastReceiver screenLockReceiver;
}
