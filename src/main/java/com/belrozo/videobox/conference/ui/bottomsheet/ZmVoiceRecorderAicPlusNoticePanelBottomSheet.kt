/*
 * A bottom sheet that shows the AI notice for the voice recorder using its own layout.
 * refreshContent parses the notice and splits its description on the "<br><br>%@" marker into main
 * text and a trailing part. It builds a "learn more" line from the notice's link text plus that
 * trailing part, and clicking that line opens the notice's link URL. show adds at most one
 * instance per fragment manager, found by its tag.
 */
package com.belrozo.videobox.conference.ui.bottomsheet

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import us.zoom.aicplus.conf.dialog.bottomsheet.ZmAicPlusNoticePanelBottomSheet
import us.zoom.proguard.AicNoticeInfo
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.StringUtils
import us.zoom.videomeetings.R

class ZmVoiceRecorderAicPlusNoticePanelBottomSheet: ZmAicPlusNoticePanelBottomSheet() {
    override fun onGetContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(
            R.layout.zm_voice_recorder_ai_plus_notice_panel_bottom_sheet,
            container,
            false
        );
    }

    override fun refreshContent() {
        noticeData = parseNotice()
        val desc = noticeData?.description
        // A null or empty description closes the sheet instead of showing blank content.
        if (desc.isNullOrEmpty()) {
            dismiss()
            return
        }

        // The match is case-sensitive. For example, "Intro<br><br>%@ for details." puts "Intro" in
        // the description and passes " for details." on to buildLinkText.
        if (desc.contains("<br><br>%@", false)) {
            val stringDes = desc.split("<br><br>%@")
            if (!stringDes.isEmpty()) {
                mTxtAiAppsDesc.text = stringDes[0]
            }
            if (stringDes.size >= 2) {
                mTxtAiAppsLearnMore.movementMethod = LinkMovementMethod.getInstance()
                mTxtAiAppsLearnMore.text = buildLinkText(stringDes, noticeData)
                // Clicks are handled by this listener on the whole text view, which opens linkUrl;
                // the span's own onClick does nothing.
                mTxtAiAppsLearnMore.setOnClickListener {
                    DisplayUtils.openUrl(context, noticeData?.linkUrl)
                }
            } else {
                mTxtAiAppsLearnMore.visibility = View.GONE
            }
        } else {
            mTxtAiAppsDesc.text = desc
        }

        items = noticeData?.items
        mAdapter.setData(items)
        // The stop button is hidden on every refresh that gets past the empty check.
        mBtnStopAiFeatures.visibility = View.GONE
    }

    private fun buildLinkText(stringDes: List<String>, uiData: AicNoticeInfo?): SpannableString {
        val learnMore = StringUtils.safeString(uiData?.linkText)
        val linkText = SpannableString(StringBuffer().apply {
            append(learnMore)
            append(stringDes[1])
        })
        // Link colour and no underline cover only the link-text prefix, from 0 to
        // learnMore.length. If the fragment is not attached to an activity, the default paint is
        // kept.
        linkText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // no-op
            }

            override fun updateDrawState(ds: TextPaint) {
                activity?.let {
                    ds.color = ContextCompat.getColor(it, R.color.zm_template_link)
                    ds.isUnderlineText = false
                }
            }
        }, 0, learnMore.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return linkText
    }

    companion object {
        const val TAG: String = "ZmVoiceRecorderAicPlusNoticePanelBottomSheet"

        @JvmStatic
        fun show(manager: FragmentManager?) {
            if (manager == null) {
                return
            }

            // showNow commits at once, so a second call made right after finds the tag and adds
            // nothing.
            val bottomSheet = manager.findFragmentByTag(TAG)
            if (bottomSheet == null) {
                ZmVoiceRecorderAicPlusNoticePanelBottomSheet()
                    .showNow(manager, TAG)
            }
        }
    }
}
