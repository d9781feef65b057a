/*
 * Bundles three captured values with a fixed integer selector into one no-argument function
 * object, so many unrelated deferred calls can share a single class. Each invoke switches on the
 * selector, casts the three values to the parameter types of that branch's target, and returns the
 * target's result as is. The fields are read-only, so repeated invokes repeat the same call with
 * the same references.
 */
package androidx.compose.foundation.lazy

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.compose.foundation.pager.LazyLayoutPagerKt
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.Anchor
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.State
import androidx.compose.runtime.changelist.OperationErrorContext
import androidx.compose.runtime.changelist.OperationKt
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.DropUnlessLifecycleKt

import com.belrozo.videobox.billing.SubscriptionAlertDialogActivity

import java.util.ArrayList
import java.util.List

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.D_2
import kotlin.jvm.internal.H_2

import kotlinx.coroutines.CoroutineScope

import us.zoom.android.navigation.NavigationViewModel
import us.zoom.component.businessline.meeting.business.handler.ZmJoinWaitingPromptBizHandler
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.page.ZmCreateBOPage
import us.zoom.component.businessline.meeting.feature.share.outer.helper.ShareOutJobHelper
import us.zoom.component.features.landavio.page.ZmAanBottomSheetPage
import us.zoom.component.features.plist.controller.ZmPListPageController
import us.zoom.meeting.inperson.controller.ZmPersonalMeetingPageController
import us.zoom.meeting.inperson.page.ZmPersonalMeetingPage
import us.zoom.module.api.zapp.IZmPTZappService
import us.zoom.premeeting.ui.ZmPreMeetingListElementUI
import us.zoom.prism.compose.widgets.bottomsheet.ZMPrismBottomSheetKt
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfUserInfo
import us.zoom.proguard.MeetingAiInfo
import us.zoom.proguard.ShareOutJobs
import us.zoom.proguard.AanBottomSheetModel
import us.zoom.proguard.AanBottomSheetItem
import us.zoom.proguard.PListPageState
import us.zoom.proguard.NavigationTabListener
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.zapp.jni.common.ZappCallBackUIImpl
import us.zoom.zapp.misc.BasicModeUIMgr
import us.zoom.zapp.viewmodel.ZappExternalViewModel
import us.zoom.zmsg.dataflow.DataFlowHelper
import us.zoom.zphone.zpbx.ui.cellular.PbxCellularCompanionMgr

// Runs the callback picked by selector with the three captured arguments.
public class SwitchFunction0(
    @JvmField public val arg0: Any?,
    @JvmField public val arg1: Any?,
    @JvmField public val arg2: Any?,
    @JvmField public val selector: Int
) : Function0<Any?> {

    /**
     * Produces its result by calling exactly one target. The stored arguments must have runtime
     * types that match the branch for this selector, or the cast in that branch throws before the
     * target runs.
     */
    override fun invoke(): Any? {
        // Selectors 0 to 24 each pick one branch. Any other value, for example -1 or 25, falls
        // through to the final PbxCellularCompanionMgr call instead of failing.
        return when (this.selector) {
            // Argument positions differ between branches. The receiver object may come first,
            // second or third, so the constructor arguments must follow the order of the chosen
            // branch.
            0 -> LazyListItemProviderKt.b(arg0 as State<*>, arg1 as LazyListState, arg2 as LazyItemScopeImpl)
            // Casts to generic types such as State<*> or Function0<*> check only the outer type,
            // and the type argument is not verified here.
            1 -> LazyLayoutPagerKt.c(arg0 as State<*>, arg1 as State<*>, arg2 as Function0<*>)
            2 -> BringIntoViewResponderNode.a(arg0 as BringIntoViewResponderNode, arg1 as LayoutCoordinates, arg2 as Function0<*>)
            3 -> OperationKt.a(arg0 as Anchor, arg1 as SlotWriter, arg2 as OperationErrorContext)
            4 -> DropUnlessLifecycleKt.a(arg0 as LifecycleOwner, arg1 as Lifecycle.State, arg2 as Function0<*>)
            // All three parameters are String, so swapped arguments pass the casts unnoticed and
            // reach the target in the wrong order.
            5 -> SubscriptionAlertDialogActivity.handleAlertAction(arg0 as String, arg1 as String, arg2 as String)
            // Selectors 6 to 8 call the same NavigationViewModel, but place it second here and
            // first in the next two branches.
            6 -> NavigationViewModel.navigateWithArgs(arg0 as Bundle, arg1 as NavigationViewModel, arg2 as String)
            7 -> NavigationViewModel.addTabListenerWithOwner(arg0 as NavigationViewModel, arg1 as LifecycleOwner, arg2 as NavigationTabListener)
            8 -> NavigationViewModel.navigateWithCallback(arg0 as NavigationViewModel, arg1 as Function1<*, *>, arg2 as String)
            9 -> ZmJoinWaitingPromptBizHandler.admitUserCallback(arg0 as ConfUserInfo, arg1 as ZmJoinWaitingPromptBizHandler, arg2 as ConfInstInfo)
            10 -> ZmCreateBOPage.applyStates(arg0 as ZmCreateBOPage, arg1 as MutableState<*>, arg2 as MutableState<*>)
            // Selectors 11 and 12 share the helper and callback positions and differ only in the
            // middle value: a List here, an Intent in the next branch.
            11 -> ShareOutJobHelper.confirmShareOutImagesCallback(arg0 as ShareOutJobHelper, arg1 as List<*>, arg2 as ShareOutJobs.ShareOutJobCallback)
            12 -> ShareOutJobHelper.confirmStartScreenShareCallback(arg0 as ShareOutJobHelper, arg1 as Intent, arg2 as ShareOutJobs.ShareOutJobCallback)
            // Selectors 13 to 15 pass the same Activity and page in the same order, and only the
            // type of the third value separates them.
            13 -> ZmAanBottomSheetPage.onTextAction(arg0 as Activity, arg1 as ZmAanBottomSheetPage, arg2 as String)
            14 -> ZmAanBottomSheetPage.onItemAction(arg0 as Activity, arg1 as ZmAanBottomSheetPage, arg2 as AanBottomSheetItem)
            15 -> ZmAanBottomSheetPage.onModelAction(arg0 as Activity, arg1 as ZmAanBottomSheetPage, arg2 as AanBottomSheetModel)
            16 -> ZmPListPageController.runWithCallbacks(arg0 as PListPageState, arg1 as Function0<*>, arg2 as Function0<*>)
            17 -> ZmPersonalMeetingPage.onControllerAction(arg0 as ZmPersonalMeetingPageController, arg1 as Function0<*>, arg2 as MutableState<*>)
            18 -> ZmPersonalMeetingPage.onPageAction(arg0 as ZmPersonalMeetingPage, arg1 as ZmPersonalMeetingPageController, arg2 as Function0<*>)
            19 -> ZmPreMeetingListElementUI.onMeetingAiAction(arg0 as D_2, arg1 as MeetingAiInfo, arg2 as MutableState<*>)
            20 -> ZMPrismBottomSheetKt.launchSheetUpdate(arg0 as CoroutineScope, arg1 as BottomSheetScaffoldState, arg2 as MutableState<*>)
            21 -> ZappCallBackUIImpl.dispatchCallback(arg0 as String, arg1 as String, arg2 as ZappCallBackUIImpl)
            22 -> BasicModeUIMgr.onDialogAction(arg0 as BasicModeUIMgr, arg1 as String, arg2 as AlertDialog)
            23 -> ZappExternalViewModel.openWithService(arg0 as ZMActivity, arg1 as IZmPTZappService, arg2 as Bundle)
            // Selector 24 takes H_2 first. Every unlisted selector then reaches the else branch,
            // whose middle value must be an ArrayList rather than just any List, or the cast
            // throws.
            24 -> DataFlowHelper.updateList(arg0 as H_2, arg1 as DataFlowHelper, arg2 as List<*>)
            else -> PbxCellularCompanionMgr.processLists(arg0 as Context, arg1 as ArrayList<*>, arg2 as List<*>)
        }
    }
}
