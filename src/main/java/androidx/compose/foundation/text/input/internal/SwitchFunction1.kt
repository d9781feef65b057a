/*
 * Holds five captured values and an integer selector as a one-argument function, so each branch
 * receives six parameters: the five stored values in order, then the value passed to invoke. The
 * selector stays fixed, and each call casts every value to the chosen branch's types and returns
 * that branch's result.
 */
package androidx.compose.foundation.text.input.internal

import android.os.Bundle

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.internal.NavControllerImpl

import java.util.List
import java.util.Map

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.D_2
import kotlin.jvm.internal.F_2

import us.zoom.aicplus.conf.newflow.StopAICompanionController
import us.zoom.aicplus.conf.newflow.StopAICompanionUIKt
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout
import us.zoom.proguard.ItemDataSource
import us.zoom.proguard.ItemListContent
import us.zoom.proguard.AICompanionDataStore
import us.zoom.proguard.AICompanionPresenter
import us.zoom.proguard.MessengerSource
import us.zoom.proguard.MessengerOptions
import us.zoom.proguard.MessengerItemLoader
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

// Runs the callback picked by selector with the five captured arguments and the given value.
public class SwitchFunction1(
    @JvmField public val arg0: Any?,
    @JvmField public val arg1: Any?,
    @JvmField public val arg2: Any?,
    @JvmField public val arg3: Any?,
    @JvmField public val arg4: Any?,
    @JvmField public val selector: Int
) : Function1<Any?, Any?> {

    /**
     * Selectors 0 to 4 each match one branch, and every other value, such as -1 or 6, runs the
     * last branch. In that branch the third value is cast to Int? and so may be null, while every
     * other cast here rejects null.
     */
    override fun invoke(p1: Any?): Any? {
        return when (this.selector) {
            0 -> AndroidLegacyPlatformTextInputServiceAdapter.a(arg0 as TextFieldValue, arg1 as AndroidLegacyPlatformTextInputServiceAdapter, arg2 as ImeOptions, arg3 as Function1<*, *>, arg4 as Function1<*, *>, p1 as LegacyTextInputMethodRequest)
            1 -> NavControllerImpl.i(arg0 as D_2, arg1 as List<*>, arg2 as F_2, arg3 as NavControllerImpl, arg4 as Bundle, p1 as NavBackStackEntry)
            // The passed value must be a Boolean here, so invoking with null or any non-Boolean
            // throws before the target runs.
            2 -> StopAICompanionUIKt.onStopToggle(arg0 as AICompanionDataStore, arg1 as StopAICompanionController, arg2 as AICompanionPresenter, arg3 as State<*>, arg4 as MutableState<*>, p1 as Boolean)
            // Both arg1 and arg4 are cast to List<*>, which checks only that each is a List, so
            // swapping them is not caught here.
            3 -> ItemListContent.buildItems(arg0 as ItemDataSource, arg1 as List<*>, arg2 as Function0<*>, arg3 as Function1<*, *>, arg4 as List<*>, p1 as LazyListScope)
            4 -> MessengerItemLoader.loadForKey(arg0 as MessengerItemLoader, arg1 as ZoomMessenger, arg2 as MessengerSource, arg3 as MessengerOptions, arg4 as Map<*, *>, p1 as String)
            else -> us.zoom.unite.navigation.SubNavigationHandler.applyBadge(arg0 as CharSequence, arg1 as NotifierBadgeStyle, arg2 as Int?, arg3 as us.zoom.unite.navigation.SubNavigationHandler, arg4 as String, p1 as ZMPrismChipTabLayout)
        }
    }
}
