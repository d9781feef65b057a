/*
 * Hosts the share-out screen and adds annotation support on top of it. In onCreateView it
 * registers itself with the activity's ShareOutManager as both UI callback and annotation handler,
 * and it removes both in onDestroyView. Manager callbacks about frames, capture state and the
 * toolbar go either to the child ShareOutUiFragment, looked up by view id at each call, or to the
 * annotation delegate. The annotationEnabled flag decides whether most of these calls reach the
 * delegate. LiveData observers registered in registerUIs pass permission, whiteboard and
 * annotation events to the delegate, and rotation changes to the render service.
 */
package com.belrozo.videobox.conference.ui.share.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.belrozo.videobox.conference.viewmodel.livedata.ZmAnnotationLiveDataType
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType
import com.belrozo.videobox.conference.viewmodel.model.ZmRotateViewModel
import java.util.HashMap
import us.zoom.component.businessline.meeting.feature.share.outer.ui.fragment.ShareOutUiFragment
import us.zoom.proguard.AnnotationStatusEvent
import us.zoom.proguard.BaseShareOutView
import us.zoom.proguard.CapturingFrameState
import us.zoom.proguard.ConfSingleLiveDataRegistry
import us.zoom.proguard.ConfTextUtil
import us.zoom.proguard.Logger2
import us.zoom.proguard.RenderApiHolder
import us.zoom.proguard.RequestPermissionResultInfo
import us.zoom.proguard.ServiceLocator3
import us.zoom.proguard.ShareOutAnnotationDelegate
import us.zoom.proguard.ShareOutAnnotationHandler
import us.zoom.proguard.ShareOutAnnotationHost
import us.zoom.proguard.ShareOutContentInfo
import us.zoom.proguard.ShareOutManager
import us.zoom.proguard.ShareOutUiCallback
import us.zoom.proguard.ShareUtils
import us.zoom.proguard.WbPageChangedInfo
import us.zoom.switchscene.fragment.BaseInsideSceneFragment
import us.zoom.switchscene.ui.data.MainInsideScene
import us.zoom.videomeetings.AppResources
import us.zoom.videomeetings.databinding.ShareOutUiFragmentWrapperLayoutBinding

/**
 * 分享窗口的内部wrapper, 用于附着注释功能
 */
class ShareOutUiFragmentWrapper : BaseInsideSceneFragment<MainInsideScene>(), ShareOutAnnotationHandler,
    ShareOutUiCallback {

    private var binding: ShareOutUiFragmentWrapperLayoutBinding? = null
    /**
     * Kept so that onDestroyView unregisters from the same manager it registered with. It stays
     * null when there was no activity in onCreateView, and then nothing is registered or removed.
     */
    private var shareOutManager: ShareOutManager? = null
    /**
     * False until onShareOutInfoChanged reports a view that supports annotation. While it is
     * false, runIfAnnotationEnabled drops the calls it wraps, and isAnnotationEnabled and
     * isAnnotationSupported return false whatever the delegate says.
     */
    private var annotationEnabled: Boolean = false
    /**
     * The host gives the delegate the activity and the child fragment's captured canvas and
     * bitmap. Each getter looks up the child fragment at call time, so it returns null whenever no
     * ShareOutUiFragment is attached.
     */
    var annotationDelegate: ShareOutAnnotationDelegate = ShareOutAnnotationDelegate(object : ShareOutAnnotationHost {
        override fun getHostActivity(): FragmentActivity? {
            return activity
        }

        // Makes the child fragment capture its frame again. This does nothing if no child is
        // found.
        override fun refreshShareOut() {
            findShareOutFragment()?.recaptureFrame()
        }

        override fun getLifecycleOwner(): LifecycleOwner? {
            return findShareOutFragment()?.viewLifecycleOwner
        }

        override fun getCanvas(): Canvas? {
            return findShareOutFragment()?.capturedCanvas
        }

        override fun getBitmap(): Bitmap? {
            return findShareOutFragment()?.capturedBitmap
        }
    })

    // 与注释相关的ViewModel.
    private val annotationViewModel: ConfSingleLiveDataRegistry by lazy(LazyThreadSafetyMode.NONE) {
        // NONE mode builds the registry on first access without locking. That first access is in
        // registerAnnotationLiveData.
        ConfSingleLiveDataRegistry()
    }

    override fun getTAG(): String {
        return TAG
    }

    override fun getFragmentTAG(): String {
        return "user_share_presenter_fragment"
    }

    /**
     * Left empty because all observers are added in registerUIs.
     */
    override fun initLiveData() {

    }

    override fun getCurrentInsideScene(): MainInsideScene {
        return MainInsideScene.SharePresentScene
    }

    override fun registerUIs() {
        // 注册会议状态相关通知
        registerConfStatusLiveData()

        // 注册注释相关通知
        registerAnnotationLiveData()
    }

    override fun unRegisterUIs() {
        // Removes only the observers that registerAnnotationLiveData added to this registry.
        annotationViewModel.removeObservers()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ShareOutUiFragmentWrapperLayoutBinding.inflate(inflater)
        // ShareOutManager.from is reached only when the fragment has an activity. Without one,
        // this wrapper gets no callbacks.
        val shareOutManager = activity?.let { ShareOutManager.from(it) }
        shareOutManager?.addUiCallback(this)
        shareOutManager?.setAnnotationHandler(this)

        this.shareOutManager = shareOutManager

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // Unregistering runs before the delegate is released, so the manager cannot call into a
        // released delegate afterwards.
        shareOutManager?.let {
            it.removeUiCallback(this)
            it.clearAnnotationHandler()
        }
        annotationDelegate.release()
        super.onDestroyView()
    }

    override fun onShareOutInfoChanged(info: ShareOutContentInfo, baseShareOutView: BaseShareOutView) {
        // The flag is set again on every content change. A later view that supports annotation
        // turns it back on even after disableAnnotation. A view that does not support it clears
        // any drawn annotation and makes later draw and state calls skip the delegate.
        annotationEnabled = baseShareOutView.supportsAnnotation()
        if (annotationEnabled) {
            annotationDelegate.onShareOutInfoChanged(info, baseShareOutView)
        } else {
            annotationDelegate.clearAnnotation()
        }
    }

    /**
     * Lets the delegate draw onto the captured bitmap through its canvas, but only while
     * annotation is enabled.
     */
    override fun onDrawBitmap(bitmap: Bitmap, canvas: Canvas) {
        runIfAnnotationEnabled {
            it.onDrawBitmap(bitmap, canvas)
        }
    }

    override fun onDrawCanvas(canvas: Canvas?) {
        runIfAnnotationEnabled {
            it.onDrawCanvas(canvas)
        }
    }

    override fun onStateChanged(state: CapturingFrameState) {
        runIfAnnotationEnabled {
            it.onStateChanged(state)
        }
    }

    override fun onToolbarVisibilityChanged(isVisible: Boolean) {
        // The child fragment always gets the toolbar update, whether or not annotation is enabled.
        // isInHalfOpenMode is false when the fragment has no activity.
        val toolbarHeight = ShareUtils.getToolbarHeight(context)
        val isInHalfOpenMode = activity?.let { ConfTextUtil.isInHalfOpenMode(it) } ?: false
        Logger2.info(
            TAG,
            "[onToolbarVisibilityChanged] isVisible:$isVisible" +
                    ", toolbarHeight:$toolbarHeight" +
                    ", isInHalfOpenMode:$isInHalfOpenMode"
        )
        findShareOutFragment()
            ?.onToolbarVisibilityChanged(isVisible, toolbarHeight, isInHalfOpenMode)

        runIfAnnotationEnabled {
            annotationDelegate.onToolbarVisibilityChanged(isVisible)
        }
    }

    /**
     * The delegate receives the height only when annotation is enabled. The rotate view model
     * receives it in every case. It is looked up by class name from ServiceLocator3 and skipped
     * when the lookup gives null.
     */
    override fun onToolbarHeightChanged(height: Int) {
        runIfAnnotationEnabled {
            annotationDelegate.onToolbarHeightChanged(height)
        }
        (ServiceLocator3.getInstance()
            .getService(activity, ZmRotateViewModel::class.java.name) as ZmRotateViewModel?)?.updateToolbarHeight(
            height
        )
    }

    override fun onFlashLightButtonNeedRefresh() {
        // The toolbar state is read from the context at each call, not cached, so the child
        // fragment gets the current visibility and height.
        val toolbarVisible = ShareUtils.isToolbarVisible(context)
        val toolbarHeight = ShareUtils.getToolbarHeight(context)
        Logger2.info(
            TAG,
            "[onFlashLightButtonNeedRefresh] isToolbarVisible:$toolbarVisible" +
                    ", toolbarHeight:$toolbarHeight"
        )
        findShareOutFragment()?.refreshFlashLightButtonVisibility(toolbarVisible, toolbarHeight)
    }

    /**
     * Annotation stays off until the next onShareOutInfoChanged with a view that supports it.
     */
    override fun disableAnnotation() {
        Logger2.info(TAG, "[disableAnnotation]")
        annotationEnabled = false
        annotationDelegate.clearAnnotation()
    }

    override fun isAnnotationEnabled(): Boolean {
        // Both this wrapper's flag and the delegate must agree before annotation counts as
        // enabled.
        return annotationEnabled && annotationDelegate.isAnnotationEnabled()
    }

    override fun isAnnotationSupported(): Boolean {
        return annotationEnabled && annotationDelegate.isAnnotationSupported()
    }

    override fun attachAnnotationView(
        container: FrameLayout, lifecycleOwner: LifecycleOwner, context: Context
    ) {
        // Not gated by annotationEnabled: the view is attached whatever the flag says.
        annotationDelegate.attachAnnotationView(container, lifecycleOwner, context)
    }

    /**
     * Not gated by annotationEnabled either, so it returns whatever bitmap the delegate holds.
     */
    fun getAnnotationBitmap(): Bitmap? {
        return annotationDelegate.getAnnotationBitmap()
    }

    private fun findShareOutFragment(): ShareOutUiFragment? {
        // Looks for the child in this fragment's child manager by view id. It returns null when
        // the child is absent or is a different fragment type.
        val fragment = childFragmentManager.findFragmentById(AppResources.ViewIds.shareOutUiFragment)
        if (fragment != null && fragment is ShareOutUiFragment) {
            return fragment
        }
        return null
    }

    private fun registerAnnotationLiveData() {
        Logger2.info(TAG, "[registerAnnotationLiveData]")
        // Null values are ignored by every observer. Permission results and close requests reach
        // the delegate even while annotation is disabled. Whiteboard page, support, enable and
        // status events are dropped unless the flag is set.
        val map = HashMap<ZmAnnotationLiveDataType, Observer<*>>().apply {
            put(
                ZmAnnotationLiveDataType.SHAREVIEW_HANDLE_REQUESTPERMISSIONRESULT,
                Observer<RequestPermissionResultInfo?> { value ->
                    Logger2.debug(TAG, "[onChanged] SHAREVIEW_HANDLE_REQUESTPERMISSIONRESULT, value:$value")
                    if (value != null) {
                        annotationDelegate.onRequestPermissionResult(value)
                    }
                })
            put(
                ZmAnnotationLiveDataType.SHAREVIEW_ONWBPAGECHANGED,
                Observer<WbPageChangedInfo?> { value ->
                    Logger2.debug(TAG, "[onChanged] SHAREVIEW_ONWBPAGECHANGED, value:$value")
                    runIfAnnotationEnabled {
                        if (value != null) {
                            annotationDelegate.onWbPageChanged(value)
                        }
                    }
                }
            )
            put(
                ZmAnnotationLiveDataType.SHARE_ANNOTATION_SUPPORT_CHANGED,
                Observer<Boolean?> { value ->
                    Logger2.debug(TAG, "[onChanged] SHARE_ANNOTATION_SUPPORT_CHANGED, value:$value")
                    runIfAnnotationEnabled {
                        if (value != null) {
                            // The support-changed and annotation-enable events both set the
                            // delegate's enabled state with the same call.
                            annotationDelegate.updateAnnotationEnabled(value)
                        }
                    }
                }
            )
            put(
                ZmAnnotationLiveDataType.SHAREVIEW_ANNOTATIONENABLE,
                Observer<Boolean?> { value ->
                    Logger2.debug(TAG, "[onChanged] SHAREVIEW_ANNOTATIONENABLE, value:$value")
                    runIfAnnotationEnabled {
                        if (value != null) {
                            annotationDelegate.updateAnnotationEnabled(value)
                        }
                    }
                }
            )
            put(
                ZmAnnotationLiveDataType.SHAREVIEW_ANNOTATE_STATUS_CHANGED,
                Observer<AnnotationStatusEvent?> { value ->
                    Logger2.debug(TAG, "[onChanged] SHAREVIEW_ANNOTATE_STATUS_CHANGED, value:$value")
                    runIfAnnotationEnabled {
                        if (value != null) {
                            annotationDelegate.onAnnotateStatusChanged(value)
                        }
                    }
                }
            )
            put(
                ZmAnnotationLiveDataType.CLOSE_ANNOTATION_VIEW,
                Observer<Boolean?> { value ->
                    Logger2.debug(TAG, "[onChanged] CLOSE_ANNOTATION_VIEW, value:$value")
                    // Only true closes the view; false and null are ignored.
                    if (value == true) {
                        annotationDelegate.closeAnnotationView()
                    }
                }
            )
        }
        // The fragment is passed as lifecycle owner, so the observers follow its lifecycle until
        // unRegisterUIs removes them.
        annotationViewModel.addObservers(activity, this, map)
    }

    private fun registerConfStatusLiveData() {
        Logger2.info(TAG, "[registerConfStatusLiveData]")
        val map = HashMap<ZmConfLiveDataType, Observer<*>>().apply {
            put(
                ZmConfLiveDataType.MY_VIDEO_ROTATION_CHANGED,
                Observer<Int?> {
                    Logger2.debug(TAG, "[onChanged] MY_VIDEO_ROTATION_CHANGED")
                    // The new rotation value is not read. The render service is only told that a
                    // rotation happened.
                    RenderApiHolder.di.getRenderService().onVideoRotationChanged()
                }
            )
        }
        mBaseAddOrRemoveConfLiveDataImpl.addConfLiveDataObservers(activity, this, map)
    }

    /**
     * The flag is read each time an event arrives, not when the action was built, and the delegate
     * is passed in as the handler.
     */
    private fun runIfAnnotationEnabled(action: (ShareOutAnnotationHandler) -> Unit) {
        if (annotationEnabled) {
            action(annotationDelegate)
        }
    }

    companion object {
        private const val TAG = "ShareOutUiFragmentWrapper"
    }

}
