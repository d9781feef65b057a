/*
 * A modal dialog built on AppCompatDialog that hands its title, message, custom view, buttons and
 * list to a ZMPrismDialogController bound to its window. Callbacks from DialogListeners are
 * wrapped as platform DialogInterface listeners, so they receive this typed dialog instead of a
 * plain DialogInterface. Construction order matters: the controller is built from the window
 * first, then the style initializer runs, and the controller lays out content only when onCreate
 * runs. A companion helper reads background insets from the theme for the builder to use.
 */
package us.zoom.prism.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ListView
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDialog
import us.zoom.proguard.DensityUtil
import us.zoom.proguard.DialogStyleInitializer
import us.zoom.videomeetings.AppResources

/**
 * A modal dialog window that can be used to display a message to the user.
 */
class ZMPrismDialog(context: Context, @StyleRes themeResId: Int = 0) : AppCompatDialog(
    context,
    themeResId
  ),
  DialogInterface {

    companion object {
        /**
         * Reads four inset dimensions from the ZMPrismDialog styleable, falling back to 24dp for
         * start and end and 80dp for top and bottom, and returns them as a Rect in left, top,
         * right, bottom order.
         */
        fun resolveBackgroundInsets(
            context: Context,
            @AttrRes defStyleAttr: Int,
            @StyleRes defStyleRes: Int
        ): Rect {
            // With a null attribute set, values come only from the theme attribute defStyleAttr
            // or, failing that, from the style defStyleRes.
            val styledAttributes =
                context.obtainStyledAttributes(null, AppResources.styleable.ZMPrismDialog, defStyleAttr, defStyleRes)

            var insetStart =
                styledAttributes.getDimensionPixelSize(
                    AppResources.styleable.ZMPrismDialog_prismBackgroundInsetStart,
                    DensityUtil.dpToPx(
                        context,
                        24f
                    )
                )
            var insetTop =
                styledAttributes.getDimensionPixelSize(
                    AppResources.styleable.ZMPrismDialog_prismBackgroundInsetTop,
                    DensityUtil.dpToPx(
                        context,
                        80f
                    )
                )
            var insetEnd =
                styledAttributes.getDimensionPixelSize(
                    AppResources.styleable.ZMPrismDialog_prismBackgroundInsetEnd,
                    DensityUtil.dpToPx(
                        context,
                        24f
                    )
                )
            var insetBottom =
                styledAttributes.getDimensionPixelSize(
                    AppResources.styleable.ZMPrismDialog_prismBackgroundInsetBottom,
                    DensityUtil.dpToPx(
                        context,
                        80f
                    )
                )
            // Every read happens before this call, because a recycled TypedArray must not be read
            // again.
            styledAttributes.recycle()

            // Swaps start and end so the Rect holds physical left and right; for example, start
            // 16px and end 40px under RTL give Rect(40, top, 16, bottom).
            if (context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                val temp = insetStart
                insetStart = insetEnd
                insetEnd = temp
            }

            return Rect(insetStart, insetTop, insetEnd, insetBottom)
        }

        /**
         * The platform DialogInterface is not forwarded; the listener gets the ZMPrismDialog
         * captured when it was registered.
         */
        private fun dispatchCancel(
            listener: DialogListeners.OnDialogCancelListener,
            dialog: ZMPrismDialog,
            di: DialogInterface
        ) {
            listener.onCancel(dialog)
        }

        private fun dispatchDismiss(
            listener: DialogListeners.OnDialogDismissListener,
            dialog: ZMPrismDialog,
            di: DialogInterface
        ) {
            listener.onDismiss(dialog)
        }

        private fun dispatchKey(
            listener: DialogListeners.OnDialogKeyListener,
            dialog: ZMPrismDialog,
            di: DialogInterface,
            keyCode: Int,
            event: KeyEvent
        ): Boolean {
            return listener.onKey(dialog, keyCode, event)
        }
    }

    /**
     * Initialized before the init block below, since Kotlin runs initializers in declaration
     * order; window!! throws if the dialog has no window at this point.
     */
    private val controller: ZMPrismDialogController = ZMPrismDialogController(this.context, this, window!!)

    init {
        DialogStyleInitializer.initialize(this, this.context)
    }

    fun getController(): ZMPrismDialogController {
        return controller
    }

    /**
     * Get the button from the dialog.
     */
    fun getButton(whichButton: Int): Button? {
        return controller.getButton(whichButton)
    }

    /**
     * Get the ListView for the dialog list or null if the dialog doesn't have list.
     */
    fun getListView(): ListView? {
        return controller.getListView()
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        controller.setTitle(title)
    }

    fun setCustomTitle(customTitleView: View?) {
        controller.setCustomTitle(customTitleView)
    }

    fun setMessage(message: CharSequence?) {
        controller.setMessage(message)
    }

    fun setView(view: View) {
        controller.setCustomView(view)
    }

    /**
     * Implement [android.content.DialogInterface.OnCancelListener].
     */
    fun setOnCancelListener(listener: DialogListeners.OnDialogCancelListener?) {
        // The cast selects the platform overload, which clears the listener; a bare null would
        // match both overloads.
        if (listener == null) {
            this.setOnCancelListener(null as DialogInterface.OnCancelListener?)
        } else {
            val dialog = this
            this.setOnCancelListener(DialogInterface.OnCancelListener { di -> dispatchCancel(listener, dialog, di) })
        }
    }

    /**
     * Implement [android.content.DialogInterface.OnDismissListener].
     */
    fun setOnDismissListener(listener: DialogListeners.OnDialogDismissListener?) {
        if (listener == null) {
            this.setOnDismissListener(null as DialogInterface.OnDismissListener?)
        } else {
            val dialog = this
            this.setOnDismissListener(DialogInterface.OnDismissListener { di -> dispatchDismiss(listener, dialog, di) })
        }
    }

    /**
     * Implement [android.content.DialogInterface.OnKeyListener].
     */
    fun setOnKeyListener(listener: DialogListeners.OnDialogKeyListener?) {
        if (listener == null) {
            this.setOnKeyListener(null as DialogInterface.OnKeyListener?)
        } else {
            val dialog = this
            // The lambda becomes a DialogInterface.OnKeyListener, and the Boolean from the
            // listener is passed back so true consumes the key.
            this.setOnKeyListener { di, keyCode, event -> dispatchKey(listener, dialog, di, keyCode, event) }
        }
    }

    /**
     * Set text and click listener for a button.
     */
    fun setButton(
        whichButton: Int,
        text: CharSequence?,
        colorStateList: ColorStateList?,
        listener: DialogListeners.OnDialogClickListener?
    ) {
        // A null Message makes the controller use the listener for this button, while the overload
        // below passes a Message and a null listener.
        controller.setButton(whichButton, text, listener, null, colorStateList)
    }

    /**
     * Set text and click listener for button messages.
     */
    fun setButton(whichButton: Int, text: CharSequence?, colorStateList: ColorStateList?, msg: Message?) {
        controller.setButton(whichButton, text, null, msg, colorStateList)
    }

    override fun dismiss() {
        // Forwards only while showing, so calling dismiss on a dialog that is hidden or already
        // dismissed does nothing.
        if (isShowing) {
            super.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate so the controller fills the dialog's content each time the
        // dialog is created.
        controller.show()
    }
}
