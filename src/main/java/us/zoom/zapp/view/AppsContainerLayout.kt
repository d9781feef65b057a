/*
 * Hosts one ZappWebView inside a screenshot-capable frame layout and exposes its state through
 * delegates that check for null first. The web view is created in onFinishInflate, so every
 * accessor returns null or does nothing until inflation finishes and again after destroy.
 * Navigation handlers are added both to the web view and to a local list, so releaseWebView can
 * unregister them all; it runs on detach only when clearConfigOnDetach is set. destroy notifies
 * webViewLifecycleEvent before tearing the web view down.
 */
package us.zoom.zapp.view

import android.content.Context
import android.content.MutableContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import us.zoom.libtools.screenshot.ZmShotLayout
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.WebViewLifecycleEvent
import us.zoom.proguard.WebViewNavigationListener
import us.zoom.proguard.ZappCommonViewModel
import us.zoom.proguard.ZappWebView
import us.zoom.videomeetings.AppResources
import us.zoom.zapp.data.ZappAppInst

class AppsContainerLayout : ZmShotLayout {
    /**
     * Every constructor wraps the context so that releaseWebView's MutableContextWrapper check
     * succeeds whichever constructor built the view.
     */
    constructor(context: Context) : super(MutableContextWrapper(context))
    constructor(context: Context, attrs: AttributeSet?) : super(MutableContextWrapper(context), attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        MutableContextWrapper(context), attrs, defStyleAttr
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(MutableContextWrapper(context), attrs, defStyleAttr, defStyleRes)

    /**
     * Mirrors the listeners registered on zappWebView; only releaseWebView reads it, to unregister
     * each one.
     */
    private val handlers = ArrayList<WebViewNavigationListener>()
    /**
     * When true, detaching from the window releases the web view's context and handlers without
     * destroying it.
     */
    private var clearConfigOnDetach = false
    var isSharing = false
    var webViewLifecycleEvent: WebViewLifecycleEvent? = null
        set(webViewLifecycleEvent) {
            field = webViewLifecycleEvent
        }
    var zappWebView: ZappWebView? = null
        private set

    fun setClearConfigOnDetach(clearConfigOnDetach: Boolean) {
        this.clearConfigOnDetach = clearConfigOnDetach
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (clearConfigOnDetach) {
            releaseWebView()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        val context: Context = context
        // Built from the wrapped context, then added at -1 by -1, which is MATCH_PARENT in both
        // directions, before the container is attached and the field is set.
        val zappWebView = ZappWebView(context)
        zappWebView.initWebView()
        addView(zappWebView.getUnifyWebView(), FrameLayout.LayoutParams(-1, -1))
        zappWebView.attachContainer(this)
        this.zappWebView = zappWebView

    }


    @JvmOverloads
    fun showErrorTip(tips: String, showRefresh: Boolean = true) {
        // The error view is looked up by id and inflated only once; on later calls showRefresh is
        // ignored because the refresh button was set up on first inflation, and only the text and
        // visibility change.
        var errorTips: View? = findViewById(AppResources.ViewIds.zm_zapp_error_tips)
        if (errorTips == null) {
            errorTips = LayoutInflater.from(context)
                .inflate(AppResources.layout.zm_zapp_error_tip_layout, this, false)
            errorTips?.let {
                addView(it, FrameLayout.LayoutParams(-1, -1))
            }
            errorTips?.let{
                val refreshBtn = it.findViewById<View>(AppResources.ViewIds.btnRefresh)
                refreshBtn?.run {
                    visibility = if (showRefresh)  View.VISIBLE  else View.GONE
                    // Reads the field at click time, so after destroy the click does nothing.
                    setOnClickListener { zappWebView?.reload() }
                }
            }

        }
        errorTips?.let {
            it.visibility = View.VISIBLE
            val tvErrorTip = it.findViewById<TextView>(AppResources.ViewIds.tvErrorTip)
            tvErrorTip?.text = tips
            tvErrorTip?.contentDescription = tips
        }
    }

    fun removeHandler(handler: WebViewNavigationListener) {
        handlers.remove(handler)
        if (zappWebView != null) {
            zappWebView!!.removeHandler(handler)
        }
    }

    /**
     * If zappWebView is null, for example before inflation finishes, the handler is neither stored
     * nor registered.
     */
    fun addHandler(handler: WebViewNavigationListener) {
        if (zappWebView != null) {
            handlers.add(handler)
            zappWebView!!.addHandler(handler)
        }
    }

    fun hideError() {
        val errorTips = findViewById<View>(AppResources.ViewIds.zm_zapp_error_tips)
        errorTips?.visibility = View.GONE
    }

    fun isWebViewReady(): Boolean {
        return zappWebView != null && zappWebView!!.isWebViewReady()
    }

    /**
     * Detaches the web view from this layout without destroying it: clears its owner class, points
     * the web view's base context at AppContextHolder's context when one is available, and
     * switches this layout's wrapper to the application context.
     */
    private fun releaseWebView() {
        if (zappWebView != null) {
            zappWebView!!.setOwnerClass(null)
            AppContextHolder.getContext()?.let { zappWebView!!.getUnifyWebView().setBaseContext2(it) }
            val context = context
            if (context is MutableContextWrapper) {
                context.setBaseContext(context.applicationContext)
            }
            // iterate over a copy, removeHandler() removes from the list
            handlers.toList().forEach { x: WebViewNavigationListener ->
                removeHandler(
                    x
                )
            }
        }
    }

    /**
     * Fires onDestroyWebView while the web view is still alive, then destroys it; the field and
     * the shot instance are cleared even when no web view existed, so a second call only repeats
     * the clearing.
     */
    fun destroy() {
        if (zappWebView != null) {
            zappWebView!!.getUnifyWebView()
            webViewLifecycleEvent?.onDestroyWebView(zappWebView!!)
            zappWebView!!.destroy()
        }
        zappWebView = null
        setShotInst(null)
    }

    fun getAppId(): String? {
        return if (zappWebView != null) zappWebView!!.getAppId() else null
    }

    /**
     * The setter drops the value when no web view exists, so a later get returns null rather than
     * the value that was set.
     */
    var commonViewModel: ZappCommonViewModel?
        get() = if (zappWebView != null) zappWebView!!.getCommonViewModel() else null
        set(commonViewModel) {
            if (zappWebView != null) {
                zappWebView!!.setCommonViewModel(commonViewModel)
            }
        }

    fun getSafeWebView(): WebView? {
        return if ((zappWebView != null)) zappWebView!!.getSafeWebView() else null
    }

    val webviewId: String?
        get() = if (zappWebView != null) zappWebView!!.getWebviewId() else null

    var zappAppInst: ZappAppInst?
        get() = if (zappWebView != null) {
            zappWebView!!.getZappAppInst()
        } else null
        set(zappAppInst) {
            if (zappWebView != null) {
                zappWebView!!.setZappAppInst(zappAppInst)
            }
        }
}
