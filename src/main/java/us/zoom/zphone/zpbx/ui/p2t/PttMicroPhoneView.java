/*
 * A push-to-talk microphone button that turns touches into mic requests on the shared
 * CmmPttManager singleton and shows the outcome through its hint text, icon and two pulsing
 * background rings. Construction inflates the layout and registers listeners for mic events, PTT
 * service events, new calls, conference start and phone off-hook. release() removes the same
 * listeners, so it has to be called when the view is done with. A touch-down requests the mic, and
 * onGetMicSuccess moves the view to Speaking and starts the pulse. Lifting the finger, a failure,
 * a timeout or any interrupting event ends the press through cancelUi, which works out the idle
 * state again from the channel status.
 */
package us.zoom.zphone.zpbx.ui.p2t;

import app.ptt.detail.PttChannelDetailFragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.module.api.IMainService;
import us.zoom.proguard.ConfProcessListener;
import us.zoom.proguard.PttChannelBean;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.Logger2;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.server.CallStateManager;
import us.zoom.zphone.server.ICallServiceListenerUI;
import us.zoom.zphone.zpbx.ptt.CmmPttManager;
import us.zoom.zphone.zpbx.ptt.IPTTServiceEventSinkUI;
import us.zoom.zphone.zpbx.ptt.PttGetMicEventSink;

public class PttMicroPhoneView extends FrameLayout {

    private static final String TAG = "PttMicroPhoneView";

    /**
     * Length of one pass of each pulse. With REVERSE repeat, one grow-and-shrink cycle takes 1600
     * ms.
     */
    private static final long ANIMATION_DURATION = 800L;

    // UI - backgrounds
    @Nullable private View outerBackground;
    /**
     * The inner and outer rings are visible and animated only in the Speaking state.
     */
    @Nullable private View innerBackground;

    // UI - text & listeners
    @Nullable private TextView micText;
    /**
     * Told when speaking starts (onFingerDown) and when a press ends. The cancelled flag limits it
     * to one onCancel per press.
     */
    @Nullable private FingerListener fingerListener;

    // UI - microphone
    @Nullable private ImageView micButton;
    /**
     * Carries the accessibility description that updateMicState switches between enabled and
     * disabled.
     */
    @Nullable private View micButtonLayout;

    // Animations
    @Nullable private AnimatorSet innerAnimator;
    /**
     * Built once in initView, then started or cancelled by setState on every state change.
     */
    @Nullable private AnimatorSet outerAnimator;

    // Speaker
    private SpeakerState speakerState = SpeakerState.Off;

    // State
    private String channelId = "";
    @Nullable private PttChannelBean channelInfo = null;
    /**
     * Becomes true once cancelUi has reported onCancel for the current press. Touch-down,
     * side-button-down and resetSpeaker clear it again. Touch-up, timeout, failure and the dialog
     * can all call stopPress, but the listener still hears only one cancel per press.
     */
    private boolean cancelled = false;

    /**
     * Used for the permission check and as the owner of the too-frequent dialog. While it is null,
     * touch-down skips the permission check and no dialog is shown.
     */
    @Nullable private PttChannelDetailFragment hostFragment;

    @NonNull private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * All three constructors go through initView, so listeners are registered whichever
     * constructor the layout inflater picks.
     */
    public PttMicroPhoneView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public PttMicroPhoneView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public PttMicroPhoneView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /** Sets the channel ID. */
    public void setChannelId(String channelId) {
        // Changes only the id that updateMicState queries. Unlike bindChannel, it leaves
        // channelInfo and hostFragment as they were.
        this.channelId = channelId;
    }

    /** Binds to a channel and sets the hosting fragment. */
    public void bindChannel(String channelId, PttChannelDetailFragment fragment) {
        this.channelId = channelId;
        this.channelInfo = CmmPttManager.INSTANCE.getChannel(channelId);
        this.hostFragment = fragment;
    }

    // Lifecycle

    /** Cleans up listeners and animations. */
    public void release() {
        // Removes the same listeners initView added. Without this, the singletons would keep
        // references to the view and keep driving it.
        CmmPttManager pttManager = CmmPttManager.INSTANCE;
        pttManager.removePTTListener(pttServiceListener);
        PttGetMicEventSink.INSTANCE.removeListener(pttCallback);

        ICallServiceListenerUI.getInstance().removeListener(callServiceListener);

        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.removeConfProcessListener(confProcessListener);
        }

        CallStateManager.getInstance().removeListener(phoneCallListener);

        // resetSpeaker clears the shared mic-pressed flag, so a view released mid-press does not
        // leave that flag set.
        resetSpeaker();
        cancelAnimations();
    }

    // View Setup

    /** Initializes layout, events, and state. */
    private void initView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passing this as the root attaches the inflated children to this FrameLayout, and the ids
        // are then looked up from it.
        View rootView = inflate(context, AppResources.layout.zm_ptt_channel_detail_microphone, this);

        outerBackground = rootView.findViewById(AppResources.ViewIds.bkg2);
        innerBackground = rootView.findViewById(AppResources.ViewIds.bkg1);
        micText = rootView.findViewById(AppResources.ViewIds.micTxt);
        micButton = rootView.findViewById(AppResources.ViewIds.micButton);
        micButtonLayout = rootView.findViewById(AppResources.ViewIds.micButtonLayout);

        // Each registration on a shared singleton here has a matching removal in release().
        CmmPttManager pttManager = CmmPttManager.INSTANCE;
        pttManager.addPTTListener(pttServiceListener);
        PttGetMicEventSink.INSTANCE.addListener(pttCallback);

        ICallServiceListenerUI.getInstance().addListener(callServiceListener);

        // The service may be absent. The conference listener is added only when the service is
        // found, and release() applies the same check.
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.addConfProcessListener(confProcessListener);
        }

        CallStateManager.CallStateListener listener = phoneCallListener;
        CallStateManager.getInstance().addListener(listener);

        // Runs before the animators exist. The Off state calls cancelAnimations, whose null checks
        // let it pass harmlessly.
        setState(SpeakerState.Off);

        // Built after the views are looked up, so the ObjectAnimator targets are the inflated ring
        // views.
        innerAnimator = getAnimation1();
        outerAnimator = getAnimation2();
    }

    // Animations

    /** Creates animation for inner background pulse. */
    private AnimatorSet getAnimation1() {
        AnimatorSet set = new AnimatorSet();
        set.setDuration(ANIMATION_DURATION);
        set.setInterpolator(new AccelerateDecelerateInterpolator());

        // The inner ring scales between 86% and full size and back, with no end. The outer ring's
        // range of 73% to 100% makes it swing wider.
        ValueAnimator animX = ObjectAnimator.ofFloat(innerBackground, "scaleX", 0.86f, 1.0f);
        animX.setRepeatMode(ValueAnimator.REVERSE);
        animX.setRepeatCount(ValueAnimator.INFINITE);

        ValueAnimator animY = ObjectAnimator.ofFloat(innerBackground, "scaleY", 0.86f, 1.0f);
        animY.setRepeatMode(ValueAnimator.REVERSE);
        animY.setRepeatCount(ValueAnimator.INFINITE);

        set.playTogether(animX, animY);
        return set;
    }

    /** Creates animation for outer background pulse. */
    private AnimatorSet getAnimation2() {
        AnimatorSet set = new AnimatorSet();
        set.setDuration(ANIMATION_DURATION);
        set.setInterpolator(new AccelerateDecelerateInterpolator());

        // Same pattern as the inner ring, but the wider range makes the outer ring shrink to 73%.
        ValueAnimator animX = ObjectAnimator.ofFloat(outerBackground, "scaleX", 0.73f, 1.0f);
        animX.setRepeatMode(ValueAnimator.REVERSE);
        animX.setRepeatCount(ValueAnimator.INFINITE);

        ValueAnimator animY = ObjectAnimator.ofFloat(outerBackground, "scaleY", 0.73f, 1.0f);
        animY.setRepeatMode(ValueAnimator.REVERSE);
        animY.setRepeatCount(ValueAnimator.INFINITE);

        set.playTogether(animX, animY);
        return set;
    }

    /** Starts both animations. */
    private void startAnimations() {
        Logger2.e(TAG, " startAnimation ");
        if (innerAnimator != null) innerAnimator.start();
        if (outerAnimator != null) outerAnimator.start();
    }

    /** Cancels both animations. */
    private void cancelAnimations() {
        Logger2.e(TAG, " cancelAnimation ");
        if (innerAnimator != null) innerAnimator.cancel();
        if (outerAnimator != null) outerAnimator.cancel();
    }

    // Speaker Logic
    private final PttGetMicEventSink.PttGetMicEventAdapter pttCallback =
            new PttGetMicEventSink.PttGetMicEventAdapter() {

                @Override
                public void onMicFrequentlyError() {
                    // The dialog's show listener is what ends the press and stops talking, not
                    // this callback.
                    showTooFrequentDialog();
                }

                @Override
                public void onGetMicFailed() {
                    // A failed mic request ends the press the same way lifting the finger does.
                    stopPress();
                }

                @Override
                public void onFingerDown() {
                    // Preparing shows the release hint and the in-use icon without the pulse.
                    // Speaking follows only when onGetMicSuccess arrives.
                    setState(SpeakerState.Speaking_preparing);
                    if (fingerListener != null) {
                        fingerListener.onSpeakStart();
                    }
                }

                @Override
                public void onTick(long sec) {
                    // The countdown text replaces the hint only from 9 seconds down. For example,
                    // at sec 12 the current text stays, and at sec 9 it becomes the formatted
                    // countdown. With no application instance the text is blanked.
                    if (micText != null && sec <= 9) {
                        String s = "";
                        if (ZmBaseApplication.getInstance() != null) {
                            s = ZmBaseApplication.getInstance()
                                    .getString(AppResources.string.zm_ptt_channel_getMic_countdown_text_570522, sec);
                        }
                        micText.setText(s);
                    }
                }

                @Override
                public void onTickFinish() {
                    // When the countdown ends, the press ends.
                    stopPress();
                }

                @Override
                public void onSideButtonDown() {
                    super.onSideButtonDown();
                    // A side-button press starts a new press, so clearing the flag lets its
                    // release report onCancel again.
                    cancelled = false;
                }

                @Override
                public void onGetMicSuccess() {
                    // A success that arrives after the finger has been lifted is ignored. The
                    // state stays as cancelUi left it, and no pulse starts.
                    if (!CmmPttManager.INSTANCE.isMicPressed()) {
                        return;
                    }

                    setState(SpeakerState.Speaking);
                }

                @Override
                public void onSideButtonUp() {
                    super.onSideButtonUp();
                    // A side-button release ends the press through the same path as a touch
                    // release.
                    cancelPress();
                }
            };

    // Ends the press and resets the mic UI
    private void cancelPress() {
        // cancelPress and stopPress both lead only to cancelUi.
        cancelUi();
    }

    private void stopPress() {
        cancelPress();
    }

    // Speaker states
    public enum SpeakerState {
        /**
         * On means the mic is available and touches are accepted. Off means touches are ignored.
         * Speaking_preparing means pressed and waiting for the mic. Speaking means the mic is held
         * and the rings pulse.
         */
        On,
        Off,
        Speaking_preparing,
        Speaking
    }

    /**
     * onSpeakStart comes from onFingerDown. onCancel comes from cancelUi, at most once per press.
     */
    public interface FingerListener {
        void onSpeakStart();
        void onCancel();
    }

    public void setFingerListener(@Nullable FingerListener l) {
        fingerListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While Off, or while the hardware key is held, the touch is not consumed. Returning false
        // on ACTION_DOWN means the rest of that gesture is not delivered here.
        if (speakerState == SpeakerState.Off || CmmPttManager.INSTANCE.getKeyDownState()) {
            return false;
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reports the press as a click so accessibility services see it.
                performClick();

                // Sets the shared flag before the permission check. onGetMicSuccess and
                // updateMicState read this flag, and ACTION_UP clears it even when no mic was
                // requested.
                CmmPttManager.INSTANCE.setMicPressed(true);
                cancelled = false;

                if (hostFragment != null) {
                    // If any permission is missing, it is requested with code 76 and the mic is
                    // not requested for this press.
                    String[] perm = ZmPermissionUIUtils.getMissingPermissions(hostFragment);
                    if (perm.length > 0) {
                        hostFragment.zm_requestPermissions(perm, 76);
                        return true;
                    }
                }

                // The view leaves preparing for Speaking only when pttCallback's onGetMicSuccess
                // fires with the flag still set.
                CmmPttManager.INSTANCE.requestControlMic(null, null);
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The flag must be cleared before stopPress. Otherwise updateMicState inside
                // cancelUi would return early and not recompute On or Off.
                CmmPttManager.INSTANCE.setMicPressed(false);
                CmmPttManager.INSTANCE.stopTalking(null);
                stopPress();
                return true;

            default:
                // Moves and other actions fall through to the default FrameLayout handling.
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Updates UI and accessibility text based on channel state. */
    public void updateMicState() {
        // While a press is active the state is not recomputed, so a status change does not
        // override Speaking or preparing.
        if (CmmPttManager.INSTANCE.isMicPressed()) {
            return;
        }

        // The mic is enabled only when the channel status equals 4 and no one is talking. For
        // example, status 4 with getTalking true still gives Off.
        if (CmmPttManager.INSTANCE.getChannelStatus(channelId) != 4 || CmmPttManager.INSTANCE.getTalking()) {
            setState(SpeakerState.Off);
            if (!(micButtonLayout == null || ZmBaseApplication.getInstance() == null)) {
                micButtonLayout.setContentDescription(ZmBaseApplication.getInstance().getString(AppResources.string.zm_ptt_accessibility_mic_disable_570522));
            }
        } else {
            setState(SpeakerState.On);
            if (!(micButtonLayout == null || ZmBaseApplication.getInstance() == null)) {
                micButtonLayout.setContentDescription(ZmBaseApplication.getInstance().getString(AppResources.string.zm_ptt_accessibility_mic_enable_570522));
            }
        }
    }

    /** Applies visual state to mic button. */
    private void setState(SpeakerState state) {
        // The state is stored before the null check, so getState and onTouchEvent see the new
        // state even when a view is missing.
        speakerState = state;
        if (micText == null || micButton == null || innerBackground == null || outerBackground == null) {
            return;
        }

        if (state == SpeakerState.Off) {
            micText.setVisibility(GONE);
            micButton.setImageResource(AppResources.drawable.zm_ptt_channel_detail_mic_off);
            innerBackground.setVisibility(INVISIBLE);
            outerBackground.setVisibility(INVISIBLE);
        } else if (state == SpeakerState.On) {
            micText.setVisibility(VISIBLE);
            if (ZmBaseApplication.getInstance() != null) {
                micText.setText(ZmBaseApplication.getInstance().getString(AppResources.string.zm_ptt_button_tips_hold_570522));
            }
            micButton.setImageResource(AppResources.drawable.zm_ptt_channel_detail_mic_on);
            innerBackground.setVisibility(INVISIBLE);
            outerBackground.setVisibility(INVISIBLE);
        } else if (state == SpeakerState.Speaking) {
            micText.setVisibility(VISIBLE);
            if (ZmBaseApplication.getInstance() != null) {
                micText.setText(ZmBaseApplication.getInstance().getString(AppResources.string.zm_ptt_button_tips_release_570522));
            }
            micButton.setImageResource(AppResources.drawable.zm_ptt_channel_detail_mic_using);
            innerBackground.setVisibility(VISIBLE);
            outerBackground.setVisibility(VISIBLE);
        } else if (state == SpeakerState.Speaking_preparing) {
            micText.setVisibility(VISIBLE);
            if (ZmBaseApplication.getInstance() != null) {
                micText.setText(ZmBaseApplication.getInstance().getString(AppResources.string.zm_ptt_button_tips_release_570522));
            }
            micButton.setImageResource(AppResources.drawable.zm_ptt_channel_detail_mic_using);
            innerBackground.setVisibility(INVISIBLE);
            outerBackground.setVisibility(INVISIBLE);
        }

        // The pulse runs only in Speaking. Every other state, Speaking_preparing included, cancels
        // it.
        if (state == SpeakerState.Speaking) {
            startAnimations();
        } else {
            cancelAnimations();
        }
    }

    public SpeakerState getState() {
        return speakerState;
    }

    private void cancelUi() {
        // The visuals are always reset here, but the listener is notified only on the first cancel
        // of a press.
        cancelAnimations();
        // If the mic-pressed flag is still set, updateMicState returns without changing state, so
        // only the animations stop.
        updateMicState();
        if (cancelled) {
            return;
        }

        if (fingerListener != null) {
            fingerListener.onCancel();
        }
        Logger2.e(TAG, " cancelUI ");

        cancelled = true;
    }

    /**
     * Resets the state field without calling setState, so nothing is redrawn or animated here. It
     * runs after a successful mic release and from release().
     */
    private void resetSpeaker() {
        speakerState = SpeakerState.Off;
        cancelled = false;
        CmmPttManager.INSTANCE.setMicPressed(false);
    }

    private void showTooFrequentDialog() {
        if (hostFragment != null) {
            // requireActivity throws if the fragment is no longer attached to an activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(hostFragment.requireActivity());
            builder.setTitle(hostFragment.getString(AppResources.string.zm_ptt_channel_too_frequently_title_570522));
            // The OK button does nothing beyond the default dismissal of an AlertDialog button.
            builder.setPositiveButton(AppResources.string.zm_lobby_result_ok_335919, PttMicroPhoneView::ignoreClick);

            Dialog dialog = builder.create();
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // The press is ended when the dialog appears, not when the error event
                    // arrives.
                    stopPress();

                    CmmPttManager.INSTANCE.stopTalking(null);
                }
            });
            dialog.show();
        }
    }

    private static void ignoreClick(DialogInterface dialog, int which) {
    }

    private final ICallServiceListenerUI.ICallServiceListener callServiceListener = new ICallServiceListenerUI.ICallServiceListenerAdapter() {
        @Override
        public void OnNewCallGenerated(String callId, int callType) {
            // Any new call ends an ongoing press.
            super.OnNewCallGenerated(callId, callType);
            Logger2.e(TAG, "OnNewCallGenerate callId:%s, type:%d", callId, callType);
            stopPress();
        }
    };

    private ConfProcessListener confProcessListener = new ConfProcessListener() {
        @Override
        public void onConfProcessStarted() {
            Logger2.e(TAG, "onConfProcessStarted");
            // A conference process starting ends the press. Stopping needs no action.
            stopPress();
        }

        @Override
        public void onConfProcessStopped() {

        }
    };

    private CallStateManager.CallStateListener phoneCallListener = new CallStateManager.CallStateListener() {
        @Override
        public void onOffHook() {
            Logger2.e(TAG, "onPhoneCallOffHook");
            // The phone going off-hook ends the press. Idle needs no action.
            stopPress();
        }

        @Override
        public void onPhoneCallIdle() {

        }
    };

    private final IPTTServiceEventSinkUI.IP2TServiceEventSink pttServiceListener = new IPTTServiceEventSinkUI.EmptyIP2TServiceEventSink() {
        @Override
        public void onReleaseMicResult(int code, @NonNull String channelId, long speechId) {
            super.onReleaseMicResult(code, channelId, speechId);
            // Only a successful release (code 0) resets the speaker. Any other code leaves the
            // state and flags alone.
            if (code == 0) {
                resetSpeaker();
            }
        }
    };
}
