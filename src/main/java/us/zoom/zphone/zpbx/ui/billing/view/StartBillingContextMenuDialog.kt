/*
 * Context-menu dialog that offers two ways to start billing for the current SIP call, from now or
 * from the beginning. Each choice is passed to BillingManager with the call id. onViewCreated caps
 * the content width at half the display width, optionally caps the height at half the display
 * height, and applies a 16 dp size to the menu body. The nested Builder collects options and
 * copies them onto a new dialog in build; show builds the dialog and displays it through a
 * FragmentManager.
 */
package us.zoom.zphone.zpbx.ui.billing.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import us.zoom.proguard.BillingManager
import us.zoom.proguard.DisplayUtils
import us.zoom.videomeetings.R
import us.zoom.zmsg.view.BaseContextMenuDialog
import us.zoom.zphone.server.CmmSIPCallManager

class StartBillingContextMenuDialog : BaseContextMenuDialog() {

    // True caps the content at half the display height, as its width is capped at half the width.
    private var useMaxHeight = false

    fun setUseMaxHeight(useMaxHeight: Boolean) {
        this.useMaxHeight = useMaxHeight
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.zm_start_billing_context_menu_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sizing is skipped when no context is attached, but the click handlers below are still
        // set.
        val context = context
        if (context != null) {
            val contentLayout = view.findViewById<ConstraintLayout?>(R.id.content_layout)
            contentLayout?.apply {
                // For example, on a display 1080 pixels wide the content is at most 540 pixels
                // wide.
                setMaxWidth(DisplayUtils.getDisplayWidth(context) / 2)
                if (useMaxHeight) {
                    setMaxHeight(DisplayUtils.getDisplayHeight(context) / 2)
                }
            }
            val content = view.findViewById<LinearLayout?>(R.id.layout_start_billing)
            content?.let {
                DisplayUtils.applySize(
                    it,
                    DisplayUtils.dip2px(context, 16.0f)
                )
            }
        }
        // The call id is read once, when the view is created, so both options act on the call that
        // was current then, even if another call becomes current while the menu is open.
        val currentCallId = CmmSIPCallManager.getInstance().getCurrentCallId()
        val fromNow = view.findViewById<LinearLayout>(R.id.layout_start_billing_from_now)
        val fromBeginning =
            view.findViewById<LinearLayout>(R.id.layout_start_billing_from_beginning)
        fromNow?.setOnClickListener {
            BillingManager.startBillingFromNow(currentCallId)
        }
        fromBeginning?.setOnClickListener {
            BillingManager.startBillingFromBeginning(currentCallId)
        }
    }

    class Builder {
        private var context: Context? = null
        private var infoView: View? = null


        /**
         * Defaults: no height cap, no scrollbar, dividers shown.
         */
        private var useMaxHeight = false
        private var show = false
        private var itemDecoration = true


        /**
         * Every option is copied onto the dialog here, before it is shown, because onViewCreated
         * reads useMaxHeight when the view is built.
         */
        fun build(): StartBillingContextMenuDialog {

            val menu = StartBillingContextMenuDialog()
            menu.setShowDivider(itemDecoration)
            menu.setContext(context)
            menu.setExtraInfoView(infoView)
            menu.setShowScrollbar(show)
            menu.setUseMaxHeight(useMaxHeight)
            return menu
        }

        /**
         * The built dialog is returned so callers can keep a reference to it after it is shown.
         */
        fun show(fm: FragmentManager?): StartBillingContextMenuDialog {
            val menu = build()
            menu.showDialog(fm)
            return menu
        }


        fun setContext(context: Context?): Builder {
            this.context = context
            return this
        }

        fun setItemDecoration(hasItemDecoration: Boolean): Builder {
            this.itemDecoration = hasItemDecoration
            return this
        }

        fun setInfoView(infoView: View?): Builder {
            this.infoView = infoView
            return this
        }

        fun setUseMaxHeight(isUseMaxHeight: Boolean): Builder {
            useMaxHeight = isUseMaxHeight
            return this
        }

        fun setShow(show: Boolean): Builder {
            this.show = show
            return this
        }


    }
}
