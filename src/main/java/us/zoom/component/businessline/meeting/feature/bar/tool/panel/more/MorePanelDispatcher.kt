/*
 * Turns handlers from the meeting toolbar, sharing, video effects, navigation, web views and chat
 * into one single-argument function, so a caller that supplies one value can reach a handler that
 * needs three. The constructor fixes the branch number and two captured values, and each call to
 * invoke supplies the third value and runs the matching handler. Nothing changes after
 * construction, so one instance always forwards to the same handler with the same captured values,
 * however often it is invoked.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.panel.more

import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import kotlin.jvm.internal.D_2
import kotlin.jvm.internal.H_2
import kotlinx.coroutines.CoroutineScope
import us.zoom.bridge.core.Fiche
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.handleSubmitAction
import us.zoom.component.businessline.meeting.feature.reaction.floating.director.ZmFloatingReactionDirector
import us.zoom.component.businessline.meeting.feature.share.pressentmode.render.wrapper.RenderUnitsProxyWrapper
import us.zoom.component.businessline.meeting.feature.share.pressentmode.usecase.PresentModeInfoUseCase
import us.zoom.component.businessline.meeting.feature.share.sheet.view.onItemClick
import us.zoom.component.clientbase.uicore.compose.ZmAbsNavComposePage
import us.zoom.component.features.landavio.page.ZmAanBottomSheetPage
import us.zoom.docs.ui.DocsUi
import us.zoom.feature.videoeffects.ui.ZmVideoEffectsHomePage
import us.zoom.feature.videoeffects.ui.ZmVideoEffectsPage
import us.zoom.plist.dialog.ZmRoleChangeDialog
import us.zoom.plist.newplist.fragment.ZmRoleChangeBottomSheetFragment
import us.zoom.prism.badge.NotifierBadgeDrawable
import us.zoom.prism.button.ZMPrismButton
import us.zoom.proguard.BasicModeListener
import us.zoom.proguard.BoCreateModel
import us.zoom.proguard.DocsAction
import us.zoom.proguard.FilterBadgeInfo
import us.zoom.proguard.FragmentTransactionHelper
import us.zoom.proguard.NavigationRequest
import us.zoom.proguard.RenderCombineRequest
import us.zoom.proguard.RenderCombineResult
import us.zoom.proguard.RenderUnit
import us.zoom.proguard.ShareActionItem
import us.zoom.proguard.ShareActionSheetController
import us.zoom.proguard.ShareRenderInfo
import us.zoom.proguard.WebViewMessage
import us.zoom.proguard.ZappComponentData
import us.zoom.uicommon.navigation.FragmentNavigationHelper
import us.zoom.uinova.compose.onSheetHideComplete
import us.zoom.unify.webview.UnifyWebView
import us.zoom.unify.webview.internal.view.NestedScrollableWebView
import us.zoom.unite.navigation.DetailNavigationItems
import us.zoom.unite.navigation.NavigationHandler
import us.zoom.unite.navigation.SubNavigationConfig
import us.zoom.videomeetings.databinding.ZmImTeamChatBinding
import us.zoom.zapp.fragment.ZappUIComponent
import us.zoom.zapp.misc.BasicModeUIMgr
import us.zoom.zclips.ui.ZClipsMainNavPage
import us.zoom.zimmsg.chats.IMThreadsFragment
import us.zoom.zimmsg.teamchat.biz.BizStatusNote
import us.zoom.zmsg.fragment.comm.MMCommMsgListFragment
import us.zoom.zmsg.list.FilterTopBarController
import us.zoom.zmsg.list.ToolbarConfig
import us.zoom.zmsg.provider.FragmentDefaultNavigationProvider
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import ya.j

/**
 * One-argument callback that forwards to the handler selected by [kind],
 * passing the captured [target] and [extra] values along with the argument.
 */
public class MorePanelDispatcher(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : Function1<Any?, Any?> {
    /**
     * Picks the branch from kind, casts target, extra and input to the types that branch's handler
     * takes, and passes them in that fixed order, target first and input last; whatever the
     * handler returns becomes the result. For example, kind 9 with a ZmAanBottomSheetPage target,
     * a String extra and a String input ends in ZmAanBottomSheetPage.onLinkClick(page, extra,
     * input). A value of the wrong type makes its cast throw before the handler runs, and so does
     * null wherever the cast type is not nullable.
     */
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                // The pager state is the captured extra and the page index arrives as input, so
                // input must be a non-null Int here.
                runLaunchPageChange(target as CoroutineScope, extra as PagerState, input as Int)
            }

            1 -> {
                runSetFeatureDescription(target as H_2, extra as String?, input as SemanticsPropertyReceiver?)
            }

            2 -> {
                handleSubmitAction(target as SoftwareKeyboardController?, extra as BoCreateModel, input as KeyboardActionScope?)
            }

            3 -> {
                ZmFloatingReactionDirector.loadReactionImage(target as ZmFloatingReactionDirector.ReactionItem, extra as String, input as ImageView)
            }

            4 -> {
                // Only the position in extra must be non-null; a null wrapper or a null render
                // unit is passed on to the handler.
                RenderUnitsProxyWrapper.applyUnitCombineEntry(target as RenderUnitsProxyWrapper?, extra as ShareRenderInfo.SharePosition, input as RenderUnit?)
            }

            5 -> {
                RenderUnitsProxyWrapper.applyLayoutWithSize(target as RenderUnitsProxyWrapper?, extra as j, input as Map<*, *>?)
            }

            6 -> {
                PresentModeInfoUseCase.processMainGLRenderCombineResult(target as H_2?, extra as RenderCombineRequest, input as RenderCombineResult)
            }

            7 -> {
                onItemClick(target as ShareActionSheetController?, extra as Function0<Unit>, input as ShareActionItem)
            }

            8 -> {
                // Kinds 8, 12 and 22 share this shape with a DisposableEffectScope as input, but
                // only this branch lets the NavHostController be null.
                ZmAbsNavComposePage.bindNavControllerEffect(target as NavHostController?, extra as ZmAbsNavComposePage, input as DisposableEffectScope)
            }

            9 -> {
                ZmAanBottomSheetPage.onLinkClick(target as ZmAanBottomSheetPage, extra as String, input as String)
            }

            10 -> {
                DocsUi.onRequestResult(target as DocsUi, extra as DocsAction.Request, input as Boolean)
            }

            11 -> {
                ZmVideoEffectsHomePage.onTabSelected(target as ZmVideoEffectsHomePage?, extra as State<*>, input as Int)
            }

            12 -> {
                ZmVideoEffectsPage.bindNavControllerEffect(target as NavHostController, extra as ZmVideoEffectsPage, input as DisposableEffectScope)
            }

            13 -> {
                // Kinds 13 and 14 take the same String and FragmentTransactionHelper pair and
                // differ only in whether the target is the dialog or the bottom-sheet fragment.
                ZmRoleChangeDialog.Companion.onRoleChangeResult(target as ZmRoleChangeDialog, extra as String, input as FragmentTransactionHelper)
            }

            14 -> {
                ZmRoleChangeBottomSheetFragment.Companion.onRoleChangeResult(target as ZmRoleChangeBottomSheetFragment, extra as String, input as FragmentTransactionHelper)
            }

            15 -> {
                // This branch and the fallback branch both commit navigation with a
                // FragmentTransactionHelper input; they differ in the first value, a non-null
                // NavigationRequest here and a nullable Fiche there.
                FragmentNavigationHelper.commitNavigation(target as NavigationRequest, extra as Fragment, input as FragmentTransactionHelper)
            }

            16 -> {
                // Input must be a non-null Throwable, so a call with null fails at the cast
                // instead of reaching onSheetHideComplete.
                onSheetHideComplete(target as SheetState, extra as Function0<Unit>, input as Throwable)
            }

            17 -> {
                UnifyWebView.Preprocess.Callback.forwardInvokeNative(target as String?, extra as NestedScrollableWebView, input as WebViewMessage)
            }

            18 -> {
                NavigationHandler.wrapDetailItems(target as H_2, extra as H_2, input as DetailNavigationItems)
            }

            19 -> {
                NavigationHandler.wrapSubNavigationConfig(target as D_2, extra as H_2, input as SubNavigationConfig)
            }

            20 -> {
                ZappUIComponent.handleComponentData(target as ZappUIComponent, extra as D_2, input as ZappComponentData)
            }

            21 -> {
                BasicModeUIMgr.notifyBasicModeState(target as String, extra as BasicModeListener, input as Boolean)
            }

            22 -> {
                ZClipsMainNavPage.bindNavControllerEffect(target as NavHostController, extra as ZClipsMainNavPage, input as DisposableEffectScope)
            }

            23 -> {
                IMThreadsFragment.refreshForSession(target as IMThreadsFragment?, extra as ZoomMessenger, input as String)
            }

            24 -> {
                // The argument carries no data but must still be Unit; any other value fails the
                // cast.
                BizStatusNote.showCustomStatus(target as Fragment, extra as BizStatusNote, input as Unit)
            }

            25 -> {
                BizStatusNote.updateNoteVisibility(target as BizStatusNote?, extra as ZmImTeamChatBinding?, input as Boolean)
            }

            26 -> {
                // Both views may be null, but the flag must be a non-null Boolean.
                MMCommMsgListFragment.updateButtonState(target as ImageButton?, extra as Button?, input as Boolean)
            }

            27 -> {
                FilterTopBarController.updateButtonVisibilityEntry(target as ZMPrismButton?, extra as ToolbarConfig.ButtonState, input as Boolean)
            }

            28 -> {
                FilterTopBarController.updateFilterButtonEntry(target as ZMPrismButton?, extra as NotifierBadgeDrawable, input as FilterBadgeInfo)
            }

            else -> {
                // Every kind outside 0 to 28, negative numbers included, lands here. An unexpected
                // kind therefore does not fail in the when itself. It runs this navigation commit,
                // and it fails only at the casts if the captured values do not fit.
                FragmentDefaultNavigationProvider.commitNavigation(target as Fiche?, extra as Fragment, input as FragmentTransactionHelper)
            }
        }
    }
}
