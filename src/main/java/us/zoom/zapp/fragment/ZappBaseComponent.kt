package us.zoom.zapp.fragment

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belrozo.videobox.SimpleActivity
import kotlinx.coroutines.launch
import us.zoom.proguard.Logger2
import us.zoom.proguard.NavigationItem
import us.zoom.proguard.NavigationUtils
import us.zoom.proguard.ZappCommonViewModel
import us.zoom.proguard.ZappComponentData
import us.zoom.proguard.ZappStartPageInfo
import us.zoom.proguard.ZappStartPageInfoProvider
import us.zoom.proguard.ZappTitleBarAction
import us.zoom.proguard.ZappTitleBarViewModel
import us.zoom.proguard.ZappUIViewModel
import us.zoom.proguard.ZappWebView
import us.zoom.unify.webview.UnifyWebView
import us.zoom.videomeetings.AppResources
import us.zoom.videomeetings.databinding.ZmZappBackTitleLayoutBinding
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.view.AppsViewContainer
import us.zoom.zapp.viewmodel.ZappCallBackViewModel
import us.zoom.zapp.viewmodel.ZappExternalViewModel

/**
 * The screen part of an apps page: its view (app pages container, title bar, loading and progress
 * views), its app pages (ZappComponentData) and the screen's view models (common, UI, title bar),
 * taken from the page's activity. A page hands its lifecycle on; subclasses decide what to load.
 */
abstract class ZappBaseComponent<F : Fragment>(protected val fragment: F) : ZappWebView.Listener,
    ZappComponentData.Listener {

    companion object {
        private const val TAG = "ZappBaseComponent"

        /** The apps tab of the main screen. */
        const val TAB_APPS = "apps"

        /** Where the page was opened: as the main screen's tab, or as a page of its own. */
        const val ENTRY_SOURCE_TAB = 0
        const val ENTRY_SOURCE_PAGE = 1
    }

    val appInst: ZappAppInst =
        (fragment as? ZappStartPageInfoProvider)?.getStartPageInfo()?.getZappAppInst() ?: ZappAppInst.PT_INST

    protected val handler = Handler(Looper.getMainLooper())

    /** The load timeout: the loading ends and the displayed page tells the load failed. */
    protected val runnable = Runnable { onLoadTimeout() }

    protected var containerLayout: ViewGroup? = null
        private set

    protected var componentData: ZappComponentData? = null
        private set

    private var sceneViewModel: ViewModelProvider? = null
    private var loadingView: View? = null
    private var progressBar: View? = null

    protected fun getSceneViewModel(): ViewModelProvider =
        sceneViewModel ?: ViewModelProvider(fragment.requireActivity()).also { sceneViewModel = it }

    fun getZappCommonViewModel(): ZappCommonViewModel = getSceneViewModel()[ZappCommonViewModel::class.java]

    fun getZappUIViewModel(): ZappUIViewModel? = sceneViewModel?.get(ZappUIViewModel::class.java)

    fun getZappTitleBarViewModel(): ZappTitleBarViewModel? = sceneViewModel?.get(ZappTitleBarViewModel::class.java)

    fun getZappExternalViewModel(): ZappExternalViewModel? = ZappExternalViewModel.getInstance(appInst)

    fun getCallBackViewModel(): ZappCallBackViewModel? = ZappCallBackViewModel.getInstance(appInst)

    /** How the page was started (its arguments' start page info). */
    protected fun getStartPageInfo(): ZappStartPageInfo? = (fragment as? ZappStartPageInfoProvider)?.getStartPageInfo()

    fun getContainerView(): ViewGroup? = containerLayout

    /** Runs [block] with the screen's common view model and app pages once the view exists. */
    protected fun showPage(block: (ZappCommonViewModel, ZappComponentData) -> Unit) {
        val data = componentData ?: return
        block(getZappCommonViewModel(), data)
    }

    /** The main screen's apps tab when the page is that tab, else null. */
    protected fun getNavigationHost(): NavigationItem? = NavigationUtils.findViewModel(fragment)?.getItem(TAB_APPS)

    protected fun getEntrySource(): Int = if (getNavigationHost() != null) ENTRY_SOURCE_TAB else ENTRY_SOURCE_PAGE

    protected fun getLoadingView(): View? = loadingView

    /** A new app context comes: the load timeout ends and the loading view goes. */
    protected fun prepareForZappContext() {
        handler.removeCallbacks(runnable)
        hideLoadingView()
    }

    /** The app page closes (its activity finishes). */
    protected fun finishApp() {
        handler.removeCallbacks(runnable)
        fragment.activity?.finish()
    }

    /** The displayed app's page stops (it reloads when shown again). */
    open fun releaseWebView() {
        componentData?.getDisplayedLayout()?.zappWebView?.release()
    }

    open fun releaseWebViewDirect(appId: String) {
        componentData?.getWebView(appId)?.release()
    }

    protected fun hideLoadingView() {
        loadingView?.visibility = View.GONE
    }

    open fun hideProgressBar() {
        progressBar?.visibility = View.GONE
    }

    /**
     * Whether the apps screen may go to [url]: pages on the launcher's own site, or on the site of
     * the app displayed now (a site: the host's last two labels, so the site's other hosts count).
     * Pages without a network address (about:, data:, blob:) stay where they are.
     */
    protected fun handleUrl(webView: UnifyWebView, url: String): Boolean {
        val uri = Uri.parse(url)
        if (uri.scheme != "http" && uri.scheme != "https") return true
        val site = siteOf(uri.host) ?: return false
        val launcherSite = siteOf(getZappExternalViewModel()?.getLauncherContext()?.homeUrl?.let { Uri.parse(it).host })
        val displayedSite = siteOf(componentData?.getDisplayedLayout()?.zappWebView?.getCurrentUrl()?.let { Uri.parse(it).host })
        return site == launcherSite || site == displayedSite
    }

    private fun siteOf(host: String?): String? {
        if (host.isNullOrEmpty()) return null
        return host.lowercase().split('.').takeLast(2).joinToString(".")
    }

    /** Leaves the apps screen: a page of its own closes, a tab stops loading. */
    protected open fun onDismissLauncher() {
        handler.removeCallbacks(runnable)
        componentData?.getDisplayedLayout()?.zappWebView?.release()
        hideLoadingView()
        hideProgressBar()
        val activity = fragment.activity
        if (activity is SimpleActivity) {
            activity.finish()
        }
    }

    private fun onLoadTimeout() {
        Logger2.warn(TAG, "loading the apps page timed out")
        hideLoadingView()
        hideProgressBar()
        val context = fragment.context ?: return
        componentData?.getDisplayedLayout()?.showErrorTip(context.getString(AppResources.string.zm_ft_error_url_timeout))
    }

    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(AppResources.layout.zm_fragment_apps_common_layout, container, false) as ViewGroup
        containerLayout = root
        loadingView = root.findViewById(AppResources.ViewIds.zm_zapp_store_progress)
        progressBar = root.findViewById(AppResources.ViewIds.zm_zapp_progress_bar)
        root.findViewById<View>(AppResources.ViewIds.zm_zapp_loading_close)?.setOnClickListener { onDismissLauncher() }
        onAttachViewModel(getSceneViewModel())
        val viewContainer = root.findViewById<AppsViewContainer>(AppResources.ViewIds.container_webview)!!
        componentData = ZappComponentData(viewContainer, appInst, getZappCommonViewModel(), fragment.javaClass.name)
            .also { it.listener = this }
        bindTitleBar(root, inflater)
        return root
    }

    /** The title bar: back, the apps title and the AI Companion while it is on. */
    private fun bindTitleBar(root: ViewGroup, inflater: LayoutInflater) {
        val titleBarViewModel = getZappTitleBarViewModel() ?: return
        val holder = root.findViewById<ViewGroup>(AppResources.ViewIds.zapp_common_title_bar) ?: return
        val binding = ZmZappBackTitleLayoutBinding.inflate(inflater, holder, true)
        binding.txtTitle.setText(AppResources.string.zm_mm_cl_tab_item_apps_868475)
        binding.btnBack.setOnClickListener { titleBarViewModel.onAction(ZappTitleBarAction.Back) }
        inflater.inflate(AppResources.layout.zm_zapp_multi_operation_style_more_action_view, binding.panelTitleBar, true)
        val aicButton = binding.panelTitleBar.findViewById<View>(AppResources.ViewIds.zm_zapp_aic_button)
        binding.panelTitleBar.findViewById<View>(AppResources.ViewIds.zm_zapp_more_button)?.visibility = View.GONE
        binding.panelTitleBar.findViewById<View>(AppResources.ViewIds.zm_zapp_send_button)?.visibility = View.GONE
        aicButton?.setOnClickListener { titleBarViewModel.onAction(ZappTitleBarAction.ShowAic) }
        val owner: LifecycleOwner = fragment.viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                titleBarViewModel.aicVisible.collect { aicButton?.visibility = if (it) View.VISIBLE else View.GONE }
            }
        }
        titleBarViewModel.refreshTitleBar()
    }

    /** The screen's view models are there (the page's activity's). */
    open fun onAttachViewModel(sceneViewModel: ViewModelProvider) {
        this.sceneViewModel = sceneViewModel
        sceneViewModel[ZappUIViewModel::class.java].appInst = appInst
    }

    open fun onDetachViewModel(sceneViewModel: ViewModelProvider) {
        this.sceneViewModel = null
    }

    /** The page is created: the component takes its view models. */
    open fun onCreate(savedInstanceState: Bundle?) {
        initViewModel()
    }

    open fun initViewModel() {
        onAttachViewModel(getSceneViewModel())
    }

    /** Follows the view models while the page's view exists (once per view). */
    open fun observeViewModels() {}

    private var observedView: LifecycleOwner? = null

    open fun onStart() {
        val viewOwner = fragment.viewLifecycleOwner
        if (observedView !== viewOwner) {
            observedView = viewOwner
            observeViewModels()
        }
    }

    open fun onResume() {}

    open fun onPause() {}

    open fun onStop() {}

    /** The page's view goes: its app pages are released. */
    open fun onDestroy() {
        onDestroyView()
        handler.removeCallbacks(runnable)
        componentData?.listener = null
        componentData?.release()
        componentData = null
        sceneViewModel?.let { onDetachViewModel(it) }
        containerLayout = null
        loadingView = null
        progressBar = null
    }

    open fun onDestroyView() {}

    /** The page goes. */
    open fun release() {
        handler.removeCallbacksAndMessages(null)
    }
}
