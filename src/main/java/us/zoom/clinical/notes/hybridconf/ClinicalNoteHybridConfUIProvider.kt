/*
 * Acts as the host-side provider for the clinical notes hybrid conference screen. It owns one web
 * view controller, a message handler and a single UnifyWebView that is created lazily and reused.
 * createUI sets up the controller and starts the handler on the controller's web view id, and
 * destroyUI stops the handler and broadcasts a stop action. showUI starts
 * ClinicalNoteHybridConfActivity, while hideUI broadcasts a hide action. Both broadcasts go
 * through LocalBroadcastManager on the application context.
 */
package us.zoom.clinical.notes.hybridconf

import android.content.Intent
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import us.zoom.hybridsdk.host.api.IZMHybridSDKHostConfUIProvider
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.Logger2
import us.zoom.unify.webview.UnifyWebView
import us.zoom.unify.webview.UnifyWebViewController

class ClinicalNoteHybridConfUIProvider: IZMHybridSDKHostConfUIProvider {

    companion object {
        private const val TAG = "ClinicalNotesConfUIProvider"
    }

    /**
     * Created on the first getWebview call and kept for every later call.
     */
    private var mWebview: UnifyWebView? = null

    val mWebViewController: UnifyWebViewController = UnifyWebViewController()
    val confMsgHandler = ClinicalNotesConfMsgHandler()

    fun getWebViewController(): UnifyWebViewController {
        return mWebViewController
    }
    override fun createUI() {

        Logger2.log(TAG, "createUI")
        // App type 45 matches the module_type that the clinical note service puts in its route
        // bundles.
        mWebViewController.setupWithAppType(45, "clinical_note")
        Logger2.log(TAG, "createUI: setup controller $mWebViewController")
        //init message handler
        confMsgHandler.observe(mWebViewController.webViewId)
    }
    override fun destroyUI() {
        Logger2.log(TAG, "destroyUI")
        // The handler stops observing before the stop broadcast goes out, undoing the observe call
        // made in createUI.
        confMsgHandler.unobserve()
        val intent = Intent(ClinicalNoteHybridConfActivity.ClinicalNoteHybridConfActivity_ACTION_Stop)
        // The !! throws if AppContextHolder has no context.
        LocalBroadcastManager.getInstance(AppContextHolder.getContext()!!).sendBroadcast(intent)
    }

    override fun getUICanvasContainer(): ViewGroup? {
        return null
    }

    override fun getUIWebViewId(): String {
        return mWebViewController.webViewId
    }


    fun getWebview(): UnifyWebView {
        Logger2.log(TAG, "getWebview")
        // On reuse, the view is removed from any old parent, since a view can have only one
        // parent. Its controller is then unbound and bound again.
        return mWebview?.also {
            //remove from the parent layout
            (it.parent as? ViewGroup)?.removeView(it)
            //refresh the binding
            it.unbindController()
            Logger2.log(TAG, "getWebview: bind controller $mWebViewController")
            it.bindController2(mWebViewController)
        }?: run {
            // A new web view is built on the application context rather than on an activity.
            val context = AppContextHolder.getContext()!!
            val webview = UnifyWebView(context)
            webview.bindController2(mWebViewController)
            mWebview = webview
            Logger2.log(TAG, "getWebview: created new webview")
            webview
        }

    }

    override fun hideUI() {
        val intent = Intent(ClinicalNoteHybridConfActivity.ClinicalNoteHybridConfActivity_ACTION_Hide)
        LocalBroadcastManager.getInstance(AppContextHolder.getContext()!!).sendBroadcast(intent)
    }

    override fun load() {
        Logger2.log(TAG, "load")
    }

    override fun showUI() {
        ClinicalNoteHybridConfActivity.start(AppContextHolder.getContext()!!)
    }
}
