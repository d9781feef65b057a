package us.zoom.captions.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.LTTListener
import us.zoom.proguard.SpeakingLanguageHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmHostCaptionSettingsFragmentBinding

/**
 * The host's caption settings of the meeting: whether participants may use captions, and (where the meeting
 * supports it) the lock of the caption or speaking language. Each switch sends the host's choice to the core, and
 * the rows show the core's state again when its caption status changes. Back closes the page.
 */
class ZmHostCaptionSettingsFragment : ZMDialogFragment() {
    private var binding: ZmHostCaptionSettingsFragmentBinding? = null

    private val captionStatusListener = object : LTTListener {
        override fun SinkSub(confInstInfo: ConfInstInfo, language: Int, source: Int, success: Boolean) {
            updateViews()
        }

        override fun OnStatusUpdated(confInstInfo: ConfInstInfo, status: Int) {
            updateViews()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ZmHostCaptionSettingsFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.txtTitle.setText(R.string.zm_lbl_captions_and_translation_1058359)
        binding.captionTxt.setText(R.string.zm_host_captions_allow_478812)
        binding.btnBack.setOnClickListener { dismiss() }
        binding.optionAllowCaption.setOnClickListener {
            SpeakingLanguageHelper.toggleAllowCaptions(currentConf(), binding.captionChx.isChecked)
            updateViews()
        }
        binding.captionLock.setOnClickListener {
            SpeakingLanguageHelper.setCaptionLanguageLocked(currentConf(), !binding.captionLockChx.isChecked)
            updateViews()
        }
        updateViews()
        ZmMeetingSDKMgr.getMeetingServices().getLTTObservable().observe(captionStatusListener)
        return binding.root
    }

    override fun onDestroyView() {
        ZmMeetingSDKMgr.getMeetingServices().getLTTObservable().unobserve(captionStatusListener)
        binding = null
        super.onDestroyView()
    }

    private fun currentConf(): ConfInstInfo = ZmMeetingSDKMgr.config.confContext.currentConfInstInfo

    private fun updateViews() {
        val binding = binding ?: return
        binding.captionChx.isChecked = SpeakingLanguageHelper.isCaptionsAllowed()
        // The lock row shows only where the meeting lets the host lock the language.
        if (!SpeakingLanguageHelper.isLockLanguageSupported()) {
            binding.optionLockCaption.visibility = View.GONE
            binding.captionLock.visibility = View.GONE
            return
        }
        binding.optionLockCaption.visibility = View.VISIBLE
        binding.captionLock.visibility = View.VISIBLE
        if (SpeakingLanguageHelper.isSpeakingLanguageEnabled()) {
            binding.captionLockTxt.setText(R.string.zm_host_contorl_lock_speaking_language_1058377)
            binding.captionLockDes.setText(R.string.zm_host_contorl_lock_speaking_language_des_1058377)
        } else {
            binding.captionLockTxt.setText(R.string.zm_host_contorl_lock_caption_language_1058377)
            binding.captionLockDes.setText(R.string.zm_host_contorl_lock_caption_language_des_1058377)
        }
        binding.captionLockChx.isChecked = SpeakingLanguageHelper.isCaptionLanguageLocked(currentConf())
    }

    companion object {
        private const val TAG = "ZmHostCaptionSettingsFragment"

        @JvmStatic
        fun show(activity: FragmentActivity) {
            val fm = activity.supportFragmentManager
            if (!shouldShow(fm, TAG, null)) {
                return
            }
            ZmHostCaptionSettingsFragment().showNow(fm, TAG)
        }
    }
}
