/*
 * Shows a non-cancelable alert whose message names the current speaking language from
 * CaptionsHelper. Its checkbox stores a "don't show again" flag, and its save button calls
 * CaptionsHelper.onSaveSpeakingLanguage. Its other button opens ZmCaptionSelectLanguageFragment.
 * While the dialog is at least STARTED, it collects a Boolean flow from a view model held in the
 * host activity's store. On every emission it checks whether it should dismiss itself.
 */
package us.zoom.captions.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import us.zoom.captions.ZmCaptionServiceImpl
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.proguard.CaptionsHelper
import us.zoom.uicommon.dialog.ZmAlertDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmSelecetMyCaptionLangDialogBinding

@StabilityInferred(parameters = 0)
class ZmOnStartLttRequestApprovedDialog : ZMDialogFragment() {
    /**
     * This view model lives in the activity's store, so it can outlive the dialog. Its factory
     * comes from the caption service's DI container. requireActivity throws if this is first read
     * while detached.
     */
    private val settingViewModel: ZmCaptionsSettingViewModel? by createViewModelLazy(
        viewModelClass = ZmCaptionsSettingViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { createViewModelFactory() }
    )
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The collector starts only if an activity is attached. The lazy view model is first
        // resolved inside this coroutine.
        activity?.let {
            // Collection runs on the dialog's lifecycleScope, not the activity's.
            // repeatOnLifecycle restarts it each time the dialog reaches STARTED and cancels it
            // below that state.
            lifecycleScope.launch {
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    settingViewModel?.getSettingChangedFlow()
                        ?.collect(ModelStateCollector(this@ZmOnStartLttRequestApprovedDialog))
                }
            }
        }
        // With no activity attached, createEmptyDialog from the base class is returned instead of
        // the alert.
        return activity?.let {
            val binding = ZmSelecetMyCaptionLangDialogBinding.inflate(it.layoutInflater)
            // Every click saves the checkbox's current state, so unchecking it undoes an earlier
            // choice.
            binding.chkItem.setOnClickListener { v -> onCheckBoxClick(v) }
            binding.title.setText(R.string.zm_caption_enable_translation_title_940554)
            binding.message.text = it.getString(
                R.string.zm_caption_enable_translation_msg_940554,
                CaptionsHelper.getSpeakingLanguageName()
            )

            ZmAlertDialog.AlertDialogBuilder(it)
                .setView(binding.root)
                .setPositiveButton(R.string.zm_btn_save) { di, which -> onDismissClick(di, which) }
                .setNegativeButton(
                    R.string.zm_caption_enable_translation_select_my_caption_language_940554
                ) { dialog, which -> onSelectLanguageClick(it, dialog, which) }
                .setCancelable(false)
                .create()
        } ?: createEmptyDialog()
    }


    /**
     * This class only writes this preference and never reads it back.
     */
    fun setDontShowAgain(checked: Boolean) {
        PreferenceUtil.saveBooleanValue(KEY_DONT_SHOW, checked)
    }

    companion object {
        const val TAG = "ZmOnStartLttRequestApprovedDialog"
        private const val KEY_DONT_SHOW = "ZM_DONT_SHOW_SET_SPEAKING_LANG_DIALOG"
        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            // If shouldShow rejects this manager and TAG, nothing is shown.
            if (!shouldShow(fragmentManager, TAG, null)) {
                return
            }
            // showNow commits the transaction at once, so the dialog is attached by the time show
            // returns.
            ZmOnStartLttRequestApprovedDialog().showNow(fragmentManager, TAG)
        }

        private fun onDismissClick(
            di: DialogInterface,
            which: Int
        ) {
            // Both arguments are ignored; the click only saves the speaking language.
            CaptionsHelper.onSaveSpeakingLanguage()
        }

        private fun ZmOnStartLttRequestApprovedDialog.onCheckBoxClick(v: View?) {
            val checkbox = v as CheckBox
            setDontShowAgain(checkbox.isChecked)
        }

        private fun onSelectLanguageClick(
            activity: FragmentActivity,
            dialog: DialogInterface,
            which: Int
        ) {
            // The language picker opens on the host activity, not through this dialog's fragment
            // manager.
            ZmCaptionSelectLanguageFragment.show(activity, 10, false)
        }

        private fun createViewModelFactory(): ViewModelProvider.Factory {
            return ZmCaptionServiceImpl.getInstance().captionDIContainer.getCaptionViewModelFactory()
        }
    }

    internal class ModelStateCollector(
        private val dialog: ZmOnStartLttRequestApprovedDialog
    ) : FlowCollector<Boolean> {
        /**
         * The emitted value is ignored, so each emission only triggers a re-check. The dialog
         * closes if the view model reports a speaking language set or
         * CaptionsHelper.shouldDismissLttDialog is true. A null view model skips the check.
         */
        suspend fun onModelChanged(rightLangSelected: Boolean) {
            val settingViewModel = dialog.settingViewModel ?: return
            if (settingViewModel.isSpeakingLanguageSet() || CaptionsHelper.shouldDismissLttDialog()) {
                dialog.dismiss()
            }
        }

        override suspend fun emit(value: Boolean) {
            onModelChanged(value)
        }
    }
}
