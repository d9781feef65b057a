/*
 * Holds an Int, five object values and a kind, and replays them into one of three targets when
 * invoked with a single argument. Each of the three constructors fixes its own kind (2, 1 or 0)
 * and places intArg and the fields in its own order. Since those parameter types match the casts
 * in the branch for that kind, the field casts in invoke cannot fail. Only the cast of the
 * incoming argument can throw, for example when a different scope or listener is passed.
 */
package app.dispatch7

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.grid.LazyGridMeasureResult
import androidx.compose.foundation.lazy.grid.`LazyGridState$prefetchScope$1`
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.material3.`WideNavigationRailKt$WideNavigationRailLayout$1$2`
import androidx.compose.runtime.State
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable

import java.io.Serializable

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.F_2
import kotlin.jvm.internal.H_2

import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.UserStatusListener

// Calls one of several bound functions, chosen by kind, with the captured arguments.
class MeasureInvoker : Function1<Any?, Any?> {
    val kind: Int
    val intArg: Int
    val first: Any
    /**
     * Typed Serializable rather than Any, so every value the constructors store here, a LongArray,
     * F_2 or H_2, must be Serializable for the code to compile.
     */
    val second: Serializable
    val third: Any
    val fourth: Any
    val fifth: Any

    constructor(index: Int, scope: MeasureScope, ref: H_2, list: ArrayList<*>, vertical: Arrangement.Vertical, state: State<*>) {
        this.kind = 2
        this.intArg = index
        this.first = scope
        this.second = ref
        this.third = list
        this.fourth = vertical
        this.fifth = state
    }

    constructor(list: ArrayList<*>, ref: F_2, items: List<*>, function: Function1<*, *>, index: Int, result: LazyGridMeasureResult) {
        this.kind = 1
        this.first = list
        this.second = ref
        this.third = items
        this.fourth = function
        this.intArg = index
        this.fifth = result
    }

    constructor(info: ConfInstInfo, index: Int, firstIds: LongArray, secondIds: LongArray, flags: IntArray, enabled: BooleanArray) {
        this.kind = 0
        this.first = info
        this.intArg = index
        this.second = firstIds
        this.third = secondIds
        this.fourth = flags
        this.fifth = enabled
    }

    /**
     * The branch is fixed by whichever constructor built the object. Kind 2 has no branch of its
     * own and is the one value that reaches the else branch.
     */
    override fun invoke(x: Any?): Any? {
        when (this.kind) {
            0 -> {
                val listener = x as UserStatusListener
                val info = this.first as ConfInstInfo
                val secondIds = this.third as LongArray
                val flags = this.fourth as IntArray
                // intArg goes second here, between info and the two long arrays, with the listener
                // last.
                return ZmMeetingUISink.notifyListenerWithArrays(info, this.intArg, this.second as LongArray, secondIds, flags,
                    this.fifth as BooleanArray, listener)
            }

            1 -> {
                val result = this.fifth as LazyGridMeasureResult
                val scope = x as LazyLayoutPrefetchState.PrefetchResultScope
                val ref = this.second as F_2
                val items = this.third as List<*>
                val function = this.fourth as Function1<*, *>
                val index = this.intArg
                // intArg goes fifth here, just before the measure result and the prefetch scope.
                return `LazyGridState$prefetchScope$1`.a(this.first as ArrayList<*>, ref, items, function, index, result, scope)
            }

            else -> {
                val scope = x as Placeable.PlacementScope
                val ref = this.second as H_2
                val list = this.third as ArrayList<*>
                val vertical = this.fourth as Arrangement.Vertical
                // intArg leads here, and the placement scope from x comes last.
                return `WideNavigationRailKt$WideNavigationRailLayout$1$2`.a(this.intArg, this.first as MeasureScope, ref, list,
                    vertical, this.fifth as State<*>, scope)
            }
        }
    }
}
