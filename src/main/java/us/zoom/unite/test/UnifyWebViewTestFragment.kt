/*
 * Runs a tabbed test screen in which each chip selects a child content fragment, and that fragment
 * loads a web page through one of two backends. Adding a tab creates a content fragment under a
 * random UUID tag, stores that tag on a new chip and selects the chip. Selecting a chip shows the
 * tagged fragment and makes it the shared callback; deselecting a chip hides its fragment. In
 * onCreate, each content fragment reads the new_api and init_url arguments, builds a TestApi for
 * either UnifyWebViewController or DefaultUniteLogic, and then forwards its lifecycle calls to it.
 * The start URL is kept in preferences and only reaches tabs created after it changes.
 */
package us.zoom.unite.test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.WebView
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import java.util.UUID
import us.zoom.hybrid.protos.ZmHybridProtos
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout
import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder
import us.zoom.prism.dialog.ZMPrismDialog
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.ActionMenu
import us.zoom.proguard.FilterEntry
import us.zoom.proguard.HybridNavigationHost
import us.zoom.proguard.JsClient
import us.zoom.proguard.Logger2
import us.zoom.proguard.NavigationBarProvider
import us.zoom.proguard.PageHandler
import us.zoom.proguard.PrismMenuItem
import us.zoom.proguard.ResourcePermissionListener
import us.zoom.proguard.UrlInterceptListener
import us.zoom.proguard.WebViewNavigationListener
import us.zoom.proguard.WebViewProgressListener
import us.zoom.proguard.startSafeTransaction
import us.zoom.unify.webview.UnifyWebView
import us.zoom.unify.webview.UnifyWebViewController
import us.zoom.unite.logic.DefaultUniteLogic
import us.zoom.unite.logic.DefaultUniteUI
import us.zoom.videomeetings.databinding.UnifyWebviewTestContentFragmentBinding
import us.zoom.videomeetings.databinding.UnifyWebviewTestFragmentBinding
import us.zoom.videomeetings.databinding.UnifyWebviewTestSetupInitUrlDialogBinding

@Suppress("UNUSED")
class UnifyWebViewTestFragment : Fragment(), PageHandler<FilterEntry>, HybridNavigationHost {
    companion object {
        private const val TAG = "UnifyWebViewTestFragment"
        /**
         * Preset targets offered in the init-url dialog. TA_URL is also the fallback when a
         * content fragment gets no init_url argument.
         */
        private const val HYBRID_URL = "https://hybrid-client.example"
        private const val TA_URL = "https://webapps.example/tauri/unifywebview-tauri-ta.html"

        /**
         * Menu item ids set in onCreateMenuItems and matched in onMenuItemClick; any other id is
         * ignored.
         */
        private const val MENU_SETUP_INIT_URL = 0
        private const val MENU_SHOW_ERROR = 1

        /**
         * Argument keys written by createContentFragment and read back by the content fragment's
         * onCreate.
         */
        private const val NEW_API_KEY = "new_api"
        private const val INIT_URL_KEY = "init_url"

        fun isEnabled(): Boolean {
            return false
        }

        /**
         * Click handlers receive the fragment explicitly. V1 adds a tab backed by UniteTestApi and
         * V2 adds one backed by UnifyWebViewTestApi, as chosen by the new_api flag in the content
         * fragment's onCreate.
         */
        private fun onAddV1Clicked(fragment: UnifyWebViewTestFragment, view: View) {
            fragment.addTab(false)
        }

        private fun onAddV2Clicked(fragment: UnifyWebViewTestFragment, view: View) {
            fragment.addTab(true)
        }

        private fun onInitUrlTypeChanged(
            binding: UnifyWebviewTestSetupInitUrlDialogBinding,
            group: RadioGroup,
            checkedId: Int,
        ) {
            // Choosing the custom option shows the URL input and clears it each time, so text
            // typed earlier is discarded; the other options hide the input.
            if (checkedId == binding.selectCustom.id) {
                binding.inputCustomUrl.visibility = View.VISIBLE
                binding.inputCustomUrl.text = ""
            } else {
                binding.inputCustomUrl.visibility = View.GONE
            }
        }

        private fun onInitUrlConfirmed(
            binding: UnifyWebviewTestSetupInitUrlDialogBinding,
            fragment: UnifyWebViewTestFragment,
            dialog: ZMPrismDialog,
            which: Int,
        ) {
            // Only a checked option saves anything; with no radio button checked, Confirm leaves
            // the URL unchanged. The custom text is saved exactly as typed.
            val selectId = binding.selectType.checkedRadioButtonId
            if (selectId == binding.selectTa.id) {
                fragment.saveDefaultUrl(TA_URL)
            } else if (selectId == binding.selectHybrid.id) {
                fragment.saveDefaultUrl(HYBRID_URL)
            } else if (selectId == binding.selectCustom.id) {
                fragment.saveDefaultUrl(binding.inputCustomUrl.text.toString())
            }
        }
    }

    /**
     * Holds the view binding only between onCreateView and onDestroyView. getBinding throws
     * outside that window, so callers such as getDetailTopBar must run while the view exists.
     */
    private var binding: UnifyWebviewTestFragmentBinding? = null
    private fun getBinding() = binding!!

    /**
     * Counter for chip names and ids that only grows. For example, after tab 1 of tabs 0, 1 and 2
     * is closed, the next tab is still named 3. A recreated fragment instance starts again at 0.
     */
    private var tabCount = 0
    /**
     * Start URL handed to each new content fragment. It is set in onCreate and replaced by
     * saveDefaultUrl.
     */
    private lateinit var contentInitUrl: String

    /**
     * The selected tab's content fragment. Selecting a chip sets it, a content fragment that is
     * not hidden sets it in onStart, and any content fragment clears it in onStop.
     */
    private var callback: HybridCallback? = null

    private fun setCallback(callback: HybridCallback?) {
        this.callback = callback
    }

    private val emptyPageHandler = EmptyPageHandler()

    override fun getPageHandler() = this
    /**
     * Returns emptyPageHandler when no tab is current or its backend returns null.
     * UnifyWebViewTestApi tabs always hit this case, because they keep the TestApi default of
     * null.
     */
    override fun getHybridNavigationHandler(): NavigationBarProvider {
        return callback?.isEnabled() ?: emptyPageHandler
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the saved start URL, falling back to the same page as TA_URL when nothing is
        // stored or the read yields null.
        contentInitUrl = PreferenceUtil.readStringValue(
            "zm_unifywebview_test_default_url",
            "https://webapps.example/tauri/unifywebview-tauri-ta.html"
        ) ?: "https://webapps.example/tauri/unifywebview-tauri-ta.html"
    }

    private fun saveDefaultUrl(url: String) {
        // Updates the in-memory value used by later tabs and persists it under the same key that
        // onCreate reads.
        contentInitUrl = url
        PreferenceUtil.saveStringValue("zm_unifywebview_test_default_url", url)
    }

    private fun addTab(newApi: Boolean) {
        // The content fragment is created first because its UUID tag goes on the chip, and
        // onChipSelected finds the fragment by that tag.
        val contentTag = createContentFragment(newApi)
        // Example: with tabCount 2, the chip is named "2" and has chipId 2, and the counter
        // becomes 3 afterwards.
        val name = tabCount.toString()
        val item = ZMPrismChipTabLayout.ChipTabItem(name).apply {
            chipId = tabCount
            tag = contentTag
        }
        getBinding().apply {
            testFragments.addChip(item)
            // The chip's view is reached through a reference that may be empty. When the view is
            // present, its top and bottom padding is zeroed and its side padding kept.
            val tabBadgeView = item.view?.get()
            tabBadgeView?.setPadding(tabBadgeView.paddingLeft, 0, tabBadgeView.paddingRight, 0)

            testFragments.selectChip(item, true)
        }
        tabCount++
    }

    private fun createContentFragment(newApi: Boolean): String {
        // The URL is copied into the arguments now, so a later saveDefaultUrl does not change this
        // tab.
        val params = bundleOf(
            NEW_API_KEY to newApi,
            INIT_URL_KEY to contentInitUrl,
        )
        val fragment = UnifyWebViewTestContentFragment().apply {
            arguments = params
        }
        // A random UUID keeps tags distinct across tabs, so findFragmentByTag in closeFragment and
        // in the chip listener resolves a single fragment.
        val uuid = UUID.randomUUID().toString()
        startSafeTransaction {
            // Adds the fragment into the shared content container and shows it; the chip listener
            // hides it again when its chip is deselected.
            add(getBinding().content.id, fragment, uuid)
            show(fragment)
        }
        return uuid
    }

    /**
     * Exposed for UniteUI, which uses the top bar as its content view and the sub navigation as
     * its progress view.
     */
    fun getDetailTopBar(): ZMPrismDefaultTopBar {
        return getBinding().detailTopBar
    }

    fun getDetailSubNavigation(): ZMPrismChipTabLayout {
        return getBinding().detailSubNavigation
    }

    @Suppress("UNUSED")
    fun closeFragment(tag: String) {
        // The fragment and the chip are looked up and removed independently, so a missing one is
        // logged while the other is still cleaned up.
        val fragment = childFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            Logger2.error(TAG, "closeFragment, can't find child fragment with tag $tag")
        } else {
            startSafeTransaction {
                remove(fragment)
            }
        }
        val chipItem = getBinding().testFragments.chips.find { it.tag == tag }
        if (chipItem == null) {
            Logger2.error(TAG, "closeFragment, can't find chip with tag $tag")
        } else {
            getBinding().testFragments.removeChip(chipItem)
            // After removal, the first remaining chip is selected; when no chips remain, nothing
            // is selected.
            if (getBinding().testFragments.chips.isNotEmpty()) {
                getBinding().testFragments.selectIndex(0)
            }
        }
    }

    /**
     * Unlike EmptyPageHandler, the host enables the more menu that onCreateMenuItems fills.
     */
    override fun shouldShowMoreMenu(): Boolean {
        return true
    }

    override fun onCreateMenuItems(
        fragment: Fragment,
        prismMenu: ActionMenu
    ): List<List<PrismMenuItem>> {
        // Builds one group holding the two test actions, with the ids that onMenuItemClick
        // switches on.
        val setupInitUrl = PrismMenuItem("Setup init url").apply {
            id = MENU_SETUP_INIT_URL
        }
        val showErrorPage = PrismMenuItem("Show error page").apply {
            id = MENU_SHOW_ERROR
        }
        val firstList = mutableListOf<PrismMenuItem>().apply {
            add(setupInitUrl)
            add(showErrorPage)
        }
        return mutableListOf<MutableList<PrismMenuItem>>().also {
            it.add(firstList)
        }
    }

    override fun onMenuItemClick(fragment: Fragment, menuItem: PrismMenuItem) {
        when (menuItem.id) {
            MENU_SETUP_INIT_URL -> {
                // The dialog view is inflated on each click, so every dialog starts with fresh
                // radio state. The same binding goes to both listeners, so Confirm reads what the
                // change listener edited.
                val initUrlDialogBinding =
                    UnifyWebviewTestSetupInitUrlDialogBinding.inflate(layoutInflater, null, false)
                initUrlDialogBinding.selectType.setOnCheckedChangeListener { group, checkedId ->
                    onInitUrlTypeChanged(initUrlDialogBinding, group, checkedId)
                }
                // Confirm saves the chosen URL through onInitUrlConfirmed, and Cancel does
                // nothing. The message shows the URL in force when the dialog opens.
                ZMPrismAlertDialogBuilder(requireContext())
                    .setTitle("Setup init url")
                    .setMessage("current url: $contentInitUrl")
                    .setPositiveButton("Confirm") { dialog, which ->
                        onInitUrlConfirmed(initUrlDialogBinding, this, dialog, which)
                    }
                    .setNegativeButton("Cancel", null)
                    .setView(initUrlDialogBinding.root)
                    .show()
            }

            MENU_SHOW_ERROR -> {
                // Routed to the current tab's backend; with no current tab, this item does
                // nothing.
                callback?.onShowErrorPage()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UnifyWebviewTestFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().apply {
            // Click listeners delegate to companion functions that take this fragment explicitly.
            addV1.setOnClickListener { onAddV1Clicked(this@UnifyWebViewTestFragment, it) }
            addV2.setOnClickListener { onAddV2Clicked(this@UnifyWebViewTestFragment, it) }
            testFragments.setOnChipTabSelectListener(object :
                ZMPrismChipTabLayout.ChipTabSelectListener {
                override fun onChipDeselected(
                    chip: ZMPrismChipTabLayout.ChipTabItem,
                    parent: ZMPrismChipTabLayout,
                ) {
                    // Chip tags are only ever set to the UUID strings from addTab, so the cast
                    // holds for chips this class creates.
                    val uuid = chip.tag as String
                    val contentFragment = childFragmentManager.findFragmentByTag(uuid)
                    if (contentFragment == null) {
                        Logger2.error(TAG, "onUnselect, can't find child fragment with tag $uuid")
                        return
                    }
                    // Hiding rather than removing keeps the tab's WebView and state alive while
                    // another tab is shown.
                    startSafeTransaction {
                        hide(contentFragment)
                    }
                }

                override fun onChipSelected(
                    chip: ZMPrismChipTabLayout.ChipTabItem,
                    parent: ZMPrismChipTabLayout
                ) {
                    val uuid = chip.tag as String
                    val contentFragment = childFragmentManager.findFragmentByTag(uuid)
                    if (contentFragment == null) {
                        Logger2.error(TAG, "onSelect, can't find child fragment with tag $uuid")
                        return
                    }
                    // The callback is set before showing, so menu actions and the navigation
                    // handler follow the newly selected tab. A fragment that does not implement
                    // HybridCallback clears the callback.
                    setCallback(contentFragment as? HybridCallback)
                    startSafeTransaction {
                        show(contentFragment)
                    }
                }
            })
        }
        // On recreation the child manager restores old content fragments, but chips and tabCount
        // are rebuilt from scratch, so those fragments would have no chip. They are removed, and
        // one fresh tab is added below.
        if (savedInstanceState != null) {
            val restored = childFragmentManager.fragments.filterIsInstance<UnifyWebViewTestContentFragment>()
            startSafeTransaction {
                restored.forEach { remove(it) }
            }
        }
        // Every view creation ends with a single new UniteTestApi tab.
        addTab(false)
    }

    override fun onDestroyView() {
        // Dropping the binding releases the view; getBinding throws until the next onCreateView.
        binding = null
        super.onDestroyView()
    }

    /**
     * Implemented by content fragments, so the host can reach the selected tab's navigation
     * provider and error page without knowing which backend it uses.
     */
    interface HybridCallback {
        fun isEnabled(): NavigationBarProvider?
        fun onShowErrorPage()
    }

    class UnifyWebViewTestContentFragment : Fragment(), HybridCallback {
        /**
         * Null when the parent is not UnifyWebViewTestFragment, in which case UniteUI gets no top
         * bar, sub navigation or host view.
         */
        private val unifyFragment: UnifyWebViewTestFragment?
            get() = (parentFragment as? UnifyWebViewTestFragment)

        private lateinit var contentUrl: String

        private var newApi = false

        private var binding: UnifyWebviewTestContentFragmentBinding? = null
        fun getBinding() = binding!!

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Missing arguments fall back to the Unite backend and TA_URL.
            newApi = arguments?.getBoolean(NEW_API_KEY, false) ?: false
            contentUrl = arguments?.getString(INIT_URL_KEY, TA_URL) ?: TA_URL
            // The backend is chosen once here. testApiImpl must be set before onCreateView and
            // every later lifecycle callback, since they all forward to it.
            testApiImpl = if (newApi) {
                UnifyWebViewTestApi(this)
            } else {
                UniteTestApi(this)
            }
            testApiImpl.onCreateImpl(savedInstanceState)
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            binding = UnifyWebviewTestContentFragmentBinding.inflate(inflater, container, false)
            // The binding is assigned before onInflate, because UniteUI reads its views through
            // getBinding.
            testApiImpl.onInflate(inflater, container, savedInstanceState)
            return getBinding().root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // The backend finishes wiring the view before startLoading, so UnifyWebViewTestApi has
            // bound its controller before loadUrl runs.
            testApiImpl.onViewCreatedImpl(view, savedInstanceState)
            startLoading()
        }

        private fun startLoading() {
            showLoadingAndLoad()
        }

        private fun showLoadingAndLoad() {
            // The bar is made visible for every load; the progress callbacks hide it and reset it
            // once progress reaches 100.
            getBinding().loadingProgress.isVisible = true
            testApiImpl.executeNavigate()
        }

        override fun isEnabled(): NavigationBarProvider? {
            return testApiImpl.getNavigationHandler()
        }

        override fun onShowErrorPage() {
            testApiImpl.showErrorPage()
        }

        private lateinit var testApiImpl: TestApi

        override fun onStart() {
            super.onStart()
            // A hidden fragment does not take the callback; only the visible tab claims it on
            // start. This cast requires the fragment to be a child of UnifyWebViewTestFragment.
            if (!isHidden) (parentFragment as UnifyWebViewTestFragment).setCallback(this)
        }

        override fun onStop() {
            super.onStop()
            (parentFragment as UnifyWebViewTestFragment).setCallback(null)
        }

        override fun onDestroyView() {
            super.onDestroyView()
            testApiImpl.onDestroyViewImpl()
        }

        override fun onDestroy() {
            super.onDestroy()
            testApiImpl.onDestroyImpl()
        }

        override fun onPause() {
            super.onPause()
            testApiImpl.onPauseImpl()
        }

        override fun onResume() {
            super.onResume()
            testApiImpl.onResumeImpl()
        }

        /**
         * Per-tab backend adapter whose hooks the content fragment calls from its matching
         * lifecycle methods. Only onCreateImpl, executeNavigate and onDestroyImpl must be
         * implemented; the rest default to doing nothing.
         */
        abstract class TestApi(
            private val fragment: UnifyWebViewTestContentFragment
        ) {
            /**
             * Exposes the private constructor fragment to subclasses.
             */
            val fragment2
                get() = fragment

            /**
             * Null makes the host fall back to EmptyPageHandler.
             */
            open fun getNavigationHandler(): NavigationBarProvider? = null
            abstract fun onCreateImpl(savedInstanceState: Bundle?)
            open fun onInflate(
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?
            ) = Unit

            open fun onViewCreatedImpl(view: View, savedInstanceState: Bundle?) = Unit
            open fun onRequestPermissionsResult(
                lifecycleOwner: LifecycleOwner,
                requestCode: Int,
                permissions: Array<String>,
                grantResults: IntArray
            ) = Unit

            abstract fun executeNavigate()
            open fun onDestroyViewImpl() = Unit
            abstract fun onDestroyImpl()
            open fun onPauseImpl() = Unit
            open fun onResumeImpl() = Unit
            open fun showErrorPage() = Unit
        }

        class UnifyWebViewTestApi(fragment: UnifyWebViewTestContentFragment) : TestApi(fragment) {
            /**
             * One controller per tab that lives as long as the content fragment; the WebView view
             * is bound to it only while that view exists.
             */
            private val webViewApi = UnifyWebViewController()

            override fun onCreateImpl(savedInstanceState: Bundle?) {
                webViewApi.setupWithAppType(1, "Test App")
                webViewApi.bindLifecycle(fragment2)

                // A single object serves as the URL, permission, progress and navigation listener,
                // and it is registered once through addCallback.
                val callback = object : UrlInterceptListener, ResourcePermissionListener,
                    WebViewProgressListener, WebViewNavigationListener {
                    override fun onShouldAskPermission(resource: String): Boolean {
                        // Only audio and video capture requests ask for permission; any other
                        // resource returns false.
                        return PermissionRequest.RESOURCE_AUDIO_CAPTURE == resource
                                || PermissionRequest.RESOURCE_VIDEO_CAPTURE == resource
                    }

                    // Navigation and loading are allowed for every URL, and loading is allowed
                    // whatever the iframe source.
                    override fun onShouldAllowNavigate(
                        unifyWebView: UnifyWebView,
                        url: String,
                    ): Boolean {
                        return true
                    }

                    override fun onShouldAllowLoadUrl(
                        unifyWebView: UnifyWebView,
                        url: String,
                        iframeSrc: String,
                    ): Boolean {
                        return true
                    }

                    override fun onProgressChanged(webView: UnifyWebView, newProgress: Int) {
                        // Example: progress 40 moves the bar to 40 and leaves it visible. At 100
                        // the bar is hidden and reset to 0, so the next showLoadingAndLoad starts
                        // from an empty bar.
                        fragment2.getBinding().loadingProgress.setProgress(newProgress)
                        if (newProgress != 100) return
                        fragment2.getBinding().loadingProgress.isGone = true
                        fragment2.getBinding().loadingProgress.setProgress(0)
                    }

                    override fun onNavigateFinished(webView: UnifyWebView, url: String) {
                    }
                }
                webViewApi.addCallback(callback)
            }

            override fun onViewCreatedImpl(view: View, savedInstanceState: Bundle?) {
                // Binds the current view to the controller created in onCreateImpl; this repeats
                // for each new view.
                fragment2.getBinding().webviewContent.bindController2(webViewApi)
                fragment2.getBinding().webviewContent.isNestedScrollingEnabled = true
            }

            override fun executeNavigate() {
                fragment2.getBinding().webviewContent.loadUrl(fragment2.contentUrl)
            }

            override fun onDestroyViewImpl() {
                // The view is unbound before it is destroyed. The controller outlives it and is
                // destroyed separately in onDestroyImpl.
                fragment2.getBinding().webviewContent.unbindController()
                fragment2.getBinding().webviewContent.destroy()
            }

            override fun onDestroyImpl() {
                webViewApi.destroy()
            }

            override fun showErrorPage() {
                // Sends fixed test title, info and code to the controller's error page.
                webViewApi.showErrorPage("Test title", "Test info", 1234)
            }
        }

        class UniteTestApi(fragment: UnifyWebViewTestContentFragment) : TestApi(fragment) {
            /**
             * Both are created in onCreateImpl; calling getNavigationHandler or any other hook
             * before that throws.
             */
            private lateinit var uniteLogic: UniteWebViewLogic
            private lateinit var uniteUI: UniteUI

            override fun getNavigationHandler(): NavigationBarProvider? {
                return uniteLogic.getNavigationUniteHandler()
            }

            override fun onCreateImpl(savedInstanceState: Bundle?) {
                // The UI is built first because the logic takes it as a constructor argument.
                uniteUI = UniteUI(fragment2)
                uniteLogic = UniteWebViewLogic(fragment2, uniteUI)
                uniteLogic.onCreate(savedInstanceState)
            }

            override fun onInflate(
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?
            ) {
                // uniteUI.onCreateView assigns the container, error, content and progress views
                // before the logic's onCreateView runs. If the safe WebView is null, nested
                // scrolling is simply not set.
                uniteUI.onCreateView(inflater, container, savedInstanceState)
                uniteLogic.onCreateView(inflater, container, savedInstanceState)
                uniteLogic.getSafeWebView()?.isNestedScrollingEnabled = true
            }

            override fun onRequestPermissionsResult(
                lifecycleOwner: LifecycleOwner,
                requestCode: Int,
                permissions: Array<String>,
                grantResults: IntArray
            ) {
                uniteLogic.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }

            override fun executeNavigate() {
                uniteLogic.executeBusinessForNavigate()
            }

            override fun onDestroyViewImpl() {
                uniteLogic.onDestroyView()
            }

            override fun onDestroyImpl() {
                uniteLogic.onDestroy()
            }

            override fun onPauseImpl() {
                uniteLogic.onPause()
            }

            override fun onResumeImpl() {
                uniteLogic.onResume()
            }

            override fun showErrorPage() {
                // Uses the same test title, info and code as the UnifyWebView backend, wrapped in
                // the hybrid protobuf parameter.
                uniteLogic.showErrorPage(
                    ZmHybridProtos.ShowErrorPageParam.newBuilder()
                        .setTitle("Test title")
                        .setErrorInfo("test info")
                        .setErrorCode(1234)
                        .build()
                )
            }
        }

        /**
         * Maps the DefaultUniteUI slots onto views already inflated by the content fragment and
         * its host, rather than inflating a layout of its own.
         */
        class UniteUI(
            private val contentFragment: UnifyWebViewTestContentFragment
        ) : DefaultUniteUI<UnifyWebViewTestContentFragment>(contentFragment) {
            override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?
            ): View {
                webViewContainer = contentFragment.getBinding().safeWebviewContainer
                webErrorView = contentFragment.getBinding().safeWebviewError
                // The content and progress slots point at the host's detail top bar and sub
                // navigation, so setContentVisible toggles the host's top bar.
                contentView = contentFragment.unifyFragment?.getDetailTopBar()
                progressView = contentFragment.unifyFragment?.getDetailSubNavigation()
                return contentFragment.getBinding().root
            }

            override fun getContentView(): View? {
                return contentView
            }

            /**
             * Returns the host fragment's root view, not the content fragment's.
             */
            override fun getView(): View? {
                return contentFragment.unifyFragment?.view
            }

            override fun setContentVisible(enable: Boolean) {
                contentView?.isVisible = enable
            }

            override fun getProgressView(): View? {
                return progressView
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // After the base class handles the progress, the loading bar is handled the same
                // way as in UnifyWebViewTestApi.
                super.onProgressChanged(view, newProgress)
                contentFragment.getBinding().loadingProgress.setProgress(newProgress)
                if (newProgress != 100) return
                contentFragment.getBinding().loadingProgress.isGone = true
                contentFragment.getBinding().loadingProgress.setProgress(0)
            }
        }

        /**
         * Connects DefaultUniteLogic to a test tab: fixed name and module type, a JsClient bound
         * to the safe WebView wrapper, and navigation to the tab's contentUrl.
         */
        class UniteWebViewLogic(
            fragment: UnifyWebViewTestContentFragment,
            uniteUI: UniteUI,
        ) : DefaultUniteLogic<UnifyWebViewTestContentFragment>(fragment, uniteUI) {

            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                // Runs after super.onCreate, so the base setup has finished before the handler is
                // renamed.
                hybridNavigationHandler.setName("UnifyWebView")
            }

            override fun getUniteName(): String {
                return "UnifyWebViewTest"
            }

            override fun getModuleType(): Int {
                return 1
            }

            override fun createJsClient(): JsClient {
                return JsClient.Builder()
                    .setWebViewWrapper(safeWebViewWrapper)
                    .setFragment(fragment)
                    .build()
            }

            override fun initWebSettingsPreNavigate(webView: ZmSafeWebView) {
                super.initWebSettingsPreNavigate(webView)
                // Installs NavigationInterceptor, which allows every URL and navigation, before
                // any page loads.
                safeWebViewWrapper.setUrlNavigationListener(NavigationInterceptor())
            }

            override fun executeBusinessForNavigate() {
                // The WebView layout is created before navigating, and the URL comes from this
                // tab's arguments.
                createAndInitWebViewLayout()
                val navigateParam = ZmHybridProtos.NavigateParam.newBuilder()
                    .setUrl((fragment as UnifyWebViewTestContentFragment).contentUrl)
                    .build()
                uniteViewModel.navigate(navigateParam)
            }
        }
    }
}
