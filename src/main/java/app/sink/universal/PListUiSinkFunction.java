/*
 * Captures a node key and a name. When invoked with a k82 observer, it calls one of sixteen
 * ZmPListUniversalUISink methods picked by kind, passing key, name and observer in that order.
 * Each case returns the callee's result unchanged, so what invoke returns follows whichever method
 * kind selects.
 */
package app.sink.universal;

import com.belrozo.videobox.confapp.ConfAppProtos;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.meetingsdk.sink.universalui.ZmPListUniversalUISink;
import us.zoom.proguard.k82;

public final class PListUiSinkFunction implements Function1 {
    // Selects which sink callback this instance forwards to.
    public final int kind;
    public final ConfAppProtos.UuiPListNodeKeyProto key;
    /**
     * Passed through as given; nothing here checks it for null or emptiness.
     */
    public final String name;

    public PListUiSinkFunction(ConfAppProtos.UuiPListNodeKeyProto uuiPListNodeKeyProto, String name, int kind) {
        this.kind = kind;
        this.key = uuiPListNodeKeyProto;
        this.name = name;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        ConfAppProtos.UuiPListNodeKeyProto uuiPListNodeKeyProto = this.key;
        String name = this.name;
        // The cast precedes the switch, so every kind needs a k82 argument or fails with
        // ClassCastException.
        k82 observer = (k82) obj;
        // Each kind maps to a fixed method; for example, kind 7 calls y(key, name, observer) and
        // kind 8 calls m.
        switch (kind) {
            case 0:
                return ZmPListUniversalUISink.i(uuiPListNodeKeyProto, name, observer);
            case 1:
                return ZmPListUniversalUISink.A(uuiPListNodeKeyProto, name, observer);
            case 2:
                return ZmPListUniversalUISink.k(uuiPListNodeKeyProto, name, observer);
            case 3:
                return ZmPListUniversalUISink.c(uuiPListNodeKeyProto, name, observer);
            case 4:
                return ZmPListUniversalUISink.t(uuiPListNodeKeyProto, name, observer);
            case 5:
                return ZmPListUniversalUISink.x(uuiPListNodeKeyProto, name, observer);
            case 6:
                return ZmPListUniversalUISink.f(uuiPListNodeKeyProto, name, observer);
            case 7:
                return ZmPListUniversalUISink.y(uuiPListNodeKeyProto, name, observer);
            case 8:
                return ZmPListUniversalUISink.m(uuiPListNodeKeyProto, name, observer);
            case 9:
                return ZmPListUniversalUISink.e(uuiPListNodeKeyProto, name, observer);
            case 10:
                return ZmPListUniversalUISink.u(uuiPListNodeKeyProto, name, observer);
            case 11:
                return ZmPListUniversalUISink.g(uuiPListNodeKeyProto, name, observer);
            case 12:
                return ZmPListUniversalUISink.v(uuiPListNodeKeyProto, name, observer);
            case 13:
                return ZmPListUniversalUISink.h(uuiPListNodeKeyProto, name, observer);
            case 14:
                return ZmPListUniversalUISink.s(uuiPListNodeKeyProto, name, observer);
            // Only 0 to 14 have their own case; kind 15, 99 or a negative value all reach j.
            default:
                return ZmPListUniversalUISink.j(uuiPListNodeKeyProto, name, observer);
        }
    }
}
