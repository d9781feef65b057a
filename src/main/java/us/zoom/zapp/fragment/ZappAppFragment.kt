/*
 * Hosts an app page inside a fragment: each lifecycle callback is forwarded to a ZappAppComponent,
 * and a title bar, an action sheet and, in a conference, a scene-switch listener are wired around
 * it. The start arguments read in onCreate decide which ZappAppInst the fragment serves, and the
 * lazy components and the view model all depend on that. Camera permission requests arrive as a
 * flow from ZappCallBackViewModel, and their results open or close video through the meeting
 * service. Other permission and activity results go to FileChooserManager, and buddy-pick results
 * are fed back into the main component.
 */
package us.zoom.zapp.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belrozo.videobox.SimpleActivity
import kotlinx.coroutines.launch
import us.zoom.module.api.IMainService
import us.zoom.module.api.meeting.IZmMeetingService
import us.zoom.proguard.AccessibilityUtils
import us.zoom.proguard.ChooserHelper
import us.zoom.proguard.FragmentResultHelper
import us.zoom.proguard.HandlerProvider
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.SwitchSceneViewModelFactory
import us.zoom.proguard.ZappAppHost
import us.zoom.proguard.ZappBuddySelectHelper
import us.zoom.proguard.ZappFileChooserHost
import us.zoom.proguard.FileChooserManager
import us.zoom.proguard.ZappSceneSwitchedListener
import us.zoom.proguard.ZappStartPageInfo
import us.zoom.proguard.ZappTitleBarConfig
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.zapp.customview.actionsheet.ZappActionSheetComponent
import us.zoom.zapp.customview.titlebar.ZappTitleBarComponent
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.viewmodel.ZappCallBackViewModel

class ZappAppFragment : ZMFragment(), ZappFileChooserHost, ZappAppHost {

    companion object {
        /**
         * Codes 4 and 5 carry the requested direction (open or close video) through to the
         * permission result handler. Any other request code is routed to FileChooserManager, so
         * file chooser requests that reused 4 or 5 would be caught here instead.
         */
        private const val REQUEST_CODE_OPEN_VIDEO_PERMISSION = 4
        private const val REQUEST_CODE_CLOSE_VIDEO_PERMISSION = 5
        private const val TAG = "ZappAppFragment"
    }

    /**
     * Set only when the arguments hold a ZappStartPageInfo under "ZAPP_START_ARGUMENTS". If they
     * don't, any read of it, including getZappAppInst, initViewModel and the title bar's lazy
     * initializer, throws UninitializedPropertyAccessException.
     */
    private lateinit var zappStartArguments: ZappStartPageInfo
    private lateinit var zappCallBackViewModel: ZappCallBackViewModel

    /**
     * NONE skips synchronization, so the first access must not race with one from another thread.
     */
    private val mainUIComponent: ZappAppComponent by lazy(LazyThreadSafetyMode.NONE) {
        ZappAppComponent(this@ZappAppFragment)
    }

    /**
     * The initializer calls getZappAppInst, so the first access must come after onCreate has
     * stored the start arguments.
     */
    private val titleBarComponent: ZappTitleBarComponent by lazy(LazyThreadSafetyMode.NONE) {
        ZappTitleBarComponent(this@ZappAppFragment, getZappAppInst())
    }

    private val actionSheetComponent: ZappActionSheetComponent by lazy(LazyThreadSafetyMode.NONE) {
        ZappActionSheetComponent(this)
    }

    private val sceneSwitchedListener: ZappSceneSwitchedListener by lazy(LazyThreadSafetyMode.NONE) {
        ZappSceneSwitchedListener()
    }

    override fun getStartPageInfo(): ZappStartPageInfo {
        return zappStartArguments
    }

    override fun getZappAppInst(): ZappAppInst {
        return getStartPageInfo().getZappAppInst()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getParcelable<ZappStartPageInfo>("ZAPP_START_ARGUMENTS")?.let {
            zappStartArguments = it
        }
        val targetId = fragmentResultTargetId
        // Registers for fragment results under this fragment's fragmentResultTargetId.
        FragmentResultHelper.register(this, targetId)
        disableFinishActivityByGesture()
        // Runs after the arguments are stored because the view-model lookup is keyed by
        // getZappAppInst. mainUIComponent.onCreate is called last.
        initViewModel()
        mainUIComponent.onCreate(savedInstanceState)
    }

    fun onNewIntent(arguments: Bundle?) {
        mainUIComponent.handleArguments(arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The main view is created first because inflaterTitleBar and requestTitleFocus look up
        // mainUIComponent's container view.
        val createdView = mainUIComponent.onCreateView(inflater, container, savedInstanceState)
        inflaterTitleBar()
        initActionSheetComponent()
        requestTitleFocus()
        mainUIComponent.onUploadEvent(this)
        // The collection is bound to the view lifecycle, so it stops with the view and starts
        // again for each new view.
        initCallbackViewModelObserver()
        return createdView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindSceneSwitchedListener(view)
    }

    override fun onResume() {
        super.onResume()
        mainUIComponent.onResume()
    }

    override fun onStart() {
        super.onStart()
        mainUIComponent.onStart()
    }

    override fun onStop() {
        super.onStop()
        mainUIComponent.onStop()
    }

    override fun onPause() {
        super.onPause()
        mainUIComponent.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Teardown is split: onDestroyView reaches mainUIComponent.onDestroy, while this full
        // fragment destroy reaches release.
        mainUIComponent.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mainUIComponent.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // If the meeting service is not found, a granted camera permission has no effect.
        val confService = ServiceLocator2.getInstance().getService(IZmMeetingService::class.java)
        when (requestCode) {
            REQUEST_CODE_OPEN_VIDEO_PERMISSION -> {
                // This return exits onRequestPermissionsResult itself, because forEach is inline.
                // Only CAMERA is requested, so video is toggled at most once. With grantResults
                // [DENIED], the loop ends and nothing happens.
                permissions.indices.forEach { index ->
                    val result = grantResults[index]
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        confService?.openOrCloseVideo(true)
                        return
                    }
                }
            }
            REQUEST_CODE_CLOSE_VIDEO_PERMISSION -> {
                permissions.indices.forEach { index ->
                    val result = grantResults[index]
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        confService?.openOrCloseVideo(false)
                        return
                    }
                }
            }
            else -> {
                // Every request code other than 4 and 5 ends up here.
                FileChooserManager.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults)
            }
        }
    }

    override fun handleFileChooser(filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams) {
        // Returns before delegating when the fragment has no activity.
        if (activity == null) return
        FileChooserManager.getInstance().handleFileChooser(this, ChooserHelper.getDefault(), filePathCallback, fileChooserParams)
    }

    override fun fileChooserCallback(uris: Array<Uri>?) {
        FileChooserManager.getInstance().fileChooserCallback(uris)
    }

    override fun getTitleBarBottom(): Int {
        return titleBarComponent.getTitleBarBottom()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val atv = activity
        // A missing activity or any result other than RESULT_OK clears the pending file chooser
        // with null and stops. This is checked before the request code, so a cancelled buddy pick
        // also lands here.
        if (atv == null || resultCode != Activity.RESULT_OK) {
            fileChooserCallback(null)
            return
        }

        if (data != null) {
            when (requestCode) {
                // 1001 yields a single selected conference buddy, which is sent into the app. 1002
                // yields a list of buddies, which replaces the person list. Null data skips both
                // cases.
                1001 -> {
                    ZappBuddySelectHelper.getConfSelectedBuddy(data)?.let {
                        mainUIComponent.sendAppInConf(it)
                    }
                }
                1002 -> {
                    ZappBuddySelectHelper.getSelectedBuddies(data)?.let {
                        mainUIComponent.updatePersonList(it)
                    }
                }
            }
        }

        // Every OK result with an attached activity, including 1001 and 1002, is also passed to
        // FileChooserManager.
        FileChooserManager.getInstance().onActivityResult(atv, requestCode, resultCode, data)
    }

    private fun inflaterTitleBar() {
        // A conference uses a fixed config. Otherwise isOpenApp is true when the main service
        // reports a launch from the "Apps" settings key or when the host is a SimpleActivity. If
        // the service is missing, isOpenApp is false.
        val param = if (getZappAppInst() == ZappAppInst.CONF_INST) {
            ZappTitleBarConfig.forConference()
        } else {
            val iMainService = ServiceLocator2.getInstance().getService(IMainService::class.java)
            val isOpenApp = iMainService != null &&
                (iMainService.queryIsLaunchFromSettingsByKey("Apps") || activity is SimpleActivity)
            ZappTitleBarConfig.create(isOpenApp, true)
        }

        // Without a container view the title bar is never attached, yet getTitleBarBottom still
        // asks titleBarComponent.
        mainUIComponent.getContainerView()?.let {
            titleBarComponent.attach(it, param)
        }
    }

    /**
     * requireActivity throws if the fragment is detached. Only a ZMActivity host has its gesture
     * finish disabled.
     */
    private fun disableFinishActivityByGesture() {
        (requireActivity() as? ZMActivity)?.disableFinishActivityByGesture(true)
    }

    private fun initViewModel() {
        zappCallBackViewModel = ZappCallBackViewModel.getInstance(getZappAppInst())
    }

    private fun initActionSheetComponent() {
        actionSheetComponent.initialize()
    }

    private fun initCallbackViewModelObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The collection is cancelled whenever the view drops below STARTED and restarts when
            // it starts again.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                zappCallBackViewModel.getVideoPermissionRequestFlow().collect {
                    requestVideoPermission(it)
                }
            }
        }
    }

    private fun bindSceneSwitchedListener(view: View) {
        // Only the conference instance listens for scene switches. If
        // SwitchSceneViewModelFactory.obtain returns null, no listener is added.
        if (zappStartArguments.getZappAppInst() != ZappAppInst.CONF_INST) return
        SwitchSceneViewModelFactory.obtain(view)?.addSceneSwitchedListener(this, sceneSwitchedListener)
    }

    private fun requestVideoPermission(open: Boolean) {
        val perm = arrayOf(Manifest.permission.CAMERA)
        // Both directions ask only for CAMERA. The request code alone tells
        // onRequestPermissionsResult whether to open or close video.
        zm_requestPermissions(perm, if (open) REQUEST_CODE_OPEN_VIDEO_PERMISSION else REQUEST_CODE_CLOSE_VIDEO_PERMISSION)
    }

    override fun fragment(): Fragment {
        return this
    }

    fun requestTitleFocus() {
        // Runs only while touch exploration is on. The focus request is posted, so it runs after
        // the current onCreateView call returns.
        if (AccessibilityUtils.isTouchExplorationEnabled(context)) {
            HandlerProvider.getHandler().post {
                // Only move focus while the title container is still attached.
                val titleView = mainUIComponent.getContainerView()
                if (titleView != null && titleView.isAttachedToWindow) {
                    titleView.requestFocus(View.FOCUS_UP)
                }
            }
        }
    }

}
