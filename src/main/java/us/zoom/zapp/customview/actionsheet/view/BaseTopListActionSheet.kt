/*
 * Lays out a dialog fragment at the top of the window whose content comes from subclasses.
 * preInflate runs just before createContentView in onCreateView. bindContentView runs before the
 * base onViewCreated. The window is transparent, padded 6 dp left and right, wraps its content
 * height and is moved down by getVerticalOffset. The back key and any configuration change close
 * the dialog instead of laying it out again.
 */
package us.zoom.zapp.customview.actionsheet.view

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.os.Bundle
import us.zoom.ktx.dp2px as dpToPx
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.Logger2
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

abstract class BaseTopListActionSheet : ZMDialogFragment() {

    companion object {
        private const val TAG = "BaseTopListActionSheet"
        /**
         * A getter, so the 6f value is produced on each read rather than stored.
         */
        private val horizontalPaddingDp get() = 6f
    }

    abstract fun preInflate()

    abstract fun getVerticalOffset(): Int

    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View?

    abstract fun bindContentView(view: View)

    fun bindBackKeyDismiss(dialog: Dialog) {
        dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                return if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss()
                    true
                } else false
            }
        })
    }

    // Half the display width, otherwise -1 (MATCH_PARENT).
    private fun computeWidth(): Int {
        // For example, a tablet or a landscape screen 2400 pixels wide gives 1200; a fragment with
        // no context gets -1.
        return context?.let { ctx ->
            when {
                DisplayUtils.isTablet(ctx) || DisplayUtils.isLandscape(ctx) -> {
                    DisplayUtils.getDisplayWidth(ctx) / 2
                }

                else -> -1
            }
        } ?: -1
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Errors raised while dismissing are logged and not rethrown, so the configuration change
        // itself still completes.
        try {
            dismiss()
        } catch (ex: Exception) {
            Logger2.error(TAG, ex, "Dismiss with error: $ex.")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.apply {
            setBackgroundDrawableResource(R.color.zm_transparent)
            // The padding is converted from dp to pixels and applied to the left and right sides
            // of the decor view only.
            context.dpToPx(horizontalPaddingDp).apply {
                decorView.setPadding(this@apply, 0, this@apply, 0)
            }
            attributes.apply {
                gravity = Gravity.TOP
                width = computeWidth()
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                y = getVerticalOffset()
            }.also {
                attributes = it
            }
        }
        bindBackKeyDismiss(dialog)
        setStyle(STYLE_NO_TITLE, 0)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        preInflate()
        return createContentView(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindContentView(view)
        super.onViewCreated(view, savedInstanceState)
    }
}
