/*
 * Edits an AI call summary's quick recap, summary text and next steps, hosted either in a simple
 * activity or in a container dialog. The companion's show functions pack the summary id, a
 * translation flag and optional selection ranges into the arguments. onViewCreated reads these,
 * loads the summary from the translation manager or the repository, fills the three editors and,
 * when a range fits the loaded text, selects it with the keyboard shown. Save sends the edited
 * fields to the repository and shows a progress dialog. The listener registered at construction
 * dismisses that dialog when the edit result for this id arrives, then closes the editor on result
 * 0 or shows an error toast.
 */
package us.zoom.zphone.zpbx.ui.coverview.summary

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.CallSummaryBean
import us.zoom.proguard.CallSummaryRepository
import us.zoom.proguard.DialogUtils
import us.zoom.proguard.KeyboardUtils
import us.zoom.proguard.ToastUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.AppResources
import us.zoom.videomeetings.databinding.ZmFragmentPbxHistoryCoverSummaryEditBinding
import us.zoom.zphone.zpbx.server.ISIPAICompanionEventSinkUI
import us.zoom.zphone.zpbx.translation.TranslationManager
import us.zoom.zphone.zpbx.ui.voicemail.forward.PBXSimpleActivity

/**
 * AI Summary 编辑 Fragment。
 */
class PbxHistorySummaryEditFragment : ZMDialogFragment() {

    companion object {
        private const val TAG = "PbxHistorySummaryEditFragment"

        /**
         * Each start and end pair defaults to -1, which never passes the range check in
         * onViewCreated because a start must be at least 0, so no text is preselected.
         */
        private const val KEY_QUICK_RECAP_START = "SELECT_QUICK_RECAP_START"
        private const val KEY_QUICK_RECAP_END = "SELECT_QUICK_RECAP_END"
        private const val KEY_NEXT_STEPS_START = "SELECT_NEXT_STEPS_START"
        private const val KEY_NEXT_STEPS_END = "SELECT_NEXT_STEPS_END"
        private const val KEY_SUMMARY_START = "SELECT_SUMMARY_START"
        private const val KEY_SUMMARY_END = "SELECT_SUMMARY_END"

        /**
         * 通过 Activity 容器显示（PBXSimpleActivity）
         */
        @JvmStatic
        fun showInActivity(
            activity: ZMActivity,
            callSummaryID: String?,
            isShowingTranslation: Boolean,
            quickRecapStart: Int = -1,
            quickRecapEnd: Int = -1,
            nextStepsStart: Int = -1,
            nextStepsEnd: Int = -1,
            summaryStart: Int = -1,
            summaryEnd: Int = -1,
        ) {
            // The literal keys "CALL_SUMMARY_ID" and "IS_SHOWING_TRANSLATION" must match the ones
            // onViewCreated reads, and must also match the copy in showInDialog.
            val bundle = Bundle().apply {
                putString("CALL_SUMMARY_ID", callSummaryID)
                putBoolean("IS_SHOWING_TRANSLATION", isShowingTranslation)
                putInt(KEY_QUICK_RECAP_START, quickRecapStart)
                putInt(KEY_QUICK_RECAP_END, quickRecapEnd)
                putInt(KEY_NEXT_STEPS_START, nextStepsStart)
                putInt(KEY_NEXT_STEPS_END, nextStepsEnd)
                putInt(KEY_SUMMARY_START, summaryStart)
                putInt(KEY_SUMMARY_END, summaryEnd)
            }
            PBXSimpleActivity.show(
                activity,
                PbxHistorySummaryEditFragment::class.java.name,
                bundle,
                0,
            )
        }

        /**
         * 通过 DialogFragment 容器显示（ZmContainerDialogFragment）
         */
        @JvmStatic
        fun showInDialog(
            manager: FragmentManager,
            callSummaryID: String?,
            isShowingTranslation: Boolean,
            quickRecapStart: Int = -1,
            quickRecapEnd: Int = -1,
            nextStepsStart: Int = -1,
            nextStepsEnd: Int = -1,
            summaryStart: Int = -1,
            summaryEnd: Int = -1,
        ) {
            // Same argument layout as showInActivity, so onViewCreated works the same way in
            // either host.
            val bundle = Bundle().apply {
                putString("CALL_SUMMARY_ID", callSummaryID)
                putBoolean("IS_SHOWING_TRANSLATION", isShowingTranslation)
                putInt(KEY_QUICK_RECAP_START, quickRecapStart)
                putInt(KEY_QUICK_RECAP_END, quickRecapEnd)
                putInt(KEY_NEXT_STEPS_START, nextStepsStart)
                putInt(KEY_NEXT_STEPS_END, nextStepsEnd)
                putInt(KEY_SUMMARY_START, summaryStart)
                putInt(KEY_SUMMARY_END, summaryEnd)
            }
            ZmContainerDialogFragment.show(
                manager,
                PbxHistorySummaryEditFragment::class.java.name,
                bundle,
            )
        }

        /**
         * Called from a posted runnable after the text has been set, so the range refers to the
         * loaded content. The caller has already checked that 0 <= start <= end <= length.
         */
        @JvmStatic
        fun selectSummaryRange(
            binding: ZmFragmentPbxHistoryCoverSummaryEditBinding,
            start: Int,
            end: Int,
            fragment: PbxHistorySummaryEditFragment,
        ) {
            with(binding) {
                etSummary.setSelection(start, end)
                KeyboardUtils.showSoftKeyboard(fragment.context, etSummary, 1)
            }
        }

        @JvmStatic
        fun selectQuickRecapRange(
            binding: ZmFragmentPbxHistoryCoverSummaryEditBinding,
            start: Int,
            end: Int,
            fragment: PbxHistorySummaryEditFragment,
        ) {
            with(binding) {
                etQuickRecap.setSelection(start, end)
                KeyboardUtils.showSoftKeyboard(fragment.context, etQuickRecap, 1)
            }
        }

        /**
         * Delegates to saveSummary. The editor stays open until the edit result arrives through
         * callSummaryListener.
         */
        private fun onSaveClicked(fragment: PbxHistorySummaryEditFragment, view: View) {
            fragment.saveSummary()
        }
        private fun onAddNextStepClicked(binding: ZmFragmentPbxHistoryCoverSummaryEditBinding, view: View) {
            binding.etNextSteps.addNextStep()
        }
        private fun onCancelClicked(fragment: PbxHistorySummaryEditFragment) {
            fragment.closeEditor()
        }
        /**
         * The hint appears only while the field is empty and is cleared once it has text. The
         * watcher reads the editor's own text, not the Editable it receives.
         */
        private class QuickRecapTextWatcher(
            private val binding: ZmFragmentPbxHistoryCoverSummaryEditBinding,
            private val fragment: PbxHistorySummaryEditFragment
        ) : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.etQuickRecap.hint = if(binding.etQuickRecap.text.isNullOrEmpty()){
                    fragment.getString(AppResources.string.zm_pbx_history_call_summary_full_edit_hint_711090)
                }else{
                    ""
                }
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
        }
        /**
         * Same hint rule as QuickRecapTextWatcher, applied to the summary editor.
         */
        private class SummaryTextWatcher(
            private val binding: ZmFragmentPbxHistoryCoverSummaryEditBinding,
            private val fragment: PbxHistorySummaryEditFragment
        ) : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.etSummary.hint = if(binding.etSummary.text.isNullOrEmpty()){
                    fragment.getString(AppResources.string.zm_pbx_history_call_summary_full_edit_hint_711090)
                }else{
                    ""
                }
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
        }

    }

    private var _binding: ZmFragmentPbxHistoryCoverSummaryEditBinding? = null
    private var callSummaryId: String? = null
    private var isShowingTranslation: Boolean = false
    private var progressDialog: ProgressDialog? = null

    /**
     * Results for other summary ids are ignored, so only the save from this editor closes it. The
     * progress dialog is dismissed before the outcome is handled.
     */
    private val callSummaryListener = object : ISIPAICompanionEventSinkUI.ConfDocsUIProxy() {
        override fun onRequestEditCallSummary(result: Int, requestId: String?, newCallSummaryId: String?) {
            if (newCallSummaryId != callSummaryId) return
            progressDialog?.dismiss()
            if (result == 0) {
                onCancelClicked(this@PbxHistorySummaryEditFragment)
            } else {
                ToastUtils.showToast(getString(AppResources.string.zm_pbx_history_summary_share_error_611081), 0)
            }
        }
    }
    /**
     * On tablets inside a ZmContainerDialogFragment, it pops the child back stack when there are
     * entries and dismisses the whole host only when the stack is empty. On tablets without that
     * host, it dismisses this dialog itself. On phones it finishes the fragment instead.
     */
    private fun closeEditor() {
        KeyboardUtils.hideSoftKeyboard(activity)
        if (ZmDeviceUtils.isTabletNew(context)) {
            val hostFragment = parentFragment
            if (hostFragment is ZmContainerDialogFragment) {
                val childFragmentManager = getFragmentManagerByType(1)
                if (childFragmentManager != null && childFragmentManager.backStackEntryCount > 0) {
                    childFragmentManager.popBackStackImmediate()
                    return
                }
                hostFragment.dismissAllowingStateLoss()
            } else {
                dismissAllowingStateLoss()
            }
        } else {
            finishFragment(true)
        }
    }

    /**
     * Only valid between onCreateView and onDestroyView. Outside that window, the !! throws.
     */
    private val binding get() = _binding!!

    /**
     * The listener is registered at construction, so it is already in place before any save can be
     * sent. It is removed again in onDestroyView.
     */
    init {
        ISIPAICompanionEventSinkUI.getInstance().addListener(callSummaryListener)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Asks the host window to keep the soft keyboard visible while this editor is attached.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = ZmFragmentPbxHistoryCoverSummaryEditBinding.inflate(inflater, container, false)
        // No editor starts with focus. Focus is requested below only for a field that has a valid
        // preselected range.
        binding.etQuickRecap.clearFocus()
        binding.etSummary.clearFocus()
        binding.etNextSteps.clearFocus()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ISIPAICompanionEventSinkUI.getInstance().removeListener(callSummaryListener)
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = arguments
        if (args != null) {
            // If arguments exist but hold no id, onViewCreated returns here. No text is loaded and
            // no click or text listeners are attached. With null arguments it continues with a
            // null id.
            callSummaryId = args.getString("CALL_SUMMARY_ID") ?: return
            isShowingTranslation = args.getBoolean("IS_SHOWING_TRANSLATION", false)
        }

        // On the translation path, the detail is wrapped in a CallSummaryBean. A missing detail
        // gives a null bean, and each editor then receives an empty string.
        val callSummaryBean = if (isShowingTranslation) {
            TranslationManager.instance.getCallSummaryDetail(callSummaryId)?.let { CallSummaryBean(it) }
        } else {
            CallSummaryRepository.getInstance().getCallSummary(callSummaryId)
        }

        binding.apply {
            this.btnSave.setOnClickListener { onSaveClicked(this@PbxHistorySummaryEditFragment, it) }
            topBar.setActionListener(object : ZMPrismDefaultTopBar.ActionListener{
                override fun onCancel() {
                    onCancelClicked(this@PbxHistorySummaryEditFragment)
                }
            })
            // The watcher is added before setText, so loading the text already updates the hint.
            // Empty loaded content keeps the hint; non-empty content clears it.
            etQuickRecap.addTextChangedListener(QuickRecapTextWatcher(binding, this@PbxHistorySummaryEditFragment))
            etQuickRecap.setText(callSummaryBean?.quickRecap ?: "")
            val quickRecapSelectStart = arguments?.getInt(KEY_QUICK_RECAP_START, -1) ?: -1
            val quickRecapSelectEnd = arguments?.getInt(KEY_QUICK_RECAP_END, -1) ?: -1
            // Example: with 20 characters loaded, start 3 and end 8 pass. The default -1 fails
            // start >= 0, and an end of 25 fails the length check.
            if (quickRecapSelectEnd <= etQuickRecap.length() && quickRecapSelectStart >= 0 && quickRecapSelectStart <= quickRecapSelectEnd) {
                etQuickRecap.requestFocus()
                // Posting defers the selection and keyboard request until after the current layout
                // pass.
                etQuickRecap.post { selectQuickRecapRange(this@apply, quickRecapSelectStart, quickRecapSelectEnd, this@PbxHistorySummaryEditFragment) }
            }
            etSummary.addTextChangedListener(SummaryTextWatcher(binding, this@PbxHistorySummaryEditFragment))
            etSummary.setText(callSummaryBean?.summary ?: "")
            val summarySelectStart = arguments?.getInt(KEY_SUMMARY_START, -1) ?: -1
            val summarySelectEnd = arguments?.getInt(KEY_SUMMARY_END, -1) ?: -1
            // When both ranges are valid, this requestFocus runs after the quick recap one, so the
            // summary editor ends up focused. Both posted selections still run, in order.
            if (summarySelectEnd <= etSummary.length() && summarySelectStart >= 0 && summarySelectStart <= summarySelectEnd) {
                etSummary.requestFocus()
                etSummary.post { selectSummaryRange(this@apply, summarySelectStart, summarySelectEnd, this@PbxHistorySummaryEditFragment) }
            }
            // The next-steps editor gets the same bean, possibly null, and its list is what
            // saveSummary later reads back.
            etNextSteps.setCallSummaryDetailBean(callSummaryBean)
            // Adds a next-step entry through the next-steps editor.
            this.btnAddNextSteps.setOnClickListener { onAddNextStepClicked(this@apply, it) }
        }
    }
    

    /**
     * Sends the edited summary, the next-step list and the quick recap for the current id. The
     * repository call is made before the progress dialog is shown. The dialog stays up until
     * callSummaryListener receives a result for this id.
     */
    private fun saveSummary() {
        CallSummaryRepository.getInstance().updateCallSummary(
            callSummaryId,
            binding.etSummary.text.toString(),
            binding.etNextSteps.nextStepList,
            binding.etQuickRecap.text.toString(),
        )
        // If the fragment is no longer attached, the update is still sent but no progress dialog
        // appears.
        val activity = this@PbxHistorySummaryEditFragment.activity ?: return
        progressDialog = DialogUtils.showProgressDialog(activity, AppResources.string.zm_msg_waiting)
    }
}
