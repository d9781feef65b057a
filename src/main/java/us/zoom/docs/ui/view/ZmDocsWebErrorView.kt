/*
 * A web error view for failed page loads. It hides the inherited error-code text and relabels the
 * refresh button. On showError, it wires that button to run the supplied retry and then hide both
 * itself and an optional bound title view.
 */
package us.zoom.docs.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import us.zoom.hybrid.protos.ZmHybridProtos
import us.zoom.unite.widget.ZmUniteWebErrorView
import us.zoom.videomeetings.R

/**
 * error view that display when webview load fail
 */
class ZmDocsWebErrorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ZmUniteWebErrorView(context, attrs) {

    /**
     * Both lookups may return null. Missing views are skipped later through safe calls.
     */
    private val errorCodeText = findViewById<TextView?>(R.id.zm_unite_tv_error_code)

    companion object {
        @JvmStatic
        private fun onRetryClicked(retry: Runnable?, errorView: ZmDocsWebErrorView, view: View) {
            // The retry runs before the views are hidden. If retry is null, the views are still
            // hidden.
            retry?.run()
            errorView.isVisible = false
            errorView.bindTitleView?.isVisible = false
        }
    }

    private val refreshButton2 = findViewById<Button?>(R.id.zm_unite_btn_refresh)

    /**
     * 绑定的 title view，点击重试时一并隐藏；允许为null
     */
    var bindTitleView: View? = null

    /**
     * Kotlin runs initializers in declaration order, so both view lookups above are done before
     * this block.
     */
    init {
        errorCodeText?.isVisible = false
        refreshButton2?.text = context.getString(R.string.zm_docs_no_internet_connection_try_again_868305)
    }

    override fun showError(
        errorParams: ZmHybridProtos.ShowErrorPageParam?,
        refresh: Runnable?
    ) {
        super.showError(errorParams, refresh)
        // Each showError call replaces the previous listener, so the latest refresh Runnable is
        // the one used.
        refreshButton2?.setOnClickListener {
            onRetryClicked(refresh, this, it)
        }
    }
}
