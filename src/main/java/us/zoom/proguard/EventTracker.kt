package us.zoom.proguard

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/**
 * The AI Companion disclaimers' steps: whether the user still has to consent to the summary or the
 * AI Companion (the core answers for the given conference, or the current one), the disclaimer's
 * link line, the stop request from a disclaimer, and the disclaimer events reported to the core.
 */
object EventTracker {
    private const val TAG = "EventTracker"

    private fun current(): ConfInstInfo = ZmMeetingSDKMgr.config.confContext.currentConfInstInfo

    private fun aic(): AicUniversalUi = ZmMeetingSDKMgr.getNativeBridge().getAicUniversalUi()

    /** Runs onConsentNeeded when the user has to consent to the meeting's summary (always when force). */
    @JvmStatic
    fun checkSummaryConsent(confInstInfo: ConfInstInfo?, force: Boolean, onConsentNeeded: () -> Unit) {
        if (force || isSummaryConsentRequiredImpl(ConfInstInfoCodec.Encoder.encode(confInstInfo ?: current()))) {
            onConsentNeeded()
        }
    }

    /** Runs onConsentNeeded when the user has to consent to the AI Companion explicitly (always when force). */
    @JvmStatic
    fun checkAiConsent(confInstInfo: ConfInstInfo?, force: Boolean, onConsentNeeded: () -> Unit) {
        if (force || aic().isExplicitConsentForAicRequired(confInstInfo ?: current())) {
            onConsentNeeded()
        }
    }

    /** Asks the core to send the disclaimers' current states again (to the listeners registered now). */
    @JvmStatic
    fun refresh() {
        refreshImpl()
    }

    /** Reports that the disclaimer shown by tag was acknowledged. */
    @JvmStatic
    fun track(tag: String) {
        trackImpl(tag)
    }

    /** Shows text in textView as one link: a tap opens url. */
    @JvmStatic
    fun setupLinkText(context: Context?, text: String?, url: String?, textView: TextView) {
        val content = text ?: ""
        val ss = SpannableString(content)
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (url == null) return
                ActivityLauncher.startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, 0, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = ss
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /** Stops the AI Companion when the user may; otherwise asks the host to stop it. */
    @JvmStatic
    fun requestStopAiCompanion(tag: String) {
        Logger2.info(TAG, "requestStopAiCompanion from $tag")
        if (aic().hasStopAicPermission(current())) {
            AicDescriptionUtil.stopAiFeatures(null)
        } else {
            AicDescriptionUtil.askHostStopAiCompanion()
        }
    }

    @JvmStatic
    private external fun isSummaryConsentRequiredImpl(confInstInfo: ByteArray): Boolean

    @JvmStatic
    private external fun refreshImpl()

    @JvmStatic
    private external fun trackImpl(tag: String)
}
