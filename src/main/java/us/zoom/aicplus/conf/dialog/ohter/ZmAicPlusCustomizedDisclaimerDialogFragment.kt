/*
 * Shows an AI Companion disclaimer dialog. A web view renders the configured description, an
 * optional link line opens a URL, and the buttons depend on three flags: whether agreement is
 * required, whether the user can stop the feature, and whether they can ask the host to. The
 * companion object opens one dialog per BizType under the tag TAG plus the type name and records
 * it in the shared sInstance map before showing it. Each dialog's onStart then dismisses itself
 * unless it is the newest by createTime, and onDestroy drops its own map entry. Dismissal finds
 * fragments by that same tag.
 */
package us.zoom.aicplus.conf.dialog.ohter

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.proguard.ActivityLauncher
import us.zoom.proguard.AicDescriptionUtil
import us.zoom.proguard.AicPlusPanelProvider
import us.zoom.proguard.AicSettings
import us.zoom.proguard.EventTracker
import us.zoom.proguard.StringUtils
import us.zoom.proguard.WebViewFactory
import us.zoom.uicommon.dialog.ZmAlertDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

class ZmAicPlusCustomizedDisclaimerDialogFragment : ZMDialogFragment() {
    private var webView: ZmSafeWebView? = null
    /**
     * Set when the fragment is constructed; onStart compares it across sInstance, so a dialog
     * built later always outranks an earlier one.
     */
    private val createTime = System.currentTimeMillis()

    enum class BizType {
        AI,
        SUMMARY,
        BLOCK_AUDIO_VIDEO,
        ;

        companion object {
            /**
             * Builds a new list on each read; dismissAllDisclaimers walks it in this order.
             */
            val all: List<BizType>
                get() = listOf(AI, SUMMARY, BLOCK_AUDIO_VIDEO)
        }
    }

    private class LinkSpan(
        private val link: String,
        private val f: ZmAicPlusCustomizedDisclaimerDialogFragment,
    ) : ClickableSpan() {

        override fun onClick(view: View) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            ActivityLauncher.startActivity(f.activity, intent)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            //去掉下划线
            ds.isUnderlineText = false
        }
    }

    /**
     * The span covers the whole string, so a tap anywhere on the text opens the link;
     * LinkMovementMethod is what lets a ClickableSpan receive taps.
     */
    private fun bindLinkText(content: String, link: String, textView: TextView) {
        val ss = SpannableString(content)
        val linkSpan: CharacterStyle = LinkSpan(link, this)
        ss.setSpan(linkSpan, 0, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = ss
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an activity, or later without disclaimer config, an empty dialog is returned and
        // no buttons are built.
        val act = activity ?: return createEmptyDialog()

        val inflater = requireActivity().layoutInflater
        val v = inflater.inflate(R.layout.zm_aic_webview_disclamer_dialog_v2, null)
        val tvDescribeText = v.findViewById<TextView?>(R.id.describeText)
        tvDescribeText?.text = AicSettings.getDescribeText(null)
        val webviewPage = v.findViewById<FrameLayout?>(R.id.livestream_webviewPage)
        val tvExtDescText = v.findViewById<TextView?>(R.id.ext_desc_text)
        val tvExtLinkText = v.findViewById<TextView>(R.id.htmlText)

        val config = AicSettings.getDisclaimerPrivacy() ?: return createEmptyDialog()
        val title = config.title
        val description = config.description
        // Kept in the field so onDestroy can release it.
        webView = WebViewFactory.createWebView(this, webviewPage!!, description, 200)
        val extDescText = config.linkText
        val extLinkUrl = config.linkUrl
        // The three flags are read once here, so the title style and button set stay fixed for the
        // life of the dialog.
        val hasAgree = AicSettings.isAgreeRequired(null)
        val canAskHost = AicSettings.canAskHostToStop(null)
        val hasStop = AicSettings.canStopAiCompanion(null)
        // The extra description line is shown only when agreement is required.
        tvExtDescText?.visibility = if (hasAgree) View.VISIBLE else View.GONE
        // The link line needs both text and URL; if either is empty it is hidden.
        if (StringUtils.isEmpty(extDescText) || StringUtils.isEmpty(extLinkUrl)) {
            tvExtLinkText?.visibility = View.GONE
        } else {
            bindLinkText(extDescText, extLinkUrl, tvExtLinkText!!)
        }
        val builder = ZmAlertDialog.AlertDialogBuilder(act)
        // Only agree mode gets the custom title with a close icon; closing dismisses without
        // calling agreeDisclaimer.
        if (hasAgree) {
            val vTitle = inflater.inflate(R.layout.zm_aic_webview_disclamer_dialog_title_v2, null)
            builder.setCustomTitle(vTitle)
            vTitle.findViewById<TextView>(R.id.tx_aic_disclaimer_title)?.text = title
            vTitle.findViewById<View>(R.id.img_aic_disclaimer_close)
                ?.setOnClickListener {
                    dismiss()
                }
        } else {
            builder.setTitle(title)
        }

        builder.setView(v)
        // With agreement required and hasStop, the buttons are Agree and Stop; without hasStop
        // they are Agree and Leave, plus Ask host when canAskHost. Otherwise the buttons are OK,
        // plus Ask host as the negative button.
        if (hasAgree) {
            builder.setVerticalButtons(true)
                .setPositiveButton(
                    R.string.zm_btn_agree_132493
                ) { _, _ ->
                    AicDescriptionUtil.agreeDisclaimer()
                    dismiss()
                }
            // The stop and leave handlers do not call dismiss here; only Agree and OK do.
            if (hasStop) {
                builder.setNegativeButton(R.string.zm_aic_plus_stop_ai_companion_1060090) { _, _ ->
                    AicDescriptionUtil.requestStopAiCompanion(this, TAG)
                }
            } else {
                builder.setNegativeButton(R.string.zm_btn_leave_conference) { _, _ ->
                    AicDescriptionUtil.leaveMeeting(this, TAG)
                }
                if (canAskHost) {
                    builder.setNeutralButton(
                        R.string.zm_aic_plus_ask_host_stop_ai_companion_1041055
                    ) { _, _ -> AicDescriptionUtil.requestStopAiCompanion(this, TAG) }
                }
            }
        } else {
            builder.setPositiveButton(R.string.zm_btn_ok) { _, _ ->
                EventTracker.track(TAG)
                dismiss()
            }
            if (canAskHost) {
                builder.setNegativeButton(
                    R.string.zm_aic_plus_ask_host_stop_ai_companion_1041055
                ) { _, _ -> AicDescriptionUtil.requestStopAiCompanion(this, TAG) }
            }
        }

        val aiCompanion2Dialog = builder.create()
        // The panel may be null, in which case the hook is skipped and the dialog is returned
        // unchanged.
        val aicPlusPanelV2 = AicPlusPanelProvider.getPanel()
        aicPlusPanelV2?.onDialogCreated(aiCompanion2Dialog, description, hasAgree, this)
        return aiCompanion2Dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        webView?.release()
        // The identity check keeps a newer dialog stored under the same tag by showDisclaimer from
        // losing its entry when the older one is destroyed.
        if (sInstance[fragment.tag] === this) {
            sInstance.remove(fragment.tag)
        }
    }

    override fun onStart() {
        super.onStart()
        val fragment = this.fragment
        // Only the most recently created dialog stays shown.
        val first = sInstance.maxByOrNull { it.value.createTime } ?: return
        // Example: an AI dialog created at 100 ms and a SUMMARY one at 200 ms; when AI's onStart
        // runs, the max is SUMMARY, so AI dismisses itself and drops its entry. An empty map
        // returns early.
        if (fragment != first.value.fragment) {
            this.dismissAllowingStateLoss()
            if (sInstance[fragment.tag] === this) {
                sInstance.remove(fragment.tag)
            }
        }
    }

    companion object {

        const val TAG = "ZmAicPlusCustomizedDisclaimerDialogFragment"
        /**
         * One map shared by all instances, keyed by tag, so it holds at most one dialog per
         * BizType.
         */
        var sInstance: MutableMap<String, ZmAicPlusCustomizedDisclaimerDialogFragment> = LinkedHashMap()

        @JvmStatic
        fun dismissAllDisclaimers(appCtx: Context) {
            for (type in BizType.all) {
                dismissDisclaimer(appCtx, type)
            }
        }

        @JvmStatic
        fun dismissDisclaimer(appCtx: Context, bizType: BizType) {
            // A context that is not a FragmentActivity has no fragment manager, so nothing is
            // dismissed.
            val activity = (appCtx as? FragmentActivity) ?: return
            val fragment = activity.supportFragmentManager.findFragmentByTag(TAG + bizType.name)
            if (fragment !is ZmAicPlusCustomizedDisclaimerDialogFragment) {
                return
            }

            // Only a fragment that is still added is dismissed; others are left alone.
            if (fragment.isAdded) {
                fragment.dismissAllowingStateLoss()
            }
        }

        @JvmStatic
        fun showDisclaimer(appCtx: Context, bizType: BizType) {
            // When suppressed, nothing is created and sInstance is unchanged.
            if (AicDescriptionUtil.isDisclaimerSuppressed()) {
                return
            }

            if (appCtx !is FragmentActivity) {
                return
            }

            // For example, SUMMARY gives TAG followed by "SUMMARY", the same tag dismissDisclaimer
            // searches for.
            val tag = TAG + bizType.name
            val f = ZmAicPlusCustomizedDisclaimerDialogFragment()
            // Showing the same type again replaces its map entry, because the tag is the same.
            // The entry is in place before showNow, whose onStart looks the newest dialog up.
            sInstance[tag] = f
            f.showNow(appCtx.supportFragmentManager, tag)
        }
    }

}
