/*
 * Packs many different one-argument callbacks into a single Function1 type. Each instance stores
 * three captured values and a case number, and invoke casts them and its own argument to the types
 * that case expects. It then forwards all four to a static helper, always with the captured values
 * first and the argument last, and returns the helper's result. Which helper runs depends only on
 * caseIndex, so whoever creates an instance must pair the index with values of matching types.
 * Nothing is checked until invoke runs.
 */
package app.ui.dispatch

import android.content.Context
import android.os.Bundle
import android.text.SpannedString
import android.text.style.URLSpan
import android.view.View
import androidx.compose.foundation.BasicTooltipKt
import androidx.compose.foundation.BasicTooltipState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureContext
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasuredItem
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.Ref
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.IntSize
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import com.belrozo.videobox.bridge.ZmGenericAppBridgeServiceImpl
import com.belrozo.videobox.fragment.profile.PresenceMenuController
import com.belrozo.videobox.meetingreminder.MeetingReminderReceiver
import kotlin.jvm.internal.G_2
import kotlin.jvm.internal.H_2
import kotlinx.coroutines.CoroutineScope
import us.zoom.android.navigation.ZmNavigationConditionalViewModel
import us.zoom.android.navigation.ZmNavigationMoreMenuReorderFragment
import us.zoom.android.navigation.ZmNavigationParentFragment
import us.zoom.android.network.exception.NetworkException
import us.zoom.component.businessline.meeting.feature.bar.tool.controller.ZmToolbarPageController
import us.zoom.component.businessline.meeting.feature.share.outer.ui.view.ImagesPreviewPagerKt
import us.zoom.component.sdk.meetingsdk.sink.interpretation.ZmSignInterpretationSink
import us.zoom.component.sdk.meetingsdk.sink.webwhiteboard.ZmWebWbUISink
import us.zoom.component.sdk.messagesdk.sink.message.ZmForwardMessageUISink
import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink
import us.zoom.feature.videoeffects.ui.ZmVideoEffectsHomePage
import us.zoom.meeting.inperson.ui.ZmTopBarElementUIKt
import us.zoom.premeeting.page.ZmPreMeetingPage
import us.zoom.prism.navigationbar.ZMPrismNavigationBar
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.proguard.ActionMenu
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.FeatureItem
import us.zoom.proguard.ForwardMessageCallback
import us.zoom.proguard.FragmentTransactionHelper
import us.zoom.proguard.InterpretationCallback
import us.zoom.proguard.MessengerUIObserver
import us.zoom.proguard.NavigationBarLayoutState
import us.zoom.proguard.WebWbCallback
import us.zoom.unite.test.UnifyWebViewTestFragment
import us.zoom.videomeetings.databinding.NavigationMoreSheetReorderBinding
import us.zoom.videomeetings.databinding.NavigationParentFragmentBinding

/**
 * caseIndex is the last constructor parameter, while firstArg, secondArg and thirdArg keep the
 * order in which each helper takes them.
 */
class SwitchFunction(
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val thirdArg: Any?,
    @JvmField val caseIndex: Int,
) : Function1<Any?, Any?> {
    /**
     * A slot holding the wrong type fails with a cast exception here rather than at construction.
     * Casts to generic types such as List or MutableState check only the raw class, because
     * element and value types are erased at run time.
     */
    override fun invoke(arg: Any?): Any? =
        when (caseIndex) {
            // Cases 0 and 1 both forward a conference info object, a LongArray and an
            // interpretation callback. They differ only in whether the third slot holds a
            // BooleanArray or a second LongArray.
            0 -> {
                val rc = arg as InterpretationCallback<*>
                ZmSignInterpretationSink.dispatchFlagsToCallback(
                    firstArg as ConfInstInfo,
                    secondArg as LongArray,
                    thirdArg as BooleanArray,
                    rc,
                )
            }
            1 -> {
                val rc = arg as InterpretationCallback<*>
                ZmSignInterpretationSink.dispatchIdListsToCallback(
                    firstArg as ConfInstInfo,
                    secondArg as LongArray,
                    thirdArg as LongArray,
                    rc,
                )
            }
            // The string, coroutine scope and tooltip state are captured once, and the semantics
            // receiver arrives with each call.
            2 -> {
                val semantics1 = arg as SemanticsPropertyReceiver
                BasicTooltipKt.c(
                    firstArg as String,
                    secondArg as CoroutineScope,
                    thirdArg as BasicTooltipState,
                    semantics1,
                )
            }
            // Cases 3 and 4 take the same three kinds of values in different slot orders. The item
            // list is first here but second in case 4, where it must be an ArrayList rather than
            // any List.
            3 -> {
                val placeable = arg as Placeable.PlacementScope
                LazyStaggeredGridMeasureKt.c(
                    firstArg as List<LazyStaggeredGridMeasuredItem>,
                    secondArg as LazyStaggeredGridMeasureContext,
                    thirdArg as LazyLayoutMeasureScope,
                    placeable,
                )
            }
            4 -> {
                val placeable = arg as Placeable.PlacementScope
                LazyStaggeredGridMeasureKt.a(
                    firstArg as LazyStaggeredGridMeasureContext,
                    secondArg as ArrayList<LazyStaggeredGridMeasuredItem>,
                    thirdArg as LazyLayoutMeasureScope,
                    placeable,
                )
            }
            // Cases 5 and 6 both take an Offset argument and expect the selection state in the
            // second slot. Here the slots around it must hold Function0 values.
            5 -> {
                val offset = arg as Offset
                TextFieldSelectionState.k(
                    firstArg as Function0<TextLayoutResult?>,
                    secondArg as TextFieldSelectionState,
                    thirdArg as Function0<Offset>,
                    offset,
                )
            }
            6 -> {
                val offset = arg as Offset
                TextFieldSelectionState.a(
                    firstArg as G_2,
                    secondArg as TextFieldSelectionState,
                    thirdArg as G_2,
                    offset,
                )
            }
            // The captured Context is passed to the helper alongside a context-menu builder scope
            // supplied at call time.
            7 -> {
                val scope = arg as TextContextMenuBuilderScope
                TextFieldSelectionState_androidKt.b(
                    firstArg as TextFieldSelectionState,
                    secondArg as CoroutineScope,
                    thirdArg as Context,
                    scope,
                )
            }
            // This is the only case that forwards its argument without a cast, so any value, null
            // included, reaches the helper.
            8 -> {
                val input = arg
                Transformations.e(
                    firstArg as Function1<Any?, Any?>,
                    secondArg as H_2,
                    thirdArg as MediatorLiveData<*>,
                    input,
                )
            }
            // Cases 9 to 11 all take a DisposableEffectScope argument with a LifecycleOwner first.
            // Case 9 pairs the owner with a Lifecycle.Event and a State holding a Function0, while
            // 10 and 11 take a start-stop or resume-pause scope and an effect function.
            9 -> {
                val scope = arg as DisposableEffectScope
                LifecycleEffectKt.c(
                    firstArg as LifecycleOwner,
                    secondArg as Lifecycle.Event,
                    thirdArg as State<Function0<Unit>>,
                    scope,
                )
            }
            10 -> {
                val scope = arg as DisposableEffectScope
                LifecycleEffectKt.e(
                    firstArg as LifecycleOwner,
                    secondArg as LifecycleStartStopEffectScope,
                    thirdArg as Function1<DisposableEffectScope, Unit>,
                    scope,
                )
            }
            11 -> {
                val scope = arg as DisposableEffectScope
                LifecycleEffectKt.s(
                    firstArg as LifecycleOwner,
                    secondArg as LifecycleResumePauseEffectScope,
                    thirdArg as Function1<DisposableEffectScope, Unit>,
                    scope,
                )
            }
            // The navigator, options and extras are fixed at creation, and each call supplies the
            // back stack entry.
            12 -> {
                val backStackEntry = arg as NavBackStackEntry
                Navigator.b(
                    firstArg as Navigator<*>,
                    secondArg as NavOptions,
                    thirdArg as Navigator.Extras,
                    backStackEntry,
                )
            }
            // Two captured strings are forwarded ahead of the incoming string. A null argument
            // fails the non-null String cast.
            13 -> {
                val input = arg as String
                ZmGenericAppBridgeServiceImpl.relayMucAvatarPath(
                    firstArg as ZmGenericAppBridgeServiceImpl,
                    secondArg as String,
                    thirdArg as String,
                    input,
                )
            }
            // The captured menu list is cast to a List of ActionMenu, but only the List type
            // itself is checked at this point.
            14 -> {
                val menu = arg as ActionMenu<*, *>
                PresenceMenuController.configureSnoozeMenuBridge(
                    firstArg as List<ActionMenu<*, *>>,
                    secondArg as List<*>,
                    thirdArg as PresenceMenuController,
                    menu,
                )
            }
            // A NetworkException argument is forwarded with the captured receiver, a string and a
            // Context.
            15 -> {
                val e = arg as NetworkException
                MeetingReminderReceiver.handleSendFailure(
                    firstArg as MeetingReminderReceiver,
                    secondArg as String,
                    thirdArg as Context,
                    e,
                )
            }
            // The captured bytes must be a ByteArray exactly, so a boxed Array<Byte> fails the
            // cast.
            16 -> {
                val rc = arg as WebWbCallback<*>
                ZmWebWbUISink.dispatchExportFile(
                    firstArg as ConfInstInfo,
                    secondArg as String,
                    thirdArg as ByteArray,
                    rc,
                )
            }
            // Unlike the List casts, the Array<String> cast checks the array's element type, so an
            // array of any other type fails here.
            17 -> {
                val rc = arg as ForwardMessageCallback<*>
                ZmForwardMessageUISink.invokeOnFetchOriginalMessages(
                    firstArg as String,
                    secondArg as String,
                    thirdArg as Array<String>,
                    rc,
                )
            }
            // The nested List<List<String>> cast checks only that the value is a List, not what
            // the inner lists hold.
            18 -> {
                val observer = arg as MessengerUIObserver
                ZmMessengerUISink.notifyFetchHistoryMessagesByIdExpress(
                    firstArg as String,
                    secondArg as String,
                    thirdArg as List<List<String>>,
                    observer,
                )
            }
            // Cases 19 and 20 both take a layout state argument and expect the same fragment type
            // in the second slot. Case 19 also needs a binding and a text view, and case 20 needs
            // a Context and a bundle.
            19 -> {
                val state = arg as NavigationBarLayoutState
                ZmNavigationMoreMenuReorderFragment.onLayoutUpdated(
                    firstArg as NavigationMoreSheetReorderBinding,
                    secondArg as ZmNavigationMoreMenuReorderFragment,
                    thirdArg as ZMPrismTextView,
                    state,
                )
            }
            // The bundle slot is nullable, so a null bundle passes the cast.
            20 -> {
                val state = arg as NavigationBarLayoutState
                ZmNavigationMoreMenuReorderFragment.createDialog(
                    firstArg as Context,
                    secondArg as ZmNavigationMoreMenuReorderFragment,
                    thirdArg as Bundle?,
                    state,
                )
            }
            // Cases 21 and 22 both apply a layout state. The third slot of case 22 is a nullable
            // Fragment, so null is allowed there.
            21 -> {
                val layoutState = arg as NavigationBarLayoutState
                ZmNavigationParentFragment.applyLayoutStateToContainer(
                    firstArg as ZmNavigationParentFragment,
                    secondArg as View,
                    thirdArg as String,
                    layoutState,
                )
            }
            22 -> {
                val layoutState = arg as NavigationBarLayoutState
                ZmNavigationParentFragment.applyLayoutStateToBinding(
                    firstArg as NavigationParentFragmentBinding,
                    secondArg as ZmNavigationParentFragment,
                    thirdArg as Fragment?,
                    layoutState,
                )
            }
            // Two views and a navigation bar are captured, and the view model arrives with each
            // call.
            23 -> {
                val vm = arg as ZmNavigationConditionalViewModel
                ZmNavigationParentFragment.applyConditionalViewModel(
                    firstArg as View,
                    secondArg as View,
                    thirdArg as ZMPrismNavigationBar,
                    vm,
                )
            }
            // The first slot is nullable, so a null string passes through to the helper, while the
            // FeatureItem and controller slots must be non-null.
            24 -> {
                val source = arg as String
                ZmToolbarPageController.pickItemOrCurrent(
                    firstArg as String?,
                    secondArg as FeatureItem,
                    thirdArg as ZmToolbarPageController,
                    source,
                )
            }
            // The three captured states must hold a Float, an Offset and an IntSize, and each call
            // passes a new IntSize last.
            25 -> {
                val zoomState = arg as IntSize
                ImagesPreviewPagerKt.resetImageTransform(
                    firstArg as MutableState<Float>,
                    secondArg as MutableState<Offset>,
                    thirdArg as MutableState<IntSize>,
                    zoomState,
                )
            }
            // Both State slots are cast without a value type, so any State is accepted there.
            26 -> {
                val scope = arg as LazyListScope
                ZmVideoEffectsHomePage.buildEffectsList(
                    firstArg as State<*>,
                    secondArg as ZmVideoEffectsHomePage,
                    thirdArg as State<*>,
                    scope,
                )
            }
            // The argument is cast to DisposableEffectScope and passed last, after a focus
            // reference and two boolean states, the second of which may hold null.
            27 -> {
                val focusRequester = arg as DisposableEffectScope
                ZmTopBarElementUIKt.setupDisposableEffect(
                    firstArg as Ref<FocusRequester>,
                    secondArg as MutableState<Boolean>,
                    thirdArg as MutableState<Boolean?>,
                    focusRequester,
                )
            }
            // The argument must be an Int. It is passed with the captured URLSpan array, the
            // spanned text and a string callback.
            28 -> {
                val url = arg as Int
                ZmPreMeetingPage.handleUrlSpanIndex(
                    firstArg as Array<URLSpan>,
                    secondArg as SpannedString,
                    thirdArg as Function1<String, Unit>,
                    url,
                )
            }
            else -> {
                // Reached by every caseIndex not matched above, including negatives and values
                // over 28, so any unexpected index runs this branch and then depends on these
                // casts succeeding.
                val input = arg as FragmentTransactionHelper
                UnifyWebViewTestFragment.addContentFragmentWrapper(
                    firstArg as UnifyWebViewTestFragment,
                    secondArg as UnifyWebViewTestFragment.UnifyWebViewTestContentFragment,
                    thirdArg as String,
                    input,
                )
            }
        }
}
