/*
 * Starts an activity in a new task, without animation, that exists only to host the web view
 * dialog. The static helper puts the id and dialog parameter into intent extras, and onCreate
 * reads them back and passes them to ZmUniteWebViewDialog.show. The activity finishes early if
 * either value is missing, and the dialog finishes it when dismissed.
 */
package us.zoom.unite.delegate

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.proguard.ActivityLauncher
import us.zoom.proguard.Logger2
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.unify.webview.UnifyWebViewData

@StabilityInferred(parameters = 0)
class ZmUniteWebViewLaunchActivity : ZMActivity() {

    companion object {

        @JvmStatic
        fun showWebViewDialog(context: Context, webViewId: String, dialogParam: UnifyWebViewData.UnifyWebViewDialogParam) {
            val intent = Intent(context, ZmUniteWebViewLaunchActivity::class.java).apply {
                // Needed so a context that is not an activity can start it.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                putExtra(KEY_WEBVIEW_ID, webViewId)
                // The parameter is passed as a Serializable extra and read back with the same key.
                putExtra(KEY_DIALOG_PARAM, dialogParam)
            }
            ActivityLauncher.startActivity(context, intent)
        }

        private const val TAG = "ZmUniteWebViewLaunchActivity"

        private const val KEY_WEBVIEW_ID = "key_webview_id"
        private const val KEY_DIALOG_PARAM = "key_dialog_param"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webViewId = intent?.getStringExtra(KEY_WEBVIEW_ID)
        // API 33 and up uses the typed overload; older releases cast the untyped result, so a
        // missing extra becomes null.
        val dialogParam = if (Build.VERSION.SDK_INT >= 33) {
            intent!!.getSerializableExtra(KEY_DIALOG_PARAM, UnifyWebViewData.UnifyWebViewDialogParam::class.java)
        } else {
            intent!!.getSerializableExtra(KEY_DIALOG_PARAM) as UnifyWebViewData.UnifyWebViewDialogParam?
        }
        // An empty id is rejected the same way as a missing one.
        if (webViewId.isNullOrEmpty()) {
            Logger2.w(TAG, "the webViewId is null, finish")
            finish()
            return
        }
        if (dialogParam == null) {
            Logger2.w(TAG, "the dialogParam is null, finish")
            finish()
            return
        }
        val fragmentManager = supportFragmentManager
        // If the activity is recreated, a restored dialog is found by tag and replaced by a new
        // one.
        ZmUniteWebViewDialog.show(fragmentManager, webViewId, dialogParam)
    }
}
