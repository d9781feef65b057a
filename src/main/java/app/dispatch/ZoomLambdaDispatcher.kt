/*
 * Function object that applies one of a fixed set of single-argument operations, chosen by index,
 * and casts the untyped argument to the type that operation needs.
 */
package app.dispatch

import sort.ColumnSort

import us.zoom.common.ps.jnibridge.PSCallback
import us.zoom.component.sdk.meetingsdk.sink.aiinterpreter.ZmAIInterpreterSink
import us.zoom.component.sdk.meetingsdk.sink.bo.ZmBOControlSink
import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink
import us.zoom.proguard.jl1
import us.zoom.proguard.kz1
import us.zoom.proguard.mf1
import us.zoom.proguard.mi1
import us.zoom.proguard.q33
import us.zoom.proguard.rx1
import us.zoom.proguard.u62
import us.zoom.proguard.xi0
import us.zoom.rtms.sdk.jni.RTMSCallUi

class ZoomLambdaDispatcher(val index: Int) : (Any?) -> Any? {
    /**
     * Any argument that fails its cast throws, so callers must pair each index with the matching
     * argument type.
     */
    override fun invoke(arg: Any?): Any? = when (index) {
        0 -> { RTMSCallUi.h(arg as jl1) }
        1 -> { RTMSCallUi.l(arg as jl1) }
        // Indices 2, 5 and 11–13 ignore the String's value and return a fixed separator or
        // placeholder; the cast only checks the type.
        2 -> { arg as String; "," }
        3 -> { us.zoom.zapp.onzoom.eventslist.a.k(arg as mf1) }
        4 -> { us.zoom.zapp.onzoom.eventslist.a.j(arg as mf1) }
        5 -> { arg as String; "?" }
        // For a ColumnSort with column "name" and isAscending false, this gives "name desc"; case
        // 7 builds the same shape from a map's "column" and "isAsc" entries in upper case.
        6 -> { (arg as ColumnSort).let { "${it.column} ${if (it.isAscending) "asc" else "desc"}" } }
        7 -> { (arg as Map<*, *>).let { "${it["column"] as String} ${if (it["isAsc"] as Boolean) "ASC" else "DESC"}" } }
        8 -> { PSCallback.c(arg as mi1) }
        9 -> { PSCallback.g(arg as mi1) }
        10 -> { PSCallback.b(arg as mi1) }
        11 -> { arg as String; "?" }
        12 -> { arg as String; "?" }
        13 -> { arg as String; "?" }
        // A null argument is allowed here and yields "media_type = null".
        14 -> { "media_type = ${arg as Int?}" }
        15 -> { us.zoom.zmsg.view.mm.message.menus.e_2.c(arg as q33) }
        16 -> { ZmAIInterpreterSink.d(arg as rx1) }
        17 -> { ZmAIInterpreterSink.b(arg as rx1) }
        18 -> { ZmAIInterpreterSink.e(arg as rx1) }
        19 -> { ZmAIInterpreterSink.a(arg as rx1) }
        20 -> { ZmAIInterpreterSink.f(arg as rx1) }
        21 -> { ZmAIInterpreterSink.c(arg as rx1) }
        22 -> { ZmBOControlSink.y(arg as kz1) }
        23 -> { arg as xi0; Unit }
        24 -> { (arg as Sequence<*>).iterator() }
        25 -> { arg }
        26 -> { arg == null }
        27 -> { ZmMeetingUISink.U0(arg as u62) }
        28 -> { ZmMeetingUISink.Z(arg as u62) }
        else -> { ZmMeetingUISink.E0(arg as u62) }
    }
}
