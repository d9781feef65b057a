package us.zoom.proguard

import android.app.Dialog
import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * Lets the host app restyle the AI Companion panels: a decorator set here is applied to the panels'
 * views as they are built, and a disclaimer panel or dialog handler set here adjusts the customized or the regulated-user disclaimer's dialog. The app
 * sets none, so the panels keep their own style.
 */
object AicPlusPanelProvider {
    /** Restyles a view of an AI Companion panel. */
    interface ViewDecorator {
        fun decorate(view: View)

        fun decorateTree(root: View)
    }

    /** Adjusts the customized disclaimer's dialog once it is built (description, whether agreement is asked). */
    interface DisclaimerPanel {
        fun onDialogCreated(dialog: Dialog, description: String, hasAgree: Boolean, fragment: DialogFragment)
    }

    @Volatile
    private var panel: DisclaimerPanel? = null

    @JvmStatic
    fun setPanel(disclaimerPanel: DisclaimerPanel?) {
        panel = disclaimerPanel
    }

    @JvmStatic
    fun getPanel(): DisclaimerPanel? = panel

    /** Adjusts the regulated-user disclaimer's dialog once it is built. */
    interface DialogHandler {
        fun onDialogCreated(dialog: Dialog, fragment: DialogFragment)
    }

    @Volatile
    private var dialogHandler: DialogHandler? = null

    @JvmStatic
    fun setDialogHandler(handler: DialogHandler?) {
        dialogHandler = handler
    }

    @JvmStatic
    fun getDialogHandler(): DialogHandler? = dialogHandler

    @Volatile
    private var viewDecorator: ViewDecorator? = null

    @JvmStatic
    fun setViewDecorator(decorator: ViewDecorator?) {
        viewDecorator = decorator
    }

    @JvmStatic
    fun getViewDecorator(): ViewDecorator? = viewDecorator
}
