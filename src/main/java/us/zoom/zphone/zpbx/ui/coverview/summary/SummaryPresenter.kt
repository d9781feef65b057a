/*
 * Drives the call summary actions of voting, deleting, opening or creating or restoring a summary
 * document, copying, sharing and editing for one summary id. Requests go out through
 * CallSummaryRepository, and results come back through the ConfDocsUIProxy overrides, which drop
 * results for other summary ids and report the rest through Callbacks. initialize must run first:
 * it stores a weak Context and registers the listener. release undoes this by unregistering,
 * cancelling the waiting-dialog timeout and dropping the Context. Document work sets
 * setDocLoadingState to true when it starts and back to false when it finishes, fails or is
 * cancelled.
 */
package us.zoom.zphone.zpbx.ui.coverview.summary

import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.belrozo.videobox.ptapp.PhoneProtos
import java.lang.ref.WeakReference
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.IMainService
import us.zoom.prism.dialog.DialogListeners
import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder
import us.zoom.prism.dialog.ZMPrismDialog
import us.zoom.prism.toast.ZMPrismToast
import us.zoom.proguard.CallSummaryBean
import us.zoom.proguard.CallSummaryRepository
import us.zoom.proguard.DialogUtils
import us.zoom.proguard.DocInfoBean
import us.zoom.proguard.E2EManager
import us.zoom.proguard.Logger2
import us.zoom.proguard.ServiceLocator2
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.AppResources
import us.zoom.zphone.zpbx.fragment.tablet.PhoneTabFragment
import us.zoom.zphone.zpbx.server.ISIPAICompanionEventSinkUI

/**
 * Business logic for call summary actions: vote, delete, edit, share, copy, doc.
 * Listens to ISIPAICompanionEventSinkUI callbacks and drives UI via Callbacks.
 */
class SummaryPresenter(private val callbacks: Callbacks) : ISIPAICompanionEventSinkUI.ConfDocsUIProxy() {

    /**
     * Every member except setDocLoadingState has an empty default body, so an implementer only has
     * to supply setDocLoadingState.
     */
    interface Callbacks {
        fun onSummaryDeleted() {}
        fun onEditSucceeded() {}
        fun onEditFailed() {}
        fun onRateSucceeded() {}
        fun onRateFailed() {}
        fun onDeleteFailed() {}
        fun onDetailLoaded(detailBean: CallSummaryBean) {}
        fun onCallSummaryDetailFailed(callSummaryId: String?) {}

        fun setDocLoadingState(isLoading: Boolean)
    }

    companion object {
        const val TAG = "CallSummaryOperationStrategy"
        /**
         * The waiting dialog shown for a delete is dismissed after this many milliseconds if no
         * delete result has arrived by then.
         */
        const val TIMEOUT_MS = 5000L
    }

    /**
     * This is held weakly so the presenter does not keep the Context alive. It is null before
     * initialize and after release, and each UI helper that reads it does nothing once it is null
     * or cleared.
     */
    private var contextRef: WeakReference<Context?>? = null
    /**
     * Each result callback compares its id to this value and ignores a mismatch. If this value is
     * null, only results whose id is also null get through.
     */
    private var callSummaryId: String? = null
    private var loadingDialog: ProgressDialog? = null
    /**
     * This guard makes a repeated release return at once. initialize resets it.
     */
    private var released = false
    private val repository = CallSummaryRepository.getInstance()

    /**
     * The finally block clears the document loading state whether opening the link succeeds or
     * throws.
     */
    private fun jumpToDoc(docLink: String?) {
        Logger2.info(TAG, "jumpToDoc ${docLink}")
        try {
            E2EManager.openDocs(docLink)
        } catch (e: Exception) {
            Logger2.error(TAG, "jumpToDoc failed", e)
            showErrorToast(AppResources.string.zm_pbx_call_summary_doc_created_failed_991023)
        } finally {
            callbacks.setDocLoadingState(false)
        }
    }

    fun showErrorToast(messageResId: Int) {
        contextRef?.get()?.let { ctx ->
            ZMPrismToast.make(ctx, messageResId, Toast.LENGTH_SHORT)
                .setSentimentIcon(3)
                .show()
        }
    }

    /**
     * The checks run in order: ready, then needs recovery, then create. A bean that is both ready
     * and needs recovery is opened. A null bean falls through to creation. If the doc is ready but
     * the activity is not active, nothing happens and the loading state is left unchanged.
     */
    fun handleDocInfo(callWith: String?, createTime: Long, docInfoBean: DocInfoBean?) {
        // Creation is wrapped in a lambda so the recover dialog's create-new button can start the
        // same path later.
        val createDoc = { beginCreateSummaryDoc(callWith, createTime) }

        when {
            docInfoBean?.isDocReady() == true -> {
                if ((contextRef?.get() as? ZMActivity)?.isActive() == true) {
                    jumpToDoc(docInfoBean.getLink())
                }
            }
            docInfoBean?.needsRecover() == true -> {
                showRecoverDialog(createDoc)
            }
            else -> {
                createDoc.invoke()
            }
        }
    }

    /**
     * Sets the loading state before sending the request. onRequestCreateSummaryDoc or jumpToDoc
     * later sets it back to false. createSummaryDoc alone does not touch the loading state.
     */
    fun beginCreateSummaryDoc(callWith: String?, createTime: Long) {
        callbacks.setDocLoadingState(true)
        createSummaryDoc(callWith, createTime)
    }

    /**
     * All three buttons share one listener, which branches on the button id.
     */
    private fun showRecoverDialog(onCreateNew: () -> Unit) {
        val listener = DialogListeners.OnDialogClickListener { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_NEUTRAL -> { callbacks.setDocLoadingState(false); dialog.dismiss() }
                // onCreateNew sets the loading state to true again itself, through
                // beginCreateSummaryDoc.
                DialogInterface.BUTTON_NEGATIVE -> { onCreateNew.invoke(); dialog.dismiss() }
                // The outcome of the restore arrives in onRequestRestoreSummaryDoc, which clears
                // the loading state.
                DialogInterface.BUTTON_POSITIVE -> { callbacks.setDocLoadingState(true); restoreSummaryDoc(); dialog.dismiss() }
            }
        }

        // If the Context is gone, no dialog appears and the loading state stays as it was.
        contextRef?.get()?.let { context ->
            ZMPrismAlertDialogBuilder(context)
                .setTitle(AppResources.string.zm_pbx_call_summary_doc_recover_title_991023)
                .setMessage(AppResources.string.zm_pbx_call_summary_doc_recover_msg_991023)
                .setPositiveButton(AppResources.string.zm_pbx_call_summary_doc_recover_btn_991023, listener)
                .setNegativeButton(AppResources.string.zm_pbx_call_summary_doc_recover_btn_create_new_doc_991023, listener)
                .setNeutralButton(AppResources.string.zm_btn_cancel, listener)
                .setLayoutResource(AppResources.layout.zm_prism_alert_dialog_vertical_actions)
                .show()
        }
    }

    fun showToast(@StringRes messageResId: Int) {
        contextRef?.get()?.let { ctx ->
            ZMPrismToast.show(ctx, messageResId, Toast.LENGTH_SHORT)
        }
    }

    /**
     * The dialog only appears for an active activity. Removing the timeout before posting it means
     * a repeated call restarts the countdown instead of queueing a second one.
     */
    fun showWaitingDialog() {
        val frontActivity = contextRef?.get() as? ZMActivity
        if (frontActivity?.isActive() == true) {
            loadingDialog = DialogUtils.showProgressDialog(frontActivity, AppResources.string.zm_msg_waiting)
            handler.removeCallbacks(hideLoadingRunnable)
            handler.postDelayed(hideLoadingRunnable, TIMEOUT_MS)
        }
    }

    /**
     * This cancels the pending timeout so it cannot fire after a result has already closed the
     * dialog. If no dialog is open, only the cancellation has any effect.
     */
    fun dismissLoading() {
        handler.removeCallbacks(hideLoadingRunnable)
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * The old reference is cleared before it is replaced. The listener is added here so callbacks
     * arrive only after an id has been set.
     */
    fun initialize(context: Context, callSummaryId: String?) {
        released = false
        contextRef?.clear()
        contextRef = WeakReference(context)
        this.callSummaryId = callSummaryId
        ISIPAICompanionEventSinkUI.getInstance().addListener(this)
        Logger2.info(TAG, "initialize summaryId = $callSummaryId")
    }

    fun requestCallSummaryDetail() {
        Logger2.info(TAG, "requestCallSummaryDetail")
        // The result arrives in onRequestCallSummaryDetail.
        repository.requestDetail(callSummaryId)
    }

    fun release() {
        if (released) {
            return
        }
        released = true
        Logger2.info(TAG, "release")
        // After this call, no more repository results reach this presenter.
        ISIPAICompanionEventSinkUI.getInstance().removeListener(this)
        handler.removeCallbacks(hideLoadingRunnable)
        dismissLoading()
        contextRef?.clear()
        contextRef = null
    }

    fun rateCallSummary(upVote: Boolean) {
        Logger2.info(TAG, "rateCallSummary upVote = $upVote")
        // The result arrives in onRequestRateCallSummary. A result of 0 means success.
        repository.rateSummary(callSummaryId, upVote)
    }

    fun deleteCallSummary() {
        Logger2.info(TAG, "deleteCallSummary")
        repository.deleteSummary(callSummaryId)
        // The waiting dialog opens after the request is sent. It closes on
        // onRequestDeleteCallSummary or after TIMEOUT_MS, whichever comes first.
        showWaitingDialog()
    }

    fun createSummaryDoc(displayName: String?, createTime: Long) {
        Logger2.info(TAG, "createSummaryDoc summaryId = $callSummaryId, callWith = $displayName")
        repository.createDoc(callSummaryId, displayName, createTime)
    }

    override fun onRequestRateCallSummary(result: Int, reqId: String?, callSummaryId: String?) {
        // Results for other summaries share this listener, so they are ignored here.
        if (callSummaryId != this.callSummaryId) {
            return
        }
        Logger2.info(TAG, "OnRequestRateCallSummary result = $result, reqId = $reqId")
        if (result == 0) {
            showToast(AppResources.string.zm_pbx_history_summary_vote_successful_611081)
            callbacks.onRateSucceeded()
        } else {
            callbacks.onRateFailed()
        }
    }

    override fun onRequestDeleteCallSummary(result: Int, reqId: String?, callSummaryId: String?) {
        if (callSummaryId != this.callSummaryId) {
            return
        }
        Logger2.info(TAG, "OnRequestDeleteCallSummary result = $result, reqId = $reqId")
        // The waiting dialog is closed before either callback runs, whatever the outcome.
        dismissLoading()
        if (result == 0) {
            callbacks.onSummaryDeleted()
        } else {
            callbacks.onDeleteFailed()
        }
    }

    override fun onRequestEditCallSummary(result: Int, reqId: String?, callSummaryId: String?) {
        if (callSummaryId != this.callSummaryId) {
            return
        }
        Logger2.info(TAG, "OnRequestEditCallSummary result = $result, reqId = $reqId")
        // The waiting dialog is closed whatever the result.
        dismissLoading()
        if (result == 0) {
            showToast(AppResources.string.zm_pbx_history_summary_edit_successful_611081)
            callbacks.onEditSucceeded()
        } else {
            callbacks.onEditFailed()
        }
    }

    override fun onRequestCreateSummaryDoc(
        result: Int,
        reqId: String?,
        reqParam: PhoneProtos.CreateSummaryDocParamProto?,
        response: PhoneProtos.CreateSummaryDocResponseProto?
    ) {
        // The id comes from the request parameters. A null reqParam gives null, which passes only
        // when callSummaryId is also null.
        if (reqParam?.getSummaryId() != callSummaryId) {
            return
        }

        Logger2.info(TAG, "OnRequestCreateSummaryDoc result = $result, reqId = $reqId")
        if (result == 0) {
            // If the activity is no longer active, the link is not opened and the loading state is
            // still cleared.
            if ((contextRef?.get() as? ZMActivity)?.isActive() == true) {
                jumpToDoc(response?.getDocLink())
            } else {
                callbacks.setDocLoadingState(false)
            }
        } else {
            showErrorToast(AppResources.string.zm_pbx_call_summary_doc_created_failed_991023)
            callbacks.setDocLoadingState(false)
        }
    }

    override fun onRequestCallSummaryDetail(
        result: Int,
        reqId: String?,
        detail: PhoneProtos.CallSummaryDetailProto?
    ) {
        Logger2.info(TAG, "OnRequestCallSummaryDetail result = $result, reqId = $reqId")
        // Only success is filtered, by the id of the parsed detail. A failure reaches
        // onCallSummaryDetailFailed with this presenter's id whichever summary it concerned.
        if (result == 0) {
            val detailBean = CallSummaryBean(detail)
            if (detailBean.id == callSummaryId) {
                callbacks.onDetailLoaded(detailBean)
            }
        } else {
            callbacks.onCallSummaryDetailFailed(callSummaryId)
        }
    }

    /**
     * This uses the global front activity rather than contextRef, so it still works after release.
     */
    private fun getFrontActivity(): ZMActivity? = ZMActivity.getFrontActivity()

    /**
     * Returns null when IMainService cannot be located.
     */
    private fun findTabletPhoneTabFragment(): Fragment? {
        val mainService = ServiceLocator2.getInstance().getService(IMainService::class.java)
        return mainService?.getTabletPhoneTabFragment()
    }

    /**
     * The -1 defaults are passed unchanged to the edit fragment. The method does nothing if there
     * is no front activity or no summary id.
     */
    fun showSummaryEdit(
        isShowingTranslation: Boolean,
        quickRecapStart: Int = -1, quickRecapEnd: Int = -1,
        nextStepsStart: Int = -1, nextStepsEnd: Int = -1,
        summaryStart: Int = -1, summaryEnd: Int = -1
    ) {
        val activity = getFrontActivity() ?: return
        val id = callSummaryId ?: return
        // On a phone the editor opens in the activity. On a tablet it opens as a dialog on the
        // phone tab's fragment manager.
        if (!ZmDeviceUtils.isTabletNew(activity)) {
            PbxHistorySummaryEditFragment.showInActivity(
                activity, id, isShowingTranslation,
                quickRecapStart, quickRecapEnd,
                nextStepsStart, nextStepsEnd,
                summaryStart, summaryEnd
            )
        } else {
            val tabletFragment = findTabletPhoneTabFragment()
            if (tabletFragment is PhoneTabFragment) {
                // Nothing is shown if the tab fragment is not a PhoneTabFragment or this returns
                // null.
                val fm = tabletFragment.getFragmentManagerByType(2)
                fm?.let {
                    PbxHistorySummaryEditFragment.showInDialog(
                        it, id, isShowingTranslation,
                        quickRecapStart, quickRecapEnd,
                        nextStepsStart, nextStepsEnd,
                        summaryStart, summaryEnd
                    )
                }
            }
        }
    }

    /**
     * Share uses the same phone or tablet routing and the same early returns as showSummaryEdit.
     */
    fun shareSummary() {
        val activity = getFrontActivity() ?: return
        val id = callSummaryId ?: return
        if (!ZmDeviceUtils.isTabletNew(activity)) {
            PbxHistorySummaryShareFragment.show(activity, id)
        } else {
            val tabletFragment = findTabletPhoneTabFragment()
            if (tabletFragment is PhoneTabFragment) {
                val fm = tabletFragment.getFragmentManagerByType(2)
                fm?.let { PbxHistorySummaryShareFragment.show(it, id) }
            }
        }
    }

    fun copyToClipboard(copyContent: String?) {
        val ctx = contextRef?.get() ?: return
        // Null or empty content copies nothing and shows no toast.
        if (copyContent.isNullOrEmpty()) {
            return
        }
        val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The string passed here is the clip's label. The summary text is the content.
        val clip = ClipData.newPlainText("SUMMARY_COPY_CONTENT", copyContent)
        clipboard.setPrimaryClip(clip)
        showToast(AppResources.string.zm_pbx_history_summary_copy_toast_611081)
    }

    /**
     * Both parameters are unused. The signature only matches the button listener so this can be
     * passed as a method reference.
     */
    private fun confirmDelete(dialog: ZMPrismDialog, which: Int) {
        deleteCallSummary()
    }

    /**
     * The dialog appears only when the stored Context is a ZMActivity and DialogUtils allows a
     * dialog. Confirming calls deleteCallSummary, which also opens the waiting dialog.
     */
    fun showDeleteDialog() {
        (contextRef?.get() as? ZMActivity)?.let { activity ->
            if (DialogUtils.canShowDialog(activity)) {
                ZMPrismAlertDialogBuilder(activity)
                    .setMessage(AppResources.string.zm_pbx_history_summary_delete_title_611081)
                    .setCancelable(true)
                    .setNegativeButton(AppResources.string.zm_btn_cancel, null)
                    .setPositiveButton(
                        AppResources.string.zm_btn_delete,
                        activity.getColorStateList(AppResources.color.zm_v2_txt_desctructive),
                        this::confirmDelete
                    )
                    .show()
            }
        }
    }

    fun restoreSummaryDoc() {
        Logger2.info(TAG, "restoreSummaryDoc summaryId = $callSummaryId")
        // The result arrives in onRequestRestoreSummaryDoc.
        repository.restoreDoc(callSummaryId)
    }

    override fun onRequestRestoreSummaryDoc(
        result: Int,
        reqId: String?,
        summaryId: String,
        response: PhoneProtos.RestoreSummaryDocResponseProto?
    ) {
        // Here the id is a non-null String, so a null callSummaryId never matches.
        if (summaryId != callSummaryId) {
            return
        }
        Logger2.info(TAG, "OnRequestRestoreSummaryDoc result = $result, reqId = $reqId")
        if (result == 0) {
            // The handling mirrors onRequestCreateSummaryDoc and differs only in the failure
            // message.
            if ((contextRef?.get() as? ZMActivity)?.isActive() == true) {
                jumpToDoc(response?.getDocLink())
            } else {
                callbacks.setDocLoadingState(false)
            }
        } else {
            showErrorToast(AppResources.string.zm_pbx_call_summary_doc_restored_failed_991023)
            callbacks.setDocLoadingState(false)
        }
    }

    /**
     * The handler is bound to the main looper, so the timeout dismisses the dialog on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The 5 seconds in this message correspond to TIMEOUT_MS. Both the post and the cancellation
     * use this same instance.
     */
    private val hideLoadingRunnable = Runnable {
        Logger2.info(TAG, "Auto hide loading dialog after 5 seconds")
        dismissLoading()
    }
}
