/*
 * Carries one Long plus three object values into a one-argument callback for four targets, picked
 * by kind. Three constructors fill the fields: two fix the kind at 0 or 3 from their parameter
 * types, and the general one takes kind from tag. invoke casts the object fields and the argument
 * for the chosen branch, places the long where that target wants it, and returns the target's
 * result.
 */
package app.dispatch7

import androidx.compose.foundation.BorderModifierNode
import androidx.compose.material3.internal.FloatProducer
import androidx.compose.material3.pulltorefresh.PullToRefreshKt
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.ParagraphInfo

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.E_2
import kotlin.jvm.internal.F_2
import kotlin.jvm.internal.H_2

import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.UserStatusListener

// Calls one of several bound functions, chosen by kind, with the captured arguments.
class BoundInvoker : Function1<Any?, Any?> {
    val kind: Int
    /**
     * Kept as a primitive Long, so it needs no cast. Its position in the target call differs by
     * branch: fourth in kind 0, third in kinds 1 and 2, and first in the else branch.
     */
    val longArg: Long
    val first: Any
    val second: Any
    val third: Any

    constructor(p: Long, q: FloatArray, r: F_2, s: E_2) {
        this.kind = 3
        this.longArg = p
        this.first = q
        this.second = r
        this.third = s
    }

    /**
     * Accepts any tag, and the long, third in this parameter list, goes to longArg while r goes to
     * third. Tags outside 0 to 2 reach the else branch and then need a FloatArray, F_2 and E_2.
     */
    constructor(p: Any, q: Any, s: Long, r: Any, tag: Int) {
        this.kind = tag
        this.first = p
        this.second = q
        this.longArg = s
        this.third = r
    }

    constructor(p: ConfInstInfo, q: String, r: String, s: Long) {
        this.kind = 0
        this.first = p
        this.second = q
        this.third = r
        this.longArg = s
    }

    override fun invoke(x: Any?): Any? {
        when (this.kind) {
            0 -> {
                val p = this.first as ConfInstInfo
                val q = this.second as String
                val r = this.third as String
                val s = this.longArg
                val t = x as UserStatusListener
                return ZmMeetingUISink.notifyListenerWithStrings(p, q, r, s, t)
            }

            1 -> {
                val p = this.first as Rect
                val q = this.second as H_2
                val r = this.longArg
                val s = this.third as ColorFilter
                val t = x as ContentDrawScope
                return BorderModifierNode.e(p, q, r, s, t)
            }

            2 -> {
                val p = this.first as FloatProducer
                val q = this.second as State<*>
                val r = this.longArg
                val s = this.third as Path
                val t = x as DrawScope
                return PullToRefreshKt.c(p, q, r, s, t)
            }

            else -> {
                val p = this.first as FloatArray
                val q = this.second as F_2
                val r = this.third as E_2
                val s = this.longArg
                val t = x as ParagraphInfo
                // The long leads here, ahead of the array, unlike every other branch.
                return MultiParagraph.a(s, p, q, r, t)
            }
        }
    }
}
