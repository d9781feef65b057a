/*
 * Runs a floating share-screen toolbar as a state machine over Normal, Folded, Hide and Draw, held
 * in a LiveData. On each state change an observer restarts a five-second timer, so with TalkBack
 * off the bar folds from Normal and then hides from Folded. Session events from
 * ShareScreenSessionHolder (screen size, audio sharing, volume, annotation start, legal notice)
 * reach UI updates through FunctionObserver. Button clicks go through onClick, which cancels
 * pending timers, applies a transition and rearms the timer. initialize builds views, helpers and
 * receivers before showFuncBar, hideFuncBar releases them, and a locale change rebuilds the whole
 * bar.
 */
package us.zoom.component.businessline.meeting.feature.sharescreen.view

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Point
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale
import us.zoom.component.businessline.meeting.feature.sharescreen.audio.ShareScreenAudioHelper
import us.zoom.component.sdk.annotatedef.def.AnnoBizType
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.ktx.dimenToPx
import us.zoom.ktx.dp2px
import us.zoom.ktx.isVisibleOnScreen
import us.zoom.ktx.toResString
import us.zoom.proguard.AccessibilityUtils
import us.zoom.proguard.AnnotationView
import us.zoom.proguard.AppUtils2
import us.zoom.proguard.CompatAnnoManager
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.DragHelper
import us.zoom.proguard.HdpiCallback
import us.zoom.proguard.Logger2
import us.zoom.proguard.RenderApiHolder
import us.zoom.proguard.ShareHelper
import us.zoom.proguard.ShareScreenSessionHolder
import us.zoom.proguard.UiCallback
import us.zoom.proguard.WindowHelper
import us.zoom.uicommon.widget.view.AbsFloatingWindow
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmLayoutShareScreenFuncBarBinding

/**
 * Floating function bar shown while sharing the screen. It holds buttons to:
 *
 * - enter or leave annotation mode
 * - share/unshare audio
 * - adjust the audio volume
 * - stop share
 */
class ShareScreenFuncBar(val ctx: Context) : AbsFloatingWindow(ctx), View.OnClickListener {
    companion object {

        private const val TAG = "ShareScreenFuncBar"

        /**
         * Idle time in milliseconds before Normal folds and before Folded hides; both timers use
         * it.
         */
        private const val DELAY_MS = 5000L
    }

    /**
     * The bar's state; its observer calls switchFromCurrentState when notified, so assigning a new
     * value also reschedules the auto-fold or auto-hide timer.
     */
    private var currentState = MutableLiveData(FuncBarState.Normal)
    /**
     * Drives showVolumeBar through its observer; set to false wherever the audio controls are
     * hidden.
     */
    private val isVolumeBarVisible = MutableLiveData(false)

    /**
     * Main-thread scope for the delayed fold and hide jobs; SupervisorJob keeps one cancelled or
     * failed job from cancelling the scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Inflated at construction and inflated again in initialize, which replaces the view tree, so
     * views are always reached through the current value.
     */
    private var binding: ZmLayoutShareScreenFuncBarBinding =
        ZmLayoutShareScreenFuncBarBinding.inflate(LayoutInflater.from(ctx))

    /**
     * Screen-edge margin in px, resolved on first use.
     */
    private val toolbarMargin: Int by lazy { R.dimen.zm_share_screen_bar_screen_margin.dimenToPx() }

    // Saved window location for each orientation
    private val mPortraitLocation = Point(0, Int.MIN_VALUE)
    /**
     * Last window position per orientation, written by onWindowLocationChanged; y == Int.MIN_VALUE
     * means nothing was saved yet, so onRotateScreen falls back to defaultPosY.
     */
    private val mLandscapeLocation = Point(0, Int.MIN_VALUE)

    /**
     * Slider maximum, refreshed from audioHelper's volume range in showVolumeBar and passed to
     * setVolume along with the progress.
     */
    private var maxVolume = 100

    /**
     * Pending Normal→Folded job; replaced on each reschedule and cancelled by
     * cancelDelayedSwitches.
     */
    private var foldFromNormalJob: Job? = null
    /**
     * Pending Folded→Hide job, handled the same way as foldFromNormalJob.
     */
    private var hideFromFoldJob: Job? = null

    private var audioHelper: ShareScreenAudioHelper? = null

    private var windowHelper: WindowHelper? = null

    private var dragHelper2: DragHelper? = null

    private var shareHelper: ShareHelper? = null

    /**
     * True while the user drags the volume slider; the fold timer checks it so the bar does not
     * fold during the drag.
     */
    private var isVolumeTracking = false

    /**
     * Changed only by setScreenIsHdpi, after the HdpiCallback accepts the new value.
     */
    private var screenIsHdpi = false

    /**
     * Set by onRotateScreen from width > height; selects which saved location
     * onWindowLocationChanged writes.
     */
    private var isLandscape = false

    private var localeReceiver: BroadcastReceiver? = null

    /**
     * Screen height minus the margin and 200 dp; e.g. a 2000 px screen with a 40 px margin and 200
     * dp = 600 px gives y = 1360.
     */
    private val defaultPosY: Int
        get() = mScreenSize.height - toolbarMargin - 200.0f.dp2px()

    /**
     * Both callbacks are read from the session holder on every access, so either can be null at
     * any call.
     */
    private val mUICallback: UiCallback?
        get() = ShareScreenSessionHolder.getUiCallback()

    private val mCallback: HdpiCallback?
        get() = ShareScreenSessionHolder.getHdpiCallback()

    /**
     * Prefers the size reported by the UiCallback, then the display size, and yields 0x0 if
     * neither is available. With 0x0, tryMoveFloatToWindow skips clamping and
     * refreshFloatWindowWidth computes a zero width.
     */
    private val mScreenSize: Size
        get() {
            mUICallback?.getShareScreenSize()?.let {
                return it
            }
            val p = DisplayUtils.getDisplaySize(ctx)
            return p?.let {
                Size(it.x, it.y)
            } ?: Size(0, 0)
        }

    /**
     * Order matters: helpers are created before registerVolumeReceiver, which goes through ?. and
     * would do nothing while audioHelper is null. Click listeners bind last, to the freshly
     * inflated views.
     */
    override fun initialize() {
        binding = ZmLayoutShareScreenFuncBarBinding.inflate(LayoutInflater.from(ctx))

        // Clears the previous binding's views so that running initialize again on a locale change
        // does not stack two bars.
        removeAllViews();
        addView(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.initialize();

        setWindowFocusable(false);

        registerObservers(ctx);

        //set annotation
        registerAnnotation()

        registerLocaleReceiver();

        initHelpers();

        audioHelper?.registerVolumeReceiver()

        bindClickListeners();
    }

    /**
     * Observers are bound to this bar as LifecycleOwner; session observers are added only if a
     * session exists when initialize runs.
     */
    private fun registerObservers(context: Context) {
        ShareScreenSessionHolder.getShareScreenSession()?.let { session ->
            session.screenSizeEvent().observe(this, FunctionObserver<Size> {
                onRotateScreen(it.width, it.height)
            })

            // Pair.first is passed as the sharing state and second as the announce flag of
            // updateAudioSharingUi.
            session.audioSharingEvent().observe(this, FunctionObserver<Pair<Boolean, Boolean>> {
                updateAudioSharingUi(it.first, it.second);
            })

            session.volumeEvent().observe(this, FunctionObserver<Int> {
                updateVolumeValue(it);
            })

            session.startAnnotationEvent().observe(this, FunctionObserver<Unit> {
                switchToDraw()
            })

            session.legalNoticeEvent().observe(this, FunctionObserver<Unit> {
                binding.panelScreenAnnotationLegelNotice.refresh()
            })

            session.shareAudioStatusEvent().observe(this, FunctionObserver<Boolean> {
                updateShareAudioVisibility()
            })
        }

        isVolumeBarVisible.observe(this, FunctionObserver<Boolean> {
            showVolumeBar(it);
        })

        // Every state change restarts the matching timer, which is how Normal→Folded→Hide chains
        // without explicit calls.
        currentState.observe(this, FunctionObserver<FuncBarState> {
            switchFromCurrentState();
        })
    }

    /**
     * In accessibility mode, always keep function bar on screen
     */
    private fun isNotPhoneMode() = !AccessibilityUtils.isTalkbackOn(ctx)

    /**
     * Called before transitions driven by the user or by rotation, so a stale timer cannot fire
     * into the new state.
     */
    private fun cancelDelayedSwitches(){
        foldFromNormalJob?.cancel()
        hideFromFoldJob?.cancel()
    }

    /**
     * Draw and Hide start no timer, so the bar stays in them until a click, drag, rotation or
     * annotation event moves it.
     */
    private fun switchFromCurrentState() {
        when (currentState.value) {
            FuncBarState.Normal -> delaySwitchToFoldFromNormal()
            FuncBarState.Folded -> delaySwitchToHideFromFold()
            else -> {}
        }
    }

    /**
     * With TalkBack on, it only cancels, which keeps the bar expanded. After DELAY_MS it folds
     * only if the slider is not being dragged and the state is still Normal, since the state may
     * have changed meanwhile.
     */
    private fun delaySwitchToFoldFromNormal() {
        Logger2.info(TAG, "delaySwitchToFoldFromNormal")
        foldFromNormalJob?.cancel()
        if (isNotPhoneMode()) {
            foldFromNormalJob = scope.launch {
                delay(DELAY_MS)
                Logger2.info(TAG, "delaySwitchToFoldFromNormal delayed")
                if (!isVolumeTracking && currentState.value == FuncBarState.Normal) {
                    switchToFoldFromNormal()
                }
            }
        }
    }

    /**
     * After DELAY_MS it hides only if the bar is still Folded; with TalkBack on, no job is
     * started.
     */
    private fun delaySwitchToHideFromFold() {
        Logger2.info(TAG, "delaySwitchToHideFromFold")
        hideFromFoldJob?.cancel()
        if (isNotPhoneMode()) {
            hideFromFoldJob = scope.launch {
                delay(DELAY_MS)
                Logger2.info(TAG, "delaySwitchToHideFromFold delayed")
                if (currentState.value == FuncBarState.Folded) {
                    switchToHideFromFold()
                }
            }
        }
    }

    /**
     * Dismisses the drag helper, stops any drag and cancels timers. It then brings the bar back to
     * Normal from Hide or Folded, which rearms the fold timer through the state observer, or else
     * simply rearms it. Finally it restores the position saved for the new orientation.
     */
    private fun onRotateScreen(width: Int, height: Int) {
        Logger2.info(TAG, "onRotateScreen width=$width heigth=$height  mLandscapeLocation=$mLandscapeLocation mPortraitLocation=$mPortraitLocation")
        dragHelper2?.dismiss();
        stopDragging();

        cancelDelayedSwitches()

        if (currentState.value == FuncBarState.Hide) {
            restoreNormalFromHide()
        } else if (currentState.value == FuncBarState.Folded) {
            switchToNormalFromFold()
        } else {
            switchFromCurrentState()
        }

        // Example: width 2400 and height 1080 select mLandscapeLocation; if nothing was saved for
        // landscape yet, y becomes defaultPosY and x keeps the stored 0.
        isLandscape = width > height;
        updateWindowLayoutParams {
            if (isLandscape) {
                it.x = mLandscapeLocation.x;
                it.y = if (mLandscapeLocation.y == Int.MIN_VALUE) defaultPosY else mLandscapeLocation.y;
            } else {
                it.x = mPortraitLocation.x;
                it.y = if (mPortraitLocation.y == Int.MIN_VALUE) defaultPosY else mPortraitLocation.y;
            }
        }
    }

    /**
     * Whether the record audio permission is granted.
     */
    private fun hasRecordAudioPermission(): Boolean {
        return ctx.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The visibility of some views is computed according to the result of [hasRecordAudioPermission]
     */
    private fun updateShareAudioVisibility() {
        binding.apply {
            // Audio controls appear only in Normal. When share audio is disabled, or the bar is
            // Folded, Hide or Draw, all three views are hidden and the volume-bar flag is cleared.
            if (!RenderApiHolder.di.getShareConfig().isShareAudioEnabled() || currentState.value != FuncBarState.Normal) {
                btnShareAudio.visibility = View.GONE
                volumeBar.visibility = View.GONE
                btnAdjustAudioVolume.visibility = View.GONE
                isVolumeBarVisible.value = false
                return
            }

            btnShareAudio.visibility = View.VISIBLE
            // Without RECORD_AUDIO the share button stays visible but disabled with the off label,
            // and the volume controls are hidden.
            if (!hasRecordAudioPermission()) {
                btnShareAudio.isEnabled = false
                btnShareAudio.setBottomText(R.string.zm_btn_share_audio_off_118397)
                volumeBar.visibility = View.GONE;
                btnAdjustAudioVolume.visibility = View.GONE
                updateVolumeUi(false, false);
                return
            }

            btnShareAudio.isEnabled = true
            // With permission, the rest follows the UiCallback's current sharing state, which
            // defaults to not sharing when there is no callback.
            updateAudioSharingUi(mUICallback?.isAudioSharing() ?: false, false)
        }
    }

    /**
     * Updates the share audio buttons for the given audio sharing state
     */
    private fun updateAudioSharingUi(audioSharing: Boolean, announce: Boolean) {
        binding.apply {
            btnShareAudio.apply {
                setBgRes(if (audioSharing) R.color.zm_share_screen_icon_bg_audio else R.color.zm_share_screen_icon_bg_normal)
                val btnTextRes =
                    if (audioSharing) R.string.zm_btn_share_audio_on_118397 else R.string.zm_btn_share_audio_off_118397
                setBottomText(btnTextRes)
                // Announces the new label only for user toggles (onClick passes announce = true)
                // and only when TalkBack is on.
                if (AccessibilityUtils.isTalkbackOn(ctx) && announce) {
                    requestFocus()
                    AccessibilityUtils.announceForAccessibility(this, btnTextRes)
                }
            }

            // Captured so the window width is recomputed only when the volume button's visibility
            // actually changes.
            val wasVisible = btnAdjustAudioVolume.visibility
            // While sharing, the volume button copies the share button's visibility, so it stays
            // hidden whenever the share button is GONE.
            btnAdjustAudioVolume.visibility = if (audioSharing) btnShareAudio.visibility else View.GONE
            updateVolumeUi(false, false)
            btnAdjustAudioVolume.isEnabled = audioSharing
            if (!audioSharing) {
                volumeBar.visibility = View.GONE
            }

            if (wasVisible != btnAdjustAudioVolume.visibility) {
                refreshFloatWindowWidth()
            }
        }
    }

    /**
     * Session volume updates move the slider only while it is visible; otherwise they are dropped,
     * and showVolumeBar loads the current value when the bar opens.
     */
    private fun updateVolumeValue(value: Int) {
        Logger2.info(TAG, "updateVolumeValue value=$value maxVolume=$maxVolume");
        binding.volumeSeekBar.apply {
            if (visibility == View.VISIBLE) {
                max = maxVolume;
                progress = value;
            }
        }
    }

    /**
     * Updates the volume button's accessibility description and moves focus to the volume slider
     */
    private fun updateVolumeUi(enabled: Boolean, needAnnounce: Boolean) {
        // Builds the expanded and collapsed descriptions; the collapsed one is set when enabled is
        // false. With TalkBack on and the slider on screen, opening moves focus to the slider
        // after a 300 ms post.
        val expandedDescription =
            "${context.getString(R.string.zm_btn_share_audio_volume_881222)}, ${context.getString(R.string.zm_msg_button_292937)}, ${context.getString(R.string.zm_accessibility_menu_item_expanded_641902)}"
        if (AccessibilityUtils.isTalkbackOn(context)) {
            if (binding.volumeSeekBar.isVisibleOnScreen() && enabled) {
                binding.volumeSeekBar.postDelayed({ focusVolumeSeekBar() }, 300L)
            }
        }
        val collapsedDescription =
            "${context.getString(R.string.zm_btn_share_audio_volume_881222)}, ${context.getString(R.string.zm_msg_button_292937)}, ${context.getString(R.string.zm_accessibility_menu_item_collapsed_641902)}"
        binding.btnAdjustAudioVolume.contentDescription = if (!enabled) collapsedDescription else expandedDescription
        // Only collapsing is announced; expanding relies on focusing the slider instead.
        if (AccessibilityUtils.isTalkbackOn(context) && !enabled && needAnnounce) {
            binding.btnAdjustAudioVolume.announceForAccessibility(collapsedDescription)
        }
    }

    /**
     * Makes the slider focusable before requesting focus, then sends a focus event so TalkBack
     * reads it.
     */
    private fun focusVolumeSeekBar() {
        binding.volumeSeekBar.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    private fun bindClickListeners() {
        binding.apply {
            //Click buttons
            btnAnnotation.setOnClickListener(this@ShareScreenFuncBar)
            btnShareAudio.setOnClickListener(this@ShareScreenFuncBar)
            btnAdjustAudioVolume.setOnClickListener(this@ShareScreenFuncBar)
            btnStopShare.setOnClickListener(this@ShareScreenFuncBar)
            btnToggleToolbar.setOnClickListener(this@ShareScreenFuncBar)

            //Drag volume slide bar
            volumeSeekBar.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Only user drags change the volume. Progress set in code by updateVolumeValue
                    // and showVolumeBar also fires this callback, with fromUser false, and is
                    // ignored.
                    if (fromUser) {
                        audioHelper?.setVolume(progress, maxVolume)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    isVolumeTracking = true
                }

                // Releasing the slider restarts the fold timer, because a timer that expired
                // during the drag skipped folding while isVolumeTracking was true.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    isVolumeTracking = false
                    delaySwitchToFoldFromNormal()
                }
            })
        }
    }

    /**
     * Opening reads audioHelper's volume range: index 0 becomes maxVolume and the slider max, and
     * index 1 becomes the progress. Without a helper or range, the slider shows 0 of 100.
     */
    private fun showVolumeBar(isVisible: Boolean) {
        binding.volumeBar.visibility = if (isVisible) View.VISIBLE else View.GONE;
        binding.btnAdjustAudioVolume.setBgRes(if (isVisible) R.color.zm_share_screen_icon_bg_audio else R.color.zm_share_screen_icon_bg_normal);
        if (isVisible) {
            val volumeRange = audioHelper?.getVolumeRange();
            maxVolume = volumeRange?.get(0) ?: 100;
            binding.volumeSeekBar.apply {
                max = maxVolume
                progress = volumeRange?.get(1) ?: 0;
            }
        }
    }

    /**
     * Checks run in sequence, Hide→Folded→Normal→Draw, so an annotation start event reaches Draw
     * from any state; if already in Draw, nothing changes.
     */
    private fun switchToDraw() {
        if (currentState.value == FuncBarState.Hide) {
            switchToFoldFromHide();
        }
        if (currentState.value == FuncBarState.Folded) {
            switchToNormalFromFold();
        }
        if (currentState.value == FuncBarState.Normal) {
            switchToDrawFromNormal();
        }
    }

    /**
     * First undoes the dimmed, off-edge toggle and the window flag, then expands the toolbar.
     */
    private fun restoreNormalFromHide() {
        switchToFoldFromHide()
        switchToNormalFromFold()
    }

    private fun switchToFoldFromHide() {
        Logger2.info(TAG, "switchToFoldFromHide")

        binding.btnToggleToolbar.apply {
            alpha = 1.0f
            scaleX = 1.0f
            scaleY = 1.0f
        }

        updateWindowLayoutParams {
            // Clears FLAG_LAYOUT_NO_LIMITS so the window is kept inside the screen again, and puts
            // it back at the left margin.
            it.flags = it.flags and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS.inv();
            it.x = toolbarMargin;
        }

        currentState.value = FuncBarState.Folded;
    }

    /**
     * Hides the toolbar and audio controls, shrinks the toolbar width to 0 through
     * refreshFloatWindowWidth and turns the arrow to 270°. fixWindowPosition is posted so it runs
     * after the current message.
     */
    private fun switchToFoldFromNormal() {
        Logger2.info(TAG, "switchToFoldFromNormal")
        binding.apply {
            toolBar.visibility = View.GONE
            hideVolumeControls()
            updateVolumeUi(false, false)
            refreshFloatWindowWidth()
            btnToggleToolbarArrow.apply {
                rotation = 270f
                contentDescription = ctx.resources.getString(
                    R.string.zm_accessibility_button_99142,
                    R.string.zm_description_scene_toolbar_hided_598922.toResString()
                )
            }
        }

        currentState.value = FuncBarState.Folded

        post {
            fixWindowPosition()
        }
    }

    private fun hideVolumeControls() {
        with(binding) {
            btnShareAudio.visibility = View.GONE
            volumeBar.visibility = View.GONE
            btnAdjustAudioVolume.visibility = View.GONE
            isVolumeBarVisible.value = false
        }
    }

    /**
     * Lets the window extend past the screen edge and sets x to minus 70% of the toggle button's
     * width; e.g. a 100 px button gives x = -70. It then dims and shrinks the button.
     */
    private fun switchToHideFromFold() {
        Logger2.info(TAG, "switchToHideFromFold")
        updateWindowLayoutParams {
            it.flags = it.flags or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            it.x = (-binding.btnToggleToolbar.width * 0.7f).toInt()
        }
        binding.btnToggleToolbar.apply {
            alpha = 0.6f
            scaleX = 0.8f
            scaleY = 0.9f
        }
        currentState.value = FuncBarState.Hide
    }

    /**
     * Draw has no case because the toggle button is GONE in Draw.
     */
    private fun onToggleToolbarClick() {
        when (currentState.value) {
            FuncBarState.Hide -> restoreNormalFromHide()
            FuncBarState.Folded -> switchToNormalFromFold()
            FuncBarState.Normal -> switchToFoldFromNormal()
            else -> {}
        }
    }

    /**
     * When visible, the toolbar is allowed the screen width minus its measured width, its right
     * edge and two margins, floored at 0. It is capped only when wider than that and otherwise
     * wraps content. Example: screen 2400, measured 600, right 600 and margin 20 allow 1160, so a
     * 1300 px toolbar is capped to 1160. A hidden toolbar gets width 0.
     */
    private fun refreshFloatWindowWidth() {
        val screenWidth = mScreenSize.width
        val wantToolbarWidth: Int;
        if (binding.toolBar.visibility == View.VISIBLE) {
            val leftWidth = DisplayUtils.getViewWidth(binding.toolBar);
            val toolbarLayoutParams = binding.toolBar.layoutParams as ViewGroup.LayoutParams;
            wantToolbarWidth = Math.max(
                screenWidth - leftWidth - binding.toolBar.right - toolbarMargin * 2,
                0
            );
            if (binding.toolBar.width > wantToolbarWidth) {
                toolbarLayoutParams.width = wantToolbarWidth;
            } else {
                toolbarLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            Logger2.info(TAG, "refreshFloatWindowWidth wantToolbarWidth=$wantToolbarWidth screenWidth=$screenWidth")
            binding.toolBar.layoutParams = toolbarLayoutParams;
        } else {
            wantToolbarWidth = 0;
            val toolbarLayoutParams = binding.toolBar.layoutParams as ViewGroup.LayoutParams;
            toolbarLayoutParams.width = wantToolbarWidth;
            Logger2.info(TAG, "refreshFloatWindowWidth wantToolbarWidth=$wantToolbarWidth")
            binding.toolBar.layoutParams = toolbarLayoutParams;
        }
        // Requests a new layout so the changed width takes effect.
        requestLayout();
        return;
    }

    /**
     * Keeps the window horizontally inside the screen for the width the bar takes in draw mode.
     */
    private fun tryMoveFloatToWindow() {
        // Estimates the draw-mode width as the annotation container plus the annotation and stop
        // buttons plus 2 dp on each side, then clamps x into [0, screen − width]. Example: screen
        // 1080 and bar 800 give maxX 280, so x = 400 becomes 280. If the bar is as wide as the
        // screen or wider, x is left alone.
        val barWidth =
            DisplayUtils.getViewWidth(binding.annotateContainer) + binding.btnAnnotation.width + binding.btnStopShare.width + 2.0f.dp2px() * 2;
        val screenWidth = mScreenSize.width
        updateWindowLayoutParams {
            val maxX = screenWidth - barWidth
            if (maxX > 0) {
                val wantX = it.x.coerceIn(0, maxX)
                Logger2.info(TAG, "tryMoveFloatToWindow currentX=${it.x} maxX=$maxX wantX=$wantX")
                it.x = wantX
            }
        }
    }

    /**
     * Sets Normal, which restarts the fold timer, before updateShareAudioVisibility, because that
     * method shows audio controls only when the state is already Normal.
     */
    private fun switchToNormalFromFold() {
        Logger2.info(TAG, "switchToNormalFromFold")
        binding.apply {
            toolBar.visibility = View.VISIBLE
            btnToggleToolbarArrow.apply {
                rotation = 90.0f
                contentDescription = ctx.resources.getString(
                    R.string.zm_accessibility_button_99142,
                    R.string.zm_description_scene_toolbar_showed_598922.toResString()
                )
            }
        }
        currentState.value = FuncBarState.Normal;
        updateShareAudioVisibility();
        refreshFloatWindowWidth();
    }

    /**
     * Sets Draw first so that updateShareAudioVisibility below hides the audio controls, and
     * cancels the timers because Draw has none.
     */
    private fun switchToDrawFromNormal() {
        Logger2.info(TAG, "switchToDrawFromNormal")
        currentState.value = FuncBarState.Draw;
        cancelDelayedSwitches()

        // The AnnotationView is created on first use and reused afterwards by toggling its
        // visibility. It gets the drag helper and a lambda, so its bounds are computed whenever it
        // asks for them.
        if (binding.annotateContainer.childCount == 0) {
            AnnotationView(ctx, dragHelper2, { createAnnotationWindowBounds() }).also {
                it.attach(this)
            }.also {
                binding.annotateContainer.addView(it)
            }
        } else {
            (binding.annotateContainer[0] as? AnnotationView)?.visibility = View.VISIBLE
        }

        binding.panelScreenAnnotationLegelNotice.visibility = View.VISIBLE
        binding.apply {
            btnToggleToolbar.visibility = View.GONE

            btnAnnotation.apply {
                setBottomText(R.string.zm_btn_stop_annotation)
                setBgRes(R.color.zm_share_screen_icon_bg_annotate)
                AccessibilityUtils.requestAccessibilityFocus(this)
            }
        }
        shareHelper?.setVisible(true)
        mUICallback?.onAnnotationModeChanged(true)
        updateShareAudioVisibility()
        refreshFloatWindowWidth()
        // Posted so the clamp uses widths from after the annotation view and label changes.
        post {
            tryMoveFloatToWindow()
        }
    }

    /**
     * Mirror of switchToDrawFromNormal; setting Normal first lets updateShareAudioVisibility show
     * the audio controls again and restarts the fold timer.
     */
    private fun switchToNormalFromDraw() {
        Logger2.info(TAG, "switchToNormalFromDraw")
        currentState.value = FuncBarState.Normal;
        if (binding.annotateContainer.childCount > 0) {
            (binding.annotateContainer[0] as? AnnotationView)?.visibility = View.GONE
        }

        binding.panelScreenAnnotationLegelNotice.visibility = View.GONE

        binding.apply {
            btnToggleToolbar.visibility = View.VISIBLE;

            btnAnnotation.apply {
                setBottomText(R.string.zm_btn_start_annotation)
                setBgRes(R.color.zm_share_screen_icon_bg_normal)
            }
        }

        shareHelper?.setVisible(false)
        mUICallback?.onAnnotationModeChanged(false)
        updateShareAudioVisibility()
        refreshFloatWindowWidth()
    }

    override fun onClick(v: View?) {
        val resourceEntryName = if (v != null) ctx.resources.getResourceEntryName(v.id) else null
        Logger2.info(TAG, "onClick $resourceEntryName")
        // Every click cancels pending timers and the drag helper first. switchFromCurrentState at
        // the end rearms the timer for the resulting state, so each interaction keeps the bar
        // expanded for another DELAY_MS.
        cancelDelayedSwitches()
        dragHelper2?.dismiss();
        when {
            v === binding.btnAnnotation -> {
                if (currentState.value == FuncBarState.Draw) {
                    switchToNormalFromDraw();
                } else {
                    switchToDrawFromNormal();
                }
            }

            v === binding.btnShareAudio -> {
                // Closes the volume panel first; without permission nothing more happens.
                isVolumeBarVisible.value = false;
                if (!hasRecordAudioPermission())
                    return;
                mUICallback?.apply {
                    // The value returned by toggleShareAudio is used as the sharing state, with an
                    // announcement.
                    updateAudioSharingUi(toggleShareAudio(), true)
                }
            }
            v === binding.btnAdjustAudioVolume -> {
                // Flips the flag; a null value would stay null and then count as closed.
                this.isVolumeBarVisible.value = this.isVolumeBarVisible.value?.not();
                updateVolumeUi(this.isVolumeBarVisible.value == true, true);
            }
            v === binding.btnStopShare -> {
                mUICallback?.onClickStopShare()
            }
            v === binding.btnToggleToolbar -> {
                onToggleToolbarClick();
            }
        }
        switchFromCurrentState()
    }

    /**
     * Gives the base window the same size source that this bar uses.
     */
    override fun getScreenSize(context: Context): Size {
        return mScreenSize;
    }

    /**
     * Switches the toolbar and toggle to the drag look, cancels timers and restores Normal if
     * hidden, so the user drags the full bar. onDragEnd restores the look and rearms the timer.
     */
    override fun onDragStart() {
        cancelDelayedSwitches()
        binding.toolBar.apply {
            setBackgroundResource(R.drawable.bg_share_screen_bar_drag)
            foreground = ContextCompat.getDrawable(ctx, R.drawable.fg_share_screen_bar_drag)
        }
        binding.btnToggleToolbar.let {
            it.setBackgroundResource(R.drawable.bg_share_screen_bar_drag)
            it.foreground = ContextCompat.getDrawable(ctx, R.drawable.fg_share_screen_bar_drag)
        }

        if (currentState.value == FuncBarState.Hide) {
            restoreNormalFromHide()
        }

        dragHelper2?.dismiss()
    }

    /**
     * Saves every move under the current orientation so onRotateScreen can restore it.
     */
    override fun onWindowLocationChanged(x: Int, y: Int) {
        if (isLandscape) mLandscapeLocation.set(x, y)
        else mPortraitLocation.set(x, y)
    }

    override fun onDragEnd() {
        binding.apply {
            toolBar.run {
                setBackgroundResource(R.drawable.bg_share_screen_bar_normal)
                foreground = ContextCompat.getDrawable(ctx, R.drawable.fg_share_screen_bar_normal)
            }
            btnToggleToolbar.run {
                setBackgroundResource(R.drawable.bg_share_screen_bar_normal)
                foreground = ContextCompat.getDrawable(ctx, R.drawable.fg_share_screen_bar_normal)
            }
        }
        switchFromCurrentState()
        DisplayUtils.getViewWidth(binding.annotateContainer)
        binding.btnAnnotation.width
        binding.btnStopShare.width
        2.0f.dp2px()
        val x = windowParams.x
    }

    /**
     * windowHelper.prepare runs before the base class shows the window.
     */
    override fun showWindow(params: (WindowManager.LayoutParams) -> Unit) {
        windowHelper?.prepare();
        super.showWindow(params);
    }

    /**
     * Helpers are rebuilt on every initialize; the share and drag helpers start hidden, and
     * shareHelper is shown only in Draw.
     */
    private fun initHelpers() {
        audioHelper = ShareScreenAudioHelper(ctx);
        windowHelper = WindowHelper(ctx, windowManager);

        shareHelper = ShareHelper(ctx, windowManager).also {
            it.attach(this);
            it.setVisible(false);
        }

        dragHelper2 = DragHelper(ctx, windowManager).also {
            it.init();
            it.dismiss()
        }
    }

    private fun registerAnnotation() {
        // Registers share-screen annotation for the conference's instance type; hideFuncBar
        // unregisters it.
        val confInstType = ZmMeetingSDKMgr.getInstance().getSdk().getConfInst().getConfInfo().confInstType
        CompatAnnoManager.getInstance().register(confInstType, AnnoBizType.SHARE_SCREEN)
    }

    /**
     * The receiver object is kept in a field; release unregisters it and clears the field, so the
     * next initialize creates a new one.
     */
    private fun registerLocaleReceiver() {
        val filter = IntentFilter(Intent.ACTION_LOCALE_CHANGED)
        if (localeReceiver == null) {
            localeReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    if (intent.action == Intent.ACTION_LOCALE_CHANGED) {
                        // Uses the first locale of the receiving context's configuration; if there
                        // is none, nothing happens.
                        context.resources.configuration.locales.get(0)?.let { locale ->
                            onLanguageChange(locale)
                        }
                    }
                }
            }
        }
        ctx.registerReceiver(localeReceiver, filter)
    }

    /**
     * Rebuilds the bar for the new strings: it returns to Normal, tears the window down,
     * re-inflates through initialize, shows the bar again and tells the HdpiCallback it was
     * recreated.
     */
    private fun onLanguageChange(locale: Locale) {
        Logger2.info(TAG, "onLanguageChange locale=${locale.language}")
        stopDragging();
        prepareNormalState();

        cancelDelayedSwitches()
        hideFuncBar();
        initialize();
        showFuncBar();

        mCallback?.onFuncBarRecreated()
    }

    /**
     * Walks Hide→Folded→Normal and Draw→Normal, so the bar ends in Normal from any state.
     */
    private fun prepareNormalState() {
        if (currentState.value == FuncBarState.Hide) {
            switchToFoldFromHide();
        }

        if (currentState.value == FuncBarState.Folded) {
            switchToNormalFromFold();
        }

        if (currentState.value == FuncBarState.Draw) {
            switchToNormalFromDraw();
        }
    }

    /**
     * Bounds come from the current window location and screen size. The third value is the
     * legal-notice height plus 4 dp on each side while the notice is visible, else 4 dp alone.
     * Example: a 60 px notice with 4 dp = 12 px gives 84.
     */
    private fun createAnnotationWindowBounds(): AnnotationView.Bounds {
        val locations = windowLoc;
        return AnnotationView.Bounds(locations.x, locations.y, (if (binding.panelScreenAnnotationLegelNotice.visibility == View.VISIBLE) binding.panelScreenAnnotationLegelNotice.height + 4.0f.dp2px() * 2 else 4.0f.dp2px()), mScreenSize.width, mScreenSize.height);
    }

    /**
     * Shows the window non-focusable, not touch-modal and kept inside the screen, at the left
     * margin and defaultPosY. It then calls switchToNormalFromDraw to reset the views and state to
     * Normal whatever the previous state was.
     */
    fun showFuncBar() {
        Logger2.info(TAG, "showFuncBar")
        showWindow {
            it.flags = (it.flags or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS.inv()
            it.x = toolbarMargin
            it.y = defaultPosY
        }
        mUICallback?.onShowFuncBar()

        switchToNormalFromDraw()

        binding.btnToggleToolbarArrow.apply {
            rotation = 90f
            contentDescription = ctx.resources.getString(
                R.string.zm_accessibility_button_99142,
                R.string.zm_description_scene_toolbar_showed_598922.toResString()
            )
        }

        // Hidden when annotation is disabled and also when there is no UiCallback, since null !=
        // false.
        binding.btnAnnotation.visibility =
            if (mUICallback?.isAnnotationDisabled() != false) View.GONE else View.VISIBLE
    }

    /**
     * Hides the window, drops helpers and receivers and unregisters annotation; onLanguageChange
     * runs initialize again before showing the bar.
     */
    fun hideFuncBar() {
        AppUtils2.trace("hideFuncBar")
        Logger2.info(TAG, "hideFuncBar")
        hideWindow();
        release();
        CompatAnnoManager.getInstance().unregister(AnnoBizType.SHARE_SCREEN);
    }

    /**
     * Clears the helper references and unregisters the volume and locale receivers; the helpers'
     * own release calls are in onDetachedFromWindow.
     */
    override fun release() {
        super.release();
        shareHelper = null;
        windowHelper = null;
        dragHelper2 = null;
        audioHelper?.unregisterVolumeReceiver();
        audioHelper = null;
        localeReceiver?.let {
            ctx.unregisterReceiver(it);
        }
        localeReceiver = null;
    }

    fun getCurrentHdpi(): Boolean {
        return screenIsHdpi;
    }

    fun setHdpiMode(isHdpi: Boolean) {
        setScreenIsHdpi(isHdpi)
    }

    /**
     * Returns early if the value is unchanged. The flag changes only when an HdpiCallback exists
     * and its updateHdpi returns true, so a missing callback or a refusal keeps the old value.
     */
    private fun setScreenIsHdpi(newStatue: Boolean) {
        if (newStatue == screenIsHdpi) {
            return
        }
        val c = mCallback
        if (c == null) {
            Logger2.error(
                TAG,
                "screenIsHdpi = $newStatue but callback is null"
            )
            return
        }
        if (!c.updateHdpi(newStatue)) {
            return
        }
        Logger2.info(
            TAG,
            "screenIsHdpi = $newStatue updateHdpi have set"
        )
        screenIsHdpi = newStatue
    }

    /**
     * Releases whichever helpers are still referenced and cancels the timers when the view leaves
     * its window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow();
        dragHelper2?.release();
        shareHelper?.release();
        windowHelper?.release();
        cancelDelayedSwitches()
    }
}
