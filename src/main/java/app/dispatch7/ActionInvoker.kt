/*
 * Packs four captured values and an integer kind into one Function1 object, so a single class can
 * serve as many different one-argument callbacks. The constructor stores the values without
 * checking them. Later, invoke switches on kind, casts the four fields and the incoming argument
 * to the types that branch expects, and hands all five to a static or top-level target, returning
 * its result unchanged. The caller must pair each kind with values of the matching types and in
 * the matching order. A mismatch does not show up at construction, only as a cast failure when
 * invoke runs.
 */
package app.dispatch7

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.CoreTextFieldKt
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.foundation.text.input.internal.selection.TextToolbarState
import androidx.compose.material3.internal.AnchoredDraggableState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.internal.NavControllerImpl

import com.belrozo.videobox.fragment.profile.PresenceMenuController
import com.belrozo.videobox.ptapp.ZMsgProtos

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.D_2
import kotlin.jvm.internal.H_2

import us.zoom.aicplus.conf.newflow.StartAICompanionController
import us.zoom.aicplus.conf.newflow.StopAICompanionController
import us.zoom.aicplus.conf.newflow.notifyTranscriptToggled
import us.zoom.aicplus.conf.newflow.onStopCompanionToggled
import us.zoom.android.navigation.NavigationPage
import us.zoom.android.navigation.ZmNavigationParentFragment
import us.zoom.android.navigation.ZmNavigationParentFragment.LoginStateObserver
import us.zoom.component.features.landavio.page.ZmAanPage
import us.zoom.component.features.plist.ui.wrapPanelItems
import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmFeatureUISink
import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink
import us.zoom.component.sdk.messagesdk.sink.message.ZmForwardMessageUISink
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.proguard.AICompanionCallback
import us.zoom.proguard.AICompanionPresenter
import us.zoom.proguard.ActionMenu
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.DocsUniteParams
import us.zoom.proguard.FeatureUIListener
import us.zoom.proguard.ForwardMessageListener
import us.zoom.proguard.FragmentRouteInfo
import us.zoom.proguard.NavigationBarLayoutState
import us.zoom.proguard.NavigationContext
import us.zoom.proguard.UserStatusListener
import us.zoom.proguard.ZappComponentData
import us.zoom.unite.navigation.NavigationHandler
import us.zoom.unite.navigation.NavigationItemsListener
import us.zoom.unite.navigation.NavigationUiCallback
import us.zoom.videomeetings.databinding.NavigationParentFragmentBinding
import us.zoom.zapp.fragment.ZappUIComponent
import us.zoom.zapp.view.AppsContainerLayout
import us.zoom.zimmsg.teamchat.drafts.IMDraftsSubDraftFragment
import us.zoom.zimmsg.teamchat.drafts.IMDraftsSubScheduleFragment

// Calls one of several bound functions, chosen by kind, with the captured arguments.
class ActionInvoker : Function1<Any?, Any?> {
    /**
     * Selects the branch in invoke. Values 0 to 21 each have their own branch, and every other
     * value, such as 22 or -1, falls to the final else branch.
     */
    val kind: Int
    /**
     * first to fourth are typed Any so one class can carry the values of any branch. They are
     * non-null, and their real types are checked only by the casts in invoke.
     */
    val first: Any
    val second: Any
    val third: Any
    val fourth: Any

    /**
     * tag becomes kind, and p to s fill first to fourth in order, with no validation. For example,
     * tag 3 with a ByteArray as p builds fine and fails only when invoke casts first to State.
     */
    constructor(p: Any, q: Any, r: Any, s: Any, tag: Int) {
        this.kind = tag
        this.first = p
        this.second = q
        this.third = r
        this.fourth = s
    }

    /**
     * x is the single runtime argument and, in every branch, the last value passed to the target.
     * Each branch does all its casts before the call, so a wrong type throws before the target
     * runs. Casts to non-null types throw on null, so x may be null only where a branch does not
     * cast it.
     */
    override fun invoke(x: Any?): Any? {
        when (this.kind) {
            0 -> {
                val p = this.first as ConfInstInfo
                // ByteArray casts check the exact JVM array type, so another primitive array, such
                // as an IntArray, is rejected.
                val q = this.second as ByteArray
                val r = this.third as ByteArray
                val s = this.fourth as ByteArray
                val t = x as FeatureUIListener
                return ZmFeatureUISink.dispatchBeginSwitchFeature(p, q, r, s, t)
            }

            1 -> {
                val p = this.first as ConfInstInfo
                // Array<String> is checked as a String array at runtime, unlike generic collection
                // casts, whose element types go unchecked.
                val q = this.second as Array<String>
                val r = this.third as IntArray
                val s = this.fourth as IntArray
                val t = x as UserStatusListener
                return ZmMeetingUISink.notifyListenerWithStringArray(p, q, r, s, t)
            }

            2 -> {
                val p = this.first as LegacyTextFieldState
                val q = this.second as TextInputService
                val r = this.third as TextFieldValue
                val s = this.fourth as ImeOptions
                val t = x as DisposableEffectScope
                return CoreTextFieldKt.i(p, q, r, s, t)
            }

            3 -> {
                val p = this.first as State<*>
                val q = this.second as ContextMenuState
                // State<*> and Function2<*, *, *> check only the outer type. Their type arguments
                // are erased and not verified here, so a function of the wrong shape can only fail
                // inside the target.
                val r = this.third as Function2<*, *, *>
                val s = this.fourth as TextFieldSelectionState
                val t = x as ContextMenuScope
                return TextFieldSelectionState_androidKt.h(p, q, r, s, t)
            }

            4 -> {
                val p = this.first as Function0<*>
                val q = this.second as Function0<*>
                val r = this.third as TextFieldSelectionState
                val s = this.fourth as TextToolbarState
                val t = x as TextContextMenuSession
                return TextFieldSelectionState_androidKt.f(p, q, r, s, t)
            }

            5 -> {
                val p = this.first as Function1<*, *>
                val q = this.second as Function0<*>
                val r = this.third as Function0<*>
                val s = this.fourth as Function1<*, *>
                // x is forwarded without a cast, so this is the one branch where any value, null
                // included, reaches the target without a check in this class.
                return AnchoredDraggableState.Companion.b(p, q, r, s, x)
            }

            6 -> {
                val p = this.first as D_2
                val q = this.second as NavControllerImpl
                val r = this.third as NavDestination
                val s = this.fourth as Bundle
                val t = x as NavBackStackEntry
                return NavControllerImpl.b(p, q, r, s, t)
            }

            7 -> {
                // first must be a java.util.ArrayList, while second and third need only be a List.
                // A List of another class passes those two casts but fails this one.
                val p = this.first as ArrayList<*>
                val q = this.second as List<*>
                val r = this.third as List<*>
                val s = this.fourth as PresenceMenuController
                val t = x as ActionMenu
                return PresenceMenuController.configurePresenceMenu(p, q, r, s, t)
            }

            8 -> {
                val p = this.first as String
                val q = this.second as String
                val r = this.third as String
                val s = this.fourth as Array<String>
                val t = x as ForwardMessageListener
                return ZmForwardMessageUISink.invokeOnFetchForwardedMessages(p, q, r, s, t)
            }

            9 -> {
                val p = this.first as StartAICompanionController
                val q = this.second as MutableState<*>
                val r = this.third as MutableState<*>
                val s = this.fourth as MutableState<*>
                // Kinds 9, 10 and 20 take a Boolean toggle as x, and a null x throws at this cast
                // instead of reaching the target.
                val t = x as Boolean
                return notifyTranscriptToggled(p, q, r, s, t)
            }

            10 -> {
                val p = this.first as AICompanionCallback
                val q = this.second as StopAICompanionController
                val r = this.third as AICompanionPresenter
                val s = this.fourth as State<*>
                val t = x as Boolean
                return onStopCompanionToggled(p, q, r, s, t)
            }

            11 -> {
                val p = this.first as Bundle
                // Kinds 11 to 15 all use ZmNavigationParentFragment, but it sits in a different
                // field per kind: second here and in 14, third in 12 and 13, first in 15. The
                // caller must follow each kind's own field order.
                val q = this.second as ZmNavigationParentFragment
                val r = this.third as LayoutInflater
                val s = this.fourth as ViewGroup
                val t = x as NavigationContext
                return ZmNavigationParentFragment.inflateInContext(p, q, r, s, t)
            }

            12 -> {
                val p = this.first as NavigationBarLayoutState
                val q = this.second as View
                val r = this.third as ZmNavigationParentFragment
                val s = this.fourth as String
                // Unlike the other navigation kinds, 12 expects DocsUniteParams rather than
                // NavigationContext as x.
                val t = x as DocsUniteParams
                return ZmNavigationParentFragment.applyDocsParams(p, q, r, s, t)
            }

            13 -> {
                val p = this.first as NavigationParentFragmentBinding
                val q = this.second as Fragment
                val r = this.third as ZmNavigationParentFragment
                val s = this.fourth as NavigationPage
                val t = x as NavigationContext
                return ZmNavigationParentFragment.showPageInContext(p, q, r, s, t)
            }

            14 -> {
                val p = this.first as View
                val q = this.second as ZmNavigationParentFragment
                val r = this.third as FragmentRouteInfo
                val s = this.fourth as Fragment
                val t = x as NavigationContext
                return ZmNavigationParentFragment.attachFragmentInContext(p, q, r, s, t)
            }

            15 -> {
                val p = this.first as ZmNavigationParentFragment
                val q = this.second as Lifecycle.Event
                val r = this.third as LifecycleOwner
                val s = this.fourth as LoginStateObserver
                val t = x as NavigationContext
                return LoginStateObserver.dispatchLoginState(p, q, r, s, t)
            }

            16 -> {
                val p = this.first as State<*>
                val q = this.second as State<*>
                val r = this.third as ZmAanPage
                val s = this.fourth as State<*>
                // Kinds 16 and 17 both receive a LazyListScope as x and differ only in the field
                // types they cast and the target they call.
                val t = x as LazyListScope
                return ZmAanPage.invokeBuildLazyColumnItems(p, q, r, s, t)
            }

            17 -> {
                val tag = this.first as List<*>
                // second to fourth only need to be Function1 instances. Their parameter and return
                // types are not checked.
                val onQuoteMessage = this.second as Function1<*, *>
                val zoomMessageError = this.third as Function1<*, *>
                val info = this.fourth as Function1<*, *>
                val updateItem = x as LazyListScope
                return wrapPanelItems(tag, onQuoteMessage, zoomMessageError, info, updateItem)
            }

            18 -> {
                // All four fields are cast to the same type H_2, so swapping two of them at
                // construction is not caught by these casts.
                val tag = this.first as H_2
                val zoomMessageError = this.second as H_2
                val info = this.third as H_2
                val onQuoteMessage = this.fourth as H_2
                val onForwardMessage = x as NavigationUiCallback
                return NavigationHandler.wrapNavigationContent(tag, zoomMessageError, info, onQuoteMessage, onForwardMessage)
            }

            19 -> {
                val p = this.first as String
                val q = this.second as String
                val r = this.third as NotifierBadgeStyle
                // fourth is cast to a nullable Int, but the field itself is non-null, so the
                // target always receives a value here. A field of another type still throws.
                val s = this.fourth as Int?
                val t = x as NavigationItemsListener
                return NavigationHandler.wrapSubNavigationUpdate(p, q, r, s, t)
            }

            20 -> {
                val p = this.first as ZappUIComponent
                val q = this.second as FragmentActivity
                val r = this.third as ZappComponentData
                val s = this.fourth as AppsContainerLayout
                val t = x as Boolean
                // The component that handles the toggle is taken from first, not from x.
                return ZappUIComponent.onAppsContainerToggled(p, q, r, s, t)
            }

            21 -> {
                val p = this.first as ArrayList<*>
                val q = this.second as ArrayList<*>
                val r = this.third as IMDraftsSubDraftFragment
                // Kind 21 and the else branch share field shapes (two ArrayLists, a fragment and a
                // DraftItemInfo) and differ only in fragment class and target. A sub-draft
                // fragment built with a kind that reaches else fails at that branch's third cast.
                val s = this.fourth as ZMsgProtos.DraftItemInfo
                val t = x as ActionMenu
                return IMDraftsSubDraftFragment.buildContextMenu(p, q, r, s, t)
            }

            else -> {
                // Reached by every kind other than 0 to 21, so an out-of-range kind is not
                // rejected on its own. It fails here only if the fields are not of these types.
                val p = this.first as ArrayList<*>
                val q = this.second as ArrayList<*>
                val r = this.third as IMDraftsSubScheduleFragment
                val s = this.fourth as ZMsgProtos.DraftItemInfo
                val t = x as ActionMenu
                return IMDraftsSubScheduleFragment.showContextMenuSheet(p, q, r, s, t)
            }
        }
    }
}
