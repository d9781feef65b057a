/*
 * Shows a disclaimer dialog for regulated users in a meeting that cannot be cancelled and sits in
 * the centre of the screen, filled from a RegulatedDisclaimerUiData read from the fragment
 * arguments. The companion show first dismisses any visible earlier fragment, then creates a fresh
 * one, records it as the single tracked instance and shows it at once; the companion dismiss
 * closes that tracked instance. While the fragment is STARTED, onCreate collects two view model
 * flows: host changes restyle the ask-host button, and a DismissPanels mode closes the dialog.
 * onViewCreated binds the title, optional web page, message, link text and buttons, then hands the
 * inflated view to the AlertDialog built in onCreateDialog. onDestroy releases the web view and
 * clears the tracked instance.
 */
package us.zoom.aicplus.conf.dialog.regulated

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dialog.ZmAlertDialogBuilder
import kotlinx.coroutines.launch
import us.zoom.aicplus.conf.viewmodel.AicPlusMeetingUiLayerViewModel
import us.zoom.aicplus.conf.viewmodel.AicPlusReceiveConfViewModel
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.proguard.AicDescriptionUtil
import us.zoom.proguard.AicPlusPanelProvider
import us.zoom.proguard.AicPlusEventType
import us.zoom.proguard.AicSettings
import us.zoom.proguard.EventTracker
import us.zoom.proguard.RegulatedDisclaimerBundleUtils
import us.zoom.proguard.RegulatedDisclaimerUiData
import us.zoom.proguard.ViewModelHelper
import us.zoom.proguard.WebViewFactory
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

class ZmAicPlusRegulatedUserDisclaimerDialogFragment : ZMDialogFragment() {
    /**
     * Kept so the host-change collector can restyle the button later; stays null until
     * onViewCreated looks it up.
     */
    private var askHostButton: Button? = null
    /**
     * Set only when the UI data carries a non-empty URL; released in onDestroy.
     */
    private var webView: ZmSafeWebView? = null

    /**
     * When canAskHost is false, the button is disabled and dimmed. Otherwise it is enabled only if
     * a host or co-host is available. For example, canAskHost true, no host and a co-host present
     * gives an enabled button with red_200 text.
     */
    private fun updateAskHostButton(canAskHost: Boolean) {
        // Emissions that arrive before onViewCreated stores the button are ignored.
        val button = askHostButton ?: return

        if (!canAskHost) {
            button.isEnabled = false
            button.setTextColor(button.resources.getColor(R.color.zm_v1_red_A300_alpha30, null))
            return
        }

        val enabled = AicSettings.isHostAvailable() || AicSettings.isCoHostAvailable()
        button.isEnabled = enabled
        val color = if (enabled)
            R.color.zm_v1_red_200
        else
            R.color.zm_v1_red_A300_alpha30
        button.setTextColor(button.resources.getColor(color, null))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val receiveViewModel = ViewModelHelper.getInstance()
            .getViewModel(this, AicPlusReceiveConfViewModel::class.java) as AicPlusReceiveConfViewModel
        // Collection is set up only if the fragment is attached to an activity when it is created.
        if (activity != null) {
            lifecycleScope.launch {
                // Collection runs on the fragment's lifecycle and pauses below STARTED. Button
                // updates stop while the activity is in the background.
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // The emitted value is unused; each emission re-reads AicSettings.canAskHost.
                    receiveViewModel.hostChangeState.collect {
                        updateAskHostButton(AicSettings.canAskHost())
                    }
                }
            }
        }

        val uiModelViewModel = ViewModelHelper.getInstance()
            .getViewModel(this, AicPlusMeetingUiLayerViewModel::class.java) as AicPlusMeetingUiLayerViewModel
        if (activity != null) {
            lifecycleScope.launch {
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // The check uses identity equality against DismissPanels, and isAdded keeps a
                    // detached fragment from being dismissed.
                    uiModelViewModel.meetingUiModeState.collect { state ->
                        if (state === AicPlusEventType.DismissPanels && isAdded) {
                            // State loss is allowed so the dialog can close even after the
                            // activity has saved its state.
                            dismissAllowingStateLoss()
                        }
                    }
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = ZmAlertDialogBuilder(requireContext())
        builder.prepareInsetTop()
        // The top and bottom background insets are each zeroed after their prepare call, so the
        // dialog background adds no vertical inset.
        val padding = builder.backgroundInsets
        padding.top = 0
        builder.prepareInsetBottom()
        padding.bottom = 0
        val alertDialog: AlertDialog = builder.create()

        val window = alertDialog.window
        if (window != null) {
            val layoutParams = window.attributes
            // The activity behind is dimmed, and the dialog is centred and sized to its content.
            layoutParams.flags = layoutParams.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            layoutParams.gravity = Gravity.CENTER
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.setBackgroundDrawableResource(R.drawable.zm_corner_bg_gray_12_222325)
            window.attributes = layoutParams
        }

        // Together with the key listener below, this leaves only the dialog's own buttons, or an
        // external dismiss, able to close it.
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)
        // Swallow the back key release so the disclaimer can't be closed with it.
        alertDialog.setOnKeyListener { _, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP
        }

        // An externally registered handler, if present, is told about each new dialog.
        val disclaimerPanelHandler = AicPlusPanelProvider.getDialogHandler()
        if (disclaimerPanelHandler != null) {
            disclaimerPanelHandler.onDialogCreated(alertDialog, this)
        }

        return alertDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated here but attached with AlertDialog.setView at the end of onViewCreated.
        val view = inflater.inflate(R.layout.zm_aic_plus_regulated_user_dialog_layout, container, false)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        val safeWebView = webView
        if (safeWebView != null) {
            safeWebView.release()
        }
        // The instance is cleared only when it still points here, because show may already have
        // replaced it with a newer fragment.
        if (instance === this) {
            instance = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = arguments
        val uiData: RegulatedDisclaimerUiData? =
            if (args != null) RegulatedDisclaimerBundleUtils.getUiData(args, UI_DATA_KEY) else null
        // If the arguments are missing or the UI data can't be read, the dialog closes
        // immediately; the view is still attached to the dialog below.
        if (uiData == null) {
            dismissAllowingStateLoss()
        } else {
            val title = view.findViewById<TextView>(R.id.tx_regulated_user_normal_title)
            if (title != null) {
                title.text = uiData.title
            }

            val aiCompanionWebContainer = view.findViewById<LinearLayout>(R.id.ll_webpage_regulated_user)
            if (aiCompanionWebContainer != null) {
                val url = uiData.webUrl
                // The web section is hidden when the URL is null or empty.
                val shouldShowWebpage = url != null && url.length != 0
                aiCompanionWebContainer.visibility = if (shouldShowWebpage) View.VISIBLE else View.GONE

                val webViewContainer = view.findViewById<FrameLayout>(R.id.fl_regulated_user_webview_desc_container)
                if (webViewContainer != null) {
                    val webUrl = uiData.webUrl
                    // With no URL, webView becomes null, so onDestroy has nothing to release. If
                    // the container is missing from the layout, webView stays unassigned.
                    webView = if (webUrl != null && webUrl.length != 0)
                        WebViewFactory.createSafeWebView(this, webViewContainer, uiData.webUrl, 200)
                    else
                        null
                }

                val appendDesc = view.findViewById<TextView>(R.id.tx_regulated_user_append_desc)
                if (appendDesc != null) {
                    // Falls back to the string resource when the settings supply an empty warning
                    // text.
                    var aiText = AicSettings.getWebWarningText(null)
                    if (aiText.length == 0) {
                        aiText = appendDesc.resources.getString(R.string.zm_aic_plus_regulated_users_web_warning_1001629)
                    }
                    appendDesc.text = aiText
                }
            }

            val normalMessage = view.findViewById<TextView>(R.id.tx_regulated_user_normal_message)
            if (normalMessage != null) {
                normalMessage.text = uiData.message
            }

            val askHostBtn = view.findViewById<Button>(R.id.btn_ask_host_to_turn_on)
            if (askHostBtn != null) {
                askHostBtn.setOnClickListener { AicDescriptionUtil.askHostToTurnOn() }
            }
            // Stored even when null, which makes updateAskHostButton a no-op.
            askHostButton = askHostBtn

            val htmlText = view.findViewById<TextView>(R.id.tx_regulated_user_html)
            if (htmlText != null) {
                val title1 = uiData.htmlMessage
                val title2 = uiData.htmlLink
                // The link text is shown only when both the message and the link are non-empty;
                // either one missing hides it.
                val isBothValid = !(title1 == null || title1.length == 0) &&
                    !(title2 == null || title2.length == 0)

                if (isBothValid) {
                    htmlText.visibility = View.VISIBLE
                    EventTracker.setupLinkText(activity, uiData.htmlMessage, uiData.htmlLink, htmlText)
                } else {
                    htmlText.visibility = View.GONE
                }
            }

            // Sets the initial button state; later changes come from the hostChangeState
            // collector.
            val canAskHost = AicSettings.canAskHost()
            updateAskHostButton(canAskHost)

            val stayAnywaysBtn = view.findViewById<Button>(R.id.btn_stay_anyways)
            if (stayAnywaysBtn != null) {
                // The button and its divider share the showStayAnyways flag, so both appear or
                // vanish together.
                stayAnywaysBtn.visibility = if (uiData.showStayAnyways) View.VISIBLE else View.GONE

                val stayAnywaysDivider = view.findViewById<View>(R.id.btn_stay_anyways_line)
                if (stayAnywaysDivider != null) {
                    stayAnywaysDivider.visibility = if (uiData.showStayAnyways) View.VISIBLE else View.GONE
                }

                stayAnywaysBtn.setOnClickListener {
                    // stayInMeeting runs only when conference instance info exists, but
                    // onStayAnyways runs either way.
                    val confInst = ZmMeetingSDKMgr.getMeetingSdk().getConfModule().getConfInstInfo()
                    if (confInst != null) {
                        ZmMeetingSDKMgr.getMeetingSdk().getConfModule().getRegulatedUserApi().stayInMeeting(confInst)
                    }
                    AicDescriptionUtil.onStayAnyways(this, TAG)
                }
            }

            val leaveMeetingBtn = view.findViewById<Button>(R.id.btn_leave_meeting)
            if (leaveMeetingBtn != null) {
                leaveMeetingBtn.setOnClickListener { AicDescriptionUtil.leaveMeeting(this, TAG) }
            }

            // Back key and outside touch can't close this dialog, so a layout without the leave
            // button makes it dismiss itself.
            val button = leaveMeetingBtn
            if (button == null) {
                dismissAllowingStateLoss()
            }
        }

        val dialog = dialog
        // The view is attached only when the fragment is shown as an AlertDialog; its padding is
        // cleared first so the zeroed insets are not padded back.
        if (dialog is AlertDialog && showsDialog) {
            view.setPadding(0, 0, 0, 0)
            dialog.setView(view)
        }
    }

    companion object {
        private const val TAG = "ZmAicPlusRegulatedUserDisclaimerDialogFragment"
        private const val UI_DATA_KEY = "regulated-disclaimer-ui-data"

        /**
         * Tracks at most one fragment, shared by show, dismiss and onDestroy.
         */
        private var instance: ZmAicPlusRegulatedUserDisclaimerDialogFragment? = null

        @JvmStatic
        fun dismiss(appCtx: Context) {
            // Contexts that are not a FragmentActivity are ignored. A tracked fragment that is not
            // both added and visible is left alone and stays tracked.
            if (appCtx is FragmentActivity) {
                val current = instance
                if (current != null && current.isAdded && current.isVisible) {
                    current.dismissAllowingStateLoss()
                }
            }
        }

        @JvmStatic
        fun show(appCtx: Context, uiData: RegulatedDisclaimerUiData) {
            if (appCtx is FragmentActivity) {
                val current = instance
                // A previous fragment is dismissed only if it is visible, but it stops being
                // tracked in every case.
                if (current != null) {
                    if (current.isAdded && current.isVisible) {
                        current.dismissAllowingStateLoss()
                    }
                    instance = null
                }

                val fragment = ZmAicPlusRegulatedUserDisclaimerDialogFragment()
                val args = Bundle()
                RegulatedDisclaimerBundleUtils.putUiData(args, UI_DATA_KEY, uiData)
                fragment.arguments = args
                instance = fragment

                val fragmentManager = appCtx.supportFragmentManager
                // showNow commits synchronously, so the fragment is added before show returns.
                fragment.showNow(fragmentManager, TAG)
            }
        }
    }
}
