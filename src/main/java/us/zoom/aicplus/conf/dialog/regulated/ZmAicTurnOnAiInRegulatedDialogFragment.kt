/*
 * Shows a confirmation dialog that warns about regulated users before an AI companion feature is
 * started, and starts the feature only if the user confirms. show() packs the conference info, a
 * feature id and a transcript flag into the fragment arguments. onCreate reads them back into
 * fields, which createDialog and the positive-button action then use. Confirming starts the
 * feature, sets the transcript option when the flag is set, and records a tracking event. Cancel
 * only closes the dialog.
 */
package us.zoom.aicplus.conf.dialog.regulated

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import us.zoom.aicplus.conf.data.AicDialogFragmentType
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.AicDescriptionUtil
import us.zoom.proguard.AicRecordingManager
import us.zoom.proguard.AicSettings
import us.zoom.proguard.BundleUtils
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.DialogRegistry
import us.zoom.proguard.StringUtils
import us.zoom.videomeetings.R

class ZmAicTurnOnAiInRegulatedDialogFragment : ZmAicBaseDialogFragment() {

    /**
     * Feature id from the "aic_feature" argument, or 0 when the key is absent. It is sent to
     * startAicFeature as a one-element list and to tracking as a Long.
     */
    private var feature: Int = 0
    /**
     * When true, confirming also sets the transcript option for the conference.
     */
    private var transcript: Boolean = false

    override fun getDialogType(): AicDialogFragmentType {
        return AicDialogFragmentType.ZmAicTurnOnAiInRegulatedDialogFragment
    }

    override fun createDialog(savedInstanceState: Bundle?): Dialog? {

        // Without conference info there is no warning text to build and no meeting to start a
        // feature in, so a blank dialog is returned.
        confInfo ?: return createEmptyDialog()

        val summaryDescription = buildWarningText()

        val builder = DialogRegistry.ConfirmDialog.ZmConfirmDialogBuilder()
        // The negative button has no action (null), so pressing it only closes the dialog.
        return builder
            .setTitle(R.string.zm_aic_plus_regulated_users_host_title_1001629)
            .setMessage(summaryDescription)
            .setNegativeButton(
                DialogRegistry.ConfirmDialog.ButtonItem(
                    true,
                    R.string.zm_btn_cancel,
                    null
                )
            )
            .setPositiveButton(
                DialogRegistry.ConfirmDialog.ButtonItem(
                    true,
                    R.string.zm_aic_plus_regulated_users_turn_on_anyway_1001629
                ) {
                    // Apply AI settings immediately
                    applyAiSettings(this)
                }
            )
            .build()
            .create(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // These keys must match the ones written in show(), or the fields keep their defaults.
            confInfo = BundleUtils.getConfInfo(it, "conf_info")
            feature = it.getInt("aic_feature")
            transcript = it.getBoolean("transcript")
        }
    }

    /**
     * The feature start and the transcript option run only when confInfo is set.
     */
    private fun applyAiSettings(fragment: ZmAicTurnOnAiInRegulatedDialogFragment) {
        val features = ArrayList<Int>()
        features.add(fragment.feature)
        fragment.confInfo?.let {
            ZmMeetingSDKMgr.getNativeBridge().getAicUniversalUi()
                .startAicFeature(it, features)

            if (fragment.transcript) {
                AicSettings
                    .setTranscriptOption(it, 1)
            }
        }

        // The tracking call sits outside the confInfo check, so it runs even when no feature was
        // started.
        AicRecordingManager.getInstance().track(
            3,
            false,
            true,
            0L,
            fragment.feature.toLong(),
            ""
        )
    }


    /**
     * Returns an empty string when the fragment has no activity, there is no confInfo, or the tip
     * is empty. Otherwise the whole tip is coloured red. For example, a 40-character tip gets a
     * span from 0 to 40, since the builder starts empty.
     */
    private fun buildWarningText(): CharSequence {
        val activity = activity ?: return ""
        var summaryDescription: CharSequence = ""
        val confInstInfo = confInfo ?: return summaryDescription
        val description: String? = AicDescriptionUtil.getRegulatedUsersTip(confInstInfo)
        if (!StringUtils.isEmpty(description)) {
            val spannableNote = SpannableStringBuilder()
            summaryDescription = spannableNote
            val spanStartIndex2 = spannableNote.length
            spannableNote.append(description)
            val spanEndIndex2 = spannableNote.length
            // EXCLUSIVE_EXCLUSIVE keeps any text inserted later at either edge of the span
            // uncoloured.
            spannableNote.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(activity, R.color.zm_v1_red_200)),
                spanStartIndex2, spanEndIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return summaryDescription
    }

    companion object {
        @JvmStatic
        fun show(fragmentManager: FragmentManager, confInstInfo: ConfInstInfo, feature: Int, transcript: Boolean) {
            val bundle = Bundle()
            BundleUtils.putConfInfo(bundle, "conf_info", confInstInfo)
            bundle.putInt("aic_feature", feature)
            bundle.putBoolean("transcript", transcript)

            val fragment = ZmAicTurnOnAiInRegulatedDialogFragment()
            fragment.arguments = bundle
            // The fragment's class name is used as the tag, so each show() adds a new instance
            // without looking for an existing one.
            fragment.show(fragmentManager, ZmAicTurnOnAiInRegulatedDialogFragment::class.java.name)
        }
    }
}
