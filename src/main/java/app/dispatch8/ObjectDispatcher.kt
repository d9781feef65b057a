package app.dispatch8

import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import androidx.media3.common.util.Util
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.util.concurrent.Callable
import us.zoom.clinical.notes.pt.ClinicalNotesPtLogic
import us.zoom.component.businessline.meeting.feature.sharescreen.view.ShareScreenFuncBar
import us.zoom.proguard.AnnotationBoundsHelper
import us.zoom.proguard.ChatMessageFilter
import us.zoom.proguard.ChatMessageItem
import us.zoom.proguard.DialogHelper
import us.zoom.proguard.FragmentTransactionHelper
import us.zoom.proguard.FragmentTransactionRunner
import us.zoom.proguard.PrismMenu
import us.zoom.proguard.ValueCollector
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout
import us.zoom.uicommon.widget.recyclerview.ZMBaseRecyclerViewAdapter
import us.zoom.unite.reuse.ReuseUniteSafeWebViewManager
import us.zoom.zimmsg.chats.BookmarkUiListener
import us.zoom.zimmsg.chats.MMBookmarkFragment

// Shared callback object: forwards each interface call to the target; kind picks the target method where several share one.
// (R8 had also merged facebook-core's model-rule download callback in here; facebook-core runs its own.)
class ObjectDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Continuation<Any?, Any?>,
    BinarySearchSeeker.SeekTimestampConverter,
    DialogHelper.Action.Callback,
    ChatMessageFilter,
    AnnotationBoundsHelper.BoundsProvider,
    FragmentTransactionRunner.Callback,
    ZMBaseRecyclerViewAdapter.OnItemClickListener,
    TabLayoutMediator.TabConfigurationStrategy,
    ActivityResultCallback<Any?>,
    ZMPrismChipTabLayout.OnChipSelectedListener,
    PrismMenu.OnItemListener,
    ReuseUniteSafeWebViewManager.LocaleChangeReceiver.Listener,
    FragmentResultListener,
    ValueCollector.Source {

    override fun get(): Map<*, *> {
        return ClinicalNotesPtLogic.getCollectedValues(target as ClinicalNotesPtLogic)
    }

    override fun onMessage(item: ChatMessageItem): Boolean {
        return BookmarkUiListener.dispatchBookmarkRemovalEvent(target as MMBookmarkFragment, item)
    }

    override fun onMenuItem(item: us.zoom.proguard.PrismMenuItem) {
        us.zoom.unite.navigation.DefaultDetailNavigationConfigHandler.onMenuItemSelected(target as us.zoom.unite.navigation.DefaultDetailNavigationConfigHandler, item)
    }

    override fun onChipSelected(item: us.zoom.prism.chip.tab.ZMPrismChipTabLayout.ChipTabItem, layout: us.zoom.prism.chip.tab.ZMPrismChipTabLayout) {
        us.zoom.unite.navigation.SubNavigationHandler.onChipSelected(target as us.zoom.unite.navigation.SubNavigationHandler, item, layout)
    }

    /**
     * Kinds 4, 5 and 6 have their own branch; every other kind takes the last branch, and the cast
     * throws if the target is not that type.
     */
    override fun call() {
        val t = target
        when (kind) {
            4 -> us.zoom.aicplus.conf.dialog.ohter.ZmAicPracticeSessionStartDialogFragment.onPromptShown(t as us.zoom.aicplus.conf.dialog.ohter.ZmAicPracticeSessionStartDialogFragment)
            5 -> us.zoom.aicplus.conf.dialog.regulated.ZmAicTurnOnAiInRegulatedDialogFragment.onConfirm(t as us.zoom.aicplus.conf.dialog.regulated.ZmAicTurnOnAiInRegulatedDialogFragment)
            6 -> us.zoom.aicplus.conf.dialog.turnoff.ZmAicPanelConfirmTurnOffDialogFragment.dispatchStop(t as us.zoom.aicplus.conf.dialog.turnoff.ZmAicPanelConfirmTurnOffDialogFragment)
            else -> us.zoom.aicplus.conf.dialog.turnoff.ZmAicTurnOnAIFeatureDialogFragment.applyFeatureStatic(t as us.zoom.aicplus.conf.dialog.turnoff.ZmAicTurnOnAIFeatureDialogFragment)
        }
    }

    override fun onTransaction(helper: FragmentTransactionHelper) {
        val t = target
        // Only the listed kinds are matched; any other kind falls through to the last branch.
        when (kind) {
            10 -> us.zoom.component.features.chat.UI.fragment.MMCommMsgInputFragment.applyInputSettings(t as us.zoom.component.features.chat.UI.fragment.MMCommMsgInputFragment, helper)
            14 -> us.zoom.plist.view.PListActivity.applyTransaction(t as us.zoom.plist.newplist.fragment.ZmRecyclerPListFragment, helper)
            15 -> us.zoom.premeeting.ui.ZmMeetingListFragment.Companion.attachTo(t as us.zoom.premeeting.ui.ZmMeetingListFragment, helper)
            16 -> us.zoom.uicommon.activity.ZMActivity.applyTransaction(t as us.zoom.uicommon.activity.ZMActivity, helper)
            17 -> us.zoom.uicommon.fragment.ZMDialogFragment.applyTransaction(t as us.zoom.uicommon.fragment.ZMDialogFragment, helper)
            18 -> us.zoom.uicommon.fragment.ZMFragment.applyTransaction(t as us.zoom.uicommon.fragment.ZMFragment, helper)
            19 -> us.zoom.uicommon.fragment.ZMTipFragment.applyTransaction(t as us.zoom.uicommon.fragment.ZMTipFragment, helper)
            20 -> us.zoom.uicommon.fragment.ZmBaseActionSheet.configureRetainTransaction(t as us.zoom.uicommon.fragment.ZmBaseActionSheet, helper)
            25 -> us.zoom.zimmsg.chats.IMThreadsFragment.applyTransaction(t as us.zoom.zimmsg.chats.IMThreadsFragment, helper)
            27 -> us.zoom.zimmsg.chats.ShareDocsFileFragment.removeSelf(t as us.zoom.zimmsg.chats.ShareDocsFileFragment, helper)
            28 -> us.zoom.zimmsg.chats.ShareTextFragment.removeSelf(t as us.zoom.zimmsg.chats.ShareTextFragment, helper)
            else -> us.zoom.zimmsg.chats.ZmChatAppContextMenuFragment.runDismissAction(t as us.zoom.zimmsg.chats.ZmChatAppContextMenuFragment, helper)
        }
    }

    override fun timeUsToTargetTime(frameUs: Long): Long {
        val metadata = target as FlacStreamMetadata
        // Microseconds are converted to a sample index and clamped to the last sample; 1,500,000
        // µs at 44,100 Hz gives 66,150.
        return Util.constrainValue(frameUs * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L)
    }

    override fun then(task: Task<Any?>): Any? {
        // A nonzero kind runs the target for its side effect and continues with an already
        // completed null task.
        if (kind != 0) {
            (target as Runnable).run()
            return Tasks.forResult(null)
        }
        // Kind 0 returns the lambda's own task, so the chain waits on it.
        return (target as Callable<*>).call() as Task<*>
    }
    override fun onFragmentResult(key: String, bundle: Bundle) {
        us.zoom.zapp.onzoom.authverify.EntryUiLogic.handleFragmentResult(target as us.zoom.zapp.onzoom.authverify.EntryUiLogic, key, bundle)
    }

    override fun onActivityResult(data: Any?) {
        // A null result is passed on as a null Uri.
        us.zoom.hybrid.ActivityResultLauncher.dispatchDocumentResult(
            target as us.zoom.hybrid.ActivityResultLauncher.DocumentConfig,
            data as android.net.Uri?
        )
    }

    override fun onItemClick(adapter: us.zoom.uicommon.widget.recyclerview.ZMBaseRecyclerViewAdapter<*>, view: android.view.View, position: Int) {
        us.zoom.feature.annotate.toolbar.popup.toolbarpopup.MenuPopup.dispatchItemClick(target as us.zoom.feature.annotate.toolbar.popup.toolbarpopup.MenuPopup, adapter, view, position)
    }

    override fun onLocaleChanged() {
        us.zoom.unite.reuse.ReuseUniteController.triggerRefresh(target as us.zoom.unite.reuse.ReuseUniteController)
    }

    override fun getBounds(): AnnotationBoundsHelper.Bounds? {
        return ShareScreenFuncBar.createAnnotationBounds(target as ShareScreenFuncBar)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        us.zoom.feature.videoeffects.ui.avatar.customized.ZmCreateCustomized3DAvatarActivity.configureTab(target as us.zoom.feature.videoeffects.ui.avatar.customized.ZmCreateCustomized3DAvatarActivity, tab, position)
    }
}
