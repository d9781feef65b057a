package com.belrozo.videobox.conference.ui.view.topbar;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.ConfParams;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;
import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainerUtil;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.meeting.toolbar.controller.ToolbarClickHandler;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.ClickDebouncer;
import us.zoom.proguard.ClickEventType;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfStateHelper;
import us.zoom.proguard.ConfTextUtil;
import us.zoom.proguard.ConfUtilHelper;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MeetingRoleHelper;
import us.zoom.proguard.MeetingTitleHelper;
import us.zoom.proguard.MeetingTitleNotifier;
import us.zoom.proguard.PaddingInsets;
import us.zoom.proguard.TimeFormatUtil;
import us.zoom.proguard.ToolbarAction;
import us.zoom.proguard.TopBarStatus;
import us.zoom.proguard.ViewClickBlocker;
import us.zoom.proguard.ZmConfMgr;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;
import us.zoom.zspaces.jni.ZMSpacesZRMgr;

/**
 * Base layout class for meeting top toolbar control.
 * This class manages the top toolbar UI components and their state.
 */
public abstract class ZmBaseMeetingTopToolbarControlLayout extends ConstraintLayout implements View.OnClickListener {

    private static final String TAG = "ZmBaseMeetingTopToolbarControlLayout";

    protected ImageView audioSourceButton;
    protected ImageView pairRoomButton;
    protected ImageView minimizeButton;

    @NonNull
    protected final MeetingTitleHelper meetingTitleHelper = new MeetingTitleHelper();
    protected ViewGroup meetingTitleContainer;

    protected View qaContainer;
    protected ZMCommonTextView qaOpenNumberView;

    protected Button leaveButton;
    protected ZMCommonTextView timerView;
    protected ZMCommonTextView countdownView;

    @Nullable
    private ZmLeaveContainer leaveContainer;

    /**
     * A no-argument Handler binds to the looper of the constructing thread. The timer and the post
     * in handleBOCountdown touch views, so the layout must be built on the UI thread.
     */
    @NonNull
    private final Handler handler = new Handler();
    /**
     * Self-rescheduling clock tick: each run updates visibility and elapsed time, then reposts
     * itself one second later. The loop ends only through stopTimerCallbacks, or when timerView is
     * null at tick time.
     */
    @NonNull
    private final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            if (timerView == null) {
                Logger2.warn(TAG, "[mTimerRunnable] Timer text view not initialized, stopping timer");
                return;
            }
            
            // Visibility follows the clock setting on every tick, so a timer hidden elsewhere is
            // shown again on the next tick while that setting is on.
            timerView.setVisibility(ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().isShowClockEnable(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo()) ? View.VISIBLE : View.GONE);

            IDefaultConfStatus confStatus = ConfContext2.getInstance().getDefaultConfStatus();
            // With no conf status the text keeps its last value, but the tick still reposts.
            if (confStatus != null) {
                timerView.setText(TimeFormatUtil.formatElapsedTime(confStatus.getMeetingElapsedTimeInSecs()));
            }
            handler.postDelayed(this, 1000);
        }
    };

    public ZmBaseMeetingTopToolbarControlLayout(@NonNull Context context) {
        this(context, null);
    }

    public ZmBaseMeetingTopToolbarControlLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZmBaseMeetingTopToolbarControlLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Initialize the top toolbar control layout.
     * This method should be called after inflating from XML layout.
     * 
     * @param rootLayout The root layout containing the meeting title and top bar
     * @param leaveContainer The leave container to show on leave, or null
     */
    public void initialize(@NonNull ViewGroup rootLayout, @Nullable ZmLeaveContainer leaveContainer) {
        // Order matters: views must be bound before onLayoutReady and before bindClickListeners,
        // which skips any field still null.
        this.leaveContainer = leaveContainer;
        bindViews(rootLayout);
        onLayoutReady();
        bindClickListeners();
    }

    /**
     * Bind all views from this layout.
     * Subclasses can override to bind platform-specific views.
     * 
     * @param rootLayout The root layout
     */
    public void bindViews(@NonNull ViewGroup rootLayout) {
        // Views are looked up inside this layout. An ID missing from it leaves the field null, so
        // users of these fields must allow for null.
        audioSourceButton = findViewById(R.id.imgAudioSource);
        if (audioSourceButton != null) {
            DisplayUtils.adjustIconSize(audioSourceButton);
        }

        pairRoomButton = findViewById(R.id.imgPairRoom);
        if (pairRoomButton != null) {
            DisplayUtils.adjustIconSize(pairRoomButton);
        }

        minimizeButton = findViewById(R.id.imgMinimize);
        if (minimizeButton != null) {
            DisplayUtils.adjustIconSize(minimizeButton);
        }

        meetingTitleContainer = findViewById(R.id.meetingTitle);
        if (meetingTitleContainer != null) {
            meetingTitleHelper.bindTitleView(meetingTitleContainer);
        }

        qaContainer = findViewById(R.id.rlQa);
        qaOpenNumberView = findViewById(R.id.txtQAOpenNumber);

        leaveButton = findViewById(R.id.btnLeave);
        timerView = findViewById(R.id.txtTimer);
        countdownView = findViewById(R.id.txtCountdown);
    }

    /**
     * Called when the layout is ready.
     * Subclasses should implement this to perform platform-specific initialization.
     */
    public void onLayoutReady() {
        // Default implementation - to be overridden by subclasses
    }

    /**
     * Called when the title bar is clicked.
     * 
     * @param activity The hosting activity
     */
    public void onClickTitleBar(@NonNull ZMActivity activity) {
        Logger2.info(TAG, "[onClickTitleBar()] Title bar clicked");
        // The cast assumes the parent is a View.
        ToolbarClickHandler.handleClick((View) getParent(), ClickEventType.TITLE_BAR_CLICK);

    }

    /**
     * Called when the pair room button is clicked.
     * 
     * @param activity The hosting activity
     */
    public void onClickPairRoom(@NonNull ZMActivity activity) {
        Logger2.info(TAG, "[onClickPairRoom()] Pair room button clicked");
        ZMSpacesZRMgr.getInstance().showRoomOptions(1);

    }

    /**
     * Called when the QA button is clicked.
     * 
     * @param activity The hosting activity
     */
    public void onClickQA(@NonNull ZMActivity activity) {
        Logger2.info(TAG, "[onClickQA()] QA button clicked");
        ConfTextUtil.showQA(activity);

    }

    /**
     * Called when the audio source button is clicked.
     * 
     * @param activity The hosting activity
     */
    public void onClickAudioSource(@NonNull ZMActivity activity) {
        Logger2.info(TAG, "[onClickAudioSource()] Audio source button clicked");
        ConfTextUtil.showAudioOptions(activity);

    }

    /**
     * Called when the minimize button is clicked.
     * 
     * @param activity The hosting activity
     */
    public void onClickMinimize(@NonNull ZMActivity activity) {
        Logger2.info(TAG, "[onClickMinimize()] Minimize button clicked");
        ConfTextUtil.minimizeMeeting(activity);

    }

    /**
     * Called when the leave button is clicked.
     * 
     * @param activity The hosting activity
     */
    public void onClickLeave(@NonNull ZMActivity activity) {
        // A blocked leave button ignores the click completely, including the toolbar event below.
        if (!ViewClickBlocker.getInstance().isBlocked(R.id.btnLeave)) {
            // 优先级1：使用外部传入的 leaveContainer
            if (leaveContainer != null) {
                ConfTextUtil.showLeaveContainer(activity, leaveContainer);
            } else {
                // 优先级2：从 ZmLeaveContainerUtil 获取
                ZmLeaveContainer containerFromUtil = ZmLeaveContainerUtil.getInstance().getLeaveContainer();
                if (containerFromUtil != null) {
                    ConfTextUtil.showLeaveContainer(activity, containerFromUtil);
                } else {
                    // 优先级3：容器为 null 时，打印错误日志
                    Logger2.error(TAG, "[onClickLeave()] Leave container is null! Cannot show leave UI");
                }
            }
            // Sent whenever the button is not blocked, even when no leave container was found.
            ToolbarClickHandler.handleClick((View) getParent(), ToolbarAction.LeaveClick.INSTANCE);
        }
    }

    /**
     * Called when the top toolbar background needs to be changed.
     * 
     * @param activity The hosting activity
     * @param isWebViewSharing Whether web view sharing is active
     */
    public void setTopToolbarBackground(@NonNull ZMActivity activity, boolean isWebViewSharing) {
        Logger2.info(TAG, "[setTopToolbarBackground()] isWebViewSharing=" + isWebViewSharing);
        if (isWebViewSharing) {
            setBackgroundColor(activity.getResources().getColor(R.color.zm_v1_black));
        } else {
            setBackground(activity.getResources().getDrawable(R.drawable.zm_top_toolbar_bg));
        }
    }

    /**
     * Clean up resources.
     */
    public void cleanup() {
        Logger2.info(TAG, "[cleanup()] Cleaning up topbar resources");
        meetingTitleHelper.release();
    }

    /**
     * Hide the countdown text view.
     */
    public void hideCountdown() {
        if (countdownView != null) {
            countdownView.setVisibility(View.GONE);
        } else {
            Logger2.warn(TAG, "[hideCountdown()] Countdown text view not initialized yet, skipping");
        }
    }

    /**
     * Update the leave button text based on user role.
     * 
     * @param isHost Whether the current user is host
     */
    public void updateLeaveButtonText(boolean isHost) {
        Logger2.info(TAG, "[updateLeaveButtonText()] isHost=" + isHost);
        if (leaveButton != null) {
            if (isHost) {
                leaveButton.setText(R.string.zm_btn_end_meeting);
            } else {
                leaveButton.setText(R.string.zm_btn_leave_meeting);
            }
        } else {
            Logger2.warn(TAG, "[updateLeaveButtonText()] Leave button is null");
        }
    }

    /**
     * Update the meeting number text view width.
     * 
     * @param activity The hosting activity
     */
    public void updateMeetingNumberTextViewWidth(@NonNull ZMActivity activity) {
        Logger2.info(TAG, "[updateMeetingNumberTextViewWidth()] Updating meeting number text view width");
        if (meetingTitleContainer != null) {
            ConfTextUtil.updateMeetingNumberTextViewWidth(activity, meetingTitleContainer);
        } else {
            Logger2.warn(TAG, "[updateMeetingNumberTextViewWidth()] Meeting title view not found");
        }
    }

    /**
     * Refresh meeting title container.
     * Updates the meeting title and related UI components.
     */
    public void refreshMeetingTitleContainer() {
        Logger2.info(TAG, "[refreshMeetingTitleContainer()] Refreshing meeting title container");
        meetingTitleHelper.refresh(true, false);
        MeetingTitleNotifier.Companion.notifyTitleChanged();
    }

    /**
     * Hook for platform-specific view refresh; does nothing by default.
     * 
     * @param activity The hosting activity
     */
    public void refreshPlatformViews(@NonNull ZMActivity activity) {
    }

    /**
     * Refresh the audio source button and announce it to accessibility services.
     * 
     * @param activity The hosting activity
     */
    public void refreshAudioSourceButton(@NonNull ZMActivity activity) {
        Logger2.info(TAG, "[refreshAudioSourceButton()] Refreshing audio source button");
        if (audioSourceButton != null) {
            ConfTextUtil.refreshAudioSourceButton(activity, audioSourceButton);
            AccessibilityManager accessibilityManager =
                    (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
            // The focus event is sent only while accessibility is enabled, moving screen-reader
            // attention to the refreshed button.
            if (accessibilityManager != null && accessibilityManager.isEnabled()) {
                audioSourceButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
            }
        }
    }

    /**
     * Post refresh for meeting title with unencrypted data.
     */
    public void postRefreshUnencryptedData() {
        Logger2.info(TAG, "[postRefreshHasUnencryptedData()] Posting refresh for unencrypted data");
        meetingTitleHelper.postRefreshUnencryptedData();
    }

    /**
     * Set visibility of top toolbar components for accessibility.
     * 
     * @param hidden Whether to hide components from accessibility
     */
    public void setImportantForAccessibility(boolean hidden) {
        // This calls View's int overload, not itself. Hiding uses NO_HIDE_DESCENDANTS, which also
        // hides every child from accessibility services. Each child is still set explicitly, so
        // all return to AUTO together when shown again.
        setImportantForAccessibility(hidden ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS : View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
        
        if(audioSourceButton != null) {
            audioSourceButton.setImportantForAccessibility(hidden ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS : View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
        }
        if(minimizeButton != null) {
            minimizeButton.setImportantForAccessibility(hidden ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS : View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
        }
        if(qaContainer != null) {
            qaContainer.setImportantForAccessibility(hidden ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS : View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
        }
        if(qaOpenNumberView != null) {
            qaOpenNumberView.setImportantForAccessibility(hidden ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS : View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
        }
        if(timerView != null) {
            timerView.setImportantForAccessibility(hidden ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS : View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
        }
        if(countdownView != null) {
            countdownView.setImportantForAccessibility(hidden ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS : View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
        }
    }

    /**
     * Get the meeting title view ID.
     */
    public int getMeetingTitleID() {
        // Returns NO_ID until bindViews has found the title container.
        if (meetingTitleContainer != null) {
            return meetingTitleContainer.getId();
        }
        Logger2.warn(TAG, "[getMeetingTitleID()] Meeting title view not initialized yet, returning NO_ID");
        return View.NO_ID;
    }

    /**
     * Get the top toolbar height.
     * Measures the view when it has not been laid out yet.
     */
    public int getTopToolbarHeight() {
        // A height of 0 is taken to mean the view has not been laid out yet. The view is then
        // measured with a width of at most 2048 px and an effectively unbounded height, and the
        // measured height is returned. A view that really is 0 tall is measured on every call.
        int height = getHeight();
        if (height == 0) {
            measure(
                    MeasureSpec.makeMeasureSpec(2048, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, MeasureSpec.AT_MOST)
            );
            return getMeasuredHeight();
        }
        return height;
    }

    /**
     * Check if the toolbar is visible.
     */
    public boolean isToolbarVisible() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * Called when sharing state changes.
     * 
     * @param activity The hosting activity
     * @param isSharing Whether sharing is active
     */
    public void onSharingStateChanged(@NonNull ZMActivity activity, boolean isSharing) {
    }

    /**
     * Bind click listeners to views.
     */
    public void bindClickListeners() {
        // The layout itself listens too; onClick treats a click on it as a title bar click.
        setOnClickListener(this);

        if (minimizeButton != null) {
            minimizeButton.setOnClickListener(this);
        }
        if (audioSourceButton != null) {
            audioSourceButton.setOnClickListener(this);
        }
        if (pairRoomButton != null) {
            pairRoomButton.setOnClickListener(this);
        }
        if (qaContainer != null) {
            qaContainer.setOnClickListener(this);
        }
        if (leaveButton != null) {
            leaveButton.setOnClickListener(this);
        }
    }

    /**
     * Get the leave button view for external listener binding.
     * 
     * @return The leave button view, or null if not yet initialized
     */
    @Nullable
    public View getLeaveButton() {
        return leaveButton;
    }

    // ==================== State management ====================

    /**
     * Update UI status based on current meeting state.
     * Subclasses can override this to update platform-specific UI elements.
     * 
     * @param context The context
     * @param statusTopBar The top bar status information
     */
    public void updateUIStatus(@NonNull Context context, @NonNull TopBarStatus statusTopBar) {
        Logger2.info(TAG, "[updateUIStatus()] Updating UI status");
    }

    /**
     * Handle platform-specific click events that are not handled by common handlers.
     * Subclasses should override this to handle their specific click events.
     * 
     * @param view The clicked view
     * @param activity The hosting activity
     */
    public void handlePlatformSpecificClick(@NonNull View view, @NonNull ZMActivity activity) {
        Logger2.info(TAG, "[handlePlatformSpecificClick()] No platform-specific handling for view: " + view.getId());
    }

    @Override
    public void onClick(@NonNull View v) {
        // Rapid repeat clicks are dropped before any dispatch.
        if (ClickDebouncer.isFastClick(v)) {
            return;
        }
        Context context = getContext();
        // Clicks are ignored unless the view's context is a ZMActivity, since every handler needs
        // one.
        if (!(context instanceof ZMActivity)) {
            Logger2.warn(TAG, "[onClick()] Context is not ZmBaseConfPermissionActivity");
            return;
        }
        ZMActivity activity = (ZMActivity) context;
        // Views are matched by identity. The layout itself is a click target, so v == this is the
        // title bar click. Any other view that reaches here, such as one a subclass registered,
        // goes to handlePlatformSpecificClick.
        if(v == this) {
            onClickTitleBar(activity);
        } else if (v == leaveButton) {
            onClickLeave(activity);
        } else if (v == audioSourceButton) {
            onClickAudioSource(activity);
        } else if (v == pairRoomButton) {
            onClickPairRoom(activity);
        } else if (v == minimizeButton) {
            onClickMinimize(activity);
        } else if (v == qaContainer) {
            onClickQA(activity);
        } else {
            // Handle platform-specific clicks
            handlePlatformSpecificClick(v, activity);
        }
    }

    /**
     * Update QA unread count.
     * 
     * @param count The unread count
     */
    private void updateQAUnreadCount(int count) {
        Logger2.info(TAG, androidx.appcompat.widget.a.f(count, "[updateQAUnreadCount()] count="));
        if (qaOpenNumberView != null) {
            // Zero or negative counts hide the badge. Counts up to 99 are shown as they are, and
            // 100 or more as "99+" (e.g. 100 gives "99+"). Nothing changes when the badge view is
            // missing.
            if (count <= 0) {
                setQAOpenNumberVisibility(View.GONE);
            } else {
                setQAOpenNumberVisibility(View.VISIBLE);
                String numStr = count < 100 ? String.valueOf(count) : "99+";
                qaOpenNumberView.setText(numStr);
            }
        }
    }

    /**
     * Set QA open number visibility.
     * 
     * @param visibility The visibility (VISIBLE or GONE)
     */
    private void setQAOpenNumberVisibility(int visibility) {
        Logger2.info(TAG, androidx.appcompat.widget.a.f(visibility, "[setQAOpenNumberVisibility()] visibility="));
        if (qaOpenNumberView != null) {
            qaOpenNumberView.setVisibility(visibility);
        }
    }

    /**
     * Set QA button visibility.
     * 
     * @param visible Whether to show QA button
     */
    private void setQAVisible(boolean visible) {
        Logger2.info(TAG, "[setQAVisible()] visible=" + visible);
        if (qaContainer != null) {
            qaContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Update QA button state based on current meeting status.
     * This method checks QA availability, BO configuration, and webinar mode.
     */
    public void updateQAButtonState() {
        Logger2.info(TAG, "[updateQAButtonState()] Updating QA button state");
        
        IDefaultConfContext confContext = ConfContext2.getInstance().getDefaultConfContext();
        // With no conf context the Q&A views are left in their current state.
        if (confContext == null) {
            Logger2.warn(TAG, "[updateQAButtonState()] Conf context is null");
            return;
        }
        
        // The checks run in order and each returns early. Q&A being off hides only the badge and
        // leaves the container's visibility as it was.
        if (confContext.isQANDAOFF()) {
            setQAOpenNumberVisibility(View.GONE);
            return;
        }

        // Q&A disabled hides both the container and the badge.
        if (!ConfStateHelper.canShowQa()) {
            setQAVisible(false);
            setQAOpenNumberVisibility(View.GONE);
            return;
        }
        
        // Q&A not being allowed in breakout rooms hides the container but leaves the badge
        // untouched.
        if (!BOConfigHelper.isQAAllowedInBO()) {
            setQAVisible(false);
            return;
        }

        // In a webinar only host mode shows the button, with the open-question count; otherwise
        // the button is hidden and the badge is not touched. Outside a webinar the button is
        // always shown, with open questions in host mode and the user's own questions otherwise.
        if (confContext.isWebinar()) {
            if (ConfStateHelper.isQAHostMode()) {
                setQAVisible(true);
                updateQAUnreadCount(ConfStateHelper.getOpenQuestionCount());
            } else {
                setQAVisible(false);
            }
        } else {
            setQAVisible(true);
            int count = ConfStateHelper.isQAHostMode() ? 
                    ConfStateHelper.getOpenQuestionCount() : ConfStateHelper.getMyQuestionCount();
            updateQAUnreadCount(count);
        }
        
        Logger2.info(TAG, "[updateQAButtonState()] QA button state updated");
    }

    /**
     * Refresh top toolbar with current meeting state.
     * This method handles all common refresh logic for all platforms.
     * 
     * @param activity The hosting activity
     * @param myself The current user
     * @param isWebinar Whether it is a webinar
     * @param confHelper The conf params
     */
    public void refreshTopToolbar(@NonNull ZMActivity activity,
                                   @Nullable CmmUser myself,
                                   boolean isWebinar,
                                   @NonNull ConfParams confHelper) {
        Logger2.info(TAG, "[refreshTopToolbar()] Refreshing top toolbar with meeting data");
        
        // Update leave button text if user is available
        if (!isWebinar && myself != null) {
            // Reached only outside webinars with a known user; otherwise the button text is left
            // unchanged.
            if (myself.isHost()) {
                if (leaveButton != null) {
                    leaveButton.setText(R.string.zm_btn_end_meeting);
                } else {
                    Logger2.warn(TAG, "[refreshTopToolbar()] Leave button not initialized yet, skipping text update");
                }
            } else {
                if (leaveButton != null) {
                    leaveButton.setText(R.string.zm_btn_leave_meeting);
                } else {
                    Logger2.warn(TAG, "[refreshTopToolbar()] Leave button not initialized yet, skipping text update");
                }
            }
        }

        // Update leave button visibility
        if (leaveButton != null) {
            if (confHelper.isLeaveButtonDisabled()) {
                leaveButton.setVisibility(View.GONE);
            } else {
                leaveButton.setVisibility(View.VISIBLE);
            }
        } else {
            Logger2.warn(TAG, "[refreshTopToolbar()] Leave button not initialized yet, skipping visibility update");
        }

        // Refresh meeting title
        meetingTitleHelper.refresh(true, false);
        MeetingTitleNotifier.Companion.notifyTitleChanged();

        // Handle audio source button and QA button based on meeting mode
        if (isWebinar) {
            if (qaContainer != null) {
                qaContainer.setVisibility(View.GONE);
            }
            ConfTextUtil.refreshAudioSourceButton(activity, audioSourceButton);
        } else {
            // Outside a webinar, Q&A and the audio source button are refreshed only while the
            // conference is connected.
            if (ZmConfMultiInstHelper.getInstance().isConfConnected()) {
                if (ConfStateHelper.canShowQa()) {
                    if (qaContainer != null) {
                        qaContainer.setVisibility(View.VISIBLE);
                    }
                } else if (qaContainer != null && qaOpenNumberView != null) {
                    // Hiding here happens only when both the container and the badge exist; if
                    // either is missing, neither is hidden.
                    qaContainer.setVisibility(View.GONE);
                    qaOpenNumberView.setVisibility(View.GONE);
                }
                // The hidden-Q&A preference overrides the visibility set just above, except when
                // the user is in GR, is a privileged user, or Q&A is always shown.
                if (!GRMgr.getInstance().isInGR()
                        && !MeetingRoleHelper.isPrivilegedUser()
                        && !ConfUtilHelper.isQAAlwaysShown()
                        && PreferenceUtil.readBooleanValue(
                                "sdk_meeting_hidden_qa", false)) {
                    if (qaContainer != null) {
                        qaContainer.setVisibility(View.GONE);
                    }
                }
                ConfTextUtil.refreshAudioSourceButton(activity, audioSourceButton);
            }
        }

        // Refresh minimize button
        ConfTextUtil.refreshMinimizeButton(minimizeButton);
        // Refresh pair room button
        ZmConfMgr.getInstance().refreshPairRoomButton(activity, pairRoomButton);
    }

    // ==================== Timer and Countdown Methods ====================

    /**
     * Stop the timer and remove callbacks.
     */
    public void stopTimer() {
        Logger2.info(TAG, "[stopTimer()] Stopping timer runnable");
        stopTimerCallbacks();
    }

    /**
     * Show or hide the timer text view.
     * 
     * @param show Whether to show the timer
     */
    public void showTimer(boolean show) {
        Logger2.info(TAG, "[showTimer()] show=" + show);
        if (timerView != null) {
            timerView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Handle Break Out countdown display.
     * 
     * @param remainTime The remaining time string
     * @param activity The hosting activity
     */
    public void handleBOCountdown(@NonNull String remainTime, @NonNull ZMActivity activity) {
        Logger2.info(TAG, "[handleBOCountdown()] remainingTime=" + remainTime);
        
        if (countdownView == null || timerView == null) {
            Logger2.warn(TAG, "[handleBOCountdown()] Countdown text view not found");
            return;
        }

        // A hidden countdown is shown. One that is already visible is hidden only when the user is
        // not in a breakout meeting. The text below is updated in both cases.
        if (countdownView.getVisibility() != View.VISIBLE) {
            countdownView.setVisibility(View.VISIBLE);
        } else if (!MeetingRoleHelper.isInBOMeeting()) {
            countdownView.setVisibility(View.GONE);
        }
        
        // The tick must be removed before hiding, because the next tick would set the timer
        // visible again from the clock setting. The hide is posted, so it runs after messages
        // already queued on this handler.
        if (timerView.getVisibility() != View.GONE) {
            stopTimerCallbacks();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    timerView.setVisibility(View.GONE);
                }
            });
        }
        
        countdownView.setText(activity.getString(R.string.zm_bo_countdown, remainTime));

        Logger2.info(TAG, "[handleBOCountdown()] BO countdown logic completed");
    }

    /**
     * Check and display timer based on preferences.
     */
    public void checkShowTimer() {
        Logger2.info(TAG, "[checkShowTimer()] Checking timer display preferences");
        // Any pending tick is removed first so repeated calls never run two loops. This happens
        // even when the views are missing and the method returns early.
        stopTimerCallbacks();
        
        // Check if timer views are initialized
        if (countdownView == null || timerView == null) {
            Logger2.warn(TAG, "[checkShowTimer()] Timer views not initialized yet, skipping");
            return;
        }
        
        // The preference is copied into the conference settings on both paths. Each tick then
        // reads the settings' clock flag to decide visibility.
        if (PreferenceUtil.readBooleanValue("show_timer_enabled", false)) {
            ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().setShowClockInMeeting(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo(), true);
            timerView.setVisibility(View.VISIBLE);
            handler.post(timerRunnable);
            Logger2.info(TAG, "[checkShowTimer()] Timer enabled and started");
        } else {
            ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().setShowClockInMeeting(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo(), false);
            timerView.setVisibility(View.GONE);
            Logger2.info(TAG, "[checkShowTimer()] Timer disabled");
        }
    }

    /**
     * Stop timer callbacks from the handler.
     */
    private void stopTimerCallbacks() {
        handler.removeCallbacks(timerRunnable);
    }

    /**
     * Return whether x y lies within this view's horizontal bounds and between its top and the given bottom.
     */
    public boolean hitTestBounds(float x, float y, int height) {
        // Left, top and right are in the parent's coordinates, so x and y must use the same frame.
        // The bottom bound is the height argument itself, not top plus height: with top 40 and
        // height 120, y from 40 to 120 passes. All bounds are inclusive.
        int top = getTop();
        int left = getLeft();
        int right = getRight();
        return x >= left && x <= right && y >= top && y <= height;
    }

    /**
     * Set the padding for the toolbar.
     * 
     * @param insets The padding to apply
     */
    public void onPaddingChanged(@NonNull PaddingInsets insets) {
        Logger2.info(TAG, "[onPaddingChanged()] Setting top toolbar padding: " + insets);
        // Replaces all four paddings, including any set from XML.
        setPadding(insets.getLeft(), insets.getTop(), insets.getRight(), insets.getBottom());
    }

    /**
     * Set the visibility of the top toolbar.
     * 
     * @param visibility The visibility (View.VISIBLE or View.GONE)
     */
    public void setTopToolbarVisibility(int visibility) {
        Logger2.info(TAG, androidx.appcompat.widget.a.f(visibility, "[setTopToolbarVisibility()] Setting direct visibility: "));
        setVisibility(visibility);
        Logger2.info(TAG, androidx.appcompat.widget.a.f(visibility, "[setTopToolbarVisibility()] Direct visibility set: "));
    }
    
}
