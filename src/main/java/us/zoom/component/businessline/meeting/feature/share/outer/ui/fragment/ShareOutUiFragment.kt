/*
 * Hosts one share-out content view inside the layout's container and captures frames from it by
 * drawing that view into a bitmap and canvas owned by ShareOutUiViewModel. Four collectors run
 * while the view lifecycle is STARTED. Content-info updates go through isCurrentViewMatching and
 * then to a switchTo* method that builds or reuses a view. Feed-data updates drive the
 * capturingFrameState machine, whose transitions go out to the view model, the current view and
 * ShareOutManager. Each frameFlow emission runs checkCachedBitmap, then checkBlendShareContent,
 * then onCanvasReady, and hands the bitmap to the view model. onCreateView must set the binding,
 * view model and manager before onViewCreated starts the observers, and the container is attached
 * to the manager once per view before any content view is swapped in.
 */
package us.zoom.component.businessline.meeting.feature.share.outer.ui.fragment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belrozo.cmmlib.AppUtil
import com.belrozo.nydus.camera.ZMCameraMgr
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.feature.share.outer.ui.viewmodel.ShareOutUiViewModel
import us.zoom.ktx.viewLifecycleOwnerOrNull
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.CapturingFrameState
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.RenderApiHolder
import us.zoom.proguard.ShareOutAction
import us.zoom.proguard.ShareOutContentInfo
import us.zoom.proguard.ShareOutFeedDataState
import us.zoom.proguard.ImageShareView
import us.zoom.proguard.MultipleImageShareView
import us.zoom.proguard.CameraShareView
import us.zoom.proguard.PdfShareView
import us.zoom.proguard.WebShareView
import us.zoom.proguard.ZappShareView
import us.zoom.proguard.ShareOutManager
import us.zoom.proguard.BaseShareOutView
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ShareOutUiFragmentLayoutBinding

class ShareOutUiFragment : Fragment() {

    companion object {
        const val TAG = "ShareOutUiFragment"
    }

    /**
     * Holds the last info passed to isCurrentViewMatching. It is overwritten on every call, even
     * when the result is false, so each emission is compared with the one just before it.
     */
    private var lastContentInfo: ShareOutContentInfo? = null

    private var viewModel: ShareOutUiViewModel? = null

    /**
     * Taken from the hosting activity. It is null when there is no activity at onCreateView, and
     * every manager call in this class is then skipped.
     */
    private var shareOutController: ShareOutManager? = null
    /**
     * Holds the content view currently in the container. Change it only through
     * replaceShareOutView so the previous view is released.
     */
    private var shareOutView: BaseShareOutView? = null
    /**
     * Holds the last Available value that restarted capture. It is compared by equality, so a
     * repeated equal emission does not restart capture again.
     */
    private var lastFeedDataState: ShareOutFeedDataState.Available? = null

    /**
     * Starts as Stopped. Only updateCapturingFrameState changes it, and only after the transition
     * handler has run.
     */
    private var capturingFrameState: CapturingFrameState = CapturingFrameState.Stopped
    /**
     * Reset in onCreateView because each new binding brings a new container, which must be
     * attached to the manager again.
     */
    private var isContainerInitialized = false

    private var binding: ShareOutUiFragmentLayoutBinding? = null

    /**
     * Read through the binding on each access, so these are null until onCreateView inflates the
     * layout.
     */
    private val container get() = binding?.shareOutUiContainer
    private val flashLightButton get() = binding?.flashLightButton

    /**
     * Backed by the view model. checkCachedBitmap creates them at the share content size.
     */
    val capturedBitmap: Bitmap? get() = viewModel?.bitmap
    val capturedCanvas: Canvas? get() = viewModel?.canvas

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Clears the flag before the new container exists, so initContainerIfNeeded attaches that
        // container on the next content update.
        isContainerInitialized = false
        binding = ShareOutUiFragmentLayoutBinding.inflate(inflater)
        // Scoped to this fragment, so the view model and its cached bitmap persist for as long as
        // the fragment's ViewModelStore keeps it.
        viewModel = ViewModelProvider(this)[ShareOutUiViewModel::class.java]
        shareOutController = activity?.let { ShareOutManager.from(it) }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObserver()
        initClickListener()
    }

    override fun onDestroyView() {
        // Releases the current content view before the view hierarchy is torn down.
        replaceShareOutView(null)
        super.onDestroyView()
    }

    override fun onPause() {
        // updateCapturingFrameState would refuse Paused without an available feed anyway. This
        // check avoids that warning on every pause.
        if (isFeedAvailable()) {
            updateCapturingFrameState(CapturingFrameState.Paused)
        }
        super.onPause()
    }

    override fun onResume() {
        // Resumed is handled like Paused: it applies only while the feed is available.
        super.onResume()
        if (isFeedAvailable()) {
            updateCapturingFrameState(CapturingFrameState.Resumed)
        }
    }

    //<editor-fold desc="ClickListener" defaultstate="collapsed">
    private fun initClickListener() {
        Logger2.d(TAG, "[initClickListener]")
        flashLightButton?.run {
            DisplayUtils.prepare(this)
            this.setOnClickListener {
                onFlashLightClicked(it)
            }
        }
    }

    private fun onFlashLightClicked(view: View) {
        // The button style is refreshed right after the toggle by reading isFlashlightOn back, not
        // by assuming the new state.
        RenderApiHolder.di.getRenderApi().run {
            toggleFlashlight()
        }
        refreshFlashLightButtonStyle()
    }
    //</editor-fold>

    //<editor-fold desc="Observer" defaultstate="collapsed">
    private fun initObserver() {
        Logger2.d(TAG, "[initObserver]")
        // Collection is cancelled below STARTED and restarted above it. A flow that re-sends its
        // current value on restart delivers it again, and lastContentInfo and lastFeedDataState
        // absorb that repeat.
        val state = Lifecycle.State.STARTED

        // Each collector needs its own coroutine because collect suspends until the lifecycle
        // drops below STARTED.
        viewLifecycleOwnerOrNull()?.lifecycleScope?.launch {
            viewLifecycleOwnerOrNull()?.lifecycle?.repeatOnLifecycle(state) {
                RenderApiHolder.uiState.contentInfo.collect(this@ShareOutUiFragment::updateShareOutContentInfo)
            }
        }

        viewLifecycleOwnerOrNull()?.lifecycleScope?.launch {
            viewLifecycleOwnerOrNull()?.lifecycle?.repeatOnLifecycle(state) {
                RenderApiHolder.uiState.feedDataState.collect(this@ShareOutUiFragment::updateShareOutFeedDataState)
            }
        }

        viewLifecycleOwnerOrNull()?.lifecycleScope?.launch {
            viewLifecycleOwnerOrNull()?.lifecycle?.repeatOnLifecycle(state) {
                RenderApiHolder.notifications.videoRotation.collect {
                    onVideoRotationChanged()
                }
            }
        }

        viewLifecycleOwnerOrNull()?.lifecycleScope?.launch {
            viewLifecycleOwnerOrNull()?.lifecycle?.repeatOnLifecycle(state) {
                // Each frame emission triggers one capture attempt. If no bitmap can be produced,
                // the frame is simply skipped.
                viewModel?.frameFlow?.collect {
                    feedCaptureFrameImpl()
                }
            }
        }
    }

    private fun onVideoRotationChanged() {
        Logger2.d(TAG, "[onVideoRotationChanged]")
        shareOutView?.onVideoRotationChanged()
    }

    /**
     * Moves to a new state and runs its handler. A request equal to the current state does
     * nothing. Resumed and Paused are refused while the feed is unavailable. For example, with an
     * available feed in Started, onPause moves to Paused and onResume moves back to Resumed. With
     * an unavailable feed, both requests are logged and ignored, and the state stays unchanged.
     */
    private fun updateCapturingFrameState(state: CapturingFrameState) {
        if (capturingFrameState != state) {
            if ((state == CapturingFrameState.Resumed || state == CapturingFrameState.Paused) && !isFeedAvailable()) {
                Logger2.w(TAG, "[currentCapturingFrameState] invalid value:$state")
                return
            }
            Logger2.d(TAG, "[currentCapturingFrameState] from $capturingFrameState to $state")
            onCapturingFrameStateChanged(state)
        } else {
            return
        }
        capturingFrameState = state
    }

    private fun feedCaptureFrameImpl() {
        Logger2.d(TAG, "[feedCaptureFrameImpl]")
        // getDrawingBitmap returns null when either check fails, and then the view model receives
        // nothing for this frame.
        getDrawingBitmap()?.let {
            viewModel?.onFrameCaptured(it)
        }
    }

    private fun getDrawingBitmap(): Bitmap? {
        // The checks short-circuit: the bitmap and canvas are sized first, and the view is drawn
        // only if sizing succeeded. The manager hears onCanvasReady only after both checks pass.
        if (!checkCachedBitmap() || !checkBlendShareContent()) {
            Logger2.e(TAG, "[getDrawingBitmap] failed")
            return null
        }
        shareOutController?.onCanvasReady(capturedCanvas)
        return capturedBitmap
    }

    /**
     * A missing container or content view fails the frame. When the manager reports an
     * interruption, or there is no canvas yet, the method reports success without drawing, so the
     * bitmap is passed on as it stands.
     */
    private fun checkBlendShareContent(): Boolean {
        if (container == null) {
            Logger2.w(TAG, "[checkBlendShareContent] container is null")
            return false
        }

        val view = shareOutView ?: run {
            Logger2.w(TAG, "[checkBlendShareContent] shareOutView is null")
            return false
        }

        if (shareOutController?.isInterrupted == true) {
            Logger2.d(TAG, "[checkBlendShareContent] interrupt")
            return true
        }

        val canvas = capturedCanvas ?: return true

        view.drawOn(canvas)

        return true
    }

    /**
     * Returns true without sizing when the container, the view or the container's children are
     * missing. A missing container or view still fails later in checkCachedBitmap's partner check.
     * A non-positive size fails: for example, width 1080 with height 0 returns false and the frame
     * is dropped. Otherwise the result is whatever the view model reports, or true if there is no
     * view model.
     */
    private fun checkCachedBitmap(): Boolean {
        val container = container ?: run {
            Logger2.w(TAG, "[checkCachedBitmap] container is null")
            return true
        }
        val shareOutView = shareOutView ?: run {
            Logger2.w(TAG, "[checkCachedBitmap] shareOutView is null")
            return true
        }
        if (container.childCount < 1) {
            Logger2.w(TAG, "[checkCachedBitmap] container is empty")
            return true
        }
        val width = shareOutView.shareContentWidth
        val height = shareOutView.shareContentHeight

        if (width <= 0 || height <= 0) {
            Logger2.e(TAG, "[checkCachedBitmap] container size is invalid")
            return false
        }

        viewModel?.checkCachedBitmapSize(width, height)
        // Only a newly created bitmap and canvas reach this callback, which hands both to the
        // manager so it draws into the same surface.
        return viewModel?.createNewCachedBitmapAndCanvasIfNeed(width, height) { bitmap, canvas ->
            shareOutController?.onBitmapCached(bitmap, canvas)
        }.also {
            Logger2.d(TAG, "[checkCachedBitmap] result:$it")
        } ?: true
    }

    /**
     * Sets the icon and the accessibility text from the current flashlight state. Touch-screen
     * devices get one pair of strings, and other devices get the voice variants.
     */
    private fun refreshFlashLightButtonStyle() {
        Logger2.d(TAG, "[refreshFlashLightButtonStyle]")
        val isOn = RenderApiHolder.di.getRenderApi().isFlashlightOn()
        flashLightButton?.run {
            setImageResource(
                if (isOn) {
                    R.drawable.icon_flashlight_on
                } else {
                    R.drawable.icon_flashlight_off
                }
            )
            contentDescription =
                if (ZmDeviceUtils.isTouchScreenSupported(this.context)) {
                    this.context.resources.getString(
                        if (isOn) {
                            R.string.zm_accessibility_flashlight_on_202108
                        } else {
                            R.string.zm_accessibility_flashlight_off_202108
                        }
                    )
                } else {
                    this.context.resources.getString(
                        if (isOn) {
                            R.string.zm_accessibility_flashlight_on_voice_211508
                        } else {
                            R.string.zm_accessibility_flashlight_off_voice_211508
                        }
                    )
                }
        }
    }

    /**
     * Runs on every transition into Stopped. It hides the button and asks the render API to save
     * the flashlight state.
     */
    private fun saveFlashLightStatusWhenStop() {
        Logger2.d(TAG, "[saveFlashLightStatusWhenStop]")
        flashLightButton?.run {
            this.visibility = View.GONE
        }
        RenderApiHolder.di.getRenderApi().saveFlashlightStatus()
    }

    /**
     * Releases the current view, resets capture and clears the manager. It then fills the
     * container with a full-size clickable placeholder. Because shareOutView is null afterwards,
     * later frame captures fail in checkBlendShareContent.
     */
    private fun setEmptyShareOutView() {
        Logger2.d(TAG, "[setEmptyShareOutView]")
        replaceShareOutView(null)
        viewModel?.resetCaptureStatus()
        shareOutController?.clear()
        container?.run {
            this.removeAllViews()
            val view = View(this.context)
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            view.setOnClickListener {
                onEmptyViewClicked(view)
            }
            this.addView(view)
        }
    }

    private fun onEmptyViewClicked(view: View) {
        // The placeholder's only action is to navigate with ShareOutAction.Empty.
        RenderApiHolder.api?.navigator?.navigate(view.context, ShareOutAction.Empty)
    }

    /**
     * Public hook that asks the view model for a fresh capture. The content views' onLoading
     * callbacks use the same path.
     */
    fun recaptureFrame() {
        Logger2.d(TAG, "[recaptureFrame]")
        viewModel?.recaptureFrame()
    }
    //</editor-fold>

    private fun initContainerIfNeeded() {
        Logger2.d(TAG, "[initContainerIfNeed] isContainerInitialized:$isContainerInitialized")
        val container = this.container ?: return
        if (isContainerInitialized) return//container 已经被初始化了
        val context = context ?: return
        shareOutController?.attachContainer(container, viewLifecycleOwner, context)
        isContainerInitialized = true//标志container已经被初始化了
    }

    /**
     * Releases the old view before storing the new one. Passing null only releases the old view.
     */
    private fun replaceShareOutView(shareOutView: BaseShareOutView?) {
        this.shareOutView?.release()
        this.shareOutView = shareOutView
    }

    private fun isFeedAvailable(): Boolean {
        return RenderApiHolder.uiState.feedDataState.value is ShareOutFeedDataState.Available
    }

    fun onToolbarVisibilityChanged(
        isVisible: Boolean,
        toolbarHeight: Int,
        isInHalfOpenMode: Boolean
    ) {
        Logger2.d(
            TAG,
            "[onToolbarVisibilityChanged] isVisible:$isVisible, " +
                    "toolbarHeight:$toolbarHeight, isInHalfOpenMode:$isInHalfOpenMode"
        )
        // The content view adjusts itself first. The flashlight button is then placed above a
        // toolbar of the given height.
        shareOutView?.onToolbarVisibilityChanged(isVisible, toolbarHeight, isInHalfOpenMode)
        refreshFlashLightButtonVisibility(
            isToolbarVisible = isVisible,
            toolbarHeight = toolbarHeight
        )
    }

    private fun updateShareOutFeedDataState(feedDataState: ShareOutFeedDataState) {
        // Unavailable always forces Stopped. Available restarts capture only when the value
        // differs from the last one: first Stopped, then Started. For example, the first Available
        // value while Stopped makes the Stopped request a no-op, so only Started runs. A different
        // Available value while Started runs the full stop, including the flashlight save, then
        // starts again.
        when (feedDataState) {
            is ShareOutFeedDataState.Available -> {
                if (lastFeedDataState != feedDataState) {
                    updateCapturingFrameState(CapturingFrameState.Stopped)
                    updateCapturingFrameState(CapturingFrameState.Started)
                    lastFeedDataState = feedDataState
                }
            }

            is ShareOutFeedDataState.Unavailable -> {
                // lastFeedDataState is cleared here, so the next Available value restarts capture.
                lastFeedDataState = null
                updateCapturingFrameState(CapturingFrameState.Stopped)
            }
        }
    }

    /**
     * Each state calls the view model and the content view. The manager is told about every
     * transition last, after the branch-specific calls.
     */
    private fun onCapturingFrameStateChanged(state: CapturingFrameState) {
        Logger2.d(TAG, "[onCapturingFrameStateChanged] state:$state")
        when (state) {
            is CapturingFrameState.Started -> {
                viewModel?.startCapture()
                shareOutView?.start()
                shareOutController?.stop()
            }

            is CapturingFrameState.Paused -> {
                viewModel?.pauseCapture()
                shareOutView?.pause()
            }

            is CapturingFrameState.Resumed -> {
                viewModel?.resumeCapture()
                shareOutView?.resume()
            }

            is CapturingFrameState.Stopped -> {
                viewModel?.resetCaptureStatus()
                shareOutView?.stop()
                saveFlashLightStatusWhenStop()
            }
        }
        shareOutController?.onStateChanged(state)
    }

    /**
     * A match needs two things: the view's type fits the content kind, and the info equals the
     * previous info. lastContentInfo is updated even when the match fails. For example, a
     * CameraContent with a new camera ID has the right view type but differs from the previous
     * info, so the result is false and switchToCameraContent then only switches the camera.
     * ScreenShareContent never matches.
     */
    private fun isCurrentViewMatching(info: ShareOutContentInfo): Boolean {
        val baseShareViewCheckResult = when (info) {
            is ShareOutContentInfo.ImageContent -> {
                shareOutView is ImageShareView
            }

            is ShareOutContentInfo.MultipleImageContent -> {
                shareOutView is MultipleImageShareView
            }

            is ShareOutContentInfo.CameraContent -> {
                shareOutView is CameraShareView
            }

            is ShareOutContentInfo.CameraPictureContent -> {
                shareOutView is ImageShareView
            }

            is ShareOutContentInfo.WhiteBoardContent -> {
                shareOutView is ImageShareView
            }

            is ShareOutContentInfo.PdfContent -> {
                shareOutView is PdfShareView
            }

            is ShareOutContentInfo.WebViewContent -> {
                shareOutView is WebShareView
            }

            is ShareOutContentInfo.ZappContent -> {
                shareOutView is ZappShareView
            }

            is ShareOutContentInfo.ScreenShareContent -> {
                false
            }
        }
        val contentInfoCheckResult = info == lastContentInfo
        lastContentInfo = info
        val result = baseShareViewCheckResult && contentInfoCheckResult
        Logger2.d(
            TAG,
            "[checkCurrentBaseShareViewValidation] isInitialized:$baseShareViewCheckResult, " +
                    "isSameAsCache:$contentInfoCheckResult"
        )
        return result
    }

    /**
     * The button shows only when the feed is not Unavailable, the toolbar is visible, the device
     * supports a flashlight and the content is camera or camera-picture. For example, a toolbar
     * height of 120 px with a small margin of 8 px gives a bottom margin of 128 px.
     */
    fun refreshFlashLightButtonVisibility(
        isToolbarVisible: Boolean,
        toolbarHeight: Int
    ) {
        val uiState = RenderApiHolder.uiState
        val feedDataUnavailable = uiState.feedDataState.value is ShareOutFeedDataState.Unavailable
        val supported = ZMCameraMgr.isSupportFlashlight()
        val content = uiState.contentInfo.value
        val hasCameraContent = content is ShareOutContentInfo.CameraContent ||
                content is ShareOutContentInfo.CameraPictureContent
        val needShow = !feedDataUnavailable && isToolbarVisible && supported && hasCameraContent
        Logger2.d(
            TAG,
            "[refreshFlashLightButtonVisibility] needShow:$needShow, support:$supported"
        )
        // Falls back to 0 when the fragment has no context.
        val normalMargin = context?.resources?.getDimensionPixelSize(R.dimen.zm_margin_small) ?: 0
        if (needShow) {
            flashLightButton?.let {
                val lp = it.layoutParams as? ConstraintLayout.LayoutParams
                lp?.run {
                    this.bottomMargin = toolbarHeight + normalMargin
                }
                // The params are assigned back so the new bottom margin is applied to the layout.
                it.layoutParams = lp
                it.visibility = View.VISIBLE
            }
            refreshFlashLightButtonStyle()
            // The manager receives DisplayUtils.safeTop of the visible button as its bottom inset.
            // When the button is hidden, the inset is reset to 0.
            shareOutController?.setBottomInset(flashLightButton?.let { DisplayUtils.safeTop(it) } ?: 0)
        } else {
            flashLightButton?.run {
                this.visibility = View.GONE
            }
            shareOutController?.setBottomInset(0)
        }
    }

    //<editor-fold defaultstate="collapsed" desc="BaseShareView Switcher" >
    private fun updateShareOutContentInfo(info: ShareOutContentInfo?) {
        Logger2.d(TAG, "[updateShareOutContentInfo] info:$info")
        info ?: return
        val context = context
        if (context == null) {
            Logger2.e(TAG, "[updateShareOutContentInfo] context is null")
            return
        }
        if (isCurrentViewMatching(info)) {
            Logger2.d(TAG, "[updateShareOutContentInfo] not need update")
            return
        }
        initContainerIfNeeded()
        when (info) {
            is ShareOutContentInfo.ImageContent -> {
                switchToImageContent(info, context)
            }

            is ShareOutContentInfo.MultipleImageContent -> {
                switchToMultipleImageContent(info, context)
            }

            is ShareOutContentInfo.CameraPictureContent -> {
                switchToCameraPictureContent(info, context)
            }

            is ShareOutContentInfo.WhiteBoardContent -> {
                switchToOldWhiteBoardContent(info, context)
            }

            is ShareOutContentInfo.CameraContent -> {
                switchToCameraContent(info, context)
            }

            is ShareOutContentInfo.PdfContent -> {
                switchToPdfContent(info, context)
            }

            is ShareOutContentInfo.WebViewContent -> {
                switchToWebViewContent(info, context)
            }

            is ShareOutContentInfo.ZappContent -> {
                switchToZappContent(info, context)
            }

            is ShareOutContentInfo.ScreenShareContent -> {
                Logger2.e(TAG, "[updateShareOutContentInfo] screen share doesn't need ui")
            }
        }
    }

    /**
     * Non-zoomable image view. The view is built and loaded before the container check. Inside the
     * block, the old view is released first, then the capture flags are set, then the child is
     * swapped, and finally the manager is bound. Frames come from recapture requests rather than
     * auto capture.
     */
    private fun switchToImageContent(
        shareContent: ShareOutContentInfo.ImageContent,
        context: Context
    ) {
        Logger2.d(TAG, "[switchToImageContent] info:$shareContent")
        val imageShareView = ImageShareView(
            onLoading = { viewModel?.recaptureFrame() },
            context = context
        )
        imageShareView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageShareView.setImage(shareContent.data)
        imageShareView.setZoomable(false)
        // The deletion runs whether or not a container exists.
        AppUtil.delShareTmp(shareContent.data.path)// delete the temporary share file

        container?.let {
            replaceShareOutView(imageShareView)
            viewModel?.updateCaptureSupportedStatus(true)
            viewModel?.updateAutoCaptureStatus(false)
            it.removeAllViews()
            it.addView(imageShareView)
            shareOutController?.bindContent(shareContent, imageShareView)
        }
    }

    /**
     * Same sequence as the single-image case, but it loads a list of URIs and deletes no temporary
     * file.
     */
    private fun switchToMultipleImageContent(
        shareContent: ShareOutContentInfo.MultipleImageContent,
        context: Context
    ) {
        Logger2.d(TAG, "[switchToMultipleImageContent] info:$shareContent")
        val multipleImageShareView = MultipleImageShareView(
            onLoading = { viewModel?.recaptureFrame() },
            context = context
        )
        multipleImageShareView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        multipleImageShareView.setImagesUri(shareContent.data)

        container?.let {
            replaceShareOutView(multipleImageShareView)
            viewModel?.updateCaptureSupportedStatus(true)
            viewModel?.updateAutoCaptureStatus(false)
            it.removeAllViews()
            it.addView(multipleImageShareView)
            shareOutController?.bindContent(shareContent, multipleImageShareView)
        }
    }

    /**
     * Camera pictures differ from plain image content only in being zoomable and in keeping their
     * file.
     */
    private fun switchToCameraPictureContent(
        shareContent: ShareOutContentInfo.CameraPictureContent,
        context: Context,
    ) {
        Logger2.d(TAG, "[switchToCameraPictureContent] info:$shareContent")
        val imageShareView = ImageShareView(
            onLoading = { viewModel?.recaptureFrame() },
            context = context
        )
        imageShareView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageShareView.setImage(shareContent.data)
        imageShareView.setZoomable(true)

        container?.let {
            replaceShareOutView(imageShareView)
            viewModel?.updateCaptureSupportedStatus(true)
            viewModel?.updateAutoCaptureStatus(false)
            it.removeAllViews()
            it.addView(imageShareView)
            shareOutController?.bindContent(shareContent, imageShareView)
        }
    }

    /**
     * The whiteboard uses an image view with no content data. Only showWhiteBoard is applied.
     */
    private fun switchToOldWhiteBoardContent(
        shareContent: ShareOutContentInfo.WhiteBoardContent,
        context: Context,
    ) {
        Logger2.d(TAG, "[switchToOldWhiteBoardContent] info:$shareContent")
        val imageShareView = ImageShareView(
            onLoading = { viewModel?.recaptureFrame() },
            context = context
        )
        imageShareView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageShareView.showWhiteBoard()

        container?.let {
            replaceShareOutView(imageShareView)
            viewModel?.updateCaptureSupportedStatus(true)
            viewModel?.updateAutoCaptureStatus(false)
            it.removeAllViews()
            it.addView(imageShareView)
            shareOutController?.bindContent(shareContent, imageShareView)
        }
    }

    /**
     * An existing CameraShareView is reused by switching its camera. Otherwise a new view is built
     * whose loading callback stops the manager. Capture is marked unsupported, and the
     * auto-capture flag is left as it was.
     */
    private fun switchToCameraContent(
        shareContent: ShareOutContentInfo.CameraContent,
        context: Context
    ) {
        val view = shareOutView
        if (view is CameraShareView) {
            Logger2.d(
                TAG,
                "[switchToCameraContent] already switched, set new camera Id"
            )
            view.switchCamera(shareContent.data)
            return
        }
        Logger2.d(TAG, "[switchToCameraContent] info:$shareContent")
        val cameraShareView = CameraShareView(
            onLoading = { shareOutController?.stop() },
            context = context
        )
        cameraShareView.setCameraId(shareContent.data)
        cameraShareView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        container?.let {
            replaceShareOutView(cameraShareView)
            viewModel?.updateCaptureSupportedStatus(false)
            it.removeAllViews()
            it.addView(cameraShareView)
            shareOutController?.bindContent(shareContent, cameraShareView)
        }
    }

    /**
     * load receives the extra first and the data second, which is the reverse of the Zapp view's
     * argument order.
     */
    private fun switchToPdfContent(
        shareContent: ShareOutContentInfo.PdfContent,
        context: Context
    ) {
        Logger2.d(TAG, "[switchToPdfContent] info:$shareContent")
        val pdfShareView = PdfShareView(
            onLoading = { viewModel?.recaptureFrame() },
            context = context
        )
        pdfShareView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        pdfShareView.load(
            shareContent.extra,
            shareContent.data
        )
        container?.let {
            replaceShareOutView(pdfShareView)
            viewModel?.updateCaptureSupportedStatus(true)
            viewModel?.updateAutoCaptureStatus(false)
            it.removeAllViews()
            it.addView(pdfShareView)
            shareOutController?.bindContent(shareContent, pdfShareView)
        }
    }

    /**
     * An existing WebShareView is reused by loading the new URL. When create returns null, the
     * container shows the empty placeholder instead. Auto capture is enabled, and onFinish reports
     * the manager's result, or false when there is no manager.
     */
    private fun switchToWebViewContent(
        shareContent: ShareOutContentInfo.WebViewContent,
        context: Context
    ) {
        val view = shareOutView
        if (view is WebShareView) {
            Logger2.d(TAG, "[switchToWebViewContent] already switched, load new url")
            view.setWebViewUrl(shareContent.data)
            return
        }
        Logger2.d(TAG, "[switchToWebViewContent] info:$shareContent")
        val webShareView = WebShareView.create(
            onLoading = { viewModel?.recaptureFrame() },
            onFinish = { shareOutController?.onContentFinished() ?: false },
            context = context
        )
        if (webShareView == null) {
            setEmptyShareOutView()
            return
        }
        webShareView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        webShareView.setWebViewUrl(shareContent.data)
        container?.let {
            replaceShareOutView(webShareView)
            viewModel?.updateCaptureSupportedStatus(true)
            viewModel?.updateAutoCaptureStatus(true)
            it.removeAllViews()
            it.addView(webShareView)
            shareOutController?.bindContent(shareContent, webShareView)
        }
    }

    /**
     * Unlike the web and camera cases, a new Zapp view is built on every switch. Auto capture is
     * enabled, and onFinish returns the manager's result, or false when there is no manager.
     */
    private fun switchToZappContent(
        shareContent: ShareOutContentInfo.ZappContent,
        context: Context
    ) {
        Logger2.d(TAG, "[switchToZappContent] info:$shareContent")
        val zappShareView = ZappShareView(
            onLoading = { viewModel?.recaptureFrame() },
            onFinish = { shareOutController?.onContentFinished() ?: false },
            context = context
        )
        zappShareView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        zappShareView.load(
            shareContent.data,
            shareContent.extra
        )
        container?.let {
            replaceShareOutView(zappShareView)
            viewModel?.updateCaptureSupportedStatus(true)
            viewModel?.updateAutoCaptureStatus(true)
            it.removeAllViews()
            it.addView(zappShareView)
            shareOutController?.bindContent(shareContent, zappShareView)
        }
    }
    // </editor-fold>
}
